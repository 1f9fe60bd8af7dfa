/*
 * Shows one disease record passed in the launching Intent as read-only fields and lets the user
 * attach a voice or typed task description before dispatching it. init fills the form from either
 * a DiseaseListBean under "patrol_data" (dispatch mode, with the action buttons) or a
 * SampleDieaseBean under "diease_patrol_data" (view-only mode: action buttons hidden, title
 * changed, voice label inert). Photos arrive as a comma-separated URL string and feed
 * uploadImgList, which the preview click reads by position. onClick deletes or plays the voice
 * and, on confirm, posts the edited bean over EventBus as MsgEvent 14; onSuccessResponse stores an
 * uploaded voice file on the bean. Constants.FORM_ADD_LAYOUT is set in init and reset in
 * onDestroy, so the shared flag holds only while this screen exists.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseListBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.alvivik.jxyhsystem.util.common.MediaUtil;
import com.alvivik.jxyhsystem.util.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 病害下派详情
 */
public class DiseaseInferDetailActivity extends BasicAudioActivity {
    @BindView(R.id.option_zh)
    OptionLayout optionZh;
    @BindView(R.id.option_part)
    OptionLayout optionPart;
    @BindView(R.id.option_type)
    OptionLayout optionType;
    @BindView(R.id.option_name)
    OptionLayout optionName;
    @BindView(R.id.option_position)
    OptionLayout optionPosition;
    @BindView(R.id.option_direction)
    OptionLayout optionDirection;
    @BindView(R.id.add_layout)
    FormActionAddLayout addLayout;
    @BindView(R.id.option_car)
    OptionLayout optionCar;
    @BindView(R.id.option_date)
    OptionLayout optionDate;
    @BindView(R.id.option_state)
    OptionLayout optionState;
    @BindView(R.id.option_require)
    OptionLayout optionRequire;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.option_struct)
    OptionLayout optionStruct;
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.tv_voice_title)
    TextView textVoiceTitle;
    @BindView(R.id.detail_scrollView)
    NestedScrollView mScrollview;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    /**
     * Assigned only in the "patrol_data" branch of init; the "diease_patrol_data" branch declares
     * a local variable of the same name, so this field stays null in view-only mode. onClick and
     * onSuccessResponse read and modify it.
     */
    private DiseaseListBean diseaseListBean;
    /**
     * Reused buffer for the upload_voice response; it is cleared before each fill, and only its
     * first entry is read.
     */
    private List<FileImageBean> voiceList = new ArrayList<>(); //上传语音

    /**
     * Images shown by addLayout; the preview click walks it in order, so a tapped position maps to
     * the same index here.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();////上传图片
    /**
     * Filled in step with uploadImgList, one FileImageBean per URL in the same order.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();//上传图片

    /**
     * Built in initToolbar; setTitleName dereferences it, so it must exist before init retitles
     * the screen for view-only mode.
     */
    private TitleBuilder titleBuilder;

    @Override
    public int getLayoutID() {
        return R.layout.activity_disease_inferior_detail;
    }

    @Override
    protected void initToolbar() {
        titleBuilder = new TitleBuilder(mContext);
        setTitleName("病害下派");
    }

    /**
     * Rebuilds the toolbar with the back button enabled; init calls it again in view-only mode to
     * replace the dispatch title.
     */
    private void setTitleName(String title) {
        titleBuilder.setTitle(title)
                .setShowToolbar(true)
                .setShowBackEnable(true).build();
    }

    @Override
    public void init() {
        super.init();
        // Requests audio permission and hands the audio label, icon, root view and remark box to
        // the base-class recorder before any record data is filled in.
        isAudioPermissions();
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        // A global flag shared through Constants; onDestroy resets it to "", so it must be set
        // here for the photo grid to stay read-only while this screen is open.
        Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
        // Makes the ten record fields read-only; optionStruct is left out because its visibility
        // is decided per record further down.
        optionZh.setSetUnable(true);
        optionPart.setSetUnable(true);
        optionType.setSetUnable(true);
        optionName.setSetUnable(true);
        optionPosition.setSetUnable(true);
        optionDirection.setSetUnable(true);
        optionCar.setSetUnable(true);
        optionDate.setSetUnable(true);
        optionState.setSetUnable(true);
        optionRequire.setSetUnable(true);
        // In view-only mode this is switched back to false once the record has been shown.
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        textVoiceTitle.setText("任务描述");
        tvVoiceRemark.setHint("可说明维修方式及要求");

        //点击图片预览
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onDeletePicture(int position) {
            }

            @Override
            public void onClickAddPicture() {

            }

            @Override
            public void onClickPicture(int position) {
                // Rebuilds the URL list from uploadImgList on every tap, so the preview always
                // matches the images currently shown.
                List<String> list = new ArrayList<>();
                for (int j = 0; j < uploadImgList.size(); j++) {
                    list.add(uploadImgList.get(j).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, list, position);
            }
        });

        // The two extras are checked in order: if "patrol_data" is present it wins and
        // "diease_patrol_data" is ignored; with neither, every field stays blank.
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("patrol_data") != null) {
                diseaseListBean = (DiseaseListBean) getIntent().getSerializableExtra("patrol_data");
                if (diseaseListBean != null) {
                    // Range text: start "A" and end "B" give "A~B"; start only gives "A"; a null
                    // start gives "" even when an end exists.
                    String zh = "";
                    if (diseaseListBean.getStartPileNo() != null) {
                        if (diseaseListBean.getEndPileNo() != null) {
                            zh = diseaseListBean.getStartPileNo() + "~" + diseaseListBean.getEndPileNo();
                        } else {
                            zh = diseaseListBean.getStartPileNo();
                        }
                    }
                    optionZh.setEditText(zh);
                    // Null values are shown as an empty string rather than the text "null".
                    optionPart.setEditText(diseaseListBean.getDiseasePartName() == null?"":diseaseListBean.getDiseasePartName());
                    optionType.setEditText(diseaseListBean.getDiseaseCategoryName() == null?"":diseaseListBean.getDiseaseCategoryName());
                    optionName.setEditText(diseaseListBean.getDiseaseTypeName() == null?"":diseaseListBean.getDiseaseTypeName());
                    optionPosition.setEditText(diseaseListBean.getPositionKey() == null?"":diseaseListBean.getPositionKey());
                    optionDirection.setEditText(diseaseListBean.getDirectionKey() == null?"":diseaseListBean.getDirectionKey());
                    optionCar.setEditText(diseaseListBean.getVehicleLaneKey() == null ?"":diseaseListBean.getVehicleLaneKey());
                    // The structure row is hidden when the key is null or empty and shown with its
                    // value otherwise.
                    if(TextUtils.isEmpty(diseaseListBean.getStructureKey())){
                        optionStruct.setVisibility(View.GONE);
                    }else{
                        optionStruct.setVisibility(View.VISIBLE);
                        optionStruct.setEditText(diseaseListBean.getStructureKey());
                    }
                    optionDate.setEditText(diseaseListBean.getBhTime() ==null?"":diseaseListBean.getBhTime());
                    // A status code is turned into display text by StringUtil.getStatus; a null
                    // status shows "".
                    optionState.setEditText(diseaseListBean.getStatus() == null?"":StringUtil.getStatus(mContext,diseaseListBean.getStatus()));
                    // A require time of 3 shows as "3天"; a null value shows "0" without the
                    // suffix.
                    optionRequire.setEditText(diseaseListBean.getRequireTime() != null ? diseaseListBean.getRequireTime() + "天" : "0");
                    // Only a value beginning with "http" is loaded; any other non-empty value
                    // leaves the photo grid empty.
                    if(!TextUtils.isEmpty(diseaseListBean.getBhBasePicUrl())){
                        if(diseaseListBean.getBhBasePicUrl().startsWith("http")){
                            String imgString = diseaseListBean.getBhBasePicUrl();
                            // Both lists are cleared first, so filling the form again does not
                            // duplicate images.
                            uploadImgList.clear();
                            fileImageBeans.clear();
                            // "u1,u2" splits into two ImageBeans and two FileImageBeans in that
                            // order; String.split drops trailing empty parts, so "u1,u2," also
                            // yields two.
                            if (imgString.indexOf(",") != -1) {
                                String[] strings = imgString.split(",");
                                for (int i = 0; i < strings.length; i++) {
                                    ImageBean imageBean = new ImageBean(strings[i], false);
                                    uploadImgList.add(imageBean);

                                    FileImageBean fileImageBean = new FileImageBean();
                                    fileImageBean.setUrl(strings[i]);
                                    fileImageBeans.add(fileImageBean);
                                }
                                addLayout.addPictureDataSetChanged(uploadImgList);
                            } else {
                                ImageBean imageBean = new ImageBean(imgString, false);
                                uploadImgList.add(imageBean);

                                FileImageBean fileImageBean = new FileImageBean();
                                fileImageBean.setUrl(imgString);
                                fileImageBeans.add(fileImageBean);
                                addLayout.addPictureDataSetChanged(uploadImgList);
                            }
                        }
                    }
                    // A remote voice (starting with "http") shows the play icon and the "重新录入"
                    // label; onClick treats that label text as the sign that a voice is attached
                    // and can be deleted. The URL is also kept in onlinVoice.
                    if (diseaseListBean.getDistributeVoice() != null) {
                        if (diseaseListBean.getDistributeVoice().startsWith("http")) {
                            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                            tvAudioText.setText("重新录入");
                            tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                            onlinVoice = diseaseListBean.getDistributeVoice();
                        } else {                            //本地的语音
                            mIvAudio.setImageResource(R.mipmap.ic_audio);
                            tvAudioText.setText("按住说话");
                        }
                    } else {
                        mIvAudio.setImageResource(R.mipmap.ic_audio);
                        tvAudioText.setText("按住说话");
                    }
                    // An empty or null description clears the remark box.
                    tvVoiceRemark.setText(!TextUtils.isEmpty(diseaseListBean.getDistributeDescription()) ? diseaseListBean.getDistributeDescription() : "");
                }
            } else {
                if (getIntent().getSerializableExtra("diease_patrol_data") != null) {
                    // This local shadows the diseaseListBean field, so the field stays null for
                    // the whole of view-only mode.
                    SampleDieaseBean diseaseListBean = (SampleDieaseBean) getIntent().getSerializableExtra("diease_patrol_data");
                    // Hiding actionLayout removes the dispatch controls and also makes
                    // isRecordEnabled return false for this screen.
                    actionLayout.setVisibility(View.GONE);
                    setTitleName("任务通知单详情");
                    if (diseaseListBean != null) {
                        String zh = "";
                        if (diseaseListBean.getStartPileNo() != null) {
                            if (diseaseListBean.getEndPileNo() != null) {
                                zh = diseaseListBean.getStartPileNo() + "~" + diseaseListBean.getEndPileNo();
                            } else {
                                zh = diseaseListBean.getStartPileNo();
                            }
                        }
                        optionZh.setEditText(zh);
                        optionPart.setEditText(diseaseListBean.getDiseasePartName() == null?"":diseaseListBean.getDiseasePartName());
                        optionType.setEditText(diseaseListBean.getDiseaseCategoryName() == null?"":diseaseListBean.getDiseaseCategoryName());
                        optionName.setEditText(diseaseListBean.getDiseaseTypeName() == null?"":diseaseListBean.getDiseaseTypeName());
                        optionPosition.setEditText(diseaseListBean.getPositionKey() == null?"":diseaseListBean.getPositionKey());
                        optionDirection.setEditText(diseaseListBean.getDirectionKey() == null?"":diseaseListBean.getDirectionKey());
                        optionCar.setEditText(diseaseListBean.getVehicleLaneKey() == null ?"":diseaseListBean.getVehicleLaneKey());
                        if(TextUtils.isEmpty(diseaseListBean.getStructureKey())){
                            optionStruct.setVisibility(View.GONE);
                        }else{
                            optionStruct.setVisibility(View.VISIBLE);
                            optionStruct.setEditText(diseaseListBean.getStructureKey());
                        }
                        optionDate.setEditText(diseaseListBean.getBhTime() ==null?"":diseaseListBean.getBhTime());
                        // Same status mapping as the dispatch branch, with the null check written
                        // the other way round.
                        optionState.setEditText(diseaseListBean.getStatus() != null?StringUtil.getStatus(mContext,diseaseListBean.getStatus()):"");
                        optionRequire.setEditText(diseaseListBean.getRequireTime() != null ? diseaseListBean.getRequireTime() + "天" : "0");
                        if(!TextUtils.isEmpty(diseaseListBean.getBhBasePicUrl())){
                            if(diseaseListBean.getBhBasePicUrl().startsWith("http")){
                                String imgString = diseaseListBean.getBhBasePicUrl();
                                uploadImgList.clear();
                                fileImageBeans.clear();
                                if (imgString.indexOf(",") != -1) {
                                    String[] strings = imgString.split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        ImageBean imageBean = new ImageBean(strings[i], false);
                                        uploadImgList.add(imageBean);

                                        FileImageBean fileImageBean = new FileImageBean();
                                        fileImageBean.setUrl(strings[i]);
                                        fileImageBeans.add(fileImageBean);
                                    }
                                    addLayout.addPictureDataSetChanged(uploadImgList);
                                } else {
                                    ImageBean imageBean = new ImageBean(imgString, false);
                                    uploadImgList.add(imageBean);

                                    FileImageBean fileImageBean = new FileImageBean();
                                    fileImageBean.setUrl(imgString);
                                    fileImageBeans.add(fileImageBean);
                                    addLayout.addPictureDataSetChanged(uploadImgList);
                                }
                            }
                        }
                        // In view-only mode each of the three branches shows the play icon and
                        // "播放" and replaces the label's click listener with one that does nothing.
                        // Only the http branch sets onlinVoice; for a local or missing voice,
                        // onlinVoice is left as it was, and with it empty a tap on the icon shows
                        // the voice_null toast.
                        if (diseaseListBean.getDistributeVoice() != null) {
                            if (diseaseListBean.getDistributeVoice().startsWith("http")) {
                                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                                tvAudioText.setText("播放");
                                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                                onlinVoice = diseaseListBean.getDistributeVoice();
                                tvAudioText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                            } else {
                                //本地的语音
                                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                                tvAudioText.setText("播放");
                                tvAudioText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            }
                        } else {
                            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                            tvAudioText.setText("播放");
                            tvAudioText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        // A null description shows a single space here, unlike the empty string
                        // used in dispatch mode.
                        tvVoiceRemark.setText(diseaseListBean.getDistributeDescription() == null ? " " : diseaseListBean.getDistributeDescription());
                        // Reverses the setInterceptEvent(true) made at the top of init, for
                        // view-only mode only.
                        tvVoiceRemark.setInterceptEvent(false);
                    }

                }
            }
        }
    }

    /**
     * The cases read the field diseaseListBean, which is set only on the "patrol_data" path; the
     * icon falls back to onlinVoice when it is null.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_text:
                // The label text serves as state: "重新录入" means a voice is attached. Deleting
                // resets the label, icon and remark, asks the server to remove the file when a
                // system name is known (the answer comes back under R.id.delete_voice), and then
                // clears the voice URL and name on the bean without waiting for that answer.
                if (tvAudioText.getText().toString().equals("重新录入")) { //删除语音
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    if (!TextUtils.isEmpty(diseaseListBean.getSystemName())) {
                        //删除服务器语音文件就本地的
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(diseaseListBean.getSystemName(), R.id.delete_voice);
                    }
                    diseaseListBean.setDistributeVoice(null);
                    diseaseListBean.setSystemName(null);
                }else{
                    // With no attached voice, tapping the label only empties the remark text.
                    if (!TextUtils.isEmpty(tvVoiceRemark.getText())) {
                        tvVoiceRemark.setText("");                              //清空语音描述
                    }
                }
                break;
            case R.id.image_auto_icon:
                // Acts as a toggle: while playing it stops playback, restores the static icon and
                // cancels the timer; otherwise it starts playback with the animated icon.
                if (MediaUtil.getInstance(mContext).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(mContext).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    cancelTimer();
                } else {
                    // Example: in dispatch mode with a remote voice this is the bean's URL; in
                    // view-only mode the field is null, so onlinVoice set during init is used.
                    String voice = diseaseListBean != null ? diseaseListBean.getDistributeVoice() : onlinVoice;
                    if (!TextUtils.isEmpty(voice)) {
                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(mContext).play(voice, mIvAudio);
                    } else {
                        AppUtil.toast(mContext, getString(R.string.voice_null));
                    }
                }
                break;
            case R.id.text_inferior_reset:  //关闭详情
                finish();
                break;
            case R.id.text_inferior_sure: //确定下派
                // The remark text and the base class's voiceDuration are copied onto the bean
                // before it is sent, so edits made on this screen travel with it.
                diseaseListBean.setDistributeDescription(tvVoiceRemark.getText().toString());
                diseaseListBean.setDistributeVoiceTime(String.valueOf(voiceDuration));
                Bundle bundle = new Bundle();
                // Listeners for MsgEvent 14 must read the bean from the Bundle under the key
                // "disease_bean".
                bundle.putSerializable("disease_bean", diseaseListBean);
                EventBus.getDefault().post(new MsgEvent(14, bundle));
                finish();
                break;
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        // The base class handles the message first; this override then reacts only to the voice
        // upload id, and every other id (for example delete_voice) gets no extra handling here.
        super.onSuccessResponse(msg);
        BaseResult baseBean = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.upload_voice: //上传语音
                voiceList.clear();
                // The response data is cast to a list of FileImageBean; an empty list leaves the
                // bean unchanged.
                voiceList.addAll((List<FileImageBean>) baseBean.getData());
                if (voiceList.size() > 0) {
                    //保存本地
                    diseaseListBean.setDistributeVoice(voiceList.get(0).getUrl());
                    diseaseListBean.setSystemName(voiceList.get(0).getFilename());
                    diseaseListBean.setDistributeVoiceTime(voiceDuration+"");
                    diseaseListBean.setDistributeDescription(tvVoiceRemark.getText().toString());
                }
                break;
        }
    }

    /**
     * FORM_ADD_LAYOUT only keeps the disease's photos read-only here; the task description is
     * recorded while the dispatch form is shown.
     */
    @Override
    protected boolean isRecordEnabled() {
        // Dispatch mode leaves actionLayout visible, so this returns true; the view-only branch of
        // init sets it to GONE, so it returns false there.
        return actionLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void afterReLoginAction(List<Integer> flagIds) {

    }

    @Override
    protected void onDestroy() {
        // Resets the shared flag set in init to "", so it does not carry over to screens opened
        // afterwards.
        super.onDestroy();
        Constants.FORM_ADD_LAYOUT = "";
    }
}
