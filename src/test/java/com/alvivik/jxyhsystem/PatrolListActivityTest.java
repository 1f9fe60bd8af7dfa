/*
 * Drives the daily-patrol list screen against the backend that patrols() reads, signed in as the
 * patrol user with a fixed GPS fix. Each test seeds patrols, either through startPatrol or by
 * posting bare records, then opens the list from home and compares its rows with patrols(). Every
 * open goes through settleList, because the rows arrive after the screen resumes. rowOf maps rows
 * to patrols through the adapter's positions. The tests cover the add button, a row's text,
 * resuming a patrol, paging by pull-up and deletion behind a confirm dialog.
 */
package com.alvivik.jxyhsystem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolEntryNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolListActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The list of my daily patrols (日常巡查), reached from the home grid. */
public class PatrolListActivityTest extends PatrolJobTest {

    /**
     * Set by openFromHome(); rows(), shown() and rowOf read it, so each test must open the list
     * before using them.
     */
    private PatrolListActivity list;

    private RecyclerView rows() {
        return list.findViewById(R.id.rc_content);
    }

    /** Signs in, opens home and taps its 日常巡查 item. */
    private void openFromHome() {
        signIn("xuncha");
        gps(LAT, LNG);
        list = openFromHome("日常巡查", PatrolListActivity.class);
        settleList();
    }

    /** The patrols the list shows. */
    private List<PatrolRowsBean> shown() {
        return ((BaseQuickAdapter<PatrolRowsBean, ?>) rows().getAdapter()).getData();
    }

    /** The list refreshes in onResume: waits for the rows of the backend's reply (its first page of 10). */
    private void settleList() {
        // The target is re-read on every poll: with 3 patrols it waits for 3 rows, and with 25 it
        // waits for 10, one page.
        waitUntil(() -> shown().size() == Math.min(10, patrols().size()));
    }

    /** The row of the patrol with the id (rows show no id: found through the adapter's data). */
    private View rowOf(String id) {
        // Lays the list out so its children exist; only laid-out rows are searched, so a patrol
        // scrolled out of view ends in the AssertionError.
        layout(rows());
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            // A child being removed reports NO_POSITION (-1), which the range check below skips.
            int pos = rows().getChildAdapterPosition(row);
            // The bean's id is an int while callers pass the backend's id string, so both are
            // compared as strings.
            if (pos >= 0 && pos < shown().size() && id.equals(String.valueOf(shown().get(pos).id))) {
                return row;
            }
        }
        throw new AssertionError("no row of patrol " + id);
    }

    @Test
    public void homeGridOpensListAndItsAddButtonOpensEntry() {
        openFromHome();
        click(list.findViewById(R.id.img_right_action));
        next(list, PatrolEntryNewActivity.class);
    }

    @Test
    public void listShowsAllMyPatrolsAndARowResumesOne() {
        signIn("xuncha");
        gps(LAT, LNG);
        // Each patrol screen is finished so the list can be opened from home; the second patrol
        // started is the newest.
        PatrolIngNewActivity first = startPatrol(ROAD_FUYIN, "日常巡查", "赣A·Y1001");
        first.finish();
        PatrolIngNewActivity second = startPatrol(ROAD_EAST, "恶劣天气巡查", "赣A·Y1002");
        second.finish();
        openFromHome();
        List<JsonObject> mine = patrols();
        // Fewer than a page of patrols: all of mine are listed, newest first.
        assertTrue(mine.size() >= 2);
        assertEquals(Math.min(10, mine.size()), shown().size());
        // The first patrol in patrols() is taken as the newest, the ROAD_EAST one started second,
        // as the row checks below expect.
        String id = mine.get(0).get("id").getAsString();
        View row = rowOf(id);
        assertEquals(ROAD_EAST, ((TextView) row.findViewById(R.id.tv_road)).getText().toString());
        assertEquals("巡查中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("赣A·Y1002", ((TextView) row.findViewById(R.id.tv_car_no)).getText().toString());
        assertEquals("张巡查", ((TextView) row.findViewById(R.id.tv_people)).getText().toString());
        // Zeroed so that the 600 asserted below can only come from the row click, not from an
        // earlier test.
        Constants.PILE_NO_START_KM = 0;
        row.findViewById(R.id.rl).performClick();
        PatrolIngNewActivity resumed = next(list, PatrolIngNewActivity.class);
        // The row carries the road's stake range to the disease forms.
        assertEquals(600.0, Constants.PILE_NO_START_KM, 0);
        assertEquals(620.0, Constants.PILE_NO_END_KM, 0);
        assertEquals("赣A·Y1002", ((TextView) resumed.findViewById(R.id.text_safety_real_time)).getText().toString());
        // A patrol still running (status 0) takes the track again from the first fix.
        waitUntil(() -> Constants.isStop && Constants.PATROL_ID.equals(id));
    }

    @Test
    public void pullUpAppendsTheNextPageOnly() {
        signIn("xuncha");
        JsonObject body = new JsonObject();
        body.addProperty("roadId", "11");
        // Posts bare patrols on road 11 until there are at least 11, so a second page exists to
        // load.
        while (patrols().size() < 11) {
            post("pa/patrolRecord/add", body.toString(), token());
        }
        openFromHome();
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Waits until part of the second page has arrived, then idles the looper so the append
        // finishes before the rows are counted.
        waitUntil(() -> shown().size() > 10);
        idleMainLooper();
        Set<Integer> ids = new HashSet<>();
        for (PatrolRowsBean row : shown()) {
            ids.add(row.id);
        }
        // Two pages of 10 at most: 11 patrols give 11 rows and 30 give 20.
        assertEquals(Math.min(20, patrols().size()), shown().size());
        // Equal sizes mean no patrol of page one came back again with page two.
        assertEquals(shown().size(), ids.size());
    }

    @Test
    public void deleteRemovesPatrolFromListAndBackend() {
        signIn("xuncha");
        gps(LAT, LNG);
        startPatrol(ROAD_FUYIN, "夜间巡查", "赣A·Y1002").finish();
        openFromHome();
        String id = patrols().get(0).get("id").getAsString();
        // Taken before the delete, so the wait below expects exactly one row fewer.
        int before = shown().size();
        rowOf(id).findViewById(R.id.bt_delete).performClick();
        assertTrue(dialogTexts().contains("确定要删除该条巡查吗？"));
        confirm();
        waitUntil(() -> shown().size() == before - 1);
        // The deleted id must also be gone from the backend, not only from the screen.
        for (JsonObject p : patrols()) {
            assertFalse(id.equals(p.get("id").getAsString()));
        }
    }
}
