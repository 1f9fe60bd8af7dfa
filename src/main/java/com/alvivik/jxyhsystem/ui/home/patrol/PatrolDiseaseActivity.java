/*
 * Drives a form for recording a disease found during a patrol, either as a new record or prefilled
 * from a SampleDieaseBean passed in the intent. Each picker fills its option list from the server
 * only on first use, and the replies come back through onSuccessResponse keyed by request id. When
 * the disease part or type changes, the update_name flag makes those replies run on as a chain
 * that picks the first type, name, lane, damage level, urgency and, for bridges, structure.
 * Quantity rows are built from the disease unit, and a delayed Handler message recomputes the
 * product of the dimensions one second after each edit. Photos and voice are uploaded as they are
 * captured, and saveCacheData checks the form, joins everything into one parameter map and sends
 * it with findDisease.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.alvivik.jxyhsystem.model.PlanDetailInfo;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.adapter.SampleBhAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolResuBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomPileDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSingleDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomUploadDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/*
 * 巡查，发现病害
 * */
public class PatrolDiseaseActivity extends BasicAudioActivity {

    //预计工程量说明
    @BindView(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;

    //位置，方向options
    @BindView(R.id.option_position)
    OptionLayout optionPosition;
    @BindView(R.id.option_direct)
    OptionLayout optionDirect;
    /**
     * Dictionary rows for the position and direction pickers; the dialogs show the parallel string
     * lists further down, and the chosen text, not a dictionary id, is what gets submitted.
     */
    private List<DictDataBean> dictPosList = new ArrayList<>();
    private List<DictDataBean> dictDirectList = new ArrayList<>();

    //车道，病害部位options
    @BindView(R.id.option_vehicle)
    OptionLayout optionVehicle;
    @BindView(R.id.option_disease_part)
    OptionLayout optionDiseasePart;
    private List<DictDataBean> dicVehicleList = new ArrayList<>();
    /**
     * diseasePartList and diseasePartStrList are filled in the same loop, so the index a part
     * dialog returns also finds the bean whose id becomes diseasePartId.
     */
    private List<DiseasePosBean> diseasePartList = new ArrayList<>();

    //病害类型，病害名称options
    @BindView(R.id.option_disease_type)
    OptionLayout optionDiseaseType;
    @BindView(R.id.option_disease_name)
    OptionLayout optionDiseaseName;
    /**
     * Filled in step with diseaseTypeStrList, so a dialog index picks the matching type id; it is
     * also read at index 0 when the auto-fill chain takes the first type.
     */
    private List<DiseaseTypeBean> diseaseTypeList = new ArrayList<>();


    //损坏程度，紧急程度options
    @BindView(R.id.op_shcd)
    OptionLayout opShcd;
    @BindView(R.id.op_jjcd)
    OptionLayout opJjcd;
    @BindView(R.id.op_other_pos)
    OptionLayout opOtherPos;
    /**
     * Only used to build shcdStrList and jjcdStrList; those string lists are never cleared, so
     * once filled they are reused for every later pick and auto-fill.
     */
    private List<DictDataBean> dicShList = new ArrayList<>();
    private List<DictDataBean> dicJjList = new ArrayList<>();

    //状态options
    @BindView(R.id.op_state)
    OptionLayout opState;

    //桥梁名称，结构形式options
    @BindView(R.id.op_bridge_name)
    OptionLayout opBridgeName;
    @BindView(R.id.op_struct)
    OptionLayout opStruct;

    //桩号选择，整个病害长度范围
    @BindView(R.id.option_start_z)
    OptionLayout optionStartZ;
    @BindView(R.id.option_end_z)
    OptionLayout optionEndZ;

    //巡查人员名称，日期
    @BindView(R.id.option_date)
    OptionLayout optionDate;
    @BindView(R.id.op_collect_person)
    OptionLayout opCollectPerson;

    //同类病害recyclev
    @BindView(R.id.super_recycleview)
    SuperRecyclerView superRecyclerView;

    //语音图标,操作提示，语音信息
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;

    @BindView(R.id.line_bridge_name)
    LinearLayout linBridgeName;
    @BindView(R.id.line_add_layout)
    LinearLayout linAddLayout;
    /**
     * Picture grid whose callbacks are wired in initImageAdd; its items follow uploadImgList and
     * are refreshed through addPictureDataSetChanged and removePictureDataSetChanged.
     */
    FormActionAddLayout addLayout;

    @BindView(R.id.line_bridge)
    LinearLayout linBridge;
    @BindView(R.id.line_tunnel)
    LinearLayout linTunnel;
    @BindView(R.id.line_degree)
    LinearLayout linDegree;
    @BindView(R.id.line_vehicle)
    LinearLayout linVehicle;
    @BindView(R.id.line_other_pos)
    LinearLayout linOtherPos;

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.layout_sample)
    LinearLayout layoutSample;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollview;

    /**
     * Set from the chosen entry of bridgeNameList and cleared whenever the disease part changes,
     * so a bridge id from an earlier part is never submitted.
     */
    private String bridgeNameId = "";
    private List<BridgeNameBean> bridgeNameList = new ArrayList<>();
    /**
     * Index-aligned with bridgeNameList; rebuilt in full on each bridge-name reply, which is
     * requested with the current roadId.
     */
    private List<String> bridgeNameStrList = new ArrayList<>();

    private List<DictDataBean> bridgeStruct = new ArrayList<>();
    /**
     * Filled from the bridge_structure dictionary; its first entry is what the auto-fill chain
     * puts into opStruct.
     */
    private List<String> bridgeStructStrList = new ArrayList<>();

    //下拉字符串集合
    private List<String> posStrList = new ArrayList<>();
    /**
     * Rebuilt on every direction reply because the direction dictionary is looked up by the
     * position currently selected.
     */
    private List<String> directStrList = new ArrayList<>();
    /**
     * Lane options come either from the comma-separated vehicleLaneKeys of the chosen disease name
     * or, when a name has none, from the vehicle_lane dictionary.
     */
    private List<String> vehicleStrList = new ArrayList<>();
    private List<String> diseasePartStrList = new ArrayList<>();
    private List<String> diseaseTypeStrList = new ArrayList<>();
    private List<String> shcdStrList = new ArrayList<>();
    private List<String> jjcdStrList = new ArrayList<>();
    private List<String> diseaseNameStrList = new ArrayList<>();
    /**
     * Holds the two fixed status texts; saveCacheData maps the first to "0" and anything else to
     * "1".
     */
    private List<String> statusStrList = new ArrayList<>();

    //照片，语音
    private PlanDetailInfo mList = new PlanDetailInfo();
    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Server-side records of uploaded pictures, kept index-aligned with uploadImgList so a delete
     * at one position removes the same picture from both; saveCacheData joins their urls and
     * system names with commas.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();
    /**
     * Uploaded voice records; only the entry at index 0 is submitted, and a delete reply drops the
     * last one.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();
    private List<ImageBean> uploadImgList = new ArrayList<>();
    /**
     * Submitted as diseaseId: taken from the intent bean's diseaseId when editing, or from the id
     * of a similar disease the user taps.
     */
    private String sameDiseaseId = "";
    //保存病害部位，类型
    private String diseasePartId = "";
    private String diseaseTypeId = "";
    private String diseaseNameId = "";
    // 本次巡查记录详情id
    private String patrolRecordId = "";
    private String roadName = "";
    private String roadId = ""; // 路段id
    private String yhzId = ""; // 养护组id
    /**
     * The raw comma-separated lane list of the chosen disease name, submitted as is next to the
     * single chosen lane.
     */
    private String vehicleLaneKeys = "";
    //定位位置/坐标定位
    private AMapLocation mapLocation;
    //同类病害列表适配器
    private SampleBhAdapter sampleBhAdapter;
    //桩号km,m
    private String startZhKm = "", startZhM = "", endZhKm = "", endZhM = "";
    //病害长宽高数量
    private String length = "", width = "", height = "", quantities = "";
    /**
     * Decides which rows initProject builds and lets saveCacheData recognise the computed row,
     * whose title is the unit itself.
     */
    private String diseaseUnitKey = "";
    /**
     * Only set when a record comes in through the intent; when present it is sent as id, and when
     * empty the key is left out.
     */
    private String diseaseId = "";
    private String bhCode = "";

