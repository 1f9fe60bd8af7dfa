/*
 * Shows the repair record of a maintenance task, read from the static
 * ProDiseaseApproveActivity.proDetailBean: the before, safety, in-progress and after photos,
 * weather, quality evaluation, metering lines, total cost, person/device/material entries and a
 * recorded voice note with its explanation text. init must run first, because it creates the four
 * list adapters that initDetailData and separateMachineAllList later fill. initDetailData copies
 * each present field into the views, and into local URL strings and lists that the tap handlers
 * read. onViewClicked then either opens the picture previewer for a stored photo URL or toggles
 * voice playback through the shared MediaUtil player and the owning activity's timer and
 * audio-icon hooks.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProDiseaseApproveActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckDeviceAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMaterialAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckMeteringAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckPersonAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.ui.view.formnew.AddImgNewAdapter;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProDisRepairFragment extends BaseJxyhFragment {

    /**
     * These package-private view fields are assigned by ProDisRepairFragment_ViewBinding and set
     * back to null by its unbind. Code may only touch them between those two points.
     */
    ImageView iv;
    ImageView ivBefore;
    ImageView ivSafe;
    FormRepairLayout addRepairing;

    ImageView ivAfter;
    SuperTextView stvPersonClick;
    SuperTextView stvDeviceClick;
    SuperTextView stvMaterialClick;
    RecyclerView rcMetering;
    RecyclerView rcPerson;
    RecyclerView rcDevice;
    RecyclerView rcMaterial;
    ImageView ivPersonLine;
    ImageView ivDeviceLine;
    SuperTextView stvWeather,stvQualityComment,stvTotalMoney;
    RelativeLayout mRootView;
    NestedScrollView mScrollview;

    NoInterceptEventEditText tvApprove;
    TextView tvVoiceTitle;
    NoInterceptEventEditText tvVoiceRemark;
    ImageView mIvAudio;
    TextView tvAudioText;
    private CheckMeteringAdapter meteringAdapter;
    private CheckPersonAdapter personAdapter;
    private CheckDeviceAdapter deviceAdapter;
    private CheckMaterialAdapter materialAdapter;
    /**
     * Holds the in-progress photos parsed from onPicUrl, in display order, so a tapped adapter
     * position indexes straight into it.
     */
    private List<ImageBean> uploadImgList =new ArrayList<>();
    /**
     * Collects the raw manMachineList entries before separateMachineAllList sorts them by type
     * into the three lists below.
     */
    private List<ManMachineBean> machineAllList =new ArrayList<>();
    private List<TemplateQdpayDetailRepairBean> meteringList=new ArrayList<>();

    private List<ManMachineBean> personList =new ArrayList<>();
    private List<ManMachineBean> deviceList =new ArrayList<>();
    private List<ManMachineBean> materialList =new ArrayList<>();
    private boolean isVoiceExist = false;
    private Double quantities;
    /**
     * These start as empty strings and are only filled for URLs containing "http". onViewClicked
     * ignores taps while a string is still empty.
     */
    private String beforeUrl="";
    private String safeUrl="";
    private String repairingUrl="";
    private String afterUrl="";
    /**
     * The arguments Bundle stays empty. All displayed data comes from the activity's static bean,
     * not from fragment arguments.
     */
    public static ProDisRepairFragment newInstance() {
        Bundle args = new Bundle();
        ProDisRepairFragment fragment = new ProDisRepairFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getContentView() {
        return R.layout.fragment_my_pro_dis_repair;
    }


    @Override
    protected void afterReLoginAction(List<Integer> integers) {

    }

    @Override
    public void init() {
        iv.setVisibility(View.GONE);
        stvPersonClick.setRightIcon(R.color.white);
        stvDeviceClick.setRightIcon(R.color.white);
        stvMaterialClick.setRightIcon(R.color.white);
        stvPersonClick.setLeftTextColor(0xff4a4a4a);
        stvDeviceClick.setLeftTextColor(0xff4a4a4a);
        stvMaterialClick.setLeftTextColor(0xff4a4a4a);
        ivPersonLine.setVisibility(View.VISIBLE);
        ivDeviceLine.setVisibility(View.VISIBLE);
        // This must run here, ahead of initDetailData. That method and separateMachineAllList call
        // setNewData on these adapters and would hit null fields otherwise.
        initAdapter();
        tvApprove.setInterceptEvent(true);
        tvApprove.addListener(tvApprove);
        stvQualityComment.setRightIcon(R.color.transparent);
        repairIngImgAdd();
        // Constants.FORM_ADD_LAYOUT is static, so this value remains visible to every reader of it
        // until onDestroy resets it to an empty string.
        Constants.FORM_ADD_LAYOUT="不显示图片添加删除样式";//控制修复中拍照不可以删除
    }

    /**
     * Only picture taps act. A tap sends every in-progress URL plus the tapped position to the
     * previewer. For example, with three photos and the second one tapped, the previewer gets a
     * list of 3 URLs and position 1.
     */
    public void repairIngImgAdd(){
        addRepairing.setOnClickItemListener(new AddImgNewAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {

            }

            @Override
            public void onClickPicture(int adapterPosotion) {
                // The URL list is rebuilt on each tap, so it matches uploadImgList as it is at
                // that moment.
                List<String> allImgUrl=new ArrayList<>();
                for(int i=0;i<uploadImgList.size();i++){
                    allImgUrl.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), allImgUrl, adapterPosotion);
            }

            @Override
            public void onDeletePicture(int adapterPosotion) {
            }
        });
    }

    /**
     * Requires proDetailBean and its maintainTaskMid to be non-null, and init to have run. A photo
     * field is used only when it is non-null and contains "http"; otherwise its ImageView keeps
     * the layout's image and its URL string stays empty.
     */
    public void initDetailData(){
        if(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.beforePicUrl!=null&&
        ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.beforePicUrl.contains("http")) {
            beforeUrl = ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.beforePicUrl;
            setPhotoUrl(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.beforePicUrl, ivBefore);
        }
        if(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.safePicUrl!=null&&
        ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.safePicUrl.contains("http")) {
            safeUrl = ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.safePicUrl;
            setPhotoUrl(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.safePicUrl, ivSafe);
        }
        if(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.onPicUrl!=null&&
        ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.onPicUrl.contains("http")) {
            repairingUrl = ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.onPicUrl;
            // Clearing first means a reload replaces the in-progress photos rather than appending
            // to them.
            uploadImgList.clear();
            // onPicUrl may hold several comma-separated URLs. Two URLs joined by a comma yield two
            // ImageBeans in that order, and String.split drops a trailing empty piece, so a final
            // comma adds nothing. With no comma, the whole string becomes one bean.
            if(repairingUrl.indexOf(",")!=-1){
                String[] repairingPhoto=repairingUrl.split(",");
                for(int i=0;i<repairingPhoto.length;i++){
                    ImageBean imageBean=new ImageBean(repairingPhoto[i],false);
                    uploadImgList.add(imageBean);

                }
                addRepairing.addPictureDataSetChanged(uploadImgList);
            }else{
                ImageBean imageBean=new ImageBean(repairingUrl,false);
                uploadImgList.add(imageBean);
                addRepairing.addPictureDataSetChanged(uploadImgList);
            }

        }
        if(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.afterPicUrl!=null&&
        ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.afterPicUrl.contains("http")) {
            afterUrl = ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.afterPicUrl;
            setPhotoUrl(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.afterPicUrl, ivAfter);
        }

        if(!TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.weather)){
            stvWeather.setRightString(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.weather);
        }
        if(!TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.qualityEvaluationKey)){
            stvQualityComment.setRightString(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.qualityEvaluationKey);
        }
        // Metering rows are appended and pushed to the adapter only when the list exists and has
        // at least one row.
        if(ProDiseaseApproveActivity.proDetailBean.templateQdpayDetailRepairList!=null&&
        ProDiseaseApproveActivity.proDetailBean.templateQdpayDetailRepairList.size()>0){
            meteringList.addAll(ProDiseaseApproveActivity.proDetailBean.templateQdpayDetailRepairList);
            meteringAdapter.setNewData(meteringList);
        }
        if(!TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.calculateTotal)){
            // calculateTotal is shown as-is after a yuan sign, with no number formatting. For
            // example, "120.5" becomes "¥120.5".
            String monet="¥"+ProDiseaseApproveActivity.proDetailBean.calculateTotal;
            stvTotalMoney.setRightString(monet);
        }
        // Only null is filtered here. An empty list passes through, and separateMachineAllList
        // then returns without touching any adapter.
        if(ProDiseaseApproveActivity.proDetailBean.manMachineList!=null){
            machineAllList.addAll(ProDiseaseApproveActivity.proDetailBean.manMachineList);
            separateMachineAllList(machineAllList);
        }
        // Unlike the photos, the voice URL must start with "http", not merely contain it. Only
        // then is playback enabled and the URL handed to the activity's onlinVoice.
        if (ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairVoice != null &&
                ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairVoice.startsWith("http")) {
            isVoiceExist = true;
            ProDiseaseApproveActivity.proDiseaseApproveActivity.onlinVoice =ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairVoice;
        }
        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
        tvAudioText.setText("播放");
        tvAudioText.setOnClickListener(view -> {
        });
        String voiceContent="";
        // A null or empty explanation is shown as a single space.
        voiceContent = TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairExplains)?" ":ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairExplains;
        tvVoiceRemark.setText(voiceContent);
    }

    /**
     * Each list gets its own vertical LinearLayoutManager and a fresh adapter. Calling this again
     * replaces the adapters along with whatever data they held.
     */
    public void initAdapter() {
        meteringAdapter = new CheckMeteringAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMetering.setAdapter(meteringAdapter);

        personAdapter = new CheckPersonAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcPerson.setAdapter(personAdapter);

        deviceAdapter = new CheckDeviceAdapter();
        rcDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcDevice.setAdapter(deviceAdapter);

        materialAdapter = new CheckMaterialAdapter();
        rcMaterial.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMaterial.setAdapter(materialAdapter);
    }

    /**
     * Sorts entries by their type string: "1" goes to persons, "2" to devices and "3" to
     * materials. A null or any other type is skipped. For example, the types "1","3",null,"1" give
     * 2 persons, 1 material and 0 devices. The device adapter is then left untouched, because an
     * adapter is only updated when its list is non-empty.
     */
    public void separateMachineAllList(List<ManMachineBean> machineAllList){
        if(machineAllList.size()>0){
            for(int i=0;i<machineAllList.size();i++){
                if(machineAllList.get(i).type!=null){
                    if(machineAllList.get(i).type.equals("1")){
                        personList.add(machineAllList.get(i));
                    }else if(machineAllList.get(i).type.equals("2")){
                        deviceList.add(machineAllList.get(i));
                    }else if(machineAllList.get(i).type.equals("3")){
                        materialList.add(machineAllList.get(i));
                    }
                }
            }
            if(personList.size()>0){
                personAdapter.setNewData(personList);
            }
            if(deviceList.size()>0){
                deviceAdapter.setNewData(deviceList);
            }
            if(materialList.size()>0){
                materialAdapter.setNewData(materialList);
            }
        }
    }

    /**
     * Receives the clicks wired by ProDisRepairFragment_ViewBinding. Each photo id previews a
     * one-item list at index 0, and only when its URL string is non-empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_before_url:
                if(!beforeUrl.equals("")){
                    List<String> allImgUrl=new ArrayList<>();
                    allImgUrl.add(beforeUrl);
                    PicturePreviewActivity.actionStart(getActivity(), allImgUrl, 0);
                }
                break;
            case R.id.iv_safe_url:
                if(!safeUrl.equals("")){
                    List<String> allImgUrl=new ArrayList<>();
                    allImgUrl.add(safeUrl);
                    PicturePreviewActivity.actionStart(getActivity(), allImgUrl, 0);
                }
                break;
            case R.id.iv_after_url:
                if(!afterUrl.equals("")){
                    List<String> allImgUrl=new ArrayList<>();
                    allImgUrl.add(afterUrl);
                    PicturePreviewActivity.actionStart(getActivity(), allImgUrl, 0);
                }
                break;
            case R.id.image_auto_icon:
                // A tap while the shared player is playing stops it, restores the play icon,
                // cancels the activity's timer and returns. This makes the same icon toggle
                // between play and stop.
                if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseApproveActivity.proDiseaseApproveActivity.cancelTimer();
                    return;
                }
                // isVoiceExist is set only by initDetailData, so before that runs this branch
                // always shows the no-voice toast.
                if(isVoiceExist){
                    VoiceInfo voiceInfo = new VoiceInfo();
                    voiceInfo.setVoiceURL(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairVoice);
                    // The whole of repairVoiceTime is passed, so "15" stays "15".
                    voiceInfo.setVoiceTime(ProDiseaseApproveActivity.proDetailBean.maintainTaskMid.repairVoiceTime);
                    // The animated drawable is set and the icon is registered with the activity
                    // before play receives the same ImageView.
                    mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                    ListUtil.getInstance().setVoiceInfo(voiceInfo);
                    ProDiseaseApproveActivity.proDiseaseApproveActivity.setIvAudio(mIvAudio,true);
                    MediaUtil.getInstance(getActivity()).play(voiceInfo.getVoiceURL(), mIvAudio);
                } else {
                    AppUtil.toast(getActivity(), getString(R.string.voice_null));
                }
                break;
        }
    }

    /**
     * An empty URL loads the ic_photo_add resource itself. A non-empty URL uses that resource both
     * as the placeholder while loading and as the image shown on error.
     */
    public void setPhotoUrl(String url,ImageView iv) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(getActivity()).load(R.mipmap.ic_photo_add).error(R.mipmap.ic_photo_add).placeholder(R.mipmap.ic_photo_add).into(iv);
        } else {
            Picasso.with(getActivity()).load(url).error(R.mipmap.ic_photo_add).placeholder(R.mipmap.ic_photo_add).into(iv);
        }
    }


    @Override
    public void setUserVisibleStatus(boolean arg0) {

    }
    /**
     * Passes the remarks unchanged to the activity's commit. No checks are made here.
     */
    public void judgeBaseInfo(String remarks){
        ProDiseaseApproveActivity.proDiseaseApproveActivity.commit(remarks);
    }
    @Override
    public void onDestroy() {
        // Resetting the static flag here keeps its value from outliving this fragment.
        super.onDestroy();
        Constants.FORM_ADD_LAYOUT="";
    }

}
