/*
 * Binds the cooling screen's two views by id into the activity's fields and clears them again on
 * unbind.
 */
package com.ralmetor.fuyue.activity.cool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetor.fuyue.R;

public class CPUCoolActivity_ViewBinding implements Unbinder {
  private CPUCoolActivity target;

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
    this.target = target;

    // The lookup fails if a view is missing or has another type, so the layout must contain both
    // ids.
    target.windmillAnimView = Utils.findRequiredViewAsType(source, R.id.windmill_animation_view, "field 'windmillAnimView'", LottieAnimationView.class);
    target.textTemperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, "field 'textTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    CPUCoolActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windmillAnimView = null;
    target.textTemperature = null;
  }
}
