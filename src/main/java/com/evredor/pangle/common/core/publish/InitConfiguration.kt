package com.evredor.pangle.common.core.publish

/** What the app hands to SdkInitializer.init: its channel, the protocol key and where the config server is. */
class InitConfiguration(
    val channel: String,
    val key: String,
    val version: String? = null,
    val isSandbox: Boolean = false,
    val initHost: String? = null,
    val initScenes: String? = null
)
