/*
 * Builds the app's main screen: a tab bar over a pager of three or four fragments, a side
 * navigation drawer, an animation that flags missing permissions, and ad hooks. onCreate binds the
 * views, registers for EventBus messages and then runs attachActivity, which sets up the drawer,
 * ads, the notification listener, the pager and tabs, the permission request and the user-guide
 * observers in a fixed order. The permission callbacks, granted or denied, go on into the
 * wallpaper check and the first-launch security check. The tab arrays filled by initViewPager are
 * shared by getTabView and the tab listener, so they must exist before either runs. onStart checks
 * the permission state again each time the screen becomes visible.
 */
package com.ralmetor.fuyue.activity;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evredor.pangle.common.core.publish.CoreAdSdk;
import com.evredor.pangle.common.core.publish.CoreConstant;
import com.evredor.pangle.common.core.util.DeviceUtilsKt;
import com.evredor.pangle.common.core.util.LogUtils;
import com.custom.permission.StormPermission;
import com.custom.permission.option.Permission;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.ads.VerticalNativeActivity;
import com.ralmetor.fuyue.activity.battery.BatteryOptimizationActivity;
import com.ralmetor.fuyue.activity.clean.CleanActivity;
import com.ralmetor.fuyue.activity.clean.MemoryCleanActivity;
import com.ralmetor.fuyue.activity.cool.CPUCoolActivity;
import com.ralmetor.fuyue.activity.notification.NotificationActivity;
import com.ralmetor.fuyue.activity.other.CustomLackPermissionActivity;
import com.ralmetor.fuyue.activity.permission.PermissionActivity;
import com.ralmetor.fuyue.activity.permission.SecurityCheckActivity;
import com.ralmetor.fuyue.activity.video.KSActivity;
import com.ralmetor.fuyue.activity.video.TikTokActivity;
import com.ralmetor.fuyue.activity.video.WaterMelonVideoActivity;
import com.ralmetor.fuyue.activity.virus.VirusScanningActivity;
import com.ralmetor.fuyue.activity.wifi.WifiSpeedScannerActivity;
import com.ralmetor.fuyue.activity.zh.WXScanActivity;
import com.ralmetor.fuyue.adapter.MainPagerAdapter;
import com.ralmetor.fuyue.bi.track.page.PageClickType;
import com.ralmetor.fuyue.bi.track.page.PageTrackUtils;
import com.ralmetor.fuyue.fragment.HomeFragment;
import com.ralmetor.fuyue.fragment.NewsFragment;
import com.ralmetor.fuyue.fragment.PermissionFragment;
import com.ralmetor.fuyue.fragment.ToolChestFragment;
import com.ralmetor.fuyue.navigation.DrawerNavigation;
import com.ralmetor.fuyue.navigation.NavigationMenu;
import com.ralmetor.fuyue.navigation.NavigationMenuControl;
import com.ralmetor.fuyue.navigation.NavigationMenuController;
import com.ralmetor.fuyue.service.NotificationCleanListener;
import com.ralmetor.fuyue.utils.DateUtilsKt;
import com.ralmetor.fuyue.utils.EnumUtilsKt;
import com.ralmetor.fuyue.utils.LoadingRewardUtil;
import com.ralmetor.fuyue.utils.NotificationUtil;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;
import com.ralmetor.fuyue.utils.common.Constant;
import com.ralmetor.fuyue.utils.common.utils.DeviceUtil;
import com.ralmetor.fuyue.utils.uicomponent.utils.UIUtils;
import com.ralmetor.fuyue.widgets.viewpager.NoAnimationViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;
import com.module.component.inapp.splash.InAppSplashAdsControl;
import com.ndpzero.wallpaper.BaseWallpaperMgr;
import com.ndpzero.wallpaper.IWallpaperMgr;
import com.ndpzero.wallpaper.IWallpaperMgrListener;
import com.ndpzero.wallpaper.WallpaperFactory;
import com.ndpzero.wallpaper.WallpaperMgrImpl;
import com.ndpzero.wallpaper.WallpaperUtils;
import com.niubi.guide.manager.UserGuideManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the drawer's NavigationMenuControl, passing menu state through to
 * navigationMenuController.
 */