    /**
     * Filled in step with diseaseNameStrList, so a dialog index or index 0 in the chain gives the
     * name's id, lane keys and unit.
     */
    private List<DiseaseNameBean> diseaseNameList = new ArrayList<>();
    /**
     * loadFlag is "1" for a bridge part, "2" for a tunnel and "0" otherwise; update_name is "1"
     * while the auto-fill chain runs, "4" while a direction is being filled after a position
     * change, and "" when replies should just open a picker.
     */
    private String loadFlag = "0", update_name = "";
    /**
     * Created and shown at the start of each auto-fill chain; getBridgeStruct or the
     * bridge-structure reply dismisses it when the chain ends.
     */
    private CustomUploadDialog customUploadDialog;
    //同类病害
    private List<SampleDieaseBean> sampleDiseaseBeans = new ArrayList<>();
    private SampleDieaseBean sampleDieaseBean;

    // 非新建跳转
    private SampleDieaseBean sampleBean;
    private PatrolResuBean resuBean;
    /**
     * Position of the last deleted picture, reused by the delete_image reply to drop the same
     * index from fileImageBeans.
     */
    private int clickPos;

    /**
     * Runs on the thread that created the activity. Each edit of a dimension row posts its own
     * delayed message and none are removed, so every keystroke causes one recalculation a second
     * later, each reading the rows as they are at that moment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only messages tagged with this id carry row text; their payload only tells
            // setTextChanged whether the edited field is empty.
            if (msg.what == R.id.get_home_menu) {
                String str = (String) msg.obj;

                setTextChanged(str);

            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_patrol_disease;
    }


    /**
     * Builds the screen in a fixed order: status defaults and section visibility first, then the
     * intent record is copied in, then the pickers, voice recorder and picture grid get their
     * listeners.
     */
    @Override
    public void init() {
        super.init();

        // Checks audio permissions before the recorder is set up later in this method.
        isAudioPermissions();

        etYjPro.setInterceptEvent(true);
        etYjPro.addListener(etYjPro);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        //状态
        statusStrList.add("待下派");
        statusStrList.add("应急待下派");
        opState.setEditText(statusStrList.get(0));

        // Bridge and tunnel sections start hidden; the disease part choice later shows the bridge
        // name and structure rows when the part is a bridge.
        linBridge.setVisibility(View.GONE);
        linTunnel.setVisibility(View.GONE);
        linDegree.setVisibility(View.VISIBLE);
        linVehicle.setVisibility(View.VISIBLE);
        linOtherPos.setVisibility(View.VISIBLE);

        // Edit path: when a record comes with the intent, its ids feed the submission fields and
        // showSampleInfo fills the form.
        if (getIntent().getSerializableExtra("diease_patrol_data") != null) {
            sampleBean = (SampleDieaseBean) getIntent().getSerializableExtra("diease_patrol_data");
            // String concatenation turns each id into text; a null value would become the text
            // "null" instead of the empty string.
            diseaseId = "" + sampleBean.getId();
            bhCode = sampleBean.getBhCode();
            roadId = "" + sampleBean.getRoadId();
            yhzId = "" + sampleBean.getYhzDeptId();
            sameDiseaseId = "" + sampleBean.getDiseaseId();
            patrolRecordId = "" + sampleBean.getPatrolRecordId();
            // The location is read only in the edit path, so a new record has no coordinates
            // unless set elsewhere.
            if (getIntent().getParcelableExtra("patrol_map_location") != null) {
                mapLocation = getIntent().getParcelableExtra("patrol_map_location");
            }

            showSampleInfo(sampleBean);
        }

        // The collector field always shows the logged-in user's name, also when editing.
        opCollectPerson.setEditText(apiRequest.getUser().getUserName());

        // Listeners are set after the intent data is shown, so filling the fields programmatically
        // does not go through the select handlers.
        initSampleDisease();
        initOptionPos();
        initOptionDisease();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initImageAdd();
    }


    //    初始化同类病害
    private void initSampleDisease() {
        // Vertical list without pull-to-refresh or load-more; it only shows what
        // getDiseaseSameList returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setLayoutManager(linearLayoutManager);
        sampleBhAdapter = new SampleBhAdapter(mContext, sampleDiseaseBeans);
        superRecyclerView.setAdapter(sampleBhAdapter);
        sampleBhAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The adapter reports positions one higher than the list index, so position 1 is
                // the first bean. Tapping a match copies its data into the form and makes its id
                // the diseaseId sent on submit.
                sampleDieaseBean = sampleDiseaseBeans.get(position - 1);
                sameDiseaseId = String.valueOf(sampleDieaseBean.getId());
                showSampleInfo(sampleDieaseBean);

                // Locks the stakes and the three cascade pickers so the record stays attached to
                // the chosen match; this class never turns them back on.
                optionStartZ.setSetUnable(true);
                optionStartZ.setHideRightArrow(true);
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
     * Wires the position and direction pickers and the two stake pickers; stake edits also refresh
     * the similar-disease list.
     */
    private void initOptionPos() {

        optionPosition.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Lazy loading: the first click only fetches, and the reply opens the dialog;
                // later clicks show the cached list at once.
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
            public void onSelectItem(int index, String select) {
                // Picking the current value again returns early so the direction already chosen is
                // kept.
                if (select.equals(optionPosition.getEditText()))
                    return;
                optionPosition.setEditText(select);
                // Clears the direction and sets update_name to "4", so the direction reply fills
                // in the first direction instead of opening a dialog.
                optionDirect.setEditText("");
                update_name = "4";
                showProgress();
                // The selected position text itself is the dictionary type, so each position has
                // its own direction list.
                apiRequest.getDictDataList(optionPosition.getEditText(), R.id.get_diease_direct);
            }
        });

        optionDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // A direction cannot be picked before a position, since its list is looked up by
                // position.
                if (optionPosition.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择位置！");
                    return;
                }

