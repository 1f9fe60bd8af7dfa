/*
 * Robolectric tests that sign in as different roles, seed the backend with patrol, supplement and
 * disease records through post calls, then open the home screen and check its fragment: grid
 * labels, icons and badges against live backend counts, map markers at the seeded positions, which
 * activity each grid tap starts, and how the road picker and drawer filters narrow the markers.
 * Seeding helpers post with token() of whoever is signed in, so each test signs in before seeding.
 * hasMarkerAt moves the map camera on every call, so checks change the map's view as a side
 * effect.
 */
package com.alvivik.jxyhsystem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeListActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferListActivity;
import com.alvivik.jxyhsystem.ui.home.emergency.EmergencyActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.home.myagent.MyAgentActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProListActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckCyActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelListActivity;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home map with the module grid, badges and markers, and its filters. */
public class HomeActivityTest extends JobTest {
    // Made-up positions on the two stations' roads, one patrol record each.
    private static final LatLng EAST = new LatLng(28.6871, 115.9123);
    private static final LatLng WEST = new LatLng(28.6502, 115.7456);
    /**
     * disease() always posts road 11, so this point shares a road with EAST and only the drawer's
     * type and date filters can separate the two.
     */
    private static final LatLng WEST_ON_EAST_ROAD = new LatLng(28.6655, 115.8837);

    /**
     * The two Constants fields are static and outlive a single test, so they are cleared before
     * each one to keep an earlier test's value from leaking in.
     */
    @Before
    public void setUp() {
        allowLocationAndStorage();
        Constants.HOME_MAP_UPDATE = "";
        Constants.UMENG_HUAWEI_SUCCESS = "";
    }

    @Test
    public void homeShowsModulesBadgesUnreadCountAndPatrolMarkers() {
        signIn("xuncha");
        patrol("11", EAST);
        patrol("13", WEST);
        HomeActivity home = openHomeFromLauncher();
        HomeFragment map = fragment(home, HomeFragment.class);
        // Order matters: name i is checked against grid position i, so the list must follow the
        // grid's order for this role.
        List<String> names = Arrays.asList("我的待办", "日常巡查", "桥梁巡查", "隧道巡查", "应急管理", "病害下派", "数据中心");
        for (int i = 0; i < names.size(); i++) {
            TextView item = gridItem(map, i).findViewById(R.id.tv_item);
            assertEquals(names.get(i), item.getText().toString());
            assertNotNull("icon of " + names.get(i), item.getCompoundDrawables()[1]);
        }
        // The count also includes the header row, so the subtraction proves this role sees exactly
        // these seven modules.
        assertEquals(names.size(), grid(map).getAdapter().getItemCount() - 1);
        // The expected count comes from the backend rather than a fixed number; at zero the badge
        // must be hidden rather than show "0".
        int unread = backend("msg/message/messageCount").get("massageNum").getAsInt();
        TextView unreadBadge = map.getView().findViewById(R.id.tv_msg_unread);
        assertEquals(unread == 0 ? View.GONE : View.VISIBLE, unreadBadge.getVisibility());
        if (unread > 0) assertEquals(String.valueOf(unread), unreadBadge.getText().toString());
        int distribute = backend("maintain/maintain/getHomePageMenuTotalCount").get("distribute").getAsInt();
        // Index 5 is 病害下派 in the list above; badge() reads a hidden badge as "0", so a zero
        // distribute count also passes.
        assertEquals(String.valueOf(distribute), badge(map, 5));
        assertTrue(hasMarkerAt(map, EAST));
        assertTrue(hasMarkerAt(map, WEST));
    }

