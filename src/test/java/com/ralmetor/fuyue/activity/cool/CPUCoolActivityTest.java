/*
 * Starts CPUCoolActivity with the computation scheduler replaced by a test clock, then advances
 * the clock ten seconds. It checks that the activity opens the finish screen for the CPU result,
 * finishes itself, posts one EventBus message and stores a next cooling time that lies in the
 * future.
 */
package com.ralmetor.fuyue.activity.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralmetor.fuyue.activity.finish.FinishActivity;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CPUCoolActivityTest {

    /**
     * Records the type of each EventBusMessage posted while this object is registered.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            types.add(message.getType());
        }
    }

    @After
    public void tearDown() {
        // Resets the scheduler hook so the test clock does not carry over into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void coolsDownThenOpensTheCpuResult() {
        // the countdown's timer runs on a test clock, so the test decides when it ticks
        TestScheduler clock = new TestScheduler();
        // The hook is set before the activity is built, so any timer the activity schedules on the
        // computation scheduler uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Events events = new Events();
        EventBus.getDefault().register(events);
        CPUCoolActivity activity = Robolectric.buildActivity(CPUCoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CPUCoolActivity.class)).setup().get();
        // This matches the 40f default that AppCacheHelper.getCurrentTemperature returns when no
        // reading has ever been stored.
        assertEquals("40.0°C", activity.textTemperature.getText().toString());
        // Ten seconds on the test clock run the whole countdown at once, and idling then delivers
        // the work it posted to the main thread.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        EventBus.getDefault().unregister(events);
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FinishActivity.EVENT_TYPE_CPU, next.getStringExtra(FinishActivity.FINISH_TYPE));
        assertTrue(activity.isFinishing());
        assertEquals(List.of(1001), events.types);
        // A stored time ahead of now matches what updateNextCoolingTime writes, which is the
        // current time plus thirty minutes.
        assertTrue((long) SharePreferenceUtil.get(activity, "SP_NEXT_COOLING_TIME", 0L) > System.currentTimeMillis());
        float shown = Float.parseFloat(activity.textTemperature.getText().toString().replace("°C", ""));
        // The displayed temperature has fallen below the starting 40.
        assertTrue(shown < 40f);
    }
}
