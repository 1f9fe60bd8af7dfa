/*
 * Adds to the base map binding the lookup of this screen's loading layout. It binds the base views
 * first and releases them last.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class PatrolGjActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private PatrolGjActivity target;

  public PatrolGjActivity_ViewBinding(PatrolGjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolGjActivity_ViewBinding(PatrolGjActivity target, View source) {
    // The base class binds its own views before this class binds the loading layout.
    super(target, source);

    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.patrolMapLoading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PatrolGjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;

    // The subclass field is cleared first and the base bindings after it, which is the reverse of
    // binding order.
    super.unbind();
  }
}