    @Test
    public void eachGridItemOpensItsModule() {
        // Each role shows only some modules; the map covers the union, and two labels share
        // ProListActivity.
        Map<String, Class<?>> targets = new LinkedHashMap<>();
        targets.put("我的待办", MyAgentActivity.class);
        targets.put("日常巡查", PatrolListActivity.class);
        targets.put("桥梁巡查", BridgeListActivity.class);
        targets.put("隧道巡查", TunnelListActivity.class);
        targets.put("应急管理", EmergencyActivity.class);
        targets.put("病害下派", DiseaseInferListActivity.class);
        targets.put("数据中心", CommonWebActivity.class);
        targets.put("维修作业", RepairActivity.class);
        targets.put("工程补录", ProListActivity.class);
        targets.put("日常保养", ProListActivity.class);
        targets.put("维修验收", CheckYsActivity.class);
        targets.put("维修抽验", CheckCyActivity.class);
        Set<String> opened = new HashSet<>();
        for (String user : new String[]{"xuncha", "shigong", "jianli"}) {
            signIn(user);
            HomeActivity home = openHomeFromLauncher();
            HomeFragment map = fragment(home, HomeFragment.class);
            // The loop bound drops the header row, and tapRowAt gets i + 1 to skip it.
            for (int i = 0; i < grid(map).getAdapter().getItemCount() - 1; i++) {
                String name = ((TextView) gridItem(map, i).findViewById(R.id.tv_item)).getText().toString();
                tapRowAt(grid(map), i + 1);
                assertEquals(name, targets.get(name).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
                // Both records screens share one class; the title tells them apart.
                if (targets.get(name) == ProListActivity.class) assertEquals(name, Constants.PROSUPPLE_TITLE_NAME);
                opened.add(name);
            }
        }
        // Set equality proves every mapped module was reached by at least one of the three roles.
        assertEquals(targets.keySet(), opened);
    }

    @Test
    public void todoBadgeIsTheSumOfTheDealtCounts() {
        // Two records of different kinds are submitted as shigong so the station head has both
        // supplement counts to deal with.
        signIn("shigong");
        supplement("1");
        supplement("2");
        signIn("zhanzhang");
        HomeFragment map = fragment(openHomeFromLauncher(), HomeFragment.class);
        // The badge is read only once it leaves "0", so the comparison does not run before the
        // home counts have arrived.
        waitUntil(() -> !"0".equals(badge(map, 0)));
        JsonObject dealt = backend("maintain/maintain/getDealtCnt");
        int sum = 0;
        // Example: counts 0, 1, 1, 0, 0 give a sum of 2, so the badge must read "2".
        for (String key : new String[]{"distributeCnt", "pSupplementCnt", "rCBYCnt", "spotCheck1", "spotCheck2"}) {
            sum += dealt.get(key).getAsInt();
        }
        assertTrue(dealt.get("pSupplementCnt").getAsInt() >= 1 && dealt.get("rCBYCnt").getAsInt() >= 1);
        assertEquals(String.valueOf(sum), badge(map, 0));
    }

    @Test
    public void roadPickerAndDrawerFilterTheMarkersAndDeleteIconsResetThem() {
        signIn("xuncha");
        patrol("11", EAST);
        patrol("13", WEST);
        HomeActivity home = openHomeFromLauncher();
        HomeFragment map = fragment(home, HomeFragment.class);
        View root = map.getView();

        // EAST was patrolled on road 11, WEST on road 13; picking this segment should leave only
        // EAST.
        click(root.findViewById(R.id.option_sgroad_home).findViewById(R.id.lin_content_layout));
        searchAndPick("沪昆高速南昌东段(K600-K620)");
        waitUntil(() -> hasMarkerAt(map, EAST) && !hasMarkerAt(map, WEST));
        // The delete icon drops the road filter, so both markers return.
        click(root.findViewById(R.id.iv_sgroad_delete));
        waitUntil(() -> hasMarkerAt(map, EAST) && hasMarkerAt(map, WEST));

        click(root.findViewById(R.id.image_option_right));
        // Manager center, maintenance office and station are picked in that order before querying,
        // and only WEST, on road 13, should remain.
        click(home.findViewById(R.id.option_manager_center).findViewById(R.id.lin_content_layout));
        searchAndPick("南昌管理中心");
        click(home.findViewById(R.id.option_yh_suo).findViewById(R.id.lin_content_layout));
        searchAndPick("南昌养护所");
        click(home.findViewById(R.id.option_yh_zhan).findViewById(R.id.lin_content_layout));
        searchAndPick("南昌西养护站");
        click(home.findViewById(R.id.text_query_btn));
        waitUntil(() -> !hasMarkerAt(map, EAST) && hasMarkerAt(map, WEST));

        // Clearing the manager center also empties the station field, and querying again restores
        // both markers.
        click(home.findViewById(R.id.iv_manager_delete));
        assertEquals("", ((EditText) home.findViewById(R.id.option_yh_zhan).findViewById(R.id.edit_content)).getText().toString());
        click(home.findViewById(R.id.text_query_btn));
        waitUntil(() -> hasMarkerAt(map, EAST) && hasMarkerAt(map, WEST));

        AMap aMap = ((MapView) root.findViewById(R.id.map_view_gd)).getMap();
        // The switch toggles the map's traffic layer on the first tap and off on the second.
        click(home.findViewById(R.id.switch_day));
        assertTrue(aMap.isTrafficEnabled());
        click(home.findViewById(R.id.switch_day));
        assertFalse(aMap.isTrafficEnabled());
    }

    @Test
    public void drawerTypesAndDatesShowDiseaseAndRepairMarkers() {
        signIn("xuncha");
        String first = disease(EAST);
        String second = disease(WEST_ON_EAST_ROAD);
        distributeAndReceive(second);
        HomeActivity home = openHomeFromLauncher();
        HomeFragment map = fragment(home, HomeFragment.class);

        click(map.getView().findViewById(R.id.image_option_right));
        // Choosing the disease type makes the date row visible.
        click(home.findViewById(R.id.text_bhfx_item));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_home_time).getVisibility());
        // January 2020 lies before both diseases created above, so neither marker shows and the
        // patrol card stays hidden.
        pickDate(home.findViewById(R.id.option_start_time), 2020, 1, 1);
        pickDate(home.findViewById(R.id.option_end_time), 2020, 1, 31);
        click(home.findViewById(R.id.text_query_btn));
        waitUntil(() -> !hasMarkerAt(map, EAST) && !hasMarkerAt(map, WEST_ON_EAST_ROAD));
        assertEquals(View.GONE, map.getView().findViewById(R.id.card_view_patrol).getVisibility());

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give pickDate a month from 1 to 12; for
        // March, 2 becomes 3.
        pickDate(home.findViewById(R.id.option_end_time), today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        click(home.findViewById(R.id.text_query_btn));
        waitUntil(() -> hasMarkerAt(map, EAST) && hasMarkerAt(map, WEST_ON_EAST_ROAD));

        // Only the second disease was distributed and received, so the repair work type shows only
        // its marker.
        click(home.findViewById(R.id.text_wxzy_item));
        click(home.findViewById(R.id.text_query_btn));
        waitUntil(() -> !hasMarkerAt(map, EAST) && hasMarkerAt(map, WEST_ON_EAST_ROAD));
    }

