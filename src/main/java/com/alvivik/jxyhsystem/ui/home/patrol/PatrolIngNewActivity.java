/*
 * Runs the screen for a patrol in progress over a live map. init expands two view stubs into the
 * bottom and refresh panels, reads the patrol record from the launching intent and fills the car,
 * user and disease-count labels. Each location fix recenters the map, redraws the markers and, on
 * the first fix only, registers this patrol as the active one in the shared Constants. Clicks send
 * requests through apiRequest, and onSuccessResponse dispatches on the request id to refresh the
 * disease-list dialog, end or stage the patrol, or delete a disease. Ending reloads the list in
 * finished mode, and closing that dialog then finishes the activity.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.DealPatrolAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolSubmitBean;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolIngNewActivity extends BaseMapActivity implements View.OnClickListener {

    ViewStub viewBottom;
    ViewStub viewRefresh;

    LoadingLayout loadingLayout;

    private ApiRequest apiRequest;

    private PatrolRowsBean patrolBean;

    private List<SampleDieaseBean> patrolMdListBeans = new ArrayList<>();

    private Dialog mDialog;
    private Dialog mTipDialog;
    private DealPatrolAdapter patrolAdapter;
    /**
     * Mode of the disease list: 1 when it is opened from the refresh button, where items open the
     * disease detail and the status reads in progress; 0 after the patrol ends, where item clicks
     * do nothing and the status reads finished.
     */
    private int adapterType;
    /**
     * Index into patrolMdListBeans of the disease being deleted. It is set before the delete
     * request so the success handler removes the same row.
     */
    private int clickPos;

    private TextView textCarId;
    private TextView textCarUser;
    private TextView textDiseaseNum;
    private TextView textStatus;
    private TextView textRedNum;

    /**
     * Set by any click, so onResume refetches the patrol detail only after the user has acted. On
     * return from a launched screen, this updates the disease count.
     */
    private boolean isInit = false;
    /**
     * Set once ending is confirmed; closing the list dialog then finishes the activity instead of
     * returning to the map.
     */
    private boolean isEndXc = false;

    private String from_page = "";

    private  MarkerOptions markerOption;
    private LatLng latlng;
    private Marker marker;

    private PatrolSubmitBean submitBean;

    private TitleBuilder titleBuilder;

    /**
     * Passed as the "is_list" extra; this class never changes it from 0.
     */
    private int isList = 0;

    /**
     * Guards the registration in getMapLocation so PATROL_ID and isStop are set only on the first
     * qualifying fix.
     */
    private int type = 0;   //0 未开始     1巡查中

    @Override
    public void init() {
        super.init();
        apiRequest = registLogic(new ApiRequest(this, mContext));

        loadingLayout.setStatus(0);
        //bootom view
        viewBottom.setLayoutResource(R.layout.layout_bottom_patrol);
        // A ViewStub can be inflated only once, so init must not run twice on the same view.
        View inflate = viewBottom.inflate();
        inflate.findViewById(R.id.text_find_question).setOnClickListener(this);
        inflate.findViewById(R.id.text_end_patrol).setOnClickListener(this);
        textCarId = inflate.findViewById(R.id.text_safety_real_time);
        textCarUser = inflate.findViewById(R.id.text_car_user);
        textDiseaseNum = inflate.findViewById(R.id.text_diease_num);
        TextView textCache = inflate.findViewById(R.id.text_cache_item);
        textCache.setOnClickListener(this);
        viewRefresh.setLayoutResource(R.layout.layout_refresh);
        View inflate1 = viewRefresh.inflate();
        ImageView refresh = inflate1.findViewById(R.id.image_refreash);
        refresh.setOnClickListener(this);
        textRedNum = inflate1.findViewById(R.id.tv_new_msg_show);

        // The intent must carry extras with a non-null patrol_bean and from_page. The lines below
        // and getMapLocation dereference both.
        Bundle extras = getIntent().getExtras();
        from_page = extras.getString("from_page");
        patrolBean = (PatrolRowsBean) extras.getSerializable("patrol_bean");
        textCarId.setText(patrolBean.patrolCar == null ? "" : patrolBean.patrolCar);
        textCarUser.setText(patrolBean.patrolCarUserName == null ? "" : patrolBean.patrolCarUserName);
        // A null count shows as zero. For example, diseaseNum 3 gives "3处" on the panel and "3" on
        // the red badge.
        String diseaseNum = patrolBean.diseaseNum == null ? "0" : "" + patrolBean.diseaseNum;
        textDiseaseNum.setText(diseaseNum + "处");
        textRedNum.setText(diseaseNum);

        setTitleName("巡查中");
        getPermission();
    }

    @Override
    protected void initToolbar() {
        // setTitleName dereferences this builder, so it works only after initToolbar has run.
        titleBuilder=new TitleBuilder(mContext);
    }

    public void setTitleName(String name){
        titleBuilder.setTitle(name)
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    /**
     * Adds a draggable marker at the last fix. Before any location arrives, latlng is null and
     * nothing is drawn.
     */
    private void addMarkersToMap() {
        if (latlng != null) {
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_amap_marker))
                    .position(latlng).draggable(true);
            marker = aMap.addMarker(markerOption);
        }
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.moveCamera(update);
    }

    /**
     * Builds the dialog once and reuses it, so later calls only update the status text and show
     * it. The adapter wraps patrolMdListBeans itself, so refilling that list and notifying the
     * adapter refreshes the rows.
     */
    protected void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialogStyle);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_patrol, null);
            mDialog.setContentView(inflate);
            textStatus = inflate.findViewById(R.id.text_patrol_status);
            SuperRecyclerView rvView = inflate.findViewById(R.id.super_dialog_view);

            LinearLayoutManager patrolLayoutManager = new LinearLayoutManager(mContext);
            patrolLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvView.setRefreshEnabled(false);
            rvView.setLoadMoreEnabled(false);
            rvView.setLayoutManager(patrolLayoutManager);
            patrolAdapter = new DealPatrolAdapter(mContext, patrolMdListBeans);
            patrolAdapter.setType(adapterType);
            rvView.setAdapter(patrolAdapter);
            patrolAdapter.notifyDataSetChanged();

            patrolAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener(){

                @Override
                public void onItemClick ( View view, int position){
                    if (adapterType == 1) {
                        Intent intent = new Intent(mContext, PatrolDiseaseActivity.class);
                        // Positions reported to the listener are one higher than the list index,
                        // so position 1 maps to the first bean.
                        intent.putExtra("diease_patrol_data", (Serializable) patrolMdListBeans.get(position - 1));
                        if (mapLocation != null) {
                            intent.putExtra("patrol_map_location", mapLocation);
                        }
                        startActivity(intent);
                        mDialog.dismiss();
                    }
                }

            });
            patrolAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {

                @Override
                public void onItemChildClick (SuperBaseAdapter baseAdapter, View view, int position){
                    switch (view.getId()) {
                        case R.id.image_type_close:
                            CustomMsgDialog customMsgDialog = new CustomMsgDialog(mContext);
                            customMsgDialog.setMessage("确定要删除该条病害吗？").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {//设置确定键及点击事件
                                        @Override
                                        public void onPositiveClick () {
                                            // The index is taken only when the user confirms, so
                                            // cancelling leaves clickPos unchanged.
                                            clickPos = position - 1;
                                            deleteDisease(String.valueOf(patrolMdListBeans.get(clickPos).getId()));
                                        }

                                        @Override
                                        public void onNegativeClick () {}
                                    }).show();
                            break;
                    }
                }
            });

            inflate.findViewById(R.id.image_dismiss_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // After an end is confirmed, dismissing the final list also leaves the screen.
                    if (isEndXc) {
                        finish();
                    }
                }
            });
        }

        // Runs on every call because adapterType changes between the refresh and end flows while
        // the dialog is reused.
        if (adapterType == 1) {
            textStatus.setText("巡查中");
        } else {
            textStatus.setText("巡查结束");
        }

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    /**
     * The dialog object is reused, but its content is inflated again on each call, so the
     * listeners below are always fresh. Whatever the message, confirming ends the patrol with
     * status "2". Single-button mode hides cancel and relabels the confirm button, but confirming
     * still ends the patrol.
     */
    protected void showDialogTip(String msg, boolean isSingleButton) {
        if (mTipDialog == null) {
            mTipDialog = new Dialog(mContext, R.style.MyDialogStyle);
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        mTipDialog.setContentView(inflate);
        //设置提示框的属性和大小
        TextView mMessageText = inflate.findViewById(R.id.edit_input_phone);
        TextView mConfigInfo = inflate.findViewById(R.id.text_sure);
        if (TextUtils.isEmpty(msg)) {
            mMessageText.setText("");
        } else {
            mMessageText.setText(msg);
        }
        mMessageText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Unit 2 is scaled pixels (sp), so 15 means 15sp.
        mMessageText.setTextSize(2, 15);
        mMessageText.setTextColor(getResources().getColor(R.color.black));

        if (isSingleButton) {
            inflate.findViewById(R.id.view_dialog_ver).setVisibility(View.GONE);
            inflate.findViewById(R.id.text_cancel).setVisibility(View.GONE);
            mConfigInfo.setBackground(getResources().getDrawable(R.drawable.select_pressed_bottom));
            mConfigInfo.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mConfigInfo.setTextColor(getResources().getColor(R.color.color_25A2FE));
            mConfigInfo.setText("我知道了");
        } else {
            mConfigInfo.setTextColor(Color.parseColor("#108EE9"));
            mConfigInfo.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            mConfigInfo.setTextSize(2, 16);
        }

        TextView mCancelText = inflate.findViewById(R.id.text_cancel);
        mCancelText.setTextSize(2, 16);
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });

        mConfigInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                // Set before the request so that the list dialog shown after the end succeeds
                // finishes the activity when closed.
                isEndXc = true;
                endPatrol("2");
            }
        });
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.show();
    }


    @Override
    public void onClick(View view) {
        isInit = true;
        switch (view.getId()) {
            // Opens the list in active mode; the result arrives under get_diease_list, which fills
            // and shows the dialog.
            case R.id.image_refreash:
                adapterType = 1;
                showProgress();
                apiRequest.getPatrolDiseaseMidListByPatrolId("" + patrolBean.id, R.id.get_diease_list);
                break;
            case R.id.text_find_question:
                // A null count is normalised to 0 before the bean is passed to the next screen.
                if (patrolBean.diseaseNum == null) {
                    patrolBean.diseaseNum = 0;
                }
                Intent intent = new Intent(mContext, PatrolDiseaseNewActivity.class);
                intent.putExtra("from_page", "PatrolBtn");
                intent.putExtra("is_list", isList);
                intent.putExtra("patrol_bean", patrolBean);
                if (mapLocation != null) {
                    intent.putExtra("patrol_map_location", mapLocation);
                }
                startActivity(intent);
                break;
            // Staging asks for confirmation, then sends status "1", which is answered under
            // cache_xc.
            case R.id.text_cache_item:
                CustomMsgDialog customMsgDialog = new CustomMsgDialog(mContext);
                customMsgDialog.setMessage("请到电脑端完善数据并提交").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {//设置确定键及点击事件
                            @Override
                            public void onPositiveClick () {
                                endPatrol("1");
                            }

                            @Override
                            public void onNegativeClick () {}
                        }).show();

                break;
            case R.id.text_end_patrol:
                showDialogTip("是否结束当前巡查?", false);
                break;
        }
    }

    /**
     * Routes each successful response by the request id passed to apiRequest, with the payload
     * carried in msg.obj as a BaseResult.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_patrol_detail:
                PatrolRowsBean detailBean = (PatrolRowsBean) result.getData();
                if (detailBean != null) {
                    patrolBean = detailBean;
                    String diseaseNum = patrolBean.diseaseNum == null ? "0" : "" + patrolBean.diseaseNum;
                    textDiseaseNum.setText(diseaseNum + "处");
                    textRedNum.setText(diseaseNum);
                }
                break;
            case R.id.get_diease_list:
                // The list is cleared even when the payload or its list is null, so the dialog
                // then shows no rows. The adapter exists only after the first showDialog, which
                // builds it from the already refilled list.
                submitBean = (PatrolSubmitBean) result.getData();
                patrolMdListBeans.clear();
                if (submitBean != null && submitBean.diseaseMidList != null) {
                    patrolMdListBeans.addAll(submitBean.diseaseMidList);
                }
                if (patrolAdapter != null) {
                    patrolAdapter.setType(adapterType);
                    patrolAdapter.notifyDataSetChanged();
                }
                showDialog();
                break;
            // A successful end switches to finished mode and reloads the list, which shows the
            // dialog with the finished status. The Constants flags set in getMapLocation are reset
            // here.
            case R.id.end_xc:
                adapterType = 0;
                apiRequest.getPatrolDiseaseMidListByPatrolId("" + patrolBean.id, R.id.get_diease_list);
                Constants.isStop = false;
                Constants.patrolFirst = false;
                break;
            case R.id.cache_xc:
                Constants.isStop = false;
                Constants.patrolFirst = false;
                showDialogMsg("暂存成功", "1",true);
                break;
            case R.id.delete_diease_id:
                AppUtil.toast(mContext, "删除成功");

                // The row is removed locally at clickPos. The detail is then refetched so the
                // disease count and badge match the server.
                patrolMdListBeans.remove(clickPos);
                patrolAdapter.notifyDataSetChanged();
                apiRequest.getPatrolDetail("" + patrolBean.id, R.id.get_patrol_detail);
                break;
        }
    }

    /**
     * Status "2" ends the patrol and is answered under end_xc. Status "1" stages it and is
     * answered under cache_xc.
     */
    private void endPatrol(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", patrolBean.id);
        params.put("status", status);
        showProgress();
        if (status.equals("2")) {
            apiRequest.startOrEndXc(params, R.id.end_xc);
        } else if (status.equals("1")) {
            apiRequest.startOrEndXc(params, R.id.cache_xc);
        }
    }


    private void deleteDisease(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("diseaseId", id);
        params.put("patrolRecordId", patrolBean.id);
        params.put("type", "1");

        showProgress();
        apiRequest.deletePDiseaseMidById(params, R.id.delete_diease_id);
    }

    @Override
    protected void afterReLoginAction ( List < Integer > requestTaskList){

    }

    @Override
    public void onCancel () {

    }

    @Override
    public void onFinish () {

    }


    /**
     * Runs on each fix. The camera moves at once to zoom 18, tilt 30 and bearing 0. clear removes
     * the previous fix's markers, so only markers for the current position remain: a default red
     * one (hue 0) and the custom draggable icon.
     */
    @Override
    public void getMapLocation(AMapLocation location) {
        /**
         * 更新当前位置
         */
        latlng = new LatLng(location.getLatitude(), location.getLongitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng,18,30,0)),PatrolIngNewActivity.this);
        //清空地图所有位置
        aMap.clear();
        //将自己位置标在图上
        aMap.addMarker(new MarkerOptions()
                .position(latlng)
                .icon(BitmapDescriptorFactory.defaultMarker(0))
        );
        addMarkersToMap();

        // When opened from the entry page, the first fix always registers the patrol as active.
        // Otherwise it registers only if the record's status is "0". Registration stores the id in
        // PATROL_ID and sets isStop; the end and stage responses clear it again.
        if (from_page.equals("PatrolEntryNewActivity")) {
            if (type == 0) {
                type = 1;
                Constants.PATROL_ID = "" + patrolBean.id;
                Constants.isStop = true;
            }
        }else {
            if ("0".equals(patrolBean.status) && type == 0) {
                type = 1;
                Constants.PATROL_ID = "" + patrolBean.id;
                Constants.isStop = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume before any click skips the refetch, because the labels already hold the values
        // from init.
        if (isInit) {
            apiRequest.getPatrolDetail("" + patrolBean.id, R.id.get_patrol_detail);
        }
    }
}
