/*
 * Lets the user fill in a maintenance project supplement over three tab fragments (base, disease
 * and repair information), then saves it as a draft or submits it. The record is either loaded
 * from the server by the id of a list row, or built empty for a new entry. The static
 * proDetailBean is the model the fragments and the submit call share. Static voice lists and
 * durations keep one recording per tab, and Constants.audioRecordPage picks the tab. Network
 * replies come back through onSuccessResponse and onErrorResponse, keyed by request id, and
 * onDestroy resets every static so the next opening starts clean.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.FileImageBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleDetailBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.DiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.MaintainTaskMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProBaseFragment;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProDiseaseFragment;
import com.alvivik.jxyhsystem.ui.home.prosupple.fragment.ProRepairFragment;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.baselib.util.CustomTipDialog;
import com.alvivik.jxyhsystem.util.pageranim.PageTransformer;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：养护工程补录Activity
 */
public class ProDiseaseActivity extends BasicAudioActivity {
    /**
     * Created in initToolbar; init calls setTitleName, which dereferences it, so initToolbar must
     * have run before init.
     */
    private TitleBuilder titleBuilder;
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager pager;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.proDiseaseLoading)
    LoadingLayout loadingLayout;

    /**
     * The fragments are created as fields, not by the pager, so takeSuccess, the detail callback
     * and onDestroy can reach each one directly; the adapter returns these same instances.
     */
    public ProBaseFragment proBaseFragment = ProBaseFragment.newInstance();
    public ProDiseaseFragment proDiseaseFragment = ProDiseaseFragment.newInstance();
    public ProRepairFragment proRepairFragment = ProRepairFragment.newInstance();
    private List<Fragment> xTabFragments;
    private List<String> xTabTitleName;
    private FragmentPagerAdapter mPageAdapter;
    private ProSuppleRowsBean rowsBean;
    private String fromPage;
    /**
     * Static model shared with the fragments: replaced by the server result in
     * get_prosupple_detail or built empty for a new record, serialized and posted by
     * summaryAllData, and nulled in onDestroy.
     */
    public static ProSuppleDetailBean proDetailBean;
    /**
     * 1 means save as draft ("暂存") and 2 means submit ("提交"); onViewClicked sets it together with
     * postValue, and summaryAllData reads both later.
     */
    private int postType;
    private String postValue;
    /**
     * Static handle to the running instance, used in the upload_voice branch to set the inherited
     * playback fields; onDestroy clears it.
     */
    public static ProDiseaseActivity proDiseaseActivity;
    /**
     * One voice list per tab; after an upload, element 0 supplies the playable URL.
     */
    public static List<FileImageBean> baseVoiceList = new ArrayList<>();
    public static List<FileImageBean> diseaseVoiceList = new ArrayList<>();
    public static List<FileImageBean> repairVoiceList = new ArrayList<>();
    public static long baseVoiceTime;
    public static long diseaseVoiceTime;
    public static long repairVoiceTime;
    /**
     * "1" hides the save/commit buttons and lets back close without a prompt; a withdrawn record
     * is forced to "3" and a new one to "2".
     */
    public static String approvalStatus = "";
    private String kind = "";


    @Override
    public int getLayoutID() {
        return R.layout.activity_prosupple_disease;
    }

    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        setTitleName(Constants.PROSUPPLE_TITLE_NAME);
        // The title decides the kind sent on submit: "工程补录" gives "1", and any other title gives
        // "2".
        if (Constants.PROSUPPLE_TITLE_NAME.equals("工程补录")){
            kind="1";
        }else {
            kind="2";
        }
        proDiseaseActivity = this;
        // Expects the extras to exist and to contain "from_page"; three values are handled, and
        // anything other than the two list pages counts as a new record.
        Bundle extras = getIntent().getExtras();
        fromPage = extras.getString("from_page");
        if (fromPage.equals("ProListActivity")) {
            Constants.PROSUPPLE_FROM_PAGE = "0";
            rowsBean = (ProSuppleRowsBean) extras.getSerializable("prosupple_bean");
            // A normal list entry takes its approval status from the row, so a row with status "1"
            // opens with the buttons hidden.
            approvalStatus = rowsBean.approvalStatus;
            loadingLayout.setStatus(LoadingLayout.Loading);
            // After a failed load, the Error state shows a reload control; this listener shows
            // Loading again and repeats the same detail request.
            loadingLayout.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    apiRequest.getProjectSupplementInfo(rowsBean.id + "", R.id.get_prosupple_detail);
                }
            });
            apiRequest.getProjectSupplementInfo(rowsBean.id + "", R.id.get_prosupple_detail);
        } else if (fromPage.equals("ProListActivityWithdraw")) {
            Constants.PROSUPPLE_FROM_PAGE = "0";
            Constants.IS_PLAY_LOCAL = "1";
            approvalStatus = "3";
            rowsBean = (ProSuppleRowsBean) extras.getSerializable("prosupple_bean");
            loadingLayout.setStatus(LoadingLayout.Loading);
            loadingLayout.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    apiRequest.getProjectSupplementInfo(rowsBean.id + "", R.id.get_prosupple_detail);
                }
            });
            apiRequest.getProjectSupplementInfo(rowsBean.id + "", R.id.get_prosupple_detail);
        } else {
            Constants.PROSUPPLE_FROM_PAGE = "";
            Constants.IS_PLAY_LOCAL = "1";
            approvalStatus = "2";
            // A new record needs no request, so the page goes straight to Success, and the bean is
            // built with its nested objects and an empty spot-check list already present.
            loadingLayout.setStatus(LoadingLayout.Success);
            proDetailBean = new ProSuppleDetailBean();
            proDetailBean.type = "1";
            proDetailBean.diseaseMid = new DiseaseMidBean();
            proDetailBean.maintainTaskMid = new MaintainTaskMidBean();
            proDetailBean.maintainTaskMid.params = new ParamsBean();
            proDetailBean.maintainTaskMid.disease = new RepairDiseaseBean();
            proDetailBean.maintainTaskMid.miantainTaskSpotCheckList = new ArrayList<>();
        }
        // Tab order is 0 base, 1 disease, 2 repair; the titles list must stay in the same order,
        // and jumpToPage indexes into it.
        xTabFragments = new ArrayList<>();
        xTabFragments.add(proBaseFragment);
        xTabFragments.add(proDiseaseFragment);
        xTabFragments.add(proRepairFragment);
        xTabTitleName = new ArrayList<>();
        xTabTitleName.add("基本信息");
        xTabTitleName.add("病害信息");
        xTabTitleName.add("维修信息");
        mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return xTabFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return xTabTitleName.get(position);
            }

            @Override
            public int getCount() {
                return xTabTitleName.size();
            }
        };
        pager.setNoScroll(false);
        // The offscreen limit equals the tab count (3), so the pager keeps all three fragments
        // created even when they are off screen.
        pager.setOffscreenPageLimit(xTabTitleName.size());
        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(mPageAdapter);
        xTabLayout.setupWithViewPager(pager);
    }

    /**
     * Both buttons only record the mode and hand "1" or "2" to proBaseFragment.judgeBaseInfo; the
     * request itself is sent only after the confirmation in summaryAllData.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                postType = 1;
                postValue = "暂存";
                proBaseFragment.judgeBaseInfo(postType + "");
                break;
            case R.id.bt_commit:
                postType = 2;
                postValue = "提交";
                proBaseFragment.judgeBaseInfo(postType + "");
                break;
        }
    }

    /**
     * Logs the whole bean as JSON, then asks for confirmation; only the positive button stamps
     * approvalStatus and kind onto the bean and posts it, and "继续更改" just closes the dialog.
     */
    public void summaryAllData() {
        Gson gson = new Gson();
        String json = gson.toJson(proDetailBean, ProSuppleDetailBean.class);
        Log.i("dogllf", json);
        new CustomMsgDialog(mContext).setMessage("确定要" + postValue + "吗?").setNegative("继续更改").setPositive("确定")
                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Draft saves send approvalStatus "0", and every other postType sends "1";
                        // the kind is written in both cases.
                        if (postType == 1) {
                            proDetailBean.approvalStatus = "0";
                            proDetailBean.kind = kind;
                            apiRequest.commitProSupple(proDetailBean, R.id.commit_prosupple_task);
                        } else {
                            proDetailBean.approvalStatus = "1";
                            proDetailBean.kind = kind;
                            apiRequest.commitProSupple(proDetailBean, R.id.commit_prosupple_task);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show();
    }

    /**
     * Same as the inherited four-argument setup, plus a listener on the tab's scroll view.
     */
    public void initAudioRecordManager(TextView picTextView, ImageView ivAudio, RelativeLayout rlAudio, NoInterceptEventEditText etAudio, NestedScrollView nestedScrollView) {
        initAudioRecordManager(picTextView, ivAudio, rlAudio, etAudio);
        setListener(nestedScrollView);
    }

    public void jumpToPage(int nextPosition) {
        pager.setCurrentItem(nextPosition);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeSuccess(TResult result) {
        // Routes a photo result to the fragment of the current tab, "1" base, "2" disease or "3"
        // repair; any other value drops the result.
        switch (Constants.audioRecordPage) {
            case "1":
                //基本信息
                proBaseFragment.takeSuccess(result);
                break;
            case "2":
                //病害信息
                proDiseaseFragment.takeSuccess(result);
                break;
            case "3":
                //维修信息
                proRepairFragment.takeSuccess(result);
                break;
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            // Removes the last entry of the current tab's voice list. Pages other than "1" and "2"
            // fall to the repair list, and the chosen list must not be empty.
            case R.id.delete_voice:
                switch (Constants.audioRecordPage) {
                    case "1":
                        baseVoiceList.remove(baseVoiceList.size() - 1);
                        break;
                    case "2":
                        diseaseVoiceList.remove(diseaseVoiceList.size() - 1);
                        break;
                    default:
                        repairVoiceList.remove(repairVoiceList.size() - 1);
                        break;
                }
                break;
            // Replaces the tab's voice list with the server data and saves the current
            // voiceDuration as that tab's time. It then points the inherited
            // onlinVoice/voiceDuration at element 0, so the response must hold at least one file.
            case R.id.upload_voice:
                switch (Constants.audioRecordPage) {
                    case "1":
                        baseVoiceList.clear();
                        baseVoiceList.addAll((List<FileImageBean>) baseResult.getData());
                        baseVoiceTime = voiceDuration;
                        proDiseaseActivity.onlinVoice = baseVoiceList.get(0).getUrl();
                        proDiseaseActivity.voiceDuration = baseVoiceTime;
                        break;
                    case "2":
                        diseaseVoiceList.clear();
                        diseaseVoiceList.addAll((List<FileImageBean>) baseResult.getData());
                        diseaseVoiceTime = voiceDuration;
                        proDiseaseActivity.onlinVoice = diseaseVoiceList.get(0).getUrl();
                        proDiseaseActivity.voiceDuration = diseaseVoiceTime;
                        break;
                    default:
                        repairVoiceList.clear();
                        repairVoiceList.addAll((List<FileImageBean>) baseResult.getData());
                        repairVoiceTime = voiceDuration;
                        proDiseaseActivity.onlinVoice = repairVoiceList.get(0).getUrl();
                        proDiseaseActivity.voiceDuration = repairVoiceTime;
                        break;
                }
                break;
            case R.id.commit_prosupple_task:
                // The tip dialog shows the server message; on its callback it posts MsgEvent(13)
                // and then finishes this screen.
                CustomTipDialog customMsgDialog = new CustomTipDialog(mContext);
                customMsgDialog.setMessage(baseResult.getMsg()).setType("1").setOnTimerListener(new CustomTipDialog.OnTimerListener() {
                    @Override
                    public void onPositiveClick() {
                        EventBus.getDefault().post(new MsgEvent(13));
                        finish();
                    }
                }).show();
                break;
            case R.id.get_prosupple_detail:
                // The fragments read the new bean 500 ms later on the main thread, while the
                // loading state and button visibility change right away.
                proDetailBean = (ProSuppleDetailBean) baseResult.getData();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        proBaseFragment.initDetailData();
                        proDiseaseFragment.initDetailData();
                        proRepairFragment.initDetailData();
                    }
                }, 500);
                // Status "1" removes the save/commit bar; any other status sets IS_PLAY_LOCAL to
                // "1".
                if (approvalStatus.equals("1")) {
                    llBtn.setVisibility(View.GONE);
                } else {
                    Constants.IS_PLAY_LOCAL = "1";
                }
                loadingLayout.setStatus(LoadingLayout.Success);
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.commit_prosupple_task:
                showToast(result.getMsg());
                break;
            // Only a failed detail load switches to the Error state, which brings up the reload
            // listener set in init; a failed commit only shows a toast.
            case R.id.get_prosupple_detail:
                showToast(result.getMsg());
                loadingLayout.setStatus(LoadingLayout.Error);
                break;
        }
    }

    @Override
    protected void initToolbar() {
        titleBuilder = new TitleBuilder(mContext);
    }

    public void setTitleName(String name) {
        // The back button closes at once for status "1"; otherwise it asks first, and only "继续返回"
        // finishes.
        titleBuilder.setTitle(name).setShowToolbar(true).setShowBackEnable(true).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (approvalStatus.equals("1")) {
                    finish();
                } else {
                    new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？")
                            .setPositive("继续返回").setNegative("取消")
                            .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    finish();
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).show();
                }
            }
        }).build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> indexes) {

    }

    @Override
    protected void onInvalidToken() {

    }

    /**
     * Statics and fragment lists live longer than this activity, so each one is reset here;
     * otherwise the next opening would see the old bean, voice lists, durations and page markers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        proDetailBean = null;
        proDiseaseActivity = null;
        approvalStatus = "";
        Constants.IS_PLAY_LOCAL = "";
        proBaseFragment.roadId = -1;
        proDiseaseFragment.diseaseNameId = "";
        proRepairFragment.meteringList.clear();
        proRepairFragment.personList.clear();
        proRepairFragment.deviceList.clear();
        proRepairFragment.materialList.clear();
        baseVoiceTime = 0L;
        diseaseVoiceTime = 0L;
        repairVoiceTime = 0L;
        baseVoiceList.clear();
        diseaseVoiceList.clear();
        repairVoiceList.clear();
        Constants.audioRecordPage = "";
        Constants.repairPhotoPage = "";
    }
}
