/*
 * Shows a paged, filterable list of repair tasks, with a count summary in the title bar. init sets
 * up the adapter and the refresh layout, then calls autoRefresh, whose onRefresh resets pageNum to
 * 1 and requests both the task count and the first page; load-more requests the next page with the
 * same filter fields. The filter popup built by initPopup stores the chosen ids in string fields
 * that every request sends. Its option lists are fetched only when first needed, and
 * onSuccessResponse, switching on the request id, fills them and opens the picker. Part, type and
 * name form a cascade: a new parent choice clears its children so they are fetched again.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseNameBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseasePosBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DiseaseTypeBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.adapter.RepairAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRoadBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.popview.EasyPopup;
import com.alvivik.jxyhsystem.util.common.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairActivity extends BaseJxyhActivity {

    /**
     * These five views are assigned by RepairActivity_ViewBinding, so they stay package-visible
     * and are null before that binding runs and after it unbinds.
     */
    LinearLayout llTitle;

    TextView tvTitle;

    RecyclerView rcRepair;

    SmartRefreshLayout refreshLayout;

    LinearLayout llPopupPosition;


    private ApiRequest            apiRequest;
    private RepairAdapter         repairAdapter;
    /**
     * Page index sent to getRepairList; starts at 1, where a response replaces repairList, while
     * higher pages append to it.
     */
    private int                   pageNum      = 1;
    /**
     * Rows gathered across all loaded pages; this same list is handed to the adapter after each
     * page arrives.
     */
    private List<RepairRowsBean>  repairList   = new ArrayList<>();
    /**
     * Each bean list is index-aligned with the label list after it: label i in a picker maps back
     * to bean i for its id. An empty label list means the options are not loaded yet and will be
     * requested on the next pick.
     */
    private List<RepairRoadBean>  roadList     = new ArrayList<>();
    private List<String>          roadStrList  = new ArrayList<>();
    private List<DiseasePosBean>   partList     = new ArrayList<>();
    private List<String>           partStrList  = new ArrayList<>();
    private List<DiseaseTypeBean>  typeList     = new ArrayList<>();
    private List<String>           typeStrList  = new ArrayList<>();
    private List<DiseaseNameBean>  nameList     = new ArrayList<>();
    private List<String>           nameStrList  = new ArrayList<>();
    /**
     * Filled in init in a fixed order; the status picker turns its selection into the status code
     * "0", "1" or "2".
     */
    private List<String>           statusStrList  = new ArrayList<>();
    private EasyPopup popRepair;
    private OptionLayout opRoad;
    private OptionLayout opPart;
    private OptionLayout opType;
    private OptionLayout opName;
    private OptionLayout opStatus;
    private OptionLayout opStartTime;
    private OptionLayout opEndTime;
    /**
     * Current filter values sent with every count and list request; the empty string is the
     * cleared state that the reset button restores.
     */
    private String       roadId        = "";
    private String       status    = "";
    private String       startTime     = "";
    private String       endTime       = "";
    private String       diseasePartId = "";
    private String       diseaseTypeId = "";
    private String       diseaseNameId = "";
    private TextView tvNoMore;


    @Override
    public int getLayoutID() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initToolbar() {
        // The right-hand toolbar action opens the filter popup, which relies on initPopup having
        // already run from init.
        new BaseActivity.TitleBuilder(mContext).setShowToolbar(true).setShowBackEnable()
                .setTitle("维修作业")
                .setShowRightAction(true)
                .setRightActionTxt("筛选")
                .setOnRightActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popRepair.showAtAnchorView(llPopupPosition, 2, 0, 0, 0);
                    }
                }).build();


    }

    /**
     * Left empty, so no request is repeated here after a re-login.
     */
    @Override
    protected void afterReLoginAction(List<Integer> mAllReqCodes) {

    }

    @Override
    public void init() {
        // The last argument of each apiRequest call is the id that onSuccessResponse and
        // onErrorResponse compare with msg.what.
        apiRequest = registLogic(new ApiRequest(this, mContext));

        repairAdapter = new RepairAdapter();
        // The empty view shows when the adapter has no rows; the footer holds tvNoMore, whose
        // visibility is set after each page loads.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_null_view, null);
        repairAdapter.setEmptyView(view);
        View foot = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_foot, null);
        tvNoMore = foot.findViewById(R.id.tv_no_more);
        repairAdapter.addFooterView(foot);
        rcRepair.setLayoutManager(new LinearLayoutManager(this));
        rcRepair.setAdapter(repairAdapter);
        repairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "0" opens RepairUnSolvedActivity, while "1" and "2" open
                // RepairSolvedActivity, each with the row in the bundle under "repair_bean"; any
                // other status opens nothing.
                RepairRowsBean repairBean=(RepairRowsBean)adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("repair_bean",repairBean);
                switch (repairBean.status){
                    case "0"://待维修
                        AppUtil.startActivity(mContext,RepairUnSolvedActivity.class,bundle);
                        break;
                    case "1":
                    case "2"://维修中、暂存
                        AppUtil.startActivity(mContext,RepairSolvedActivity.class,bundle);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; if it fails, onErrorResponse lowers it
                // again, so the next load-more asks for the same page.
                pageNum++;
                apiRequest.getRepairList(pageNum + "", roadId, diseasePartId, diseaseTypeId, diseaseNameId,  status,startTime, endTime, R.id.get_repair_list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the list response clear repairList; the title count is
                // reloaded with the same filters.
                pageNum = 1;
                apiRequest.getRepairTaskCount(status, roadId, diseasePartId, diseaseTypeId, diseaseNameId, startTime, endTime, R.id.get_repair_task_count);
                apiRequest.getRepairList(pageNum + "", roadId, diseasePartId, diseaseTypeId, diseaseNameId, status, startTime, endTime, R.id.get_repair_list);
            }
        });
        // This triggers onRefresh, which loads the first page and the count.
        refreshLayout.autoRefresh();
        // Order matters: positions 0, 1 and 2 map to status codes "0", "1" and "2" in the status
        // picker.
        statusStrList.add("待维修");
        statusStrList.add("维修中");
        statusStrList.add("暂存");
        initPopup();
    }

    /**
     * Builds the filter popup once; the listeners set in initViews keep the option views in fields
     * for onSuccessResponse to use.
     */
    public void initPopup() {
        popRepair = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.popup_repair_work)
                .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                //设置样式
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        opRoad = view.findViewById(R.id.option_road);
                        opPart = view.findViewById(R.id.option_part);
                        opType = view.findViewById(R.id.option_type);
                        opName = view.findViewById(R.id.option_name);
                        opStatus = view.findViewById(R.id.option_status);
                        opStartTime = view.findViewById(R.id.option_start_time);
                        opEndTime = view.findViewById(R.id.option_end_time);
                        opRoad.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Options are loaded lazily: with no cached labels it fetches the
                                // roads, and the get_repair_road response opens the dialog; later
                                // clicks reuse the cache.
                                if (roadStrList.size() == 0) {
                                    showProgress();
                                    apiRequest.getRepairRoad(R.id.get_repair_road);
                                } else {
                                    opRoad.selectDialog(mContext, roadStrList, "路段");
                                }
                            }
                        });
                        opRoad.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int pos, String item) {
                                // pos indexes roadList directly, which works because roadStrList
                                // was built from roadList in the same order.
                                roadId = roadList.get(pos).getId() + "";
                                opRoad.setEditText(item);
                            }
                        });

                        opPart.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View v) {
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
                            public void onSelectItem(int pos, String item) {
                                // Choosing a part clears the type and name choices and their
                                // cached labels. For example, switching part A to part B empties
                                // typeStrList, so the next type pick fetches the types for B
                                // instead of showing A's.
                                diseasePartId =partList.get(pos).getId() + "";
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
                            public void onClick(View v) {
                                // Types depend on diseasePartId, so the pick is refused until a
                                // part is shown.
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
                            public void onSelectItem(int pos, String item) {
                                // A new type makes any chosen name stale, so the name id, labels
                                // and text are cleared to force a fetch for this type.
                                diseaseTypeId = typeList.get(pos).getId() + "";
                                opType.setEditText(item);
                                diseaseNameId = "";
                                nameStrList.clear();
                                opName.setEditText("");
                            }
                        });
                        opName.setEllipsize();
                        opName.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Names are fetched by diseaseTypeId, so a type must be chosen
                                // first.
                                if (opType.getEditText().equals("")) {
                                    AppUtil.toast(mContext, "请选择病害类型!");
                                } else {
                                    if (nameStrList.size() == 0) {
                                        showProgress();
                                        apiRequest.getDiseaseNameList(diseaseTypeId,"1", R.id.get_diease_name);
                                    } else {
                                        opName.selectDialog(mContext, nameStrList, "病害名称");
                                    }
                                }
                            }
                        });
                        opName.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int pos, String item) {
                                diseaseNameId = nameList.get(pos).getId() + "";
                                opName.setEditText(item);
                            }
                        });

                        opStatus.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
                            @Override
                            public void onClick(View v) {
                                opStatus.selectDialog(mContext, statusStrList, "状态");
                            }
                        });
                        opStatus.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
                            @Override
                            public void onSelectItem(int pos, String item) {
                                // The code is derived from the shown text: the first label gives
                                // "0", the second gives "1", and anything else, including the
                                // third label, gives "2".
                                opStatus.setEditText(statusStrList.get(pos));
                                if(opStatus.getEditText().equals("待维修")){
                                    status="0";
                                }else if(opStatus.getEditText().equals("维修中")){
                                    status="1";
                                }else {
                                    status="2";
                                }
                            }
                        });

                        opStartTime.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
                            @Override
                            public void onTimePickSelect(Date date, View v) {
                                // The same formatted string is both displayed and sent as the
                                // start filter.
                                startTime = TimeUtils.getTime(date);
                                opStartTime.setEditText(startTime);
                            }
                        });
                        opEndTime.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
                            @Override
                            public void onTimePickSelect(Date date, View v) {
                                endTime = TimeUtils.getTime(date);
                                opEndTime.setEditText(endTime);
                            }
                        });
                        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Applying the filters goes through autoRefresh, so the list
                                // restarts at page 1 with the new values.
                                popRepair.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        view.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset only clears the ids and the texts; the list is not
                                // reloaded until confirm is pressed.
                                roadId = "";
                                opRoad.setEditText("");
                                diseasePartId = "";
                                opPart.setEditText("");
                                diseaseTypeId = "";
                                opType.setEditText("");
                                diseaseNameId = "";
                                opName.setEditText("");
                                status = "";
                                opStatus.setEditText("");
                                startTime = "";
                                opStartTime.setEditText("");
                                endTime = "";
                                opEndTime.setEditText("");
                            }
                        });
                        // Closing here does not refresh, but any changed filter fields still apply
                        // to the next load-more or refresh.
                        view.findViewById(R.id.rl_popup_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popRepair.dismiss();
                            }
                        });
                    }
                }).setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.2f)
                .setDimView(llPopupPosition)
                .apply();

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        // Only code 0 is handled; for any other code nothing below runs.
        BaseResult baseResult = (BaseResult) msg.obj;
        if (baseResult.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_repair_task_count:
                    RepairBean bean = (RepairBean) baseResult.getData();
                    // A null count is shown as 0; for example, unRepair 5 and inRepair null give 5
                    // pending and 0 in progress.
                    tvTitle.setText("共" + (bean.unRepair == null ? 0 : bean.unRepair) + "处病害待维修，" + (bean.inRepair == null ? 0 : bean.inRepair) + "处病害维修中");

                    break;

                case R.id.get_repair_road:
                    // The cache is rebuilt from the response and then shown at once, completing
                    // the click that started the fetch.
                    roadList.clear();
                    roadList.addAll((List<RepairRoadBean>)baseResult.getData());
                    roadStrList.clear();
                    for (int i = 0; i < roadList.size(); i++) {
                        roadStrList.add(roadList.get(i).getTenderName());
                    }
                    opRoad.selectDialog(mContext, roadStrList, "路段");
                    break;
                case R.id.get_repair_list:
                    // The same request serves both refresh and load-more, so both animations are
                    // ended.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    RepairBean baseBean = (RepairBean) baseResult.getData();
                    if (pageNum == 1) {
                        repairList.clear();
                    }
                    repairList.addAll(baseBean.rows);
                    repairAdapter.setNewData(repairList);
                    // A page of fewer than 10 rows is taken as the last one. For example, page 3
                    // returning 4 rows turns load-more off, and the footer shows when rows exist.
                    // A full page of 10 leaves load-more on, even if the next page comes back
                    // empty.
                    if (baseBean.rows.size() < 10) {
                        if (repairList.size() > 0) {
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
                case R.id.get_diease_part:
                    partList.clear();
                    // The bean list is refilled first so that picker positions line up with the
                    // labels built from it.
                    partList.addAll((List<DiseasePosBean>) baseResult.getData());
                    partStrList.clear();
                    for (int i = 0; i < partList.size(); i++) {
                        partStrList.add(partList.get(i).getDiseasePartName());
                    }
                    opPart.selectDialog(mContext, partStrList, "病害部位");
                    break;
                case R.id.get_diease_type:
                    typeList.clear();
                    typeList.addAll((List<DiseaseTypeBean>) baseResult.getData());
                    typeStrList.clear();
                    for (int i = 0; i < typeList.size(); i++) {
                        typeStrList.add(typeList.get(i).getCategoryName());
                    }
                    opType.selectDialog(mContext, typeStrList, "病害类型");
                    break;
                case R.id.get_diease_name:
                    nameList.clear();
                    nameList.addAll((List<DiseaseNameBean>) baseResult.getData());
                    nameStrList.clear();
                    for (int i = 0; i < nameList.size(); i++) {
                        nameStrList.add(nameList.get(i).getDiseaseTypeName());
                    }
                    opName.selectDialog(mContext, nameStrList, "病害名称");
                    break;
            }
        }
    }


    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Any failed request ends both animations, so the spinner never stays visible.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // This undoes the increment from onLoadMore so the failed page can be asked for again; a
        // failed page 1 keeps pageNum at 1.
        if (msg.what == R.id.get_repair_list && pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * Event type 11 reloads the count with status "0" and then refreshes. The refresh asks for the
     * count again with the current status filter, so the title shows whichever count response
     * arrives last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        switch (msgEvent.getMsgType()) {
            case 11:
                apiRequest.getRepairTaskCount("0", roadId, diseasePartId, diseaseTypeId, diseaseNameId, startTime, endTime, R.id.get_repair_task_count);
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Bound by RepairActivity_ViewBinding to the iv_delete view; it hides the title bar for the
     * rest of the screen's life.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                llTitle.setVisibility(View.GONE);
                break;
        }
    }
}
