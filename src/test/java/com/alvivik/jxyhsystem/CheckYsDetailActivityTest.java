/*
 * Drives the repair acceptance and spot-check screens under Robolectric as the supervisor
 * accounts, then reads each repair task back through the backend's recheck-info endpoint to check
 * the status and check records the screens sent. Tests reach a detail screen through openDetail,
 * which taps a list row by its stake text and waits until the detail has bound its data. They
 * finish through submit, which agrees in the question dialog and idles the main looper until the
 * screen closes. Static screen flags are emptied before every test, and the private text helper
 * returns null rather than failing while a list is still reloading.
 */
package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.myagent.MyAgentActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckCyActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckDetailActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckCyActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsDetailActivity;
import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acceptance (维修验收) and spot check (维修抽验) of finished repairs, and their confirmation
 * by a co-inspector (我的待办). Each test works on its own finished repair of the seed, found by its
 * stake numbers: WX-YS01..05 wait for acceptance, WX-CY01..03 for a spot check.
 */
public class CheckYsDetailActivityTest extends JobTest {

    /**
     * Static fields keep whatever a screen set during an earlier test, so they are emptied here to
     * keep one test's screen mode from leaking into the next.
     */
    @Before
    public void resetScreenFlags() {
        Constants.REPAIR_EDITTEXT_LISTENER = "";
        Constants.FORM_ADD_LAYOUT = "";
        ProSafeActivity.approvalStatus = "";
    }

