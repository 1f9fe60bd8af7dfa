/*
 * Binds ProCheckCyActivity's list and refresh layout to the views with ids rc_content and
 * refreshLayout, and clears those fields again on unbind.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class ProCheckCyActivity_ViewBinding implements Unbinder {
  private ProCheckCyActivity target;

  public ProCheckCyActivity_ViewBinding(ProCheckCyActivity target) {
    // Searches for the views under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProCheckCyActivity_ViewBinding(ProCheckCyActivity target, View source) {
    this.target = target;

    target.rcCheck = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcCheck'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProCheckCyActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCheck = null;
    target.refreshLayout = null;
  }
}
