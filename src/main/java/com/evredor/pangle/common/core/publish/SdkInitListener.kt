package com.evredor.pangle.common.core.publish

import com.evredor.pangle.common.core.model.error.SdkError

interface SdkInitListener {
    fun onSuccess()

    fun onFail(error: SdkError)
}
