/*
 * Binds AddMarkActivity's loading layout on top of the parent map screen's bindings. The
 * constructor lets the superclass bind first, then looks up patrolMapLoading in the source view.
 * unbind clears the field before handing off to the superclass, and a second unbind throws because
 * target is already null.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.clusterutil.BaseMapNoLocaionActivity_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class AddMarkActivity_ViewBinding extends BaseMapNoLocaionActivity_ViewBinding {
  private AddMarkActivity target;

  @UiThread
  public AddMarkActivity_ViewBinding(AddMarkActivity target) {
    // The window's decor view serves as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMarkActivity_ViewBinding(AddMarkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.patrolMapLoading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AddMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;

    super.unbind();
  }
}
