/*
 * Shows a pending repair task and lets the worker start the repair once two photos exist. init
 * reads the task bean from the intent, starts a live-weather query and requests the task detail.
 * Every server reply comes back through onSuccessResponse or onErrorResponse, which switch on the
 * request id in msg.what. A photo goes from startPhoto through the picker to takeSuccess, which
 * uploads it, and the upload reply fills whichever slot selectPhotoType names. The click handler
 * and both replies read and write beforeUrl and safeUrl; the commit button sends both and, on
 * success, passes the same bean to RepairSolvedActivity.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allen.library.SuperTextView;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhTakephotoActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDetailBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the weather listener so the activity itself receives the live-weather reply started
 * in init.
 */
public class RepairUnSolvedActivity extends BaseJxyhTakephotoActivity implements WeatherSearch.OnWeatherSearchListener {
    @BindView(R.id.stv_section)
    SuperTextView stvSection;
    @BindView(R.id.stv_position)
    SuperTextView stvPosition;
    @BindView(R.id.stv_direction)
    SuperTextView stvDirection;
    @BindView(R.id.stv_car_road)
    SuperTextView stvCarRoad;
    @BindView(R.id.stv_station)
    SuperTextView stvZhuanghao;
    @BindView(R.id.stv_struct)
    SuperTextView stvStruct;
    @BindView(R.id.stv_defect)
    SuperTextView stvDefect;
    @BindView(R.id.stv_maintain)
    SuperTextView stvMainTain;
    @BindView(R.id.stv_judge)
    SuperTextView stvJudge;
    @BindView(R.id.stv_curing)
    SuperTextView stvCuring;
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;
    @BindView(R.id.stv_weather_new)
    SuperTextView stvWeatherNew;
    @BindView(R.id.stv_disease_position)
    SuperTextView stvDiseasePos;
    @BindView(R.id.stv_disease_type)
    SuperTextView stvDiseaseType;
    @BindView(R.id.stv_disease_name)
    SuperTextView stvDiseaseName;
    @BindView(R.id.stv_estimate_quantity)
    SuperTextView stvEstimateQuantity;
    @BindView(R.id.ll_degree)
    LinearLayout linDegree;
    @BindView(R.id.ll_bridge)
    LinearLayout llBridge;
    @BindView(R.id.ll_tunnel)
    LinearLayout llTunnel;
    @BindView(R.id.ll_photo_2)
    LinearLayout llPhoto2;
    @BindView(R.id.iv_before_url)
    ImageView ivBefore;//维修之前
    @BindView(R.id.iv_safe_url)
    ImageView ivSafe;//摆放安全设施
    @BindView(R.id.iv_delete_before)
    ImageView ivBeforeDelete;
    @BindView(R.id.iv_delete_safe)
    ImageView ivSafeDelete;//安全设施
    @BindView(R.id.repairUnSolvedLoading)
    LoadingLayout loadingLayout;


    /**
     * Task summary passed in by the caller under "repair_bean"; its id keys the detail and start
     * requests, and it is forwarded unchanged to RepairSolvedActivity.
     */
    private RepairRowsBean repairRowsBean;

    private LocalWeatherLive weatherLive;
    /**
     * Disease detail from the latest task-info reply; null until that reply arrives.
     */
    private RepairDiseaseBean diseaseBean;
    private WeatherSearchQuery mQuery;
    private WeatherSearch mWeatherSearch;
    private ApiRequest apiRequest;

