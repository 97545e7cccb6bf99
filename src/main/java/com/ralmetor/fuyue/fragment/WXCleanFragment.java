/*
 * Specialises IMCleanFragment for files handled by WXManager. Before deleting or copying the
 * selected files, it shows an interstitial ad when AppCacheHelper.needShowWechatAds allows it. The
 * file work then runs in both ad callbacks, after the ad closes or fails to show, so it always
 * happens. When no ad is due, the work starts immediately. Save and delete clicks are tracked
 * under their own labels.
 */
package com.ralmetor.fuyue.fragment;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.IMCleanFragment;
import com.ralmetor.fuyue.bi.track.page.PageClickType;
import com.ralmetor.fuyue.bi.track.page.PageTrackUtils;
import com.ralmetor.fuyue.manager.WXManager;
import com.ralmetor.fuyue.utils.sp.helper.AppCacheHelper;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

public class WXCleanFragment extends IMCleanFragment {

    public WXCleanFragment(String title, int tabSelected) {
        super(title, tabSelected);
    }

    @Override
    protected String getVoicePageTitle() {
        return getString(R.string.cleaner_wx_voice_page_title);
    }

    @Override
    protected void onDeleteSelected() {
        // The same two steps sit in both callbacks and in the else branch, so the delete runs
        // exactly once whichever path is taken.
        if (AppCacheHelper.needShowWechatAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), "YOUR_PLACEMENT_ID", new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();
                    deleteSelectedFiles();
                }

                @Override
                public void onInterstitialAdShowFailed(String msg) {
                    showLoading();
                    deleteSelectedFiles();
                }
            }, "YOUR_SCENARIO_ID");
            // The interstitial time is recorded on every path that requests the ad, whether the ad
            // is later closed or fails to show. needShowWechatAds can then take it into account
            // next time.
            AppCacheHelper.updateWXCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial state after the base class has finished its own teardown.
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void onSaveTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "微信里的保存按钮");
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "微信里的删除按钮");
    }

    @Override
    protected void onSaveToSelected(String targetPath) {
        if (AppCacheHelper.needShowWechatAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), "YOUR_PLACEMENT_ID", new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();
                    copySelectedFiles(targetPath);
                }

                @Override
                public void onInterstitialAdShowFailed(String msg) {
                    showLoading();
                    copySelectedFiles(targetPath);
                }
            }, "YOUR_SCENARIO_ID");
            AppCacheHelper.updateWXCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    @Override
    protected void setupManager() {
        // Supplies the shared WXManager singleton as the imManager the base class works with.
        imManager = WXManager.getInstance();
    }
}
