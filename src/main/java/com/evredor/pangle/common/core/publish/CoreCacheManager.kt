package com.evredor.pangle.common.core.publish

import android.text.TextUtils

import com.evredor.pangle.common.core.model.AdNetwork
import com.evredor.pangle.common.core.model.AdsWaterfall
import com.evredor.pangle.common.core.model.AppStatus
import com.evredor.pangle.common.core.model.DataModel
import com.evredor.pangle.common.core.model.GameConfig
import com.evredor.pangle.common.core.model.InAppModuleConfig
import com.evredor.pangle.common.core.model.Scenes
import com.evredor.pangle.common.core.model.Track
import com.evredor.pangle.common.core.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.ads.FAds
import com.library.bi.Bi
import com.squareup.pangle.core.StringDecoder
import com.tencent.mmkv.MMKV

import org.json.JSONObject

private val CORE_CONFIG = StringDecoder.decode("")
private val GAME_CONFIG = StringDecoder.decode("")
private val WHITELIST_CONFIG = StringDecoder.decode("")
private val INTERVAL_TIME = StringDecoder.decode("")
private val TOKEN = StringDecoder.decode("")
private val SUB_CHANNEL = StringDecoder.decode("")
private val CORE_STRATEGY_OUT_TIME =
    StringDecoder.decode("")
private val CORE_UPDATE_TIME = StringDecoder.decode("")
private val CORE_AGREE_PRIVACY = StringDecoder.decode("")
private val WATERFALL = StringDecoder.decode("")
private val AD_NETWORK = StringDecoder.decode("")
private val MEDIATION_TYPE =
    StringDecoder.decode("")
private val CORE_TRACK = StringDecoder.decode("")
private val CORE_SANDBOX = StringDecoder.decode("")
private val CORE_LAST_REQUEST_HIGH_PRICE_AD =
    StringDecoder.decode("")
private val ALL_IMPRESSION = StringDecoder.decode("")
private val BLACK_LIST_INFO = StringDecoder.decode("")
private val INSTALLED_INFO = StringDecoder.decode("")
private val REPORT_INSTALLED_INFO_TIME =
    StringDecoder.decode("")
private val SHOW_UNINSTALL_WARRING =
    StringDecoder.decode("")
private val SHOW_UNINSTALL_WARRING_INTERVAL =
    StringDecoder.decode("")
private val ANDROID_ID = StringDecoder.decode("")
private val REQUEST_BLACK_INFO_TIME =
    StringDecoder.decode("")

fun saveConfigData(response: DataModel) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.clearMemoryCache()

    saveSubChannel(response.subChannel)

    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_CONFIG, Gson().toJson(response))
    saveSource(response.track)

    //保存游戏配置
    saveGameConfigToCache(Gson().toJson(response.gameConfig))

    //保存白名单
    saveWhiteListToCache(Gson().toJson(response.whiteList))

    //保存间隔时间
    saveIntervalTimeToCache(response.intervalTime!!)

    saveStrategyOutTime(response.strategyOutTime)

    saveUpdateTime(System.currentTimeMillis())

    setChannel()

    setAdsStatue(response)

    saveWaterFall(response.adsWaterfall)

    saveAdNetwork(response.adNetwork)

    saveMediationType(response.mediationType)

    saveAllImpression(response.allImpressions)

}

fun saveModuleConfig(response: DataModel) {
    saveSplashParams(response.inAppModuleConfig)
}


fun getResponseData(): String? {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeString(CORE_CONFIG, "")
}

/**
 * 判断广告是否开启
 */
fun isEnableAd(): Boolean {
    val responseString =
        MMKV.mmkvWithID(StringDecoder.decode(""))
            ?.decodeString(CORE_CONFIG, "")

    if (TextUtils.isEmpty(responseString))//无数据不允许开启
        return false

    val response = Gson().fromJson(responseString, DataModel::class.java)

    return AppStatus.RELEASE.name == (response.adsStatus ?: AppStatus.RELEASE.name)
}

/***
 * 保存游戏配置到本地
 */
fun saveGameConfigToCache(json: String?) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(GAME_CONFIG, json)
}


/**
 * 从缓存中获取游戏配置信息
 */
