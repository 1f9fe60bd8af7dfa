/*
 * Looks up the activity's four bound views by id, stores them in its fields, and clears those
 * fields on unbind. The single-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails with an error naming the field when a view is missing or has the
 * wrong type.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.dispatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class DispatchNoticeListActivity_ViewBinding implements Unbinder {
  private DispatchNoticeListActivity target;

  public DispatchNoticeListActivity_ViewBinding(DispatchNoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatchNoticeListActivity_ViewBinding(DispatchNoticeListActivity target, View source) {
    this.target = target;

    target.rcDispatch = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcDispatch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.lin_top_show, "field 'layoutTop'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_refresh_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DispatchNoticeListActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDispatch = null;
    target.refreshLayout = null;
    target.layoutTop = null;
    target.linearLayout = null;
  }
}
