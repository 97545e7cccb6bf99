/* Stand-in for the in-app module component (not served by any registry): shows a tab ad when the ad SDK has one ready. */
package com.module.component.inapp.splash

import android.app.Activity
import com.library.ads.FAdsInterstitial

class InAppSplashAdsControl {
    fun controlTabAdsShow(activity: Activity, position: Int, placementId: String) {
        if (FAdsInterstitial.isReady()) {
            FAdsInterstitial.show(activity, placementId, null)
        }
    }
}
