/*
 * Plain stand-in for the AMap location SDK's AMapLocationClient (a device): it reports positions of
 * android.location.LocationManager's GPS provider (under Robolectric, ShadowLocationManager plays the GPS),
 * the last known fix at once if there is one, then updates (only one position when the option says once),
 * each with its address from android.location.Geocoder when the option asks for it and one is found.
 * Without location permission it reports one AMapLocation with error code 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Takes positions only from the Android GPS provider and addresses only from
 * android.location.Geocoder. The AMap SDK instead locates and geocodes through its own service. A
 * missing permission becomes one report with error code 12, posted to the main looper.
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(last);
                    }
                });
                if (option.onceLocation) {
                    return;
                }
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0,
                    gpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            final AMapLocation error = new AMapLocation(LocationManager.GPS_PROVIDER);
            error.setError(12, "缺少定位权限");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLocationChanged(error);
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        // Also drops a last-known fix or error report that startLocation posted but has not yet
        // delivered, so stopping right after starting reports nothing.
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        if (!started || listener == null) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.setCity(address.getLocality());
                    location.setAddress(address.getAddressLine(0));
                    location.setDescription(address.getAddressLine(0));
                }
            } catch (IOException e) {
                // no address service: the position is reported without an address
            }
        }
        listener.onLocationChanged(location);
    }
}
