/*
 * Connects PatrolListActivity's two @BindView fields to their views by id and clears them again on
 * unbind.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class PatrolListActivity_ViewBinding implements Unbinder {
  private PatrolListActivity target;

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // names the field in that error.
    target.rcPatrol = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcPatrol'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PatrolListActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPatrol = null;
    target.refreshLayout = null;
  }
}
