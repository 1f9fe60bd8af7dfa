/*
 * Home screen built on a map. It fetches patrol, repair and disease records using the current
 * filter fields and draws them as clustered markers. Tapping a marker fills one of four reusable
 * info windows. A five-row summary counts the records by type, and a bottom-sheet grid of app
 * modules shows badge counts. Every server reply comes back through onResponse or onErrorResponse,
 * keyed by the request id passed to apiRequest. EventBus events change the filters or trigger
 * refreshes. A 4-second timer holds back onResume refreshes until the requests sent by init have
 * had time to finish.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.adapter.HomeAppAdapter;
import com.alvivik.jxyhsystem.ui.home.adapter.HomePatrolAdapter;
import com.alvivik.jxyhsystem.ui.home.bean.HomeAppBean;
import com.alvivik.jxyhsystem.ui.home.bean.HomePatrolBean;
import com.alvivik.jxyhsystem.ui.home.bean.HomeTypeBean;
import com.alvivik.jxyhsystem.ui.home.bean.ModuleInfoRelationshipBean;
import com.alvivik.jxyhsystem.ui.home.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.bean.QueryBean;
import com.alvivik.jxyhsystem.ui.home.bean.VersionBean;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.HomeDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.HomeRepairActivity;
import com.alvivik.jxyhsystem.ui.home.message.MessageActivity;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolGjActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseWorkBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRoadBean;
import com.alvivik.jxyhsystem.ui.map.BaseMapFragment;
import com.alvivik.jxyhsystem.ui.map.clusterutil.MyItem;
import com.alvivik.jxyhsystem.ui.map.clusterutil.clustering.ClusterManager;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomVersionDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields without initializers are read from init onward (optionSgRoad, superPatrolView,
 * rlBootSheet, relFab, superRecyclerView), so they must already be bound before init runs.
 */
public class HomeFragment extends BaseMapFragment {
    TextView textCurrentLocation;
    TextView textCurrentPile;
    TextView textCurrentBtn;

    RelativeLayout relFab;

    /**
     * Created in initBottom from rlBootSheet. Touching relFab sets this to the collapsed state.
     */
    private BottomSheetBehavior behavior;
    RelativeLayout rlBootSheet;
    SuperRecyclerView superRecyclerView;
    private HomeAppAdapter homeAppAdapter;
    /**
     * Backing list of homeAppAdapter. get_home_menu replaces it, and get_home_count and
     * get_myagent_msgcount write badge counts into its entries. The grid click handler reads it at
     * adapter position minus one.
     */
    private List<HomeAppBean> homeAppBeans = new ArrayList<>();
    private HomePatrolAdapter homePatrolAdapter;
    /**
     * Holds exactly five rows with types "1" to "5", created in initPatrol. Their counts are reset
     * and recounted on every get_home_map_info response.
     */
    private List<HomeTypeBean> homePatrolBeans = new ArrayList<>();
    /**
     * The last fetched map records. addMapInfo receives this same list object, so the cluster
     * click listener always searches the current contents after the next fetch refills it.
     */
    private List<HomePatrolBean> homeMapBeans = new ArrayList<>();

    OptionLayout optionSgRoad;
    ImageView ivSgRoadShow, ivSgRoadDelete;
    /**
     * Kept parallel to roadStrList: index pos in the picker dialog maps to roadBeanList.get(pos).
     * roadStrList is only filled when the road list arrives, and a non-empty roadStrList makes
     * later taps skip the fetch.
     */
    private List<PatrolRoadBean> roadBeanList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();
    private String type = "1";//巡查类型
    /**
     * The filter fields below are sent to getHomePatrolList only when non-empty. The empty-string
     * defaults therefore mean "no filter".
     */
    private String startTime = "";
    private String endTime = "";
    private String roadId = "";//路线id
    private String yhsDeptId="";
    private String yhzDeptId="";
    private String zxDeptId="";
    /**
     * Not a map filter. It is sent together with the current location when requesting the pile
     * number for the selected road.
     */
    private String roadLineCode="";

    Button btRequest;
    CardView cardViewPatrol;
    SuperRecyclerView superPatrolView;

    AVLoadingIndicatorView homeLoading;
    TextView tvMsgUnread;//消息未读数

    private ApiRequest apiRequest;


