/*
 * Assigns RepairActivity's view fields from the layout and sends clicks on iv_delete to
 * onViewClicked. unbind clears those fields and the listener, and it can run only once.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  private View view7f0901b9;

  public RepairActivity_ViewBinding(RepairActivity target) {
    // The window's decor view is used as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or has the wrong type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcRepair = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcRepair'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llPopupPosition = Utils.findRequiredViewAsType(source, R.id.ll_popup_position, "field 'llPopupPosition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view7f0901b9 = view;
    // DebouncingOnClickListener ignores rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvTitle = null;
    target.rcRepair = null;
    target.refreshLayout = null;
    target.llPopupPosition = null;

    // Clearing the listener drops the reference to the activity that it holds.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
