/*
 * Shows a read-only detail screen for one repair check, fetched by the "id" intent extra and drawn
 * into bound views and lists. init wires the adapters, the audio controls and the picture layout,
 * then sends the check-info request; onSuccessResponse receives the reply. That reply fills the
 * disease fields and picks the bridge, tunnel or other section from the displayed disease part. It
 * also loads the photos, sums the metering totals, and splits the man-machine list into person,
 * device and material lists. Constants.FORM_ADD_LAYOUT is a shared static that init sets and
 * onDestroy clears, so other form layouts can read it while this screen is open.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Relies on inherited members used below but not declared here: apiRequest, mContext, onlinVoice,
 * getTotalPrice, initAudioRecordManager, setListener and TitleBuilder.
 */
public class HomeRepairActivity extends BasicAudioActivity {

    @BindView(R.id.stv_new_weather)
    SuperTextView stvWeatherNew;
    @BindView(R.id.addRepairing)
    FormRepairLayout addRepairing;
    @BindView(R.id.stv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.stv_abutment)
    SuperTextView stvSection;
    @BindView(R.id.stv_diseasePos)
    SuperTextView stvDiseasePos;
    @BindView(R.id.stv_diseaseType)
    SuperTextView stvDiseaseType;
    @BindView(R.id.stv_diseaseName)
    SuperTextView stvDiseaseName;
    @BindView(R.id.stv_xiangZhi)
    SuperTextView stvPosition;
    @BindView(R.id.stv_fangXiang)
    SuperTextView stvDirection;
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;
    @BindView(R.id.stv_che_dao)
    SuperTextView stvCarRoad;
    @BindView(R.id.stv_zhuang_hao)
    SuperTextView stvZhuanghao;
    @BindView(R.id.stv_defect)
    SuperTextView stvDefect;
    @BindView(R.id.stv_struct)
    SuperTextView stvStruct;
    @BindView(R.id.stv_maintain)
    SuperTextView stvMainTain;
    @BindView(R.id.stv_judge)
    SuperTextView stvJudge;
    @BindView(R.id.stv_curing)
    SuperTextView stvCuring;
    @BindView(R.id.ll_bridge)
    LinearLayout llBridge;
    @BindView(R.id.ll_tunnel)
    LinearLayout llTunnel;
    @BindView(R.id.stv_estimate_quantity)
    SuperTextView stvEstimateQuantity;
    @BindView(R.id.stv_quality_comment)
    SuperTextView stvQualityComment;

    @BindView(R.id.iv_before_url)
    ImageView ivBefore;
    @BindView(R.id.iv_after_url)
    ImageView ivAfter;
    @BindView(R.id.iv_safe_url)
    ImageView ivSafe;

    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.rc_device_name)
    RecyclerView rcDevice;
    @BindView(R.id.rc_material)
    RecyclerView rcMaterial;
    @BindView(R.id.rc_check_metering)
    RecyclerView rcCheckMetering;
    @BindView(R.id.addLayout)
    FormActionAddLayout addLayout;
    @BindView(R.id.lin_degree)
    LinearLayout linDegree;
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;
    @BindView(R.id.stv_meteringTitle)
    SuperTextView stvMeteringTitle;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    /**
     * Pictures parsed from onPicUrl, in the same order as the list given to addRepairing, so a
     * tapped position indexes both.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    private CheckCommonAdapter commonAdapter;
    private CheckMaterialAdapter materialAdapter;
    private CheckDeviceAdapter deviceAdapter;
    private CheckPersonAdapter personAdapter;
    private CheckMeteringAdapter meteringAdapter;
    /**
     * Stays null until the get_check_info response arrives; the photo click handler reads its URL
     * fields.
     */
    private CheckDetailBean detailBean;
    private RepairDiseaseBean diseaseBean;
    /**
     * Combined man-machine rows from the response; separateMachineAllList splits them into the
     * three typed lists below by their type code.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    private List<ManMachineBean> personList = new ArrayList<>();
    private List<ManMachineBean> deviceList = new ArrayList<>();
    private List<ManMachineBean> materialList = new ArrayList<>();
    private List<MaintainTaskSpotCheckBean> commonList = new ArrayList<>();
    @BindView(R.id.text_content)
    NoInterceptEventEditText textContent;
/**
 * Read once from the intent in init and reused by the reload listener, so a reload asks for the
 * same check.
 */
