/*
 * Connects the activity's loading layout and grid fields to their views by id, and nulls those
 * fields on unbind.
 */
package com.alvivik.jxyhsystem.ui.home.myagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

public class MyAgentActivity_ViewBinding implements Unbinder {
  private MyAgentActivity target;

  @UiThread
  public MyAgentActivity_ViewBinding(MyAgentActivity target) {
    // Views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgentActivity_ViewBinding(MyAgentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.myAgentLoading, "field 'loadingLayout'", LoadingLayout.class);
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_myagent, "field 'superRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAgentActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.superRecyclerView = null;
  }
}
