/*
 * Shows one disease record's details read-only, taking every value from the static
 * ProDiseaseApproveActivity.proDetailBean.diseaseMid rather than from fragment arguments. init
 * prepares the rows: it makes them read-only, hides the end-pile row and the estimate block, and
 * shows the project and other-position rows. initDetailData must run after that and after the
 * activity has loaded proDetailBean. It writes the texts, picks the bridge or tunnel display,
 * builds the quantity line, records whether online voice exists and loads the photos.
 * onViewClicked toggles voice playback through the shared MediaUtil player and calls back into the
 * static activity instance for its timer and icon.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.model.VoiceInfo;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProDiseaseApproveActivity;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.MediaUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 病害详情Fragment
 */
public class ProDisDiseaseFragment extends BaseJxyhFragment {

    /**
     * Every bound field is assigned by ProDisDiseaseFragment_ViewBinding and set back to null by
     * its unbind, so these views can only be used between binding and unbinding.
     */
    @BindView(R.id.option_diease_pos)
    OptionLayout optionDiseasePos;
    @BindView(R.id.option_diease_direct)
    OptionLayout optionDiseaseDirect;
    @BindView(R.id.option_diease_startzh)
    OptionLayout optionStartZ;
    @BindView(R.id.ll_endzh)
    LinearLayout llEndZh;
    @BindView(R.id.option_diease_endzh)
    OptionLayout optionEndZ;
    @BindView(R.id.option_diease_otherpos)
    OptionLayout optionOtherPos;
    @BindView(R.id.lin_other_layout)
    LinearLayout linOtherPos;
    @BindView(R.id.option_disease_part)
    OptionLayout optionDiseasePart;
    @BindView(R.id.option_disease_type)
    OptionLayout optionDiseaseType;
    @BindView(R.id.option_disease_name)
    OptionLayout optionDiseaseName;
    @BindView(R.id.option_diease_vehicle)
    OptionLayout optionVehicle;
    @BindView(R.id.option_disease_struct)
    OptionLayout opStruct;
    @BindView(R.id.option_disease_defect)
    OptionLayout opDefect;
    @BindView(R.id.option_disease_maintain)
    OptionLayout opMaintain;
    @BindView(R.id.option_disease_judge)
    OptionLayout opJudge;
    @BindView(R.id.option_disease_curing)
    OptionLayout opCuring;
    @BindView(R.id.option_degree_sh)
    OptionLayout optionDiseaseShcd;
    @BindView(R.id.option_degree_jj)
    OptionLayout optionDiseaseJjcd;
    @BindView(R.id.ll_disease_vehicle)
    LinearLayout linVehicle;
    @BindView(R.id.ll_disease_bridge)
    LinearLayout linBridge;
    @BindView(R.id.ll_disease_tunnel)
    LinearLayout linTunnel;
    @BindView(R.id.ll_disease_degree)
    LinearLayout linDegree;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.option_disease_project)
    OptionLayout optionDiseaseProject;

    //工程量明细
    @BindView(R.id.ll_estimate_project)
    LinearLayout llEstimateProject;
    @BindView(R.id.et_yj_project)
    NoInterceptEventEditText etYjPro;

    //语音
    @BindView(R.id.text_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.text_voice_edit)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;

    @BindView(R.id.rl_root_view)
    RelativeLayout mRootView;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mScrollview;

    // 照片
    @BindView(R.id.form_add_img)
    FormActionAddLayout addLayout;

    /**
     * Set to "1" for a bridge part, "2" for a tunnel and "0" for anything else; it is set and read
     * only in initDetailData, where it decides whether the structure type is filled.
     */
    private String loadFlag = "0";
    /**
     * Becomes true in initDetailData when the voice field starts with "http"; nothing shown sets
     * it back to false, and onViewClicked starts playback only when it is true.
     */
    private boolean isVoiceExist = false;
    /**
     * Holds the photos shown in addLayout; onClickPicture reads it back so that a tapped position
     * maps to the same URL in the preview list.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();

    /**
     * Passes an empty Bundle; the fragment takes no arguments and reads all its data from
     * ProDiseaseApproveActivity's static fields.
     */
    public static ProDisDiseaseFragment newInstance() {
        Bundle args = new Bundle();
        ProDisDiseaseFragment fragment = new ProDisDiseaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_my_pro_dis_disease;
    }

    /**
     * Runs before initDetailData, so the rows are already configured when text is written into
     * them; each detail row gets setSetUnable(true) and a hidden arrow because its value only
     * comes from proDetailBean.
     */
    @Override
    public void init() {
        //部位
        optionDiseasePart.setSetUnable(true);
        optionDiseasePart.setHideRightArrow(true);
        //类型
        optionDiseaseType.setSetUnable(true);
        optionDiseaseType.setHideRightArrow(true);
        //名称
        optionDiseaseName.setSetUnable(true);
        optionDiseaseName.setHideRightArrow(true);
        //结构类型
        opStruct.setSetUnable(true);
        opStruct.setHideRightArrow(true);
        //损坏等级
        optionDiseaseShcd.setSetUnable(true);
        optionDiseaseShcd.setHideRightArrow(true);
        //紧急等级
        optionDiseaseJjcd.setSetUnable(true);
        optionDiseaseJjcd.setHideRightArrow(true);
        //病害位置
        optionDiseasePos.setSetUnable(true);
        optionDiseasePos.setHideRightArrow(true);
        //病害方向
        optionDiseaseDirect.setSetUnable(true);
        optionDiseaseDirect.setHideRightArrow(true);
        //车道
        optionVehicle.setSetUnable(true);
        optionVehicle.setHideRightArrow(true);
        //起始桩号
        optionStartZ.setTitleText("起始桩号");
        optionStartZ.setSetUnable(true);
        optionStartZ.setHideRightArrow(true);
        //结束桩号
        llEndZh.setVisibility(View.GONE);
        optionEndZ.setVisibility(View.GONE);

        // The quantity row is shown with its arrow hidden, but setSetUnable is not called on it;
        // its text is written only when a unit key is present.
        llProject.setVisibility(View.VISIBLE);
        optionDiseaseProject.setHideRightArrow(true);
        //工程量明细
        llEstimateProject.setVisibility(View.GONE);
        //其他部位
        linOtherPos.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleStatus(boolean b) {

    }

    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }

    @OnClick({R.id.image_auto_icon, R.id.audio_text})
    public void onViewClicked(View view) {
        // Only the icon id has a case, so a click from audio_text that reaches this method falls
        // through the switch and does nothing.
        switch (view.getId()) {
            // A tap toggles playback. If the shared player is already playing, it is stopped, the
            // icon is reset and the activity's timer is cancelled. Otherwise playback starts only
            // when initDetailData found an http voice URL; if not, a toast reports that there is
            // no voice.
            case R.id.image_auto_icon:
                //  播放语音
                if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    //停止播放语音
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseApproveActivity.proDiseaseApproveActivity.cancelTimer();
                } else if (isVoiceExist) {
                    // A new VoiceInfo carries the URL and duration, and it is also stored in
                    // ListUtil's shared singleton before playback begins.
                    VoiceInfo voiceInfo = new VoiceInfo();
                    voiceInfo.setVoiceURL(ProDiseaseApproveActivity.proDetailBean.diseaseMid.voice);
                    // voiceTime is passed on whole; a null one is passed on as an empty string.
                    voiceInfo.setVoiceTime(ProDiseaseApproveActivity.proDetailBean.diseaseMid.voiceTime == null ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.voiceTime);
                    // The icon switches to the animated list before play, and setIvAudio hands
                    // this same ImageView to the activity with true.
                    mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                    ListUtil.getInstance().setVoiceInfo(voiceInfo);
                    ProDiseaseApproveActivity.proDiseaseApproveActivity.setIvAudio(mIvAudio, true);
                    //播放在线语音
                    MediaUtil.getInstance(getActivity()).play(voiceInfo.getVoiceURL(), mIvAudio);
                } else {
                    AppUtil.toast(getActivity(), getString(R.string.voice_null));
                }
                break;
        }
    }

    /**
     * Every line dereferences proDetailBean.diseaseMid, so this must run after init and after the
     * activity has filled proDetailBean. The damage, urgency, position, direction and lane rows
     * show the key fields as they stand.
     */
    public void initDetailData() {
        //部位
        optionDiseasePart.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseasePartName);
        //类型
        optionDiseaseType.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseCategoryName);
        //名称
        optionDiseaseName.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseTypeName);
        //损坏等级
        optionDiseaseShcd.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.damageLevelKey);
        //紧急等级
        optionDiseaseJjcd.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.urgentLevelKey);
        //病害位置
        optionDiseasePos.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.positionKey);
        //方向
        optionDiseaseDirect.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.directionKey);
        //其他部位
        optionOtherPos.setEditText(TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.otherPosition) ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.otherPosition);
        //桩号
        if (ProDiseaseApproveActivity.proDetailBean.diseaseMid.startPileNo != null) {
            // A start pile on its own is shown as is; with an end pile the two are joined, e.g.
            // "K1+000" and "K1+050" give "K1+000~K1+050". A null start leaves the row untouched
            // even when an end pile exists.
            if (ProDiseaseApproveActivity.proDetailBean.diseaseMid.endPileNo == null) {
                optionStartZ.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.startPileNo);
            } else {
                optionStartZ.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.startPileNo + "~" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.endPileNo);
            }
        }

        //设置桥梁信息、隧道信息控件的显示
        switch (optionDiseasePart.getEditText()) {
            // The switch reads back the part name written at the top of this method, so that write
            // must stay before it. "桥梁" (bridge) shows the structure row, while "隧道" (tunnel) and
            // every other part hide it.
            case "桥梁":
                //桥梁
                loadFlag = "1";
                opStruct.setVisibility(View.VISIBLE);
                break;
            case "隧道":
                //隧道
                loadFlag = "2";
                opStruct.setVisibility(View.GONE);
                break;
            default:
                loadFlag = "0";
                opStruct.setVisibility(View.GONE);
                break;
        }

        // The structure type is written only for bridges, and a null key is passed as "".
        if (loadFlag.equals("1")) {
            //结构类型
            opStruct.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.structureKey == null ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.structureKey);
        }

        //车道
        optionVehicle.setEditText(ProDiseaseApproveActivity.proDetailBean.diseaseMid.vehicleLaneKey);
        //工程量明细
        etYjPro.setText(TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantitiesDetail) ? " " : ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantitiesDetail);
        //工程量：尺寸、数量和单位，单位为空时不设置
        String projectEditText = "";
        // The quantity row is written only when diseaseUnitKey is non-empty; with an empty unit it
        // keeps whatever text it had. An empty quantity is shown as " 0".
        if (!TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey)) {
            if (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey)) {
                projectEditText = (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.width) ? ""
                        : "x" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.width)
                        + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.height) ? ""
                        : "x" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.height)
                        + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities) ? " 0" : (" " + ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities))
                        + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey) ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey);
            } else {
                // A unit containing "^2" or "^3" starts from the length; other units start from
                // the width. Example: length 2, width 3, empty height, quantity 6 and unit "m^2"
                // give "2x3 6m^2". Width 3, height 1, empty quantity and unit "m" give "3x1 0m".
                if (ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey.contains("^2") ||
                        ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey.contains("^3")) {
                    //单位含“平方”或“立方”，显示为“长度x宽度x高度 数量单位”
                    projectEditText = (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.length) ? ""
                            : ProDiseaseApproveActivity.proDetailBean.diseaseMid.length)
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.width) ? ""
                            : "x" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.width)
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.height) ? ""
                            : "x" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.height)
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities) ? " 0" : (" " + ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities))
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey) ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey);
                } else {
                    //单位不含“平方”、“立方”，不显示长度
                    projectEditText = (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.width) ? ""
                            : ProDiseaseApproveActivity.proDetailBean.diseaseMid.width)
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.height) ? ""
                            : "x" + ProDiseaseApproveActivity.proDetailBean.diseaseMid.height)
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities) ? " 0" : (" " + ProDiseaseApproveActivity.proDetailBean.diseaseMid.quantities))
                            + (TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey) ? "" : ProDiseaseApproveActivity.proDetailBean.diseaseMid.diseaseUnitKey);
                }

            }
            optionDiseaseProject.setEditText(projectEditText);
        }


        //语音播放
        if (ProDiseaseApproveActivity.proDetailBean.diseaseMid.voice != null && ProDiseaseApproveActivity.proDetailBean.diseaseMid.voice.startsWith("http")) {
            // Only a value starting with "http" counts as playable voice, and the same URL is
            // copied into the activity's onlinVoice.
            isVoiceExist = true;
            ProDiseaseApproveActivity.proDiseaseApproveActivity.onlinVoice = ProDiseaseApproveActivity.proDetailBean.diseaseMid.voice;
        }
        // The icon and label are reset to the play state on every call, whether or not voice
        // exists.
        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
        tvAudioText.setText("播放");
        // This replaces the listener that the view binding attached to tvAudioText, so after
        // initDetailData a tap on the label does nothing and only the icon reaches onViewClicked.
        tvAudioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // An empty remark or quantity detail is shown as a single space, while otherPosition above
        // falls back to "".
        tvVoiceRemark.setText(TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.remark) ? " " : ProDiseaseApproveActivity.proDetailBean.diseaseMid.remark);


        //照片显示
        if (!TextUtils.isEmpty(ProDiseaseApproveActivity.proDetailBean.diseaseMid.bhBasePicUrl)) {
            // Photos load only from a value starting with "http". Each comma-separated piece
            // becomes one ImageBean with false as its second argument, so two URLs give two beans
            // and a single URL takes the else branch. The list is cleared first, so a repeat call
            // replaces rather than appends; a non-http value leaves both the list and the layout
            // unchanged.
            if (ProDiseaseApproveActivity.proDetailBean.diseaseMid.bhBasePicUrl.startsWith("http")) {
                String picUrl = ProDiseaseApproveActivity.proDetailBean.diseaseMid.bhBasePicUrl;
                uploadImgList.clear();
                if (picUrl.indexOf(",") != -1) {
                    String[] arr = picUrl.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        ImageBean imgBean = new ImageBean(arr[i], false);
                        uploadImgList.add(imgBean);
                    }
                    addLayout.addPictureDataSetChanged(uploadImgList);
                } else {
                    ImageBean imgBean = new ImageBean(picUrl, false);
                    uploadImgList.add(imgBean);
                    addLayout.addPictureDataSetChanged(uploadImgList);
                }
            }
        }

        // The listener is set on every call, even when there are no photos. A tap builds the URL
        // list in uploadImgList order, so the position picks the same image in
        // PicturePreviewActivity. Add and delete do nothing, which leaves the photo row view-only.
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    urlList.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), urlList, position);
            }

            @Override
            public void onClickAddPicture() {

            }

            @Override
            public void onDeletePicture(int position) {

            }
        });
    }
}
