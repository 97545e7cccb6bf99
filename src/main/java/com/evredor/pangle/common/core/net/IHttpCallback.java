package com.evredor.pangle.common.core.net;

public interface IHttpCallback {
    void onSuccess(String data);

    void onFailed(int code, String msg);
}
