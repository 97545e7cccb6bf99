package com.airbnb.lottie.view.util

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import com.airbnb.lottie.view.adx.AdListener
import com.library.ads.FAdsNative
import com.library.ads.FAdsNativeListenerImpl
import com.library.ads.FAdsNativeSize

/** Shows a banner in the layout through the ad SDK's native banner size. */
object AdBannerHelper {
    @JvmStatic
    fun showBanner(adId: String, layout: RelativeLayout, context: Context, listener: AdListener?) {
        FAdsNative().show(context as Activity, adId, FAdsNativeSize.NATIVE_375x126, layout, object : FAdsNativeListenerImpl() {
            override fun onAdLoad() {
                listener?.onAdShown()
            }

            override fun onAdClose() {
                listener?.onAdLoaded()
            }

            override fun onAdFailed(msg: String) {
                listener?.onAdFailed(msg)
            }
        })
    }
}
