/*
 * Collects the details needed to start a tunnel inspection and submits them to the server. The
 * tunnel record arrives in the launching intent under "tunnel_bean". init fills the read-only
 * fields from it and requests the department's staff list, whose reply fills the person picker and
 * resets the editable person rows. The vehicle list is fetched only when the vehicle field is
 * first tapped, and each location update runs a live-weather lookup that fills the weather field.
 * Starting the inspection checks the vehicle and person rows and builds a parameter map; on
 * success it opens TunnelIngActivity with the returned record, posts event 27 and closes. The
 * person rows live in a static list shared with the adapter and cleared in onDestroy.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolCarBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolPersonBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter.TunnelPersonNewAdapter;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelIngBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelRowsBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomSelectDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：隧道巡检录入
 */
public class TunnelEntryActivity extends BaseJxyhLocationActivity implements WeatherSearch.OnWeatherSearchListener {


    LoadingLayout loadingLayout;
    SuperTextView stvTunnelName;
    OptionLayout opTunnelName;
    OptionLayout opTunnelRoad;
    OptionLayout opTunnelZh;
    RecyclerView rcPerson;

    OptionLayout optionCar;
    OptionLayout optionCarUser;
    OptionLayout optionWeather;

    private TextView tvPatrolPerson;

    private TunnelPersonNewAdapter personAdapter;

    // 登录用户信息
    private UserBean userBean;
    // 接口请求类
    private ApiRequest apiRequest;
    private TunnelRowsBean tunnelBean;

    /**
     * Vehicles from the last get_xc_car reply; carStrList holds their plate numbers in the same
     * order.
     */
    private List<PatrolCarBean> patrolCarBeans = new ArrayList<>();
    /**
     * Full staff list from the last get_xc_person reply, index-aligned with personStrList, so a
     * dialog position pos maps to patrolPersonSaveBeans.get(pos).
     */
    private List<PatrolPersonBean> patrolPersonSaveBeans = new ArrayList<>();
    // 隧道巡检人员
    public static List<PatrolPersonBean> patrolPersonBeans = new ArrayList<>();
    /**
     * Display names fed to the person dialog, one per entry of patrolPersonSaveBeans.
     */
    private List<String> personStrList = new ArrayList<>();
    /**
     * An empty list means vehicles are not loaded yet; optionCar's click handler uses this to
     * decide between fetching and showing the cached list.
     */
    private List<String> carStrList = new ArrayList<>();

    /**
     * Row index of the last tapped person item, kept so the dialog callback knows which row to
     * update.
     */
    private int curPos = 0;

