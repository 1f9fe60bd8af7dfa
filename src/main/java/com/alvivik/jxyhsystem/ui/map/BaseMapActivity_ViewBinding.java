/*
 * Looks up the MapView with id amap_view_gd and stores it in BaseMapActivity.mapView, then clears
 * that field on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.alvivik.jxyhsystem.ui.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alvivik.jxyhsystem.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
  private BaseMapActivity target;

  public BaseMapActivity_ViewBinding(BaseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id or if that view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.amap_view_gd, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BaseMapActivity target = this.target;
    // target is nulled on the first unbind, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
