/*
 * Connects CheckCyActivity's list, refresh layout and popup anchor fields to views found under a
 * root view, and nulls them again on unbind. No click listeners are attached. The constructor
 * throws if any id is missing or has the wrong view type, and a second unbind call throws because
 * target is already null.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class CheckCyActivity_ViewBinding implements Unbinder {
  private CheckCyActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public CheckCyActivity_ViewBinding(CheckCyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCyActivity_ViewBinding(CheckCyActivity target, View source) {
    this.target = target;

    target.rcCheck = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcCheck'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llPopupPosition = Utils.findRequiredViewAsType(source, R.id.ll_popup_position, "field 'llPopupPosition'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckCyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCheck = null;
    target.refreshLayout = null;
    target.llPopupPosition = null;
  }
}
