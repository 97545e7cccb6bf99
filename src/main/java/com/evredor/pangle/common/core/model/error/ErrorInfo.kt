package com.evredor.pangle.common.core.model.error

enum class ErrorInfo(val code: Int, val errorMsg: String) {
    CODE_NO_AD_CONFIG(1001, "no ad config"),
    INVALID_LOGIN_TOKEN(1002, "invalid login token"),
    CODE_INVALID_REQUEST(1003, "invalid request")
}
