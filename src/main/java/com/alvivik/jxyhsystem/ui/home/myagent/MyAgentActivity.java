/*
 * Shows the to-do menu as a two-column grid of tiles with pending counts, and opens the matching
 * list screen when a tile is tapped. On init it requests the menu under the "parent_id" extra. The
 * menu response then triggers the count request. The count response gives each tile an icon and
 * badge and ends the loading state. After the first counts arrive, every onResume fetches counts
 * again, so returning from a sub-screen refreshes the badges. On destroy it clears the shared
 * title name and posts MsgEvent(5) on EventBus.
 */
package com.alvivik.jxyhsystem.ui.home.myagent;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.HomeAppBean;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.MyAgentAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckCyActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.dispatch.DispatchNoticeListActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProSuppleListActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

public class MyAgentActivity extends BaseJxyhActivity {

    @BindView(R.id.myAgentLoading)
    LoadingLayout loadingLayout;
    @BindView(R.id.super_recycler_myagent)
    SuperRecyclerView superRecyclerView;

    private ApiRequest apiRequest;
    private MyAgentAdapter myAgentAdapter;
    /**
     * Stays empty until the first count response sets it to "1". Because of this, the first
     * onResume does not repeat the count request that the menu response already makes.
     */
    private String isFirst = "";
    /**
     * The adapter holds this same list. It is cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private List<HomeAppBean> myAgentBeans = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_myagent;
    }

    @Override
    public void init() {

        // Requests carry a resource id as their last argument, and responses come back to
        // onSuccessResponse and onErrorResponse under that id.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));

        if (getIntent() != null) {
            // Without a parent_id nothing is requested, and the screen stays in the Loading status
            // set below.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("parent_id"))) {
                apiRequest.getHomeMenu(getIntent().getStringExtra("parent_id"), R.id.get_myagent_menu);
            }
        }

        superRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The whole menu arrives in one response, so pull-to-refresh and paging are turned off.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        myAgentAdapter = new MyAgentAdapter(mContext, myAgentBeans);
        superRecyclerView.setAdapter(myAgentAdapter);

        myAgentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reported position is one more than the list index, so tile 0 arrives as
                // position 1. A perms value not listed here does nothing on tap.
                switch (myAgentBeans.get(position - 1).getPerms()) {
                    case "dispatchNotice": // （派工通知单）
                        startActivity(new Intent(mContext, DispatchNoticeListActivity.class));
                        break;
                    case "toDoDailyMaintain": // 待办事宜日常保养
                        // The same list screen opens for both daily maintenance and supplement.
                        // Only this shared title value, set before starting it, differs between
                        // the two.
                        Constants.PROSUPPLE_TITLE_NAME = "日常保养";
                        startActivity(new Intent(mContext, ProSuppleListActivity.class));
                        break;
                    case "toDoSupplement": // 待办事宜工程补录
                        Constants.PROSUPPLE_TITLE_NAME = "工程补录";
                        startActivity(new Intent(mContext, ProSuppleListActivity.class));
                        break;
                    case "spotConfirm": // 待办事宜抽验确认（抽验）
                        startActivity(new Intent(mContext, ProCheckCyActivity.class));
                        break;
                    case "checkConfirm": // 待办事宜验收确认（验收）
                        startActivity(new Intent(mContext, ProCheckYsActivity.class));
                        break;
                }
            }
        });

        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying repeats the menu request, which then chains the count request again.
                apiRequest.getHomeMenu(getIntent().getStringExtra("parent_id"), R.id.get_myagent_menu);
            }
        });
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;

        // The two requests run in sequence, menu first and counts second. The grid stays in
        // Loading until the count response arrives.
        switch (msg.what) {
            case R.id.get_myagent_menu: // 加载模块
                myAgentBeans.clear();
                myAgentBeans.addAll((Collection<? extends HomeAppBean>) result.getData());
                // Counts are requested only after the menu is stored, because the count branch
                // writes into these menu items.
                apiRequest.getDealtCnt(R.id.get_myagent_msgcount);
                break;
            case R.id.get_myagent_msgcount: // 消息条数
                // From now on, onResume refreshes the counts.
                isFirst = "1";
                Map<String, Integer> map = (Map<String, Integer>) result.getData();
                String DISPATCH_MSG_COUNT = map.get("distributeCnt").toString(); // 派工消息数量
                String PSUPPLEMENT_MSG_COUNT = map.get("pSupplementCnt").toString(); // 补录消息数量
                String RCBY_MSG_COUNT = map.get("rCBYCnt").toString(); // 日常保养消息数量
                // The spot-check counts fall back to "0" when the server sends an empty string.
                String SPOTCHECK1_MSG_COUNT = "0";
                String SPOTCHECK2_MSG_COUNT = "0";
                if (!TextUtils.isEmpty(map.get("spotCheck1").toString())) {
                    SPOTCHECK1_MSG_COUNT = map.get("spotCheck1").toString();
                }
                if (!TextUtils.isEmpty(map.get("spotCheck2").toString())) {
                    SPOTCHECK2_MSG_COUNT = map.get("spotCheck2").toString();
                }

                for (int i = 0; i < myAgentBeans.size(); i++) {
                    if (myAgentBeans.get(i).getPerms().equals("dispatchNotice")) {// 派工通知单
                        myAgentBeans.get(i).setMenuId(R.mipmap.icon_myagent_notifi);
                        myAgentBeans.get(i).setMsgCount(DISPATCH_MSG_COUNT);
                    } else if (myAgentBeans.get(i).getPerms().equals("toDoSupplement")) { // 工程补录
                        myAgentBeans.get(i).setMenuId(R.mipmap.icon_myagent_gcbl);
                        myAgentBeans.get(i).setMsgCount(PSUPPLEMENT_MSG_COUNT);
                    } else if (myAgentBeans.get(i).getPerms().equals("checkConfirm")) { // 验收确认
                        myAgentBeans.get(i).setMenuId(R.mipmap.icon_myagent_ysqr);
                        // checkConfirm takes spotCheck1 and spotConfirm takes spotCheck2.
                        myAgentBeans.get(i).setMsgCount(SPOTCHECK1_MSG_COUNT);
                    } else if (myAgentBeans.get(i).getPerms().equals("spotConfirm")) { // 抽验确认
                        myAgentBeans.get(i).setMenuId(R.mipmap.icon_myagent_cyqr);
                        myAgentBeans.get(i).setMsgCount(SPOTCHECK2_MSG_COUNT);
                    } else { // 日常保养
                        myAgentBeans.get(i).setMenuId(R.mipmap.icon_myagent_rcby);
                        myAgentBeans.get(i).setMsgCount(RCBY_MSG_COUNT);
                    }
                }
                myAgentAdapter.notifyDataSetChanged();
                loadingLayout.setStatus(LoadingLayout.Success);
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // A failure of either request shows the error view. Its reload starts again from the menu
        // request.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("我的待办")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst.equals("1")) {
            apiRequest.getDealtCnt(R.id.get_myagent_msgcount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared title keeps later screens from inheriting "日常保养" or "工程补录".
        // MsgEvent(5) then reaches any EventBus subscribers.
        Constants.PROSUPPLE_TITLE_NAME = "";
        EventBus.getDefault().post(new MsgEvent(5));
    }

    @Override
    protected void afterReLoginAction(List<Integer> methods) {

    }
}