    /**
     * Server URL of the before-repair photo; an empty string means no photo, which makes a tap
     * open the picker and blocks the commit button.
     */
    private String beforeUrl = "";
    /**
     * Same rule as beforeUrl, for the safety-facilities photo.
     */
    private String safeUrl = "";
    private CapturePhotoHelper capturePhotoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Which slot the next upload fills: "1" for the before photo, anything else for the safety
     * photo. It is set in startPhoto and read only when the upload reply arrives, so it must stay
     * unchanged in between.
     */
    private String selectPhotoType = "";
    /**
     * True once a task-info reply has succeeded; the delayed check in onErrorResponse uses it so
     * that a loaded page is not replaced by the error state.
     */
    private boolean isLoading = false;

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setShowToolbar(true)
                .setShowBackEnable()
                .setTitle("待维修")
                .setShowRightAction(true)
                .build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> apiIds) {

    }

    @Override
    protected void onInvalidToken() {

    }

    @Override
    public void init() {
        //缓存点击的任务的基本信息
        Bundle extras = getIntent().getExtras();
        // The bean must be present, because later lines read its id and names without null checks.
        repairRowsBean = (RepairRowsBean) extras.getSerializable("repair_bean");
        //查询天气
        queryWeather(Constants.CITY);
        // apiRequest must exist before the detail request below; the object returned by
        // registLogic is cast back to the request type.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this,mContext));
        capturePhotoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        //请求详细信息;
        apiRequest.getRepairTaskInfo("" + repairRowsBean.id, R.id.get_repair_task_info);
        //隐藏第二组图片区域
        llPhoto2.setVisibility(View.GONE);
        // These three values come from the passed bean, not the reply; the bridge/tunnel branch in
        // onSuccessResponse compares the part name set here.
        stvDiseasePos.setRightString(repairRowsBean.diseasePartName);//病害部位
        stvDiseaseType.setRightString(repairRowsBean.diseaseCategoryName);//病害种类
        stvDiseaseName.setRightString(repairRowsBean.diseaseTypeName);//病害名称
        // Shows the loading state until the detail reply switches it to 0 or an error switches it
        // to 3.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry clears isLoading so that a second failure again shows the error state.
                isLoading = false;
                loadingLayout.setStatus(4);
                apiRequest.getRepairTaskInfo("" + repairRowsBean.id, R.id.get_repair_task_info);
            }
        });

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        int apiId = msg.what;
        Bundle bundle;
        switch (apiId) {
            case R.id.get_repair_task_info:
                isLoading = true;
                RepairDetailBean repairDetailBean = (RepairDetailBean) result.getData();
                diseaseBean = repairDetailBean.disease;
                stvSection.setRightString(diseaseBean.tenderName);
                stvPosition.setRightString(diseaseBean.positionKey);
                stvDirection.setRightString(diseaseBean.directionKey);
                stvCarRoad.setRightString(diseaseBean.vehicleLaneKey);
                // Pile range: start "K1+200" and end "K1+500" give "K1+200~K1+500". Without an end
                // only the start shows, and without a start the row is left as laid out.
                if (diseaseBean.startPileNo!=null){
                    if (diseaseBean.endPileNo!=null){
                        stvZhuanghao.setRightString(diseaseBean.startPileNo+"~"+diseaseBean.endPileNo);
                    }else{
                        stvZhuanghao.setRightString(diseaseBean.startPileNo);
                    }
                }
                // The layout choice follows the part name set in init: "桥梁" keeps the structure
                // row and bridge block, "隧道" keeps the tunnel block, and anything else hides both
                // blocks and the structure row. The lane row is hidden only in the first two
                // cases.
                if (stvDiseasePos.getRightString().equals("桥梁")) {
                    stvStruct.setVisibility(View.VISIBLE);
                    llTunnel.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);
                    stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                    stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                    stvMainTain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else if (stvDiseasePos.getRightString().equals("隧道")) {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);
                    stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                    stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    llTunnel.setVisibility(View.GONE);
                }
                stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
                stvWeather.setRightString(repairDetailBean.weather);//展示后台返回的天气
                // Quantity and unit are joined: "12.5" and "m" give "12.5m". A null quantity
                // becomes "0" and a null unit adds nothing.
                stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey != null ? diseaseBean.diseaseUnitKey : ""));

                // Only a URL containing "http" is stored and shown; otherwise the slot keeps its
                // empty URL, so a tap opens the picker.
                if (repairDetailBean.beforePicUrl != null && repairDetailBean.beforePicUrl.contains("http")) {
                    beforeUrl = repairDetailBean.beforePicUrl;
                    setPhotoUrl(repairDetailBean.beforePicUrl, ivBefore);
                }

                if (repairDetailBean.safePicUrl != null && repairDetailBean.safePicUrl.contains("http")) {
                    safeUrl = repairDetailBean.safePicUrl;
                    setPhotoUrl(repairDetailBean.safePicUrl, ivSafe);
                }
                loadingLayout.setStatus(0);
                break;
            // On success the activity posts event 11 on the bus, opens RepairSolvedActivity with
            // the same bean, and finishes so that back does not return to this screen.
            case R.id.start_repair_task:
                bundle = new Bundle();
                bundle.putSerializable("repair_bean", repairRowsBean);
                EventBus.getDefault().post(new MsgEvent(11));
                AppUtil.startActivity(mContext, RepairSolvedActivity.class, bundle);
                finish();
                break;
            case R.id.upload_image_bh:
                List<FileImageBean> list = (List<FileImageBean>) result.getData();
                // Only the first returned file is used.
                if (list.size() > 0) {//区分拍照和选取图片
                    // selectPhotoWay is the inherited field set in startPhoto; "1" marks a camera
                    // shot.
                    if(selectPhotoWay.equals("1")){
                        /**
                         * 拍照的
                         * 下载图片到本地相册
                         */
                        downLoadImg(list.get(0).getUrl());
                    }

                    if (selectPhotoType.equals("1")) {
                        beforeUrl = list.get(0).getUrl();
                        setPhotoUrl(beforeUrl, ivBefore);
                        ivBeforeDelete.setVisibility(View.VISIBLE);
                    } else {
                        safeUrl = list.get(0).getUrl();
                        setPhotoUrl(safeUrl, ivSafe);
                        ivSafeDelete.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // After 500 ms the error state is shown only if no task-info reply has succeeded yet, so a
        // failed start or upload on a loaded page leaves the page in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isLoading){
                    loadingLayout.setStatus(3);
                }
            }
        }, 500);
        int apiId = msg.what;
        switch (apiId) {
            // A task-info failure also sets the error state at once; the reload listener from init
            // retries the request.
            case R.id.get_repair_task_info:
                showToast(result.getMsg());
                loadingLayout.setStatus(3);
                break;
            case R.id.start_repair_task:
                showToast(result.getMsg());
                break;
        }
    }

    @OnClick({R.id.iv_before_url, R.id.iv_safe_url, R.id.iv_delete_before, R.id.iv_delete_safe, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_before_url:
                // An empty slot opens the picker for that slot; a filled one opens a one-image
                // preview at index 0.
                if (beforeUrl.equals("")) {
                    startPhoto("1");
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(beforeUrl);
                    PicturePreviewActivity.actionStart(mContext, list, 0);
                }
                break;
            case R.id.iv_safe_url:
                if (safeUrl.equals("")) {
                    startPhoto("2");
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(safeUrl);
                    PicturePreviewActivity.actionStart(mContext, list, 0);
                }
                break;
            case R.id.iv_delete_before:
                // Clearing the URL returns the slot to its add-photo state, so the next tap picks
                // a photo again and commit stays blocked until a new upload.
                beforeUrl = "";
                ivBefore.setImageResource(R.mipmap.ic_photo_add);
                ivBeforeDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_safe:
                safeUrl = "";
                ivSafe.setImageResource(R.mipmap.ic_photo_add);
                ivSafeDelete.setVisibility(View.GONE);
                break;
            case R.id.bt_commit:
                // Both photos are required before the start request is sent.
                if (beforeUrl.equals("") || safeUrl.equals("")) {
                    showDialogMsg("请先完善维修信息中的图片信息！", "2", false);
                    return;
                }
                // Without a known location the request sends "0.0" for longitude and latitude;
                // otherwise it sends the values from Constants.aMapLocation, longitude first.
                if (Constants.aMapLocation==null){
                    showProgress("开始维修");
                    apiRequest.startRepairTask("" + repairRowsBean.id, "0.0", "0.0", "" + repairRowsBean.diseaseId, beforeUrl, safeUrl, R.id.start_repair_task);
                    return;
                }
                showProgress("开始维修");
                apiRequest.startRepairTask("" + repairRowsBean.id, "" + Constants.aMapLocation.getLongitude(),
                        "" + Constants.aMapLocation.getLatitude(), "" + repairRowsBean.diseaseId, beforeUrl, safeUrl, R.id.start_repair_task);
                break;
        }
    }


    /**
     * 开始选择图片
     *
     * @param type 1为维修之前的图片，2为安全设施的图片
     */
    public void startPhoto(String type) {
        // The slot is fixed here, before the picker opens, because the upload reply reads it
        // later.
        selectPhotoType = type;
        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
            @Override
            public void onTakePhoto() {
                selectPhotoWay = "1";
                // The camera path passes 1 as the third argument and the gallery path passes 0;
                // selectPhotoWay records which path was taken, for the upload reply.
                capturePhotoHelper.onClick(getTakePhoto(), true, 1, 1, false);
            }

            @Override
            public void onSelectPicture() {
                selectPhotoWay = "2";
                capturePhotoHelper.onClick(getTakePhoto(), true, 0, 1, false);
            }

            @Override
            public void recordVideo() {

            }
        });
    }

    private void setPhotoUrl(String url, ImageView imageView) {
        // White shows while loading and on failure, in place of the add-photo icon.
        Picasso.with(mContext).load(url).error(R.color.white).placeholder(R.color.white).into(imageView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_repair_un_solved;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Collects the compressed path of each returned image and uploads them under the request
        // id that onSuccessResponse routes to the slot named by selectPhotoType.
        List<TImage> list = result.getImages();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            paths.add(list.get(i).getCompressPath());
        }
        if (selectPhotoType.equals("1")) {
            showProgress();
            apiRequest.uploadTypeFiles(paths, "repair_", R.id.upload_image_bh);
        } else {
            showProgress();
            apiRequest.uploadTypeFiles(paths, "repair_", R.id.upload_image_bh);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    //查询天气
    private void queryWeather(String cityID) {
        // Live weather for Constants.CITY is searched asynchronously, and the reply arrives in
        // onWeatherLiveSearched because this activity is the listener.
        mQuery = new WeatherSearchQuery(cityID, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mWeatherSearch = new WeatherSearch(this);
        mWeatherSearch.setOnWeatherSearchListener(this);
        mWeatherSearch.setQuery(mQuery);
        mWeatherSearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        if (rCode == 1000) {//1000为成功
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherLive = weatherLiveResult.getLiveResult();
                // Shown in stvWeatherNew, separate from stvWeather, which shows the server's
                // weather.
                stvWeatherNew.setRightString(weatherLive.getWeather());
            }
        }
    }

    /**
     * queryWeather requests only live weather, so there is no forecast to handle.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }
}
