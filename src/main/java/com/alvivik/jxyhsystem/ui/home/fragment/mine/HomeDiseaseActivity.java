/*
 * Shows one disease record read-only. init reads the "id" extra, shows progress and requests the
 * detail. onSuccessResponse then fills the labelled rows, the remark, the audio control and the
 * picture strip from the returned SampleDieaseBean. Responses are matched by request id, so the id
 * passed to apiRequest in init must match the branch in onSuccessResponse. A shared static value
 * in Constants is set in init and reset in onDestroy, so those two steps stay paired.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.form.AddImgAdapter;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HomeDiseaseActivity extends BasicAudioActivity {
    @BindView(R.id.stv_road)
    SuperTextView stvRoad;
    @BindView(R.id.stv_yhz)
    SuperTextView stvYhz;
    @BindView(R.id.stv_position)
    SuperTextView stvPosition;
    @BindView(R.id.stv_part)
    SuperTextView stvPart;
    @BindView(R.id.stv_type)
    SuperTextView stvType;
    @BindView(R.id.stv_quantities)
    SuperTextView stvQuantities;
    @BindView(R.id.stv_zh)
    SuperTextView stvZh;
    @BindView(R.id.stv_shcd)
    SuperTextView stvShcd;
    @BindView(R.id.stv_jjcd)
    SuperTextView stvJjcd;
    @BindView(R.id.stv_status)
    SuperTextView stvStatus;
    @BindView(R.id.image_auto_icon)
    ImageView mIvAudio;
    @BindView(R.id.audio_text)
    TextView tvAudioText;
    @BindView(R.id.text_voice_edit)
    NoInterceptEventEditText tvVoiceRemark;
    @BindView(R.id.rl_root_view)
    LinearLayout mRootView;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mScrollview;
    @BindView(R.id.form_add_img)
    FormActionAddLayout addLayout;
    /**
     * Record from the last detail response; it stays null until the request succeeds, so code that
     * reads it must run after onSuccessResponse.
     */
    private SampleDieaseBean sampleDieaseBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_home_disease_analysis;
    }

    /**
     * Filled from the same picture URLs as uploadImgList, in the same order, one FileImageBean per
     * URL.
     */
    private List<FileImageBean> fileImageBeans = new ArrayList<>();
    /**
     * Feeds both the picture strip and the preview list, so its order decides which image a tapped
     * position opens.
     */
    private List<ImageBean> uploadImgList = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        // Shared static value that stays set for this screen's lifetime; onDestroy resets it, so
        // other code that reads Constants sees it only while this screen exists.
        Constants.FORM_ADD_LAYOUT = "图片没有删除，没有添加";
        initAudioRecordManager(tvAudioText, mIvAudio, mRootView, tvVoiceRemark);
        setListener(mScrollview);
        initImageAdd();
        // getStringExtra gives null when the extra is absent, and that null is passed to the
        // request unchanged.
        String id = getIntent().getStringExtra("id");
        // Progress is shown before the request; its result comes back through onSuccessResponse
        // under R.id.get_diease_analysis_detail.
        showProgress();
        apiRequest.getHomeDiseaseAnalysisDetail(id, R.id.get_diease_analysis_detail);
    }


    private void initImageAdd() {
        addLayout.setOnClickItemListener(new AddImgAdapter.OnClickItemListener() {
            @Override
            public void onClickPicture(int position) {
                // The URL list is rebuilt on every tap, so the preview reflects the current
                // uploadImgList; position indexes that same list, e.g. tapping the second image
                // opens the preview at index 1.
                List<String> picturesList = new ArrayList<>();
                for (int j = 0; j < uploadImgList.size(); j++) {
                    picturesList.add(uploadImgList.get(j).getImgUrl());
                }
                PicturePreviewActivity.actionStart(mContext, picturesList, position);
            }

            @Override
            public void onClickAddPicture() {

            }

            @Override
            public void onDeletePicture(int position) {
            }
        });
    }


    @Override
    public void onSuccessResponse(Message msg) {
        // The base handling runs first, then only the detail response is handled here; other
        // message ids get nothing more.
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        if (msg.what == R.id.get_diease_analysis_detail) {
            // Assumes the result data is a non-null SampleDieaseBean, since every row below
            // dereferences it.
            sampleDieaseBean = (SampleDieaseBean) result.getData();
            stvRoad.setRightString(TextUtils.isEmpty(sampleDieaseBean.getTenderName()) ? "" : sampleDieaseBean.getTenderName());
            stvYhz.setRightString(TextUtils.isEmpty(sampleDieaseBean.getDeptName()) ? "" : sampleDieaseBean.getDeptName());
            // Joins the position, direction and lane keys with no separator, and each empty key is
            // simply skipped.
            stvPosition.setRightString((TextUtils.isEmpty(sampleDieaseBean.getPositionKey()) ? "" : sampleDieaseBean.getPositionKey()) + (TextUtils.isEmpty(sampleDieaseBean.getDirectionKey()) ? "" : sampleDieaseBean.getDirectionKey()) + (TextUtils.isEmpty(sampleDieaseBean.getVehicleLaneKey()) ? "" : sampleDieaseBean.getVehicleLaneKey()));
            stvPart.setRightString(TextUtils.isEmpty(sampleDieaseBean.getDiseasePartName()) ? "" : sampleDieaseBean.getDiseasePartName());
            stvType.setRightString(TextUtils.isEmpty(sampleDieaseBean.getDiseaseCategoryName()) ? "" : sampleDieaseBean.getDiseaseCategoryName());
            // Empty length leaves the whole row empty; otherwise, e.g. length "2", width "3",
            // empty height, quantities "6", unit "m2" gives "2x3   6m2".
            stvQuantities.setRightString(TextUtils.isEmpty(sampleDieaseBean.getLength()) ? "" : sampleDieaseBean.getLength() + (TextUtils.isEmpty(sampleDieaseBean.getWidth()) ? "" : ("x" + sampleDieaseBean.getWidth())) + (TextUtils.isEmpty(sampleDieaseBean.getHeight()) ? "" : ("x" + sampleDieaseBean.getHeight())) + (TextUtils.isEmpty(sampleDieaseBean.getQuantities()) ? "" : "   " + sampleDieaseBean.getQuantities()) + (TextUtils.isEmpty(sampleDieaseBean.getDiseaseUnitKey()) ? "" : sampleDieaseBean.getDiseaseUnitKey()));
            // With a null start the pile-number row is not touched; with both ends, e.g. "K1" and
            // "K2", it shows "K1~K2".
            if (sampleDieaseBean.getStartPileNo() != null) {
                if (sampleDieaseBean.getEndPileNo() == null) {
                    stvZh.setRightString(sampleDieaseBean.getStartPileNo());
                } else {
                    stvZh.setRightString(sampleDieaseBean.getStartPileNo() + "~" + sampleDieaseBean.getEndPileNo());
                }
            }

            stvShcd.setRightString(TextUtils.isEmpty(sampleDieaseBean.getDamageLevelKey()) ? "" : sampleDieaseBean.getDamageLevelKey());
            stvJjcd.setRightString(TextUtils.isEmpty(sampleDieaseBean.getUrgentLevelKey())?"" : sampleDieaseBean.getUrgentLevelKey());
            // Maps status codes "0" through "6" to display labels; any other code leaves the
            // status row unchanged.
            if (!TextUtils.isEmpty(sampleDieaseBean.getStatus())) {
                switch (sampleDieaseBean.getStatus()) {
                    case "0":
                        stvStatus.setRightString("待下派");
                        break;
                    case "1":
                        stvStatus.setRightString("应急待下派");
                        break;
                    case "2":
                        stvStatus.setRightString("已下派待接受");
                        break;
                    case "3":
                        stvStatus.setRightString("已接收待维修");
                        break;
                    case "4":
                        stvStatus.setRightString("维修中");
                        break;
                    case "5":
                        stvStatus.setRightString("已维修");
                        break;
                    case "6":
                        stvStatus.setRightString("暂存");
                        break;
                }
            }
            // A voice value containing "http" is stored in the inherited onlinVoice field and the
            // label is recoloured; the other branch sets the same icon and text without storing a
            // URL.
            if (sampleDieaseBean.getVoice() != null && sampleDieaseBean.getVoice().contains("http")) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
                tvAudioText.setTextColor(getResources().getColor(R.color.main_blue));
                onlinVoice = sampleDieaseBean.getVoice();
                tvAudioText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                tvAudioText.setText("播放");
                tvAudioText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            // A null remark is shown as a single space.
            tvVoiceRemark.setText(sampleDieaseBean.getRemark() == null ? " " : sampleDieaseBean.getRemark());
            tvVoiceRemark.setInterceptEvent(false);
            // Pictures load only when the value is non-empty and starts with "http"; only its
            // start is checked, not each comma-separated part.
            if (!TextUtils.isEmpty(sampleDieaseBean.getBhBasePicUrl())&&sampleDieaseBean.getBhBasePicUrl().startsWith("http")) {
                ImageBean pictureBean;
                String picutres = sampleDieaseBean.getBhBasePicUrl();
                // Both lists are cleared first, so a repeated response replaces the images instead
                // of appending duplicates.
                uploadImgList.clear();
                fileImageBeans.clear();
                // A value with two comma-separated URLs yields two entries in each list;
                // String.split drops trailing empty parts, so a trailing comma adds none.
                if (picutres.indexOf(",") != -1) {
                    String[] imarray = picutres.split(",");
                    for (int k = 0; k < imarray.length; k++) {
                        pictureBean = new ImageBean(imarray[k], false);
                        uploadImgList.add(pictureBean);
                        FileImageBean fileImageBean = new FileImageBean();
                        fileImageBean.setUrl(imarray[k]);
                        fileImageBeans.add(fileImageBean);
                    }
                    addLayout.addPictureDataSetChanged(uploadImgList);
                } else {
                    pictureBean = new ImageBean(picutres, false);
                    uploadImgList.add(pictureBean);
                    FileImageBean fileImageBean = new FileImageBean();
                    fileImageBean.setUrl(picutres);
                    fileImageBeans.add(fileImageBean);
                    addLayout.addPictureDataSetChanged(uploadImgList);
                }
            }
        }
    }

    @Override
    protected void initToolbar() {
        // Toolbar with a back control and the screen title.
        new TitleBuilder(mContext).setTitle("病害详情").setShowToolbar(true).setShowBackEnable(true).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset pairs with the assignment in init.
        Constants.FORM_ADD_LAYOUT = "";
    }

    @Override
    protected void afterReLoginAction(List<Integer> savePageStatus) {

    }
}
