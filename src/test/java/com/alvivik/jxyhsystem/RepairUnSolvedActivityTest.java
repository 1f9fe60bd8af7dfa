package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairSolvedActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairUnSolvedActivity;
import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: starting a waiting repair with its before and safety photos. */
public class RepairUnSolvedActivityTest extends RepairJobTest {

    @Test
    public void startWithPhotosStoresPositionAndMovesToInProgress() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(28.6214);
        gps.setLongitude(115.8423);
        gps.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        Constants.aMapLocation = null;
        signIn("shigong");

        RepairActivity repair = openFromHome();
        waitUntil(() -> Constants.aMapLocation != null);
        openRow(repair, 9202);
        RepairUnSolvedActivity start = next(repair, RepairUnSolvedActivity.class);
        waitUntil(() -> "K608+500~K608+520".equals(right(start, R.id.stv_station)));
        assertEquals("15m", right(start, R.id.stv_estimate_quantity));

        start.findViewById(R.id.iv_before_url).performClick();
        choose("拍照");
        cameraShot(start, 0x884422);
        waitUntil(() -> start.findViewById(R.id.iv_delete_before).getVisibility() == View.VISIBLE);
        start.findViewById(R.id.iv_safe_url).performClick();
        choose("从相册选择");
        galleryPick(start, 0xff8800);
        waitUntil(() -> start.findViewById(R.id.iv_delete_safe).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.bt_commit).performClick();
        waitUntil(start::isFinishing);
        next(start, RepairSolvedActivity.class);
        JsonObject task = task(9202);
        assertEquals("1", task.get("status").getAsString());
        assertEquals(115.8423, task.get("gdx").getAsDouble(), 1e-9);
        assertEquals(28.6214, task.get("gdy").getAsDouble(), 1e-9);
        assertTrue(task.get("beforePicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        assertTrue(task.get("safePicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        assertFalse(task.get("beforePicUrl").getAsString().equals(task.get("safePicUrl").getAsString()));
    }

    @Test
    public void startWithoutSafetyPhotoIsRefused() {
        signIn("shigong");
        RepairActivity repair = launch(RepairActivity.class);
        openRow(repair, 9203);
        RepairUnSolvedActivity start = next(repair, RepairUnSolvedActivity.class);
        waitUntil(() -> "K455+300~K455+308".equals(right(start, R.id.stv_station)));
        start.findViewById(R.id.iv_before_url).performClick();
        choose("拍照");
        cameraShot(start, 0x336699);
        waitUntil(() -> start.findViewById(R.id.iv_delete_before).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("请先完善维修信息中的图片信息！"));
        assertFalse(start.isFinishing());
        assertEquals("0", task(9203).get("status").getAsString());
    }

    private static String right(RepairUnSolvedActivity screen, int id) {
        return ((SuperTextView) screen.findViewById(id)).getRightString();
    }
}
