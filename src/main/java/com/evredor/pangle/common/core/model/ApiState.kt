package com.evredor.pangle.common.core.model

enum class ApiState(val stateName: String) {
    READY_TO_SEND("ready_to_send"), SEND_SUCCESS("send_success"), SEND_FAIL("send_fail")
}
