/*
 * Plain stand-in for the AMap location SDK's AMapLocationClientOption: once or repeated positions, their
 * interval, and whether an address is looked up.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
