package com.evredor.pangle.common.core.model

class KeyModel private constructor() {
    val map: MutableMap<String, Any?> = LinkedHashMap()

    fun of(key: String, value: Any?): KeyModel {
        map[key] = value
        return this
    }

    companion object {
        @JvmStatic
        fun create() = KeyModel()
    }
}