private String id="";
    @BindView(R.id.tv_audio_text)
    TextView tvAudioText;
    @BindView(R.id.iv_audio)
    ImageView mIvAudio;

    @Override
    public void init() {
        super.init();
        // The adapters must exist before the request goes out, because onSuccessResponse calls
        // setNewData on them.
        isAudioPermissions();
        initAdapter();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView,textContent);
        setListener(mScrollview);
        id = getIntent().getStringExtra("id");
        // The R.id.get_check_info tag comes back as msg.what, which is how onSuccessResponse
        // recognises this reply.
        apiRequest.getCheckInfo(id, R.id.get_check_info);
        repairIngImgAdd();
        // Sets a non-empty marker in the shared static; onDestroy resets it to "" when the screen
        // goes away.
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
        loadingLayout.setStatus(LoadingLayout.Loading);
        // On reload the layout goes back to Loading and the same request is sent again; Success is
        // set only at the end of the response handler.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                apiRequest.getCheckInfo(id, R.id.get_check_info);
            }
        });
    }

    //施工中整改图片添加
    public void repairIngImgAdd() {
        // Add and delete callbacks are empty, so the picture layout only displays images and
        // cannot change them.
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {
            }

            @Override
            public void onDeletePicture(int position) {
            }

            @Override
            public void onClickPicture(int position) {
                // Rebuilds the URL list on every tap from uploadImgList, so the preview opens at
                // the tapped index over all pictures in order.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    list.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, list, position);
            }
        });
    }

    /**
     * Each list gets a vertical LinearLayoutManager; new LinearLayoutManager(this) is vertical by
     * default, as the explicit call for rcCheckMetering also sets.
     */
    public void initAdapter() {
        meteringAdapter = new CheckMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setAdapter(meteringAdapter);

        personAdapter = new CheckPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);

        deviceAdapter = new CheckDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(this));
        rcDevice.setAdapter(deviceAdapter);

        materialAdapter = new CheckMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(this));
        rcMaterial.setAdapter(materialAdapter);

        commonAdapter = new CheckCommonAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcCheckMetering.setLayoutManager(layoutManager);
        // Nested scrolling is off so the outer NestedScrollView does the scrolling and the list
        // does not fight it for touch events.
        rcCheckMetering.setNestedScrollingEnabled(false);
        rcCheckMetering.setHasFixedSize(true);
        rcCheckMetering.setAdapter(commonAdapter);
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        if (msg.what == R.id.get_check_info) {
            // The reply payload is cast to CheckDetailBean; the disease record inside it drives
            // most of the fields below.
            detailBean = (CheckDetailBean) result.getData();
            diseaseBean = detailBean.disease;
            // Null or empty strings are shown as "" so each row's right text is always set to a
            // string.
            stvSection.setRightString(TextUtils.isEmpty(diseaseBean.tenderName) ? "" : diseaseBean.tenderName);
            stvDiseasePos.setRightString(TextUtils.isEmpty(diseaseBean.diseasePartName) ? "" : diseaseBean.diseasePartName);
            stvDiseaseType.setRightString(TextUtils.isEmpty(diseaseBean.diseaseCategoryName) ? "" : diseaseBean.diseaseCategoryName);
            stvDiseaseName.setRightString(TextUtils.isEmpty(diseaseBean.diseaseTypeName) ? "" : diseaseBean.diseaseTypeName);
            stvPosition.setRightString(TextUtils.isEmpty(diseaseBean.positionKey) ? "" : diseaseBean.positionKey);
            stvDirection.setRightString(TextUtils.isEmpty(diseaseBean.directionKey) ? "" : diseaseBean.directionKey);
            stvCarRoad.setRightString(TextUtils.isEmpty(diseaseBean.vehicleLaneKey) ? "" : diseaseBean.vehicleLaneKey);
            //桩号
            if (diseaseBean.startPileNo != null) {
                if (diseaseBean.endPileNo == null) {
                    stvZhuanghao.setRightString(diseaseBean.startPileNo);
                } else {
                    stvZhuanghao.setRightString(diseaseBean.startPileNo + "~" + diseaseBean.endPileNo);
                }
            } else if (diseaseBean.endPileNo != null) {
                stvZhuanghao.setRightString(diseaseBean.endPileNo);
            }
            // The branch tests the text just written from diseasePartName, not the bean field. The
            // bridge case hides the tunnel block, degree row and lane row. The tunnel case hides
            // the structure row, bridge block, degree row and lane row. Any other part hides the
            // structure row and both blocks, and fills the damage and urgency levels.
            if (stvDiseasePos.getRightString().equals("桥梁")) {
                stvStruct.setVisibility(View.VISIBLE);
                llTunnel.setVisibility(View.GONE);
                linDegree.setVisibility(View.GONE);
                stvCarRoad.setVisibility(View.GONE);
                stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                stvMainTain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
            } else if (stvDiseasePos.getRightString().equals("隧道")) {
                stvStruct.setVisibility(View.GONE);
                llBridge.setVisibility(View.GONE);
                linDegree.setVisibility(View.GONE);
                stvCarRoad.setVisibility(View.GONE);
                stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
            } else {
                stvStruct.setVisibility(View.GONE);
                llBridge.setVisibility(View.GONE);
                llTunnel.setVisibility(View.GONE);
                stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
            }
            stvWeather.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
            stvWeatherNew.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
            // Quantity and unit are joined with no space: "12.5" and "m2" give "12.5m2". A null
            // quantity shows "0" plus the unit, and a null unit adds nothing.
            stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey == null ? "" : diseaseBean.diseaseUnitKey));
            stvQualityComment.setRightString(detailBean.qualityEvaluationKey == null ? "" : detailBean.qualityEvaluationKey);

            // A photo is loaded only when its URL contains "http"; otherwise the ImageView keeps
            // its layout content. The click handler uses the same test.
            if(detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")){
                setPhotoUrl(detailBean.beforePicUrl,ivBefore);
            }
            if(detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")){
                setPhotoUrl(detailBean.safePicUrl, ivSafe);
            }
            // The list is cleared first so it holds only this reply's pictures. "a,b" yields two
            // ImageBeans, while a value with no comma yields one. Each is created with false, and
            // the layout is refreshed with the whole list.
            if(!TextUtils.isEmpty(detailBean.onPicUrl)){
                String urls = detailBean.onPicUrl;
                uploadImgList.clear();
                if(urls.indexOf(",")!=-1){
                    String[] split = urls.split(",");
                    for (int i = 0; i < split.length; i++) {
                        ImageBean imageBean = new ImageBean(split[i],false);
                        uploadImgList.add(imageBean);
                    }
                    addRepairing.addPictureDataSetChanged(uploadImgList);
                }else{
                    ImageBean imageBean = new ImageBean(urls,false);
                    uploadImgList.add(imageBean);
                    addRepairing.addPictureDataSetChanged(uploadImgList);
                }
            }
            if(detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")){
                setPhotoUrl(detailBean.afterPicUrl,ivAfter);
            }

            // Metering rows are appended to meteringList and the same list is handed to the
            // adapter.
            meteringList.addAll(detailBean.templateQdpayDetailRepairList);
            meteringAdapter.setNewData(meteringList);
            // Sums singleCalculateTotal over all rows, counting null as 0. Rows "100.5", null and
            // "20" give 120.5, which is formatted by getTotalPrice and prefixed with "¥". With no
            // rows, the total label is not touched.
            if(meteringList.size() > 0 ){
                Double total = 0.0;
                for (int i = 0; i < meteringList.size(); i++) {
                    if(meteringList.get(i).singleCalculateTotal == null){
                        total = total + 0;
                    }else{
                        total = total + Double.parseDouble(meteringList.get(i).singleCalculateTotal);
                    }
                }
                stvTotalMoney.setRightString("¥"+getTotalPrice(total));
            }
            // The man-machine rows are appended to machineAllList, then distributed to the person,
            // device and material adapters.
            machineAllList.addAll(detailBean.manMachineList);
            separateMachineAllList(machineAllList);

            // Both branches show the explanation text, using a single space when it is empty, plus
            // the play icon and label. Only a URL containing "http" is stored in onlinVoice and
            // gets the blue label colour.
            if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")){
                textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                onlinVoice = detailBean.repairVoice ;
            }else {
                textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
            }

            // Spot-check rows fill the common list; when there are none, only the section title is
            // hidden.
            if (detailBean.miantainTaskSpotCheckList.size() > 0) {
                commonList.addAll(detailBean.miantainTaskSpotCheckList);
                commonAdapter.setNewData(commonList);
            } else {
                stvMeteringTitle.setVisibility(View.GONE);
            }
            // Switching to Success here is what replaces the loading view set in init or by the
            // reload listener.
            loadingLayout.setStatus(LoadingLayout.Success);
        }

    }

    /**
     * Type "1" goes to persons, "2" to devices and "3" to materials. Rows with a null type or any
     * other code are dropped. Rows are appended to the field lists without clearing them. An
     * adapter receives data only when its group is non-empty, so an empty group leaves that
     * adapter as it was.
     */
    public void separateMachineAllList(List<ManMachineBean> machineAllList) {
        for (int i = 0; i < machineAllList.size(); i++) {
            if (machineAllList.get(i).type != null) {
                if (machineAllList.get(i).type.equals("1")) {
                    personList.add(machineAllList.get(i));
                } else if (machineAllList.get(i).type.equals("2")) {
                    deviceList.add(machineAllList.get(i));
                } else if (machineAllList.get(i).type.equals("3")) {
                    materialList.add(machineAllList.get(i));
                }
            }
        }
        if (personList.size() > 0) {
            personAdapter.setNewData(personList);
        }
        if (deviceList.size() > 0) {
            deviceAdapter.setNewData(deviceList);
        }
        if (materialList.size() > 0) {
            materialAdapter.setNewData(materialList);
        }
    }

    /**
     * Each photo opens a one-item preview at index 0, and only when its URL passed the same "http"
     * check used for loading.
     */
    @OnClick({R.id.iv_after_url, R.id.iv_before_url, R.id.iv_safe_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_after_url:
                if(detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")){
                    List<String> list = new ArrayList<>();
                    list.add(detailBean.afterPicUrl);
                    PicturePreviewActivity.actionStart(mContext, list, 0);
                }
                break;
            case R.id.iv_before_url:
                if(detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")){
                    List<String> list = new ArrayList<>();
                    list.add(detailBean.beforePicUrl);
                    PicturePreviewActivity.actionStart(mContext, list, 0);
                }

                break;
            case R.id.iv_safe_url:
                if(detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")){
                    List<String> list = new ArrayList<>();
                    list.add(detailBean.safePicUrl);
                    PicturePreviewActivity.actionStart(mContext, list, 0);
                }

                break;
        }
    }

    /**
     * White is used as both the placeholder and the error image, so a pending or failed load shows
     * a blank white area.
     */
    private void setPhotoUrl(String photoUrl, ImageView imageView) {
        Picasso.with(mContext)
                .load(photoUrl)
                .error(R.color.white)
                .placeholder(R.color.white)
                .into(imageView);
    }


    @Override
    protected void initToolbar() {
        // Builds the toolbar with its title and a back button enabled.
        new TitleBuilder(mContext).setTitle("维修详情").setShowToolbar(true).setShowBackEnable(true).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared marker set in init so screens opened later do not see this screen's
        // setting.
        Constants.FORM_ADD_LAYOUT = "";
    }

    @Override
    protected void afterReLoginAction(List<Integer> ids) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_home_repair_detail;
    }

}
