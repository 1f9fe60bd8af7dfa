/*
 * Runs a form that records one or more road disease entries found during a patrol, keeps them in
 * memory, and submits them together with the record's position, direction and pile numbers. Each
 * entry has a chip in btAddList and a PatrolPageBean in pageAddList. The two lists are appended
 * together, so index i names the same entry in both. clickFlag names the entry shown in the form,
 * and the entry pickers, text watchers and upload responses write into that entry's diseaseList.
 * List data is fetched on demand through apiRequest and handled in onSuccessResponse by request
 * id, where flags tell first load, a cascade started by a part, type or name change (update_name),
 * and a plain picker opening apart.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.JxyhApplication;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.PatrolAddAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.SampleBhAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolDiseaseWorkBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolDiseaseAddBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolPageBean;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolSubmitBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.EmotionUtils;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomPileDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSingleDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomUploadDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 巡查动作-发现病害
 */

public class PatrolDiseaseNewActivity extends BasicAudioActivity {

    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    /**
     * Horizontal strip of entry chips, backed by the static btAddList through addAdapter; tapping
     * a chip switches the form to that entry.
     */
    @BindView(R.id.rc_add)
    RecyclerView rcAdd;
    @BindView(R.id.op_position)
    OptionLayout opPosition;
    @BindView(R.id.op_direct)
    OptionLayout opDirect;
    @BindView(R.id.op_start_zh)
    OptionLayout opStartZh;
    @BindView(R.id.op_end_zh)
    OptionLayout opEndZh;
    @BindView(R.id.op_part)
    OptionLayout opPart;
    @BindView(R.id.op_type)
    OptionLayout opType;
    @BindView(R.id.op_name)
    OptionLayout opName;
    /**
     * Holds the measurement rows built by initProject. Each OptionLayout row is followed by a
     * one-pixel divider View, so the child count is twice the row count (2, 4, 6 or 8), and
     * setTextChanged reads rows at even indexes on that basis.
     */
    @BindView(R.id.linAddLayout)
    LinearLayout linAddLayout;
    /**
     * Lists earlier diseases that match the current part, type, name and pile numbers; tapping one
     * copies it into the current entry through showSampleInfo.
     */
    @BindView(R.id.superRc_sample)
    SuperRecyclerView superRcSample;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.op_collect_date)
    OptionLayout opCollectDate;
    @BindView(R.id.op_collect_person)
    OptionLayout opCollectPerson;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.op_vehicle)
    OptionLayout opVehicle;
    @BindView(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;
    @BindView(R.id.op_shcd)
    OptionLayout opShcd;
    @BindView(R.id.op_jjcd)
    OptionLayout opJjcd;
    @BindView(R.id.op_other_pos)
    OptionLayout opOtherPos;
    @BindView(R.id.op_status)
    OptionLayout opStatus;
    /**
     * Picture grid for the current entry, fed from that entry's uploadImageList whenever the entry
     * changes or a picture is added or removed.
     */
    @BindView(R.id.addLayout)
    FormActionAddLayout addLayout;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Container of the sample list; it is made visible only when the same-disease query returns at
     * least one item.
     */
    @BindView(R.id.layout_sample)
    LinearLayout layoutSample;
    @BindView(R.id.lin_bridge_name)
    LinearLayout linBridgeName;
    @BindView(R.id.op_bridge_name)
    OptionLayout opBridgeName;
    @BindView(R.id.op_struct)
    OptionLayout opStruct;
    @BindView(R.id.op_title)
    TextView opTitle;
    @BindView(R.id.lin_vehicle)
    LinearLayout linVehicle;
    @BindView(R.id.lin_degree)
    LinearLayout linDegree;
    @BindView(R.id.lin_bridge)
    LinearLayout linBridge;
    @BindView(R.id.lin_tunnel)
    LinearLayout linTunnel;
    /**
     * Static, so it outlives this activity instance; onDestroy clears it so the next opening of
     * the screen starts with no chips. It is always appended together with pageAddList, one chip
     * per entry in the same order.
     */
    public static List<PatrolDiseaseAddBean> btAddList = new ArrayList<>();//添加病害的动态布局
    private List<DictDataBean> positionList = new ArrayList<>();
    private List<DictDataBean> directList = new ArrayList<>();
    private List<DiseasePosBean> partList = new ArrayList<>();
    private List<DiseaseTypeBean> typeList = new ArrayList<>();
    private List<DiseaseNameBean> nameList = new ArrayList<>();
    private List<DictDataBean> vehicleList = new ArrayList<>();
    private List<DictDataBean> shcdList = new ArrayList<>();
    private List<DictDataBean> jjcdList = new ArrayList<>();
    private List<String> positionStrList = new ArrayList<>();
    private List<String> directStrList = new ArrayList<>();
    private List<String> partStrList = new ArrayList<>();
    private List<String> typeStrList = new ArrayList<>();
    private List<String> nameStrList = new ArrayList<>();
    private List<String> vehicleStrList = new ArrayList<>();
    private List<String> shcdStrList = new ArrayList<>();
    private List<String> jjcdStrList = new ArrayList<>();
    private List<String> statusStrList = new ArrayList<>();
    private List<BridgeNameBean> bridgeNameList = new ArrayList<>();
    private List<String> bridgeNameStrList = new ArrayList<>();
    private List<DictDataBean> bridgeStruct = new ArrayList<>();
    private List<String> bridgeStructStrList = new ArrayList<>();
    /**
     * Each *Default list is appended on every response of its kind and is never cleared in this
     * class, so get(0) stays the first item of the first response; bt_add uses these to seed a new
     * entry with the values the screen first loaded.
     */
    private List<DictDataBean> positionListDefault = new ArrayList<>();
    private List<DictDataBean> directListDefault = new ArrayList<>();
    private List<DiseasePosBean> partListDefault = new ArrayList<>();
    private List<DiseaseTypeBean> typeListDefault = new ArrayList<>();
    private List<DiseaseNameBean> nameListDefault = new ArrayList<>();
    private List<DictDataBean> vehicleListDefault = new ArrayList<>();
    private List<DictDataBean> shcdListDefault = new ArrayList<>();
    private List<DictDataBean> jjcdListDefault = new ArrayList<>();
    private List<String> vehicleStrListDefault = new ArrayList<>();
    private PatrolAddAdapter addAdapter;
    /**
     * Highest flag handed out so far. bt_add increments it before use, so flags stay unique within
     * a session even after deletions; initDiseaseList sets it to the last index of the loaded
     * list, so a later add continues after the loaded entries.
     */
    private int addFlag = 0;//病害标记-动态添加
    /**
     * A flag, not an index: every access goes through pagePosition(clickFlag) to find the entry's
     * current position after deletions.
     */
    private int clickFlag;//当前点击的病害标记
    /**
     * One PatrolPageBean per entry, holding its diseaseList bean plus its preview images, uploaded
     * image files and voice files.
     */
    private List<PatrolPageBean> pageAddList = new ArrayList<>();//添加的病害列表item动态的页面数据
    private PatrolRowsBean patrolBean;//接收上一个页面传的值
    /**
     * Position of the uploaded picture last deleted through the picture grid; the delete_image
     * response reads it.
     */
    private int clickPos;//选择
    /**
     * Set to "0" by the sample tap before showSampleInfo runs; showSampleInfo re-evaluates the
     * bridge and tunnel layout only for "0".
     */
    private String sampleType = "";
    private SampleBhAdapter sampleBhAdapter;//病害样本adapter
    private List<SampleDieaseBean> sampleDiseaseList = new ArrayList<>();
    private SampleDieaseBean sampleDieaseBean;
    /**
     * Id of the sample picked from the same-disease list; it becomes the current entry's diseaseId
     * and is also given to entries created later by bt_add.
     */
    private String sameDiseaseId = "";
    private String diseasePartId = "";
    private String diseaseTypeId = "";
    private String diseaseNameId = "";
    private String patrolRecordId = "";//巡查记录id
    private String roadName = "";
    private String roadId = "";//路线id
    private String yhzId = "";//养护站id
    private String vehicleLaneKeys = "";
    private String vehicleLaneKeysDefault = "";
    private String startZhKm = "";
    private String startZhM = "";
    private String endZhKm = "";
    private String endZhM = "";

    private String length = "";
    private String width = "";
    private String height = "";
    private String quantities = "";
    private String diseaseUnitKey = "";//单位类型
    private String diseaseUnitKeyDefault = "";//单位
    private CapturePhotoHelper photoHelper;//拍照
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    private String diseaseId = "";//病害id
    /**
     * Counts first-load responses; the loading dialog closes when it reaches exactly 4. The
     * new-entry path starts at 0 and the list paths start at 1, because they make no work-location
     * request.
     */
    private int isNum = 0;
    private PatrolSubmitBean submitBean;
    /**
     * Only "1" changes behaviour in this class: bridge name and structure are shown, and
     * getBridgeStruct fetches or fills the structure at the end of a cascade.
     */
    private String loadFlag = "0";//判断加载哪些控件 0不显示 1桥梁 2隧道
    /**
     * False in the list paths, so the first-load responses there fill the picker lists without
     * overwriting the values loaded from patrol_list_bean.
     */
    private boolean isShowFirst = true;//只需要界面第一次进来时初始化
    private CustomUploadDialog customUploadDialog;//数据加载框
    /**
     * Each of these flags stays false until its list's first response arrives. That first response
     * sets defaults; later responses, outside a cascade, come from picker clicks made while the
     * list was empty, and so they open the picker.
     */
    private boolean isPart = false;
    private boolean isType = false;
    private boolean isName = false;
    private boolean isShcd = false;
    private boolean isJjcd = false;
    //isPos和isDirect在获取病害位置的请求返回后设置
    private boolean isPos = false;
    private boolean isDirect = false;
    private boolean isVehicle = false;
    /**
     * Flag of the entry to show when the screen is opened from elsewhere; it is used both as
     * clickFlag and as the chip position to scroll to.
     */
    private int from_position;//选中点击项
    private String from_page = "";
    private int isList = 0;//是否是点击列表项
    private AMapLocation mapLocation;
    /**
     * Marks what the next list response belongs to. "1" means a cascade started by a part, type or
     * name change, which fills the dependent fields with first values. "4" means a position
     * change, after which the first direction is picked. "" means plain picker use.
     */
    private String update_name = "";
    /**
     * Receives the delayed messages that initProject's row watchers post; each carries the edited
     * text and triggers setTextChanged about one second after the keystroke.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.id.get_home_menu) {
                String info = (String) msg.obj;
                setTextChanged(info);
            }

        }
    };

    /**
     * A bus event of type 1008 closes the loading dialog if one exists; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMsgEvent msg) {
        if (msg.getMsgType() == 1008) {
            if (customUploadDialog != null) customUploadDialog.dismiss();
        }
    }

    /**
     * Finds an entry's index in pageAddList by linear search over flags; with no match it returns
     * 0, so an unknown flag resolves to the first entry. For example, flags [0, 2, 3] with flag 3
     * give 2. Because btAddList shares the order, the same index also addresses the chip.
     */
    public int pagePosition(int flag) {
        int postion = 0;
        for (int i = 0; i < pageAddList.size(); i++) {
            if (flag == pageAddList.get(i).flag) {
                postion = i;
                break;
            }
        }
        return postion;
    }

    /**
     * The toolbar back arrow asks for confirmation and calls finish() only on the positive button;
     * the negative button leaves the form as it is.
     */
    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext)
                .setTitle("发现病害")
                .setShowToolbar(true).setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？")
                                .setPositive("继续返回").setNegative("取消")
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
     * The hardware back key shows the same confirmation and returns true, which consumes the key
     * so the default finish does not run; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？")
                    .setPositive("继续返回").setNegative("取消")
                    .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the static chip list so it does not carry entries into the next instance, and resets
     * IS_PLAY_LOCAL, which init set to "1".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        btAddList.clear();
        Constants.IS_PLAY_LOCAL = "";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_patrol_disease_new;
    }

    /**
     * Reads the intent and picks one of three start modes. from_page "PatrolBtn" with is_list 0
     * creates one blank entry and fetches the work location plus the first-load lists. "PatrolBtn"
     * with another is_list, or any other from_page, rebuilds the entries from patrol_list_bean
     * through initDiseaseList. Afterwards it wires the chip strip, sample list, pickers, audio and
     * picture controls.
     */
    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        Constants.IS_PLAY_LOCAL = "1";
        // The watchers are added before initDiseaseList runs setDiseaseInfo, so the setText calls
        // there also write the loaded text back into the current entry.
        etYjPro.setInterceptEvent(true);
        etYjPro.addTextChangedListener(qualityListener);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addTextChangedListener(voiceListener);
        // Index 0 of this list maps to status "0" and the other item to "1"; the status picker and
        // setDiseaseInfo both rely on that pairing.
        statusStrList.add("待下派");
        statusStrList.add("应急待下派");
        opStatus.setEditText(statusStrList.get(0));
        opCollectDate.setEditText(TimeUtils.getCurrentTime(new Date()));
        // The collector is the logged-in user taken from apiRequest, and the field is set with
        // setSetUnable(true).
        opCollectPerson.setEditText(apiRequest.getUser().getUserName());
        opCollectPerson.setSetUnable(true);
        linBridge.setVisibility(View.GONE);
        linTunnel.setVisibility(View.GONE);
        linDegree.setVisibility(View.VISIBLE);
        linVehicle.setVisibility(View.VISIBLE);
        from_page = getIntent().getStringExtra("from_page");
        patrolBean = (PatrolRowsBean) getIntent().getSerializableExtra("patrol_bean");
        // patrol_bean is read in every mode; road, maintenance station and record ids are copied
        // from it as strings for later requests and for submit.
        if (from_page.equals("PatrolBtn")) {
            isList = getIntent().getIntExtra("is_list", 0);//是否是点击列表项
            roadId = patrolBean.roadId + "";
            yhzId = patrolBean.yhzDeptId + "";
            patrolRecordId = patrolBean.id + "";//巡查记录ID
            roadName = patrolBean.roadName;
            // The location is optional; without it, the work-location request is sent with empty
            // coordinates and submit sends "0.0" for both.
            if (getIntent().getParcelableExtra("patrol_map_location") != null) {
                mapLocation = getIntent().getParcelableExtra("patrol_map_location");
            }
            // New-entry mode: a single entry with flag 0 is created and checked, and the form is
            // filled by the responses that follow.
            if (isList == 0) {
                PatrolDiseaseAddBean bean = new PatrolDiseaseAddBean();
                bean.flag = addFlag;
                bean.isChecked = 1;
                btAddList.add(bean);
                PatrolPageBean pageBean = new PatrolPageBean();
                pageBean.flag = bean.flag;
                pageAddList.add(pageBean);
                //初始化标记，编辑病害标记对应item
                clickFlag = addFlag;
                // A fresh submit bean; tv_patrol_cache fills it from the form and the entries at
                // submit time.
                submitBean = new PatrolSubmitBean();
                // roadId was built from patrolBean.roadId, so parseInt gets its decimal value
                // back.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setRoadId(Integer.parseInt(roadId));
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setYhzDeptId(yhzId);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseId(sameDiseaseId);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setTenderName(roadName);
                if (mapLocation != null) {//1：说明经纬度不为空，直接使用上一个页面传回来的
                    apiRequest.getDiseaseWorkUrl(mapLocation.getLongitude()+"", mapLocation.getLatitude()+ "", patrolBean.roadLineCode, R.id.get_disease_work_url);
                } else {//如果为空请求经纬度为空值
                    apiRequest.getDiseaseWorkUrl("", "", patrolBean.roadLineCode, R.id.get_disease_work_url);
                }
                // The dialog stays up until isNum reaches 4 in onSuccessResponse, a bus event of
                // type 1008 arrives, or a request fails in onErrorResponse.
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("数据加载中,请稍后..");
                customUploadDialog.show();
                // These start independent chains. The part response requests types, the type
                // response requests names, and the name response may request lanes. The damage and
                // urgency dictionary responses each count once toward isNum.
                apiRequest.getDiseasePartList("", R.id.get_diease_part);
                apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);//损坏程度
                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);//紧急程度
            } else {
                // addFlag is still 0 here, so the first loaded entry is the selected one.
                clickFlag = addFlag;//初始化点击标记
                submitBean = (PatrolSubmitBean) getIntent().getSerializableExtra("patrol_list_bean");
                // Starts the count at 1 because no work-location or position request is made in
                // this mode; the damage, urgency and name-or-lane first-load responses supply the
                // other three.
                isNum++;
                isShowFirst = false;
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("数据加载中,请稍后..");
                customUploadDialog.show();
                apiRequest.getDiseasePartList("", R.id.get_diease_part);
                apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);//损坏程度
                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);//紧急程度
                initDiseaseList();
            }
        } else {
            // Opened from another page: the entry whose flag equals from_position is selected, and
            // loading and counting work as in the list branch above.
            from_position = getIntent().getIntExtra("from_position", 0);
            isList = getIntent().getIntExtra("is_list", 0);//是否是点击列表项
            clickFlag = from_position;
            submitBean = (PatrolSubmitBean) getIntent().getSerializableExtra("patrol_list_bean");
            roadId = patrolBean.roadId + "";
            yhzId = patrolBean.yhzDeptId + "";
            patrolRecordId = patrolBean.id + "";//巡查记录ID
            roadName = patrolBean.roadName;
            if (getIntent().getParcelableExtra("patrol_map_location") != null) {
                mapLocation = getIntent().getParcelableExtra("patrol_map_location");
            }
            isNum++;
            isShowFirst = false;
            customUploadDialog = new CustomUploadDialog(mContext).setMessage("数据加载中,请稍后..");
            customUploadDialog.show();
            apiRequest.getDiseasePartList("", R.id.get_diease_part);
            apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);//损坏程度
            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);//紧急程度
            initDiseaseList();
        }
        // setNewData is given the static btAddList itself, so later adds and removals show after
        // notifyDataSetChanged without passing the list again.
        addAdapter = new PatrolAddAdapter();
        rcAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcAdd.setAdapter(addAdapter);
        addAdapter.setNewData(btAddList);
        //item点击和红色叉号
        addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PatrolDiseaseAddBean itemBean = (PatrolDiseaseAddBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.bt://动态添加的病害信息
                        // A tap on another chip sets clickFlag before setDiseaseInfo runs, because
                        // the text setters there fire watchers that write into the entry at
                        // clickFlag. A tap on the chip already selected only scrolls.
                        if (itemBean.isChecked == 0) {
                            itemBean.isChecked = 1;//点击的设置选中
                            clickFlag = itemBean.flag;//点击标记赋值
                            setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);//设置布局
                            setAddListChecked(0, itemBean.flag);//设置其他item不选中
                        }
                        // Scrolls the form so its top sits just below the title text.
                        mScrollview.scrollTo(0, opTitle.getHeight());
                        break;
                    case R.id.iv_delete://删除按钮
                        new CustomMsgDialog(mContext).setMessage("是否要删除该病害?")
                                .setPositive("确定").setNegative("取消")
                                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Removes the same index from both lists; they stay
                                        // aligned because every add appends to both.
                                        for (int i = 0; i < btAddList.size(); i++) {
                                            if (btAddList.get(i).flag == itemBean.flag) {
                                                btAddList.remove(i);
                                                pageAddList.remove(i);
                                                break;
                                            }
                                        }
                                        if (itemBean.isChecked == 1) {//表示这个item是选中状态
                                            //页面显示为最后一个item数据
                                            btAddList.get(btAddList.size() - 1).isChecked = 1;//设置最后一个为选中
                                            // Once the selected entry is gone, the last remaining
                                            // entry becomes current and is loaded into the form.
                                            clickFlag = btAddList.get(btAddList.size() - 1).flag;
                                            setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);//设置布局
                                            setAddListChecked(0, btAddList.get(btAddList.size() - 1).flag);
                                            addAdapter.notifyDataSetChanged();
                                            rcAdd.scrollToPosition(btAddList.size() - 1);
                                        } else {
                                            addAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                }).show();
                        break;
                }
            }
        });
        // from_position is used here as a chip position; in list-loaded mode flags equal indexes,
        // because initDiseaseList numbers entries from 0.
        if (from_position != 0) rcAdd.scrollToPosition(from_position);//滑动到某个位置
        // initOptionDisease reads the entry at clickFlag, so the entries must already exist; each
        // branch above creates them before this point.
        initSampleDisease();
        initOptionPos();
        initOptionDisease();
        //语音播放控件注册
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initImageAdd();
    }

    //初始化已有的病害列表
    public void initDiseaseList() {
        // Record-level fields come from submitBean, with null and empty both mapped to "". Each
        // diseaseMidList item then becomes one entry with flag i, a chip named after its disease
        // type name, and preview, file and voice lists rebuilt from its URLs.
        opPosition.setEditText(TextUtils.isEmpty(submitBean.positionKey) ? "" : submitBean.positionKey);//设置默认位置
        opDirect.setEditText(TextUtils.isEmpty(submitBean.directionKey) ? "" : submitBean.directionKey);//设置默认方向
        opStartZh.setEditText(TextUtils.isEmpty(submitBean.startPileNo) ? "" : submitBean.startPileNo);
        opEndZh.setEditText(TextUtils.isEmpty(submitBean.endPileNo) ? "" : submitBean.endPileNo);
        startZhKm = TextUtils.isEmpty(submitBean.startZhKm) ? "" : submitBean.startZhKm;
        startZhM = TextUtils.isEmpty(submitBean.startZhM) ? "" : submitBean.startZhM;
        endZhKm = TextUtils.isEmpty(submitBean.endZhKm) ? "" : submitBean.endZhKm;
        endZhM = TextUtils.isEmpty(submitBean.endZhM) ? "" : submitBean.endZhM;
        for (int i = 0; i < submitBean.diseaseMidList.size(); i++) {
            PatrolDiseaseAddBean bean = new PatrolDiseaseAddBean();
            // After the loop addFlag equals the last index, so a later bt_add gives the next flag.
            addFlag = i;
            bean.flag = addFlag;
            if (i == clickFlag) {
                bean.isChecked = 1;//选中
            } else {
                bean.isChecked = 0;
            }
            bean.btName = TextUtils.isEmpty(submitBean.diseaseMidList.get(i).getDiseaseTypeName()) ? "" : submitBean.diseaseMidList.get(i).getDiseaseTypeName();
            btAddList.add(bean);
            PatrolPageBean pageBean = new PatrolPageBean();
            pageBean.flag = bean.flag;
            pageAddList.add(pageBean);
            // The page keeps the loaded bean itself, so edits to this entry change the same object
            // held in submitBean.diseaseMidList.
            pageAddList.get(i).diseaseList = submitBean.diseaseMidList.get(i);
            //设置图片
            if (!TextUtils.isEmpty(submitBean.diseaseMidList.get(i).getBhBasePicUrl()) && submitBean.diseaseMidList.get(i).getBhBasePicUrl().startsWith("http")) {
                String bhBasePicUrl = submitBean.diseaseMidList.get(i).getBhBasePicUrl();
                if (bhBasePicUrl.indexOf(",") != -1) {
                    String[] split = bhBasePicUrl.split(",");
                    for (int j = 0; j < split.length; j++) {
                        ImageBean imageBean = new ImageBean(split[j], false);
                        pageAddList.get(i).uploadImageList.add(imageBean);
                        FileImageBean fileBean = new FileImageBean();
                        fileBean.setUrl(split[j]);
                        fileBean.setSystemName(split[j].substring(split[j].lastIndexOf("/") + 1));
                        pageAddList.get(i).fileImageList.add(fileBean);
                    }
                } else {
                    ImageBean imageBean = new ImageBean(bhBasePicUrl, false);
                    pageAddList.get(i).uploadImageList.add(imageBean);
                    FileImageBean fileBean = new FileImageBean();
                    fileBean.setUrl(bhBasePicUrl);
                    fileBean.setSystemName(submitBean.diseaseMidList.get(i).getSystemName());
                    pageAddList.get(i).fileImageList.add(fileBean);
                }
            }
            //设置语音
            if (!TextUtils.isEmpty(submitBean.diseaseMidList.get(i).getVoice()) && submitBean.diseaseMidList.get(i).getVoice().startsWith("http")) {
                FileImageBean fileImageBean = new FileImageBean();
                fileImageBean.setUrl(submitBean.diseaseMidList.get(i).getVoice());
                pageAddList.get(i).fileVoiceList.add(fileImageBean);
            }
        }
        // The selected entry is shown; clickFlag was set before this call, so the watchers fired
        // by setDiseaseInfo write into that entry.
        setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
    }

    //初始化查看病害样本
    private void initSampleDisease() {
        // Refresh and load-more are turned off; the list is filled only by the get_diease_sample
        // response.
        superRcSample.setRefreshEnabled(false);
        superRcSample.setLoadMoreEnabled(false);
        superRcSample.setLayoutManager(new LinearLayoutManager(mContext));
        sampleBhAdapter = new SampleBhAdapter(mContext, sampleDiseaseList);
        superRcSample.setAdapter(sampleBhAdapter);
        sampleBhAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position p maps to list index p - 1 here; the chosen bean is kept in
                // sampleDieaseBean, which showSampleInfo reads for the sample id.
                sampleDieaseBean = sampleDiseaseList.get(position - 1);//模板选择病害信息ID
                sampleType = "0";
                showSampleInfo(sampleDieaseBean);
            }
        });
    }

    //初始化位置方向起终点桩号
    public void initOptionPos() {
        //位置
        opPosition.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The position dictionary is fetched on the first click; the response opens the
                // picker because isPos is already true by then.
                if (positionStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);
                } else {
                    opPosition.selectDialog(mContext, positionStrList, "位置");
                }
            }
        });
        opPosition.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                // Picking the value already shown does nothing, so the direction is not cleared
                // for no reason.
                if (result.equals(opPosition.getEditText())) return;
                opPosition.setEditText(result);//设置默认位置
                opDirect.setEditText("");//切换位置，重置方向
                update_name = "4";//更新手机界面用key判断
                showProgress();
                // The direction dictionary is requested with the chosen position's text as its
                // type, so each position has its own direction list; update_name "4" makes the
                // response pick the first direction.
                apiRequest.getDictDataList(opPosition.getEditText(), R.id.get_diease_direct);
            }
        });
        //方向
        opDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Directions depend on the position, so no request is made until a position is
                // chosen.
                if (opPosition.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择位置！");
                    return;
                }
                if (directStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList(opPosition.getEditText(), R.id.get_diease_direct);
                } else {
                    opDirect.selectDialog(mContext, directStrList, "方向");
                }
            }
        });
        opDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                // The direction is only shown here; it is stored once, at the record level, when
                // the form is submitted.
                opDirect.setEditText(result);
            }
        });
        //起点桩号
        opStartZh.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the current start km and m; committing also moves the end
                // pile to the same value.
                CustomPileDialog pileDialog = new CustomPileDialog(mContext).setStartZhKm(startZhKm).setStartZhM(startZhM);
                pileDialog.setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String start, String end) {
                        startZhKm = start;
                        startZhM = end;
                        //终点桩号和起点桩号保持一致
                        endZhKm = start;
                        endZhM = end;
                        opStartZh.setEditText("K" + start + "+" + end);
                        opEndZh.setEditText("K" + start + "+" + end);
                        // Only the selected entry's pile fields are updated here; the record-level
                        // pile numbers are read from the form at submit.
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setStartPileNo(opStartZh.getEditText());
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndPileNo(opEndZh.getEditText());
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setStartZhKm(startZhKm);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setStartZhM(startZhM);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndZhKm(endZhKm);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndZhM(endZhM);
                        // Pads the metre part to three digits so start + "." + end reads as
                        // kilometres: K12+5 becomes 12.005, K12+50 becomes 12.050, K12+345 becomes
                        // 12.345. A value containing "." has its whole metres padded the same way
                        // and the dot removed.
                        if (end.contains(".")) {
                            while (end.indexOf(".") < 3) end = "0" + end;
                            end = end.replace(".", "");
                        } else if (end.length() == 1) {
                            end = "00" + end;
                        } else if (end.length() == 2) {
                            end = "0" + end;
                        }
                        // The parsed kilometre value is checked against
                        // PILE_NO_START_KM..PILE_NO_END_KM, both ends inclusive. Outside that
                        // range only a notice is shown, and the chosen pile numbers stay in place.
                        Double start_ZH = Double.parseDouble(start + "." + end);
                        if (!(Constants.PILE_NO_START_KM <= start_ZH && start_ZH <= Constants.PILE_NO_END_KM)) {
                            new CustomSingleDialog(mContext).setMessage("不在维护范围内")
                                    .setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                        }
                                    })
                                    .show();
                        }
                        // The pile numbers are part of the same-disease query, so the sample list
                        // is reset and queried again.
                        initSameDiseaseLayout();
                    }
                });
                pileDialog.show();
            }
        });
        opStartZh.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int option2, int options3, View v) {
            }
        });
        //终点桩号
        opEndZh.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the end values; committing changes only the end pile.
                CustomPileDialog pileDialog = new CustomPileDialog(mContext).setStartZhKm(endZhKm).setStartZhM(endZhM);
                pileDialog.setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String start, String end) {
                        endZhKm = start;
                        endZhM = end;
                        opEndZh.setEditText("K" + start + "+" + end);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndPileNo(opEndZh.getEditText());
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndZhKm(endZhKm);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setEndZhM(endZhM);
                        // The same conversion as for the start pile: for K3+7.5, "7.5" is padded
                        // to "007.5", the dot is dropped to give "0075", and 3.0075 is parsed.
                        if (end.contains(".")) {
                            while (end.indexOf(".") < 3) end = "0" + end;
                            end = end.replace(".", "");
                        } else if (end.length() == 1) {
                            end = "00" + end;
                        } else if (end.length() == 2) {
                            end = "0" + end;
                        }
                        Double start_ZH = Double.parseDouble(start + "." + end);
                        if (!(Constants.PILE_NO_START_KM <= start_ZH && start_ZH <= Constants.PILE_NO_END_KM)) {
                            new CustomSingleDialog(mContext).setMessage("不在维护范围内")
                                    .setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                        }
                                    })
                                    .show();
                        }
                        initSameDiseaseLayout();
                    }
                });
                pileDialog.show();
            }
        });
        opEndZh.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int option2, int options3, View v) {
            }
        });
    }

    //初始化病害基本信息
    public void initOptionDisease() {
        //病害部位
        opPart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The part list is normally already loaded by init; an empty list is fetched again
                // and the response opens the picker, since isPart is true by then.
                if (partStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseasePartList("", R.id.get_diease_part);
                } else {
                    opPart.selectDialog(mContext, partStrList, "病害部位");
                }
            }
        });
        opPart.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                // Choosing the current part again is ignored, so the dependent fields keep their
                // values.
                if (result.equals(opPart.getEditText())) {
                    return;
                }
                // partStrList was built from partList in the same order, so the picker position
                // indexes partList directly.
                diseasePartId = String.valueOf(partList.get(position).getId());//部位id
                opPart.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseasePartId(diseasePartId);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseasePartName(result);
                // A new part clears type and name, both on screen and in the entry, because they
                // are only valid for the old part.
                diseaseTypeId = "";
                opType.setEditText("");
                typeStrList.clear();//重置病害类型
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryId("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryName("");
                diseaseNameId = "";//重置病害名称ID
                opName.setEditText("");
                nameStrList.clear();
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName("");
                switch (result) {//0-普通部位 1-桥梁部位 2-隧道部位
                    case "桥梁":
                        loadFlag = "1";
                        opStruct.setVisibility(View.VISIBLE);
                        linBridgeName.setVisibility(View.VISIBLE);
                        break;
                    case "隧道":
                        loadFlag = "2";
                        opStruct.setVisibility(View.GONE);
                        linBridgeName.setVisibility(View.GONE);
                        break;
                    default:
                        loadFlag = "0";
                        opStruct.setVisibility(View.GONE);
                        linBridgeName.setVisibility(View.GONE);
                        break;
                }
                // Lane, bridge name, structure and both level fields are cleared before the
                // cascade fills them again.
                opVehicle.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                opBridgeName.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setBridgeId("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setBridgeName("");
                opStruct.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setStructureKey("");
                opShcd.setEditText("");//损坏程度
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey("");
                opJjcd.setEditText("");//紧急程度
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey("");
                linAddLayout.removeAllViews();
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                // shcdStrList.get(0) and jjcdStrList.get(0) need both level dictionaries to be
                // loaded; the init requests provide them.
                opShcd.setEditText(shcdStrList.get(0));//损坏程度
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(opShcd.getEditText());//损坏程度
                opJjcd.setEditText(jjcdStrList.get(0));//紧急程度
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());//紧急程度
                // Starts the cascade: the type response picks the first type and asks for names,
                // the name response picks the first name, and the chain ends in getBridgeStruct or
                // in an empty-list branch, either of which closes the dialog.
                update_name = "1";
                apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                initSameDiseaseLayout();
            }
        });
        //病害类型
        opType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (opPart.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害部位!");
                    return;
                }
                // Types depend on the part id, so a cleared type list is fetched again with the
                // current diseasePartId.
                if (typeStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                } else {
                    opType.selectDialog(mContext, typeStrList, "病害类型");
                }
            }
        });
        opType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                if (result.equals(opType.getEditText())) {
                    return;
                }
                // typeStrList matches typeList's order, so the picker position selects the type
                // id.
                diseaseTypeId = String.valueOf(typeList.get(position).id);//病害类型id
                opType.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryId(diseaseTypeId);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryName(result);
                diseaseNameId = "";//病害名称id
                nameStrList.clear();//重置病害名称
                opName.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName("");
                opVehicle.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                // The measurement rows are removed here and rebuilt when the cascade reaches a
                // name that carries a unit.
                linAddLayout.removeAllViews();
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                update_name = "1";
                apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                initSameDiseaseLayout();
            }
        });
        //病害名称
        opName.setEllipsize();
        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (opType.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害类型!");
                    return;
                }
                if (nameStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                } else {
                    opName.selectDialog(mContext, nameStrList, "病害名称");
                }
            }
        });
        opName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                if (result.equals(opName.getEditText())) {
                    return;
                }
                // nameStrList matches nameList's order, so the picker position selects the name
                // bean and its lane and unit data.
                diseaseNameId = String.valueOf(nameList.get(position).id);//病害名称id
                opName.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId(diseaseNameId);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName(result);
                opVehicle.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                //3：表示该病害名称带有车道信息，直接使用
                if (!TextUtils.isEmpty(nameList.get(position).getVehicleLaneKeys())) {
                    // Lanes arrive as one comma-separated string; "A,B" gives the choices A and B,
                    // and A is shown first.
                    vehicleLaneKeys = nameList.get(position).getVehicleLaneKeys();
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeys);
                    vehicleStrList.clear();
                    if (nameList.get(position).getVehicleLaneKeys().contains(",")) {
                        String[] vehicles = nameList.get(position).getVehicleLaneKeys().split(",");
                        for (int i = 0; i < vehicles.length; i++) {
                            vehicleStrList.add(vehicles[i]);
                        }
                    } else {
                        vehicleStrList.add(nameList.get(position).getVehicleLaneKeys());
                    }
                    opVehicle.setEditText(vehicleStrList.get(0));
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey(opVehicle.getEditText());
                } else {//4：表示该病害名称没有车道信息，需请求接口
                    // The lane response continues with update_name "1": it sets the first lane,
                    // then the damage and urgency levels, and ends in getBridgeStruct, which
                    // closes this dialog.
                    update_name = "1";
                    customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取车道中,请稍后..");
                    customUploadDialog.show();
                    apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                }
                //5：表示该病害名称带有数量单位，直接使用
                if (!TextUtils.isEmpty(nameList.get(position).getDiseaseUnitKey())) {
                    diseaseUnitKey = nameList.get(position).getDiseaseUnitKey();
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseUnitKey(diseaseUnitKey);
                    // With a null sample the rows are created empty, ready for input.
                    initProject(diseaseUnitKey, null);
                }
                // btAddList is indexed through pagePosition because it shares pageAddList's order;
                // the chip label becomes the chosen name.
                btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();//点击名称，将名称赋值给对应的item
                addAdapter.notifyDataSetChanged();
                initSameDiseaseLayout();
            }
        });
        //车道
        opVehicle.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (opName.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择名称！");
                    return;
                }
                if (vehicleStrList.size() == 0) {//说明该病害名称在后台没有传车道信息
                    showProgress();
                    apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                } else {
                    opVehicle.selectDialog(mContext, vehicleStrList, "车道");
                }
            }
        });
        opVehicle.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                opVehicle.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey(result);//点击的车道信息设置给对应的病害信息实体类里的车道字段
            }
        });
        //桥梁名称
        opBridgeName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Bridge names are fetched for the route; the response opens the picker only when
                // the list is not empty.
                if (bridgeNameStrList.size() == 0) {
                    showProgress();
                    apiRequest.getBridgeNameList(roadId, R.id.get_bridge_name);
                } else {
                    opBridgeName.selectDialog(mContext, bridgeNameStrList, "桥梁名称");
                }
            }
        });
        opBridgeName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                opBridgeName.setEditText(result);
                // bridgeNameStrList matches bridgeNameList's order, so the position selects the
                // bridge id stored on the entry.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setBridgeId(bridgeNameList.get(position).id + "");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setBridgeName(opBridgeName.getEditText());
            }
        });
        //桥梁结构
        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onSelectItem(int position, String result) {
                opStruct.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setStructureKey(opStruct.getEditText());
            }
        });
        opShcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // An empty damage list is fetched again; once isShcd is true the response opens
                // the picker.
                if (shcdStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                    return;
                } else {
                    opShcd.selectDialog(mContext, shcdStrList, "损坏程度");
                }
            }
        });
        opShcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                opShcd.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(result);
            }
        });
        opJjcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (jjcdStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                } else {
                    opJjcd.selectDialog(mContext, jjcdStrList, "紧急程度");
                }
            }
        });
        opJjcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                opJjcd.setEditText(result);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(result);
            }
        });
        //其它位置备注
        opOtherPos.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
            @Override
            public void afterTextChanged(String info) {
                // Every text change in the other-position field is written to the current entry at
                // once.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setOtherPosition(opOtherPos.getEditText());
            }
        });
        //默认状态为待下派
        opStatus.setHideRightArrow(false);
        // The status picker always offers the same two fixed strings set up in init.
        opStatus.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opStatus.selectDialog(mContext, statusStrList, "状态");
            }
        });
        opStatus.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String result) {
                opStatus.setEditText(result);
                // "待下派" is stored as status "0" and the other choice as "1"; setDiseaseInfo maps
                // the codes back to text.
                if (opStatus.getEditText().equals("待下派")) {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setStatus("0");
                } else {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setStatus("1");
                }
            }
        });
        // The entry shown first starts as "待下派" unless it already has a status, with the
        // collection time from the form.
        if (TextUtils.isEmpty(pageAddList.get(pagePosition(clickFlag)).diseaseList.getStatus()))
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setStatus("0");
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setBhTime(opCollectDate.getEditText());
    }

    //重置病害样本，条件齐全时查询相同病害
    public void initSameDiseaseLayout() {
        // Old samples are removed first, so they disappear even when the query below is not sent.
        sampleDiseaseList.clear();
        sampleBhAdapter.notifyDataSetChanged();
        layoutSample.setVisibility(View.GONE);
        // The query is sent only when part, type and name ids and both pile numbers are all
        // non-empty.
        if (!TextUtils.isEmpty(diseasePartId) && !TextUtils.isEmpty(diseaseTypeId) && !TextUtils.isEmpty(diseaseNameId) &&
                !TextUtils.isEmpty(opStartZh.getEditText()) && !TextUtils.isEmpty(opEndZh.getEditText())) {
            getDiseaseSameList();
        }
    }

    private void getDiseaseSameList() {
        // The server's category id is this screen's type id, and the server's type id is this
        // screen's name id; the same mapping is used with setDiseaseCategoryId and
        // setDiseaseTypeId throughout.
        Map<String, Object> map = new HashMap<>();
        map.put("diseasePartId", diseasePartId);
        map.put("diseaseCategoryId", diseaseTypeId);
        map.put("diseaseTypeId", diseaseNameId);
        map.put("startPileNo", opStartZh.getEditText());
        map.put("endPileNo", opEndZh.getEditText());
        showProgress();
        apiRequest.getDiseaseSameList(map, R.id.get_diease_sample);
    }

    /**
     * Rebuilds the measurement rows for a unit key. Area units give 长, 宽 and a result row titled
     * with the unit; volume units add 高; length units give 长 and the result row. Any other key
     * gives one 数量 row, titled "数量 (unit)" unless the unit is "无" or empty. With a sample bean the
     * rows are prefilled from it.
     */
    private void initProject(String unit, SampleDieaseBean diseaseInfo) {
        linAddLayout.removeAllViews();
        // Empty arrays by default; every switch branch replaces titles, and values is replaced
        // only when a bean is given and is read only in that case.
        String[] titles = {};
        String[] values = {};
        switch (unit) {
            case "mm^2":
            case "cm^2":
            case "dm^2":
            case "m^2":
            case "km^2"://面积㎡
                titles = new String[]{"长", "宽", unit};
                if (diseaseInfo != null)
                    values = new String[]{TextUtils.isEmpty(diseaseInfo.getLength()) ? "" : diseaseInfo.getLength()
                            , TextUtils.isEmpty(diseaseInfo.getWidth()) ? "" : diseaseInfo.getWidth(),
                            TextUtils.isEmpty(diseaseInfo.getQuantities()) ? "" : diseaseInfo.getQuantities()};
                break;
            case "mm^3":
            case "cm^3":
            case "dm^3":
            case "m^3":
            case "km^3"://体积m³
                titles = new String[]{"长", "宽", "高", unit};
                if (diseaseInfo != null)
                    values = new String[]{TextUtils.isEmpty(diseaseInfo.getLength()) ? "" : diseaseInfo.getLength()
                            , TextUtils.isEmpty(diseaseInfo.getWidth()) ? "" : diseaseInfo.getWidth(),
                            TextUtils.isEmpty(diseaseInfo.getHeight()) ? "" : diseaseInfo.getHeight(),
                            TextUtils.isEmpty(diseaseInfo.getQuantities()) ? "" : diseaseInfo.getQuantities()};
                break;
            case "mm":
            case "cm":
            case "dm":
            case "m":
            case "km"://长度m
                titles = new String[]{"长", unit};
                if (diseaseInfo != null)
                    values = new String[]{TextUtils.isEmpty(diseaseInfo.getLength()) ? "" : diseaseInfo.getLength(),
                            TextUtils.isEmpty(diseaseInfo.getQuantities()) ? "" : diseaseInfo.getQuantities()};
                break;
            default:
                if (unit.equals("无") || unit.equals("")) {
                    titles = new String[]{"数量"};
                } else {
                    titles = new String[]{"数量" + " (" + unit + ")"};
                }
                if (diseaseInfo != null)
                    values = new String[]{TextUtils.isEmpty(diseaseInfo.getQuantities()) ? "" : diseaseInfo.getQuantities()};
                break;
        }
        // Rows whose title contains 数量 are entered directly. Otherwise the last title is the
        // result row, hinted "计算中..", and the earlier ones are input rows hinted "请输入".
        for (int i = 0; i < titles.length; i++) {
            //不用判断有没有回显的数据，都需要绘制布局
            if (titles[i].contains("数量")) {
                OptionLayout optionLayout2 = new OptionLayout(mContext, 0, 1,
                        0, false, true, true, 14,
                        mContext.getResources().getColor(R.color.color_4A4A4A));
                optionLayout2.setTitleText(titles[i]);
                optionLayout2.setEditHintText("请输入");
                // values lines up with titles by index, so each row gets the matching stored
                // value.
                if (diseaseInfo != null)
                    optionLayout2.setEditText(values[i]);//回显数值
                linAddLayout.addView(optionLayout2);
            } else {
                if (i == titles.length - 1) {//最后一个单位
                    OptionLayout optionLayout2 = new OptionLayout(mContext, 1,
                            2, 2, 0, false, true, true, 14,
                            mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout2.setTitleText(titles[i]);
                    optionLayout2.setSetUnable(true);
                    optionLayout2.setEditHintText("计算中..");
                    optionLayout2.setTag(i);//确定选择的项目
                    if (diseaseInfo != null)
                        optionLayout2.setEditText(values[i]);//回显数值
                    linAddLayout.addView(optionLayout2);
                } else {
                    OptionLayout optionLayout2 = new OptionLayout(mContext, 0,
                            2, 2, 0, false, true, true, 14,
                            mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout2.setTitleText(titles[i]);
                    optionLayout2.setEditHintText("请输入");
                    optionLayout2.setTag(i);//确定选择的项目
                    if (diseaseInfo != null)
                        optionLayout2.setEditText(values[i]);//回显数值
                    linAddLayout.addView(optionLayout2);
                }
            }
            // A divider after every row keeps rows at even child indexes, which setTextChanged and
            // the watcher setup below depend on.
            View lineBottom1 = new View(mContext);
            lineBottom1.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            lineBottom1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            linAddLayout.addView(lineBottom1);
            // This runs inside the loop, so watchers are attached again as rows are added. After
            // the final pass, each existing row at child index 0, 2 or 4 has a watcher that posts
            // the edited text to handler.
            if (titles.length > 1) {
                OptionLayout optionLayout1 = (OptionLayout) linAddLayout.getChildAt(0);
                optionLayout1.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String info) {
                        Message message = Message.obtain();
                        message.what = R.id.get_home_menu;
                        message.obj = info;
                        // Earlier pending messages are not removed, so each keystroke leads to one
                        // recalculation a second later, and each one reads the rows' current
                        // values.
                        handler.sendMessageDelayed(message, 1000);
                    }
                });
                if (linAddLayout.getChildCount() > 4) {
                    OptionLayout optionLayout2 = (OptionLayout) linAddLayout.getChildAt(2);
                    optionLayout2.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String info) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = info;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    });
                }
                if (linAddLayout.getChildCount() >= 6) {
                    OptionLayout optionLayout3 = (OptionLayout) linAddLayout.getChildAt(4);
                    optionLayout3.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String info) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = info;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    });
                }
            } else {
                // A single 数量 row needs no calculation: its text is written straight to both
                // length and quantities of the current entry.
                OptionLayout optionLayout1 = (OptionLayout) linAddLayout.getChildAt(0);
                optionLayout1.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String info) {
                        OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(0);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setLength(optionLayout.getEditText());
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setQuantities(optionLayout.getEditText());
                    }
                });
            }

        }
    }

    //手动输入的数值
    private void setTextChanged(String info) {
        //用于判断是否长宽高，一个数值
        if (linAddLayout.getChildCount() == 0) {
            // No rows means this entry has no unit yet, so there is nothing to compute or store.
            return;
        } else if (linAddLayout.getChildCount() > 0) {
            // The result row is the second-last child, since the last child is its divider.
            OptionLayout lastlayout = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);
            // When the edited text is empty the result row is cleared; otherwise the result is
            // recomputed from all the input rows.
            if (!TextUtils.isEmpty(info)) {
                String quantities = "";
                // Four children means one input row plus the result, so the quantity is the length
                // text itself if it parses as a float; "2.5" stays "2.5", and "abc" gives "".
                if (linAddLayout.getChildCount() == 4) {
                    OptionLayout ol1 = (OptionLayout) linAddLayout.getChildAt(0);
                    try {
                        Float.parseFloat(ol1.getEditText());
                        quantities = ol1.getEditText();//长
                    } catch (NumberFormatException e) {
                        quantities = "";
                    }
                } else if (linAddLayout.getChildCount() == 6) {
                    // Six children means an area: 2 and 3.5 give "7.0". If either field is empty
                    // or does not parse, quantities stays "" and the result is cleared.
                    OptionLayout ol1 = (OptionLayout) linAddLayout.getChildAt(0);
                    OptionLayout ol2 = (OptionLayout) linAddLayout.getChildAt(2);
                    if (!TextUtils.isEmpty(ol1.getEditText()) && !TextUtils.isEmpty(ol2.getEditText())) {
                        try {
                            float f1 = Float.parseFloat(ol1.getEditText());
                            float f2 = Float.parseFloat(ol2.getEditText());
                            quantities = String.valueOf(f1 * f2);//长*宽
                        } catch (NumberFormatException e) {
                            quantities = "";
                        }
                    }
                } else if (linAddLayout.getChildCount() == 8) {
                    // Eight children means a volume: 2, 3 and 0.5 give "3.0". Any empty or
                    // non-numeric field leaves the result empty.
                    OptionLayout ol1 = (OptionLayout) linAddLayout.getChildAt(0);
                    OptionLayout ol2 = (OptionLayout) linAddLayout.getChildAt(2);
                    OptionLayout ol3 = (OptionLayout) linAddLayout.getChildAt(4);
                    if (!TextUtils.isEmpty(ol1.getEditText()) && !TextUtils.isEmpty(ol2.getEditText()) && !TextUtils.isEmpty
                            (ol3.getEditText())) {
                        try {
                            float f1 = Float.parseFloat(ol1.getEditText());
                            float f2 = Float.parseFloat(ol2.getEditText());
                            float f3 = Float.parseFloat(ol3.getEditText());
                            quantities = String.valueOf(f1 * f2 * f3);//长*宽*高
                        } catch (NumberFormatException e) {
                            quantities = "";
                        }
                    }
                }
                // Every non-empty result is formatted by getStrTotalPrice before it is shown, and
                // an empty one clears the result row.
                if (quantities.contains(".")) {
                    String newQuantities = quantities.substring(quantities.indexOf("."));
                    if (newQuantities.length() > 3) {
                        String quantity = getStrTotalPrice(Double.parseDouble(quantities));
                        lastlayout.setEditText(quantity);
                    } else {
                        if (TextUtils.isEmpty(quantities)) {
                            lastlayout.setEditText(quantities);
                        } else {
                            String quantity = getStrTotalPrice(Double.parseDouble(quantities));
                            lastlayout.setEditText(quantity);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(quantities)) {
                        lastlayout.setEditText(quantities);
                    } else {
                        String quantity = getStrTotalPrice(Double.parseDouble(quantities));
                        lastlayout.setEditText(quantity);
                    }
                }
            } else {
                lastlayout.setEditText("");
            }
        }
        // Values go back to the entry by title prefix. The result row's title is the unit, for
        // example "m^2", so it is matched by startsWith(diseaseUnitKey) and stored as quantities.
        if (linAddLayout.getChildCount() > 0) {
            for (int i = 0; i < linAddLayout.getChildCount(); i++) {
                if (linAddLayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(i);
                    if (optionLayout.getTitleText().startsWith("长")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setLength(optionLayout.getEditText());
                    } else if (optionLayout.getTitleText().startsWith("宽")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setWidth(optionLayout.getEditText());
                    } else if (optionLayout.getTitleText().startsWith("高")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setHeight(optionLayout.getEditText());
                    } else if (optionLayout.getTitleText().startsWith("数量") || optionLayout.getTitleText().startsWith(diseaseUnitKey)) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setQuantities(optionLayout.getEditText());
                    }
                }
            }
        }
    }

    //设置病害信息
    public void setDiseaseInfo(SampleDieaseBean diseaseInfo) {

        // Loads an entry bean into the form. Position, direction and pile numbers are not touched,
        // because they are shared by all entries. The part, type and name ids are copied into the
        // fields that later requests and the same-disease query use.
        opCollectDate.setEditText(diseaseInfo.getBhTime());
        diseasePartId = TextUtils.isEmpty(diseaseInfo.getDiseasePartId()) ? "" : diseaseInfo.getDiseasePartId();
        diseaseTypeId = TextUtils.isEmpty(diseaseInfo.getDiseaseCategoryId()) ? "" : diseaseInfo.getDiseaseCategoryId();
        diseaseNameId = TextUtils.isEmpty(diseaseInfo.getDiseaseTypeId()) ? "" : diseaseInfo.getDiseaseTypeId();
        opPart.setEditText(diseaseInfo.getDiseasePartName() == null ? "" : diseaseInfo.getDiseasePartName());
        opType.setEditText(diseaseInfo.getDiseaseCategoryName() == null ? "" : diseaseInfo.getDiseaseCategoryName());
        opName.setEditText(diseaseInfo.getDiseaseTypeName() == null ? "" : diseaseInfo.getDiseaseTypeName());
        opVehicle.setEditText(diseaseInfo.getVehicleLaneKey() == null ? "" : diseaseInfo.getVehicleLaneKey());
        quantities = diseaseInfo.getQuantities() == null ? "" : diseaseInfo.getQuantities();
        //设置布局
        switch (opPart.getEditText()) {
            case "桥梁":
                loadFlag = "1";
                opStruct.setVisibility(View.VISIBLE);
                linBridgeName.setVisibility(View.VISIBLE);
                break;
            case "隧道":
                loadFlag = "2";
                opStruct.setVisibility(View.GONE);
                linBridgeName.setVisibility(View.GONE);
                break;
            default:
                loadFlag = "0";
                opStruct.setVisibility(View.GONE);
                linBridgeName.setVisibility(View.GONE);
                break;
        }
        if (loadFlag.equals("1")) {//说明是桥梁列表
            opBridgeName.setEditText(diseaseInfo.getBridgeName() == null ? "" : diseaseInfo.getBridgeName());
            opStruct.setEditText(diseaseInfo.getStructureKey() == null ? "" : diseaseInfo.getStructureKey());
        }
        // Old measurement rows and samples are removed; rows come back only if the bean has a unit
        // key.
        linAddLayout.removeAllViews();
        layoutSample.setVisibility(View.GONE);
        vehicleLaneKeys = "";//车道-方便前台选择使用
        vehicleStrList.clear();//将车道数组做赋值处理
        if (!TextUtils.isEmpty(diseaseInfo.getVehicleLaneKeys())) {
            vehicleLaneKeys = diseaseInfo.getVehicleLaneKeys();
            if (vehicleLaneKeys.contains(",")) {
                String[] vehicles = vehicleLaneKeys.split(",");
                for (int i = 0; i < vehicles.length; i++) {
                    vehicleStrList.add(vehicles[i]);
                }
            } else {
                vehicleStrList.add(vehicleLaneKeys);
            }
        }
        // setText fires qualityListener, which writes the same text back into the current entry;
        // this is why clickFlag must already name this entry.
        etYjPro.setText(diseaseInfo.getQuantitiesDetail() == null ? "" : diseaseInfo.getQuantitiesDetail());
        opShcd.setEditText(diseaseInfo.getDamageLevelKey() == null ? "" : diseaseInfo.getDamageLevelKey());//损坏程度
        opJjcd.setEditText(diseaseInfo.getUrgentLevelKey() == null ? "" : diseaseInfo.getUrgentLevelKey());//紧急程度
        opOtherPos.setEditText(diseaseInfo.getOtherPosition() == null ? "" : diseaseInfo.getOtherPosition());//其他位置
        tvVoiceRemark.setText(diseaseInfo.getRemark() == null ? "" : diseaseInfo.getRemark());//病害备注
        if (!TextUtils.isEmpty(diseaseInfo.getDiseaseUnitKey())) {//直接生成单位项目布局，使用，数据回显
            diseaseUnitKey = diseaseInfo.getDiseaseUnitKey();
            initProject(diseaseInfo.getDiseaseUnitKey(), diseaseInfo);
        }
        if (!TextUtils.isEmpty(diseaseInfo.getStatus())) {
            if (diseaseInfo.getStatus().equals("0")) {
                opStatus.setEditText("待下派");
            } else {
                opStatus.setEditText("应急待下派");
            }
        }
        // isClick is set to 1 by showSampleInfo. Such entries get setSetUnable(true) and hidden
        // arrows on part, type and name, as showSampleInfo applies itself; other entries get the
        // opposite settings.
        if (pageAddList.get(pagePosition(clickFlag)).isClick == 0) {
            opPart.setSetUnable(false);
            opPart.setHideRightArrow(false);
            opType.setSetUnable(false);
            opType.setHideRightArrow(false);
            opName.setSetUnable(false);
            opName.setHideRightArrow(false);
        } else {
            opPart.setSetUnable(true);
            opPart.setHideRightArrow(true);
            opType.setSetUnable(true);
            opType.setHideRightArrow(true);
            opName.setSetUnable(true);
            opName.setHideRightArrow(true);
        }
        // Type and name choices belong to another entry's part and type, so they are cleared and
        // fetched again on the next picker click with this entry's ids.
        typeStrList.clear();
        nameStrList.clear();
        if (pageAddList.get(pagePosition(clickFlag)).fileVoiceList.size() > 0) {//如果语音列表有数据
            if (!TextUtils.isEmpty(pageAddList.get(pagePosition(clickFlag)).fileVoiceList.get(0).getUrl())) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("重新录入");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                onlinVoice = pageAddList.get(pagePosition(clickFlag)).fileVoiceList.get(0).getUrl();
                // The play state is taken from the voice file list before that list is rebuilt
                // below.
                voiceDuration = Long.parseLong(pageAddList.get(pagePosition(clickFlag)).diseaseList.getVoiceTime());
            } else {
                mIvAudio.setImageResource(R.mipmap.ic_audio);
                tvAudioText.setText("按住说话");
                tvAudioText.setTextColor(getResources().getColor(R.color.color_4A4A4A));
                onlinVoice = "";
                voiceDuration = 0;
            }
        } else {
            mIvAudio.setImageResource(R.mipmap.ic_audio);
            tvAudioText.setText("按住说话");
            tvAudioText.setTextColor(getResources().getColor(R.color.color_4A4A4A));
            onlinVoice = "";
            voiceDuration = 0;
        }
        // The voice file list is rebuilt from the bean, so an entry without a stored voice URL
        // ends with an empty list.
        pageAddList.get(pagePosition(clickFlag)).fileVoiceList.clear();
        if (!TextUtils.isEmpty(diseaseInfo.getVoice())) {//如果列表数据回显有语音
            FileImageBean fileVoice = new FileImageBean();
            fileVoice.setSystemName(diseaseInfo.getSystemName());
            fileVoice.setUrl(diseaseInfo.getVoice());
            pageAddList.get(pagePosition(clickFlag)).fileVoiceList.add(fileVoice);
            if (!TextUtils.isEmpty(diseaseInfo.getVoiceTime())) {
                // The whole voiceTime is parsed here, e.g. "15" gives 15.
                voiceDuration = Long.parseLong(diseaseInfo.getVoiceTime());
            }
        }
        //设置图片
        addLayout.addPictureDataSetChanged(pageAddList.get(pagePosition(clickFlag)).uploadImageList);
    }

    /**
     * Sets isChecked on every chip except the one with the given flag, then refreshes the strip.
     * Callers pass 0 to leave only the just-selected chip checked, after setting that chip's own
     * value themselves.
     */
    public void setAddListChecked(int isChecked, int flag) {
        for (int i = 0; i < btAddList.size(); i++) {
            if (btAddList.get(i).flag != flag) {
                btAddList.get(i).isChecked = isChecked;
            }
        }
        addAdapter.notifyDataSetChanged();
    }

    /**
     * Handles adding an entry, saving all entries, clearing the recorded voice, and stopping
     * playback.
     */
    @OnClick({R.id.bt_add, R.id.tv_patrol_cache, R.id.audio_text, R.id.image_auto_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                //新增病害，使用首次加载得到的默认值
                PatrolDiseaseAddBean bean = new PatrolDiseaseAddBean();
                // Incrementing before use gives a flag no existing entry has, even after
                // deletions.
                addFlag++;
                bean.flag = addFlag;
                // The new chip takes the first-loaded name; all the *Default lists used below must
                // have received their first response.
                bean.btName = nameListDefault.get(0).getDiseaseTypeName();
                bean.isChecked = 1;
                clickFlag = addFlag;//点击标记改为最新添加
                btAddList.add(bean);
                // A new entry starts with the first-loaded part, so the bridge and tunnel sections
                // are hidden and lane and level are shown.
                loadFlag = "0";
                linBridge.setVisibility(View.GONE);
                linTunnel.setVisibility(View.GONE);
                linVehicle.setVisibility(View.VISIBLE);
                linDegree.setVisibility(View.VISIBLE);
                //初始化配置数组
                PatrolPageBean pageBean = new PatrolPageBean();
                pageBean.flag = bean.flag;
                pageAddList.add(pageBean);
                //新增默认值
                pageAddList.get(pagePosition(addFlag)).diseaseList.setBhTime(TimeUtils.getCurrentTime(new Date()));
                pageAddList.get(pagePosition(addFlag)).diseaseList.setRoadId(Integer.parseInt(roadId));
                pageAddList.get(pagePosition(addFlag)).diseaseList.setRoadId(Integer.parseInt(roadId));
                pageAddList.get(pagePosition(addFlag)).diseaseList.setYhzDeptId(yhzId);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseId(sameDiseaseId);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setTenderName(roadName);
                if (!TextUtils.isEmpty(diseaseId))
                    pageAddList.get(pagePosition(addFlag)).diseaseList.setId(Integer.parseInt(diseaseId));
                pageAddList.get(pagePosition(addFlag)).diseaseList.setStartPileNo(opStartZh.getEditText());
                pageAddList.get(pagePosition(addFlag)).diseaseList.setEndPileNo(opEndZh.getEditText());
                pageAddList.get(pagePosition(addFlag)).diseaseList.setStartZhKm(startZhKm);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setStartZhM(startZhM);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setEndZhKm(endZhKm);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setEndZhM(endZhM);
                // Part, type and name default to the first values the screen loaded, which also
                // lets the submit check for empty names pass.
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseasePartId(partListDefault.get(0).getId() + "");
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseasePartName(partListDefault.get(0).getDiseasePartName());
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseCategoryId(typeListDefault.get(0).getId() + "");
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseCategoryName(typeListDefault.get(0).getCategoryName());
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseTypeId(nameListDefault.get(0).getId() + "");
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseTypeName(nameListDefault.get(0).getDiseaseTypeName());
                //设置车道
                if (vehicleListDefault.size() > 0) {
                    // Uses the lane dictionary when it has been loaded; otherwise it uses the
                    // lanes split from the first-loaded name.
                    pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKey(vehicleListDefault.get(0).getDictValue());
                } else {
                    pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKey(vehicleStrListDefault.get(0));
                }
                pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeysDefault);
                pageAddList.get(pagePosition(addFlag)).diseaseList.setDamageLevelKey(shcdListDefault.get(0).getDictValue());//损坏程度
                pageAddList.get(pagePosition(addFlag)).diseaseList.setUrgentLevelKey(jjcdListDefault.get(0).getDictValue());//紧急程度
                //病害名称中有单位，需要设置默认值
                if (!diseaseUnitKeyDefault.equals("")) {//判断是否有病害项目
                    pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseUnitKey(diseaseUnitKeyDefault);
                }
                // New entries start as "待下派".
                pageAddList.get(pagePosition(addFlag)).diseaseList.setStatus("0");
                // clickFlag already names the new entry, so the watchers fired while it is
                // displayed write into it.
                setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
                setAddListChecked(0, clickFlag);//设置其他item不选中
                addAdapter.notifyDataSetChanged();
                rcAdd.scrollToPosition(btAddList.size() - 1);
                break;
            case R.id.tv_patrol_cache:
                //非空校验
                if (opPosition.getEditText().equals("")) {
                    // Record-level fields are checked first, then every entry in chip order; the
                    // first failure shows its message and stops the save.
                    showDialogMsg("位置不能为空", "2", false);
                    return;
                }
                if (opDirect.getEditText().equals("")) {
                    showDialogMsg("方向不能为空", "2", false);
                    return;
                }
                if (opStartZh.getEditText().equals("")) {
                    showDialogMsg("起点桩号不能为空", "2", false);
                    return;
                }
                if (opEndZh.getEditText().equals("")) {
                    showDialogMsg("终点桩号不能为空", "2", false);
                    return;
                }
                for (int i = 0; i < pageAddList.size(); i++) {
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.getDiseasePartName())) {
                        showDialogMsg("病害位置不能为空", "2", false);
                        return;
                    }
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.getDiseaseCategoryName())) {
                        showDialogMsg("病害类型不能为空", "2", false);
                        return;
                    }
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.getDiseaseTypeName())) {
                        showDialogMsg("病害名称不能为空", "2", false);
                        return;
                    }
                    // The quantity is filled by the measurement rows or copied from a sample; an
                    // entry with neither cannot be saved.
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.getQuantities())) {
                        showDialogMsg("预计工程量不能为空", "2", false);
                        return;
                    }
                    // Bridge entries also need a bridge name.
                    if (!TextUtils.isEmpty(pageAddList.get(i).diseaseList.getDiseasePartName()) && pageAddList.get(i).diseaseList.getDiseasePartName().equals("桥梁") &&
                            TextUtils.isEmpty(pageAddList.get(i).diseaseList.getBridgeName())) {
                        showDialogMsg("桥梁名称不能为空", "2", false);
                        return;
                    }
                }
                //数据封装
                submitBean.patrolRecordId = (Integer.parseInt(patrolRecordId));
                submitBean.positionKey = opPosition.getEditText();// 位置
                submitBean.directionKey = opDirect.getEditText();// 方向
                submitBean.startPileNo = opStartZh.getEditText();//起始桩号和终点桩号
                submitBean.endPileNo = opEndZh.getEditText();
                submitBean.startZhKm = startZhKm;
                submitBean.startZhM = startZhM;
                submitBean.endZhKm = endZhKm;
                submitBean.endZhM = endZhM;
                // Without a location passed in, both coordinates are sent as "0.0".
                if (mapLocation != null) {
                    submitBean.gdx = mapLocation.getLongitude() + "";// 经纬度
                    submitBean.gdy = mapLocation.getLatitude() + "";
                } else {
                    submitBean.gdx = "0.0";// 经纬度
                    submitBean.gdy = "0.0";
                }
                // The list is rebuilt from the current entries in chip order, so deleted entries
                // are not sent.
                submitBean.diseaseMidList = new ArrayList<>();
                for (int a = 0; a < pageAddList.size(); a++) {
                    submitBean.diseaseMidList.add(pageAddList.get(a).diseaseList);
                }
                for (int i = 0; i < pageAddList.size(); i++) {
                    // The picture fields are always overwritten from fileImageList, so only
                    // pictures the server has accepted are sent.
                    if (pageAddList.get(i).fileImageList.size() > 0) {//该采集项有图片
                        String bhBasePicUrl = "";
                        String systemName = "";
                        // Image URLs and system names are joined with commas in the same order, e.g.
                        // two images give "u1,u2" and "n1,n2". An entry without images sends empty
                        // strings.
                        for (int j = 0; j < pageAddList.get(i).fileImageList.size(); j++) {
                            if (TextUtils.isEmpty(bhBasePicUrl)) {
                                bhBasePicUrl = pageAddList.get(i).fileImageList.get(j).getUrl();
                                systemName = pageAddList.get(i).fileImageList.get(j).getSystemName();
                            } else {
                                bhBasePicUrl = bhBasePicUrl + "," + pageAddList.get(i).fileImageList.get(j).getUrl();
                                systemName = systemName + "," + pageAddList.get(i).fileImageList.get(j).getSystemName();
                            }
                        }
                        submitBean.diseaseMidList.get(i).setBhBasePicUrl(bhBasePicUrl);
                        submitBean.diseaseMidList.get(i).setSystemName(systemName);
                    } else {
                        submitBean.diseaseMidList.get(i).setBhBasePicUrl("");
                        submitBean.diseaseMidList.get(i).setSystemName("");
                    }
                }
                Log.i("dogllf", new Gson().toJson(submitBean, PatrolSubmitBean.class));
                // Nothing is sent until the user confirms; the upload_all_disease response shows
                // the server's message.
                new CustomMsgDialog(mContext).setMessage("是否暂存病害信息?")
                        .setPositive("确定").setNegative("继续更改")
                        .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                showProgress();
                                apiRequest.findDiseaseList(submitBean, R.id.upload_all_disease);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                break;
            case R.id.audio_text:
                // Only in the "重新录入" state: the text remark, voice files and voice fields of the
                // current entry are cleared and the button returns to "按住说话".
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    pageAddList.get(pagePosition(clickFlag)).fileVoiceList.clear();
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoice("");
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoiceTime("");
                }
                break;
            case R.id.image_auto_icon://播放语音
                // Stops playback only when the shared player is playing, then restores the play
                // icon and stops the timer.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each list response replaces the working list and its display strings and appends to the
     * matching Default list. It then takes one of three paths: cascade when update_name is set,
     * picker opening when the first-load flag is already true, or first-load defaults otherwise.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_diease_sample://相同病害样本
                // Same-disease results replace the list; the section is shown only when the list
                // is not empty.
                sampleDiseaseList.clear();
                sampleDiseaseList.addAll((List) result.getData());
                layoutSample.setVisibility(sampleDiseaseList.size() > 0 ? View.VISIBLE : View.GONE);
                sampleBhAdapter.notifyDataSetChanged();
                break;
            case R.id.get_diease_pos:
                positionList.clear();
                positionList.addAll((List) result.getData());
                positionListDefault.addAll((List) result.getData());
                positionStrList.clear();
                for (int i = 0; i < positionList.size(); i++) {
                    positionStrList.add(positionList.get(i).getDictValue());
                }
                // After the first response, position responses come only from picker clicks made
                // while the list was empty, so the picker opens.
                if (isPos) {
                    opPosition.selectDialog(mContext, positionStrList, "位置");
                } else {//首次加载时设置默认位置
                    isPos = true;
                    if (isShowFirst) {
                        opPosition.setEditText(TextUtils.isEmpty(positionListDefault.get(0).getDictValue()) ? "" : positionListDefault.get(0).getDictValue());//设置默认位置
                    }
                    // After the first position is shown, its directions are fetched; the direction
                    // response then counts toward isNum.
                    apiRequest.getDictDataList(opPosition.getEditText(), R.id.get_diease_direct);
                }
                break;
            case R.id.get_diease_direct://这个是连带位置的方向
                directList.clear();
                directList.addAll((List) result.getData());
                directListDefault.addAll((List) result.getData());
                directStrList.clear();
                for (int i = 0; i < directList.size(); i++) {
                    directStrList.add(directList.get(i).getDictValue());
                }
                // A position change picks the first direction, or "" when the new position has
                // none.
                if (update_name.equals("4")) {
                    update_name = "";
                    opDirect.setEditText(directStrList.size() == 0 || TextUtils.isEmpty(directStrList.get(0)) ? "" : directStrList.get(0));//设置默认方向
                } else if (isDirect) {
                    opDirect.selectDialog(mContext, directStrList, "方向");
                } else {//首次加载时设置默认方向
                    isDirect = true;
                    if (isShowFirst) {
                        opDirect.setEditText(directListDefault.size() == 0 || TextUtils.isEmpty(directListDefault.get(0).getDictValue()) ? "" : directListDefault.get(0).getDictValue());//设置默认方向
                    }
                }
                // Every direction response is counted, but only the exact value 4 closes the
                // dialog, so later counts change nothing.
                isNum++;
                if (isNum == 4) customUploadDialog.dismiss();//首次加载的请求都返回后关闭加载框
                break;
            case R.id.get_diease_part://病害部位
                partList.clear();
                partList.addAll((List) result.getData());
                partListDefault.addAll((List) result.getData());
                partStrList.clear();
                for (int i = 0; i < partList.size(); i++) {
                    partStrList.add(partList.get(i).getDiseasePartName());
                }
                if (isPart) {
                    opPart.selectDialog(mContext, partStrList, "病害部位");
                } else {//首次进入时设置默认病害部位
                    isPart = true;
                    if (isShowFirst) {
                        diseasePartId = TextUtils.isEmpty("" + partListDefault.get(0).getId()) ? "" : partListDefault.get(0).getId() + "";
                        opPart.setEditText(TextUtils.isEmpty(partListDefault.get(0).getDiseasePartName()) ? "" : partListDefault.get(0).getDiseasePartName());
                        // Written to the entry at addFlag; on first load this is flag 0, the same
                        // entry as clickFlag.
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseasePartId(partListDefault.get(0).getId() + "");
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseasePartName(partListDefault.get(0).getDiseasePartName());
                    }
                    // Types are fetched in every mode, so the chain that fills the picker and
                    // Default lists also runs when values were loaded from a list.
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);//获取病害类型
                }
                break;
            case R.id.get_diease_type://病害类型
                typeList.clear();
                typeList.addAll((List) result.getData());
                typeListDefault.addAll((List) result.getData());
                typeStrList.clear();
                for (int i = 0; i < typeList.size(); i++) {
                    typeStrList.add(typeList.get(i).getCategoryName());
                }
                // In a cascade the first type is chosen and names are requested for it; an empty
                // type list ends the cascade, clearing type, name and lane.
                if (update_name.equals("1")) {
                    if (typeList.size() > 0) {
                        diseaseTypeId = TextUtils.isEmpty(typeList.get(0).getId() + "") ? "" : typeList.get(0).getId() + "";
                        opType.setEditText(TextUtils.isEmpty(typeList.get(0).getCategoryName()) ? "" : typeList.get(0).getCategoryName());//取数组的第一项;
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryId(typeList.get(0).getId() + "");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryName(typeList.get(0).getCategoryName());
                        // Continues the cascade; the name response picks the first name.
                        apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                    } else {
                        // No types for this part: the cascade stops here, the dialog closes, and
                        // the entry's type, name, lane and rows are cleared.
                        update_name = "";
                        customUploadDialog.dismiss();
                        diseaseTypeId = "";
                        opType.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryId("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryName("");
                        diseaseNameId = "";
                        nameStrList.clear();
                        opName.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName("");
                        opVehicle.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                        linAddLayout.removeAllViews();
                        btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();//将名称赋值给对应的item
                        addAdapter.notifyDataSetChanged();
                        initSameDiseaseLayout();
                    }
                } else if (isType) {
                    opType.selectDialog(mContext, typeStrList, "病害类型");
                } else {//首次进入时设置默认病害类型
                    isType = true;
                    if (isShowFirst) {
                        diseaseTypeId = TextUtils.isEmpty(typeListDefault.get(0).getId() + "") ? "" : typeListDefault.get(0).getId() + "";
                        opType.setEditText(TextUtils.isEmpty(typeListDefault.get(0).getCategoryName()) ? "" : typeListDefault.get(0).getCategoryName());
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseCategoryId(typeListDefault.get(0).getId() + "");
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseCategoryName(typeListDefault.get(0).getCategoryName());
                    }
                    apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                }
                break;
            case R.id.get_diease_name://病害名称
                nameList.clear();
                nameList.addAll((List) result.getData());
                nameListDefault.addAll((List) result.getData());
                nameStrList.clear();
                for (int i = 0; i < nameList.size(); i++) {
                    nameStrList.add(nameList.get(i).getDiseaseTypeName());
                }
                // In a cascade the first name is chosen; its lanes and unit are applied, and
                // missing lists are fetched so the chain can continue.
                if (update_name.equals("1")) {
                    if (nameList.size() > 0) {
                        diseaseNameId = TextUtils.isEmpty(nameList.get(0).getId() + "") ? "" : nameList.get(0).getId() + "";
                        opName.setEditText(TextUtils.isEmpty(nameList.get(0).getDiseaseTypeName()) ? "" : nameList.get(0).getDiseaseTypeName());
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId(nameList.get(0).getId() + "");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName(nameList.get(0).getDiseaseTypeName());
                        vehicleStrList.clear();
                        opVehicle.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                        DiseaseNameBean bean = nameList.get(0);
                        //3：表示该病害名称带有车道信息，直接使用
                        if (!TextUtils.isEmpty(bean.getVehicleLaneKeys())) {
                            vehicleLaneKeys = bean.getVehicleLaneKeys();
                            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeys);
                            if (bean.getVehicleLaneKeys().contains(",")) {
                                String[] vehicles = bean.getVehicleLaneKeys().split(",");
                                for (int i = 0; i < vehicles.length; i++) {
                                    vehicleStrList.add(vehicles[i]);
                                }
                            } else {
                                vehicleStrList.add(bean.getVehicleLaneKeys());
                            }
                        }
                        //5：表示该name回传值有数量单位项目
                        if (!TextUtils.isEmpty(bean.getDiseaseUnitKey())) {//直接生成单位项目布局，使用，数据回显
                            diseaseUnitKey = bean.getDiseaseUnitKey();
                            pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseUnitKey(diseaseUnitKey);
                            initProject(diseaseUnitKey, null);
                        }
                        //车道接口是否需要调用，这里要另判断
                        if (vehicleStrList.size() > 0) {//车道已有值，直接赋值即可
                            // Lanes are known: the damage and urgency levels are filled from
                            // loaded lists, or fetched when empty, with each response continuing
                            // toward getBridgeStruct.
                            opVehicle.setEditText(vehicleStrList.get(0));
                            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey(opVehicle.getEditText());
                            //损坏程度数据
                            if (shcdStrList.size() > 0) {
                                opShcd.setEditText(shcdStrList.get(0));
                                pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(opShcd.getEditText());
                                if (jjcdStrList.size() > 0) {
                                    opJjcd.setEditText(jjcdStrList.get(0));
                                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());
                                    //判断部位，如果为桥梁，需要请求接口
                                    getBridgeStruct();
                                } else {
                                    apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                                }
                            } else {
                                apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                            }
                        } else {//车道为空，需要重新请求接口拿到后再做后续的请求
                            apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                        }
                        btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();//将名称赋值给对应的item
                        addAdapter.notifyDataSetChanged();
                        initSameDiseaseLayout();
                    } else {
                        update_name = "";
                        customUploadDialog.dismiss();
                        diseaseNameId = "";
                        opName.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName("");
                        opVehicle.setEditText("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey("");
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys("");
                        linAddLayout.removeAllViews();
                        btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();//将名称赋值给对应的item
                        addAdapter.notifyDataSetChanged();
                        initSameDiseaseLayout();
                    }
                } else if (isName) {
                    opName.selectDialog(mContext, nameStrList, "病害名称");
                } else {//首次进入时设置默认病害名称
                    isName = true;
                    if (isShowFirst) {
                        // The chip label is set only in new-entry mode. btAddList is indexed by
                        // clickFlag directly, which is 0 and therefore index 0 there.
                        if (isList == 0) {
                            btAddList.get(clickFlag).btName = TextUtils.isEmpty(nameListDefault.get(0).getDiseaseTypeName()) ? "" : nameListDefault.get(0).getDiseaseTypeName();
                            addAdapter.notifyDataSetChanged();
                        }
                        diseaseNameId = TextUtils.isEmpty(nameListDefault.get(0).getId() + "") ? "" : nameListDefault.get(0).getId() + "";
                        opName.setEditText(TextUtils.isEmpty(nameListDefault.get(0).getDiseaseTypeName()) ? "" : nameListDefault.get(0).getDiseaseTypeName());
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseTypeId(nameListDefault.get(0).getId() + "");
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseTypeName(nameListDefault.get(0).getDiseaseTypeName());
                    }
                    //3：表示名称回传值有车道信息
                    if (!TextUtils.isEmpty(nameListDefault.get(0).getVehicleLaneKeys())) {
                        vehicleLaneKeys = nameListDefault.get(0).getVehicleLaneKeys();
                        vehicleLaneKeysDefault = nameListDefault.get(0).getVehicleLaneKeys();//这个值只负责添加病害的默认值
                        vehicleStrList.clear();
                        vehicleStrListDefault.clear();
                        if (vehicleLaneKeys.contains(",")) {
                            String[] vehicles = vehicleLaneKeys.split(",");
                            for (int i = 0; i < vehicles.length; i++) {
                                vehicleStrList.add(vehicles[i]);//动态的病害车道
                                vehicleStrListDefault.add(vehicles[i]);//添加病害的车道
                            }

                        } else {
                            vehicleStrList.add(vehicleLaneKeys);
                            vehicleStrListDefault.add(nameListDefault.get(0).getVehicleLaneKeys());
                        }
                        // Lanes came with the name, so no lane request follows; isVehicle is set
                        // so that later lane responses open the picker.
                        isVehicle = true;
                        if (isShowFirst) {
                            opVehicle.setEditText(vehicleStrListDefault.get(0));
                            pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKey(vehicleStrListDefault.get(0));
                            pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeys);//病害列表中
                        }
                        // In this branch the name response stands in for the lane response in the
                        // first-load count.
                        isNum++;
                        if (isNum == 4) customUploadDialog.dismiss();
                    } else {//4：表示该病害名称没有车道信息，需请求接口
                        apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                    }
                    //5：表示名称回传值有数量单位
                    if (!TextUtils.isEmpty(nameList.get(0).getDiseaseUnitKey())) {//直接生成单位项目布局，使用，数据回显
                        // The unit rows are built only in new-entry mode; list mode keeps the
                        // loaded entry's rows. The unit is recorded as the default for bt_add in
                        // both modes.
                        if (isList == 0) {
                            diseaseUnitKey = nameList.get(0).getDiseaseUnitKey();
                            pageAddList.get(pagePosition(addFlag)).diseaseList.setDiseaseUnitKey(diseaseUnitKey);
                            initProject(diseaseUnitKey, null);
                        }
                        diseaseUnitKeyDefault = nameList.get(0).getDiseaseUnitKey();//病害名称中有单位，需要设置默认值，只负责增加病害使用
                    }
                }
                break;
            case R.id.get_diease_vehicle://车道
                vehicleList.clear();
                vehicleList.addAll((List) result.getData());
                vehicleListDefault.addAll((List) result.getData());
                vehicleStrList.clear();
                for (int i = 0; i < vehicleList.size(); i++) {
                    vehicleStrList.add(vehicleList.get(i).getDictValue());
                    // vehicleStrListDefault is appended on every lane response, so index 0 remains
                    // its earliest lane value.
                    vehicleStrListDefault.add(vehicleList.get(i).getDictValue());
                }
                // Cascade: the first lane is chosen, then the damage and urgency levels, fetching
                // each when its list is empty, and the chain ends in getBridgeStruct.
                if (update_name.equals("1")) {
                    opVehicle.setEditText(vehicleStrList.get(0));
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey(opVehicle.getEditText());
                    //数组有值才有损坏程度，否则继续请求
                    if (shcdStrList.size() > 0) {
                        opShcd.setEditText(shcdStrList.get(0));
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(opShcd.getEditText());
                        if (jjcdStrList.size() > 0) {
                            opJjcd.setEditText(jjcdStrList.get(0));
                            pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());
                            //判断部位，如果为桥梁，需要请求接口
                            getBridgeStruct();
                        } else {
                            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                        }
                    } else {
                        apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                    }
                } else if (isVehicle) {//点击车道时弹出选择框
                    opVehicle.selectDialog(mContext, vehicleStrList, "车道");
                } else {//首次进入时设置默认车道
                    isVehicle = true;
                    if (isShowFirst) {
                        opVehicle.setEditText(TextUtils.isEmpty(vehicleStrListDefault.get(0)) ? "" : vehicleStrListDefault.get(0));
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKey(vehicleStrListDefault.get(0));
                        vehicleLaneKeysDefault = "";
                        // Joins the dictionary values with commas as the entry's lane choices; A,
                        // B and C give "A,B,C".
                        for (int i = 0; i < vehicleListDefault.size(); i++) {//病害列表中车道数据
                            if (TextUtils.isEmpty(vehicleLaneKeysDefault)) {
                                vehicleLaneKeysDefault = vehicleListDefault.get(i).getDictValue();
                            } else {
                                vehicleLaneKeysDefault = vehicleLaneKeysDefault + "," + vehicleListDefault.get(i).getDictValue();
                            }
                        }
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeysDefault);
                    }
                    isNum++;
                    if (isNum == 4) customUploadDialog.dismiss();
                }
                break;
            case R.id.get_diease_shcd:
                shcdList.clear();
                shcdList.addAll((List) result.getData());
                shcdListDefault.addAll((List) result.getData());
                shcdStrList.clear();
                for (int i = 0; i < shcdList.size(); i++) {
                    shcdStrList.add(shcdList.get(i).getDictValue());
                }
                // Cascade: the first damage level is chosen, then urgency is filled or fetched,
                // and getBridgeStruct ends the chain.
                if (update_name.equals("1")) {
                    opShcd.setEditText(shcdStrList.get(0));
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(opShcd.getEditText());
                    if (jjcdStrList.size() > 0) {
                        opJjcd.setEditText(jjcdStrList.get(0));
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());
                        //判断部位，如果为桥梁，需要请求接口
                        getBridgeStruct();
                    } else {
                        apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                    }
                } else if (isShcd) {
                    opShcd.selectDialog(mContext, shcdStrList, "损坏程度");
                } else {//首次进入时设置默认损坏程度
                    isShcd = true;
                    if (isShowFirst) {
                        opShcd.setEditText(TextUtils.isEmpty(shcdListDefault.get(0).getDictValue()) ? "" : shcdListDefault.get(0).getDictValue());
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setDamageLevelKey(shcdListDefault.get(0).getDictValue());
                    }
                }
                // Every damage response is counted, whatever path it took above.
                isNum++;
                if (isNum == 4) customUploadDialog.dismiss();
                break;
            case R.id.get_diease_jjcd:
                jjcdList.clear();
                jjcdList.addAll((List) result.getData());
                jjcdListDefault.addAll((List) result.getData());
                jjcdStrList.clear();
                for (int i = 0; i < jjcdList.size(); i++) {
                    jjcdStrList.add(jjcdList.get(i).getDictValue());
                }
                if (update_name.equals("1")) {
                    opJjcd.setEditText(jjcdStrList.get(0));
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());
                    //判断部位，如果为桥梁，需要请求接口
                    getBridgeStruct();
                } else if (isJjcd) {
                    opJjcd.selectDialog(mContext, jjcdStrList, "紧急程度");
                } else {//首次进入时设置默认紧急程度
                    isJjcd = true;
                    if (isShowFirst) {
                        opJjcd.setEditText(TextUtils.isEmpty(jjcdListDefault.get(0).getDictValue()) ? "" : jjcdListDefault.get(0).getDictValue());
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setUrgentLevelKey(jjcdListDefault.get(0).getDictValue());
                    }
                }
                isNum++;
                if (isNum == 4) customUploadDialog.dismiss();
                break;
            case R.id.get_bridge_struct://桥梁结构
                bridgeStruct.clear();
                bridgeStruct.addAll((List) result.getData());
                bridgeStructStrList.clear();
                for (int i = 0; i < bridgeStruct.size(); i++) {
                    bridgeStructStrList.add(bridgeStruct.get(i).getDictValue());
                }
                // Cascade end for bridges: the first structure is chosen, update_name is cleared,
                // and the dialog closes.
                if (update_name.equals("1")) {
                    opStruct.setEditText(bridgeStructStrList.get(0));
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.setStructureKey(opStruct.getEditText());
                    update_name = "";
                    customUploadDialog.dismiss();
                } else
                    opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
                break;
            case R.id.get_bridge_name://桥梁名称
                bridgeNameList.clear();
                bridgeNameList.addAll((List) result.getData());
                bridgeNameStrList.clear();
                for (int i = 0; i < bridgeNameList.size(); i++) {
                    bridgeNameStrList.add(bridgeNameList.get(i).bridgeName);
                }
                // An empty bridge list opens no picker.
                if (bridgeNameStrList.size() > 0)
                    opBridgeName.selectDialog(mContext, bridgeNameStrList, "桥梁名称");
                break;
            case R.id.get_disease_work_url:
                opPosition.setSetUnable(false);
                opDirect.setSetUnable(false);
                opStartZh.setSetUnable(false);
                opEndZh.setSetUnable(false);
                PatrolDiseaseWorkBean workBean = (PatrolDiseaseWorkBean) result.getData();
                if (workBean != null) {
                    opPosition.setEditText(workBean.positionKey == null ? "" : workBean.positionKey);
                    opDirect.setEditText(workBean.directionKey == null ? "" : workBean.directionKey);
                    if (workBean.zh != null) {
                        String startZh = workBean.zh;
                        opStartZh.setEditText(startZh);
                        opEndZh.setEditText(startZh);
                        // zh is read as "K<km>+<m>": "K12+345" gives km "12" and m "345". The end
                        // pile mirrors the start.
                        startZhKm = startZh.substring(startZh.indexOf("K") + 1, startZh.indexOf("+"));
                        startZhM = startZh.substring(startZh.indexOf("+") + 1);
                        endZhKm = startZhKm;
                        endZhM = startZhM;
                        // Position and direction come from the work location, so the later picker
                        // responses open the picker rather than setting defaults, and this
                        // response counts once toward isNum.
                        isPos = true;
                        isDirect = true;
                        isNum++;
                        if (isNum == 4) customUploadDialog.dismiss();
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setStartPileNo(startZh);//病害保存的时候用的
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setEndPileNo(startZh);
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setStartZhKm(startZhKm);//病害保存的时候用的
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setStartZhM(startZhM);
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setEndZhKm(endZhKm);
                        pageAddList.get(pagePosition(addFlag)).diseaseList.setEndZhM(endZhM);
                    } else {
                        // Without zh, the position chain runs instead, and its direction response
                        // supplies the count.
                        apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);
                    }
                }
                break;
            case R.id.upload_image_bh:
                // For camera photos, the first returned URL is passed to downLoadImg.
                List<FileImageBean> picList = (List<FileImageBean>) result.getData();
                if (picList.size() > 0 && selectPhotoWay.equals("1")) {//相机拍照需要保存到手机本地相册
                    downLoadImg(picList.get(0).getUrl());
                }
                // Both branches end with the returned files added to the current entry's
                // fileImageList.
                if (pageAddList.get(pagePosition(clickFlag)).fileImageList.size() > 0) {//已有图片，追加
                    if (picList.size() > 0) {
                        for (int i = 0; i < picList.size(); i++) {
                            pageAddList.get(pagePosition(clickFlag)).fileImageList.add(picList.get(i));
                        }
                    }
                } else {//首次添加图片
                    pageAddList.get(pagePosition(clickFlag)).fileImageList.clear();
                    pageAddList.get(pagePosition(clickFlag)).fileImageList.addAll(picList);
                }
                break;
            case R.id.upload_all_disease:
                showDialogMsg(result.getMsg(), "1", true);
                break;
            case R.id.upload_voice:
                // The uploaded voice replaces the entry's voice files; the URL and the inherited
                // voiceDuration are stored on the entry, and onlinVoice is set for playback.
                pageAddList.get(pagePosition(clickFlag)).fileVoiceList.clear();
                pageAddList.get(pagePosition(clickFlag)).fileVoiceList.addAll((List) result.getData());
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoice(pageAddList.get(pagePosition(clickFlag)).fileVoiceList.get(0).getUrl());
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoiceTime(voiceDuration + "");
                onlinVoice = pageAddList.get(pagePosition(clickFlag)).fileVoiceList.get(0).getUrl();
                break;
            // Deleting the voice clears the entry's voice files, URL and duration.
            case R.id.delete_voice:
                pageAddList.get(pagePosition(clickFlag)).fileVoiceList.clear();
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoice("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoiceTime("");
                break;
            case R.id.delete_image:
                pageAddList.get(pagePosition(clickFlag)).fileImageList.remove(clickPos);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        //请求失败时关闭加载框
        if (customUploadDialog != null) customUploadDialog.dismiss();
        // Pictures whose upload failed are taken off the form again.
        PatrolPageBean page = pageAddList.get(pagePosition(clickFlag));
        // This runs for every failed request, not only picture uploads, and passes the count of
        // files the server has accepted for the current entry.
        addLayout.removePicturesNotUploaded(page.uploadImageList, page.fileImageList.size());
        // Only the work-location request shows the server's message as a toast.
        if (msg.what == R.id.get_disease_work_url)
            AppUtil.toast(mContext, result.getMsg());
    }

    //判断位置是不是桥梁
    public void getBridgeStruct() {
        // Last step of every cascade. For bridges, a loaded structure list gives the first value
        // and the dialog closes; an empty list is fetched and get_bridge_struct finishes the step.
        // Other parts just clear update_name and close the dialog.
        if (loadFlag.equals("1")) { //说明该位置是桥梁
            if (bridgeStructStrList.size() > 0) {//不为空说明之前已经调用接口的结果
                opStruct.setEditText(bridgeStructStrList.get(0));
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setStructureKey(opStruct.getEditText());
                update_name = "";
                customUploadDialog.dismiss();
            } else {
                apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
            }
        } else {
            update_name = "";
            customUploadDialog.dismiss();
        }
    }

    //添加图片
    private void initImageAdd() {
        // Pictures are added through takeSuccess, and deletions remove the same position from both
        // the preview and file lists.
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                //预览图片
                List<String> previewsPath = new ArrayList<>();
                // Preview uses the current entry's image paths, whether they are local file URIs
                // or uploaded URLs.
                for (int i = 0; i < pageAddList.get(pagePosition(clickFlag)).uploadImageList.size(); i++) {
                    previewsPath.add(pageAddList.get(pagePosition(clickFlag)).uploadImageList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, previewsPath, position);
            }

            @Override
            public void onClickAddPicture() {
                bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                    @Override
                    public void onTakePhoto() {//拍照
                        // selectPhotoWay "1" makes the upload response call downLoadImg on the
                        // first returned URL.
                        selectPhotoWay = "1";
                        photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                    }

                    @Override
                    public void onSelectPicture() {//相册选择
                        selectPhotoWay = "2";
                        // At most six pictures per entry: with 4 already added, the album allows 2
                        // more.
                        int multiNum = 6 - pageAddList.get(pagePosition(clickFlag)).uploadImageList.size();
                        photoHelper.onClick(getTakePhoto(), true, 0, multiNum, false);
                    }

                    @Override
                    public void recordVideo() {

                    }
                });
            }

            @Override
            public void onDeletePicture(int position) {
                // The preview item and the grid cell at that position are removed together.
                if (pageAddList.get(pagePosition(clickFlag)).uploadImageList.size() > 0) {
                    pageAddList.get(pagePosition(clickFlag)).uploadImageList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                // The uploaded file at the same position is removed too, which relies on both
                // lists holding pictures in the same order.
                if (pageAddList.get(pagePosition(clickFlag)).fileImageList.size() > 0) {//后台返回的图片列表
                    clickPos = position;
                    pageAddList.get(pagePosition(clickFlag)).fileImageList.remove(position);//删除已上传的图片
                }
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        List<String> picPath = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageBean img = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
            pageAddList.get(pagePosition(clickFlag)).uploadImageList.add(img);
            File file = new File(images.get(i).getOriginalPath());
            File compressFile = new File(images.get(i).getCompressPath());
            // The smaller file is uploaded: an 800 KB original and a 900 KB compressed copy send
            // the original.
            if (file.length() < compressFile.length()) {//原图<压缩图 传原图
                picPath.add(images.get(i).getOriginalPath());
            } else {
                picPath.add(images.get(i).getCompressPath());
            }
        }
        addLayout.addPictureDataSetChanged(pageAddList.get(pagePosition(clickFlag)).uploadImageList);
        //病害图片上传
        showProgress();
        // The response arrives as upload_image_bh and adds the returned files to the current
        // entry's fileImageList.
        apiRequest.uploadTypeFiles(picPath, "bh_", R.id.upload_image_bh);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    private void showSampleInfo(SampleDieaseBean diseaseInfo) {
        // Marks the entry as filled from a sample; setDiseaseInfo then gives part, type and name
        // the same locked settings applied at the end of this method.
        pageAddList.get(pagePosition(clickFlag)).isClick = 1;
        //获得模板病害信息ID
        sameDiseaseId = String.valueOf(sampleDieaseBean.getId());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseId(sameDiseaseId);
        diseasePartId = TextUtils.isEmpty(diseaseInfo.getDiseasePartId()) ? "" : diseaseInfo.getDiseasePartId();//部位
        opPart.setEditText(TextUtils.isEmpty(diseaseInfo.getDiseasePartName()) ? "" : diseaseInfo.getDiseasePartName());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseasePartId(diseasePartId);
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseasePartName(opPart.getEditText());
        diseaseTypeId = TextUtils.isEmpty(diseaseInfo.getDiseaseCategoryId()) ? "" : diseaseInfo.getDiseaseCategoryId();//类型
        opType.setEditText(TextUtils.isEmpty(diseaseInfo.getDiseaseCategoryName()) ? "" : diseaseInfo.getDiseaseCategoryName());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryId(diseaseTypeId);
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseCategoryName(opType.getEditText());
        diseaseNameId = TextUtils.isEmpty(diseaseInfo.getDiseaseTypeId()) ? "" : diseaseInfo.getDiseaseTypeId();//名称
        opName.setEditText(TextUtils.isEmpty(diseaseInfo.getDiseaseTypeName()) ? "" : diseaseInfo.getDiseaseTypeName());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeId(diseaseNameId);
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseTypeName(opName.getEditText());
        // The tap handler always sets sampleType to "0", so the bridge and tunnel layout follows
        // the sample's part.
        if (sampleType.equals("0")) {
            switch (opPart.getEditText()) {
                case "桥梁":
                    loadFlag = "1";
                    opStruct.setVisibility(View.VISIBLE);
                    linBridgeName.setVisibility(View.VISIBLE);
                    break;
                case "隧道":
                    loadFlag = "2";
                    opStruct.setVisibility(View.GONE);
                    linBridgeName.setVisibility(View.GONE);
                    break;
                default:
                    loadFlag = "0";
                    opStruct.setVisibility(View.GONE);
                    linBridgeName.setVisibility(View.GONE);
                    break;
            }
        }
        opVehicle.setEditText(TextUtils.isEmpty(diseaseInfo.getVehicleLaneKey()) ? "" : diseaseInfo.getVehicleLaneKey());//车道
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKey(opVehicle.getEditText());
        // The lane choices are rebuilt from the sample's comma-separated lanes, and an empty value
        // leaves no choices.
        vehicleLaneKeys = "";//车道-方便前台选择使用
        vehicleStrList.clear();//将车道数组做赋值处理
        if (!TextUtils.isEmpty(diseaseInfo.getVehicleLaneKeys())) {
            vehicleLaneKeys = diseaseInfo.getVehicleLaneKeys();
            if (vehicleLaneKeys.contains(",")) {
                String[] vehicles = vehicleLaneKeys.split(",");
                for (int i = 0; i < vehicles.length; i++) {
                    vehicleStrList.add(vehicles[i]);
                }
            } else {
                vehicleStrList.add(vehicleLaneKeys);
            }
        }
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setVehicleLaneKeys(vehicleLaneKeys);
        //设置桥梁
        if (loadFlag.equals("1")) {//说明是桥梁列表
            opBridgeName.setEditText(TextUtils.isEmpty(diseaseInfo.getBridgeName()) ? "" : diseaseInfo.getBridgeName()); //桥梁名称选定
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setBridgeName(opBridgeName.getEditText());
            opStruct.setEditText(TextUtils.isEmpty(diseaseInfo.getStructureKey()) ? "" : diseaseInfo.getStructureKey());
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setStructureKey(opStruct.getEditText());
        }
        //采集时间
        opCollectDate.setEditText(TextUtils.isEmpty(diseaseInfo.getBhTime()) ? "" : diseaseInfo.getBhTime());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setBhTime(opCollectDate.getEditText());
        //损坏程度
        opShcd.setEditText(TextUtils.isEmpty(diseaseInfo.getDamageLevelKey()) ? "" : diseaseInfo.getDamageLevelKey());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setDamageLevelKey(opShcd.getEditText());
        //紧急程度
        opJjcd.setEditText(TextUtils.isEmpty(diseaseInfo.getUrgentLevelKey()) ? "" : diseaseInfo.getUrgentLevelKey());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setUrgentLevelKey(opJjcd.getEditText());
        //其他位置
        opOtherPos.setEditText(TextUtils.isEmpty(diseaseInfo.getOtherPosition()) ? "" : diseaseInfo.getOtherPosition());//其他位置
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setOtherPosition(opOtherPos.getEditText());
        //工程量明细
        etYjPro.setText(TextUtils.isEmpty(diseaseInfo.getQuantitiesDetail()) ? "" : diseaseInfo.getQuantitiesDetail());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setQuantitiesDetail(etYjPro.getText().toString());
        // Old rows and the sample list are removed; the rows are rebuilt below when the sample has
        // a unit.
        linAddLayout.removeAllViews();
        layoutSample.setVisibility(View.GONE);
        tvVoiceRemark.setText(TextUtils.isEmpty(diseaseInfo.getRemark()) ? "" : diseaseInfo.getRemark());//语音备注
        pageAddList.get(pagePosition(clickFlag)).fileVoiceList.clear();
        // A voice is reused only when it is an "http" URL; otherwise the entry's voice is cleared
        // and the button shows "按住说话".
        if (TextUtils.isEmpty(diseaseInfo.getVoice()) || !diseaseInfo.getVoice().startsWith("http")) {
            mIvAudio.setImageResource(R.mipmap.ic_audio);
            tvAudioText.setText("按住说话");
            tvAudioText.setTextColor(getResources().getColor(R.color.color_4A4A4A));
            onlinVoice = "";
            voiceDuration = 0;
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoice("");
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoiceTime("");
        } else {//如果样本数据有语音
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("重新录入");
            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
            onlinVoice = diseaseInfo.getVoice();
            // A missing voiceTime counts as 0.
            voiceDuration = Long.parseLong(TextUtils.isEmpty(diseaseInfo.getVoiceTime()) ? "0" : diseaseInfo.getVoiceTime());
            FileImageBean fileVoice = new FileImageBean();
            fileVoice.setUrl(diseaseInfo.getVoice());
            pageAddList.get(pagePosition(clickFlag)).fileVoiceList.add(fileVoice);
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoice(diseaseInfo.getVoice());
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setVoiceTime(voiceDuration + "");
        }
        // The sample's pictures replace the entry's pictures; a sample without an "http" picture
        // URL leaves the entry with none.
        pageAddList.get(pagePosition(clickFlag)).uploadImageList.clear();
        pageAddList.get(pagePosition(clickFlag)).fileImageList.clear();
        if (!TextUtils.isEmpty(diseaseInfo.getBhBasePicUrl()) && diseaseInfo.getBhBasePicUrl().startsWith("http")) {
            String bhBasePicUrl = diseaseInfo.getBhBasePicUrl();
            if (bhBasePicUrl.indexOf(",") != -1) {
                String[] split = bhBasePicUrl.split(",");
                for (int j = 0; j < split.length; j++) {
                    ImageBean imageBean = new ImageBean(split[j], false);
                    pageAddList.get(pagePosition(clickFlag)).uploadImageList.add(imageBean);
                    FileImageBean fileBean = new FileImageBean();
                    fileBean.setUrl(split[j]);
                    fileBean.setSystemName(split[j].substring(split[j].lastIndexOf("/") + 1));
                    pageAddList.get(pagePosition(clickFlag)).fileImageList.add(fileBean);
                }
                addLayout.addPictureDataSetChanged(pageAddList.get(pagePosition(clickFlag)).uploadImageList);
            } else {
                ImageBean imageBean = new ImageBean(bhBasePicUrl, false);
                pageAddList.get(pagePosition(clickFlag)).uploadImageList.add(imageBean);
                FileImageBean fileBean = new FileImageBean();
                fileBean.setUrl(bhBasePicUrl);
                fileBean.setSystemName(diseaseInfo.getSystemName());
                pageAddList.get(pagePosition(clickFlag)).fileImageList.add(fileBean);
                addLayout.addPictureDataSetChanged(pageAddList.get(pagePosition(clickFlag)).uploadImageList);
            }
        }
        if (!TextUtils.isEmpty(diseaseInfo.getDiseaseUnitKey())) {//直接生成单位项目布局，使用，数据回显
            diseaseUnitKey = diseaseInfo.getDiseaseUnitKey();
            pageAddList.get(pagePosition(clickFlag)).diseaseList.setDiseaseUnitKey(diseaseUnitKey);
            initProject(diseaseInfo.getDiseaseUnitKey(), diseaseInfo);
        }
        // The measurement values are stored directly, because initProject only displays them and
        // no row watcher fires for the prefill.
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setLength(TextUtils.isEmpty(diseaseInfo.getLength()) ? "" : diseaseInfo.getLength());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setWidth(TextUtils.isEmpty(diseaseInfo.getWidth()) ? "" : diseaseInfo.getWidth());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setHeight(TextUtils.isEmpty(diseaseInfo.getHeight()) ? "" : diseaseInfo.getHeight());
        pageAddList.get(pagePosition(clickFlag)).diseaseList.setQuantities(TextUtils.isEmpty(diseaseInfo.getQuantities()) ? "" : diseaseInfo.getQuantities());
        if (!TextUtils.isEmpty(diseaseInfo.getStatus())) {
            if (diseaseInfo.getStatus().equals("0")) {
                opStatus.setEditText("待下派");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setStatus("0");
            } else {
                opStatus.setEditText("应急待下派");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setStatus("1");
            }
        }
        // After a sample is applied, part, type and name get setSetUnable(true) and hidden arrows.
        opPart.setSetUnable(true);
        opPart.setHideRightArrow(true);
        opType.setSetUnable(true);
        opType.setHideRightArrow(true);
        opName.setSetUnable(true);
        opName.setHideRightArrow(true);
    }

    /**
     * 工程量明细输入框变化监听
     */
    TextWatcher qualityListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A value containing an emoji clears the whole field. That setText("") fires this
            // watcher again with "", which stores an empty detail on the entry.
            if (EmotionUtils.containsEmotion(s.toString())) {
                etYjPro.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setQuantitiesDetail(s.toString());
            }

        }
    };
    /**
     * 语音备注输入框变化监听
     */
    TextWatcher voiceListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // As in qualityListener, an emoji clears the remark, and the second pass stores "" as
            // the current entry's remark.
            if (EmotionUtils.containsEmotion(s.toString())) {
                tvVoiceRemark.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.setRemark(s.toString());
            }

        }
    };


}