fun getGameConfigByCache(): GameConfig? {
    val localData =
        MMKV.mmkvWithID(StringDecoder.decode(""))
            ?.decodeString(GAME_CONFIG, "")


    if (TextUtils.isEmpty(localData)) {
        LogUtils.e(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        return null
    }

    val type = object : TypeToken<GameConfig>() {}.type

    return Gson().fromJson<GameConfig>(localData, type)
}


/**
 * 保存上报间隔时间
 */
fun saveIntervalTimeToCache(value: Int) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(INTERVAL_TIME, value)
}

/**
 * 获取缓存中的间隔时间
 */
fun getIntervalTimeByCache(): Int {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeInt(INTERVAL_TIME, 0)!!
}


/**
 * 保存白名单列表
 */
fun saveWhiteListToCache(listStr: String?) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(WHITELIST_CONFIG, listStr)
}

fun getWhitelistConfig(): String? {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeString(WHITELIST_CONFIG, "")
}

/**
 * 保存token
 */
fun saveToken(token: String?) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(TOKEN, token)
}

/**
 * 获取token
 */
fun getLocalToken(): String? {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeString(TOKEN, "")
}

/**
 * 保存渠道
 */
fun saveSubChannel(subChannel: String?) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(SUB_CHANNEL, subChannel)
}

/**
 * 获取渠道
 */
fun getSubChannel(): String? {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeString(SUB_CHANNEL, "")
}

/**
 * 保存场景配置并初始化下载确认
 */
fun saveSplashParams(inAppConfig: InAppModuleConfig?) {
    inAppConfig?.let {
        val kv = MMKV.mmkvWithID(StringDecoder.decode(""))!!
        kv.putString(
            StringDecoder.decode(""),
            Gson().toJson(it.scenesList)
        )
        FAds.initDownloadConfirm(isModuleEnable(it.scenesList, StringDecoder.decode("")))
    }
}


/**
 * 判断模块是否开启
 */
fun isModuleEnable(scenesList: List<Scenes>?, moduleId: String): Boolean {
    if (scenesList.isNullOrEmpty())
        return false

    return scenesList.any {
        it.scenesName == moduleId && it.enable
    }
}


/**
 * 保存策略更新时间
 */
fun saveStrategyOutTime(strategyOutTime: Int) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_STRATEGY_OUT_TIME, strategyOutTime)
}

/**
 * 获取策略更新时间
 */
fun getStrategyOutTime(): Int {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeInt(CORE_STRATEGY_OUT_TIME, 7200)!!
}

/**
 * 保存配置更新时间
 */
fun saveUpdateTime(updateTime: Long) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_UPDATE_TIME, updateTime)
}

/**
 * 获取配置更新时间
 */
fun getUpdateTime(): Long {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeLong(CORE_UPDATE_TIME, 0L)!!
}

/**
 * 保存隐私协议状态
 */

fun agreePrivacy() {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_AGREE_PRIVACY, true)
}


/**
 * 关于用户是否同意隐私政策的标志
 */
fun isAgreePrivacy(): Boolean {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!
        .decodeBool(CORE_AGREE_PRIVACY, false)
}

/**
 * 保存请求高价值广告更新时间
 */
fun saveLastRequestHighPriceAdTime(updateTime: Long) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_LAST_REQUEST_HIGH_PRICE_AD, updateTime)
}

/**
 * 获取请求高价值广告更新时间
 */
fun getLastRequestHighPriceAdTime(): Long {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.decodeLong(CORE_LAST_REQUEST_HIGH_PRICE_AD, 0L)!!
}


/**
 * 保存归因数据
 */
fun saveSource(track: Track?) {
    track?.let {
        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode(""), it.tracked)
        jsonObj.put(StringDecoder.decode(""), it.advertiser)
        jsonObj.put(StringDecoder.decode(""), it.plan)
        jsonObj.put(StringDecoder.decode(""), it.group)
        jsonObj.put(StringDecoder.decode(""), it.source)
        jsonObj.put(StringDecoder.decode(""), it.creative)
        jsonObj.put(StringDecoder.decode(""), it.postback)
        jsonObj.put(StringDecoder.decode(""), it.cheat)
        jsonObj.put(StringDecoder.decode(""), it.attributionStatus)
        jsonObj.put(StringDecoder.decode(""), it.vid)
        jsonObj.put(StringDecoder.decode(""), it.unionSite)
        jsonObj.put(StringDecoder.decode(""), it.postbackRemain)

        Bi.initUserProperty(jsonObj)

        MMKV.mmkvWithID(StringDecoder.decode(""))
            ?.encode(CORE_TRACK, Gson().toJson(it))
    }

}

