/*
 * Finds the activity's list and refresh views inside a root view, assigns them to its fields, and
 * clears them on unbind; a second unbind throws.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class ProCheckYsActivity_ViewBinding implements Unbinder {
  private ProCheckYsActivity target;

  public ProCheckYsActivity_ViewBinding(ProCheckYsActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProCheckYsActivity_ViewBinding(ProCheckYsActivity target, View source) {
    this.target = target;

    target.rcCheck = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcCheck'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProCheckYsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCheck = null;
    target.refreshLayout = null;
  }
}
