/*
 * Shows a paged list of repair sampling check records that can be narrowed by a filter popup.
 * Pull-to-refresh and load-more both call getCheckCyList with the current pageNum and the filter
 * id strings, and every answer comes back through onSuccessResponse or onErrorResponse, keyed by
 * msg.what. The popup offers road, part, type and name choices, plus a start and end time. Each
 * choice list is fetched the first time its field is clicked, cached, and opened in a dialog when
 * the response arrives. Part, type and name form a chain: a new part clears type and name, and a
 * new type clears name. Confirming the popup, or receiving event type 12, reloads the list from
 * page 1.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRoadBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCyAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckRowsBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.popview.EasyPopup;
import com.alvivik.jxyhsystem.util.common.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修抽验抽样管理
 */
public class CheckCyActivity extends BaseJxyhActivity {

    /**
     * Filled by CheckCyActivity_ViewBinding from the activity's layout.
     */
    @BindView(R.id.rc_content)
    RecyclerView rcCheck;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_popup_position)
    LinearLayout llPopupPosition;

    private CheckCyAdapter adapter;
    /**
     * The "no more" text in the list footer, shown only after the last page of a non-empty list
     * has loaded.
     */
    private TextView tvNoMore;
    private EasyPopup popCy;
    /**
     * The 1-based page last requested. onRefresh resets it to 1, onLoadMore increments it before
     * sending, and a failed page after the first decrements it again.
     */
    private int pageNum = 1;
    /**
     * Rows gathered across pages. It is cleared only when a page-1 response arrives, so load-more
     * appends to it.
     */
    private List<CheckRowsBean> checkList = new ArrayList<>();
    /**
     * Filter values sent with every list request. They hold empty strings until the user picks a
     * value, and again after reset.
     */
    private String roadId = "", startTime = "", endTime = "",
            diseasePartId = "", diseaseTypeId = "", diseaseNameId = "";
    /**
     * These exist only after the popup's initViews has run. They are read by the dialog responses
     * in onSuccessResponse.
     */
    private OptionLayout opRoad, opPart, opType, opName, opStartTime, opEndTime;
    private ApiRequest apiRequest;
    /**
     * Each bean list and the string list built from it share one order, so a position picked in a
     * string dialog indexes the matching bean list. A string list of size 0 means its data has not
     * been fetched yet.
     */
    private List<BridgeRoadBean> roadList = new ArrayList<>();
    private List<DiseasePosBean> partList = new ArrayList<>();
    private List<DiseaseTypeBean> typeList = new ArrayList<>();
    private List<DiseaseNameBean> nameList = new ArrayList<>();
    private List<String> roadStrList = new ArrayList<>(),
            partStrList = new ArrayList<>(),
            typeStrList = new ArrayList<>(),
            nameStrList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_check;
    }

    @Override
    protected void initToolbar() {
        // The right-hand "筛选" action opens the filter popup, anchored to llPopupPosition.
        new BaseActivity.TitleBuilder(mContext).setShowToolbar(true)
                .setShowBackEnable()
                .setTitle("维修抽验")
                .setShowRightAction(true)
                .setRightActionTxt("筛选")
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popCy.showAtAnchorView(llPopupPosition, 2, 0, 0, 0);
                    }
                })
                .build();
    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(CheckCyActivity.this, mContext));
        adapter = new CheckCyAdapter();
        // The empty view shows when the adapter has no rows. The footer carries the "no more" text
        // that onSuccessResponse toggles.
        View nullView = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        adapter.setEmptyView(nullView);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footView.findViewById(R.id.tv_no_more);
        adapter.addFooterView(footView);
        rcCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCheck.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens CheckYsDetailActivity with the tapped row and a from_page marker naming
                // this screen.
                CheckRowsBean bean = (CheckRowsBean) adapter.getItem(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("from_page", "CheckCyActivity");
                mBundle.putSerializable("check_bean", bean);
                AppUtil.startActivity(mContext, CheckYsDetailActivity.class, mBundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. If the request fails,
                // onErrorResponse lowers it again, so the next load-more asks for the same page.
                pageNum++;
                apiRequest.getCheckCyList(pageNum + "", roadId, diseasePartId, diseaseTypeId,
                        diseaseNameId, startTime, endTime, R.id.get_check_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace checkList rather than add to it.
                pageNum = 1;
                apiRequest.getCheckCyList(pageNum + "", roadId, diseasePartId, diseaseTypeId,
                        diseaseNameId, startTime, endTime, R.id.get_check_list);
            }
        });

        // Starts the refresh animation and fires onRefresh, which loads page 1 with empty filters.
        refreshLayout.autoRefresh();
        initPopup();
    }

    /**
     * Builds the filter popup. Its initViews callback looks up the six option fields and wires
     * every picker, chain reset, confirm, reset and dismiss control.
     */
    public void initPopup() {
        popCy = EasyPopup.create().setContext(this)
                .setContentView(R.layout.popup_repair_check)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        opRoad = view.findViewById(R.id.option_road);
                        opPart = view.findViewById(R.id.option_part);
                        opType = view.findViewById(R.id.option_type);
                        opName = view.findViewById(R.id.option_name);
                        opStartTime = view.findViewById(R.id.option_start_time);
                        opEndTime = view.findViewById(R.id.option_end_time);
                        opRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first click fetches roads and shows progress; the
                                // bridge_get_road response then opens the dialog. Later clicks
                                // reuse the cached strings.
                                if (roadStrList.size() == 0) {
                                    showProgress();
                                    apiRequest.getBridgeRoad(R.id.bridge_get_road);
                                } else {
                                    opRoad.selectDialog(mContext, roadStrList, "路段");
                                }
                            }
                        });

                        opRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int position, String selStr) {
                                // The position indexes roadList because roadStrList was built from
                                // it in the same order.
                                roadId = roadList.get(position).getId() + "";
                                opRoad.setEditText(selStr);
                            }
                        });

                        opPart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (partStrList.size() == 0) {
                                    showProgress();
                                    apiRequest.getDiseasePartList("", R.id.get_diease_part);
                                } else {
                                    opPart.selectDialog(mContext, partStrList, "病害部位");
                                }
                            }
                        });

                        opPart.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int position, String selStr) {
                                // Types are fetched per part, so a new part clears the chosen type
                                // and name and empties their cached strings. Their next click then
                                // fetches again with the new ids.
                                diseasePartId = String.valueOf(partList.get(position).getId());
                                opPart.setEditText(selStr);
                                diseaseTypeId = "";
                                typeStrList.clear();
                                opType.setEditText("");
                                diseaseNameId = "";
                                nameStrList.clear();
                                opName.setEditText("");
                            }
                        });

                        opType.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A type can be chosen only once the part field shows text.
                                // Otherwise the user gets a toast and nothing is fetched.
                                if (opPart.getEditText().equals("")) {
                                    AppUtil.toast(mContext, "请选择病害部位!");
                                } else {
                                    if (typeStrList.size() == 0) {
                                        showProgress();
                                        apiRequest.getDiseaseTypeList(diseasePartId, R.id.get_diease_type);
                                    } else {
                                        opType.selectDialog(mContext, typeStrList, "病害类型");
                                    }
                                }
                            }
                        });

                        opType.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int position, String selStr) {
                                // Names are fetched per type, so a new type clears the chosen name
                                // and its cache.
                                diseaseTypeId = String.valueOf(typeList.get(position).getId());
                                opType.setEditText(selStr);
                                diseaseNameId = "";
                                nameStrList.clear();
                                opName.setEditText("");
                            }
                        });


                        opName.setEllipsize();
                        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A name can be chosen only once the type field shows text.
                                if (opType.getEditText().equals("")) {
                                    AppUtil.toast(mContext, "请选择病害类型!");
                                } else {
                                    if (nameStrList.size() == 0) {
                                        showProgress();
                                        apiRequest.getDiseaseNameList(diseaseTypeId, "1", R.id.get_diease_name);
                                    } else {
                                        opName.selectDialog(mContext, nameStrList, "病害名称");
                                    }
                                }
                            }
                        });

                        opName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int position, String selStr) {
                                diseaseNameId = String.valueOf(nameList.get(position).getId());
                                opName.setEditText(selStr);
                            }
                        });


                        opStartTime.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
                            @Override
                            public void onTimePickSelect(Date date, View view) {
                                // Stores the formatted date both as the request value and as the
                                // displayed text.
                                startTime = TimeUtils.getTime(date);
                                opStartTime.setEditText(startTime);
                            }
                        });

                        opEndTime.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
                            @Override
                            public void onTimePickSelect(Date date, View view) {
                                endTime = TimeUtils.getTime(date);
                                opEndTime.setEditText(endTime);
                            }
                        });

                        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the popup and fires onRefresh, so page 1 is requested
                                // with the filters as they now stand.
                                popCy.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        view.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears every filter value and its text but does not reload the
                                // list; the list changes only on the next confirm or refresh. The
                                // cached string lists are kept. Type and name stay blocked,
                                // though, because their clicks check the part and type text, which
                                // is now empty.
                                roadId = "";
                                opRoad.setEditText("");
                                diseasePartId = "";
                                opPart.setEditText("");
                                diseaseTypeId = "";
                                opType.setEditText("");
                                diseaseNameId = "";
                                opName.setEditText("");
                                startTime = "";
                                opStartTime.setEditText("");
                                endTime = "";
                                opEndTime.setEditText("");
                            }
                        });
                        view.findViewById(R.id.rl_popup_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popCy.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.2f)
                .setDimView(llPopupPosition)
                .apply();
    }


    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        int i;
        // The payload type depends on msg.what, so each case casts result.getData() to what its
        // own request returns.
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_check_list:
                // Both indicators are stopped because this response may answer either a refresh or
                // a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                CheckBean data = (CheckBean) result.getData();
                // A page-1 response replaces the list; any later page is appended to it.
                if (pageNum == 1) {
                    checkList.clear();
                }
                checkList.addAll(data.rows);
                adapter.setNewData(checkList);
                // A page of fewer than 10 rows is treated as the last one. For example, if page 3
                // returns 4 rows, load-more is turned off and the footer shows "no more". If page
                // 1 returns 0 rows, the footer is hidden so that only the empty view appears.
                if (data.rows.size() < 10) {
                    if (checkList.size() > 0) {
                        tvNoMore.setVisibility(View.VISIBLE);
                    } else {
                        tvNoMore.setVisibility(View.GONE);
                    }
                    refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                } else {
                    tvNoMore.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                }
                break;
            case R.id.bridge_get_road:
                // Rebuilds the bean list and its display strings in the same order, then opens the
                // dialog at once, since this fetch began with a click on the field.
                roadList.clear();
                roadList.addAll((List<BridgeRoadBean>) result.getData());
                roadStrList.clear();
                for (i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).getTenderName());
                }
                opRoad.selectDialog(mContext, roadStrList, "路段");
                break;
            case R.id.get_diease_part:
                // Same pattern for parts: both lists are rebuilt together so that dialog positions
                // match partList.
                partList.clear();
                partList.addAll((List<DiseasePosBean>) result.getData());
                partStrList.clear();
                for (i = 0; i < partList.size(); i++) {
                    partStrList.add(partList.get(i).getDiseasePartName());
                }
                opPart.selectDialog(mContext, partStrList, "病害部位");
                break;
            case R.id.get_diease_type:
                // Type choices depend on the diseasePartId sent with the request.
                typeList.clear();
                typeList.addAll((List<DiseaseTypeBean>) result.getData());
                typeStrList.clear();
                for (i = 0; i < typeList.size(); i++) {
                    typeStrList.add(typeList.get(i).getCategoryName());
                }
                opType.selectDialog(mContext, typeStrList, "病害类型");
                break;
            case R.id.get_diease_name:
                // Name choices depend on the diseaseTypeId sent with the request.
                nameList.clear();
                nameList.addAll((List<DiseaseNameBean>) result.getData());
                nameStrList.clear();
                for (i = 0; i < nameList.size(); i++) {
                    nameStrList.add(nameList.get(i).getDiseaseTypeName());
                }
                opName.selectDialog(mContext, nameStrList, "病害名称");
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Both indicators are stopped on any failed request, not only on list requests.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed later page is asked for again on the next load-more.
        if (msg.what == R.id.get_check_list && pageNum > 1) {
            pageNum--;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Only events whose type is 12 reload the list from page 1; all other event types are
        // ignored.
        if (event.getMsgType() == 12) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Takes no action on requestList after a re-login.
     */
    @Override
    protected void afterReLoginAction(List<Integer> requestList) {

    }
}
