package com.evredor.pangle.common.core.publish

import com.evredor.pangle.common.core.model.error.SdkError

interface ModuleConfigListener {
    fun onSuccess()

    fun onFail(error: SdkError)
}
