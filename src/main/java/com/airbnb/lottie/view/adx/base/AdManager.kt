package com.airbnb.lottie.view.adx.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.view.R
import com.airbnb.lottie.view.StringDecoder
import com.airbnb.lottie.view.adx.AdListener
import com.airbnb.lottie.view.adx.view.AnimView
import com.airbnb.lottie.view.util.AdBannerHelper
import com.airbnb.lottie.view.util.AppJumpUtils
import com.airbub.mock.bi.track.ExEvent
import com.airbub.mock.bi.track.type.DialogState
import com.airbub.mock.model.AdsType
import com.evredor.pangle.common.core.model.AdFormat
import com.evredor.pangle.common.core.publish.CoreConstant
import com.evredor.pangle.common.core.util.LogUtils
import com.library.ads.FAdsInterstitial
import com.library.ads.FAdsInterstitialListenerImpl
import com.library.ads.FAdsNative
import com.library.ads.FAdsNativeListenerImpl
import com.library.ads.FAdsNativeSize
import com.library.ads.FAdsRewardedVideo
import com.library.ads.FAdsRewardedVideoListenerImpl
import com.library.ads.FAdsSplash
import com.library.ads.FAdsSplashListenerImpl
import com.library.view.baidu.FAdsBaiduView

open class AdManager {

    /**
     * 预加载插页或激励广告
     */
    open fun loadAd(context: Context, adId: String, type: AdsType?) {
        when (type?.format) {
            AdFormat.REWARD -> {//激励
                if (!FAdsRewardedVideo.isReady()) {
                    LogUtils.e(
                        CoreConstant.TAG,
                        StringDecoder.decode("") + adId
                    )
                    FAdsRewardedVideo.load(context, adId)
                }
            }

            AdFormat.INTERSTITIAL -> {//插页
                if (!FAdsInterstitial.isReady()) {
                    LogUtils.e(
                        CoreConstant.TAG,
                        StringDecoder.decode("") + adId
                    )
                    FAdsInterstitial.load(context, adId)
                }
            }

            else -> {

            }
        }
    }

    /**
     * 展示广告
     * @param adId 广告码
     * @param type 广告类型
     * @param layout 广告容器
     */
    open fun showAd(context: Context, adId: String, type: AdsType?, layout: RelativeLayout?, listener: AdListener?, offerType: Int, ) {
        if (context is Activity) {
            when (type?.format) {
                AdFormat.OFFER -> {
                    try {
                        AppJumpUtils.openLink(context,offerType,adId,listener)
                    } catch (e: Exception) {
                        listener?.onAdFailed(e.localizedMessage)
                        ExEvent.trackPage("", null, DialogState.EXCEPTION.name, e.message)
                    }
                }

                AdFormat.NATIVE -> {//原生
                    layout?.let {
                        FAdsNative()
                            .show(
                                context,
                                adId,
                                FAdsNativeSize.NATIVE_270x480,
                                layout,
                                object : FAdsNativeListenerImpl() {
                                    override fun onAdLoad() {
                                        listener?.onAdShown()
                                    }

                                    override fun onAdReady() {
                                    }

                                    override fun onAdClicked() {
                                    }

                                    override fun onAdClose() {
                                        listener?.onAdLoaded()
                                    }

                                    override fun onAdFailed(msg: String) {
                                        listener?.onAdFailed(msg)
                                    }
                                },
                            )
                    }
                }

                AdFormat.BANNER -> {//banner
                    layout?.let {
                        AdBannerHelper.showBanner(adId, layout, context,listener,)
                    }
                }

                AdFormat.INTERSTITIAL -> {
                    FAdsInterstitial.show(context, adId, object : FAdsInterstitialListenerImpl() {
                        override fun onInterstitialAdAvailabilityChanged(isReady: Boolean) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + isReady
                            )
                        }

                        override fun onInterstitialAdShowFailed(msg: String) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + msg
                            )
                            listener?.onAdFailed(msg)
                        }

                        override fun onInterstitialAdShowed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdShown()
                        }

                        override fun onInterstitialAdClicked() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }

