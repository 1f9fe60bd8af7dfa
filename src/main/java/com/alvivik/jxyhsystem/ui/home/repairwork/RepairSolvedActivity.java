/*
 * Drives the screen where a repair task's work record is filled in and then either saved as a
 * draft or submitted. init reads the task row from the intent, sends the task-detail,
 * quality-dictionary and three person/device/material catalog requests, and starts a live weather
 * query; each response lands in onSuccessResponse, keyed by its request id. The four static row
 * lists back the four RecyclerView adapters, and adapter callbacks write user edits straight into
 * those lists, with calculationTotalMoney recomputing quantity and amount after metering changes.
 * Picked photos go from takeSuccess to an upload, and the upload response is routed by
 * selectPhotoType. summaryAllData folds everything into detailBean and, after confirmation, sends
 * it with status "2" or "3".
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.model.PlanDetailInfo;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.adapter.RepairDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.adapter.RepairMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.adapter.RepairMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.adapter.RepairPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDetailBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.baselib.util.CustomTipDialog;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.OnClick;

/**
 * Also handles AMap live-weather callbacks, which fill the weather row that summaryAllData later
 * copies into the record.
 */
public class RepairSolvedActivity extends BasicAudioActivity implements WeatherSearch.OnWeatherSearchListener {

    /**
     * Photo grid for in-progress pictures; its content is always rebuilt from uploadImgList, so
     * the two must be changed together.
     */
    FormRepairLayout addLayout;
    ImageView deleteAfter;
    ImageView deleteBefore;
    ImageView deleteSafe;
    ImageView ivAfter;
    ImageView ivBefore;
    ImageView ivSafe;
    LinearLayout linDegree;
    LinearLayout llBridge;
    LinearLayout llTunnel;
    RelativeLayout mRootView;
    NestedScrollView mScrollview;
    RecyclerView rcDevice;
    RecyclerView rcMetering;
    RecyclerView rcMaterial;
    RecyclerView rcPerson;
    SuperTextView stvDefect;
    SuperTextView stvDirection;
    SuperTextView stvJudge;
    SuperTextView stvCarRoad;
    SuperTextView stvDiseasePos;
    SuperTextView stvDiseaseType;
    SuperTextView stvDiseaseName;
    SuperTextView stvSection;
    SuperTextView stvPileNo;
    SuperTextView stvEstimateQuantity;
    SuperTextView stvShcd;
    SuperTextView stvJjcd;
    SuperTextView stvMainTain;
    SuperTextView stvDeviceClick;
    LinearLayout stvMeteringClick;
    SuperTextView stvMaterialClick;
    SuperTextView stvPersonClick;
    SuperTextView stvPosition;
    SuperTextView stvQualityComment;
    TextView tvAudioText;

    SuperTextView stvStruct;
    SuperTextView stvCuring;
    ImageView mIvAudio;

    NoInterceptEventEditText tvVoiceRemark;

    SuperTextView stvTotalMoney;
    SuperTextView stvWeather;

    LoadingLayout loadingLayout;

    private WeatherSearch mweathersearch;//天气查询对象
    private WeatherSearchQuery mquery;
    private LocalWeatherLive weatherlive;//当前实时天气的对象
    /**
     * Null until the task-detail response arrives; summaryAllData edits this same object in place
     * and sends it, so every unchanged server field goes back as received.
     */
    private RepairDetailBean detailBean;
    /**
     * Disease part of detailBean; the metering catalog request reads its roadId and diseaseTypeId,
     * so a product row can only be picked after the task detail has loaded.
     */
    private RepairDiseaseBean diseaseBean;
    /**
     * Comes from the intent extra "repair_bean"; its id keys both the first task-detail request
     * and the reload.
     */
    private RepairRowsBean repairRowsBean;
    /**
     * Upload records of in-progress photos, kept at the same indexes as uploadImgList so that
     * deleting grid position n removes entry n from both lists.
     */
    private List<FileImageBean> fileRepairIng = new ArrayList<>();
    /**
     * Images shown in the in-progress grid, capped at 6 by the add callback; summaryAllData joins
     * their URLs with commas into onPicUrl.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    private PlanDetailInfo mList = new PlanDetailInfo();
    /**
     * Result of the last voice upload; only entry 0 is read, for its URL when summarising and its
     * system name when deleting.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();
    /**
     * Uploads that arrive while selectPhotoType is none of "1" to "4"; summaryAllData joins them
     * into disease.bhBasePicUrl.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();

    /**
     * An empty string means the slot has no photo: tapping the slot then opens the picker instead
     * of the preview, and submitting requires afterUrl to be non-empty.
     */
    private String beforeUrl = "";
    private String safeUrl = "";
    private String repairingUrl = "";
    private String afterUrl = "";
    /**
     * Which slot the next upload belongs to: "1" in-progress grid, "2" after, "3" before, "4"
     * safety. It is set before the picker opens and read when the upload response returns, so it
     * must not change in between.
     */
    private String selectPhotoType = "";
    private String meteringNum;
    /**
     * Sum of the quantities of every priced metering row, rebuilt by calculationTotalMoney and
     * written into disease.quantities on save.
     */
    private Double quantities = 0.0;
    /**
     * Grid position of the last in-progress photo deletion.
     */
    private int clickPos;
    /**
     * Metering row waiting for a product choice; when the catalog arrives later, the response
     * handler opens the dialog for this row.
     */
    private int meteringPos;

    /**
     * Holds the server's combined person/device/material list while it is split into groups, and
     * is rebuilt in summaryAllData from the groups that pass the completeness check.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    /**
     * Each catalog list below is filled in server order, and the name list beside it is built from
     * it in the same order, so the index a selection dialog returns also indexes the catalog.
     */
    private List<DictDataBean> qualityDataList = new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringSaveList = new ArrayList<>();
    private List<ManMachineBean> personSaveList = new ArrayList<>();
    private List<ManMachineBean> deviceSaveList = new ArrayList<>();
    private List<ManMachineBean> materialSaveList = new ArrayList<>();

    /**
     * Names shown in the selection dialogs, index-aligned with the matching catalog lists above.
     */
    private List<String> meteringStrList = new ArrayList<>();
    private List<String> qualityStrList = new ArrayList<>();
    private List<String> personStrList = new ArrayList<>();
    private List<String> deviceStrList = new ArrayList<>();
    private List<String> materialStrList = new ArrayList<>();

