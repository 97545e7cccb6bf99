/*
 * Checks under Robolectric what AdManager reports to an AdListener for each ad format when a slot
 * is loaded and then shown, and that closeAnim stops a covering animation view and removes it from
 * its layout. One manager, one list of heard event names and one target layout are shared by every
 * call in a test, so show clears the list and the layout before each round and returns a copy of
 * what it heard.
 */
package com.airbnb.lottie.view.adx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.view.adx.AdListener;
import com.airbnb.lottie.view.adx.view.AnimView;
import com.airbub.mock.model.AdsType;
import com.evredor.pangle.common.core.model.AdFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** AdManager's branches per ad format, against the ad SDK stand-in that never fills an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager manager = new AdManager();
    private final List<String> heard = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdShown() {
            heard.add("shown");
        }

        @Override
        public void onAdFailed(String msg) {
            heard.add("failed");
        }
    };
    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Loading before showing sends each format along the full load-to-show path. The returned copy
     * keeps a result from changing when the next round clears the list.
     */
    private List<String> show(AdsType type) {
        heard.clear();
        layout.removeAllViews();
        manager.loadAd(activity, "ad", type);
        manager.showAd(activity, "ad", type, layout, listener, 1);
        return new ArrayList<>(heard);
    }

    @Test
    public void showAdTellsTheListenerEachFormatsOutcome() {
        for (AdFormat format : new AdFormat[]{AdFormat.REWARD, AdFormat.INTERSTITIAL, AdFormat.NATIVE, AdFormat.BANNER,
                AdFormat.INTERSTITIAL_ANIM, AdFormat.INTERSTITIAL_VIDEO_ANIM, AdFormat.SPLASH_ANIM}) {
            assertEquals(format.name(), List.of("failed"), show(new AdsType(format, 0)));
            // the animation that covered the slot is gone again
            for (int i = 0; i < layout.getChildCount(); i++) {
                assertFalse(format.name(), layout.getChildAt(i) instanceof AnimView);
            }
        }
        assertEquals(List.of(), show(new AdsType(AdFormat.PANGLE_VIDEO, 0)));
        assertEquals(List.of("failed"), show(null));

        // The news type is shown without failing and leaves exactly one child in the freshly
        // emptied layout.
        assertEquals(List.of("shown"), show(AdsType.NEWS));
        assertEquals(1, layout.getChildCount());

        assertEquals(List.of("shown"), show(new AdsType(AdFormat.OFFER, 0)));
        // The offer format starts a store details page whose data carries the ad id.
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ad", offer.getDataString());

        heard.clear();
        // When it is given the application instead of an activity, showAd reports no event at all.
        manager.showAd(RuntimeEnvironment.getApplication(), "ad", new AdsType(AdFormat.NATIVE, 0), layout, listener, 1);
        assertEquals(List.of(), heard);
    }

    @Test
    public void showFormatAdAnswersForNativeAndBannerOnly() {
        manager.showFormatAd(activity, "ad", AdFormat.NATIVE, layout, listener);
        manager.showFormatAd(activity, "ad", AdFormat.BANNER, layout, listener);
        manager.showFormatAd(activity, "ad", AdFormat.REWARD, layout, listener);
        // showFormatAd does not answer the reward format, so only the native and banner calls are
        // heard.
        assertEquals(List.of("failed", "failed"), heard);
    }

    @Test
    public void closeAnimStopsAndRemovesTheAnimation() {
        AnimView animView = new AnimView(activity, 0);
        layout.addView(animView);
        // A newly created AnimView is already animating, which lets the test see closeAnim switch
        // it off.
        assertTrue(animView.isAnimating());
        manager.closeAnim(activity, layout, animView);
        assertFalse(animView.isAnimating());
        assertEquals(0, layout.getChildCount());
    }
}
