/*
 * A screen that shows a paged, pull-to-refresh list of check records and lets the user filter them
 * through a popup. init wires the list, its item clicks and the refresh and load-more handlers,
 * then starts the first load and builds the popup. Each list request sends the current pageNum and
 * the six filter strings, which the popup fields write. Road, part, type and name options are
 * fetched only when a field is first tapped. Every reply arrives in onSuccessResponse, keyed by
 * msg.what, which fills the matching lists and opens that field's picker. The part, type and name
 * fields cascade: choosing a parent clears the choices below it.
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
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckYsAdapter;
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

public class CheckYsActivity extends BaseJxyhActivity {

    @BindView(R.id.rc_content)
    RecyclerView rcCheck;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_popup_position)
    LinearLayout llPopupPosition;

    /**
     * Requests made through apiRequest come back through onSuccessResponse and onErrorResponse,
     * told apart by the id passed as the last argument.
     */
    private CheckYsAdapter adapter;
    private ApiRequest apiRequest;
    private TextView tvNoMore;

    /**
     * The page to request next. onRefresh sets it to 1, onLoadMore raises it, and a failed
     * load-more lowers it again. onSuccessResponse reads it to decide between replacing and
     * appending the rows.
     */
    private int pageNum = 1;
    /**
     * All rows loaded so far across pages; the adapter is handed this same list after each page
     * arrives.
     */
    private List<CheckRowsBean> checkList = new ArrayList<>();

    //筛选
    private EasyPopup popYs;
    /**
     * Filter values sent with every list request; each stays an empty string until the user picks
     * a value, and the reset button sets them back to empty.
     */
    private String roadId = "", startTime = "", endTime = "";
    private String diseasePartId = "", diseaseTypeId = "", diseaseNameId = "";

    private OptionLayout opRoad, opPart, opType, opName;
    private OptionLayout opStartTime, opEndTime;

    /**
     * Each bean list is kept in step with the string list of the same kind below, filled in one
     * loop in onSuccessResponse, so a position picked in a dialog indexes the bean whose id is
     * stored.
     */
    private List<BridgeRoadBean> roadList = new ArrayList<>();
    private List<DiseasePosBean> partList = new ArrayList<>();
    private List<DiseaseTypeBean> typeList = new ArrayList<>();
    private List<DiseaseNameBean> nameList = new ArrayList<>();

    /**
     * An empty string list means the options have not been fetched yet, so tapping the field sends
     * a request instead of opening the dialog.
     */
    private List<String> roadStrList = new ArrayList<>();
    private List<String> partStrList = new ArrayList<>();
    private List<String> typeStrList = new ArrayList<>();
    private List<String> nameStrList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_check;
    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        adapter = new CheckYsAdapter();
        // The empty view is shown while the adapter has no rows; the footer carries tvNoMore,
        // which is shown only once the last page has arrived and some rows exist.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        adapter.setEmptyView(view);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = footerView.findViewById(R.id.tv_no_more);
        adapter.addFooterView(footerView);

        rcCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCheck.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is passed as a Serializable, together with a marker naming this
                // screen as the caller.
                CheckRowsBean bean = (CheckRowsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("from_page", "CheckYsActivity");
                bundle.putSerializable("check_bean", bean);
                AppUtil.startActivity(mContext, CheckYsDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; if the request fails,
                // onErrorResponse lowers it again so the same page is asked for next time.
                pageNum++;
                apiRequest.getCheckYsList(pageNum + "", roadId, diseasePartId, diseaseTypeId, diseaseNameId, startTime, endTime, R.id.get_check_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccessResponse clear checkList before adding rows,
                // so a refresh replaces the list rather than appending to it.
                pageNum = 1;
                apiRequest.getCheckYsList(pageNum + "", roadId, diseasePartId, diseaseTypeId, diseaseNameId, startTime, endTime, R.id.get_check_list);
            }
        });
        // This triggers onRefresh, so the first page is loaded through the same path as a
        // pull-down.
        refreshLayout.autoRefresh();
        initPopup();
    }

    /*
    *   初始化筛选查询弹窗
    * */
    public void initPopup() {
        popYs = EasyPopup.create()
                .setContext(this)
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
                                // First tap fetches the roads and shows progress; the dialog opens
                                // from the bridge_get_road branch of onSuccessResponse. If the
                                // server returns no roads, the list stays empty and every later
                                // tap fetches again.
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
                            public void onSelectItem(int position, String item) {
                                // position indexes roadList because roadStrList was built from it
                                // in the same order.
                                roadId = roadList.get(position).getId() + "";
                                opRoad.setEditText(item);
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
                            public void onSelectItem(int position, String item) {
                                // A new part makes the chosen type and name stale, so their ids
                                // and texts are emptied. Clearing their string lists forces the
                                // next tap to fetch options for this part.
                                diseasePartId = partList.get(position).getId() + "";
                                opPart.setEditText(item);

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
                                // A type can only be chosen once a part is shown in opPart, since
                                // the type request needs diseasePartId.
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
                            public void onSelectItem(int position, String item) {
                                diseaseTypeId = typeList.get(position).getId() + "";
                                opType.setEditText(item);

                                diseaseNameId = "";
                                nameStrList.clear();
                                opName.setEditText("");
                            }
                        });

                        opName.setEllipsize();
                        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Names are fetched per type, so a type must be shown in opType
                                // first; the request uses diseaseTypeId.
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
                            public void onSelectItem(int position, String item) {
                                diseaseNameId = nameList.get(position).getId() + "";
                                opName.setEditText(item);
                            }
                        });
                        //时间
                        opStartTime.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
                            @Override
                            public void onTimePickSelect(Date date, View view) {
                                // The dates are stored as text in the form TimeUtils.getTime
                                // produces; that text is sent with the list request and also shown
                                // in the field.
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
                                // Applying the filters means refreshing from page 1: autoRefresh
                                // goes through onRefresh, which resets pageNum and sends the
                                // current filter values.
                                popYs.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        view.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the chosen values and field texts are cleared. The list is
                                // not reloaded until the user confirms, and the fetched option
                                // lists are kept.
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
                                popYs.dismiss();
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
    protected void afterReLoginAction(List<Integer> list) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext)
                .setShowToolbar(true)
                .setShowBackEnable()
                .setTitle("维修验收")
                .setShowRightAction(true)
                .setRightActionTxt("筛选")
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popYs.showAtAnchorView(llPopupPosition, 2, 0, 0, 0);
                    }
                })
                .build();
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        // The type of result.getData() depends on the request, so each case below casts it to the
        // type that request returns.
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.bridge_get_road:
                // This reply only comes after a tap on the road field, so the picker opens as soon
                // as the lists are filled.
                roadList.clear();
                roadList.addAll((List<BridgeRoadBean>) result.getData());
                roadStrList.clear();
                for (int i = 0; i < roadList.size(); i++) {
                    roadStrList.add(roadList.get(i).getTenderName());
                }
                opRoad.selectDialog(mContext, roadStrList, "路段");
                break;

            case R.id.get_check_list:
                // Both spinners are stopped whichever action started the request; stopping the one
                // that isn't running is harmless to the flow here.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                CheckBean checkBean = (CheckBean) result.getData();
                // Page 1 replaces the rows, because a refresh or a confirmed filter always starts
                // from page 1; later pages are appended.
                if (pageNum == 1) {
                    checkList.clear();
                }
                checkList.addAll(checkBean.rows);
                adapter.setNewData(checkList);
                // A page with fewer than 10 rows is taken as the last. For example, if pages 1 and
                // 2 return 10 rows each and page 3 returns 4, the list holds 24 rows, the footer
                // shows and load-more is turned off. If page 1 returns 0 rows, the list is empty,
                // so the footer is hidden and the empty view shows. A full page of 10 turns
                // load-more back on.
                if (checkBean.rows.size() < 10) {
                    if (checkList.size() > 0) {
                        tvNoMore.setVisibility(View.VISIBLE);
                    } else {
                        tvNoMore.setVisibility(View.GONE);
                    }
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    tvNoMore.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            case R.id.get_diease_name:
                // Filled in the same way as the road case, and the picker opens right away for the
                // same reason.
                nameList.clear();
                nameList.addAll((List<DiseaseNameBean>) result.getData());
                nameStrList.clear();
                for (int i = 0; i < nameList.size(); i++) {
                    nameStrList.add(nameList.get(i).getDiseaseTypeName());
                }
                opName.selectDialog(mContext, nameStrList, "病害名称");
                break;
            case R.id.get_diease_part:
                partList.clear();
                partList.addAll((List<DiseasePosBean>) result.getData());
                partStrList.clear();
                for (int i = 0; i < partList.size(); i++) {
                    partStrList.add(partList.get(i).getDiseasePartName());
                }
                opPart.selectDialog(mContext, partStrList, "病害部位");
                break;
            case R.id.get_diease_type:
                typeList.clear();
                typeList.addAll((List<DiseaseTypeBean>) result.getData());
                typeStrList.clear();
                for (int i = 0; i < typeList.size(); i++) {
                    typeStrList.add(typeList.get(i).getCategoryName());
                }
                opType.selectDialog(mContext, typeStrList, "病害类型");
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Any failed request stops the spinners, so a failed refresh or load-more does not leave
        // them running. A failed load-more steps the page back so it is asked for again.
        if (msg.what == R.id.get_check_list && pageNum > 1) {
            // Example: a load-more moves pageNum from 2 to 3 and then fails. pageNum goes back to
            // 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Runs on the main thread, so it can drive the refresh layout directly; only messages of type
     * 12 reload the list, starting from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        if (msgEvent.getMsgType() == 12) {
            refreshLayout.autoRefresh();
        }
    }
}
