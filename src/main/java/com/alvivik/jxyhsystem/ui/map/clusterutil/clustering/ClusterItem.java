package com.alvivik.jxyhsystem.ui.map.clusterutil.clustering;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterManager places on the map, alone or inside a cluster.
 */
public interface ClusterItem {

    LatLng getPosition();

    /**
     * Marker icon used when the item is shown on its own.
     */
    BitmapDescriptor getBitmapDescriptor();
}
