/*
 * Looks up the MapView with id map_view_gd in the fragment's root view and stores it in
 * BaseMapFragment.mapView, then clears that field on unbind.
 */
package com.alvivik.jxyhsystem.ui.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alvivik.jxyhsystem.R;

public class BaseMapFragment_ViewBinding implements Unbinder {
  private BaseMapFragment target;

  public BaseMapFragment_ViewBinding(BaseMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_gd, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BaseMapFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
