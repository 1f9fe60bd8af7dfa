/*
 * Exercises the home screen's nearby tab and its four child pages (bridges, tunnels, patrols and
 * repairs), which are looked up by index through PAGES. A GPS fix is injected before home starts
 * and again before the tab opens, so the pages ask the backend about a known position. An RxJava
 * subscribe hook counts the app's requests whose replies have not yet been delivered, and paging
 * waits on this count. The page helper selects a menu entry and waits for its adapter to hold
 * rows. The other helpers check row order, marker positions and the route intent sent to a map
 * app.
 */
package com.alvivik.jxyhsystem;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivik.baselib.net.OKHttpLogic;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.AddMarkActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.NearByFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.BridgeListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearMaintainBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearPatrolRecordListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearTunnelBean;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.BridgeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.DailyFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.RepairFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.nearby.TunnelFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby tab's bridges, tunnels, patrols and repairs around the device's position, paged
 * by 10, each row's marker, and the route handed to the map app.
 */
public class NearByFragmentTest extends JobTest {
    // On road 11 at K606+472, 1.7 km from 赣江特大桥.
    private static final double[] START = {28.63, 115.86};
    // Beside 抚河大桥 on road 12.
    private static final double[] AT_FUHE = {28.7935, 115.9561};
    /**
     * The order matches the positions in the nearby menu and the titles array: index 0 is bridges
     * and index 3 is repairs.
     */
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(BridgeFragment.class, TunnelFragment.class, DailyFragment.class,
            RepairFragment.class);
    /**
     * Rises when an app request is subscribed and falls once its completion or error has been
     * passed on, so 0 means no reply is still on its way. The callbacks change it while waitUntil
     * reads it.
     */
    private final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void setUp() {
        allowLocationAndStorage();
        // Both static constants are cleared before each test, so a value left by an earlier test
        // does not carry over.
        Constants.HOME_MAP_UPDATE = "";
        Constants.UMENG_HUAWEI_SUCCESS = "";
        // The hook is global to the process and wraps every Observable subscription made from now
        // on.
        RxJavaPlugins.setOnObservableSubscribe(this::counted);
    }

    @After
    public void stopCounting() {
        // Removes the global hook, so later tests' subscriptions go through unwrapped.
        RxJavaPlugins.setOnObservableSubscribe(null);
    }

    @Test
    public void fromTheStartEachNearbyPageListsWhatIsNearAndARowOpensItsMarker() {
        signIn("xuncha");
        gpsFix(START[0], START[1]);
        HomeActivity home = openHomeFromLauncher();
        // The tab is opened only after home has started, so the second GPS fix reaches the pages.
        showNearby(home, START);

        String[] titles = {"桥梁", "隧道", "巡查作业", "维修作业"};
        // For each page, the first row opens AddMarkActivity, which must show that page's title, a
        // marker at the row's position and the row's info text.
        for (int page = 0; page < 4; page++) {
            List<?> rows = page(home, page);
            assertTrue(titles[page], rows.size() >= 3);
            rowView(home, page, 0).performClick();
            AddMarkActivity mark = next(home, AddMarkActivity.class);
            assertNotNull(titles[page], viewWithText(decorView(mark), titles[page]));
            Object row = rows.get(0);
            double lat, lng;
            String info;
            // The row's bean type decides which getters hold the position and which label prefix
            // the map shows. gdy is read as latitude and gdx as longitude.
            if (row instanceof BridgeListBean.RowsBean) {
                BridgeListBean.RowsBean bridge = (BridgeListBean.RowsBean) row;
                assertEquals("赣江特大桥", bridge.getBridgeName());
                lat = bridge.getGdy();
                lng = bridge.getGdx();
                info = "桥梁名称：" + bridge.getBridgeName();
            } else if (row instanceof NearTunnelBean.RowsBean) {
                NearTunnelBean.RowsBean tunnel = (NearTunnelBean.RowsBean) row;
                assertEquals("梅岭隧道", tunnel.getTunnelName());
                lat = tunnel.getGdy();
                lng = tunnel.getGdx();
                info = "隧道名称：" + tunnel.getTunnelName();
            } else if (row instanceof NearPatrolRecordListBean.RowsBean) {
                NearPatrolRecordListBean.RowsBean patrol = (NearPatrolRecordListBean.RowsBean) row;
                lat = patrol.getGdy();
                lng = patrol.getGdx();
                info = "巡查路段：" + patrol.getRoadName();
            } else {
                NearMaintainBean.RowsBean repair = (NearMaintainBean.RowsBean) row;
                lat = repair.getGdy();
                lng = repair.getGdx();
                info = "所在路段：" + repair.getRoadName();
            }
            MapView map = mark.findViewById(R.id.amap_view_gd);
            // Marker positions are compared to within 1e-6 degrees.
            assertTrue(titles[page], hasMarkerAt(map, lat, lng));
            assertNotNull(info, viewContainingText(map, info));
        }
    }

