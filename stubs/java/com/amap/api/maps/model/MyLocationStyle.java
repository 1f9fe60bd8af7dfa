/*
 * Plain stand-in for the AMap map SDK's MyLocationStyle. The stand-in map has no my-location layer (the app
 * gets positions from AMapLocationClient), so the style is accepted and not drawn.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
