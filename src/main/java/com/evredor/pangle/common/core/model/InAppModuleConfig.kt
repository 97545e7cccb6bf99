package com.evredor.pangle.common.core.model

class InAppModuleConfig {
    var scenesList: List<Scenes>? = null
}
