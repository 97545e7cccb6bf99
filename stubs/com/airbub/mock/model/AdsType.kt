/* Stand-in for the ad placement types of the ad library (not served by any registry): an ad's format and code. */
package com.airbub.mock.model

import com.evredor.pangle.common.core.model.AdFormat

class AdsType(val format: AdFormat, val code: Int) {
    companion object {
        @JvmField val FULL_NEWS_HEART_WIFI = AdsType(AdFormat.BAIDU_NEWS, 1)
        @JvmField val FULL_NEWS_SECRET_WIFI = AdsType(AdFormat.BAIDU_NEWS, 2)
        @JvmField val NEWS = AdsType(AdFormat.BAIDU_NEWS, 3)
        @JvmField val FULL_SCREEN_NEWS_RECOMMEND = AdsType(AdFormat.BAIDU_NEWS, 4)
        @JvmField val NEWS_THREE_COMBOS = AdsType(AdFormat.BAIDU_NEWS, 6)
    }
}
