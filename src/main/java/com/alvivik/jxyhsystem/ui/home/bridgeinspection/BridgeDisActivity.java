/*
 * Records one or more bridge disease entries for a patrol record, each shown as a tab in a
 * horizontal strip and edited through one shared form. Tab beans in btAddList and page beans in
 * pageAddList are added and removed in pairs and matched by an integer flag. clickFlag names the
 * selected entry and pagePosition turns it into a list index, so every form listener writes into
 * that entry's disease bean. The chosen disease name sets a unit, which decides the measurement
 * fields that initProject builds; a delayed handler multiplies those fields into the quantity.
 * Saving validates all entries, copies the shared pile number and direction into each, and posts
 * the result through EventBus before closing.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.JxyhApplication;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter.BridgeAddAdapter;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeDisAddBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgePageBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeRcdBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeSubmitBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.EmotionUtils;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomPileDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description : 桥梁病害
 */
public class BridgeDisActivity extends BasicAudioActivity {
    /**
     * Hint line above the form; init sets its text.
     */
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.op_pile_no)
    OptionLayout opPileNo;
    @BindView(R.id.op_direct)
    OptionLayout opDirect;
    @BindView(R.id.op_part)
    OptionLayout opPart;
    @BindView(R.id.op_type)
    OptionLayout opType;
    @BindView(R.id.op_name)
    OptionLayout opName;
    @BindView(R.id.op_struct)
    OptionLayout opStruct;
    @BindView(R.id.op_defect_type)
    OptionLayout opDefectType;
    @BindView(R.id.op_maintain)
    OptionLayout opMaintain;
    @BindView(R.id.op_status)
    OptionLayout opStatus;
    /**
     * Shows the signed-in user's name as the collector; init makes it not editable.
     */
    @BindView(R.id.op_collect)
    OptionLayout opCollect;
    /**
     * Its height is the scroll offset used when a tab is tapped.
     */
    @BindView(R.id.op_title)
    TextView opTitle;
    /**
     * Free-text detail of the estimated quantity; qualityListener stores it as quantitiesDetail on
     * the selected entry.
     */
    @BindView(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    /**
     * Text remark for the voice note; voiceListener stores it as remark on the selected entry, and
     * it is also handed to initAudioRecordManager.
     */
    @BindView(R.id.voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.rl_netWork_tip)
    RelativeLayout rlNetWorkTip;
    /**
     * Created in initImageAdd; starts the camera or gallery pick for the image grid.
     */
    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Image grid whose callbacks are wired in initImageAdd; it is refreshed from
     * uploadImgShowList.
     */
    @BindView(R.id.add_normal_layout)
    FormActionAddLayout addLayout;
    /**
     * Holds the measurement fields built by initProject, each an OptionLayout followed by a
     * one-pixel divider, so field k sits at child 2k and the child count is twice the field count.
     */
    @BindView(R.id.lin_add)
    LinearLayout linAddLayout;
    /**
     * Its image switches between record and play icons in setDiseaseInfo, on playback stop and on
     * the voice reset.
     */
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio; //语音图标
    @BindView(R.id.tipAll)
    LinearLayout mRootView;
    /**
     * Horizontal tab strip with one item per disease entry, backed by btAddList.
     */
    @BindView(R.id.rc_add)
    RecyclerView rcAdd;
    private BridgeAddAdapter addAdapter;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    /**
     * Static, so it outlives one screen instance; onDestroy clears it. Each item's flag equals the
     * flag of the page bean at the same index in pageAddList, and isChecked 1 marks the selected
     * tab.
     */
    public static List<BridgeDisAddBean> btAddList = new ArrayList<>();
    /**
     * Patrol record id from the intent, copied into the submit bean and into every entry on save.
     */
    private int patrolRecordId;
    /**
     * Plain paths or URLs of the selected entry's images, joined into bhBasePicUrl by reSetPhoto;
     * kept index-aligned with uploadImgShowList.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    private List<ImageBean> uploadImgShowList = new ArrayList<>();
    /**
     * Disease categories from the intent; each carries a typeList of disease names with ids and
     * unit keys.
     */
    private List<BridgeTypeCategoryBean> bridgeType = new ArrayList<>();
    /**
     * Names of the category shown in opType, rebuilt from bridgeType when the category changes or
     * the name picker opens; index-aligned with bridgeNameStrList so a picker index maps back to a
     * bean.
     */
    private List<BridgeTypeBean> bridgeName = new ArrayList<>();
    /**
     * Filled once in init and used for every entry added by bt_add, whatever category is selected
     * at that time.
     */
    private List<BridgeTypeBean> bridgeNameDefault = new ArrayList<>(); //默认展示桥梁病害名称取第一类型
    private List<String> bridgeDirectStrList = new ArrayList<>(); //方向
    private List<String> bridgeStructStrList = new ArrayList<>(); //结构
    private List<String> bridgeStatusStrList = new ArrayList<>(); //状态
    private List<String> bridgeDefectStrList = new ArrayList<>(); //缺损类型
    private List<String> bridgeMaintainStrList = new ArrayList<>(); //保养措施
    private List<String> bridgeTypeStrList = new ArrayList<>(); //病害类型
    private List<String> bridgeNameStrList = new ArrayList<>(); //病害名称
    /**
     * A flag, not an index; pagePosition converts it. It must point at an entry before
     * setDiseaseInfo runs, because text set there fires watchers that write into the entry at this
     * flag.
     */
    private int clickFlag; //点击对应的病害
    /**
     * Last flag handed out; bt_add increments it before use, so flags stay unique even after
     * deletions.
     */
    private int addFlag = 0;
    /**
     * One page bean per entry; its diseaseList bean holds every field that is saved.
     */
    private List<BridgePageBean> pageAddList = new ArrayList<>();
    private String startZhKm = ""; //km数
    private String startZhM = ""; //m数
    private String length = ""; //长
    private String width = ""; //宽
    private String height = ""; //高
    /**
     * Category and name ids of the selected entry; setDiseaseInfo turns missing ids into 0.
     */
    private Integer typeId;
    private Integer nameId;
    private String quantities = ""; //数量
    private String diseaseUnitKey = ""; //单位
    private BridgeDiseaseBean addBean;
    /**
     * Read from is_list; on the add-button path 0 starts one fresh entry and any other value loads
     * the passed entries.
     */
    private int isList;
    private String from_page = ""; //哪个页
    /**
     * Index of the entry to select when opened from another page.
     */
    private int from_position;
    /**
     * Disease part (id and name) written into every new entry.
     */
    private BridgeTypeNameBean bridgeTypeNameBean;
    /**
     * Existing entries passed in for editing; initDiseaseList turns each into a tab.
     */
    private List<BridgeDiseaseMidBean> diseaseList = new ArrayList<>();
    /**
     * Created in init and filled only when saving locally.
     */
    private BridgeSubmitBean submitBean; //实体类

    /**
     * Sets the title and makes the toolbar back arrow ask for confirmation; only the positive
     * button finishes, the negative button keeps the screen open.
     */
    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext).setTitle("发现病害").setShowToolbar(true).setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？").setPositive("继续返回").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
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
    protected void afterReLoginAction(List<Integer> mNetCallbackTags) {

    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_bridge_disease_new;
    }

    /**
     * Reads every extra, then builds the entry tabs one of three ways: one fresh entry when opened
     * from the add button with is_list 0, the passed entries with the first selected when opened
     * from the add button otherwise, or the passed entries with the one at from_position selected
     * from any other page. The tab adapter and all listeners are set up after the entries exist.
     */
    @Override
    public void init() {
        super.init();
        // Audio permission check, then BASIC_AUDIO_INFO marks this audio screen as open; onDestroy
        // resets it to an empty string.
        isAudioPermissions();
        Constants.BASIC_AUDIO_INFO = "1";
        opCollect.setEditText(apiRequest.getUser().getUserName());
        opCollect.setSetUnable(true);
        // Status choices; the status listener compares text, so list order does not matter there.
        bridgeStatusStrList.add("待下派");
        bridgeStatusStrList.add("应急待下派");
        opStatus.setEditText("待下派");
        tvTitleTip.setText("请检查洞口、桥面等项目");
        etYjPro.setInterceptEvent(true);
        etYjPro.addTextChangedListener(qualityListener);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addTextChangedListener(voiceListener);
        tvVoiceRemark.setHint("无网环境下需要手动输入录音文字说明");
        opDefectType.setTitleText("缺损类型");
        opDefectType.setEditHintText("请选择");
        opMaintain.setTitleText("保养措施意见");
        opMaintain.setEditHintText("请选择");
        Bundle bundle = getIntent().getExtras();
        patrolRecordId = bundle.getInt("patrol_record_id");
        bridgeTypeNameBean = (BridgeTypeNameBean) bundle.getSerializable("bridge_bean");
        bridgeType = (List<BridgeTypeCategoryBean>) bundle.getSerializable("bridge_type");
        bridgeDirectStrList = (List<String>) bundle.getSerializable("bridge_direct_str");
        bridgeStructStrList = (List<String>) bundle.getSerializable("bridge_struct_str");
        bridgeDefectStrList = (List<String>) bundle.getSerializable("bridge_defect_str");
        bridgeMaintainStrList = (List<String>) bundle.getSerializable("bridge_maintain_str");
        bridgeTypeStrList = (List<String>) bundle.getSerializable("bridge_type_str");
        // Only the first category's names are copied: the loop body acts for i == 0 alone.
        bridgeNameDefault.clear();
        if (bridgeType.size() > 0) {
            for (int i = 0; i < bridgeType.size(); i++) {
                if (i == 0) {
                    bridgeNameDefault.addAll(bridgeType.get(i).typeList);
                }
            }
        }
        from_page = bundle.getString("from_page");
        addBean = (BridgeDiseaseBean) bundle.getSerializable("bridge_add_bean");
        diseaseList = (List<BridgeDiseaseMidBean>) bundle.getSerializable("bridge_disease_list");
        // The from_page string picks the path, so the extra must be present for equals to be
        // called.
        if (from_page.equals("BridgeIngActivityBtn")) {
            isList = bundle.getInt("is_list", 0);
            if (isList == 0) {
                // The fresh entry takes flag 0, the start value of addFlag, and is selected; its
                // tab and page bean are added together so their indices match.
                BridgeDisAddBean bean = new BridgeDisAddBean();
                bean.flag = addFlag;
                bean.isChecked = 1;
                btAddList.add(bean);
                BridgePageBean bridgePageBean = new BridgePageBean();
                bridgePageBean.flag = bean.flag;
                pageAddList.add(bridgePageBean);
                clickFlag = addFlag;
                submitBean = new BridgeSubmitBean();
                // Loads the first category's names so the name picker and unit line up with the
                // defaults written below.
                bridgeName.clear();
                bridgeNameStrList.clear();
                if (bridgeType.size() > 0) {
                    for (int i = 0; i < bridgeType.size(); i++) {
                        if (i == 0) {
                            bridgeName.addAll(bridgeType.get(i).typeList);
                            for (int j = 0; j < bridgeType.get(i).typeList.size(); j++) {
                                bridgeNameStrList.add(bridgeType.get(i).typeList.get(j).diseaseTypeName);
                            }
                        }
                    }
                }
                // Each dropdown defaults to the first option of its list and the entry to the
                // first category and its first name; these get(0) calls need every list to hold at
                // least one element.
                opDirect.setEditText(bridgeDirectStrList.get(0));
                pageAddList.get(pagePosition(clickFlag)).diseaseList.directionKey = opDirect.getEditText();
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartId = bridgeTypeNameBean.id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartName = bridgeTypeNameBean.diseasePartName;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = bridgeType.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = bridgeType.get(0).categoryName;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = bridgeName.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = bridgeName.get(0).diseaseTypeName;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.structureKey = bridgeStructStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.defectTypeKey = bridgeDefectStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = bridgeMaintainStrList.get(0);
                // Status "0" matches the 待下派 text already shown in opStatus.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "0";
                // Measurement fields are built only when the default name has a unit; otherwise
                // linAddLayout stays empty until a category or name with a unit is picked.
                if (!TextUtils.isEmpty(bridgeName.get(0).diseaseUnitKey)) {
                    diseaseUnitKey = bridgeName.get(0).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                // The tab label is the first category's first name, the same bean as
                // bridgeName.get(0) on this path.
                btAddList.get(pagePosition(clickFlag)).btName = bridgeNameDefault.get(0).diseaseTypeName;
                // Pushes the defaults into the form; clickFlag is already set, so watcher writes
                // land on this entry.
                setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
            } else {
                // Existing entries from the add button: the entry with flag 0, the first one, is
                // selected.
                clickFlag = addFlag;
                submitBean = new BridgeSubmitBean();
                initDiseaseList();
            }
        } else {
            // From another page: since initDiseaseList gives each entry its list index as flag,
            // from_position selects the entry at that index.
            from_position = bundle.getInt("from_position", 0);
            isList = bundle.getInt("is_list", 0);
            clickFlag = from_position;
            submitBean = new BridgeSubmitBean();
            initDiseaseList();
        }
        // The adapter is given the static list itself, so later changes to btAddList show after
        // notifyDataSetChanged.
        addAdapter = new BridgeAddAdapter();
        rcAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcAdd.setAdapter(addAdapter);
        addAdapter.setNewData(btAddList);
        addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item clicks are told apart by the id of the child view that was tapped.
                BridgeDisAddBean itemBean = (BridgeDisAddBean) adapter.getItem(position);
                switch (view.getId()) {
                    // After confirmation the entry is removed from both lists at the index where
                    // its flag is found. If it was selected, the last remaining tab becomes
                    // selected and its data is loaded; otherwise the selection stays. Example:
                    // flags 0, 1, 2 with 1 selected; deleting 1 leaves 0 and 2 and selects 2.
                    case R.id.iv_delete:
                        new CustomMsgDialog(mContext).setMessage("是否要删除该病害?").setPositive("确定").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                for (int i = 0; i < btAddList.size(); i++) {
                                    if (btAddList.get(i).flag == itemBean.flag) {
                                        btAddList.remove(i);
                                        pageAddList.remove(i);
                                        break;
                                    }
                                }
                                if (itemBean.isChecked == 1) {
                                    btAddList.get(btAddList.size() - 1).isChecked = 1;
                                    clickFlag = btAddList.get(btAddList.size() - 1).flag;
                                    setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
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
                    // Tapping an unselected tab selects it, loads its bean into the form and
                    // unchecks the rest; tapping the selected tab only scrolls.
                    case R.id.bt: //修改病害信息
                        if (itemBean.isChecked == 0) {
                            itemBean.isChecked = 1;
                            clickFlag = itemBean.flag;
                            setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
                            setAddListChecked(0, itemBean.flag);
                        }
                        // Scrolls so the form sits about where opTitle's height puts it.
                        mScrollview.scrollTo(0, opTitle.getHeight());
                        break;
                }
            }
        });
        // Image, audio, scroll and dropdown handling are wired last, after the first entry is
        // loaded.
        initImageAdd();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initOption();
    }

    /**
     * 初始化发布列表
     */
    public void initDiseaseList() {
        // Pile number, chainage and direction are shared by all entries and come from addBean, not
        // from the individual beans.
        opPileNo.setEditText(addBean.startPileNo);
        startZhKm = addBean.startZhKm;
        startZhM = addBean.startZhM;
        opDirect.setEditText(addBean.directionKey);
        // Each passed bean becomes an entry whose flag is its list index, and addFlag ends at size
        // minus one so the next added entry continues the sequence. Example: three beans give
        // flags 0, 1, 2 and bt_add then assigns 3.
        for (int i = 0; i < diseaseList.size(); i++) {
            BridgeDisAddBean bean = new BridgeDisAddBean();
            addFlag = i;
            bean.flag = addFlag;
            if (i == clickFlag) {
                bean.isChecked = 1;
            } else {
                bean.isChecked = 0;
            }
            // Tab label is the disease name, empty text when the bean has none.
            bean.btName = TextUtils.isEmpty(diseaseList.get(i).diseaseTypeName) ? "" : diseaseList.get(i).diseaseTypeName;
            btAddList.add(bean);
            BridgePageBean bridgePageBean = new BridgePageBean();
            bridgePageBean.flag = bean.flag;
            pageAddList.add(bridgePageBean);
            // The page holds the passed bean itself, so form edits change the objects in
            // diseaseList.
            pageAddList.get(i).diseaseList = diseaseList.get(i);
        }
        // Loads the selected entry; if clickFlag matches no flag, pagePosition falls back to index
        // 0.
        setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
    }

    /**
     * Wires pick and select listeners for every dropdown. Each select callback sets the widget
     * and, except for direction, writes the value into the selected entry's bean through
     * pagePosition(clickFlag), keeping form and bean in step.
     */
    public void initOption() {
        opPileNo.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Opens with the current km and m and shows the result as K, km, plus, m; km 12
                // and m 300 give K12+300. The parts are kept in startZhKm and startZhM for saving.
                new CustomPileDialog(mContext).setStartZhKm(startZhKm).setStartZhM(startZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String km, String m) {
                        startZhKm = km;
                        startZhM = m;
                        opPileNo.setEditText("K" + km + "+" + m);
                    }
                }).show();
            }
        });
        opDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opDirect.selectDialog(mContext, bridgeDirectStrList, "方向");
            }
        });
        // Only the widget changes here; the direction is copied into every entry when saving.
        opDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                opDirect.setEditText(value);
            }
        });
        opType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opType.selectDialog(mContext, bridgeTypeStrList, "病害类型");
            }
        });
        opType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                // The index comes from bridgeTypeStrList but is used on bridgeType, so both lists
                // must list categories in the same order.
                typeId = bridgeType.get(index).id;
                opType.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = typeId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = opType.getEditText();
                // Changing the category clears the name, then defaults it to the new category's
                // first name; a category with no names leaves the entry with diseaseTypeId 0 and
                // an empty name.
                nameId = 0;
                opName.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = null;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = "";
                linAddLayout.removeAllViews();
                bridgeName.clear();
                bridgeNameStrList.clear();
                // The name lists are rebuilt by matching the category's display name, not its
                // index.
                for (int i = 0; i < bridgeType.size(); i++) {
                    if (opType.getEditText().equals(bridgeType.get(i).categoryName)) {
                        bridgeName.addAll(bridgeType.get(i).typeList);
                        for (int j = 0; j < bridgeType.get(i).typeList.size(); j++) {
                            bridgeNameStrList.add(bridgeType.get(i).typeList.get(j).diseaseTypeName);
                        }
                    }
                }
                if (bridgeName.size() > 0) {
                    nameId = bridgeName.get(0).id;
                    opName.setEditText(bridgeName.get(0).diseaseTypeName);
                }
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = nameId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = opName.getEditText();
                // The unit follows the new default name; with no names or no unit the key becomes
                // empty and initProject shows a single 数量 field.
                if (bridgeName.size() > 0 && !TextUtils.isEmpty(bridgeName.get(0).diseaseUnitKey)) {
                    if (!TextUtils.isEmpty(bridgeName.get(0).diseaseUnitKey)) {
                        diseaseUnitKey = bridgeName.get(0).diseaseUnitKey;
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                        initProject(diseaseUnitKey, null);
                    }
                } else {
                    diseaseUnitKey = "";
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                // Keeps the tab label equal to the entry's disease name.
                btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();
                addAdapter.notifyDataSetChanged();
            }
        });
        opName.setEllipsize();
        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // A category is required; the name lists are rebuilt from it right before the
                // dialog so the picked index matches bridgeName.
                if (opType.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害类型");
                } else {
                    bridgeName.clear();
                    bridgeNameStrList.clear();
                    for (int i = 0; i < bridgeType.size(); i++) {
                        if (opType.getEditText().equals(bridgeType.get(i).categoryName)) {
                            bridgeName.addAll(bridgeType.get(i).typeList);
                            for (int j = 0; j < bridgeType.get(i).typeList.size(); j++) {
                                bridgeNameStrList.add(bridgeType.get(i).typeList.get(j).diseaseTypeName);
                            }
                        }
                    }
                    opName.selectDialog(mContext, bridgeNameStrList, "名称");
                }
            }
        });
        opName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                // When the chosen name has no unit key, the entry's unit and the measurement
                // fields stay as they were.
                nameId = bridgeName.get(index).id;
                opName.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = nameId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = opName.getEditText();
                if (!TextUtils.isEmpty(bridgeName.get(index).diseaseUnitKey)) {
                    diseaseUnitKey = bridgeName.get(index).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();
                addAdapter.notifyDataSetChanged();
            }
        });
        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
            }
        });
        opStruct.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                // Structure, defect type and maintenance measures store the chosen text itself as
                // the key.
                opStruct.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.structureKey = opStruct.getEditText();
            }
        });
        opDefectType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opDefectType.selectDialog(mContext, bridgeDefectStrList, "缺损类型");
            }
        });
        opDefectType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                opDefectType.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.defectTypeKey = opDefectType.getEditText();
            }
        });
        opMaintain.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opMaintain.selectDialog(mContext, bridgeMaintainStrList, "保养措施意见");
            }
        });
        opMaintain.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                opMaintain.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = opMaintain.getEditText();
            }
        });
        opStatus.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                opStatus.selectDialog(mContext, bridgeStatusStrList, "状态");
            }
        });
        opStatus.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String value) {
                opStatus.setEditText(value);
                // 待下派 stores status "0"; the other choice, 应急待下派, stores "1".
                if (opStatus.getEditText().equals("待下派")) {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "0";
                } else {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "1";
                }
            }
        });
    }

    /**
     * Rebuilds the measurement fields for a unit key and, when midBean is given, fills them from
     * it. Area units give 长, 宽 and the unit; volume units add 高; length units give 长 and the unit;
     * any other key gives one quantity field, titled 数量 for 无 or empty and 数量 with the unit in
     * brackets otherwise. In the multi-field layouts the last field, titled with the unit, is
     * read-only and filled by setTextChanged.
     */
    private void initProject(String str, BridgeDiseaseMidBean midBean) {
        linAddLayout.removeAllViews();
        // str2 stays empty unless midBean is present, and every read of str2 below is guarded by
        // the same null check.
        String[] str1 = new String[0];
        String[] str2 = new String[0];
        switch (str) {
            case "m^2":
            case "cm^2":
            case "dm^2":
            case "mm^2":
            case "km^2":
                str1 = new String[]{"长", "宽", str};
                // Stored values are taken in the same order as the titles, with nulls turned into
                // empty text.
                if (midBean != null) {
                    str2 = new String[]{TextUtils.isEmpty(midBean.length) ? "" : midBean.length, TextUtils.isEmpty(midBean.width) ? "" : midBean.width, TextUtils.isEmpty(midBean.quantities) ? "" : midBean.quantities};
                }
                break;
            case "m^3":
            case "cm^3":
            case "dm^3":
            case "mm^3":
            case "km^3":
                str1 = new String[]{"长", "宽", "高", str};
                if (midBean != null) {
                    str2 = new String[]{TextUtils.isEmpty(midBean.length) ? "" : midBean.length, TextUtils.isEmpty(midBean.width) ? "" : midBean.width,
                            TextUtils.isEmpty(midBean.height) ? "" : midBean.height, TextUtils.isEmpty(midBean.quantities) ? "" : midBean.quantities};
                }
                break;
            case "m":
            case "cm":
            case "dm":
            case "mm":
            case "km":
                str1 = new String[]{"长", str};
                if (midBean != null) {
                    str2 = new String[]{TextUtils.isEmpty(midBean.length) ? "" : midBean.length, TextUtils.isEmpty(midBean.quantities) ? "" : midBean.quantities};
                }
                break;
            default:
                if (str.equals("无") || str.equals("")) {
                    str1 = new String[]{"数量"};
                } else {
                    str1 = new String[]{"数量 (" + str + ")"};
                }
                if (midBean != null) {
                    str2 = new String[]{TextUtils.isEmpty(midBean.quantities) ? "" : midBean.quantities};
                }
                break;
        }
        for (int i = 0; i < str1.length; i++) {
            // A title containing 数量 marks the single editable quantity field of the fallback
            // layout.
            if (str1[i].contains("数量")) {
                OptionLayout layout = new OptionLayout(mContext, 0, 1, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(str1[i]);
                layout.setEditHintText("请输入");
                if (midBean != null) {
                    layout.setEditText(str2[i]);
                }
                linAddLayout.addView(layout);
            } else if (i == str1.length - 1) {
                OptionLayout layout = new OptionLayout(mContext, 1, 2, 2, 0,
                        false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(str1[i]);
                layout.setSetUnable(true);
                layout.setEditHintText("计算中..");
                layout.setTag(i);
                if (midBean != null) {
                    layout.setEditText(str2[i]);
                }
                linAddLayout.addView(layout);
            } else {
                OptionLayout layout = new OptionLayout(mContext, 0, 2, 2, 0,
                        false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(str1[i]);
                layout.setEditHintText("请输入");
                layout.setTag(i);
                if (midBean != null) {
                    layout.setEditText(str2[i]);
                }
                linAddLayout.addView(layout);
            }
            // The divider after every field is why later code reaches fields only at even child
            // indices.
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            linAddLayout.addView(view);
            // Watchers are attached on every pass, each time to the inputs that exist so far:
            // child 0 always, children 2 and 4 once six children exist. In an area layout child 4
            // is the disabled unit field, so it gets one too. Each change posts the edited text to
            // the handler with a one-second delay.
            if (str1.length > 1) {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String str) {
                        Message myMessage = Message.obtain();
                        myMessage.what = R.id.get_home_menu;
                        myMessage.obj = str;
                        // A new message is queued per change and none are removed, so
                        // setTextChanged runs once for each change.
                        handler.sendMessageDelayed(myMessage, 1000);
                    }
                });
                if (linAddLayout.getChildCount() > 4) {
                    ((OptionLayout) linAddLayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String str) {
                            Message myMessage = Message.obtain();
                            myMessage.what = R.id.get_home_menu;
                            myMessage.obj = str;
                            handler.sendMessageDelayed(myMessage, 1000);
                        }
                    });
                }
                if (linAddLayout.getChildCount() >= 6) {
                    ((OptionLayout) linAddLayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String str) {
                            Message myMessage = Message.obtain();
                            myMessage.what = R.id.get_home_menu;
                            myMessage.obj = str;
                            handler.sendMessageDelayed(myMessage, 1000);
                        }
                    });
                }
            } else {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    // With only the quantity field, the text is stored at once as both length and
                    // quantities, with no delay.
                    @Override
                    public void afterTextChanged(String str) {
                        OptionLayout optionA = (OptionLayout) linAddLayout.getChildAt(0);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.length = optionA.getEditText();
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.quantities = optionA.getEditText();
                    }
                });
            }
        }
    }

    /**
     * Recomputes the read-only unit field from the inputs, then copies every field into the
     * selected entry. The child count picks the formula: 4 copies 长, 6 multiplies 长 and 宽, 8
     * multiplies 长, 宽 and 高, each in float; a missing input or an empty edited value clears the
     * result. Example: 长 2.5 and 宽 3 give 7.5, which is passed through getStrTotalPrice before
     * display.
     */
    private void setTextChanged(String editValue) {
        if (linAddLayout.getChildCount() == 0) {
            return;
        } else if (linAddLayout.getChildCount() > 0) {
            // Child count minus two is the last OptionLayout, the computed unit field.
            OptionLayout optionA = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);
            String e = "";
            if (!TextUtils.isEmpty(editValue)) {
                // Only the edited field's text decides the emptiness check; the other inputs are
                // read from the layout.
                if (linAddLayout.getChildCount() == 4) {
                    e = ((OptionLayout) linAddLayout.getChildAt(0)).getEditText();
                } else if (linAddLayout.getChildCount() == 6) {
                    if (TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) || TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText())) {
                        e = "";
                    } else {
                        e = String.valueOf(Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) * Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()));
                    }
                } else if (linAddLayout.getChildCount() == 8) {
                    if (TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) ||
                            TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) ||
                            TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(4)).getEditText())) {
                        e = "";
                    } else {
                        e = String.valueOf(Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) * Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) *
                                Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(4)).getEditText()));
                    }
                }
                // Every non-empty result ends in getStrTotalPrice; the test on digits after the
                // point only orders the checks. Example: 2.345 has the tail .345, four characters,
                // so it takes the first branch.
                if (e.contains(".")) {
                    if (e.substring(e.indexOf(".")).length() > 3) {
                        optionA.setEditText(getStrTotalPrice(Double.parseDouble(e)));
                    } else {
                        if (TextUtils.isEmpty(e)) {
                            optionA.setEditText(e);
                        } else {
                            optionA.setEditText(getStrTotalPrice(Double.parseDouble(e)));
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(e)) {
                        optionA.setEditText(e);
                    } else {
                        optionA.setEditText(getStrTotalPrice(Double.parseDouble(e)));
                    }
                }
            } else {
                optionA.setEditText("");
            }
        }
        // Fields are matched by title prefix: 长, 宽 and 高 set the dimensions, and a title starting
        // with 数量 or with the unit key sets quantities, so the computed value is what gets saved
        // as the quantity.
        if (linAddLayout.getChildCount() > 0) {
            for (int i = 0; i < linAddLayout.getChildCount(); i++) {
                if (linAddLayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout optionA = (OptionLayout) linAddLayout.getChildAt(i);
                    if (optionA.getTitleText().startsWith("长")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.length = optionA.getEditText();
                    } else if (optionA.getTitleText().startsWith("宽")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.width = optionA.getEditText();
                    } else if (optionA.getTitleText().startsWith("高")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.height = optionA.getEditText();
                    } else if (optionA.getTitleText().startsWith("数量") || optionA.getTitleText().startsWith(diseaseUnitKey)) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.quantities = optionA.getEditText();
                    }
                }
            }
        }
    }

    /**
     * Created without a looper, so it binds to the thread that builds the activity, the main
     * thread; it hands each delayed text change to setTextChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.id.get_home_menu) {
                String data = (String) msg.obj;
                setTextChanged(data);
            }
        }
    };

    /**
     * Loads one entry bean into the whole form, replacing what the previous entry showed. Setting
     * etYjPro and tvVoiceRemark fires their watchers, which write back into the entry at
     * clickFlag, so callers point clickFlag at this entry first. Measurement fields are cleared
     * and rebuilt only when the bean has a unit key.
     */
    public void setDiseaseInfo(BridgeDiseaseMidBean bean) {
        typeId = bean.diseaseCategoryId == null ? 0 : bean.diseaseCategoryId;
        nameId = bean.diseaseTypeId == null ? 0 : bean.diseaseTypeId;
        opPart.setEditText(TextUtils.isEmpty(bean.diseasePartName) ? "" : bean.diseasePartName);
        opType.setEditText(TextUtils.isEmpty(bean.diseaseCategoryName) ? "" : bean.diseaseCategoryName);
        opName.setEditText(TextUtils.isEmpty(bean.diseaseTypeName) ? "" : bean.diseaseTypeName);
        opStruct.setEditText(TextUtils.isEmpty(bean.structureKey) ? "" : bean.structureKey);
        opDefectType.setEditText(TextUtils.isEmpty(bean.defectTypeKey) ? "" : bean.defectTypeKey);
        opMaintain.setEditText(TextUtils.isEmpty(bean.maintenanceMeasuresKey) ? "" : bean.maintenanceMeasuresKey);
        linAddLayout.removeAllViews();
        // The bean's quantity is kept here; the field that shows it is filled by initProject from
        // the same bean.
        quantities = TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities;
        etYjPro.setText(TextUtils.isEmpty(bean.quantitiesDetail) ? "" : bean.quantitiesDetail);
        tvVoiceRemark.setText(TextUtils.isEmpty(bean.remark) ? "" : bean.remark);
        if (!TextUtils.isEmpty(bean.diseaseUnitKey)) {
            diseaseUnitKey = bean.diseaseUnitKey;
            initProject(bean.diseaseUnitKey, bean);
        }
        // Any status other than "0" shows as 应急待下派; an empty status leaves the field's current
        // text.
        if (!TextUtils.isEmpty(bean.status)) {
            if (bean.status.equals("0")) {
                opStatus.setEditText("待下派");
            } else {
                opStatus.setEditText("应急待下派");
            }
        }
        // A stored voice switches the controls to playback and puts the recording reference and
        // length back into onlinVoice and voiceDuration; voiceTime must parse as a whole number,
        // with empty read as 0.
        if (!TextUtils.isEmpty(bean.voice)) {
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("重新录入");
            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
            onlinVoice = bean.voice;
            voiceDuration = Long.parseLong(TextUtils.isEmpty(bean.voiceTime) ? "0" : bean.voiceTime);
        } else {
            mIvAudio.setImageResource(R.mipmap.ic_audio);
            tvAudioText.setText("按住说话");
            tvAudioText.setTextColor(getResources().getColor(R.color.color_4A4A4A));
            onlinVoice = "";
            voiceDuration = 0;
        }
        // Photo strings are comma-joined lists, as built by reSetPhoto, and are split back into
        // image beans; text without a comma becomes one bean. Example: "a.jpg,b.jpg" yields two
        // beans.
        uploadImgList.clear();
        if (!TextUtils.isEmpty(bean.bhBasePicUrl)) {
            String allPhoto = bean.bhBasePicUrl;
            if (allPhoto.indexOf(",") != -1) {
                String[] split = allPhoto.split(",");
                for (int j = 0; j < split.length; j++) {
                    ImageBean imageBean = new ImageBean(split[j], false);
                    uploadImgList.add(imageBean);
                }
            } else {
                ImageBean imageBean = new ImageBean(allPhoto, false);
                uploadImgList.add(imageBean);
            }
        }
        uploadImgShowList.clear();
        if (!TextUtils.isEmpty(bean.bhShowPicUrl)) {
            String allShowPhoto = bean.bhShowPicUrl;
            if (allShowPhoto.indexOf(",") != -1) {
                String[] split = allShowPhoto.split(",");
                for (int j = 0; j < split.length; j++) {
                    ImageBean imageBeanShow = new ImageBean(split[j], false);
                    uploadImgShowList.add(imageBeanShow);
                }
            } else {
                ImageBean imageBeanShow = new ImageBean(allShowPhoto, false);
                uploadImgShowList.add(imageBeanShow);
            }
        }
        // The grid shows the display list; uploadImgList keeps the plain paths for saving.
        addLayout.addPictureDataSetChanged(uploadImgShowList);
    }

    /**
     * Sets isChecked on every tab except the one with this flag, leaving that tab as it is, then
     * refreshes the strip. Callers pass 0 after marking the chosen tab 1, which leaves exactly one
     * tab selected.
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
     * Text with emoji clears the field with a warning; any other text is stored as
     * quantitiesDetail on the selected entry. Clearing the field runs this watcher again with
     * empty text.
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
            if (EmotionUtils.containsEmotion(s.toString())) {
                etYjPro.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.quantitiesDetail = s.toString();
            }
        }
    };
    /**
     * Same emoji rule for the remark field, storing accepted text as remark on the selected entry.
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
            if (EmotionUtils.containsEmotion(s.toString())) {
                tvVoiceRemark.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.remark = s.toString();
            }
        }
    };

    /**
     * Handles the clicks bound by ButterKnife.
     */
    @OnClick({R.id.bt_add, R.id.tv_bridge_cache, R.id.image_auto_icon, R.id.audio_text, R.id.lin_network_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_network_tip:
                // Hides the network tip bar.
                rlNetWorkTip.setVisibility(View.GONE);
                break;
            // Adds an entry with the next flag and selects it. Defaults come from the first
            // category, the first name of that category, and the first structure, defect and
            // maintenance options; direction is not stored on the bean here because saving copies
            // it from the form.
            case R.id.bt_add:
                BridgeDisAddBean bean = new BridgeDisAddBean();
                addFlag++;
                bean.flag = addFlag;
                bean.btName = bridgeNameDefault.get(0).diseaseTypeName;
                bean.isChecked = 1;
                clickFlag = addFlag;
                btAddList.add(bean);
                BridgePageBean pageBean = new BridgePageBean();
                pageBean.flag = bean.flag;
                pageAddList.add(pageBean);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartId = bridgeTypeNameBean.id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartName = bridgeTypeNameBean.diseasePartName;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = bridgeType.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = bridgeType.get(0).categoryName;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = bridgeNameDefault.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = bridgeNameDefault.get(0).diseaseTypeName;
                // When the default name has no unit, the bean gets no unit key and setDiseaseInfo
                // leaves linAddLayout empty.
                if (!TextUtils.isEmpty(bridgeNameDefault.get(0).diseaseUnitKey)) {
                    diseaseUnitKey = bridgeNameDefault.get(0).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                }
                pageAddList.get(pagePosition(clickFlag)).diseaseList.structureKey = bridgeStructStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.defectTypeKey = bridgeDefectStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = bridgeMaintainStrList.get(0);
                pageAddList.get(pagePosition(addFlag)).diseaseList.status = "0";
                // clickFlag already names the new entry, so watcher writes during loading land on
                // it.
                setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
                setAddListChecked(0, clickFlag);
                addAdapter.notifyDataSetChanged();
                rcAdd.scrollToPosition(btAddList.size() - 1);
                break;
            // Tapping the icon while audio plays stops it, shows the play icon and cancels the
            // timer; otherwise nothing happens here.
            case R.id.image_auto_icon:
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                }
                break;
            // Saves by handing the data back: builds the submit bean with type 3 and the shared
            // pile number, direction and chainage.
            case R.id.tv_bridge_cache: //存在本地
                submitBean.patrolRecordId = patrolRecordId;
                submitBean.type = "3";
                submitBean.rcdList = new BridgeRcdBean();
                submitBean.rcdList.startPileNo = opPileNo.getEditText();
                submitBean.rcdList.directionKey = opDirect.getEditText();
                submitBean.rcdList.startZhKm = startZhKm;
                submitBean.rcdList.startZhM = startZhM;
                submitBean.rcdList.patrolRecordId = patrolRecordId;
                // Validation stops at the first failure with a message and nothing is posted: the
                // pile number first, then each entry in tab order for part, category, name and
                // quantity.
                if (submitBean.rcdList.startPileNo.equals("")) {
                    showDialogMsg("桩号不能为空", "2", false);
                    return;
                }
                for (int i = 0; i < pageAddList.size(); i++) {
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.diseasePartName)) {
                        showDialogMsg("病害位置不能为空", "2", false);
                        return;
                    }
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.diseaseCategoryName)) {
                        showDialogMsg("病害类型不能为空", "2", false);
                        return;
                    }
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.diseaseTypeName)) {
                        showDialogMsg("病害名称不能为空", "2", false);
                        return;
                    }
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.quantities)) {
                        showDialogMsg("预计工程量不能为空", "2", false);
                        return;
                    }
                }
                // Only after every entry passes are the shared header fields copied into each bean
                // and the beans collected into the record's list.
                for (int i = 0; i < pageAddList.size(); i++) {
                    pageAddList.get(i).diseaseList.patrolRecordId = patrolRecordId;
                    pageAddList.get(i).diseaseList.startPileNo = opPileNo.getEditText();
                    pageAddList.get(i).diseaseList.directionKey = opDirect.getEditText();
                    pageAddList.get(i).diseaseList.startZhKm = startZhKm;
                    pageAddList.get(i).diseaseList.startZhM = startZhM;
                    submitBean.rcdList.diseaseMidList.add(pageAddList.get(i).diseaseList);
                }
                // The JSON is built only for the log line.
                Gson gson1 = new Gson();
                String jsonString = gson1.toJson(submitBean, BridgeSubmitBean.class);
                Log.i("dogllf", jsonString);
                // The receiver gets the bean under patrol_data in a MsgEvent of type 20; the
                // screen then closes.
                Bundle bundle = new Bundle();
                bundle.putSerializable("patrol_data", submitBean);
                EventBus.getDefault().post(new MsgEvent(20, bundle));
                finish();
                break;
            // Resets a recorded voice: restores the record prompt and icon, clears the remark
            // text, which the watcher then stores as empty, and clears voice and voiceTime on the
            // selected entry.
            case R.id.audio_text:
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.voice = "";
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.voiceTime = "";
                }
                break;
        }
    }

    /**
     * Type 40 carries the recorded voice reference, stored with the current voiceDuration on the
     * selected entry; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getMsgType()) {
            case 40:
                pageAddList.get(pagePosition(clickFlag)).diseaseList.voice = event.getMsgValue();
                pageAddList.get(pagePosition(clickFlag)).diseaseList.voiceTime = voiceDuration + "";
                break;
        }
    }

    /**
     * Wires the image grid's preview, add and delete callbacks.
     */
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // Preview opens the display URLs at the tapped position.
                List<String> imgUrl = new ArrayList<>();
                for (int i = 0; i < uploadImgShowList.size(); i++) {
                    imgUrl.add(uploadImgShowList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, imgUrl, position);
            }

            @Override
            public void onClickAddPicture() {
                // The limit of six is checked on the display list; the camera path asks for one
                // image and the gallery path for six minus the images already held.
                if (uploadImgShowList.size() < 6) {
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            photoHelper.onClick(getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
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
                // Removes the image at position from both lists, then rewrites the entry's URL
                // strings.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                if (uploadImgShowList.size() > 0) {
                    uploadImgShowList.remove(position);
                }
                reSetPhoto();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        for (int i = 0; i < images.size(); i++) {
            File originalFile = new File(images.get(i).getOriginalPath());
            File compressFile = new File(images.get(i).getCompressPath());
            ImageBean showPhoto;
            ImageBean returnPhoto;
            if (originalFile.length() < compressFile.length()) {
                showPhoto = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
                returnPhoto = new ImageBean(images.get(i).getOriginalPath(), false);
            } else {
                showPhoto = new ImageBean("file://" + images.get(i).getCompressPath(), false);
                returnPhoto = new ImageBean(images.get(i).getCompressPath(), false);
            }
            uploadImgShowList.add(showPhoto);
            uploadImgList.add(returnPhoto);
            reSetPhoto();
        }
        // Only the camera path copies to the gallery, and only the last image in uploadImgList,
        // which is the new photo.
        if (selectPhotoWay.equals("1")) {
            Bitmap bitmap = getLoacalBitmap(uploadImgList.get(uploadImgList.size() - 1).getImgUrl());
            saveImageToGallery(bitmap);
        }
        addLayout.addPictureDataSetChanged(uploadImgShowList);
    }


    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Decodes an image file into a bitmap; returns null when the file is not found, and a failure
     * to close the stream is only logged.
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds into a
     * jxyh folder under external storage, then asks the media scanner to index it so it shows in
     * the gallery.
     */
    public void saveImageToGallery(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "jxyh");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            showToast("保存失败");
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Joins each image list with commas and stores the results on the selected entry as
     * bhBasePicUrl and bhShowPicUrl; empty lists store empty text. Example: a.jpg and b.jpg become
     * "a.jpg,b.jpg".
     */
    public void reSetPhoto() {
        String allPhoto = "";
        String allShowPhoto = "";
        if (uploadImgList.size() > 0) {
            for (int j = 0; j < uploadImgList.size(); j++) {
                if (TextUtils.isEmpty(allPhoto)) {
                    allPhoto = uploadImgList.get(j).getImgUrl();
                } else {
                    allPhoto = allPhoto + "," + uploadImgList.get(j).getImgUrl();
                }
            }
        }
        pageAddList.get(pagePosition(clickFlag)).diseaseList.bhBasePicUrl = allPhoto;
        if (uploadImgShowList.size() > 0) {
            for (int j = 0; j < uploadImgShowList.size(); j++) {
                if (TextUtils.isEmpty(allShowPhoto)) {
                    allShowPhoto = uploadImgShowList.get(j).getImgUrl();
                } else {
                    allShowPhoto = allShowPhoto + "," + uploadImgShowList.get(j).getImgUrl();
                }
            }
        }
        pageAddList.get(pagePosition(clickFlag)).diseaseList.bhShowPicUrl = allShowPhoto;
    }

    /**
     * Finds the index of the page bean with this flag by linear search and returns 0 when none
     * matches. Because tabs and pages stay in the same order, callers also use the result to index
     * btAddList.
     */
    public int pagePosition(int flag) {
        int position = 0;
        for (int i = 0; i < pageAddList.size(); i++) {
            if (flag == pageAddList.get(i).flag) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Clears the static tab list so the next screen starts without old tabs, and resets the audio
     * flag set in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        btAddList.clear();
        Constants.BASIC_AUDIO_INFO = "";
    }

    /**
     * The back key opens the same confirmation as the toolbar and returns true so the key alone
     * does not close the screen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？").setPositive("继续返回").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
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
}
