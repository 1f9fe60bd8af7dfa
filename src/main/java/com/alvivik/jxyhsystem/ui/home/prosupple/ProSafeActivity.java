/*
 * Edits and sends a project supplement record: a construction unit, a road section, metering rows
 * with quantities and unit prices, a reason given as text or voice, and up to six pictures. init
 * reads the launch extras and either starts a blank form or loads an existing record; it then
 * wires the unit and road pickers, while initAdapter and initImageAdd wire the metering rows and
 * the picture grid. Each server call goes through apiRequest with a request id, and
 * onSuccessResponse or onErrorResponse uses that id to fill the cached pick lists, the detail bean
 * or the uploaded file lists. The public static meteringList and approvalStatus outlive the screen
 * until onDestroy resets them. summaryAllData copies the form into the detail bean and, after the
 * user confirms, sends it as a draft or as a submission.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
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
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSuppleMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleDetailBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleSgdwBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.DiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.MaintainTaskMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.RoadListBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Builds on BasicAudioActivity, whose inherited fields onlinVoice, voiceDuration and
 * selectPhotoWay are read and set here for voice playback, the voice length and how a picture was
 * obtained.
 */
public class ProSafeActivity extends BasicAudioActivity {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.option_sgdw)
    OptionLayout optionSgdw;
    @BindView(R.id.option_road)
    OptionLayout optionRoad;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.addLayout)
    FormActionAddLayout addLayout;
    /**
     * The product cell of the metering row whose picker was tapped last. getPrice stores it so the
     * answer from an asynchronous metering fetch can still be written into the right row by
     * showMeteringDialog.
     */
    private SuperTextView stvProduct;
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.iv_metering_add)
    ImageView ivMeteringAdd;
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.stv_disease_type)
    SuperTextView stvDiseaseType;

    private BaseActivity.TitleBuilder titleBuilder;
    /**
     * Only read when voice playback starts, to pass its plan voice on to ListUtil. Nothing on this
     * screen fills it.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    private UserBean userBean;
    /**
     * Holds a new empty bean for a fresh form, or the server copy when an existing record is
     * opened. summaryAllData writes the form into it just before sending.
     */
    private ProSuppleDetailBean detailBean; //最终提交或暂存的接口对象
    /**
     * The quantity field of the metering row that last reported input. getMeteringInfo writes the
     * computed quantity back into it.
     */
    private OptionLayout opEngine;
    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Server records of the uploaded pictures, kept at the same indexes as uploadImgList so that
     * deleting the picture at position p removes entry p from both lists.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();
    /**
     * Uploaded voice files. Only the first entry's URL is sent, and a voice delete drops the last
     * entry.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();
    /**
     * Unit and road lists are fetched once and cached. Each picker calls the server only while its
     * list is empty, and picking a new unit empties the road cache.
     */
    private List<ProSuppleSgdwBean> sgdwList = new ArrayList<>();
    private List<RoadListBean> roadList = new ArrayList<>();
    /**
     * Rows shown by the metering adapter. Because the list is static it survives the activity, so
     * onDestroy must clear it or the next screen would start with old rows. New rows are appended
     * to it, not assigned.
     */
    public static List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    /**
     * A value of "1" marks a submitted record and makes the form read-only. Every edit handler
     * checks it, and onDestroy resets it to empty for the next screen.
     */
    public static String approvalStatus = "";
    /**
     * Full sub-item records from the last metering fetch, in the same order as meteringStrList, so
     * an index chosen in the dialog selects the matching record here.
     */
    private List<TemplateQdpayDetailRepairBean> meteringSaveList = new ArrayList<>();
    private ProSuppleMeteringAdapter meteringAdapter;
    private ProSuppleRowsBean rowsBean;

    /**
     * Ids of the picked unit and road, plus the maintenance department that belongs to the picked
     * road. roadId goes back to 0 when the unit changes.
     */
    private int sgDeptId, roadId, yhzDeptId;
    /**
     * kind is "1" or "2", set from the title. It chooses which metering API is called and is sent
     * with the record. fromPage decides how init and initAdapter set up the form.
     */
    private String kind = "", fromPage, diseaseTypeId = "", yhzDeptName = "";
    private List<String> sgdwStrList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();
    private List<String> meteringStrList = new ArrayList<>();
    private List<ImageBean> uploadImgList = new ArrayList<>();
    /**
     * clickPos is the picture being deleted and meteringPos the row being edited. Both are kept
     * across an asynchronous request so its response can find its target.
     */
    private int clickPos, meteringPos;
    /**
     * Sum of all row quantities from the last calculationTotalMoney run, sent as
     * diseaseMid.quantities.
     */
    private Double quantities = 0.0;
    /**
     * Sets up the whole form. The title decides kind, the launch extras decide whether a record is
     * loaded, and the unit and road pickers are wired at the end.
     */
    @Override
    public void init() {
        super.init();
        // Asks for recording permission before the voice controls are connected below.
        this.isAudioPermissions();
        setTitleName(Constants.PROSUPPLE_TITLE_NAME);
        // Only an exact match with the literal title gives kind "1". Any other title configured in
        // Constants gives "2".
        if(Constants.PROSUPPLE_TITLE_NAME.equals("工程补录")){
            kind="1";
        }else{
            kind="2";
        }
        Bundle bundle = getIntent().getExtras();
        // fromPage must be read before initAdapter, which reads it to decide whether to add a
        // starting blank row.
        fromPage = bundle.getString("from_page");
        initAdapter();
        initImageAdd();
        // userBean stays null unless the stored login info really is a UserBean. summaryAllData
        // reads its user name.
        Object linOK = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (linOK instanceof UserBean) {
            userBean = (UserBean) linOK;
        }
        tvVoiceTitle.setText("申请原因");
        // Lets the reason field take touch input while editable. The read-only branch in
        // onSuccessResponse turns this off again.
        tvVoiceRemark.setInterceptEvent(true);
        NoInterceptEventEditText eventEditText = tvVoiceRemark;
        tvVoiceRemark.addListener(eventEditText);
        // Binds the inherited recorder to the hold-to-talk label, the icon, the root layout and
        // the reason field, so recorded voice and its text reach these views.
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        this.setListener(mScrollview);
        // Opening from the list loads the record and also copies its approvalStatus, so a
        // submitted record opens read-only. The withdraw route loads the same record but leaves
        // approvalStatus empty, so the form stays editable.
        if (fromPage.equals("ProListActivity")) {
            rowsBean = (ProSuppleRowsBean) bundle.getSerializable("prosupple_bean");
            approvalStatus = rowsBean.approvalStatus;
            sgDeptId = rowsBean.sgDeptId;
            roadId = rowsBean.roadId;
            yhzDeptId = rowsBean.yhzDeptId;
            yhzDeptName = rowsBean.yhzDeptName;
            loadingLayout.setStatus(LoadingLayout.Loading);
            // After a failed load the layout shows an error state, and reload sends the same
            // detail request again.
            loadingLayout.setOnReloadListener(v -> {
                loadingLayout.setStatus(LoadingLayout.Loading);
                apiRequest.getProjectSupplementInfo("" + rowsBean.id, R.id.get_prosupple_detail);
            });
            apiRequest.getProjectSupplementInfo("" + rowsBean.id, R.id.get_prosupple_detail);
        }else if(fromPage.equals("ProListActivityWithdraw")){
            rowsBean = (ProSuppleRowsBean) bundle.getSerializable("prosupple_bean");
            sgDeptId = rowsBean.sgDeptId;
            roadId = rowsBean.roadId;
            yhzDeptId = rowsBean.yhzDeptId;
            yhzDeptName = rowsBean.yhzDeptName;
            loadingLayout.setStatus(LoadingLayout.Loading);
            loadingLayout.setOnReloadListener(v -> {
                loadingLayout.setStatus(LoadingLayout.Loading);
                apiRequest.getProjectSupplementInfo("" + rowsBean.id, R.id.get_prosupple_detail);
            });
            apiRequest.getProjectSupplementInfo("" + rowsBean.id, R.id.get_prosupple_detail);
        } else {
            loadingLayout.setStatus(LoadingLayout.Success);
            detailBean = new ProSuppleDetailBean();
        }
        optionSgdw.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap fetches the unit list, and the response opens the dialog itself.
                // Later taps reuse the cached names.
                if (sgdwList.size() == 0) {
                    showProgress();
                    apiRequest.getCurrentUserSGDWList(R.id.get_sgdw_list);
                } else {
                    optionSgdw.selectDialog(mContext, sgdwStrList, "施工单位");
                }
            }
        });
        optionSgdw.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String name) {
                // Choosing the unit already shown returns early, so the rows already entered are
                // kept.
                if (name.equals(optionSgdw.getEditText())) {
                    return;
                }
                // Roads and metering prices depend on the unit. The cached roads, the chosen road,
                // the cached sub-item names and the total are therefore dropped, and the rows are
                // reset to one blank row.
                sgDeptId = sgdwList.get(position).deptId;
                roadList.clear();
                roadStrList.clear();
                optionSgdw.setEditText(name);
                roadId = 0;
                optionRoad.setEditText("");
                meteringStrList.clear();
                stvTotalMoney.setRightString("¥0");
                Constants.REPAIR_EDITTEXT_LISTENER = "1";
                meteringList.clear();
                meteringList.add(new TemplateQdpayDetailRepairBean());
                meteringAdapter.notifyDataSetChanged();
            }
        });
        optionRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // A road can only be picked after a unit, because the road list is requested by
                // sgDeptId.
                if (optionSgdw.getEditText().equals("")) {
                    AppUtil.toast(mContext, "请先选择施工单位！");
                    return;
                }
                if (roadList.size() == 0) {
                    showProgress("正在获取路段");
                    apiRequest.getProSuppleSectionList(sgDeptId + "", R.id.get_prosupple_section);
                } else {
                    optionRoad.selectDialog(mContext, roadStrList, "路段");
                }
            }
        });
        optionRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String name) {
                // As with the unit, picking the same road keeps the current rows.
                if (name.equals(optionRoad.getEditText())) {
                    return;
                }
                // Also takes the road's maintenance department, which summaryAllData sends. The
                // sub-item names are cleared because they were fetched for the previous road.
                roadId = roadList.get(position).id;
                yhzDeptId = roadList.get(position).yhzDeptId;
                yhzDeptName = roadList.get(position).yhzDeptName;
                optionRoad.setEditText(name);
                meteringStrList.clear();
                stvTotalMoney.setRightString("¥0");
                Constants.REPAIR_EDITTEXT_LISTENER = "1";
                meteringList.clear();
                meteringList.add(new TemplateQdpayDetailRepairBean());
                meteringAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Connects the metering adapter to the shared meteringList and handles its add and delete
     * buttons, product picks and dimension input. The adapter has to exist before init's picker
     * listeners call notifyDataSetChanged on it.
     */
    public void initAdapter() {
        meteringAdapter = new ProSuppleMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setAdapter(meteringAdapter);
        // Only the popup route starts with a blank row here. The other routes load rows from the
        // server, and a blank new form gets its first row from the form's own add button.
        if (fromPage.equals("PopupWindow")) {
            meteringList.add(new TemplateQdpayDetailRepairBean());
            meteringAdapter.setNewData(meteringList);
        }
        meteringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add:
                        // A new row is allowed only when every existing row has a name and a
                        // quantity. For example, with a second row that has no product yet, the
                        // tap only shows a toast.
                        if (!approvalStatus.equals("1")) {
                            for (int i = 0; i < meteringList.size(); i++) {
                                if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                                    AppUtil.toast(mContext, "计量信息请填写完整");
                                    return;
                                }
                            }
                            // This shared flag is set to "1" before every row change the adapter
                            // redraws, and onDestroy clears it.
                            Constants.REPAIR_EDITTEXT_LISTENER = "1";
                            meteringList.add(new TemplateQdpayDetailRepairBean());
                            meteringAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_delete:
                        if (!approvalStatus.equals("1")) {
                            Constants.REPAIR_EDITTEXT_LISTENER = "1";
                            // Removes the row at the clicked position, then recalculates so the
                            // total no longer counts it.
                            meteringList.remove(position);
                            meteringAdapter.notifyDataSetChanged();
                            calculationTotalMoney();
                        }
                        break;
                }
            }
        });
        // The adapter reports two things through this listener: a tap on a row's product cell, and
        // any change to that row's dimensions.
        meteringAdapter.getProduct(new ProSuppleMeteringAdapter.MeterListener() {
            @Override
            public void getPrice(int position, SuperTextView stvProd, OptionLayout edEngine, String str) {
                if (!approvalStatus.equals("1")) {
                    if (optionRoad.getEditText().equals("")) {
                        AppUtil.toast(mContext, "请先选择路段！");
                    } else {
                        // Stores the tapped row's views and position, because the metering fetch
                        // answers asynchronously and showMeteringDialog needs them afterwards.
                        stvProduct = stvProd;
                        opEngine = edEngine;
                        meteringPos = position;
                        // Sub-item names are fetched once per road. The response, handled under
                        // get_repair_metering, opens the dialog with meteringPos.
                        if (meteringStrList.size() == 0) {
                            showProgress();
                            if (kind.equals("1")) {
                                apiRequest.getRepairMetering(roadId + "", diseaseTypeId, "1", R.id.get_repair_metering);
                            } else {
                                apiRequest.getRepairMeteringRcby(roadId + "", diseaseTypeId, "1", R.id.get_repair_metering);
                            }
                        } else {
                            showMeteringDialog(position);
                        }
                    }
                }
            }

            @Override
            public void getMeteringInfo(int position, String dataLong, String dataWidth, String dataHigh,String unitPrice, OptionLayout edEngine, int type) {
                opEngine=edEngine;
                switch (type) {
                    // For types 0 and -1 a single value arrives in unitPrice and is stored both as
                    // the length and as the quantity.
                    case 0:
                    case -1:
                        if (!TextUtils.isEmpty(unitPrice)) {
                            meteringList.get(position).length = unitPrice;
                            meteringList.get(position).qdpayBaseNum = unitPrice;
                        } else {
                            meteringList.get(position).length = "";
                            meteringList.get(position).qdpayBaseNum = "";
                        }
                        break;
                    // For a one-dimension unit the length alone is the quantity. An empty length
                    // clears the quantity.
                    case 1:
                        meteringList.get(position).length = dataLong;
                        if (TextUtils.isEmpty(dataLong)) {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        } else {
                            meteringList.get(position).qdpayBaseNum = dataLong;
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                    // For an area the quantity is length times width. For example, "2.5" and "3"
                    // give "7.5"; its decimal part ".5" is short, so it is kept as it is.
                    case 2:
                        meteringList.get(position).length = dataLong;
                        meteringList.get(position).width = dataWidth;
                        if (!TextUtils.isEmpty(dataLong) && !TextUtils.isEmpty(dataWidth)) {
                            String res;
                            try {
                                // Input that is not a number gives an empty quantity instead of an
                                // exception.
                                res = String.valueOf(Float.parseFloat(dataLong) * Float.parseFloat(dataWidth));
                            } catch (NumberFormatException e) {
                                res = "";
                            }
                            // A result with more than two decimal places, such as 1.234 × 2 giving
                            // "2.468" where ".468" has four characters, is reformatted by
                            // getStrTotalPrice.
                            if (res.contains(".")) {
                                if (res.substring(res.indexOf(".")).length()>3) {
                                    res=getStrTotalPrice(Double.parseDouble(res));
                                }
                            }
                            meteringList.get(position).qdpayBaseNum = res;
                            opEngine.setEditText(res);
                        } else {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                    // For a volume the quantity is length times width times height. For example,
                    // "2", "3" and "4" give "24.0", which is kept because ".0" is short.
                    case 3:
                        meteringList.get(position).length = dataLong;
                        meteringList.get(position).width = dataWidth;
                        meteringList.get(position).height = dataHigh;
                        if (!TextUtils.isEmpty(dataLong) && !TextUtils.isEmpty(dataWidth) && !TextUtils.isEmpty(dataHigh)) {
                            String res;
                            try {
                                res = String.valueOf(Float.parseFloat(dataLong) * Float.parseFloat(dataWidth) * Float.parseFloat(dataHigh));
                            } catch (NumberFormatException e) {
                                res = "";
                            }
                            if (res.contains(".")) {
                                if (res.substring(res.indexOf(".")).length()>3) {
                                    res=getStrTotalPrice(Double.parseDouble(res));
                                }
                            }
                            meteringList.get(position).qdpayBaseNum = res;
                            opEngine.setEditText(res);
                        } else {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                }
                calculationTotalMoney();
            }


        });
    }

    /**
     * Lists the cached sub-item names and puts the chosen record into the row at position.
     */
    public void showMeteringDialog(int position) {
        new CustomClickDialog(mContext, meteringStrList).setTitle("维修子项目")
                .setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(int select, String key) {

                        // A name that another row already uses is refused with a toast, so each
                        // sub-item appears at most once in the list.
                        if (isMeteringSame(key)) {
                            stvProduct.setRightString(key);
                            // The record object from meteringSaveList itself is placed into the
                            // row, not a new instance.
                            TemplateQdpayDetailRepairBean item = meteringSaveList.get(select);
                            // A missing unit price becomes "0", so calculationTotalMoney still
                            // counts the row.
                            if (TextUtils.isEmpty(meteringSaveList.get(select).singlePrice)) {
                                item.singlePrice = "0";
                            }
                            // Dimensions entered for the row's previous sub-item are cleared,
                            // because the new unit may need a different number of them.
                            item.length = "";
                            item.width = "";
                            item.height = "";
                            item.qdpayBaseNum = "";
                            // The item type comes from the unit text and decides which dimension
                            // case getMeteringInfo applies to this row.
                            item.itemType = getEngineType(TextUtils.isEmpty(meteringSaveList.get(select).qdpayDw)?"":meteringSaveList.get(select).qdpayDw);
                            meteringList.set(position, item);
                            calculationTotalMoney();
                            Constants.REPAIR_EDITTEXT_LISTENER = "1";
                            meteringAdapter.notifyDataSetChanged();
                        } else {
                            AppUtil.toast(mContext, "计量信息已存在相同选项");
                        }
                    }
                }).show();
    }

    /**
     * Sends each successful response to its handler by request id.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            // Rebuilds the road names in the same order as roadList, so the dialog position
            // indexes roadList in the road picker's listener.
            case R.id.get_prosupple_section: //获取路段列表
                List<RoadListBean> mList = (List<RoadListBean>) result.getData();
                roadList.clear();
                roadList.addAll(mList);
                roadStrList.clear();
                for (int i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).tenderName);
                }
                optionRoad.selectDialog(mContext, roadStrList, "路段");
                break;
            case R.id.get_prosupple_detail: //获取详情
                // Replaces the empty bean with the server record, which later saves and submits
                // update.
                detailBean = (ProSuppleDetailBean) result.getData();
                optionSgdw.setEditText(detailBean.sgDeptName);
                optionRoad.setEditText(detailBean.roadName);
                // A record with no rows still shows one blank row. Otherwise the loaded rows are
                // appended to the static list, which onDestroy emptied for this screen.
                if(detailBean.templateQdpayDetailRepairList==null||detailBean.templateQdpayDetailRepairList.size()<=0){
                    meteringList.add(new TemplateQdpayDetailRepairBean());
                    meteringAdapter.setNewData(meteringList);
                }else{
                    meteringList.addAll(detailBean.templateQdpayDetailRepairList);
                    // Every loaded row gets its item type from its unit, as in showMeteringDialog,
                    // so the adapter shows the right dimension fields.
                    for (int i = 0; i <meteringList.size() ; i++) {
                        meteringList.get(i).itemType=getEngineType(TextUtils.isEmpty(meteringList.get(i).qdpayDw)?"":meteringList.get(i).qdpayDw);
                    }
                    meteringAdapter.setNewData(meteringList);
                    calculationTotalMoney();
                }
                //音频
                if (!TextUtils.isEmpty(detailBean.applyVoice) && detailBean.applyVoice.startsWith("http")) {
                    // Only a voice value that starts with http becomes playable, through
                    // onlinVoice.
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                    onlinVoice = detailBean.applyVoice;
                }
                if (!TextUtils.isEmpty(detailBean.applyVoiceTime)) {
                    // The stored length is kept in voiceDuration, so it is sent back unchanged if
                    // no new voice is recorded.
                    voiceDuration = Long.parseLong(detailBean.applyVoiceTime);
                }
                tvVoiceRemark.setText(TextUtils.isEmpty(detailBean.applyReason) ? "" : detailBean.applyReason);
                //图片
                if (!TextUtils.isEmpty(detailBean.applyDiseaseUrl) && detailBean.applyDiseaseUrl.startsWith("http")) {
                    String imgUrl = detailBean.applyDiseaseUrl;
                    uploadImgList.clear();
                    fileImageBeans.clear();
                    // Several pictures come as one comma-joined string, the form summaryAllData
                    // builds. Each part becomes a preview and a file record named by the text
                    // after its last slash.
                    if (imgUrl.indexOf(",") != -1) {
                        //说明有多张图片
                        String[] imgArr = imgUrl.split(",");
                        for (int i = 0; i < imgArr.length; i++) {
                            ImageBean imgBean = new ImageBean(imgArr[i], false);
                            uploadImgList.add(imgBean);

                            FileImageBean fileBean = new FileImageBean();
                            fileBean.setUrl(imgArr[i]);
                            fileBean.setSystemName(imgArr[i].substring(imgArr[i].lastIndexOf("/") + 1));
                            fileImageBeans.add(fileBean);
                        }
                        addLayout.addPictureDataSetChanged(uploadImgList);
                    } else {
                        ImageBean imgBean = new ImageBean(imgUrl, false);
                        uploadImgList.add(imgBean);

                        FileImageBean fileBean = new FileImageBean();
                        fileBean.setUrl(imgUrl);
                        // A single picture takes its name from the record's systemName field, not
                        // from its path.
                        fileBean.setSystemName(TextUtils.isEmpty(detailBean.systemName) ? "" : detailBean.systemName);
                        fileImageBeans.add(fileBean);
                        addLayout.addPictureDataSetChanged(uploadImgList);
                    }
                }
                // For a submitted record every input is locked, and the add button and the save
                // and submit bar are hidden. The negative padding is applied to the pickers once
                // their arrows are hidden.
                if (approvalStatus.equals("1")) {
                    optionSgdw.setSetUnable(true);
                    optionSgdw.setHideRightArrow(true);
                    optionSgdw.setPadding(0, 0, -10, 0);
                    optionRoad.setSetUnable(true);
                    optionRoad.setHideRightArrow(true);
                    optionRoad.setPadding(0, 0, -10, 0);
                    tvVoiceRemark.setInterceptEvent(false);
                    ivMeteringAdd.setVisibility(View.GONE);
                    llBtn.setVisibility(View.GONE);

                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    tvAudioText.setText("播放");
                    // A single space is shown instead of an empty reason in read-only mode.
                    tvVoiceRemark.setText(TextUtils.isEmpty(detailBean.applyReason) ? " " : detailBean.applyReason);

                }
                // The loaded form is shown only after all the fields above are filled.
                loadingLayout.setStatus(LoadingLayout.Success);
                break;
            case R.id.commit_prosupple_task: //提交或暂存补录
                // Posts event 13 on EventBus after a save or submit, then shows the server's
                // message.
                EventBus.getDefault().post(new MsgEvent(13));
                showDialogMsg(result.getMsg(), "1", true);
                break;
            case R.id.upload_image_bh: //图片上传
                // Returned records are appended when some pictures already exist, so they follow
                // the previews at matching positions. The first upload fills the empty list.
                List<FileImageBean> mImgList = (List<FileImageBean>) result.getData();
                if (mImgList.size() > 0 && selectPhotoWay.equals("1")) {
                    //拍摄照片才保存到相册
                    downLoadImg(mImgList.get(0).getUrl());
                }
                if (fileImageBeans.size() > 0) {
                    if (mImgList.size() > 0) {
                        for (int i = 0; i < mImgList.size(); i++) {
                            fileImageBeans.add(mImgList.get(i));
                        }
                    }
                } else {
                    fileImageBeans.clear();
                    fileImageBeans.addAll((List<FileImageBean>) result.getData());
                }
                break;
            case R.id.get_repair_metering: //获取计量 单位  类型  维修单价
                // This local list shadows the meteringList field only within this case. It holds
                // the road's available sub-items, not the form rows.
                List<TemplateQdpayDetailRepairBean> meteringList = (List<TemplateQdpayDetailRepairBean>) result.getData();
                meteringSaveList.clear();
                meteringSaveList.addAll(meteringList);
                meteringStrList.clear();
                for (int j = 0; j < meteringSaveList.size(); j++) {
                    meteringStrList.add(meteringSaveList.get(j).totalName);
                }
                // Opens the dialog for the row whose tap started this fetch.
                showMeteringDialog(meteringPos);
                break;
            case R.id.upload_voice: //音频上传
                // A new upload replaces any earlier voice, so index 0 is always the latest one.
                voiceList.clear();
                voiceList.addAll((List<FileImageBean>) result.getData());
                break;
            case R.id.delete_voice: //音频删除
                // Removes the last entry after the server confirms the delete.
                voiceList.remove(voiceList.size() - 1);
                break;
            case R.id.get_sgdw_list: //施工单位列表
                // The fetched units are added to the cache and their names built in the same
                // order, so a dialog position matches sgdwList.
                List<ProSuppleSgdwBean> mlist = (List<ProSuppleSgdwBean>) result.getData();
                sgdwList.addAll(mlist);
                for (int j = 0; j < sgdwList.size(); j++) {
                    sgdwStrList.add(sgdwList.get(j).deptName);
                }
                optionSgdw.selectDialog(mContext, sgdwStrList, "施工单位");
                break;
            case R.id.delete_image:
                // clickPos was set when the delete was requested, so the record removed is the one
                // at the deleted picture's position.
                fileImageBeans.remove(clickPos);
                break;
        }
    }

    /**
     * Handles failed requests. Load and submit failures show the server message, and a failed load
     * also switches to the error view so the user can reload.
     */
    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Pictures whose upload failed are taken off the form again.
        addLayout.removePicturesNotUploaded(uploadImgList, fileImageBeans.size());
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_prosupple_detail:
                showToast(result.getMsg());
                loadingLayout.setStatus(LoadingLayout.Error);
                break;
            case R.id.commit_prosupple_task:
                showToast(result.getMsg());
                break;
        }
    }

    /**
     * Handles the voice label, the play icon, save, submit and the form's own add-row button.
     */
    @OnClick({R.id.audio_text, R.id.image_auto_icon, R.id.bt_save, R.id.bt_commit, R.id.stv_metering})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_text:
                if (!approvalStatus.equals("1")) {
                    // When the label asks to record again, the form returns to hold-to-talk, the
                    // reason text is cleared and the earlier upload is deleted on the server.
                    if (tvAudioText.getText().toString().equals("重新录入")) {
                        tvAudioText.setText("按住说话");
                        tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                        mIvAudio.setImageResource(R.mipmap.ic_audio);
                        tvVoiceRemark.setText("");
                        if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getFilename())) {
                            showProgress();
                            apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                        }
                    }
                }
                break;
            case R.id.image_auto_icon:
                // Toggles playback of the loaded voice, kept in onlinVoice. It plays only when there
                // is one.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {  // 停止播放
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    //播放
                    if (TextUtils.isEmpty(onlinVoice)) {
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                        return;
                    }
                    // If mList holds a plan voice it is passed to ListUtil before playback starts.
                    VoiceInfo voiceInfo = mList.getPlanVoice();
                    mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                    if (voiceInfo != null) {
                        ListUtil.getInstance().setVoiceInfo(voiceInfo);
                    }
                    // 播放动画
                    setIvAudio(mIvAudio, true);
                    MediaUtil.getInstance(mContext).play(onlinVoice, mIvAudio);
                }
                break;
            case R.id.bt_save:
                // Save sends a draft (type 1), while submit (type 2) also requires every row to be
                // complete. Both are ignored once the record is submitted.
                if (!approvalStatus.equals("1")) {
                    summaryAllData(1, "暂存");
                }
                break;
            case R.id.bt_commit:
                if (!approvalStatus.equals("1")) {
                    summaryAllData(2, "提交");
                }
                break;
            case R.id.stv_metering:
                if (!approvalStatus.equals("1")) {
                    // Like the adapter's add button, a new row needs every existing row to be
                    // complete. Here the message appears as a dialog, not a toast.
                    for (int i = 0; i < meteringList.size(); i++) {
                        if (meteringList.get(i).totalName.equals("") || meteringList.get(i).qdpayBaseNum.equals("")) {
                            showDialogMsg("请先完善已选择的计量信息！", "2", false);
                            return;
                        }
                    }
                    Constants.REPAIR_EDITTEXT_LISTENER="1";
                    meteringList.add(new TemplateQdpayDetailRepairBean());
                    meteringAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    /**
     * Copies the voice, reason, pictures, unit, road and rows into detailBean, checks the required
     * pickers, and after confirmation sends the record with approvalStatus "0" for a draft or "1"
     * for a submission.
     */
    public void summaryAllData(int type, String msg) {
        // type in the bean is always "2" here. The save or submit choice goes into approvalStatus
        // instead.
        detailBean.type = "2";
        //音频
        if (voiceList.size() > 0) {
            // Only sent when a voice was uploaded on this screen. A voice loaded with the record
            // keeps its stored value in detailBean.
            detailBean.applyVoice = voiceList.get(0).getUrl();
            detailBean.applyVoiceTime = voiceDuration + "";
        }
        detailBean.applyReason = tvVoiceRemark.getText().toString();
        //图片
        if (fileImageBeans.size() > 0) {
            // Joins the picture URLs and names with commas, the format the detail load splits
            // apart. For example, two records give "u1,u2" and "n1,n2".
            String url = "", systemName = "";
            for (int i = 0; i < fileImageBeans.size(); i++) {
                if (TextUtils.isEmpty(url)) {
                    url = fileImageBeans.get(i).getUrl();
                    systemName = fileImageBeans.get(i).getSystemName();
                } else {
                    url = url + "," + fileImageBeans.get(i).getUrl();
                    systemName = systemName + "," + fileImageBeans.get(i).getSystemName();
                }
            }
            detailBean.applyDiseaseUrl = url;
            detailBean.systemName = systemName;
        }
        // The unit and road checks come after the voice and pictures have already been written
        // into detailBean. If a check fails, those values stay in the bean until the next attempt.
        if (optionSgdw.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择施工单位");
            return;
        }
        if (optionRoad.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择路段");
            return;
        }
        //计量
        if (type==2&&meteringList.size() > 0) {
            // Only a submission requires complete rows, so a draft can be saved with unfinished
            // rows.
            for (int i = 0; i < meteringList.size(); i++) {
                if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                    showDialogMsg("请先完善已选择的计量信息！", "2", false);
                    return;
                }
            }
        }
        // Ids come from the fields set by the pickers or by the loaded list row, and names come
        // from the picker text.
        detailBean.sgDeptId = sgDeptId;
        detailBean.sgDeptName = optionSgdw.getEditText();
        detailBean.roadId = roadId;
        detailBean.roadName = optionRoad.getEditText();
        detailBean.yhzDeptId = yhzDeptId;
        detailBean.yhzDeptName = yhzDeptName;
        detailBean.applyUserName = userBean.getUserName();
        // These nested objects are replaced with new empty ones on every send. The only value set
        // in them is the quantity total.
        detailBean.params = new ParamsBean();
        detailBean.maintainTaskMid = new MaintainTaskMidBean();
        detailBean.manMachineList = new ArrayList<>();
        detailBean.diseaseMid = new DiseaseMidBean();
        detailBean.diseaseMid.quantities=""+quantities;
        // Drops the leading currency sign that calculationTotalMoney adds. For example, "¥35.00"
        // becomes "35.00".
        detailBean.calculateTotal = stvTotalMoney.getRightString().substring(1);
        // The static row list itself is placed in the bean and sent.
        detailBean.templateQdpayDetailRepairList = meteringList;
        // Logs the full request with nulls included, so empty fields show up in the log.
        Gson gson = new GsonBuilder().serializeNulls().create();
        Log.i("prosafe_log", gson.toJson(detailBean, ProSuppleDetailBean.class));
        new CustomMsgDialog(mContext).setMessage("确定要" + msg + "吗?").setNegative("继续更改")
                .setPositive("确定")
                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Draft and submit differ only in approvalStatus. Both send kind and use
                        // the same request id, so one response handler covers both.
                        if (type == 1) { //暂存
                            detailBean.approvalStatus = "0"; //0暂存,1已提交
                            detailBean.kind = kind;
                            apiRequest.commitProSupple(detailBean, R.id.commit_prosupple_task);

                        } else { //提交
                            detailBean.approvalStatus = "1";
                            detailBean.kind = kind;
                            apiRequest.commitProSupple(detailBean, R.id.commit_prosupple_task);

                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show();
    }

    /**
     * Adds up quantity and quantity × unit price over all rows. For example, rows (2, 10) and (3,
     * 5) give quantities 5.0 and a total of 35.0, shown as "¥" plus getStrTotalPrice(35.0).
     */
    public void calculationTotalMoney() {
        Double allPrice = 0.0 , allQdpayBaseNum=0.0;
        for (int i = 0; i < meteringList.size(); i++) {
            // Rows without a unit price or a quantity are skipped, so an incomplete row adds
            // nothing.
            if (!TextUtils.isEmpty(meteringList.get(i).singlePrice) && !TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                allQdpayBaseNum += Double.parseDouble(meteringList.get(i).qdpayBaseNum);
                allPrice +=Double.parseDouble(meteringList.get(i).qdpayBaseNum)*Double.parseDouble(meteringList.get(i).singlePrice);
            }
        }
        // The quantity sum is stored for summaryAllData to send.
        quantities=allQdpayBaseNum;
        stvTotalMoney.setRightString("¥" + getStrTotalPrice(allPrice));
    }

    /* 计量信息不重复时返回true*/
    public boolean isMeteringSame(String name) {
        // Scans the rows in order. It returns true at the first row with no name yet, returns
        // false at the first row whose name equals the given name, and returns true when every row
        // has a different name. For example, with rows ["A", null], "B" gives true and "A" gives
        // false.
        boolean flag = false;
        for (int i = 0; i < meteringList.size(); i++) {
            if (meteringList.get(i).totalName == null) {
                return true;
            } else if (meteringList.get(i).totalName.equals(name)) {
                flag = false;
                break;
            } else {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Connects the picture grid to preview, add and delete. uploadImgList holds the previews, and
     * fileImageBeans holds the matching server records.
     */
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // Previews use the address of each picture: a local file for new pictures or a
                // server address for loaded ones.
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    imgList.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, imgList, position);
            }

            @Override
            public void onClickAddPicture() {
                if (!approvalStatus.equals("1")) {
                    // At most six pictures. Choosing from the gallery allows only as many as are
                    // still free, so with four shown it asks for at most 2.
                    if (uploadImgList.size() < 6) {
                        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                            @Override
                            public void onTakePhoto() {
                                selectPhotoWay = "1";
                                // selectPhotoWay records the source. Only camera photos ("1") are
                                // downloaded again after upload.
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
            }

            @Override
            public void onDeletePicture(int position) {
                if (!approvalStatus.equals("1")) {
                    // The preview is removed at once. The server record is removed only when the
                    // delete request succeeds, at the position saved in clickPos.
                    if (uploadImgList.size() > 0) {
                        uploadImgList.remove(position);
                        addLayout.removePictureDataSetChanged(position);
                    }
                    if (fileImageBeans.size() > 0) {
                        clickPos = position;
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(fileImageBeans.get(clickPos).getFilename(), R.id.delete_image);
                    }
                }
            }
        });
    }

    /**
     * Shows the picked pictures from their original files right away, then uploads the compressed
     * copies with the "bh_" prefix. The response appends their records to fileImageBeans.
     */
    @Override
    public void takeSuccess(TResult result) {
        List<TImage> imgList = result.getImages();
        List<String> imgPathList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            ImageBean bean = new ImageBean("file://" + imgList.get(i).getOriginalPath(), false);
            uploadImgList.add(bean);

            imgPathList.add(imgList.get(i).getCompressPath());
        }
        addLayout.addPictureDataSetChanged(uploadImgList);
        showProgress();
        apiRequest.uploadTypeFiles(imgPathList, "bh_", R.id.upload_image_bh);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }

    /**
     * Layout inflated for this screen.
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_prosupple_safe;
    }

    /**
     * Creates the title builder that setTitleName uses in init.
     */
    @Override
    protected void initToolbar() {
        titleBuilder = new BaseActivity.TitleBuilder(mContext);
    }

    public void setTitleName(String name) {
        titleBuilder.setTitle(name)
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> requestIdList) {
    }

    /**
     * Resets the static row list, approvalStatus and the shared adapter flag, so the next screen
     * does not inherit rows or a read-only state from this one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        meteringList.clear();
        approvalStatus="";
        Constants.REPAIR_EDITTEXT_LISTENER="";


    }
}
