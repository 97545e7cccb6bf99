package com.evredor.pangle.common.core.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ExHttpURLConnection {
    private ExHttpURLConnection() {
    }

    /** Posts the body to the host and hands the answer's body, or the failure, to the callback. */
    public static void requestPost(String host, String body, IHttpCallback callback) {
        String answer;
        int code;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                answer = bytes.toString("UTF-8");
            }
            connection.disconnect();
        } catch (Exception e) {
            callback.onFailed(-1, String.valueOf(e.getMessage()));
            return;
        }
        if (code == HttpURLConnection.HTTP_OK) {
            callback.onSuccess(answer);
        } else {
            callback.onFailed(code, answer);
        }
    }
}