    @Test
    public void rowsComeNearestFirstFromTheLatestPosition() {
        signIn("xuncha");
        HomeActivity home = openHome(START);
        showNearby(home, START);
        List<?> bridges = page(home, 0);
        assertEquals("赣江特大桥", ((BridgeListBean.RowsBean) bridges.get(0)).getBridgeName());
        assertNearestFirst(bridges);
        // The distance text shows the row's distance string unchanged, between a fixed prefix and
        // the unit 米.
        TextView distance = rowView(home, 0, 0).findViewById(R.id.tv_content);
        assertEquals("距离当前位置" + ((BridgeListBean.RowsBean) bridges.get(0)).getDistance() + "米",
                distance.getText().toString());

        // Some seconds later the device is on road 12; a pull on the list asks again from there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        gpsFix(AT_FUHE[0], AT_FUHE[1]);
        // The new fix is processed on the main looper before the pull, so the refresh asks from
        // the new position.
        idleMainLooper();
        refreshLayout(home, 0).autoRefresh();
        // After the pull, 抚河大桥 moves to the top because it is nearest to the new position.
        waitUntil(() -> "抚河大桥".equals(((BridgeListBean.RowsBean) page(home, 0).get(0)).getBridgeName()));
        assertNearestFirst(page(home, 0));
    }

    @Test
    public void patrolPageLoadsTenMoreAtATimeUntilAShortPage() {
        signIn("xuncha");
        HomeActivity home = openHome(START);
        showNearby(home, START);
        // The same query the patrol page makes, asked directly, gives the total number of patrol
        // rows near START.
        int total = post("pa/patrolRecord/getNearPatrolRecordList", "{\"gdy\":" + START[0] + ",\"gdx\":" + START[1]
                + ",\"pageNum\":1,\"pageSize\":10}", token()).getAsJsonObject().get("total").getAsInt();
        // More than 10 rows means at least one extra page to load.
        assertTrue(total > 10);
        // Page 1 must have come back before paging begins: a reply still on its way then would
        // be added as a later page.
        waitUntil(() -> page(home, 2).size() == 10 && unanswered.get() == 0);
        SmartRefreshLayout refresh = refreshLayout(home, 2);
        // Keeps loading while autoLoadMore returns true. For example, with 23 rows the list goes
        // 10, then 20, then 23, and then the loop stops.
        while (refresh.autoLoadMore()) {
            int before = page(home, 2).size();
            // A round ends when rows are added, or when the loading text is gone because the last
            // load brought nothing.
            waitUntil(() -> page(home, 2).size() > before || viewWithText(refresh, "正在加载...") == null);
            // Pending main looper work runs before the next load, so no reply from this round is
            // left waiting.
            idleMainLooper();
        }
        List<?> rows = page(home, 2);
        assertEquals(total, rows.size());
        assertNearestFirst(rows);
        RecyclerView list = fragment(home, 2).getView().findViewById(R.id.rc_content);
        // The footer row exists only once every row has been laid out, so it can be found.
        layOutEveryRow(list);
        // The "no more" text is hidden when the total is a multiple of 10 and shown otherwise: 23
        // shows it, 20 hides it.
        assertEquals(total % 10 == 0 ? View.GONE : View.VISIBLE, list.findViewById(R.id.tv_no_more).getVisibility());
    }