    /**
     * Each of the four info-window views is inflated once and reused for every marker.
     * getInfoWindow picks one by posItem.getIsShow(): 0 patrol, 1 repair, 2 bridge, 3 disease.
     */
    private View infoView, infoView2, infoView3, infoView4;
    private TextView textTender, textYhz, textDate, textRoad, textContent, textZh, textPrice, textTenderBridge,
            textYhzBridge, textDateBridge,textDiseaseName, textDiseasePileNo, textDiseasePos;
    private ImageView imageGj, imageRepair, imageDiseaseAnalysis;
    /**
     * The cluster item tapped last. It is set in the cluster click listener before the info window
     * is requested, and the info-window buttons read its id and kind.
     */
    private MyItem posItem;
    /**
     * Rebuilt from scratch on each addMapInfo call. items feeds the cluster manager, and
     * markerList holds the markers added straight to aMap.
     */
    private List<MyItem> items = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    /**
     * All three flags stay false until MyTimeCount finishes. Before that, onResume does not repeat
     * the menu, unread and map requests that init already sent.
     */
    private boolean isGetMapFirst = false;
    private boolean isGetMsgCount = false;
    private boolean isGetMenuCount = false;
    private MyTimeCount timeCount;
    /**
     * Alternates between 11 and 12 on every draw that has items, and is passed to updateMap with
     * the first item's position.
     */
    private int change = 11;
    /**
     * Marker override for the next draw only. "3" draws every record as a disease marker, "4"
     * draws every record as a repair marker, and "" picks the marker by each record's own type.
     */
    private String getPatrolType="";


