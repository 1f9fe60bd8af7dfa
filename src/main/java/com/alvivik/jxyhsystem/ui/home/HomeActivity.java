/*
 * The filter drawer's state is kept in fields: the work type, the period and three nested
 * department levels (centre, office, station). The query button turns that state into a QueryBean
 * and posts it as MsgBean(update_home_map). Department lists are fetched through ApiRequest, using
 * the option view id as the request id. onSuccessResponse matches replies by that id, caches the
 * list and opens the picker. The traffic switch, the location fixes and the logout event (1000)
 * all travel over EventBus.
 */
package com.alvivik.jxyhsystem.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.ui.home.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.bean.QueryBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.SgdwBean;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.MeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.NearByFragment;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.ui.view.DispatchViewPager;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.widget.SwitchView;
import com.alvivik.jxyhsystem.util.common.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen after login: three tabs (home map, nearby, me) and the right-hand filter drawer of
 * the home map. It owns the location loop: each fix goes to the fragments as
 * MsgBean(get_home_location) and, while a patrol is running, to the patrol's track on the server.
 */
public class HomeActivity extends BaseJxyhLocationActivity {
    /**
     * Page indexes into fragmentList; they match the order in which init adds the fragments.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_NEARBY = 1;
    private static final int TAB_ME = 2;
    // getCurrentUserALLDeptsByType types
    private static final String DEPT_TYPE_MANAGER = "1";//管理中心
    private static final String DEPT_TYPE_YHS = "2";//养护所
    private static final String DEPT_TYPE_YHZ = "3";//养护站

    @BindView(R.id.layout_content_fragment)
    DispatchViewPager dispatchViewPager;
    @BindView(R.id.img_homepage)
    ImageView imgHomepage;
    @BindView(R.id.img_monitor)
    ImageView imgMessage;
    @BindView(R.id.img_me)
    ImageView imgMe;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.tv_monitor)
    TextView tvMonitor;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.text_ssyh_item)
    RadioButton textSsyhItem;
    @BindView(R.id.text_bhfx_item)
    RadioButton textbhfxItem;
    @BindView(R.id.text_wxzy_item)
    RadioButton textwxzyItem;
    @BindView(R.id.drawerLayout_product)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_right_product)
    View layoutRightFilter;
    @BindView(R.id.home_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.lin_home_time)
    LinearLayout linTimeLayout;
    @BindView(R.id.option_start_time)
    OptionLayout startDate;
    @BindView(R.id.option_end_time)
    OptionLayout endDate;
    @BindView(R.id.text_query_btn)
    TextView textQuery;
    @BindView(R.id.switch_day)
    SwitchView switchView;
    @BindView(R.id.option_manager_center)
    OptionLayout optionManager;
    @BindView(R.id.iv_manager_show)
    ImageView ivManagerShow;
    @BindView(R.id.iv_manager_delete)
    ImageView ivManagerDelete;
    @BindView(R.id.option_yh_suo)
    OptionLayout optionYhsuo;
    @BindView(R.id.iv_yh_suo_show)
    ImageView ivYhSuoShow;
    @BindView(R.id.iv_yh_suo_delete)
    ImageView ivYhSuoDelete;
    @BindView(R.id.option_yh_zhan)
    OptionLayout optionYhzhan;
    @BindView(R.id.iv_yh_zhan_show)
    ImageView ivYhZhanShow;
    @BindView(R.id.iv_yh_zhan_delete)
    ImageView ivYhZhanDelete;

    /**
     * Each request passes an id, and onSuccessResponse matches replies by that id in msg.what.
     */
    private ApiRequest apiRequest;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set only by the radio group listener; "1" also makes the query send an empty period.
     */
    private String type = "1";//1 实时养护 2 病害分析 3 维修作业
    /**
     * startTime and endTime hold TimeUtils.getTime text from the pickers; they stay "" until a
     * date is picked and are never cleared.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * An empty id means nothing is chosen at that level; each id is reset together with the levels
     * below it.
     */
    private String zxDeptId = "";
    private String yhsDeptId = "";
    private String yhzDeptId = "";
    /**
     * Cached department lists. An empty list means not fetched yet (or cleared), so the next tap
     * on that level fetches it again.
     */
    private List<SgdwBean> managerList = new ArrayList<>();
    private List<SgdwBean> yhsList = new ArrayList<>();
    private List<SgdwBean> yhzList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void init() {
        apiRequest = registLogic(new ApiRequest(this, mContext));

        fragmentList.add(new HomeFragment());
        fragmentList.add(new NearByFragment());
        fragmentList.add(new MeFragment());
        // An offscreen limit equal to the page count keeps all three fragments built while
        // switching tabs.
        dispatchViewPager.setOffscreenPageLimit(fragmentList.size());
        dispatchViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes and tab taps both end here, because the taps call setCurrentItem, so the tab bar
        // always follows the page.
        dispatchViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Called directly because onPageSelected does not fire for the initial page.
        selectTab(TAB_HOME);

        initFilter();
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean isOpened) {
                // "0" turns the traffic layer on, "1" off.
                EventBus.getDefault().post(new MsgEvent(2, isOpened ? "0" : "1"));
            }
        });
        // Starts the permission request; once location runs, each fix arrives in getMapLocation.
        getPermission();
    }

    /**
     * The chosen tab's icon is selected and its label blue; the others are plain and gray.
     */
    private void selectTab(int position) {
        imgHomepage.setSelected(position == TAB_HOME);
        imgMessage.setSelected(position == TAB_NEARBY);
        imgMe.setSelected(position == TAB_ME);
        int selected = getResources().getColor(R.color.main_blue);
        int normal = getResources().getColor(R.color.color_999999);
        tvHomepage.setTextColor(position == TAB_HOME ? selected : normal);
        tvMonitor.setTextColor(position == TAB_NEARBY ? selected : normal);
        tvMe.setTextColor(position == TAB_ME ? selected : normal);
    }

    private void initFilter() {
        // Mapping: bhfx gives "2", wxzy gives "3", and any other checked id, including ssyh, gives
        // "1".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.text_bhfx_item) {
                    type = "2";
                } else if (checkedId == R.id.text_wxzy_item) {
                    type = "3";
                } else {
                    type = "1";
                }
                // Real-time maintenance shows today's work, so only the other two take a period.
                linTimeLayout.setVisibility(type.equals("1") ? View.GONE : View.VISIBLE);
            }
        });
        // Checking ssyh fires the listener above and sets type "1". The explicit GONE covers the
        // case where ssyh was already checked, since the group then reports no change.
        textSsyhItem.setChecked(true);
        linTimeLayout.setVisibility(View.GONE);

        startDate.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
            @Override
            public void onTimePickSelect(Date date, View v) {
                // The text is kept in a field as well as in the view, because the query reads the
                // fields.
                startTime = TimeUtils.getTime(date);
                startDate.setEditText(startTime);
            }
        });
        endDate.setOnTimePickViewListener(new OptionLayout.OnTimePickViewListener() {
            @Override
            public void onTimePickSelect(Date date, View v) {
                endTime = TimeUtils.getTime(date);
                endDate.setEditText(endTime);
            }
        });

        // Each level lists the departments under the one chosen above it; the list is fetched on
        // the first tap and kept until the level above changes.
        optionManager.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap (empty cache) the list is fetched, and onSuccessResponse opens
                // the dialog; later taps show the cached names at once.
                if (managerList.isEmpty()) {
                    showProgress();
                    // The centre level has no parent, so an empty parent id is sent.
                    apiRequest.getCurrentUserALLDeptsByType(DEPT_TYPE_MANAGER, "", R.id.option_manager_center);
                } else {
                    optionManager.selectDialog(mContext, deptNames(managerList), "管理中心");
                }
            }
        });
        optionManager.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String text) {
                // A new centre makes the office and station lists and choices out of date, so they
                // are cleared before the new id is stored.
                clearYhs();
                // deptNames keeps list order, so dialog position 2 is managerList.get(2).
                zxDeptId = String.valueOf(managerList.get(position).getDeptId());
                optionManager.setEditText(text);
                ivManagerShow.setVisibility(View.GONE);
                ivManagerDelete.setVisibility(View.VISIBLE);
            }
        });
        optionYhsuo.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                if (yhsList.isEmpty()) {
                    showProgress();
                    // zxDeptId is sent as it stands, which is "" when no centre is chosen.
                    apiRequest.getCurrentUserALLDeptsByType(DEPT_TYPE_YHS, zxDeptId, R.id.option_yh_suo);
                } else {
                    optionYhsuo.selectDialog(mContext, deptNames(yhsList), "养护所");
                }
            }
        });
        optionYhsuo.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String text) {
                // A new office clears only the station level and its cached list.
                clearYhz();
                yhsDeptId = String.valueOf(yhsList.get(position).getDeptId());
                optionYhsuo.setEditText(text);
                ivYhSuoShow.setVisibility(View.GONE);
                ivYhSuoDelete.setVisibility(View.VISIBLE);
            }
        });
        optionYhzhan.setOnPickClickListener(new OptionLayout.OnPickClickListener() {
            @Override
            public void onClick(View v) {
                if (yhzList.isEmpty()) {
                    showProgress();
                    // Filtered by the chosen office id, which is "" when no office is chosen.
                    apiRequest.getCurrentUserALLDeptsByType(DEPT_TYPE_YHZ, yhsDeptId, R.id.option_yh_zhan);
                } else {
                    optionYhzhan.selectDialog(mContext, deptNames(yhzList), "养护站");
                }
            }
        });
        optionYhzhan.setOnCustomSelect(new OptionLayout.CustomSelectClick() {
            @Override
            public void onSelectItem(int position, String text) {
                // The station is the last level, so nothing below it needs clearing.
                yhzDeptId = String.valueOf(yhzList.get(position).getDeptId());
                optionYhzhan.setEditText(text);
                ivYhZhanShow.setVisibility(View.GONE);
                ivYhZhanDelete.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Names in list order, so a position picked in the dialog indexes the same list.
     */
    private List<String> deptNames(List<SgdwBean> list) {
        List<String> names = new ArrayList<>();
        for (SgdwBean bean : list) {
            names.add(bean.getDeptName());
        }
        return names;
    }

    /**
     * Clears the management centre and the two levels under it.
     */
    private void clearManager() {
        // managerList is kept: the centre list has no parent, so it stays valid after a clear.
        clearYhs();
        zxDeptId = "";
        optionManager.setEditText("");
        ivManagerShow.setVisibility(View.VISIBLE);
        ivManagerDelete.setVisibility(View.GONE);
    }

    /**
     * Clears the maintenance office and the station under it; its list depends on the centre.
     */
    private void clearYhs() {
        clearYhz();
        // Dropping the cache forces a fetch under the next centre on the next tap.
        yhsList.clear();
        yhsDeptId = "";
        optionYhsuo.setEditText("");
        ivYhSuoShow.setVisibility(View.VISIBLE);
        ivYhSuoDelete.setVisibility(View.GONE);
    }

    /**
     * Resets only the station level, which has nothing below it.
     */
    private void clearYhz() {
        yhzList.clear();
        yhzDeptId = "";
        optionYhzhan.setEditText("");
        ivYhZhanShow.setVisibility(View.VISIBLE);
        ivYhZhanDelete.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_homepage, R.id.layout_monitor, R.id.layout_me, R.id.text_query_btn,
            R.id.iv_manager_delete, R.id.iv_yh_suo_delete, R.id.iv_yh_zhan_delete})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.layout_homepage:
                // Switches without animation; onPageSelected then updates the tab bar.
                dispatchViewPager.setCurrentItem(TAB_HOME, false);
                break;
            case R.id.layout_monitor:
                dispatchViewPager.setCurrentItem(TAB_NEARBY, false);
                break;
            case R.id.layout_me:
                dispatchViewPager.setCurrentItem(TAB_ME, false);
                break;
            case R.id.text_query_btn:
                QueryBean queryBean = new QueryBean();
                queryBean.setType(type);
                // For type "1" the period is sent empty even if dates were picked earlier.
                queryBean.setStarttime(type.equals("1") ? "" : startTime);
                queryBean.setEndtime(type.equals("1") ? "" : endTime);
                queryBean.setZxDeptId(zxDeptId);
                queryBean.setYhsDeptId(yhsDeptId);
                queryBean.setYhzDeptId(yhzDeptId);
                MsgBean msgBean = new MsgBean();
                msgBean.setMsgId(R.id.update_home_map);
                msgBean.setData(queryBean);
                // Any subscriber to update_home_map receives the filter; the drawer closes after
                // the post.
                EventBus.getDefault().post(msgBean);
                drawerLayout.closeDrawer(layoutRightFilter);
                break;
            case R.id.iv_manager_delete:
                clearManager();
                break;
            case R.id.iv_yh_suo_delete:
                clearYhs();
                break;
            case R.id.iv_yh_zhan_delete:
                clearYhz();
                break;
        }
    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        // Each success is cast to BaseResult. Ids not listed below, such as
        // upload_patrol_trajectory, fall through the switch untouched.
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.option_manager_center:
                // Clearing before addAll makes the cache match the latest reply instead of growing
                // on repeated fetches.
                managerList.clear();
                managerList.addAll((List<SgdwBean>) result.getData());
                optionManager.selectDialog(mContext, deptNames(managerList), "管理中心");
                break;
            case R.id.option_yh_suo:
                yhsList.clear();
                yhsList.addAll((List<SgdwBean>) result.getData());
                optionYhsuo.selectDialog(mContext, deptNames(yhsList), "养护所");
                break;
            case R.id.option_yh_zhan:
                yhzList.clear();
                yhzList.addAll((List<SgdwBean>) result.getData());
                optionYhzhan.selectDialog(mContext, deptNames(yhzList), "养护站");
                break;
        }
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
        // Every fix is posted, whether or not a patrol is running.
        MsgBean msgBean = new MsgBean();
        msgBean.setMsgId(R.id.get_home_location);
        msgBean.setData(aMapLocation);
        EventBus.getDefault().post(msgBean);
        // PatrolIngNewActivity sets isStop and PATROL_ID on its first fix and clears isStop when
        // the patrol is saved or ended; every fix in between belongs to the patrol's track.
        if (Constants.isStop && !Constants.PATROL_ID.equals("")) {
            Map<String, Object> params = new HashMap<>();
            // Longitude goes in gdx and latitude in gdy, as text. For example, a fix at 120.15,
            // 30.28 sends gdx "120.15" and gdy "30.28".
            params.put("patrolRecordId", Constants.PATROL_ID);
            params.put("gdx", aMapLocation.getLongitude() + "");
            params.put("gdy", aMapLocation.getLatitude() + "");
            apiRequest.uploadPatrolReocrdTrajectory(params, R.id.upload_patrol_trajectory);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPost(MsgBean msgBean) {
        // Only send_open_right is handled here; other MsgBean ids are ignored.
        if (msgBean.getMsgId() == R.id.send_open_right) {
            drawerLayout.openDrawer(layoutRightFilter);
        }
    }

    /**
     * 1000: the user confirmed the "logged in elsewhere" dialog. The session is dropped as on
     * logout and every screen closes behind the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMsgEvent event) {
        if (event.getMsgType() == 1000) {
            // With both entries removed, BaseLogic's getSPToken and getUser fall back to empty
            // beans if nothing is stored under these keys.
            BaseInfoSP.getInstance().removeInfo(mContext, Constants.SP_KEY_LOGIN_TOKEN_INFO);
            BaseInfoSP.getInstance().removeInfo(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
            Constants.SP_KEY_EXIT_LOGIN = "0";
            // With isStop false, getMapLocation stops uploading track points.
            Constants.isStop = false;
            // Lets the next expired session show the re-login dialog again.
            BaseActivity.isGoLogin = false;
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so pressing
            // back on the login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; only a press with the drawer closed reaches
        // super.
        if (drawerLayout.isDrawerOpen(layoutRightFilter)) {
            drawerLayout.closeDrawer(layoutRightFilter);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty body: this screen retries nothing after a re-login.
     */
    @Override
    protected void afterReLoginAction(List<Integer> invalidRequestIdList) {

    }
}
