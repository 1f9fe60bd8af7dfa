/*
 * Looks up the list screen's RecyclerView and SmartRefreshLayout under a root view and stores them
 * in the activity's fields. The single-argument constructor searches the activity's decor view.
 * unbind sets both fields back to null and throws if it is called a second time.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class DiseaseInferListActivity_ViewBinding implements Unbinder {
  private DiseaseInferListActivity target;

  public DiseaseInferListActivity_ViewBinding(DiseaseInferListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseInferListActivity_ViewBinding(DiseaseInferListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type, so the activity can use these fields
    // without null checks once binding succeeds.
    target.rcInfer = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcInfer'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseInferListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcInfer = null;
    target.refreshLayout = null;
  }
}
