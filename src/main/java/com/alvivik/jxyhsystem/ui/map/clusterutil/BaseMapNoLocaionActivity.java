/*
 * Base activity like BaseMapActivity, but it extends BasePermissionActivity rather than the
 * location base class. It hosts an AMap MapView and attaches a ClusterManager of MyItem markers to
 * it. initMapInstanceState hands the saved state to the MapView. After that, init takes the map,
 * routes camera and marker events to the cluster manager, hides the scale and zoom controls and
 * sets zoom 8. Subclasses react to the map loading through onMapLoadCallBack and move the camera
 * with updateMap.
 */
package com.alvivik.jxyhsystem.ui.map.clusterutil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.alvivik.baselib.base.permission.BasePermissionActivity;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.Cluster;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.ClusterManager;

import java.util.List;

import butterknife.BindView;

public abstract class BaseMapNoLocaionActivity extends BasePermissionActivity implements AMap.CancelableCallback{
    protected AMap aMap;
    /**
     * Its enable flag is switched on when the map has loaded; it is not handed to aMap here.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    protected CameraPosition cameraPosition;
    /**
     * Filled by BaseMapNoLocaionActivity_ViewBinding and null until then, so initMapInstanceState
     * and init depend on the binding.
     */
    @BindView(R.id.amap_view_gd)
    MapView mapView;
    protected ClusterManager<MyItem> mClusterManager;

    @Override
    protected void initToolbar() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_patrol_map;
    }

    @Override
    public void initMapInstanceState(Bundle savedInstanceState) {
        super.initMapInstanceState(savedInstanceState);
        // Forwards the activity's creation and saved state to the MapView, which has its own
        // lifecycle.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        aMap = mapView.getMap();
        mClusterManager = new ClusterManager<MyItem>(this,aMap);
        aMap.setOnCameraChangeListener(mClusterManager);
        aMap.setOnMarkerClickListener(mClusterManager);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // hide the map's built-in zoom widget
        View childAt = mapView.getChildAt(1);
        if(childAt!=null&&(childAt instanceof ImageView||childAt instanceof ZoomControls)){
            childAt.setVisibility(View.GONE);
        }
        // Cluster clicks have no action here beyond returning false.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> myItemCluster) {
                return false;
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapStyleOptions.setEnable(true);
                onMapLoadCallBack();
            }
        });
        // Only the zoom is set; the map's centre is left as it is.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(8));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void afterReLoginAction(List<Integer> afterReloginApi) {

    }

    protected void handleClickCluster() {

    }
    protected void onMapLoadCallBack(){}

    /**
     * With a null latLng only the zoom is set, so updateMap(null, 10) animates to zoom 10 without
     * moving the centre. The new position is kept in cameraPosition.
     */
    protected void updateMap(LatLng latLng, int level){
        if (latLng!=null){
            cameraPosition = new CameraPosition.Builder().target(latLng).zoom(level).build();
        }else{
            cameraPosition = new CameraPosition.Builder().zoom(level).build();
        }
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
