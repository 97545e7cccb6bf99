package com.evredor.pangle.common.core.util;

import com.google.gson.Gson;

import java.util.Map;

/** The body of a request to the config server, sent encrypted with the app's key. */
public final class ApiRequestBody {
    public String action;
    public String packageName;
    public String requestId;
    public String token;
    public Map<String, Object> data;

    public static Builder builder() {
        return new Builder();
    }

    public String toEncryptString(String key) {
        return EncryptUtils.encodeAESCompress(key, new Gson().toJson(this));
    }

    public static final class Builder {
        private final ApiRequestBody body = new ApiRequestBody();

        public Builder action(String action) {
            body.action = action;
            return this;
        }

        public Builder packageName(String packageName) {
            body.packageName = packageName;
            return this;
        }

        public Builder requestId(String requestId) {
            body.requestId = requestId;
            return this;
        }

        public Builder token(String token) {
            body.token = token;
            return this;
        }

        public Builder data(Map<String, Object> data) {
            body.data = data;
            return this;
        }

        public ApiRequestBody build() {
            return body;
        }
    }
}
