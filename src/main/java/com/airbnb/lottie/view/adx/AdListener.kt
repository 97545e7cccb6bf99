package com.airbnb.lottie.view.adx

/** Hears what became of an ad that AdManager was asked to show. */
interface AdListener {
    fun onAdLoaded()

    fun onAdShown()

    fun onAdFailed(msg: String?)
}
