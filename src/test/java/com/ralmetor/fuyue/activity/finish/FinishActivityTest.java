/*
 * Robolectric tests of the finish screen and of the animation screen that leads to it. Each finish
 * type is passed as the FINISH_TYPE extra, and the activity is taken through its full start-up
 * before its header titles and list size are read. The private size formatter is reached by
 * reflection. The last test starts the animation screen, moves the main looper forward until that
 * screen finishes, and then reads the intent it started.
 */
package com.ralmetor.fuyue.activity.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    /**
     * Builds the activity with setup(), which runs create, start, resume and visible, so the views
     * the tests read are already filled; a null type still gives an intent, with a null extra.
     */
    private static FinishActivity open(String type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, FinishActivity.class).putExtra(FinishActivity.FINISH_TYPE, type);
        return Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
    }

    @Test
    public void eachTypeShowsItsTitles() {
        Context context = RuntimeEnvironment.getApplication();
        FinishActivity cpu = open(FinishActivity.EVENT_TYPE_CPU);
        assertEquals(context.getString(R.string.finish_cpu_big_title), cpu.bigTitle.getText().toString());
        assertEquals(context.getString(R.string.finish_cpu_small_title), cpu.smallTitle.getText().toString());
        // header, the other features and the footer
        assertEquals(1 + 4 + 1, cpu.mRecyclerView.getAdapter().getItemCount());

        assertEquals(context.getString(R.string.finish_virus_big_title), open(FinishActivity.EVENT_TYPE_VIRUS).bigTitle.getText().toString());
        assertEquals(context.getString(R.string.finish_speed_big_title_text), open(FinishActivity.EVENT_TYPE_DAILY_SPEED).bigTitle.getText().toString());
        // The notification title fills in the count stored under this preference key, so the key
        // is written before that screen is opened; the expected text is the same format string
        // filled with 7.
        SharePreferenceUtil.put(context, "SP_NOTIFICATION_CLEAN_NUM", "7");
        assertEquals(context.getString(R.string.notification_finish_sub_title, "7"),
                open(FinishActivity.EVENT_TYPE_NOTIFICATION).smallTitle.getText().toString());
        // The network title holds a percentage that is not fixed, so every non-digit is stripped
        // and only the range 15 to 30 is checked; for example, a title reading "up 23%" becomes
        // 23.
        int percent = Integer.parseInt(open(FinishActivity.EVENT_TYPE_NETWORK_SPEED).bigTitle.getText().toString().replaceAll("\\D", ""));
        assertTrue(percent >= 15 && percent <= 30);
        // no type: the header keeps its layout text
        assertEquals("", open(null).bigTitle.getText().toString());
    }

    @Test
    public void formatFileSizeNamesTheUnitOfEachSizeClass() throws Exception {
        // formatFileSize is private, so it is called through reflection; the activity needs no
        // finish type for this.
        Method format = FinishActivity.class.getDeclaredMethod("formatFileSize", double.class);
        format.setAccessible(true);
        FinishActivity activity = open(null);
        // Each unit is 1024 of the one below: 512 stays under the first unit and gets no suffix,
        // 2048 is 2.00 KB/s, and so on up to TB/s, always with two decimals.
        assertEquals("512.00", format.invoke(activity, 512d));
        assertEquals("2.00 KB/s", format.invoke(activity, 2048d));
        assertEquals("3.00 MB/s", format.invoke(activity, 3d * 1024 * 1024));
        assertEquals("4.00 GB/s", format.invoke(activity, 4d * 1024 * 1024 * 1024));
        assertEquals("5.00 TB/s", format.invoke(activity, 5d * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void animationEndOpensTheResultOfItsType() {
        Context context = RuntimeEnvironment.getApplication();
        // start only records an intent here, so the intent is taken from the application's shadow
        // and used to build the animation activity.
        FinishAnimationActivity.start(context, FinishActivity.EVENT_TYPE_VIRUS);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FinishAnimationActivity activity = Robolectric.buildActivity(FinishAnimationActivity.class, started).setup().get();
        // The animation runs on the main looper, so at most 50 steps of 100 ms (five seconds of
        // clock) are run, stopping early once the activity is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The next screen is read from the animation activity's own shadow, and it must carry the
        // same type the animation was started with.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FinishActivity.EVENT_TYPE_VIRUS, next.getStringExtra(FinishActivity.FINISH_TYPE));
        assertTrue(activity.isFinishing());
    }
}