    /**
     * Rows shown by the four adapters, handed to them through setNewData. Being static, they
     * outlive the activity instance, which is why onDestroy clears them.
     */
    public static List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    public static List<ManMachineBean> personList = new ArrayList<>();
    public static List<ManMachineBean> deviceList = new ArrayList<>();
    public static List<ManMachineBean> materialList = new ArrayList<>();
    private RepairMeteringAdapter meteringAdapter;
    private RepairPersonAdapter personAdapter;
    private RepairDeviceAdapter deviceAdapter;
    private RepairMaterialAdapter materialAdapter;
    /**
     * Views captured from the row that opened a selection dialog, so the dialog callback knows
     * which row's views to update.
     */
    private TextView tvType;
    private SuperTextView stvPerson;
    private SuperTextView stvProduct;
    private SuperTextView stvMaterial;
    private SuperTextView stvDevice;
    private OptionLayout opEngine;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    private CapturePhotoHelper photoHelper;
    /**
     * Becomes true once task detail has loaded; the delayed check in onErrorResponse reads it to
     * decide whether to show the error state.
     */
    private boolean isLoading = false;


    @Override
    public int getLayoutID() {
        return R.layout.activity_repair_solved;
    }

    /**
     * Clears the static row lists so the next instance starts empty; the success handler only
     * appends rows, so leftovers would otherwise show up in a new task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        meteringList.clear();
        personList.clear();
        deviceList.clear();
        materialList.clear();
        Constants.REPAIR_EDITTEXT_LISTENER = "";
    }

    /**
     * Adapters are created before any request is sent because the responses call setNewData on
     * them. The responses arrive asynchronously and in any order.
     */
    @Override
    public void init() {
        super.init();

        // Requires the extras bundle to carry a serializable "repair_bean"; without it this line
        // throws before anything else runs.
        repairRowsBean = (RepairRowsBean) getIntent().getExtras().getSerializable("repair_bean");
        initAdapter();
        queryWeather(Constants.CITY);

        isAudioPermissions();
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        // Task detail and quality dictionary are fetched once here; only the task detail is
        // fetched again on reload.
        apiRequest.getRepairTaskInfo(repairRowsBean.id + "", R.id.get_repair_task_info);
        apiRequest.getDictDataList("quality_evaluation", R.id.get_repair_quality);

        // Catalog types "1", "2" and "3" match the person, device and material groups, the same
        // type codes used by separateMachineAllList.
        apiRequest.getRepairMachineList("1", R.id.get_repair_machine_person);
        apiRequest.getRepairMachineList("2", R.id.get_repair_machine_device);
        apiRequest.getRepairMachineList("3", R.id.get_repair_machine_material);

        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);