                        override fun onInterstitialAdClosed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()

                        }


                    })
                }

                AdFormat.REWARD -> {
                    FAdsRewardedVideo.show(context,adId,object : FAdsRewardedVideoListenerImpl() {
                        override fun onRewardedVideoAdShowed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdShown()
                        }

                        override fun onRewardedVideoAdShowFailed(msg: String) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + msg
                            )
                            listener?.onAdFailed(msg)
                        }

                        override fun onRewardedVideoAdClicked() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }

                        override fun onRewardedVideoAvailabilityChanged(isReady: Boolean) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + isReady
                            )
                        }

                        override fun onRewardedVideoAdStarted() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                        }

                        override fun onRewardedVideoAdEnded() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                        }

                        override fun onRewardedVideoAdRewarded() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                        }

                        override fun onRewardedVideoAdClosed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }
                    })
                }

                AdFormat.BAIDU_NEWS -> {//百度资讯
                    val adView = FAdsBaiduView(context)
                    when {
                        type.code == AdsType.FULL_NEWS_HEART_WIFI.code -> {
                            adView.setExample1(adId)
                        }

                        type.code == AdsType.FULL_NEWS_SECRET_WIFI.code -> {
                            adView.setExample2(adId)
                        }

                        type.code == AdsType.NEWS.code -> {//信息流
                            adView.setExample3(adId)
                        }

                        type.code == AdsType.FULL_SCREEN_NEWS_RECOMMEND.code||type.code==AdsType.NEWS_THREE_COMBOS.code -> {
                            adView.setExample6(adId)
                        }
                    }
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layout?.addView(adView, layoutParams)
                    listener?.onAdShown()
                }

                AdFormat.INTERSTITIAL_VIDEO_ANIM, AdFormat.INTERSTITIAL_ANIM -> {
                    val animView = AnimView(context, type.code)
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    animView.setClickListener(object : AnimView.CloseListener{
                        override fun onCloseRequested() {
                            closeAnim(context, layout, animView)
                        }
                    })
                    layout?.addView(animView, layoutParams)
                    FAdsInterstitial.show(context,adId,object : FAdsInterstitialListenerImpl() {
                        override fun onInterstitialAdAvailabilityChanged(isReady: Boolean) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + isReady
                            )
                        }

                        override fun onInterstitialAdShowFailed(msg: String) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + msg
                            )
                            closeAnim(context, layout, animView)
                            listener?.onAdFailed(msg)
                        }

                        override fun onInterstitialAdShowed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            closeAnim(context, layout, animView)
                            listener?.onAdShown()
                        }

                        override fun onInterstitialAdClicked() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }

                        override fun onInterstitialAdClosed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()

                        }


                    },"",false,false)
                }

                AdFormat.SPLASH_ANIM -> {
                    val adView = FrameLayout(context)
                    val animView = AnimView(context, type.code)
                    val layoutParams = RelativeLayout.LayoutParams(layout?.layoutParams).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                    animView.layoutParams = layoutParams

                    animView.setClickListener(object : AnimView.CloseListener{
                        override fun onCloseRequested() {
                            listener?.onAdLoaded()
                            closeAnim(context, layout, animView)
                        }
                    })

                    layout?.addView(animView)
                    val frameLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layout?.addView(adView,frameLayoutParams)

                    FAdsSplash().show(context,adId,adView,object : FAdsSplashListenerImpl() {


                        override fun onSplashAdFailed(msg: String?) {
                            LogUtils.e(
                                CoreConstant.TAG,
                                StringDecoder.decode("") + msg
                            )
                            closeAnim(context, layout,animView)
                            listener?.onAdFailed(msg)
                        }


                        override fun onSplashAdLoad() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                        }

                        override fun onSplashAdClicked() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }

                        override fun onSplashAdShowed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            closeAnim(context, layout,animView)
                            listener?.onAdShown()
                        }

                        override fun onSplashAdClosed() {
                            LogUtils.e(CoreConstant.TAG, StringDecoder.decode(""))
                            listener?.onAdLoaded()
                        }

                    })

                }

                AdFormat.PANGLE_VIDEO, AdFormat.PANGLE_NEWS -> {

                }

                else -> {
                    listener?.onAdFailed(StringDecoder.decode(""))
                }
            }
        }
    }


    /**
     * 按广告格式展示广告
     * @param adId 广告码
     * @param format 广告格式
     * @param layout 广告容器
     */
    open fun showFormatAd(context: Context,adId: String,format: AdFormat,layout: RelativeLayout?,listener: AdListener?) {
        when(format){
            AdFormat.NATIVE -> {//原生
                if (context is Activity) {
                    layout?.let {
                        FAdsNative()
                            .show(
                                context,
                                adId,
                                FAdsNativeSize.NATIVE_375x126,
                                layout,
                                object : FAdsNativeListenerImpl() {
                                    override fun onAdLoad() {
                                        listener?.onAdShown()
                                    }

                                    override fun onAdReady() {

                                    }

                                    override fun onAdClicked() {
                                    }

                                    override fun onAdClose() {
                                        listener?.onAdLoaded()
                                    }

                                    override fun onAdFailed(msg: String) {
                                        listener?.onAdFailed(msg)
                                    }
                                },
                            )
                    }
                }
            }

            AdFormat.BANNER -> {//banner
                if (context is Activity) {
                    layout?.let {
                        AdBannerHelper.showBanner(adId, layout, context,listener,)
                    }
                }
            }


            else -> { }
        }


    }

    fun closeAnim(activity: Activity, layout: RelativeLayout?,animView: AnimView) {
        // 背景透明
        layout?.background = ContextCompat.getDrawable(activity, R.drawable.out_bg_ad_transparent)
        // 停止动画
        animView.stopAnimation()
        // 移除视图
        layout?.removeView(animView)

    }

}
