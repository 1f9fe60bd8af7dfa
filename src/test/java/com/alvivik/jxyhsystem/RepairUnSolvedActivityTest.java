/*
 * Drives a waiting repair from the home grid or a direct launch into its start screen, attaches
 * photos through the picker dialog and commits. It then reads the task back through task(). Both
 * tests sign in as "shigong" and read screen rows through right(). The first test needs a location
 * fix before the row is opened. The second checks that commit is blocked before anything reaches
 * the server.
 */
package com.alvivik.jxyhsystem;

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

/** Starting a waiting repair with its before and safety photos. */
public class RepairUnSolvedActivityTest extends RepairJobTest {

    @Test
    public void startWithPhotosStoresPositionAndMovesToInProgress() {
        allowLocationAndStorage();
        gpsFix(28.6214, 115.8423);
        // Clearing the shared static location means the later wait only passes once a fix from
        // this test arrives, not one left over from an earlier run.
        Constants.aMapLocation = null;
        signIn("shigong");

        RepairActivity repair = openFromHome("维修作业", RepairActivity.class);
        // The row is opened only after a location exists, because the committed task must carry
        // the coordinates given above.
        waitUntil(() -> Constants.aMapLocation != null);
        openRow(repair, 9202);
        RepairUnSolvedActivity start = next(repair, RepairUnSolvedActivity.class);
        waitUntil(() -> "K608+500~K608+520".equals(right(start, R.id.stv_station)));
        assertEquals("15m", right(start, R.id.stv_estimate_quantity));

        click(start.findViewById(R.id.iv_before_url));
        pickFromDialog("拍照");
        answerCamera(start);
        waitUntil(() -> start.findViewById(R.id.iv_delete_before).getVisibility() == View.VISIBLE);
        click(start.findViewById(R.id.iv_safe_url));
        pickFromDialog("从相册选择");
        answerGallery(start, 1);
        waitUntil(() -> start.findViewById(R.id.iv_delete_safe).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.bt_commit).performClick();
        waitUntil(start::isFinishing);
        next(start, RepairSolvedActivity.class);
        JsonObject task = task(9202);
        assertEquals("1", task.get("status").getAsString());
        // The fix pair 28.6214, 115.8423 is stored swapped: gdx must hold 115.8423 and gdy
        // 28.6214.
        assertEquals(115.8423, task.get("gdx").getAsDouble(), 1e-9);
        assertEquals(28.6214, task.get("gdy").getAsDouble(), 1e-9);
        assertTrue(task.get("beforePicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        assertTrue(task.get("safePicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        // Distinct URLs show that each photo was uploaded as its own file, rather than one upload
        // being reused for both fields.
        assertFalse(task.get("beforePicUrl").getAsString().equals(task.get("safePicUrl").getAsString()));
    }

    @Test
    public void startWithoutSafetyPhotoIsRefused() {
        signIn("shigong");
        RepairActivity repair = launch(RepairActivity.class);
        openRow(repair, 9203);
        RepairUnSolvedActivity start = next(repair, RepairUnSolvedActivity.class);
        waitUntil(() -> "K455+300~K455+308".equals(right(start, R.id.stv_station)));
        click(start.findViewById(R.id.iv_before_url));
        pickFromDialog("拍照");
        answerCamera(start);
        waitUntil(() -> start.findViewById(R.id.iv_delete_before).getVisibility() == View.VISIBLE);

        start.findViewById(R.id.bt_commit).performClick();
        // Only the before photo was attached, so commit must stop at this message, leave the
        // screen open and keep the task at status "0".
        assertTrue(dialogShows("请先完善维修信息中的图片信息！"));
        assertFalse(start.isFinishing());
        assertEquals("0", task(9203).get("status").getAsString());
    }

    /**
     * Reads the right-hand text of a SuperTextView row; the id must belong to a SuperTextView or
     * the cast fails.
     */
    private static String right(RepairUnSolvedActivity screen, int id) {
        return ((SuperTextView) screen.findViewById(id)).getRightString();
    }
}