    @Override
    public void initMapInstanceState(Bundle savedInstanceState) {
        super.initMapInstanceState(savedInstanceState);
        // The map view receives the saved state after the base class has handled it, matching the
        // map SDK lifecycle.
        mapView.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        super.init();
        // Responses for every call on apiRequest arrive in onResponse or onErrorResponse with
        // msg.what equal to the id passed here, so this assignment must come before any request.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(HomeFragment.this, getActivity()));
        // A successful menu response also fires the two badge-count requests, so counts are only
        // filled in once menu entries exist to hold them.
        apiRequest.getHomeMenu("0", R.id.get_home_menu);
        // This placeholder text doubles as the "no road selected" marker: onSelectItem and the
        // pile-number button compare against it, and the delete button restores it.
        optionSgRoad.setEditText("路段");

        // The info views must exist before any map response arrives, because the cluster click
        // listener writes into their text fields.
        initInfoView();
        initInfoView2();
        initInfoView3();
        initInfoView4();
        // initBottom and initPatrol create homeAppAdapter and homePatrolAdapter. Both must exist
        // before the menu and map responses call notifyDataSetChanged on them.
        initBottom();
        initPatrol();
        getMapInfo();
        apiRequest.getMsgUnread(R.id.get_msg_unread);
        apiRequest.getVersion("2", R.id.get_version);

        // Runs for 4000 ms with a 1000 ms tick. Only onFinish has an effect.
        timeCount = new MyTimeCount(4000, 1000);
        timeCount.start();
    }
    /**
     * One-shot countdown whose only job is to switch on the onResume refresh flags.
     */
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // From here on, every onResume refreshes the unread count and menu badges and may
            // refetch the map.
            isGetMapFirst = true;
            isGetMsgCount = true;
            isGetMenuCount = true;
            // Drops the timer reference so the finished timer is not kept.
            timeCount.cancel();
            timeCount = null;

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each refresh below is skipped while the device reports no network connection.
        if (isGetMsgCount) {
            if (AppUtil.isNetworkConnected(getActivity())) {
                apiRequest.getMsgUnread(R.id.get_msg_unread);
            }
        }
        if (isGetMenuCount) {
            if (AppUtil.isNetworkConnected(getActivity())) {
                apiRequest.getHomeMenuCnt(R.id.get_home_count);
            }
        }
        if (isGetMapFirst) {
            if (AppUtil.isNetworkConnected(getActivity())) {
                // type returns to "1" whenever the map flag is set and the network is up, even if
                // the refetch is skipped. The map is refetched only while HOME_MAP_UPDATE is
                // empty: the update_home_map event sets it to "0" to keep filtered results, and
                // opening a grid module clears it again.
                type="1";
                if(Constants.HOME_MAP_UPDATE.equals("")){
                    getMapInfo();
                }

            }
        }
    }

    /**
     * Clears every overlay, marker and cluster item, then turns each record into a cluster item
     * plus a map marker. Records that lack either coordinate are skipped. Finally it installs the
     * click and info-window handlers and moves the camera.
     */
    private void addMapInfo(final List<HomePatrolBean> homePatrolBeans) {
        // aMap.clear removes every marker from the previous fetch, so the map never shows old and
        // new records together.
        aMap.clear();
        mClusterManager.clearItems();
        markerList.clear();
        items.clear();
        for (int i = 0; i < homePatrolBeans.size(); i++) {
            HomePatrolBean pBean = homePatrolBeans.get(i);
            // gdy is used as latitude and gdx as longitude. Both are parsed with
            // Double.parseDouble, so non-numeric text throws NumberFormatException.
            if (pBean.getGdx() != null && pBean.getGdy() != null) {
                LatLng latLng = new LatLng(Double.parseDouble(homePatrolBeans.get(i).getGdy()),
                        Double.parseDouble(homePatrolBeans.get(i).getGdx()));
              // The id stored in each item decides how a click finds its record. Disease (kind 3)
              // and repair (kind 1) items use getId, while patrol (kind 0) and bridge (kind 2)
              // items use getPatrolId.
              if (getPatrolType.equals("3")) {
                    MyItem myItem = new MyItem(latLng, String.valueOf(pBean.getId()), R.mipmap.ic_amap_marker_5, 3);
                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_5)));
                    items.add(myItem);
                    markerList.add(marker);
                } else if (getPatrolType.equals("4")) {
                    MyItem myItem = new MyItem(latLng, String.valueOf(pBean.getId()), R.mipmap.ic_amap_marker_4_new, 1);
                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_4_new)));
                    items.add(myItem);
                    markerList.add(marker);
                } else {
                  // Without an override, type "1" becomes a patrol marker and "3" or "4" a
                  // bridge-kind marker with its own icon. "5" becomes a repair marker keyed by
                  // getId. Type "2" and any other value draw nothing, although onResponse still
                  // counts them.
                  switch (pBean.getType()) {
                      case "1":
                          MyItem myItem1 = new MyItem(latLng, String.valueOf(pBean.getPatrolId()), R.mipmap.ic_amap_marker_1, 0);
                          Marker marker1 = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                                  .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_1)));
                          items.add(myItem1);
                          markerList.add(marker1);
                          break;
                      case "2":

                          break;
                      case "3":
                          MyItem myItem3 = new MyItem(latLng, String.valueOf(pBean.getPatrolId()), R.mipmap.ic_amap_marker_2, 2);
                          Marker marker3 = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                                  .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_2)));
                          items.add(myItem3);
                          markerList.add(marker3);
                          break;
                      case "4":
                          //桥梁
                          MyItem myItem4 = new MyItem(latLng, String.valueOf(pBean.getPatrolId()), R.mipmap.ic_amap_marker_3, 2);
                          Marker marker4 = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                                  .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_3)));
                          items.add(myItem4);
                          markerList.add(marker4);
                          break;
                      case "5":
                          MyItem myItem5 = new MyItem(latLng, String.valueOf(pBean.getId()), R.mipmap.ic_amap_marker_4_new, 1);
                          Marker marker5 = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                                  .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker_4_new)));
                          items.add(myItem5);
                          markerList.add(marker5);

                          break;
                  }
              }
            }
        }
        // The marker override applies to this one draw only. Each fetch sets it again from the
        // query type.
        getPatrolType="";

        // Items are handed to the cluster manager only after the loop, so the cluster manager
        // receives this fetch's complete set in one call.
        mClusterManager.addItems(items);
        // A new listener replaces the old one on each draw. It captures the list argument, which
        // is the same object as homeMapBeans.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                posItem = item;
                // A linear scan over the records. For kinds 0 and 2 it stops at the first matching
                // record. For kinds 1 and 3 it keeps scanning, so when two records share an id,
                // the later one's text is what is shown.
                for (HomePatrolBean pBean : homePatrolBeans) {
                    if(posItem.getIsShow()==3){
                        //病害
                        if (String.valueOf(pBean.getId()).equals(posItem.getId())) {
                            // Pile text is "start~end" when both ends exist, only the start when
                            // the end is null, and just the label when the start is null.
                            if(pBean.getStartPileNo()!=null){
                                if(pBean.getEndPileNo()!=null){
                                    textDiseasePileNo.setText("桩号：" + pBean.getStartPileNo()+"~"+pBean.getEndPileNo());
                                }else{
                                    textDiseasePileNo.setText("桩号：" + pBean.getStartPileNo());
                                }
                            }else{
                                textDiseasePileNo.setText("桩号：");
                            }

                            // The name is chosen by priority: a positive patrol record id gives
                            // the road name, or the tender name if the road name is empty; a
                            // positive bridge id gives the bridge name; a positive tunnel id gives
                            // the tunnel name. When none apply, the field keeps the text from the
                            // previous click.
                            if (pBean.getPatrolRecordId() != null && pBean.getPatrolRecordId() > 0) {
                                if(TextUtils.isEmpty(pBean.getRoadName())){
                                    textDiseaseName.setText("路段：" + (TextUtils.isEmpty(pBean.getTenderName() ) ? "" : pBean.getTenderName() ));
                                }else {
                                    textDiseaseName.setText("路段：" + pBean.getRoadName());
                                }

                            } else if (pBean.getBridgeId() != null && pBean.getBridgeId() > 0) {
                                textDiseaseName.setText("桥梁：" + (TextUtils.isEmpty(pBean.getBridgeName()) ? "" : pBean.getBridgeName()));

                            }
                            else if (pBean.getTunnelId() != null && pBean.getTunnelId() > 0) {

                                textDiseaseName.setText("隧道：" + (TextUtils.isEmpty(pBean.getTunnelName()) ? "" : pBean.getTunnelName()));
                            }
                            // Null parts are dropped along with their dash. For example, part "A",
                            // category null and type "C" produce "A-C".
                            textDiseasePos.setText("病害：" + (pBean.getDiseasePartName() == null ? "" : pBean.getDiseasePartName())
                                    + (pBean.getDiseaseCategoryName() == null ? "" : "-" + pBean.getDiseaseCategoryName()) +
                                    (pBean.getDiseaseTypeName() == null ? "" : "-" + pBean.getDiseaseTypeName()));
                        }
                    }
                    else {
                    if (posItem.getIsShow() == 1) {
                        //修
                        if (String.valueOf(pBean.getId()).equals(posItem.getId())) {
                            // An empty tender name falls back to getRailWay, which is concatenated
                            // as is, so a null shows as the text "null".
                            if(TextUtils.isEmpty(pBean.getTenderName())){
                                textRoad.setText("路段：" + (pBean.getRailWay() ));
                            }else {
                                textRoad.setText("路段：" + (pBean.getTenderName() ));
                            }
                            if(pBean.getStartPileNo()!=null){
                                if(pBean.getEndPileNo()!=null){
                                    textZh.setText("桩号：" + pBean.getStartPileNo()+"~"+pBean.getEndPileNo());
                                }else{
                                    textZh.setText("桩号：" + pBean.getStartPileNo());
                                }
                            }else {
                                textZh.setText("桩号：");
                            }

                            textContent.setText("内容：" + (pBean.getDiseasePartName() == null ? "" : pBean.getDiseasePartName())
                                    + (pBean.getDiseaseCategoryName() == null ? "" : "-" + pBean.getDiseaseCategoryName())+
                                    (pBean.getDiseaseTypeName() == null ? "" : "-" + pBean.getDiseaseTypeName()));
                            // An empty total is shown as "0.0".
                            textPrice.setText("费用：¥" + (TextUtils.isEmpty(pBean.getCalculateTotal()) ? "0.0" : pBean.getCalculateTotal()));
                        }

                    } else if (posItem.getIsShow() == 2) {
                        //桥梁巡查
                        if (String.valueOf(pBean.getPatrolId()).equals(posItem.getId())) {
                            textTenderBridge.setText(pBean.getRailWay());
                            textYhzBridge.setText(pBean.getYhzDeptName());
                            textDateBridge.setText(pBean.getStartTime());
                            break;
                        }
                    } else {
                        if (String.valueOf(pBean.getPatrolId()).equals(posItem.getId())) {
                            textTender.setText(pBean.getRailWay());
                            textYhz.setText(pBean.getYhzDeptName());
                            textDate.setText(pBean.getStartTime());
                            break;
                        }
                    }
                }
                }
                return false;
            }
        });
        // The same four views are returned on every call, so a window shows whatever the most
        // recent cluster click wrote into it. With no click yet, posItem is null and no custom
        // window is returned.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (posItem == null) return null;
                if (posItem.getIsShow() == 0) return infoView;
                else if (posItem.getIsShow() == 1) return infoView2;
                else if (posItem.getIsShow() == 2) return infoView3;
                else if (posItem.getIsShow() == 3) return infoView4;
                else return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // A non-empty draw centers on the first item and flips change, so successive draws pass
        // 12, 11, 12 and so on to updateMap. An empty result falls back to initLocation.
        if (items.size() > 0) {
            if (change == 11) {
                change = 12;
                updateMap(items.get(0).getPosition(), change);
            } else {
                change = 11;
                updateMap(items.get(0).getPosition(), change);
            }
        } else {
            initLocation();
        }
    }

    /**
     * Patrol window. Its button acts only for kind 0 items: it sets OPEN_PATROL_GJ to "0" and
     * passes the patrol id under the extra key "patroldId" exactly as spelled.
     */
    private void initInfoView() {
        infoView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_amap_pop, null);
        textTender = (TextView) infoView.findViewById(R.id.text_map_road);
        textYhz = (TextView) infoView.findViewById(R.id.text_map_yhz);
        textDate = (TextView) infoView.findViewById(R.id.text_map_date);
        imageGj = (ImageView) infoView.findViewById(R.id.image_patrol_gj);
        imageGj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posItem.getIsShow() == 0) {
                    Constants.OPEN_PATROL_GJ = "0";
                    Intent intent = new Intent(getActivity(), PatrolGjActivity.class);
                    intent.putExtra("patroldId", posItem.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Repair window. Its button opens HomeRepairActivity with the tapped item's id, which for
     * repair markers is the record's getId.
     */
    private void initInfoView2() {
        infoView2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_amap_pop_repair, null);
        textRoad = (TextView) infoView2.findViewById(R.id.text_map_road);
        textZh = (TextView) infoView2.findViewById(R.id.text_map_zh);
        textContent = (TextView) infoView2.findViewById(R.id.text_map_content);
        textPrice = (TextView) infoView2.findViewById(R.id.text_map_price);
        imageRepair = (ImageView) infoView2.findViewById(R.id.image_patrol_gj);
        imageRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeRepairActivity.class);
                intent.putExtra("id", posItem.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Bridge window. It only displays text and has no button handler.
     */
    private void initInfoView3() {
        infoView3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_amap_pop_bridge, null);
        textTenderBridge = (TextView) infoView3.findViewById(R.id.text_map_road);
        textYhzBridge = (TextView) infoView3.findViewById(R.id.text_map_yhz);
        textDateBridge = (TextView) infoView3.findViewById(R.id.text_map_date);
    }

    /**
     * Disease window. Its button opens HomeDiseaseActivity with the record id stored in the tapped
     * item.
     */
    private void initInfoView4() {
        infoView4 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_amap_pop_disease, null);
        textDiseaseName = (TextView) infoView4.findViewById(R.id.text_map_disease_name);
        textDiseasePileNo = (TextView) infoView4.findViewById(R.id.text_map_disease_pileno);
        textDiseasePos = (TextView) infoView4.findViewById(R.id.text_map_disease_pos);
        imageDiseaseAnalysis = (ImageView) infoView4.findViewById(R.id.image_patrol_gj);
        imageDiseaseAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeDiseaseActivity.class);
                intent.putExtra("id", posItem.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the fixed five-row summary list and the road picker. The row types "1" to "5" are
     * the strings that onResponse matches against each record's type.
     */
    private void initPatrol() {
        superPatrolView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superPatrolView.setRefreshEnabled(false);
        superPatrolView.setLoadMoreEnabled(false);

        for (int i = 0; i < 5; i++) {
            HomeTypeBean bean = new HomeTypeBean();
            bean.setType(String.valueOf(i + 1));
            homePatrolBeans.add(bean);
        }
        homePatrolAdapter = new HomePatrolAdapter(getActivity(), homePatrolBeans);
        superPatrolView.setAdapter(homePatrolAdapter);

        optionSgRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the road list, and the get_xc_road response opens the
                // dialog. Later taps reuse the cached names without a request.
                if (roadStrList.size() == 0) {
                    showProgress();
                    apiRequest.getHomeRoadList(R.id.get_xc_road);
                } else {
                    optionSgRoad.selectDialog(getActivity(), roadStrList, "路段");
                }
            }
        });
        optionSgRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int pos, String value) {
                // pos indexes roadBeanList directly, which relies on roadStrList having been built
                // from roadBeanList in the same order.
                roadId = String.valueOf(roadBeanList.get(pos).getId());
                roadLineCode =roadBeanList.get(pos).getRoadLineCode();
                optionSgRoad.setEditText(roadBeanList.get(pos).getPickerViewText());
                // The show and delete icons swap only when the chosen name differs from the
                // placeholder text.
                if (!optionSgRoad.getEditText().equals("路段")) {
                    ivSgRoadShow.setVisibility(View.GONE);
                    ivSgRoadDelete.setVisibility(View.VISIBLE);
                }

                // Refetches with the new roadId while keeping the current type, time and
                // department filters.
                cardViewPatrol.setVisibility(View.VISIBLE);
                getMapInfo();
            }
        });


    }

    /**
     * Builds the query from the filter fields and sends getHomePatrolList. It also derives the
     * marker override: type "2" gives "3" (disease icons), "3" gives "4" (repair icons), and any
     * other type gives "". For example, type "3" makes every record a kind-1 repair marker.
     */
    private void getMapInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        getPatrolType = type.equals("2") ? "3" : (type.equals("3") ? "4" : "");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("starttime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endtime", endTime);
        }
        if (!TextUtils.isEmpty(roadId)) {
            params.put("roadId", roadId);
        }
         if(!TextUtils.isEmpty(yhsDeptId)){
            params.put("yhsDeptId", yhsDeptId);
        }
        if(!TextUtils.isEmpty(yhzDeptId)){
            params.put("yhzDeptId", yhzDeptId);
        }
        if(!TextUtils.isEmpty(zxDeptId)){
            params.put("zxDeptId", zxDeptId);
        }
        // The reply is handled under get_home_map_info in onResponse, which redraws the markers
        // and recounts the summary rows.
        apiRequest.getHomePatrolList(params, R.id.get_home_map_info);
    }

    /**
     * Each message type is checked separately: 6 refetches the map when online, 5 refreshes the
     * agent badge, 2 turns traffic on for value "0" and off otherwise, 3 opens messages, and 4
     * uploads the push device token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.getMsgType() == 6) {
            if (AppUtil.isNetworkConnected(getActivity())) {
                getMapInfo();
            }
        }
        if (event.getMsgType() == 5) {
            apiRequest.getDealtCnt( R.id.get_myagent_msgcount);
        }
        if (event.getMsgType() == 2) {
            if (event.getMsgValue().equals("0"))   aMap.setTrafficEnabled(true);
            else  aMap.setTrafficEnabled(false);

        }
        if(event.getMsgType()==3){
            Intent intent = new Intent(getActivity(),MessageActivity.class);
            startActivity(intent);
        }
        if(event.getMsgType()==4){
            apiRequest.updateUmToken(Constants.UMENG_DEVICE_TOKEN, R.id.update_umeng_token);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMsgEvent event) {
        // Event 1008 stops the loading indicator and reveals the retry button that re-sends the
        // initial requests.
        if (event.getMsgType() == 1008) {
            homeLoading.hide();
            btRequest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles two message ids: a location update shows its description, and update_home_map
     * applies a filter query and refetches the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPost(MsgBean msgBean) {
        if (msgBean.getMsgId() == R.id.get_home_location) {
            final AMapLocation data = (AMapLocation) msgBean.getData();
            textCurrentLocation.setText(data.getDescription());
        } else if (msgBean.getMsgId() == R.id.update_home_map) {
            // Setting this to "0" stops onResume from refetching with type "1", so the filtered
            // result stays on screen.
            Constants.HOME_MAP_UPDATE= "0";
            QueryBean queryBean = (QueryBean) msgBean.getData();
            type=queryBean.getType();
            // The patrol summary card is shown only for type "1". getMapInfo later derives the
            // same override value from type.
            if(type.equals("1")){
                cardViewPatrol.setVisibility(View.VISIBLE);
            }else if(type.equals("2")){
                getPatrolType="3";
                cardViewPatrol.setVisibility(View.GONE);
            }else if(type.equals("3")){
                getPatrolType="4";
                cardViewPatrol.setVisibility(View.GONE);
            }
            // Times and department ids are replaced from the query, possibly with null. roadId is
            // left as chosen in the road picker.
            startTime=queryBean.getStarttime();
            endTime=queryBean.getEndtime();
            yhsDeptId=queryBean.getYhsDeptId();
            yhzDeptId=queryBean.getYhzDeptId();
            zxDeptId=queryBean.getZxDeptId();
            getMapInfo();

        }
    }

    @Override
    protected void onResponse(Message msg) {
        super.onResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        if (result.getCode() == 0) {
            switch (msg.what) {

                case R.id.get_home_map_info:
                    // The list is cleared and refilled in place, so the cluster listener installed
                    // by addMapInfo sees the new records.
                    homeMapBeans.clear();
                    homeMapBeans.addAll((List<HomePatrolBean>) result.getData());
                    addMapInfo(homeMapBeans);
                    // Every row count is reset to 0, then each record with a non-empty type adds
                    // one to the row of that type. For example, records of types "1", "1" and "5"
                    // give row 1 = 2, row 5 = 1 and the rest 0. Types outside "1" to "5" are not
                    // counted.
                    for (int i = 0; i < homePatrolBeans.size(); i++) {
                        homePatrolBeans.get(i).setNum(0);
                    }
                    if (homeMapBeans.size() > 0) {
                        for (int i = 0; i < homeMapBeans.size(); i++) {
                            if (!TextUtils.isEmpty(homeMapBeans.get(i).getType())) {
                                String type = homeMapBeans.get(i).getType();
                                for (int j = 0; j < homePatrolBeans.size(); j++) {
                                    if (homePatrolBeans.get(j).getType().equals(type)) {
                                        homePatrolBeans.get(j).setNum(homePatrolBeans.get(j).getNum() + 1);
                                    }
                                }
                            }
                        }
                    }
                    homePatrolAdapter.notifyDataSetChanged();
                    break;
                // The pile number is shown from zh, or cleared when zh is null. A null bean leaves
                // the previous text in place.
                case R.id.get_disease_work_url:
                    PatrolDiseaseWorkBean diseaseWorkBean = (PatrolDiseaseWorkBean) result.getData();
                    if (diseaseWorkBean != null ) {
                       if(diseaseWorkBean.zh!=null) {
                            String zh = diseaseWorkBean.zh;
                            textCurrentPile.setText(zh);
                        }else{
                           textCurrentPile.setText("");
                        }
                    }

                    break;
                // If UMENG_HUAWEI_SUCCESS is "0", the message screen opens once and the flag is
                // cleared so it does not reopen. The two badge-count requests are sent only after
                // the menu list is in place.
                case R.id.get_home_menu:
                    homeAppBeans.clear();
                    homeAppBeans.addAll((List<HomeAppBean>) result.getData());

                    if(Constants.UMENG_HUAWEI_SUCCESS.equals("0")){
                        Intent intent = new Intent(getActivity(),MessageActivity.class);
                        startActivity(intent);
                        Constants.UMENG_HUAWEI_SUCCESS="";
                    }
                    apiRequest.getHomeMenuCnt(R.id.get_home_count);
                    apiRequest.getDealtCnt( R.id.get_myagent_msgcount);
                    break;
                // Each of the four counters stays 0 when its key is missing. The (int) casts need
                // the values to be Integer objects. Entries are matched by perms, so
                // "diseaseDistribute" with distribute = 3 shows "3", and entries with other perms
                // keep their badge.
                case R.id.get_home_count:
                    Map<String, Object> nMap = (Map<String, Object>) result.getData();
                   int distribute=0;
                   int review=0;
                   int spotcheck=0;
                   int maintaintask=0;
                    if(nMap.get("distribute")!=null){
                        distribute = (int) nMap.get("distribute");
                    }
                    if(nMap.get("maintaintask")!=null){
                        maintaintask = (int) nMap.get("maintaintask");
                    }
                    if(nMap.get("review")!=null){
                        review = (int) nMap.get("review");
                    }
                    if(nMap.get("spotcheck")!=null){
                        spotcheck = (int) nMap.get("spotcheck");
                    }
                    homeLoading.hide();
                    String perms="";
                    for(int i=0;i<homeAppBeans.size();i++){
                        perms=homeAppBeans.get(i).getPerms();
                        switch (perms){
                            case "diseaseDistribute":
                                homeAppBeans.get(i).setMsgCount(distribute+"");
                                break;
                            case "repairTask":
                                homeAppBeans.get(i).setMsgCount(maintaintask+"");
                                break;
                            case "repairRecheck":
                                homeAppBeans.get(i).setMsgCount(review+"");
                                break;
                            case "spotCheck":
                                homeAppBeans.get(i).setMsgCount(spotcheck+"");
                                break;
                        }
                    }
                    homeAppAdapter.notifyDataSetChanged();
                    break;

                // The unread badge is hidden at 0 and shows the number otherwise. A null count
                // leaves the badge as it was.
                case R.id.get_msg_unread:
                    MsgRowsBean msgRowsBean = (MsgRowsBean) result.getData();
                    if (msgRowsBean.massageNum != null) {
                        if(msgRowsBean.massageNum==0) tvMsgUnread.setVisibility(View.GONE);
                        else{
                            tvMsgUnread.setVisibility(View.VISIBLE);
                            tvMsgUnread.setText(msgRowsBean.massageNum+"");
                        }
                    }
                    break;
                // An update is offered only when the installed version code is lower than
                // bean.code. Force "0" gives a dialog with a cancel button; any other value gives
                // a dialog with only the update button. Both start the download from bean.url.
                case R.id.get_version:
                    final VersionBean bean = (VersionBean) result.getData();
                    int versionCode = AppUtil.getVersionCode(getActivity());
                    if (versionCode < bean.code) {

                        if (bean.force.equals("0")) {//0非强制更新
                            new CustomDialog(getActivity())
                                    .setTitle("新版本")
                                    .setMessage(bean.description)
                                    .setNegative("取消")
                                    .setPositive("立即更新")
                                    .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            showDownloadProgressDialog(bean.url);
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    })
                                    .show();
                        } else {//强制更新

                            new CustomVersionDialog(getActivity())
                                    .setTitle("新版本")
                                    .setMessage(bean.description)
                                    .setPositive("立即更新")
                                    .setOnClickBottomListener(new CustomVersionDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            showDownloadProgressDialog(bean.url);
                                        }

                                    })
                                    .show();
                        }
                    }
                    break;
                // The five counts, each 0 when missing, are summed into the badge of the first
                // menu entry only. For example, 1, 0, 2, 0 and 0 show "3". The "rCBYCnt" key is
                // read into rCYByString.
                case R.id.get_myagent_msgcount:
                    Map<String, Object> map = (Map<String, Object>) result.getData();
                    int distributeCnt=0;
                    int pSupplementCnt=0;
                    int rCYByString=0;
                    int spotCheck1=0;
                    int spotCheck2=0;
                    if(map.get("distributeCnt")!=null){
                        distributeCnt = (int) map.get("distributeCnt");
                    }
                    if(map.get("pSupplementCnt")!=null){
                        pSupplementCnt = (int) map.get("pSupplementCnt");
                    }
                    if(map.get("rCBYCnt")!=null){
                        rCYByString = (int) map.get("rCBYCnt");
                    }
                    if(map.get("spotCheck1")!=null){
                        spotCheck1 = (int) map.get("spotCheck1");
                    }
                    if(map.get("spotCheck2")!=null){
                        spotCheck2 = (int) map.get("spotCheck2");
                    }
                    homeLoading.hide();
                    if (homeAppBeans.size() > 0) {
                        homeAppBeans.get(0).setMsgCount((distributeCnt+pSupplementCnt+rCYByString+spotCheck1+spotCheck2)+"");
                    }
                    homeAppAdapter.notifyDataSetChanged();
                    break;
                // Each tender name is appended to roadStrList in the same order as roadBeanList,
                // then the picker dialog opens.
                case R.id.get_xc_road:
                    roadBeanList.clear();
                    roadBeanList.addAll((List<PatrolRoadBean>) result.getData());
                    for (int i = 0; i < roadBeanList.size(); i++) {
                        roadStrList.add(roadBeanList.get(i).getTenderName());
                    }
                    optionSgRoad.selectDialog(getActivity(), roadStrList, "路段");
                    break;
            }
        }
    }

    /**
     * A menu failure shows the server message and the retry button. An agent-count failure only
     * shows the message. Any other failed request stops the loading indicator.
     */
    @Override
    protected void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {

            case R.id.get_home_menu:
                AppUtil.toast(getActivity(), result.getMsg());
                btRequest.setVisibility(View.VISIBLE);
                break;

            case R.id.get_myagent_msgcount:
                AppUtil.toast(getActivity(), result.getMsg());
                break;

            default:
                homeLoading.hide();
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_option_right:
                // Opening the right-side panel is left to whichever EventBus subscriber handles
                // send_open_right.
                MsgBean msgBean = new MsgBean();
                msgBean.setMsgId(R.id.send_open_right);
                EventBus.getDefault().post(msgBean);
                break;
            case R.id.rel_message_right:
                Intent intent = new Intent(getActivity(),MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.text_current_location_btn:
                // A pile number is requested only when a road is selected and a location is known.
                // Longitude and latitude are sent as strings, in that order, followed by the
                // selected road's line code.
                if(optionSgRoad.getEditText().equals("路段")){
                    showDialogMsg("请选择路段名称！","2",false);
                }else {
                    if (Constants.aMapLocation != null) {
                        showNewProgress("桩号获取中..");
                        apiRequest.getDiseaseWorkUrl((Constants.aMapLocation.getLongitude() + ""), (Constants.aMapLocation.getLatitude() + ""),roadLineCode, R.id.get_disease_work_url);
                    }
                }

                break;
            // Retry re-sends the map, unread-count and menu requests that init made. The menu
            // reply then refreshes both badges.
            case R.id.bt_request:
                homeLoading.show();
                btRequest.setVisibility(View.GONE);
                getMapInfo();
                apiRequest.getMsgUnread(R.id.get_msg_unread);
                apiRequest.getHomeMenu("0", R.id.get_home_menu);
                break;
            // Restores the placeholder and icons, resets type to "1", clears the time, road and
            // department filters, and refetches the default map.
            case R.id.iv_sgroad_delete:
                ivSgRoadShow.setVisibility(View.VISIBLE);
                ivSgRoadDelete.setVisibility(View.GONE);
                optionSgRoad.setEditText("路段");
                textCurrentPile.setText("");
                type="1";
                startTime="";
                endTime="";
                roadId="";
                yhsDeptId="";
                yhzDeptId="";
                zxDeptId="";
                getMapInfo();
                break;
        }
    }

    /**
     * Sizes the bottom sheet: its height is half of one screen-height measure and its width is the
     * other. It then sets up the four-column module grid and its click routing.
     */
    private void initBottom() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rlBootSheet.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenHeightPx(getActivity(), false);
        layoutParams.height = DisplayUtil.getScreenHeightPx(getActivity(), true) / 2;
        rlBootSheet.setLayoutParams(layoutParams);
        behavior = BottomSheetBehavior.from(rlBootSheet);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        superRecyclerView.setLayoutManager(manager);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setRefreshEnabled(false);

        homeAppAdapter = new HomeAppAdapter(getActivity(), homeAppBeans);
        superRecyclerView.setAdapter(homeAppAdapter);
        homeAppAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final int pos) {
                // Adapter positions are one higher than list indexes, so position 1 maps to
                // homeAppBeans index 0.
                HomeAppBean bean = homeAppBeans.get(pos - 1);
                // "datacenter" entries open a web page with the entry's url, or "" when it is
                // empty. Every other entry goes through its module mapping.
                if(bean.getPerms().equals("datacenter")){
                    CommonWebActivity.start(getActivity(), TextUtils.isEmpty(bean.getUrl()) ? "" : bean.getUrl(),
                            "", "");
                }else {
                    ModuleInfoRelationshipBean relationshipBean = bean.getModuleInfoRelationshipBean();
                    // An entry with no mapping or no target class only shows a toast and opens
                    // nothing.
                    if (relationshipBean == null || relationshipBean.jumpClazz == null) {
                        AppUtil.toast(getActivity(), "模块暂未开发~");
                        return;
                    }

                    Intent intent = new Intent(getActivity(), relationshipBean.jumpClazz);
                    Bundle bundle = relationshipBean.bundle;
                    if (bundle != null) {
                        // parent_id is overwritten only when the mapping's bundle already has the
                        // key, and it is written into that same bundle object before being copied
                        // into the intent.
                        if (bundle.containsKey("parent_id"))
                            bundle.putString("parent_id", String.valueOf(homeAppBeans.get(pos - 1).getParentId()));
                        intent.putExtras(bundle);
                    }
                    // Clearing this flag means the next onResume, once the timer has finished,
                    // refetches the map after returning from the module.
                    Constants.HOME_MAP_UPDATE = "";
                    // The module name is stored as a title only for the "projectSupplement" and
                    // "dailyMaintain" modules.
                    if(relationshipBean.perms.equals("projectSupplement")||relationshipBean.perms.equals("dailyMaintain")){
                        Constants.PROSUPPLE_TITLE_NAME=relationshipBean.moduleName;
                    }
                    startActivity(intent);
                }
            }
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // Any touch on relFab collapses the sheet. Returning true consumes the event, so relFab
        // receives no click.
        relFab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                return true;
            }
        });
    }

    /**
     * Used when a fetch yields no drawable items. It shows the device location with a custom icon
     * and a fully transparent accuracy circle, and zooms to level 17. The style interval is 1000 ×
     * 60 × 100 = 6,000,000 ms, which is 100 minutes.
     */
    public void initLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(1000 * 60 * 100);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_amap_marker_bg)));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

    }

}
