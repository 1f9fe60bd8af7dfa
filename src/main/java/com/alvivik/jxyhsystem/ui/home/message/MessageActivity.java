/*
 * Shows a paged list of messages with swipe-to-delete rows and keeps it in step with server
 * replies. init wires the adapter, an empty view, a footer and the refresh layout, then starts a
 * refresh. Refresh and load-more both call getMsgList with pageNum, and onSuccessResponse merges
 * the returned rows into msgList. Tapping a row either asks for confirmation and requests a
 * delete, or opens MessageDetailActivity, first sending an update request if the item's status is
 * "0". deletePos and updateSinglePos carry the tapped position from the click to the matching
 * reply, which edits msgList in place and refreshes the adapter.
 */
package com.alvivik.jxyhsystem.ui.home.message;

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
import com.alvivik.jxyhsystem.ui.home.message.adapter.MsgAdapter;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class MessageActivity extends BaseJxyhActivity {
    @BindView(R.id.rc_content)
    RecyclerView rcMsg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Text in the footer row; it is made visible only when the last page has arrived and the list
     * is not empty.
     */
    private TextView tvNoMore;

    private ApiRequest apiRequest;

    private MsgBean msgBean;
    /**
     * Page requested last; page 1 replaces the list instead of extending it.
     */
    private int pageNum = 1;
    /**
     * The one list handed to the adapter; replies change it by position and then notify the
     * adapter.
     */
    private List<MsgRowsBean> msgList = new ArrayList<>();
    private MsgAdapter msgAdapter;
    /**
     * Row positions saved at click time, so the delete and single-status replies know which entry
     * to change.
     */
    private int deletePos, updateSinglePos;

    @Override
    public int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    public void init() {
        // The R.id passed with each request on this object is matched against msg.what in the
        // response handlers below.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        msgAdapter = new MsgAdapter();
        // Shown by the adapter while msgList is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        msgAdapter.setEmptyView(view);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footView.findViewById(R.id.tv_no_more);
        msgAdapter.addFooterView(footView);
        rcMsg.setLayoutManager(new LinearLayoutManager(this));
        rcMsg.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        rcMsg.setAdapter(msgAdapter);
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                MsgRowsBean msgRowsBean = (MsgRowsBean) adapter.getItem(position);
                // Saved for every child click, not just delete, so the delete reply removes the
                // row clicked last.
                deletePos = position;
                switch (view.getId()) {
                    case R.id.bt_delete:
                        new CustomMsgDialog(mContext).setMessage("确定要删除该条通知？")
                                .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        showProgress();
                                        // The id is sent as a string; the row leaves msgList only
                                        // when the delete_msg reply has code 0.
                                        apiRequest.deleteMsgById(msgRowsBean.id + "", R.id.delete_msg);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                }).show();
                        break;
                    case R.id.ll_msg:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msg_bean", msgRowsBean);
                        // Status "0" first sends the single-status update and then opens the
                        // detail, status "1" just opens it, and any other value does nothing.
                        switch (msgRowsBean.status) {
                            case "0":
                                updateSinglePos = position;
                                apiRequest.updateSingleMsgStatus(msgRowsBean.id + "", R.id.update_msg_single_status);
                                AppUtil.startActivity(mContext, MessageDetailActivity.class, bundle);
                                break;
                            case "1":
                                AppUtil.startActivity(mContext, MessageDetailActivity.class, bundle);
                                break;
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request; a failed or non-zero reply steps it back, so the
                // same page is requested again.
                pageNum++;
                apiRequest.getMsgList(pageNum + "", R.id.get_msg_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                apiRequest.getMsgList(pageNum + "", R.id.get_msg_list);
            }
        });
        // Fires onRefresh, so page 1 loads without user action.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void afterReLoginAction(List<Integer> requestIdList) {

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // A reply with a non-zero code changes nothing in this screen, except that a list reply
        // stops the indicators and restores the page number.
        if (result.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_msg_list:
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    msgBean = (MsgBean) result.getData();
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        msgList.clear();
                    }
                    msgList.addAll(msgBean.rows);
                    this.msgAdapter.setNewData(msgList);
                    // Fewer than 10 rows means the last page. E.g. page 2 returns 7 rows: the list
                    // holds 17, the footer text shows and load-more is turned off. If page 1
                    // returns 0 rows, the list is empty, the empty view shows and the footer text
                    // is hidden.
                    if (msgBean.rows.size() < 10) {
                        if (msgList.size() > 0) {
                            tvNoMore.setVisibility(View.VISIBLE);
                        } else {
                            tvNoMore.setVisibility(View.GONE);
                        }
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    break;
                case R.id.delete_msg:
                    // Removes by the position saved in the click handler.
                    msgList.remove(deletePos);
                    msgAdapter.notifyDataSetChanged();
                    break;
                // Reply to the toolbar request; it sets every loaded item to status "1", and pages
                // not loaded yet are not touched here.
                case R.id.update_msg_all_status:
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).status = "1";
                    }
                    msgAdapter.notifyDataSetChanged();
                    break;
                case R.id.update_msg_single_status:
                    msgList.get(updateSinglePos).status = "1";
                    msgAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (msg.what == R.id.get_msg_list) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed refresh leaves pageNum at 1; a failed load of page 3 goes back to 2.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Steps the page back when a load-more is running and either the list request failed or
        // the error carries no BaseResult. E.g. a failed load of page 3 returns pageNum to 2, so
        // the next load-more asks for page 3 again.
        if (refreshLayout.isLoading() && (msg.what == R.id.get_msg_list || !(msg.obj instanceof BaseResult))) {
            pageNum--;
        }
        // Both indicators stop on every error, whichever request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setTitle("消息列表")
                .setShowToolbar(true).setShowBackEnable(true)
                .setShowRightImgEnable(true).setRightDrawableId(R.mipmap.ic_msg_readed)
                .setOnRightImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        // The reply is handled in onSuccessResponse under update_msg_all_status.
                        apiRequest.updateAllMsgStatus(R.id.update_msg_all_status);
                    }
                }).build();
    }
}