                // Checks the bean list rather than directStrList; both are rebuilt together in the
                // direction reply.
                if (dictDirectList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList(optionPosition.getEditText(), R.id.get_diease_direct);
                } else {
                    optionDirect.selectDialog(mContext, directStrList, "方向");
                }
            }
        });

        optionDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {
                optionDirect.setEditText(select);
            }
        });

        optionStartZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The pile dialog opens with the last start kilometre and metre, so reopening it
                // edits the current value.
                new CustomPileDialog(mContext).setStartZhKm(startZhKm).setStartZhM(startZhM)
                        .setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                            @Override
                            public void onSelectItem(String km, String m) {
                                startZhKm = km;
                                startZhM = m;
                                // The end stake is reset to the start, so a single-point disease
                                // needs only one entry; the end picker can move it afterwards.
                                endZhKm = km;
                                endZhM = m;
                                optionStartZ.setEditText("K" + km + "+" + m);
                                optionEndZ.setEditText("K" + km + "+" + m);
                                // Normalises the metre part to three digits so that km.m reads as
                                // kilometres. Example: km "12" with m "5" becomes 12.005, and m
                                // "50" becomes 12.050. A metre value that contains a dot has its
                                // whole part padded the same way before the dot is removed, so
                                // "123.4" gives 12.1234 and "5.5" gives 12.0055.
                                if (m.contains(".")) {
                                    while (m.indexOf(".") < 3) m = "0" + m;
                                    m = m.replace(".", "");
                                } else {
                                    if (m.length() == 1) {
                                        m = "00" + m;
                                    } else if (m.length() == 2) {
                                        m = "0" + m;
                                    }
                                }
                                Double stake = Double.parseDouble(km + "." + m);
                                // An out-of-range stake only shows a warning; the value stays in
                                // the fields and is still submitted.
                                if (!(Constants.PILE_NO_START_KM <= (double) stake && (double) stake <= Constants.PILE_NO_END_KM)) {
                                    new CustomSingleDialog(mContext).setMessage("不在维护范围内").setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                        }
                                    }).show();
                                }
                                // A changed start stake can complete the five criteria, so the
                                // similar-disease query is retried.
                                initSameDiseaseLayout();
                            }
                        }).show();
            }
        });

        // Selection of the stakes goes through the commit listener of the pile dialog; this item
        // listener does nothing.
        optionStartZ.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int option2, int options3, View v) {

            }
        });

        optionEndZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Seeded with the end values and changes only the end stake; the start stays as it
                // was.
                new CustomPileDialog(mContext).setStartZhKm(endZhKm).setStartZhM(endZhM)
                        .setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                            @Override
                            public void onSelectItem(String km, String m) {
                                endZhKm = km;
                                endZhM = m;
                                optionEndZ.setEditText("K" + km + "+" + m);
                                // Same normalisation as for the start stake; for km "3" and m "20"
                                // the stake reads 3.020 for the range check.
                                if (m.contains(".")) {
                                    while (m.indexOf(".") < 3) m = "0" + m;
                                    m = m.replace(".", "");
                                } else {
                                    if (m.length() == 1) {
                                        m = "00" + m;
                                    } else if (m.length() == 2) {
                                        m = "0" + m;
                                    }
                                }
                                Double stake = Double.parseDouble(km + "." + m);
                                if (!(Constants.PILE_NO_START_KM <= (double) stake && (double) stake <= Constants.PILE_NO_END_KM)) {
                                    new CustomSingleDialog(mContext).setMessage("不在维护范围内").setOnClickBottomListener(new CustomSingleDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                        }
                                    }).show();
                                }
                                // The end stake is one of the similar-disease criteria, so the
                                // list is queried again.
                                initSameDiseaseLayout();
                            }
                        }).show();
            }
        });

        optionEndZ.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int option2, int options3, View v) {

            }
        });
    }


    /**
     * Wires the disease cascade (part, type, name, lane) and the bridge, damage, urgency and
     * status pickers. Changing a level of the cascade clears everything below it and starts an
     * auto-fill chain on the server replies.
     */
    private void initOptionDisease() {

        optionDiseasePart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Parts are fetched with an empty parent, and the list is cached after the first
                // reply.
                if (diseasePartStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseasePartList("", R.id.get_diease_part);
                } else {
                    optionDiseasePart.selectDialog(mContext, diseasePartStrList, "病害部位");
                }
            }
        });

        optionDiseasePart.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {
                // Reselecting the same part returns early, so the type, name, lane and quantity
                // rows already filled are not wiped.
                if (select.equals(optionDiseasePart.getEditText()))
                    return;
                // The dialog index addresses diseasePartList because both lists were filled in the
                // same order.
                diseasePartId = "" + diseasePartList.get(index).getId();
                optionDiseasePart.setEditText(select);
                // Type and name belong to the old part, so their ids, option lists and texts are
                // cleared before the new lists load.
                diseaseTypeId = "";
                diseaseTypeStrList.clear();
                optionDiseaseType.setEditText("");
                diseaseNameId = "";
                diseaseNameStrList.clear();
                optionDiseaseName.setEditText("");

                // The part name alone decides loadFlag; only a bridge shows the structure and
                // bridge name rows and later needs a structure value.
                switch (select) {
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
                // Lane, bridge, structure, damage and urgency are cleared because the chain
                // refills them from the first options.
                optionVehicle.setEditText("");
                bridgeNameId = "";
                opBridgeName.setEditText("");
                opStruct.setEditText("");

                opShcd.setEditText("");
                opJjcd.setEditText("");
                // Quantity rows depend on the disease name's unit, so they are removed until a
                // name is chosen.
                linAddLayout.removeAllViews();

                // The blocking dialog stays up until the chain reaches getBridgeStruct or the
                // structure reply; update_name "1" makes each reply go on to the next step.
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                update_name = "1";
                apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);

                // With type and name ids just cleared this call only empties and hides the similar
                // list; it does not query.
                initSameDiseaseLayout();
            }
        });
        optionDiseaseType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // A type needs a part first, because types are fetched by diseasePartId.
                if (optionDiseasePart.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害部位!");
                    return;
                }

                if (diseaseTypeStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                } else {
                    optionDiseaseType.selectDialog(mContext, diseaseTypeStrList, "病害类型");
                }
            }
        });
        optionDiseaseType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {

                // Same early return as for the part, which keeps the chosen name and lane.
                if (select.equals(optionDiseaseType.getEditText()))
                    return;
                // The dialog index addresses diseaseTypeList, which the type reply fills in step
                // with diseaseTypeStrList.
                diseaseTypeId = "" + diseaseTypeList.get(index).getId();
                optionDiseaseType.setEditText(select);

                // Name, lane and quantity rows depend on the type and are cleared before the chain
                // refills them.
                diseaseNameId = "";
                diseaseNameStrList.clear();
                optionDiseaseName.setEditText("");
                optionVehicle.setEditText("");
                linAddLayout.removeAllViews();

                // Starts the chain at the name level; the name reply picks the first name and goes
                // on through lane, damage level, urgency and structure.
                customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                update_name = "1";
                // The "1" argument is passed on every name query in this class.
                apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                // The name id is empty again here, so this only clears the similar list.
                initSameDiseaseLayout();
            }
        });

        optionDiseaseName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Names are fetched by diseaseTypeId, so a type must be chosen first.
                if (optionDiseaseType.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害类型!");
                    return;
                }

                if (diseaseNameStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                } else {
                    optionDiseaseName.selectDialog(mContext, diseaseNameStrList, "病害名称");
                }
            }
        });
        optionDiseaseName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {

                if (select.equals(optionDiseaseName.getEditText()))
                    return;
                // The dialog index addresses diseaseNameList, whose first entry the chain also
                // uses.
                diseaseNameId = "" + diseaseNameList.get(index).getId();
                optionDiseaseName.setEditText(select);

                optionVehicle.setEditText("");
                // A name with its own lane keys gives the lane options directly: "A,B" gives A and
                // B with A preselected, and a value without a comma gives one option.
                if (!TextUtils.isEmpty(diseaseNameList.get(index).getVehicleLaneKeys())) {
                    vehicleLaneKeys = diseaseNameList.get(index).getVehicleLaneKeys();
                    vehicleStrList.clear();
                    if (diseaseNameList.get(index).getVehicleLaneKeys().contains(",")) {
                        String getVehicle = diseaseNameList.get(index).getVehicleLaneKeys();
                        String[] vehicle = getVehicle.split(",");
                        for (int i = 0; i < vehicle.length; i++) {
                            vehicleStrList.add(vehicle[i]);
                        }
                    } else {
                        vehicleStrList.add(diseaseNameList.get(index).getVehicleLaneKeys());
                    }
                    optionVehicle.setEditText(vehicleStrList.get(0));
                } else {
                    // Without lane keys the vehicle_lane dictionary is fetched, and update_name
                    // "1" makes that reply go on to damage level, urgency and structure.
                    update_name = "1";
                    customUploadDialog = new CustomUploadDialog(mContext).setMessage("获取车道中,请稍后..");
                    customUploadDialog.show();
                    apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                }
                // The unit of the name decides the quantity rows, which are built empty here
                // because no bean is passed.
                if (!TextUtils.isEmpty(diseaseNameList.get(index).getDiseaseUnitKey())) {
                    diseaseUnitKey = diseaseNameList.get(index).getDiseaseUnitKey();
                    initProject(diseaseUnitKey, null);
                }
                // All three ids are now set, so the similar-disease query runs if both stakes are
                // filled too.
                initSameDiseaseLayout();
            }
        });

        optionVehicle.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Lanes depend on the chosen name, so the picker refuses to open without one.
                if (optionDiseaseName.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择名称！");
                    return;
                }

                // An empty list leads to the vehicle_lane dictionary; the reply opens the dialog
                // unless a chain is running.
                if (vehicleStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                } else {
                    optionVehicle.selectDialog(mContext, vehicleStrList, "车道");
                }
            }
        });
        optionVehicle.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {
                optionVehicle.setEditText(select);
            }
        });

        opBridgeName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Bridge names are fetched for the current road and cached after the first reply.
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
            public void onSelectItem(int index, String select) {
                opBridgeName.setEditText(select);
                // The dialog index maps to bridgeNameList, which the bridge-name reply fills in
                // step with bridgeNameStrList.
                bridgeNameId = "" + bridgeNameList.get(index).id;
            }
        });

        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Structures come from the bridge_structure dictionary and are cached after the
                // first reply.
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
            public void onSelectItem(int index, String select) {
                opStruct.setEditText(select);
            }
        });

        opShcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The damage levels are cached after the first reply and also serve later
                // auto-fills.
                if (shcdStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                } else {
                    opShcd.selectDialog(mContext, shcdStrList, "损坏程度");
                }
            }
        });
        opShcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {
                opShcd.setEditText(select);
            }
        });

        opJjcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The urgency levels are cached the same way and their first entry is the
                // auto-fill default.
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
            public void onSelectItem(int index, String select) {
                opJjcd.setEditText(select);
            }
        });
        // The status picker uses the fixed local list, so it needs no fetch.
        opState.setHideRightArrow(false);
        opState.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opState.selectDialog(mContext, statusStrList, "状态");
            }
        });
        opState.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String select) {
                opState.setEditText(select);
            }
        });
    }


    /**
     * Empties and hides the similar-disease list first, so results for older criteria never stay
     * on screen, then queries only when the part, type and name ids and both stake texts are all
     * non-empty.
     */
    public void initSameDiseaseLayout() {

        sampleDiseaseBeans.clear();

        sampleBhAdapter.notifyDataSetChanged();
        layoutSample.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(diseasePartId)
                && !TextUtils.isEmpty(diseaseTypeId)
                && !TextUtils.isEmpty(diseaseNameId)
                && !TextUtils.isEmpty(optionStartZ.getEditText())
                && !TextUtils.isEmpty(optionEndZ.getEditText())) {
            getDiseaseSameList();
        }
    }

    /**
     * Rebuilds the quantity rows for a unit, optionally prefilled from a bean. Each title gets an
     * OptionLayout followed by a one-pixel divider, so inputs sit at child indices 0, 2 and 4 and
     * the computed last row at child count minus two; setTextChanged and saveCacheData depend on
     * this layout.
     */
    private void initProject(String UnitKey, SampleDieaseBean sampleBean) {

        linAddLayout.removeAllViews();

        String[] title = new String[]{};
        String[] value = new String[]{};

        // The branches are checked in order, so a unit such as "m^2" goes to the area branch
        // before the "m" test and gets 长, 宽 and a computed "m^2" row.
        if (UnitKey.contains("^3")) {
            title = new String[]{"长", "宽", "高", UnitKey};
            // The prefill values are lined up with the titles so value[i] belongs to title[i];
            // empty bean fields become "".
            if (sampleBean != null) {
                value = new String[]{TextUtils.isEmpty(sampleBean.getLength()) ? "" : sampleBean.getLength(),
                        TextUtils.isEmpty(sampleBean.getWidth()) ? "" : sampleBean.getWidth(),
                        TextUtils.isEmpty(sampleBean.getHeight()) ? "" : sampleBean.getHeight(),
                        TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : sampleBean.getQuantities()};
            }
        } else if (UnitKey.contains("^2")) {
            title = new String[]{"长", "宽", UnitKey};
            if (sampleBean != null) {
                value = new String[]{TextUtils.isEmpty(sampleBean.getLength()) ? "" : sampleBean.getLength(),
                        TextUtils.isEmpty(sampleBean.getWidth()) ? "" : sampleBean.getWidth(),
                        TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : sampleBean.getQuantities()};
            }
        } else if (UnitKey.contains("m") && !UnitKey.contains("m³·km")) {
            title = new String[]{"长", UnitKey};
            if (sampleBean != null) {
                value = new String[]{TextUtils.isEmpty(sampleBean.getLength()) ? "" : sampleBean.getLength(),
                        TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : sampleBean.getQuantities()};
            }
        } else if (UnitKey.equals("无") || UnitKey.equals("")) {
            title = new String[]{"数量"};
            if (sampleBean != null) {
                value = new String[]{TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : sampleBean.getQuantities()};
            }
        } else {
            title = new String[]{"数量 (" + UnitKey + ")"};
            if (sampleBean != null) {
                value = new String[]{TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : sampleBean.getQuantities()};
            }
        }

        // Row count and child count: four titles give eight children, three give six, two give
        // four and one gives two.
        for (int i = 0; i < title.length; i++) {
            // Single-quantity rows use a separate constructor and are typed directly, not
            // computed.
            if (title[i].contains("数量")) {
                OptionLayout optionLayout = new OptionLayout(mContext, 0, 1, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                optionLayout.setTitleText(title[i]);
                optionLayout.setEditHintText("请输入");
                if (sampleBean != null)
                    optionLayout.setEditText(value[i]);
                linAddLayout.addView(optionLayout);
            } else {
                // The last title of a multi-row layout holds the computed product, so it is
                // disabled and shows a calculating hint until setTextChanged fills it.
                if (i == title.length - 1) {
                    OptionLayout optionLayout = new OptionLayout(mContext, 1, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout.setTitleText(title[i]);
                    optionLayout.setSetUnable(true);
                    optionLayout.setEditHintText("计算中..");
                    optionLayout.setTag(i);
                    if (sampleBean != null)
                        optionLayout.setEditText(value[i]);
                    linAddLayout.addView(optionLayout);
                } else {
                    OptionLayout optionLayout = new OptionLayout(mContext, 0, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                    optionLayout.setTitleText(title[i]);
                    optionLayout.setEditHintText("请输入");
                    optionLayout.setTag(i);
                    if (sampleBean != null)
                        optionLayout.setEditText(value[i]);
                    linAddLayout.addView(optionLayout);
                }
            }

            // The divider is added after every row; without it the even child indices that the
            // other methods read would shift.
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            linAddLayout.addView(view);

            // These watchers are set inside the loop, so a row only gets one once enough children
            // exist: child 2 once there are more than four children, child 4 once there are at
            // least six. In a three-row layout child 4 is the computed row itself.
            if (title.length > 1) {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        // Posts a message delayed by one second so the product is computed after
                        // typing has had a moment to settle.
                        Message message = Message.obtain();
                        message.what = R.id.get_home_menu;
                        message.obj = text;
                        handler.sendMessageDelayed(message, 1000);
                    }
                });

                if (linAddLayout.getChildCount() > 4) {
                    ((OptionLayout) linAddLayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = text;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    });
                }
                if (linAddLayout.getChildCount() >= 6) {
                    ((OptionLayout) linAddLayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            Message message = Message.obtain();
                            message.what = R.id.get_home_menu;
                            message.obj = text;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    });
                }
            } else {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(0);
                        quantities = optionLayout.getEditText();
                    }
                });
            }

        }
    }

    /**
     * Recomputes the last row of a multi-row layout from the input rows: four children copy the
     * length, six multiply length by width, eight multiply length, width and height. Example:
     * length "2.5" and width "4" give "10.0", which is then formatted with getStrTotalPrice.
     */
    private void setTextChanged(String str) {

        // Runs from a delayed message, so the rows may have been removed by a new part or name in
        // the meantime; with no rows it does nothing.
        if (linAddLayout.getChildCount() == 0) {
            return;
        } else if (linAddLayout.getChildCount() > 0) {
            // The row before the last divider is the computed row in every multi-row layout.
            OptionLayout optionLayout2 = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);

            if (!TextUtils.isEmpty(str)) {
                String count = "";
                // With four children the length is only copied when it parses as a float, so text
                // like "abc" leaves the result empty.
                if (linAddLayout.getChildCount() == 4) {
                    OptionLayout optionLayout1 = (OptionLayout) linAddLayout.getChildAt(0);
                    try {
                        Float.parseFloat(optionLayout1.getEditText());
                        count = optionLayout1.getEditText();
                    } catch (NumberFormatException e) {
                        count = "";
                    }
                } else if (linAddLayout.getChildCount() == 6) {
                    // Both factors must be non-empty; otherwise count stays "" and the computed
                    // row is cleared below.
                    if (!TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) && !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText())) {
                        OptionLayout optionLayout1 = (OptionLayout) linAddLayout.getChildAt(0);
                        OptionLayout optionLayout3 = (OptionLayout) linAddLayout.getChildAt(2);
                        try {
                            count = String.valueOf(Float.parseFloat(optionLayout1.getEditText()) * Float.parseFloat(optionLayout3.getEditText()));
                        } catch (NumberFormatException e) {
                            count = "";
                        }
                    }
                } else if (linAddLayout.getChildCount() == 8) {
                    // All three factors must be non-empty before the volume is multiplied.
                    if (!TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) && !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) && !TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(4)).getEditText())) {
                        OptionLayout optionLayout1 = (OptionLayout) linAddLayout.getChildAt(0);
                        OptionLayout optionLayout3 = (OptionLayout) linAddLayout.getChildAt(2);
                        OptionLayout optionLayout4 = (OptionLayout) linAddLayout.getChildAt(4);
                        try {
                            count = String.valueOf(Float.parseFloat(optionLayout1.getEditText()) * Float.parseFloat(optionLayout3.getEditText()) * Float.parseFloat(optionLayout4.getEditText()));
                        } catch (NumberFormatException e) {
                            count = "";
                        }
                    }
                }

                // Every non-empty result, whatever its number of decimals, goes through
                // getStrTotalPrice; only an empty count is written as is.
                if (count.contains(".")) {
                    if (count.substring(count.indexOf(".")).length() > 3) {
                        optionLayout2.setEditText(getStrTotalPrice(Double.parseDouble(count)));
                    } else {
                        if (TextUtils.isEmpty(count)) {
                            optionLayout2.setEditText(count);
                        } else
                            optionLayout2.setEditText(getStrTotalPrice(Double.parseDouble(count)));
                    }
                } else {
                    if (TextUtils.isEmpty(count)) {
                        optionLayout2.setEditText(count);
                    } else
                        optionLayout2.setEditText(getStrTotalPrice(Double.parseDouble(count)));
                }

            } else {
                // When the edited row was cleared, the computed row is cleared too instead of
                // keeping an old product.
                optionLayout2.setEditText("");
            }
        }
    }


    /*
     * 同类病害列表
     * */
    private void getDiseaseSameList() {
        // The cascade ids and stake display texts are sent under the server names that
        // saveCacheData also uses; the reply fills the similar list.
        Map<String, Object> params = new HashMap<>();
        params.put("diseasePartId", diseasePartId);
        params.put("diseaseCategoryId", diseaseTypeId);
        params.put("diseaseTypeId", diseaseNameId);
        params.put("startPileNo", optionStartZ.getEditText());
        params.put("endPileNo", optionEndZ.getEditText());
        showProgress();
        apiRequest.getDiseaseSameList(params, R.id.get_diease_sample);
    }


    /**
     * Sets up the picture grid: tapping previews all pictures, adding offers camera or gallery up
     * to six in total, and deleting removes the same index from the thumbnail list and the
     * uploaded records.
     */
    private void initImageAdd() {

        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {

            @Override

            public void onClickPicture(int position) {
                // The preview gets the urls of every picture in grid order, so position is the
                // index of the tapped one.
                List<String> picturePathList = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    picturePathList.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, picturePathList, position);
            }

            @Override

            public void onClickAddPicture() {
                // The add action does nothing once six pictures are shown.
                if (uploadImgList.size() < 6) {
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override

                        public void onTakePhoto() {
                            // Marks a camera capture, which makes the upload reply call
                            // downLoadImg with the first returned url.
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override

                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            // The gallery limit shrinks as pictures are added: with two shown, at
                            // most four more can be chosen.
                            photoHelper.onClick(getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                        }

                        @Override

                        public void recordVideo() {

                        }
                    });
                }
            }

            @Override

            public void onDeletePicture(int position) {

                // Both lists are reduced at the same position to keep their indexes aligned.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                // clickPos keeps the index for the delete_image reply, which removes an entry at
                // the same position.
                if (fileImageBeans.size() > 0) {
                    clickPos = position;
                    fileImageBeans.remove(clickPos);
                }
            }
        });
    }


    /**
     * Copies a record into the form: cascade ids and texts, position, stakes, bridge data, lanes,
     * levels, remark, voice, pictures, quantity rows and status. Empty fields become "" so no text
     * field is set to null.
     */
    private void showSampleInfo(SampleDieaseBean bean) {
        optionDate.setEditText(TextUtils.isEmpty(bean.getBhTime()) ? "" : bean.getBhTime());

        // Part, category and type ids map to diseasePartId, diseaseTypeId and diseaseNameId, in
        // line with the names used on submit.
        diseasePartId = TextUtils.isEmpty(bean.getDiseasePartId()) ? "" : bean.getDiseasePartId();
        diseaseTypeId = TextUtils.isEmpty(bean.getDiseaseCategoryId()) ? "" : bean.getDiseaseCategoryId();
        diseaseNameId = TextUtils.isEmpty(bean.getDiseaseTypeId()) ? "" : bean.getDiseaseTypeId();

        optionDiseasePart.setEditText(TextUtils.isEmpty(bean.getDiseasePartName()) ? "" : bean.getDiseasePartName());
        optionDiseaseType.setEditText(TextUtils.isEmpty(bean.getDiseaseCategoryName()) ? "" : bean.getDiseaseCategoryName());
        optionDiseaseName.setEditText(TextUtils.isEmpty(bean.getDiseaseTypeName()) ? "" : bean.getDiseaseTypeName());

        // Preset here so a record whose unit builds no rows still has a quantity when saved.
        quantities = TextUtils.isEmpty(bean.getQuantities()) ? "" : bean.getQuantities();

        optionPosition.setEditText(TextUtils.isEmpty(bean.getPositionKey()) ? "" : bean.getPositionKey());
        optionDirect.setEditText(TextUtils.isEmpty(bean.getDirectionKey()) ? "" : bean.getDirectionKey());
        optionVehicle.setEditText(TextUtils.isEmpty(bean.getVehicleLaneKey()) ? "" : bean.getVehicleLaneKey());

        // The display stakes and their raw km and m parts are restored separately, so reopening a
        // pile dialog starts from the saved parts.
        optionStartZ.setEditText(TextUtils.isEmpty(bean.getStartPileNo()) ? "" : bean.getStartPileNo());
        optionEndZ.setEditText(TextUtils.isEmpty(bean.getEndPileNo()) ? "" : bean.getEndPileNo());
        startZhKm = TextUtils.isEmpty(bean.getStartZhKm()) ? "" : bean.getStartZhKm();
        startZhM = TextUtils.isEmpty(bean.getStartZhM()) ? "" : bean.getStartZhM();
        endZhKm = TextUtils.isEmpty(bean.getEndZhKm()) ? "" : bean.getEndZhKm();
        endZhM = TextUtils.isEmpty(bean.getEndZhM()) ? "" : bean.getEndZhM();

        // Same part-to-loadFlag mapping as in the part picker, applied to the restored part name.
        switch (optionDiseasePart.getEditText()) {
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
        // Bridge fields are only restored for a bridge part; for other parts they keep their
        // previous values.
        if (loadFlag.equals("1")) {
            bridgeNameId = bean.getBridgeId() == null ? "" : bean.getBridgeId();
            opBridgeName.setEditText(bean.getBridgeName() == null ? "" : bean.getBridgeName());
            opStruct.setEditText(bean.getStructureKey() == null ? "" : bean.getStructureKey());
        }

        // Old quantity rows and similar results are removed before the bean's rows are rebuilt
        // further down.
        linAddLayout.removeAllViews();
        layoutSample.setVisibility(View.GONE);

        // Lane options are rebuilt from the record's comma-separated keys; with no keys the list
        // stays empty and the lane picker will fetch the dictionary.
        vehicleStrList.clear();
        if (!TextUtils.isEmpty(bean.getVehicleLaneKeys())) {
            vehicleLaneKeys = bean.getVehicleLaneKeys();
            if (bean.getVehicleLaneKeys().contains(",")) {
                String getVehicle = bean.getVehicleLaneKeys();
                String[] vehicle = getVehicle.split(",");
                for (int j = 0; j < vehicle.length; j++) {
                    vehicleStrList.add(vehicle[j]);
                }
            } else {
                vehicleStrList.add(bean.getVehicleLaneKeys());
            }
        }

        etYjPro.setText(TextUtils.isEmpty(bean.getQuantitiesDetail()) ? "" : bean.getQuantitiesDetail());

        opShcd.setEditText(TextUtils.isEmpty(bean.getDamageLevelKey()) ? "" : bean.getDamageLevelKey());
        opJjcd.setEditText(TextUtils.isEmpty(bean.getUrgentLevelKey()) ? "" : bean.getUrgentLevelKey());

        opOtherPos.setEditText(TextUtils.isEmpty(bean.getOtherPosition()) ? "" : bean.getOtherPosition());


        tvVoiceRemark.setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");

        // Only a voice given as an http url switches the icon to play and the label to re-record,
        // and becomes the source for playback.
        if (!TextUtils.isEmpty(bean.getVoice()) && bean.getVoice().startsWith("http")) {
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("重新录入");
            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
            onlinVoice = bean.getVoice();
        }

        // Pictures are only restored from http urls; uploadImgList and fileImageBeans are both
        // cleared and refilled so their indexes stay aligned.
        if (!TextUtils.isEmpty(bean.getBhBasePicUrl()) && bean.getBhBasePicUrl().startsWith("http")) {
            String url = bean.getBhBasePicUrl();
            uploadImgList.clear();
            fileImageBeans.clear();
            if (url.indexOf(",") != -1) {
                String[] imgurl;
                imgurl = url.split(",");
                for (int i = 0; i < imgurl.length; i++) {
                    ImageBean imgbean = new ImageBean(imgurl[i], false);
                    uploadImgList.add(imgbean);
                    FileImageBean imgfilebean = new FileImageBean();
                    imgfilebean.setUrl(imgurl[i]);
                    // For several pictures the system name is the part of each url after the last
                    // slash; a url ending in "/x.jpg" gives "x.jpg".
                    imgfilebean.setSystemName(imgurl[i].substring(imgurl[i].lastIndexOf("/") + 1));
                    fileImageBeans.add(imgfilebean);
                }
                addLayout.addPictureDataSetChanged(uploadImgList);

            } else {
                ImageBean imgbean = new ImageBean(url, false);
                uploadImgList.add(imgbean);
                FileImageBean imgfilebean = new FileImageBean();
                imgfilebean.setUrl(url);
                // A single picture takes its system name from the bean instead of from the url.
                imgfilebean.setSystemName(bean.getSystemName());
                fileImageBeans.add(imgfilebean);
                addLayout.addPictureDataSetChanged(uploadImgList);
            }
        }

        // Any stored voice is kept as the one entry that saveCacheData submits, even when it is
        // not an http url.
        voiceList.clear();
        if (!TextUtils.isEmpty(bean.getVoice())) {
            FileImageBean imgfilebean = new FileImageBean();
            imgfilebean.setSystemName(bean.getVoicesystemName());
            imgfilebean.setUrl(bean.getVoice());
            voiceList.add(imgfilebean);

            if (!TextUtils.isEmpty(bean.getVoiceTime())) {
                // The whole voiceTime is parsed, e.g. "15" gives 15.
                voiceDuration = Long.parseLong(bean.getVoiceTime());
            }
        }

        // Rows are rebuilt with the bean so the saved length, width, height and quantity appear in
        // them.
        if (!TextUtils.isEmpty(bean.getDiseaseUnitKey())) {
            diseaseUnitKey = bean.getDiseaseUnitKey();
            initProject(bean.getDiseaseUnitKey(), bean);
        }
        // Status "0" shows the first status; any other non-empty value shows the emergency one,
        // and an empty status keeps the default.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            if (bean.getStatus().equals("0"))
                opState.setEditText("待下派");
            else
                opState.setEditText("应急待下派");
        }
    }

    @Override
    protected void initToolbar() {
        // The back action asks for confirmation before closing, because leaving drops whatever has
        // not been submitted.
        new BaseActivity.TitleBuilder(mContext).setTitle("发现病害")
                .setShowToolbar(true).setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？").setPositive("继续返回").setNegative("取消")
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
                }).build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> intentParams) {
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Pictures whose upload failed are taken off the form again.
        addLayout.removePicturesNotUploaded(uploadImgList, fileImageBeans.size());
    }

    /**
     * Routes each server reply by its request id. Dictionary replies rebuild their option lists
     * and either open the picker or, while update_name is "1", take the first option and request
     * the next missing list, ending in getBridgeStruct; the other ids handle similar diseases,
     * uploads, deletions and the final submit.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;

        switch (msg.what) {
            // Appends to posStrList without clearing it; the picker only fetches while that list
            // is empty.
            case R.id.get_diease_pos:
                dictPosList.clear();
                dictPosList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dictPosList.size(); i++) {
                    posStrList.add(dictPosList.get(i).getDictValue());
                }
                optionPosition.selectDialog(mContext, posStrList, "位置");
                break;
            // Direction lists are replaced, not appended, because each position has its own set.
            case R.id.get_diease_direct:
                dictDirectList.clear();
                dictDirectList.addAll((List<DictDataBean>) baseResult.getData());
                directStrList.clear();
                for (int i = 0; i < dictDirectList.size(); i++) {
                    directStrList.add(dictDirectList.get(i).getDictValue());
                }
                // After a position change the first direction is filled in and the flag cleared;
                // an explicit click opens the dialog instead.
                if (update_name.equals("4")) {
                    update_name = "";
                    optionDirect.setEditText(directStrList.size() > 0 && !TextUtils.isEmpty(directStrList.get(0)) ? directStrList.get(0) : "");
                } else {
                    optionDirect.selectDialog(mContext, directStrList, "方向");
                }
                break;
            // Lanes from the dictionary replace any lanes taken from a disease name.
            case R.id.get_diease_vehicle:
                dicVehicleList.clear();
                dicVehicleList.addAll((List<DictDataBean>) baseResult.getData());
                vehicleStrList.clear();
                for (int i = 0; i < dicVehicleList.size(); i++) {
                    vehicleStrList.add(dicVehicleList.get(i).getDictValue());
                }
                // In the chain the first lane is taken, then damage level and urgency come from
                // the cache or are fetched, and the last step is getBridgeStruct.
                if (update_name.equals("1")) {
                    optionVehicle.setEditText(vehicleStrList.get(0));
                    if (shcdStrList.size() > 0) {
                        opShcd.setEditText(shcdStrList.get(0));
                        if (jjcdStrList.size() > 0) {
                            opJjcd.setEditText(jjcdStrList.get(0));
                            getBridgeStruct();
                        } else {
                            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                        }
                    } else {
                        apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                    }
                } else {
                    optionVehicle.selectDialog(mContext, vehicleStrList, "车道");
                }
                break;
            // Parts are appended like positions, since they are only fetched while their string
            // list is empty.
            case R.id.get_diease_part:
                diseasePartList.clear();
                diseasePartList.addAll((List<DiseasePosBean>) baseResult.getData());
                for (int i = 0; i < diseasePartList.size(); i++) {
                    diseasePartStrList.add(diseasePartList.get(i).getDiseasePartName());
                }
                optionDiseasePart.selectDialog(mContext, diseasePartStrList, "病害部位");
                break;
            // Type options are replaced on each reply because they depend on the current part.
            case R.id.get_diease_type:
                diseaseTypeList.clear();
                diseaseTypeList.addAll((List<DiseaseTypeBean>) baseResult.getData());
                diseaseTypeStrList.clear();
                for (int i = 0; i < diseaseTypeList.size(); i++) {
                    diseaseTypeStrList.add(diseaseTypeList.get(i).getCategoryName());
                }
                // The chain takes the first type and goes on with its names; a part without types
                // skips to damage level and urgency.
                if (update_name.equals("1")) {
                    if (diseaseTypeList.size() > 0) {
                        // The concatenated id is never empty, so the first type's id is always
                        // used.
                        diseaseTypeId = TextUtils.isEmpty("" + diseaseTypeList.get(0).getId()) ? "" : "" + diseaseTypeList.get(0).getId();
                        optionDiseaseType.setEditText(TextUtils.isEmpty(diseaseTypeList.get(0).getCategoryName()) ? "" : diseaseTypeList.get(0).getCategoryName());
                        apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                    } else {
                        diseaseTypeId = "";
                        optionDiseaseType.setEditText("");
                        if (shcdStrList.size() > 0) {
                            opShcd.setEditText(shcdStrList.get(0));
                            if (jjcdStrList.size() > 0) {
                                opJjcd.setEditText(jjcdStrList.get(0));
                                getBridgeStruct();
                            } else {
                                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                            }
                        } else {
                            apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                        }
                    }
                } else {
                    optionDiseaseType.selectDialog(mContext, diseaseTypeStrList, "病害类型");
                }
                break;
            // The first damage level is taken in the chain, then urgency comes from the cache or
            // is fetched.
            case R.id.get_diease_shcd:
                dicShList.clear();
                dicShList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dicShList.size(); i++) {
                    shcdStrList.add(dicShList.get(i).getDictValue());
                }
                if (update_name.equals("1")) {
                    opShcd.setEditText(shcdStrList.get(0));
                    if (jjcdStrList.size() > 0) {
                        opJjcd.setEditText(jjcdStrList.get(0));
                        getBridgeStruct();
                    } else {
                        apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                    }
                } else {
                    opShcd.selectDialog(mContext, shcdStrList, "损坏程度");
                }
                break;
            // With urgency filled the chain goes on to getBridgeStruct, which ends it.
            case R.id.get_diease_jjcd:
                dicJjList.clear();
                dicJjList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dicJjList.size(); i++) {
                    jjcdStrList.add(dicJjList.get(i).getDictValue());
                }
                if (update_name.equals("1")) {
                    opJjcd.setEditText(jjcdStrList.get(0));
                    getBridgeStruct();
                } else {
                    opJjcd.selectDialog(mContext, jjcdStrList, "紧急程度");
                }

                break;
            // Name options are replaced on each reply because they depend on the current type.
            case R.id.get_diease_name:
                diseaseNameList.clear();
                diseaseNameList.addAll((List<DiseaseNameBean>) baseResult.getData());
                diseaseNameStrList.clear();
                for (int i = 0; i < diseaseNameList.size(); i++) {
                    diseaseNameStrList.add(diseaseNameList.get(i).getDiseaseTypeName());
                }
                // The chain takes the first name with its lanes and unit, builds the quantity rows
                // and goes on to lane, damage, urgency and structure in turn.
                if (update_name.equals("1")) {
                    if (diseaseNameList.size() > 0) {
                        diseaseNameId = TextUtils.isEmpty("" + diseaseNameList.get(0).getId()) ? "" : "" + diseaseNameList.get(0).getId();
                        optionDiseaseName.setEditText(TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseTypeName()) ? "" : diseaseNameList.get(0).getDiseaseTypeName());
                        vehicleStrList.clear();
                        optionVehicle.setEditText("");
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getVehicleLaneKeys())) {
                            vehicleLaneKeys = diseaseNameList.get(0).getVehicleLaneKeys();
                            vehicleStrList.clear();
                            if (diseaseNameList.get(0).getVehicleLaneKeys().contains(",")) {
                                String getVehicle = diseaseNameList.get(0).getVehicleLaneKeys();
                                String[] vehicle = getVehicle.split(",");
                                for (int i = 0; i < vehicle.length; i++) {
                                    vehicleStrList.add(vehicle[i]);
                                }
                            } else {
                                vehicleStrList.add(diseaseNameList.get(0).getVehicleLaneKeys());
                            }
                        }
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseUnitKey())) {
                            diseaseUnitKey = diseaseNameList.get(0).getDiseaseUnitKey();
                            initProject(diseaseUnitKey, null);
                        }

                        // When the name brings no lane keys, the vehicle_lane dictionary is
                        // fetched and its reply continues the chain.
                        if (vehicleStrList.size() > 0) {
                            optionVehicle.setEditText(vehicleStrList.get(0));
                            if (shcdStrList.size() > 0) {
                                opShcd.setEditText(shcdStrList.get(0));
                                if (jjcdStrList.size() > 0) {
                                    opJjcd.setEditText(jjcdStrList.get(0));
                                    getBridgeStruct();
                                } else {
                                    apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                                }
                            } else {
                                apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                            }
                        } else {
                            apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                        }
                    } else {
                        // A type without names leaves the name empty but still fills damage level
                        // and urgency.
                        diseaseNameId = "";
                        optionDiseaseName.setEditText("");
                        if (shcdStrList.size() > 0) {
                            opShcd.setEditText(shcdStrList.get(0));
                            if (jjcdStrList.size() > 0) {
                                opJjcd.setEditText(jjcdStrList.get(0));
                                getBridgeStruct();
                            } else {
                                apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                            }
                        } else {
                            apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                        }
                    }
                } else {
                    optionDiseaseName.selectDialog(mContext, diseaseNameStrList, "病害名称");
                }

                break;
            // Replaces the bridge list; the dialog opens only when the road has at least one
            // bridge.
            case R.id.get_bridge_name:
                bridgeNameList.clear();
                bridgeNameList.addAll((List<BridgeNameBean>) baseResult.getData());
                bridgeNameStrList.clear();
                for (int i = 0; i < bridgeNameList.size(); i++) {
                    bridgeNameStrList.add(bridgeNameList.get(i).bridgeName);
                }
                if (bridgeNameStrList.size() > 0)
                    opBridgeName.selectDialog(mContext, bridgeNameStrList, "桥梁名称");
                break;
            case R.id.get_bridge_struct:
                bridgeStruct.clear();
                bridgeStruct.addAll((List<DictDataBean>) baseResult.getData());
                bridgeStructStrList.clear();
                for (int i = 0; i < bridgeStruct.size(); i++) {
                    bridgeStructStrList.add(bridgeStruct.get(i).getDictValue());
                }
                // In the chain the first structure is taken and this is the end: the flag is
                // cleared and the blocking dialog closed.
                if (update_name.equals("1")) {
                    opStruct.setEditText(bridgeStructStrList.get(0));
                    update_name = "";
                    customUploadDialog.dismiss();
                } else {
                    opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
                }
                break;
            // The similar section is shown only when the query finds at least one match.
            case R.id.get_diease_sample:
                sampleDiseaseBeans.clear();
                sampleDiseaseBeans.addAll((List<SampleDieaseBean>) baseResult.getData());
                layoutSample.setVisibility(sampleDiseaseBeans.size() > 0 ? View.VISIBLE : View.GONE);
                sampleBhAdapter.notifyDataSetChanged();
                break;
            // A successful submit closes the screen.
            case R.id.start_xc:
                finish();
                break;
            //删除已上传图片
            case R.id.delete_image:
                fileImageBeans.remove(clickPos);
                break;
            // Uploaded records are appended when pictures already exist, so new ones follow the
            // earlier ones in the same order as the thumbnails; with none yet, the reply becomes
            // the list.
            case R.id.upload_image_bh:
                List<FileImageBean> list = (List<FileImageBean>) baseResult.getData();
                if (list.size() > 0 && selectPhotoWay.equals("1")) {
                    downLoadImg(list.get(0).getUrl());
                }
                if (fileImageBeans.size() > 0) {
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            fileImageBeans.add(list.get(i));
                        }
                    }
                } else {
                    fileImageBeans.clear();
                    fileImageBeans.addAll((List<FileImageBean>) baseResult.getData());
                }
                break;
            // A new recording replaces any earlier voice record.
            case R.id.upload_voice:
                voiceList.clear();
                voiceList.addAll((List<FileImageBean>) baseResult.getData());
                break;
            //删除已上传语音
            case R.id.delete_voice:
                voiceList.remove(voiceList.size() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Last step of the auto-fill chain: only a bridge part needs a structure, taken from the cache
     * or fetched, whose reply then ends the chain. Every other part ends here by clearing
     * update_name and dismissing the blocking dialog.
     */
    public void getBridgeStruct() {
        if (loadFlag.equals("1")) {
            if (bridgeStructStrList.size() > 0) {
                opStruct.setEditText(bridgeStructStrList.get(0));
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


    /**
     * Handles re-recording and playback of the voice note and the two save buttons; both save and
     * submit run the same saveCacheData.
     */
    @OnClick({R.id.image_auto_icon, R.id.audio_text, R.id.text_patrol_cache, R.id.text_patrol_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 重新录入语音

            case R.id.audio_text:
                // The label reads "重新录入" only after a voice exists, so only then is the remark
                // cleared and the recorder reset to hold-to-talk.
                String text = tvAudioText.getText().toString();
                if (text.equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");

                    // The server file is only deleted when the record has a file name; the delete
                    // reply then removes it from voiceList.
                    if (voiceList.size() > 0) {
                        if (!TextUtils.isEmpty(voiceList.get(0).getFilename())) {
                            showProgress();
                            apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                        }
                    }
                }
                break;
            case R.id.image_auto_icon:
                // The icon toggles playback. A playing voice is stopped and its timer cancelled.
                // Otherwise the restored voice in onlinVoice is played.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    if (TextUtils.isEmpty(onlinVoice)) {
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                        return;
                    }
                    VoiceInfo voiceInfo = mList.getPlanVoice();
                    mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                    if (voiceInfo != null) {
                        ListUtil.getInstance().setVoiceInfo(voiceInfo);
                    }
                    setIvAudio(mIvAudio, true);
                    MediaUtil.getInstance(mContext).play(onlinVoice, mIvAudio);
                }
                break;
            case R.id.text_patrol_cache:
                saveCacheData();
                break;
            case R.id.text_patrol_submit:
                saveCacheData();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the chosen pictures at once as local thumbnails, then uploads them in one request; the
     * reply adds their server records to fileImageBeans.
     */
    @Override
    public void takeSuccess(TResult result) {

        List<TImage> imageList = result.getImages();

        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageBean imagebean = new ImageBean("file://" + imageList.get(i).getOriginalPath(), false);
            uploadImgList.add(imagebean);

            File originalfile = new File(imageList.get(i).getOriginalPath());
            File compressfile = new File(imageList.get(i).getCompressPath());
            // Uploads whichever of the original and compressed file is smaller, so compression
            // never makes the upload larger.
            if (originalfile.length() < compressfile.length()) {
                list.add(imageList.get(i).getOriginalPath());
            } else {
                list.add(imageList.get(i).getCompressPath());
            }
        }
        addLayout.addPictureDataSetChanged(uploadImgList);
        showProgress();
        // The "bh_" type is passed with the files, and the reply comes back as upload_image_bh.
        apiRequest.uploadTypeFiles(list, "bh_", R.id.upload_image_bh);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Checks the required fields in a fixed order and stops at the first one missing: start stake,
     * end stake, part, type, name, a bridge name for bridge parts, then the quantity once the rows
     * are read. It then builds one map of all fields and sends it with findDisease; the start_xc
     * reply closes the screen.
     */
    private void saveCacheData() {

        String initializedStartStake = optionStartZ.getEditText();
        String endStake = optionEndZ.getEditText();

        if (initializedStartStake.equals("")) {
            showDialogMsg("起点桩号不能为空", "2", false);
            return;
        }

        if (endStake.equals("")) {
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
        // The bridge name is required only when the part is exactly the bridge text.
        if (!optionDiseasePart.getEditText().equals("") && optionDiseasePart.getEditText().equals("桥梁") && opBridgeName.getEditText().equals("")) {
            showDialogMsg("桥梁名称不能为空", "2", false);
            return;
        }

        Map<String, Object> params = new HashMap<>();

        String imgUrl = "";
        String systemName = "";

        // Picture urls and system names are joined with commas in the same order, e.g. two
        // pictures give "u1,u2" and "n1,n2".
        if (fileImageBeans.size() > 0) {
            for (int i = 0; i < fileImageBeans.size(); i++) {
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = fileImageBeans.get(i).getUrl();
                    systemName = fileImageBeans.get(i).getSystemName();
                } else {
                    imgUrl = imgUrl + "," + fileImageBeans.get(i).getUrl();
                    systemName = systemName + "," + fileImageBeans.get(i).getSystemName();
                }
            }
        }

        // Rows are recognised by title prefix; fields with no matching row keep whatever value
        // they held before.
        if (linAddLayout.getChildCount() > 0) {
            for (int i = 0; i < linAddLayout.getChildCount(); i++) {
                if (linAddLayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(i);
                    if (optionLayout.getTitleText().startsWith("长")) {
                        length = optionLayout.getEditText();
                    } else if (optionLayout.getTitleText().startsWith("宽")) {
                        width = optionLayout.getEditText();
                    } else if (optionLayout.getTitleText().startsWith("高")) {
                        height = optionLayout.getEditText();
                    } else if (optionLayout.getTitleText().startsWith("数量") || optionLayout.getTitleText().startsWith(diseaseUnitKey)) {
                        if (i == 0) {
                            length = optionLayout.getEditText();
                        }
                        quantities = optionLayout.getEditText();
                    }
                }
            }
        }

        // Quantity is checked after the rows are read, because a computed or single row is where
        // it comes from.
        if (TextUtils.isEmpty(quantities)) {
            showDialogMsg("预计工程量不能为空", "2", false);
            return;
        }
        if (!TextUtils.isEmpty(diseaseId)) {
            params.put("id", diseaseId);
        }
        params.put("bhBasePicUrl", imgUrl);//病害基本信息图片路径
        params.put("systemName", systemName);
        // bhCode is only sent when the record came in through the intent with a code.
        if (!bhCode.equals("")) {
            params.put("bhCode", bhCode);
        }
        params.put("roadId", roadId);
        params.put("yhzDeptId", yhzId);
        params.put("diseaseId", sameDiseaseId);
        params.put("patrolRecordId", patrolRecordId);
        params.put("tenderName", roadName);
        params.put("bhTime", optionDate.getEditText());
        params.put("damageLevelKey", opShcd.getEditText());//损害程度键值
        params.put("urgentLevelKey", opJjcd.getEditText());//紧急程度键值
        params.put("otherPosition", opOtherPos.getEditText());//位置描述
        params.put("diseasePartId", diseasePartId);//病害部位Id
        params.put("diseaseCategoryId", diseaseTypeId);//病害类型Id
        params.put("diseaseTypeId", diseaseNameId);//病害名称Id
        params.put("diseasePartName", optionDiseasePart.getEditText());//病害部位
        params.put("diseaseCategoryName", optionDiseaseType.getEditText());//病害类别
        params.put("diseaseTypeName", optionDiseaseName.getEditText());//病害名称
        params.put("positionKey", optionPosition.getEditText());//位置键值
        params.put("directionKey", optionDirect.getEditText());//方向键值
        params.put("vehicleLaneKey", optionVehicle.getEditText());//车道键值
        params.put("vehicleLaneKeys", vehicleLaneKeys);//车道键值
        params.put("structureKey", opStruct.getEditText());//结构键值
        params.put("bridgeId", bridgeNameId);//桥梁id
        params.put("bridgeName", opBridgeName.getEditText());//桥梁名称
        params.put("startPileNo", optionStartZ.getEditText());//起点桩号
        params.put("endPileNo", optionEndZ.getEditText());//终点桩号
        params.put("startZhKm", startZhKm);
        params.put("startZhM", startZhM);
        params.put("endZhKm", endZhKm);
        params.put("endZhM", endZhM);
        // Coordinates are sent only with a location; their keys name the AMap source.
        if (mapLocation != null) {
            params.put("gdx", mapLocation.getLongitude());//高德地图经纬度
            params.put("gdy", mapLocation.getLatitude());//高德地图经纬度
        }
        params.put("length", length);//长度
        params.put("width", width);//宽度
        params.put("height", height);//高度
        params.put("quantities", quantities);//数量
        params.put("quantitiesDetail", etYjPro.getText().toString());//预计工程量说明
        // Any status text other than the first one is sent as the emergency status.
        if (opState.getEditText().equals("待下派")) {
            params.put("status", "0");//状态，0待下派，1应急待下派
        } else {
            params.put("status", "1");
        }
        params.put("uploadWay", "1");//上传方式
        // Only the first voice record is sent; with none the voice is an empty string while
        // voiceTime is still sent.
        params.put("voice", voiceList.size() > 0 ? voiceList.get(0).getUrl() : "");
        params.put("voiceTime", voiceDuration);
        params.put("remark", tvVoiceRemark.getText().toString());//备注
        showProgress();
        apiRequest.findDisease(params, R.id.start_xc);
    }

}
