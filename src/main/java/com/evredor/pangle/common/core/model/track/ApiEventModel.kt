package com.evredor.pangle.common.core.model.track

import com.google.gson.JsonObject

class ApiEventModel {
    var apiAction: String? = null
    var apiState: String? = null
    var apiRequestParamsObj: JsonObject? = null
    var apiResponseObj: JsonObject? = null
    var apiScenes: String? = null
}
