package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.DiseaseMidBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomPileDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomUploadDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Every server call here goes through apiRequest with an R.id tag, and the result is read in the
 * matching case of onResponse. A new request therefore needs both a tag and a case there, or its
 * data is never used.
 */
public class ProDiseaseFragment extends BaseJxyhFragment {

    /**
     * The voice widgets: tvAudioText and mIvAudio show the record or playback state, and
     * tvVoiceRemark holds the text that judgeDiseaseInfo saves as diseaseMid.remark.
     */
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;

    /**
     * The root view and scroll view are used only by setUserVisibleStatus, which hands them to the
     * activity's audio recorder together with the voice widgets.
     */
    @BindView(R.id.rlRoot)
    RelativeLayout mRootView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollview;
    /**
     * Picture grid: it is fed from uploadImgList, and its add, preview and delete callbacks are
     * wired in initImageAdd.
     */
    @BindView(R.id.add_layout)
    FormActionAddLayout addLayout;
    /**
     * Each OptionLayout below shows its chosen value through getEditText/setEditText.
     * judgeDiseaseInfo reads these texts back, so the displayed text is what gets saved, not an
     * index into a list.
     */
    @BindView(R.id.option_disease_part)
    OptionLayout optionDiseasePart;
    @BindView(R.id.option_disease_type)
    OptionLayout optionDiseaseType;
    @BindView(R.id.option_disease_name)
    OptionLayout optionDiseaseName;
    @BindView(R.id.option_vehicle)
    OptionLayout optionVehicle;
    @BindView(R.id.op_struct)
    OptionLayout opStruct;
    @BindView(R.id.option_disease_shcd)
    OptionLayout optionDiseaseShcd;
    @BindView(R.id.option_disease_jjcd)
    OptionLayout optionDiseaseJjcd;
    @BindView(R.id.option_start_z)
    OptionLayout optionStartZ;
    @BindView(R.id.option_end_z)
    OptionLayout optionEndZ;
    @BindView(R.id.option_disease_pos)
    OptionLayout optionDiseasePos;
    @BindView(R.id.option_disease_direct)
    OptionLayout optionDiseaseDirect;
    /**
     * Free text that judgeDiseaseInfo saves as quantitiesDetail.
     */
    @BindView(R.id.ed_yj_pro)
    NoInterceptEventEditText etYjPro;
    /**
     * Rebuilt by initProject. It holds an OptionLayout followed by a one-pixel divider for every
     * field, so field k is child 2k and the child count is twice the number of fields.
     * setTextChanged and judgeDiseaseInfo both depend on this layout.
     */
    @BindView(R.id.lin_add_layout)
    LinearLayout linAddLayout;
    /**
     * Container of the "other position" row. init makes it visible, and its text is saved as
     * otherPosition.
     */
    @BindView(R.id.lin_other_pos)
    LinearLayout linOtherPos;
    @BindView(R.id.option_other_pos)
    OptionLayout optionOtherPos;
    /**
     * Assigned in init. Every picker listener and response chain uses it, so nothing here can run
     * before init.
     */
    private ApiRequest apiRequest;

    //图片上传
    private CapturePhotoHelper photoHelper;
    /**
     * Server-side records of uploaded pictures. Their urls are joined into bhBasePicUrl on save.
     * onDeletePicture removes the same position from this list and from uploadImgList.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();
    //自定义提示组件
    private CustomUploadDialog customUploadDialog;
    private List<ImageBean> uploadImgList = new ArrayList<>();
    /**
     * Bottom sheet offering camera or gallery when a picture is added.
     */
    private BottomSelectDialogHelper bottomSelectDialogHelper;

    /**
     * Position of the last deleted picture. It is written only in onDeletePicture.
     */
    private int clickPos;
    //  位置
    private List<DictDataBean> dictPosList = new ArrayList<>();
    /**
     * Directions are requested with the chosen position text as the dictionary key, so this list
     * belongs to one position and is cleared when a new response arrives.
     */
    private List<DictDataBean> dictDirectList = new ArrayList<>();
    //    病害部位
    private List<DiseasePosBean> diseasePartList = new ArrayList<>();
    //    病害类型
    private List<DiseaseTypeBean> diseaseTypeList = new ArrayList<>();
    //    病害名称
    private List<DiseaseNameBean> diseaseNameList = new ArrayList<>();
    //    车道
    private List<DictDataBean> dicVehicleList = new ArrayList<>();
    //    损坏程度
    private List<DictDataBean> dictShcdList = new ArrayList<>();
    //    紧急程度
    private List<DictDataBean> dictJjcdList = new ArrayList<>();

    /**
     * Display lists parallel to the bean lists above. A picker callback's position indexes the
     * bean list, so each display list must be built in the same order as its bean list, as the
     * response handlers do.
     */
    private List<String> posStrList = new ArrayList<>();
    private List<String> directStrList = new ArrayList<>();
    private List<String> diseasePartStrList = new ArrayList<>();
    private List<String> diseaseTypeStrList = new ArrayList<>();
    private List<String> diseaseNameStrList = new ArrayList<>();
    private List<String> vehicleStrList = new ArrayList<>();
    private List<String> shcdStrList = new ArrayList<>();
    private List<String> jjcdStrList = new ArrayList<>();

    /**
     * Ids kept as text. They start as null, become "" when cleared and become digits when chosen.
     * judgeDiseaseInfo turns anything that is not all digits into null.
     */
    private String diseasePartId;
    private String diseaseTypeId;
    /**
     * Static, so its value outlives this fragment and is shared with any other code that reads it.
     * It is "" until a disease name is chosen or loaded.
     */
    public static String diseaseNameId = "";
    /**
     * Bridge structure dictionary, needed only when loadFlag is "1".
     */
    private List<DictDataBean> bridgeStruct = new ArrayList<>();
    private List<String> bridgeStructStrList = new ArrayList<>();
    /**
     * Raw pile parts returned by CustomPileDialog. They are kept to prefill the dialogs and are
     * saved as is. Picking a start pile also overwrites the end pair.
     */
    private String startZhKm = "";
    private String startZhM = "";
    private String endZhKm = "";
    private String endZhM = "";
    /**
     * Filled from the quantity rows in judgeDiseaseInfo just before saving.
     */
    private String length = "";
    private String width = "";
    private String height = "";
    private String quantities = "";
    /**
     * Unit of the chosen disease name. It selects the row layout in initProject and also matches
     * the title of the result row when judgeDiseaseInfo scans the rows.
     */
    private String diseaseUnitKey = "";
    /**
     * Comma-separated lane keys taken from the disease name or from the saved record. It is saved
     * unchanged as vehicleLaneKeys.
     */
    private String vehicleLaneKeys = "";
    //    是否类型默认
    private boolean isPart = false, isType = false, isName = false, isShcd = false, isJjcd = false, isPos = false, isDirect = false, isVehicle = false;
    /**
     * Counts finished steps of the initial load. It goes up once each for the direction, shcd and
     * jjcd responses and once for the lane step, so the loading dialog from init closes at exactly
     * 4. Increments after that never close it again.
     */
    private int isNum = 0;
    //结构
    private String loadFlag = "0";
    /**
     * Mode for the response handlers. "1" means a cascade after a part, type or name change, which
     * auto-fills first entries and chains requests. "4" means the position changed and the first
     * direction is filled. "" means normal picking.
     */
    private String update_name = "";

    /**
     * The no-arg Handler runs handleMessage on the looper of the thread that creates this
     * fragment. Quantity watchers post to it with a one-second delay, so the result row updates
     * after typing pauses. Each keystroke queues its own message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get_home_menu is reused only as a message tag here. The text carried is used by
            // setTextChanged just to test for emptiness.
            if (msg.what == R.id.get_home_menu) {
               String s = (String) msg.obj;
               setTextChanged(s);
            }
        }
    };

    /**
     * Arguments are empty. All input arrives through the activity's static fields.
     */
    public static ProDiseaseFragment newInstance() {
        Bundle args = new Bundle();
        ProDiseaseFragment fragment = new ProDiseaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_prosupple_disease;
    }

    @Override
    public void init() {
        // registLogic's return value becomes the request object for everything below, including
        // the loads started a few lines later.
        apiRequest = registLogic(new ApiRequest(this, getActivity()));

        // Both editable texts start with interception on. initDetailData turns it off when
        // approvalStatus is "1".
        etYjPro.setInterceptEvent(true);
        etYjPro.addListener(etYjPro);
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);

