/*
 * Clustering item holding a fixed map position plus optional fields: an id, a drawable resource
 * id, a typed payload, a show flag, a yalujiid string and a postion index. Each constructor fills
 * a different subset, and the rest keep their Java defaults (null or 0). The position is what
 * getPosition hands to the clustering code, and getBitmapDescriptor supplies the marker icon.
 */
package com.alvivik.jxyhsystem.ui.map.clusterutil;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.ClusterItem;

public class MyItem<T> implements ClusterItem {
    /**
     * Final and set by every constructor; getPosition returns exactly this value.
     */
    public final LatLng mPosition;
    public int resId;
    public String id;
    public T data;
    private View view;
    private ImageView imageView;
    /**
     * Stays 0 unless the constructor that takes isShow or setIsShow sets it.
     */
    private int isShow;
    private String yalujiid;
    private int postion;

    public MyItem(LatLng latLng) {
        this.mPosition = latLng;
    }

    public MyItem(LatLng latLng ,String id) {
        this.mPosition = latLng;
        this.id=id;
    }

    public MyItem(LatLng latLng, String id, int resId,int isShow) {
        this.mPosition = latLng;
        this.id=id;
        this.resId = resId;
        this.isShow=isShow;

    }

    /**
     * The argument order tells overloads of the same types apart: (latLng, 3, "a", resId) sets
     * postion to 3 and id to "a".
     */
    public MyItem(LatLng latLng, int postion,String id, int resId) {
        this.mPosition = latLng;
        this.id=id;
        this.resId = resId;
        this.postion = postion;
    }

    public MyItem(LatLng latLng, String id, int resId,String yalujiid) {
        this.mPosition = latLng;
        this.id=id;
        this.resId = resId;
        this.yalujiid=yalujiid;

    }
    public MyItem(LatLng latLng, int resId,String yalujiid) {
        this.mPosition = latLng;
        this.resId = resId;
        this.yalujiid=yalujiid;
    }


    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * The icon is a bitmap drawn from view when one is held, otherwise the ic_amap_marker_bg
     * drawable; resId plays no part in the choice.
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        if (view==null){
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_marker_bg);
        }else{
            return BitmapDescriptorFactory.fromView(view);
        }
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getYalujiid() {
        return yalujiid;
    }

    public void setYalujiid(String yalujiid) {
        this.yalujiid = yalujiid;
    }

    /**
     * The constructors that take a T attach a payload in data alongside the position.
     */
    public MyItem(T data,LatLng mPosition, int resId) {
        this.data = data;
        this.mPosition = mPosition;
        this.resId = resId;
    }

    public MyItem(T data, LatLng mPosition, String id) {
        this.data = data;
        this.mPosition = mPosition;
        this.id = id;
    }

    /**
     * Neither id nor data is set here, so both stay null.
     */
    public MyItem(LatLng mPosition, int postion, int resId) {
        this.mPosition = mPosition;
        this.resId = resId;
        this.postion = postion;
    }

    public MyItem(T data, LatLng mPosition, int resId, String id) {
        this.data = data;
        this.mPosition = mPosition;
        this.resId = resId;
        this.id = id;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public String toString() {
        return "MyItem{" +
                "mPosition=" + mPosition +
                ", resId=" + resId +
                ", id='" + id + '\'' +
                '}';
    }
}
