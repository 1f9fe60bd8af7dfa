/*
 * Shows a paged, pull-to-refresh list of supplementary records, lets the user open, withdraw or
 * delete a record, and offers a popup for starting a new record of either type. init builds the
 * adapter and the refresh listener, then calls autoRefresh, which loads the first page. Each list
 * or delete request goes through ApiRequest with a resource id, and the reply arrives in
 * onSuccessResponse or onErrorResponse, which switch on that id as msg.what. pageNum, deletePos
 * and proSuppleList are shared between the click handlers and those callbacks. The screen also
 * reads and writes the static Constants.PROSUPPLE_TITLE_NAME and Constants.FORM_ADD_LAYOUT, and a
 * MsgEvent of type 13 reloads the list from page one.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.prosupple.adapter.ProSuppleAdapter;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;
import com.alvivik.jxyhsystem.ui.view.popview.EasyPopup;
import com.alvivik.jxyhsystem.ui.view.popview.TriangleDrawable;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.alvivik.jxyhsystem.util.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProListActivity extends BaseJxyhActivity
{
    /**
     * Package-private rather than private so that ProListActivity_ViewBinding, in the same
     * package, can assign these three views from the layout and null them again in unbind.
     */
    LinearLayout homeView;
    RecyclerView rcProSupple;
    SmartRefreshLayout refreshLayout;

    private ApiRequest apiRequest;

    private BaseActivity.TitleBuilder titleBuilder;
    private EasyPopup mQQPop;

    private ProSuppleAdapter prosuppleAdapter;
    private List<ProSuppleRowsBean> proSuppleList;
    /**
     * 1-based page index sent with every list request: onRefresh resets it to 1, onLoadMore raises
     * it before sending, and onErrorResponse lowers it again when a later page fails.
     */
    private int pageNum = 1;
    /**
     * The status and type filters stay empty strings because nothing here assigns them; kind is
     * set once in init from the title.
     */
    private String proSuppleStatus = "";
    private String proSuppleType = "";
    private String kind = "";
    /**
     * Adapter position of the row waiting for delete confirmation. The dialog's positive button
     * reads it to find the id, and onSuccessResponse reads it again to remove that row.
     */
    private int deletePos;

    /**
     * The list exists from construction so that the first response can clear it and fill it
     * without a null check.
     */
    public ProListActivity()
    {
        proSuppleList = new ArrayList<>();
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.activity_prosupple;
    }

    @Override
    public void init()
    {
        // The message id passed with each call on this object, such as R.id.get_prosupple_list, is
        // the msg.what that the two response handlers switch on.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        // The title comes from a shared static constant, which onDestroy resets to an empty
        // string once this screen finishes.
        setTitleName(Constants.PROSUPPLE_TITLE_NAME);
        // The title picks the kind filter. Only that one exact title gives "1"; every other title,
        // including the empty string left after a finished screen, gives "2".
        if (Constants.PROSUPPLE_TITLE_NAME.equals("工程补录")) {
            kind = "1";
        } else {
            kind = "2";
        }
        prosuppleAdapter = new ProSuppleAdapter();
        View nullView = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        // The adapter shows this view in place of rows whenever the list is empty.
        prosuppleAdapter.setEmptyView(nullView);
        rcProSupple.setLayoutManager(new LinearLayoutManager(this));
        rcProSupple.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        rcProSupple.setAdapter(prosuppleAdapter);
        prosuppleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The adapter holds proSuppleList after setNewData, so position indexes the same
                // list that the delete path reads from.
                ProSuppleRowsBean prosuppleBean = (ProSuppleRowsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.bt_withdraw://撤回
                        Bundle withdrawBundle = new Bundle();
                        withdrawBundle.putString("from_page", "ProListActivityWithdraw");
                        withdrawBundle.putSerializable("prosupple_bean", prosuppleBean);
                        // Withdraw always clears the form marker. Type "1" opens
                        // ProDiseaseActivity and any other type opens ProSafeActivity, with
                        // from_page set so the withdraw entry can be told apart from a normal
                        // open.
                        Constants.FORM_ADD_LAYOUT = "";
                        if (prosuppleBean.type.equals("1")) {//病害
                            AppUtil.startActivity(ProListActivity.this, ProDiseaseActivity.class, withdrawBundle);
                        } else {
                            AppUtil.startActivity(ProListActivity.this, ProSafeActivity.class, withdrawBundle);
                        }
                        break;
                    case R.id.bt_delete://删除
                        // The position is stored in a field because the dialog callback runs
                        // later. The record id is looked up from proSuppleList only when the user
                        // confirms.
                        deletePos = position;
                        new CustomDialog(mContext)
                                .setTitle("提示")
                                .setMessage("确定要删除这条数据吗?")
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener()
                                {
                                    @Override
                                    public void onPositiveClick()
                                    {
                                        // Prefixing with an empty string turns the id into the
                                        // string argument. The reply comes back under
                                        // R.id.delete_prosupple_by_id.
                                        apiRequest.deleteProSuppleListById("" + proSuppleList.get(deletePos).id,
                                                R.id.delete_prosupple_by_id);
                                    }

                                    @Override
                                    public void onNegativeClick()
                                    {
                                    }
                                })
                                .show();
                        break;
                    case R.id.ll_prosupple://详情
                        Bundle editBundle = new Bundle();
                        editBundle.putString("from_page", "ProListActivity");
                        editBundle.putSerializable("prosupple_bean", prosuppleBean);
                        // Only records whose approvalStatus is "1" get a non-empty FORM_ADD_LAYOUT
                        // marker before the form opens; every other record gets an empty one.
                        if (prosuppleBean.approvalStatus.equals("1")) {
                            Constants.FORM_ADD_LAYOUT = "不显示图片添加删除样式";
                        } else {
                            Constants.FORM_ADD_LAYOUT = "";
                        }
                        if (prosuppleBean.type.equals("1")) {//病害
                            AppUtil.startActivity(ProListActivity.this, ProDiseaseActivity.class, editBundle);
                        } else {
                            AppUtil.startActivity(ProListActivity.this, ProSafeActivity.class, editBundle);
                        }
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        { //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Resetting to 1 makes onSuccessResponse clear the old rows instead of appending
                // to them.
                pageNum = 1;
                apiRequest.getProSuppleList("" + pageNum, proSuppleStatus, proSuppleType, kind, R.id.get_prosupple_list);
            }

            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Incremented before the request, so after pages 1 and 2 have loaded, this asks
                // for page 3. A failure undoes the increment in onErrorResponse.
                pageNum++;
                apiRequest.getProSuppleList("" + pageNum, proSuppleStatus, proSuppleType, kind, R.id.get_prosupple_list);
            }
        });
        // Starts the refresh animation and fires onRefresh, which performs the initial page-1
        // load.
        refreshLayout.autoRefresh();
        initPopLayout();
    }

    private void initPopLayout()
    {
        // Built once in init and reused on every tap of the toolbar add icon. While it is shown,
        // it dims homeView to 0.4, and a touch outside the popup closes it.
        mQQPop = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.popup_prosupple_add)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener()
                {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup)
                    {
                        View arrow = view.findViewById(R.id.pop_onsite_arrow);
                        arrow.setBackground(new TriangleDrawable(12, getResources().getColor(R.color.white)));

                        // Both popup entries open an empty form with from_page "PopupWindow" and
                        // no record bean, then close the popup.
                        view.findViewById(R.id.ll_unsafe).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Bundle disBundle = new Bundle();
                                disBundle.putString("from_page", "PopupWindow");
                                AppUtil.startActivity(mContext, ProDiseaseActivity.class, disBundle);
                                mQQPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.ll_safe).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Bundle safeBundle = new Bundle();
                                safeBundle.putString("from_page", "PopupWindow");
                                AppUtil.startActivity(mContext, ProSafeActivity.class, safeBundle);
                                mQQPop.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(homeView)
                .apply();
    }

    private void showPopLayout(View anchorView)
    {
        // Cleared so that a form opened from the popup never starts with the marker left by a
        // detail open.
        Constants.FORM_ADD_LAYOUT = "";
        // The popup's x offset is shifted left by the anchor width. If dpTopx(20) returns 60 and
        // dpTopx(10) returns 30, a 144-pixel-wide icon gives 60 - 144 + 30 = -54.
        int offsetX = DisplayUtil.dpTopx(20) - anchorView.getWidth() + DisplayUtil.dpTopx(10);
        int offsetY = DisplayUtil.dpTopx(0);
        mQQPop.showAtAnchorView(anchorView, 2, 4, offsetX, offsetY);
    }

    @Override
    public void onSuccessResponse(Message msg)
    {
        super.onSuccessResponse(msg);
        BaseResult baseResult = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_prosupple_list://获取列表
                // Both animations are finished because refresh and load-more share one request id,
                // and the reply does not say which one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ProSuppleBean suppleBean = (ProSuppleBean) baseResult.getData();
                // Page 1 replaces the rows and any later page appends. For example, 10 rows
                // followed by a 4-row page 2 leaves 14 rows.
                if (pageNum == 1) {
                    proSuppleList.clear();
                }
                proSuppleList.addAll(suppleBean.rows);
                // The same list object is handed to the adapter every time, so the adapter and
                // this activity index identical data.
                prosuppleAdapter.setNewData(proSuppleList);
                // Fewer than 10 rows ends paging: a 7-row page disables load-more. A full 10-row
                // page keeps it on, so the next request may return 0 rows and disable it then.
                if (suppleBean.rows.size() < 10) {//没有更多
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            case R.id.delete_prosupple_by_id://删除
                AppUtil.toast(mContext, baseResult.getMsg());
                // The row is removed locally at the stored position and the whole list is redrawn;
                // the list is not reloaded from the server.
                proSuppleList.remove(deletePos);
                prosuppleAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg)
    {
        super.onErrorResponse(msg);
        // Both animations are stopped whatever request failed, so a failed load never leaves the
        // spinner running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the onLoadMore increment so that the next load-more asks for the same page again.
        // If loading page 3 fails, pageNum returns to 2. A failed refresh keeps pageNum at 1.
        if (msg.what == R.id.get_prosupple_list && pageNum > 1) {
            pageNum--;
        }
        BaseResult baseResult = (BaseResult) msg.obj;
        // Only a failed delete shows the server message; a failed list load just stops the
        // animation.
        switch (msg.what) {
            case R.id.delete_prosupple_by_id://删除
                AppUtil.toast(mContext, baseResult.getMsg());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent)
    {
        // Only events of type 13 act here. autoRefresh reaches onRefresh, which reloads from page
        // one and discards the loaded rows.
        if (msgEvent.getMsgType() == 13) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initToolbar()
    {
        // setTitleName, called from init, uses this builder, so this method has to run before init
        // or titleBuilder is still null.
        titleBuilder = new BaseActivity.TitleBuilder(mContext);
    }

    @Override
    protected void afterReLoginAction(List<Integer> responseList)
    {

    }

    public void setTitleName(String way)
    {
        // The right toolbar icon opens the add popup, anchored at the tapped icon.
        titleBuilder.setTitle(way)
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setShowRightImgEnable(true)
                .setRightDrawableId(R.mipmap.ic_toolbar_add)
                .setOnRightImgClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showPopLayout(v);
                    }
                })
                .build();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Resets the shared statics so the next screen does not inherit this screen's title or
        // form marker. A screen that is only recreated, as on rotation, keeps its title.
        Constants.FORM_ADD_LAYOUT = "";
        if (isFinishing()) {
            Constants.PROSUPPLE_TITLE_NAME = "";
        }
    }
}
