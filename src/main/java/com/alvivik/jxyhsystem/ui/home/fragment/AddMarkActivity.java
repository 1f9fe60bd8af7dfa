/*
 * Shows one point on an AMap map with a custom info window describing it. init reads a latitude, a
 * longitude, a numeric type and a serialized row object from the launching Intent, and the row's
 * class sets the toolbar title. It then builds the info view, adds a single marker and opens that
 * marker's window. The type value alone picks both the marker icon and which stored row fills the
 * window, so it must match the row passed in. A missing or zero coordinate closes the screen at
 * once.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.BridgeListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearMaintainBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearPatrolRecordListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearTunnelBean;
import com.alvivik.jxyhsystem.ui.map.clusterutil.BaseMapNoLocaionActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.List;

import butterknife.BindView;

public class AddMarkActivity extends BaseMapNoLocaionActivity {
    /**
     * At most one of these four row fields is set per launch, chosen by the runtime class of the
     * DATA extra; the others stay null.
     */
    private BridgeListBean.RowsBean bridgeListBean;
    private NearPatrolRecordListBean.RowsBean rowsBean;
    private NearMaintainBean.RowsBean nearMaintainBean;
    private NearTunnelBean.RowsBean nearTunnelBean;
    private Marker marker = null;
    private LatLng latlng;
    /**
     * Zero doubles as "not supplied": init treats a zero in either coordinate as no location and
     * finishes.
     */
    private double lat=0.0,lon=0.0;
    /**
     * Drives both icon and popup content: 0 bridge, 1 tunnel, 2 patrol record, 3 maintenance, as
     * read by setPopData; stays 0 when the extra is absent.
     */
    private int type=0;
    private MarkerOptions markerOption;
    private View infoView;
    private TextView textDate, textYhz,textTender,text4,text5,text6;
    private ImageView imageGj;
    private BaseActivity.TitleBuilder titleBuilder;
    /**
     * Intent extra keys read in init.
     */
    private static final String TYPE = "type";
    private static final String MARK_LAT = "lat";
    private static final String MARK_LONG = "lon";
    private static final String DATA = "data";
    @BindView(R.id.patrolMapLoading)
    LoadingLayout loadingLayout;

    @Override
    public void init() {
        super.init();
        // Set to success straight away, since nothing in this screen loads asynchronously; it only
        // draws what the Intent carries.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (getIntent().hasExtra(MARK_LAT)){
            lat=getIntent().getDoubleExtra(MARK_LAT,0);
        }
        if (getIntent().hasExtra(MARK_LONG)){
            lon=getIntent().getDoubleExtra(MARK_LONG,0);
        }
        if (getIntent().hasExtra(TYPE)){
            type=getIntent().getIntExtra(TYPE,0);
        }
        // The title follows the row's class, independently of the type extra; a payload of any
        // other class leaves every row null and the title unset.
        if (getIntent().hasExtra(DATA)){
            Serializable serializable = getIntent().getSerializableExtra(DATA);
            if (serializable instanceof NearPatrolRecordListBean.RowsBean){
                rowsBean=(NearPatrolRecordListBean.RowsBean)serializable;
                setTitleName("巡查作业");
            }else if (serializable instanceof BridgeListBean.RowsBean){
                bridgeListBean= (BridgeListBean.RowsBean) serializable;
                setTitleName("桥梁");
            }else if (serializable instanceof NearMaintainBean.RowsBean){
                nearMaintainBean=(NearMaintainBean.RowsBean)serializable;
                setTitleName("维修作业");
            }else if (serializable instanceof NearTunnelBean.RowsBean){
                nearTunnelBean=(NearTunnelBean.RowsBean)serializable;
                setTitleName("隧道");
            }
        }

        // Example: lat 30.5 with lon absent leaves lon at 0.0, so the else branch finishes the
        // activity without drawing anything; a point lying exactly on the equator or prime
        // meridian is rejected the same way.
        if (lat!=0&&lon!=0){
            latlng=new LatLng(lat,lon);
            // initInfoView runs first so the popup is filled before it is shown; addMarkersToMap
            // must precede showInfoWindow because it is what assigns marker.
            initInfoView();
            addMarkersToMap();// 往地图上添加marker
            // The adapter returns the same prebuilt view for any marker, making it the entire
            // window, so getInfoContents can return null.
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker arg0) {
                    return infoView;
                }
                @Override
                public View getInfoContents(Marker arg0) {
                    return null;
                }
            });
            marker.showInfoWindow();
            // Centres on the point at zoom 15, with no tilt and a 30-degree bearing, moved without
            // animation.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(lat, lon), 15, 0, 30));
            aMap.moveCamera(cameraUpdate);
        }else {
            finish();
        }
    }

    @Override
    protected void initToolbar() {
        // Only created here; setTitleName configures it later, so the title calls in init depend
        // on this having run first.
        titleBuilder = new BaseActivity.TitleBuilder(mContext);
    }

    /**
     * Shows the toolbar with back and right actions and the given title; init calls it once the
     * row class is known.
     */
    public void setTitleName(String title) {
        titleBuilder.setShowToolbar(true)
                .setShowBackEnable()
                .setTitle(title)
                .setShowRightAction(true).build();
    }

    /**
     * These base-class callbacks are left empty, so cancel, finish, token expiry and relogin
     * trigger nothing on this screen.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onInvalidToken() {

    }

    @Override
    protected void afterReLoginAction(List<Integer> requestCodes) {

    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        // The guard keeps a null position out of MarkerOptions; init sets latlng just before
        // calling this.
        if (latlng!=null) {
            int image =getMarkImage();
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(image))
                    .position(latlng).draggable(false);
            marker = aMap.addMarker(markerOption);
        }
    }
    private int getMarkImage(){
        // Example: type 2 gives ic_amap_marker; type 3 or any other value falls through to
        // ic_item_check.
        switch (type){
            case 0:
                return  R.mipmap.ic_amap_marker_2;
            case 1:
                return  R.mipmap.ic_amap_marker_3;
            case 2:
                return  R.mipmap.ic_amap_marker;
        }
        return R.mipmap.ic_item_check;
    }
    /**
     * 初始化popview
     */
    private void initInfoView() {
        // Inflated with a null parent because the map, not a view tree, hosts it; the six text
        // views are cached for setPopData.
        infoView = LayoutInflater.from(this).inflate(R.layout.layout_amap_pop_new, null);
        textTender = infoView.findViewById(R.id.text_map_road);
        textYhz = infoView.findViewById(R.id.text_map_yhz);
        textDate = infoView.findViewById(R.id.text_map_date);
        text4 = infoView.findViewById(R.id.text4);
        text5 = infoView.findViewById(R.id.text5);
        text6 = infoView.findViewById(R.id.text6);
        setPopData();
    }
    private void setPopData(){
        // Precondition: the row field for the given type must have been set in init, because each
        // case dereferences it directly. Case 3 fills all six lines, case 2 hides the last two,
        // and cases 0 and 1 hide text6.
        switch (type){
            case 0:
                textTender.setText("桥梁名称："+isNull(bridgeListBean.getBridgeName()));
                textYhz.setText("营养单位："+isNull(bridgeListBean.getYhzDeptName()));
                textDate.setText("上次检查时间："+isNull(bridgeListBean.getLastCheckTime()));
                text4.setText("桩号："+isNull(bridgeListBean.getBridgePileNo()));
                text5.setText("路线名称："+isNull(bridgeListBean.getRoadName()));
                text6.setVisibility(View.GONE);
                break;
            case 1:
                textTender.setText("隧道名称："+isNull(nearTunnelBean.getTunnelName()));
                textYhz.setText("营养单位："+isNull(nearTunnelBean.getYhzDeptName()));
                textDate.setText("上次检查时间："+isNull(nearTunnelBean.getLastCheckTime()));
                text4.setText("桩号："+isNull(nearTunnelBean.getTunnelPileNo()));
                text5.setText("路线名称："+isNull(nearTunnelBean.getRoadName()));
                text6.setVisibility(View.GONE);
                break;
            case 2:
                textTender.setText("巡查路段："+isNull(rowsBean.getRoadName()));
                textYhz.setText("巡查人员："+isNull(rowsBean.getUsersNames()));
                textDate.setText("巡查开始时间："+isNull(rowsBean.getStartTime()));
                // Appending an empty string turns the disease count into text before the empty
                // check.
                text4.setText("巡查病害数："+isNull(rowsBean.getDiseaseNum()+""));
                text5.setVisibility(View.GONE);
                text6.setVisibility(View.GONE);
                break;
            case 3:
                textTender.setText("维修开始时间："+isNull(nearMaintainBean.getRepairStartTime()));
                // Joins part, category and type, putting "-" before category and type and skipping
                // empty pieces. Example: part A, category null, type C gives A-C; an empty part
                // with category B gives -B.
                textYhz.setText("维修病害："+
                        (nearMaintainBean.getDiseasePartName() == null || "".equals(nearMaintainBean.getDiseasePartName())?"":nearMaintainBean.getDiseasePartName())+
                        (nearMaintainBean.getDiseaseCategoryName() == null || "".equals(nearMaintainBean.getDiseaseCategoryName())?"":"-"+nearMaintainBean.getDiseaseCategoryName())+
                        (nearMaintainBean.getDiseaseTypeName() == null || "".equals(nearMaintainBean.getDiseaseTypeName())?"":"-"+nearMaintainBean.getDiseaseTypeName()));
                textDate.setText("维修人员："+isNull(nearMaintainBean.getRepairUserName()));
                text4.setText("所在路段："+isNull(nearMaintainBean.getRoadName()));
                text5.setText("管养单位："+isNull(nearMaintainBean.getYhzDeptName()));
                text6.setText("施工单位："+isNull(nearMaintainBean.getSgName()));
                break;
                default:
                    break;
        }

    }
    /**
     * Maps null or empty to an empty string so labels never show "null"; any other text passes
     * through unchanged.
     */
    public String isNull(String content){
        return TextUtils.isEmpty(content)?"":content;
    }
}
