/*
 * Plain stand-in for the AMap location SDK's AMapLocation (a position from the device): an
 * android.location.Location with the address fields and error code the app reads; it survives parcelling
 * as itself.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only the city, address, description and error fields of a position, far fewer than the
 * AMap SDK's AMapLocation; parcelling writes them after the Location fields and reads them back in
 * the same order.
 */
public class AMapLocation extends Location implements Parcelable {

    private String city;
    private String address;
    private String description;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 0 when the position is good.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(source));
            location.city = source.readString();
            location.address = source.readString();
            location.description = source.readString();
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