fun getTrack(): Track? {
    val trackStr =
        MMKV.mmkvWithID(StringDecoder.decode(""))?.decodeString(CORE_TRACK)
    if (trackStr != null && trackStr.isNotEmpty()) {
        return Gson().fromJson(trackStr, Track::class.java)
    }
    return null
}

fun saveSandBox(sandBox: Boolean) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(CORE_SANDBOX, sandBox)
}

fun getSandBox(): Boolean? {
    return MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.getBoolean(CORE_SANDBOX, false)
}


/**
 * 设置广告状态
 */
fun setAdsStatue(model: DataModel) {
    if (AppStatus.RELEASE.name == model.adsStatus) {
        LogUtils.e(StringDecoder.decode(""), StringDecoder.decode(""))
        FAds.initEnable(true)
    } else {
        FAds.initEnable(false)
        LogUtils.e(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    if (model.inAppProtect) {
        FAds.initInAppAd(false)
    } else {
        FAds.initInAppAd(true)
    }

}

/**
 * 设置渠道
 */
fun setChannel() {
    val subChannel = getSubChannel()
    if (!TextUtils.isEmpty(subChannel)) {
        Bi.initSubChannel(subChannel)
        FAds.initSubChannel(subChannel)
    }
    Bi.initExcludeUI()
}

/**
 * 保存瀑布流ID
 */
fun saveWaterFall(adsWaterfall: AdsWaterfall?) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(WATERFALL, Gson().toJson(adsWaterfall))
}


fun getWaterFall(): String {
    return MMKV
        .mmkvWithID(StringDecoder.decode(""))!!.decodeString(WATERFALL, "").toString()
}

/**
 * 保存广告网络配置
 */
fun saveAdNetwork(adNetwork: List<AdNetwork>) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(AD_NETWORK, Gson().toJson(adNetwork))
}


fun getAdNetwork(): String {
    return MMKV
        .mmkvWithID(StringDecoder.decode(""))!!.decodeString(AD_NETWORK, "").toString()
}

/**
 * 保存当前瀑布流模式
 */
fun saveMediationType(mediationType: Int) {
    MMKV.mmkvWithID(StringDecoder.decode(""))
        ?.encode(MEDIATION_TYPE, mediationType)
}


fun getMediationType(): Int {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.decodeInt(MEDIATION_TYPE)
}

/**
 * 保存曝光次数
 */
fun saveAllImpression(impression: Int) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putInt(ALL_IMPRESSION, impression)

}

fun getAllImpression(): Int {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getInt(ALL_IMPRESSION, 999)
}

//--------- 黑名单数据 ---------

fun saveInstalledInfo(info: String) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putString(INSTALLED_INFO, info)
}

fun getInstalledInfo(): String {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getString(INSTALLED_INFO, "").toString()
}

fun saveBlackListInfo(info: String) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putString(BLACK_LIST_INFO, info)
}

fun getBlackListInfo(): String {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getString(BLACK_LIST_INFO, "").toString()
}

fun updateReportInstalledInfoTime() {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putLong(REPORT_INSTALLED_INFO_TIME, System.currentTimeMillis())
}

fun getReportInstalledTime(): Long {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getLong(REPORT_INSTALLED_INFO_TIME, 0)
}

fun saveUnInstallWarringInterval(interval: Int) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putInt(SHOW_UNINSTALL_WARRING_INTERVAL, interval)
}

fun getUnInstallWarringInterval(): Int {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getInt(SHOW_UNINSTALL_WARRING_INTERVAL, 0)
}

fun updateUnInstallWarringShowTime() {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putLong(SHOW_UNINSTALL_WARRING, System.currentTimeMillis())
}

fun getLastUnInstallWarringShowTime(): Long {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getLong(SHOW_UNINSTALL_WARRING, 0)
}

fun saveAndroidId(id: String) {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putString(ANDROID_ID, id)
}

fun getLocalAndroidId(): String {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getString(ANDROID_ID, "").toString()
}

fun getRequestBlackInfoTime(): Long {
    return MMKV.mmkvWithID(StringDecoder.decode(""))!!.getLong(REQUEST_BLACK_INFO_TIME, 0)
}

fun updateRequestBlackInfoTime() {
    MMKV.mmkvWithID(StringDecoder.decode(""))?.putLong(REQUEST_BLACK_INFO_TIME, System.currentTimeMillis())
}
