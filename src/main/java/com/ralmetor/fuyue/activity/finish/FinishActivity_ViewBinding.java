/*
 * Binds the finish screen's recycler view by id and clears it again on unbind.
 */
package com.ralmetor.fuyue.activity.finish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.widgets.recycleview.LRecyclerView;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  public FinishActivity_ViewBinding(FinishActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.finish_lrv_linears, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    FinishActivity target = this.target;
    // Unbinding twice throws, as target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
