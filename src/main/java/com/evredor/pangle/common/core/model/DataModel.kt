package com.evredor.pangle.common.core.model

class DataModel {
    var subChannel: String? = null
    var track: Track? = null
    var gameConfig: GameConfig? = null
    var whiteList: List<String>? = null
    var intervalTime: Int? = 0
    var strategyOutTime: Int = 0
    var adsStatus: String? = null
    var inAppProtect: Boolean = false
    var adsWaterfall: AdsWaterfall? = null
    var adNetwork: List<AdNetwork> = emptyList()
    var mediationType: Int = 0
    var allImpressions: Int = 0
    var inAppModuleConfig: InAppModuleConfig? = null
    var inAppGuideConfig: Any? = null
    var baiduId: String? = null
    var keyEvent: Boolean = false
}
