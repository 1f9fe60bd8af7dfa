/*
 * Hosts a four-entry menu grid above a pager of four child fragments, plus a text view for the
 * current address. init fills the menu items and fragments through initData, then wires the grid
 * adapter and the pager. Tapping menu item n marks it selected through setSelect and switches the
 * pager to page n. This works because menuList and fragments are filled in the same order: bridge,
 * tunnel, daily, repair. Separately, main-thread EventBus messages carrying the home location
 * update a static location field and the address text.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.ui.home.bean.MsgBean;
import com.alvivik.jxyhsystem.ui.home.fragment.adapter.NearByMenuNewAdapter;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearByBean;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.BridgeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.DailyFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.RepairFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.TunnelFragment;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearByFragment extends BaseJxyhFragment {

    @BindView(R.id.tv_nearby_address)
    TextView tvAddress;
    @BindView(R.id.rc_nearby_menu)
    RecyclerView rcMenu;
    @BindView(R.id.vp_pager)
    NoScrollViewPager vpPager;

    private int menuIndex = 0;
    private ArrayList<NearByBean> menuList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private NearByMenuNewAdapter menuAdapter;
    /**
     * Static, so the last location received is shared by every instance of this class and outlives
     * any one fragment; it is null until the first location message arrives.
     */
    public static AMapLocation mapLocation = null;

    @Override
    public int getContentView() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void setUserVisibleStatus(boolean isVisible) {

    }

    @Override
    protected void afterReLoginAction(List<Integer> request) {

    }

    @Override
    public void init() {
        //导航菜单列表
        initData();
        menuAdapter = new NearByMenuNewAdapter(getActivity(), menuList);
        // Four spans, so the four menu entries fill a single row.
        rcMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new NearByMenuNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                menuIndex = position;
                setSelect(position);
                vpPager.setCurrentItem(position);
            }
        });

        //列表内容
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 4 to match the four fragments added in initData; getItem indexes
                // fragments directly, so the count and the list must stay in step.
                return 4;
            }
        };

        vpPager.setNoScroll(true);
        // With four pages and a limit of 4, every page stays alive once created, because no page
        // is more than three positions from another.
        vpPager.setOffscreenPageLimit(4);
        vpPager.setAdapter(adapter);
    }

    /**
     * Appends to both lists, so it must run once per view setup, before the adapters read them.
     */
    public void initData() {

        NearByBean bean_daily = new NearByBean();
        bean_daily.setWord("巡查作业");
        bean_daily.setType(0);

        NearByBean bean_brideg = new NearByBean();
        bean_brideg.setWord("桥梁");
        bean_brideg.setType(1);
        bean_brideg.setSelected(true);

        NearByBean bean_tunnel = new NearByBean();
        bean_tunnel.setWord("隧道");
        bean_tunnel.setType(2);

        NearByBean bean_repair = new NearByBean();
        bean_repair.setWord("维修作业");
        bean_repair.setType(3);

        // Menu order defines page order. Index 0 is the bridge entry, pre-selected to match the
        // pager's initial page 0 (BridgeFragment). The type codes 0 to 3 set above are what
        // NearByMenuNewAdapter uses to choose each icon.
        menuList.add(bean_brideg);
        menuList.add(bean_tunnel);
        menuList.add(bean_daily);
        menuList.add(bean_repair);

        BridgeFragment bridgeFragment = BridgeFragment.getNewInstance();
        TunnelFragment tunnelFragment = TunnelFragment.getNewInstance();
        DailyFragment dailyFragment = DailyFragment.getNewInstance();
        RepairFragment repairFragment = RepairFragment.getNewInstance();

        fragments.add(bridgeFragment);
        fragments.add(tunnelFragment);
        fragments.add(dailyFragment);
        fragments.add(repairFragment);

    }

    /**
     * Runs on the main thread because it touches a view. Only messages with id get_home_location
     * are handled; their data is cast to AMapLocation, and its description becomes the address
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPost(MsgBean msgBean) {
        switch (msgBean.getMsgId()) {
            case R.id.get_home_location:
                mapLocation = (AMapLocation) msgBean.getData();
                tvAddress.setText(mapLocation.getDescription());
                break;
        }
    }

    /**
     * Clears every flag except the one at position, then rebinds all rows so only that item shows
     * the selected background. For example, position 2 highlights the daily entry, which matches
     * DailyFragment at pager page 2.
     */
    public void setSelect(int position) {
        for (int i = 0; i < menuList.size(); i++) {
            if (i == position) {
                menuList.get(i).setSelected(true);
            } else {
                menuList.get(i).setSelected(false);
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

}
