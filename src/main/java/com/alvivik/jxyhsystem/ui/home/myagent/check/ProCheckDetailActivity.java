/*
 * Shows a read-only spot-check or acceptance confirmation screen for one repaired disease record
 * and lets the user pass or refuse it. init reads the "from_page" and "check_bean" extras, sets
 * wording for acceptance or spot-check, and requests the check detail. When the detail arrives,
 * onSuccessResponse fills the disease fields, photos, metering, personnel, device, material and
 * voice views, then builds the confirmation lists through initCommonAdapter and initCommonData, in
 * that order. The static commonList and commitList hold the spot-check and metering rows shared
 * with the adapters; init clears them and the metering callback edits commitList in place. The
 * pass and refuse buttons go through doCommit, which sends the decision after a confirmation
 * dialog.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.base.BaseActivity;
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
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.ProCheckCommonAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommitAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckConfirmAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckConfirmBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;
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
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 抽验确认
 */
public class ProCheckDetailActivity extends BasicAudioActivity {

    /**
     * The three dot markers are hidden in init on every entry, whatever the check type.
     */
    @BindView(R.id.tv_before_dot)
    TextView tvBeforeDot;
    @BindView(R.id.tv_safety_dot)
    TextView tvSafetyDot;
    @BindView(R.id.tv_after_dot)
    TextView tvAfterDot;
    @BindView(R.id.text_content)
    NoInterceptEventEditText textContent;//备注修改
    @BindView(R.id.iv_before)
    ImageView ivBefore;  //施工前照片
    @BindView(R.id.iv_safe)
    ImageView ivSafe;  //施工中照片
    @BindView(R.id.iv_after)
    ImageView ivAfter;  //施工后照片
    @BindView(R.id.stv_dis_pos)
    SuperTextView stvDiseasePos;  //病害部位
    @BindView(R.id.stv_dis_type)
    SuperTextView stvDiseaseType;  //病害类型
    @BindView(R.id.stv_dis_name)
    SuperTextView stvDiseaseName;  //病害名称
    @BindView(R.id.mScrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.stv_section)
    SuperTextView stvSection;  //合同段
    @BindView(R.id.stv_position)
    SuperTextView stvPosition;  //位置
    @BindView(R.id.stv_pile)
    SuperTextView stvPileNo;  //桩号
    @BindView(R.id.stv_dir)
    SuperTextView stvDirection;  //方向
    @BindView(R.id.stv_car_road)
    SuperTextView stvCarRoad;  //车道
    @BindView(R.id.lin_bridge_struct)
    LinearLayout llBridge;
    @BindView(R.id.lin_tunnel_struct)
    LinearLayout llTunnel;
    @BindView(R.id.stv_struct)
    SuperTextView stvStruct;  //结构物名称
    @BindView(R.id.stv_defect)
    SuperTextView stvDefect;  //缺损类别
    @BindView(R.id.stv_defect_maintain)
    SuperTextView stvMaintain;  //维修措施
    @BindView(R.id.stv_weather_new)
    SuperTextView stvWeatherNew;  //天气
    @BindView(R.id.stv_judge)
    SuperTextView stvJudge;  //判定结果
    @BindView(R.id.stv_curing)
    SuperTextView stvCuring;  //养护对策
    @BindView(R.id.stv_estimate_quantity)
    SuperTextView stvEstimateQuantity;  //估算工程量
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;  //天气
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;  //损坏程度
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;  //紧急程度
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.stv_quality_comment)
    SuperTextView stvQualityComment;  //质量评定
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;  //计量总金额
    @BindView(R.id.lin_degree)
    LinearLayout linDegree;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.rc_device)
    RecyclerView rcDevice;
    @BindView(R.id.rc_material)
    RecyclerView rcMaterial;
    @BindView(R.id.add_repairImg)
    FormRepairLayout addRepairing;   //添加照片
    @BindView(R.id.bt_task_notification)
    TextView btTaskNotification;    //任务通知单
    @BindView(R.id.bt_patrol_record)
    TextView btPatrolRecord;     //巡查记录表
    @BindView(R.id.rc_common_metering)
    RecyclerView rcCommonMetering;   //通用抽验
    @BindView(R.id.rc_common_check)
    RecyclerView rcCommonCheck;   //通用抽验
    @BindView(R.id.et_common_suggest_write)
    NoInterceptEventEditText etCommonSuggestWrite;  //通用抽验
    @BindView(R.id.rc_common_confirm_ys)
    RecyclerView rcCommonConfirmYs;
    @BindView(R.id.ll_common_check_type)
    LinearLayout llCommonCheckType;
    @BindView(R.id.stv_common_check_type)
    SuperTextView stvCommonCheckType;
    @BindView(R.id.stv_common_check_name)
    SuperTextView stvCommonCheckName;
    @BindView(R.id.stv_common_check_time)
    SuperTextView stvCommonCheckTime;  //通用抽验
    @BindView(R.id.stv_common_metering)
    SuperTextView stvCommonMetering;  //通用抽验
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.ll_confirm_ys)
    LinearLayout llConfirmYs;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.rc_common_confirm)
    RecyclerView rcCommonConfirm;
    @BindView(R.id.tv_confirm_title)
    TextView tvConfirmTitle;
    /**
     * Not bound by ButterKnife here; init and the response handlers switch it between loading,
     * success and error states.
     */
    LoadingLayout loadingLayout;

    BaseActivity.TitleBuilder titleBuilder;
    private UserBean userBean;
    private CheckDeviceAdapter deviceAdapter;
    private CheckPersonAdapter personAdapter;
    private CheckMaterialAdapter materialAdapter;
    private CheckMeteringAdapter meteringAdapter;
    private ProCheckCommonAdapter commonAdapter;
    private CheckCommitAdapter commitAdapter;
    /**
     * Filled from the comma-separated onPicUrl; the preview listener reads it by index, so its
     * order must match the grid.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();  //施工中照片
    /**
     * Only read for getPlanVoice when the recorded voice is played; nothing in this class fills
     * it.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    private List<FileImageBean> voiceList = new ArrayList<>();
    /**
     * Holds every man/machine row from the detail before separateMachineAllList splits it by type
     * into the three lists below.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    private List<ManMachineBean> personList = new ArrayList<>();
    private List<ManMachineBean> deviceList = new ArrayList<>();
    private List<ManMachineBean> materialList = new ArrayList<>();
    private CheckYsBean checkYsBean;
    private CheckDetailBean detailBean;
    private RepairDiseaseBean diseaseBean;
    private List<CheckPersonBean> commonPersonList = new ArrayList<>();
    /**
     * Static so other classes can reach the spot-check rows; init clears it so rows from a
     * previous screen do not carry over.
     */
    public static List<MaintainTaskSpotCheckBean> commonList = new ArrayList<>();
    /**
     * Static and shared with the metering callback, which writes length, width, height and
     * qdpayBaseNum into its items by adapter position.
     */
    public static List<TemplateQdpayDetailRepairBean> commitList = new ArrayList<>();
    private MaintainTaskSpotCheckBean commonMaintainTaskSpotCheckBean;
    private String commonCheckType = "1";
    private CheckDetailBean commonCheckDetailBean;
    private OptionLayout commonOpEngine;
    private CheckConfirmAdapter confirmAdapter;
    private List<CheckConfirmBean> confirmList = new ArrayList<>();
    /**
     * Decides acceptance or spot-check wording in init, which confirm list initCommonData shows,
     * and whether commonAdapter shows the confirm column.
     */
    private String from_page = "";  //抽验从哪里跳的
    /**
     * Rebuilt on each doCommit call; the dialog's positive button sends whichever map the latest
     * call built.
     */
    private Map<String, Object> params;
    /**
     * Becomes true once the check detail loads, so the delayed handler in onErrorResponse will not
     * switch the page to the error state afterwards.
     */
    private boolean isLoading = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pro_check_detail;
    }
    @Override
    public void init() {
        // Base init runs first so the ButterKnife-bound views and the toolbar exist before they
        // are used below.
        super.init();
        // Both lists are static, so they are cleared here before initCommonData appends the new
        // detail's rows.
        commonList.clear();
        commitList.clear();
        Bundle bundle = getIntent().getExtras();
        // Both extras are expected: from_page is compared with equals right after, and checkYsBean
        // supplies the ids used for loading and committing.
        from_page = bundle.getString("from_page");
        checkYsBean = (CheckYsBean) bundle.getSerializable("check_bean");
        tvBeforeDot.setVisibility(View.GONE);
        tvSafetyDot.setVisibility(View.GONE);
        tvAfterDot.setVisibility(View.GONE);
        stvCommonMetering.setLeftTextIsBold(true);
        // "ProCheckYsActivity" gives acceptance wording (验收); any other caller gets spot-check
        // wording (抽验). Both branches hide the check-type row.
        if (from_page.equals("ProCheckYsActivity")) {
            btCommit.setText("验收");
            setTitleName("验收确认");
            tvConfirmTitle.setText("验收人员");
            stvCommonCheckType.setRightString("验收");
            stvCommonCheckType.setVisibility(View.GONE);
            llCommonCheckType.setVisibility(View.GONE);
        } else {
            btCommit.setText("抽验");
            setTitleName("抽验确认");
            tvConfirmTitle.setText("抽验人员");
            stvCommonCheckType.setRightString("抽验");
            stvCommonCheckType.setVisibility(View.GONE);
            llCommonCheckType.setVisibility(View.GONE);
        }
        // The adapters must exist before the detail response arrives, since separateMachineAllList
        // and the metering code call setNewData on them.
        initAdapter();
        //是否存在录音权限
        isAudioPermissions();
        //初始化音频播放、录制、音频集合
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, textContent);
        //设置滚动控制textContent键盘隐藏
        setListener(mScrollview);
        // These come from the list item passed in, not from the request; the part name set here
        // later picks the bridge, tunnel or road layout.
        stvDiseasePos.setRightString(checkYsBean.diseasePartName);
        stvDiseaseType.setRightString(checkYsBean.diseaseCategoryName);
        stvDiseaseName.setRightString(checkYsBean.diseaseTypeName);
        // The reply arrives in onSuccessResponse or onErrorResponse under R.id.get_check_info and
        // fills the rest of the screen.
        apiRequest.getCheckInfo(checkYsBean.id + "", R.id.get_check_info);
        repairIngImgAdd();
        //设置添加图片样式为 不显示删除按钮
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resetting the flag lets the delayed check in onErrorResponse show the error
                // state again if the retried request fails.
                isLoading = false;
                loadingLayout.setStatus(LoadingLayout.Loading);
                apiRequest.getCheckInfo(checkYsBean.id + "", R.id.get_check_info);
            }
        });
    }
    /*抽验照片*/
    public void repairIngImgAdd() {
        /*抽验照片*/
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onDeletePicture(int position) {
            }
            @Override
            public void onClickPicture(int position) {
                // Builds the URL list in the same order as uploadImgList so the tapped position
                // opens the matching image.
                List<String> urls = new ArrayList<>();
                for (int j = 0; j < uploadImgList.size(); j++) {
                    urls.add(uploadImgList.get(j).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, urls, position);
            }
            @Override
            public void onClickAddPicture() {
            }
        });
    }
    /**
     * Gives each of the four detail lists a vertical LinearLayoutManager and an empty adapter that
     * the response handler fills later.
     */
    public void initAdapter() {
        //计量适配
        meteringAdapter = new CheckMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setAdapter(meteringAdapter);

        //人员适配
        personAdapter = new CheckPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);

        //设备适配
        deviceAdapter = new CheckDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(this));
        rcDevice.setAdapter(deviceAdapter);

        //材料
        materialAdapter = new CheckMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(this));
        rcMaterial.setAdapter(materialAdapter);
    }
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            // Appends to commonPersonList without clearing, so repeated replies add duplicates.
            case R.id.get_check_person_list:
                List<CheckPersonBean> personList = (List) result.getData();
                commonPersonList.addAll(personList);
                break;
            case R.id.get_check_info:
                // Set before the views are filled so the delayed error check treats this load as
                // done.
                isLoading = true;
                detailBean = (CheckDetailBean) result.getData();
                //病害信息
                diseaseBean = detailBean.disease;
                // Each empty or null value is shown as an empty string so no view shows "null".
                stvSection.setRightString(TextUtils.isEmpty(diseaseBean.tenderName) ? "" : diseaseBean.tenderName);
                stvPosition.setRightString(TextUtils.isEmpty(diseaseBean.positionKey) ? "" : diseaseBean.positionKey);
                stvDirection.setRightString(TextUtils.isEmpty(diseaseBean.directionKey) ? "" : diseaseBean.directionKey);
                stvCarRoad.setRightString(TextUtils.isEmpty(diseaseBean.vehicleLaneKey) ? "" : diseaseBean.vehicleLaneKey);
                // With start "A" and end "B" the pile number reads "A~B"; with only one of them
                // set it shows that one; with both null the view keeps its old text.
                if (diseaseBean.startPileNo != null) {
                    if (diseaseBean.endPileNo == null) {
                        stvPileNo.setRightString(diseaseBean.startPileNo);
                    } else {
                        stvPileNo.setRightString(diseaseBean.startPileNo + "~" + diseaseBean.endPileNo);
                    }
                } else {
                    if (diseaseBean.endPileNo != null) {
                        stvPileNo.setRightString(diseaseBean.endPileNo);
                    }
                }
                //区分桥梁、道路、隧道
                if (stvDiseasePos.getRightString().equals("桥梁")) {
                    stvStruct.setVisibility(View.VISIBLE);
                    // The bridge branch hides the tunnel block and the degree row; llBridge keeps
                    // its layout visibility.
                    llTunnel.setVisibility(View.GONE);
                    linDegree.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);
                    stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                    stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                    stvMaintain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else if (stvDiseasePos.getRightString().equals("隧道")) {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    linDegree.setVisibility(View.GONE);
                    stvCarRoad.setVisibility(View.GONE);
                    stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                    stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
                } else {
                    stvStruct.setVisibility(View.GONE);
                    llBridge.setVisibility(View.GONE);
                    llTunnel.setVisibility(View.GONE);
                    stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                    stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
                }
                //天气
                stvWeather.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
                // Both weather views get the same value, one per layout variant.
                stvWeatherNew.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
                // Quantity and unit are joined with no space, e.g. quantities "12.5" and unit "m"
                // give "12.5m"; a null quantity shows "0".
                stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey == null ? "" : diseaseBean.diseaseUnitKey));
                //质量评定
                stvQualityComment.setRightString(detailBean.qualityEvaluationKey == null ? "" : detailBean.qualityEvaluationKey);
                // A photo is loaded only when its URL contains "http"; otherwise the image view
                // keeps its content.
                if (detailBean.beforePicUrl != null) {
                    if (detailBean.beforePicUrl.contains("http")) {
                        //施工前照片
                        setPhotoUrl(detailBean.beforePicUrl, ivBefore);
                    }
                }

                if (detailBean.safePicUrl != null) {
                    if (detailBean.safePicUrl.contains("http")) {
                        //施工中照片
                        setPhotoUrl(detailBean.safePicUrl, ivSafe);
                    }
                }
                //施工中图片
                if (!TextUtils.isEmpty(detailBean.onPicUrl)) {
                    String urls = detailBean.onPicUrl;
                    // Cleared first so the grid holds only this detail's photos.
                    uploadImgList.clear();
                    //多张图片的情况
                    if (urls.indexOf(",") != -1) {
                        String[] imgUrls = urls.split(",");
                        for (int i = 0; i < imgUrls.length; i++) {
                            ImageBean imageBean = new ImageBean(imgUrls[i], false);
                            uploadImgList.add(imageBean);
                        }
                        addRepairing.addPictureDataSetChanged(uploadImgList);
                    } else {
                        ImageBean imageBean = new ImageBean(urls, false);
                        uploadImgList.add(imageBean);
                        addRepairing.addPictureDataSetChanged(uploadImgList);
                    }
                }

                if (detailBean.afterPicUrl != null) {
                    if (detailBean.afterPicUrl.contains("http")) {
                        //施工后照片
                        setPhotoUrl(detailBean.afterPicUrl, ivAfter);
                    }
                }
                /*计量详情*/
                meteringList.addAll(detailBean.templateQdpayDetailRepairList);
                meteringAdapter.setNewData(meteringList);
                // Sums singleCalculateTotal as doubles, counting null as 0; e.g. "10.5", null and
                // "20" give 30.5, formatted by getTotalPrice and prefixed with ¥. A non-numeric
                // value throws NumberFormatException. With no rows the total view keeps its text.
                if (meteringList.size() > 0) {
                    Double allMoney = 0d;
                    for (int i = 0; i < meteringList.size(); i++) {
                        if (meteringList.get(i).singleCalculateTotal == null) {
                            allMoney += 0;
                        } else {
                            allMoney += Double.parseDouble(meteringList.get(i).singleCalculateTotal);
                        }
                    }
                    stvTotalMoney.setRightString("¥" + getTotalPrice(allMoney));
                }
                machineAllList.addAll(detailBean.manMachineList);
                // Splits the combined rows into the person, device and material lists and
                // refreshes their adapters.
                separateMachineAllList(machineAllList);
                //录音文件
                if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                    String desc = " ";
                    if (!TextUtils.isEmpty(detailBean.repairExplains)) {
                        desc = detailBean.repairExplains;
                    }
                    textContent.setText(desc);
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                    onlinVoice = detailBean.repairVoice;
                } else {
                    String desc = " ";
                    if (!TextUtils.isEmpty(detailBean.repairExplains)) {
                        desc = detailBean.repairExplains;
                    }
                    textContent.setText(desc);
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");

                }
                // The logged-in user is read from stored preferences; the checker name and current
                // time are shown only when the stored value is a UserBean.
                Object object = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
                if (object instanceof UserBean) {
                    userBean = (UserBean) object;
                    stvCommonCheckName.setRightString(userBean.getUserName() == null ? "" : userBean.getUserName());
                    stvCommonCheckTime.setRightString(TimeUtils.getCurrentTime(new Date()));
                }
                // Order matters: initCommonData fills commonAdapter and confirmAdapter, which
                // initCommonAdapter creates.
                initCommonAdapter();
                initCommonData();
                loadingLayout.setStatus(LoadingLayout.Success);
                break;
            case R.id.edit_check_confirm_ys:
                // Posts event code 12 through EventBus so subscribers elsewhere can react to the
                // submitted decision.
                EventBus.getDefault().post(new MsgEvent(12));
                showDialogMsg("提交成功", "1", true);
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // After 500 ms, any failed request switches the page to status 3 unless a check-detail
        // load has already succeeded.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isLoading) {
                    loadingLayout.setStatus(3);
                }
            }
        }, 500);
        switch (msg.what) {
            // A failed detail request switches to status 3 at once, without waiting for the
            // delayed check.
            case R.id.get_check_info:
                loadingLayout.setStatus(3);
                break;
        }
    }

    /**
     * Builds three lists: commonAdapter for the spot-check rows, commitAdapter for metering
     * quantities, and confirmAdapter for the confirming staff.
     */
    public void initCommonAdapter() {
        commonAdapter = new ProCheckCommonAdapter();
        // The confirm column is turned on only when the caller was "ProCheckCyActivity".
        if (from_page.equals("ProCheckCyActivity")) {
            commonAdapter.setShowConfirmYs(true);
        }
        //查看计量
        rcCommonMetering.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and size is fixed so these lists scroll with the outer
        // NestedScrollView rather than on their own.
        rcCommonMetering.setNestedScrollingEnabled(false);
        rcCommonMetering.setHasFixedSize(true);
        rcCommonMetering.setAdapter(commonAdapter);

        //抽验确认
        commitAdapter = new CheckCommitAdapter();
        commitAdapter.setUnable(true);
        rcCommonCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCommonCheck.setNestedScrollingEnabled(false);
        rcCommonCheck.setHasFixedSize(true);
        rcCommonCheck.setAdapter(commitAdapter);
        confirmAdapter = new CheckConfirmAdapter();
        rcCommonConfirm.setLayoutManager(new LinearLayoutManager(this));
        rcCommonConfirm.setNestedScrollingEnabled(false);
        rcCommonConfirm.setHasFixedSize(true);
        rcCommonConfirm.setAdapter(confirmAdapter);

        // Each metering edit reports its row position and a mode in is_hide: -1 or 0 takes a
        // count, 1 length, 2 area, 3 volume. The result is written to commitList at that position,
        // and for modes 1 to 3 also shown in the row's OptionLayout.
        commitAdapter.getEngineNum(new CheckCommitAdapter.CommitListener() {
            @Override
            public void getMeteringInfo(int position, String engineLength, String engineWidth, String engineHeight, String engineNum, OptionLayout opEngine, int is_hide) {
                commonOpEngine = opEngine;
                float num;
                switch (is_hide) {
                    case -1:
                    case 0:
                        // A count is stored in both length and qdpayBaseNum, or both become ""
                        // when empty; the row's field is not rewritten here.
                        if (!TextUtils.isEmpty(engineNum)) {
                            commitList.get(position).length = engineNum;
                            commitList.get(position).qdpayBaseNum = engineNum;
                        } else {
                            commitList.get(position).length = "";
                            commitList.get(position).qdpayBaseNum = "";
                        }
                        break;
                    case 1://长度
                        // For length the base number is the length itself, or "" when the length
                        // is empty.
                        commitList.get(position).length = engineLength;
                        if (TextUtils.isEmpty(engineLength)) {
                            commitList.get(position).qdpayBaseNum = "";
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        } else {
                            commitList.get(position).qdpayBaseNum = engineLength;
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    case 2://面积
                        commitList.get(position).length = engineLength;
                        commitList.get(position).width = engineWidth;
                        // Area is length times width as floats, e.g. "2.5" and "1.3" give "3.25".
                        // If the part after the dot, dot included, is longer than three
                        // characters, as in "1.5625", the value goes through getTotalPrice. Either
                        // side empty clears the base number; non-numeric input throws
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(engineLength) && !TextUtils.isEmpty(engineWidth)) {
                            num = Float.parseFloat(engineLength) * Float.parseFloat(engineWidth);
                            String totalCount = String.valueOf(num);
                            if (totalCount.contains(".") && totalCount.substring(totalCount.indexOf(".")).length() > 3) {
                                totalCount = "" + getTotalPrice(Double.parseDouble(totalCount));
                            }
                            commitList.get(position).qdpayBaseNum = totalCount;
                            commonOpEngine.setEditText(totalCount);
                        } else {
                            commitList.get(position).qdpayBaseNum = "";
                            commonOpEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    case 3://体积
                        commitList.get(position).length = engineLength;
                        commitList.get(position).width = engineWidth;
                        commitList.get(position).height = engineHeight;
                        // Volume works like area with all three sides required; e.g. "2", "1.5"
                        // and "0.5" give "1.5", which is kept as is.
                        if (!TextUtils.isEmpty(engineLength) && !TextUtils.isEmpty(engineWidth) && !TextUtils.isEmpty(engineHeight)) {
                            num = Float.parseFloat(engineLength) * Float.parseFloat(engineWidth) * Float.parseFloat(engineHeight);
                            String totalCount = String.valueOf(num);
                            if (totalCount.contains(".") && totalCount.substring(totalCount.indexOf(".")).length() > 3) {
                                totalCount = "" + getTotalPrice(Double.parseDouble(totalCount));
                            }
                            commitList.get(position).qdpayBaseNum = totalCount;
                            commonOpEngine.setEditText(totalCount);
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
     * Fills the shared lists from the detail and chooses which confirm list to show, so it must
     * run after initCommonAdapter.
     */
    public void initCommonData() {
        etCommonSuggestWrite.setInterceptEvent(true);
        etCommonSuggestWrite.addListener(etCommonSuggestWrite);
        // commonList is filled only when the detail has spot-check rows; otherwise commonAdapter
        // keeps its empty data.
        if (detailBean.miantainTaskSpotCheckList.size() > 0) {
            commonList.addAll(detailBean.miantainTaskSpotCheckList);
            commonAdapter.setNewData(commonList);
        }
        if (detailBean.templateQdpayDetailRepairList.size() > 0) {
            // Each metering item gets "0" for an empty base number and an itemType from
            // getEngineType of its unit (empty string when the unit is empty) before joining
            // commitList.
            for (int i = 0; i < detailBean.templateQdpayDetailRepairList.size(); i++) {
                detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum = TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum) ? "0" : detailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                detailBean.templateQdpayDetailRepairList.get(i).itemType = getEngineType(TextUtils.isEmpty(detailBean.templateQdpayDetailRepairList.get(i).qdpayDw) ? "" : detailBean.templateQdpayDetailRepairList.get(i).qdpayDw);
            }
            commitList.addAll(detailBean.templateQdpayDetailRepairList);
        }
        // Acceptance reads the confirm list of the first spot-check row; spot-check reads the
        // second. The confirm section is hidden when that row is missing or its confirm list is
        // null or empty.
        if (from_page.equals("ProCheckYsActivity")) {
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                if (detailBean.miantainTaskSpotCheckList.get(0).confirmList == null || detailBean.miantainTaskSpotCheckList.get(0).confirmList.size() <= 0) {
                    llConfirm.setVisibility(View.GONE);
                } else {
                    confirmList.addAll(detailBean.miantainTaskSpotCheckList.get(0).confirmList);
                    confirmAdapter.setNewData(confirmList);
                }
            } else {
                llConfirm.setVisibility(View.GONE);
            }
        } else {
            if (detailBean.miantainTaskSpotCheckList.size() > 1) {
                if (detailBean.miantainTaskSpotCheckList.get(1).confirmList == null || detailBean.miantainTaskSpotCheckList.get(1).confirmList.size() <= 0) {
                    llConfirm.setVisibility(View.GONE);
                } else {
                    confirmList.addAll(detailBean.miantainTaskSpotCheckList.get(1).confirmList);
                    confirmAdapter.setNewData(confirmList);
                }
            } else {
                llConfirm.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_before_url,
            R.id.iv_after_url,
            R.id.iv_safe_url,
            R.id.bt_pass,
            R.id.bt_refuse,
            R.id.audio_text,
            R.id.image_auto_icon
    })
    public void onViewClicked(View view) {
        // The three photo taps each open the previewer with one URL, and only when that URL
        // contains "http".
        switch (view.getId()) {
            case R.id.iv_before_url:
                if (detailBean.beforePicUrl != null) {
                    if (detailBean.beforePicUrl.contains("http")) {
                        List<String> urls = new ArrayList<>();
                        urls.add(detailBean.beforePicUrl);
                        PicturePreviewActivity.actionStart(mContext, urls, 0);
                    }
                }
                break;
            case R.id.iv_after_url:
                if (detailBean.afterPicUrl != null) {
                    if (detailBean.afterPicUrl.contains("http")) {
                        List<String> urls = new ArrayList<>();
                        urls.add(detailBean.afterPicUrl);
                        PicturePreviewActivity.actionStart(mContext, urls, 0);
                    }
                }

                break;
            case R.id.iv_safe_url:
                if (detailBean.safePicUrl != null) {
                    if (detailBean.safePicUrl.contains("http")) {
                        List<String> urls = new ArrayList<>();
                        urls.add(detailBean.safePicUrl);
                        PicturePreviewActivity.actionStart(mContext, urls, 0);
                    }
                }

                break;
            //播放录音
            case R.id.image_auto_icon:
                //录音文件
                if (detailBean.repairVoice != null) {
                    if (detailBean.repairVoice.contains("http")) {
                        if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                            MediaUtil.getInstance(mContext).stop();
                            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                            cancelTimer();
                            return;
                        }
                        if (!TextUtils.isEmpty(detailBean.repairVoice)) {
                            // The voice info is handed to ListUtil only when mList returns one.
                            VoiceInfo voiceInfo = mList.getPlanVoice();
                            if (voiceInfo != null) {
                                ListUtil.getInstance().setVoiceInfo(voiceInfo);
                            }
                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                            setIvAudio(mIvAudio, true);
                            MediaUtil.getInstance(mContext).play(detailBean.repairVoice, mIvAudio);
                        } else {
                            AppUtil.toast(mContext, getString(R.string.voice_null));
                        }
                        break;

                    }
                }
                break;
            case R.id.audio_text:
                // Only the "重新录入" label reacts: the recorder is reset to "按住说话", the remark text
                // cleared, and the first recorded file deleted on the server when it has a
                // filename.
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    textContent.setText("");
                    if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getFilename())) {
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                    }
                }
                break;
            case R.id.bt_pass:
                // Status "1" passes the check and "2" refuses it; doCommit asks for confirmation
                // before sending.
                doCommit("1");
                break;
            case R.id.bt_refuse:
                doCommit("2");
                //审核不通过
                break;
        }
    }

    /**
     * The map holds the confirm id from checkYsBean, the status, and the suggestion text read when
     * the button was tapped, not when the dialog is confirmed.
     */
    public void doCommit(String type) {

        params = new HashMap<>();
        params.put("id", checkYsBean.confirmId);
        params.put("status", type);
        params.put("suggestion", etCommonSuggestWrite.getText().toString());
        // Any status other than "1" is worded as a refusal in the dialog.
        String res = type.equals("1") ? "通过" : "拒绝";
        new CustomMsgDialog(mContext)
                .setMessage("确定要" + res + "吗?")
                .setNegative("取消")
                .setPositive("确定")
                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        // The request goes out only on the positive button; its reply is handled
                        // under R.id.edit_check_confirm_ys.
                        showProgress();
                        apiRequest.editConfirmYs(params, R.id.edit_check_confirm_ys);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show();
    }
    //区分人员、设备和材料
    public void separateMachineAllList(List<ManMachineBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type != null) {
                if (list.get(i).type.equals("1")) {
                    personList.add(list.get(i));
                } else if (list.get(i).type.equals("2")) {
                    deviceList.add(list.get(i));
                } else if (list.get(i).type.equals("3")) {
                    materialList.add(list.get(i));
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


    //设置施工中图片
    private void setPhotoUrl(String picUrl, ImageView mFormPic) {
        // White is used as both placeholder and error image, so a failed load leaves the view
        // blank.
        Picasso.with(mContext).load(picUrl).error(R.color.white).placeholder(R.color.white).into(mFormPic);

    }
    @Override
    protected void initToolbar() {
        // setTitleName uses titleBuilder, so this must run before init sets the title.
        titleBuilder = new TitleBuilder(mContext);
    }

    public void setTitleName(String name) {
        titleBuilder.setShowToolbar(true)
                .setShowBackEnable()
                .setTitle(name)
                .setShowRightAction(true)
                .build();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static so the listener setting does not carry into the next screen.
        Constants.REPAIR_EDITTEXT_LISTENER = "";
    }
    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }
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
