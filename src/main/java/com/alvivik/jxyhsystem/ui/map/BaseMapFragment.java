/*
 * Base fragment that puts an AMap MapView from fragment_map_view under a ClusterManager of MyItem
 * markers. init registers the map-loaded hook, routes camera-change and marker-click events to the
 * cluster manager, hides the scale and zoom controls and starts at zoom 8. Clicking a cluster
 * zooms one level in, centred on that cluster, through updateMap, then calls handleClickCluster.
 * Subclasses override onMapLoadCallBack and handleClickCluster to add their own behaviour.
 */
package com.alvivik.jxyhsystem.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.ui.map.clusterutil.MyItem;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.Cluster;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.ClusterManager;

import java.util.List;

import butterknife.BindView;

public class BaseMapFragment extends BaseJxyhFragment {
    /**
     * Set by BaseMapFragment_ViewBinding from the fragment's view; init reads it, so binding must
     * run before init.
     */
    @BindView(R.id.map_view_gd)
    protected MapView mapView;
    protected AMap aMap;
    protected ClusterManager<MyItem> mClusterManager;
    protected CameraPosition cameraPosition;
    @Override
    public void init() {
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                onMapLoadCallBack();
            }
        });
        // Takes the host activity as its context, so init has to run while the fragment is
        // attached.
        mClusterManager = new ClusterManager<>(getActivity(),aMap);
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
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> myItemCluster) {
                // The zoom is cut to an int before one is added: from zoom 8.6 the camera animates
                // to level 9, centred on the cluster.
                int cuuren_zoom = (int) aMap.getCameraPosition().zoom;
                updateMap(myItemCluster.getPosition(),cuuren_zoom+1);
                handleClickCluster();
                return false;
            }
        });
        aMap.moveCamera(CameraUpdateFactory.zoomTo(8));

    }
    protected void onMapLoadCallBack(){}
    protected void handleClickCluster() {

    }
    /**
     * With a null latLng only the zoom is set; otherwise the camera is centred on latLng at that
     * level. The new position is kept in cameraPosition.
     */
    protected void updateMap(LatLng latLng, int level){
        if (latLng!=null){
            cameraPosition = new CameraPosition.Builder().target(latLng).zoom(level).build();
        }else{
            cameraPosition = new CameraPosition.Builder().zoom(level).build();
        }
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    protected void afterReLoginAction(List<Integer> afterReloginApi) {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_map_view;
    }

    @Override
    public void onDestroyView() {
        // Guarded because mapView may not be bound; the map is destroyed before the fragment's own
        // view teardown.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleStatus(boolean isUserVisible) {

    }
}
