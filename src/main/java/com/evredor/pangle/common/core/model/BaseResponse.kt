package com.evredor.pangle.common.core.model

class BaseResponse<T>(var code: Int? = null, var msg: String? = null, var data: T? = null)
