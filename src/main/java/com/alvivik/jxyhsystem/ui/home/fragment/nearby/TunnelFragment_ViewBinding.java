/*
 * Assigns TunnelFragment's list and refresh-layout fields from the inflated view, and nulls them
 * again on unbind.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.nearby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class TunnelFragment_ViewBinding implements Unbinder {
  private TunnelFragment target;

  @UiThread
  public TunnelFragment_ViewBinding(TunnelFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, with the field named in the error
    // message.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TunnelFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
