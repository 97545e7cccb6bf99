/*
 * Binds the animation view by id into cleanAnimation and clears it again on unbind.
 */
package com.ralmetor.fuyue.activity.finish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetor.fuyue.R;

public class FinishAnimationActivity_ViewBinding implements Unbinder {
  private FinishAnimationActivity target;

  public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a LottieAnimationView.
    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FinishAnimationActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
