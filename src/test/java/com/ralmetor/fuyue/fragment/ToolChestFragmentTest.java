/*
 * Robolectric tests that open the main activity, switch its tab bar to the second tab and find the
 * ToolChestFragment among the activity's fragments. They check how many sections and tools the
 * list shows, which screen each tool click starts, and the mark dot on two tools. Every test
 * relies on setUp's order: build the activity, select the tab, idle the looper, find the fragment,
 * then drain the activities started during launch. Because of that drain, opened() reads only the
 * starts that the test itself causes, right after each click or EventBus post.
 */
package com.ralmetor.fuyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.locker.app.security.applocker.ui.main.LockerMainActivity;
import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.MainActivity;
import com.ralmetor.fuyue.activity.battery.BatteryOptimizationActivity;
import com.ralmetor.fuyue.activity.clean.CleanActivity;
import com.ralmetor.fuyue.activity.cool.CPUCoolActivity;
import com.ralmetor.fuyue.activity.manager.AppManagerActivity;
import com.ralmetor.fuyue.activity.notification.NotificationActivity;
import com.ralmetor.fuyue.activity.video.KSActivity;
import com.ralmetor.fuyue.activity.video.WaterMelonVideoActivity;
import com.ralmetor.fuyue.activity.zh.WXScanActivity;
import com.ralmetor.fuyue.model.ToolUIModel.ClickType;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The tool chest tab inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolChestFragmentTest {
    /**
     * The controller is kept so tearDown can finish the same activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ToolChestFragment fragment;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Tab index 1 holds the tool chest; the idle that follows lets work posted by the
        // selection run before the fragments are searched.
        activity.<TabLayout>findViewById(R.id.tab_layout).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The last ToolChestFragment found is kept; if none is attached, fragment stays null and
        // the tests fail in tools().
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolChestFragment) {
                fragment = (ToolChestFragment) f;
            }
        }
        // getNextStartedActivity removes the intent it returns, so this empty loop drains the
        // recorded starts until it gets null.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's own screens are dropped
        }
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle, so each test's activity is torn down before the next
        // test builds a new one.
        controller.pause().stop().destroy();
    }

    private ViewGroup tools(int section) {
        // The list is measured and laid out by hand at 480 by 4000 pixels, tall enough for every
        // section to get a view holder; findViewHolderForAdapterPosition gives null for a position
        // that is not laid out. The layout is repeated on each call, so a view read after a click
        // shows the change.
        fragment.toolList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.toolList.layout(0, 0, 480, 4000);
        // The children of section_tools are the tool views in display order; the tests click them
        // by index.
        return fragment.toolList.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.section_tools);
    }

    private String opened() {
        // Takes and removes the next recorded start; it throws NullPointerException if nothing was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void listsEverySectionAndEachToolClickOpensItsScreen() {
        // The adapter counts sections, not tools; the third section's container is empty, so the
        // clicks below cover only the first two sections.
        assertEquals(3, fragment.toolChestAdapter.getItemCount());
        assertEquals(3, tools(0).getChildCount());
        assertEquals(3, tools(1).getChildCount());
        assertEquals(0, tools(2).getChildCount());
        // targets[section][i] is the screen expected for tool i of that section.
        String[][] targets = {
                {CleanActivity.class.getName(), LockerMainActivity.class.getName(), WXScanActivity.class.getName()},
                {NotificationActivity.class.getName(), AppManagerActivity.class.getName(), BatteryOptimizationActivity.class.getName()}};
        for (int section = 0; section < 2; section++) {
            for (int i = 0; i < 3; i++) {
                tools(section).getChildAt(i).performClick();
                assertEquals(targets[section][i], opened());
            }
        }
        // the click types that no listed tool uses still have their screens
        Object[][] others = {{ClickType.WATER_MELON, WaterMelonVideoActivity.class}, {ClickType.KS, KSActivity.class},
                {ClickType.PHONE_COOL, CPUCoolActivity.class}};
        for (Object[] other : others) {
            // Posting event code 9001 with a click type in the pair's first value starts that
            // type's screen, just as a click does; the pair's second value is 0 in every case
            // here.
            EventBus.getDefault().post(new EventBusMessage<>(9001, new Pair<>((ClickType) other[0], 0)));
            assertEquals(((Class<?>) other[1]).getName(), opened());
        }
    }

    @Test
    public void deepCleanAndNotifyClicksClearTheirMarkAndEvent1020SetsItAgain() {
        // the day's first start marks both tools
        assertEquals(View.VISIBLE, tools(0).getChildAt(0).findViewById(R.id.tool_dot).getVisibility());
        // The first tool of section 0 opens the clean screen, and the click hides its dot.
        tools(0).getChildAt(0).performClick();
        assertEquals(View.GONE, tools(0).getChildAt(0).findViewById(R.id.tool_dot).getVisibility());

        // The first tool of section 1 opens the notification screen and loses its dot the same
        // way.
        tools(1).getChildAt(0).performClick();
        assertEquals(View.GONE, tools(1).getChildAt(0).findViewById(R.id.tool_dot).getVisibility());
        // Event 1020 with the pair (1, 1) shows the notification tool's dot again; the clean
        // tool's dot is not checked after this.
        EventBus.getDefault().post(new EventBusMessage<>(1020, new Pair<>(1, 1)));
        assertEquals(View.VISIBLE, tools(1).getChildAt(0).findViewById(R.id.tool_dot).getVisibility());
    }
}
