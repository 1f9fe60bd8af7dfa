/*
 * Binds the activity's two view stubs and loading layout to views found by id under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails when an id is missing or the view has another type, so the
 * layout must contain all three ids.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class PatrolIngNewActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private PatrolIngNewActivity target;

  public PatrolIngNewActivity_ViewBinding(PatrolIngNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolIngNewActivity_ViewBinding(PatrolIngNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'viewBottom'", ViewStub.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_stub_refresh, "field 'viewRefresh'", ViewStub.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.patrolMapLoading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PatrolIngNewActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.viewRefresh = null;
    target.loadingLayout = null;

    // The parent clears its own bindings only after this class has released the activity.
    super.unbind();
  }
}
