/*
 * Shows the read-only base details of a disease approval request. initDetailData copies fields of
 * the activity's static proDetailBean into option rows, the reason text, a voice player and an
 * image strip. Playback is shared with ProDiseaseApproveActivity through its static
 * proDiseaseApproveActivity instance, which receives the audio icon, the voice URL and timer
 * cancels. The MediaUtil and ListUtil singletons hold the player and the current voice. View
 * fields are filled by ProDisBaseFragment_ViewBinding.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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

import static com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProDiseaseApproveActivity.proDetailBean;

public class ProDisBaseFragment extends BaseJxyhFragment {


    SuperTextView stvDiseaseType;
    OptionLayout optionSgdw;
    OptionLayout optionRoad;
    OptionLayout optionApplyUser;
    OptionLayout optionApplyTime;
    TextView tvVoiceTitle;
    NoInterceptEventEditText tvVoiceRemark;
    ImageView mIvAudio;
    TextView tvAudioText;
    RelativeLayout mRootView;
    NestedScrollView mScrollview;

    /**
     * Set true by initDetailData only when applyVoice is an http URL, and never reset here. It
     * decides whether onViewClicked plays or shows a toast.
     */
    private boolean isVoiceExist = false;
    FormActionAddLayout addLayout;

    /**
     * The arguments bundle is empty; all data comes from proDetailBean instead.
     */
    public static ProDisBaseFragment newInstance() {
        Bundle args = new Bundle();
        ProDisBaseFragment fragment = new ProDisBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_my_pro_dis_base;
    }


    @Override
    public void init() {
        tvVoiceTitle.setText("申请原因");
    }

    @Override
    protected void afterReLoginAction(List<Integer> paramInteger) {
    }

    @Override
    public void setUserVisibleStatus(boolean isUserVisible) {

    }

    /**
     * Only the audio icon id is handled; any other view falls to default. If the shared player is
     * playing, it stops it, resets the icon and cancels the activity's timer. Otherwise it plays
     * applyVoice if initDetailData marked it present, or shows a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_auto_icon:
                if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseApproveActivity.proDiseaseApproveActivity.cancelTimer();
                } else {
                    if (isVoiceExist) {
                        VoiceInfo voiceInfo = new VoiceInfo();
                        voiceInfo.setVoiceURL(proDetailBean.applyVoice);
                        // applyVoiceTime is passed on whole, so "12" stays "12". A null value is
                        // passed on as an empty string.
                        voiceInfo.setVoiceTime(proDetailBean.applyVoiceTime == null ? "" : proDetailBean.applyVoiceTime);
                        // The animated drawable is set before play starts, and the same ImageView
                        // is handed to both the activity and MediaUtil.play.
                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        ListUtil.getInstance().setVoiceInfo(voiceInfo);
                        ProDiseaseApproveActivity.proDiseaseApproveActivity.setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(getActivity()).play(voiceInfo.getVoiceURL(), mIvAudio);
                    } else {
                        AppUtil.toast(getActivity(), getString(R.string.voice_null));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The preview handler reads URLs from this list by adapter position, so it must match what
     * addLayout shows.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();


    /**
     * Needs bound views and a loaded proDetailBean, since every step dereferences both.
     */
    public void initDetailData() {
        optionSgdw.setEditText(proDetailBean.sgDeptName);
        optionRoad.setEditText(proDetailBean.roadName);
        optionApplyUser.setEditText(proDetailBean.applyUserName);
        optionApplyTime.setEditText(proDetailBean.applyTime);

        // Only a value starting with "http" counts as playable; that URL is also stored as the
        // activity's onlinVoice.
        if (proDetailBean.applyVoice != null && proDetailBean.applyVoice.startsWith("http")) {
            isVoiceExist = true;
            ProDiseaseApproveActivity.proDiseaseApproveActivity.onlinVoice = proDetailBean.applyVoice;
        }
        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
        tvAudioText.setText("播放");
        // Replaces the listener the binding attached, so taps on the text no longer reach
        // onViewClicked.
        tvAudioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A null or empty reason is shown as a single space.
        tvVoiceRemark.setText(TextUtils.isEmpty(proDetailBean.applyReason) ? " " :
                proDetailBean.applyReason);
        // The http test checks only the start of the whole string. For example, "A,B" is split
        // into two ImageBeans, "A" then "B", while a string with no comma gives one. If the test
        // fails, the list is neither cleared nor pushed to addLayout.
        if (!TextUtils.isEmpty(proDetailBean.applyDiseaseUrl) && proDetailBean.applyDiseaseUrl.startsWith("http")) {
            String url = proDetailBean.applyDiseaseUrl;
            uploadImgList.clear();
            if (url.indexOf(",") != -1) {
                String[] arr = url.split(",");
                for (int i = 0; i < arr.length; i++) {
                    ImageBean imageBean = new ImageBean(arr[i], false);
                    uploadImgList.add(imageBean);
                }
                addLayout.addPictureDataSetChanged(uploadImgList);
            } else {
                ImageBean imageBean = new ImageBean(url, false);
                uploadImgList.add(imageBean);
                addLayout.addPictureDataSetChanged(uploadImgList);
            }
        }
        // Only picture taps act, opening the previewer at the tapped position. Delete and add do
        // nothing, so the strip stays read-only.
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < uploadImgList.size(); i++) {
                    list.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), list, position);
            }

            @Override
            public void onDeletePicture(int position) {

            }

            @Override
            public void onClickAddPicture() {

            }
        });


    }

}
