/*
 * Shows one repair task's details so the user can accept it or spot-check it, then pass or refuse
 * it. init reads the caller page and the task row from the intent extras, and that choice sets the
 * mode (commonCheckType "1" or "2"). init then asks for the task detail. When the detail arrives,
 * onSuccessResponse fills the disease fields, photos, metering total and the worker, device and
 * material lists. It then calls initCommonAdapter and initCommonData, in that order, to build the
 * editable quantity rows and the earlier check records. Quantity edits go into the static
 * commitList through the commit adapter's callback, and doCommit sends those rows with the chosen
 * co-checkers and quality score once the user confirms.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.model.PlanDetailInfo;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommitAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckConfirmAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckConfirmBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckRowsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMultiDialog;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Each override here calls the BasicAudioActivity version first. Every network reply is routed by
 * the R.id code that was passed with its apiRequest call, which comes back as msg.what.
 */
public class CheckYsDetailActivity extends BasicAudioActivity {
    @BindView(R.id.tv_before_dot)
    TextView tvBeforeDot;
    @BindView(R.id.tv_safety_dot)
    TextView tvSafetyDot;
    @BindView(R.id.tv_after_dot)
    TextView tvAfterDot;
    @BindView(R.id.et_common_suggest_write)
    NoInterceptEventEditText etCommonSuggestWrite;
    @BindView(R.id.iv_before_url)
    ImageView ivBefore;
    @BindView(R.id.iv_safe_url)
    ImageView ivSafe;
    @BindView(R.id.iv_after_url)
    ImageView ivAfter;
    @BindView(R.id.add_repairing)
    FormRepairLayout addRepairing;
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.bt_pass)
    Button btCommit;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.et_content)
    NoInterceptEventEditText textContent;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.stv_diseasePos)
    SuperTextView stvDiseasePos;
    @BindView(R.id.stv_diseaseName)
    SuperTextView stvDiseaseName;
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.rc_material)
    RecyclerView rcMaterial;
    @BindView(R.id.stv_quality_comment)
    SuperTextView stvQualityComment;
    @BindView(R.id.stv_estimateQuantity)
    SuperTextView stvEstimateQuantity;
    @BindView(R.id.rc_common_metering)
    RecyclerView rcCommonMetering;
    @BindView(R.id.rc_common_check)
    RecyclerView rcCommonCheck;
    @BindView(R.id.stv_struct)
    SuperTextView stvStruct;
    @BindView(R.id.stv_judge)
    SuperTextView stvJudge;
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;
    @BindView(R.id.stv_direction)
    SuperTextView stvDirection;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.rc_common_confirm)
    RecyclerView rcCommonConfirm;
    @BindView(R.id.stv_diseaseType)
    SuperTextView stvDiseaseType;
    @BindView(R.id.ll_check_detail_btn)
    LinearLayout llCheckDetailBtn;
    @BindView(R.id.stv_common_check_type)
    SuperTextView stvCommonCheckType;
    @BindView(R.id.stv_common_check_type_history)
    SuperTextView stvCommonCheckTypeHistory;
    @BindView(R.id.stv_common_check_time)
    SuperTextView stvCommonCheckTime;
    @BindView(R.id.stv_common_check_name)
    SuperTextView stvCommonCheckName;
    @BindView(R.id.stv_common_quality_comment)
    SuperTextView stvCommonQualityComment;
    @BindView(R.id.stv_common_quality_people)
    SuperTextView stvCommonQualityPeople;
    @BindView(R.id.tv_confirm_title)
    TextView tvConfirmTitle;
    @BindView(R.id.stv_maintain)
    SuperTextView stvMaintain;
    @BindView(R.id.stv_curing)
    SuperTextView stvCuring;
    @BindView(R.id.stv_section)
    SuperTextView stvSection;
    @BindView(R.id.stv_position)
    SuperTextView stvPosition;
    @BindView(R.id.stv_pile_no)
    SuperTextView stvPileNo;
    @BindView(R.id.stv_defect)
    SuperTextView stvDefect;
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;
    @BindView(R.id.stv_car_road)
    SuperTextView stvCarRoad;
    @BindView(R.id.ll_Bridge)
    LinearLayout llBridge;
    @BindView(R.id.ll_tunnel)
    LinearLayout llTunnel;
    @BindView(R.id.stv_common_metering)
    SuperTextView stvCommonMetering;
    @BindView(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.rc_device)
    RecyclerView rcDevice;
    @BindView(R.id.stv_weatherNew)
    SuperTextView stvWeatherNew;
    @BindView(R.id.bt_patrol_record)
    TextView btPatrolRecord;
    @BindView(R.id.bt_task_notification)
    TextView btTaskNotification;
    LinearLayout linDegree;
    /**
     * Images parsed from the detail's onPicUrl. The same list feeds both addRepairing and the
     * preview, so a tapped index points to the same picture in each.
     */
    private List<ImageBean> uploadRepairList = new ArrayList<>();
    /**
     * Created empty and never reassigned in this class. It is read only for its plan voice when
     * playback starts.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    /**
     * Only its first entry is used: its filename is sent for deletion when the user restarts
     * recording.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();
    TitleBuilder titleBuilder;
    /**
     * Gets the detail's manMachineList appended. separateMachineAllList then splits it by type
     * into the person, device and material lists below.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    /**
     * The task's own quantity rows. They are shown read-only in rcMetering and summed into the
     * total money.
     */
    private List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();

    private List<ManMachineBean> personList = new ArrayList<>();
    private List<ManMachineBean> deviceList = new ArrayList<>();
    private List<ManMachineBean> materialList = new ArrayList<>();
    private List<CheckConfirmBean> confirmList = new ArrayList<>();
    /**
     * Holds the same rows, in the same order, as commonTemplateStrList, so an index picked from
     * the names maps back to a bean here.
     */
    private List<TemplateQdpayDetailRepairBean> commonTemplateList = new ArrayList<>();
    /**
     * Quality dictionary entries fetched on the first tap on the quality row. commonQualityStrList
     * holds their display values at matching indexes.
     */
    private List<DictDataBean> commonQualityDataList = new ArrayList<>();
    private List<String> commonTemplateStrList = new ArrayList<>();
    /**
     * Once this list is non-empty, later taps on the quality row reuse it instead of requesting
     * the dictionary again.
     */
    private List<String> commonQualityStrList = new ArrayList<>();
    /**
     * Candidate co-checkers, fetched once. An entry whose checked field is "1" counts as selected,
     * and the flag stays set between openings of the dialog.
     */
    private List<CheckPersonBean> commonPersonList = new ArrayList<>();
    /**
     * Comma-separated user ids of the chosen co-checkers. It is seeded from an earlier check
     * record for status 3.4 or 3.8, replaced by every dialog commit, and sent as checkUserIds.
     */
    private String personIds = "";


    private CheckMeteringAdapter meteringAdapter;
    private CheckMaterialAdapter materialAdapter;
    private CheckPersonAdapter personAdapter;
    private CheckDeviceAdapter deviceAdapter;
    private CheckCommonAdapter commonAdapter;
    private CheckCommitAdapter commitAdapter;
    private CheckConfirmAdapter confirmAdapter;
    /**
     * The row passed under "check_bean". Its status decides which views are read-only and whether
     * record 0 or record 1 of miantainTaskSpotCheckList is used.
     */
    private CheckRowsBean checkRowsBean;
    private CheckDetailBean commonCheckDetailBean;
    /**
     * Rebuilt from scratch on every doCommit call, so values from an earlier attempt are not
     * carried over.
     */
    private MaintainTaskSpotCheckBean commonMaintainTaskSpotCheckBean;
    /**
     * The option layout of the row that was edited last. Quantities computed in the commit
     * callback are written back into it.
     */
    private OptionLayout commonOpEngine;
    /**
     * "1" in acceptance mode and "2" in spot-check mode. It is sent as the payload's type and used
     * as the filter when fetching co-checkers.
     */
    private String commonCheckType = "1";

    private UserBean userBean;
    private String from_page = "";
    private String detailId = "";
    private CheckDetailBean detailBean;
    private RepairDiseaseBean diseaseBean;

    /**
     * These lists are static, so they outlive the activity. init clears both before anything is
     * added; without that, a second opening would append to the rows left by the first.
     */
    public static List<MaintainTaskSpotCheckBean> commonList = new ArrayList<>();
    /**
     * The editable quantity rows. The commit adapter shows this same list, the callback updates
     * its qdpayBaseNum by position, and doCommit checks and sends it.
     */
    public static List<TemplateQdpayDetailRepairBean> commitList = new ArrayList<>();
    /**
     * Set once the detail has loaded. The delayed error check only shows the error status while it
     * is still false, and a reload resets it.
     */
    private boolean isLoading = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_check_ys_detail;
    }

    @Override
    protected void initToolbar() {
        // setTitleName builds from this object, so init's call to setTitleName needs initToolbar
        // to have run first.
        titleBuilder = new TitleBuilder(mContext);

    }

    public void setTitleName(String title) {
        titleBuilder.setShowToolbar(true)
                .setShowBackEnable()
                .setTitle(title)
                .setShowRightAction(true)
                .build();
    }


    /**
     * Sets up the mode from the extras, then the adapters and audio, then requests the detail.
     * Everything that depends on the detail waits for onSuccessResponse.
     */
    @Override
    public void init() {
        super.init();
        commonList.clear();
        commitList.clear();
        Bundle bundle = getIntent().getExtras();
        // "CheckYsActivity" selects acceptance. Any other value falls into the spot-check branch
        // below.
        from_page = bundle.getString("from_page");
        tvBeforeDot.setVisibility(View.GONE);
        tvSafetyDot.setVisibility(View.GONE);
        tvAfterDot.setVisibility(View.GONE);
        // The placeholder text set here is compared word for word in doCommit, which sends an
        // empty quality key while it is still showing. Change both places together.
        stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_999999));
        stvCommonQualityComment.setRightString("请选择质量评分");
        stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_999999));
        // Both branches read the same check_bean extra and the same id. They differ in the labels,
        // the commonCheckType value and the status that makes the screen read-only.
        if (from_page.equals("CheckYsActivity")) {//维修验收
            btCommit.setText("验收");
            setTitleName("维修验收");
            checkRowsBean = (CheckRowsBean) bundle.getSerializable("check_bean");
            detailId = "" + checkRowsBean.id;
            commonCheckType = "1";
            tvConfirmTitle.setText("确认结果");
            // Acceptance mode hides the list of earlier check records.
            rcCommonMetering.setVisibility(View.GONE);
            stvCommonCheckType.setRightString("验收");
            stvCommonQualityPeople.setLeftString("添加共同验收人员");
            stvCommonQualityPeople.setRightString("请选择添加共同验收人员");
            // Status 3.2 turns the acceptance screen into a read-only view. The history label,
            // quality score and suggestion are shown, while the co-checker picker and the action
            // buttons are hidden.
            if (checkRowsBean.status.equals("3.2")) {
                stvCommonCheckType.setVisibility(View.GONE);
                stvCommonCheckTypeHistory.setVisibility(View.VISIBLE);
                stvCommonQualityPeople.setVisibility(View.GONE);
                stvCommonQualityComment.setVisibility(View.VISIBLE);
                llSuggestion.setVisibility(View.VISIBLE);
                llCheckDetailBtn.setVisibility(View.GONE);
            }
        } else {//维修抽验
            btCommit.setText("抽验");
            setTitleName("维修抽验");
            checkRowsBean = (CheckRowsBean) bundle.getSerializable("check_bean");
            detailId = "" + checkRowsBean.id;
            commonCheckType = "2";
            tvConfirmTitle.setText("确认结果");
            stvCommonCheckType.setRightString("抽验");
            // Spot-check mode always shows the history label row.
            stvCommonCheckTypeHistory.setVisibility(View.VISIBLE);
            stvCommonQualityPeople.setLeftString("添加共同抽验人员");
            stvCommonQualityPeople.setRightString("请选择添加共同抽验人员");
            // Status 3.6 is the read-only case in spot-check mode, with the same hiding as 3.2 in
            // acceptance mode.
            if (checkRowsBean.status.equals("3.6")) {
                stvCommonCheckType.setVisibility(View.VISIBLE);
                stvCommonQualityPeople.setVisibility(View.GONE);
                stvCommonQualityComment.setVisibility(View.VISIBLE);
                llSuggestion.setVisibility(View.VISIBLE);
                llCheckDetailBtn.setVisibility(View.GONE);
            }
        }
        // The four read-only adapters must exist before the detail reply arrives, because that
        // reply calls setNewData on them.
        initAdapter();
        isAudioPermissions();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, textContent);
        setListener(mScrollview);

        // These values come from the list row. They must be set before the reply arrives, since
        // onSuccessResponse compares stvDiseasePos's text against 桥梁 and 隧道 to pick the field
        // layout.
        stvDiseasePos.setRightString(checkRowsBean.diseasePartName);
        stvDiseaseType.setRightString(checkRowsBean.diseaseCategoryName);
        stvDiseaseName.setRightString(checkRowsBean.diseaseTypeName);
        //获取详情
        apiRequest.getCheckInfo(detailId, R.id.get_check_info);
        // The layout stays in status 4 until the detail reply sets 0 or an error sets 3.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Clearing the flag lets a failed reload show the error status again after the 500
                // ms delay in onErrorResponse.
                isLoading = false;
                loadingLayout.setStatus(4);
                apiRequest.getCheckInfo(detailId, R.id.get_check_info);
            }
        });
        repairIngImgAdd();
        // This static flag keeps its value after the activity is gone; onDestroy resets it to an
        // empty string.
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
    }

    /**
     * Only the preview callback does anything here; adding and deleting pictures are left empty.
     * The URL list is rebuilt from uploadRepairList on every tap, so it follows the current image
     * order.
     */
    public void repairIngImgAdd() {
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {
            }

            @Override
            public void onClickPicture(int index) {
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < uploadRepairList.size(); i++) {
                    imgList.add(uploadRepairList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, imgList, index);
            }

            @Override
            public void onDeletePicture(int index) {

            }
        });
    }

    /**
     * Sets up the worker, device, material and metering lists with vertical layouts. They start
     * empty and are filled from the detail reply.
     */
    public void initAdapter() {
        meteringAdapter = new CheckMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setAdapter(meteringAdapter);
        personAdapter = new CheckPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);
        deviceAdapter = new CheckDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(this));
        rcDevice.setAdapter(deviceAdapter);
        materialAdapter = new CheckMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(this));
        rcMaterial.setAdapter(materialAdapter);
    }

    /**
     * Routes each reply by its request code. Every case except the commit reply caches its data in
     * fields, so later taps can skip the request.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.commit_check_task:
                // Posts MsgEvent(12) on the default EventBus before showing the success dialog.
                EventBus.getDefault().post(new MsgEvent(12));
                showDialogMsg("提交成功", "1", true);
                break;
            case R.id.get_check_info:
                // Set first, so a delayed error runnable that is still pending does not replace
                // the loaded content with the error status.
                isLoading = true;
                detailBean = (CheckDetailBean) baseResult.getData();
                diseaseBean = detailBean.disease;
                // Every TextUtils.isEmpty ternary here turns a null field into "" before it
                // reaches the view.
                stvSection.setRightString(TextUtils.isEmpty(diseaseBean.tenderName) ? "" : diseaseBean.tenderName);
                stvPosition.setRightString(TextUtils.isEmpty(diseaseBean.positionKey) ? "" : diseaseBean.positionKey);
                stvDirection.setRightString(TextUtils.isEmpty(diseaseBean.directionKey) ? "" : diseaseBean.directionKey);
                stvCarRoad.setRightString(TextUtils.isEmpty(diseaseBean.vehicleLaneKey) ? "" : diseaseBean.vehicleLaneKey);
                // With start "K1+200" and end "K1+300" the row shows "K1+200~K1+300". With only
                // one of them it shows that one, and with neither the row keeps its previous text.
                if (diseaseBean.startPileNo != null) {
                    if (diseaseBean.endPileNo == null) {//桩号只有起始桩号
                        stvPileNo.setRightString(diseaseBean.startPileNo);
                    } else {//起始桩号和结束桩号都有
                        stvPileNo.setRightString(diseaseBean.startPileNo + "~" + diseaseBean.endPileNo);
                    }
                } else if (diseaseBean.endPileNo != null) {//桩号只有结束桩号
                    stvPileNo.setRightString(diseaseBean.endPileNo);
                }
                // Bridge hides the tunnel block, the lane row and the degree row, and fills
                // structure, defect and maintenance. Tunnel hides the bridge block and fills
                // judgement and curing. Every other part hides both blocks and fills damage and
                // urgency levels.
                if (stvDiseasePos.getRightString().equals("桥梁")) {
                    stvStruct.setVisibility(View.VISIBLE);
                    llTunnel.setVisibility(View.GONE);
                    linDegree.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);//桥梁无车道
                    stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                    stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                    stvMaintain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else if (stvDiseasePos.getRightString().equals("隧道")) {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    linDegree.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);//隧道无车道
                    stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                    stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    llTunnel.setVisibility(View.GONE);
                    stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                    stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
                }
                stvWeather.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
                stvWeatherNew.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
                // Quantity and unit are joined with nothing between them, so "12.5" and "m2" give
                // "12.5m2". A null quantity shows as "0" followed by the unit.
                stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey == null ? "" : diseaseBean.diseaseUnitKey));
                stvQualityComment.setRightString(detailBean.qualityEvaluationKey == null ? "" : detailBean.qualityEvaluationKey);
                // A photo is loaded only if its string contains "http", and onViewClicked applies
                // the same test before opening the preview.
                if (detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")) {
                    setPhotoUrl(detailBean.beforePicUrl, ivBefore);
                }
                if (detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")) {
                    setPhotoUrl(detailBean.safePicUrl, ivSafe);
                }
                // onPicUrl is a comma-separated list, so "a,b" gives two ImageBeans and a value
                // without commas gives one. The list is cleared first, so a reload does not add
                // the same pictures twice.
                if (!TextUtils.isEmpty(detailBean.onPicUrl)) {
                    String imgList = detailBean.onPicUrl;
                    uploadRepairList.clear();
                    if (imgList.indexOf(",") != -1) {
                        String[] split = imgList.split(",");
                        for (int i = 0; i < split.length; i++) {
                            ImageBean bean = new ImageBean(split[i], false);
                            uploadRepairList.add(bean);
                        }
                        addRepairing.addPictureDataSetChanged(uploadRepairList);
                    } else {
                        ImageBean bean = new ImageBean(imgList, false);
                        uploadRepairList.add(bean);
                        addRepairing.addPictureDataSetChanged(uploadRepairList);
                    }
                }
                if (detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")) {
                    setPhotoUrl(detailBean.afterPicUrl, ivAfter);
                }
                // Rows are appended, not replaced. The adapter is handed this same list.
                meteringList.addAll(detailBean.templateQdpayDetailRepairList);
                meteringAdapter.setNewData(meteringList);
                if (meteringList.size() > 0) {
                    // Adds up singleCalculateTotal and counts a null as 0. Rows with "10.5", null
                    // and "4.25" give 14.75, which is passed through getTotalPrice and shown after
                    // a ¥ sign. With no rows the total row is left unchanged.
                    Double totalPrice = 0.0;
                    for (int i = 0; i < meteringList.size(); i++) {
                        if (meteringList.get(i).singleCalculateTotal == null) {
                            totalPrice += 0.0;
                        } else {
                            totalPrice += Double.parseDouble(meteringList.get(i).singleCalculateTotal);
                        }
                    }
                    stvTotalMoney.setRightString("\u00A5" + String.valueOf(getTotalPrice(totalPrice)));
                }
                machineAllList.addAll(detailBean.manMachineList);
                separateMachineAllList(machineAllList);
                // Both branches show the explanation text, using a single space when it is empty,
                // and the play icon. Only an http voice URL is stored in onlinVoice and turns the
                // label blue.
                if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                    textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                    onlinVoice=detailBean.repairVoice;
                } else {
                    textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");
                }
                // userBean is set only when the stored login info is a UserBean. doCommit reads
                // its id and name.
                Object userInfo = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
                if (userInfo instanceof UserBean) {
                    userBean = (UserBean) userInfo;
                    stvCommonCheckName.setRightString(userBean.getUserName() == null ? "" : userBean.getUserName());
                    // Shows the time of loading. doCommit takes a fresh time for spotCheckTime
                    // when the user submits.
                    stvCommonCheckTime.setRightString(TimeUtils.getCurrentTime(new Date()));
                }
                loadingLayout.setStatus(0);
                // The suggestion box starts with interception on. initCommonData turns it off for
                // statuses 3.2 and 3.6.
                etCommonSuggestWrite.setInterceptEvent(true);
                etCommonSuggestWrite.addListener(etCommonSuggestWrite);
                // For status 3.4, record 0's co-checker ids, suggestion and quality key are filled
                // in again so they can be edited. Status 3.8 does the same from record 1.
                if (checkRowsBean.status.equals("3.4")) {
                    personIds = TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).checkUserIds) ? "" : detailBean.miantainTaskSpotCheckList.get(0).checkUserIds;
                    etCommonSuggestWrite.setText(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).suggestion) ? "" : detailBean.miantainTaskSpotCheckList.get(0).suggestion);
                    stvCommonQualityComment.setVisibility(View.VISIBLE);
                    stvCommonQualityComment.setRightString(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).qualityEvaluationKey) ? "" : detailBean.miantainTaskSpotCheckList.get(0).qualityEvaluationKey);
                    stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                }
                if (checkRowsBean.status.equals("3.8")) {
                    personIds = TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).checkUserIds) ? "" : detailBean.miantainTaskSpotCheckList.get(1).checkUserIds;
                    etCommonSuggestWrite.setText(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).suggestion) ? "" : detailBean.miantainTaskSpotCheckList.get(1).suggestion);
                    stvCommonQualityComment.setVisibility(View.VISIBLE);
                    stvCommonQualityComment.setRightString(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).qualityEvaluationKey) ? "" : detailBean.miantainTaskSpotCheckList.get(1).qualityEvaluationKey);
                    stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                }
                // initCommonAdapter must come first, because initCommonData calls setNewData on
                // the three adapters it creates.
                initCommonAdapter();
                initCommonData();
                break;
            // Template names go into commonTemplateStrList in the same order as the beans. The
            // dialog opens as type 1, and showSelectDialog ignores a selection of that type.
            case R.id.get_check_template:
                List<TemplateQdpayDetailRepairBean> templateList = (List<TemplateQdpayDetailRepairBean>) baseResult.getData();
                commonTemplateList.addAll(templateList);
                for (int i = 0; i < commonTemplateList.size(); i++) {
                    commonTemplateStrList.add(commonTemplateList.get(i).qdpayXmmc);
                }
                showSelectDialog(1, commonTemplateStrList, "维修子项目");
                break;

            // Dictionary values are shown in a type 2 dialog, and the picked value is written to
            // the quality row.
            case R.id.get_repair_quality:
                List<DictDataBean> qualityList = (List<DictDataBean>) baseResult.getData();
                commonQualityDataList.addAll(qualityList);
                for (int i = 0; i < commonQualityDataList.size(); i++) {
                    commonQualityStrList.add(commonQualityDataList.get(i).getDictValue());
                }
                showSelectDialog(2, commonQualityStrList, "质量自评");
                break;

            // Marks the people already listed in personIds. The value "7,12" is split and the
            // users 7 and 12 get checked set to "1". A value without a comma is compared whole
            // against each userId, and the loop stops at the first match.
            case R.id.get_check_person_list:
                List<CheckPersonBean> commonPersonBeanList = (List<CheckPersonBean>) baseResult.getData();
                commonPersonList.addAll(commonPersonBeanList);
                Log.i("dogllf", "personIds===" + personIds);
                if (!personIds.equals("")) {
                    if (!personIds.contains(",")) {//一条数据
                        Log.i("dogllf", "来了");
                        for (int i = 0; i < commonPersonList.size(); i++) {
                            if (personIds.equals("" + commonPersonList.get(i).userId)) {
                                commonPersonList.get(i).checked = "1";
                                break;
                            }
                        }
                    } else {//多条数据
                        String[] split = personIds.split(",");
                        for (int i = 0; i < commonPersonList.size(); i++) {
                            for (int j = 0; j < split.length; j++) {
                                if (split[j].equals("" + commonPersonList.get(i).userId)) {
                                    commonPersonList.get(i).checked = "1";
                                    break;
                                }
                            }
                        }
                    }
                }
                showCheckPeopleDialog();
                break;
        }


    }

    /**
     * A failed detail request shows status 3 at once. For any request, a check 500 ms later shows
     * status 3 only if the detail has never loaded, so a later failure, such as a commit, leaves
     * the loaded screen in place.
     */
    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isLoading) {
                    loadingLayout.setStatus(3);
                }
            }
        };
        handler.postDelayed(runnable, 500);
        if (msg.what == R.id.get_check_info) {
            loadingLayout.setStatus(3);
        }
    }

    /**
     * Creates the history, quantity and confirm adapters and hooks the quantity callback. The test
     * here is for "CheckCyActivity", while init tests for "CheckYsActivity". A caller sending any
     * third value gets spot-check mode in init and setShowOnly(false) here.
     */
    public void initCommonAdapter() {
        commonAdapter = new CheckCommonAdapter();
        if (from_page.equals("CheckCyActivity")) {
            commonAdapter.setShowConfirmYs(true);
            commonAdapter.setShowOnly(true);
        } else {
            commonAdapter.setShowOnly(false);
        }
        rcCommonMetering.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on these lists, which sit inside the NestedScrollView.
        rcCommonMetering.setNestedScrollingEnabled(false);
        rcCommonMetering.setHasFixedSize(true);
        rcCommonMetering.setAdapter(commonAdapter);
        commitAdapter = new CheckCommitAdapter();
        // Statuses 3.2 and 3.6 are the read-only states, so the quantity rows cannot be edited.
        if (checkRowsBean.status.equals("3.2") || checkRowsBean.status.equals("3.6")) {
            commitAdapter.setUnable(true);
        }
        rcCommonCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCommonCheck.setNestedScrollingEnabled(false);
        rcCommonCheck.setHasFixedSize(true);
        rcCommonCheck.setAdapter(commitAdapter);
        confirmAdapter = new CheckConfirmAdapter();
        rcCommonConfirm.setLayoutManager(new LinearLayoutManager(this));
        rcCommonConfirm.setNestedScrollingEnabled(false);
        rcCommonConfirm.setHasFixedSize(true);
        rcCommonConfirm.setAdapter(confirmAdapter);
        // Receives each row's edited dimensions and writes them into commitList at the same
        // position. This works because initCommonData gives commitAdapter commitList itself, so
        // adapter positions and list indexes match.
        commitAdapter.getEngineNum(new CheckCommitAdapter.CommitListener() {
            @Override
            public void getMeteringInfo(int position, String mLong, String mWide, String mHigh, String newVal, OptionLayout opEngine, int type) {
                commonOpEngine = opEngine;
                switch (type) {
                    // Types -1 and 0 take the typed value directly as both length and quantity. A
                    // blank value stores "" in both, which doCommit then rejects.
                    case -1:
                    case 0:
                        if (!TextUtils.isEmpty(newVal)) {
                            commitList.get(position).length = newVal;
                            commitList.get(position).qdpayBaseNum = newVal;
                        } else {
                            commitList.get(position).length = "";
                            commitList.get(position).qdpayBaseNum = "";
                        }
                        break;
                    // Type 1 makes the quantity equal to the length and writes it back into the
                    // edited row's field.
                    case 1:
                        commitList.get(position).length = mLong;
                        if (TextUtils.isEmpty(mLong)) {
                            commitList.get(position).qdpayBaseNum = "";
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        } else {
                            commitList.get(position).qdpayBaseNum = mLong;
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    case 2:
                        // Both dimensions are stored even when one is blank. The quantity is
                        // computed only when both are present and is cleared otherwise.
                        commitList.get(position).length = mLong;
                        commitList.get(position).width = mWide;
                        if (!TextUtils.isEmpty(mLong) && !TextUtils.isEmpty(mWide)) {
                            // Area is length × width as floats. "1.5" × "1.5" gives "2.25" and is
                            // kept; "1.25" × "1.25" gives "1.5625", which has more than two
                            // decimals and goes through getTotalPrice. A large product such as
                            // "1.0E7" also contains "." with a long tail, so it goes through
                            // getTotalPrice too, because parseDouble accepts that form. Fields
                            // that are not numeric text leave the quantity empty.
                            String product;
                            try {
                                product = String.valueOf(Float.parseFloat(mLong) * Float.parseFloat(mWide));
                            } catch (NumberFormatException e) {
                                product = "";
                            }
                            if (product.contains(".") && product.substring(product.indexOf(".")).length() > 3) {
                                product = "" + getTotalPrice(Double.parseDouble(product));
                            }
                            commitList.get(position).qdpayBaseNum = product;
                            commonOpEngine.setEditText(product);
                        } else {
                            commitList.get(position).qdpayBaseNum = "";
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }

                        break;
                    // Type 3 computes a volume from three floats. "2", "1.5" and "0.5" give "1.5",
                    // which is kept as it is. With "0.3" for all three, the float product's text
                    // has more than two decimals, so it goes through getTotalPrice.
                    case 3:
                        commitList.get(position).length = mLong;
                        commitList.get(position).width = mWide;
                        commitList.get(position).height = mHigh;
                        if (!TextUtils.isEmpty(mLong) && !TextUtils.isEmpty(mWide) && !TextUtils.isEmpty(mHigh)) {
                            String product;
                            try {
                                product = String.valueOf(Float.parseFloat(mLong) * Float.parseFloat(mWide) * Float.parseFloat(mHigh));
                            } catch (NumberFormatException e) {
                                product = "";
                            }
                            // The substring starts at the dot itself, so a length above 3 means
                            // more than two digits after the decimal point.
                            if (product.contains(".") && product.substring(product.indexOf(".")).length() > 3) {
                                product = "" + getTotalPrice(Double.parseDouble(product));
                            }
                            commitList.get(position).qdpayBaseNum = product;
                            commonOpEngine.setEditText(product);
                        } else {
                            commitList.get(position).qdpayBaseNum = "";
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Fills the history, quantity rows, confirm results and co-checker and quality rows, depending
     * on the mode and status. Record 0 of miantainTaskSpotCheckList is read for acceptance and
     * record 1 for spot checks.
     */
    public void initCommonData() {
        // The read-only statuses turn interception off and show the stored suggestion: record 0
        // for 3.2 and record 1 for 3.6.
        if (checkRowsBean.status.equals("3.2")) {
            etCommonSuggestWrite.setInterceptEvent(false);
            etCommonSuggestWrite.setText(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).suggestion) ? "" : detailBean.miantainTaskSpotCheckList.get(0).suggestion);
        }
        if (checkRowsBean.status.equals("3.6")) {
            etCommonSuggestWrite.setInterceptEvent(false);
            etCommonSuggestWrite.setText(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).suggestion) ? "" : detailBean.miantainTaskSpotCheckList.get(1).suggestion);
        }
        // With no earlier records, the check-type row is made visible again even in the states
        // where init hid it.
        if (detailBean.miantainTaskSpotCheckList.size() > 0) {
            commonList.addAll(detailBean.miantainTaskSpotCheckList);
            commonAdapter.setNewData(commonList);
        } else {
            stvCommonCheckType.setVisibility(View.VISIBLE);
        }
        if (from_page.equals("CheckYsActivity")) {
            // Acceptance with status "3" takes its rows from the task's own list, and other
            // statuses take them from record 0. Each blank qdpayBaseNum becomes "0", and itemType
            // comes from getEngineType applied to the unit qdpayDw, with "" used when the unit is
            // empty.
            if (checkRowsBean.status.equals("3")) {
                if (detailBean.templateQdpayDetailRepairList.size() > 0) {
                    for (int i = 0; i < detailBean.templateQdpayDetailRepairList.size(); i++) {
                        detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum = TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum) ? "0" : detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                        detailBean.templateQdpayDetailRepairList.get(i).itemType = getEngineType(TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayDw) ? "" : detailBean.templateQdpayDetailRepairList.get(i).qdpayDw);
                    }
                    commitList.addAll(detailBean.templateQdpayDetailRepairList);
                    commitAdapter.setNewData(commitList);
                }
            } else {
                if (detailBean.miantainTaskSpotCheckList.size() > 0 && detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.size() > 0) {
                    for (int i = 0; i < detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.size(); i++) {
                        detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).qdpayBaseNum = TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).qdpayBaseNum) ? "0" : detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                        detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).itemType = getEngineType(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).qdpayDw) ? "" : detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList.get(i).qdpayDw);
                    }
                    commitList.addAll(detailBean.miantainTaskSpotCheckList.get(0).templateQdpayDetailRepairList);
                    commitAdapter.setNewData(commitList);
                }

            }
            // The confirm section stays only when the matching record has a non-empty confirmList.
            // Otherwise llConfirm is hidden.
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                if (detailBean.miantainTaskSpotCheckList.get(0).confirmList != null && detailBean.miantainTaskSpotCheckList.get(0).confirmList.size() > 0) {
                    confirmList.addAll(detailBean.miantainTaskSpotCheckList.get(0).confirmList);
                    confirmAdapter.setNewData(confirmList);
                } else {
                    llConfirm.setVisibility(View.GONE);
                }
            } else {
                llConfirm.setVisibility(View.GONE);
            }
        } else {
            // Spot check with status "3.5" takes the task's own rows. Other statuses take record
            // 1's rows, but only when at least two records exist.
            if (checkRowsBean.status.equals("3.5")) {
                if (detailBean.templateQdpayDetailRepairList.size() > 0) {
                    for (int i = 0; i < detailBean.templateQdpayDetailRepairList.size(); i++) {
                        detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum = TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum) ? "0" : detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                        detailBean.templateQdpayDetailRepairList.get(i).itemType = getEngineType(TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayDw) ? "" : detailBean.templateQdpayDetailRepairList.get(i).qdpayDw);
                    }
                    commitList.addAll(detailBean.templateQdpayDetailRepairList);
                    commitAdapter.setNewData(commitList);
                }
            } else {
                if (detailBean.miantainTaskSpotCheckList.size() > 1 && detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.size() > 0) {
                    for (int i = 0; i < detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.size(); i++) {
                        detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).qdpayBaseNum = TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).qdpayBaseNum) ? "0" : detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                        detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).itemType = getEngineType(TextUtils.isEmpty(detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).qdpayDw) ? "" : detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList.get(i).qdpayDw);
                    }
                    commitList.addAll(detailBean.miantainTaskSpotCheckList.get(1).templateQdpayDetailRepairList);
                    commitAdapter.setNewData(commitList);
                }


            }
            // Record 1 holds the spot-check confirm results, so fewer than two records hides the
            // section.
            if (detailBean.miantainTaskSpotCheckList.size() > 1) {
                if (detailBean.miantainTaskSpotCheckList.get(1).confirmList != null && detailBean.miantainTaskSpotCheckList.get(1).confirmList.size() > 0) {
                    confirmList.addAll(detailBean.miantainTaskSpotCheckList.get(1).confirmList);
                    confirmAdapter.setNewData(confirmList);
                } else {
                    llConfirm.setVisibility(View.GONE);
                }
            } else {
                llConfirm.setVisibility(View.GONE);
            }
        }


        // Shows the stored co-checker names for each status. The read-only statuses 3.2 and 3.6
        // also replace the right icon with a transparent color.
        if (checkRowsBean.status.equals("3.2")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityPeople.setRightString(detailBean.miantainTaskSpotCheckList.get(0).checkUserNames);
                stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                stvCommonQualityPeople.setRightIcon(R.color.transparent);
            }
        } else if (checkRowsBean.status.equals("3.4")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityPeople.setRightString(detailBean.miantainTaskSpotCheckList.get(0).checkUserNames);
                stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
            }
        } else if (checkRowsBean.status.equals("3.6")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityPeople.setRightString(detailBean.miantainTaskSpotCheckList.get(1).checkUserNames);
                stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                stvCommonQualityPeople.setRightIcon(R.color.transparent);
            }
        } else if (checkRowsBean.status.equals("3.8")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityPeople.setRightString(detailBean.miantainTaskSpotCheckList.get(1).checkUserNames);
                stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
            }
        }
        // In the read-only statuses the tap does nothing. Otherwise the first tap fetches the
        // candidates and later taps reopen the dialog on the cached list, keeping earlier
        // selections.
        stvCommonQualityPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRowsBean.status.equals("3.2") || checkRowsBean.status.equals("3.6")) {
                    return;
                } else {
                    if (commonPersonList.size() == 0) {
                        showProgress();
                        apiRequest.getCheckPersonList(commonCheckType, R.id.get_check_person_list);
                    } else {
                        showCheckPeopleDialog();
                    }
                }
            }
        });
        // The read-only statuses show the stored quality key from record 0 or record 1. In every
        // other status the row gets a click handler that fetches the "quality_evaluation"
        // dictionary once and then reuses it.
        if (checkRowsBean.status.equals("3.2")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityComment.setRightString(detailBean.miantainTaskSpotCheckList.get(0).qualityEvaluationKey);
                stvCommonQualityComment.setRightIcon(R.color.white);
                stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
            }
        } else if (checkRowsBean.status.equals("3.6")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                stvCommonQualityComment.setRightString(detailBean.miantainTaskSpotCheckList.get(1).qualityEvaluationKey);
                stvCommonQualityComment.setRightIcon(R.color.white);
                stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
            }
        } else {
            stvCommonQualityComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonQualityStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDictDataList("quality_evaluation", R.id.get_repair_quality);
                    } else {
                        showSelectDialog(2, commonQualityStrList, "质量自评");

                    }
                }
            });
        }

    }

    /**
     * Photo taps open the preview only for http URLs, like the loader. Pass sends "1" and refuse
     * sends "2" to doCommit, and the audio controls restart recording or play the stored voice.
     */
    @OnClick({R.id.image_auto_icon, R.id.audio_text, R.id.bt_pass, R.id.bt_refuse, R.id.iv_before_url, R.id.iv_safe_url, R.id.iv_after_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_before_url:
                if (detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")) {
                    List<String> urls = new ArrayList<>();
                    urls.add(detailBean.beforePicUrl);
                    PicturePreviewActivity.actionStart(mContext, urls, 0);
                }
                break;
            case R.id.iv_safe_url:
                if (detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")) {
                    List<String> safeUrls = new ArrayList<>();
                    safeUrls.add(detailBean.safePicUrl);
                    PicturePreviewActivity.actionStart(mContext, safeUrls, 0);
                }
                break;
            case R.id.iv_after_url:
                if (detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")) {
                    List<String> afterUrls = new ArrayList<>();
                    afterUrls.add(detailBean.afterPicUrl);
                    PicturePreviewActivity.actionStart(mContext, afterUrls, 0);
                }
                break;
            case R.id.bt_pass://通过
                doCommit("1");
                break;
            case R.id.bt_refuse://拒绝
                doCommit("2");
                break;
            case R.id.audio_text:
                // Resetting only happens while the label reads 重新录入. It clears the text, and if a
                // voice file name is held it asks for that file's deletion under delete_voice.
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    textContent.setText("");
                    if (voiceList.size() > 0) {
                        if (!TextUtils.isEmpty(voiceList.get(0).getFilename())) {
                            showProgress();
                            apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                        }
                    }
                }
                break;
            case R.id.image_auto_icon:
                // Acts only when repairVoice is an http URL. A tap while playing stops playback
                // and the timer. Otherwise it starts the animated icon, passes on the plan voice
                // if there is one, and plays the URL.
                if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                    if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                        MediaUtil.getInstance(mContext).stop();
                        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                        cancelTimer();
                    } else {
                        if (TextUtils.isEmpty(detailBean.repairVoice)) {
                            AppUtil.toast(mContext, getString(R.string.voice_null));
                        } else {
                            VoiceInfo voiceInfo = mList.getPlanVoice();
                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                            if (voiceInfo != null) {
                                ListUtil.getInstance().setVoiceInfo(voiceInfo);
                            }
                            setIvAudio(mIvAudio, true);
                            MediaUtil.getInstance(mContext).play(detailBean.repairVoice, mIvAudio);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Refuses the submission if any quantity row has an empty qdpayBaseNum. Rows "2.25" and ""
     * stop at the toast before anything is built, and an empty commitList passes this check.
     */
    public void doCommit(String result) {
        if (commitList.size() > 0) {
            for (int i = 0; i < commitList.size(); i++) {
                if (TextUtils.isEmpty(commitList.get(i).qdpayBaseNum)) {
                    AppUtil.toast(mContext, "工程量不能为空");
                    return;
                }
            }
        }
        commonMaintainTaskSpotCheckBean = new MaintainTaskSpotCheckBean();
        commonMaintainTaskSpotCheckBean.templateQdpayDetailRepairList = new ArrayList<>();
        // addAll copies references into a new list, so the payload holds the same row objects that
        // the commit adapter edits.
        commonMaintainTaskSpotCheckBean.templateQdpayDetailRepairList.addAll(commitList);
        commonMaintainTaskSpotCheckBean.params = new ParamsBean();
        commonMaintainTaskSpotCheckBean.type = commonCheckType;
        String tip = "";
        // result becomes the payload status unchanged. The two branches differ only in the word
        // used in the confirmation message.
        if (result.equals("1")) {//通过
            tip = "通过";
            commonMaintainTaskSpotCheckBean.status = result;
        } else {//拒绝
            tip = "拒绝";
            commonMaintainTaskSpotCheckBean.status = result;
        }
        commonMaintainTaskSpotCheckBean.spotCheckUserId = userBean.getUserId();
        commonMaintainTaskSpotCheckBean.userName = userBean.getUserName();
        commonMaintainTaskSpotCheckBean.createBy = userBean.getUserId();
        commonMaintainTaskSpotCheckBean.maintainTaskId = detailBean.id;
        commonMaintainTaskSpotCheckBean.spotCheckTime = TimeUtils.getCurrentTime(new Date());
        commonMaintainTaskSpotCheckBean.suggestion = etCommonSuggestWrite.getText().toString();
        commonMaintainTaskSpotCheckBean.checkUserIds = personIds;
        // showCheckPeopleDialog writes the acceptance placeholder in both modes when nothing is
        // chosen. Checking both placeholders makes sure empty names are sent in every case.
        if (stvCommonQualityPeople.getRightString().equals("请选择添加共同验收人员") || stvCommonQualityPeople.getRightString().equals("请选择添加共同抽验人员")) {
            commonMaintainTaskSpotCheckBean.checkUserNames = "";
        } else {
            commonMaintainTaskSpotCheckBean.checkUserNames = stvCommonQualityPeople.getRightString();
        }
        // Must match the placeholder set in init, or the placeholder text would be sent as the
        // quality key.
        if (stvCommonQualityComment.getRightString().equals("请选择质量评分")) {
            commonMaintainTaskSpotCheckBean.qualityEvaluationKey = "";
        } else {
            commonMaintainTaskSpotCheckBean.qualityEvaluationKey = stvCommonQualityComment.getRightString();
        }
        // serializeNulls affects only this log output. The request itself receives the bean
        // object.
        Gson gson = new GsonBuilder().serializeNulls().create();
        Log.i("dogllf", gson.toJson(commonMaintainTaskSpotCheckBean, MaintainTaskSpotCheckBean.class));
        String finalTip = tip;
        // Nothing is sent until the user confirms. Success comes back under commit_check_task, and
        // failure is handled by onErrorResponse.
        new CustomMsgDialog(mContext)
                .setMessage("确定要" + finalTip + "吗?")
                .setNegative("取消")
                .setPositive("确定")
                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        showProgress();
                        apiRequest.commitCheckTask(commonMaintainTaskSpotCheckBean, R.id.commit_check_task);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show();
    }

    /**
     * Type "1" goes to workers, "2" to devices and "3" to materials. Entries with a null or any
     * other type are skipped. The lists are appended to, and an adapter only receives its list
     * when that list is non-empty.
     */
    public void separateMachineAllList(List<ManMachineBean> machineAllList) {
        for (int i = 0; i < machineAllList.size(); i++) {
            if (machineAllList.get(i).type != null) {
                if (machineAllList.get(i).type.equals("1")) {//维修人员
                    personList.add(machineAllList.get(i));
                } else if (machineAllList.get(i).type.equals("2")) {//维修设备
                    deviceList.add(machineAllList.get(i));
                } else if (machineAllList.get(i).type.equals("3")) {//维修材料
                    materialList.add(machineAllList.get(i));
                }
            }
        }

        if (personList.size() > 0) {
            personAdapter.setNewData(personList);
        }
        if (deviceList.size() > 0) {
            deviceAdapter.setNewData(deviceList);
        }
        if (materialList.size() > 0) {
            materialAdapter.setNewData(materialList);
        }
    }

    /**
     * White is used both while the image loads and when loading fails.
     */
    private void setPhotoUrl(String url, ImageView imageView) {
        Picasso.with(mContext).load(url).error(R.color.white)
                .placeholder(R.color.white).into(imageView);
    }

    /**
     * Type 1 selections change nothing. Any other type writes the chosen text to the quality row
     * and switches it to the filled-in text color.
     */
    public void showSelectDialog(int type, List<String> list, String title) {
        CustomClickDialog customClickDialog = new CustomClickDialog(mContext, list);
        customClickDialog.setTitle(title)
                .setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(int i, String str) {
                        switch (type) {
                            case 1:
                                break;
                            default:
                                stvCommonQualityComment.setRightString(str);
                                stvCommonQualityComment.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                                break;
                        }
                    }
                }).show();
    }

    /**
     * The dialog works on commonPersonList itself, and on confirm the checked entries are joined
     * in list order. Checked users 7 and 12 give personIds "7,12" and their names joined by
     * commas. The first name starts the strings and each later one is added after a comma.
     */
    public void showCheckPeopleDialog() {
        CustomMultiDialog multiDialog = new CustomMultiDialog(mContext, commonPersonList);
        multiDialog.setTitle(stvCommonQualityPeople.getLeftString()).setOnClickCommitListener(new CustomMultiDialog.OnClickCommitListener() {
            @Override
            public void onSelectItem(List<CheckPersonBean> multiNewList) {
                String Ids = "", userNames = "";
                for (int i = 0; i < multiNewList.size(); i++) {
                    if (multiNewList.get(i).checked.equals("1")) {
                        if (TextUtils.isEmpty(userNames)) {
                            Ids = "" + multiNewList.get(i).userId;
                            userNames = multiNewList.get(i).userName;
                        } else {
                            Ids = Ids + "," + multiNewList.get(i).userId;
                            userNames = userNames + "," + multiNewList.get(i).userName;
                        }
                    }
                }
                personIds = Ids;
                // With nothing checked, personIds becomes "" and the row goes back to the
                // acceptance placeholder and the grey color.
                if (userNames.equals("")) {
                    stvCommonQualityPeople.setRightString("请选择添加共同验收人员");
                    stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    stvCommonQualityPeople.setRightString(userNames);
                    stvCommonQualityPeople.setRightTextColor(getResources().getColor(R.color.color_4A4A4A));
                }

            }
        }).show();
    }


    /**
     * Both Constants fields are static and outlive this activity. Clearing them here ends the
     * value that init set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.REPAIR_EDITTEXT_LISTENER = "";
        Constants.FORM_ADD_LAYOUT = "";
    }

    @Override
    protected void afterReLoginAction(List<Integer> list_id) {

    }

    /**
     * The photo-taking callbacks are left empty, because this screen only displays and previews
     * existing pictures.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

}