        // Puts the layout into its status-4 state before data arrives; the success path later sets
        // 0, and the error paths set 3.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(onReloadListener);
        repairIngImgAdd();

    }

    /**
     * Connects the in-progress grid's preview, add and delete actions to uploadImgList and
     * fileRepairIng.
     */
    public void repairIngImgAdd() {
        addLayout.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {

            @Override
            public void onClickPicture(int position) {
                // The preview gets every grid URL plus the tapped index, so the user can page
                // through the whole set from the tapped image.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    list.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, list, position);
            }

            @Override
            public void onClickAddPicture() {
                // The cap of 6 is checked when the picker opens. With 4 photos already present,
                // the gallery branch below allows 6 − 4 = 2 more, while the camera branch always
                // takes one.
                if (uploadImgList.size() < 6) {
                    selectPhotoType = "1";
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // selectPhotoWay "1" marks a camera shot, so the upload handler also
                            // calls downLoadImg on the first returned URL; "2" marks a gallery
                            // pick, which skips that step.
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            final int remainSize = 6 - uploadImgList.size();
                            photoHelper.onClick(getTakePhoto(), true, 0, remainSize, false);
                        }

                        @Override
                        public void recordVideo() {
                        }
                    });
                } else {
                    AppUtil.toast(mContext, "最多上传6张图片");
                }
            }

            @Override
            public void onDeletePicture(int position) {
                // Removes the same position from the image list and the grid, and the check below
                // removes it from the upload records too, keeping all three aligned.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                if (fileRepairIng.size() > 0) {
                    clickPos = position;
                    fileRepairIng.remove(clickPos);
                }
            }
        });
    }

    /**
     * Clears the loaded flag and repeats only the task-detail request; the dictionary and catalog
     * results already received are kept.
     */
    LoadingLayout.OnReloadListener onReloadListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            isLoading = false;
            loadingLayout.setStatus(4);
            apiRequest.getRepairTaskInfo(repairRowsBean.id + "", R.id.get_repair_task_info);
        }
    };

    /**
     * Each adapter's callbacks write edits straight into its static row list, so the lists always
     * hold what the user sees and summaryAllData reads them directly.
     */
    public void initAdapter() {
        meteringAdapter = new RepairMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setAdapter(meteringAdapter);
        meteringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Removing a metering row changes the totals, so the total is recomputed right
                    // away; REPAIR_EDITTEXT_LISTENER is set to "1" before the refresh, as in every
                    // other metering list change here.
                    case R.id.tv_delete:
                        meteringList.remove(position);
                        Constants.REPAIR_EDITTEXT_LISTENER = "1";
                        meteringAdapter.notifyDataSetChanged();
                        calculationTotalMoney();
                        break;
                }
            }
        });
        meteringAdapter.getProduct(new RepairMeteringAdapter.MeterListener() {
            @Override
            public void getPrice(int position, SuperTextView stv_product, OptionLayout opEngine, String jxdm) {
                stvProduct = stv_product;
                RepairSolvedActivity.this.opEngine = opEngine;
                meteringPos = position;
                if (meteringStrList.size() == 0) {
                    showProgress();
                    apiRequest.getRepairMetering(diseaseBean.roadId + "", diseaseBean.diseaseTypeId + "", "", R.id.get_repair_metering);
                } else {
                    showSelectDialog(2, position, "维修子项目", meteringStrList);
                }
            }

            @Override
            public void getMeteringInfo(int position, String calculate_length, String calculate_width, String calculate_height, String qdpay_base_num, OptionLayout opEngine, int twoPosition) {
                RepairSolvedActivity.this.opEngine = opEngine;
                // In this branch the typed quantity is also copied into length, and an empty or
                // null entry clears both fields.
                if (twoPosition == -1 || twoPosition == 0) {
                    if (!TextUtils.isEmpty(qdpay_base_num)) {
                        meteringList.get(position).length = qdpay_base_num;
                        meteringList.get(position).qdpayBaseNum = qdpay_base_num;
                    } else {
                        meteringList.get(position).length = "";
                        meteringList.get(position).qdpayBaseNum = "";
                    }
                } else {
                    switch (twoPosition) {
                        // Length alone is the quantity; the result is pushed back into the
                        // quantity view so that the view and the row agree.
                        case 1:
                            meteringList.get(position).length = calculate_length;
                            if (TextUtils.isEmpty(calculate_length)) {
                                meteringList.get(position).qdpayBaseNum = "";
                                opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                            } else {
                                meteringList.get(position).qdpayBaseNum = calculate_length;
                                opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                            }
                            break;
                        case 2://长宽
                            meteringList.get(position).length = calculate_length;
                            meteringList.get(position).width = calculate_width;
                            if (!TextUtils.isEmpty(calculate_length) && !TextUtils.isEmpty(calculate_width)) {
                                // Area in float. When the product's text has more than two digits
                                // after the point, it is passed through getStrTotalPrice. For
                                // example, 1.25 × 1.25 = 1.5625 (".5625", five characters) is
                                // passed on, while 1.5 × 2.5 = 3.75 (".75") is kept as is. Large
                                // products print in exponent form, such as "1.0E7", which also
                                // takes the getStrTotalPrice path. Inputs that are not numeric
                                // leave the quantity empty.
                                String num;
                                try {
                                    num = String.valueOf(Float.parseFloat(calculate_length) * Float.parseFloat(calculate_width));
                                } catch (NumberFormatException e) {
                                    num = "";
                                }
                                if (num.contains(".")) {
                                    String tmbStr = num.substring(num.indexOf("."));
                                    if (tmbStr.length() > 3) {//超过两位小数截取
                                        num = getStrTotalPrice(Double.parseDouble(num));
                                    }
                                }
                                meteringList.get(position).qdpayBaseNum = num;
                                opEngine.setEditText(num);
                            } else {
                                meteringList.get(position).qdpayBaseNum = "";
                                opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                            }
                            break;
                        case 3:
                            meteringList.get(position).length = calculate_length;
                            meteringList.get(position).width = calculate_width;
                            meteringList.get(position).height = calculate_height;
                            if (!TextUtils.isEmpty(calculate_length) && !TextUtils.isEmpty(calculate_width) && !TextUtils.isEmpty(calculate_height)) {
                                // Volume is handled the same way as area. For example, 2 × 1.5 ×
                                // 0.5 = 1.5 (".5") is kept as is, while 1.5 × 1.5 × 1.5 = 3.375
                                // (".375", four characters) goes through getStrTotalPrice. If any
                                // field is blank, the quantity is cleared.
                                String num;
                                try {
                                    num = String.valueOf(Float.parseFloat(calculate_length) * Float.parseFloat(calculate_width) * Float.parseFloat(calculate_height));
                                } catch (NumberFormatException e) {
                                    num = "";
                                }
                                if (num.contains(".")) {
                                    String tmbStr = num.substring(num.indexOf("."));
                                    if (tmbStr.length() > 3) {//超过两位小数截取
                                        num = getStrTotalPrice(Double.parseDouble(num));
                                    }
                                }
                                meteringList.get(position).qdpayBaseNum = num;
                                opEngine.setEditText(num);
                            } else {
                                meteringList.get(position).qdpayBaseNum = "";
                                opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                            }
                            break;
                    }
                }
                calculationTotalMoney();
            }
        });

        personAdapter = new RepairPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Keeps the tapped row's view and opens the person dialog (type 3) for that
                    // row. Person rows have no price, so deleting one below does not recompute the
                    // total.
                    case R.id.stv_person:
                        stvPerson = view.findViewById(R.id.stv_person);
                        showSelectDialog(3, position, "人员", personStrList);
                        break;
                    case R.id.tv_delete:
                        personList.remove(position);
                        personAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Stores the typed head count on the row; null or empty input becomes "", which the
        // completeness checks in onViewClicked and summaryAllData compare against.
        personAdapter.getPersonNum(new RepairPersonAdapter.PersonListener() {
            @Override
            public void getPersonNum(int position, String manpoer) {
                if (!TextUtils.isEmpty(manpoer)) {
                    personList.get(position).manMachineNum = manpoer;
                } else {
                    personList.get(position).manMachineNum = "";
                }
            }
        });


        // Device rows follow the same pattern as person rows, using dialog type 4.
        deviceAdapter = new RepairDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(this));
        rcDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stv_device:
                        stvDevice = view.findViewById(R.id.stv_device);
                        showSelectDialog(4, position, "设备", deviceStrList);
                        break;
                    case R.id.tv_delete:
                        deviceList.remove(position);
                        deviceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        deviceAdapter.getDeviceNum(new RepairDeviceAdapter.DeviceListener() {
            @Override
            public void getDeviceNum(int position, String deviceNum) {
                if (!TextUtils.isEmpty(deviceNum)) {
                    deviceList.get(position).manMachineNum = deviceNum;
                } else {
                    deviceList.get(position).manMachineNum = "";
                }
            }
        });

        // Material rows are picked through getMaterialContent rather than a child-click case; only
        // delete is handled here.
        materialAdapter = new RepairMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(this));
        rcMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        materialList.remove(position);
                        materialAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        materialAdapter.getMaterialNum(new RepairMaterialAdapter.MaterialListener() {
            @Override
            public void getMaterialNum(int position, String materialNum) {
                if (!TextUtils.isEmpty(materialNum)) {
                    materialList.get(position).manMachineNum = materialNum;
                } else {
                    materialList.get(position).manMachineNum = "";
                }
            }

            // Captures the row's material and type views and opens the material dialog (type 5),
            // which copies the catalog unit into the row.
            @Override
            public void getMaterialContent(int position, SuperTextView stvMaterial, TextView tvType) {
                RepairSolvedActivity.this.tvType = tvType;
                RepairSolvedActivity.this.stvMaterial = stvMaterial;
                showSelectDialog(5, position, "材料", materialStrList);
            }
        });
    }

    /**
     * Only rows with both a price and a quantity count. For example, a row with quantity "2.5" and
     * price "40" adds 2.5 to quantities and 100 to the total, while a row with an empty price adds
     * nothing. A non-numeric value makes parseDouble throw NumberFormatException.
     */
    public void calculationTotalMoney() {
        //计量合计,
        Double totalMoney = 0.0;
        // quantities is reset on every call, so it always reflects the current rows and never
        // piles up across calls.
        quantities = 0.0;
        for (int i = 0; i < meteringList.size(); i++) {
            if (!TextUtils.isEmpty(meteringList.get(i).singlePrice) && !TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                quantities = quantities + Double.parseDouble(meteringList.get(i).qdpayBaseNum);
                totalMoney = totalMoney + Double.parseDouble(meteringList.get(i).qdpayBaseNum) * Double.parseDouble(meteringList.get(i).singlePrice);
            }
        }
        // The amount is shown with a single "¥" prefix; summaryAllData strips exactly one leading
        // character to recover the number.
        stvTotalMoney.setRightString("¥" + getStrTotalPrice(totalMoney));
    }

    /**
     * Only results with code 0 are handled; other codes reach this method and are ignored.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        if (baseResult.getCode() == 0) {
            switch (msg.what) {
                // Marks the task as loaded first, so that the delayed error check in
                // onErrorResponse no longer switches the screen to the error state.
                case R.id.get_repair_task_info:
                    isLoading = true;
                    detailBean = (RepairDetailBean) baseResult.getData();
                    diseaseBean = detailBean.disease;
                    stvSection.setRightString(diseaseBean.tenderName);
                    stvPosition.setRightString(diseaseBean.positionKey);
                    stvDirection.setRightString(diseaseBean.directionKey);
                    stvCarRoad.setRightString(diseaseBean.vehicleLaneKey);
                    // Null names become "", because the comparison of stvDiseasePos's text below
                    // depends on that field having been set.
                    stvDiseasePos.setRightString(diseaseBean.diseasePartName == null ? "" : diseaseBean.diseasePartName);
                    stvDiseaseType.setRightString(diseaseBean.diseaseCategoryName == null ? "" : diseaseBean.diseaseCategoryName);
                    stvDiseaseName.setRightString(diseaseBean.diseaseTypeName == null ? "" : diseaseBean.diseaseTypeName);
                    // A start pile with no end shows alone, and both show as "start~end". Without
                    // a start pile, the field keeps its previous text.
                    if (diseaseBean.startPileNo != null) {
                        if (diseaseBean.endPileNo == null) {
                            stvPileNo.setRightString(diseaseBean.startPileNo);
                        } else {
                            stvPileNo.setRightString(diseaseBean.startPileNo + "~" + diseaseBean.endPileNo);
                        }
                    }
                    // The disease part picks the layout. For "桥梁" (bridge), the tunnel block and
                    // lane row are hidden and the structure, defect and measure fields are filled.
                    // For "隧道" (tunnel), the bridge block and lane row are hidden and the
                    // judgement and measure fields are filled. For any other part, both blocks are
                    // hidden.
                    if (stvDiseasePos.getRightString().equals("桥梁")) {
                        stvStruct.setVisibility(View.VISIBLE);
                        llTunnel.setVisibility(View.GONE);
                        stvCarRoad.setVisibility(View.GONE);
                        stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                        stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                        stvMainTain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                    } else if (stvDiseasePos.getRightString().equals("隧道")) {
                        stvStruct.setVisibility(View.VISIBLE);
                        llBridge.setVisibility(View.GONE);
                        stvCarRoad.setVisibility(View.GONE);
                        stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                        stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                    } else {
                        stvStruct.setVisibility(View.VISIBLE);
                        llBridge.setVisibility(View.GONE);
                        llTunnel.setVisibility(View.GONE);
                    }
                    stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                    stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
                    stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey == null ? "" : diseaseBean.diseaseUnitKey));
                    stvQualityComment.setRightString(detailBean.qualityEvaluationKey == null ? "" : detailBean.qualityEvaluationKey);
                    //照片赋值
                    if (detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")) {
                        beforeUrl = detailBean.beforePicUrl;
                        setPhotoUrl(detailBean.beforePicUrl, ivBefore);
                        deleteBefore.setVisibility(View.VISIBLE);
                    }
                    if (detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")) {
                        safeUrl = detailBean.safePicUrl;
                        setPhotoUrl(detailBean.safePicUrl, ivSafe);
                        deleteSafe.setVisibility(View.VISIBLE);
                    }
                    // The in-progress URLs come as one comma-separated string; for example,
                    // "u1,u2" becomes two grid images and two upload records. Both lists are
                    // cleared first so a reload does not duplicate them.
                    if (!TextUtils.isEmpty(detailBean.onPicUrl)) {
                        String picUrl = detailBean.onPicUrl;
                        uploadImgList.clear();
                        fileRepairIng.clear();
                        if (picUrl.indexOf(",") != -1) {//含有“，”
                            String[] split = picUrl.split(",");
                            for (int i = 0; i < split.length; i++) {
                                ImageBean imageBean = new ImageBean(split[i], false);
                                uploadImgList.add(imageBean);

                                FileImageBean fileImageBean = new FileImageBean();
                                fileImageBean.setUrl(split[i]);
                                fileRepairIng.add(fileImageBean);
                            }
                            addLayout.addPictureDataSetChanged(uploadImgList);
                        } else {
                            ImageBean imageBean = new ImageBean(picUrl, false);
                            uploadImgList.add(imageBean);

                            FileImageBean fileImageBean = new FileImageBean();
                            fileImageBean.setUrl(picUrl);
                            fileRepairIng.add(fileImageBean);
                            addLayout.addPictureDataSetChanged(uploadImgList);
                        }
                    }
                    if (detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")) {
                        afterUrl = detailBean.afterPicUrl;
                        setPhotoUrl(detailBean.afterPicUrl, ivAfter);
                        deleteAfter.setVisibility(View.VISIBLE);
                    }
                    // Each server row gets an itemType derived from its unit by getEngineType,
                    // which sets how the row's quantity is entered; then the total is computed
                    // from those rows.
                    if (detailBean.templateQdpayDetailRepairList.size() > 0) {
                        meteringList.addAll(detailBean.templateQdpayDetailRepairList);
                        for (int i = 0; i < meteringList.size(); i++) {
                            meteringList.get(i).itemType = getEngineType(TextUtils.isEmpty(meteringList.get(i).qdpayDw) ? "" : meteringList.get(i).qdpayDw);
                        }
                        meteringAdapter.setNewData(meteringList);
                        calculationTotalMoney();
                    } else {
                        // With no saved metering rows, one blank row is added so the user has a
                        // row to fill in.
                        meteringList.add(new TemplateQdpayDetailRepairBean());
                        meteringAdapter.setNewData(meteringList);
                    }
                    // Saved person/device/material entries are split into their groups by type;
                    // without any saved entries, each group gets one blank row tagged with its
                    // type code.
                    if (detailBean.manMachineList != null && detailBean.manMachineList.size() > 0) {
                        machineAllList.addAll(detailBean.manMachineList);
                        separateMachineAllList(machineAllList);
                    } else {
                        ManMachineBean manMachinePersonBean = new ManMachineBean();
                        manMachinePersonBean.type = "1";
                        personList.add(manMachinePersonBean);
                        personAdapter.setNewData(personList);
                        ManMachineBean manMachineDeviceBean = new ManMachineBean();
                        manMachineDeviceBean.type = "2";
                        deviceList.add(manMachineDeviceBean);
                        deviceAdapter.setNewData(deviceList);
                        ManMachineBean manMachineMaterialBean = new ManMachineBean();
                        manMachineMaterialBean.type = "3";
                        materialList.add(manMachineMaterialBean);
                        materialAdapter.setNewData(materialList);
                    }
                    // A saved voice note switches the audio control into its replay state ("重新录入",
                    // re-record) and restores the remark text that went with it.
                    if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                        onlinVoice = detailBean.repairVoice;
                        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                        tvAudioText.setText("重新录入");
                        tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                        tvVoiceRemark.setText(detailBean.repairExplains);
                    }
                    // Status 0 is set only after every field above has been filled.
                    loadingLayout.setStatus(0);

                    break;
                // detailBean.status was set to "2" for a draft or "3" for a submission just before
                // the request; the success tip then posts an event and closes the screen.
                case R.id.end_repair_task:
                    if (detailBean.status.equals("2")) {
                        showTipDialog("暂存成功", "1", "success");
                    } else {
                        showTipDialog("提交成功", "1", "success");
                    }

                    break;
                // Fills the options for the quality self-assessment dialog (type 1).
                case R.id.get_repair_quality:
                    List<DictDataBean> qualityDataBeans = (List<DictDataBean>) baseResult.getData();
                    qualityDataList.addAll(qualityDataBeans);
                    for (int i = 0; i < qualityDataList.size(); i++) {
                        qualityStrList.add(qualityDataList.get(i).getDictValue());
                    }
                    break;
                // Replaces any earlier upload, so voiceList holds only the latest recording's
                // records.
                case R.id.upload_voice:
                    List<FileImageBean> listSound = (List<FileImageBean>) baseResult.getData();
                    voiceList.clear();
                    voiceList.addAll(listSound);
                    break;
                // Removes the entry that the delete request named; the request is only sent while
                // voiceList is non-empty.
                case R.id.delete_voice:
                    voiceList.remove(voiceList.size() - 1);
                    break;
                // The names are rebuilt from the whole catalog so that dialog indexes keep
                // matching meteringSaveList, and the dialog opens for the row stored in
                // meteringPos by getPrice.
                case R.id.get_repair_metering:
                    List<TemplateQdpayDetailRepairBean> meteringBeans = (List<TemplateQdpayDetailRepairBean>) baseResult.getData();
                    meteringSaveList.addAll(meteringBeans);
                    meteringStrList.clear();
                    for (int i = 0; i < meteringSaveList.size(); i++) {
                        meteringStrList.add(meteringSaveList.get(i).totalName);
                    }
                    //获取后直接弹出选择框
                    showSelectDialog(2, meteringPos, "维修子项目", meteringStrList);
                    break;
                // A missing count defaults to "1", so a catalog entry picked into a row is
                // complete without the count being typed. The names are appended in catalog order
                // to match the dialog indexes.
                case R.id.get_repair_machine_device:
                    List<ManMachineBean> deviceMachineBeans = (List<ManMachineBean>) baseResult.getData();
                    deviceSaveList.addAll(deviceMachineBeans);
                    for (int i = 0; i < deviceSaveList.size(); i++) {
                        if (deviceSaveList.get(i).manMachineNum == null) {
                            deviceSaveList.get(i).manMachineNum = "1";
                        }
                        deviceStrList.add(deviceSaveList.get(i).name);
                    }
                    break;
                case R.id.get_repair_machine_material:
                    List<ManMachineBean> machineMaterialBeans = (List<ManMachineBean>) baseResult.getData();
                    materialSaveList.addAll(machineMaterialBeans);
                    for (int i = 0; i < materialSaveList.size(); i++) {
                        if (materialSaveList.get(i).manMachineNum == null) {
                            materialSaveList.get(i).manMachineNum = "1";
                        }
                        materialStrList.add(materialSaveList.get(i).name);
                    }
                    break;
                case R.id.get_repair_machine_person:
                    List<ManMachineBean> personMachineBeans = (List<ManMachineBean>) baseResult.getData();
                    personSaveList.addAll(personMachineBeans);
                    for (int i = 0; i < personSaveList.size(); i++) {
                        if (personSaveList.get(i).manMachineNum == null) {
                            personSaveList.get(i).manMachineNum = "1";
                        }
                        personStrList.add(personSaveList.get(i).name);
                    }
                    break;
                // A camera shot (selectPhotoWay "1") also downloads the first returned URL. The
                // result then goes to the slot named by selectPhotoType, which was set when the
                // picker opened.
                case R.id.upload_image_bh:
                    List<FileImageBean> RepairList = (List<FileImageBean>) baseResult.getData();
                    if (RepairList.size() > 0) {
                        if (selectPhotoWay.equals("1")) {
                            downLoadImg(RepairList.get(0).getUrl());
                        }

                        // New uploads are appended to the records, and the grid images are then
                        // rebuilt from all records, keeping the two lists index-aligned.
                        if (selectPhotoType.equals("1")) {//施工中
                            if (RepairList.size() > 0) {
                                for (int i = 0; i < RepairList.size(); i++) {
                                    fileRepairIng.add(RepairList.get(i));
                                }
                            }

                            uploadImgList.clear();
                            for (int i = 0; i < fileRepairIng.size(); i++) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setImgUrl(fileRepairIng.get(i).getUrl());
                                uploadImgList.add(imageBean);
                            }
                            addLayout.addPictureDataSetChanged(uploadImgList);
                        } else if (selectPhotoType.equals("2")) {//after
                            // The single-photo slots take only the first returned URL, replacing
                            // any previous photo in that slot.
                            afterUrl = RepairList.get(0).getUrl();
                            setPhotoUrl(afterUrl, ivAfter);
                            deleteAfter.setVisibility(View.VISIBLE);
                        } else if (selectPhotoType.equals("3")) {//before
                            beforeUrl = RepairList.get(0).getUrl();
                            setPhotoUrl(beforeUrl, ivBefore);
                            deleteBefore.setVisibility(View.VISIBLE);
                        } else if (selectPhotoType.equals("4")) {//safe
                            safeUrl = RepairList.get(0).getUrl();
                            setPhotoUrl(safeUrl, ivSafe);
                            deleteSafe.setVisibility(View.VISIBLE);
                        } else {
                            // Uploads not tied to a slot are appended when earlier ones exist, or
                            // else replace the empty list.
                            if (fileImageBeans.size() > 0) {
                                if (RepairList.size() > 0) {
                                    for (int i = 0; i < RepairList.size(); i++) {
                                        fileImageBeans.add(RepairList.get(i));
                                    }
                                }
                            } else {
                                fileImageBeans.clear();
                                fileImageBeans.addAll(RepairList);
                            }
                        }
                    }

                    break;
            }

        }

    }

    /**
     * Every error shows the server message. A 500 ms delayed check then shows the error state if
     * task detail still has not loaded, so the failure of another request while task detail is
     * pending also ends in the error state.
     */
    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoading) {
                    loadingLayout.setStatus(3);
                }
            }
        }, 500);
        // A task-detail failure switches to the error state at once, without waiting for the
        // delayed check.
        switch (msg.what) {
            case R.id.get_repair_task_info:
                showToast(baseResult.getMsg());
                loadingLayout.setStatus(3);
                break;
            default:
                showToast(baseResult.getMsg());
                break;
        }
    }

    /**
     * Routes taps on the form's buttons, photo slots, add-row rows and quality row.
     */
    @OnClick({R.id.bt_commit, R.id.bt_save, R.id.audio_text, R.id.iv_before_url,
            R.id.iv_safe_url, R.id.iv_after_url, R.id.image_auto_icon, R.id.iv_delete_before, R.id.iv_delete_safe,
            R.id.iv_delete_after, R.id.stv_metering, R.id.stv_person, R.id.stv_device, R.id.stv_material, R.id.stv_quality_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_text:
                // Only acts in the replay state: it returns the control to "按住说话" (hold to talk),
                // clears the remark text, and asks the server to delete the uploaded recording by
                // its system name.
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    // The delete request is skipped when no upload exists or the upload has no
                    // system name.
                    if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getSystemName())) {
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(voiceList.get(0).getSystemName(), R.id.delete_voice);
                    }
                }
                break;
            case R.id.image_auto_icon:
                // Tapping while audio plays stops it and cancels the timer; otherwise the stored
                // online recording is played, or a toast reports that there is none.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    //播放生成记录
                    if (!TextUtils.isEmpty(onlinVoice)) {
                        // If the plan info has a voice record, it is handed to ListUtil before
                        // playback starts.
                        VoiceInfo voiceInfo = mList.getPlanVoice();
                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        if (voiceInfo != null) {
                            ListUtil.getInstance().setVoiceInfo(voiceInfo);
                        }
                        setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(mContext).play(onlinVoice, mIvAudio);
                    } else {
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                    }
                }
                break;
            // Submit passes type 2, which adds the photo and metering checks; save passes type 1,
            // which skips them.
            case R.id.bt_commit:
                summaryAllData(2, "提交");
                break;
            case R.id.bt_save:
                summaryAllData(1, "暂存");
                break;
            // An empty slot opens the single-photo picker with its slot code; a filled slot opens
            // the preview for its one URL.
            case R.id.iv_before_url:
                if (beforeUrl.equals("")) {
                    selectPhotoType = "3";
                    startPhoto();
                } else {
                    List<String> strings = new ArrayList<>();
                    strings.add(beforeUrl);
                    PicturePreviewActivity.actionStart(mContext, strings, 0);
                }
                break;
            case R.id.iv_safe_url:
                if (safeUrl.equals("")) {
                    selectPhotoType = "4";
                    startPhoto();
                } else {
                    List<String> strings = new ArrayList<>();
                    strings.add(safeUrl);
                    PicturePreviewActivity.actionStart(mContext, strings, 0);
                }
                break;
            case R.id.iv_after_url:
                if (afterUrl.equals("")) {
                    selectPhotoType = "2";
                    startPhoto();
                } else {
                    List<String> strings = new ArrayList<>();
                    strings.add(afterUrl);
                    PicturePreviewActivity.actionStart(mContext, strings, 0);
                }
                break;
            // A new person row is added only when every existing row has a name and a count; the
            // device and material cases below apply the same rule.
            case R.id.stv_person:
                for (int i = 0; i < personList.size(); i++) {
                    if (personList.get(i).name.equals("") || personList.get(i).manMachineNum.equals("")) {
                        AppUtil.toast(mContext, "请先填写完上面的人员信息");
                        return;
                    }
                }
                personList.add(new ManMachineBean());
                personAdapter.notifyDataSetChanged();

                break;
            case R.id.stv_device:
                for (int i = 0; i < deviceList.size(); i++) {
                    if (deviceList.get(i).name.equals("") || deviceList.get(i).manMachineNum.equals("")) {
                        AppUtil.toast(mContext, "请先填写完上面的设备信息");
                        return;
                    }
                }
                deviceList.add(new ManMachineBean());
                deviceAdapter.notifyDataSetChanged();
                break;
            case R.id.stv_material:
                for (int i = 0; i < materialList.size(); i++) {
                    if (materialList.get(i).name.equals("") || materialList.get(i).manMachineNum.equals("")) {
                        AppUtil.toast(mContext, "请先填写完上面的材料信息");
                        return;
                    }
                }
                materialList.add(new ManMachineBean());
                materialAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_delete_before:
                beforeUrl = "";
                ivBefore.setImageResource(R.mipmap.ic_photo_add);
                deleteBefore.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_safe:
                safeUrl = "";
                ivSafe.setImageResource(R.mipmap.ic_photo_add);
                deleteSafe.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_after:
                afterUrl = "";
                ivAfter.setImageResource(R.mipmap.ic_photo_add);
                deleteAfter.setVisibility(View.GONE);
                break;
            // A new metering row is added only when every row has a product name and a quantity.
            case R.id.stv_metering:
                for (int i = 0; i < meteringList.size(); i++) {
                    if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                        showDialogMsg("请先完善已选择的计量信息！", "2", false);
                        return;
                    }
                }
                Constants.REPAIR_EDITTEXT_LISTENER = "1";
                meteringList.add(new TemplateQdpayDetailRepairBean());
                meteringAdapter.notifyDataSetChanged();
                break;
            // Position 0 is passed because the quality dialog writes only to stvQualityComment and
            // does not use a row index.
            case R.id.stv_quality_comment:
                showSelectDialog(1, 0, "质量自评", qualityStrList);
                break;
        }

    }

    /**
     * type 1 saves a draft and type 2 submits. Only submission requires the after photo and
     * complete metering rows; both types build detailBean the same way and then ask for
     * confirmation.
     */
    public void summaryAllData(int type, String msg) {

        if (type == 2) {
            if (afterUrl.equals("")) {
                showDialogMsg("请先完善维修信息中的图片信息！", "2", false);
                return;
            }
        }//验证图片信息

        if (type == 2) {
            if (meteringList.size() > 0) {
                for (int i = 0; i < meteringList.size(); i++) {
                    if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                        showDialogMsg("请先完善已选择的计量信息！", "2", false);
                        return;
                    }
                }
            }
        }//先判断计量中的数据是否填写完成

        // Each person/device/material group is included only if all its rows are complete; an
        // incomplete group is dropped whole. For example, with complete persons, one device row
        // missing its count, and complete materials, only persons and materials are sent.
        machineAllList.clear();
        boolean isPerson = true;
        for (int i = 0; i < personList.size(); i++) {
            if (personList.get(i).name.equals("") || personList.get(i).manMachineNum.equals("")) {
                isPerson = false;
                break;
            }
        }
        if (isPerson) {
            machineAllList.addAll(personList);
        }

        boolean isDevice = true;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).name.equals("") || deviceList.get(i).manMachineNum.equals("")) {
                isDevice = false;
                break;
            }
        }
        if (isDevice) {
            machineAllList.addAll(deviceList);
        }

        boolean isMaterial = true;
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).name.equals("") || materialList.get(i).manMachineNum.equals("")) {
                isMaterial = false;
                break;
            }
        }//验证人材机数据
        if (isMaterial) {
            machineAllList.addAll(materialList);
        }

        // The grid URLs are joined with commas, so ["u1","u2"] becomes "u1,u2"; with no images,
        // onPicUrl is sent as "".
        String onPicUrl = "";
        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(onPicUrl)) {
                    onPicUrl = "" + uploadImgList.get(i).getImgUrl();
                } else {
                    onPicUrl = onPicUrl + "," + uploadImgList.get(i).getImgUrl();
                }
            }
        }
        // The before and safety URLs are not set here: detailBean keeps whatever it had from the
        // server.
        detailBean.onPicUrl = onPicUrl;
        detailBean.afterPicUrl = afterUrl;
        detailBean.disease.quantities = quantities + "";
        detailBean.weather = stvWeather.getRightString();
        // substring(1) drops the "¥" prefix written by calculationTotalMoney, leaving just the
        // amount string.
        detailBean.calculateTotal = stvTotalMoney.getRightString().substring(1);
        detailBean.qualityEvaluationKey = stvQualityComment.getRightString();
        // Fresh params and an empty spot-check list replace whatever the server sent for these
        // fields.
        detailBean.params = new ParamsBean();
        detailBean.miantainTaskSpotCheckList = new ArrayList<>();
        detailBean.templateQdpayDetailRepairList = meteringList;
        detailBean.manMachineList = new ArrayList<>();
        // With no complete group, manMachineList is sent as null; the serializeNulls Gson setting
        // below writes it as an explicit null in the logged JSON.
        if (machineAllList.size() == 0) {
            detailBean.manMachineList = null;
        } else {
            detailBean.manMachineList.addAll(machineAllList);
        }
        // The voice fields change only when this screen uploaded a recording; otherwise the values
        // from the server are kept.
        if (voiceList.size() > 0) {
            detailBean.repairVoice = voiceList.get(0).getUrl();
            detailBean.repairVoiceTime = voiceDuration + "";
        }
        detailBean.repairExplains = tvVoiceRemark.getText().toString();
        // The unassigned uploads are joined with commas into bhBasePicUrl, overwriting any value
        // the server sent.
        if (fileImageBeans.size() > 0) {
            for (int i = 0; i < fileImageBeans.size(); i++) {
                if (i == 0) {
                    detailBean.disease.bhBasePicUrl = fileImageBeans.get(i).getUrl();
                } else {
                    detailBean.disease.bhBasePicUrl = detailBean.disease.bhBasePicUrl + "," + fileImageBeans.get(i).getUrl();
                }
            }
        }


        // This JSON is only written to the log; the request further down sends detailBean itself.
        Gson gson = new GsonBuilder().serializeNulls().create();   //序列化null
        String json = gson.toJson(detailBean, RepairDetailBean.class);
        Log.i("dogllf", json);


        // Nothing is sent until the user confirms; choosing "继续更改" (keep editing) leaves the form
        // as it is.
        new CustomMsgDialog(mContext).setMessage("确定要" + msg + "吗?")
                .setNegative("继续更改")
                .setPositive("确定")
                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The status is set at confirmation time, and the end_repair_task response
                        // reads it to choose between the saved and submitted messages.
                        if (type == 1) {
                            showProgress();
                            detailBean.status = "2";
                            apiRequest.endRepairTask(detailBean, R.id.end_repair_task);
                        } else {
                            showProgress();
                            detailBean.status = "3";
                            apiRequest.endRepairTask(detailBean, R.id.end_repair_task);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show();

    }

    /**
     * Only state "success" posts MsgEvent(11) and closes the screen when the tip dialog's timer
     * fires; other states just show the message.
     */
    public void showTipDialog(String msg, String type, String state) {
        new CustomTipDialog(mContext).setMessage(msg).setType(type).setOnTimerListener(new CustomTipDialog.OnTimerListener() {
            @Override
            public void onPositiveClick() {
                if (state.equals("success")) {
                    EventBus.getDefault().post(new MsgEvent(11));
                    finish();
                }
            }
        }).show();
    }

    /**
     * type selects the target: 1 quality, 2 metering product, 3 person, 4 device, 5 material. In
     * the callback, position is the index in dataList and therefore in the matching catalog list,
     * while clickPosition is the row being edited.
     */
    public void showSelectDialog(int type, int clickPosition, String title, List<String> dataList) {
        new CustomClickDialog(mContext, dataList).setTitle(title).setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
            @Override
            public void onSelectItem(int position, String item) {
                // The quality choice only updates the label; summaryAllData reads it from there.
                if (type == 1) {
                    stvQualityComment.setRightString(item);
                } else if (type == 2) {
                    // isMeteringSame returns true when the chosen product may be used; a false
                    // result only shows a toast and leaves the row unchanged.
                    boolean isMeInfoUpdate = isMeteringSame(item);
                    if (isMeInfoUpdate) {
                        stvProduct.setRightString(item);
                        // The catalog object itself becomes the row, with its dimensions and
                        // quantity cleared and an empty price set to "0", so later edits to the
                        // row also change that catalog entry.
                        TemplateQdpayDetailRepairBean beanInfo = meteringSaveList.get(position);
                        if (TextUtils.isEmpty(meteringSaveList.get(position).singlePrice)) {
                            beanInfo.singlePrice = "0";
                        }
                        beanInfo.length = "";
                        beanInfo.width = "";
                        beanInfo.height = "";
                        beanInfo.qdpayBaseNum = "";//赋值前先添加空值
                        beanInfo.itemType = getEngineType(TextUtils.isEmpty(meteringSaveList.get(position).qdpayDw) ? "" : meteringSaveList.get(position).qdpayDw);
                        // Replacing a row that already had a quantity changes the total, so the
                        // total is recomputed at once.
                        meteringList.set(clickPosition, beanInfo);
                        calculationTotalMoney();
                        Constants.REPAIR_EDITTEXT_LISTENER = "1";
                        meteringAdapter.notifyDataSetChanged();
                    } else {
                        AppUtil.toast(mContext, "计量信息已存在相同选项");
                    }
                } else if (type == 3) {
                    // As with metering, the catalog entry itself is placed in the row under the
                    // chosen name, and a name already used in the group is refused with a toast.
                    boolean isMeInfoUpdate = isRenLiaoJiSame(personList, item);
                    if (isMeInfoUpdate) {
                        ManMachineBean infoBean = personSaveList.get(position);
                        infoBean.id = personSaveList.get(position).id;
                        infoBean.name = item;
                        personList.set(clickPosition, infoBean);
                        personAdapter.notifyDataSetChanged();
                    } else {
                        AppUtil.toast(mContext, "人员不能添加相同选项");
                    }
                } else if (type == 4) {
                    boolean isMeInfoUpdate = isRenLiaoJiSame(deviceList, item);
                    if (isMeInfoUpdate) {
                        ManMachineBean infoBean = deviceSaveList.get(position);
                        infoBean.id = deviceSaveList.get(position).id;
                        infoBean.name = item;
                        deviceList.set(clickPosition, infoBean);
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        AppUtil.toast(mContext, "设备不能添加相同选项");
                    }
                } else if (type == 5) {
                    boolean isMeInfoUpdate = isRenLiaoJiSame(materialList, item);
                    if (isMeInfoUpdate) {
                        ManMachineBean infoBean = materialSaveList.get(position);
                        infoBean.id = materialSaveList.get(position).id;
                        infoBean.name = item;
                        // A material row also takes its unit from the catalog, with a missing unit
                        // stored as "".
                        infoBean.unit = TextUtils.isEmpty(materialSaveList.get(position).unit) ? "" : materialSaveList.get(position).unit;
                        materialList.set(clickPosition, infoBean);
                        materialAdapter.notifyDataSetChanged();
                    } else {
                        AppUtil.toast(mContext, "材料不能添加相同选项");
                    }
                }
            }
        }).show();
    }

    //判断工程量信息是否选择过，列表为空时返回false
    public boolean isMeteringSame(String item) {
        // true means the item may be added. The scan stops at the first row with a null totalName
        // and returns the result so far, so rows after a blank one are not compared; with rows
        // "A", null, "B", choosing "B" returns true.
        boolean isSame = !meteringList.isEmpty();
        for (int i = 0; i < meteringList.size(); i++) {
            // A fresh blank row has a null totalName, which is why the loop checks for null before
            // calling equals.
            if (meteringList.get(i).totalName == null) {
                return isSame;
            }
            if (meteringList.get(i).totalName.equals(item)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    //判断人材机信息是否选择过，列表为空时返回false
    public boolean isRenLiaoJiSame(List<ManMachineBean> list, String item) {
        // true means no row in the list already carries this name; an empty list gives false.
        boolean isSame = !list.isEmpty();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(item)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }


    //分离人材机数据
    public void separateMachineAllList(List<ManMachineBean> machineAllList) {
        // Entries with a null type or a type other than "1", "2" or "3" are skipped; an empty
        // input changes nothing.
        if (machineAllList.size() > 0) {
            for (int i = 0; i < machineAllList.size(); i++) {
                if (machineAllList.get(i).type != null) {
                    if (machineAllList.get(i).type.equals("1")) {
                        personList.add(machineAllList.get(i));
                    } else if (machineAllList.get(i).type.equals("2")) {
                        deviceList.add(machineAllList.get(i));
                    } else if (machineAllList.get(i).type.equals("3")) {
                        materialList.add(machineAllList.get(i));
                    }
                }
            }
            // Any group left empty gets one blank row, so every group shows an input row.
            if (personList.size() > 0) {
                personAdapter.setNewData(personList);
            } else {
                personList.add(new ManMachineBean());
                personAdapter.setNewData(personList);
            }
            if (deviceList.size() > 0) {
                deviceAdapter.setNewData(deviceList);
            } else {
                deviceList.add(new ManMachineBean());
                deviceAdapter.setNewData(deviceList);
            }
            if (materialList.size() > 0) {
                materialAdapter.setNewData(materialList);
            } else {
                materialList.add(new ManMachineBean());
                materialAdapter.setNewData(materialList);
            }
        }
    }

    /**
     * Loads through Picasso with white as both placeholder and error image, so a failed load
     * leaves a white slot.
     */
    private void setPhotoUrl(String url, ImageView ivHm) {
        Picasso.with(mContext).load(url).error(R.color.white).placeholder(R.color.white).into(ivHm);
    }

    @Override
    protected void afterReLoginAction(List<Integer> modulesWithID) {

    }

    /**
     * The back action asks for confirmation and then closes without saving anything.
     */
    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setShowToolbar(true)
                .setShowBackEnable()
                .setTitle("维修中")
                .setShowRightAction(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "继续返回" (go back anyway) finishes the screen; "取消" (cancel) leaves it
                        // open.
                        new CustomMsgDialog(mContext)
                                .setMessage("请确认信息是否已经保存？")
                                .setPositive("继续返回")
                                .setNegative("取消")
                                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                }).show();

                    }
                })
                .build();
    }

    /**
     * Picker for the single-photo slots; gallery picks are limited to one image here, unlike the
     * in-progress grid.
     */
    public void startPhoto() {
        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
            @Override
            public void onTakePhoto() {
                selectPhotoWay = "1";
                photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
            }

            @Override
            public void onSelectPicture() {
                selectPhotoWay = "2";
                // selectPhotoType was set by the slot tap before this dialog opened, and the
                // upload response depends on it.
                photoHelper.onClick(getTakePhoto(), true, 0, 1, false);
            }

            @Override
            public void recordVideo() {
            }
        });
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * Uploads the compressed files with the prefix "repair_". Both branches send the same request,
     * and the response handler tells the slots apart by selectPhotoType; with any other value, the
     * picked images are ignored.
     */
    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        List<String> path = new ArrayList<>();
        // A multi-image pick from the grid sends all images in one request, so the response may
        // hold several records.
        if (selectPhotoType.equals("1")) {
            for (int i = 0; i < images.size(); i++) {
                path.add(images.get(i).getCompressPath());
            }
            showProgress();
            apiRequest.uploadTypeFiles(path, "repair_", R.id.upload_image_bh);
        } else if (selectPhotoType.equals("2") || selectPhotoType.equals("3") || selectPhotoType.equals("4")) {
            for (int i = 0; i < images.size(); i++) {
                path.add(images.get(i).getCompressPath());
            }
            showProgress();
            apiRequest.uploadTypeFiles(path, "repair_", R.id.upload_image_bh);
        }
    }

    /**
     * Starts an asynchronous live-weather query for Constants.CITY; the result arrives in
     * onWeatherLiveSearched.
     */
    private void queryWeather(String cityName) {
        mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * Fills the weather row that summaryAllData copies into detailBean.weather; if no result
     * arrives, the row keeps its initial text.
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
        // Only code 1000 is handled; with any other code the weather row is left unchanged and no
        // message is shown.
        if (code == 1000) {
            if (result != null && result.getLiveResult() != null) {
                weatherlive = result.getLiveResult();
                stvWeather.setRightString(weatherlive.getWeather());
            } else {
                AppUtil.toast(mContext, "暂无结果");
            }
        }
    }

    /**
     * The query asks only for live weather, so this forecast callback has nothing to handle.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {

    }
}
