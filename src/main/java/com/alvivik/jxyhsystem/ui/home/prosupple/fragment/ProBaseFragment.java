/*
 * Runs the basic-info page of the disease supplement form: the user picks a unit (sgdw), then a
 * road section fetched for that unit, enters a reason by voice or typing, and attaches up to six
 * photos that are uploaded as soon as they are chosen. Almost all shared state lives in static
 * fields of ProDiseaseActivity (proDetailBean, baseVoiceList, baseVoiceTime, approvalStatus) and
 * in Constants, which the other form pages also read. init wires the pickers and image grid, and
 * initDetailData fills them from proDetailBean. Network results arrive in onResponse or
 * onErrorResponse, switched on the R.id passed with each request. judgeBaseInfo writes the page
 * back into proDetailBean, checks the required fields and then passes the same type on to the
 * disease page's judgeDiseaseInfo.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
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
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleSgdwBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.RoadListBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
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
 * 基本信息
 */
public class ProBaseFragment extends BaseJxyhFragment {
    //上传图片容器
    @BindView(R.id.add_layout)
    FormActionAddLayout addLayout;
    /**
     * Unit picker; a new choice here sets sgDeptId and resets every road-related field.
     */
    @BindView(R.id.option_sgdw)
    OptionLayout optionSgdw;
    /**
     * Road picker; it opens only after a unit is chosen, and its list is fetched for the current
     * sgDeptId.
     */
    @BindView(R.id.option_road)
    OptionLayout optionRoad;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Reason text, filled by voice-to-text or typing; judgeBaseInfo copies it into applyReason.
     */
    @BindView(R.id.tv_voice_remark)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.stv_disease_type)
    SuperTextView stvDiseaseType;


    /**
     * Server file entries for the images; judgeBaseInfo joins their URLs into applyDiseaseUrl.
     * Deletion removes the same index here and in uploadImgList, so both lists must keep the same
     * order.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();//已上传图片数据
    private List<ImageBean> uploadImgList = new ArrayList<>();//添加图片集合
    private BottomSelectDialogHelper bottomSelectDialogHelper; // 底部选择dialog
    private CapturePhotoHelper photoHelper;

    private List<ProSuppleSgdwBean> sgdwList = new ArrayList<>();//施工单位列表
    private List<RoadListBean> roadList = new ArrayList<>();   //路段列表

    /**
     * Names shown in the selection dialogs, in the same order as sgdwList and roadList, so a
     * dialog index can be used directly on the bean lists.
     */
    private List<String> sgdwStrList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>();

    private ApiRequest apiRequest;
    private int clickPos;

    /**
     * Public static, so other code can read the chosen road; -1 means no road is chosen, and it
     * goes back to -1 whenever the unit changes.
     */
    public static int roadId = -1;
    private int sgDeptId = 0;
    /**
     * Kept as a string but parsed with Integer.parseInt in judgeBaseInfo, so it must stay numeric;
     * it is only ever set to "0" or to an int turned into a string.
     */
    private String yhzId = "0";
    private String yhzDeptName = "";

    /**
     * Builds the fragment with an empty argument bundle; all of its data comes from
     * ProDiseaseActivity's statics instead.
     */
    public static ProBaseFragment newInstance() {
        Bundle args = new Bundle();
        ProBaseFragment fragment = new ProBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_prosupple_base_info;
    }

    @Override
    public void init() {
        // The R.id handed to each ApiRequest call comes back as msg.what in onResponse, which is
        // how the replies are told apart.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, getActivity()));
        // Clears the pile range left by an earlier form; choosing a road sets it again from that
        // road's range.
        Constants.PILE_NO_START_KM = 0.0;
        Constants.PILE_NO_END_KM = 0.0;
        tvVoiceTitle.setText("申请原因");
        tvVoiceRemark.setInterceptEvent(true);
        tvVoiceRemark.addListener(tvVoiceRemark);
        // An approvalStatus of "1" is the view-only mode, so no voice recorder is set up.
        if (!(ProDiseaseActivity.approvalStatus.equals("1"))) {
            //初始化语音录入
            ProDiseaseActivity.proDiseaseActivity.initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark, mScrollview);
        }

        initImageAdd();

        //施工单位选择
        optionSgdw.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // Lazy loading: the first tap fetches the list, and onResponse opens the dialog
                // itself. Later taps reuse the cached names.
                if (sgdwList.size() == 0) {
                    showProgress();
                    apiRequest.getCurrentUserSGDWList(R.id.get_sgdw_list);
                } else {
                    optionSgdw.selectDialog(getActivity(), sgdwStrList, "施工单位");
                }
            }
        });
        optionSgdw.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String edit) {
                // 选择未变化时不处理
                if (edit.equals(optionSgdw.getEditText()))
                    return;
                // The index points into sgdwList because sgdwStrList was built from it in the same
                // order.
                sgDeptId = sgdwList.get(index).deptId;
                optionSgdw.setEditText(edit);
                //施工单位改变时，路段也清空
                roadId = -1;
                // Emptying roadList makes the next road tap fetch sections again for the new
                // sgDeptId instead of showing the old unit's roads.
                roadList.clear();
                roadStrList.clear();
                optionRoad.setEditText("");
                yhzId = "0";
                // The repair page's metering entries are also cleared when the unit changes; a
                // road change below does the same.
                ProDiseaseActivity.proDiseaseActivity.proRepairFragment.meteringClear();
            }
        });

        optionRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // A road can only be picked once the unit field has text, because the section
                // request needs sgDeptId.
                if (optionSgdw.getEditText().equals("")) {
                    AppUtil.toast(getActivity(), "请先选择施工单位！");
                } else {
                    if (roadList.size() == 0) {
                        showProgress();
                        apiRequest.getProSuppleSectionList("" + sgDeptId, R.id.get_prosupple_section);
                    } else {
                        optionRoad.selectDialog(getActivity(), roadStrList, "路段");
                    }
                }
            }
        });
        optionRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int index, String edit) {
                // 选择未变化时不处理
                if (edit.equals(optionRoad.getEditText()))
                    return;
                // Along with the road id, this stores the road's yhz id and name, which
                // judgeBaseInfo later writes into proDetailBean.
                roadId = roadList.get(index).id;
                //读取路段对应养护站ID
                yhzId = "" + roadList.get(index).yhzDeptId;
                yhzDeptName = roadList.get(index).yhzDeptName;
                optionRoad.setEditText(edit);
                // The chosen road's start and end pile numbers go into Constants for the other
                // pages; init resets them to 0.0.
                Constants.PILE_NO_START_KM = roadList.get(index).startZhNum;
                Constants.PILE_NO_END_KM = roadList.get(index).endZhNum;
                ProDiseaseActivity.proDiseaseActivity.proRepairFragment.meteringClear();
            }
        });
    }

    /**
     * Loads a saved record from ProDiseaseActivity.proDetailBean into the page, so that bean must
     * already be set. The ids go into fields and the names only into the pickers, without loading
     * the pick lists.
     */
    public void initDetailData() {
        sgDeptId = ProDiseaseActivity.proDetailBean.sgDeptId;
        roadId = ProDiseaseActivity.proDetailBean.roadId;
        yhzId = "" + ProDiseaseActivity.proDetailBean.yhzDeptId;
        yhzDeptName = ProDiseaseActivity.proDetailBean.yhzDeptName;
        optionSgdw.setEditText(ProDiseaseActivity.proDetailBean.sgDeptName);
        optionRoad.setEditText(ProDiseaseActivity.proDetailBean.roadName);

        FileImageBean fileImageBean = new FileImageBean();
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.applyVoice)) {
            // A voice entry is only shown if it is an http URL. It is added to baseVoiceList,
            // which the play button and judgeBaseInfo read, and the label changes to the re-record
            // text.
            if (ProDiseaseActivity.proDetailBean.applyVoice.startsWith("http")) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("重新录入");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                fileImageBean.setUrl(ProDiseaseActivity.proDetailBean.applyVoice);
                ProDiseaseActivity.baseVoiceList.add(fileImageBean);
                ProDiseaseActivity.proDiseaseActivity.onlinVoice = ProDiseaseActivity.proDetailBean.applyVoice;
            }
        }
        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.applyVoiceTime)) {
            // Long.parseLong throws NumberFormatException if the stored duration is not a whole
            // number.
            ProDiseaseActivity.baseVoiceTime = Long.parseLong(ProDiseaseActivity.proDetailBean.applyVoiceTime);
            ProDiseaseActivity.proDiseaseActivity.voiceDuration = ProDiseaseActivity.baseVoiceTime;
        }
        tvVoiceRemark.setText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.applyReason) ? "" : ProDiseaseActivity.proDetailBean.applyReason);

        if (!TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.applyDiseaseUrl)) {
            if (ProDiseaseActivity.proDetailBean.applyDiseaseUrl.startsWith("http")) {
                String applyDiseaseUrl = ProDiseaseActivity.proDetailBean.applyDiseaseUrl;
                uploadImgList.clear();
                fileImageBeans.clear();
                // A comma marks several URLs: "u1,u2" gives two ImageBeans and two FileImageBeans
                // in the same order, which keeps the two lists aligned. A single URL takes the
                // else branch with one entry each.
                if (applyDiseaseUrl.indexOf(",") != -1) {
                    String[] split = applyDiseaseUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        ImageBean imageBean = new ImageBean(split[i], false);
                        uploadImgList.add(imageBean);
                        FileImageBean fileImageBean1 = new FileImageBean();
                        fileImageBean1.setUrl(split[i]);
                        fileImageBeans.add(fileImageBean1);
                    }
                    addLayout.addPictureDataSetChanged(uploadImgList);
                } else {
                    ImageBean imageBean = new ImageBean(applyDiseaseUrl, false);
                    uploadImgList.add(imageBean);
                    FileImageBean fileImageBean1 = new FileImageBean();
                    fileImageBean1.setUrl(applyDiseaseUrl);
                    fileImageBeans.add(fileImageBean1);
                    addLayout.addPictureDataSetChanged(uploadImgList);
                }
            }
        }
        //查看情况下不可编辑
        if (ProDiseaseActivity.approvalStatus.equals("1")) {
            optionSgdw.setSetUnable(true);
            optionSgdw.setHideRightArrow(true);
            optionSgdw.setPadding(0, 0, -10, 0);
            optionRoad.setSetUnable(true);
            optionRoad.setHideRightArrow(true);
            optionRoad.setPadding(0, 0, -10, 0);
            tvVoiceRemark.setInterceptEvent(false);
            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            tvAudioText.setText("播放");
            tvVoiceRemark.setText(TextUtils.isEmpty(ProDiseaseActivity.proDetailBean.applyReason) ? " " : ProDiseaseActivity.proDetailBean.applyReason);
        }
    }

    @Override
    public void onResponse(Message msg) {
        super.onResponse(msg);
        // Every reply carries a BaseResult in msg.obj; each case casts its data to the list type
        // that request returns.
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_sgdw_list:  //获取施工单位
                List<ProSuppleSgdwBean> sgdwBeans = (List<ProSuppleSgdwBean>) baseResult.getData();
                // This request is only sent while sgdwList is empty, so after the loop both lists
                // hold the same units in the same order.
                sgdwList.addAll(sgdwBeans);
                for (int i = 0; i < sgdwList.size(); i++) {
                    sgdwStrList.add(sgdwList.get(i).deptName);
                }
                // The dialog opens as soon as the list arrives, so the first tap on the picker
                // still ends with the choices on screen.
                optionSgdw.selectDialog(getActivity(), sgdwStrList, "施工单位");
                break;
            case R.id.get_prosupple_section:  //路段信息
                List<RoadListBean> roadListBeans = (List<RoadListBean>) baseResult.getData();
                // Road results replace the old list, unlike units, because the road list depends
                // on the unit chosen.
                roadList.clear();
                roadList.addAll(roadListBeans);
                roadStrList.clear();
                for (int i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).tenderName);
                }
                optionRoad.selectDialog(getActivity(), roadStrList, "路段");
                break;
            case R.id.upload_base_img:
                List<FileImageBean> uploadFileList = (List<FileImageBean>) baseResult.getData();
                // selectPhotoWay "1" marks a camera shot (album picks set "2"); only then is the
                // first returned URL passed to downLoadImg.
                if (uploadFileList.size() > 0 && selectPhotoWay.equals("1")) {
                    downLoadImg(uploadFileList.get(0).getUrl());
                }
                // Entries already present stay, and the new ones are added at the end in upload
                // order. For example, two saved images plus one new upload give three entries.
                // With no earlier entries, the reply becomes the whole list.
                if (fileImageBeans.size() > 0) {
                    if (uploadFileList.size() > 0) {
                        for (int i = 0; i < uploadFileList.size(); i++) {
                            fileImageBeans.add(uploadFileList.get(i));
                        }
                    }
                } else {
                    fileImageBeans.clear();
                    fileImageBeans.addAll((List<FileImageBean>) baseResult.getData());
                }
                break;
        }
    }

    @OnClick({R.id.audio_text, R.id.image_auto_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_text:  //语音录入
                // Re-recording only works outside view mode and when the label shows the re-record
                // text. It clears the label, icon and reason. If the current voice entry has a
                // server filename, that file is deleted with a delete_voice request.
                if (!ProDiseaseActivity.approvalStatus.equals("1") && tvAudioText.getText().toString().equals("重新录入")) {
                    tvAudioText.setText("按住说话");
                    tvAudioText.setTextColor(getResources().getColor(R.color.main_text_black));
                    mIvAudio.setImageResource(R.mipmap.ic_audio);
                    tvVoiceRemark.setText("");
                    if (ProDiseaseActivity.baseVoiceList.size() > 0 && !TextUtils.isEmpty(ProDiseaseActivity.baseVoiceList.get(0).getFilename())) {
                        showProgress();
                        apiRequest.removeFileListBySysFileNames(ProDiseaseActivity.baseVoiceList.get(0).getFilename(), R.id.delete_voice);
                    }
                }
                break;
            case R.id.image_auto_icon:  //语音播放
                // Works as a toggle: while the shared player is playing it stops playback and the
                // activity's timer. Otherwise it plays the first baseVoiceList entry with
                // baseVoiceTime as its duration.
                if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                    MediaUtil.getInstance(getActivity()).stop();
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                    ProDiseaseActivity.proDiseaseActivity.cancelTimer();
                } else {
                    if (ProDiseaseActivity.baseVoiceList.size() > 0) {
                        VoiceInfo voiceInfo = new VoiceInfo();
                        voiceInfo.setVoiceURL(ProDiseaseActivity.baseVoiceList.get(0).getUrl());
                        voiceInfo.setVoiceTime(ProDiseaseActivity.baseVoiceTime + "");
                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                        // The voice info is stored in ListUtil and the icon is handed to the
                        // activity before playback starts, so the animated icon can be reset
                        // later.
                        ListUtil.getInstance().setVoiceInfo(voiceInfo);
                        ProDiseaseActivity.proDiseaseActivity.setIvAudio(mIvAudio, true);
                        MediaUtil.getInstance(getActivity()).play(voiceInfo.getVoiceURL(), mIvAudio);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片控件设置监听
     */
    private void initImageAdd() {
        // Creates the photo helpers and connects the picture grid's preview, add and delete
        // actions to this page's lists.
        photoHelper = new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(getActivity());
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                //点击图片预览
                List<String> strings = new ArrayList<>();
                // Preview gets every picture URL and the tapped position, so it opens on that
                // picture.
                for (int i = 0; i < uploadImgList.size(); i++) {
                    strings.add(uploadImgList.get(i).getImgUrl());
                }
                PicturePreviewActivity.actionStart(getActivity(), strings, position);
            }

            @Override
            public void onClickAddPicture() {
                // Adding is ignored in view mode.
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    // Enforces the six-picture cap. Example: with 4 pictures the album may pick 6
                    // - 4 = 2, while the camera always takes one.
                    if (uploadImgList.size() < 6) {
                        bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {

                            //跳转到相机拍照
                            @Override
                            public void onTakePhoto() {
                                selectPhotoWay = "1";
                                // Camera capture goes through the activity's TakePhoto instance.
                                photoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 1, 1, false);
                            }

                            //相册选取照片，总数最多6张
                            @Override
                            public void onSelectPicture() {
                                selectPhotoWay = "2";
                                photoHelper.onClick(ProDiseaseActivity.proDiseaseActivity.getTakePhoto(), true, 0, 6 - uploadImgList.size(), false);
                            }

                            //不需要录像功能，空实现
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
                if (!ProDiseaseActivity.approvalStatus.equals("1")) {
                    if (uploadImgList.size() > 0) {
                        // Removes the same index from both lists, which depends on the two lists
                        // keeping the same order.
                        uploadImgList.remove(position);
                        addLayout.removePictureDataSetChanged(position);
                    }
                    if (fileImageBeans.size() > 0) {
                        clickPos = position;
                        fileImageBeans.remove(clickPos);
                    }
                }
            }
        });
    }

    /**
     * 拍照或选取图片成功的回调
     *
     * @param result
     */
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        List<String> imagePathList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String path = "file://" + images.get(i).getOriginalPath();
            ImageBean imageBean = new ImageBean(path, false);
            uploadImgList.add(imageBean);
            imagePathList.add(images.get(i).getCompressPath());
        }
        // The whole uploadImgList is passed in, including the pictures already shown.
        addLayout.addPictureDataSetChanged(uploadImgList);

        // 上传图片到服务器
        showProgress();
        // Files are uploaded with the "bh_" prefix. Success adds entries to fileImageBeans through
        // the upload_base_img case; failure goes to onErrorResponse.
        apiRequest.uploadTypeFiles(imagePathList, "bh_", R.id.upload_base_img);
    }

    /**
     * Voice, reason and images are saved into proDetailBean before the required fields are
     * checked, so they are kept even if the check fails. A missing unit or road switches to page 0
     * and shows a dialog. Otherwise ids and names are stored and the disease page continues the
     * check with the same type.
     */
    public void judgeBaseInfo(String type) {
        //保存语音录入文件信息
        if (ProDiseaseActivity.baseVoiceList.size() > 0) {
            ProDiseaseActivity.proDetailBean.applyVoice = ProDiseaseActivity.baseVoiceList.get(0).getUrl();
            ProDiseaseActivity.proDetailBean.applyVoiceTime = ProDiseaseActivity.baseVoiceTime + "";
        }
        //保存语言录入/语音转文字
        ProDiseaseActivity.proDetailBean.applyReason = tvVoiceRemark.getText().toString();
        //保存病害图片拼接
        String applyDiseaseUrl = "";
        // Joins the URLs with commas, for example u1, u2, u3 becomes "u1,u2,u3". An empty list
        // stores "".
        if (fileImageBeans.size() > 0) {
            for (int i = 0; i < fileImageBeans.size(); i++) {
                if (TextUtils.isEmpty(applyDiseaseUrl)) {
                    applyDiseaseUrl = fileImageBeans.get(i).getUrl();
                } else {
                    applyDiseaseUrl += ("," + fileImageBeans.get(i).getUrl());
                }
            }
        }
        ProDiseaseActivity.proDetailBean.applyDiseaseUrl = applyDiseaseUrl;

        //判断基本信息中必填选项
        if (optionSgdw.getEditText().equals("")) {
            ProDiseaseActivity.proDiseaseActivity.jumpToPage(0);
            showDialogMsg("基本信息中的施工单位不能为空", "2", false);
            return;
        }
        if (optionRoad.getEditText().equals("")) {
            ProDiseaseActivity.proDiseaseActivity.jumpToPage(0);
            showDialogMsg("基本信息中的路段不能为空", "2", false);
            return;
        }

        //设置其他信息
        ProDiseaseActivity.proDetailBean.sgDeptId = sgDeptId;
        ProDiseaseActivity.proDetailBean.sgDeptName = optionSgdw.getEditText();
        ProDiseaseActivity.proDetailBean.roadId = roadId;
        ProDiseaseActivity.proDetailBean.roadName = optionRoad.getEditText();
        // yhzId only ever holds "0" or a number turned into a string, so parseInt gets a numeric
        // value.
        ProDiseaseActivity.proDetailBean.yhzDeptId = Integer.parseInt(yhzId);
        ProDiseaseActivity.proDetailBean.yhzDeptName = yhzDeptName;

        ProDiseaseActivity.proDiseaseActivity.proDiseaseFragment.judgeDiseaseInfo(type);
    }

    /**
     * Each time the page becomes visible it sets audioRecordPage to "1" and reconnects the
     * activity's recorder to this page's views. It also restores onlinVoice and voiceDuration from
     * this page's recording, unless in view mode.
     */
    @Override
    public void setUserVisibleStatus(boolean isVisibileToUser) {
        //Fragment切换状态监听
        if (isVisibileToUser) {
            //标记当前录音所在页面
            Constants.audioRecordPage = "1";
            if (!(ProDiseaseActivity.approvalStatus.equals("1"))) {
                //初始化语音录入
                ProDiseaseActivity.proDiseaseActivity.initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark, mScrollview);
                if (ProDiseaseActivity.baseVoiceList.size() > 0) {
                    ProDiseaseActivity.proDiseaseActivity.onlinVoice = ProDiseaseActivity.baseVoiceList.get(0).getUrl();
                    ProDiseaseActivity.proDiseaseActivity.voiceDuration = ProDiseaseActivity.baseVoiceTime;
                }
            }
        }
    }

    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }

    @Override
    protected void onErrorResponse(Message msg) {
        // The number of server entries is what tells the layout how many of the shown pictures
        // were uploaded successfully.
        super.onErrorResponse(msg);
        // Pictures whose upload failed are taken off the form again.
        addLayout.removePicturesNotUploaded(uploadImgList, fileImageBeans.size());
    }
}
