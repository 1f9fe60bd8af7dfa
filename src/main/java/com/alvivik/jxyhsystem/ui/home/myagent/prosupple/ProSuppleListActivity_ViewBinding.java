/*
 * Fills the list activity's RecyclerView and SmartRefreshLayout fields by looking up their ids
 * under a root view, which defaults to the window's decor view. unbind sets both fields back to
 * null.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.prosupple;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class ProSuppleListActivity_ViewBinding implements Unbinder {
  private ProSuppleListActivity target;

  public ProSuppleListActivity_ViewBinding(ProSuppleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProSuppleListActivity_ViewBinding(ProSuppleListActivity target, View source) {
    this.target = target;

    target.rcProSupple = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcProSupple'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProSuppleListActivity target = this.target;
    // The target reference is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcProSupple = null;
    target.refreshLayout = null;
  }
}
