/*
 * Runs a timed cooling screen. It reads the cached temperature, picks a random drop of 5 to 14
 * percent of it, and counts the shown value down as RxJavaUtilsKt.timeNext emits values. Each
 * value updates the text and may switch the screen between the warn and safe states. When a
 * negative value arrives, the completion step records the next cooling time, posts COOLED and
 * hands over to FinishActivity. While the windmill animates, leaving shows a persuade dialog
 * instead.
 */
package com.ralmetor.fuyue.activity.cool;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.finish.FinishActivity;
import com.ralmetor.fuyue.base.BaseAnimActivity;
import com.ralmetor.fuyue.utils.RxJavaUtilsKt;
import com.ralmetor.fuyue.utils.bus.EventBusMessage;
import com.ralmetor.fuyue.utils.bus.EventType;
import com.ralmetor.fuyue.utils.sp.helper.AppCacheHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CPUCoolActivity extends BaseAnimActivity {

    /**
     * Held from onSubscribe so the value stream can be stopped on completion or in onDestroy; it
     * is null until the subscription starts.
     */
    private Disposable disposable;

    @BindView(R.id.windmill_animation_view)
    LottieAnimationView windmillAnimView;
    @BindView(R.id.text_temperature)
    TextView textTemperature;
    /**
     * Cached temperature read in getCacheTemperature; it is shown first and is the top of the
     * countdown.
     */
    private float currentTemperature;
    /**
     * Total drop applied over the whole run, a share of currentTemperature.
     */
    private float reducedTemperature;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpucool;
    }

    @Override
    protected void attachActivity() {
        // Must run first, because initUi shows currentTemperature and the stream in randomNext
        // uses both temperature fields.
        getCacheTemperature();
        initUi();
        randomNext();
    }

    private void getCacheTemperature() {
        currentTemperature = AppCacheHelper.getCurrentTemperature(this);
        // randomTemp is 5 to 14, so the drop is that percentage of the cached value; 40.0 with 12
        // gives 40.0 * 12 / 100 = 4.8.
        int randomTemp = new Random().nextInt(10) + 5;
        reducedTemperature = (currentTemperature * randomTemp) / 100;
    }

    private void randomNext() {
        // Chosen once per run, 40 to 79, as the exclusive upper bound of the warn band checked in
        // onNext.
        final int warmRange = new Random().nextInt(40) + 40;
        // The second argument is 3 or 4, and each Double the stream emits reaches onNext below.
        RxJavaUtilsKt.timeNext(this, new Random().nextInt(2) + 3, 500, new Observer<Double>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Double animatedValue) {
                // With a value of 1 the cached value is shown. As the value falls the full
                // reduction is subtracted. For example, 0.5 gives 40.0 - 4.8 * 0.5 = 37.6.
                double newTemperature = currentTemperature - reducedTemperature * (1 - animatedValue);
                BigDecimal decimal = BigDecimal.valueOf(newTemperature);
                // Rounds half up to one decimal, so 37.64 shows as 37.6 and 37.65 as 37.7.
                float floatTemp = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(floatTemp)));
                // The value is taken as a truncated percentage. From 31 to warmRange - 1 it warns,
                // below 20 it shows safe, and from 20 to 30 the state is left as it is.
                int current = (int) (animatedValue * 100);
                if (30 < current && current < warmRange)
                    adaptWarn();
                else if (current < 20)
                    adaptSafe();
                // A negative value ends the run; the isDisposed check keeps this path from running
                // completion again after the first negative value, and completion runs before the
                // stream is disposed.
                if (animatedValue < 0) {
                    if (!disposable.isDisposed()) {
                        onComplete();
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Stops the windmill, stores the next allowed cooling time and posts COOLED with
                // an empty pair. It then opens the finish screen for the CPU type, which also
                // closes this activity.
                windmillAnimView.clearAnimation();
                AppCacheHelper.updateNextCoolingTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage(EventType.COOLED, new Pair("", "")));
                FinishActivity.startWithFinish(CPUCoolActivity.this, FinishActivity.EVENT_TYPE_CPU);
            }
        });
    }

    private void initUi() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.cpu_title));
        textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(currentTemperature)));
    }

    @Override
    protected void onToolbarClick() {
        // While the windmill still animates, leaving is intercepted with the persuade dialog; once
        // it has stopped, the normal toolbar action runs.
        if (windmillAnimView != null && windmillAnimView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        // Same check as onToolbarClick, so the back button cannot skip the run either.
        if (windmillAnimView != null && windmillAnimView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (windmillAnimView != null) {
            windmillAnimView.clearAnimation();
            windmillAnimView.removeAllAnimatorListeners();
        }
        // Disposing the stream keeps onNext from updating the views of a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissPersuadeDialog();
        super.onDestroy();
    }

    /**
     * NEW_TASK lets callers start the screen from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPUCoolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
