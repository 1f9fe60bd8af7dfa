/*
 * Shows one project-supplement or daily-maintenance record in three tabs (base, disease, repair)
 * and lets the reviewer approve or reject it. init picks the review kind from
 * Constants.PROSUPPLE_TITLE_NAME, reads the row bean from the intent, fires the detail request and
 * builds the pager. onSuccessResponse stores the detail in the static proDetailBean and, after a
 * delay, calls initDetailData on each fragment. The buttons go through
 * proDisRepairFragment.judgeBaseInfo, and commit sends the result by writing kind and
 * approvalStatus onto the shared row bean. The static fields expose this instance and its beans to
 * other classes until onDestroy clears them.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.prosupple;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BasicAudioActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis.ProDisBaseFragment;
import com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis.ProDisDiseaseFragment;
import com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis.ProDisRepairFragment;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleDetailBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.pageranim.PageTransformer;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  description：
 *  工程补录/日常保养审核
 */
public class ProDiseaseApproveActivity extends BasicAudioActivity {
    /**
     * The pager adapter hands out these instances, and onSuccessResponse calls
     * initDetailData on them directly. When the pager reuses fragments restored by the system,
     * these fields are pointed at those restored instances instead.
     */
    public ProDisBaseFragment proDisBaseFragment = ProDisBaseFragment.newInstance();//基本信息
    /**
     * Second tab; its initDetailData is called after the detail response arrives.
     */
    public ProDisDiseaseFragment proDisDiseaseFragment = ProDisDiseaseFragment.newInstance();//病害信息
    /**
     * Third tab; onViewClicked sends both approve and reject clicks to this fragment first.
     */
    public ProDisRepairFragment proDisRepairFragment = ProDisRepairFragment.newInstance();//维修信息
    /**
     * Set in init and nulled in onDestroy, so other classes can reach the live screen without
     * holding a reference.
     */
    public static ProDiseaseApproveActivity proDiseaseApproveActivity;//当前页面实例
    /**
     * Read from the "prosupple_bean" extra; its id keys every detail request, and commit
     * overwrites its kind and approvalStatus before sending it.
     */
    public static ProSuppleRowsBean proDiseaseBean;//上个页面传过来的数据
    /**
     * Replaced on each successful detail response, before the fragments' initDetailData is
     * scheduled.
     */
    public static ProSuppleDetailBean proDetailBean;//详情接口返回的数据
    private BaseActivity.TitleBuilder titleBuilder;//页面标题
    NoScrollViewPager pager;
    XTabLayout xTabLayout;
    private List<Fragment> xTabFragments;
    private List<String> xTabTitleName;
    private FragmentPagerAdapter mPageAdapter;
    LoadingLayout loadingLayout;
    /**
     * Either "1" (工程补录) or "2" (any other title); copied onto the row bean when committing.
     */
    private String kind = "";//审核类型
    /**
     * Confirmation text shown only on the reject path of commit.
     */
    private String kindSave = "";//弹出提示信息内容

