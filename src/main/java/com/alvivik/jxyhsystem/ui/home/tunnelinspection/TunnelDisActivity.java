/*
 * Lets the user record one or more tunnel defect entries for a patrol record, each with location,
 * category, type, judgement, maintenance measure, measured quantities, photos and a voice note,
 * and hands them back as one save event. init reads the launcher's extras and either starts one
 * entry filled with defaults or rebuilds the entries from a passed list. Each entry is held twice,
 * in the same order: as a tab in the static btAddList and as a TunnelPageBean in pageAddList,
 * linked by a unique flag. clickFlag names the selected entry, and pagePosition turns it into a
 * list index. The pickers, text watchers, photo callbacks and voice event all write into that
 * entry's diseaseList bean, and setDiseaseInfo loads a bean back into the form whenever the
 * selection changes. The cache button checks every entry, copies the shared pile number and
 * direction into each, posts them as MsgEvent 26 and finishes; onDestroy empties the static tab
 * list.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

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
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter.TunnelAddAdapter;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeNameBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelDiseaseAddBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelPageBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelRcdBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelSubmitBean;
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

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BasicAudioActivity, which supplies the recording helpers and the inherited voice fields
 * onlinVoice and voiceDuration used below, plus the photo-taking callbacks takeSuccess, takeFail
 * and takeCancel.
 */
public class TunnelDisActivity extends BasicAudioActivity {

