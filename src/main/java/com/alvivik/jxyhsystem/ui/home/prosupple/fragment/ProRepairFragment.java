/*
 * Drives the repair-information page of a maintenance record: before, safety, in-progress and
 * after photos, a voice note with written remarks, metering rows with a running total, person,
 * device and material rows, and the current weather. Table rows live in four public static lists
 * that the adapters display directly, while picker options arrive from ApiRequest into parallel
 * SaveList and StrList pairs and are offered through showSelectDialog. Uploads, dictionary loads
 * and metering templates all return through onResponse, keyed by the request id passed with each
 * call. Shared ProDiseaseActivity state decides whether editing is allowed, and judgeRepairInfo
 * finally writes the form into proDetailBean before calling summaryAllData.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSuppleDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSuppleDisMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSuppleMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSupplePersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the AMap weather listener so queryWeather can register this fragment as its own
 * callback; only the live-weather callback does any work.
 */
public class ProRepairFragment extends BaseJxyhFragment implements WeatherSearch.OnWeatherSearchListener {

    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.iv_metering_add)
    ImageView ivMeteringAdd;
    @BindView(R.id.iv_before_url)
    ImageView ivBefore;
    @BindView(R.id.iv_delete_before)
    ImageView deleteBefore;
    @BindView(R.id.iv_safe_url)
    ImageView ivSafe;
    @BindView(R.id.iv_delete_safe)
    ImageView deleteSafe;
    @BindView(R.id.add_repairing)
    FormRepairLayout addRepairing;
    @BindView(R.id.iv_after_url)
    ImageView ivAfter;
    @BindView(R.id.iv_delete_after)
    ImageView deleteAfter;
    @BindView(R.id.stv_quality_comment)
    SuperTextView stvQualityComment;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.stv_person_click)
    SuperTextView stvPersonClick;
    @BindView(R.id.rc_device)
    RecyclerView rcDevice;
    @BindView(R.id.stv_device_click)
    SuperTextView stvDeviceClick;
    @BindView(R.id.rc_material)
    RecyclerView rcMaterial;
    @BindView(R.id.stv_material_click)
    SuperTextView stvMaterialClick;
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollview;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    /**
     * fileRepairIng collects loaded and uploaded in-progress photos. After each upload,
     * uploadImgList is rebuilt from it.
     */
    private List<FileImageBean> fileRepairIng = new ArrayList<>();
    /**
     * Backs the FormRepairLayout photo grid; its ImageBean URLs are what onClickPicture previews
     * and what judgeRepairInfo joins with commas into onPicUrl. onClickAddPicture refuses new
     * picks once it holds 6.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    /**
     * An empty string means the slot has no photo: the matching click handler then opens the
     * picker, otherwise it previews this URL. judgeRepairInfo with type "2" requires before, safe
     * and after to be non-empty.
     */
    private String beforeUrl = "";
    private String safeUrl = "";
    /**
     * Holds the raw comma-separated onPicUrl from the loaded record; initDetailData splits it into
     * uploadImgList and fileRepairIng.
     */
    private String repairingUrl = "";
    private String afterUrl = "";
    /**
     * Set before a picker opens, to "1" before, "2" safety, "3" in-progress or "4" after;
     * onResponse reads it to route the uploaded URL to the right slot.
     */
    private String selectPhotoType = "";
    private ProSuppleDisMeteringAdapter meteringAdapter;
    /**
     * Receives the loaded man-machine rows for splitting, and is also the list judgeRepairInfo
     * assigns to proDetailBean.manMachineList, clears and refills from the complete person, device
     * and material rows.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    private ProSupplePersonAdapter personAdapter;
    private ProSuppleDeviceAdapter deviceAdapter;
    private ProSuppleMaterialAdapter materialAdapter;
    /**
     * Each SaveList holds full records from ApiRequest and the matching StrList holds their names
     * in the same order, so the index a user picks in showSelectDialog maps straight back to the
     * record.
     */
    private List<DictDataBean> qualityDataList = new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringSaveList = new ArrayList<>();
    private List<ManMachineBean> personSaveList = new ArrayList<>();
    private List<ManMachineBean> deviceSaveList = new ArrayList<>();
    private List<ManMachineBean> materialSaveList = new ArrayList<>();
    private List<String> meteringStrList = new ArrayList<>();
    private List<String> qualityStrList = new ArrayList<>();
    private List<String> personStrList = new ArrayList<>();
    private List<String> deviceStrList = new ArrayList<>();
    private List<String> materialStrList = new ArrayList<>();
    /**
     * Rows currently shown by the four tables. Being static, they persist beyond this fragment
     * instance; only meteringList is ever cleared here (in meteringClear), and initData,
     * initDetailData and separateMachineAllList append to whatever the lists already hold.
     */
    public static List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    public static List<ManMachineBean> personList = new ArrayList<>();
    public static List<ManMachineBean> deviceList = new ArrayList<>();
    public static List<ManMachineBean> materialList = new ArrayList<>();
    /**
     * Row that asked for a metering template; kept because the template request is asynchronous
     * and onResponse must reopen the dialog for that same row.
     */
    private int meteringPos;
    private int clickPos;
    private CapturePhotoHelper capturePhotoHelper;
    /**
     * Metering name cell of the row whose getPrice callback fired; showSelectDialog case 2 writes
     * the chosen template name into it.
     */
    private SuperTextView stvProduct;
    private TextView tvType;
    private ApiRequest apiRequest;
    private UserBean userBean;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Quantity input of the last metering row reported by the adapter; reassigned on every
     * getPrice and getMeteringInfo callback.
     */
    private OptionLayout opEngine;
    private SuperTextView stvPerson;
    private SuperTextView stvDevice;
    private SuperTextView stvMaterial;
    /**
     * Sum of qdpayBaseNum over metering rows that have both a price and a quantity, recomputed
     * from zero by calculationTotalMoney.
     */
    private Double quantities;
    /**
     * Last live weather result; its getWeather text is what stvWeather shows, and judgeRepairInfo
     * copies stvWeather's text into maintainTaskMid.weather.
     */
    private LocalWeatherLive weatherLive;
    private WeatherSearchQuery mQuery;
    private WeatherSearch weatherSearch;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments, as page state comes from the static lists and ProDiseaseActivity fields.
     */
    public static ProRepairFragment newInstance() {
        Bundle args = new Bundle();
        ProRepairFragment fragment = new ProRepairFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_prosupple_repair;
    }

    @Override
    protected void afterReLoginAction(List<Integer> allRequestCodes) {

    }

    /**
     * Order matters: initAdapter must run before initData because initData hands the static lists
     * to the adapters. The option requests are only sent when approvalStatus is not "1", leaving
     * every picker list empty in that case. The weather query runs asynchronously and answers in
     * onWeatherLiveSearched.
     */
    @Override
    public void init() {
        // The ApiRequest is created with this fragment and registered through registLogic; the
        // request ids used below are the ones onResponse dispatches on.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, getActivity()));
        tvVoiceRemark.setInterceptEvent(true); // 设置父布局禁止拦截
        tvVoiceRemark.addListener(tvVoiceRemark); // EditText添加移动监听，主要作用逻辑移动后是否继续拦截父布局
        initAdapter();
        queryWeather(Constants.CITY);
        // The stored login record is used only if it is a UserBean; otherwise userBean stays null.
        // judgeRepairInfo takes applyUserName from it.
        Object userInfo = BaseInfoSP.getInstance().getValueByKey(getActivity(), Constants.SP_KEY_LOGIN_USER_INFO);
        if (userInfo instanceof UserBean) {
            userBean = (UserBean) userInfo;
        }
        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
            // Each request carries its own id so onResponse can fill qualityStrList or the person
            // ("1"), device ("2") or material ("3") option lists.
            apiRequest.getDictDataList("quality_evaluation", R.id.get_repair_quality);
            apiRequest.getRepairMachineList("1", R.id.get_repair_machine_person);
            apiRequest.getRepairMachineList("2", R.id.get_repair_machine_device);
            apiRequest.getRepairMachineList("3", R.id.get_repair_machine_material);
        }
        initData();
        capturePhotoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(getActivity());
        repairIngImgAdd();
    }

    /**
     * Wires the in-progress photo grid. A tap previews, add opens the shared picker with
     * selectPhotoType "3" so the upload lands in the grid, and delete removes by position from
     * both uploadImgList and fileRepairIng, which are kept index-aligned.
     */
    public void repairIngImgAdd() {
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // Previews every in-progress photo, opening at the tapped index.
                List<String> picList = new ArrayList<>();
                for (int a = 0; a < uploadImgList.size(); a++) {
                    picList.add(uploadImgList.get(a).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), picList, position);
            }

            @Override
            public void onClickAddPicture() {
                // The grid is capped at 6 photos: the gallery pick asks for 6 minus the current
                // count, e.g. 4 when two photos are already shown.
                if (uploadImgList.size() < 6) {
                    selectPhotoType = "3";
                    bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                        @Override
                        public void onTakePhoto() {
                            // The TakePhoto instance comes from ProDiseaseActivity's static
                            // proDiseaseActivity, which must already exist when this runs.
                            capturePhotoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 1, 1, false);
                        }

                        @Override
                        public void onSelectPicture() {
                            capturePhotoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                        }

                        @Override
                        public void recordVideo() {

                        }
                    });
                } else {
                    AppUtil.toast(getActivity(), "最多上传6张图片");
                }
            }

            @Override
            public void onDeletePicture(int position) {
                // Each list is guarded separately. fileRepairIng holds the same photos, loaded and
                // uploaded, in the same order.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addRepairing.removePictureDataSetChanged(position);
                }
                if (fileRepairIng.size() > 0) {
                    clickPos = position;
                    fileRepairIng.remove(clickPos);
                }
            }
        });
    }

    /**
     * Only for a fresh record (PROSUPPLE_FROM_PAGE is ""): each table gets one blank row to fill
     * in. The adapters are bound to the static lists themselves, so later add and remove on those
     * lists show up after notifyDataSetChanged.
     */
    public void initData() {
        if (Constants.PROSUPPLE_FROM_PAGE.equals("")) {
            meteringList.add(new TemplateQdpayDetailRepairBean());
            meteringAdapter.setNewData(meteringList);

            personList.add(new ManMachineBean());
            personAdapter.setNewData(personList);

            deviceList.add(new ManMachineBean());
            deviceAdapter.setNewData(deviceList);

            materialList.add(new ManMachineBean());
            materialAdapter.setNewData(materialList);
        }
    }

    /**
     * Fills the form from ProDiseaseActivity.proDetailBean. Each photo URL is used only if it is
     * non-null and contains "http", and delete icons appear only when approvalStatus is not "1".
     * The metering and man-machine sections fall back to one blank row when the record has none,
     * and read-only mode hides the add and choose icons and relabels the audio button.
     */
    public void initDetailData() {
        if (ProDiseaseActivity.proDetailBean.maintainTaskMid.beforePicUrl != null) {
            if (ProDiseaseActivity.proDetailBean.maintainTaskMid.beforePicUrl.contains("http")) {
                beforeUrl = ProDiseaseActivity.proDetailBean.maintainTaskMid.beforePicUrl;
                setPhotoUrl(ProDiseaseActivity.proDetailBean.maintainTaskMid.beforePicUrl, ivBefore);
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    deleteBefore.setVisibility(View.VISIBLE);
                }
            }
        }

        if (ProDiseaseActivity.proDetailBean.maintainTaskMid.safePicUrl != null) {
            if (ProDiseaseActivity.proDetailBean.maintainTaskMid.safePicUrl.contains("http")) {
                safeUrl = ProDiseaseActivity.proDetailBean.maintainTaskMid.safePicUrl;
                setPhotoUrl(ProDiseaseActivity.proDetailBean.maintainTaskMid.safePicUrl, ivSafe);
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    deleteSafe.setVisibility(View.VISIBLE);
                }
            }
        }

        if (ProDiseaseActivity.proDetailBean.maintainTaskMid.onPicUrl != null) {
            if (ProDiseaseActivity.proDetailBean.maintainTaskMid.onPicUrl.contains("http")) {
                repairingUrl = ProDiseaseActivity.proDetailBean.maintainTaskMid.onPicUrl;
              // Both lists are cleared together so they stay aligned; the comma split below gives
              // e.g. "u1,u2" two entries in each, and a URL with no comma gives one.
              uploadImgList.clear();
              fileRepairIng.clear();
                if (repairingUrl.indexOf(",") != -1) {
                    String[] imgInfo = repairingUrl.split(",");
                    for (int a = 0; a < imgInfo.length; a++) {
                        ImageBean bean = new ImageBean(imgInfo[a], false);
                        uploadImgList.add(bean);
                        FileImageBean fileBean = new FileImageBean();
                        fileBean.setUrl(imgInfo[a]);
                        fileRepairIng.add(fileBean);
                    }
                    addRepairing.addPictureDataSetChanged(uploadImgList);
                } else {
                    ImageBean bean = new ImageBean(repairingUrl, false);
                    uploadImgList.add(bean);
                    FileImageBean fileBean = new FileImageBean();
                    fileBean.setUrl(repairingUrl);
                    fileRepairIng.add(fileBean);
                    addRepairing.addPictureDataSetChanged(uploadImgList);
                }
            }
        }

        if (ProDiseaseActivity.proDetailBean.maintainTaskMid.afterPicUrl != null) {
            if (ProDiseaseActivity.proDetailBean.maintainTaskMid.afterPicUrl.contains("http")) {
                afterUrl = ProDiseaseActivity.proDetailBean.maintainTaskMid.afterPicUrl;
                setPhotoUrl(ProDiseaseActivity.proDetailBean.maintainTaskMid.afterPicUrl, ivAfter);
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    deleteAfter.setVisibility(View.VISIBLE);
                }
            }
        }
        stvQualityComment.setRightString(ProDiseaseActivity.proDetailBean.maintainTaskMid.qualityEvaluationKey);

        if (ProDiseaseActivity.proDetailBean.templateQdpayDetailRepairList != null && (ProDiseaseActivity.proDetailBean.templateQdpayDetailRepairList.size() > 0)) {
            // Loaded rows are appended, then every row gets itemType from getEngineType of its
            // qdpayDw, with a null or empty unit passed as "".
            meteringList.addAll(ProDiseaseActivity.proDetailBean.templateQdpayDetailRepairList);
            for (int k = 0; k < meteringList.size(); k++) {
                String qdpayDw = TextUtils.isEmpty(meteringList.get(k).qdpayDw) ? "" : meteringList.get(k).qdpayDw;
                meteringList.get(k).itemType = getEngineType(qdpayDw);
            }
            meteringAdapter.setNewData(meteringList);
        } else {
            meteringList.add(new TemplateQdpayDetailRepairBean());
            meteringAdapter.setNewData(meteringList);
        }

        // A stored total is shown with the same "¥" prefix calculationTotalMoney uses, so
        // judgeRepairInfo can strip one character either way.
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.maintainTaskMid.calculateTotal)) {
            stvTotalMoney.setRightString("¥" + ProDiseaseActivity.proDetailBean.maintainTaskMid.calculateTotal);
        }

        // Loaded rows are split by type into the three tables; otherwise each table gets one blank
        // row whose type is preset to "1", "2" or "3".
        if (ProDiseaseActivity.proDetailBean.manMachineList != null && (ProDiseaseActivity.proDetailBean.manMachineList.size() > 0)) {
            machineAllList.addAll(ProDiseaseActivity.proDetailBean.manMachineList);
            separateMachineAllList(machineAllList);
        } else {
            ManMachineBean bean = new ManMachineBean();
            bean.type = "1";
            personList.add(bean);
            personAdapter.setNewData(personList);

            ManMachineBean bean1 = new ManMachineBean();
            bean1.type = "2";
            deviceList.add(bean1);
            deviceAdapter.setNewData(deviceList);

            ManMachineBean bean2 = new ManMachineBean();
            bean2.type = "3";
            materialList.add(bean2);
            materialAdapter.setNewData(materialList);
        }

        // A voice note only counts if its URL starts with "http": the icon turns to play, the
        // label switches to the re-record text, and a FileImageBean with that URL is appended to
        // ProDiseaseActivity.repairVoiceList, which the play button and judgeRepairInfo read at
        // index 0.
        FileImageBean bean = new FileImageBean();
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoice)) {
            if (ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoice.startsWith("http")) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("重新录入");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));

                bean.setUrl(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoice);
                ProDiseaseActivity.repairVoiceList.add(bean);
            }
        }
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoiceTime)) {
            // Long.parseLong throws NumberFormatException unless the stored duration is a plain
            // integer string such as "12".
            ProDiseaseActivity.repairVoiceTime = Long.parseLong(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoiceTime);
        }
        tvVoiceRemark.setText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains) ? "" : ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains);

        // Read-only mode: transparent right icons hide the choose arrows, metering rows can't be
        // added, and the remark shows a single space when it is empty.
        if (ProDiseaseActivity.approvalStatus.equals("1")) {
            stvQualityComment.setRightIcon(R.color.transparent);
            ivMeteringAdd.setVisibility(View.GONE);
            stvPersonClick.setRightIcon(R.color.transparent);
            stvDeviceClick.setRightIcon(R.color.transparent);
            stvMaterialClick.setRightIcon(R.color.transparent);

            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("播放");
            tvVoiceRemark.setText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains) ? " " : ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains);
        }

    }

    /**
     * Routes each row by type ("1" person, "2" device, "3" material); rows with a null or other
     * type are dropped. Afterwards every table is given at least one blank row and rebound. If the
     * input list is empty nothing happens, not even the blank rows.
     */
    public void separateMachineAllList(List<ManMachineBean> machineAllList) {
        if (machineAllList.size() > 0) {
            for (int k = 0; k < machineAllList.size(); k++) {
                if(machineAllList.get(k).type != null){
                    if (machineAllList.get(k).type.equals("1")) {
                        personList.add(machineAllList.get(k));
                    } else if (machineAllList.get(k).type.equals("2")) {
                        deviceList.add(machineAllList.get(k));
                    } else if (machineAllList.get(k).type.equals("3")) {
                        materialList.add(machineAllList.get(k));
                    }
                }

            }

            if (personList.size() > 0) {
                personAdapter.setNewData(personList);
            } else {
                personList.add(new ManMachineBean());
                personAdapter.setNewData(personList);
            }
            if (deviceList.size() > 0) {
                deviceAdapter.setNewData(deviceList);
            } else {
                deviceList.add(new ManMachineBean());
                deviceAdapter.setNewData(deviceList);
            }
            if (materialList.size() > 0) {
                materialAdapter.setNewData(materialList);
            } else {
                materialList.add(new ManMachineBean());
                materialAdapter.setNewData(materialList);
            }
        }
    }

    /**
     * Creates the four tables and their callbacks. Every edit path checks approvalStatus "1" first
     * except the quantity and dimension listeners, which always write into the static list row at
     * the reported position.
     */
    public void initAdapter() {
        meteringAdapter = new ProSuppleDisMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMetering.setAdapter(meteringAdapter);
        meteringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            // The adapter was bound to meteringList by setNewData, so removing
                            // from the static list and notifying is enough to drop the row.
                            meteringList.remove(position);
                            meteringAdapter.notifyDataSetChanged();
                        }
                        break;
                }

            }
        });
        // getProduct registers the listener for the metering row callbacks: getPrice when a row's
        // template cell is tapped, getMeteringInfo when its dimensions change.
        meteringAdapter.getProduct(new ProSuppleDisMeteringAdapter.MeterListener() {
            @Override
            public void getPrice(int position, SuperTextView superTextView, OptionLayout opEngine, String price) {
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // Choosing a template needs the road from ProBaseFragment (roadId -1 triggers
                    // the road prompt) and the disease name from ProDiseaseFragment, since both
                    // are sent with getRepairMetering.
                    if (ProBaseFragment.roadId == -1) {
                        showDialogMsg("请完善基本信息中的路段！", "2", false);
                    } else if (ProDiseaseFragment.diseaseNameId.equals("")) {
                        showDialogMsg("请完善病害信息中的病害名称！", "2", false);
                    } else {
                        stvProduct = superTextView;
                        ProRepairFragment.this.opEngine = opEngine;
                        meteringPos = position;
                        // Templates are fetched once and cached in meteringStrList: the first tap
                        // shows progress and the dialog opens from onResponse, later taps open it
                        // directly. meteringClear empties the cache so the next tap fetches again.
                        if (meteringStrList.size() == 0) {
                            showProgress();
                            apiRequest.getRepairMetering(ProBaseFragment.roadId + "", ProDiseaseFragment.diseaseNameId, "", R.id.get_repair_metering);
                        } else {
                            showSelectDialog(2, position, "维修子项目", meteringStrList);
                        }
                    }
                }
            }

            // Turns the dimensions typed in a row into its qdpayBaseNum by layoutType: -1 and 0
            // take area as is, 1 takes length, 2 multiplies length by width, 3 multiplies all
            // three. Any missing input leaves qdpayBaseNum empty, and the total is recalculated
            // after every case.
            @Override
            public void getMeteringInfo(int position, String length, String width, String height, String area, OptionLayout opEngine, int layoutType) {
                ProRepairFragment.this.opEngine = opEngine;
                switch (layoutType) {
                    case -1:
                    case 0:
                        if (!TextUtils.isEmpty(area)) {
                            meteringList.get(position).length = area;
                            meteringList.get(position).qdpayBaseNum = area;
                        } else {
                            meteringList.get(position).length = "";
                            meteringList.get(position).qdpayBaseNum = "";
                        }
                        break;
                    case 1:
                        meteringList.get(position).length = length;
                        if (!TextUtils.isEmpty(length)) {
                            meteringList.get(position).qdpayBaseNum = length;
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        } else {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                    case 2:
                        meteringList.get(position).length = length;
                        meteringList.get(position).width = width;
                        if (!TextUtils.isEmpty(length) && !TextUtils.isEmpty(width)) {
                            String resStr;
                            try {
                                // Float product; unparsable input gives "" instead of throwing.
                                // E.g. "2.5" × "0.5" gives "1.25", which is kept, while "0.5" ×
                                // "0.25" gives "0.125", whose ".125" is 4 characters and is
                                // therefore reformatted by getStrTotalPrice.
                                resStr = String.valueOf(Float.parseFloat(length) * Float.parseFloat(width));
                            } catch (NumberFormatException e) {
                                resStr = "";
                            }
                            if (resStr.contains(".")) {
                                String dotStr = resStr.substring(resStr.indexOf("."));
                                if (dotStr.length() > 3) {
                                    resStr = getStrTotalPrice(Double.parseDouble(resStr));
                                }
                            }
                            meteringList.get(position).qdpayBaseNum = resStr;
                            opEngine.setEditText(resStr);
                        } else {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                    case 3:
                        meteringList.get(position).length = length;
                        meteringList.get(position).width = width;
                        meteringList.get(position).height = height;
                        if (!TextUtils.isEmpty(length) && !TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                            String resStr;
                            try {
                                // Same rounding rule as case 2, e.g. 2 × 3 × 0.5 gives "3.0",
                                // whose ".0" is short enough to keep.
                                resStr = String.valueOf((Float.parseFloat(length) * Float.parseFloat(width) * Float.parseFloat(height)));
                            } catch (NumberFormatException e) {
                                resStr = "";
                            }
                            if (resStr.contains(".")) {
                                String dotStr = resStr.substring(resStr.indexOf("."));
                                if (dotStr.length() > 3) {
                                    resStr = getStrTotalPrice(Double.parseDouble(resStr));
                                }
                            }
                            meteringList.get(position).qdpayBaseNum = resStr;
                            opEngine.setEditText(resStr);
                        } else {
                            meteringList.get(position).qdpayBaseNum = "";
                            opEngine.setEditText(meteringList.get(position).qdpayBaseNum);
                        }
                        break;
                }
                calculationTotalMoney();
            }

        });

        personAdapter = new ProSupplePersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcPerson.setAdapter(personAdapter);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stv_person:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            stvPerson = view.findViewById(R.id.stv_person);
                            showSelectDialog(3, position, "人员", personStrList);
                        }
                        break;
                    case R.id.tv_delete:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            personList.remove(position);
                            personAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        personAdapter.getPersonNum(new ProSupplePersonAdapter.PersonListener() {
            @Override
            public void getPersonNum(int position, String num) {
                // Empty input is stored as "" rather than null, so the completeness checks in
                // onViewClicked and judgeRepairInfo can call equals("") on it.
                if (!TextUtils.isEmpty(num)) {
                    personList.get(position).manMachineNum = num;
                } else {
                    personList.get(position).manMachineNum = "";
                }
            }
        });

        deviceAdapter = new ProSuppleDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stv_device:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            stvDevice = view.findViewById(R.id.stv_device);
                            showSelectDialog(4, position, "设备", deviceStrList);
                        }
                        break;
                    case R.id.tv_delete:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            deviceList.remove(position);
                            deviceAdapter.notifyDataSetChanged();
                        }
                        break;
                }

            }
        });
        // As for persons, an empty device count is stored as "" so the later equals("") checks
        // never meet null.
        deviceAdapter.getDeviceNum(new ProSuppleDeviceAdapter.DeviceListener() {
            @Override
            public void getDeviceNum(int position, String num) {
                if (!TextUtils.isEmpty(num)) {
                    deviceList.get(position).manMachineNum = num;
                } else {
                    deviceList.get(position).manMachineNum = "";
                }
            }
        });

        materialAdapter = new ProSuppleMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                            materialList.remove(position);
                            materialAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        materialAdapter.getMaterialNum(new ProSuppleMaterialAdapter.MaterialListener() {
            @Override
            public void getMaterialNum(int position, String num) {
                if (!TextUtils.isEmpty(num)) {
                    materialList.get(position).manMachineNum = num;
                } else {
                    materialList.get(position).manMachineNum = "";
                }
            }

            // Remembers the row's cells and opens the material picker for that row;
            // showSelectDialog case 5 then copies the chosen record's unit into the row.
            @Override
            public void getMaterialContent(int position, SuperTextView superTextView, TextView tvType) {
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    ProRepairFragment.this.tvType = tvType;
                    stvMaterial = superTextView;
                    showSelectDialog(5, position, "材料", materialStrList);
                }
            }
        });
    }

    /**
     * Single callback for the ApiRequest calls made here, dispatched on msg.what, the request id.
     * Each branch casts result.getData() to the list type its request returns.
     */
    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.upload_image_bh:
                List<FileImageBean> uploadResult = (List<FileImageBean>) result.getData();
                if (uploadResult.size() > 0) {
                    // selectPhotoWay is "1" after startPhoto's camera option; the first uploaded
                    // URL is then passed to downLoadImg.
                    if (selectPhotoWay.equals("1")) {
                        downLoadImg(uploadResult.get(0).getUrl());
                    }

                    // Maps selectPhotoType "1" to "4" onto the before, safety, in-progress and
                    // after slots; any other value leaves i at -1 and the upload is not placed.
                    // The single-photo slots take only the first result.
                    int i = -1;
                    switch (selectPhotoType) {
                        case "1":
                            i = 0;
                            break;
                        case "2":
                            i = 1;
                            break;
                        case "3":
                            i = 2;
                            break;
                        case "4":
                            i = 3;
                            break;
                    }
                    switch (i) {
                        case 0:
                            beforeUrl = uploadResult.get(0).getUrl();
                            setPhotoUrl(beforeUrl, ivBefore);
                            deleteBefore.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            safeUrl = uploadResult.get(0).getUrl();
                            setPhotoUrl(safeUrl, ivSafe);
                            deleteSafe.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            // New uploads are appended to fileRepairIng and the grid list is
                            // rebuilt from it, so both keep the same length and order, e.g. two
                            // shown plus one uploaded gives three in each.
                            for (int a = 0; a < uploadResult.size(); a++) {
                                fileRepairIng.add(uploadResult.get(a));
                            }
                            uploadImgList.clear();
                            for (int a = 0; a < fileRepairIng.size(); a++) {
                                ImageBean bean = new ImageBean();
                                bean.setImgUrl(fileRepairIng.get(a).getUrl());
                                uploadImgList.add(bean);
                            }
                            addRepairing.addPictureDataSetChanged(uploadImgList);
                            break;
                        case 3:
                            afterUrl = uploadResult.get(0).getUrl();
                            setPhotoUrl(afterUrl, ivAfter);
                            deleteAfter.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case R.id.get_repair_quality:
                List<DictDataBean> getQuality = (List<DictDataBean>) result.getData();
                qualityDataList.addAll(getQuality);
                for (int q = 0; q < qualityDataList.size(); q++) {
                    qualityStrList.add(qualityDataList.get(q).getDictValue());
                }
                break;
            case R.id.get_repair_machine_person:
                // A record with no count gets "1" as its default quantity; names are added in
                // SaveList order so a dialog index maps back to the record. The device and
                // material branches follow the same steps.
                List<ManMachineBean> getPerson = (List<ManMachineBean>) result.getData();
                personSaveList.addAll(getPerson);
                for (int p = 0; p < personSaveList.size(); p++) {
                    if (personSaveList.get(p).manMachineNum == null) {
                        personSaveList.get(p).manMachineNum = "1";
                    }
                    personStrList.add(personSaveList.get(p).name);
                }
                break;
            case R.id.get_repair_machine_device:
                List<ManMachineBean> getDevice = (List<ManMachineBean>) result.getData();
                deviceSaveList.addAll(getDevice);
                for (int d = 0; d < deviceSaveList.size(); d++) {
                    if (deviceSaveList.get(d).manMachineNum == null) {
                        deviceSaveList.get(d).manMachineNum = "1";
                    }
                    deviceStrList.add(deviceSaveList.get(d).name);
                }
                break;
            case R.id.get_repair_machine_material:
                List<ManMachineBean> getMaterial = (List<ManMachineBean>) result.getData();
                materialSaveList.addAll(getMaterial);
                for (int m = 0; m < materialSaveList.size(); m++) {
                    if (materialSaveList.get(m).manMachineNum == null) {
                        materialSaveList.get(m).manMachineNum = "1";
                    }
                    materialStrList.add(materialSaveList.get(m).name);
                }
                break;
            case R.id.get_repair_metering:
                List<TemplateQdpayDetailRepairBean> getMeteringNew = (List<TemplateQdpayDetailRepairBean>) result.getData();
                // New templates are appended to meteringSaveList and the name list is rebuilt from
                // all of them, then the dialog opens for the row saved in meteringPos.
                meteringSaveList.addAll(getMeteringNew);
                meteringStrList.clear();
                for (int a = 0; a < meteringSaveList.size(); a++) {
                    meteringStrList.add(meteringSaveList.get(a).totalName);
                }
                showSelectDialog(2, meteringPos, "维修子项目", meteringStrList);
                break;
        }
    }

    /**
     * Handles the fixed views of the page. Adding rows, choosing quality, taking or deleting
     * photos and resetting the voice are blocked when approvalStatus is "1"; previewing an
     * existing photo and playing the voice note are not.
     */
    @OnClick({R.id.image_auto_icon, R.id.audio_text, R.id.iv_metering_add, R.id.iv_before_url, R.id.iv_delete_before, R.id.iv_safe_url, R.id.iv_delete_safe,
            R.id.iv_after_url, R.id.iv_delete_after, R.id.stv_quality_comment, R.id.stv_person, R.id.stv_device, R.id.stv_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_auto_icon:
                // Toggles playback: if idle and a voice note exists, its URL and duration go into
                // a VoiceInfo for ListUtil, the icon is handed to the activity, and MediaUtil
                // plays it; if playing, it stops, resets the icon and cancels the activity's
                // timer.
                if (!MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    if (ProDiseaseActivity.repairVoiceList.size() > 0) {
                        VoiceInfo info = new VoiceInfo();
                        info.setVoiceURL(ProDiseaseActivity.repairVoiceList.get(0).getUrl());
                        info.setVoiceTime(ProDiseaseActivity.repairVoiceTime + "");
                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        ListUtil.getInstance().setVoiceInfo(info);
                        ProDiseaseActivity.proDiseaseActivity.setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(getActivity()).play(info.getVoiceURL(),
                                mIvAudio
                        );
                    }
                } else {// 如果正在播放
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseActivity.proDiseaseActivity.cancelTimer();
                }
                break;
            case R.id.audio_text:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // Only acts while the label reads the re-record text set by initDetailData:
                    // the button returns to record mode, the remark is cleared, and if the stored
                    // voice has a filename a removal request is sent under R.id.delete_voice.
                    if (tvAudioText.getText().toString().equals("重新录入")) {
                        tvAudioText.setText("按住说话");
                        tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                        mIvAudio.setImageResource(R.mipmap.ic_audio);
                        tvVoiceRemark.setText("");
                        if (ProDiseaseActivity.repairVoiceList.size() > 0) {
                            if (!TextUtils.isEmpty(ProDiseaseActivity.repairVoiceList.get(0).getFilename())) {
                                showProgress();
                                apiRequest.removeFileListBySysFileNames(ProDiseaseActivity.repairVoiceList.get(0).getFilename(), R.id.delete_voice);
                            }
                        }
                    }
                }
                break;
            case R.id.iv_metering_add:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // A new metering row is allowed only when every existing row has both a
                    // template name and a quantity.
                    for (int i = 0; i < meteringList.size(); i++) {
                        if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                            AppUtil.toast(getActivity(), "计量信息请填写完整");
                            return;
                        }
                    }
                    meteringList.add(new TemplateQdpayDetailRepairBean());
                    meteringAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_before_url:
                // An empty URL opens the picker for this slot, otherwise the photo is previewed;
                // the picker is skipped in read-only mode. The safety and after slots below work
                // the same way.
                if (TextUtils.isEmpty(beforeUrl)) {
                    if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                        selectPhotoType = "1";
                        startPhoto();
                    }
                } else {
                    lookPic(beforeUrl, 0);
                }
                break;
            case R.id.iv_delete_before:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // Clearing the URL makes setPhotoUrl show the add placeholder and lets the
                    // next tap open the picker again.
                    beforeUrl = "";
                    setPhotoUrl(beforeUrl, ivBefore);
                    deleteBefore.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_safe_url:
                if (TextUtils.isEmpty(safeUrl)) {
                    if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                        selectPhotoType = "2";
                        startPhoto();
                    }
                } else {
                    lookPic(safeUrl, 0);
                }
                break;
            case R.id.iv_delete_safe:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    safeUrl = "";
                    setPhotoUrl(safeUrl, ivSafe);
                    deleteSafe.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_after_url:
                if (TextUtils.isEmpty(afterUrl)) {
                    if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                        selectPhotoType = "4";
                        startPhoto();
                    }
                } else {
                    lookPic(afterUrl, 0);
                }
                break;
            case R.id.iv_delete_after:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    afterUrl = "";
                    setPhotoUrl(afterUrl, ivAfter);
                    deleteAfter.setVisibility(View.GONE);
                }
                break;
            case R.id.stv_quality_comment:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    showSelectDialog(1, 0, "质量自评", qualityStrList);
                }
                break;
            case R.id.stv_person:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // Same rule for person, device and material: a blank row is appended only if
                    // every row has a non-empty name and count. E.g. rows {"A","2"} and {"",""}
                    // show the toast and add nothing.
                    boolean isTrue = true;
                    for (int i = 0; i < personList.size(); i++) {
                        if (personList.get(i).name.equals("") || personList.get(i).manMachineNum.equals("")) {
                            AppUtil.toast(getActivity(), "请先填写完上面的人员信息");
                            isTrue = false;
                            break;
                        } else {
                            isTrue = true;
                        }
                    }
                    if (isTrue) {
                        personList.add(new ManMachineBean());
                        personAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.stv_device:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    boolean isTrue = true;
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i).name.equals("") || deviceList.get(i).manMachineNum.equals("")) {
                            AppUtil.toast(getActivity(), "请先填写完上面的设备信息");
                            isTrue = false;
                            break;
                        } else {
                            isTrue = true;
                        }
                    }
                    if (isTrue) {
                        deviceList.add(new ManMachineBean());
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.stv_material:
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    boolean isTrue = true;
                    for (int i = 0; i < materialList.size(); i++) {
                        if (materialList.get(i).name.equals("") || materialList.get(i).manMachineNum.equals("")) {
                            AppUtil.toast(getActivity(), "请先填写完上面的材料信息");
                            isTrue = false;
                            break;
                        } else {
                            isTrue = true;
                        }
                    }
                    if (isTrue) {
                        materialList.add(new ManMachineBean());
                        materialAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Recomputes from scratch over all metering rows, skipping rows missing a price or quantity.
     * E.g. rows of 2.5 at 10 and 4 at 3 give 25 + 12 = 37, shown as "¥" plus
     * getStrTotalPrice(37.0).
     */
    public void calculationTotalMoney() {
        quantities = 0.0;
        Double totalMoney = 0.0;
        for (int a = 0; a < meteringList.size(); a++) {
            if (!TextUtils.isEmpty(meteringList.get(a).singlePrice) && !TextUtils.isEmpty(meteringList.get(a).qdpayBaseNum)) {
                quantities = quantities + Double.parseDouble(meteringList.get(a).qdpayBaseNum);
                totalMoney = totalMoney + (Double.parseDouble(meteringList.get(a).qdpayBaseNum) * Double.parseDouble(meteringList.get(a).singlePrice));
            }
        }

        stvTotalMoney.setRightString("¥" + getStrTotalPrice(totalMoney));
    }

    /**
     * Picker for the single-photo slots: one image either way, with selectPhotoWay recording
     * camera ("1") or gallery ("2") for onResponse. The caller sets selectPhotoType first.
     */
    public void startPhoto() {
        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
            @Override
            public void onTakePhoto() {
                selectPhotoWay = "1";
                capturePhotoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 1, 1, false);
            }

            @Override
            public void onSelectPicture() {
                selectPhotoWay = "2";
                capturePhotoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 0, 1, false);
            }

            @Override
            public void recordVideo() {

            }
        });

    }

    /**
     * 查看大图
     */
    private void lookPic(String url, int position) {
        List<String> picList = new ArrayList<>();
        picList.add(url);
        PicturePreviewActivity.actionStart(getActivity(), picList, position);
    }

    /**
     * An empty URL loads the add-photo icon itself; otherwise the URL is loaded with that same
     * icon as placeholder and error image.
     */
    public void setPhotoUrl(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(getActivity()).load(R.mipmap.ic_photo_add).error(R.mipmap.ic_photo_add).placeholder(R.mipmap.ic_photo_add).into(imageView);
        } else {
            Picasso.with(getActivity()).load(url).error(R.mipmap.ic_photo_add).placeholder(R.mipmap.ic_photo_add).into(imageView);
        }
    }

    /**
     * Opens a list dialog where type picks what the choice fills: 1 quality text, 2 metering
     * template, 3 person, 4 device, 5 material. In the listener, position is the index chosen in
     * strList and is used on the matching SaveList, while mPosition is the table row being edited.
     */
    public void showSelectDialog(int type, int mPosition, String title, List<String> strList) {
        new CustomClickDialog(getActivity(), strList).setTitle(title).setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
            @Override
            public void onSelectItem(int position, String name) {
                switch (type) {
                    case 1:
                        stvQualityComment.setRightString(name);
                        break;
                    case 2:
                        if (isMeteringSame(name)) {
                            stvProduct.setRightString(name);

                            // The row is replaced by the cached template object itself, so later
                            // dimension edits also change that cache entry. Its dimensions and
                            // quantity are reset, and a missing price becomes "0" so
                            // calculationTotalMoney still counts the row.
                            TemplateQdpayDetailRepairBean bean = meteringSaveList.get(position);
                            if (TextUtils.isEmpty(meteringSaveList.get(position).singlePrice)) {
                                bean.singlePrice = "0";
                            }
                            bean.length = "";
                            bean.width = "";
                            bean.height = "";
                            bean.qdpayBaseNum = "";
                            String qdpayDw = TextUtils.isEmpty(meteringSaveList.get(position).qdpayDw) ? "" : meteringSaveList.get(position).qdpayDw;
                            bean.itemType = getEngineType(qdpayDw);
                            meteringList.set(mPosition, bean);
                            calculationTotalMoney();

                            Constants.REPAIR_EDITTEXT_LISTENER = "";
                            meteringAdapter.notifyDataSetChanged();
                        } else {
                            AppUtil.toast(getActivity(), "计量信息已存在相同选项");
                        }
                        break;
                    case 3:
                        if (isRenLiaoJiSame(personList, name)) {
                            // The picked record replaces the row but keeps the count already typed
                            // in that row, or "" when none, overriding the default "1" set in
                            // onResponse.
                            ManMachineBean bean = personSaveList.get(position);
                            bean.id = personSaveList.get(position).id;
                            bean.name = name;
                            bean.manMachineNum = TextUtils.isEmpty(personList.get(mPosition).manMachineNum) ? "" : personList.get(mPosition).manMachineNum;
                            personList.set(mPosition, bean);
                            personAdapter.notifyDataSetChanged();
                        } else {
                            AppUtil.toast(getActivity(), "人员不能添加相同选项");
                        }
                        break;
                    case 4:
                        if (isRenLiaoJiSame(deviceList, name)) {
                            ManMachineBean bean = deviceSaveList.get(position);
                            bean.id = deviceSaveList.get(position).id;
                            bean.name = name;
                            bean.manMachineNum = TextUtils.isEmpty(deviceList.get(mPosition).manMachineNum) ? "" : deviceList.get(mPosition).manMachineNum;
                            deviceList.set(mPosition, bean);
                            deviceAdapter.notifyDataSetChanged();
                        } else {
                            AppUtil.toast(getActivity(), "设备不能添加相同选项");
                        }
                        break;
                    case 5:
                        if (isRenLiaoJiSame(materialList, name)) {
                            ManMachineBean bean = materialSaveList.get(position);
                            bean.id = materialSaveList.get(position).id;
                            bean.name = name;
                            // Materials also take the record's unit, with null turned into "".
                            String unit = materialSaveList.get(position).unit;
                            if (unit == null) {
                                unit = "";
                            }
                            bean.unit = unit;
                            bean.manMachineNum = TextUtils.isEmpty(materialList.get(mPosition).manMachineNum) ? "" : materialList.get(mPosition).manMachineNum;
                            materialList.set(mPosition, bean);
                            materialAdapter.notifyDataSetChanged();
                        } else {
                            AppUtil.toast(getActivity(), "材料不能添加相同选项");
                        }
                        break;
                }
            }
        }).show();
    }

    /**
     * Returns true when name may be used: false as soon as a row's totalName equals it, e.g. rows
     * "A","B" with name "B"; true when no row matches.
     */
    public boolean isMeteringSame(String name) {
        boolean isTrue = false;
        for (int i = 0; i < meteringList.size(); i++) {
            // 遇到未选择的计量项即视为可用
            if (meteringList.get(i).totalName == null) {
                return true;
            }
            if (meteringList.get(i).totalName.equals(name)) {
                isTrue = false;
                break;
            } else {
                isTrue = true;
            }
        }
        return isTrue;
    }

    /**
     * Returns true when no row's name equals name and false on the first match, e.g. rows "A","B"
     * with name "A" give false; checked before a picked person, device or material is put into a
     * row.
     */
    public boolean isRenLiaoJiSame(List<ManMachineBean> list, String name) {
        boolean isTrue = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(name)) {
                isTrue = false;
                break;
            } else {
                isTrue = true;
            }
        }
        return isTrue;
    }

    /**
     * Uploads the compressed paths of all picked images in one request with the "repair_" prefix;
     * the result returns to onResponse under R.id.upload_image_bh, where selectPhotoType decides
     * the slot.
     */
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        List<String> picList = new ArrayList<>();
        for (int a = 0; a < images.size(); a++) {
            picList.add(images.get(a).getCompressPath());
        }
        showProgress();
        apiRequest.uploadTypeFiles(picList, "repair_", R.id.upload_image_bh);
    }

    public void takeFail(TResult result, String msg) {
        AppUtil.toast(getActivity(), msg);
    }

    public void takeCancel() {

    }


    private void queryWeather(String city) {
        // 同一接口，根据参数，选择获取实时与天气预报。此处为获取实时天气。
        mQuery = new WeatherSearchQuery(city, 1);
        // This fragment is set as the listener, so the answer lands in onWeatherLiveSearched.
        weatherSearch = new WeatherSearch(getActivity());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(mQuery);
        weatherSearch.searchWeatherAsyn(); // 异步搜索
    }

    /**
     * 实时天气查询回调
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
        // Code 1000 with a live result puts its weather text into stvWeather; any other code is
        // shown in a toast as its bare number.
        if (rCode == 1000) {
            if (result != null && result.getLiveResult() != null) {
                weatherLive = result.getLiveResult();
                stvWeather.setRightString(weatherLive.getWeather());
            } else {
                AppUtil.toast(getActivity(), "暂无结果");
            }
        } else {
            AppUtil.toast(getActivity(), rCode + " ");
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {

    }

    /**
     * Writes the form into ProDiseaseActivity.proDetailBean and calls summaryAllData. Type "2" is
     * strict: a missing before, safety or after photo or an incomplete metering row jumps to page
     * 2, shows a message and returns early. Type "1" never stops; an incomplete metering list is
     * just not written. Voice and remark are stored before any check, so they are kept even on an
     * early return.
     */
    public void judgeRepairInfo(String type) {
        //语音
        if (ProDiseaseActivity.repairVoiceList.size() > 0) {
            ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoice = ProDiseaseActivity.repairVoiceList.get(0).getUrl();
            ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoiceTime = ProDiseaseActivity.repairVoiceTime + "";
        }
        ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains = tvVoiceRemark.getText().toString();

        if (type.equals("2")) {
            if (beforeUrl.equals("") || safeUrl.equals("") || afterUrl.equals("")) {
                ProDiseaseActivity.proDiseaseActivity.jumpToPage(2);
                showDialogMsg("请先完善维修信息中的图片信息！", "2", false);
                return;
            }
        }

        boolean isTrue = true;
        // For type "1", isTrue ends false if any row lacks totalName or qdpayBaseNum; for any
        // other type it stays true.
        if (type.equals("1")) {
            if (meteringList.size() > 0) {
                for (int i = 0; i < meteringList.size(); i++) {
                    if (TextUtils.isEmpty(meteringList.get(i).totalName) || TextUtils.isEmpty(meteringList.get(i).qdpayBaseNum)) {
                        isTrue = false;
                        break;
                    } else {
                        isTrue = true;
                    }
                }
            }
        }

        // The null checks come before equals, so rows never given a template are caught as well.
        if (type.equals("2")) {
            if (meteringList.size() > 0) {
                for (int i = 0; i < meteringList.size(); i++) {
                    if (meteringList.get(i).totalName == null || meteringList.get(i).totalName.equals("") || meteringList.get(i).qdpayBaseNum == null || meteringList.get(i).qdpayBaseNum.equals("")) {
                        ProDiseaseActivity.proDiseaseActivity.jumpToPage(2);
                        showDialogMsg("计量信息请填写完整", "2", false);
                        return;
                    }
                }
            }
        }

        // applyTime is the current moment formatted by TimeUtils; applyUserName comes from the
        // login record read in init.
        ProDiseaseActivity.proDetailBean.applyUserName = userBean.getUserName();
        ProDiseaseActivity.proDetailBean.applyTime = TimeUtils.getCurrentTime(new Date());
        //处理数据
        ProDiseaseActivity.proDetailBean.maintainTaskMid.beforePicUrl = beforeUrl;
        ProDiseaseActivity.proDetailBean.maintainTaskMid.safePicUrl = safeUrl;
        // Joins the grid URLs with commas, e.g. "u1" and "u2" give "u1,u2", the same form
        // initDetailData splits.
        String repairingUrl = "";
        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(repairingUrl)) {
                    repairingUrl = repairingUrl + uploadImgList.get(i).getImgUrl();
                } else {
                    repairingUrl = repairingUrl + "," + uploadImgList.get(i).getImgUrl();
                }
            }
        }
        ProDiseaseActivity.proDetailBean.maintainTaskMid.onPicUrl = repairingUrl;
        ProDiseaseActivity.proDetailBean.maintainTaskMid.afterPicUrl = afterUrl;
        ProDiseaseActivity.proDetailBean.maintainTaskMid.qualityEvaluationKey = stvQualityComment.getRightString();
        ProDiseaseActivity.proDetailBean.maintainTaskMid.weather = stvWeather.getRightString();
        // substring(1) drops the leading "¥" that calculationTotalMoney and initDetailData put in
        // front of the total.
        ProDiseaseActivity.proDetailBean.calculateTotal = stvTotalMoney.getRightString().substring(1);
        ProDiseaseActivity.proDetailBean.maintainTaskMid.calculateTotal = stvTotalMoney.getRightString().substring(1);
        if (isTrue) {
            ProDiseaseActivity.proDetailBean.templateQdpayDetailRepairList = meteringList;
        }
        // manMachineList and machineAllList become the same list object, so clear() empties both
        // before the complete sections are appended.
        ProDiseaseActivity.proDetailBean.manMachineList = machineAllList;
        ProDiseaseActivity.proDetailBean.manMachineList.clear();

        // Each section is added whole only if all its rows have a non-empty name and count; one
        // incomplete row leaves that whole section out.
        boolean isPersonAdd = true;
        for (int i = 0; i < personList.size(); i++) {
            if (personList.get(i).name.equals("") || personList.get(i).manMachineNum.equals("")) {
                isPersonAdd = false;
                break;
            } else {
                isPersonAdd = true;
            }
        }
        if (isPersonAdd) {
            machineAllList.addAll(personList);
        }

        boolean isDeviceAdd = true;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).name.equals("") || deviceList.get(i).manMachineNum.equals("")) {
                isDeviceAdd = false;
                break;
            } else {
                isDeviceAdd = true;
            }
        }
        if (isDeviceAdd) {
            machineAllList.addAll(deviceList);
        }

        boolean isMaterialAdd = true;
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).name.equals("") || materialList.get(i).manMachineNum.equals("")) {
                isMaterialAdd = false;
                break;
            } else {
                isMaterialAdd = true;
            }
        }
        if (isMaterialAdd) {
            machineAllList.addAll(materialList);
        }
        ProDiseaseActivity.proDetailBean.maintainTaskMid.manMachineList = machineAllList;
        if (ProDiseaseActivity.repairVoiceList.size() > 0) {
            ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoice = ProDiseaseActivity.repairVoiceList.get(0).getUrl();
            ProDiseaseActivity.proDetailBean.maintainTaskMid.repairVoiceTime = ProDiseaseActivity.repairVoiceTime + "";
            ProDiseaseActivity.proDetailBean.maintainTaskMid.repairExplains = tvVoiceRemark.getText().toString();
        }
        ProDiseaseActivity.proDiseaseActivity.summaryAllData();
    }

    /**
     * On becoming visible, marks page "3" as the recording target in Constants and, when editable,
     * hands the label, icon, root, remark field and scroll view to the activity's recorder, along
     * with any existing voice URL and duration.
     */
    @Override
    public void setUserVisibleStatus(boolean status) {
        //设置可见性为true的时候开始语音录入
        if (status) {
            Constants.audioRecordPage = "3";
            if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                ProDiseaseActivity.proDiseaseActivity.initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark, mScrollview);
                if (ProDiseaseActivity.repairVoiceList.size() > 0) {
                    ProDiseaseActivity.proDiseaseActivity.onlinVoice = ProDiseaseActivity.repairVoiceList.get(0).getUrl();
                    ProDiseaseActivity.proDiseaseActivity.voiceDuration = ProDiseaseActivity.repairVoiceTime;
                }
            }
        }
    }

    /**
     * Resets metering to one blank row and drops the cached templates so the next getPrice fetches
     * them again; the total becomes "¥" plus getStrTotalPrice(0.0). meteringList keeps its
     * identity, so the adapter bound to it only needs notifying.
     */
    public void meteringClear() {
        meteringSaveList.clear();
        meteringStrList.clear();
        meteringList.clear();
        meteringList.add(new TemplateQdpayDetailRepairBean());
        meteringAdapter.notifyDataSetChanged();
        calculationTotalMoney();
    }
}
