/*
 * Plain stand-in for the AMap location SDK's AMapLocationListener (positions from the device).
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
