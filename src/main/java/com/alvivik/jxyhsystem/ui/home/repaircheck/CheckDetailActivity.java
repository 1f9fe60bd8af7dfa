/*
 * Displays a repair record for a spot check or an acceptance, then hands the loaded record to
 * CheckCommonActivity when the commit button is tapped. init reads the intent extras, sets the
 * labels, wires the lists, photo grids and voice controls, and requests the record.
 * onSuccessResponse fills the form from the CheckDetailBean: it picks bridge, tunnel or general
 * field groups from the disease-position text, loads photos, sums metering totals and sorts the
 * man-machine rows into person, device and material lists. isLoading tells the delayed error
 * handler whether data already arrived, and Constants.FORM_ADD_LAYOUT holds a shared flag that is
 * set in init and cleared in onDestroy.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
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
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.model.PlanDetailInfo;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckRowsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckDetailActivity extends BasicAudioActivity {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.stv_section)
    SuperTextView stvSection;
    @BindView(R.id.stv_position)
    SuperTextView stvPosition;
    @BindView(R.id.stv_disease_pos)
    SuperTextView stvDiseasePos;
    @BindView(R.id.stv_disease_type)
    SuperTextView stvDiseaseType;
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;
    @BindView(R.id.stv_weather)
    SuperTextView stvWeather;
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.rc_person)
    RecyclerView rcPerson;
    @BindView(R.id.rc_device)
    RecyclerView rcDevice;
    @BindView(R.id.rc_material)
    RecyclerView rcMaterial;
    @BindView(R.id.tv_audio_text)
    TextView tvAudioText;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.stv_section3)
    SuperTextView stvDiseaseName;
    @BindView(R.id.stv_eval_quantity)
    SuperTextView stvEstimateQuantity;
    @BindView(R.id.stv_quality_comment)
    SuperTextView stvQualityComment;
    @BindView(R.id.iv_before_url)
    ImageView ivBefore;
    @BindView(R.id.iv_safe_url)
    ImageView ivSafe;
    @BindView(R.id.iv_after_url)
    ImageView ivAfter;
    @BindView(R.id.tv_total_money)
    SuperTextView stvTotalMoney;
    @BindView(R.id.et_content)
    NoInterceptEventEditText textContent;
    @BindView(R.id.bt_task_notification)
    TextView btTaskNotification;
    @BindView(R.id.bt_patrol_record)
    TextView btPatrolRecord;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_bridge)
    LinearLayout llBridge;
    @BindView(R.id.ll_tunnel)
    LinearLayout llTunnel;
    @BindView(R.id.stv_pile_no)
    SuperTextView stvPileNo;
    @BindView(R.id.stv_car_road)
    SuperTextView stvCarRoad;
    @BindView(R.id.stv_direction)
    SuperTextView stvDirection;
    @BindView(R.id.stv_struct)
    SuperTextView stvStruct;
    @BindView(R.id.stv_defect)
    SuperTextView stvDefect;
    @BindView(R.id.stv_maintain)
    SuperTextView stvMaintain;
    @BindView(R.id.stv_judge)
    SuperTextView stvJudge;
    @BindView(R.id.stv_curing)
    SuperTextView stvCuring;
    @BindView(R.id.add_repairing)
    FormRepairLayout addRepairing;
    @BindView(R.id.lin_degree)
    LinearLayout linDegree;
    @BindView(R.id.stv_weather_new)
    SuperTextView stvWeatherNew;
    @BindView(R.id.add_layout)
    FormActionAddLayout addLayout;
    /**
     * In-repair photos parsed from onPicUrl; their order matches the preview URL list, so a tapped
     * grid position indexes straight into it.
     */
    private List<ImageBean> uploadRepairList = new ArrayList<>();
    /**
     * Only ever created empty here; its plan voice is read when the voice icon is tapped.
     */
    private PlanDetailInfo mList = new PlanDetailInfo();
    private CheckRowsBean checkRowsBean;
    /**
     * Read by the re-record branch, which sends the first entry's file name for deletion.
     */
    private List<FileImageBean> voiceList = new ArrayList<>();
    /**
     * Every man-machine row from the response; separateMachineAllList sorts it into the three
     * lists below by type.
     */
    private List<ManMachineBean> machineAllList = new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringList = new ArrayList<>();
    private List<ManMachineBean> personList = new ArrayList<>();
    private List<ManMachineBean> deviceList = new ArrayList<>();
    private List<ManMachineBean> materialList = new ArrayList<>();
    private CheckMeteringAdapter meteringAdapter;
    private CheckPersonAdapter personAdapter;
    private CheckDeviceAdapter deviceAdapter;
    private CheckMaterialAdapter materialAdapter;
    /**
     * Created in initToolbar; setTitleName calls build on it, so it must exist before init sets
     * the title.
     */
    BaseActivity.TitleBuilder titleBuilder;
    private CheckDetailBean detailBean;
    private RepairDiseaseBean diseaseBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_check_detail;
    }

    private CapturePhotoHelper photoHelper;
    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Photos picked on this screen; the gallery picker is given 4 minus its size as the count.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();
    /**
     * Name of the opening screen; "CheckYsActivity" selects the acceptance labels, and the value
     * is forwarded unchanged to CheckCommonActivity.
     */
    private String from_page = "";

    @Override
    public void init() {
        super.init();
        // The extras must hold from_page and check_bean; from_page is compared with equals, so a
        // missing value throws here.
        Bundle data = getIntent().getExtras();
        from_page = data.getString("from_page");
        checkRowsBean = (CheckRowsBean) data.getSerializable("check_bean");

        // Any value other than "CheckYsActivity" falls to the spot-check button text and title.
        if (from_page.equals("CheckYsActivity")) {
            btCommit.setText("验收");
            setTitleName("维修验收");
        } else {
            btCommit.setText("抽验");
            setTitleName("维修抽验");
        }
        // Adapters are attached before the request, so onSuccessResponse can hand them data at
        // once.
        initAdapter();
        initImageAdd();
        isAudioPermissions();

        // Binds the recorder to the label, icon, root layout and text box used by the voice
        // handling in onViewClicked.
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, textContent);
        setListener(mScrollview);

        // These three come from the list row, so they show before the network reply;
        // onSuccessResponse later branches on the position text set here.
        stvDiseasePos.setRightString(checkRowsBean.diseasePartName);
        stvDiseaseType.setRightString(checkRowsBean.diseaseCategoryName);
        stvDiseaseName.setRightString(checkRowsBean.diseaseTypeName);

        // The reply is routed back by the R.id.get_check_info tag that onSuccessResponse and
        // onErrorResponse check.
        apiRequest.getCheckInfo(checkRowsBean.id + "", R.id.get_check_info);

        repairIngImgAdd();

        // Shared global flag; onDestroy resets it to an empty string, so it holds this value only
        // while this screen lives.
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";

        // 4: loading
        loadingLayout.setStatus(4);

        // Reload clears isLoading so the delayed error check can show the error state again, then
        // repeats the same request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                isLoading = false;
                loadingLayout.setStatus(4);
                apiRequest.getCheckInfo(checkRowsBean.id + "", R.id.get_check_info);
            }
        });
    }

    /**
     * The add and delete callbacks are empty, so the in-repair photos can only be previewed here.
     */
    public void repairIngImgAdd() {
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {
            }

            @Override
            public void onDeletePicture(int position) {
            }

            @Override
            public void onClickPicture(int position) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < uploadRepairList.size(); i++) {
                    urls.add(uploadRepairList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, urls, position);
            }
        });
    }

    /**
     * Set true on a successful record load; the delayed check in onErrorResponse reads it.
     */
    private boolean isLoading = false;

    /**
     * Each list gets its own vertical layout manager and adapter; all four stay empty until the
     * record arrives.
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
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        // The result is cast before the tag is checked, so every successful reply must carry a
        // BaseResult.
        BaseResult result = (BaseResult) msg.obj;
        if (msg.what == R.id.get_check_info) {
            isLoading = true;
            detailBean = (CheckDetailBean) result.getData();
            // Most fields below come from the nested disease; weather, photos, metering and voice
            // come from detailBean itself.
            diseaseBean = detailBean.disease;
            // Each text field uses the same rule: null or empty becomes "", so a row is never left
            // showing a stale value.
            stvSection.setRightString(TextUtils.isEmpty(diseaseBean.tenderName) ? "" : diseaseBean.tenderName);
            stvPosition.setRightString(TextUtils.isEmpty(diseaseBean.positionKey) ? "" : diseaseBean.positionKey);
            stvDirection.setRightString(TextUtils.isEmpty(diseaseBean.directionKey) ? "" : diseaseBean.directionKey);
            stvCarRoad.setRightString(TextUtils.isEmpty(diseaseBean.vehicleLaneKey) ? "" : diseaseBean.vehicleLaneKey);
            // Pile range: start "K1+000" with end "K1+200" gives "K1+000~K1+200"; only one end
            // shows that end alone; neither leaves the row as it was.
            if (diseaseBean.startPileNo != null) {
                if (diseaseBean.endPileNo == null) {
                    stvPileNo.setRightString(diseaseBean.startPileNo);
                } else {
                    stvPileNo.setRightString(diseaseBean.startPileNo + "~" + diseaseBean.endPileNo);
                }
            } else if (diseaseBean.endPileNo != null) {
                stvPileNo.setRightString(diseaseBean.endPileNo);
            }
            // The position text was set in init from the list row. Bridge hides the tunnel group,
            // the degree rows and the lane; tunnel hides the bridge group, the degree rows and the
            // lane; anything else hides both groups and shows damage and urgency levels.
            if (stvDiseasePos.getRightString().equals("桥梁")) {
                llTunnel.setVisibility(View.GONE);
                linDegree.setVisibility(View.GONE);
                stvCarRoad.setVisibility(View.GONE);
                stvStruct.setRightString(TextUtils.isEmpty(diseaseBean.structureKey) ? "" : diseaseBean.structureKey);
                stvDefect.setRightString(TextUtils.isEmpty(diseaseBean.defectTypeKey) ? "" : diseaseBean.defectTypeKey);
                stvMaintain.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
            } else if (stvDiseasePos.getRightString().equals("隧道")) {
                llBridge.setVisibility(View.GONE);
                linDegree.setVisibility(View.GONE);
                stvCarRoad.setVisibility(View.GONE);
                stvJudge.setRightString(TextUtils.isEmpty(diseaseBean.judgeConclusionKey) ? "" : diseaseBean.judgeConclusionKey);
                stvCuring.setRightString(TextUtils.isEmpty(diseaseBean.maintenanceMeasuresKey) ? "" : diseaseBean.maintenanceMeasuresKey);
            } else {
                llBridge.setVisibility(View.GONE);
                llTunnel.setVisibility(View.GONE);
                linDegree.setVisibility(View.VISIBLE);
                stvShcd.setRightString(TextUtils.isEmpty(diseaseBean.damageLevelKey) ? "" : diseaseBean.damageLevelKey);
                stvJjcd.setRightString(TextUtils.isEmpty(diseaseBean.urgentLevelKey) ? "" : diseaseBean.urgentLevelKey);
            }
            // The same weather goes to both weather rows.
            stvWeather.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
            stvWeatherNew.setRightString(TextUtils.isEmpty(detailBean.weather) ? "" : detailBean.weather);
            // Quantity and unit are joined with no space: "12.5" and "m²" give "12.5m²"; a null
            // quantity shows "0" and a null unit adds nothing.
            stvEstimateQuantity.setRightString((diseaseBean.quantities == null ? "0" : diseaseBean.quantities) + (diseaseBean.diseaseUnitKey == null ? "" : diseaseBean.diseaseUnitKey));
            stvQualityComment.setRightString(detailBean.qualityEvaluationKey == null ? "" : detailBean.qualityEvaluationKey);
            // Photos load only when the address contains "http"; otherwise the view keeps its
            // layout image.
            if (detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")) {
                setPhotoUrl(detailBean.beforePicUrl, ivBefore);
            }
            if (detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")) {
                setPhotoUrl(detailBean.safePicUrl, ivSafe);
            }
            // onPicUrl is comma-separated: "a.jpg,b.jpg" gives two entries, a string with no comma
            // gives one. The list is cleared first so a reload does not repeat photos, and each
            // entry is marked false like the rest of this screen's images.
            if (!TextUtils.isEmpty(detailBean.onPicUrl)) {
                String picStr = detailBean.onPicUrl;
                uploadRepairList.clear();
                if (picStr.indexOf(",") != -1) {
                    String[] picArry = picStr.split(",");
                    for (int i = 0; i < picArry.length; i++) {
                        ImageBean bean = new ImageBean(picArry[i], false);
                        uploadRepairList.add(bean);
                    }
                    addRepairing.addPictureDataSetChanged(uploadRepairList);
                } else {
                    ImageBean bean = new ImageBean(picStr, false);
                    uploadRepairList.add(bean);
                    addRepairing.addPictureDataSetChanged(uploadRepairList);
                }
            }
            if (detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")) {
                setPhotoUrl(detailBean.afterPicUrl, ivAfter);
            }
            // Appends the response rows before handing the list to the adapter.
            meteringList.addAll(detailBean.templateQdpayDetailRepairList);
            meteringAdapter.setNewData(meteringList);
            // Sums each row's singleCalculateTotal as a double, counting null as 0: "100.5", null
            // and "20" give 120.5, passed to getTotalPrice and shown after "¥". A non-numeric
            // value makes parseDouble throw. With no rows the total row is left untouched.
            if (meteringList.size() > 0) {
                Double counts = 0.0;
                for (int i = 0; i < meteringList.size(); i++) {
                    if (meteringList.get(i).singleCalculateTotal == null) {
                        counts += 0.0;
                    } else {
                        counts += Double.parseDouble(meteringList.get(i).singleCalculateTotal);
                    }
                }
                stvTotalMoney.setRightString("¥" + getTotalPrice(counts));
            }
            machineAllList.addAll(detailBean.manMachineList);
            separateMachineAllList(machineAllList);
            // Both branches set the same explanation text and play icon, and an empty explanation
            // shows a single space. Only an "http" voice colors the label and stores the address
            // in onlinVoice.
            if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                onlinVoice = detailBean.repairVoice;
            } else {
                textContent.setText(TextUtils.isEmpty(detailBean.repairExplains) ? " " : detailBean.repairExplains);
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
            }
            // 0: content shown
            loadingLayout.setStatus(0);
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Half a second after any failed request, the error state (3) is shown unless a record has
        // loaded; a failed record request shows it at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoading) {
                    loadingLayout.setStatus(3);
                }
            }
        }, 500);
        if (msg.what == R.id.get_check_info) {
            loadingLayout.setStatus(3);
        }
    }

    /**
     * An event of type 12, delivered on the main thread, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.getMsgType() == 12) {
            finish();
        }
    }

    /**
     * Type "1" goes to persons, "2" to devices and "3" to materials; rows with a null or other
     * type are dropped. Types [1,3,1] give two persons, no devices and one material. An empty
     * category's adapter is not updated.
     */
    public void separateMachineAllList(List<ManMachineBean> allList) {
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).type != null) {
                if (allList.get(i).type.equals("1")) {
                    personList.add(allList.get(i));
                } else if (allList.get(i).type.equals("2")) {
                    deviceList.add(allList.get(i));
                } else if (allList.get(i).type.equals("3")) {
                    materialList.add(allList.get(i));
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

    @OnClick({R.id.bt_task_notification, R.id.bt_patrol_record, R.id.image_auto_icon, R.id.audio_text, R.id.bt_commit, R.id.iv_before_url, R.id.iv_safe_url, R.id.iv_after_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_text:
                // Acts only when the label reads "重新录入": it restores the hold-to-talk label,
                // color, icon and empty text, and deletes the first recorded file on the server
                // behind a progress dialog when that file has a name.
                String txtInfo = tvAudioText.getText().toString();
                if (txtInfo.equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    textContent.setText("");
                    if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getFilename())) {
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(voiceList.get(0).getFilename(), R.id.delete_voice);
                    }
                }
                break;
            case R.id.bt_commit://抽验、验收
                // Forwards the opening screen name and the whole loaded record, so the next screen
                // works from the same data shown here.
                Bundle bundle = new Bundle();
                bundle.putString("from_page", from_page);
                bundle.putSerializable("check_detail_bean", detailBean);
                AppUtil.startActivity(mContext, CheckCommonActivity.class, bundle);
                break;
            case R.id.image_auto_icon:
                // Nothing happens unless the record has an online voice. A tap stops playback that
                // is running and cancels the timer. Otherwise it plays the record's repair voice,
                // or shows a toast when that voice has no address.
                if (detailBean.repairVoice != null && detailBean.repairVoice.contains("http")) {
                    if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                        MediaUtil.getInstance(mContext).stop();
                        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                        cancelTimer();
                    } else {
                        if (!TextUtils.isEmpty(detailBean.repairVoice)) {
                            // The plan voice, when present, is handed to ListUtil before playback
                            // starts; the animated drawable is set first so the icon animates
                            // while playing.
                            VoiceInfo planVoice = mList.getPlanVoice();
                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                            if (planVoice != null) {
                                ListUtil.getInstance().setVoiceInfo(planVoice);
                            }
                            setIvAudio(mIvAudio, true);
                            MediaUtil.getInstance(mContext).play(detailBean.repairVoice, mIvAudio);
                        } else {
                            AppUtil.toast(mContext, getString(R.string.voice_null));
                        }
                    }
                }
                break;
            case R.id.iv_before_url:
                // Each photo tap previews that single address at index 0, under the same "http"
                // rule used when loading it.
                if (detailBean.beforePicUrl != null && detailBean.beforePicUrl.contains("http")) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(detailBean.beforePicUrl);
                    PicturePreviewActivity.actionStart(mContext, imgs, 0);
                }
                break;
            case R.id.iv_safe_url:
                if (detailBean.safePicUrl != null && detailBean.safePicUrl.contains("http")) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(detailBean.safePicUrl);
                    PicturePreviewActivity.actionStart(mContext, imgs, 0);
                }
                break;
            case R.id.iv_after_url:
                if (detailBean.afterPicUrl != null && detailBean.afterPicUrl.contains("http")) {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(detailBean.afterPicUrl);
                    PicturePreviewActivity.actionStart(mContext, imgs, 0);
                }
                break;
        }
    }

    /**
     * White serves as both placeholder and error image, so a failed load leaves a white box.
     */
    private void setPhotoUrl(String url, ImageView imageView) {
        Picasso.with(mContext).load(url).error(R.color.white).placeholder(R.color.white).into(imageView);
    }

    /**
     * Sets up the user's photo grid: the add tap opens a bottom sheet with camera and gallery
     * choices, and video recording does nothing.
     */
    private void initImageAdd() {
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {
                bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                    @Override
                    public void onTakePhoto() {
                        // Camera capture passes 1 as the count.
                        photoHelper.onClick(getTakePhoto(), true, 1, 1, false);
                    }

                    @Override
                    public void onSelectPicture() {
                        // With one photo already held, the gallery gets 4 - 1 = 3 as the count.
                        photoHelper.onClick(getTakePhoto(), true, 0, 4 - uploadImgList.size(), false);
                    }

                    @Override
                    public void recordVideo() {
                    }
                });
            }

            @Override
            public void onDeletePicture(int position) {
                // The list and the grid are trimmed at the same position to keep their indexes
                // aligned.
                if (uploadImgList.size() > 0) {
                    uploadImgList.remove(position);
                    addLayout.removePictureDataSetChanged(position);
                }
            }

            @Override
            public void onClickPicture(int position) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    urls.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, urls, position);
            }
        });
    }

    @Override
    protected void initToolbar() {
        titleBuilder = new TitleBuilder(mContext);
    }

    /**
     * Shows the toolbar with back and right actions and the given title.
     */
    public void setTitleName(String title) {
        titleBuilder.setShowToolbar(true).setShowBackEnable().setTitle(title)
                .setShowRightAction(true).build();
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> imgs = result.getImages();
        List<String> imgCons = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageBean bean = new ImageBean("file://" + imgs.get(i).getOriginalPath(), false);
            uploadImgList.add(bean);
            imgCons.add(imgs.get(i).getCompressPath());
        }
        addLayout.addPictureDataSetChanged(uploadImgList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag set in init.
        Constants.FORM_ADD_LAYOUT = "";
    }

    /**
     * Re-login, cancel and photo-failure callbacks do nothing on this screen.
     */
    @Override
    protected void afterReLoginAction(List<Integer> list) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }
}
