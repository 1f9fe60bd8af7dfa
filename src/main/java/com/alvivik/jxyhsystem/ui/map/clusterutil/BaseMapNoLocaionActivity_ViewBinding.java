/*
 * Looks up the MapView with id amap_view_gd and stores it in BaseMapNoLocaionActivity.mapView,
 * then clears that field on unbind. The single-argument constructor uses the activity's window
 * decor view as the root for the search.
 */
package com.alvivik.jxyhsystem.ui.map.clusterutil;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alvivik.jxyhsystem.R;

public class BaseMapNoLocaionActivity_ViewBinding implements Unbinder {
  private BaseMapNoLocaionActivity target;

  public BaseMapNoLocaionActivity_ViewBinding(BaseMapNoLocaionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMapNoLocaionActivity_ViewBinding(BaseMapNoLocaionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.amap_view_gd, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BaseMapNoLocaionActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
