/*
 * Builds an emergency disease report form. The user fills in pile numbers, position and direction,
 * a cascaded part → type → name → lane choice, damage and urgency levels, quantity rows, photos
 * and a voice note; the form is then packed into a SampleDieaseBean and posted on EventBus before
 * the screen closes. init picks one of two modes from the intent: a new report that loads
 * dictionaries and location-based defaults over the network, or a view of an existing bean filled
 * in by showSampleInfo. Every network reply comes back through onSuccessResponse, keyed by a
 * resource id. Shared fields (the is* flags, update_name and isNum) decide whether a reply fills
 * in the first entry, opens a picker or continues a chain of requests, and quantity rows feed a
 * delayed Handler that recomputes the last row.
 */
package com.alvivik.jxyhsystem.ui.home.emergency;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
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
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.SampleBhAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseWorkBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.common.StringUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomPileDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSingleDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomUploadDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity behind the emergency report screen. ButterKnife binds its views from
 * activity_emergency_disease, and most of its state lives in the fields below, so that the click
 * listeners and onSuccessResponse can hand work to each other across asynchronous replies.
 */
public class EmergencyDiseaseActivity extends BasicAudioActivity {

    @BindView(R.id.layoutOther)
    LinearLayout layoutOther;
    @BindView(R.id.layoutSample)
    LinearLayout layoutSample;
    @BindView(R.id.optionCollectPerson)
    OptionLayout optionCollectPerson;
    @BindView(R.id.optionDate)
    OptionLayout optionDate;
    @BindView(R.id.optionDiseasePart)
    OptionLayout optionDiseasePart;
    @BindView(R.id.linDegree)
    LinearLayout linDegree;
    @BindView(R.id.optionDiseaseType)
    OptionLayout optionDiseaseType;
    @BindView(R.id.optionDiseaseName)
    OptionLayout optionDiseaseName;
    @BindView(R.id.optionPosition)
    OptionLayout optionPosition;
    @BindView(R.id.optionDirect)
    OptionLayout optionDirect;
    @BindView(R.id.linVehicle)
    LinearLayout linVehicle;
    @BindView(R.id.optionVehicle)
    OptionLayout optionVehicle;
    @BindView(R.id.linBridge)
    LinearLayout linBridge;
    @BindView(R.id.opStruct)
    OptionLayout opStruct;
    @BindView(R.id.optionStartZ)
    OptionLayout optionStartZ;
    @BindView(R.id.optionEndZ)
    OptionLayout optionEndZ;
    @BindView(R.id.linAddLayout)
    LinearLayout linAddLayout;
    @BindView(R.id.etYjPro)
    NoInterceptEventEditText etYjPro;
    @BindView(R.id.opShcd)
    OptionLayout opShcd;
    @BindView(R.id.opJjcd)
    OptionLayout opJjcd;
    @BindView(R.id.opState)
    OptionLayout opState;
    @BindView(R.id.optionOtherPos)
    OptionLayout optionOtherPos;
    @BindView(R.id.addLayout)
    FormActionAddLayout addLayout;
    @BindView(R.id.tvVoiceRemark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.linTunnel)
    LinearLayout linTunnel;
    @BindView(R.id.tvAudioText)
    TextView tvAudioText;
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.superRecyclerView)
    SuperRecyclerView superRecyclerView;

    /**
     * Both helpers are created in initImageAdd and used by the add-picture dialog there.
     */
    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;

    /**
     * Each bean list here holds a dictionary reply and is paired with a string list further down
     * that feeds its picker, for example diseasePartList with diseasePartStrList. For part, type
     * and name, the selection handlers take the picker index and read the bean list at that same
     * index, so each pair must stay in the same order.
     */
    private List<DictDataBean> dictPosList = new ArrayList<>();//病害位置
    private List<DictDataBean> dictDirectList = new ArrayList<>();//方向
    private List<DictDataBean> dicVehicleList = new ArrayList<>();//车道
    private List<DiseasePosBean> diseasePartList = new ArrayList<>();//病害部位集合
    private List<DiseaseTypeBean> diseaseTypeList = new ArrayList<>();//病害类型ID集合
    private List<SampleDieaseBean> sampleDiseaseBeans = new ArrayList<>();//相同病害列表
    private List<DictDataBean> dictshcdList = new ArrayList<>();//损坏程度
    private List<DictDataBean> dictjjcdList = new ArrayList<>();//紧急程度
    private List<DictDataBean> dictStateList = new ArrayList<>();//状态
    private List<DiseaseNameBean> diseaseNameList = new ArrayList<>();//病害名

    private List<String> posStrList = new ArrayList<>();//病害位置
    private List<String> directStrList = new ArrayList<>();//方向
    private List<String> vehicleStrList = new ArrayList<>();//车道
    private List<String> diseasePartStrList = new ArrayList<>();//病害部位
    private List<String> diseaseTypeStrList = new ArrayList<>();//病害类型ID
    private List<String> shcdStrList = new ArrayList<>();//损坏程度
    private List<String> jjcdStrList = new ArrayList<>();//紧急程度
    private List<String> diseaseNameStrList = new ArrayList<>();//病害名

    private List<DictDataBean> bridgeStruct = new ArrayList<>();
    private List<String> bridgeStructStrList = new ArrayList<>();//结构类型
    /**
     * Read only by the play branch of onClick, which plays its plan voice when that voice has a
     * URL.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    /**
     * Server-side records of uploaded pictures, kept at the same indexes as uploadImgList.
     * onDeletePicture uses one position for both lists, and saveCacheData joins their URLs and
     * system names in this order.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();
    /**
     * Holds the uploaded voice record. Only index 0 is read when saving, and a delete reply drops
     * the last entry.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();

    private List<ImageBean> uploadImgList = new ArrayList<>();

    /**
     * Last same-disease entry tapped in the list; its id becomes sameDiseaseId.
     */
    private SampleDieaseBean sampleDieaseBean;//病害信息
    private SampleBhAdapter sampleBhAdapter;

    private CustomUploadDialog customUploadDialog;
    /**
     * Starts as the first entry of dictStateList and is replaced in showSampleInfo when a bean's
     * status is 1 or less.
     */
    private DictDataBean diseaseStateBean;//病害状态
    /**
     * Bean passed in under "emerengcy_patrol_data" for the viewing mode; its diseaseId seeds
     * sameDiseaseId.
     */
    private SampleDieaseBean sampleBean;
    /**
     * Sent as diseaseId in the saved bean. It stays empty in a new report unless a same-disease
     * entry is tapped.
     */
    private String sameDiseaseId = "";

    /**
     * Ids behind the three cascaded pickers. A change upstream clears the ids below it, and
     * initSameDiseaseLayout only queries when all three are non-empty.
     */
    private String diseasePartId = "";//病害部位
    private String diseaseTypeId = "";//病害类型
    private String diseaseNameId = "";//病害名称

    private AMapLocation mapLocation;
    private String roadId = "";
    private String roadName = "";
    private String yhzId = "";
    /**
     * Comma-separated lane keys from the chosen disease name. They are split into vehicleStrList
     * for the lane picker and saved back unchanged.
     */
    private String vehicleLaneKeys = "";//可填车道
    /**
     * Pile parts are kept apart from the displayed "K..+.." text so the pile dialogs can reopen on
     * the current value. Choosing a start copies it into the end parts as well.
     */
    private String startZhKm = "";
    private String startZhM = "";
    private String endZhKm = "";
    private String endZhM = "";
    /**
     * The dimension fields are written only by saveCacheData from the quantity rows; quantities is
     * also set by showSampleInfo.
     */
    private String length = "";//长
    private String width = "";//宽
    private String height = "";//高
    private String quantities = "";//数量
    private String diseaseUnitKey = "";//病害单位

    /**
     * Index of the picture being deleted, kept until the delete_image reply removes the matching
     * fileImageBeans entry.
     */
    private int clickPos;
    /**
     * One flag per dictionary picker. While a flag is false, the first reply for that dictionary
     * fills the field with its first entry; once it is true, a reply opens the selection dialog
     * instead. The viewing mode sets them all true, so later replies do not overwrite the values
     * shown.
     */
    private boolean isPart = false;
    private boolean isType = false;
    private boolean isName = false;
    private boolean isShcd = false;
    private boolean isJjcd = false;
    private boolean isPos = false;
    private boolean isDirect = false;
    private boolean isVehicle = false;
    /**
     * Several replies add one to this count: location with data, direction, damage level, urgency,
     * and the first lane choice. The reply that makes it exactly 4 dismisses customUploadDialog.
     */
    private int isNum = 0;//初始加载完成的请求数
    private String loadFlag = "0";//1桥梁,2隧道
    /**
     * "1" marks a cascade started by changing the part, type or name: replies then fill in their
     * first entry and request the next dictionary until getBridgeStruct or the structure reply
     * clears the flag. "4" marks a position change, so the direction reply fills in its first
     * entry and clears the flag.
     */
    private String update_name = "";//更新操作
    @Override
    public int getLayoutID() {
        return R.layout.activity_emergency_disease;
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setTitle("发现病害")
                .setShowToolbar(true).setShowBackEnable(true).build();
    }

    /**
     * Sets up the status row, then picks a mode from the intent. With "YJBH" present it starts the
     * location and dictionary requests behind a loading dialog; with "emerengcy_patrol_data" it
     * fills the form from that bean. The listeners, audio and picture setup below run after the
     * mode branch in every case.
     */
    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        optionDiseaseName.setHideImportant(false);
        etYjPro.setInterceptEvent(true);
        etYjPro.addListener(etYjPro);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        linBridge.setVisibility(View.GONE);
        linTunnel.setVisibility(View.GONE);
        linDegree.setVisibility(View.VISIBLE);
        linVehicle.setVisibility(View.VISIBLE);
        // Builds the local status list. dictLabel holds the index as text ("0", "1") and dictValue
        // holds the label, so a status number can index it directly, as showSampleInfo does.
        String[] arrayS = new String[]{"待下派","应急待下派"};//应急页面数据 上报应急管理--状态
        dictStateList.clear();
        for (int i = 0; i < arrayS.length; i++) {
            DictDataBean dictDataBean = new DictDataBean();
            dictDataBean.setDictLabel(String.valueOf(i));
            dictDataBean.setDictValue(arrayS[i]);
            dictStateList.add(dictDataBean);
        }
        diseaseStateBean = dictStateList.get(0);
        // This text does not last: initOptionDisease, called later in init, ends by setting the
        // state row to "应急待下派".
        opState.setEditText(diseaseStateBean.getPickerViewText());


        if (getIntent()!=null){
            String YJBH = getIntent().getStringExtra("YJBH");
            // Only the presence of "YJBH" matters; its value is not read after this check.
            if (YJBH!=null){//上报应急
                optionDate.setEditText(TimeUtils.getCurrentTime(new Date()));
                layoutOther.setVisibility(View.VISIBLE);
                roadId = getIntent().getStringExtra("road_id");
                roadName = getIntent().getStringExtra("road_name");
                yhzId = getIntent().getStringExtra("yhz_id");
                // With a location, the disease-work lookup gets its longitude and latitude as
                // strings; without one it gets empty strings. Both calls pass the "road_line_code"
                // extra.
                if (getIntent().getParcelableExtra("patrol_map_location")!=null){
                    mapLocation = getIntent().getParcelableExtra("patrol_map_location");
                    apiRequest.getDiseaseWorkUrl(mapLocation.getLongitude()+"",mapLocation.getLatitude()+"",getIntent().getStringExtra("road_line_code"), R.id.get_disease_work_url);
                }else{
                    apiRequest.getDiseaseWorkUrl("","",getIntent().getStringExtra("road_line_code"), R.id.get_disease_work_url);
                }


                // The dialog stays up until isNum reaches 4 in onSuccessResponse. The three
                // requests below are sent alongside the location lookup.
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("数据加载中,请稍后..");
                customUploadDialog.show();
                // isPart is still false here, so the part reply takes the first part and chains on
                // into its types, names and lanes.
                apiRequest.getDiseasePartList("", R.id.get_diease_part);//加载病害部位---病害类型---病害名称---车道
                apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                apiRequest.getDictDataList("urgent_level",R.id.get_diease_jjcd);


            }else if (getIntent().getSerializableExtra("emerengcy_patrol_data")!=null){//应急查看
                // The cast expects the extra to be a SampleDieaseBean.
                sampleBean = (SampleDieaseBean) getIntent().getSerializableExtra("emerengcy_patrol_data");
                sameDiseaseId = sampleBean.getDiseaseId() + "";
                optionDate.setEditText(TextUtils.isEmpty(sampleBean.getBhTime())?"":sampleBean.getBhTime());
                layoutOther.setVisibility(View.VISIBLE);
                roadId = getIntent().getStringExtra("road_id");
                roadName = getIntent().getStringExtra("road_name");
                yhzId = getIntent().getStringExtra("yhz_id");
                // Setting every flag true makes later dictionary replies open pickers instead of
                // replacing the values that showSampleInfo filled in.
                isPart = true;
                isType = true;
                isName = true;
                isShcd = true;
                isJjcd = true;
                isPos = true;
                isDirect = true;
                isVehicle = true;

                if (getIntent().getParcelableExtra("patrol_map_location")!=null){
                    mapLocation = getIntent().getParcelableExtra("patrol_map_location");
                }
                showSampleInfo(sampleBean);
            }
        }
        // The collector is always the logged-in user, in both modes.
        optionCollectPerson.setEditText(apiRequest.getUser().getUserName());//采集人
        initSampleDisease();
        initOptionPos();//位置
        initOptionDisease();//病害属性
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);//语音
        setListener(mScrollview);//语音
        initImageAdd();//照片
    }

    /**
     * Sets up the same-disease list with refresh and load-more turned off. It shows
     * sampleDiseaseBeans, which the get_diease_sample reply fills. Tapping an entry copies it into
     * the form, then calls setSetUnable(true) and hides the arrows on the pile and disease
     * pickers.
     */
    private void initSampleDisease(){
        superRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        sampleBhAdapter = new SampleBhAdapter(mContext,sampleDiseaseBeans);
        superRecyclerView.setAdapter(sampleBhAdapter);
        sampleBhAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is one more than the list index: a tap reported as position 1
                // reads sampleDiseaseBeans.get(0).
                sampleDieaseBean = sampleDiseaseBeans.get(position - 1);
                // The entry's own id, not its diseaseId, becomes sameDiseaseId, and saveCacheData
                // sends it as diseaseId.
                sameDiseaseId = sampleDieaseBean.getId() + "";
                showSampleInfo(sampleDieaseBean);
                optionStartZ.setSetUnable(true);
                optionStartZ.setHideRightArrow(true);
                optionDiseasePart.setHideRightArrow(true);
                optionEndZ.setSetUnable(true);
                optionEndZ.setHideRightArrow(true);
                optionDiseasePart.setSetUnable(true);
                optionDiseasePart.setHideRightArrow(true);
                optionDiseaseType.setSetUnable(true);
                optionDiseaseType.setHideRightArrow(true);
                optionDiseaseName.setSetUnable(true);
                optionDiseaseName.setHideRightArrow(true);
            }
        });
    }
    /**
     * 位置
     */
    private void initOptionPos(){
        // Wires the position, direction and pile pickers. A picker with an empty list requests its
        // dictionary; the reply opens the dialog when that picker's flag is true and otherwise
        // fills in the first entry. Once the list is filled, later clicks open the dialog
        // directly.
        optionPosition.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选择病害位置
                 */
                if (posStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);
                } else {
                    optionPosition.selectDialog(mContext, posStrList, "位置");
                }
            }
        });
        optionPosition.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String posItem) {
                // Picking the value already shown does nothing, so the direction is not reset.
                if (posItem.equals(optionPosition.getEditText())){
                    //未调整选择
                }else{
                    // A new position clears the direction and requests a dictionary whose type is
                    // the position text itself. update_name "4" makes that reply fill in the first
                    // direction instead of opening a picker.
                    optionPosition.setEditText(posItem);
                    optionDirect.setEditText("");
                    update_name = "4";
                    showProgress();
                    apiRequest.getDictDataList(optionPosition.getEditText(), R.id.get_diease_direct);
                }
            }
        });
        optionDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选择病害方向
                 */
                if (optionPosition.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择位置！");
                } else {
                    if (dictDirectList.size() == 0) {
                        showProgress();
                        apiRequest.getDictDataList(optionPosition.getEditText(), R.id.get_diease_direct);
                    } else {
                        optionDirect.selectDialog(mContext, directStrList, "方向");
                    }
                }
            }
        });
        optionDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String posItem) {
                optionDirect.setEditText(posItem);
            }
        });
        /**
         * 选择起点
         */
        optionStartZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current start value. On commit the start is copied to
                // the end as well, so a single pick gives a zero-length range until the end is
                // chosen.
                new CustomPileDialog(mContext).setStartZhKm(startZhKm).setStartZhM(startZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String item1, String item2) {
                        startZhKm = item1;
                        startZhM = item2;
                        endZhKm = item1;
                        endZhM = item2;
                        optionStartZ.setEditText("K" + item1 + "+" + item2);
                        optionEndZ.setEditText("K" + item1 + "+" + item2);
                        // Turns the metre part into three decimal digits so that km + m reads as
                        // km. For example, "12" and "5" give "005" and 12.005, "45" gives 12.045,
                        // "345" stays as 12.345, and "34.5" is padded to "034.5" and loses its dot
                        // to give 12.0345.
                        String weihuStart = item2;
                        if (weihuStart.contains(".")) {//小数点
                            while (weihuStart.indexOf(".") < 3) weihuStart = "0" + weihuStart;
                            weihuStart = weihuStart.replace(".", "");
                        } else if (weihuStart.length() == 1 || weihuStart.length() == 2) {//补足三位
                            if (weihuStart.length() == 1) {
                                weihuStart = "00" + weihuStart;
                            }
                            if (weihuStart.length() == 2) {
                                weihuStart = "0" + weihuStart;
                            }
                        }
                        double pileNoStart = Double.parseDouble(item1 + "." + weihuStart);
                        // The range check only warns. The picked values are kept, the dialog's
                        // button does nothing else, and the same-disease query still runs.
                        if (!(Constants.PILE_NO_START_KM <= pileNoStart && pileNoStart <= Constants.PILE_NO_END_KM)) {
                            new CustomSingleDialog(mContext).setMessage("不在维护范围内").setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                }
                            }).show();
                        }
                        // A pile change can complete the five inputs that initSameDiseaseLayout
                        // needs, so the query is rerun here.
                        initSameDiseaseLayout();
                    }
                }).show();
            }
        });
        optionStartZ.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int options2, int options3, View v) {
            }
        });
        /**
         * 选择终点
         */
        optionEndZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the start picker, this one updates only the end. The metre text gets the
                // same three-digit padding: km "3" with m "40" becomes "040" and is checked as
                // 3.04.
                new CustomPileDialog(mContext).setStartZhKm(endZhKm).setStartZhM(endZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String item1, String item2) {
                        endZhKm = item1;
                        endZhM = item2;
                        optionEndZ.setEditText("K" + item1 + "+" + item2);
                        String weihuEnd = item2;
                        if (weihuEnd.contains(".")) {//小数点
                            while (weihuEnd.indexOf(".") < 3) weihuEnd = "0" + weihuEnd;
                            weihuEnd = weihuEnd.replace(".", "");
                        } else if (weihuEnd.length() == 1 || weihuEnd.length() == 2) {//补足三位
                            if (weihuEnd.length() == 1) {
                                weihuEnd = "00" + weihuEnd;
                            }
                            if (weihuEnd.length() == 2) {
                                weihuEnd = "0" + weihuEnd;
                            }
                        }
                        double pileNoEnd = Double.parseDouble(item1 + "." + weihuEnd);
                        if (!(Constants.PILE_NO_START_KM <= pileNoEnd && pileNoEnd <= Constants.PILE_NO_END_KM)) {
                            new CustomSingleDialog(mContext).setMessage("不在维护范围内").setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                }
                            }).show();
                        }
                        initSameDiseaseLayout();
                    }
                }).show();
            }
        });
        optionEndZ.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int options2, int options3, View v) {
            }
        });
    }
    /**
     * 病害信息---病害部位---病害类型---病害名称---车道
     */
    private void initOptionDisease(){
        // Wires the cascaded part → type → name → lane pickers plus structure, damage level and
        // urgency. Changing an upstream choice clears everything below it, shows a loading dialog,
        // sets update_name "1" and requests the next list. The replies then keep taking first
        // entries down the chain, as onSuccessResponse handles.
        optionDiseasePart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选择病害部位
                 */
                if (diseasePartStrList.size() == 0) {//避免多次计算
                    showProgress();
                    apiRequest.getDiseasePartList("", R.id.get_diease_part);
                } else {
                    optionDiseasePart.selectDialog(mContext, diseasePartStrList, "病害部位");
                }
            }
        });
        optionDiseasePart.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int options1, String item) {
                if (item.equals(optionDiseasePart.getEditText())){
                    //未调整选择
                }else{
                    // options1 indexes diseasePartList because diseasePartStrList was built from
                    // it in the same order.
                    diseasePartId = diseasePartList.get(options1).getId() + "";
                    optionDiseasePart.setEditText(item);
                    diseaseTypeId = "";
                    diseaseTypeStrList.clear();
                    optionDiseaseType.setEditText("");
                    diseaseNameId = "";
                    diseaseNameStrList.clear();
                    optionDiseaseName.setEditText("");
                    // Only two part names are special: "隧道" sets loadFlag "2", and "桥梁" sets
                    // loadFlag "1" and shows the structure row, which getBridgeStruct fills later.
                    // Any other part gives loadFlag "0".
                    switch (item){
                        default:
                            loadFlag = "0";
                            opStruct.setVisibility(View.GONE);
                            break;
                        case "隧道":
                            loadFlag = "2";
                            opStruct.setVisibility(View.GONE);
                            break;
                        case "桥梁":
                            loadFlag = "1";
                            opStruct.setVisibility(View.VISIBLE);
                            break;
                    }
                    optionVehicle.setEditText("");
                    opStruct.setEditText("");
                    opShcd.setEditText("");
                    opJjcd.setEditText("");
                    // The quantity rows depend on the disease name's unit, so they are removed
                    // until a new name is chosen.
                    linAddLayout.removeAllViews();
                    customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                    customUploadDialog.show();
                    update_name = "1";
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                    // The type id was just cleared, so this call only hides the same-disease list
                    // and sends no query.
                    initSameDiseaseLayout();
                }

            }
        });
        /**
         * 病害类型
         */
        optionDiseaseType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                if (optionDiseasePart.getEditText().equals("")){
                    AppUtil.toast(mContext,"请选择病害部位!");
                }else{
                    if (diseaseTypeStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                    } else {
                        optionDiseaseType.selectDialog(mContext, diseaseTypeStrList, "病害类型");
                    }

                }

            }
        });
        optionDiseaseType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int options1, String item) {
                if (item.equals(optionDiseaseType.getEditText())){
                    //未调整选择
                }else{
                    // The same index alignment holds here: options1 indexes diseaseTypeList
                    // through diseaseTypeStrList.
                    diseaseTypeId = "" + diseaseTypeList.get(options1).id;
                    optionDiseaseType.setEditText(item);
                    diseaseNameId = "";
                    diseaseNameStrList.clear();
                    optionDiseaseName.setEditText("");
                    optionVehicle.setEditText("");
                    linAddLayout.removeAllViews();
                    customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                    customUploadDialog.show();
                    update_name = "1";
                    apiRequest.getDiseaseNameList(diseaseTypeId,"2", R.id.get_diease_name);
                    initSameDiseaseLayout();
                }

            }
        });
        /**
         * 病害名称
         */
        optionDiseaseName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                if (optionDiseaseType.getEditText().equals("")){
                    AppUtil.toast(mContext,"请选择病害类型!");
                }else{
                    if (diseaseNameStrList.size() == 0){
                        showProgress();
                        apiRequest.getDiseaseNameList(diseaseTypeId,"2", R.id.get_diease_name);
                    }else{
                        optionDiseaseName.selectDialog(mContext, diseaseNameStrList, "病害名称");
                    }

                }
            }
        });
        optionDiseaseName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int options1, String item) {
                if (item.equals(optionDiseaseName.getEditText())){
                    //未调整选择
                }else{
                    diseaseNameId = "" + diseaseNameList.get(options1).id;
                    optionDiseaseName.setEditText(item);
                    optionVehicle.setEditText("");
                    // A name with its own lane keys limits the lane picker to them: "a,b" splits
                    // into two entries, a value without a comma becomes one entry, and the first
                    // entry becomes the default. Without keys, the general "vehicle_lane"
                    // dictionary is loaded under update_name "1", so its reply also carries on
                    // into damage level, urgency and structure.
                    if (!TextUtils.isEmpty(diseaseNameList.get(options1).getVehicleLaneKeys())){//可选车道
                        vehicleLaneKeys = diseaseNameList.get(options1).getVehicleLaneKeys();
                        vehicleStrList.clear();
                        if (diseaseNameList.get(options1).getVehicleLaneKeys().contains(",")){//每一位用逗号分隔
                            String[] strarray = diseaseNameList.get(options1).getVehicleLaneKeys().split(",");//车道
                            for (int b = 0;b<strarray.length;b++){
                                vehicleStrList.add(strarray[b]);
                            }

                        }else{
                            vehicleStrList.add(diseaseNameList.get(options1).getVehicleLaneKeys());
                        }
                        optionVehicle.setEditText(vehicleStrList.get(0));
                    }else{
                        update_name = "1";
                        customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取车道中,请稍后..");
                        customUploadDialog.show();
                        apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                    }
                    // A unit key rebuilds the quantity rows through initProject. A name without a
                    // unit leaves the rows as they are: cleared if the part or type changed
                    // before, otherwise the previous name's rows.
                    if (!TextUtils.isEmpty(diseaseNameList.get(options1).getDiseaseUnitKey())){
                        diseaseUnitKey = diseaseNameList.get(options1).getDiseaseUnitKey();//名称单位
                        initProject(diseaseUnitKey,null);
                    }
                    initSameDiseaseLayout();
                }

            }
        });
        /**
         * 车道
         */
        optionVehicle.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // Lanes come from the chosen name, so the picker needs a name first.
                if (optionDiseaseName.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择名称！");
                } else {
                    if (vehicleStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                    } else {
                        optionVehicle.selectDialog(mContext, vehicleStrList, "车道");
                    }
                }
            }
        });
        optionVehicle.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String item) {
                optionVehicle.setEditText(item);
            }
        });
        /**
         * 结构
         */
        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            // The structure reply opens this picker unless a cascade is running (update_name "1");
            // during a cascade it takes the first structure instead.
            @Override
            public void onClick(View v) {
                if (bridgeStructStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
                } else {
                    opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
                }
            }
        });
        opStruct.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String item) {
                opStruct.setEditText(item);
            }
        });
        /**
         * 损坏程度
         */
        opShcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            // When damage levels are loaded on a click, the reply opens the picker, because isShcd
            // is true by then or set on the first load.
            @Override
            public void onClick(View v) {
                if (shcdStrList.size() == 0){
                    showProgress();
                    apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                }else{
                    opShcd.selectDialog(mContext,shcdStrList,"损坏程度");
                }
            }
        });
        opShcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int opt1Select, String item) {
                opShcd.setEditText(item);
            }
        });
        /**
         * 紧急程度
         */
        opJjcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                if (jjcdStrList.size() == 0){
                    showProgress();
                    apiRequest.getDictDataList("urgent_level",R.id.get_diease_jjcd);
                }else{
                    opJjcd.selectDialog(mContext,jjcdStrList,"紧急程度");
                }
            }
        });
        opJjcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int opt1Select, String item) {
                opJjcd.setEditText(item);
            }
        });
        /**
         * 状态
         */
        opState.setEditText("应急待下派");

    }

    /**
     * 显示同类病害
     */
    public void initSameDiseaseLayout(){
        // Clears the shown same-disease list first, so old matches disappear on any change. A new
        // query runs only when the part, type and name ids and both pile texts are non-empty, and
        // its reply shows the list again if it has entries.
        sampleDiseaseBeans.clear();
        sampleBhAdapter.notifyDataSetChanged();
        layoutSample.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(diseasePartId) && !TextUtils.isEmpty(diseaseTypeId) && !TextUtils.isEmpty(diseaseNameId)
                && !TextUtils.isEmpty(optionStartZ.getEditText()) && !TextUtils.isEmpty(optionEndZ.getEditText())){
            getDiseaseSameList();
        }
    }

    /**
     * 预计工程量
     */
    private void initProject(String str,SampleDieaseBean sampleDieaseBean){
        // Builds the quantity rows for a unit key. Length units (mm to km) give a 长 row plus a
        // result row titled with the unit; area units (^2) add a 宽 row, and volume units (^3) add
        // 宽 and 高 rows. Any other key gives one quantity row, titled 数量 alone for "无" or empty.
        // With a bean, the rows are prefilled from its length, width, height and quantities, in
        // the same order as the titles.
        linAddLayout.removeAllViews();
        String[] titleItems;
        // contentItems stays empty without a bean, and it is only indexed when a bean is present.
        String[] contentItems=new String[]{};
        switch (str){
            case "mm":case "cm":case "dm":case "m":case "km"://长
                titleItems = new String[]{"长",str};
                if (sampleDieaseBean!=null){
                    contentItems = new String[]{
                            TextUtils.isEmpty(sampleDieaseBean.getLength())?"":sampleDieaseBean.getLength(),
                            TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":sampleDieaseBean.getQuantities()
                    };
                }
                break;
            case "mm^2":case "cm^2":case "dm^2":case "m^2":case "km^2"://长宽乘积
                titleItems = new String[]{"长","宽",str};
                if (sampleDieaseBean!=null){
                    contentItems = new String[]{
                            TextUtils.isEmpty(sampleDieaseBean.getLength())?"":sampleDieaseBean.getLength(),
                            TextUtils.isEmpty(sampleDieaseBean.getWidth())?"":sampleDieaseBean.getWidth(),
                            TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":sampleDieaseBean.getQuantities()
                    };
                }
                break;
            case "mm^3":case "cm^3":case "dm^3":case "m^3":case "km^3"://长宽高乘积
                titleItems = new String[]{"长","宽","高",str};
                if (sampleDieaseBean!=null){
                    contentItems = new String[]{
                            TextUtils.isEmpty(sampleDieaseBean.getLength())?"":sampleDieaseBean.getLength(),
                            TextUtils.isEmpty(sampleDieaseBean.getWidth())?"":sampleDieaseBean.getWidth(),
                            TextUtils.isEmpty(sampleDieaseBean.getHeight())?"":sampleDieaseBean.getHeight(),
                            TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":sampleDieaseBean.getQuantities()
                    };
                }
                break;
            default:
                // Other keys go into the title, for example "t" gives "数量 (t)".
                if (str.equals("无") || str.equals("")){
                    titleItems = new String[]{"数量"};
                }else{
                    titleItems = new String[]{"数量 (" + str +")"};
                }
                if (sampleDieaseBean!=null){
                    contentItems = new String[]{
                            TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":sampleDieaseBean.getQuantities()
                    };
                }
                break;
        }
        for (int a = 0;a<titleItems.length;a++){
            // Rows titled with 数量 use one OptionLayout constructor and the other rows another. The
            // last row of a multi-row set is disabled with a "计算中.." hint, because setTextChanged
            // writes the product there.
            if (titleItems[a].contains("数量")){
                OptionLayout<Object> optionLayout = new OptionLayout<>(mContext,0, 1, 0, false, true, true, 14,mContext.getResources().getColor(R.color.color_4A4A4A));
                optionLayout.setTitleText(titleItems[a]);
                optionLayout.setEditHintText("请输入");
                if (sampleDieaseBean!=null){optionLayout.setEditText(contentItems[a]);}
                linAddLayout.addView(optionLayout);
            }else{
                if (a == titleItems.length-1){//最后一项
                    OptionLayout<Object> optionLayout = new OptionLayout<>(mContext,1, 2, 2, 0, false, true, true, 14,mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout.setTitleText(titleItems[a]);
                    optionLayout.setSetUnable(true);
                    optionLayout.setEditHintText("计算中..");
                    optionLayout.setTag(a);
                    if (sampleDieaseBean!=null){optionLayout.setEditText(contentItems[a]);}
                    linAddLayout.addView(optionLayout);
                }else{
                    OptionLayout<Object> optionLayout = new OptionLayout<>(mContext,0, 2, 2, 0, false, true, true, 14,mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout.setTitleText(titleItems[a]);
                    optionLayout.setEditHintText("请输入");
                    optionLayout.setTag(a);
                    if (sampleDieaseBean!=null){optionLayout.setEditText(contentItems[a]);}
                    linAddLayout.addView(optionLayout);
                }
            }
            // A 1-pixel divider follows every row, so the container holds two children per row:
            // rows sit at even indexes and dividers at odd ones. A volume unit gives 4 rows and 8
            // children, with the result row at index 6.
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            linAddLayout.addView(view);
            // This block runs on each loop pass and sees the child count grow, so the listener on
            // child 0 is set again on every pass. After the last pass a length unit (4 children)
            // watches child 0, while area (6 children) and volume (8 children) units watch
            // children 0, 2 and 4. A single quantity row gets no watcher.
            if (titleItems.length > 1){//子项
                //底部计算
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String str) {

                        // Each change posts a message delayed by one second that carries the
                        // changed text. Earlier messages are not removed, so each edit leads to
                        // its own recomputation a second later.
                        Message message = Message.obtain();
                        message.what = R.id.get_home_menu;
                        message.obj = str;
                        handler.sendMessageDelayed(message,1000);
                    }
                });
                if (linAddLayout.getChildCount() > 4){
                    ((OptionLayout) linAddLayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String str) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = str;
                            handler.sendMessageDelayed(message,1000);
                        }
                    });
                }
                if (linAddLayout.getChildCount() >= 6){
                    ((OptionLayout) linAddLayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String str) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = str;
                            handler.sendMessageDelayed(message,1000);
                        }
                    });
                }
            }

        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's Looper. The get_home_menu id serves only as the message tag for the quantity
     * recomputation.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case R.id.get_home_menu:
                    String str = (String) message.obj;
                    setTextChanged(str);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * 根据已填的长宽高计算最后一项的工程量
     * @param str
     */
    private void setTextChanged(String str){
        // Recomputes the result row, which is the child just before the last divider (index count
        // − 2). The changed text only decides whether to compute: if it is empty the result is
        // cleared, even when other fields still hold numbers. With 4 children child 0 is copied if
        // it parses as a float; with 6, children 0 and 2 are multiplied; with 8, children 0, 2 and
        // 4. A parse failure or a missing factor leaves the result empty.
        if (linAddLayout.getChildCount() == 0){
            return;
        }else if (linAddLayout.getChildCount() > 0){
            OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);
            if (!TextUtils.isEmpty(str)){
                String resultStr = "";
                if (linAddLayout.getChildCount() == 4){
                    try {
                        Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText());
                        resultStr = ((OptionLayout) linAddLayout.getChildAt(0)).getEditText();
                    } catch (NumberFormatException e) {
                        resultStr = "";
                    }
                }else if (linAddLayout.getChildCount() == 6){
                    if (!TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText())){
                        try {
                            // Example: 长 "2.5" and 宽 "4" give 2.5f * 4f, that is "10.0", which is
                            // formatted below.
                            resultStr = Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) *
                                    Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) + "";
                        } catch (NumberFormatException e) {
                            resultStr = "";
                        }
                    }
                }else if (linAddLayout.getChildCount() == 8){
                    if (!TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(4)).getEditText())){
                        try {
                            resultStr = Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) *
                                    Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) *
                                    Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(4)).getEditText()) + "";
                        } catch (NumberFormatException e) {
                            resultStr = "";
                        }
                    }
                }
                // Every non-empty result, whatever its number of decimals, is passed as a double
                // to getStrTotalPrice; an empty result is written as it is.
                if (resultStr.contains(".")){
                    int number = resultStr.substring(resultStr.indexOf(".")).length();
                    if (number > 3){//三位小数以上
                        optionLayout.setEditText(getStrTotalPrice(Double.parseDouble(resultStr)));
                    }else{
                        if (TextUtils.isEmpty(resultStr)){
                            optionLayout.setEditText(resultStr);
                        }else{
                            optionLayout.setEditText(getStrTotalPrice(Double.parseDouble(resultStr)));
                        }
                    }
                }else{
                    if (TextUtils.isEmpty(resultStr)){
                        optionLayout.setEditText(resultStr);
                    }else{
                        optionLayout.setEditText(getStrTotalPrice(Double.parseDouble(resultStr)));
                    }
                }

            }else{
                optionLayout.setEditText("");
            }
        }
    }

    /**
     * 查询同类病害
     */
    private void getDiseaseSameList(){
        // The server's keys are one level off from this screen's names: diseaseCategoryId carries
        // diseaseTypeId, and diseaseTypeId carries diseaseNameId. Piles are sent as the displayed
        // "K..+.." text, and the reply lands in the get_diease_sample case.
        Map<String, Object> map = new HashMap<>();
        map.put("diseasePartId",diseasePartId);
        map.put("diseaseCategoryId",diseaseTypeId);
        map.put("diseaseTypeId",diseaseNameId);
        map.put("startPileNo",optionStartZ.getEditText());
        map.put("endPileNo",optionEndZ.getEditText());
        showProgress();
        apiRequest.getDiseaseSameList(map, R.id.get_diease_sample);
    }


    /**
     * 病害照片
     */
    private void initImageAdd() {
        // Handles photos. Tapping a picture previews all current images starting at that position;
        // the add button offers camera or album, whose results come back through takeSuccess.
        // Deleting a picture removes it from the form and, when records exist, asks the server to
        // remove its uploaded file.
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    imgUrlList.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, imgUrlList, position);
            }

            @Override
            public void onClickAddPicture() {
                bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                    @Override
                    public void onTakePhoto() {//调用照相机
                        // selectPhotoWay "1" tells the upload reply that a camera shot's URL
                        // should also go to downLoadImg.
                        selectPhotoWay = "1";
                        photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                    }

                    @Override
                    public void onSelectPicture() {//调用相册
                        selectPhotoWay = "2";
                        // The album request passes 6 minus the pictures already shown, for example
                        // 2 when four are on the form.
                        photoHelper.onClick(getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                    }

                    @Override
                    public void recordVideo() {

                    }
                });
            }

            @Override
            public void onDeletePicture(int position) {
                // The shown list shrinks at once, but the server record leaves fileImageBeans only
                // when the delete_image reply arrives, using clickPos. Both lists must share
                // indexes for this to remove the right record.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                //删除文件
                if (fileImageBeans.size() > 0){
                    clickPos = position;
                    showProgress();
                    apiRequest.removeFileListBySysFileNames(fileImageBeans.get(clickPos).getFilename(), R.id.delete_image);
                }
            }
        });
    }

    /**
     * 显示同类病害信息
     */
    private void showSampleInfo(SampleDieaseBean sampleDieaseBean){
        /**
         * 常规信息
         */
        optionDate.setEditText(TextUtils.isEmpty(sampleDieaseBean.getBhTime())?"":sampleDieaseBean.getBhTime());
        // Copies a bean into the form, turning null strings into empty ones. The bean's category
        // id and name fill the type picker and its type id and name fill the name picker, the same
        // shift as in getDiseaseSameList. Piles, position, direction, lane, structure (bridges
        // only), levels, remark, voice, pictures, quantity rows and status follow.
        diseasePartId = TextUtils.isEmpty(sampleDieaseBean.getDiseasePartId())?"":sampleDieaseBean.getDiseasePartId();
        diseaseTypeId = TextUtils.isEmpty(sampleDieaseBean.getDiseaseCategoryId())?"":sampleDieaseBean.getDiseaseCategoryId();
        diseaseNameId = TextUtils.isEmpty(sampleDieaseBean.getDiseaseTypeId())?"":sampleDieaseBean.getDiseaseTypeId();
        optionDiseasePart.setEditText(sampleDieaseBean.getDiseasePartName()==null?"":sampleDieaseBean.getDiseasePartName());
        optionDiseaseType.setEditText(sampleDieaseBean.getDiseaseCategoryName()==null?"":sampleDieaseBean.getDiseaseCategoryName());
        optionDiseaseName.setEditText(sampleDieaseBean.getDiseaseTypeName()==null?"":sampleDieaseBean.getDiseaseTypeName());
        quantities = sampleDieaseBean.getQuantities()==null?"":sampleDieaseBean.getQuantities();
        optionPosition.setEditText(sampleDieaseBean.getPositionKey()==null?"":sampleDieaseBean.getPositionKey());
        optionDirect.setEditText(sampleDieaseBean.getDirectionKey()==null?"":sampleDieaseBean.getDirectionKey());
        optionVehicle.setEditText(sampleDieaseBean.getVehicleLaneKey()==null?"":sampleDieaseBean.getVehicleLaneKey());
        optionStartZ.setEditText(sampleDieaseBean.getStartPileNo()==null?"":sampleDieaseBean.getStartPileNo());
        optionEndZ.setEditText(sampleDieaseBean.getEndPileNo()==null?"":sampleDieaseBean.getEndPileNo());
        startZhKm = sampleDieaseBean.getStartZhKm()==null?"":sampleDieaseBean.getStartZhKm();
        startZhM = sampleDieaseBean.getStartZhM()==null?"":sampleDieaseBean.getStartZhM();
        endZhKm = sampleDieaseBean.getEndZhKm()==null?"":sampleDieaseBean.getEndZhKm();
        endZhM = sampleDieaseBean.getEndZhM()==null?"":sampleDieaseBean.getEndZhM();

        /**
         * 桥梁显示结构
         */
        switch (optionDiseasePart.getEditText()){
            default:
                loadFlag = "0";
                opStruct.setVisibility(View.GONE);
                break;
            case "隧道":
                loadFlag = "2";
                opStruct.setVisibility(View.GONE);
                break;
            case "桥梁":
                loadFlag = "1";
                opStruct.setVisibility(View.VISIBLE);
                break;
        }
        if (loadFlag.equals("1")){//显示结构
            opStruct.setEditText(sampleDieaseBean.getStructureKey()==null?"":sampleDieaseBean.getStructureKey());
        }

        /**
         * 预计工程量
         */
        linAddLayout.removeAllViews();
        layoutSample.setVisibility(View.GONE);
        // The lane list is rebuilt from the bean's keys. Without keys it stays empty, so the first
        // lane click loads the general dictionary.
        vehicleStrList.clear();
        if (!TextUtils.isEmpty(sampleDieaseBean.getVehicleLaneKeys())){//可选车道
            vehicleLaneKeys = sampleDieaseBean.getVehicleLaneKeys();
            if (sampleDieaseBean.getVehicleLaneKeys().contains(",")){
                String[] strarray = sampleDieaseBean.getVehicleLaneKeys().split(",");//车道
                for (int b = 0;b<strarray.length;b++){
                    vehicleStrList.add(strarray[b]);
                }
            }else{
                vehicleStrList.add(sampleDieaseBean.getVehicleLaneKeys());
            }

        }
        etYjPro.setText(sampleDieaseBean.getQuantitiesDetail()==null?"":sampleDieaseBean.getQuantitiesDetail());
        opShcd.setEditText(sampleDieaseBean.getDamageLevelKey()==null?"":sampleDieaseBean.getDamageLevelKey());
        opJjcd.setEditText(sampleDieaseBean.getUrgentLevelKey()==null?"":sampleDieaseBean.getUrgentLevelKey());
        if (!TextUtils.isEmpty(sampleDieaseBean.getOtherPosition())){
            optionOtherPos.setEditText(sampleDieaseBean.getOtherPosition());
        }

        /**
         * 语音
         */
        tvVoiceRemark.setText(sampleDieaseBean.getRemark()==null?"":sampleDieaseBean.getRemark());
        // Only an http voice URL switches the audio control to playback with "重新录入"; the URL is
        // kept in onlinVoice.
        if (!TextUtils.isEmpty(sampleDieaseBean.getVoice()) && sampleDieaseBean.getVoice().startsWith("http")){
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("重新录入");
            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
            onlinVoice = sampleDieaseBean.getVoice();
        }
        if (!TextUtils.isEmpty(sampleDieaseBean.getBhBasePicUrl()) && sampleDieaseBean.getBhBasePicUrl().startsWith("http")){
            /**
             * 照片展示
             */
            String imgUrl = sampleDieaseBean.getBhBasePicUrl();
            uploadImgList.clear();
            fileImageBeans.clear();
            // Comma-separated picture URLs each become one ImageBean and one FileImageBean, whose
            // system name is the text after the last "/": "x/y/b.jpg" gives "b.jpg". A single URL
            // takes the bean's own systemName instead.
            if (imgUrl.indexOf(",") != -1) {
                String[] strarray = imgUrl.split(",");//遍历
                for (int b = 0;b<strarray.length;b++){
                    ImageBean imgBean = new ImageBean(strarray[b], false);
                    uploadImgList.add(imgBean);
                    FileImageBean voiceBean = new FileImageBean();
                    voiceBean.setUrl(strarray[b]);
                    voiceBean.setSystemName(strarray[b].substring(strarray[b].lastIndexOf("/")+1));
                    fileImageBeans.add(voiceBean);
                }
                addLayout.addPictureDataSetChanged(uploadImgList);
            }else{
                ImageBean imgBean = new ImageBean(imgUrl, false);
                uploadImgList.add(imgBean);
                FileImageBean voiceBean = new FileImageBean();
                voiceBean.setUrl(imgUrl);
                voiceBean.setSystemName(sampleDieaseBean.getSystemName());
                fileImageBeans.add(voiceBean);
                addLayout.addPictureDataSetChanged(uploadImgList);
            }
        }
        // voiceList takes the bean's voice even when it is not an http URL, so saveCacheData sends
        // it back unchanged.
        voiceList.clear();
        if (!TextUtils.isEmpty(sampleDieaseBean.getVoice())){
            /**
             * 语音
             */
            FileImageBean voiceBean = new FileImageBean();
            voiceBean.setSystemName(sampleDieaseBean.getVoicesystemName());
            voiceBean.setUrl(sampleDieaseBean.getVoice());
            voiceList.add(voiceBean);

            if (!TextUtils.isEmpty(sampleDieaseBean.getVoiceTime())){
                // The whole value is parsed, so "45" gives 45.
                voiceDuration = Long.parseLong(sampleDieaseBean.getVoiceTime());
            }

        }
        /**
         * 预计工程量
         */
        if (!TextUtils.isEmpty(sampleDieaseBean.getDiseaseUnitKey())){
            // Passing the bean prefills the dimension and quantity rows; the pickers pass null and
            // get blank rows.
            diseaseUnitKey = sampleDieaseBean.getDiseaseUnitKey();//名称单位
            initProject(sampleDieaseBean.getDiseaseUnitKey(),sampleDieaseBean);
        }

        /**
         * 状态
         */
        if (!TextUtils.isEmpty(sampleDieaseBean.getStatus())){
            // StringUtil.getStatus gives the label shown. Statuses up to 1 index dictStateList, so
            // "1" selects its second entry, "应急待下派". Integer.parseInt needs a numeric status.
            String type = StringUtil.getStatus(mContext, sampleDieaseBean.getStatus());
            opState.setEditText(type);
            if (Integer.parseInt(sampleDieaseBean.getStatus()) <= 1){
                diseaseStateBean = dictStateList.get(Integer.parseInt(sampleDieaseBean.getStatus()));
            }

        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> actionIdList) {

    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Pictures whose upload failed are taken off the form again.
        addLayout.removePicturesNotUploaded(uploadImgList, fileImageBeans.size());
    }

    /**
     * Central reply handler: msg.what is the request id given to apiRequest, and msg.obj is a
     * BaseResult whose data is cast per case. Dictionary cases rebuild their lists, then either
     * fill in the first entry (on first load or during a cascade) or open the picker. Cascade
     * cases request the next dictionary, so a part change flows part → type → name → lane → damage
     * level → urgency → structure before getBridgeStruct closes the dialog.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.upload_image_bh://新增--上传照片
                // Upload reply: with the camera, the first returned URL also goes to downLoadImg.
                // The returned records are appended after the existing ones, in the same order in
                // which takeSuccess appended the pictures to uploadImgList.
                List<FileImageBean> uploadImgDataList = (List<FileImageBean>) result.getData();
                if (uploadImgDataList.size() > 0){
                    if (selectPhotoWay.equals("1")){//拍照
                        downLoadImg(uploadImgDataList.get(0).getUrl());
                    }
                }
                if (fileImageBeans.size() > 0){
                    if (uploadImgDataList.size() > 0){
                        for (int a = 0; a < uploadImgDataList.size(); a++) {
                            fileImageBeans.add(uploadImgDataList.get(a));
                        }
                    }
                }else{
                    fileImageBeans.clear();
                    fileImageBeans.addAll(uploadImgDataList);
                }
                break;
            case R.id.delete_image://删除照片
                // Removes the record the delete request was made for; clickPos still holds that
                // picture's index.
                fileImageBeans.remove(clickPos);
                break;
            case R.id.upload_voice://上传语音
                voiceList.clear();
                voiceList.addAll((List<FileImageBean>) result.getData());
                break;
            case R.id.delete_voice://删除语音
                // Drops the last voice record, so if it was the only one saveCacheData sends an
                // empty voice.
                voiceList.remove(voiceList.size()-1);
                break;
            case R.id.start_xc://提交

                // The start_xc reply only closes the screen.
                finish();
                break;
            case R.id.get_diease_sample://获取相同病害
                // The list becomes visible only when the query returned at least one match.
                sampleDiseaseBeans.clear();
                sampleDiseaseBeans.addAll((List<SampleDieaseBean>) result.getData());
                layoutSample.setVisibility(sampleDiseaseBeans.size()> 0?View.VISIBLE:View.GONE);
                sampleBhAdapter.notifyDataSetChanged();
                break;
            case R.id.get_disease_work_url://根据定位获取位置与桩号
                // Location lookup reply: setSetUnable(false) is first called on the four pickers.
                // With data, position, direction and piles are filled in and both flags are set,
                // so later clicks open pickers. Without data the position dictionary is loaded
                // instead; its reply takes the first position and requests that position's
                // directions.
                optionPosition.setSetUnable(false);
                optionDirect.setSetUnable(false);
                optionStartZ.setSetUnable(false);
                optionEndZ.setSetUnable(false);
                PatrolDiseaseWorkBean pdWB = (PatrolDiseaseWorkBean) result.getData();
                if (pdWB!=null){
                    optionPosition.setEditText(pdWB.positionKey==null?"":pdWB.positionKey);
                    optionDirect.setEditText(pdWB.directionKey==null?"":pdWB.directionKey);
                    if (pdWB.zh!=null){
                        String zhStr = pdWB.zh;
                        optionStartZ.setEditText(zhStr);
                        optionEndZ.setEditText(zhStr);
                        // The km part runs from "K" up to "+", and the metre part from "+" to the
                        // end, with both marks included: "K12+345" gives "K12" and "+345". zh must
                        // contain a "K" before a "+".
                        startZhKm = zhStr.substring(zhStr.indexOf("K"),zhStr.indexOf("+"));
                        startZhM = zhStr.substring(zhStr.indexOf("+"));
                        endZhKm = startZhKm;
                        endZhM = startZhM;
                    }
                    isPos = true;
                    isDirect = true;
                    isNum++;
                    // customUploadDialog always exists here, because only the new-report mode
                    // sends this request.
                    if (isNum == 4){
                        customUploadDialog.dismiss();
                    }
                }else{//无数据--加载位置字典
                    apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);
                }
                break;
            case R.id.get_diease_pos://病害位置
                dictPosList.clear();
                dictPosList.addAll((List<DictDataBean>) result.getData());
                for (int a = 0;a<dictPosList.size();a++){
                    // Picker strings are the dictValue of each entry.
                    posStrList.add(dictPosList.get(a).getDictValue());
                }
                // isPos is false only when the location lookup returned no data, so the first
                // position is taken and its directions requested. When isPos is true, a click
                // asked for this load.
                if (isPos){
                    optionPosition.selectDialog(mContext, posStrList, "位置");
                }else{
                    isPos = true;
                    optionPosition.setEditText(TextUtils.isEmpty(posStrList.get(0))?"":posStrList.get(0));
                    apiRequest.getDictDataList(optionPosition.getEditText(), R.id.get_diease_direct);
                }
                break;
            case R.id.get_diease_direct://方向
                dictDirectList.clear();
                dictDirectList.addAll((List<DictDataBean>) result.getData());
                directStrList.clear();
                for (int a = 0;a<dictDirectList.size();a++){
                    directStrList.add(dictDirectList.get(a).getDictValue());
                }
                // After a position change, the first direction replaces the cleared one. Otherwise
                // the reply opens the picker for a click, or fills in the first direction on first
                // load.
                if (update_name.equals("4")){//结束update  更新数据
                    update_name = "";
                    optionDirect.setEditText(directStrList.size() == 0 || TextUtils.isEmpty(directStrList.get(0))?"":directStrList.get(0));
                }else{
                    if (isDirect){
                        optionDirect.selectDialog(mContext, directStrList, "方向");
                    }else{
                        isDirect = true;
                        optionDirect.setEditText(directStrList.size() == 0 || TextUtils.isEmpty(directStrList.get(0))?"":directStrList.get(0));
                    }
                }
                // Every direction reply adds to isNum, later ones included. The null check covers
                // the viewing mode, where no dialog may have been created.
                isNum++;
                if (isNum == 4 && customUploadDialog != null){
                    customUploadDialog.dismiss();
                }

                break;
            case R.id.get_diease_part://病害部位
                diseasePartList.clear();
                diseasePartList.addAll((List<DiseasePosBean>) result.getData());
                for (int a = 0;a<diseasePartList.size();a++){
                    diseasePartStrList.add(diseasePartList.get(a).getDiseasePartName());
                }
                // First load takes the first part and chains into its types; this reads index 0,
                // so the reply must hold at least one part.
                if (isPart){
                    optionDiseasePart.selectDialog(mContext, diseasePartStrList, "病害部位");
                }else{
                    isPart = true;
                    diseasePartId = TextUtils.isEmpty(diseasePartList.get(0).getId()+"")?"":diseasePartList.get(0).getId()+"";
                    optionDiseasePart.setEditText(TextUtils.isEmpty(diseasePartStrList.get(0))?"":diseasePartStrList.get(0));
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                }

                break;
            case R.id.get_diease_type://病害类型
                diseaseTypeList.clear();
                diseaseTypeList.addAll((List<DiseaseTypeBean>) result.getData());
                diseaseTypeStrList.clear();
                for (int a = 0;a<diseaseTypeList.size();a++){
                    diseaseTypeStrList.add(diseaseTypeList.get(a).getCategoryName());
                }
                // In a cascade with types, the first type is chosen and its names are requested.
                // With none, the type is cleared and the chain skips to damage level and urgency,
                // using the cached lists where filled and requesting them otherwise, before ending
                // in getBridgeStruct.
                if (update_name.equals("1")){//结束update  更新数据
                    if (diseaseTypeList.size()>0){
                        diseaseTypeId = TextUtils.isEmpty(diseaseTypeList.get(0).getId()+"")?"":diseaseTypeList.get(0).getId()+"";
                        optionDiseaseType.setEditText(TextUtils.isEmpty(diseaseTypeList.get(0).getCategoryName())?"":diseaseTypeList.get(0).getCategoryName());
                        apiRequest.getDiseaseNameList(diseaseTypeId,"2", R.id.get_diease_name);
                    }else{
                        diseaseTypeId = "";
                        optionDiseaseType.setEditText("");
                        if (shcdStrList.size() > 0){
                            opShcd.setEditText(shcdStrList.get(0));
                            if (jjcdStrList.size()>0){
                                opJjcd.setEditText(jjcdStrList.get(0));
                                getBridgeStruct();
                            }else {
                                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                            }
                        }else{
                            apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                        }
                    }

                }else{
                    // Outside a cascade, a click opens the picker; on start-up the first type is
                    // taken and its names are requested.
                    if (isType){
                        optionDiseaseType.selectDialog(mContext, diseaseTypeStrList, "病害类型");
                    }else{
                        isType = true;
                        diseaseTypeId = TextUtils.isEmpty(diseaseTypeList.get(0).getId()+"")?"":diseaseTypeList.get(0).getId()+"";
                        optionDiseaseType.setEditText(TextUtils.isEmpty(diseaseTypeStrList.get(0))?"":diseaseTypeStrList.get(0));
                        apiRequest.getDiseaseNameList(diseaseTypeId,"2", R.id.get_diease_name);
                    }

                }
                break;
            case R.id.get_diease_name://病害名称
                diseaseNameList.clear();
                diseaseNameList.addAll((List<DiseaseNameBean>) result.getData());
                diseaseNameStrList.clear();
                for (int a = 0;a<diseaseNameList.size();a++){
                    diseaseNameStrList.add(diseaseNameList.get(a).getDiseaseTypeName());
                }
                // In a cascade the first name is chosen, its lane keys rebuild vehicleStrList, and
                // its unit rebuilds the quantity rows before the chain moves on.
                if (update_name.equals("1")){//结束update  更新数据
                    if (diseaseNameList.size() > 0){
                        diseaseNameId = TextUtils.isEmpty(diseaseNameList.get(0).getId()+"")?"":diseaseNameList.get(0).getId()+"";
                        optionDiseaseName.setEditText(TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseTypeName())?"":diseaseNameList.get(0).getDiseaseTypeName());
                        vehicleStrList.clear();
                        optionVehicle.setEditText("");
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getVehicleLaneKeys())){//可选车道
                            vehicleLaneKeys = diseaseNameList.get(0).getVehicleLaneKeys();
                            vehicleStrList.clear();
                            if (diseaseNameList.get(0).getVehicleLaneKeys().contains(",")){//每一位用逗号分隔
                                String[] strarray = diseaseNameList.get(0).getVehicleLaneKeys().split(",");//车道
                                for (int b = 0;b<strarray.length;b++){
                                    vehicleStrList.add(strarray[b]);
                                }

                            }else{
                                vehicleStrList.add(diseaseNameList.get(0).getVehicleLaneKeys());
                            }
                        }
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseUnitKey())){
                            diseaseUnitKey = diseaseNameList.get(0).getDiseaseUnitKey();//名称单位
                            initProject(diseaseUnitKey,null);
                        }
                        //车道
                        if (vehicleStrList.size() > 0){
                            optionVehicle.setEditText(vehicleStrList.get(0));
                            if (shcdStrList.size() > 0){
                                opShcd.setEditText(shcdStrList.get(0));
                                if (jjcdStrList.size()>0){
                                    opJjcd.setEditText(jjcdStrList.get(0));
                                    getBridgeStruct();
                                }else {
                                    apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                                }
                            }else{
                                apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                            }

                        }else{
                            apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                        }
                    }else{
                        // No names for this type: the name is cleared and the chain goes on to
                        // damage level, urgency and structure.
                        diseaseNameId = "";
                        optionDiseaseName.setEditText("");
                        if (shcdStrList.size() > 0){
                            opShcd.setEditText(shcdStrList.get(0));
                            if (jjcdStrList.size()>0){
                                opJjcd.setEditText(jjcdStrList.get(0));
                                getBridgeStruct();
                            }else {
                                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                            }
                        }else{
                            apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                        }
                    }

                }else{
                    // On start-up the first name is taken, together with its lanes and unit, much
                    // as in the cascade but without going on to damage level.
                    if (isName){
                        optionDiseaseName.selectDialog(mContext, diseaseNameStrList, "病害名称");
                    }else{
                        isName = true;
                        diseaseNameId = TextUtils.isEmpty(diseaseNameList.get(0).getId()+"")?"":diseaseNameList.get(0).getId()+"";
                        optionDiseaseName.setEditText(TextUtils.isEmpty(diseaseNameStrList.get(0))?"":diseaseNameStrList.get(0));

                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getVehicleLaneKeys())){//可选车道
                            vehicleLaneKeys = diseaseNameList.get(0).getVehicleLaneKeys();
                            vehicleStrList.clear();
                            if (diseaseNameList.get(0).getVehicleLaneKeys().contains(",")){//每一位用逗号分隔
                                String[] strarray = diseaseNameList.get(0).getVehicleLaneKeys().split(",");//车道
                                for (int b = 0;b<strarray.length;b++){
                                    vehicleStrList.add(strarray[b]);
                                }

                            }else{
                                vehicleStrList.add(diseaseNameList.get(0).getVehicleLaneKeys());
                            }
                            // Lanes from the name settle the start-up lane step here, so isNum
                            // counts it; otherwise the lane dictionary reply counts it.
                            isVehicle = true;
                            optionVehicle.setEditText(vehicleStrList.get(0));
                            isNum++;
                            if (isNum == 4){
                                customUploadDialog.dismiss();
                            }
                        }else{
                            apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                        }
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseUnitKey())){
                            diseaseUnitKey = diseaseNameList.get(0).getDiseaseUnitKey();//名称单位
                            initProject(diseaseUnitKey,null);
                        }
                    }

                }
                break;
            case R.id.get_diease_vehicle://车道
                dicVehicleList.clear();
                dicVehicleList.addAll((List<DictDataBean>) result.getData());
                vehicleStrList.clear();
                for (int a = 0;a<dicVehicleList.size();a++){
                    vehicleStrList.add(dicVehicleList.get(a).getDictValue());
                }
                // In a cascade the first lane is taken and the chain goes on to damage level,
                // urgency and structure; vehicleStrList.get(0) needs a non-empty dictionary.
                if (update_name.equals("1")){
                    optionVehicle.setEditText(vehicleStrList.get(0));
                    if (shcdStrList.size() > 0){
                        opShcd.setEditText(shcdStrList.get(0));
                        if (jjcdStrList.size()>0){
                            opJjcd.setEditText(jjcdStrList.get(0));
                            getBridgeStruct();
                        }else {
                            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                        }
                    }else{
                        apiRequest.getDictDataList("damage_level",R.id.get_diease_shcd);
                    }
                }else{
                    // On start-up the first lane is taken and counted toward isNum; after that, a
                    // click opens the picker.
                    if (isVehicle){
                        optionVehicle.selectDialog(mContext, vehicleStrList, "车道");
                    }else{
                        isVehicle = true;
                        optionVehicle.setEditText(TextUtils.isEmpty(vehicleStrList.get(0))?"":vehicleStrList.get(0));
                        isNum++;
                        if (isNum == 4){
                            customUploadDialog.dismiss();
                        }
                    }

                }

                break;
            case R.id.get_bridge_struct://获取桥结构

                bridgeStruct.clear();
                bridgeStruct.addAll((List<DictDataBean>) result.getData());
                bridgeStructStrList.clear();
                for (int a = 0; a < bridgeStruct.size(); a++) {
                    bridgeStructStrList.add(bridgeStruct.get(a).getDictValue());
                }
                // In a cascade the first structure is taken and the cascade ends here, clearing
                // update_name and closing the dialog; otherwise the picker opens.
                if (update_name.equals("1")){//结束update  更新数据
                    opStruct.setEditText(bridgeStructStrList.get(0));
                    update_name = "";
                    customUploadDialog.dismiss();
                }else {
                    opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
                }

                break;
            case R.id.get_diease_shcd://损坏程度
                dictshcdList.clear();
                dictshcdList.addAll((List<DictDataBean>) result.getData());
                for (int a = 0;a<dictshcdList.size();a++){
                    shcdStrList.add(dictshcdList.get(a).getDictValue());
                }
                // In a cascade the first damage level is taken, then urgency follows, from cache
                // or a new request, before getBridgeStruct.
                if (update_name.equals("1")){//结束update  更新数据
                    opShcd.setEditText(shcdStrList.get(0));
                    //紧急程度
                    if (jjcdStrList.size()>0){
                        opJjcd.setEditText(jjcdStrList.get(0));
                        getBridgeStruct();
                    }else {
                        apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                    }
                }else{
                    if (isShcd){
                        opShcd.selectDialog(mContext, shcdStrList, "损坏程度");
                    }else{
                        isShcd = true;
                        opShcd.setEditText(TextUtils.isEmpty(shcdStrList.get(0))?"":shcdStrList.get(0));
                    }
                }
                // Every damage-level reply adds to isNum, so the request from init counts as one
                // of the four start-up replies.
                isNum++;
                if (isNum == 4 && customUploadDialog != null){
                    customUploadDialog.dismiss();
                }

                break;
            case R.id.get_diease_jjcd://紧急程度
                dictjjcdList.clear();
                dictjjcdList.addAll((List<DictDataBean>) result.getData());
                for (int a = 0;a<dictjjcdList.size();a++){
                    jjcdStrList.add(dictjjcdList.get(a).getDictValue());
                }
                // In a cascade the first urgency is taken and the chain ends in getBridgeStruct;
                // otherwise the picker opens, or the first entry is filled in on first load.
                if (update_name.equals("1")){//结束update  更新数据
                    opJjcd.setEditText(jjcdStrList.get(0));
                    getBridgeStruct();
                }else{
                    if (isJjcd){
                        opJjcd.selectDialog(mContext, jjcdStrList, "紧急程度");
                    }else{
                        isJjcd = true;
                        opJjcd.setEditText(TextUtils.isEmpty(jjcdStrList.get(0))?"":jjcdStrList.get(0));
                    }
                }
                isNum++;
                if (isNum == 4 && customUploadDialog != null){
                    customUploadDialog.dismiss();
                }

                break;
        }
    }

    /**
     * Last step of a cascade. For a bridge (loadFlag "1") the first structure comes from the
     * cached list, or the dictionary is requested and its reply finishes the step; other parts
     * need no structure. Finishing clears update_name and dismisses customUploadDialog, which the
     * picker that started the cascade showed.
     */
    public void getBridgeStruct(){
        if (loadFlag.equals("1")){
            if (bridgeStructStrList.size() > 0){
                opStruct.setEditText(bridgeStructStrList.get(0));
                update_name = "";
                customUploadDialog.dismiss();
            }else{
                apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
            }
        }else{
            update_name = "";
            customUploadDialog.dismiss();
        }

    }

    /**
     * Handles the re-record and play controls on the audio row and the cache and submit buttons.
     */
    @OnClick({R.id.audio_text, R.id.image_auto_icon, R.id.text_patrol_cache, R.id.text_patrol_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_text://重新录入
                // Only in the "重新录入" state: the control goes back to recording, the remark is
                // cleared, and the uploaded voice file is deleted on the server when it has a
                // filename. voiceList itself is trimmed later by the delete_voice reply.
                if (tvAudioText.getText().toString().equals("重新录入")){
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    if (voiceList.size() > 0){
                        if (!TextUtils.isEmpty(voiceList.get(0).getFilename())){
                            showProgress();
                            apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                        }
                    }


                }
                break;
            case R.id.image_auto_icon://播放拾音
                // Toggles playback: a playing clip is stopped and the timer cancelled. Otherwise
                // the plan voice of mList is played if it has a URL, and a toast reports that
                // there is no voice if not.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    if (mList.getPlanVoice() != null && !TextUtils.isEmpty(mList.getPlanVoice().getVoiceURL())) {
                        VoiceInfo voiceInfo = mList.getPlanVoice();
                        if (voiceInfo != null) {
                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                            ListUtil.getInstance().setVoiceInfo(voiceInfo);
                            setIvAudio(mIvAudio, true);
                            MediaUtil.getInstance(mContext).play(voiceInfo.getVoiceURL(), mIvAudio);
                        }
                    } else {
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                    }
                }
                break;
            case R.id.text_patrol_cache://缓存
                saveCacheData();
                break;
            // Submit and cache do the same thing: both validate the form and post it through
            // saveCacheData.
            case R.id.text_patrol_submit://提交
                saveCacheData();
                break;
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {

        List<TImage> images = result.getImages();
        List<String> imgList = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            ImageBean imageBean = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
            uploadImgList.add(imageBean);
            imgList.add(images.get(i).getCompressPath());
        }
        addLayout.addPictureDataSetChanged(uploadImgList);
        showProgress();
        apiRequest.uploadTypeFiles(imgList,"bh_", R.id.upload_image_bh);

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 保存
     */
    private void saveCacheData() {
        // Validates and packs the form. Start pile, end pile, part, type and name must be
        // non-empty and are checked in that order, and the first missing one is reported. Picture
        // URLs and system names are joined with commas in fileImageBeans order, so two records
        // give "u1,u2". An empty quantity stops the save. The bean is posted on EventBus as a
        // MsgEvent with code 16, and the activity finishes without making any network request
        // here.
        if (optionStartZ.getEditText().equals("")) {
            showDialogMsg("起点桩号不能为空", "2", false);
            return;
        }
        if (optionEndZ.getEditText().equals("")) {
            showDialogMsg("终点桩号不能为空", "2", false);
            return;
        }
        if (optionDiseasePart.getEditText().equals("")) {
            showDialogMsg("病害部位不能为空", "2", false);
            return;
        }
        if (optionDiseaseType.getEditText().equals("")) {
            showDialogMsg("病害类型不能为空", "2", false);
            return;
        }
        if (optionDiseaseName.getEditText().equals("")) {
            showDialogMsg("病害名称不能为空", "2", false);
            return;
        }
        /**
         * 获取病害照片...--url--
         */
        String bhbasePicUrl = "";
        String systemName = "";
        if (fileImageBeans.size() > 0){
            for (int a = 0;a<fileImageBeans.size();a++){
                if (TextUtils.isEmpty(bhbasePicUrl)){//第一个
                    bhbasePicUrl = fileImageBeans.get(a).getUrl();
                    systemName = fileImageBeans.get(a).getSystemName();
                }else{//后续
                    bhbasePicUrl = bhbasePicUrl + "," + fileImageBeans.get(a).getUrl();
                    systemName = systemName + "," + fileImageBeans.get(a).getSystemName();
                }
            }
        }

        /**
         * 获取长宽高
         */

        if (linAddLayout.getChildCount() > 0){
            // Dividers are skipped by the instanceof check. Titles starting with 长, 宽 or 高 fill
            // the matching dimension. A title starting with 数量 or with the unit key, such as the
            // "m^2" result row, fills quantities, and a lone quantity row at index 0 also counts
            // as the length. Dimensions missing from the form are not reset here.
            for (int i = 0; i < linAddLayout.getChildCount(); i++) {
                if (linAddLayout.getChildAt(i) instanceof OptionLayout){
                    OptionLayout focusEditText = (OptionLayout) linAddLayout.getChildAt(i);
                    if (focusEditText.getTitleText().startsWith("长")){//长
                        length = focusEditText.getEditText();
                    }else if (focusEditText.getTitleText().startsWith("宽")){//宽
                        width = focusEditText.getEditText();
                    }else if (focusEditText.getTitleText().startsWith("高")){//高
                        height = focusEditText.getEditText();
                    }else if (focusEditText.getTitleText().startsWith("数量") || focusEditText.getTitleText().startsWith(diseaseUnitKey)){
                        if (i == 0){//只有一项时同时作为长度
                            length = focusEditText.getEditText();
                        }
                        quantities = focusEditText.getEditText();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(quantities)){
            showDialogMsg("预计工程量不能为空", "2", false);
            return;
        }
        SampleDieaseBean sampleDieaseBean = new SampleDieaseBean();
        sampleDieaseBean.setBhBasePicUrl(bhbasePicUrl);
        sampleDieaseBean.setSystemName(systemName);
        // roadId comes from the "road_id" extra and must be numeric text, because Integer.parseInt
        // throws NumberFormatException otherwise.
        sampleDieaseBean.setRoadId(Integer.parseInt(roadId));
        sampleDieaseBean.setYhzDeptId(yhzId);
        sampleDieaseBean.setDiseaseId(TextUtils.isEmpty(sameDiseaseId)?"":sameDiseaseId);
        sampleDieaseBean.setTenderName(roadName);
        sampleDieaseBean.setBhTime(optionDate.getEditText());
        sampleDieaseBean.setDamageLevelKey(opShcd.getEditText());
        sampleDieaseBean.setUrgentLevelKey(opJjcd.getEditText());
        sampleDieaseBean.setDiseasePartId(diseasePartId);
        sampleDieaseBean.setDiseaseCategoryId(diseaseTypeId);
        sampleDieaseBean.setDiseaseTypeId(diseaseNameId);
        sampleDieaseBean.setDiseasePartName(optionDiseasePart.getEditText());
        sampleDieaseBean.setDiseaseCategoryName(optionDiseaseType.getEditText());
        if (optionDiseaseName.getEditText().equals("")){
            showDialogMsg("病害名称不能为空！","2",false);
            return;
        }
        sampleDieaseBean.setDiseaseTypeName(optionDiseaseName.getEditText());
        sampleDieaseBean.setPositionKey(optionPosition.getEditText());
        sampleDieaseBean.setDirectionKey(optionDirect.getEditText());
        sampleDieaseBean.setVehicleLaneKey(optionVehicle.getEditText());
        sampleDieaseBean.setVehicleLaneKeys(vehicleLaneKeys);
        sampleDieaseBean.setStructureKey(opStruct.getEditText());
        sampleDieaseBean.setStartPileNo(optionStartZ.getEditText());
        sampleDieaseBean.setEndPileNo(optionEndZ.getEditText());
        sampleDieaseBean.setStartZhKm(startZhKm);
        sampleDieaseBean.setStartZhM(startZhM);
        sampleDieaseBean.setEndZhKm(endZhKm);
        sampleDieaseBean.setEndZhM(endZhM);
        sampleDieaseBean.setDiseaseUnitKey(diseaseUnitKey);
        sampleDieaseBean.setOtherPosition(optionOtherPos.getEditText());
        // Coordinates are stored only when a location came with the intent.
        if (mapLocation!=null){
            sampleDieaseBean.setGdx(mapLocation.getLongitude() + "");
            sampleDieaseBean.setGdy(mapLocation.getLatitude() + "");
        }
        sampleDieaseBean.setLength(length);//长
        sampleDieaseBean.setWidth(width);//宽
        sampleDieaseBean.setHeight(height);//高
        sampleDieaseBean.setQuantities(quantities);//数量
        sampleDieaseBean.setQuantitiesDetail(etYjPro.getText().toString());
        // The status is always written as "1", whatever the state row shows.
        sampleDieaseBean.setStatus("1");
        sampleDieaseBean.setUploadWay("1");

        sampleDieaseBean.setVoice(voiceList.size()> 0?voiceList.get(0).getUrl():"");
        sampleDieaseBean.setVoicesystemName(voiceList.size()>0?voiceList.get(0).getSystemName():"");
        // voiceDuration is saved as text, the form that showSampleInfo parses back with
        // Long.parseLong.
        sampleDieaseBean.setVoiceTime(String.valueOf(voiceDuration));
        sampleDieaseBean.setRemark(tvVoiceRemark.getText().toString());

        Bundle bundle = new Bundle();
        bundle.putSerializable("patrol_data", sampleDieaseBean);
        // The bean travels under "patrol_data" to whatever EventBus subscriber handles this event;
        // finish follows at once.
        EventBus.getDefault().post(new MsgEvent(16, bundle));
        finish();
    }

}
