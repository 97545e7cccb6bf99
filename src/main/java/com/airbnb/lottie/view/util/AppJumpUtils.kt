package com.airbnb.lottie.view.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.airbnb.lottie.view.adx.AdListener

/** Opens an offer's link: offer type 1 in the app store, any other in the browser. */
object AppJumpUtils {
    @JvmStatic
    fun openLink(context: Context, offerType: Int, link: String, listener: AdListener?) {
        val uri = if (offerType == 1) Uri.parse("market://details?id=$link") else Uri.parse(link)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        listener?.onAdShown()
    }
}
