/*
 * Shows one patrol record on the map. init reads a patrol id from the intent and sends two
 * requests, one for the track and one for the disease points. Both answers come back through
 * onSuccessResponse, keyed by the request id in msg.what. The track becomes one red polyline
 * centred on its middle point. Disease points become markers, and the camera is fitted around
 * them. The first location fix also drops two markers at the device position.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.PatrolGjBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *巡查轨迹
 */
public class PatrolGjActivity extends BaseMapActivity {
    /**
     * Holds the last track response; onSuccessResponse empties and refills it before each redraw.
     */
    private List<PatrolGjBean> patrolGjBeans = new ArrayList<>();
    private List<List<Polyline>> polyLines = new ArrayList<>();
    private List<Polyline> polyliness =new ArrayList<>();
    private List<Marker> markerList =new ArrayList<>();
    private LatLng latlng;
    private MarkerOptions markerOption;
    private Marker marker;
    /**
     * Is "0" until the first location fix has been marked and then "1", so later fixes add no new
     * markers.
     */
    private String type ="0";
    private ApiRequest apiRequest;
    private float mZoom;
    LoadingLayout loadingLayout;

    @Override
    public void init() {
        super.init();
        // The request helper is registered with the activity so that its answers reach
        // onSuccessResponse.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this,mContext));
        loadingLayout.setStatus(0);
        // Without a non-empty "patroldId" extra no request is sent and the map shows only the
        // device position.
        if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("patroldId"))){
            String patrolId=getIntent().getStringExtra("patroldId");
            apiRequest.getTrajectoryByPatrolRecordId(patrolId,R.id.get_patrol_gj);
            apiRequest.getDiseaseByPatrolRecordId(patrolId,R.id.get_patrol_gj_disease);
        }
        getPermission();
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
        // On the first fix this adds a red default marker and, through addMarkersToMap, a second
        // marker with the app icon at the same point.
        if(type.equals("0")) {
            latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory
                    .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            addMarkersToMap();
        }
    }

    //在更改当前位置后，重绘图标
    private void addMarkersToMap() {
        if(latlng!=null){
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker))
                    .position(latlng)
                    .draggable(true);
            marker=aMap.addMarker(markerOption);
            type="1";
        }
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("巡查轨迹")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    //巡查轨迹
    private void drawTpYsLine(List<PatrolGjBean> patrolGjBeans) {
        polyLines.clear();
        polyliness.clear();
        // A null or empty track draws nothing and leaves the camera where it was.
        if(patrolGjBeans==null|| patrolGjBeans.isEmpty()){
            return;
        }else{
            List<LatLng> linepoints = new ArrayList<>();
            for(int j=0;j<patrolGjBeans.size();j++){
                // getGdy goes in as latitude and getGdx as longitude; a value that is not numeric
                // makes parseDouble throw NumberFormatException.
                LatLng latLng1=new LatLng(Double.parseDouble(patrolGjBeans.get(j).getGdy()),Double.parseDouble(patrolGjBeans.get(j).getGdx()));
                linepoints.add(latLng1);
            }
            Polyline polyline1= aMap.addPolyline(new PolylineOptions().addAll(linepoints)
                    .width(20).color(Color.parseColor("#FF423D")));
            polyliness.add(polyline1);
            // The camera centres on the point at index size/2, at zoom 14. For example, 5 points
            // centre on index 2 and 4 points centre on index 2 as well.
            LatLng latLng_first=new LatLng(Double.parseDouble(patrolGjBeans.get(patrolGjBeans.size()/2).getGdy()),Double.parseDouble(patrolGjBeans.get(patrolGjBeans.size()/2).getGdx()));
            updateMap(latLng_first,14);
        }
    }
    /**
     * One marker is centred at zoom 12. Otherwise the camera fits the bounds of all markers with
     * 200 px padding and stores the resulting zoom in mZoom.
     */
    public void zoomToSpan() {
        if (markerList.size()==1){
            updateMap(markerList.get(0).getPosition(),12);
        }
        else{
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (Marker marker : markerList){
                builder=builder.include(marker.getPosition());
            }
            LatLngBounds bounds = builder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            mZoom=aMap.getCameraPosition().zoom;
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        //返回数据
        BaseResult result = (BaseResult) msg.obj;
        // msg.what carries the R.id value passed with each request in init, and it picks which
        // handler runs.
        switch (msg.what){
            //轨迹
            case R.id.get_patrol_gj:
                patrolGjBeans.clear();
                patrolGjBeans.addAll((List<PatrolGjBean>)result.getData());
                drawTpYsLine(patrolGjBeans);
                break;
            case R.id.get_patrol_gj_disease:
                List<PatrolDiseaseMidBean> mList = (List<PatrolDiseaseMidBean>)result.getData();
                // The size check means an empty disease list never reaches the bounds fitting in
                // addDiseaseMarker.
                if(mList.size()>0){
                    addDiseaseMarker(mList);
                }
                break;
        }
    }

    /*
    *增加病害位置点
     */
    public void addDiseaseMarker(List<PatrolDiseaseMidBean> mList){
        List<Marker> list=new ArrayList<>();
        for (int i = 0; i <mList.size() ; i++) {
            Double gdx=Double.parseDouble(mList.get(i).gdx);
            Double gdy=Double.parseDouble(mList.get(i).gdy);
            // Uses the same order as the track, with gdy as latitude and gdx as longitude.
            LatLng latLng = new LatLng(gdy,gdx);
            Marker marker_line= aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromView(getMyView())));
            list.add(marker_line);
        }
        // The camera is fitted to the disease markers only, not to the track. Because this
        // response may arrive after the track one, it can replace the view set by drawTpYsLine.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Marker marker : list){
            builder=builder.include(marker.getPosition());
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        mZoom=aMap.getCameraPosition().zoom;
    }

    /**
     * A fresh view is inflated for each marker, because fromView turns the view into the marker's
     * bitmap.
     */
    protected View getMyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.road_layout_disease, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared OPEN_PATROL_GJ flag as the screen closes, then removes everything
        // drawn on the map.
        Constants.OPEN_PATROL_GJ="";
        aMap.clear();
        //清除map缓存
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void afterReLoginAction(List<Integer> reqIdList) {

    }
}