    // ------------------------------------------------------------------ helpers

    private RecyclerView grid(HomeFragment map) {
        return map.getView().findViewById(R.id.super_recycler_view);
    }

    /** The grid's row of menu item i (row 0 of the list is the library's header). */
    private View gridItem(HomeFragment map, int i) {
        return rowAt(grid(map), i + 1);
    }

    /**
     * A hidden badge is reported as "0" so callers can compare every badge with a count string.
     */
    private String badge(HomeFragment map, int i) {
        TextView badge = gridItem(map, i).findViewById(R.id.tv_msg);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "0";
    }

    private boolean hasMarkerAt(HomeFragment map, LatLng at) {
        // Centering on the point at zoom 3 puts it on screen, since getMapScreenMarkers returns
        // only markers in view.
        AMap aMap = ((MapView) map.getView().findViewById(R.id.map_view_gd)).getMap();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(at).zoom(3).build()));
        for (Marker m : aMap.getMapScreenMarkers()) {
            // Positions pass through JSON and back as doubles, so a 1e-6 degree tolerance is used
            // instead of exact equality.
            if (Math.abs(m.getPosition().latitude - at.latitude) < 1e-6
                    && Math.abs(m.getPosition().longitude - at.longitude) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    private JsonObject backend(String path) {
        // Posts an empty JSON body with the current user's token and expects an object in reply.
        return post(path, "{}", token()).getAsJsonObject();
    }

    /** A daily patrol of the signed-in user started at the given place. */
    private void patrol(String roadId, LatLng at) {
        JsonObject body = new JsonObject();
        body.addProperty("roadId", roadId);
        body.addProperty("type", "1");
        body.addProperty("status", "0");
        // gdx carries the longitude and gdy the latitude; hasMarkerAt finds the marker only if
        // they are not swapped.
        body.addProperty("gdx", at.longitude);
        body.addProperty("gdy", at.latitude);
        body.addProperty("patrolCar", "赣A·H7731");
        body.addProperty("usersNames", "张巡查");
        post("pa/patrolRecord/addPatrolPecord", body.toString(), token());
    }

    /** A submitted record of the given kind (1 工程补录, 2 日常保养) on a road of station 103. */
    private JsonElement supplement(String kind) {
        JsonObject body = new JsonObject();
        body.addProperty("kind", kind);
        // approvalStatus is sent as "1" so the record arrives already submitted for approval.
        body.addProperty("approvalStatus", "1");
        body.addProperty("roadId", "11");
        body.addProperty("applyReason", "K603+120护栏变形待修复");
        return post("supplement/supplement/submitSupplement", body.toString(), token());
    }

    /** A disease found on road 11 at the given place; returns its id. */
    private String disease(LatLng at) {
        JsonObject body = new JsonObject();
        body.addProperty("roadId", "11");
        body.addProperty("gdx", at.longitude);
        body.addProperty("gdy", at.latitude);
        body.addProperty("startPileNo", "K605+310");
        body.addProperty("quantities", "2.5");
        body.addProperty("status", "0");
        // The id in the response is returned so later steps such as distributeAndReceive can refer
        // to this disease.
        return post("disease/disease/findDisease", body.toString(), token()).getAsJsonObject().get("id").getAsString();
    }

    /** The station sends the disease to the construction unit, which accepts it: one repair task. */
    private void distributeAndReceive(String diseaseId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", diseaseId);
        JsonObject body = new JsonObject();
        // Unit 201 receives a list holding only this one disease.
        body.addProperty("sgdeptId", "201");
        body.add("diseaseList", new com.google.gson.JsonArray());
        body.getAsJsonArray("diseaseList").add(item);
        post("maintain/maintain/diseaseDistributeWork", body.toString(), token());
        // The distribution id is read back from the disease record, since the accepting call needs
        // it and not the disease id.
        String dist = post("disease/disease/selectDiseaseById/" + diseaseId, "{}", token())
                .getAsJsonObject().get("diseaseDistributeId").getAsString();
        // Acceptance runs as shigong, then xuncha is signed in again so later calls in the test
        // keep the inspector's token.
        signIn("shigong");
        JsonObject receive = new JsonObject();
        receive.addProperty("id", dist);
        receive.addProperty("status", "1");
        post("maintain/maintain/receiveRefuseDistribute", receive.toString(), token());
        signIn("xuncha");
    }
}
