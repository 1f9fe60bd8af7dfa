/*
 * Shows one maintenance task's acceptance or spot-check screen and submits the verdict. `init`
 * reads the launching page name and a `CheckDetailBean` from the intent extras, then fills two
 * static lists that back two RecyclerViews. The detail adapter's callback writes the edited sizes
 * and the computed quantity back into `commitList` by row position. Pickers for sub-project,
 * quality rating and checking staff load their options from the server on first click, cache them,
 * and show a dialog once the response arrives. `doCommit` checks that every row has a quantity,
 * builds a `MaintainTaskSpotCheckBean` from the screen, and sends it only after the user confirms.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.DictDataBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommitAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckCommonAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckDetailBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMultiDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Description : 验收工程 抽验工程
 */
public class CheckCommonActivity extends BaseJxyhActivity {

    /**
     * Static, so the adapters and this activity share one list instance; it is appended to in
     * `initData` and emptied only in `onDestroy`.
     */
    public static List<MaintainTaskSpotCheckBean> commonList=new ArrayList<>();//抽验工程
    /**
     * Detail rows edited in place by the adapter callback through their position, then copied
     * whole into the submitted bean; static and cleared in `onDestroy` like `commonList`.
     */
    public static List<TemplateQdpayDetailRepairBean> commitList=new ArrayList<>();//检验明细

