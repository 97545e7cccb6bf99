/*
 * Drives MainActivity through Robolectric's activity controller with native drawing, sometimes
 * after granting every permission the manifest requests. It checks the tabs, the toolbar title,
 * the drawer, back handling, the permission flow and which screens the activity starts. Some tests
 * first wait for the core SDK's start-up network task and only then seed its cache, so the seeded
 * values are written after that task's own write. lastStarted empties the shadow's queue of
 * started intents, so each check sees only what the latest action started.
 */
package com.ralmetor.fuyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.evredor.pangle.common.core.model.InAppModuleConfig;
import com.evredor.pangle.common.core.model.Scenes;
import com.evredor.pangle.common.core.net.CoreExecutor;
import com.evredor.pangle.common.core.publish.CoreCacheManagerKt;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.niubi.guide.manager.UserGuideId;
import com.niubi.guide.manager.UserGuideManager;
import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.ads.VerticalNativeActivity;
import com.ralmetor.fuyue.activity.cool.CPUCoolActivity;
import com.ralmetor.fuyue.activity.permission.PermissionActivity;
import com.ralmetor.fuyue.activity.permission.SecurityCheckActivity;
import com.ralmetor.fuyue.activity.zh.WXScanActivity;
import com.ralmetor.fuyue.navigation.NavigationMenu;
import com.ralmetor.fuyue.service.NotificationCleanListener;
import com.ralmetor.fuyue.utils.NotificationUtil;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** MainActivity as the app starts it (App first, then the activity controller). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * These are the permissions the denied test answers for, each with PERMISSION_DENIED, in the
     * order passed to onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private ActivityController<MainActivity> controller;

    /**
     * Permissions are granted before the controller runs create through resume, so the activity's
     * first permission check already sees them. Idling afterwards runs whatever start-up posted to
     * the main looper.
     */
    private MainActivity start(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            // the user allows all: Android grants what the manifest declares
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Each test's activity is taken through pause, stop and destroy so that it does not
            // outlive its test.
            controller.pause().stop().destroy();
        }
    }

    /** Waits for the core SDK's start-up request (App's), which writes the cache's single key. */
    private static void awaitSdkStart() throws Exception {
        // An empty task goes to the executor used for the start-up request, and get blocks until
        // that task has run.
        CoreExecutor.getInstance().getExecutorSupplier().forImmediateNetworkTasks().submit(() -> { }).get();
    }

    /** The in-app module config that the core SDK caches, with this one module on. */
    private static void enableModule(String scenesName) throws Exception {
        awaitSdkStart();
        Scenes scenes = new Scenes();
        scenes.setScenesName(scenesName);
        InAppModuleConfig config = new InAppModuleConfig();
        config.setScenesList(Collections.singletonList(scenes));
        CoreCacheManagerKt.saveSplashParams(config);
    }

    /** The activity that was started last, or null. */
    private static String lastStarted(MainActivity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Each call pops one intent, so the loop empties the queue and the next lastStarted sees
        // only newer starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the older ones are dropped
        }
        // Intents without a component fall back to their action, as with the chooser that the
        // feedback entry starts.
        return last == null ? null : last.getComponent() != null ? last.getComponent().getClassName() : last.getAction();
    }

    /** The README's start command: shows the screen and saves it to target/screen.png. */
    @Test
    public void start() throws Exception {
        MainActivity activity = start(true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Three tabs are the base set; the news-module test below sees a fourth.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.app_name), activity.toolbarTitle.getText().toString());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // The drawer header shows the package's version name after a fixed prefix.
        assertEquals("版本" + version, nav.getHeaderView(0).<TextView>findViewById(R.id.tv_version).getText().toString());
        // granted: privacy agreed, and the first start opens the security check once
        assertTrue(CoreCacheManagerKt.isAgreePrivacy());
        assertEquals(SecurityCheckActivity.class.getName(), lastStarted(activity));
        // The first-start flag reads 0 afterwards; the -1 default would show that the key was
        // never written.
        assertEquals(0, SharePreferenceUtil.get(activity, "SP_FIRST_ENTER", -1));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view, so this step relies on start
        // having already run layout under native graphics.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void deniedPermissionsWithTheWallpaperModuleStillRunTheFirstSecurityCheck() throws Exception {
        enableModule("wallpaper");
        MainActivity activity = start(false);
        // The request code is taken from the activity's own permission request, so the result
        // reaches the branch that handles it.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every permission is denied, yet the security check still opens and the privacy consent
        // stays unset.
        activity.onRequestPermissionsResult(requestCode, PERMISSIONS, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreCacheManagerKt.isAgreePrivacy());
        assertEquals(SecurityCheckActivity.class.getName(), lastStarted(activity));
    }

    @Test
    public void tabSwitchSwapsLookAndTitle() throws Exception {
        MainActivity activity = start(true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        int selected = ContextCompat.getColor(activity, R.color.tab_select);
        int unselected = ContextCompat.getColor(activity, R.color.tab_unselect);
        assertEquals(selected, tabs.getTabAt(1).getCustomView().<TextView>findViewById(R.id.tabText).getCurrentTextColor());
        assertEquals(unselected, tabs.getTabAt(0).getCustomView().<TextView>findViewById(R.id.tabText).getCurrentTextColor());
        assertEquals(activity.getString(R.string.deep_clean_title), activity.toolbarTitle.getText().toString());
        // Switching tabs stores a value under SP_MAIN_RED_CIRCLE, which is checked only for being
        // above zero.
        assertTrue((long) SharePreferenceUtil.get(activity, "SP_MAIN_RED_CIRCLE", 0L) > 0);
        assertEquals(1, activity.mViewPager.getCurrentItem());

        // back on another tab returns to the first tab and keeps the screen
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // back on the first tab: the exit ad is not filled, so the app finishes
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolChestShowsItsListAgainAfterAnotherTabWithFourTabs() throws Exception {
        enableModule("news");
        MainActivity activity = start(true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The news module adds a fourth tab, at index 3.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the fourth tab for the second must show the tool list again, with its three
        // entries laid out as child views.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.tool_entry_list);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void drawerItemRunsItsEntryAndUnknownIdsFallBackToFeedback() throws Exception {
        MainActivity activity = start(true);
        // Drains the security check started at launch, so later checks see only what the drawer
        // starts.
        lastStarted(activity);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_permission));
        assertEquals(PermissionActivity.class.getName(), lastStarted(activity));
        assertEquals(NavigationMenu.PERMISSION, activity.currentNavigationMenu());

        // An id that no menu branch handles falls back to feedback, which starts a chooser intent.
        nav.getMenu().add(0, 12345, 0, "x");
        activity.onNavigationItemSelected(nav.getMenu().findItem(12345));
        assertEquals(Intent.ACTION_CHOOSER, lastStarted(activity));
        assertEquals(NavigationMenu.FEEDBACK, activity.currentNavigationMenu());
    }

    @Test
    public void securityWarningShowsUntilChecksPassAndOpensPermissions() throws Exception {
        MainActivity activity = start(true);
        lastStarted(activity);
        // no accessibility service, usage access or overlay here: the warning shows
        assertEquals(View.VISIBLE, activity.permissionLottie.getVisibility());
        // Clicking the warning animation opens the permission screen.
        activity.permissionLottie.performClick();
        assertEquals(PermissionActivity.class.getName(), lastStarted(activity));
    }

    @Test
    public void userGuideAndEventsOpenTheirScreens() throws Exception {
        MainActivity activity = start(true);
        lastStarted(activity);
        UserGuideManager.onUserGuideClick(UserGuideId.CPU_COOLING);
        assertEquals(CPUCoolActivity.class.getName(), lastStarted(activity));
        UserGuideManager.onUserGuideClick(UserGuideId.WECHAT_CLEAN);
        assertEquals(WXScanActivity.class.getName(), lastStarted(activity));
        // An event of type 1011 with a pair payload opens the vertical native screen, while type
        // 1001 starts nothing.
        EventBus.getDefault().post(new EventBusMessage<>(1011, new Pair<>(1, 1)));
        assertEquals(VerticalNativeActivity.class.getName(), lastStarted(activity));
        EventBus.getDefault().post(new EventBusMessage<>(1001, new Pair<>(1, 1)));
        assertEquals(null, lastStarted(activity));
    }

    @Test
    public void notificationServiceIsToggledAndGivenItsWhiteList() throws Exception {
        awaitSdkStart();
        // This is seeded after the SDK's start-up so that task cannot overwrite it. The activity
        // then enables the notification listener and stores its own package name followed by the
        // listed packages, separated by commas.
        CoreCacheManagerKt.saveWhiteListToCache("[\"com.tencent.mm\",\"com.eg.android.AlipayGphone\"]");
        MainActivity activity = start(true);
        ComponentName service = new ComponentName(activity, NotificationCleanListener.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                activity.getPackageManager().getComponentEnabledSetting(service));
        assertEquals(activity.getPackageName() + ",com.tencent.mm,com.eg.android.AlipayGphone",
                SharePreferenceUtil.get(activity, "SP_NOTIFICATION_WHITE_LIST", ""));

        // the cache's single key holding another value (here the privacy consent) adds nothing
        SharePreferenceUtil.put(activity, "SP_NOTIFICATION_WHITE_LIST", "");
        // With the stored list reset to empty, rebuilding it yields only this app's package.
        NotificationUtil.initWhiteList(activity);
        assertEquals(activity.getPackageName(), SharePreferenceUtil.get(activity, "SP_NOTIFICATION_WHITE_LIST", ""));
    }
}