    @BindView(R.id.op_title)
    TextView opTitle;
    @BindView(R.id.op_pile_no)
    OptionLayout opPileNo;
    @BindView(R.id.op_direct)
    OptionLayout opDirect;
    @BindView(R.id.op_collect)
    OptionLayout opCollect;
    @BindView(R.id.op_status)
    OptionLayout opStatus;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.rc_add)
    RecyclerView rcAdd;
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.lin_add_layout)
    LinearLayout linAddLayout;
    @BindView(R.id.op_part)
    OptionLayout opPart;
    @BindView(R.id.op_type)
    OptionLayout opType;
    @BindView(R.id.op_name)
    OptionLayout opName;
    @BindView(R.id.op_judge)
    OptionLayout opJudge;
    @BindView(R.id.op_maintain)
    OptionLayout opMaintain;
    @BindView(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;
    @BindView(R.id.iv_audio)
    ImageView mIvAudio;
    @BindView(R.id.tv_audio_text)
    TextView tvAudioText;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.pictureview)
    FormActionAddLayout addLayout;
    @BindView(R.id.rl_netword_tip)
    RelativeLayout rlNetWorkTip;

    /**
     * Taken from the launch extras; on save it is copied into the submit bean, its record, and
     * every entry.
     */
    private int patrolRecordId;
    private TunnelSubmitBean submitBean;
    /**
     * Part bean passed in by the caller; its id and diseasePartName become the part of every entry
     * created on this screen.
     */
    private TunnelTypeNameBean tunnelTypeNameBean;

    /**
     * Category id of the current selection; setDiseaseInfo turns a null id into 0.
     */
    private Integer typeId;
    /**
     * Type id of the current selection; set to 0 when the category changes, then to the first
     * type's id if that category has any.
     */
    private Integer nameId;
    /**
     * Read only when the caller is "TunnelIngActivityBtn": 0 starts one new default entry, any
     * other value rebuilds entries from the passed list.
     */
    private int isList;

    /**
     * Plain file paths or URLs, used for the upload string; kept index-aligned with
     * uploadImgShowList so one position removes the same image from both.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    private List<ImageBean> uploadImgShowList = new ArrayList<>();

    /**
     * Category list from the extras; each element carries its own typeList of types, and index 0
     * supplies every default.
     */
    private List<TunnelTypeCategoryBean> tunnelType = new ArrayList<>();
    /**
     * Types of the category currently shown in opType. It is refilled together with
     * tunnelNameStrList so that a picker position indexes both lists alike.
     */
    private List<TunnelTypeBean> tunnelName = new ArrayList<>();
    /**
     * Copy of the first category's types, used as defaults for the first entry's tab label and for
     * every entry added with the add button.
     */
    private List<TunnelTypeBean> tunnelNameDefault = new ArrayList<>();
    private List<String> tunnelDirectStrList = new ArrayList<String>();
    private List<String> tunnelStatusStrList = new ArrayList<String>();
    private List<String> tunnelJudgeStrList = new ArrayList<String>();
    private List<String> tunnelMaintainStrList = new ArrayList<String>();

    private List<String> tunnelTypeStrList = new ArrayList<String>();
    private List<String> tunnelNameStrList = new ArrayList<String>();

    /**
     * Last flag handed out; the add button increments it and deletion never lowers it, so flags
     * stay unique ids and are not list positions once an entry is removed.
     */
    private int addFlag = 0;
    public static List<TunnelDiseaseAddBean> btAddList = new ArrayList<>();//用于添加病害列表展示
    /**
     * Flag of the selected entry; every write into the current entry goes through
     * pagePosition(clickFlag).
     */
    private int clickFlag;//点击的病害名称下标
    /**
     * Kept in the same order as btAddList: delete removes the same index from both, and
     * pagePosition searches this list by flag.
     */
    private List<TunnelPageBean> pageAddList = new ArrayList<>();//添加的病害信息

    /**
     * Kilometre and metre parts of the pile number, filled from addBean or the pile dialog and
     * copied into every entry on save.
     */
    private String startZhKm = "";
    private String startZhM = "";
    private String length = "";
    private String width = "";
    private String height = "";
    private String quantities = "";
    /**
     * Unit of the current type; initProject uses it to pick the measurement rows, and
     * setTextChanged matches the result row's title against it.
     */
    private String diseaseUnitKey = "";
    private TunnelDiseaseBean addBean;
    private String from_page = "";
    private List<TunnelDiseaseMidBean> diseaseList = new ArrayList<>();
    /**
     * Index of the entry to select when opened from another page; it works as a flag because
     * initDiseaseList assigns flags 0..n-1 in list order.
     */
    private int from_position;

    /**
     * Shows btAddList as horizontal tabs; each tab child view handles selection and deletion.
     */
    private TunnelAddAdapter addAdapter;

    /**
     * Receives the delayed recompute messages posted by the measurement row watchers. Each edit
     * posts its own message one second later and nothing cancels earlier ones, so every keystroke
     * leads to one recompute.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case R.id.get_home_menu:
                    String text = (String) msg.obj;
                    setTextChanged(text);
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_tunnel_disease_new;
    }

    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        // Set to "1" while this screen lives and reset to "" in onDestroy.
        Constants.BASIC_AUDIO_INFO = "1";

        // The collector field shows the logged-in user's name and is not part of any entry.
        opCollect.setEditText(apiRequest.getUser().getUserName());
        // Only two status choices; the opStatus handler maps the first to status "0" and anything
        // else to "1".
        tunnelStatusStrList.add("待下派");
        tunnelStatusStrList.add("应急待下派");
        opStatus.setEditText("待下派");
        tvTitleTip.setText("请检查洞口、桥面等项目");
        etYjPro.setInterceptEvent(true);
        etYjPro.addTextChangedListener(qualityListener);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addTextChangedListener(voiceListener);
        tvVoiceRemark.setHint("无网环境下需要手动输入录音文字说明");
        opJudge.setTitleText("判断结论");
        opJudge.setEditHintText("请选择");
        opMaintain.setTitleText("养护措施");
        opMaintain.setEditHintText("请选择");
        // from_page is read with equals, so the launcher must always supply it; the list extras
        // need at least one element wherever index 0 is read below.
        Bundle bundle = getIntent().getExtras();
        patrolRecordId = bundle.getInt("patrol_record_id");
        tunnelTypeNameBean = (TunnelTypeNameBean) bundle.getSerializable("tunnel_bean");
        tunnelType = (List<TunnelTypeCategoryBean>) bundle.getSerializable("tunnel_type");
        tunnelDirectStrList = (List<String>) bundle.getSerializable("tunnel_direct_str");
        tunnelJudgeStrList = (List<String>) bundle.getSerializable("tunnel_judge_str");
        tunnelMaintainStrList = (List<String>) bundle.getSerializable("tunnel_maintain_str");
        tunnelTypeStrList = (List<String>) bundle.getSerializable("tunnel_type_str");
        // Only the first category's types are copied: with three categories, tunnelNameDefault
        // ends up holding category 0's typeList and nothing else.
        tunnelNameDefault.clear();
        if (tunnelType.size() > 0) {
            for (int i = 0; i < tunnelType.size(); i++) {
                if (i == 0) {
                    tunnelNameDefault.addAll(tunnelType.get(i).typeList);
                }
            }
        }
        from_page = bundle.getString("from_page");
        addBean = (TunnelDiseaseBean) bundle.getSerializable("tunnel_add_bean");
        diseaseList = (List<TunnelDiseaseMidBean>) bundle.getSerializable("tunnel_disease_list");

        // Coming from this caller with is_list 0 means a blank start; every other path rebuilds
        // entries from tunnel_disease_list.
        if (from_page.equals("TunnelIngActivityBtn")) {
            isList = bundle.getInt("is_list", 0);
            // The new entry gets flag 0, because addFlag still holds its initial 0, and starts as
            // the selected tab.
            if (isList == 0) {
                TunnelDiseaseAddBean bean = new TunnelDiseaseAddBean();
                bean.flag = addFlag;
                bean.isChecked = 1;
                btAddList.add(bean);

                TunnelPageBean pageBean = new TunnelPageBean();
                pageBean.flag = bean.flag;
                pageAddList.add(pageBean);

                // clickFlag must be set before any pagePosition(clickFlag) call below, or the
                // writes would target the wrong entry.
                clickFlag = addFlag;
                submitBean = new TunnelSubmitBean();
                tunnelName.clear();
                tunnelNameStrList.clear();
                // Fills tunnelName and its labels from category 0, the same source as
                // tunnelNameDefault, so both lists start with the same first type.
                if (tunnelType.size() > 0) {
                    for (int i = 0; i < tunnelType.size(); i++) {
                        if (i == 0) {
                            tunnelName.addAll(tunnelType.get(i).typeList);
                            for (int j = 0; j < tunnelType.get(i).typeList.size(); j++) {
                                tunnelNameStrList.add(tunnelType.get(i).typeList.get(j).diseaseTypeName);
                            }
                        }
                    }
                }
                // The first direction becomes the default; the entry's direction is written here
                // and again from opDirect for all entries at save time.
                opDirect.setEditText(tunnelDirectStrList.get(0));

                // Defaults are written into the bean first; setDiseaseInfo then renders the form
                // from the bean, so the bean stays the single source of truth.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.directionKey = opDirect.getEditText();
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartId = tunnelTypeNameBean.id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartName = tunnelTypeNameBean.diseasePartName;

                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = tunnelType.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = tunnelType.get(0).categoryName;

                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = tunnelName.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = tunnelName.get(0).diseaseTypeName;

                // Judgement and maintenance default to the first option of their lists; status "0"
                // matches the "待下派" shown in opStatus.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.judgeConclusionKey = tunnelJudgeStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = tunnelMaintainStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "0";
                // Measurement rows are built only when the default type has a unit; setDiseaseInfo
                // below rebuilds them from the bean with the same unit.
                if (!TextUtils.isEmpty(tunnelName.get(0).diseaseUnitKey)) {
                    diseaseUnitKey = tunnelName.get(0).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                // The tab label is the first default type's name, the same element as
                // tunnelName.get(0) at this point.
                btAddList.get(pagePosition(clickFlag)).btName = tunnelNameDefault.get(0).diseaseTypeName;
                setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
            } else {
                // Rebuilding from the passed list selects flag 0, the first stored entry.
                clickFlag = addFlag;
                submitBean = new TunnelSubmitBean();
                initDiseaseList();
            }

        } else {
            // Opened for an existing record: from_position picks which rebuilt entry is selected
            // and shown.
            from_position = bundle.getInt("from_position", 0);
            isList = bundle.getInt("is_list", 0);
            clickFlag = from_position;
            submitBean = new TunnelSubmitBean();
            initDiseaseList();
        }
        // The adapter is bound to the static btAddList itself, so changing that list and calling
        // notifyDataSetChanged is enough to refresh the tabs.
        addAdapter = new TunnelAddAdapter();
        rcAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcAdd.setAdapter(addAdapter);
        addAdapter.setNewData(btAddList);
        addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final TunnelDiseaseAddBean itemBean = (TunnelDiseaseAddBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Tapping an unselected tab marks it, loads its bean into the form and unmarks
                    // all others; tapping the selected tab only scrolls.
                    case R.id.bt://病害列表事件
                        if (itemBean.isChecked == 0) {
                            itemBean.isChecked = 1;
                            clickFlag = itemBean.flag;
                            setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);
                            setAddListChecked(0, itemBean.flag);
                        }
                        // Scrolls by the title view's height so the form for the chosen entry
                        // comes into view.
                        mScrollview.scrollTo(0, opTitle.getHeight());
                        break;
                    case R.id.iv_delete://删除病害事件
                        // Deletion happens only after the user confirms in the dialog.
                        new CustomMsgDialog(mContext).setMessage("是否要删除该病害?")
                                .setPositive("确定").setNegative("取消")
                                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Finds the tab by flag and removes the same index from
                                        // pageAddList; this relies on both lists keeping the same
                                        // order.
                                        for (int i = 0; i < btAddList.size(); i++) {
                                            if (btAddList.get(i).flag == itemBean.flag) {
                                                btAddList.remove(i);
                                                pageAddList.remove(i);
                                                break;
                                            }
                                        }
                                        // When the removed tab was the selected one, the last
                                        // remaining tab becomes selected. Example: flags [0,1,2]
                                        // with 1 selected, delete 1, then [0,2] remain and flag 2
                                        // is selected and loaded.
                                        if (itemBean.isChecked == 1) {//删除的是默认的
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
                }

            }
        });

        initImageAdd();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initOption();
    }

    /**
     * Rebuilds one tab and one page per passed bean with flags 0..n-1 and marks the tab whose flag
     * equals clickFlag. addFlag ends at n-1, so the next added entry gets flag n. The passed beans
     * are stored directly as each page's diseaseList, so later edits go into them.
     */
    public void initDiseaseList() {
        // The pile number and its kilometre/metre parts come from addBean, not from the individual
        // entries.
        opPileNo.setEditText(addBean.startPileNo);
        startZhKm = addBean.startZhKm;
        startZhM = addBean.startZhM;

        opDirect.setEditText(addBean.directionKey);
        for (int i = 0; i < diseaseList.size(); i++) {
            TunnelDiseaseAddBean bean = new TunnelDiseaseAddBean();
            addFlag = i;
            bean.flag = addFlag;
            if (i == clickFlag) {
                bean.isChecked = 1;
            } else {
                bean.isChecked = 0;
            }
            btAddList.add(bean);

            TunnelPageBean pageBean = new TunnelPageBean();
            pageBean.flag = bean.flag;
            pageAddList.add(pageBean);

            pageAddList.get(i).diseaseList = diseaseList.get(i);
        }
        setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);

    }

    /**
     * Wires every picker: a pick click opens a selection dialog over the matching list, and the
     * select callback updates the field and, for most fields, the selected entry.
     */
    public void initOption() {
        opPileNo.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // The pile dialog starts from the current kilometre and metre values; the result
                // is shown as "K" + km + "+" + m, so 12 and 300 display "K12+300".
                new CustomPileDialog(mContext)
                        .setStartZhKm(startZhKm)
                        .setStartZhM(startZhM)
                        .setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                            @Override
                            public void onSelectItem(String selectValue, String selectValue2) {
                                startZhKm = selectValue;
                                startZhM = selectValue2;
                                opPileNo.setEditText("K" + selectValue + "+" + selectValue2);
                            }
                        }).show();
            }
        });
        opDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opDirect.selectDialog(mContext, tunnelDirectStrList, "方向");
            }
        });
        // Direction only updates the visible text; it reaches the entries when the cache button
        // copies opDirect into all of them.
        opDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String value) {
                opDirect.setEditText(value);
            }
        });

        opType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opType.selectDialog(mContext, tunnelTypeStrList, "病害类型");
            }
        });
        // The position indexes tunnelType directly, so tunnelTypeStrList must list the categories
        // in the same order as tunnelType.
        opType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String value) {
                typeId = tunnelType.get(position).id;
                opType.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = typeId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = opType.getEditText();
                // Changing the category clears the type and its measurement rows, then reloads
                // tunnelName from the category whose name matches the chosen text and preselects
                // its first type.
                nameId = 0;
                opName.setEditText("");
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = null;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = "";
                linAddLayout.removeAllViews();
                tunnelName.clear();
                tunnelNameStrList.clear();

                for (int i = 0; i < tunnelType.size(); i++) {
                    if (opType.getEditText().equals(tunnelType.get(i).categoryName)) {
                        tunnelName.addAll(tunnelType.get(i).typeList);
                        for (int j = 0; j < tunnelType.get(i).typeList.size(); j++) {
                            tunnelNameStrList.add(tunnelType.get(i).typeList.get(j).diseaseTypeName);
                        }
                    }
                }

                if (tunnelName.size() > 0) {
                    nameId = tunnelName.get(0).id;
                    opName.setEditText(tunnelName.get(0).diseaseTypeName);
                }
                // When the new category has no types, nameId stays 0 and the type name stays
                // empty, and those values are stored in the entry.
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = nameId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = opName.getEditText();
                // A first type with a unit gets rows for that unit; otherwise the unit is cleared
                // and initProject("") builds a single plain "数量" row.
                if (tunnelName.size() > 0 && !TextUtils.isEmpty(tunnelName.get(0).diseaseUnitKey)) {
                    if (!TextUtils.isEmpty(tunnelName.get(0).diseaseUnitKey)) {
                        diseaseUnitKey = tunnelName.get(0).diseaseUnitKey;
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                        initProject(diseaseUnitKey, null);
                    }
                } else {
                    diseaseUnitKey = "";
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                // The tab label follows the selected type name, so the tab strip is refreshed.
                btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();
                addAdapter.notifyDataSetChanged();
            }
        });
        opName.setEllipsize();
        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {

            @Override
            public void onClick(View v) {
                // A category must be chosen first. tunnelName is rebuilt from the category text
                // just before the dialog opens, so the position later passed to onSelectItem
                // indexes the same list.
                if (opType.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请选择病害类型");
                } else {
                    tunnelName.clear();
                    tunnelNameStrList.clear();
                    for (int i = 0; i < tunnelType.size(); i++) {
                        if (opType.getEditText().equals(tunnelType.get(i).categoryName)) {
                            tunnelName.addAll(tunnelType.get(i).typeList);
                            for (int j = 0; j < tunnelType.get(i).typeList.size(); j++) {
                                tunnelNameStrList.add(tunnelType.get(i).typeList.get(j).diseaseTypeName);
                            }
                        }
                    }
                    opName.selectDialog(mContext, tunnelNameStrList, "名称");
                }
            }
        });
        opName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {

            @Override
            public void onSelectItem(int position, String value) {
                // Uses the position against tunnelName as rebuilt in the pick click above.
                nameId = tunnelName.get(position).id;
                opName.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = nameId;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = opName.getEditText();
                // A type without a unit leaves the previous unit and its measurement rows in
                // place; only a non-empty unit rebuilds them.
                if (!TextUtils.isEmpty(tunnelName.get(position).diseaseUnitKey)) {
                    diseaseUnitKey = tunnelName.get(position).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
                btAddList.get(pagePosition(clickFlag)).btName = opName.getEditText();
                addAdapter.notifyDataSetChanged();
            }
        });
        opJudge.setOnPickClickListener(new OptionLayout.OnPickClickListener() {

            @Override
            public void onClick(View v) {
                opJudge.selectDialog(mContext, tunnelJudgeStrList, "判断结论");
            }
        });
        // Judgement and maintenance store the chosen text itself as the entry's key.
        opJudge.setOnCustomSelect(new OptionLayout.CustomSelectClick() {

            @Override
            public void onSelectItem(int position, String value) {
                opJudge.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.judgeConclusionKey = opJudge.getEditText();
            }
        });
        opMaintain.setOnPickClickListener(new OptionLayout.OnPickClickListener() {

            @Override
            public void onClick(View v) {
                opMaintain.selectDialog(mContext, tunnelMaintainStrList, "养护措施");
            }
        });
        opMaintain.setOnCustomSelect(new OptionLayout.CustomSelectClick() {

            @Override
            public void onSelectItem(int position, String value) {
                opMaintain.setEditText(value);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = opMaintain.getEditText();
            }
        });
        opStatus.setOnPickClickListener(new OptionLayout.OnPickClickListener() {

            @Override
            public void onClick(View v) {
                opStatus.selectDialog(mContext, tunnelStatusStrList, "状态");
            }
        });
        // "待下派" stores status "0"; the only other choice, "应急待下派", stores "1".
        opStatus.setOnCustomSelect(new OptionLayout.CustomSelectClick() {

            @Override
            public void onSelectItem(int position, String value) {
                opStatus.setEditText(value);
                if (opStatus.getEditText().equals("待下派")) {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "0";
                } else {
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.status = "1";
                }
            }
        });
    }

    /**
     * Builds the measurement rows for a unit: area units give length, width and result; volume
     * units give length, width, height and result; length units give length and result; anything
     * else gives one quantity row. A 1 px divider follows every row, so the child count is twice
     * the row count (2, 4, 6 or 8), and setTextChanged relies on exactly these counts. A non-null
     * bean prefills each row with its stored values.
     */
    private void initProject(String name, TunnelDiseaseMidBean bean) {
        linAddLayout.removeAllViews();

        // months holds the row titles and months1 the prefill values at the same indices; months1
        // stays empty when no bean is given and is read only when a bean exists.
        String[] months;
        String[] months1 = new String[0];
        switch (name) {
            case "mm^2":
            case "cm^2":
            case "dm^2":
            case "m^2":
            case "km^2":
                // For an area unit, the last title is the unit itself, so the result row is
                // titled, for example, "m^2".
                months = new String[]{"长", "宽", name};
                if (bean != null) {
                    months1 = new String[]{TextUtils.isEmpty(bean.length) ? "" : bean.length, TextUtils.isEmpty(bean.width) ? "" : bean.width, TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities};
                }
                break;
            case "mm^3":
            case "cm^3":
            case "dm^3":
            case "m^3":
            case "km^3":
                months = new String[]{"长", "宽", "高", name};
                if (bean != null) {
                    months1 = new String[]{TextUtils.isEmpty(bean.length) ? "" : bean.length, TextUtils.isEmpty(bean.width) ? "" : bean.width,
                            TextUtils.isEmpty(bean.height) ? "" : bean.height, TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities};
                }
                break;
            case "mm":
            case "cm":
            case "dm":
            case "m":
            case "km":
                months = new String[]{"长", name};
                if (bean != null) {
                    months1 = new String[]{TextUtils.isEmpty(bean.length) ? "" : bean.length, TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities};
                }
                break;
            default:
                // "无" or an empty unit gives the plain title "数量"; any other unit is appended, so
                // a unit "t" gives "数量 (t)".
                if (name.equals("无") || name.equals("")) {
                    months = new String[]{"数量"};
                } else {
                    months = new String[]{"数量 (" + name + ")"};
                }
                if (bean != null) {
                    months1 = new String[]{TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities};
                }
                break;
        }
        for (int i = 0; i < months.length; i++) {
            // A quantity row is the only row and is typed in directly; the last row of a multi-row
            // unit is the disabled result row, filled only by setTextChanged; the remaining rows
            // are inputs.
            if (months[i].contains("数量")) {
                OptionLayout layout = new OptionLayout(mContext, 0, 1, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(months[i]);
                layout.setEditHintText("请输入");
                if (bean != null) {
                    layout.setEditText(months1[i]);

                }
                linAddLayout.addView(layout);
            } else if (i == months.length - 1) {
                OptionLayout layout = new OptionLayout(mContext, 1, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(months[i]);
                layout.setSetUnable(true);
                layout.setEditHintText("计算中..");
                // The tag holds the row's index among the titles.
                layout.setTag(i);
                if (bean != null) {
                    layout.setEditText(months1[i]);
                }
                linAddLayout.addView(layout);
            } else {
                OptionLayout layout = new OptionLayout(mContext, 0, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                layout.setTitleText(months[i]);
                layout.setEditHintText("请输入");
                layout.setTag(i);
                if (bean != null) {
                    layout.setEditText(months1[i]);

                }
                linAddLayout.addView(layout);
            }

            // Divider after every row; these dividers are why rows sit at even child indices 0, 2,
            // 4.
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            linAddLayout.addView(view);
            // The watchers are attached inside the loop, so after the last row child 0 and, once
            // they exist, children 2 and 4 each post a recompute to handler one second after an
            // edit.
            if (months.length > 1) {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {

                    @Override
                    public void afterTextChanged(String text) {
                        Message msg = Message.obtain();
                        msg.what = R.id.get_home_menu;
                        msg.obj = text;
                        handler.sendMessageDelayed(msg, 1000L);
                    }
                });
                // More than four children means at least three rows, so child 2 (the width row)
                // exists.
                if (linAddLayout.getChildCount() > 4) {
                    ((OptionLayout) linAddLayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {

                        @Override
                        public void afterTextChanged(String text) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = text;
                            handler.sendMessageDelayed(msg, 1000L);
                        }
                    });
                }
                // Six or more children means child 4 exists: the height row for volume units, the
                // result row for area units.
                if (linAddLayout.getChildCount() >= 6) {
                    ((OptionLayout) linAddLayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {

                        @Override
                        public void afterTextChanged(String text) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = text;
                            handler.sendMessageDelayed(msg, 1000L);
                        }
                    });
                }

            } else {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {

                    // For a single quantity row there is nothing to compute, so the typed text is
                    // stored at once as both length and quantities.
                    @Override
                    public void afterTextChanged(String text) {
                        OptionLayout layout = (OptionLayout) linAddLayout.getChildAt(0);
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.length = layout.getEditText();
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.quantities = layout.getEditText();
                    }
                });

            }
        }
    }

    /**
     * Recomputes the result row from the other rows, then copies every row back into the selected
     * entry. The text argument only decides between recomputing and clearing the result.
     */
    private void setTextChanged(String text) {
        if (linAddLayout.getChildCount() == 0) {
            return;
        } else if (linAddLayout.getChildCount() > 0) {
            // The result row is the second-to-last child, the last one before its divider.
            OptionLayout layout = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);
            if (!TextUtils.isEmpty(text)) {
                // Four children is a length unit: the result copies the length.
                if (linAddLayout.getChildCount() == 4) {
                    OptionLayout layoutLength = (OptionLayout) linAddLayout.getChildAt(0);
                    text = layoutLength.getEditText();
                } else if (linAddLayout.getChildCount() == 6) {
                    OptionLayout layoutLength = (OptionLayout) linAddLayout.getChildAt(0);
                    OptionLayout layoutWidth = (OptionLayout) linAddLayout.getChildAt(2);
                    if (!TextUtils.isEmpty(layoutLength.getEditText()) && !TextUtils.isEmpty(layoutWidth.getEditText())) {
                        text = String.valueOf(Float.parseFloat(layoutLength.getEditText()) * Float.parseFloat(layoutWidth.getEditText()));
                    } else {
                        text = "";
                    }
                } else if (linAddLayout.getChildCount() == 8) {
                    OptionLayout layoutLength = (OptionLayout) linAddLayout.getChildAt(0);
                    OptionLayout layoutWidth = (OptionLayout) linAddLayout.getChildAt(2);
                    OptionLayout layoutHeight = (OptionLayout) linAddLayout.getChildAt(4);
                    if (!TextUtils.isEmpty(layoutLength.getEditText()) && !TextUtils.isEmpty(layoutWidth.getEditText())
                            && !TextUtils.isEmpty(layoutHeight.getEditText())) {
                        text = String.valueOf(Float.parseFloat(layoutLength.getEditText()) * Float.parseFloat(layoutWidth.getEditText()) * Float.parseFloat(layoutHeight.getEditText()));
                    } else {
                        text = "";
                    }
                } else {
                    text = "";
                }

                // Non-empty results are passed through getStrTotalPrice on both branches. "3.0"
                // has no more than two digits after the point (".0" is two characters) and takes
                // the first branch; "3.125" takes the second.
                if (!text.contains(".") || (text.contains(".") && text.substring(text.indexOf(".")).length() <= 3)) {
                    if (!TextUtils.isEmpty(text)) {
                        layout.setEditText(getStrTotalPrice(Double.parseDouble(text)));
                    } else {
                        layout.setEditText(text);
                    }
                } else {
                    text = getStrTotalPrice(Double.parseDouble(text));
                    layout.setEditText(text);
                }
            } else {
                // An empty edit clears the result row.
                layout.setEditText("");
            }
        }

        // Copies each row into the entry by title prefix. The result row's title is the unit
        // itself, which is why it is matched by diseaseUnitKey, while a single quantity row
        // matches "数量".
        if (linAddLayout.getChildCount() > 0) {
            for (int i = 0; i < linAddLayout.getChildCount(); i++) {
                if (linAddLayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout layout1 = (OptionLayout) linAddLayout.getChildAt(i);
                    if (layout1.getTitleText().startsWith("长")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.length = layout1.getEditText();
                    } else if (layout1.getTitleText().startsWith("宽")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.width = layout1.getEditText();
                    } else if (layout1.getTitleText().startsWith("高")) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.height = layout1.getEditText();
                    } else if (layout1.getTitleText().startsWith("数量") || layout1.getTitleText().startsWith(diseaseUnitKey)) {
                        pageAddList.get(pagePosition(clickFlag)).diseaseList.quantities = layout1.getEditText();
                    }
                }
            }
        }

    }

    /**
     * Loads an entry into the form: pickers, text fields, measurement rows, status, voice state
     * and photos. Setting the two text fields fires their watchers, which write into the entry at
     * clickFlag, so callers set clickFlag to this bean's flag before calling.
     */
    public void setDiseaseInfo(TunnelDiseaseMidBean bean) {
        // Null ids become 0 for the working fields.
        typeId = bean.diseaseCategoryId == null ? 0 : bean.diseaseCategoryId;
        nameId = bean.diseaseTypeId == null ? 0 : bean.diseaseTypeId;
        opPart.setEditText(TextUtils.isEmpty(bean.diseasePartName) ? "" : bean.diseasePartName);
        opType.setEditText(TextUtils.isEmpty(bean.diseaseCategoryName) ? "" : bean.diseaseCategoryName);
        opName.setEditText(TextUtils.isEmpty(bean.diseaseTypeName) ? "" : bean.diseaseTypeName);
        opJudge.setEditText(TextUtils.isEmpty(bean.judgeConclusionKey) ? "" : bean.judgeConclusionKey);
        opMaintain.setEditText(TextUtils.isEmpty(bean.maintenanceMeasuresKey) ? "" : bean.maintenanceMeasuresKey);
        // The rows are cleared first and rebuilt only when the entry has a unit, so an entry
        // without a unit shows no measurement rows.
        linAddLayout.removeAllViews();
        quantities = TextUtils.isEmpty(bean.quantities) ? "" : bean.quantities;
        etYjPro.setText(TextUtils.isEmpty(bean.quantitiesDetail) ? "" : bean.quantitiesDetail);
        tvVoiceRemark.setText(TextUtils.isEmpty(bean.remark) ? "" : bean.remark);
        if (!TextUtils.isEmpty(bean.diseaseUnitKey)) {
            diseaseUnitKey = bean.diseaseUnitKey;
            initProject(bean.diseaseUnitKey, bean);
        }
        // An empty status leaves opStatus showing whatever the previous entry had; "0" shows "待下派"
        // and anything else "应急待下派".
        if (!TextUtils.isEmpty(bean.status)) {
            if (bean.status.equals("0")) {
                opStatus.setEditText("待下派");
            } else {
                opStatus.setEditText("应急待下派");
            }

        }
        // A stored voice puts the audio control into replay state and loads the inherited playback
        // fields; an empty voiceTime counts as 0 ms.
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

        // The photo lists are rebuilt from the entry's comma-joined strings; "a.jpg,b.jpg" gives
        // two items, and a string without a comma gives one.
        uploadImgList.clear();
        if (!TextUtils.isEmpty(bean.bhBasePicUrl)) {
            String urls = bean.bhBasePicUrl;
            if (urls.indexOf(",") != -1) {
                String[] urlArray = urls.split(",");
                for (int i = 0; i < urlArray.length; i++) {
                    ImageBean itemBean = new ImageBean(urlArray[i], false);
                    uploadImgList.add(itemBean);
                }
            } else {
                ImageBean imgBean = new ImageBean(urls, false);
                uploadImgList.add(imgBean);
            }
        }

        uploadImgShowList.clear();
        if (!TextUtils.isEmpty(bean.bhShowPicUrl)) {
            String urls = bean.bhShowPicUrl;
            if (urls.indexOf(",") != -1) {
                String[] urlArray = urls.split(",");
                for (int i = 0; i < urlArray.length; i++) {
                    ImageBean itemBean = new ImageBean(urlArray[i], false);
                    uploadImgShowList.add(itemBean);
                }
            } else {
                ImageBean imgBean = new ImageBean(urls, false);
                uploadImgShowList.add(imgBean);
            }
        }

        // The grid is refreshed from the display list only; the upload list is kept for
        // reSetPhoto.
        addLayout.addPictureDataSetChanged(uploadImgShowList);


    }

    /**
     * Shared watcher instances, attached to the two text fields in init.
     */
    TextWatcher qualityListener = new QualityListener();
    TextWatcher voiceListener = new VoiceListener();

    private class QualityListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Text with an emoji is wiped and a toast is shown; the wipe fires this watcher again
            // with empty text, which stores "" as quantitiesDetail.
            if (EmotionUtils.containsEmotion(arg0.toString())) {
                etYjPro.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.quantitiesDetail = arg0.toString();
            }
        }
    }

    private class VoiceListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Same rule as QualityListener, but the text is stored as the selected entry's remark.
            if (EmotionUtils.containsEmotion(arg0.toString())) {
                tvVoiceRemark.setText("");
                AppUtil.toast(JxyhApplication.getContext(), "输入框中不能带有表情");
            } else {
                pageAddList.get(pagePosition(clickFlag)).diseaseList.remark = arg0.toString();
            }
        }
    }

    /**
     * Sets isChecked on every tab except the one with the given flag; callers pass 0 so that only
     * the chosen tab stays marked.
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
     * Handles the screen's click targets by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_network_tip:
                rlNetWorkTip.setVisibility(View.GONE);
                break;
            // Adds an entry with the next flag, selects it and fills it with the same defaults as
            // the first entry: the part from the caller, the first category and type, and the
            // first judgement and maintenance options.
            case R.id.bt_add://病害添加事件
                addFlag++;
                TunnelDiseaseAddBean bean = new TunnelDiseaseAddBean();
                bean.flag = addFlag;
                bean.btName = tunnelNameDefault.get(0).diseaseTypeName;
                bean.isChecked = 1;
                clickFlag = addFlag;
                btAddList.add(bean);

                TunnelPageBean pageBean = new TunnelPageBean();
                pageBean.flag = bean.flag;
                pageAddList.add(pageBean);

                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartId = tunnelTypeNameBean.id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseasePartName = tunnelTypeNameBean.diseasePartName;

                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryId = tunnelType.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseCategoryName = tunnelType.get(0).categoryName;

                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeId = tunnelNameDefault.get(0).id;
                pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseTypeName = tunnelNameDefault.get(0).diseaseTypeName;
                // A default type without a unit leaves the entry's unit unset, so setDiseaseInfo
                // builds no measurement rows for it.
                if (!TextUtils.isEmpty(tunnelNameDefault.get(0).diseaseUnitKey)) {
                    diseaseUnitKey = tunnelNameDefault.get(0).diseaseUnitKey;
                    pageAddList.get(pagePosition(clickFlag)).diseaseList.diseaseUnitKey = diseaseUnitKey;
                }
                pageAddList.get(pagePosition(clickFlag)).diseaseList.judgeConclusionKey = tunnelJudgeStrList.get(0);
                pageAddList.get(pagePosition(clickFlag)).diseaseList.maintenanceMeasuresKey = tunnelMaintainStrList.get(0);

                // addFlag equals clickFlag here, so this writes to the same new entry.
                pageAddList.get(pagePosition(addFlag)).diseaseList.status = "0";
                setDiseaseInfo(pageAddList.get(pagePosition(clickFlag)).diseaseList);

                // Unmarks every other tab, then scrolls the strip to the new last tab.
                setAddListChecked(0, clickFlag);
                addAdapter.notifyDataSetChanged();
                rcAdd.scrollToPosition(btAddList.size() - 1);

                break;
            // Builds a fresh record each time, so repeated presses after a failed check do not
            // stack entries. Entries are checked in list order and the first missing field stops
            // the save with a message: part, category, type name, then quantities.
            case R.id.tv_tunnel_cache:
                submitBean.patrolRecordId = patrolRecordId;
                submitBean.type = "4";
                submitBean.rcdList = new TunnelRcdBean();
                submitBean.rcdList.startPileNo = opPileNo.getEditText();
                submitBean.rcdList.directionKey = opDirect.getEditText();
                submitBean.rcdList.startZhKm = startZhKm;
                submitBean.rcdList.startZhM = startZhM;
                submitBean.rcdList.patrolRecordId = patrolRecordId;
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
                    // quantities is filled only from a measurement row, so an entry whose result
                    // row is empty cannot be saved.
                    if (TextUtils.isEmpty(pageAddList.get(i).diseaseList.quantities)) {
                        showDialogMsg("预计工程量不能为空", "2", false);
                        return;
                    }
                }
                // The pile number, direction, km/m parts and record id are shared, and are copied
                // into every entry just before it is added to the record.
                for (int i = 0; i < pageAddList.size(); i++) {
                    pageAddList.get(i).diseaseList.patrolRecordId = patrolRecordId;
                    pageAddList.get(i).diseaseList.startPileNo = opPileNo.getEditText();
                    pageAddList.get(i).diseaseList.directionKey = opDirect.getEditText();
                    pageAddList.get(i).diseaseList.startZhKm = startZhKm;
                    pageAddList.get(i).diseaseList.startZhM = startZhM;
                    submitBean.rcdList.diseaseMidList.add(pageAddList.get(i).diseaseList);
                }

                Log.i("devlog", new Gson().toJson(submitBean, TunnelSubmitBean.class));
                Bundle bundle = new Bundle();
                bundle.putSerializable("patrol_data", submitBean);
                // The record travels as the serialized "patrol_data" bundle entry in a MsgEvent of
                // type 26, and the screen closes right after posting.
                EventBus.getDefault().post(new MsgEvent(26, bundle));
                finish();

                break;
            // Only in replay state ("重新录入"): resets the control to recording state and clears the
            // remark and the selected entry's voice and voice time. Clearing the remark also
            // stores "" through VoiceListener.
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
            // Stops playback only when the shared player is playing, then shows the play icon and
            // cancels the inherited timer.
            case R.id.image_auto_icon:
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                }
                break;

        }
    }

    /**
     * Runs on the main thread. A type 40 event carries the recorded voice, stored on the selected
     * entry together with the current inherited voiceDuration as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.getMsgType() == 40) {
            pageAddList.get(pagePosition(clickFlag)).diseaseList.voice = event.getMsgValue();
            pageAddList.get(pagePosition(clickFlag)).diseaseList.voiceTime = voiceDuration + "";
        }
    }


    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;

    /**
     * Wires the picture grid: tapping opens a preview over the display URLs starting at the tapped
     * image, adding is capped at six images, and deleting removes the same position from both
     * lists.
     */
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                List<String> imglist = new ArrayList<>();
                for (int i = 0; i < uploadImgShowList.size(); i++) {
                    imglist.add(uploadImgShowList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, imglist, position);
            }

            @Override
            public void onClickAddPicture() {
                // The cap counts the display list; gallery selection passes 6 minus the upload
                // list size, so with 4 images already present it passes 2.
                if (uploadImgShowList.size() < 6) {
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // selectPhotoWay records which path was taken; takeSuccess saves a
                            // gallery copy only for "1", the camera.
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void recordVideo() {

                        }

                        @Override
                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            photoHelper.onClick(getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                        }
                    });
                } else {
                    AppUtil.toast(mContext, "最多上传6张图片");
                }
            }

            @Override
            public void onDeletePicture(int position) {
                // Removes the position from both lists, then reSetPhoto rewrites the selected
                // entry's two URL strings.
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
            File file = new File(images.get(i).getOriginalPath());
            File fileCompress = new File(images.get(i).getCompressPath());
            ImageBean showImgBean;
            ImageBean uploadImgBean;
            if (file.length() < fileCompress.length()) {
                showImgBean = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
                uploadImgBean = new ImageBean(images.get(i).getOriginalPath(), false);
            } else {
                showImgBean = new ImageBean("file://" + images.get(i).getCompressPath(), false);
                uploadImgBean = new ImageBean(images.get(i).getCompressPath(), false);
            }
            uploadImgShowList.add(showImgBean);
            uploadImgList.add(uploadImgBean);
            reSetPhoto();
        }
        // After a camera shot, the last upload path is decoded and a copy is written to the public
        // gallery folder.
        if (selectPhotoWay.equals("1")) {
            Bitmap bb = getLoacalBitmap(uploadImgList.get(uploadImgList.size() - 1).getImgUrl());
            saveImageToGallery(bb);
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
     * Decodes the file at the given path into a bitmap and returns null when the file cannot be
     * opened; the stream is closed once decoding is done.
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
     * "jxyh" folder on external storage, then broadcasts a media scan for it. A write error shows
     * a toast, and the scan broadcast is sent either way.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "jxyh");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond names keep two saves from sharing a file unless they happen in the same
        // millisecond.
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
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }


    /**
     * Joins each photo list into a comma string on the selected entry, the reverse of the split in
     * setDiseaseInfo: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and an empty list gives "".
     */
    public void reSetPhoto() {
        String photo = "";
        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(photo)) {
                    photo = uploadImgList.get(i).getImgUrl();
                } else {
                    photo = photo + "," + uploadImgList.get(i).getImgUrl();
                }
            }
        }
        pageAddList.get(pagePosition(clickFlag)).diseaseList.bhBasePicUrl = photo;
        photo = "";
        if (uploadImgShowList.size() > 0) {
            for (int i = 0; i < uploadImgShowList.size(); i++) {
                if (TextUtils.isEmpty(photo)) {
                    photo = uploadImgShowList.get(i).getImgUrl();
                } else {
                    photo = photo + "," + uploadImgShowList.get(i).getImgUrl();
                }
            }
        }
        pageAddList.get(pagePosition(clickFlag)).diseaseList.bhShowPicUrl = photo;
    }

    /**
     * Linear search of pageAddList by flag: with flags [0,2,5], flag 5 gives index 2. A flag that
     * is not found gives 0, the first entry.
     */
    public int pagePosition(int flag) {
        int pos = 0;
        for (int i = 0; i < pageAddList.size(); i++) {
            if (flag == pageAddList.get(i).flag) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    protected void afterReLoginAction(List<Integer> actionTypeList) {

    }

    /**
     * The toolbar back arrow asks for confirmation, and the screen closes only on the positive
     * button.
     */
    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext)
                .setTitle("发现病害")
                .setShowToolbar(true)
                .setShowBackEnable(true)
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
                }).build();
    }

    /**
     * The hardware back key shows the same confirmation and returns true, so the default back
     * handling never runs; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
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
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * btAddList is static and init only appends to it, so it must be emptied here or the next
     * launch would show stale tabs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        btAddList.clear();
        Constants.BASIC_AUDIO_INFO = "";
    }

}
