/*
 * Plays a completion animation and, when it ends, opens FinishActivity with the same task key and
 * closes itself. The key travels under a private extra here and is passed on as FinishActivity's
 * FINISH_TYPE. The animation is paused in onStop and resumed in onRestart, and back presses post
 * FINISH_ADS as the finish screen does.
 */
package com.ralmetor.fuyue.activity.finish;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.base.BaseActivity;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;

import org.greenrobot.eventbus.EventBus;

public class FinishAnimationActivity extends BaseActivity {
    private static final String FINISH_ANIMATION_TYPE = "FINISH_ANIMATION_TYPE";

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    public static void start(Context context, String finishType) {
        Intent intent = new Intent(context, FinishAnimationActivity.class);
        intent.putExtra(FINISH_ANIMATION_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_animation;
    }

    @Override
    protected void attachActivity() {
        setToolbarTitle("");
        // Only the end callback acts, so a cancelled animation does not move on.
        cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                intentToFinish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void intentToFinish() {
        // The extra may be null, in which case FinishActivity keeps its default titles.
        FinishActivity.start(this, getIntent().getStringExtra(FINISH_ANIMATION_TYPE));
        finish();
    }

    @Override
    protected void onStop() {
        // Pausing while hidden stops the animation from reaching its end, and so from opening the
        // next screen, in the background.
        super.onStop();
        if (cleanAnimation != null) {
            cleanAnimation.pauseAnimation();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (cleanAnimation != null) {
            cleanAnimation.resumeAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventBusMessage(EventType.FINISH_ADS, new Pair(1, 1)));
        super.onBackPressed();
    }
}
