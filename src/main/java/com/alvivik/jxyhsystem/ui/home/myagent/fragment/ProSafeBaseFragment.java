/*
 * Fills a read-only form for a safety application from detail data held in static fields of
 * ProSafeApproveActivity. init hands the audio views to that activity's recorder setup.
 * initDetailData later copies unit, road, applicant, time, reason, voice link and images into the
 * views. Both methods read ProSafeApproveActivity.proSafeActivity, and initDetailData also reads
 * proDetailBean, so they can only run once the activity has set those fields. Tapping an image
 * opens a full-screen preview of all loaded images.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProSafeApproveActivity;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ProSafeBaseFragment extends BaseJxyhFragment {
    @BindView(R.id.option_sgdw)
    OptionLayout optionSgdw;
    @BindView(R.id.option_road)
    OptionLayout optionRoad;
    @BindView(R.id.option_apply_user)
    OptionLayout optionApplyUser;
    @BindView(R.id.option_apply_time)
    OptionLayout optionApplyTime;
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
    @BindView(R.id.form_add_img)
    FormActionAddLayout addLayout;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mScrollview;
    @BindView(R.id.stv_disease_type)
    SuperTextView stvDiseaseType;


    /**
     * Images taken from applyDiseaseUrl. The click handler builds the preview list from this list,
     * so preview positions match positions here.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();

    public static ProSafeBaseFragment newInstance() {
        Bundle args = new Bundle();
        ProSafeBaseFragment fragment = new ProSafeBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void afterReLoginAction(List<Integer> needLoginRequestsId) {

    }
    @Override
    public int getContentView() {
        return R.layout.fragment_my_pro_safe_base;
    }

    @Override
    public void setUserVisibleStatus(boolean visibleStatus) {}

    @Override
    public void init() {
        // Needs the static proSafeActivity to be set before this fragment's init runs; a null
        // value throws here.
        ProSafeApproveActivity.proSafeActivity.initAudioRecordManager(tvAudioText,mIvAudio,mRootView,tvVoiceRemark,mScrollview);
    }

    public void initDetailData(){
        optionSgdw.setEditText(ProSafeApproveActivity.proDetailBean.sgDeptName);
        optionRoad.setEditText(ProSafeApproveActivity.proDetailBean.roadName);
        // An empty applicant name is shown as an empty string.
        optionApplyUser.setEditText(TextUtils.isEmpty(ProSafeApproveActivity.proDetailBean.applyUserName)?"":ProSafeApproveActivity.proDetailBean.applyUserName);
        optionApplyTime.setEditText(ProSafeApproveActivity.proDetailBean.createTime);

        // Only a value beginning with "http" is passed on as the online voice address. Any other
        // value leaves onlinVoice unchanged.
        if(ProSafeApproveActivity.proDetailBean.applyVoice!=null && ProSafeApproveActivity.proDetailBean.applyVoice.startsWith("http")){
            ProSafeApproveActivity.proSafeActivity.onlinVoice = ProSafeApproveActivity.proDetailBean.applyVoice;
        }
        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
        tvAudioText.setText("播放");
        tvAudioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // An empty reason is shown as a single space.
        tvVoiceRemark.setText(TextUtils.isEmpty(ProSafeApproveActivity.proDetailBean.applyReason)?" ":ProSafeApproveActivity.proDetailBean.applyReason);
        //图片
        if(!TextUtils.isEmpty(ProSafeApproveActivity.proDetailBean.applyDiseaseUrl)&& ProSafeApproveActivity.proDetailBean.applyDiseaseUrl.startsWith("http")){
            String imgUrl = ProSafeApproveActivity.proDetailBean.applyDiseaseUrl;
            uploadImgList.clear();
            //复数图片地址
            if(imgUrl.indexOf(",")!=-1){
                String[] imgUrls = imgUrl.split(",");
                for (int i = 0; i < imgUrls.length; i++) {
                    ImageBean imageBean = new ImageBean(imgUrls[i],false);
                    uploadImgList.add(imageBean);
                }
                addLayout.addPictureDataSetChanged(uploadImgList);
            }else{//单个图片地址
                ImageBean imageBean = new ImageBean(imgUrl,false);
                uploadImgList.add(imageBean);
                addLayout.addPictureDataSetChanged(uploadImgList);
            }
        }
        //图片点击
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickAddPicture() {

            }

            @Override
            public void onDeletePicture(int allSize) {

            }

            @Override
            public void onClickPicture(int position) {
                // The address list is rebuilt on each tap, so the preview shows the current
                // uploadImgList; position is the index within that list.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    list.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), list, position);
            }
        });


    }


}
