/*
 * Base activity that hosts an AMap MapView and attaches a ClusterManager of MyItem markers to it,
 * for subclasses to fill. initMapInstanceState hands the saved state to the MapView. After that,
 * init takes the map, routes camera-change and marker-click events to the cluster manager, hides
 * the scale and zoom controls and sets the starting zoom to 8. Subclasses react to the map
 * finishing loading through onMapLoadCallBack and move the camera with updateMap, which also
 * records the new position in cameraPosition.
 */
package com.alvivik.jxyhsystem.ui.map;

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
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.ui.map.clusterutil.MyItem;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.Cluster;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.ClusterManager;

import java.util.List;

import butterknife.BindView;

public abstract class BaseMapActivity extends BaseJxyhLocationActivity implements AMap.CancelableCallback{
    protected AMap aMap;
    /**
     * Its enable flag is switched on when the map has loaded; this class never passes it to aMap.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    protected CameraPosition cameraPosition;
    /**
     * Filled by BaseMapActivity_ViewBinding and null until that runs, so both initMapInstanceState
     * and init depend on the binding having happened first.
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
        // The MapView has its own lifecycle, so the activity's creation and saved state are
        // forwarded to it here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        aMap = mapView.getMap();
        mClusterManager = new ClusterManager<MyItem>(this,aMap);
        // One manager object receives both camera-change and marker-click events from the map.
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
        // Only the zoom is set, so the map keeps whatever centre it already has.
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
     * With a null latLng the position carries only the zoom, so updateMap(null, 12) builds a
     * position with zoom 12 and no target. No callback is passed to animateCamera, even though
     * this class implements CancelableCallback.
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
