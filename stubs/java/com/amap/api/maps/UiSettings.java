/*
 * Plain stand-in for the AMap map SDK's UiSettings. The stand-in map shows no scale or zoom controls, so
 * switching them off needs nothing.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
