package com.evredor.pangle.common.core.model

import com.google.gson.annotations.SerializedName

class Scenes {
    @SerializedName("scenes")
    var scenesName: String = ""

    @SerializedName("enable")
    var enable: Boolean = true

    @SerializedName("format")
    var format: Int = -1

    @SerializedName("placementId")
    var placementId: String = ""

    @SerializedName("waterFall")
    var waterFall: List<WaterFall>? = null
        private set

    @SerializedName("adsList")
    var adsList: ArrayList<Ads>? = null

    @SerializedName("parallelRequestTimes")
    var parallelRequestTimes: Int = -1

    @SerializedName("whitelistLimit")
    var controlledByWhiteList: Boolean = false
    @SerializedName("adsTime")
    var adsTime: Int = 0
    @SerializedName("touchInterval")
    var touchInterval: Int = 0
    @SerializedName("adsImpressions")
    var adsImpressions: Int = 0
    @SerializedName("delayTime")
    var delayTime: Int = 0
    @SerializedName("autoLightScreen")
    var autoLightScreen: Boolean = false
    @SerializedName("lightScreenParameter")
    var lightScreenParameter: LightScreenParameter ?= null
}
