/* Stand-in for the analytics event library (not served by any registry): tracking is not rebuilt, events are dropped. */
package com.airbub.mock.bi.track

object ExEvent {
    @JvmStatic
    fun trackPage(page: String, from: Any?, state: String, message: String?) {
    }
}