    @Test
    public void acceptanceWithCoInspectorFromHomeGrid() {
        // The acceptance runs as jianli, and 孙监理 is picked as co-inspector so the check needs a
        // later confirmation.
        signIn("jianli");
        CheckYsActivity list = openFromHome("维修验收", CheckYsActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K603+120~K603+126", CheckYsDetailActivity.class);
        pickCoInspector(detail, "孙监理");
        detail.findViewById(R.id.stv_common_quality_comment).performClick();
        pickFromDialog("良");
        ((EditText) detail.findViewById(R.id.et_suggestion_write)).setText("坑槽修补平整，压实良好。");
        submit(detail, R.id.bt_pass);

        // Task 9301 is the repair at K603+120~K603+126; its status must read 3.2 once a pass with
        // a co-inspector is stored.
        JsonObject task = task(9301);
        assertEquals("3.2", task.get("status").getAsString());
        // The task's first check record is this acceptance; type 1 marks acceptance here, while
        // the spot-check test expects type 2.
        JsonObject check = task.getAsJsonArray("miantainTaskSpotCheckList").get(0).getAsJsonObject();
        assertEquals("1", check.get("type").getAsString());
        assertEquals("1", check.get("status").getAsString());
        // The picked co-inspector is stored as a user id string, and the same person appears by
        // name in the check's confirmList.
        assertEquals("5", check.get("checkUserIds").getAsString());
        assertEquals("良", check.get("qualityEvaluationKey").getAsString());
        assertEquals("坑槽修补平整，压实良好。", check.get("suggestion").getAsString());
        assertEquals("孙监理", check.getAsJsonArray("confirmList").get(0).getAsJsonObject().get("userName").getAsString());

        // The list reloads (MsgEvent 12): the row now waits for its confirmation and opens read-only.
        RecyclerView rows = list.findViewById(R.id.rc_content);
        // The reload is asynchronous, so the test polls until the row's tv_ys text turns to 待确认
        // before reopening it.
        waitUntil(() -> "待确认".equals(text(rowWithText(rows, "K603+120~K603+126"), R.id.tv_ys)));
        CheckYsDetailActivity done = openDetail(list, "K603+120~K603+126", CheckYsDetailActivity.class);
        assertReadOnly(done, "坑槽修补平整，压实良好。");
    }

    @Test
    public void spotCheckWithCoInspectorFromHomeGrid() {
        signIn("jianli");
        CheckCyActivity list = openFromHome("维修抽验", CheckCyActivity.class);
        // The spot-check list opens the same detail activity as acceptance, so the title is
        // checked to prove it is in spot-check mode.
        CheckYsDetailActivity detail = openDetail(list, "K615+200~K615+205", CheckYsDetailActivity.class);
        assertEquals("维修抽验", ((TextView) detail.findViewById(R.id.center_title)).getText().toString());
        pickCoInspector(detail, "孙监理");
        detail.findViewById(R.id.stv_common_quality_comment).performClick();
        pickFromDialog("优");
        ((EditText) detail.findViewById(R.id.et_suggestion_write)).setText("边沟畅通，抽验合格。");
        submit(detail, R.id.bt_pass);

        // Task 9305 already carries an acceptance record, so the new spot check is appended as the
        // second entry in the check list.
        JsonObject task = task(9305);
        assertEquals("3.6", task.get("status").getAsString());
        JsonArray checks = task.getAsJsonArray("miantainTaskSpotCheckList");
        assertEquals("1", checks.get(0).getAsJsonObject().get("type").getAsString());
        JsonObject check = checks.get(1).getAsJsonObject();
        assertEquals("2", check.get("type").getAsString());
        assertEquals("优", check.get("qualityEvaluationKey").getAsString());
        assertEquals("边沟畅通，抽验合格。", check.get("suggestion").getAsString());

        RecyclerView rows = list.findViewById(R.id.rc_content);
        waitUntil(() -> "待确认".equals(text(rowWithText(rows, "K615+200~K615+205"), R.id.tv_ys)));
        CheckYsDetailActivity done = openDetail(list, "K615+200~K615+205", CheckYsDetailActivity.class);
        assertReadOnly(done, "边沟畅通，抽验合格。");
    }

    @Test
    public void supervisorConfirmsAcceptanceFromMyTodo() {
        // jianli first passes the acceptance with a co-inspector; only after that does the repair
        // appear in jianli2's list to confirm.
        checkWithCoInspector(CheckYsActivity.class, "K460+050~K460+080");
        signIn("jianli2");
        MyAgentActivity todo = openFromHome("我的待办", MyAgentActivity.class);
        // Home's count reply reaches this screen too (EventBus) and may show it before its menu is whole.
        waitUntil(() -> viewWithText(decorView(todo), "验收确认") != null);
        // Once its label is shown, the 验收确认 menu row is tapped to open the list of acceptances
        // awaiting confirmation.
        tapRow(todo.findViewById(R.id.super_recycler_myagent), "验收确认");
        ProCheckYsActivity list = next(todo, ProCheckYsActivity.class);
        ProCheckDetailActivity detail = openDetail(list, "K460+050~K460+080", ProCheckDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_suggestion_write)).setText("同意验收意见。");
        submit(detail, R.id.bt_pass);

        // After the confirmation the task's status is 3.5, and the first confirmList entry of the
        // first check holds status 1 and the suggestion typed.
        JsonObject task = task(9304);
        assertEquals("3.5", task.get("status").getAsString());
        JsonObject confirm = task.getAsJsonArray("miantainTaskSpotCheckList").get(0).getAsJsonObject()
                .getAsJsonArray("confirmList").get(0).getAsJsonObject();
        assertEquals("1", confirm.get("status").getAsString());
        assertEquals("同意验收意见。", confirm.get("suggestion").getAsString());
        // The confirmed check leaves the supervisor's list.
        waitUntil(() -> rowWithText(list.findViewById(R.id.rc_content), "K460+050~K460+080") == null);
    }

    @Test
    public void refusedSpotCheckConfirmationAsksForAnotherSpotCheck() {
        // This run uses a spot check, so the confirmation under test sits in the second check
        // record (index 1); a refusal stores confirm status 2.
        checkWithCoInspector(CheckCyActivity.class, "K602+010~K602+018");
        signIn("jianli2");
        // The spot-check confirmation list is launched directly, not reached through the 我的待办
        // menu.
        ProCheckCyActivity list = launch(ProCheckCyActivity.class);
        ProCheckDetailActivity detail = openDetail(list, "K602+010~K602+018", ProCheckDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_suggestion_write)).setText("铺面仍有轻微车辙，需复查。");
        submit(detail, R.id.bt_refuse);