    @Override
    public void init() {
        super.init();
        isAudioPermissions();
        // Only an exact match picks kind "1"; every other title, including other spellings, falls
        // to the maintenance branch.
        if (Constants.PROSUPPLE_TITLE_NAME.equals("工程补录")) {
            kind = "1";
            kindSave = "确定要拒绝该条补录信息吗？";
            // setTitleName dereferences titleBuilder, so initToolbar must already have run before
            // this call.
            setTitleName("工程补录审核");
        } else {
            kind = "2";
            kindSave = "确定要拒绝该条保养信息吗？";
            setTitleName("日常保养审核");
        }
        proDiseaseApproveActivity = this;
        // Must be read before either request below, since both build their id from
        // proDiseaseBean.id.
        proDiseaseBean = (ProSuppleRowsBean) getIntent().getExtras().getSerializable("prosupple_bean");
        loadingLayout.setStatus(4);
        // Reload repeats the same detail request with the same request id, so a failed load can be
        // retried and lands in the same response handlers.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(4);
                apiRequest.getProjectSupplementInfo("" + proDiseaseBean.id, R.id.get_prosupple_detail);
            }
        });
        // R.id.get_prosupple_detail tags the response so onSuccessResponse and onErrorResponse can
        // tell it apart from a commit.
        apiRequest.getProjectSupplementInfo("" + proDiseaseBean.id, R.id.get_prosupple_detail);
        // List order fixes tab order: 0 base, 1 disease, 2 repair, matching the three titles
        // below.
        xTabFragments = new ArrayList<>();
        xTabFragments.add(proDisBaseFragment);
        xTabFragments.add(proDisDiseaseFragment);
        xTabFragments.add(proDisRepairFragment);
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
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment it finds already in the fragment
                // manager (for example after the activity is recreated) instead of calling
                // getItem. Storing it back keeps the list and the public fields pointing at the
                // attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                xTabFragments.set(position, fragment);
                // Each fragment class is distinct, so at most one branch matches per position.
                if (fragment instanceof ProDisBaseFragment) {
                    proDisBaseFragment = (ProDisBaseFragment) fragment;
                } else if (fragment instanceof ProDisDiseaseFragment) {
                    proDisDiseaseFragment = (ProDisDiseaseFragment) fragment;
                } else if (fragment instanceof ProDisRepairFragment) {
                    proDisRepairFragment = (ProDisRepairFragment) fragment;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return xTabTitleName.get(position);
            }

            @Override
            public int getCount() {
                // Count comes from the title list; it and xTabFragments both hold three entries,
                // so positions 0 to 2 are valid for both.
                return xTabTitleName.size();
            }

        };
        pager.setNoScroll(false);
        // With three pages and a limit of 3, every fragment is created at once and none is
        // destroyed when switching tabs.
        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(mPageAdapter);
        // Called after setAdapter so the tabs take their labels from getPageTitle.
        xTabLayout.setupWithViewPager(pager);
    }


    /**
     * Wires audio recording to the given views, then also registers the scroll view through
     * setListener.
     */
    public void initAudioRecordManager(TextView textView, ImageView imageView, RelativeLayout relativeLayout, NoInterceptEventEditText editText, NestedScrollView nestedScrollView) {
        initAudioRecordManager(textView, imageView, relativeLayout, editText);
        setListener(nestedScrollView);
    }

    /**
     * "2" and "3" match the approvalStatus values commit writes for approve and reject.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_yes:
                proDisRepairFragment.judgeBaseInfo("2");
                break;
            case R.id.bt_no:
                proDisRepairFragment.judgeBaseInfo("3");
                break;
        }
    }

    /**
     * 提交审核结果，拒绝时先弹窗确认
     */
    public void commit(String status) {
        // Any status other than "2" takes the reject path, so "3" and unexpected values both need
        // confirmation.
        if (status.equals("2")) {
            proDiseaseBean.kind = kind;
            proDiseaseBean.approvalStatus = "2";
            showProgress();
            apiRequest.approveProSupple(proDiseaseBean, R.id.commit_prosupple_task);
        } else {
            // The request is sent only on the positive button; the negative one leaves the bean
            // untouched and sends nothing.
            new CustomMsgDialog(mContext).setMessage(kindSave).setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    proDiseaseBean.kind = kind;
                    proDiseaseBean.approvalStatus = "3";
                    showProgress();
                    apiRequest.approveProSupple(proDiseaseBean, R.id.commit_prosupple_task);
                }

                @Override
                public void onNegativeClick() {

                }
            }).show();
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.commit_prosupple_task:
                // The event goes to EventBus subscribers before the server's message is shown.
                EventBus.getDefault().post(new MsgEvent(10));
                showDialogMsg(baseResult.getMsg(), "1", true);
                break;
            case R.id.get_prosupple_detail:
                proDetailBean = (ProSuppleDetailBean) baseResult.getData();
                // The fragments are filled 500 ms after the response, while the loading layout
                // switches straight away below.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        proDisBaseFragment.initDetailData();
                        proDisDiseaseFragment.initDetailData();
                        proDisRepairFragment.initDetailData();
                    }
                }, 500);
                loadingLayout.setStatus(0);
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.commit_prosupple_task:
                showToast(baseResult.getMsg());
                break;
            case R.id.get_prosupple_detail:
                showToast(baseResult.getMsg());
                // Only a failed detail load changes the loading layout; a failed commit just shows
                // the toast.
                loadingLayout.setStatus(2);
                break;
        }
    }

    @Override
    protected void initToolbar() {
        // Creates the builder that setTitleName needs, so this must run before init sets the
        // title.
        titleBuilder = new BaseActivity.TitleBuilder(mContext);
    }

    /**
     * 设置标题信息
     */
    public void setTitleName(String title) {
        titleBuilder.setTitle(title).setShowToolbar(true).setShowBackEnable(true).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics so they don't outlive the screen and resets the shared audio value in
        // Constants.
        proDiseaseBean = null;
        proDiseaseApproveActivity = null;
        Constants.myAgentProAudio = "";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agent_pro_disease;
    }
}
