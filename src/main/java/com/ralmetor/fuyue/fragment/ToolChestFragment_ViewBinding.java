/*
 * ButterKnife binding that assigns toolList from the inflated view when it is constructed. unbind
 * nulls both the field and its target reference, so a second unbind throws IllegalStateException.
 */
package com.ralmetor.fuyue.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetor.fuyue.R;

public class ToolChestFragment_ViewBinding implements Unbinder {
  private ToolChestFragment target;

  public ToolChestFragment_ViewBinding(ToolChestFragment target, View source) {
    this.target = target;

    target.toolList = Utils.findRequiredViewAsType(source, R.id.tool_entry_list, "field 'toolList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolChestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolList = null;
  }
}