        JsonObject task = task(9307);
        assertEquals("3.8", task.get("status").getAsString());
        JsonObject confirm = task.getAsJsonArray("miantainTaskSpotCheckList").get(1).getAsJsonObject()
                .getAsJsonArray("confirmList").get(0).getAsJsonObject();
        assertEquals("2", confirm.get("status").getAsString());
        assertEquals("铺面仍有轻微车辙，需复查。", confirm.get("suggestion").getAsString());
    }

    @Test
    public void acceptanceGivenMeanwhileOnAnotherPhoneIsRefused() {
        signIn("jianli");
        CheckYsActivity list = launch(CheckYsActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K610+500~K610+503", CheckYsDetailActivity.class);
        // A separate login by direct post yields a second token, standing for jianli2 on another
        // device while jianli's detail screen stays open.
        String otherPhone = post("appMobileOrUsernameLogin", "{\"mobileOrUsername\":\"jianli2\",\"password\":\"123456\"}", null)
                .getAsJsonObject().get("token").getAsString();
        // The other device passes task 9308 first, so the record changes underneath the screen
        // that is still open.
        post("maintain/maintain/submitMaintainRecheck", "{\"maintainTaskId\":9308,\"type\":\"1\",\"status\":\"1\"}", otherPhone);

        // The submit helper is not used here because it waits for the screen to finish, and this
        // screen is expected to stay open.
        detail.findViewById(R.id.bt_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The dialog after the question is the progress dialog; once it hides, three more seconds
        // are idled so any delayed finish would have run.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(detail.isFinishing());
        // The status and the check's user name stay those stored by the other device, showing the
        // second pass did not overwrite the first.
        assertEquals("3.5", task(9308).get("status").getAsString());
        assertEquals("孙监理", task(9308).getAsJsonArray("miantainTaskSpotCheckList").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void refusalNeedsNoScoreOrSuggestionAndSendsTheRepairBack() {
        signIn("jianli");
        CheckYsActivity list = launch(CheckYsActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K608+400~K608+430", CheckYsDetailActivity.class);
        submit(detail, R.id.bt_refuse);

        JsonObject task = task(9302);
        assertEquals("1", task.get("status").getAsString());
        JsonObject check = task.getAsJsonArray("miantainTaskSpotCheckList").get(0).getAsJsonObject();
        assertEquals("2", check.get("status").getAsString());
        assertEquals("", check.get("qualityEvaluationKey").getAsString());
        assertEquals("", check.get("suggestion").getAsString());
        assertEquals("", check.get("checkUserIds").getAsString());
        RecyclerView rows = list.findViewById(R.id.rc_content);
        waitUntil(() -> rowWithText(rows, "K608+400~K608+430") == null);
    }

    @Test
    public void emptyQuantityIsRefusedBeforeAsking() {
        signIn("jianli");
        CheckYsActivity list = launch(CheckYsActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K452+300", CheckYsDetailActivity.class);
        View quantity = rowWithText(detail.findViewById(R.id.rc_check), "标志牌更换(个)").findViewById(R.id.op_engine_num);
        ((EditText) quantity.findViewById(R.id.edit_content)).setText("");
        // The latest dialog before the click is kept, so assertSame below proves the click opened
        // no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.bt_pass).performClick();

        assertEquals("工程量不能为空", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        // Status 3 is the untouched seed value, so nothing was sent to the backend.
        assertEquals("3", task(9303).get("status").getAsString());
    }

    @Test
    public void dotInTheAreaLengthLeavesTheQuantityEmpty() {
        // a lone "." in the length of an m^2 row is no number: the quantity is emptied, no crash
        signIn("jianli");
        CheckYsActivity list = launch(CheckYsActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K603+120~K603+126", CheckYsDetailActivity.class);
        View area = rowWithText(detail.findViewById(R.id.rc_check), "坑槽修补(m^2)");
        // For an area row, the quantity field is derived from the length option, so typing into
        // the length re-derives the quantity.
        typeIntoOption(area.findViewById(R.id.op_length), ".");
        assertEquals("", optionText(area.findViewById(R.id.op_engine_num)));
    }

    @Test
    public void roadFilterKeepsOnlyThatRoadsRepairs() {
        signIn("jianli");
        CheckYsActivity list = launch(CheckYsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rc_content);
        // Both roads' rows are awaited first, so the filter has a row it must remove and one it
        // must keep.
        waitUntil(() -> rowWithText(rows, "K452+300") != null && rowWithText(rows, "K603+120~K603+126") != null);
        list.findViewById(R.id.txt_right_action).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.option_road).findViewById(R.id.lin_content_layout).performClick();
        // Choosing the road happens in a dialog opened from the popup's road option, and
        // bt_confirm applies the filter.
        pickFromDialog("福银高速南昌段(K450-K468)");
        filter.getContentView().findViewById(R.id.bt_confirm).performClick();

        waitUntil(() -> rowWithText(rows, "K452+300") != null && rowWithText(rows, "K603+120~K603+126") == null);
        // Rows without a tv_pos view yield null from text and are allowed; every row that has one
        // must name the filtered road.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String pos = text(rows.getChildAt(i), R.id.tv_pos);
            assertTrue(pos, pos == null || pos.startsWith("福银高速南昌段"));
        }
    }

    @Test
    public void spotCheckWithoutCoInspectorsFinishesTheRepair() {
        signIn("jianli");
        CheckCyActivity list = launch(CheckCyActivity.class);
        CheckYsDetailActivity detail = openDetail(list, "K455+600~K455+604", CheckYsDetailActivity.class);
        submit(detail, R.id.bt_pass);

        assertEquals("4", task(9306).get("status").getAsString());
        waitUntil(() -> rowWithText(list.findViewById(R.id.rc_content), "K455+600~K455+604") == null);
    }

    // ------------------------------------------------------------------ steps

    /** The supervisor jianli passes a check with jianli2 as co-inspector, through the list and detail. */
    private void checkWithCoInspector(Class<? extends Activity> listScreen, String piles) {
        // This shared setup signs in as jianli, picks 孙监理 as co-inspector and passes with no score
        // or suggestion.
        signIn("jianli");
        Activity list = launch(listScreen);
        CheckYsDetailActivity detail = openDetail(list, piles, CheckYsDetailActivity.class);
        pickCoInspector(detail, "孙监理");
        submit(detail, R.id.bt_pass);
    }

    /** Opens a list row by its stake numbers and waits for the detail to load. */
    private <T extends Activity> T openDetail(Activity list, String piles, Class<T> detailScreen) {
        // The row is tapped by its stake text, and next takes the activity that the tap started.
        tapRow(list.findViewById(R.id.rc_content), piles);
        T detail = next(list, detailScreen);
        // The section field is filled only once the detail's data has arrived, so an empty right
        // string means the screen is not ready to use.
        waitUntil(() -> !((SuperTextView) detail.findViewById(R.id.stv_section)).getRightString().isEmpty());
        return detail;
    }

    private void pickCoInspector(CheckYsDetailActivity detail, String name) {
        // The field opens a picker in which the name is chosen and tv_commit confirms it; the
        // field must then show exactly that name.
        click(detail.findViewById(R.id.stv_quality_people));
        pickFromDialog(name);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        assertEquals(name, ((SuperTextView) detail.findViewById(R.id.stv_quality_people)).getRightString());
    }

    /** Taps the button, agrees in the question dialog and waits for the success tip to close the screen. */
    private void submit(Activity detail, int button) {
        // R.id.positive is the agree button of the question dialog that follows either bt_pass or
        // bt_refuse.
        detail.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitUntil(() -> {
            // Each poll idles the main looper for 500 ms, so a success tip that closes the screen
            // after a delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return detail.isFinishing();
        });
    }

    private void assertReadOnly(CheckYsDetailActivity done, String suggestion) {
        // A stored check is read-only: the pass and refuse buttons and the co-inspector field are
        // hidden, and the stored suggestion is shown.
        assertEquals(View.GONE, done.findViewById(R.id.ll_check_detail_btn).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.stv_quality_people).getVisibility());
        assertEquals(suggestion, ((EditText) done.findViewById(R.id.et_suggestion_write)).getText().toString());
        // Clicking the hidden co-inspector field must not bring up a picker listing 孙监理.
        click(done.findViewById(R.id.stv_quality_people));
        assertFalse(dialogShows("孙监理"));
    }

    private JsonObject task(int id) {
        // The task is fetched with an empty body and the current token, so it reflects whoever
        // signed in last.
        return post("maintain/maintain/getMaintainRecheckInfo/" + id, "", token()).getAsJsonObject();
    }

    private static String text(View row, int id) {
        // A missing row or view gives null instead of an exception, so waitUntil lambdas can poll
        // while a list is rebinding.
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
