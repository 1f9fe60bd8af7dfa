/*
 * Drives the repair finish screen for tasks already started on the backend. It covers photos,
 * metering rows whose quantity and total are recomputed as fields change, people, machines and
 * materials with their counts, quality, voice and text, and then saving a draft or submitting.
 * Each test starts its task with startTask and opens it with open(), which goes through the repair
 * list and waits for the task's pile range. The result is then checked again through task().
 * Before every test, setup grants recording and storage permissions, clears static strings in
 * Constants and signs in as shigong.
 */
package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsDetailActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairSolvedActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finishing a repair in progress, saved as a draft or submitted to acceptance. */
public class RepairSolvedActivityTest extends RepairJobTest {

    @Before
    public void construction() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These static strings outlive a test, so they are cleared before each one.
        Constants.REPAIR_EDITTEXT_LISTENER = "";
        Constants.FORM_ADD_LAYOUT = "";
        Constants.BASIC_AUDIO_INFO = "";
        signIn("shigong");
    }

    @Test
    public void finishedRepairIsSavedAsDraftWithEverything() {
        // Starting leaves the task in status "1", from which the finish screen can save or submit
        // it.
        startTask(9204, 9104);
        RepairSolvedActivity finish = open(9204, "K460+100~K460+104");

        // in-progress photos: two from the gallery, the first removed again
        RecyclerView onPics = finish.findViewById(R.id.form_add_repairing).findViewById(R.id.recyclerview);
        rowAt(onPics, 0).findViewById(R.id.layout_add_picture).performClick();
        pickFromDialog("从相册选择");
        answerGallery(finish, 2);
        // Two gallery pictures make the adapter count 3, one more cell than pictures. Deleting the
        // first picture leaves one picture and a count of 2.
        waitUntil(() -> onPics.getAdapter().getItemCount() == 3);
        rowAt(onPics, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, onPics.getAdapter().getItemCount());
        finish.findViewById(R.id.iv_after_url).performClick();
        pickFromDialog("拍照");
        answerCamera(finish);
        // The after photo's delete icon appearing shows that the camera result was taken.
        waitUntil(() -> finish.findViewById(R.id.iv_delete_after).getVisibility() == View.VISIBLE);

        // metering: an area (length x width, rounded to 3 decimals) and a number in tonnes
        meter(finish, 0, "坑槽修补(m^2)");
        // An m^2 item hides the height field, leaving only length and width.
        assertEquals(View.GONE, metering(finish, 0, R.id.op_height).getVisibility());
        typeIntoOption(metering(finish, 0, R.id.op_length), "1.25");
        typeIntoOption(metering(finish, 0, R.id.op_width), "1.25");
        // 1.25 × 1.25 = 1.5625, shown as 1.562.
        assertEquals("1.562", optionText(metering(finish, 0, R.id.op_engine_num)));
        // The total uses the shown quantity: 1.562 × ¥85 = ¥132.77.
        assertEquals("¥132.77", right(finish, R.id.stv_total_money));
        finish.findViewById(R.id.stv_metering).performClick();
        meter(finish, 1, "沥青混合料补料(t)");
        // A t item hides the length field, so its quantity is typed directly.
        assertEquals(View.GONE, metering(finish, 1, R.id.op_length).getVisibility());
        typeIntoOption(metering(finish, 1, R.id.op_engine_num), "0.5");
        // 0.5 t adds ¥230 to the earlier ¥132.77.
        assertEquals("¥362.77", right(finish, R.id.stv_total_money));

        // people, machines, materials, quality, voice and explanation
        row(finish, R.id.rc_person, R.id.stv_person).performClick();
        pickFromDialog("养护工");
        ((EditText) row(finish, R.id.rc_person, R.id.tv_num)).setText("2");
        // The machine's count is never typed, and the stored list records it as 1.
        row(finish, R.id.rc_device, R.id.stv_device).performClick();
        pickFromDialog("小型压路机");
        row(finish, R.id.rc_material, R.id.stv_material).performClick();
        pickFromDialog("沥青混合料");
        ((EditText) row(finish, R.id.rc_material, R.id.tv_num)).setText("1.5");
        finish.findViewById(R.id.stv_quality_comment).performClick();
        pickFromDialog("良");
        record(finish);
        ((EditText) finish.findViewById(R.id.text_voice_edit)).setText("坑槽已切割清底，热拌料回填压实");

        finish.findViewById(R.id.bt_save).performClick();
        // Saving asks for confirmation before the request is sent.
        pickFromDialog("确定");
        // the reply's tip closes the form two seconds after it shows
        waitUntil(() -> dialogShows("暂存成功"));
        // Idling three seconds passes the two-second delay after which the form closes.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(finish.isFinishing());
        // A saved draft leaves the task in status "2".
        assertEquals("2", task(9204).get("status").getAsString());

        JsonObject t = task(9204);
        // One in-progress picture is stored, with no comma, because the first of the two was
        // removed.
        assertFalse(t.get("onPicUrl").getAsString().contains(","));
        assertTrue(t.get("onPicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        assertTrue(t.get("afterPicUrl").getAsString().startsWith(BASE_URL + "files/repair_"));
        assertTrue(t.get("repairVoice").getAsString().startsWith(BASE_URL + "files/voice_"));
        // The stored total is the screen's 132.77 + 230 with no currency sign.
        assertEquals("362.77", t.get("calculateTotal").getAsString());
        assertEquals("良", t.get("qualityEvaluationKey").getAsString());
        assertEquals("坑槽已切割清底，热拌料回填压实", t.get("repairExplains").getAsString());
        JsonArray rows = t.getAsJsonArray("templateQdpayDetailRepairList");
        assertEquals(2, rows.size());
        assertEquals("1.562", rows.get(0).getAsJsonObject().get("qdpayBaseNum").getAsString());
        assertEquals("0.5", rows.get(1).getAsJsonObject().get("qdpayBaseNum").getAsString());
        StringBuilder people = new StringBuilder();
        for (JsonElement m : t.getAsJsonArray("manMachineList")) {
            people.append(m.getAsJsonObject().get("name").getAsString()).append(m.getAsJsonObject().get("manMachineNum").getAsString()).append(' ');
        }
        // Lists each man-machine entry as name then count, in the order added: the typed person
        // count 2, the untouched machine at 1 and the material at 1.5.
        assertEquals("养护工2 小型压路机1 沥青混合料1.5 ", people.toString());
    }

    @Test
    public void meteringFieldsFollowTheUnitAndTheTotalIsRecomputed() {
        startTask(9206, 9106);
        RepairSolvedActivity finish = open(9206, "K612+300~K612+302");
        meter(finish, 0, "旧路面挖除(m^3)");
        typeIntoOption(metering(finish, 0, R.id.op_length), "1.2");
        typeIntoOption(metering(finish, 0, R.id.op_width), "0.8");
        typeIntoOption(metering(finish, 0, R.id.op_height), "0.15");
        // 1.2f * 0.8f * 0.15f is 0.14400001 as a float, cut to 3 decimals
        assertEquals("0.144", optionText(metering(finish, 0, R.id.op_engine_num)));
        assertEquals("¥5.242", right(finish, R.id.stv_total_money));

        finish.findViewById(R.id.stv_metering).performClick();
        meter(finish, 1, "坑槽修补(m^2)");
        assertEquals(View.GONE, metering(finish, 1, R.id.op_height).getVisibility());
        typeIntoOption(metering(finish, 1, R.id.op_length), "1.25");
        typeIntoOption(metering(finish, 1, R.id.op_width), "1.25");
        // With the m^2 row from before added, the total is ¥5.242 + ¥132.77 = ¥138.012.
        assertEquals("¥138.012", right(finish, R.id.stv_total_money));

        metering(finish, 0, R.id.tv_delete).performClick();
        // Deleting the first row recomputes the total from the remaining row alone, ¥132.77.
        assertEquals("¥132.77", right(finish, R.id.stv_total_money));
    }

    @Test
    public void plusCountsOnFromAnEmptyOrDecimalCount() {
        // an empty person count and a decimal material count are counted on, not a crash;
        // the task is shared with the metering test, which may have started it already
        if ("0".equals(task(9206).get("status").getAsString())) startTask(9206, 9106);
        RepairSolvedActivity finish = open(9206, "K612+300~K612+302");
        reopenUntilPicked(() -> row(finish, R.id.rc_person, R.id.stv_person).performClick(), "养护工");
        ((EditText) row(finish, R.id.rc_person, R.id.tv_num)).setText("");
        // Plus on an empty count yields 1, the same as counting on from 0.
        row(finish, R.id.rc_person, R.id.tv_plus).performClick();
        assertEquals("1", ((EditText) row(finish, R.id.rc_person, R.id.tv_num)).getText().toString());
        reopenUntilPicked(() -> row(finish, R.id.rc_material, R.id.stv_material).performClick(), "沥青混合料");
        ((EditText) row(finish, R.id.rc_material, R.id.tv_num)).setText("2.5");
        // Plus adds one to a decimal count: 2.5 becomes 3.5.
        row(finish, R.id.rc_material, R.id.tv_plus).performClick();
        assertEquals("3.5", ((EditText) row(finish, R.id.rc_material, R.id.tv_num)).getText().toString());
    }

    @Test
    public void submitNeedsTheAfterPhotoButADraftDoesNot() {
        startTask(9205, 9105);
        RepairSolvedActivity finish = open(9205, "K605+000~K605+006");
        finish.findViewById(R.id.iv_after_url).performClick();
        pickFromDialog("拍照");
        answerCamera(finish);
        waitUntil(() -> finish.findViewById(R.id.iv_delete_after).getVisibility() == View.VISIBLE);
        // Removes the after photo again, so the form has none when it is submitted.
        finish.findViewById(R.id.iv_delete_after).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bound clicks take one tap a frame
        finish.findViewById(R.id.bt_commit).performClick();
        // Submitting without the after photo is refused with a dialog, and the task stays in
        // status "1".
        assertTrue(dialogShows("请先完善维修信息中的图片信息！"));
        assertEquals("1", task(9205).get("status").getAsString());

        // nothing metered yet: the draft is kept with a total of 0
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        finish.findViewById(R.id.bt_save).performClick();
        pickFromDialog("确定");
        // The draft is accepted without an after photo, and the stored total is "0".
        waitUntil(() -> "2".equals(task(9205).get("status").getAsString()));
        assertEquals("0", task(9205).get("calculateTotal").getAsString());
        // afterPicUrl must be missing or empty.
        assertFalse(task(9205).has("afterPicUrl") && !task(9205).get("afterPicUrl").getAsString().isEmpty());
    }

    @Test
    public void savedDraftReopensAndIsSubmittedToAcceptance() {
        startTask(9201, 9101);
        // Saves a draft directly on the backend: one 坑槽修补 row of 2 × 1.5 = 3 m^2 at ¥85, a total
        // of 255, quality 优 and three workers.
        post("maintain/maintain/endMaintainTask", "{\"id\":9201,\"status\":\"2\",\"afterPicUrl\":\"" + BASE_URL
                + "files/repair_after_9201.jpg\",\"qualityEvaluationKey\":\"优\",\"calculateTotal\":\"255\","
                + "\"templateQdpayDetailRepairList\":[{\"id\":82,\"totalName\":\"坑槽修补(m^2)\",\"qdpayDw\":\"m^2\","
                + "\"singlePrice\":\"85.00\",\"length\":\"2\",\"width\":\"1.5\",\"qdpayBaseNum\":\"3\"}],"
                + "\"manMachineList\":[{\"id\":71,\"name\":\"养护工\",\"unit\":\"工日\",\"type\":\"1\",\"manMachineNum\":\"3\"}]}", token());

        RepairSolvedActivity finish = open(9201, "K603+200~K603+210");
        // Reopening fills the form from the draft, with length 2, total ¥255 and quality 优.
        assertEquals("2", optionText(metering(finish, 0, R.id.op_length)));
        assertEquals("¥255", right(finish, R.id.stv_total_money));
        assertEquals("优", right(finish, R.id.stv_quality_comment));
        finish.findViewById(R.id.bt_commit).performClick();
        pickFromDialog("确定");
        // Submitting moves the task to status "3", which is where the checker's list picks it up.
        waitUntil(() -> "3".equals(task(9201).get("status").getAsString()));

        signIn("jianli");
        CheckYsActivity review = launch(CheckYsActivity.class);
        tapRow(review.findViewById(R.id.rc_content), "K603+200~K603+210");
        CheckYsDetailActivity check = next(review, CheckYsDetailActivity.class);
        // The checker's screen adds up each row's total, 3 m^2 at ¥85.
        waitUntil(() -> rowWithText(check.findViewById(R.id.rc_metering), "共计：¥255") != null);
        // The checker's screen shows the same total as a decimal, ¥255.0.
        assertEquals("¥255.0", ((SuperTextView) check.findViewById(R.id.stv_total_money)).getRightString());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the task's row in the list and waits for its details. */
    private RepairSolvedActivity open(int id, String piles) {
        RepairActivity repair = launch(RepairActivity.class);
        openRow(repair, id);
        RepairSolvedActivity finish = next(repair, RepairSolvedActivity.class);
        // Waiting for this exact pile range ensures the details shown belong to this task.
        waitUntil(() -> piles.equals(right(finish, R.id.stv_station)));
        return finish;
    }

    /** Picks the work item of a metering row from the templates. */
    private void meter(RepairSolvedActivity finish, int row, String name) {
        metering(finish, row, R.id.stv_product).performClick();
        pickFromDialog(name);
    }

    private static View metering(RepairSolvedActivity finish, int row, int id) {
        // row indexes the metering list, and the second row exists only after stv_metering has
        // been tapped.
        return rowAt(finish.findViewById(R.id.rc_metering), row).findViewById(id);
    }

    private static View row(RepairSolvedActivity finish, int list, int id) {
        // Always the first row of the given list, the only one these tests fill.
        return rowAt(finish.findViewById(list), 0).findViewById(id);
    }

    private static String right(RepairSolvedActivity finish, int id) {
        return ((SuperTextView) finish.findViewById(id)).getRightString();
    }

    /** Holds the talk button; the recording is uploaded when it is let go. */
    private void record(RepairSolvedActivity finish) {
        holdToTalk(finish.findViewById(R.id.image_auto_icon));
        // After release the label reads 重新录入, and the loading dialog closing marks the end of the
        // upload.
        assertEquals("重新录入", ((TextView) finish.findViewById(R.id.audio_text)).getText().toString());
        waitUntil(() -> !loadingDialogShows());
    }
}