        // Part, type and name rows are set up identically here, before any data arrives.
        optionDiseasePart.setHideImportant(false);
        optionDiseaseType.setHideImportant(false);
        optionDiseaseName.setHideImportant(false);
        // The other-position row is shown for every record.
        linOtherPos.setVisibility(LinearLayout.VISIBLE);
        //图片上传
        initImageAdd();
        initOption();
        // For approvalStatus "2", four loads start under one dialog. Part leads to type, then
        // name, then the lane step. Position leads to direction. shcd and jjcd stand alone. Those
        // four end points raise isNum to 4 and close the dialog. Because the is* flags are still
        // false, each response fills the first entry instead of opening a picker.
        if (ProDiseaseActivity.approvalStatus.equals("2")) {
            customUploadDialog = new CustomUploadDialog(getActivity()).setMessage("数据加载中,请稍后..");
            customUploadDialog.show();
            apiRequest.getProsuppleDiseasePartList("", R.id.get_diease_part);
            apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);

            apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
        } else {
            // For any other status nothing is loaded up front. Setting every flag makes later
            // responses open their picker dialog instead of auto-filling defaults.
            isPart = true;
            isType = true;
            isName = true;
            isShcd = true;
            isJjcd = true;
            isPos = true;
            isDirect = true;
            isVehicle = true;
        }
    }

    /**
     * Wires every picker. A tap with an empty cache sends the request, and the response opens the
     * dialog because the matching is* flag is true. A tap with a cached list opens the dialog
     * directly. Selection callbacks reset the dependent pickers and may start a cascade.
     */
    public void initOption() {
        optionDiseasePos.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // posStrList is filled by the get_diease_pos response and is not refilled on later
                // taps once non-empty.
                if (posStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("bh_position", R.id.get_diease_pos);
                } else {
                    optionDiseasePos.selectDialog(getActivity(), posStrList, "位置");
                }
            }
        });
        optionDiseasePos.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                // Choosing the value already shown returns early, so the direction is kept and no
                // request is sent.
                if (content.equals(optionDiseasePos.getEditText())) {
                    return;
                }
                optionDiseasePos.setEditText(content);
                // The direction belongs to the old position, so it is cleared before the new list
                // loads.
                optionDiseaseDirect.setEditText("");

                // With update_name "4", the get_diease_direct response fills the first direction
                // of the new position instead of opening the dialog.
                update_name = "4";
                showProgress();
                apiRequest.getDictDataList(optionDiseasePos.getEditText(), R.id.get_diease_direct);
            }
        });
        optionDiseaseDirect.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Directions depend on the position text, so a position must be chosen first.
                if (optionDiseasePos.getEditText().equals("")) {
                    AppUtil.toast(getActivity(), "请选择位置！");
                } else {
                    // The cache test uses dictDirectList while the dialog shows directStrList. The
                    // response handler fills both together.
                    if (dictDirectList.size() == 0) {
                        showProgress();
                        apiRequest.getDictDataList(optionDiseasePos.getEditText(), R.id.get_diease_direct);
                    } else {
                        optionDiseaseDirect.selectDialog(getActivity(), directStrList, "方向");
                    }
                }
            }
        });
        optionDiseaseDirect.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                optionDiseaseDirect.setEditText(content);
            }
        });
        optionDiseasePart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Parts are requested with an empty first argument, as in init.
                if (diseasePartStrList.size() == 0) {
                    showProgress();
                    apiRequest.getProsuppleDiseasePartList("", R.id.get_diease_part);
                } else {
                    optionDiseasePart.selectDialog(getActivity(), diseasePartStrList, "病害部位");
                }
            }
        });
        optionDiseasePart.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                // Reselecting the same part returns early, so the type, name, lane and quantity
                // rows survive.
                if (content.equals(optionDiseasePart.getEditText())) {
                    return;
                }
                // position indexes diseasePartList because diseasePartStrList was built from it in
                // the same order.
                diseasePartId = String.valueOf(diseasePartList.get(position).getId());
                optionDiseasePart.setEditText(content);

                // Type and name ids and lists are cleared so a later save cannot carry values from
                // the old part.
                diseaseTypeId = "";
                diseaseTypeStrList.clear();
                optionDiseaseType.setEditText("");

                diseaseNameId = "";
                diseaseNameStrList.clear();
                optionDiseaseName.setEditText("");

                // The same mapping appears in initDetailData. For example, choosing "桥梁" sets
                // loadFlag to "1" and shows the structure row, which getBridgeStruct later fills.
                switch (content) {
                    case "桥梁":
                        loadFlag = "1";
                        opStruct.setVisibility(View.VISIBLE);
                        break;
                    case "隧道":
                        loadFlag = "2";
                        opStruct.setVisibility(View.GONE);
                        break;
                    default:
                        loadFlag = "0";
                        opStruct.setVisibility(View.GONE);
                        break;
                }
                // Lane, structure, levels and quantity rows are cleared here. The cascade below
                // fills them again from the new part's first type and name.
                optionVehicle.setEditText("");
                opStruct.setEditText("");

                optionDiseaseShcd.setEditText("");
                optionDiseaseJjcd.setEditText("");

                linAddLayout.removeAllViews();

                // Cascade start: with update_name "1", the type response picks the first type and
                // asks for names. The name response picks the first name and sets lane and
                // quantity rows, then lane, shcd and jjcd are filled from cache or fetched one by
                // one, and getBridgeStruct ends the chain and closes this dialog.
                customUploadDialog = new CustomUploadDialog(getActivity()).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                update_name = "1";

                apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
            }
        });
        optionDiseaseType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Types depend on diseasePartId, so a part must be chosen first.
                if (optionDiseasePart.getEditText().equals("")) {
                    AppUtil.toast(getActivity(), "请选择病害部位!");
                } else {
                    if (diseaseTypeStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                    } else {
                        optionDiseaseType.selectDialog(getActivity(), diseaseTypeStrList, "病害类型");
                    }
                }
            }
        });
        optionDiseaseType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                if (content.equals(optionDiseaseType.getEditText())) {
                    return;
                }
                // position indexes diseaseTypeList, which is built in the same order as
                // diseaseTypeStrList.
                diseaseTypeId = "" + diseaseTypeList.get(position).getId();
                optionDiseaseType.setEditText(content);

                diseaseNameId = "";
                diseaseNameStrList.clear();
                optionDiseaseName.setEditText("");

                // A new type invalidates the quantity rows here and the metering list on the
                // repair page, reached through the activity's static reference.
                optionVehicle.setEditText("");
                linAddLayout.removeAllViews();
