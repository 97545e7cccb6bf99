package com.evredor.pangle.common.core.publish

object CoreAdSdk {
    /** Stores the user's consent to the privacy policy, which the cache answers through isAgreePrivacy. */
    @JvmStatic
    fun updateAgreePrivacyState() {
        agreePrivacy()
    }
}
