/*
 * Finds the three bound views of CheckYsActivity by id and assigns them to its fields; unbind
 * clears them again.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class CheckYsActivity_ViewBinding implements Unbinder {
  private CheckYsActivity target;

  @UiThread
  public CheckYsActivity_ViewBinding(CheckYsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckYsActivity_ViewBinding(CheckYsActivity target, View source) {
    this.target = target;

    // A required view that is missing or of another type makes the lookup throw.
    target.rcCheck = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcCheck'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llPopupPosition = Utils.findRequiredViewAsType(source, R.id.ll_popup_position, "field 'llPopupPosition'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckYsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCheck = null;
    target.refreshLayout = null;
    target.llPopupPosition = null;
  }
}
