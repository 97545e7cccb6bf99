package com.evredor.pangle.common.core.model

import com.google.gson.Gson

class RequestModel(var action: String, keyModel: KeyModel, var packageName: String) {
    var data: MutableMap<String, Any?> = keyModel.map

    override fun toString(): String = Gson().toJson(this)
}
