/*
 * Tests the running patrol screen: position and track, its disease list and deletion, pause and
 * end. run() launches Home underneath before the patrol starts, because Home's location loop
 * uploads the fixes for the patrol in Constants.PATROL_ID. It then waits until the running screen
 * has set that id and Constants.isStop. The track and the records are read back through backend
 * endpoints. After a pause or an end, Constants.isStop is false and later fixes no longer add
 * track points.
 */
package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolGjActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Running a daily patrol: map and track, its diseases, pause (暂存) and end. */
public class PatrolIngNewActivityTest extends PatrolJobTest {

    /**
     * This is the patrol started by run(). track() and patrol() both read it.
     */
    private String patrolId;

    /** Home runs underneath, as in the app: its location loop uploads the track. */
    private PatrolIngNewActivity run(String road, String car) {
        signIn("xuncha");
        gps(LAT, LNG);
        // Home is launched before the patrol so its loop is already running when the screen takes
        // its first fix.
        launch(HomeActivity.class);
        PatrolIngNewActivity running = startPatrol(road, "日常巡查", car);
        patrolId = patrolIdOf(running);
        // On its first fix the screen marks this patrol as the one whose track Home uploads.
        waitUntil(() -> Constants.isStop && patrolId.equals(Constants.PATROL_ID));
        return running;
    }

    private JsonArray track() {
        // The stored track points in order. The start point counts as one, and each later fix adds
        // one.
        return post("pa/patrolRecord/getTrajectoryByPatrolRecordId/" + patrolId, "", token()).getAsJsonArray();
    }

    private static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.amap_view_gd)).getMap();
    }

    @Test
    public void positionShowsOnMapAndTrackGoesToBackendAndTrackScreen() throws Exception {
        PatrolIngNewActivity running = run(ROAD_EAST, "赣A·Y1002");
        // The camera is centred on the fix run() set, and at least one marker is drawn.
        assertEquals(LAT, map(running).getCameraPosition().target.latitude, 1e-9);
        assertEquals(LNG, map(running).getCameraPosition().target.longitude, 1e-9);
        assertFalse(map(running).getMapScreenMarkers().isEmpty());
        // Start point, then each fix while the patrol runs. Each fix is sent on its own request, so the
        // next fix comes once the last is stored, as five seconds apart on the road.
        gps(28.64, 115.88);
        // gps() runs five seconds before each fix, so each wait sees exactly one more point: 1
        // after start, then 2, then 3.
        waitUntil(() -> track().size() == 2);
        gps(28.65, 115.90);
        waitUntil(() -> track().size() == 3);
        // The longitude 115.90 is stored and returned as "115.9".
        assertEquals("115.9", track().get(2).getAsJsonObject().get("gdx").getAsString());
        assertEquals(28.65, map(running).getCameraPosition().target.latitude, 1e-9);

        PatrolGjActivity gj = launch(PatrolGjActivity.class,
                new Intent(app, PatrolGjActivity.class).putExtra("patroldId", patrolId));
        waitUntil(() -> !drawnLines(gj).isEmpty());
        List<LatLng> line = drawnLines(gj).get(0).getOptions().getPoints();
        // The line holds the three stored points: it starts at LNG and ends at the 28.65 fix.
        assertEquals(3, line.size());
        assertEquals(LNG, line.get(0).longitude, 1e-9);
        assertEquals(28.65, line.get(2).latitude, 1e-9);
    }

    @SuppressWarnings("unchecked")
    private static List<Polyline> drawnLines(PatrolGjActivity gj) throws Exception {
        // The drawn lines are read from the track screen's private polyliness field by reflection,
        // so renaming that field breaks this test.
        Field lines = PatrolGjActivity.class.getDeclaredField("polyliness");
        lines.setAccessible(true);
        return (List<Polyline>) lines.get(gj);
    }

    @Test
    public void refreshListsDiseasesAndDeleteRemovesOne() {
        // Two cracks are recorded. The refresh dialog lists both, and deleting the 2.5 m one
        // leaves the 4.25 m one.
        PatrolIngNewActivity running = run(ROAD_EAST, "赣A·Y1001");
        recordDisease(running, "2.5");
        recordDisease(running, "4.25");
        // diseaseNum counts both cracks before the refresh.
        assertEquals(2, patrol(patrolId).get("diseaseNum").getAsInt());
        click(running.findViewById(R.id.image_refreash));
        waitUntil(() -> dialogTexts().contains("路面-沥青路面-裂缝(4.25m)"));
        Dialog list = latestDialog();
        assertTrue(dialogTexts().contains("巡查中"));
        assertTrue(dialogTexts().contains("K606+524~K606+524  主线  下行"));
        RecyclerView rows = list.findViewById(R.id.super_dialog_view);
        row(rows, "路面-沥青路面-裂缝(2.5m)").findViewById(R.id.image_type_close).performClick();
        assertTrue(dialogTexts().contains("确定要删除该条病害吗？"));
        confirm();
        // The wait ends when the screen's count shows 1处, which follows the backend delete.
        waitUntil(() -> "1处".equals(((TextView) running.findViewById(R.id.text_diease_num)).getText().toString()));
        List<JsonObject> left = diseases(patrolId);
        assertEquals(1, left.size());
        assertEquals("4.25", left.get(0).get("quantities").getAsString());
        // The badge beside the refresh button (the toolbar has its own view of that id).
        View refresh = (View) running.findViewById(R.id.image_refreash).getParent().getParent();
        assertEquals("1", ((TextView) refresh.findViewById(R.id.tv_new_msg_show)).getText().toString());
    }

    @Test
    public void pauseKeepsPatrolForLaterAndStopsTrack() {
        // A pause stores status "1", stops the track and leaves the patrol listed. The screen
        // closes after the tip's three seconds.
        PatrolIngNewActivity running = run(ROAD_FUYIN, "赣A·Y1001");
        click(running.findViewById(R.id.text_cache_item));
        assertTrue(dialogTexts().contains("请到电脑端完善数据并提交"));
        confirm();
        waitUntil(() -> dialogTexts().contains("暂存成功"));
        assertEquals("1", patrol(patrolId).get("status").getAsString());
        assertFalse(Constants.isStop);
        gps(28.80, 115.97);
        // The fix after the pause is not uploaded, so the track keeps only its start point.
        assertEquals(1, track().size());
        // Still listed: it is finished at the desk later.
        boolean listed = false;
        for (JsonObject p : patrols()) {
            listed |= patrolId.equals(p.get("id").getAsString());
        }
        assertTrue(listed);
        pass(3);
        assertTrue(running.isFinishing());
    }

    @Test
    public void endShowsEndedDiseaseListThenLeaves() {
        PatrolIngNewActivity running = run(ROAD_FUYIN, "赣A·Y1002");
        click(running.findViewById(R.id.text_end_patrol));
        assertTrue(dialogTexts().contains("是否结束当前巡查?"));
        // This dialog confirms with text_sure, not the positive button that confirm() clicks.
        latestDialog().findViewById(R.id.text_sure).performClick();
        waitUntil(() -> dialogTexts().contains("巡查结束"));
        // Ending stores status "2" and removes the patrol from the list, unlike a pause.
        assertEquals("2", patrol(patrolId).get("status").getAsString());
        assertFalse(Constants.isStop);
        for (JsonObject p : patrols()) {
            assertFalse(patrolId.equals(p.get("id").getAsString()));
        }
        // The screen closes only when the end dialog is dismissed.
        latestDialog().findViewById(R.id.image_dismiss_dialog).performClick();
        assertTrue(running.isFinishing());
    }
}