public class MainActivity extends AppCompatActivity implements NavigationMenuControl {
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.main_view_pager)
    NoAnimationViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.permissionLottie)
    LottieAnimationView permissionLottie;

    /**
     * Parallel arrays indexed by tab position: title strings, unselected icons and selected icons.
     * initViewPager gives them three or four entries to match the fragment list, so a tab position
     * is a valid index into each.
     */
    private int[] tabTitle, tabIcon, tabIconSelect;

    /**
     * Created in attachActivity; onPostCreate and onConfigurationChanged call into it, so they
     * rely on onCreate having run first.
     */
    private DrawerNavigation drawerNavigation;

    private NavigationView navigationView;

    private NavigationMenuController navigationMenuController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so no messages reach the activity after it is
        // destroyed.
        EventBus.getDefault().register(this);
        // Runs last because every setup step inside it uses the views bound above.
        attachActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        switch (message.getType()) {
            case EventType.FINISH_ADS:
                loadAds();
                break;
            default:
                break;
        }
    }

    private void loadAds() {
        VerticalNativeActivity.start(this);
    }


    @Override
    public void onBackPressed() {
        // Back shows the back-press interstitial instead of calling super; the activity finishes
        // from either callback, once the ad is closed or when it fails to show.
        FAdsInterstitial.show(this, "PLACEMENT_ID_BACK_INTERSTITIAL", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                finish();
            }

            @Override
            public void onInterstitialAdShowFailed(String msg) {
                finish();
            }
        }, "SCENARIO_ID_BACK_INTERSTITIAL");
    }

    protected void attachActivity() {
        // The drawer is built from the bound toolbar before the navigation view's header is filled
        // in.
        drawerNavigation = new DrawerNavigation(this, toolbar);
        drawerNavigation.create();
        navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0).<TextView>findViewById(R.id.tv_version).setText("版本1.0.1");
        // A null tint list lets the menu icons keep their own drawable colors instead of one
        // shared tint.
        navigationView.setItemIconTintList(null);
        navigationMenuController = new NavigationMenuController(this, navigationView);

        LoadingRewardUtil.firstOpen(this);
        // Loads the main-placement interstitial up front; this class itself shows only the
        // back-press placement.
        FAdsInterstitial.load(this, "PLACEMENT_ID_MAIN_INTERSTITIAL");

        // The listener service is toggled only when it is not already enabled, while the whitelist
        // is loaded in both cases.
        if (!NotificationUtil.isNotificationListenerServiceEnabled(this)) {
            NotificationUtil.toggleNotificationListenerService(this, NotificationCleanListener.class);
        }
        NotificationUtil.initWhiteList(this);

        // Order matters: initViewPager fills the tab arrays and custom tab views that
        // initListener's callbacks read. Because the listener is added after setupWithViewPager,
        // the first tab's selected look comes from getTabView, not from onTabSelected.
        initViewPager();
        initListener();
        // The wallpaper check and first-entry check run later, from the permission callbacks, not
        // in this sequence.
        initPermission();
        initGuideComponent();
        firstInit();
        UserGuideManager.observeInAppModule(this);
    }

    /**
     * Does nothing unless the wallpaper module is enabled. If a live wallpaper is already running,
     * or WallpaperUtils.checkCalendar returns false, the manager is released; otherwise the
     * set-wallpaper flow starts with a fixed preview image.
     */
    private void checkWallpaperService() {
        if (ModuleManager.isModuleEnable(ModuleId.WALLPAPER)) {
            IWallpaperMgr wallpaperMgr = (IWallpaperMgr) WallpaperFactory.getInstance().getImplClass(IWallpaperMgr.class);
            if (wallpaperMgr.isLiveWallpaperRunning()) {
                releaseRes();
            } else {
                boolean checkCalendar = WallpaperUtils.checkCalendar(this);
                if (!checkCalendar) {
                    releaseRes();
                } else {
                    //预览壁纸固定背景
                    Point point = new Point();
                    // getRealSize reports the full display size in pixels without subtracting
                    // system bars, so the preview matches the whole screen.
                    getWindowManager().getDefaultDisplay().getRealSize(point);
                    wallpaperMgr.setPreviewSize(point.x, point.y);
                    wallpaperMgr.setPreviewRes(R.drawable.bg_wall_preview);
                    wallpaperMgr.startSetWallPage(this);
                    // The listener only logs both events, and it is attached after
                    // startSetWallPage has been called.
                    wallpaperMgr.addListener(new IWallpaperMgrListener() {

                        @Override
                        public void onJump(Context context) {
                            LogUtils.e(CoreConstant.TAG, "onJump");
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.e(CoreConstant.TAG, "onSuccess");
                        }
                    });

                }
            }
        }
    }

    /**
     * Fetches the implementation registered for BaseWallpaperMgr, casts it to WallpaperMgrImpl and
     * destroys it; any exception, a failed cast included, is caught and dropped so this step never
     * throws.
     */
    private void releaseRes() {
        try {
            WallpaperMgrImpl wallpaperMgr = (WallpaperMgrImpl) WallpaperFactory.getInstance().getImplClass(BaseWallpaperMgr.class);
            wallpaperMgr.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the daily markers. SP_FIRST_TODAY defaults to 0 when never stored; if it is 0 or not
     * today, all six keys get the current time. A launch the day after a stamp resets them all,
     * while a second launch the same day finds today's stamp and leaves them alone.
     */
    private void firstInit() {
        long firstToday = (long) SharePreferenceUtil.get(this, Constant.SP_FIRST_TODAY, 0L);
        if (firstToday == 0 || !DateUtilsKt.isToday(firstToday)) {
            SharePreferenceUtil.put(this, Constant.SP_FIRST_TODAY, System.currentTimeMillis());
            SharePreferenceUtil.put(this, Constant.SP_FIRST_DAILY_BOOSTER, System.currentTimeMillis());
            SharePreferenceUtil.put(this, Constant.SP_FIRST_VIRUS_KILL, System.currentTimeMillis());
            SharePreferenceUtil.put(this, Constant.SP_FIRST_NET_SPEED, System.currentTimeMillis());
            SharePreferenceUtil.put(this, Constant.SP_FIRST_DEEP_CLEAN, System.currentTimeMillis());
            SharePreferenceUtil.put(this, Constant.SP_FIRST_NOTIFICATION, System.currentTimeMillis());
        }
    }

    private void initGuideComponent() {
        // Maps each guide id chosen in the user-guide dialog to its feature screen; an id not
        // listed here opens nothing.
        UserGuideManager.observeUserGuideDialog(this, userGuideId -> {
            switch (userGuideId) {
                case CPU_COOLING:
                    CPUCoolActivity.start(MainActivity.this);
                    break;
                case GARBAGE_CLEAN:
                    CleanActivity.start(MainActivity.this);
                    break;
                case POWER_SAVING:
                    BatteryOptimizationActivity.start(MainActivity.this);
                    break;
                case MEMORY_ACCELERATION:
                    MemoryCleanActivity.start(MainActivity.this);
                    break;
                case NOTIFICATION_CLEANING:
                    NotificationActivity.start(MainActivity.this);
                    break;
                case VIRUS_KILL:
                    VirusScanningActivity.start(MainActivity.this);
                    break;
                case WECHAT_CLEAN:
                    WXScanActivity.start(MainActivity.this);
                    break;
                case WIFI_ACCELERATION:
                    WifiSpeedScannerActivity.start(MainActivity.this);
                    break;
                case VIDEO_CLEAN:
                    // The result 1, 2 or 3 picks the matching video screen; any other value opens
                    // nothing.
                    int type = DeviceUtilsKt.filterVideoPlatform(MainActivity.this);
                    switch (type) {
                        case 1:
                            TikTokActivity.start(MainActivity.this);
                            break;
                        case 2:
                            WaterMelonVideoActivity.start(MainActivity.this);
                            break;
                        case 3:
                            KSActivity.start(MainActivity.this);
                            break;
                        default:
                            break;
                    }
                    break;
            }
            // The callback must return a value, and null is what it gets.
            return null;
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so drawerNavigation already exists when it is synced.
        drawerNavigation.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerNavigation.onConfigurationChanged(newConfig);
    }

    /**
     * With the news module enabled the pages are home, tools, news and permission; otherwise news
     * is left out. The arrays and the fragment list are built in the same order, so index n in
     * each refers to the same tab.
     */
    private void initViewPager() {
        if (ModuleManager.isModuleEnable(ModuleId.NEWS)) {
            tabTitle = new int[]{R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4};
            tabIcon = new int[]{R.drawable.tab_wifi_security_unselected, R.drawable.tab_tools_unselected, R.drawable.tab_news_unselected, R.drawable.tab_security_unselected};
            tabIconSelect = new int[]{R.drawable.tab_wifi_security_selected, R.drawable.tab_tools_selected, R.drawable.tab_news_selected, R.drawable.tab_security_selected};
            List<Fragment> fragments = new ArrayList<>();
            HomeFragment homeFragment = new HomeFragment();
            fragments.add(homeFragment);
            ToolChestFragment toolChestFragment = new ToolChestFragment();
            fragments.add(toolChestFragment);
            NewsFragment newsFragment = new NewsFragment();
            fragments.add(newsFragment);
            PermissionFragment permissionFragment = new PermissionFragment();
            fragments.add(permissionFragment);
            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
        } else {
            tabTitle = new int[]{R.string.tab1, R.string.tab2, R.string.tab4};
            tabIcon = new int[]{R.drawable.tab_wifi_security_unselected, R.drawable.tab_tools_unselected, R.drawable.tab_security_unselected};
            tabIconSelect = new int[]{R.drawable.tab_wifi_security_selected, R.drawable.tab_tools_selected, R.drawable.tab_security_selected};
            List<Fragment> fragments = new ArrayList<>();
            HomeFragment homeFragment = new HomeFragment();
            fragments.add(homeFragment);
            ToolChestFragment toolChestFragment = new ToolChestFragment();
            fragments.add(toolChestFragment);
            PermissionFragment permissionFragment = new PermissionFragment();
            fragments.add(permissionFragment);
            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
        }
        // setupWithViewPager makes one tab per adapter page, so the tab count equals the fragment
        // count. Each tab then gets a custom view, only the first drawn as selected and every red
        // dot hidden.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, i == 0, false));
            }
        }
        mViewPager.setOffscreenPageLimit(-1);
    }

    private void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * 当Tab被选中
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new InAppSplashAdsControl is made on each selection and given the tab position
                // before the tab is restyled.
                InAppSplashAdsControl inAppSplashAdsControl = new InAppSplashAdsControl();
                inAppSplashAdsControl.controlTabAdsShow(MainActivity.this, tab.getPosition(), "PLACEMENT_ID_TAB_ADS");
                int position = tab.getPosition();
                // getCustomView is not null here because initViewPager set a custom view on every
                // tab.
                ImageView icon = tab.getCustomView().findViewById(R.id.tabIcon);
                icon.setImageResource(tabIconSelect[position]);
                TextView text = tab.getCustomView().findViewById(R.id.tabText);
                text.setTextColor(getResources().getColor(R.color.tab_select));
                // The position picks the toolbar title and tracking label. At 1 the red dot is
                // also hidden and the time saved under SP_MAIN_RED_CIRCLE. Positions 2 and 3 use
                // the tab's own title, which covers the news and permission tabs with four tabs,
                // and the permission tab at 2 with three.
                switch (position) {
                    case 0:
                        toolbarTitle.setText(getString(R.string.app_name));
                        PageTrackUtils.trackElement(MainActivity.this, PageClickType.APP_CLICK.getEventName(), "WiFi安全按钮");
                        break;
                    case 1:
                        toolbarTitle.setText(getString(R.string.deep_clean_title));
                        PageTrackUtils.trackElement(MainActivity.this, PageClickType.APP_CLICK.getEventName(), "深度加速按钮");
                        //tab小红点
                        ImageView tabCircle = tab.getCustomView().findViewById(R.id.tabCircle);
                        tabCircle.setVisibility(View.GONE);
                        SharePreferenceUtil.put(MainActivity.this, Constant.SP_MAIN_RED_CIRCLE, System.currentTimeMillis());
                        break;
                    case 2:
                    case 3:
                        toolbarTitle.setText(getString(tabTitle[position]));
                        PageTrackUtils.trackElement(MainActivity.this, PageClickType.APP_CLICK.getEventName(), "笑一笑按钮");
                        break;
                }
            }

            /**
             * 未被选中
             */
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected icon and color, paired with onTabSelected so only the
                // current tab shows the selected style.
                int position = tab.getPosition();
                ImageView icon = tab.getCustomView().findViewById(R.id.tabIcon);
                icon.setImageResource(tabIcon[position]);
                TextView text = tab.getCustomView().findViewById(R.id.tabText);
                text.setTextColor(getResources().getColor(R.color.tab_unselect));
            }

            /**
             * 重新选中
             */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position 0 paints the text with a horizontal gradient whose width is estimated as text size
     * times character count, for example 36px by 4 characters gives 144px; CLAMP extends the end
     * colors past that. Other positions remove the shader first, since a set shader overrides the
     * plain text color.
     */
    private void setTextViewStyles(TextView textView, int position) {
        if (position == 0) {
            float width = textView.getPaint().getTextSize() * textView.getText().length();
            Shader shader = new LinearGradient(0, 0, width, 0,
                    Color.parseColor("#00F8E7"), Color.parseColor("#CDEA43"), Shader.TileMode.CLAMP);
            textView.getPaint().setShader(shader);
            textView.invalidate();
        } else {
            textView.getPaint().setShader(null);
            textView.invalidate();
            int def = ContextCompat.getColor(this, R.color.white);
            textView.setTextColor(def);
        }
    }

    public View getTabView(int position, boolean isChecked, boolean showCircle) {
        // Inflated with no parent. isChecked picks the icon and color, and position must be below
        // the tab count because it indexes the tab arrays.
        View v = LayoutInflater.from(this).inflate(R.layout.view_tabbar_item, null);
        ImageView iconView = v.findViewById(R.id.tabIcon);
        TextView tabText = v.findViewById(R.id.tabText);
        ImageView tabCircle = v.findViewById(R.id.tabCircle);
        iconView.setImageResource(isChecked ? tabIconSelect[position] : tabIcon[position]);
        tabText.setText(getString(tabTitle[position]));
        tabText.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.tab_select : R.color.tab_unselect));
        tabCircle.setVisibility(showCircle ? View.VISIBLE : View.GONE);
        return v;
    }

    /**
     * 申请权限
     */
    private void initPermission() {
        // The rationale dialog is shown only when the privacy-policy module is enabled.
        boolean showRationale = ModuleManager.isModuleEnable(ModuleId.PRIVACY_POLICY);
        StormPermission.with(this)
                .rationaleOption(showRationale ? PermissionRationaleOption.MAIN_DIALOG : PermissionRationaleOption.NONE)
                .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ).withPersuadePage(false).withPersuadeDialog(false)
                .onGranted(permission -> {
                    // Only a grant updates the ad SDK's privacy-agreement state; both outcomes go
                    // on to the same two checks.
                    CoreAdSdk.updateAgreePrivacyState();
                    checkWallpaperService();
                    mustBeExecuteAction();
                })
                .onDenied(permission -> {
                    checkWallpaperService();
                    mustBeExecuteAction();
                })
                .request();
    }

    /**
     * 不管是否授权都必须执行的Action
     */
    private void mustBeExecuteAction() {
        //检查是否第一次进入APP
        firstSecurityCheck();

    }

    /**
     * 第一次进入APP，就进入安全检测页面
     */
    private void firstSecurityCheck() {
        // A -1 default means the key was never stored. After the security check opens, ++ stores
        // 0, so later launches read 0 and skip it, and the screen opens once per stored
        // preferences.
        int isFirstEnter = (int) SharePreferenceUtil.get(this, Constant.SP_FIRST_ENTER, -1);
        if (isFirstEnter == -1) {
            SecurityCheckActivity.start(this);
            SharePreferenceUtil.put(this, Constant.SP_FIRST_ENTER, ++isFirstEnter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any tab but the first, back switches to the first tab and returns without calling
        // super, so that press does not go through the normal back handling; on the first tab the
        // key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.permissionLottie})
    public void onClick(View view) {
        // The check matches the single id bound in @OnClick.
        if (view.getId() == R.id.permissionLottie) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "首页安全中心按钮");
            PermissionActivity.start(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running on every start refreshes the warning animation after the user comes back from
        // the permission screens.
        renderSecurity();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        //销毁广告
        FAdsInterstitial.onDestroy();
        // The unregister and ad cleanup run before super, mirroring the setup done in onCreate.
        super.onDestroy();
    }

    private void renderSecurity() {
        boolean isNoWarning = isNoWarningStatus();
        // The animation stays visible while any permission check fails.
        UIUtils.setViewVisibility(permissionLottie, isNoWarning ? View.GONE : View.VISIBLE);
    }

    private boolean isNoWarningStatus() {
        // True only when every check passes. Overlay counts as granted below Android 6.0, and the
        // lock-view check applies only to devices DeviceUtil reports as XiaoMi.
        boolean accessibilityService = PermissionUtil.isAccessibilitySettingsOn(this, IAccessibilityService.class);
        boolean enable = PermissionUtil.canShowLockView(this);
        boolean hasPermissions = AndPermission.hasPermissions(this, Permission.Group.STORAGE);
        boolean usageStatsEnable = PermissionUtil.isUsageStatsEnable(this);
        boolean notificationServiceEnable = PermissionUtil.isNotificationServiceEnable(this);
        boolean overlayEnable = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtil.isOverlayEnable(this);
        boolean opsEnabled = PermissionUtil.isOpsEnabled(this);
        return accessibilityService && hasPermissions && overlayEnable && usageStatsEnable && notificationServiceEnable && opsEnabled
                && (!DeviceUtil.isXiaoMi() || enable);
    }

    @Override
    public MenuItem currentMenuItem() {
        // The menu-state methods pass through to the controller built in attachActivity.
        return navigationMenuController.currentMenuItem();
    }

    @Override
    public NavigationMenu currentNavigationMenu() {
        return navigationMenuController.currentNavigationMenu();
    }

    @Override
    public void currentNavigationMenu(NavigationMenu navigationMenu) {
        navigationMenuController.currentNavigationMenu(navigationMenu);
    }

    @Override
    public NavigationView navigationView() {
        return navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closes the drawer, then resolves a NavigationMenu from the item id through findOne, with
        // FEEDBACK as its third argument, and activates it; returning true marks the item handled.
        closeDrawer();
        EnumUtilsKt.findOne(NavigationMenu.values(), item.getItemId(), NavigationMenu.FEEDBACK).activateNavigationMenu(this, item);
        return true;
    }

    private boolean closeDrawer() {
        // Looks the drawer up on each call, closes it only if the start drawer is open, and
        // reports whether it closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }
}
