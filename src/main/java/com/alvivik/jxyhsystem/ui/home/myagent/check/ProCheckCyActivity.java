/*
 * Shows a pull-to-refresh, paged list of check records fetched through
 * ApiRequest.getConfirmYsList, and opens ProCheckDetailActivity for a tapped row. Refresh and
 * load-more send the same request id, so onSuccessResponse tells a first page from a later one
 * only by pageNum. The listeners set pageNum before each request, and onErrorResponse rolls it
 * back. Rows of every page are appended to checkList, and a page shorter than ten rows ends
 * paging. An EventBus event of type 12 reloads from page one.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.myagent.adapter.ProCheckCyAdapter;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsBean;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProCheckCyActivity extends BaseJxyhActivity {

    /**
     * Set by ProCheckCyActivity_ViewBinding from R.id.rc_content and R.id.refreshLayout; both are
     * null before that binding runs and after it is unbound.
     */
    RecyclerView rcCheck;
    SmartRefreshLayout refreshLayout;


    private ApiRequest apiRequest;
    private ProCheckCyAdapter adapter;

    /**
     * Page of the last request, starting at 1: onLoadMore raises it before asking, onRefresh
     * resets it, and a failed later page lowers it so the next load-more asks for that page again.
     */
    private int pageNum=1;
    /**
     * Rows of every page loaded since the last refresh; the adapter is handed this same list after
     * each reply.
     */
    private List<CheckYsBean> checkList=new ArrayList<>();


    /**
     * "No more" label in the list footer, visible only once paging has ended on a non-empty list.
     */
    private TextView tvNoMore;

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setShowToolbar(true)
                .setShowBackEnable()
                .setTitle("抽验确认")
                .setShowRightAction(true)
                .build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> integers) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agent_pro;
    }

    @Override
    public void init() {
        // The last argument of each request is the id the response handlers below compare msg.what
        // against.
        apiRequest=registLogic(new ApiRequest(this,mContext));

        adapter=new ProCheckCyAdapter();
        // Shown by the adapter while it has no rows, for example when the first page comes back
        // empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        adapter.setEmptyView(view);
        View foot = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = foot.findViewById(R.id.tv_no_more);
        adapter.addFooterView(foot);

        rcCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCheck.setAdapter(adapter);
        // Hands the tapped row to ProCheckDetailActivity under "check_bean", with this screen's
        // name under "from_page".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckYsBean ysBean=(CheckYsBean)adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("from_page","ProCheckCyActivity");
                bundle.putSerializable("check_bean",ysBean);
                AppUtil.startActivity(mContext, ProCheckDetailActivity.class,bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                apiRequest.getConfirmYsList(pageNum+"","2",R.id.get_check_confirm_ys);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                apiRequest.getConfirmYsList(pageNum+"","2",R.id.get_check_confirm_ys);
            }
        });
        // Starts the refresh animation and fires onRefresh, so the first page loads through the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult baseResult=(BaseResult)msg.obj;
        if(msg.what==R.id.get_check_confirm_ys){

            // Both animations are stopped because one id serves both refresh and load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // This local shadows the field, which is reached as this.checkList below.
            CheckYsDataBean checkList = (CheckYsDataBean)baseResult.getData();
            List<CheckYsBean> ysBeans = checkList.rows;
            // pageNum 1 means this reply answers a refresh, so earlier rows are dropped before
            // appending.
            if(pageNum==1){
                this.checkList.clear();
            }
            this.checkList.addAll(ysBeans);
            adapter.setNewData(this.checkList);
            // A full page has 10 rows. If page 1 brings 10 rows, load-more stays on. If page 2
            // then brings 4, the list holds 14, the footer shows and load-more turns off. An empty
            // first page leaves the footer hidden, so only the empty view shows.
            if(ysBeans.size()<10){
                if(this.checkList.size()>0){
                    tvNoMore.setVisibility(View.VISIBLE);
                }else {
                    tvNoMore.setVisibility(View.GONE);
                }
                refreshLayout.setEnableLoadMore(false);
            }else {
                tvNoMore.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Only a failed later page is rolled back: a failed page 3 returns pageNum to 2, so the
        // next load-more asks for 3 again. A failed refresh stays at 1.
        if(msg.what==R.id.get_check_confirm_ys && pageNum>1){
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Delivered on the main thread, so the refresh can start straight from here; only message type
     * 12 reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event){
        int msgId = event.getMsgType();
        if(msgId==12){
            refreshLayout.autoRefresh();
        }
    }

}
