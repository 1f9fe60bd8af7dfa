/*
 * Edits one tunnel-inspection disease record on a form and returns the result over EventBus.
 * init() loads the pick lists from the intent extras. When opened from TunnelIngActivityAdapter,
 * it also loads a TunnelDiseaseMidBean whose values fill the form. initOption() wires each picker,
 * and choosing a disease name rebuilds the measurement fields through initProject(). Typing a
 * length, width or height posts a delayed Handler message that recomputes the read-only total
 * field. save() validates the form, copies its values and the two comma-joined image lists into
 * the same bean, posts it as message type 30 and closes the screen.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeCategoryBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelTypeNameBean;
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

import butterknife.BindView;

/**
 * Form screen built on BasicAudioActivity; onlinVoice, voiceDuration and selectPhotoWay are not
 * declared here and come from the superclass chain.
 */
public class TunnelDisUpdateActivity extends BasicAudioActivity {

    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.op_part)
    OptionLayout opPart;
    @BindView(R.id.op_pile_no)
    OptionLayout opPileNo;
    @BindView(R.id.op_direct)
    OptionLayout opDirect;
    @BindView(R.id.op_status)
    OptionLayout opStatus;
    @BindView(R.id.op_type)
    OptionLayout opType;
    @BindView(R.id.op_name)
    OptionLayout opName;
    @BindView(R.id.op_collect)
    OptionLayout opCollect;
    @BindView(R.id.op_judge)
    OptionLayout opJudge;
    @BindView(R.id.op_maintain)
    OptionLayout opMaintain;
    @BindView(R.id.add_layout)
    FormActionAddLayout addLayout;

    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.lin_addlayout)
    LinearLayout linaddlayout;
    @BindView(R.id.et_yj_pro)
    NoInterceptEventEditText etYjPro;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollview;
    @BindView(R.id.rl_network_tip)
    RelativeLayout rlNetWorkTip;

    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Created empty and not filled anywhere in this class; onClick only reads its plan voice for
     * playback.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    private ApiRequest apiRequest;

    private List<ImageBean> uploadImgList = new ArrayList<>();
    private List<ImageBean> uploadImgShowList = new ArrayList<>();

    /**
     * Taken from the extras and copied into the bean on save.
     */
    private int patrolRecordId;
    private TunnelTypeNameBean tunnelTypeNameBean;
    /**
     * Categories, each with its typeList of names; a type-picker position indexes this list, so
     * its order must match tunnelTypeStrList.
     */
    private List<TunnelTypeCategoryBean> tunnelType = new ArrayList<>();
    /**
     * Rebuilt each time the name picker opens, in the same order as tunnelNameStrList, so a picked
     * position maps to one entry in each.
     */
    private List<TunnelTypeBean> tunnelName = new ArrayList<>();

    private List<String> tunnelDirectStrList = new ArrayList<>();
    private List<String> tunnelStatusStrList = new ArrayList<>();
    private List<String> tunnelJudgeStrList = new ArrayList<>();
    private List<String> tunnelMaintainStrList = new ArrayList<>();
    private List<String> tunnelTypeStrList = new ArrayList<>();
    private List<String> tunnelNameStrList = new ArrayList<>();

    /**
     * The value "TunnelIngActivityAdapter" selects the edit path in initList(); any other value
     * leaves the form unfilled.
     */
    private String from_page = "";

    /**
     * Boxed, so they stay null until a record or a picker sets them; picking a new type resets
     * nameId to 0.
     */
    private Integer typeId;
    private Integer nameId;

    //从上页传过来的 修改数据
    private TunnelDiseaseMidBean diseaseBean;
    /**
     * Kept apart from the displayed text "K<km>+<m>" so the pile dialog can be reopened with the
     * separate parts.
     */
    private String startZhKm = "";//桩号-整公里
    private String startZhM = "";//桩号-米
    /**
     * Measurement values gathered in save(). They persist between save() calls and are only
     * overwritten when a field with a matching title exists.
     */
    private String length = "";
    private String width = "";
    private String height = "";
    private String quantities = "";
    /**
     * Selects the field layout in initProject(), and save() matches it against field titles to
     * find the total.
     */
    private String diseaseUnitKey = "";

    /**
     * apiRequest is registered before the collector field reads the logged-in user name from it.
     * The remaining setup only installs listeners that read the lists at click time.
     */
    @Override
    public void init() {//初始化数据，初始化控件
        super.init();
        isAudioPermissions();
        // Global flag shared through Constants; onDestroy() resets it to an empty string.
        Constants.BASIC_AUDIO_INFO = "1";
        //网络请求
        apiRequest = registLogic(new ApiRequest(this, mContext));

        opCollect.setEditText(apiRequest.getUser().getUserName());

        // Status offers exactly two choices. save() maps the first to "0" and anything else to
        // "1", and initList() maps them back the same way.
        tunnelStatusStrList.add("待下派");
        tunnelStatusStrList.add("应急待下派");
        opStatus.setEditText("待下派");
        tvTitleTip.setText("请检查洞口、桥面等项目");

        etYjPro.setInterceptEvent(true);
        etYjPro.addListener(etYjPro);

        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        tvVoiceRemark.setHint("无网环境下需要手动输入录音文字说明");

        opJudge.setHideImportant(true);
        opMaintain.setHideImportant(true);
        opJudge.setTitleText("判断结论");
        opJudge.setEditHintText("请选择");

        opMaintain.setTitleText("养护措施");
        opMaintain.setEditHintText("请选择");


        //初始化图片/视频点击事件
        initImageAdd();

        //语音点击事件
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        //滚动键盘切换
        setListener(mScrollview);

        initList();
        initOption();
    }

    public void initList() {
        // Each getSerializable result replaces the empty default list, so a key missing from the
        // extras leaves that field null.
        Bundle bundle = getIntent().getExtras();
        patrolRecordId = bundle.getInt("patrol_record_id");
        tunnelTypeNameBean = (TunnelTypeNameBean) bundle.getSerializable("tunnel_bean");
        tunnelType = (List<TunnelTypeCategoryBean>) bundle.getSerializable("tunnel_type");
        tunnelDirectStrList = (List<String>) bundle.getSerializable("tunnel_direct_str");
        tunnelJudgeStrList = (List<String>) bundle.getSerializable("tunnel_judge_str");
        tunnelMaintainStrList = (List<String>) bundle.getSerializable("tunnel_maintain_str");
        tunnelTypeStrList = (List<String>) bundle.getSerializable("tunnel_type_str");
        from_page = bundle.getString("from_page");

        // Edit path: the form is filled from the record passed in; fields whose record value is
        // empty keep their defaults.
        if (from_page.equals("TunnelIngActivityAdapter")) {
            diseaseBean = (TunnelDiseaseMidBean) bundle.getSerializable("tunnel_disease");

            // The part name set here is replaced just below by the record's own diseasePartName.
            opPart.setEditText(tunnelTypeNameBean.diseasePartName);

            if (!TextUtils.isEmpty(diseaseBean.startPileNo)) {
                // Display form of the pile number, e.g. km "12" and m "300" give "K12+300".
                opPileNo.setEditText("K" + diseaseBean.startZhKm + "+" + diseaseBean.startZhM);
                startZhKm = diseaseBean.startZhKm;
                startZhM = diseaseBean.startZhM;
            }
            if (!TextUtils.isEmpty(diseaseBean.directionKey)) {
                opDirect.setEditText(diseaseBean.directionKey);
            }

            opPart.setEditText(diseaseBean.diseasePartName);

            if (!TextUtils.isEmpty(diseaseBean.diseaseCategoryName)) {
                // typeId and nameId are only restored when the matching name text is present,
                // keeping id and label consistent.
                typeId = diseaseBean.diseaseCategoryId;
                opType.setEditText(diseaseBean.diseaseCategoryName);
            }
            if (!TextUtils.isEmpty(diseaseBean.diseaseTypeName)) {
                nameId = diseaseBean.diseaseTypeId;
                opName.setEditText(diseaseBean.diseaseTypeName);
            }
            if (!TextUtils.isEmpty(diseaseBean.judgeConclusionKey)) {
                opJudge.setEditText(diseaseBean.judgeConclusionKey);
            }
            if (!TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey)) {
                opMaintain.setEditText(diseaseBean.maintenanceMeasuresKey);
            }
            if (!TextUtils.isEmpty(diseaseBean.status)) {
                // Status "0" shows 待下派; any other non-empty value shows 应急待下派.
                if (diseaseBean.status.equals("0")) {
                    opStatus.setEditText("待下派");
                } else {
                    opStatus.setEditText("应急待下派");
                }
            }
            if (!TextUtils.isEmpty(diseaseBean.quantitiesDetail)) {
                etYjPro.setText(diseaseBean.quantitiesDetail);
            }
            if (!TextUtils.isEmpty(diseaseBean.diseaseUnitKey)) {
                diseaseUnitKey = diseaseBean.diseaseUnitKey;
                // Rebuilds the measurement fields for the saved unit and prefills them from the
                // record.
                initProject(diseaseBean.diseaseUnitKey, diseaseBean);
            }
            if (!TextUtils.isEmpty(diseaseBean.voice)) {
                // A saved recording switches the audio area to play mode with the 重新录入 label,
                // which onClick's audio_text case checks to detect this state.
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvVoiceRemark.setText(diseaseBean.remark);
                tvAudioText.setText("重新录入");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));

                onlinVoice = diseaseBean.voice;
            }

            if (!TextUtils.isEmpty(diseaseBean.voiceTime)) {
                // The whole of voiceTime is parsed: "12" gives 12.
                voiceDuration = Long.parseLong(diseaseBean.voiceTime);
            }
            // A comma-separated list such as "a.jpg,b.jpg" becomes two ImageBean entries, and a
            // value without a comma becomes one. Only the display list is handed to addLayout; the
            // upload list serves save() and preview.
            if (!TextUtils.isEmpty(diseaseBean.bhBasePicUrl)) {
                String basePre = diseaseBean.bhBasePicUrl;
                uploadImgList.clear();
                if (basePre.indexOf(",") != -1) {
                    String section[] = basePre.split(",");
                    for (int j = 0; j < section.length; j++) {
                        ImageBean imageBean = new ImageBean(section[j], false);
                        uploadImgList.add(imageBean);
                    }
                } else {
                    ImageBean imageBean = new ImageBean(basePre, false);
                    uploadImgList.add(imageBean);
                }
            }
            if (!TextUtils.isEmpty(diseaseBean.bhShowPicUrl)) {
                String showPre = diseaseBean.bhShowPicUrl;
                uploadImgShowList.clear();
                if (showPre.indexOf(",") != -1) {
                    String section[] = showPre.split(",");
                    for (int j = 0; j < section.length; j++) {
                        ImageBean imageBean = new ImageBean(section[j], false);
                        uploadImgShowList.add(imageBean);
                    }
                } else {
                    ImageBean imageBean = new ImageBean(showPre, false);
                    uploadImgShowList.add(imageBean);
                }

                addLayout.addPictureDataSetChanged(uploadImgShowList);
            }
        }

    }

    public void initOption() {
        // The pile dialog opens with the current km and m values; committing stores both and
        // redisplays them, e.g. "K12+300".
        opPileNo.setOnPickClickListener(view -> {
            new CustomPileDialog(mContext)
                    .setStartZhKm(startZhKm)
                    .setStartZhM(startZhM)
                    .setOnClickCommitListener((startZhKm, startZhM) -> {
                        this.startZhKm = startZhKm;
                        this.startZhM = startZhM;
                        opPileNo.setEditText("K" + startZhKm + "+" + startZhM);
                    })
                    .show();
        });
        opDirect.setOnPickClickListener(view -> {
            opDirect.selectDialog(mContext, tunnelDirectStrList, "方向");

        });
        // Dialog selections come back through setOnCustomSelect with the chosen position and text.
        opDirect.setOnCustomSelect((position, value) -> {
            opDirect.setEditText(value);
        });
        opStatus.setOnPickClickListener(view -> {
            opStatus.selectDialog(mContext, tunnelStatusStrList, "状态");

        });
        opStatus.setOnCustomSelect((position, value) -> {
            opStatus.setEditText(value);
        });
        opType.setOnPickClickListener(view -> {
            opType.selectDialog(mContext, tunnelTypeStrList, "病害类型");

        });
        opType.setOnCustomSelect((position, value) -> {
            // The position indexes tunnelType, so this relies on tunnelTypeStrList listing the
            // categories in the same order. A new category clears the name, sets nameId to 0 and
            // removes the measurement fields that belonged to the old name.
            typeId = tunnelType.get(position).id;
            opType.setEditText(value);
            nameId = 0;
            opName.setEditText("");
            linaddlayout.removeAllViews();
        });


        opName.setEllipsize();
        opName.setOnPickClickListener(view -> {
            // The name picker needs a type first. It collects the names of every category whose
            // categoryName equals the displayed type text.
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

        });
        opName.setOnCustomSelect((position, value) -> {
            nameId = tunnelName.get(position).id;
            opName.setEditText(value);

            // The unit key, and with it the measurement fields, is only replaced when the chosen
            // name has a non-empty diseaseUnitKey. Otherwise diseaseUnitKey keeps its earlier
            // value and the fields stay as they are.
            if (!TextUtils.isEmpty(tunnelName.get(position).diseaseUnitKey)) {
                diseaseUnitKey = tunnelName.get(position).diseaseUnitKey;
                initProject(diseaseUnitKey, null);
            }

        });
        opJudge.setOnPickClickListener(view -> {
            opJudge.selectDialog(mContext, tunnelJudgeStrList, "判断结论");

        });
        opJudge.setOnCustomSelect((position, value) -> {
            opJudge.setEditText(value);
        });
        opMaintain.setOnPickClickListener(view -> {
            opMaintain.selectDialog(mContext, tunnelMaintainStrList, "养护措施");

        });
        opMaintain.setOnCustomSelect((position, value) -> {
            opMaintain.setEditText(value);
        });
    }

    /**
     * Each field added is followed by a 1-pixel divider, so fields sit at even child indexes 0, 2,
     * 4, 6 and the child count is twice the field count. setTextChanged() and the watcher wiring
     * depend on that layout. With a non-null bean the fields are prefilled; with null they start
     * empty.
     */
    private void initProject(String diseaseUnitKey, TunnelDiseaseMidBean diseaseBean) {
        linaddlayout.removeAllViews();
        String[] measurement = null;
        String[] child = null;
        // Linear units give length plus total (4 children), area units add width (6), and volume
        // units add height (8). For "m^2" the titles are 长, 宽, m^2. Any other key gets one
        // quantity field, titled 数量 for "无" or an empty key and 数量 (unit) otherwise. The child
        // array holds the saved values in the same order.
        switch (diseaseUnitKey) {
            case "mm":
            case "cm":
            case "dm":
            case "m":
            case "km":
                measurement = new String[]{"长", diseaseUnitKey};
                if (diseaseBean != null) {
                    child = new String[]{"", ""};
                    child[0] = TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length;
                    child[1] = TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities;
                }
                break;
            case "mm^2":
            case "cm^2":
            case "dm^2":
            case "m^2":
            case "km^2":
                measurement = new String[]{"长", "宽", diseaseUnitKey};
                if (diseaseBean != null) {
                    child = new String[]{"", "", ""};
                    child[0] = TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length;
                    child[1] = TextUtils.isEmpty(diseaseBean.width) ? "" : diseaseBean.width;
                    child[2] = TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities;
                }
                break;
            case "mm^3":
            case "cm^3":
            case "dm^3":
            case "m^3":
            case "km^3":
                measurement = new String[]{"长", "宽", "高", diseaseUnitKey};
                if (diseaseBean != null) {
                    child = new String[]{"", "", "", ""};
                    child[0] = TextUtils.isEmpty(diseaseBean.length) ? "" : diseaseBean.length;
                    child[1] = TextUtils.isEmpty(diseaseBean.width) ? "" : diseaseBean.width;
                    child[2] = TextUtils.isEmpty(diseaseBean.height) ? "" : diseaseBean.height;
                    child[3] = TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities;
                }
                break;
            default:
                if (diseaseUnitKey.equals("无") || diseaseUnitKey.equals("")) {
                    measurement = new String[]{"数量"};
                } else {
                    measurement = new String[]{"数量 (" + diseaseUnitKey + ")"};
                }
                if (diseaseBean != null) {
                    child = new String[]{""};
                    child[0] = TextUtils.isEmpty(diseaseBean.quantities) ? "" : diseaseBean.quantities;
                }
                break;
        }

        for (int ii = 0; ii < measurement.length; ii++) {
            // A quantity field is a plain editable input with no watcher, since its layout has
            // only one field.
            if (measurement[ii].contains("数量")) {
                OptionLayout<Integer> qty = new OptionLayout<>(mContext, 0, 1, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                qty.setTitleText(measurement[ii]);
                qty.setEditHintText("请输入");
                if (diseaseBean != null) {
                    qty.setEditText(child[ii]);
                }
                linaddlayout.addView(qty);
            } else if (ii == measurement.length - 1) {
                OptionLayout<Integer> zc = new OptionLayout<>(mContext, 1, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                zc.setTitleText(measurement[ii]);
                zc.setSetUnable(true);
                zc.setEditHintText("计算中..");
                zc.setTag(ii);
                if (diseaseBean != null) {
                    zc.setEditText(child[ii]);
                }
                linaddlayout.addView(zc);
            } else {
                OptionLayout<Integer> cl = new OptionLayout<>(mContext, 0, 2, 2, 0, false, true, true, 14, mContext.getResources().getColor(R.color.color_4A4A4A));
                cl.setTitleText(measurement[ii]);
                cl.setEditHintText("请输入");
                cl.setTag(ii);
                if (diseaseBean != null) {
                    cl.setEditText(child[ii]);
                }
                linaddlayout.addView(cl);
            }

            //分割线
            View viw = new View(mContext);
            viw.setBackgroundColor(mContext.getResources().getColor(R.color.underline_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            viw.setLayoutParams(params);
            linaddlayout.addView(viw);
            // This block runs on every pass of the loop, so watchers are attached as fields
            // appear. When the loop ends, child 0 has one in every multi-field layout, child 2
            // once there are more than four children, and child 4 once there are six or more. In
            // an area layout, child 4 is the total field itself.
            if (measurement.length > 1) {
                //长度
                OptionLayout<Integer> cd = ((OptionLayout) linaddlayout.getChildAt(0));
                cd.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        Message msg = Message.obtain();
                        msg.what = R.id.get_home_menu;
                        msg.obj = text;
                        // Each change queues its own recompute one second later. Earlier messages
                        // are not removed, so several keystrokes give several recomputes, the last
                        // using the final text.
                        handler.sendMessageDelayed(msg, 1000);
                    }
                });
                //宽度
                if (linaddlayout.getChildCount() > 4) {
                    OptionLayout<Integer> kd = ((OptionLayout) linaddlayout.getChildAt(2));
                    kd.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = text;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                    });
                }
                //高度
                if (linaddlayout.getChildCount() >= 6) {
                    OptionLayout<Integer> gd = ((OptionLayout) linaddlayout.getChildAt(4));
                    gd.setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj = text;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                    });
                }
            }


        }
    }

    /**
     * The no-argument Handler binds to the creating thread's looper, so setTextChanged() runs on
     * the UI thread; R.id.get_home_menu only serves as the message code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.id.get_home_menu) {
                String obj = (String) msg.obj;
                setTextChanged(obj);
            }
        }
    };

    /**
     * obj is the text of the field that changed and is only tested for emptiness, so clearing any
     * input clears the total. Otherwise the total is recomputed from all inputs by child count: 4
     * copies the length, 6 multiplies length by width, and 8 multiplies all three. If a needed
     * input is empty, the total is cleared.
     */
    private void setTextChanged(String obj) {
        //长、宽、高变化后重新计算工程量
        if (linaddlayout.getChildCount() == 0) {
            return;
        } else if (linaddlayout.getChildCount() > 0) {
            // The second-to-last child is the total field because the last child is its divider.
            OptionLayout<Integer> zc = ((OptionLayout) linaddlayout.getChildAt(linaddlayout.getChildCount() - 2));
            String total = "";
            if (!TextUtils.isEmpty(obj)) {
                if (linaddlayout.getChildCount() == 4) {
                    total = ((OptionLayout<Integer>) linaddlayout.getChildAt(0)).getEditText();
                } else if (linaddlayout.getChildCount() == 6) {
                    if (!TextUtils.isEmpty(((OptionLayout<Integer>) linaddlayout.getChildAt(0)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout<Integer>) linaddlayout.getChildAt(2)).getEditText())) {
                        // Float math on the field text, e.g. length "2" and width "3" give 2.0f *
                        // 3.0f and the string "6.0".
                        total = String.valueOf(Float.parseFloat(((OptionLayout<Integer>) linaddlayout.getChildAt(0)).getEditText()) *
                                Float.parseFloat(((OptionLayout<Integer>) linaddlayout.getChildAt(2)).getEditText()));
                    }
                } else if (linaddlayout.getChildCount() == 8) {
                    if (!TextUtils.isEmpty(((OptionLayout<Integer>) linaddlayout.getChildAt(0)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout<Integer>) linaddlayout.getChildAt(2)).getEditText()) &&
                            !TextUtils.isEmpty(((OptionLayout<Integer>) linaddlayout.getChildAt(4)).getEditText())) {
                        total = String.valueOf(Float.parseFloat(((OptionLayout<Integer>) linaddlayout.getChildAt(0)).getEditText()) *
                                Float.parseFloat(((OptionLayout<Integer>) linaddlayout.getChildAt(2)).getEditText()) *
                                Float.parseFloat(((OptionLayout<Integer>) linaddlayout.getChildAt(4)).getEditText()));
                    }
                }

                // Both non-empty branches format through getStrTotalPrice. The first catches more
                // than two decimals: "6.125" has the fraction ".125" of length 4.
                if (total.contains(".") && (total.substring(total.indexOf(".")).length() > 3)) {
                    zc.setEditText(getStrTotalPrice(Double.parseDouble(total)));
                } else if (TextUtils.isEmpty(total)) {
                    zc.setEditText(total);
                } else {
                    zc.setEditText(getStrTotalPrice(Double.parseDouble(total)));
                }
            } else {
                zc.setEditText("");
            }
        }
    }

    /**
     * Dispatches by view id: closing the network tip, committing, voice playback and re-recording.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_network_tip:
                rlNetWorkTip.setVisibility(View.GONE);
                break;
            case R.id.bt_commit:
                save();
                break;
            case R.id.image_auto_icon:
                // A voice URL on the record is played directly. Without one, the icon toggles
                // playback of mList's plan voice and shows a toast when that voice or its URL is
                // missing.
                if (diseaseBean.voice != null && !diseaseBean.voice.equals("")) {
                    MediaUtil.getInstance(mContext).play(diseaseBean.voice, mIvAudio);
                } else {
                    if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                        MediaUtil.getInstance(mContext).stop();
                        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                        cancelTimer();
                    } else {
                        if (mList.getPlanVoice() == null || TextUtils.isEmpty(mList.getPlanVoice().getVoiceURL())) {
                            AppUtil.toast(mContext, getString(R.string.voice_null));
                        } else {
                            VoiceInfo voiceInfos = mList.getPlanVoice();
                            if (voiceInfos != null) {
                                mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                                ListUtil mListUtil = ListUtil.getInstance();
                                mListUtil.setVoiceInfo(voiceInfos);
                                setIvAudio(mIvAudio, true);
                                MediaUtil.getInstance(mContext).play(voiceInfos.getVoiceURL(), mIvAudio);
                            }
                        }
                    }
                }
                break;
            case R.id.audio_text:
                // Only the re-record state reacts: the label returns to 按住说话, the icon and remark
                // text are reset, and the record's voice URL is blanked.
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

        }
    }

    /**
     * Checks pile number, part, type and name in that order and stops at the first empty one with
     * a message dialog.
     */
    public void save() {
        //判断赋值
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

        // This join is the inverse of initList's split: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg",
        // and an empty list gives "". Both strings are written to the bean before the quantity
        // check below.
        String basePre = "";
        String showPre = "";

        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(basePre)) {
                    basePre = uploadImgList.get(i).getImgUrl();
                } else {
                    basePre = basePre + "," + uploadImgList.get(i).getImgUrl();
                }
            }
        }
        diseaseBean.bhBasePicUrl = basePre;

        if (uploadImgShowList.size() > 0) {
            for (int i = 0; i < uploadImgShowList.size(); i++) {
                if (TextUtils.isEmpty(showPre)) {
                    showPre = uploadImgShowList.get(i).getImgUrl();
                } else {
                    showPre = showPre + "," + uploadImgShowList.get(i).getImgUrl();
                }
            }
        }
        diseaseBean.bhShowPicUrl = showPre;

        // Reads the dynamic fields by title prefix, skipping dividers. A title starting with 数量 or
        // with the unit key is the quantity. When that field is the first child, as in the
        // quantity-only layout, its value also goes into length.
        if (linaddlayout.getChildCount() > 0) {
            for (int i = 0; i < linaddlayout.getChildCount(); i++) {
                if (linaddlayout.getChildAt(i) instanceof OptionLayout) {
                    OptionLayout<Integer> ssll = ((OptionLayout) linaddlayout.getChildAt(i));
                    if (ssll.getTitleText().startsWith("长")) {
                        length = ssll.getEditText();
                    } else if (ssll.getTitleText().startsWith("宽")) {
                        width = ssll.getEditText();
                    } else if (ssll.getTitleText().startsWith("高")) {
                        height = ssll.getEditText();
                    } else if (ssll.getTitleText().startsWith("数量") || ssll.getTitleText().startsWith(diseaseUnitKey)) {
                        if (i == 0) {
                            length = ssll.getEditText();
                        }
                        quantities = ssll.getEditText();
                    }
                }
            }
        }

        // A quantity is required; for multi-field layouts this means the computed total must be
        // filled.
        if (TextUtils.isEmpty(quantities)) {
            showDialogMsg("预计工程量不能为空", "2", false);
            return;
        }

        diseaseBean.patrolRecordId = patrolRecordId;
        diseaseBean.startPileNo = opPileNo.getEditText();
        diseaseBean.startZhKm = startZhKm;
        diseaseBean.startZhM = startZhM;
        diseaseBean.directionKey = opDirect.getEditText();
        diseaseBean.diseasePartId = tunnelTypeNameBean.id;
        diseaseBean.diseasePartName = opPart.getEditText();

        diseaseBean.diseaseCategoryId = typeId;
        diseaseBean.diseaseCategoryName = opType.getEditText();
        diseaseBean.diseaseTypeId = nameId;
        diseaseBean.diseaseTypeName = opName.getEditText();
        diseaseBean.judgeConclusionKey = opJudge.getEditText();
        diseaseBean.maintenanceMeasuresKey = opMaintain.getEditText();

        diseaseBean.length = length;
        diseaseBean.width = width;
        diseaseBean.height = height;

        diseaseBean.quantities = quantities;

        diseaseBean.diseaseUnitKey = diseaseUnitKey;
        diseaseBean.quantitiesDetail = etYjPro.getText().toString();

        // Inverse of the initList() mapping: 待下派 becomes "0", and the other choice becomes "1".
        if (opStatus.getEditText().equals("待下派")) {
            diseaseBean.status = "0";
        } else {
            diseaseBean.status = "1";
        }
        diseaseBean.remark = tvVoiceRemark.getText().toString();

        // The edited record goes back only as EventBus message type 30 under the key
        // "patrol_data", then the screen closes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("patrol_data", diseaseBean);
        EventBus.getDefault().post(new MsgEvent(30, bundle));
        finish();
    }

    /**
     * Message type 40 carries the URL of a new recording. voiceDuration at that moment is stored
     * as text, e.g. 12 becomes "12".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getMsgType()) {
            case 40://录音修改点击

                diseaseBean.voice = event.getMsgValue();
                diseaseBean.voiceTime = "" + voiceDuration;
                break;
        }
    }

    //新增
    private void initImageAdd() {
        // At most six pictures are allowed. The camera takes one, and the gallery may pick up to
        // the remaining slots, e.g. four existing allow two more. selectPhotoWay records which
        // path was used so takeSuccess() knows whether to copy the shot to the gallery.
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // Preview shows the upload paths, so position matches the index shared by both
                // lists.
                List<String> photos = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    photos.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, photos, position);
            }

            @Override
            public void onClickAddPicture() {
                if (uploadImgList.size() < 6) {
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            selectPhotoWay = "1";
                            photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void onSelectPicture() {
                            selectPhotoWay = "2";
                            photoHelper.onClick(getTakePhoto(), true, 0,
                                    6 - uploadImgList.size(), false);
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
                // Removes the same position from both lists to keep them aligned; only addLayout's
                // view is updated.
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

    //图片视屏回调
    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        for (int i = 0; i < images.size(); i++) {
            ImageBean imageBean1, imageBean2;
            File fileOld = new File(images.get(i).getOriginalPath());
            File file = new File(images.get(i).getCompressPath());
            if (fileOld.length() < file.length()) {
                imageBean1 = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
                imageBean2 = new ImageBean(images.get(i).getOriginalPath(), false);
            } else {
                imageBean1 = new ImageBean("file://" + images.get(i).getCompressPath(), false);
                imageBean2 = new ImageBean(images.get(i).getCompressPath(), false);
            }
            uploadImgShowList.add(imageBean1);
            uploadImgList.add(imageBean2);
        }

        // For a camera shot, the last upload path is the new photo; it is decoded and copied to
        // the gallery.
        if (selectPhotoWay.equals("1")) {
            Bitmap bitmap = getLoacalBitmap(uploadImgList.get(uploadImgList.size() - 1).getImgUrl()); //从本地取图片(在cdcard中获取)
            saveImageToGallery(bitmap);
        }

        addLayout.addPictureDataSetChanged(uploadImgShowList);

    }

    /**
     * Failed and cancelled picks leave both image lists unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 加载本地图片
     */
    public Bitmap getLoacalBitmap(String url) {
        // Returns null when the file cannot be opened. A close failure is only logged, and
        // decodeStream itself returns null for data it cannot decode.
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
     * 保存图片到图库
     */
    public void saveImageToGallery(Bitmap bmp) {
        //保存图片到外部存储的文件夹下
        File appDir = new File(Environment.getExternalStorageDirectory(), "jxyh");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named by System.currentTimeMillis() plus ".jpg" and written as JPEG at
        // quality 100. A write failure shows a toast, and the media-scan broadcast is still sent
        // afterward.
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
        //通知系统相册刷新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

    }

    @Override
    protected void afterReLoginAction(List<Integer> typeList) {

    }

    @Override
    protected void initToolbar() {
        // The toolbar back arrow and the hardware back key show the same confirmation. Only the
        // positive button finishes, so leaving this way posts no event and drops unsaved edits.
        new BaseActivity.TitleBuilder(mContext).setTitle("隧道检查").setShowToolbar(true).setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                }).build();
    }

    /**
     * 监听返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            // Returning true consumes the back key, so the default handling does not close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tunnel_disease;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global flag set in init().
        Constants.BASIC_AUDIO_INFO = "";
    }
}
