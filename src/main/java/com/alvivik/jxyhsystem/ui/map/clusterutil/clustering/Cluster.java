package com.alvivik.jxyhsystem.ui.map.clusterutil.clustering;

import com.amap.api.maps.model.LatLng;

/**
 * A group of items drawn as one marker.
 */
public interface Cluster<T extends ClusterItem> {

    /**
     * The mean position of the items.
     */
    LatLng getPosition();
}
