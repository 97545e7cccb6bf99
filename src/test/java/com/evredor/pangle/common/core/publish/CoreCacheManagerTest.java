/*
 * Checks against MMKV, initialised with the test application, that a saved token and the privacy
 * consent read back, and that a cached config whose ads status is TEST turns ads off.
 */
package com.evredor.pangle.common.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evredor.pangle.common.core.model.DataModel;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The core cache keeps what it is given across reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreCacheManagerTest {

    @Test
    public void tokenAndPrivacyConsentAreKept() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // A store with nothing saved yet answers the empty string for the token.
        assertEquals("", CoreCacheManagerKt.getLocalToken());
        CoreCacheManagerKt.saveToken("token-1");
        assertEquals("token-1", CoreCacheManagerKt.getLocalToken());

        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Consent reads false until updateAgreePrivacyState records it.
        assertFalse(CoreCacheManagerKt.isAgreePrivacy());
        CoreAdSdk.updateAgreePrivacyState();
        assertTrue(CoreCacheManagerKt.isAgreePrivacy());
    }

    @Test
    public void adsAreOffWhileTheCachedConfigIsNotReleased() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DataModel config = new DataModel();
        config.setAdsStatus("TEST");
        // what saveConfigData stores, under the cache's single key ""
        MMKV.mmkvWithID("").encode("", new Gson().toJson(config));
        // Ads stay off because the stored status is TEST and not a released one.
        assertFalse(CoreCacheManagerKt.isEnableAd());
    }
}