    @BindView(R.id.et_suggestWrite)
    NoInterceptEventEditText etSuggestWrite;
    @BindView(R.id.rc_metering)
    RecyclerView rcMetering;
    @BindView(R.id.stv_price)
    SuperTextView stvPrice;
    @BindView(R.id.rc_check)
    RecyclerView rcCheck;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.stv_check_name)
    SuperTextView stvCheckName;
    @BindView(R.id.stv_check_time)
    SuperTextView stvCheckTime;
    @BindView(R.id.stv_check_type)
    SuperTextView stvCheckType;

    @BindView(R.id.stv_metering)
    SuperTextView stvMetering;
    @BindView(R.id.STV_product)
    SuperTextView stvProduct;
    @BindView(R.id.STV_qualityComment)
    SuperTextView stvQualityComment;
    @BindView(R.id.STV_qualityPeople)
    SuperTextView stvQualityPeople;
    @BindView(R.id.et_EngineNum)
    OptionLayout etEngineNum;


    /**
     * Registered in `init` before any request is made; results come back through
     * `onSuccessResponse` and `onErrorResponse`, keyed by the request id.
     */
    private ApiRequest apiRequest;
    /**
     * Stays null if the stored login info is not a `UserBean`; `doCommit` reads it without a
     * check.
     */
    private UserBean userBean;//当前登录人信息

    private CheckCommonAdapter commonAdapter;//抽验工程
    private CheckCommitAdapter commitAdapter;//检验明细

    /**
     * Rebuilt on every `doCommit` call, so each submission starts from a fresh object.
     */
    private MaintainTaskSpotCheckBean miantainTaskSpotCheckBean;//验收提交实体
    private CheckDetailBean checkDetailBean;


    /**
     * Holds at most one entry, the last sub-project picked in `showSelectDialog`; index 0 is
     * replaced rather than appended to.
     */
    private List<TemplateQdpayDetailRepairBean> meteringList=new ArrayList<>();//计量列表
    /**
     * Filled from the template response; `templateStrList` is built from it in the same order, so
     * a dialog index selects the matching bean here.
     */
    private List<TemplateQdpayDetailRepairBean> templateList=new ArrayList<>();//维修子项目
    private List<DictDataBean> qualityDataList=new ArrayList<>();//质量自评
    /**
     * An empty list means the template options have not been loaded yet; the sub-project click
     * handler uses this to decide whether to call the server.
     */
    private List<String> templateStrList=new ArrayList<>();//维修子项目  String数据
    private List<String> qualityStrList=new ArrayList<>();//质量自评 String 数据
    /**
     * Filled once from the server; later clicks on the staff field reuse it instead of calling the
     * server again.
     */
    private List<CheckPersonBean> personList=new ArrayList<>();

    /**
     * Always the `OptionLayout` from the most recent adapter callback; the quantity text is
     * written into it.
     */
    private OptionLayout opEngine;
    /**
     * Taken from the first detail row in `init`; stays null when the task has no detail rows.
     */
    private Integer  maintainTaskId;//外业任务id
    /**
     * "1" or "2", set in `init` from the launching page; sent both as the submitted type and as
     * the filter for the staff list request.
     */
    private String checkType= "1";//1 验收，2 抽验
    private String from_page="";



    @Override
    public int getLayoutID() {
        return R.layout.activity_check_common;
    }

    @Override
    public void init() {
        // Expects extras with `from_page` and `check_detail_bean`. Both are used without null
        // checks.
        Bundle bundle=getIntent().getExtras();
        from_page = bundle.getString("from_page");
        checkDetailBean=(CheckDetailBean)bundle.getSerializable("check_detail_bean");
        // Only a launch from `CheckYsActivity` gives acceptance mode; any other page name gives
        // spot-check mode and its labels.
        if (from_page.equals("CheckYsActivity")){
            checkType= "1";
            stvCheckType.setRightString("验收");
            stvQualityPeople.setLeftString("验收人员");
        }else {
            checkType= "2";
            stvCheckType.setRightString("抽验");
            stvQualityPeople.setLeftString("抽验人员");
        }
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        // Must run before `initData`, because `initData` hands data to adapters that this call
        // creates.
        initAdapter();
        initData();
        if (checkDetailBean.templateQdpayDetailRepairList.size()>0){
            // The click handlers read this field when they fire, not when they are set up, so
            // assigning it after `initData` still reaches them.
            maintainTaskId=checkDetailBean.templateQdpayDetailRepairList.get(0).maintainTaskId;
        }
        Object obj = BaseInfoSP.getInstance().getValueByKey(mContext
                , Constants.SP_KEY_LOGIN_USER_INFO);
        if (obj instanceof UserBean) {
            userBean = (UserBean)obj;
            // A null user name shows as an empty string; the check time is the moment the screen
            // opened.
            stvCheckName.setRightString(null==userBean.getUserName()?"":userBean.getUserName());
            stvCheckTime.setRightString(TimeUtils.getCurrentTime(new Date()));
        }
    }

    public void initAdapter(){
        commonAdapter=new CheckCommonAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(this));
        rcMetering.setNestedScrollingEnabled(false);
        rcMetering.setHasFixedSize(true);
        rcMetering.setAdapter(commonAdapter);

        commitAdapter=new CheckCommitAdapter();
        rcCheck.setLayoutManager(new LinearLayoutManager(this));
        rcCheck.setNestedScrollingEnabled(false);
        rcCheck.setHasFixedSize(true);
        rcCheck.setAdapter(commitAdapter);

        // Each edit in a detail row reports its row position, the raw size strings and the row's
        // quantity view. `type` chooses how many sizes are multiplied into `qdpayBaseNum`.
        commitAdapter.getEngineNum(new CheckCommitAdapter.CommitListener() {
            @Override
            public void getMeteringInfo(int position, String length, String width, String height, String lent,
                                        OptionLayout opEngine, int type) {
                CheckCommonActivity.this.opEngine=opEngine;
                switch (type) {
                    case 3:
                        commitList.get(position).length=length;
                        commitList.get(position).width=width;
                        commitList.get(position).height=height;

                        // Inputs that do not parse as numbers leave the quantity empty. The
                        // product of three floats is kept as is when it has at most two decimals.
                        // For example, 2.5 × 1.3 × 1 gives "3.25" (".25" is 3 chars) and is kept,
                        // while 1.5 × 1.5 × 1.5 gives "3.375" (".375" is 4 chars) and goes through
                        // getTotalPrice.
                        if (!TextUtils.isEmpty(length)&&!TextUtils.isEmpty(width)&&!TextUtils.isEmpty(height)){
                            String formula;
                            try {
                                formula=String.valueOf(Float.parseFloat(length)*Float.parseFloat(width)*Float.parseFloat(height));
                            } catch (NumberFormatException e) {
                                formula="";
                            }
                            if (formula.contains(".")){
                                String xiaoshu=formula.substring(formula.indexOf("."));
                                if (xiaoshu.length()>3){
                                    formula=String.valueOf("")+getTotalPrice(Double.parseDouble(formula));
                                }
                            }
                            commitList.get(position).qdpayBaseNum=formula;
                            CheckCommonActivity.this.opEngine.setEditText(formula);
                        }else {
                            commitList.get(position).qdpayBaseNum="";
                            CheckCommonActivity.this.opEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    // Area case, the two-factor form of case 3. For example, 2.5 × 2 gives "5.0",
                    // whose ".0" has 2 characters, so the text is kept as is.
                    case 2:
                        commitList.get(position).length=length;
                        commitList.get(position).width=width;
                        if (!TextUtils.isEmpty(length)&&!TextUtils.isEmpty(width)){
                            String formula;
                            try {
                                formula=String.valueOf(Float.parseFloat(length)*Float.parseFloat(width));
                            } catch (NumberFormatException e) {
                                formula="";
                            }
                            if (formula.contains(".")){
                                String xiaoshu=formula.substring(formula.indexOf("."));
                                if (xiaoshu.length()>3){
                                    formula=String.valueOf("")+getTotalPrice(Double.parseDouble(formula));
                                }
                            }
                            commitList.get(position).qdpayBaseNum=formula;
                            CheckCommonActivity.this.opEngine.setEditText(formula);
                        }else {
                            commitList.get(position).qdpayBaseNum="";
                            CheckCommonActivity.this.opEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    // Single-size case: the length text is copied to the quantity without parsing,
                    // so any non-empty input is accepted.
                    case 1:
                        commitList.get(position).length=length;
                        if (TextUtils.isEmpty(length)){
                            commitList.get(position).qdpayBaseNum="";
                            CheckCommonActivity.this.opEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }else {
                            commitList.get(position).qdpayBaseNum=length;
                            CheckCommonActivity.this.opEngine.setEditText(commitList.get(position).qdpayBaseNum);
                        }
                        break;
                    // Cases 0 and -1 take the value from `lent` and store it as both length and
                    // quantity. Unlike the other cases, they do not update the text shown in
                    // `opEngine`.
                    case 0:
                    case -1:
                        if (!TextUtils.isEmpty(lent)){
                            commitList.get(position).length=lent;
                            commitList.get(position).qdpayBaseNum=lent;
                        }else {
                            commitList.get(position).length="";
                            commitList.get(position).qdpayBaseNum="";
                        }

                        break;
                }
            }
        });
    }

    public void initData(){
        // Sets the suggestion field's intercept flag and registers the field as its own listener;
        // `onDestroy` later resets the shared listener key in `Constants`.
        etSuggestWrite.setInterceptEvent(true);
        etSuggestWrite.addListener(etSuggestWrite);
        // The task's spot-check records go into the shared `commonList`, not a copy of the bean's
        // list.
        if (checkDetailBean.miantainTaskSpotCheckList.size()>0) {
            commonList.addAll(checkDetailBean.miantainTaskSpotCheckList);
            commonAdapter.setNewData(commonList);
        }
        if (checkDetailBean.templateQdpayDetailRepairList.size()>0){
            for (int i = 0; i <checkDetailBean.templateQdpayDetailRepairList.size() ; i++) {
                // 工程量为空时默认为0，并按单位确定计量方式
                checkDetailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum=TextUtils.isEmpty(checkDetailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum)?"0":checkDetailBean.templateQdpayDetailRepairList.get(i).qdpayBaseNum;
                // An empty unit is passed to `getEngineType` as "". Its result becomes the row's
                // `itemType`, and the adapter's `type` argument is presumably based on this.
                String engineType=TextUtils.isEmpty(checkDetailBean.templateQdpayDetailRepairList.get(i).qdpayDw)?"":checkDetailBean.templateQdpayDetailRepairList.get(i).qdpayDw;
                checkDetailBean.templateQdpayDetailRepairList.get(i).itemType= getEngineType(engineType);
            }
            // Rows are normalized in place before being appended, so `commitList` and the bean's
            // list hold the same objects.
            commitList.addAll(checkDetailBean.templateQdpayDetailRepairList);
            commitAdapter.setNewData(commitList);
        }

        // Options load lazily. The first click shows progress and sends a request, and
        // `onSuccessResponse` opens the dialog. Later clicks open the dialog straight from the
        // cached strings.
        stvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateStrList.size()==0){
                    showProgress();
                    apiRequest.getCheckTemplate("" + String.valueOf(maintainTaskId), R.id.get_check_template);
                }else {
                    showSelectDialog(1, templateStrList,"维修子项目");
                }
            }
        });

        stvQualityPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personList.size()==0) {
                    showProgress();
                    // The current check type is passed so the server returns staff for acceptance
                    // ("1") or spot check ("2").
                    apiRequest.getCheckPersonList(checkType, R.id.get_check_person_list);
                }else {
                    showCheckPeopleDialog();
                }
            }
        });

        stvQualityComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qualityStrList.size()==0){
                    showProgress();
                    apiRequest.getDictDataList("quality_evaluation",R.id.get_repair_quality);
                }else {
                    showSelectDialog(2, qualityStrList,"质量自评");
                }
            }
        });
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        // Each success case casts `getData()` to the list type that belongs to that request id; an
        // id not listed here is only handled by the superclass.
        BaseResult response = (BaseResult) msg.obj;
        switch(msg.what){
            case R.id.commit_check_task:
                // Other screens receive event code 12 over EventBus when a submission succeeds.
                EventBus.getDefault().post(new MsgEvent(12));
                showDialogMsg("提交成功", "1",true);
                break;
            case R.id.get_check_person_list:
                List<CheckPersonBean> people=(List) response.getData();
                // Appends, so a second successful response would add the same people twice; the
                // click guard only sends a request while the list is empty.
                personList.addAll(people);
                showCheckPeopleDialog();
                break;
            case R.id.get_check_template:
                List<TemplateQdpayDetailRepairBean> templateBeans = (List<TemplateQdpayDetailRepairBean>)response.getData();
                templateList.addAll(templateBeans);
                // The strings are rebuilt from the whole of `templateList`. This keeps an index
                // picked in the dialog aligned with the bean at the same index.
                for (int i = 0; i < templateList.size(); i++) {
                    templateStrList.add(templateList.get(i).qdpayXmmc);
                }
                showSelectDialog(1,templateStrList,"维修子项目");
                break;
            case R.id.get_repair_quality:// 质量自评
                List<DictDataBean> workInfos = (List<DictDataBean>) response.getData();
                qualityDataList.addAll(workInfos);
                for (int i = 0; i < qualityDataList.size(); i++) {
                    qualityStrList.add(qualityDataList.get(i).getDictValue());
                }
                showSelectDialog(2, qualityStrList,"质量自评");
                break;
        }
    }

    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        // Only a failed submission shows the server message; other failures are left to the
        // superclass.
        BaseResult response = (BaseResult) msg.obj;
        switch(msg.what){
            case R.id.commit_check_task:
                showToast(response.getMsg());
                break;
        }
    }


    @OnClick({R.id.bt_no, R.id.bt_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_no:
                // Reject and approve both use `doCommit`, and they differ only in the status sent:
                // "2" for reject, "1" for approve.
                doCommit("2");
                break;
            case R.id.bt_yes:
                doCommit("1");
                break;
        }
    }


    public void doCommit(final String state){
        // Any row with an empty quantity stops the submission before the bean is built. Cases 0,
        // -1 and 1, or a failed parse, can leave a row's quantity empty.
        if (commitList.size()>0) {
            for (int i = 0; i < commitList.size(); i++) {
                if (TextUtils.isEmpty(commitList.get(i).qdpayBaseNum)) {
                    AppUtil.toast(mContext, "工程量不能为空");
                    return;
                }
            }
        }
        miantainTaskSpotCheckBean=new MaintainTaskSpotCheckBean();
        miantainTaskSpotCheckBean.templateQdpayDetailRepairList=new ArrayList<>();
        // The submitted list is a new list, but it holds the same row objects as `commitList`.
        miantainTaskSpotCheckBean.templateQdpayDetailRepairList.addAll(commitList);
        miantainTaskSpotCheckBean.params=new ParamsBean();
        miantainTaskSpotCheckBean.type=checkType;
        String who="通过";
        // Both branches store `state` unchanged; the branch only picks the verb shown in the
        // confirmation dialog.
        if (state.equals("1")) {
            miantainTaskSpotCheckBean.status=state;
            who="通过";
        }else {
            miantainTaskSpotCheckBean.status=state;
            who = "拒绝";
        }
        // Needs a non-null `userBean`, which is set only when the stored login info is a
        // `UserBean`.
        miantainTaskSpotCheckBean.spotCheckUserId= userBean.getUserId();
        miantainTaskSpotCheckBean.userName= userBean.getUserName();
        miantainTaskSpotCheckBean.createBy= userBean.getUserId();
        miantainTaskSpotCheckBean.maintainTaskId= maintainTaskId;
        miantainTaskSpotCheckBean.spotCheckTime=TimeUtils.getCurrentTime(new Date());
        miantainTaskSpotCheckBean.suggestion=etSuggestWrite.getText().toString();
        // The comma-joined names from `showCheckPeopleDialog` and the rating text shown on screen
        // are sent exactly as displayed.
        miantainTaskSpotCheckBean.checkUserNames=stvQualityPeople.getRightString();
        miantainTaskSpotCheckBean.qualityEvaluationKey=stvQualityComment.getRightString();
        // `serializeNulls` keeps null fields in the JSON. The string is only logged; the request
        // is given the bean object itself.
        Gson gson=new GsonBuilder().serializeNulls().create();
        String jsonStr=gson.toJson(miantainTaskSpotCheckBean,MaintainTaskSpotCheckBean.class);
        Log.i("dogllf", jsonStr);
        new CustomMsgDialog(mContext).setMessage("确定要"+who+"吗?").setNegative("取消").setPositive("确定").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Nothing is sent unless the user confirms; cancelling leaves the built bean
                // unused.
                apiRequest.commitCheckTask(miantainTaskSpotCheckBean, R.id.commit_check_task);
            }

            @Override
            public void onNegativeClick() {

            }
        }).show();

    }

    /**
     * 验收人员
     */
    public void showCheckPeopleDialog(){
        // The dialog receives the cached `personList` and is titled with the current label, which
        // depends on the mode.
        new CustomMultiDialog(mContext,personList).setTitle(stvQualityPeople.getLeftString()).setOnClickCommitListener(new CustomMultiDialog.OnClickCommitListener() {
            @Override
            public void onSelectItem(List<CheckPersonBean> list) {
                String people="";
                for (int i = 0; i < list.size(); i++) {
                    // Only entries whose `checked` is "1" are kept, joined with commas in list
                    // order. For example, A checked, B unchecked and C checked gives "A,C". If
                    // nothing is checked, the field is cleared to "".
                    if (list.get(i).checked.equals("1")){
                        if (TextUtils.isEmpty(people)){
                            people=list.get(i).userName;
                        }else {
                            people=people+","+list.get(i).userName;
                        }
                    }
                }
                stvQualityPeople.setRightString(people);
            }
        }).show();
    }

    /**
     * 质量自评，维修子项
     * @param type
     * @param list
     * @param title
     */
    public void showSelectDialog(final int type, final List<String> list,String title){
        new CustomClickDialog(mContext, list).setTitle(title).setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
            @Override
            public void onSelectItem(int select, String string) {
                // Type 1 is the sub-project picker, and `select` indexes `templateList`; type 2
                // only shows the chosen rating text.
                if (type==1){
                    // The label joins the template's `qdpayXmh` and the picked name with "-", and
                    // the price field shows that template's `singlePrice`.
                    stvProduct.setRightString(templateList.get(select).qdpayXmh+"-"+string);
                    stvPrice.setRightString(templateList.get(select).singlePrice);
                    TemplateQdpayDetailRepairBean bean=templateList.get(select);
                    if (meteringList.isEmpty()) {
                        meteringList.add(bean);
                    } else {
                        meteringList.set(0,bean);
                    }
                }else {
                    stvQualityComment.setRightString(string);
                }
            }
        }).show();
    }

    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext).setShowToolbar(true).setShowBackEnable().setTitle("复检信息")
                .setShowRightAction(true).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？").setPositive("继续返回").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show();
            }
        }).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static lists outlive the activity, so they are emptied here. Otherwise the next
        // screen would append to this task's rows.
        commonList.clear();
        commitList.clear();
        // Resets the shared listener key in `Constants` as the screen is destroyed.
        Constants.REPAIR_EDITTEXT_LISTENER = "";
    }

    @Override
    protected void afterReLoginAction(List<Integer> idList) {

    }
}