    /**
     * 获取布局的id
     *
     * @return
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_tunnel_entry;
    }

    @Override
    public void init() {
        // apiRequest must be registered before any request below, since every reply is routed back
        // through onSuccessResponse and onErrorResponse by request id.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        // 获取权限
        getPermission();
        // userBean stays null unless the stored login info is a UserBean; startXc later reads its
        // name as the default driver.
        Object user = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (user instanceof UserBean) {
            userBean = (UserBean) user;
        }
        // 隧道数据
        tunnelBean = (TunnelRowsBean) getIntent().getExtras().getSerializable("tunnel_bean");
        // The intent extras must carry a serializable "tunnel_bean"; its pile number is also
        // copied into the shared Constants.PILE_NO_TUNNEL.
        Constants.PILE_NO_TUNNEL = tunnelBean.tunnelPileNo;
        // Null tunnel fields are shown as a single space rather than passed to the views as null.
        opTunnelName.setEditText(tunnelBean.tunnelName == null ? " " : tunnelBean.tunnelName);
        stvTunnelName.setRightString(tunnelBean.tunnelName == null ? " " : tunnelBean.tunnelName);
        opTunnelRoad.setEditText(tunnelBean.roadName == null ? " " : tunnelBean.roadName);
        opTunnelZh.setEditText(tunnelBean.tunnelPileNo == null ? " " : tunnelBean.tunnelPileNo);

        // 其他人员
        initAddPatrolPerson();
        initOption();

        // 获取巡检人员
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the same staff request, so an Error state from onErrorResponse
                // can be retried from the loading layout.
                apiRequest.queryUserListByDeptId(""+ tunnelBean.yhzDeptId, R.id.get_xc_person);
            }
        });
        // The department id is turned into a string with "" +, so a null yhzDeptId would be sent
        // as "null".
        apiRequest.queryUserListByDeptId(""+tunnelBean.yhzDeptId, R.id.get_xc_person);
    }


    // 初始巡检人员列表
    private void initAddPatrolPerson() {
        // Seeds the shared list with one empty row so the user has a row to fill. The
        // get_xc_person reply later replaces it with a fresh single empty row.
        personAdapter = new TunnelPersonNewAdapter();
        rcPerson.setLayoutManager(new LinearLayoutManager(this));
        rcPerson.setAdapter(personAdapter);
        patrolPersonBeans.add(new PatrolPersonBean());
        personAdapter.setNewData(patrolPersonBeans);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                curPos = position;
                switch (view.getId()) {
                    case R.id.tv_delete:// 删除
                        // Deleting removes the row from the static list itself; the adapter reads
                        // that same list, so notifyDataSetChanged is enough to redraw it.
                        patrolPersonBeans.remove(curPos);
                        personAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_content: // 点击巡检人员弹出列表
                        // The tapped TextView is kept so the dialog callback can write the chosen
                        // name straight into that row.
                        tvPatrolPerson = (TextView) view.findViewById(R.id.tv_content);
                        new CustomSelectDialog(mContext, personStrList)
                                .setTitle("巡查人员")
                                .setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                                    @Override
                                    public void onSelectItem(int pos, String item) {
                                        // Position -1 stores the item text with user id 0; startXc
                                        // keeps such names in usersNames but leaves them out of
                                        // patrolUserIds.
                                        if (pos == -1) {
                                            patrolPersonBeans.get(curPos).setUserId(0);
                                            patrolPersonBeans.get(curPos).setUserName(item);
                                            tvPatrolPerson.setText(item);
                                        } else {
                                            // 防止添加巡检人员重复
                                            if (isPatrolPersonId(patrolPersonSaveBeans.get(pos).getUserId())) {
                                                patrolPersonBeans.get(curPos).setUserId(patrolPersonSaveBeans.get(pos).getUserId());
                                                patrolPersonBeans.get(curPos).setUserName(item);
                                                tvPatrolPerson.setText(item);
                                            }
                                        }
                                    }
                                }).show();
                        break;
                }
            }
        });
    }

    private void initOption() {
        // 驾驶车辆
        optionCar.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap the list is fetched and the dialog opens from the get_xc_car
                // reply; later taps reuse carStrList without a request.
                if (carStrList.size() == 0) {
                    showProgress();
                    apiRequest.selectCarRecord("" + tunnelBean.yhzDeptId, R.id.get_xc_car);
                } else {
                    new CustomSelectDialog(mContext, carStrList).setTitle("巡查车辆")
                            .setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                                @Override
                                public void onSelectItem(int position, String item) {
                                    optionCar.setEditText(item);
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Returns true only when the row list is not empty and no row already carries this id. For
     * example, with row ids [0, 12], id 12 returns false and shows the warning dialog, while id 7
     * returns true.
     */
    public boolean isPatrolPersonId(int id) {
        // 列表为空时同样返回 false
        boolean isId = patrolPersonBeans.size() > 0;
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserId() == id) {
                isId = false;
                showDialogMsg("巡查人员不能重复！", "2", false);
                break;
            }
        }
        return isId;
    }

    /**
     * 子类需要在该方法中实现匹配关系
     *
     * @param list
     */
    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }

    /**
     * 调用接口成功的回调方法
     *
     * @param message
     */
    @Override
    public void onSuccessResponse(Message message) {
        super.onSuccessResponse(message);
        // message.what carries the request id passed to apiRequest, and message.obj is the
        // BaseResult whose data type depends on that id.
        BaseResult obj = (BaseResult) message.obj;
        switch (message.what) {
            case R.id.get_xc_car://获取巡班车辆
                patrolCarBeans.clear();
                // The unchecked cast assumes get_xc_car data is a List<PatrolCarBean>.
                patrolCarBeans.addAll((List<PatrolCarBean>) obj.getData());
                carStrList.clear();
                if (patrolCarBeans.size() > 0) {
                    for (int i = 0; i < patrolCarBeans.size(); i++) {
                        carStrList.add(patrolCarBeans.get(i).getCarNo());
                    }
                }
                // Opening the dialog here completes the first vehicle tap. An empty reply shows an
                // empty dialog, and the next tap fetches again because carStrList stays empty.
                new CustomSelectDialog(mContext, carStrList).setTitle("巡查车辆")
                        .setOnClickCommitListener(new CustomSelectDialog.OnClickCommitListener() {
                            @Override
                            public void onSelectItem(int position, String item) {
                                optionCar.setEditText(item);
                            }
                        }).show();
                break;
            case R.id.get_xc_person: //获取巡班人员信息
                patrolPersonSaveBeans.clear();
                patrolPersonSaveBeans.addAll((List<PatrolPersonBean>) obj.getData());
                personStrList.clear();
                if (patrolPersonSaveBeans.size() > 0 && patrolPersonSaveBeans.size() > 0) {
                    for (int i = 0; i < patrolPersonSaveBeans.size(); i++) {
                        personStrList.add(patrolPersonSaveBeans.get(i).getUserName());
                    }
                }
                // Every staff reply resets the rows to a single empty row, so any earlier
                // selections are dropped along with the old name list.
                patrolPersonBeans.clear();
                patrolPersonBeans.add(new PatrolPersonBean());
                personAdapter.notifyDataSetChanged();
                // Switching to Success reveals the form that has been covered by the Loading state
                // since init.
                loadingLayout.setStatus(LoadingLayout.Success);
                break;
            case R.id.tunnel_start_xc: //开启隧道巡检
                // The returned record is handed to TunnelIngActivity with a "tunnel_from" marker.
                // Event 27 is then posted to EventBus subscribers, and finish removes this screen
                // from the back stack.
                TunnelIngBean startBean = (TunnelIngBean) obj.getData();
                Bundle bundle = new Bundle();
                bundle.putString("tunnel_from", "TunnelEntryActivity");
                bundle.putSerializable("tunnel_bean", startBean);
                AppUtil.startActivity(mContext, TunnelIngActivity.class, bundle);
                EventBus.getDefault().post(new MsgEvent(27));
                finish();
                break;
        }
    }

    /**
     * 调用接口错误的回调方法
     *
     * @param message
     */
    @Override
    public void onErrorResponse(Message message) {
        super.onErrorResponse(message);
        BaseResult obj = (BaseResult) message.obj;
        // Only staff-list and start failures have cases here; any other request id gets only the
        // superclass handling. A staff failure sets Error, which exposes the reload listener set
        // in init.
        switch (message.what) {
            case R.id.get_xc_person:
                showToast(obj.getMsg());
                loadingLayout.setStatus(LoadingLayout.Error);
                break;
            case R.id.tunnel_start_xc:
                /**
                 * 显示异常信息
                 */
                showToast(obj.getMsg());
                break;
        }
    }


    /**
     * Wired by TunnelEntryActivity_ViewBinding to the add-person and start buttons only.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_patrol://添加巡查人员
                // A new row can be added only when every existing row already has a name, so at
                // most one empty row exists at a time.
                for (int i = 0; i < patrolPersonBeans.size(); i++) {
                    if (patrolPersonBeans.get(i).getUserName().equals("")) {
                        AppUtil.toast(mContext, "请选择巡查人员后再继续添加");
                        return;
                    }
                }
                patrolPersonBeans.add(new PatrolPersonBean());
                personAdapter.notifyDataSetChanged();
                break;
            case R.id.lin_start_patrol://启动巡检
                // Start is refused while offline, so startXc and its progress dialog run only with
                // a network connection.
                boolean netState = AppUtil.isNetworkConnected(mContext);

                if (netState) {
                    startXc();
                } else {
                    AppUtil.toast(mContext, "您的网络不稳定、请稍后再试");
                }
                break;
        }
    }


    /**
     * 根据城市查询天气
     */
    private WeatherSearchQuery mQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive weatherLive;

    /**
     * Runs a live-weather search for the city; the result arrives asynchronously in
     * onWeatherLiveSearched, which updates optionWeather.
     */
    private void queryWeather(String city) {
        //检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
        mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(this);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(mQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only rCode 1000 is handled; for any other code the weather field keeps its previous text
        // and no message is shown.
        if (rCode == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                weatherLive = localWeatherLiveResult.getLiveResult();
                optionWeather.setEditText(weatherLive.getWeather());
            } else {
                AppUtil.toast(mContext, "暂无结果");
            }
        }
    }

    /**
     * Left empty because queryWeather only requests WEATHER_TYPE_LIVE.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
    }

    //初始化标题栏
    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext)
                .setTitle("隧道检查录入")
                .setShowToolbar(true)
                .setShowBackEnable(true)
                .setOnBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A filled vehicle field is taken as the sign that entry has begun, so
                        // only then does back ask for confirmation before closing.
                        if (!optionCar.getEditText().equals("")) {
                            new CustomMsgDialog(mContext).setMessage("请确认信息是否已经保存？")
                                    .setPositive("继续返回")
                                    .setNegative("取消")
                                    .setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    }).show();
                        } else {
                            finish();
                        }

                    }
                })
                .build();
    }

    private void startXc() {
        // Checks run in order: vehicle, at least one row, then no row with an empty name. The
        // first failure shows a toast and stops.
        if (optionCar.getEditText().equals("")) {
            AppUtil.toast(mContext, "请选择巡查车辆！");
            return;
        }

        if (patrolPersonBeans.size() == 0) {
            AppUtil.toast(mContext, "请选择巡查人员！");
            return;
        }
        for (int i = 0; i < patrolPersonBeans.size(); i++) {
            if (patrolPersonBeans.get(i).getUserName().equals("")) {
                AppUtil.toast(mContext, "请选择巡查人员！");
                return;
            }
        }

        // Builds comma-joined ids and names. For example, rows (12,"A"), (0,"B"), (7,"C") give
        // patrolUserIds "12,7" and usersNames "A,B,C", since id 0 is skipped and the empty check
        // avoids a leading comma.
        String patrolUserIds = "";
        String usersNames = "";
        if (patrolPersonBeans.size() > 0) {
            for (int i = 0; i < patrolPersonBeans.size(); i++) {
                if (TextUtils.isEmpty(patrolUserIds)) {
                    if (patrolPersonBeans.get(i).getUserId() != 0) {
                        patrolUserIds = patrolPersonBeans.get(i).getUserId() + "";
                    }
                } else {
                    if (patrolPersonBeans.get(i).getUserId() != 0) {
                        patrolUserIds = patrolUserIds + "," + patrolPersonBeans.get(i).getUserId();
                    }
                }

                if (TextUtils.isEmpty(usersNames)) {
                    usersNames = patrolPersonBeans.get(i).getUserName();
                } else {
                    usersNames = usersNames + "," + patrolPersonBeans.get(i).getUserName();
                }
            }
        }

        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("bridgeTunnelId", tunnelBean.id + "");
        map.put("roadLineName", tunnelBean.roadLineName);
        map.put("pileNo", opTunnelZh.getEditText());
        map.put("pileNoNum", tunnelBean.pileNoNum);
        map.put("patrolUserIds", patrolUserIds);
        map.put("usersNames", usersNames);
        // Without a location fix, the coordinates are sent as the string "0.0" instead of numbers.
        if (mapLocation != null) {
            map.put("gdx", mapLocation.getLongitude());
            map.put("gdy", mapLocation.getLatitude());
        } else {
            map.put("gdx", "0.0");
            map.put("gdy", "0.0");
        }

        map.put("patrolCar", optionCar.getEditText());
        // An empty driver field falls back to the logged-in user's name from userBean.
        if (optionCarUser.getEditText().equals("")) {
            map.put("patrolCarUserName", userBean.getUserName());
        } else {
            map.put("patrolCarUserName", optionCarUser.getEditText());
        }
        map.put("status", "1");
        map.put("weather", optionWeather.getEditText());
        map.put("type", "4");
        // The reply comes back as tunnel_start_xc; success opens TunnelIngActivity and an error
        // shows the server message.
        apiRequest.tunnelStartXc(map, R.id.tunnel_start_xc);
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
        // Each location callback starts a new weather search for the reported city.
        if (aMapLocation != null) {
            queryWeather(aMapLocation.getCity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The person list is static, so it is cleared here; otherwise the next instance's init
        // would add its empty row after the old rows.
        patrolPersonBeans.clear();
    }

}