//                清空工程量清单表单
                ProDiseaseActivity.proDiseaseActivity.proRepairFragment.meteringClear();

                customUploadDialog = new CustomUploadDialog(getActivity()).setMessage("获取病害名称中,请稍后..");
                customUploadDialog.show();
                update_name = "1";
                // This call passes "1" as the second argument, while the pick-click and cascade
                // calls pass "". The get_diease_name response handles both the same way.
                apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
            }
        });
        // Set once before listeners are attached. The name row is the one given this treatment.
        optionDiseaseName.setEllipsize();
        optionDiseaseName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (optionDiseaseType.getEditText().equals("")) {
                    AppUtil.toast(getActivity(), "请选择病害类型!");
                } else {
                    // Names are requested for the current diseaseTypeId and shown in a dialog by
                    // the response, because isName is true after the first load.
                    if (diseaseNameStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDiseaseNameList(diseaseTypeId, "", R.id.get_diease_name);
                    } else {
                        optionDiseaseName.selectDialog(getActivity(), diseaseNameStrList, "病害名称");
                    }
                }
            }
        });
        optionDiseaseName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                if (content.equals(optionDiseaseName.getEditText())) {
                    return;
                }
                // position indexes diseaseNameList, which is built in the same order as
                // diseaseNameStrList.
                diseaseNameId = "" + diseaseNameList.get(position).getId();
                optionDiseaseName.setEditText(content);
                optionVehicle.setEditText("");

                // A name with lane keys supplies the lane choices directly. For example, "L1,L2"
                // gives two entries and shows "L1". split drops trailing empty pieces, so "L1,L2,"
                // also gives two.
                if (!TextUtils.isEmpty(diseaseNameList.get(position).getVehicleLaneKeys())) {
                    vehicleLaneKeys = diseaseNameList.get(position).getVehicleLaneKeys();

                    vehicleStrList.clear();
                    if (diseaseNameList.get(position).getVehicleLaneKeys().contains(",")) {
                        String vl[] = diseaseNameList.get(position).getVehicleLaneKeys().split(",");
                        for (int i = 0; i < vl.length; i++) {
                            vehicleStrList.add(vl[i]);
                        }
                    } else {
                        vehicleStrList.add(diseaseNameList.get(position).getVehicleLaneKeys());
                    }
                    optionVehicle.setEditText(vehicleStrList.get(0));
                } else {
                    // Without lane keys the lane dictionary is fetched under update_name "1". Its
                    // response fills the first lane and carries on to shcd, jjcd and
                    // getBridgeStruct, which closes this dialog.
                    update_name = "1";
                    customUploadDialog = new CustomUploadDialog(getActivity()).setMessage("获取车道中,请稍后..");
                    customUploadDialog.show();
                    apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                }

                // A non-empty unit key rebuilds the quantity rows empty (null bean). With no unit
                // key the existing rows stay as they are.
                if (!TextUtils.isEmpty(diseaseNameList.get(position).getDiseaseUnitKey())) {
                    diseaseUnitKey = diseaseNameList.get(position).getDiseaseUnitKey();
                    initProject(diseaseUnitKey, null);
                }

            }
        });

        optionVehicle.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // Lanes come from the chosen name, so a name must be chosen first.
                if (optionDiseaseName.getEditText().equals("")) {
                    AppUtil.toast(getActivity(), "请选择名称！");
                } else {
                    if (vehicleStrList.size() == 0) {
                        showProgress();
                        apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                    } else {
                        optionVehicle.selectDialog(getActivity(), vehicleStrList, "车道");
                    }
                }
            }
        });
        optionVehicle.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                optionVehicle.setEditText(content);
            }
        });
        opStruct.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The structure list is fetched on first tap. With update_name not "1", the
                // response opens a dialog titled "结构".
                if (bridgeStructStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("bridge_structure", R.id.get_bridge_struct);
                } else {
                    opStruct.selectDialog(getActivity(), bridgeStructStrList, "桥梁结构");
                }
            }
        });
        opStruct.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                opStruct.setEditText(content);
            }
        });

        // Damage-level picker. The cache is filled by init for status "2", or by the first tap
        // otherwise.
        optionDiseaseShcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {

                if (shcdStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                } else {
                    optionDiseaseShcd.selectDialog(getActivity(), shcdStrList, "损坏程度");
                }

            }
        });
        optionDiseaseShcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                optionDiseaseShcd.setEditText(content);
            }
        });
        // Urgency-level picker, using the same cache-or-fetch pattern as the damage level.
        optionDiseaseJjcd.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                if (jjcdStrList.size() == 0) {
                    showProgress();
                    apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                } else {
                    optionDiseaseJjcd.selectDialog(getActivity(), jjcdStrList, "紧急程度");
                }
            }
        });
        optionDiseaseJjcd.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String content) {
                optionDiseaseJjcd.setEditText(content);
            }
        });

        // The start pile dialog opens prefilled with the current start pair.
        optionStartZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                new CustomPileDialog(getActivity()).setStartZhKm(startZhKm).setStartZhM(startZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String zhKm, String zhM) {
                        // Committing a start pile also sets the end pile to the same value, so a
                        // single-point disease needs only one entry.
                        startZhKm = zhKm;
                        startZhM = zhM;
                        endZhKm = zhKm;
                        endZhM = zhM;
                        // Display form, for example km "12" and m "5" give "K12+5". initDetailData
                        // restores these texts from startPileNo and endPileNo.
                        optionStartZ.setEditText("K" + zhKm + "+" + zhM);
                        optionEndZ.setEditText("K" + zhKm + "+" + zhM);
                        // Normalises the metre part to three digits so it becomes the fractional
                        // kilometre. For example, K12+5 becomes "005" and gives 12.005, and K12+55
                        // gives 12.055. If the metre text contains a dot, the part before it is padded
                        // the same way and the dot is dropped: "123.4" becomes "1234", giving 12.1234.
                        if (zhM.contains(".")) {
                            zhM = "000".substring(Math.min(zhM.indexOf("."), 3)) + zhM.replace(".", "");
                        } else {
                            if (zhM.length() == 1) {
                                zhM = "00" + zhM;
                            } else if (zhM.length() == 2) {
                                zhM = "0" + zhM;
                            }
                        }
                        Double doublezhui = Double.parseDouble(zhKm + "." + zhM);
                        // Out-of-range values only produce a toast. The pile texts and fields set
                        // above are kept.
                        if (!(Constants.PILE_NO_START_KM <= doublezhui && doublezhui <= Constants.PILE_NO_END_KM)) {
                            AppUtil.toast(getActivity(), "不在维护范围内！");
                        }

                    }
                }).show();
            }
        });
        // Item selection is not used for pile rows. Values arrive only through the dialog commit.
        optionStartZ.setOnItemSelectListener(new OptionLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int options1, int options2, int options3, View v) {

            }
        });
        optionEndZ.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // The end pile dialog opens prefilled with the end pair. Committing changes only
                // the end pile.
                new CustomPileDialog(getActivity()).setStartZhKm(endZhKm).setStartZhM(endZhM).setOnClickCommitListener(new CustomPileDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(String zhKm, String zhM) {
                        endZhKm = zhKm;
                        endZhM = zhM;
                        optionEndZ.setEditText("K" + zhKm + "+" + zhM);
                        // Same normalisation as the start pile. For example, K3+5.5 gives "0055"
                        // and 3.0055.
                        if (zhM.contains(".")) {
                            zhM = "000".substring(Math.min(zhM.indexOf("."), 3)) + zhM.replace(".", "");
                        } else {
                            if (zhM.length() == 1) {
                                zhM = "00" + zhM;
                            } else if (zhM.length() == 2) {
                                zhM = "0" + zhM;
                            }
                        }
                        Double doublezhui = Double.parseDouble(zhKm + "." + zhM);
                        if (!(Constants.PILE_NO_START_KM <= doublezhui && doublezhui <= Constants.PILE_NO_END_KM)) {
                            AppUtil.toast(getActivity(), "不在维护范围内！");
                        }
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
     * Fills the form from ProDiseaseActivity.proDetailBean.diseaseMid, which must be set before
     * this runs. It also locks everything when approvalStatus is "1". It rebuilds the lane list,
     * quantity rows, voice entry and pictures from the record.
     */
    public void initDetailData() {

        // Concatenating with "" turns each id into text, and a missing id becomes "null". The
        // bean's category fields belong to the type picker and its type fields to the name picker.
        diseasePartId = "" + ProDiseaseActivity.proDetailBean.diseaseMid.diseasePartId;
        diseaseTypeId = "" + ProDiseaseActivity.proDetailBean.diseaseMid.diseaseCategoryId;
        diseaseNameId = "" + ProDiseaseActivity.proDetailBean.diseaseMid.diseaseTypeId;
        optionDiseasePart.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.diseasePartName);
        optionDiseaseType.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.diseaseCategoryName);
        optionDiseaseName.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.diseaseTypeName);

        // The structure text is set here for any part and set again below only for bridges, where
        // a null becomes "".
        opStruct.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.structureKey);

        optionDiseaseShcd.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.damageLevelKey);
        optionDiseaseJjcd.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.urgentLevelKey);

        optionDiseasePos.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.positionKey);
        optionDiseaseDirect.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.directionKey);

        optionVehicle.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.vehicleLaneKey);
        optionStartZ.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.startPileNo);
        optionEndZ.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.endPileNo);
        optionOtherPos.setEditText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.otherPosition) ? "" : ProDiseaseActivity.proDetailBean.diseaseMid.otherPosition);
        // The raw pile parts are restored so the pile dialogs reopen with the saved values, and so
        // a save without changes writes them back unchanged.
        startZhKm = ProDiseaseActivity.proDetailBean.diseaseMid.startZhKm;
        startZhM = ProDiseaseActivity.proDetailBean.diseaseMid.startZhM;
        endZhKm = ProDiseaseActivity.proDetailBean.diseaseMid.endZhKm;
        endZhM = ProDiseaseActivity.proDetailBean.diseaseMid.endZhM;
        // Repeats the part-to-loadFlag mapping from the part picker, so the structure row's
        // visibility matches the saved part.
        switch (optionDiseasePart.getEditText()) {
            case "桥梁":
                loadFlag = "1";
                opStruct.setVisibility(View.VISIBLE);
                break;
            case "隧道":
                loadFlag = "2";
                opStruct.setVisibility(View.GONE);
                break;
            default:
                loadFlag = "0";
                opStruct.setVisibility(View.GONE);
                break;
        }
        // For a bridge, a null structureKey shows as "" instead of passing null to the row.
        if (loadFlag.equals("1")) {
            opStruct.setEditText(ProDiseaseActivity.proDetailBean.diseaseMid.structureKey == null ? "" : ProDiseaseActivity.proDetailBean.diseaseMid.structureKey);
        }

        // Reset first, so a record without lane keys leaves an empty lane list and "" to save.
        // With keys, the picker offers them without a request.
        vehicleLaneKeys = "";
        vehicleStrList.clear();
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.vehicleLaneKeys)) {
            vehicleLaneKeys = ProDiseaseActivity.proDetailBean.diseaseMid.vehicleLaneKeys;
            if (vehicleLaneKeys.contains(",")) {
                String vl[] = vehicleLaneKeys.split(",");
                for (int i = 0; i < vl.length; i++) {
                    vehicleStrList.add(vl[i]);
                }
            } else {
                vehicleStrList.add(vehicleLaneKeys);
            }
        }
        // An empty quantitiesDetail is shown as a single space, and that space is what a later
        // save writes back.
        etYjPro.setText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.quantitiesDetail) ? " " : ProDiseaseActivity.proDetailBean.diseaseMid.quantitiesDetail);
        // Rebuilds the quantity rows with the saved length, width, height and quantities filled
        // in, according to the saved unit.
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.diseaseUnitKey)) {
            diseaseUnitKey = ProDiseaseActivity.proDetailBean.diseaseMid.diseaseUnitKey;
            initProject(diseaseUnitKey, ProDiseaseActivity.proDetailBean.diseaseMid);
        }
        // Only a voice value starting with "http" counts as an uploaded recording. It is added to
        // the shared diseaseVoiceList with its url only, without a filename.
        FileImageBean data = new FileImageBean();
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.voice) && ProDiseaseActivity.proDetailBean.diseaseMid.voice.startsWith("http")) {
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            // The "重新录入" label is what onViewClicked checks before offering to record again.
            tvAudioText.setText("重新录入");
            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
            data.setUrl(ProDiseaseActivity.proDetailBean.diseaseMid.voice);
            ProDiseaseActivity.diseaseVoiceList.add(data);
        }
        // Restores the duration used when the recording is played or handed to the recorder.
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.voiceTime)) {
            // The whole of voiceTime is parsed: "15" gives 15.
            ProDiseaseActivity.diseaseVoiceTime = Long.parseLong(ProDiseaseActivity.proDetailBean.diseaseMid.voiceTime);
        }

        // A null or empty remark shows as "".
        tvVoiceRemark.setText(!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.remark) ? ProDiseaseActivity.proDetailBean.diseaseMid.remark : "");
        // Only a value starting with "http" is loaded, and the test looks at the start of the
        // whole comma-joined string.
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.bhBasePicUrl) && ProDiseaseActivity.proDetailBean.diseaseMid.bhBasePicUrl.startsWith("http")) {
            String s = ProDiseaseActivity.proDetailBean.diseaseMid.bhBasePicUrl;
            uploadImgList.clear();
            fileImageBeans.clear();
            // For example, "u1,u2" yields two grid entries and two file records in the same order,
            // keeping both lists aligned for deletion. A single url takes the else branch with the
            // same effect.
            if (s.indexOf(",") != -1) {
                String [] files = s.split(",");
                for(int i = 0;i < files.length;i++){
                    ImageBean pictureBean = new ImageBean(files[i], false);
                    uploadImgList.add(pictureBean);
                    FileImageBean fileImageBean = new FileImageBean();
                    fileImageBean.setUrl(files[i]);
                    fileImageBeans.add(fileImageBean);
                }
                addLayout.addPictureDataSetChanged(uploadImgList);
            }else {
                ImageBean pictureBean = new ImageBean(s, false);
                uploadImgList.add(pictureBean);
                FileImageBean fileImageBean = new FileImageBean();
                fileImageBean.setUrl(s);
                fileImageBeans.add(fileImageBean);
                addLayout.addPictureDataSetChanged(uploadImgList);
            }
        }

        // Read-only mode: every picker is disabled with its arrow hidden, and text interception is
        // turned off for both inputs.
        if (ProDiseaseActivity.approvalStatus.equals("1")) {
            optionDiseasePart.setSetUnable(true);
            optionDiseasePart.setHideRightArrow(true);
            optionDiseaseType.setSetUnable(true);
            optionDiseaseType.setHideRightArrow(true);
            optionDiseaseName.setSetUnable(true);
            optionDiseaseName.setHideRightArrow(true);
            optionDiseaseShcd.setSetUnable(true);
            optionDiseaseShcd.setHideRightArrow(true);
            optionDiseaseJjcd.setSetUnable(true);
            optionDiseaseJjcd.setHideRightArrow(true);
            optionDiseasePos.setSetUnable(true);
            optionDiseasePos.setHideRightArrow(true);
            optionDiseaseDirect.setSetUnable(true);
            optionDiseaseDirect.setHideRightArrow(true);
            optionVehicle.setSetUnable(true);
            optionVehicle.setHideRightArrow(true);
            opStruct.setSetUnable(true);
            opStruct.setHideRightArrow(true);
            optionStartZ.setSetUnable(true);
            optionStartZ.setHideRightArrow(true);
            optionEndZ.setSetUnable(true);
            optionEndZ.setHideRightArrow(true);

            // The audio button switches to play mode, and the remark falls back to " " here
            // instead of "".
            etYjPro.setInterceptEvent(false);
            tvVoiceRemark.setInterceptEvent(false);
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("播放");
            tvVoiceRemark.setText(!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.diseaseMid.remark) ? ProDiseaseActivity.proDetailBean.diseaseMid.remark : " ");
        }
    }

    /* 初始化工程量清单 */
    private void initProject(String diseaseUnitKey, DiseaseMidBean diseaseMidBean) {
        // Rows are cleared first, so repeated calls never stack layouts. strArr holds the row
        // titles and strCon the matching saved values, which are used only when a bean is passed.
        linAddLayout.removeAllViews();
        String strArr[] = null;
        String strCon[] = null;
        // Length units give one dimension plus a result row, area units two, volume units three.
        // Any other key gives a single quantity row. For example, "m^2" gives rows titled "长", "宽"
        // and "m^2".
        switch (diseaseUnitKey) {
            case "mm":
            case "cm":
            case "dm":
            case "m":
            case "km":
                // Saved values go into strCon only when a bean is given. Otherwise the entries
                // stay null and are never read.
                strArr = new String[]{"长", diseaseUnitKey};
                strCon = new String[2];
                if (diseaseMidBean != null) {
                    strCon[0] = TextUtils.isEmpty(diseaseMidBean.length) ? "" : diseaseMidBean.length;
                    strCon[1] = TextUtils.isEmpty(diseaseMidBean.quantities) ? "" : diseaseMidBean.quantities;
                }
                break;
            case "mm^2":
            case "cm^2":
            case "dm^2":
            case "m^2":
            case "km^2":
                strArr = new String[]{"长", "宽", diseaseUnitKey};
                strCon = new String[3];
                if (diseaseMidBean != null) {
                    strCon[0] = TextUtils.isEmpty(diseaseMidBean.length) ? "" : diseaseMidBean.length;
                    strCon[1] = TextUtils.isEmpty(diseaseMidBean.width) ? "" : diseaseMidBean.width;
                    strCon[2] = TextUtils.isEmpty(diseaseMidBean.quantities) ? "" : diseaseMidBean.quantities;
                }
                break;
            case "mm^3":
            case "cm^3":
            case "dm^3":
            case "m^3":
            case "km^3":
                strArr = new String[]{"长", "宽", "高", diseaseUnitKey};
                strCon = new String[4];
                if (diseaseMidBean != null) {
                    strCon[0] = TextUtils.isEmpty(diseaseMidBean.length) ? "" : diseaseMidBean.length;
                    strCon[1] = TextUtils.isEmpty(diseaseMidBean.width) ? "" : diseaseMidBean.width;
                    strCon[2] = TextUtils.isEmpty(diseaseMidBean.height) ? "" : diseaseMidBean.height;
                    strCon[3] = TextUtils.isEmpty(diseaseMidBean.quantities) ? "" : diseaseMidBean.quantities;
                }
                break;
            default:
                // "无" and "" give the plain "数量" title. Any other unit is appended, for example
                // "数量 (kg)". judgeDiseaseInfo recognises the row by the "数量" prefix.
                if (diseaseUnitKey.equals("无") || diseaseUnitKey.equals("")) {
                    strArr = new String[]{"数量"};
                } else {
                    strArr = new String[]{"数量" + " (" + diseaseUnitKey + ")"};
                }
                strCon = new String[1];
                if (diseaseMidBean != null) {
                    strCon[0] = TextUtils.isEmpty(diseaseMidBean.quantities) ? "" : diseaseMidBean.quantities;
                }
                break;
        }

        // Each title adds a row and then a divider, so 1, 2, 3 or 4 titles give 2, 4, 6 or 8
        // children. setTextChanged branches on exactly those counts.
        for (int i = 0; i < strArr.length; i++) {

            // A quantity row is editable unless approvalStatus is "1", in which case
            // setEditTextUnable is applied and the constructor arguments differ.
            if (strArr[i].contains("数量")) {
                OptionLayout item = null;
                if (ProDiseaseActivity.approvalStatus.equals("1")) {
                    item = new OptionLayout(getActivity(), 0, 2, 2, 0, false, true, true, 14, getActivity().getResources().getColor(R.color.color_4A4A4A));
                    item.setEditTextUnable();
                } else {
                    item = new OptionLayout(getActivity(), 0, 1, 0, false, true, true, 14, getActivity().getResources().getColor(R.color.color_4A4A4A));
                }
                item.setTitleText(strArr[i]);
                item.setEditHintText("请输入");

                if (diseaseMidBean != null) {
                    item.setEditText(strCon[i]);
                }

                linAddLayout.addView(item);
            } else if (i == strArr.length - 1) {
                OptionLayout item = new OptionLayout(getActivity(), 1, 2, 2, 0, false, true, true, 14, getActivity().getResources().getColor(R.color.color_4A4A4A));
                item.setTitleText(strArr[i]);
                item.setSetUnable(true);
                item.setEditHintText("计算中..");
                item.setTag(i);
                if (diseaseMidBean != null) {
                    item.setEditText(strCon[i]);
                }
                linAddLayout.addView(item);
            } else {
                // Dimension rows carry their index as tag. For approvalStatus "1" they get
                // setEditTextUnable, and both branches use the same constructor arguments.
                OptionLayout item = null;
                if (ProDiseaseActivity.approvalStatus.equals("1")) {
                    item = new OptionLayout(getActivity(), 0, 2, 2, 0, false, true, true, 14, getActivity().getResources().getColor(R.color.color_4A4A4A));
                    item.setEditTextUnable();
                } else {
                    item = new OptionLayout(getActivity(), 0, 2, 2, 0, false, true, true, 14, getActivity().getResources().getColor(R.color.color_4A4A4A));
                }
                item.setTitleText(strArr[i]);
                item.setEditHintText("请输入");
                item.setTag(i);
                if (diseaseMidBean != null) {
                    item.setEditText(strCon[i]);
                }
                linAddLayout.addView(item);
            }

            // The divider is what makes every OptionLayout sit at an even child index.
            View view = new View(getActivity());
            view.setBackgroundColor(getActivity().getResources().getColor(R.color.underline_color));
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            linAddLayout.addView(view);

            // This runs inside the loop, so watchers are attached again as rows appear. Child 0
            // gets one from the first pass, child 2 once there are more than 4 children, and child
            // 4 once there are at least 6. Each text change posts a tagged message delayed by 1000
            // ms.
            if (strArr.length > 1) {
                ((OptionLayout) linAddLayout.getChildAt(0)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        Message msg = Message.obtain();
                        msg.what = R.id.get_home_menu;
                        msg.obj=s;
                        handler.sendMessageDelayed(msg,1000);
                    }
                });
                // For example, with three titles child 2 gets its watcher only on the last pass,
                // when the count has reached 6.
                if (linAddLayout.getChildCount() > 4) {
                    ((OptionLayout) linAddLayout.getChildAt(2)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj=s;
                            handler.sendMessageDelayed(msg,1000);
                        }
                    });
                }
                if (linAddLayout.getChildCount() >= 6) {
                    ((OptionLayout) linAddLayout.getChildAt(4)).setOnTextWatcherListener(new OptionLayout.OnTextWatcherListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            Message msg = Message.obtain();
                            msg.what = R.id.get_home_menu;
                            msg.obj=s;
                            handler.sendMessageDelayed(msg,1000);
                        }
                    });
                }
            }

        }
    }

    /**
     * Recomputes the result row from the dimension rows whenever the delayed watcher message
     * arrives. It reads the values from the children directly, and uses s only to decide between
     * computing and clearing.
     */
    private void setTextChanged(String s){
        float sum;
        String sumStr;
        if (linAddLayout.getChildCount() > 0) {
            // The result row is the second-last child, because the last child is its divider.
            OptionLayout optionLayout = (OptionLayout) linAddLayout.getChildAt(linAddLayout.getChildCount() - 2);
            if (!TextUtils.isEmpty(s)) {
                sumStr = "";
                // With 4 children there is one dimension, so its text is copied as is. For
                // example, "12" gives 12.0 after formatting.
                if (linAddLayout.getChildCount() == 4) {
                    sumStr += ((OptionLayout) linAddLayout.getChildAt(0)).getEditText();
                } else if (linAddLayout.getChildCount() == 6) {
                    if (TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) || TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText())) {

                    } else {
                        sum = Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) * Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText());
                        sumStr = String.valueOf(sum);
                    }
                } else if (linAddLayout.getChildCount() == 8) {

                    if (TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) || TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(2)).getEditText())||TextUtils.isEmpty(((OptionLayout) linAddLayout.getChildAt(4)).getEditText()) ) {

                    } else {
                        sum = Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(0)).getEditText()) * Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(2)).getEditText()) * Float.parseFloat(((OptionLayout) linAddLayout.getChildAt(4)).getEditText());
                        sumStr = String.valueOf(sum);
                    }
                }
                // The substring starts at the dot, so a length over 3 means more than two
                // decimals. Both non-empty branches format through getStrTotalPrice, and only an
                // empty sumStr is written as is.
                if (sumStr.contains(".") && sumStr.substring(sumStr.indexOf(".")).length() > 3) {
                    optionLayout.setEditText(getStrTotalPrice(Double.parseDouble(sumStr)));
                } else if (TextUtils.isEmpty(sumStr)) {
                    optionLayout.setEditText(sumStr);
                } else {
                    optionLayout.setEditText(getStrTotalPrice(Double.parseDouble(sumStr)));
                }
            } else {
                optionLayout.setEditText("");
            }
        }
    }

    /**
     * Each case refreshes its cache from baseResult.getData() and then takes one of three paths:
     * continue a cascade (update_name), fill the first entry on first load (is* flag false), or
     * open the picker (flag true).
     */
    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            // The structure list is rebuilt from scratch on each response.
            case R.id.get_bridge_struct:
                bridgeStruct.clear();
                bridgeStruct.addAll((List<DictDataBean>) baseResult.getData());
                bridgeStructStrList.clear();
                for (int i = 0; i < bridgeStruct.size(); i++) {
                    bridgeStructStrList.add(bridgeStruct.get(i).getDictValue());
                }
                // In a cascade this is the last step: it fills the first structure, resets the
                // mode and closes the cascade's dialog.
                if (update_name.equals("1")) {
                    opStruct.setEditText(bridgeStructStrList.get(0));
                    update_name = "";
                    customUploadDialog.dismiss();
                } else {
                    opStruct.selectDialog(getActivity(), bridgeStructStrList, "结构");
                }
                break;
            // This handler adds to posStrList without clearing it first.
            case R.id.get_diease_pos:
                dictPosList.clear();
                dictPosList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dictPosList.size(); i++) {
                    posStrList.add(dictPosList.get(i).getDictValue());
                }
                // After the first load, a response here comes from a tap and opens the picker.
                if (isPos) {
                    optionDiseasePos.selectDialog(getActivity(), posStrList, "位置");
                } else {
                    isPos = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        optionDiseasePos.setEditText(!TextUtils.isEmpty(posStrList.get(0)) ? posStrList.get(0) : "");
                    }
                    apiRequest.getDictDataList(optionDiseasePos.getEditText(), R.id.get_diease_direct);
                }
                break;
            // Directions for the current position text, rebuilt from scratch each time.
            case R.id.get_diease_direct:
                dictDirectList.clear();
                dictDirectList.addAll((List<DictDataBean>) baseResult.getData());
                directStrList.clear();
                for (int i = 0; i < dictDirectList.size(); i++) {
                    directStrList.add(dictDirectList.get(i).getDictValue());
                }

                // The "4" mode comes from a position change: the first direction is filled and the
                // mode is reset. No dialog is shown.
                if (update_name.equals("4")) {
                    update_name = "";
                    optionDiseaseDirect.setEditText(!TextUtils.isEmpty(directStrList.get(0)) ? directStrList.get(0) : "");
                } else if (isDirect) {
                    optionDiseaseDirect.selectDialog(getActivity(), directStrList, "方向");
                } else {
                    isDirect = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        optionDiseaseDirect.setEditText(!TextUtils.isEmpty(directStrList.get(0)) ? directStrList.get(0) : "");
                    }
                }
                // Every path counts here, so the initial direction load supplies one of the four
                // steps that close the init dialog.
                isNum++;
                if (isNum == 4 && customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                break;
            // Parts list, rebuilt from scratch.
            case R.id.get_diease_part:
                diseasePartList.clear();
                diseasePartList.addAll((List<DiseasePosBean>) baseResult.getData());
                diseasePartStrList.clear();
                for (int i = 0; i < diseasePartList.size(); i++) {
                    diseasePartStrList.add(diseasePartList.get(i).getDiseasePartName());
                }
                // On first load with status "2", the first part and its id are taken and the types
                // for that id are requested, which continues the initial chain.
                if (isPart) {
                    optionDiseasePart.selectDialog(getActivity(), diseasePartStrList, "病害部位");
                } else {
                    isPart = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        diseasePartId = TextUtils.isEmpty("" + diseasePartList.get(0).getId()) ? "" : "" + diseasePartList.get(0).getId();
                        optionDiseasePart.setEditText(!TextUtils.isEmpty(diseasePartStrList.get(0)) ? diseasePartStrList.get(0) : "");
                    }
                    apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                }
                break;
            // Types for diseasePartId, rebuilt from scratch.
            case R.id.get_diease_type:
                diseaseTypeList.clear();
                diseaseTypeList.addAll((List<DiseaseTypeBean>) baseResult.getData());
                diseaseTypeStrList.clear();
                for (int i = 0; i < diseaseTypeList.size(); i++) {
                    diseaseTypeStrList.add(diseaseTypeList.get(i).getCategoryName());
                }

                // In a cascade the first type is taken and its names are requested, and the name
                // response continues the chain.
                if (update_name.equals("1")) {
                    if (diseaseTypeList.size() > 0) {
                        diseaseTypeId = TextUtils.isEmpty("" + diseaseTypeList.get(0).getId()) ? "" : "" + diseaseTypeList.get(0).getId();
                        optionDiseaseType.setEditText(TextUtils.isEmpty(diseaseTypeList.get(0).getCategoryName()) ? "" : diseaseTypeList.get(0).getCategoryName());
                        apiRequest.getDiseaseNameList(diseaseTypeId, "", R.id.get_diease_name);
                    } else {
                        // A part without types ends the cascade at this point: the mode is reset,
                        // the dialog is closed, and type, name, lane and quantity rows are
                        // cleared.
                        update_name = "";
                        customUploadDialog.dismiss();
                        diseaseTypeId = "";
                        optionDiseaseType.setEditText("");

                        diseaseNameId = "";
                        diseaseNameStrList.clear();
                        optionDiseaseName.setEditText("");

                        optionVehicle.setEditText("");
                        linAddLayout.removeAllViews();
                    }
                } else if (isType) {
                    optionDiseaseType.selectDialog(getActivity(), diseaseTypeStrList, "病害类型");
                } else {
                    isType = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        diseaseTypeId = TextUtils.isEmpty("" + diseaseTypeList.get(0).getId()) ? "" : "" + diseaseTypeList.get(0).getId();
                        optionDiseaseType.setEditText(TextUtils.isEmpty(diseaseTypeStrList.get(0)) ? "" : diseaseTypeStrList.get(0));
                    }
                    apiRequest.getDiseaseNameList(diseaseTypeId, "", R.id.get_diease_name);
                }
                break;
            // Names for diseaseTypeId, rebuilt from scratch.
            case R.id.get_diease_name:
                diseaseNameList.clear();
                diseaseNameList.addAll((List<DiseaseNameBean>) baseResult.getData());
                diseaseNameStrList.clear();
                for (int i = 0; i < diseaseNameList.size(); i++) {
                    diseaseNameStrList.add(diseaseNameList.get(i).getDiseaseTypeName());
                }
                // A type without names ends the cascade. The name row was already cleared by the
                // selection that started it.
                if (update_name.equals("1") && diseaseNameList.size() == 0) {
                    update_name = "";
                    customUploadDialog.dismiss();
                    break;
                }
                // Cascade with names: the first name is taken and its lanes and unit replace the
                // old ones.
                if (update_name.equals("1") && diseaseNameList.size() > 0) {
                    diseaseNameId = TextUtils.isEmpty("" + diseaseNameList.get(0).getId()) ? "" : "" + diseaseNameList.get(0).getId();
                    optionDiseaseName.setEditText(TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseTypeName()) ? "" : diseaseNameList.get(0).getDiseaseTypeName());

                    vehicleStrList.clear();
                    optionVehicle.setEditText("");

                    // Lane keys of the first name become the lane choices, split on commas as in
                    // the name picker.
                    DiseaseNameBean diseaseNameBean = diseaseNameList.get(0);
                    if (!TextUtils.isEmpty(diseaseNameBean.getVehicleLaneKeys())) {
                        vehicleLaneKeys = diseaseNameBean.getVehicleLaneKeys();
                        vehicleStrList.clear();
                        if (diseaseNameBean.getVehicleLaneKeys().contains(",")) {
                            String vl[] = diseaseNameBean.getVehicleLaneKeys().split(",");
                            for (int i = 0; i < vl.length; i++) {
                                vehicleStrList.add(vl[i]);
                            }
                        } else {
                            vehicleStrList.add(diseaseNameBean.getVehicleLaneKeys());
                        }
                    }
                    if (!TextUtils.isEmpty(diseaseNameBean.getDiseaseUnitKey())) {
                        diseaseUnitKey = diseaseNameBean.getDiseaseUnitKey();
                        initProject(diseaseUnitKey, null);
                    }
                    // Chain order is lane, then shcd, then jjcd, then structure. The first missing
                    // cache is fetched, and that response resumes the chain from the same place.
                    if (vehicleStrList.size() > 0) {
                        optionVehicle.setEditText(vehicleStrList.get(0));
                        if (shcdStrList.size() > 0) {
                            optionDiseaseShcd.setEditText(shcdStrList.get(0));
                            if (jjcdStrList.size() > 0) {
                                optionDiseaseJjcd.setEditText(jjcdStrList.get(0));
                                // Every dependent list was already cached, so the cascade moves
                                // on to its last step.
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
                    break;
                }
                // This block runs only when no cascade is in progress.
                if (update_name.equals("")) {
                    // With update_name "" a response comes either from a tap (isName true) or from
                    // the first load.
                    if (isName) {
                        optionDiseaseName.selectDialog(getActivity(), diseaseNameStrList, "病害名称");
                    } else {
                        isName = true;
                        if (ProDiseaseActivity.approvalStatus.equals("2")) {
                            diseaseNameId = TextUtils.isEmpty("" + diseaseNameList.get(0).getId()) ? "" : "" + diseaseNameList.get(0).getId();
                            optionDiseaseName.setEditText(!TextUtils.isEmpty(diseaseNameStrList.get(0)) ? diseaseNameStrList.get(0) : "");
                        }

                        // On first load, a name with lane keys completes the lane step here and
                        // counts toward isNum. Otherwise the lane dictionary is fetched and the
                        // get_diease_vehicle response counts it.
                        if (!TextUtils.isEmpty(diseaseNameList.get(0).getVehicleLaneKeys())) {
                            if (ProDiseaseActivity.approvalStatus.equals("2")) {
                                vehicleLaneKeys = diseaseNameList.get(0).getVehicleLaneKeys();
                                vehicleStrList.clear();
                                if (diseaseNameList.get(0).getVehicleLaneKeys().contains(",")) {
                                    String vl[] = diseaseNameList.get(0).getVehicleLaneKeys().split(",");
                                    for (int i = 0; i < vl.length; i++) {
                                        vehicleStrList.add(vl[i]);
                                    }
                                } else {
                                    vehicleStrList.add(diseaseNameList.get(0).getVehicleLaneKeys());
                                }
                            }
                            isVehicle = true;
                            if (ProDiseaseActivity.approvalStatus.equals("2")) {
                                optionVehicle.setEditText(vehicleStrList.get(0));
                            }

                            // Lane step of the initial load. With the direction, shcd and jjcd
                            // responses this brings isNum to 4.
                            isNum++;
                            if (isNum == 4) {
                                customUploadDialog.dismiss();
                            }
                        } else {
                            apiRequest.getDictDataList("vehicle_lane", R.id.get_diease_vehicle);
                        }
                        // On first load with status "2", the quantity rows follow the first name's
                        // unit.
                        if (ProDiseaseActivity.approvalStatus.equals("2") && !TextUtils.isEmpty(diseaseNameList.get(0).getDiseaseUnitKey())) {
                            diseaseUnitKey = diseaseNameList.get(0).getDiseaseUnitKey();
                            initProject(diseaseUnitKey, null);
                        }
                    }
                }
                break;
            // Lane dictionary, used when the chosen name has no lane keys.
            case R.id.get_diease_vehicle:
                dicVehicleList.clear();
                dicVehicleList.addAll((List<DictDataBean>) baseResult.getData());
                vehicleStrList.clear();
                for (int i = 0; i < dicVehicleList.size(); i++) {
                    vehicleStrList.add(dicVehicleList.get(i).getDictValue());
                }

                // In a cascade the first lane is taken and the chain moves on to shcd, jjcd and
                // structure, as in the name response.
                if (update_name.equals("1")) {
                    optionVehicle.setEditText(vehicleStrList.get(0));
                    if (shcdStrList.size() > 0) {
                        optionDiseaseShcd.setEditText(shcdStrList.get(0));
                        if (jjcdStrList.size() > 0) {
                            optionDiseaseJjcd.setEditText(jjcdStrList.get(0));
                            getBridgeStruct();
                        } else {
                            apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                        }
                    } else {
                        apiRequest.getDictDataList("damage_level", R.id.get_diease_shcd);
                    }
                } else if (isVehicle) {
                    optionVehicle.selectDialog(getActivity(), vehicleStrList, "车道");
                } else {
                    isVehicle = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        optionVehicle.setEditText(!TextUtils.isEmpty(vehicleStrList.get(0)) ? vehicleStrList.get(0) : "");
                    }
                    isNum++;
                    if (isNum == 4) {
                        customUploadDialog.dismiss();
                    }
                }
                break;
            // This handler adds to shcdStrList without clearing it first. A cached non-empty list
            // lets a cascade skip this request.
            case R.id.get_diease_shcd:
                dictShcdList.clear();
                dictShcdList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dictShcdList.size(); i++) {
                    shcdStrList.add(dictShcdList.get(i).getDictValue());
                }
                if (update_name.equals("1")) {
                    optionDiseaseShcd.setEditText(shcdStrList.get(0));
                    if (jjcdStrList.size() > 0) {
                        optionDiseaseJjcd.setEditText(jjcdStrList.get(0));
                        getBridgeStruct();
                    } else {
                        apiRequest.getDictDataList("urgent_level", R.id.get_diease_jjcd);
                    }
                } else if (isShcd) {
                    optionDiseaseShcd.selectDialog(getActivity(), shcdStrList, "损坏程度");
                } else {
                    isShcd = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        optionDiseaseShcd.setEditText(!TextUtils.isEmpty(shcdStrList.get(0)) ? shcdStrList.get(0) : "");
                    }
                }
                // Counted on every path, including responses to later taps. Only the exact value 4
                // closes the dialog.
                isNum++;
                if (isNum == 4 && customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                break;
            // This handler adds to jjcdStrList without clearing it first.
            case R.id.get_diease_jjcd:
                dictJjcdList.clear();
                dictJjcdList.addAll((List<DictDataBean>) baseResult.getData());
                for (int i = 0; i < dictJjcdList.size(); i++) {
                    jjcdStrList.add(dictJjcdList.get(i).getDictValue());
                }
                if (update_name.equals("1")) {
                    optionDiseaseJjcd.setEditText(jjcdStrList.get(0));
                    getBridgeStruct();
                } else if (isJjcd) {
                    optionDiseaseJjcd.selectDialog(getActivity(), jjcdStrList, "紧急程度");
                } else {
                    isJjcd = true;
                    if (ProDiseaseActivity.approvalStatus.equals("2")) {
                        optionDiseaseJjcd.setEditText(!TextUtils.isEmpty(jjcdStrList.get(0)) ? jjcdStrList.get(0) : "");
                    }
                }

                isNum++;
                if (isNum == 4 && customUploadDialog != null) {
                    customUploadDialog.dismiss();
                }
                break;
            // Results of uploadTypeFiles. If uploaded records already exist, the new ones are
            // appended after them. Otherwise the list is replaced by the result.
            case R.id.upload_disease_img:
                if (fileImageBeans.size() > 0) {
                    List<FileImageBean> tagImageBeans = (List<FileImageBean>) baseResult.getData();
                    if (tagImageBeans.size() > 0) {
                        // selectPhotoWay is set to "1" by onTakePhoto and to "2" by
                        // onSelectPicture. Only the camera path calls downLoadImg, with the first
                        // returned url.
                        if (selectPhotoWay.equals("1")) {
                            downLoadImg(tagImageBeans.get(0).getUrl());
                        }
                        for (int i = 0; i < tagImageBeans.size(); i++) {
                            fileImageBeans.add(tagImageBeans.get(i));
                        }
                    }
                } else {
                    // The first upload fills an empty list, so the appended and replaced paths
                    // give the same order as the grid.
                    fileImageBeans.clear();
                    fileImageBeans.addAll((List<FileImageBean>) baseResult.getData());
                }
                break;

        }

    }

    /**
     * Final step of a cascade. For a bridge it fills the first cached structure, or fetches the
     * list so that the get_bridge_struct response finishes the job. Other parts just end the
     * cascade. Either way update_name returns to "" and the dialog closes.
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
     * Any failed request lands here, whichever tag it carried.
     */
    @Override
    protected void onErrorResponse(Message message) {
        super.onErrorResponse(message);
        // The dialog exists only after a path that created it, so it is null-checked. showProgress
        // has its own handling in the base class.
        if (customUploadDialog != null) {
            customUploadDialog.dismiss();
        }
        // Pictures whose upload failed are taken off the form again.
        addLayout.removePicturesNotUploaded(uploadImgList, fileImageBeans.size());
    }

    @Override
    protected void afterReLoginAction(List<Integer> reLoginNeedFlag) {

    }

    /**
     * Both audio views share this click handler.
     */
    @OnClick({R.id.audio_text, R.id.image_auto_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_text:
                // Re-recording is offered only outside read-only mode and only while the label
                // reads "重新录入". It resets the label, icon and remark to the recording state.
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    if (tvAudioText.getText().toString().equals("重新录入")) {
                        tvAudioText.setText("按住说话");
                        tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                        mIvAudio.setImageResource(R.mipmap.ic_audio);
                        tvVoiceRemark.setText("");
                        // The server file is deleted only when the entry has a filename. Entries
                        // restored by initDetailData have only a url, so nothing is deleted for
                        // them.
                        if (ProDiseaseActivity.diseaseVoiceList.size() > 0 && !TextUtils.isEmpty(ProDiseaseActivity.diseaseVoiceList.get(0).getFilename())) {
                            showProgress();
                            apiRequest.removeFileListBySysFileNames(ProDiseaseActivity.diseaseVoiceList.get(0).getFilename(), R.id.delete_voice);
                        }
                    }
                }
                break;
            case R.id.image_auto_icon:
                // A tap while playing stops playback and the activity timer. Otherwise the first
                // voice entry is played with its stored duration.
                if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseActivity.proDiseaseActivity.cancelTimer();
                } else {
                    //播放已录语音
                    if (ProDiseaseActivity.diseaseVoiceList.size() > 0) {
                        // The voice info is also registered with ListUtil, and the icon is handed
                        // to the activity before playback starts.
                        VoiceInfo voiceInfo = new VoiceInfo();
                        voiceInfo.setVoiceURL(ProDiseaseActivity.diseaseVoiceList.get(0).getUrl());
                        voiceInfo.setVoiceTime(ProDiseaseActivity.diseaseVoiceTime + "");

                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        ListUtil.getInstance().setVoiceInfo(voiceInfo);
                        ProDiseaseActivity.proDiseaseActivity.setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(getActivity()).play(voiceInfo.getVoiceURL(), mIvAudio);
                    }
                }
                break;
        }
    }

    /**
     * Sets up the camera helper and the bottom sheet, and handles preview, add and delete in the
     * picture grid.
     */
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(getActivity());
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // The preview shows every grid url in order, starting at the tapped position.
                List<String> images = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    images.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), images, position);

            }

            @Override
            public void onClickAddPicture() {
                // Adding is allowed only outside read-only mode and while fewer than 6 pictures
                // are shown.
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    if (uploadImgList.size() < 6) {
                        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                            @Override
                            public void onTakePhoto() {
                                selectPhotoWay = "1";
                                photoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 1, 1, false);
                            }

                            @Override
                            public void onSelectPicture() {
                                selectPhotoWay = "2";
                                // The gallery gets the remaining room, for example 2 when four
                                // pictures are shown. The camera path asks for one.
                                photoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                            }

                            @Override
                            public void recordVideo() {

                            }
                        });
                    } else {
                        AppUtil.toast(getActivity(), "最多上传6张图片");
                    }
                }
            }

            @Override
            public void onDeletePicture(int position) {
                // Deletion is allowed only outside read-only mode. The grid entry and its upload
                // record are removed at the same position.
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    if (uploadImgList.size() > 0) {
                        uploadImgList.remove(position);
                        addLayout.removePictureDataSetChanged(position);
                    }
                    if (fileImageBeans.size() > 0) {
                        //删除网络图片
                        clickPos = position;
                        // The record at this position is removed while any records remain.
                        fileImageBeans.remove(clickPos);
                    }
                }
            }
        });
    }

    /**
     * Receives the TakePhoto result. Originals are shown at once, and the compressed copies are
     * uploaded with the "bh_" prefix under upload_disease_img.
     */
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        List<String> graphFileUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageBean pictureBean = new ImageBean("file://" + images.get(i).getOriginalPath(), false);
            uploadImgList.add(pictureBean);
            graphFileUrls.add(images.get(i).getCompressPath());
        }
        addLayout.addPictureDataSetChanged(uploadImgList);
        showProgress();
        // On failure, onErrorResponse removes the grid entries that have no uploaded record.
        apiRequest.uploadTypeFiles(graphFileUrls, "bh_",R.id.upload_disease_img);
    }

    /**
     * Writes the form into proDetailBean.diseaseMid and then passes is_pass on to the repair page.
     * With is_pass "2" it first checks required fields and, on the first empty one, shows page 1
     * and a message and returns without saving anything.
     */
    public void judgeDiseaseInfo(String is_pass) {
        String urls = "";
        // Checks start pile, end pile, part, type and name, in that order. The quantity check
        // comes after the rows are scanned.
        if (is_pass.equals("2")) {
            if (optionStartZ.getEditText().equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
                showDialogMsg("起点桩号不能为空", "2", false);
                return;
            }
            if (optionEndZ.getEditText().equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
                showDialogMsg("终点桩号不能为空", "2", false);
                return;
            }

            if (optionDiseasePart.getEditText().equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
                showDialogMsg("病害部位不能为空", "2", false);
                return;
            }
            if (optionDiseaseType.getEditText().equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
                showDialogMsg("病害类型不能为空", "2", false);
                return;
            }
            if (optionDiseaseName.getEditText().equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
                showDialogMsg("病害名称不能为空", "2", false);
                return;
            }
        }

        // Reset before scanning, so a layout without a given row saves "" for it.
        length = "";
        width = "";
        height = "";
        quantities = "";
        if (linAddLayout.getChildCount() > 0) {
            for (int jj = 0; jj < linAddLayout.getChildCount(); jj++) {
                if (linAddLayout.getChildAt(jj) instanceof OptionLayout) {
                    OptionLayout item = (OptionLayout) linAddLayout.getChildAt(jj);
                    if (item.getTitleText().startsWith("长")) {
                        length = item.getEditText();
                    } else if (item.getTitleText().startsWith("宽")) {
                        width = item.getEditText();
                    } else if (item.getTitleText().startsWith("高")) {
                        height = item.getEditText();
                    } else if (item.getTitleText().startsWith("数量") || item.getTitleText().startsWith(diseaseUnitKey)) {
                        // Rows are recognised by title prefix. A single quantity row at child 0
                        // fills both length and quantities. For "m^2", the rows "长", "宽" and "m^2"
                        // fill length, width and quantities.
                        if (jj== 0){
                            length = item.getEditText();
                        }
                        quantities = item.getEditText();
                    }
                }
            }
        }
        // With is_pass "2" an empty quantity blocks saving. In multi-field layouts that value is
        // the computed result row.
        if (is_pass.equals("2") && quantities.equals("")) {
            ProDiseaseActivity.proDiseaseActivity.jumpToPage(1);
            showDialogMsg("预计工程量不能为空", "2", false);
            return;
        }
        // The voice is written only when an entry exists, so a record without one keeps its
        // previous voice fields.
        if (ProDiseaseActivity.diseaseVoiceList.size() > 0) {
            ProDiseaseActivity.proDetailBean.diseaseMid.voice = ProDiseaseActivity.diseaseVoiceList.get(0).getUrl();
            ProDiseaseActivity.proDetailBean.diseaseMid.voiceTime = "" + ProDiseaseActivity.diseaseVoiceTime;
        }
        ProDiseaseActivity.proDetailBean.diseaseMid.remark = tvVoiceRemark.getText().toString();

        // Urls are joined with commas, for example two records give "u1,u2". With no records an
        // empty string is saved.
        if (fileImageBeans.size() > 0) {
            for (int i = 0; i < fileImageBeans.size(); i++) {
                if (TextUtils.isEmpty(urls)) {
                    urls = fileImageBeans.get(i).getUrl();
                } else {
                    urls += "," + fileImageBeans.get(i).getUrl();
                }
            }
        }

        ProDiseaseActivity.proDetailBean.diseaseMid.bhBasePicUrl = urls;
        // An id that was never picked ("", null or "null" from a reopened draft) is saved as null.
        ProDiseaseActivity.proDetailBean.diseaseMid.diseasePartId = ("" + diseasePartId).matches("\\d+") ? Integer.valueOf(diseasePartId) : null;
        // Names are saved from the displayed texts, next to the ids parsed from the id fields.
        ProDiseaseActivity.proDetailBean.diseaseMid.diseasePartName = optionDiseasePart.getEditText();
        // The type picker maps to the category fields and the name picker to the type fields,
        // matching initDetailData.
        ProDiseaseActivity.proDetailBean.diseaseMid.diseaseCategoryId = ("" + diseaseTypeId).matches("\\d+") ? Integer.valueOf(diseaseTypeId) : null;
        ProDiseaseActivity.proDetailBean.diseaseMid.diseaseCategoryName = optionDiseaseType.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.diseaseTypeId = ("" + diseaseNameId).matches("\\d+") ? Integer.valueOf(diseaseNameId) : null;
        ProDiseaseActivity.proDetailBean.diseaseMid.diseaseTypeName = optionDiseaseName.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.damageLevelKey = optionDiseaseShcd.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.urgentLevelKey = optionDiseaseJjcd.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.positionKey = optionDiseasePos.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.directionKey = optionDiseaseDirect.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.vehicleLaneKey = optionVehicle.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.vehicleLaneKeys = vehicleLaneKeys;
        ProDiseaseActivity.proDetailBean.diseaseMid.structureKey = opStruct.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.startPileNo = optionStartZ.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.endPileNo = optionEndZ.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.otherPosition = optionOtherPos.getEditText();
        ProDiseaseActivity.proDetailBean.diseaseMid.startZhKm = startZhKm;
        ProDiseaseActivity.proDetailBean.diseaseMid.startZhM = startZhM;
        ProDiseaseActivity.proDetailBean.diseaseMid.endZhKm = endZhKm;
        ProDiseaseActivity.proDetailBean.diseaseMid.endZhM = endZhM;
        ProDiseaseActivity.proDetailBean.diseaseMid.length = length;
        ProDiseaseActivity.proDetailBean.diseaseMid.width = width;
        ProDiseaseActivity.proDetailBean.diseaseMid.height = height;

        ProDiseaseActivity.proDetailBean.diseaseMid.diseaseUnitKey = diseaseUnitKey;
        ProDiseaseActivity.proDetailBean.diseaseMid.quantities = quantities;
        ProDiseaseActivity.proDetailBean.diseaseMid.quantitiesDetail = etYjPro.getText().toString();

        // The repair page continues the save or validation with the same is_pass.
        ProDiseaseActivity.proDiseaseActivity.proRepairFragment.judgeRepairInfo(is_pass);
    }

    /**
     * When the page becomes visible, the audio recorder is handed this page's widgets unless the
     * record is read-only.
     */
    @Override
    public void setUserVisibleStatus(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Marks this page as the audio-recording page before the recorder is set up.
            Constants.audioRecordPage = "2";
            if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                ProDiseaseActivity.proDiseaseActivity.initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark,mScrollview);
                if (ProDiseaseActivity.diseaseVoiceList.size() > 0) {
                    ProDiseaseActivity.proDiseaseActivity.onlinVoice = ProDiseaseActivity.diseaseVoiceList.get(0).getUrl();
                    ProDiseaseActivity.proDiseaseActivity.voiceDuration = ProDiseaseActivity.diseaseVoiceTime;
                }
            }

        }
    }
}
