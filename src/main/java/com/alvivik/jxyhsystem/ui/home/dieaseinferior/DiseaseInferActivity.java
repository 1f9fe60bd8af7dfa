/*
 * Runs a screen where the user picks a unit from a list loaded through ApiRequest, ticks items in
 * a grouped expandable list (diseaseBeans, shown by ExpandableViewAdapter) and submits the ticked
 * items with that unit. The ticked items live in the static diseaseListBeans, shown by
 * DiseaseInferiorAdapter, and every tick, untick, delete or returned edit must update both lists.
 * Selection is kept as "0"/"1" strings in isChildSelect on items and selectAllType on groups. When
 * the intent carries an "id", the unit list is fetched at once, the matching unit is chosen and
 * the grouped list loads. Otherwise picking a unit loads it. Edits made on
 * DiseaseInferDetailActivity come back through an EventBus event.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter.DiseaseInferiorAdapter;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter.ExpandableViewAdapter;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseInferHeadBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseListBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.SgdwBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseInferActivity extends BaseJxyhActivity {

    /**
     * These non-private view fields are dereferenced in init and bindView, so they must be
     * non-null before init runs.
     */
    SuperSwipeMenuRecyclerView superSwipeMenuRecyclerView;

    OptionLayout optionConstructUnit;

    LinearLayout llDisease;

    RecyclerView mRecyclerView;

    TextView tvOptionDisease;

    private ExpandableViewAdapter expandableViewAdapter;

    private  DiseaseInferiorAdapter diseaseInferiorAdapter;

    private ApiRequest apiRequest;

    //病害分组列表
    private List<DiseaseBean> diseaseBeans = new ArrayList<>();

    /**
     * Holds the item from the last circle click or the last returned detail event;
     * onChildCircleClick and onEvent share it.
     */
    private DiseaseListBean bean;

    /**
     * Group index used by onEvent; onEvent searches for it by id, and if no id matches it keeps
     * the value from the last child click.
     */
    private int groupClickPos;

    //已添加的病害列表
    public static List<DiseaseListBean> diseaseListBeans = new ArrayList<>();

    //施工单位列表
    private List<SgdwBean> sgdwBeans = new ArrayList<>();

    //施工单位名称列表
    private List<String> sgdwStrList = new ArrayList<>();

    //施工单位id
    private String sgDeptId="";

    //判断从哪个界面过来
    private boolean diseaseFirst = false;

    //施工单位id
    private String sgdwId = "";
    //病害事件id
    private String diseaseDistributeId = "";

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("病害下派")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .build();
    }

    @Override
    protected void afterReLoginAction(List<Integer> failTasks) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_disease_inferior;
    }

    @Override
    public void init() {
        // Registered first, because the intent branch below starts a request through it.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        llDisease.setVisibility(View.GONE);
        // Builds the grouped list before any response can arrive, since the item-list handler
        // notifies expandableViewAdapter.
        bindView();
        // A non-empty "id" starts event mode: store both ids and fetch units at once, so the unit
        // can be matched and the items loaded without user input.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            sgdwId = getIntent().getStringExtra("sgdwId");
            diseaseDistributeId = getIntent().getStringExtra("id");
            diseaseFirst = true;
            showProgress();
            apiRequest.getSGDWDeptListByYhz(R.id.get_sgdw_list);
        }
        // Refresh and load-more are turned off, so the picked list is always shown whole from
        // diseaseListBeans.
        superSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        superSwipeMenuRecyclerView.setRefreshEnabled(false);
        superSwipeMenuRecyclerView.setLoadMoreEnabled(false);

        diseaseInferiorAdapter = new DiseaseInferiorAdapter(mContext,diseaseListBeans);
        superSwipeMenuRecyclerView.setAdapter(diseaseInferiorAdapter);
        diseaseInferiorAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(SuperBaseAdapter adapter, View childView, int position) {
                // Adapter positions here run one ahead of the list, so position-1 is the index
                // into diseaseListBeans.
                switch (childView.getId()){
                    case R.id.tv_group_delete:
                        // The id is read before removal; it is needed afterwards to find the same
                        // item in the grouped list.
                        int id = diseaseListBeans.get(position-1).getId();
                        diseaseListBeans.remove(position-1);
                        diseaseInferiorAdapter.notifyDataSetChanged();
                        tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));
                        if (diseaseListBeans.size() > 0) {
                            llDisease.setVisibility(View.VISIBLE);
                        } else {
                            llDisease.setVisibility(View.GONE);
                        }
                        // Finds the item with the same id in the groups, then unticks it and
                        // clears its group's select-all, because the group can no longer be fully
                        // ticked. It returns at the first match, so only one group is refreshed.
                        for(int i = 0;i<diseaseBeans.size();i++){
                            for(int n = 0;n<diseaseBeans.get(i).getDiseaseList().size();n++){
                                if(diseaseBeans.get(i).getDiseaseList().get(n).getId() == id){
                                    diseaseBeans.get(i).setSelectAllType("0");
                                    diseaseBeans.get(i).getDiseaseList().get(n).setIsChildSelect("0");
                                    //902：只刷新选中状态的局部更新
                                    expandableViewAdapter.notifyItemChanged(i, 902);
                                    return;
                                }
                            }
                        }
                        break;
                }
            }
        });

        diseaseInferiorAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, DiseaseInferDetailActivity.class);
                // Opens the detail screen with the picked copy, which may hold edits returned from
                // an earlier detail visit.
                intent.putExtra("patrol_data",diseaseListBeans.get(position-1));
                startActivity(intent);
            }
        });

        optionConstructUnit.setOnPickClickListener(new OptionLayout.OnPickClickListener() {

            @Override
            public void onClick(View view) {
                // The unit list loads lazily: with no names yet it is fetched, and the response
                // handler opens the dialog or auto-selects according to diseaseFirst.
                if(sgdwStrList.size() == 0){
                    showProgress();
                    apiRequest.getSGDWDeptListByYhz(R.id.get_sgdw_list);
                }else {
                    optionConstructUnit.selectDialog(mContext,sgdwStrList,"施工单位");
                }
            }
        });

        optionConstructUnit.setOnCustomSelect(new OptionLayout.CustomSelectClick() {

            @Override
            public void onSelectItem(int position, String clickText) {
                // The dialog position indexes sgdwBeans directly; this holds because sgdwStrList
                // is built from sgdwBeans in the same order.
                sgDeptId = String.valueOf(sgdwBeans.get(position).getDeptId());
                optionConstructUnit.setEditText(clickText);
                showNewProgress("获取病害列表");
                apiRequest.getRoadDiseaseList(sgDeptId,diseaseDistributeId,R.id.get_diease_down_list);
            }
        });
        // Starts the counter text at zero; each later change formats the same string resource with
        // the new list size.
        tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), 0)));
    }

    private void bindView() {
        expandableViewAdapter = new ExpandableViewAdapter(this, diseaseBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(expandableViewAdapter);

        expandableViewAdapter.setOnChildItemClickListener(new ExpandableViewAdapter.OnChildItemClickListener() {
            @Override
            public void onParentItemClick(int groupPosition, DiseaseBean bean) {

                List<DiseaseListBean> diseaseLists = bean.getDiseaseList();

                if(bean.getSelectAllType().equals("0")){
                    List<DiseaseListBean> afterDiseaseListBeans = new ArrayList<>();
                    if(diseaseLists.size() > 0){
                        for(int i = 0;i<diseaseLists.size();i++){
                            //选择框被选中
                            if(diseaseLists.get(i).getIsChildSelect().equals("1")){
                                // For each ticked child, the picked entry with the same id is
                                // marked "0". The match is by id because the picked entry may be a
                                // different object, such as one from the server or the detail
                                // screen.
                                for(int n = 0;n<diseaseListBeans.size();n++){
                                    //找到要删除的id
                                    if(diseaseLists.get(i).getId() == diseaseListBeans.get(n).getId()){
                                        diseaseListBeans.get(n).setIsChildSelect("0");
                                        break;
                                    }
                                }
                            }
                        }

                        // Rebuilds the picked list from entries still marked "1"; an entry stays
                        // only through its flag, so any entry left without "1" is dropped here
                        // too.
                        for(int i = 0;i<diseaseListBeans.size();i++){
                            if(diseaseListBeans.get(i).getIsChildSelect().equals("1")){
                                afterDiseaseListBeans.add(diseaseListBeans.get(i));
                            }
                        }

                        diseaseListBeans.clear();
                        diseaseListBeans.addAll(afterDiseaseListBeans);
                        diseaseInferiorAdapter.notifyDataSetChanged();
                        tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));

                        // Unticks every child of the group so the grouped list matches the
                        // shrunken picked list.
                        for(int i = 0;i<bean.getDiseaseList().size();i++){
                            bean.getDiseaseList().get(i).setIsChildSelect("0");
                        }

                        // Writes the group back at the index whose id matches, then refreshes only
                        // that row.
                        for(int n = 0;n<diseaseBeans.size();n++){
                            if(bean.getId() == diseaseBeans.get(n).getId()){
                                diseaseBeans.set(n,bean);
                                expandableViewAdapter.notifyItemChanged(n, 902);
                                break;
                            }
                        }
                    }
                    // The picked panel is shown only while something is picked.
                    if (diseaseListBeans.size() > 0) {
                        llDisease.setVisibility(View.VISIBLE);
                    } else {
                        llDisease.setVisibility(View.GONE);
                    }
                }else {
                    if(diseaseLists.size() > 0){
                        llDisease.setVisibility(View.VISIBLE);
                        // Only children still marked "0" are appended, so items already picked are
                        // not added twice. Example: three children with one already ticked adds
                        // two, and the count rises by two.
                        for(int i = 0;i<diseaseLists.size();i++){
                            if(diseaseLists.get(i).getIsChildSelect().equals("0")){
                                diseaseListBeans.add(diseaseLists.get(i));
                            }
                        }
                        diseaseInferiorAdapter.notifyDataSetChanged();
                        tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));
                        for(int i = 0;i<bean.getDiseaseList().size();i++){
                            bean.getDiseaseList().get(i).setIsChildSelect("1");
                        }
                        for(int n = 0;n<diseaseBeans.size();n++){
                            if(bean.getId() == diseaseBeans.get(n).getId()){
                                diseaseBeans.set(n,bean);
                                expandableViewAdapter.notifyItemChanged(n, 902);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildItemClick(int groupPosition, int childPosition) {
                groupClickPos = groupPosition;
                //不是从病害事件进入时直接查看详情
                if(diseaseDistributeId.equals("")){
                    Intent intent = new Intent(mContext, DiseaseInferDetailActivity.class);
                    intent.putExtra("patrol_data",(Serializable)diseaseBeans.get(groupPosition).getDiseaseList().get(childPosition));
                    startActivity(intent);
                }else {
                    // A ticked child opens its picked copy, found by id, so edits returned earlier
                    // are shown; if no picked entry has that id, nothing opens.
                    if(diseaseBeans.get(groupPosition).getDiseaseList().get(childPosition).getIsChildSelect().equals("1")){
                        for(int i = 0;i<diseaseListBeans.size();i++){
                            if(diseaseBeans.get(groupPosition).getDiseaseList().get(childPosition).getId() == diseaseListBeans.get(i).getId()){

                                Intent intent = new Intent(mContext, DiseaseInferDetailActivity.class);
                                intent.putExtra("patrol_data",diseaseListBeans.get(i));
                                startActivity(intent);
                                break;
                            }
                        }
                    }else {
                        Intent intent = new Intent(mContext, DiseaseInferDetailActivity.class);
                        intent.putExtra("patrol_data",(Serializable)diseaseBeans.get(groupPosition).getDiseaseList().get(childPosition));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onChildCircleClick(int groupPosition, int childPosition) {

                bean = diseaseBeans.get(groupPosition).getDiseaseList().get(childPosition);

                if(bean.getIsChildSelect().equals("0")){
                    for(int i = 0;i<diseaseListBeans.size();i++){
                        // Removes only the first picked entry with this id and stops.
                        if(bean.getId() == diseaseListBeans.get(i).getId()){
                            diseaseListBeans.remove(i);
                            break;
                        }
                    }

                    if (diseaseListBeans.size() > 0) {
                        llDisease.setVisibility(View.VISIBLE);
                    } else {
                        llDisease.setVisibility(View.GONE);
                    }

                    diseaseInferiorAdapter.notifyDataSetChanged();
                    tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));

                    // After an untick the group cannot be fully ticked, so select-all is cleared
                    // at once, with no scan.
                    diseaseBeans.get(groupPosition).setSelectAllType("0");
                    expandableViewAdapter.notifyItemChanged(groupPosition, 902);
                }else {
                    llDisease.setVisibility(View.VISIBLE);
                    // If the id is already picked, the entry is replaced in place and the method
                    // returns; the size is the same, so the counter and group state are left as
                    // they are.
                    if(diseaseListBeans.size() > 0){
                        for(int i = 0;i<diseaseListBeans.size();i++){
                            if(bean.getId() == diseaseListBeans.get(i).getId()){
                                diseaseListBeans.set(i,bean);
                                diseaseInferiorAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }

                    diseaseListBeans.add(bean);
                    diseaseInferiorAdapter.notifyDataSetChanged();
                    tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));

                    // Breaks on the first child still "0" and sets select-all to "0"; reaching the
                    // last index without a "0" sets it to "1". Example: flags 1,1,0 give "0" at
                    // i=2; flags 1,1 give "1" at i=1. An empty group leaves it unchanged.
                    for(int i = 0;i<diseaseBeans.get(groupPosition).getDiseaseList().size();i++){
                        if(diseaseBeans.get(groupPosition).getDiseaseList().get(i).getIsChildSelect().equals("0")){
                            diseaseBeans.get(groupPosition).setSelectAllType("0");
                            break;
                        }

                        if(i == diseaseBeans.get(groupPosition).getDiseaseList().size()-1){
                            diseaseBeans.get(groupPosition).setSelectAllType("1");
                        }
                    }
                    expandableViewAdapter.notifyItemChanged(groupPosition, 902);
                }
            }
        });
    }

    /**
     * Submit checks that at least one item is picked and that the unit text is filled, then asks
     * for confirmation before sending.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_inferior_submit:
                if(diseaseListBeans.size() == 0){
                    AppUtil.toast(mContext,"当前没有病害可以提交！");
                    return;
                }

                if(TextUtils.isEmpty(optionConstructUnit.getEditText())){
                    AppUtil.toast(mContext,"请选择施工单位！");
                    return;
                }
                CustomMsgDialog customMsgDialog = new CustomMsgDialog(mContext);
                customMsgDialog.setMessage("确定要提交选择的病害下派吗？")
                        .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {

                            @Override
                            public void onPositiveClick() {
                                // Sends sgDeptId, the event id (empty when not in event mode) and
                                // the picked list object itself as diseaseList.
                                Map<String,Object> params = new HashMap<>();
                                params.put("sgdeptId",sgDeptId);
                                params.put("diseaseDistributeId",diseaseDistributeId);
                                params.put("diseaseList",diseaseListBeans);
                                showProgress();
                                apiRequest.diseaseDistribute(params,R.id.submit_diease_down);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Only a result code of 0 is handled here; any other code does nothing beyond the super
        // call.
        if(result.getCode() == 0){
            switch (msg.what){
                case R.id.get_sgdw_list:
                    // Both unit lists are cleared and refilled together, which keeps a dialog
                    // position and its sgdwBeans index matched.
                    sgdwBeans.clear();
                    sgdwStrList.clear();
                    sgdwBeans.addAll((List<SgdwBean>)result.getData());
                    for(int i = 0;i<sgdwBeans.size();i++){
                        sgdwStrList.add(sgdwBeans.get(i).getDeptName());
                    }
                    // In event mode the unit whose deptId equals sgdwId is chosen. If none
                    // matches, sgDeptId and the field text stay as they were, yet the item list is
                    // still requested.
                    if(diseaseFirst){
                        for(int i = 0;i<sgdwBeans.size();i++){
                            if(sgdwId.equals(""+sgdwBeans.get(i).getDeptId())){
                                sgDeptId = sgdwId;
                                optionConstructUnit.setEditText(sgdwBeans.get(i).getDeptName());
                                break;
                            }
                        }
                        showNewProgress("获取病害列表");
                        apiRequest.getRoadDiseaseList(sgDeptId,diseaseDistributeId,R.id.get_diease_down_list);
                    }else {
                        optionConstructUnit.selectDialog(mContext,sgdwStrList,"施工单位");

                    }
                    break;
                case R.id.get_diease_down_list:
                    DiseaseInferHeadBean data = (DiseaseInferHeadBean)result.getData();
                    // Replaces every group with the server's list; earlier ticks on the grouped
                    // list are not carried over.
                    diseaseBeans.clear();

                    diseaseBeans.addAll(data.getRoadDiseaseList());
                    if(!diseaseDistributeId.equals("")){
                        //将状态为2的病害标记为已选中
                        for(int i = 0;i<diseaseBeans.size();i++){
                            if(diseaseBeans.get(i).getDiseaseList().size() > 0){
                                // num counts children with status "2", which are ticked and expand
                                // their group. Select-all becomes "1" only when every child has
                                // that status. Example: four children, all "2", reach num 4; three
                                // of four leave it unchanged.
                                int num = 0;
                                for(int n = 0;n<diseaseBeans.get(i).getDiseaseList().size();n++){
                                    if(diseaseBeans.get(i).getDiseaseList().get(n).getStatus().equals("2")){
                                        diseaseBeans.get(i).getDiseaseList().get(n).setIsChildSelect("1");
                                        diseaseBeans.get(i).setIsExpands("1");
                                        num++;
                                        if(num == diseaseBeans.get(i).getDiseaseList().size()){
                                            diseaseBeans.get(i).setSelectAllType("1");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    expandableViewAdapter.notifyDataSetChanged();
                    // The panel is hidden first and shown again below only if the server returned
                    // picked items.
                    llDisease.setVisibility(View.GONE);

                    // The picked list is replaced by the server's distributed list; in event mode
                    // each entry is marked "1" so later select-all removals keep the ones they
                    // should.
                    diseaseListBeans.clear();
                    diseaseListBeans.addAll(data.getDistributeDiseaseList());
                    if (diseaseListBeans.size() > 0) {
                        if(!diseaseDistributeId.equals("")){
                            for(int i = 0;i<diseaseListBeans.size();i++){
                                diseaseListBeans.get(i).setIsChildSelect("1");
                            }
                        }
                        llDisease.setVisibility(View.VISIBLE);
                    }

                    diseaseInferiorAdapter.notifyDataSetChanged();
                    tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));

                    break;
                case R.id.submit_diease_down:
                    // Posts MsgEvent type 5 before showing the success dialog.
                    EventBus.getDefault().post(new MsgEvent(5));
                    showDialogMsg("提交成功","1",true);
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Only failures of the item-list request and of the submit show a toast; unit-list
        // failures get nothing beyond the super call.
        switch (msg.what){
            case R.id.get_diease_down_list:
            case R.id.submit_diease_down:
                showToast(result.getMsg());
                break;
        }
    }

    //病害详情返回的病害数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent){
        if (msgEvent.getMsgType() == 14) {
                llDisease.setVisibility(View.VISIBLE);
                bean = (DiseaseListBean) msgEvent.getBundle().getSerializable("disease_bean");
                // Scans every group for the returned id; the last match sets groupClickPos, and
                // with no match the previous index is used.
                for(int g = 0;g<diseaseBeans.size();g++){
                    for(int n = 0;n<diseaseBeans.get(g).getDiseaseList().size();n++){
                        if(bean.getId() == diseaseBeans.get(g).getDiseaseList().get(n).getId()){
                            groupClickPos = g;
                        }
                    }
                }
                // Puts the returned object in place of the grouped child with that id and ticks
                // it, so the grouped list and the picked list share the edited bean.
                for(int i = 0;i<diseaseBeans.get(groupClickPos).getDiseaseList().size();i++){
                    if(bean.getId() == diseaseBeans.get(groupClickPos).getDiseaseList().get(i).getId()){
                        diseaseBeans.get(groupClickPos).getDiseaseList().set(i,bean);
                        diseaseBeans.get(groupClickPos).getDiseaseList().get(i).setIsChildSelect("1");
                        break;
                    }
                }

                // Recomputes select-all the same way as a circle click: the first "0" clears it,
                // and reaching the end sets it.
                for(int i = 0;i<diseaseBeans.get(groupClickPos).getDiseaseList().size();i++){
                    if(diseaseBeans.get(groupClickPos).getDiseaseList().get(i).getIsChildSelect().equals("0")){
                        diseaseBeans.get(groupClickPos).setSelectAllType("0");
                        break;
                    }

                    if(i == diseaseBeans.get(groupClickPos).getDiseaseList().size()-1){
                        diseaseBeans.get(groupClickPos).setSelectAllType("1");
                    }
                }
                // An id that is already picked is replaced and the method returns, so the counter
                // text is only rewritten when a new entry is appended.
                for(int i = 0;i<diseaseListBeans.size();i++){
                    if(bean.getId() == diseaseListBeans.get(i).getId()){
                        diseaseListBeans.set(i,bean);
                        diseaseInferiorAdapter.notifyDataSetChanged();
                        expandableViewAdapter.notifyItemChanged(groupClickPos, 902);
                        return;
                    }
                }

                diseaseListBeans.add(bean);
                diseaseInferiorAdapter.notifyDataSetChanged();
                expandableViewAdapter.notifyItemChanged(groupClickPos, 902);
                tvOptionDisease.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.text_optioned_disease), diseaseListBeans.size())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        diseaseListBeans.clear();
        Constants.DISEASE_INFER_SHOW = "";
    }
}
