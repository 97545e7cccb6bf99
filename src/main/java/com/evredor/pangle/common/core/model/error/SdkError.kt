package com.evredor.pangle.common.core.model.error

class SdkError(val message: String?) {
    override fun toString() = "SdkError($message)"
}
