/*
 * Shows and edits one bridge-disease record for a patrol, then hands the edited record back over
 * EventBus. initList fills the option lists and, when opened from the disease list, the form
 * fields from a BridgeDiseaseMidBean taken from the intent extras. initOption wires each picker to
 * its dialog. initProject builds the measurement rows for the chosen unit, and edits to those rows
 * reach setTextChanged through the delayed messages of handler. save checks the form, writes every
 * field back into that same bean, posts it as MsgEvent 24 and closes. Photos live in two
 * index-aligned lists: upload paths and display URIs.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.model.PlanDetailInfo;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeTypeNameBean;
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

import butterknife.Bind;

/**
 * Voice recording, playback and the fields onlinVoice, voiceDuration and selectPhotoWay are
 * inherited from BasicAudioActivity or its parents. This class feeds the recording into the
 * disease bean through onEvent.
 */
public class BridgeDisUpdateActivity extends BasicAudioActivity {

    @Bind(R.id.opPileNo)
    OptionLayout opPileNo;
    @Bind(R.id.opDirect)
    OptionLayout opDirect;
    @Bind(R.id.opPart)
    OptionLayout opPart;
    @Bind(R.id.opType)
    OptionLayout opType;
    @Bind(R.id.opName)
    OptionLayout opName;
    @Bind(R.id.opStruct)
    OptionLayout opStruct;
    @Bind(R.id.opCollect)
    OptionLayout opCollect;
    @Bind(R.id.opDefectType)
    OptionLayout opDefectType;
    @Bind(R.id.opMaintain)
    OptionLayout opMaintain;
    @Bind(R.id.opStatus)
    OptionLayout opStatus;
    @Bind(R.id.lin_addlayout)
    LinearLayout linAddlayout;
    @Bind(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;
    @Bind(R.id.lin_network_tip)
    RelativeLayout rlNetWorkTip;
    @Bind(R.id.image_auto_icon)
    ImageView mIvAudio;
    @Bind(R.id.lin_auto)
    LinearLayout mRootView;
    @Bind(R.id.audio_text)
    TextView tvAudioText;
    @Bind(R.id.add_layout)
    FormActionAddLayout addLayout;
    @Bind(R.id.view_tips)
    TextView tvTitleTip;
    @Bind(R.id.scrollview)
    NestedScrollView mScrollview;
    @Bind(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    /**
     * Only read in onClick, to fall back to a plan voice when the disease has none; nothing in
     * this class fills it.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    /**
     * Raw file paths or server URLs that save joins into bhBasePicUrl; picture previews also read
     * from this list.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    private List<ImageBean> uploadImgShowList = new ArrayList<>();
    private ApiRequest apiRequest;
    /**
     * Replaced by the "bridge_type" extra; its order must match bridgeTypeStrList, since the type
     * picker's selected index is used to look up the id here.
     */
    private List<BridgeTypeCategoryBean> bridgeType = new ArrayList<>();
    /**
     * Rebuilt each time the name picker opens, so the index returned by the name dialog lines up
     * with bridgeNameStrList.
     */
    private List<BridgeTypeBean> bridgeName = new ArrayList<>();
    private List<String> bridgeDirectStrList = new ArrayList<>();
    private List<String> bridgeStructStrList = new ArrayList<>();
    private List<String> bridgeStatusStrList = new ArrayList<>();
    private List<String> bridgeDefectStrList = new ArrayList<>();
    private List<String> bridgeMaintainStrList = new ArrayList<>();
    private List<String> bridgeTypeStrList = new ArrayList<>();
    private List<String> bridgeNameStrList = new ArrayList<>();
    private BridgeTypeNameBean bridgeTypeNameBean;
    private String from_page = "";
    private BridgeDiseaseMidBean diseaseBean;
    /**
     * Category and disease-type ids written to the bean on save; nameId drops back to 0 whenever a
     * new type is picked.
     */
    private Integer typeId, nameId;
    /**
     * Pile-number parts, shown as "K" + km + "+" + m; km "12" and m "300" display as "K12+300".
     */
    private String startZhKm = "", startZhM = "";
    /**
     * Filled from the measurement rows by title during save; they are fields, so a value survives
     * from one save attempt to the next.
     */
    private String length = "", width = "", height = "", quantities = "";
    /**
     * Unit of the chosen disease name; it picks the row layout in initProject, and save uses it to
     * match the result row's title.
     */
    private String diseaseUnitKey = "";
    /**
     * Comes from the "patrol_record_id" extra and is copied into the bean on save.
     */
    private int patrolRecordId;

    @Override
    protected void initToolbar() {
        // The toolbar back arrow asks for confirmation first; "继续返回" finishes without saving, and
        // "取消" just closes the dialog.
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("桥梁检查")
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
                                        BridgeDisUpdateActivity.this.finish();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                })
                                .show();
                    }
                })
                .build();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bridge_disease;
    }

    /**
     * Order matters here. apiRequest must exist before the collector field reads the user name,
     * and the photo and audio widgets are set up before initList may push saved pictures and voice
     * into them.
     */
    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        // Shared static flag that onDestroy resets to "".
        Constants.BASIC_AUDIO_INFO = "1";
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        opCollect.setEditText(apiRequest.getUser().getUserName());
        // Only these two statuses exist; save maps the exact text "待下派" to "0" and anything else
        // to "1".
        bridgeStatusStrList.add("待下派");
        bridgeStatusStrList.add("应急待下派");
        opStatus.setEditText("待下派");
        tvTitleTip.setText("请检查洞口、桥面等项目");
        etYjPro.setInterceptEvent(true);
        etYjPro.addListener(etYjPro);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        tvVoiceRemark.setHint("无网环境下需要手动输入录音文字说明");
        opDefectType.setHideImportant(true);
        opMaintain.setHideImportant(true);
        opDefectType.setTitleText("缺损类型");
        opDefectType.setEditHintText("请选择");
        opMaintain.setTitleText("保养措施意见");
        opMaintain.setEditHintText("请选择");
        initImageAdd();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initList();
        initOption();
    }

    /**
     * Replaces the empty option lists with the serialized lists from the extras. Only when
     * from_page is "BridgeIngActivityAdapter" does it load the saved disease and prefill the form;
     * any other caller leaves diseaseBean unset.
     */
    public void initList() {
        Bundle bundle = getIntent().getExtras();
        patrolRecordId = bundle.getInt("patrol_record_id");
        bridgeTypeNameBean = (BridgeTypeNameBean) bundle.getSerializable("bridge_bean");
        bridgeType = (List<BridgeTypeCategoryBean>) bundle.getSerializable("bridge_type");
        bridgeDirectStrList = (List<String>) bundle.getSerializable("bridge_direct_str");
        bridgeStructStrList = (List<String>) bundle.getSerializable("bridge_struct_str");
        bridgeDefectStrList = (List<String>) bundle.getSerializable("bridge_defect_str");
        bridgeMaintainStrList = (List<String>) bundle.getSerializable("bridge_maintain_str");
        bridgeTypeStrList = (List<String>) bundle.getSerializable("bridge_type_str");
        from_page = bundle.getString("from_page");
        if (from_page.equals("BridgeIngActivityAdapter")) {
            diseaseBean = (BridgeDiseaseMidBean) bundle.getSerializable("bridge_disease");
            opPart.setEditText(diseaseBean.diseasePartName);
            // The displayed pile text is rebuilt from startZhKm and startZhM, but only when
            // startPileNo is non-empty, so the km and m fields stay "" otherwise.
            if (!TextUtils.isEmpty(diseaseBean.startPileNo)) {
                opPileNo.setEditText("K" + diseaseBean.startZhKm + "+" + diseaseBean.startZhM);
                startZhKm = diseaseBean.startZhKm;
                startZhM = diseaseBean.startZhM;
            }
            if (!TextUtils.isEmpty(diseaseBean.directionKey))
                opDirect.setEditText(diseaseBean.directionKey);
            opPart.setEditText(diseaseBean.diseasePartName);
            if (!TextUtils.isEmpty(diseaseBean.diseaseCategoryName)) {
                typeId = diseaseBean.diseaseCategoryId;
                opType.setEditText(diseaseBean.diseaseCategoryName);
            }
            if (!TextUtils.isEmpty(diseaseBean.diseaseTypeName)) {
                nameId = diseaseBean.diseaseTypeId;
                opName.setEditText(diseaseBean.diseaseTypeName);
            }
            if (!TextUtils.isEmpty(diseaseBean.structureKey)) {
                opStruct.setEditText(diseaseBean.structureKey);
            }
            // Reverse of the mapping in save: "0" shows "待下派" and any other non-empty status shows
            // "应急待下派".
            if (!TextUtils.isEmpty(diseaseBean.status)) {
                if (diseaseBean.status.equals("0"))
                    opStatus.setEditText("待下派");
                else opStatus.setEditText("应急待下派");
            }
            if (!TextUtils.isEmpty(diseaseBean.defectTypeKey)) {
                opDefectType.setEditText(diseaseBean.defectTypeKey);
            }
            if (!TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey)) {
                opMaintain.setEditText(diseaseBean.maintenanceMeasuresKey);
            }
            if (!TextUtils.isEmpty(diseaseBean.quantitiesDetail))
                etYjPro.setText(diseaseBean.quantitiesDetail);
            // Passing the bean lets initProject prefill the measurement rows with the stored
            // length, width, height and quantities.
            if (!TextUtils.isEmpty(diseaseBean.diseaseUnitKey)) {//计算单位
                diseaseUnitKey = diseaseBean.diseaseUnitKey;
                initProject(diseaseBean.diseaseUnitKey, diseaseBean);
            }
            // An existing recording switches the audio widget into replay mode, and "重新录入" later
            // lets onClick clear it.
            if (!TextUtils.isEmpty(diseaseBean.voice)) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvVoiceRemark.setText(diseaseBean.remark);
                tvAudioText.setText("重新录入");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                onlinVoice = diseaseBean.voice;
            }
            // Stored as text; onEvent writes voiceDuration back into voiceTime as a string after a
            // new recording.
            if (!TextUtils.isEmpty(diseaseBean.voiceTime)) {
                voiceDuration = Long.parseLong(diseaseBean.voiceTime);
            }
            // Comma-separated URLs become one ImageBean each, so "a.jpg,b.jpg" yields two entries;
            // a string without a comma becomes a single entry.
            if (!TextUtils.isEmpty(diseaseBean.bhBasePicUrl)) {//原图
                String bhBasePicUrl = diseaseBean.bhBasePicUrl;
                uploadImgList.clear();
                ImageBean img;
                if (bhBasePicUrl.indexOf(",") != -1) {
                    String[] str = bhBasePicUrl.split(",");
                    for (int i = 0; i < str.length; i++) {
                        img = new ImageBean(str[i], false);
                        uploadImgList.add(img);
                    }
                } else {
                    img = new ImageBean(bhBasePicUrl, false);
                    uploadImgList.add(img);
                }
            }
            // Same split for the display URLs; only this list is handed to addLayout, so the grid
            // shows display images while uploads use uploadImgList.
            if (!TextUtils.isEmpty(diseaseBean.bhShowPicUrl)) {//展示图
                String bhBasePicUrl = diseaseBean.bhShowPicUrl;
                uploadImgShowList.clear();
                if (bhBasePicUrl.indexOf(",") != -1) {
                    String[] str = bhBasePicUrl.split(",");
                    for (int i = 0; i < str.length; i++) {
                        ImageBean img = new ImageBean(str[i], false);
                        uploadImgShowList.add(img);
                    }
                } else {
                    ImageBean img = new ImageBean(bhBasePicUrl, false);
                    uploadImgShowList.add(img);
                }
                addLayout.addPictureDataSetChanged(uploadImgShowList);
            }
        }
    }

    /**
     * Each picker gets two callbacks. A pick listener opens a selection dialog over one string
     * list, and a select callback receives the chosen index and text.
     */
    public void initOption() {
        opPileNo.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current km and m, and a commit overwrites both parts and
                // the shown "K…+…" text.
                new CustomPileDialog(mContext).setStartZhKm(startZhKm)
                        .setStartZhM(startZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String strKm, String strM) {
                        startZhKm = strKm;
                        startZhM = strM;
                        opPileNo.setEditText("K" + strKm + "+" + strM);
                    }
                }).show();
            }
        });
        opDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opDirect.selectDialog(mContext, bridgeDirectStrList, "方向");
            }
        });
        opDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                opDirect.setEditText(name);
            }
        });
        opType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opType.selectDialog(mContext, bridgeTypeStrList, "病害类型");
            }
        });
        opType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                // selectComIndex indexes bridgeTypeStrList in the dialog but is used against
                // bridgeType, which is why the two lists must share their order.
                typeId = bridgeType.get(selectComIndex).id;
                opType.setEditText(name);
                // A new type makes the old name and its unit rows invalid. Pending recalculation
                // messages are removed so none runs against rows that are about to be deleted.
                nameId = 0;
                opName.setEditText("");
                handler.removeMessages(R.id.get_home_menu);
                linAddlayout.removeAllViews();
            }
        });
        opName.setEllipsize();
        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // A name can only be chosen after a type, because the names come from the typeList
                // of the category whose categoryName matches the type text.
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
            public void onSelectItem(int selectComIndex, String name) {
                // When the chosen name has a unit, the rows are rebuilt empty (null bean). If the
                // unit is empty, the earlier rows and diseaseUnitKey stay as they were.
                nameId = bridgeName.get(selectComIndex).id;
                opName.setEditText(name);
                if (!TextUtils.isEmpty(bridgeName.get(selectComIndex).diseaseUnitKey)) {//计算单位
                    diseaseUnitKey = bridgeName.get(selectComIndex).diseaseUnitKey;
                    initProject(diseaseUnitKey, null);
                }
            }
        });
        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opStruct.selectDialog(mContext, bridgeStructStrList, "结构");
            }
        });
        opStruct.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                opStruct.setEditText(name);
            }
        });
        opStatus.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opStatus.selectDialog(mContext, bridgeStatusStrList, "状态");
            }
        });
        opStatus.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                opStatus.setEditText(name);
            }
        });

        opDefectType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opDefectType.selectDialog(mContext, bridgeDefectStrList, "缺损类型");
            }
        });
        opDefectType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                opDefectType.setEditText(name);
            }
        });
        opMaintain.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                opMaintain.selectDialog(mContext, bridgeMaintainStrList, "保养措施意见");
            }
        });
        opMaintain.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int selectComIndex, String name) {
                opMaintain.setEditText(name);
            }
        });
    }


    /**
     * Builds one row per entry in text, each followed by a 1-pixel divider, so the child count is
     * twice the row count. A length unit gives 长 and the unit (4 children), an area unit 长, 宽 and
     * the unit (6), and a volume unit 长, 宽, 高 and the unit (8). Any other unit gives a single
     * quantity row (2). setTextChanged and save depend on these positions.
     */
    private void initProject(String str, BridgeDiseaseMidBean diseaseBean) {
        linAddlayout.removeAllViews();
        String[] text = new String[]{};
        String[] value = new String[]{};
        switch (str) {
            case "cm":
            case "dm":
            case "m":
            case "km":
            case "mm":
                // The last title is the unit itself, such as "m"; save recognises that row because
                // its title starts with diseaseUnitKey.
                text = new String[]{"长", str};
                if (diseaseBean != null) {
                    value = new String[]{TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length,
                            TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities};
                }
                break;
            case "cm^2":
            case "dm^2":
            case "m^2":
            case "km^2":
            case "mm^2":
                text = new String[]{"长", "宽", str};
                if (diseaseBean != null) {
                    value = new String[]{TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length,
                            TextUtils.isEmpty(diseaseBean.width) ? "" : diseaseBean.width,
                            TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities};
                }
                break;
            case "cm^3":
            case "dm^3":
            case "m^3":
            case "km^3":
            case "mm^3":
                text = new String[]{"长", "宽", "高", str};
                if (diseaseBean != null) {
                    value = new String[]{TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length,
                            TextUtils.isEmpty(diseaseBean.width) ? "" : diseaseBean.width,
                            TextUtils.isEmpty(diseaseBean.height) ? "" : diseaseBean.height,
                            TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities};
                }
                break;
            default:
                // "无" or an empty unit gives a bare "数量" title; otherwise the unit is appended, so
                // "个" becomes "数量 (个)".
                if (str.equals("无") || str.equals("")) {
                    text = new String[]{"数量"};
                } else text = new String[]{"数量 (" + str + ")"};
                // value is filled only when a bean is given, and its entries line up one-to-one
                // with text, so value[i] is the stored value for row i.
                if (diseaseBean != null) {
                    value = new String[]{TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities};
                }
                break;
        }

        for (int i = 0; i < text.length; i++) {
            // Only the default case produces titles containing "数量", so this branch builds the
            // single editable quantity row.
            if (text[i].contains("数量")) {
                OptionLayout opDetail = new OptionLayout(mContext, 0, 1, 0, false, true, true, 14,
                        mContext.getResources().getColor(R.color.color_4A4A4A));
                opDetail.setTitleText(text[i]);
                opDetail.setEditHintText("请输入");
                if (diseaseBean != null)
                    opDetail.setEditText(value[i]);
                linAddlayout.addView(opDetail);
            } else if (i == text.length - 1) {
                OptionLayout opDetail = new OptionLayout(mContext, 1, 2, 2, 0, false, true, true, 14,
                        mContext.getResources().getColor(R.color.color_4A4A4A));
                opDetail.setTitleText(text[i]);
                opDetail.setSetUnable(true);
                opDetail.setEditHintText("计算中..");
                opDetail.setTag(i);
                if (diseaseBean != null)
                    opDetail.setEditText(value[i]);
                linAddlayout.addView(opDetail);
            } else {
                OptionLayout opDetail = new OptionLayout(mContext, 0, 2, 2, 0, false, true, true, 14,
                        mContext.getResources().getColor(R.color.color_4A4A4A));
                opDetail.setTitleText(text[i]);
                opDetail.setEditHintText("请输入");
                opDetail.setTag(i);
                if (diseaseBean != null)
                    opDetail.setEditText(value[i]);
                linAddlayout.addView(opDetail);
            }
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            linAddlayout.addView(view);
            // This runs on every pass of the loop, so watchers are attached as rows appear: child
            // 0 once it exists, child 2 once more than 4 children exist, and child 4 once there
            // are at least 6. In the area layout child 4 is the result row itself. Single-row
            // layouts get no watcher, so nothing is computed for them.
            if (text.length > 1) {
                ((OptionLayout) linAddlayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        // Each edit posts a recalculation 1000 ms later carrying the edited text.
                        // Earlier posts are not removed here, so fast typing queues several
                        // recalculations.
                        Message msg = Message.obtain();
                        msg.what = R.id.get_home_menu;
                        msg.obj = s;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                });
                if (linAddlayout.getChildCount() > 4) {//3个
                    ((OptionLayout) linAddlayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = s;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                    });
                }
                if (linAddlayout.getChildCount() >= 6) {//4个
                    ((OptionLayout) linAddlayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = s;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                    });
                }
            }
        }
    }

    /**
     * Recomputes the result row, which is the child at count - 2 because the last child is a
     * divider. The text passed in only decides between clearing and computing; the factors are
     * always re-read from rows 0, 2 and 4.
     */
    private void setTextChanged(String s) {
        if (linAddlayout.getChildCount() == 0) {
            ((OptionLayout) linAddlayout.getChildAt(0)).setEditText(s);
        } else if (linAddlayout.getChildCount() > 0) {
            OptionLayout temp = (OptionLayout) linAddlayout.getChildAt(linAddlayout.getChildCount() - 2);
            if (!TextUtils.isEmpty(s)) {
                String strTotal = "";
                // With 4 children the single length input is copied as the total. With 6 children
                // the total is the product of rows 0 and 2; with 8 children it is the product of
                // rows 0, 2 and 4. Any empty factor leaves the total "".
                if (linAddlayout.getChildCount() == 4) {
                    strTotal = ((OptionLayout) linAddlayout.getChildAt(0)).getEditText();
                } else if (linAddlayout.getChildCount() == 6) {
                    if (TextUtils.isEmpty(((OptionLayout) linAddlayout.getChildAt(0)).getEditText()) ||
                            TextUtils.isEmpty(((OptionLayout) linAddlayout.getChildAt(2)).getEditText())) {
                        strTotal = "";
                    } else
                        strTotal = String.valueOf(Float.parseFloat(((OptionLayout) linAddlayout.getChildAt(0)).getEditText()) *
                                Float.parseFloat(((OptionLayout) linAddlayout.getChildAt(2)).getEditText()));
                } else if (linAddlayout.getChildCount() == 8) {
                    if (!TextUtils.isEmpty(((OptionLayout) linAddlayout.getChildAt(0)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout) linAddlayout.getChildAt(2)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout) linAddlayout.getChildAt(4)).getEditText())) {
                        strTotal = String.valueOf(Float.parseFloat(((OptionLayout) linAddlayout.getChildAt(0)).getEditText()) *
                                Float.parseFloat(((OptionLayout) linAddlayout.getChildAt(2)).getEditText()) *
                                Float.parseFloat(((OptionLayout) linAddlayout.getChildAt(4)).getEditText()));
                    }
                }
                String strSum;
                // The first and last branches both pass the total through getStrTotalPrice, so any
                // non-empty total is formatted by it and an empty total clears the result row.
                if (strTotal.contains(".") && strTotal.substring(strTotal.indexOf(".")).length() > 3) {
                    strSum = getStrTotalPrice(Double.parseDouble(strTotal));
                    temp.setEditText(strSum);
                } else if (TextUtils.isEmpty(strTotal)) {
                    temp.setEditText(strTotal);
                } else {
                    strSum = getStrTotalPrice(Double.parseDouble(strTotal));
                    temp.setEditText(strSum);
                }
            } else {
                // Clearing an input immediately clears the result instead of leaving a stale
                // product.
                temp.setEditText("");
            }
        }
    }

    /**
     * Dispatches the clicks of the play icon, the record label, the commit button and the network
     * tip by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_auto_icon://点击播放和停止
                // A saved disease voice is played first. Without one, a click stops a playing
                // clip, or else plays the plan voice from mList, or shows the voice_null toast
                // when there is none.
                if (diseaseBean.voice != null && !diseaseBean.voice.equals("")) {
                    MediaUtil.getInstance(mContext).play(diseaseBean.voice, mIvAudio);
                } else if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    if (mList.getPlanVoice() != null &&
                            !TextUtils.isEmpty(mList.getPlanVoice().getVoiceURL())) {
                        //播放图片动画
                        VoiceInfo voiceInfo = mList.getPlanVoice();
                        if (voiceInfo != null) {
                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                            ListUtil.getInstance().setVoiceInfo(voiceInfo);
                            setIvAudio(mIvAudio, true);
                            MediaUtil.getInstance(mContext).play(voiceInfo.getVoiceURL(), mIvAudio);
                        }
                    } else
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                }
                break;
            case R.id.audio_text:
                // Only the "重新录入" state resets: the label returns to "按住说话", the remark is cleared
                // and the saved voice URL is dropped, so the next recording replaces it.
                if (tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    if (!TextUtils.isEmpty(diseaseBean.voice)) {
                        diseaseBean.voice = "";
                    }
                }
                break;
            case R.id.bt_commit:
                save();
                break;
            case R.id.lin_network_tip:
                rlNetWorkTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The required fields are checked in this order: pile number, part, type, name, then quantity.
     * Each failure shows a message and returns before the bean is touched, except the quantity
     * check, which runs after the picture URLs are written.
     */
    public void save() {
        if (opPileNo.getEditText().equals("")) {
            showDialogMsg("桩号不能为空", "2", false);
            return;
        }
        if (opPart.getEditText().equals("")) {
            showDialogMsg("病害部位不能为空", "2", false);
            return;
        }
        if (opType.getEditText().equals("")) {
            showDialogMsg("病害类型不能为空", "2", false);
            return;
        }
        if (opName.getEditText().equals("")) {
            showDialogMsg("病害名称不能为空", "2", false);
            return;
        }
        //图片
        String server_base_path = "";
        String basePath = "";
        // Picture URLs are joined with commas in list order; two entries "p1" and "p2" become
        // "p1,p2", and an empty list gives "".
        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(server_base_path)) {
                    server_base_path = uploadImgList.get(i).getImgUrl();
                } else {
                    server_base_path = server_base_path + "," + uploadImgList.get(i).getImgUrl();
                }
            }
        }
        diseaseBean.bhBasePicUrl = server_base_path;
        if (uploadImgShowList.size() > 0) {
            for (int i = 0; i < uploadImgShowList.size(); i++) {
                if (TextUtils.isEmpty(basePath)) {
                    basePath = uploadImgShowList.get(i).getImgUrl();
                } else {
                    basePath = basePath + "," + uploadImgShowList.get(i).getImgUrl();
                }
            }
        }
        diseaseBean.bhShowPicUrl = basePath;
        // Rows are matched by title prefix, skipping dividers. For a "m" layout, "长" fills length
        // and the row titled "m" fills quantities. A lone "数量" row at index 0 fills both length
        // and quantities.
        if (linAddlayout.getChildCount() > 0) {
            for (int i = 0; i < linAddlayout.getChildCount(); i++) {
                if (linAddlayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout temp = (OptionLayout) linAddlayout.getChildAt(i);
                    if (temp.getTitleText().startsWith("长")) {
                        length = temp.getEditText();
                    } else if (temp.getTitleText().startsWith("宽")) {
                        width = temp.getEditText();
                    } else if (temp.getTitleText().startsWith("高")) {
                        height = temp.getEditText();
                    } else if (temp.getTitleText().startsWith("数量") || temp.getTitleText().startsWith(diseaseUnitKey)) {
                        if (i == 0)
                            length = temp.getEditText();
                        quantities = temp.getEditText();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(quantities)) {
            showDialogMsg("预计工程量不能为空", "2", false);
            return;
        }
        // Writes every form value into the bean the disease list passed in. diseasePartId comes
        // from the "bridge_bean" extra, not from the part field.
        diseaseBean.patrolRecordId = patrolRecordId;
        diseaseBean.startPileNo = opPileNo.getEditText();
        diseaseBean.startZhKm = startZhKm;
        diseaseBean.startZhM = startZhM;
        diseaseBean.directionKey = opDirect.getEditText();
        diseaseBean.diseasePartId = bridgeTypeNameBean.id;
        diseaseBean.diseasePartName = opPart.getEditText();
        diseaseBean.diseaseCategoryId = typeId;
        diseaseBean.diseaseCategoryName = opType.getEditText();
        diseaseBean.diseaseTypeId = nameId;
        diseaseBean.diseaseTypeName = opName.getEditText();
        diseaseBean.structureKey = opStruct.getEditText();
        diseaseBean.defectTypeKey = opDefectType.getEditText();
        diseaseBean.maintenanceMeasuresKey = opMaintain.getEditText();
        diseaseBean.length = length;
        diseaseBean.width = width;
        diseaseBean.height = height;
        diseaseBean.quantities = quantities;
        diseaseBean.diseaseUnitKey = diseaseUnitKey;
        diseaseBean.quantitiesDetail = etYjPro.getText().toString();
        // Mirrors the mapping in initList: "待下派" becomes "0" and every other status becomes "1".
        if (opStatus.getEditText().equals("待下派")) {
            diseaseBean.status = "0";
        } else {
            diseaseBean.status = "1";
        }
        diseaseBean.remark = tvVoiceRemark.getText().toString();
        // The JSON form is only logged; the bean itself travels in the bundle.
        Gson gson = new Gson();
        String json = gson.toJson(diseaseBean, BridgeDiseaseMidBean.class);
        Log.i("dogllf", json);
        Bundle bundle = new Bundle();
        bundle.putSerializable("patrol_data", diseaseBean);
        // The edited bean goes out under key "patrol_data" in a type-24 event, and the activity
        // then closes.
        EventBus.getDefault().post(new MsgEvent(24, bundle));
        finish();
    }

    /**
     * Runs on the main thread. A type-40 event carries the new recording, which is stored in the
     * bean together with the current voiceDuration as its voiceTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getMsgType()) {
            case 40:
                //记录录音及其时长
                diseaseBean.voice = event.getMsgValue();
                diseaseBean.voiceTime = voiceDuration + "";
                break;
        }
    }

    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;

    //照片控件初始化
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    picList.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, picList, position);
            }

            @Override
            public void onClickAddPicture() {
                if (uploadImgList.size() < 6) {
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // selectPhotoWay tells takeSuccess which source was used, and only the
                            // camera ("1") result is also copied into the gallery.
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            // The gallery may add only the remaining room: with 4 pictures already
                            // present, at most 2 more can be picked.
                            photoHelper.onClick(getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                        }

                        @Override
                        public void recordVideo() {

                        }
                    });
                } else
                    AppUtil.toast(mContext, "最多上传6张图片");
            }

            @Override
            public void onDeletePicture(int position) {
                // The same position is removed from both lists so they stay aligned; only
                // addLayout is told about the removal.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
                if (uploadImgShowList.size() > 0) {
                    uploadImgShowList.remove(position);
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> list = result.getImages();//获取成功的图片
        for (int i = 0; i < list.size(); i++) {
            File fileOriginal = new File(list.get(i).getOriginalPath());
            File fileCompress = new File(list.get(i).getCompressPath());
            ImageBean imgShow, imgUpload;
            if (fileOriginal.length() < fileCompress.length()) {
                imgShow = new ImageBean("file://" + list.get(i).getOriginalPath(), false);
                imgUpload = new ImageBean(list.get(i).getOriginalPath(), false);//上传的原图
            } else {
                imgShow = new ImageBean("file://" + list.get(i).getCompressPath(), false);
                imgUpload = new ImageBean(list.get(i).getCompressPath(), false);
            }
            uploadImgShowList.add(imgShow);
            uploadImgList.add(imgUpload);
        }
        if (selectPhotoWay.equals("1")) {
            // After a camera shot, the newest upload path is decoded and written to the public
            // gallery folder.
            Bitmap bitmap = getLoacalBitmap(uploadImgList.get(uploadImgList.size() - 1).getImgUrl()); //从本地取图片(在cdcard中获取)
            saveImageToGallery(bitmap);
        }
        addLayout.addPictureDataSetChanged(uploadImgShowList);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    /**
     * 加载本地图片
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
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
     * Writes the bitmap as a quality-100 JPEG into a "jxyh" folder in external storage, named
     * after the current millisecond time. mkdir creates only that one level.
     */
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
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
            // Any exception while writing, including one from the bitmap, ends in a toast and a
            // logged trace.
            showToast("保存失败");
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    @Override
    protected void afterReLoginAction(List<Integer> taskList) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed (returns true) and shows the same confirmation as the
        // toolbar arrow; every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？")
                    .setPositive("继续返回").setNegative("取消")
                    .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            BridgeDisUpdateActivity.this.finish();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared audio flag set in init.
        Constants.BASIC_AUDIO_INFO = "";
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * activity. R.id.get_home_menu serves only as the message code for a delayed recalculation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.id.get_home_menu) {//重新计算工程量
                String strResult = (String) msg.obj;
                setTextChanged(strResult);
            }
        }
    };
}
