package com.evredor.pangle.common.core.model.track

enum class CoreEventType(val eventName: String) { API_LOG("api_log") }
