/*
 * Plain stand-in for the AMap map SDK's CustomMapStyleOptions. The app never applies it to the map, and the
 * stand-in map has a single plain look.
 */
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    public CustomMapStyleOptions setEnable(boolean enable) {
        return this;
    }
}