    @Test
    public void navigateHandsTheRouteToTheMapAppOrAsksToInstallOne() {
        signIn("xuncha");
        HomeActivity home = openHome(START);
        showNearby(home, START);
        BridgeListBean.RowsBean bridge = (BridgeListBean.RowsBean) page(home, 0).get(0);

        // No installed activity handles amapuri, so the click only shows a toast and starts
        // nothing.
        rowView(home, 0, 0).findViewById(R.id.ll_navigation).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ComponentName mapApp = new ComponentName("com.example.routes", "com.example.routes.RouteActivity");
        IntentFilter routes = new IntentFilter(Intent.ACTION_VIEW);
        routes.addCategory(Intent.CATEGORY_DEFAULT);
        routes.addDataScheme("amapuri");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mapApp, routes);
        // The same click now starts an activity instead of showing the toast.
        rowView(home, 0, 0).findViewById(R.id.ll_navigation).performClick();
        Intent route = shadowOf(home).getNextStartedActivity();
        assertNotNull(route);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        Uri plan = route.getData();
        assertEquals("amapuri", plan.getScheme());
        // The start point is the device position, and the end point is the bridge's gdy and gdx,
        // each compared to within 1e-9.
        assertEquals(START[0], Double.parseDouble(plan.getQueryParameter("slat")), 1e-9);
        assertEquals(START[1], Double.parseDouble(plan.getQueryParameter("slon")), 1e-9);
        assertEquals(bridge.getGdy(), Double.parseDouble(plan.getQueryParameter("dlat")), 1e-9);
        assertEquals(bridge.getGdx(), Double.parseDouble(plan.getQueryParameter("dlon")), 1e-9);
    }

    // ------------------------------------------------------------------ helpers

    /** Counts a request of the app (OKHttpLogic's observer) until its reply has been posted to the screens. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Observer counted(Observable request, Observer observer) {
        // Only observers whose class is nested in OKHttpLogic are counted; every other observer is
        // returned unchanged.
        if (observer.getClass().getEnclosingClass() != OKHttpLogic.class) return observer;
        unanswered.incrementAndGet();
        // The wrapper forwards each callback first and changes the count afterwards, so the count
        // reaches 0 only after the screen has received the reply.
        return new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(Object reply) {
                // A value alone does not finish a request, so it leaves the count unchanged.
                observer.onNext(reply);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
                // An error ends the request, just as completion does.
                unanswered.decrementAndGet();
            }

            @Override
            public void onComplete() {
                observer.onComplete();
                unanswered.decrementAndGet();
            }
        };
    }

    private HomeActivity openHome(double[] at) {
        // The fix comes before the launch, so home starts with this position already known.
        gpsFix(at[0], at[1]);
        return launch(HomeActivity.class);
    }

    /** The 附近 tab, once the GPS has reported the position to its pages. */
    private void showNearby(HomeActivity home, double[] at) {
        // Startup work runs first, and the fix is then reported again before the tab is clicked.
        idleMainLooper();
        gpsFix(at[0], at[1]);
        click(home.findViewById(R.id.layout_monitor));
    }

    private Fragment fragment(HomeActivity home, int page) {
        // Searches NearByFragment's child fragments for the class at this index; if none is found,
        // it fails with the class name.
        for (Fragment f : fragment(home, NearByFragment.class).getChildFragmentManager().getFragments()) {
            if (PAGES.get(page).isInstance(f)) return f;
        }
        throw new AssertionError("no " + PAGES.get(page).getSimpleName());
    }

    private SmartRefreshLayout refreshLayout(HomeActivity home, int page) {
        return fragment(home, page).getView().findViewById(R.id.refreshLayout);
    }

    /** Chooses the page in the menu above the lists and returns its rows once they are there. */
    private List<?> page(HomeActivity home, int page) {
        RecyclerView menu = home.findViewById(R.id.rc_nearby_menu);
        // The menu entry can be clicked only once it has a view holder, so the helper waits for
        // its layout.
        waitUntil(() -> menu.findViewHolderForAdapterPosition(page) != null);
        menu.findViewHolderForAdapterPosition(page).itemView.performClick();
        RecyclerView rows = fragment(home, page).getView().findViewById(R.id.rc_content);
        // Waits until the adapter holds rows; a page with no rows never ends this wait.
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        // Returns the adapter's own data list.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
    }

    private View rowView(HomeActivity home, int page, int row) {
        return rowAt(fragment(home, page).getView().findViewById(R.id.rc_content), row);
    }

    private void assertNearestFirst(List<?> rows) {
        // Starts at -1 so that any first distance of 0 or more passes.
        double last = -1;
        for (Object row : rows) {
            String distance = row instanceof BridgeListBean.RowsBean ? ((BridgeListBean.RowsBean) row).getDistance()
                    : row instanceof NearTunnelBean.RowsBean ? ((NearTunnelBean.RowsBean) row).getDistance()
                    : row instanceof NearPatrolRecordListBean.RowsBean ? ((NearPatrolRecordListBean.RowsBean) row).getDistance()
                    : ((NearMaintainBean.RowsBean) row).getDistance();
            double d = Double.parseDouble(distance);
            // Distances must never fall: 1700 then 2300 passes, while 2300 then 1700 fails with
            // "1700.0 after 2300.0".
            assertTrue(d + " after " + last, d >= last);
            last = d;
        }
    }

    private boolean hasMarkerAt(MapView mapView, double lat, double lng) {
        // Only the markers currently on screen are checked.
        for (Marker m : mapView.getMap().getMapScreenMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }
}
