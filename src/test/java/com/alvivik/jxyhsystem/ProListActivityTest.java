/*
 * Tests the construction unit's record list under both of its titles. ProSuppleJobTest signs in as
 * the applicant before each test and destroys the opened screens after it. Tests fill forms
 * through their pickers, save (draft, approvalStatus "0") or submit ("1"), and then check the
 * backend through record(kind, reason, applicant), which finds a record by its reason. Each test
 * therefore uses its own reason text. In these tests kind "1" finds records made under 工程补录 and
 * "2" those under 日常保养. An approver's token from tokenOf sets status "2", and after that the list
 * must refuse both change and delete.
 */
package com.alvivik.jxyhsystem;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The construction unit's project supplement (工程补录) and daily maintenance (日常保养)
 * records: made with or without a disease, saved as draft, reopened, submitted, withdrawn, deleted.
 */
public class ProListActivityTest extends ProSuppleJobTest {

    @Test
    public void diseaseRecordIsSavedReopenedAndSubmitted() {
        // Opened through the home grid, so the title that picks the record kind is set as a user
        // would set it.
        ProListActivity list = openFromHome("工程补录", ProListActivity.class);
        ProDiseaseActivity form = add(list, R.id.ll_unsafe, ProDiseaseActivity.class);
        fillDiseaseForm(form, "K605裂缝灌缝(暂存)");
        // bt_save plus confirm makes a draft; send() waits for the form to finish and destroys it
        // so its statics reset.
        send(form, R.id.bt_save);

        JsonObject draft = record("1", "K605裂缝灌缝(暂存)", applicant);
        assertEquals("0", draft.get("approvalStatus").getAsString());
        assertEquals("1", draft.get("type").getAsString());
        assertEquals("裂缝", draft.getAsJsonObject("diseaseMid").get("diseaseTypeName").getAsString());
        assertEquals("K605+120", draft.getAsJsonObject("diseaseMid").get("startPileNo").getAsString());
        assertEquals("150", draft.get("calculateTotal").getAsString());
        assertEquals(3, draft.getAsJsonArray("manMachineList").size());
        assertTrue(draft.get("applyVoice").getAsString().startsWith("http"));
        assertTrue(draft.getAsJsonObject("maintainTaskMid").get("afterPicUrl").getAsString().startsWith("http"));

        rowWith(list, "申请原因：K605裂缝灌缝(暂存)").findViewById(R.id.ll_prosupple).performClick();
        ProDiseaseActivity reopened = open(list, ProDiseaseActivity.class);
        // The tabs exist only after the saved record arrives, so savedBaseTab waits for the base
        // tab's view.
        View base = savedBaseTab(reopened);
        eventually(() -> "沪昆高速南昌东段(K600-K620)".equals(optionText(base.findViewById(R.id.option_road))));
        // Gives the reopened form's delayed steps a second to finish before the reason is
        // replaced.
        later(1);
        ((EditText) base.findViewById(R.id.text_voice_edit)).setText("K605裂缝灌缝(提交)");
        send(reopened, R.id.bt_commit);

        JsonObject sent = record("1", "K605裂缝灌缝(提交)", applicant);
        // The same id shows that submitting the reopened draft updated it rather than adding a
        // second record.
        assertEquals(draft.get("id"), sent.get("id"));
        assertEquals("1", sent.get("approvalStatus").getAsString());
        // 12 is the quantity typed on the disease tab when the form was filled.
        assertEquals("12", sent.getAsJsonObject("diseaseMid").get("quantities").getAsString());

        // a submitted record opens read-only
        rowWith(list, "申请原因：K605裂缝灌缝(提交)").findViewById(R.id.ll_prosupple).performClick();
        ProDiseaseActivity shown = open(list, ProDiseaseActivity.class);
        View shownBase = savedBaseTab(shown);
        eventually(() -> "江西路桥养护工程有限公司".equals(optionText(shownBase.findViewById(R.id.option_sgdw))));
        // ll_btn holds save and submit; a submitted record shows neither.
        assertEquals(View.GONE, shown.findViewById(R.id.ll_btn).getVisibility());
        shownBase.findViewById(R.id.option_sgdw).findViewById(R.id.lin_content_layout).performClick();
        // Tapping the unit opens neither a loading dialog nor, a second later, the unit picker, so
        // the field cannot be changed.
        assertFalse(loadingDialogShows());
        later(1);
        assertNull(textInDialogs("施工单位"));
    }

    @Test
    public void maintenanceRecordIsSubmittedWithdrawnAndDeleted() {
        ProListActivity list = openFromHome("日常保养", ProListActivity.class);
        ProSafeActivity form = add(list, R.id.ll_safe, ProSafeActivity.class);
        fillSafeForm(form, "路面清扫(km)", "福银高速K452路面清扫");
        // Submitted directly with no draft first, so the record must show approvalStatus "1" at
        // once.
        send(form, R.id.bt_commit);

        JsonObject sent = record("2", "福银高速K452路面清扫", applicant);
        assertEquals("1", sent.get("approvalStatus").getAsString());
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("600", sent.get("calculateTotal").getAsString());
        assertEquals("路面清扫(km)", sent.getAsJsonArray("templateQdpayDetailRepairList").get(0).getAsJsonObject().get("totalName").getAsString());
        assertTrue(sent.get("applyDiseaseUrl").getAsString().startsWith("http"));
        assertTrue(sent.get("applyVoice").getAsString().startsWith("http"));
        // The same reason under kind "1" finds nothing: the record lives only under kind "2".
        assertNull(record("1", "福银高速K452路面清扫", applicant));

        // 撤回 opens the submitted record for editing; saved again it is a draft
        rowWith(list, "申请原因：福银高速K452路面清扫").findViewById(R.id.bt_withdraw).performClick();
        ProSafeActivity withdrawn = open(list, ProSafeActivity.class);
        eventually(() -> "福银高速南昌段(K450-K468)".equals(optionText(withdrawn.findViewById(R.id.option_road))));
        assertEquals(View.VISIBLE, withdrawn.findViewById(R.id.ll_btn).getVisibility());
        send(withdrawn, R.id.bt_save);
        // Saving the withdrawn record turns it back into a draft ("0").
        assertEquals("0", record("2", "福银高速K452路面清扫", applicant).get("approvalStatus").getAsString());

        // The list has refreshed once a row shows the draft label 暂 存; only then is the row found
        // for deletion.
        eventually(() -> viewWithText(decorView(list), "暂 存") != null);
        rowHolding(viewWithText(decorView(list), "申请原因：福银高速K452路面清扫")).findViewById(R.id.bt_delete).performClick();
        confirm();
        // The row must leave the list first, then the record must be gone from the backend.
        eventually(() -> viewWithText(decorView(list), "申请原因：福银高速K452路面清扫") == null);
        assertNull(record("2", "福银高速K452路面清扫", applicant));
    }

    @Test
    public void diseaseDraftNeedsUnitAndRoadWhileSubmitNeedsPilesQuantityAndRepairPhotos() {
        // openList sets the title directly and skips the home grid, since only the form's checks
        // matter here.
        ProListActivity list = openList("工程补录");
        ProDiseaseActivity form = add(list, R.id.ll_unsafe, ProDiseaseActivity.class);
        ViewPager pager = form.findViewById(R.id.view_pager);
        // With the form empty, the first failing check is the unit on the base tab.
        form.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("基本信息中的施工单位不能为空"));

        View base = form.proBaseFragment.getView();
        pickOption(base.findViewById(R.id.option_sgdw), "江西路桥养护工程有限公司");
        pickOption(base.findViewById(R.id.option_road), "沪昆高速南昌东段(K600-K620)");
        form.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("起点桩号不能为空"));
        // The form jumps to tab 1, where the missing start stake is.
        assertEquals(1, pager.getCurrentItem());

        View disease = form.proDiseaseFragment.getView();
        eventually(() -> "裂缝".equals(optionText(disease.findViewById(R.id.option_disease_name))));
        // 610 km and 45 m make the stake K610+045 that the reason text names.
        pile(disease.findViewById(R.id.option_diease_startzh), "610", "45");
        form.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("预计工程量不能为空"));
        // 3 goes into the first of the disease's dynamic quantity fields; later(2) lets the
        // delayed recalculation run.
        typeIntoOption(((ViewGroup) disease.findViewById(R.id.lin_add_option)).getChildAt(0), "3");
        later(2);
        form.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("请先完善维修信息中的图片信息！"));
        // The missing repair photos move the form to tab 2.
        assertEquals(2, pager.getCurrentItem());
        // No 继续更改 dialog appears, so the submit stops at the check and asks nothing further.
        assertNull(textInDialogs("继续更改"));

        ((EditText) base.findViewById(R.id.text_voice_edit)).setText("K610+045裂缝(未拍维修照片)");
        send(form, R.id.bt_save);
        JsonObject draft = record("1", "K610+045裂缝(未拍维修照片)", applicant);
        assertEquals("0", draft.get("approvalStatus").getAsString());
        // A draft saved without repair photos keeps an empty before-photo URL.
        assertEquals("", draft.getAsJsonObject("maintainTaskMid").get("beforePicUrl").getAsString());
    }

    @Test
    public void maintenanceSubmitNeedsUnitRoadAndFinishedMeteringRows() {
        ProListActivity list = openList("日常保养");
        ProSafeActivity form = add(list, R.id.ll_safe, ProSafeActivity.class);
        form.findViewById(R.id.bt_commit).performClick();
        // The non-disease form reports the missing unit and road by toasts, and unfinished
        // metering rows by a dialog.
        assertEquals("请选择施工单位", ShadowToast.getTextOfLatestToast());
        pickOption(form.findViewById(R.id.option_sgdw), "江西路桥养护工程有限公司");
        form.findViewById(R.id.bt_commit).performClick();
        assertEquals("请选择路段", ShadowToast.getTextOfLatestToast());
        pickOption(form.findViewById(R.id.option_road), "福银高速南昌段(K450-K468)");
        form.findViewById(R.id.bt_commit).performClick();
        assertTrue(dialogShows("请先完善已选择的计量信息！"));
        assertNull(textInDialogs("继续更改"));

        // a draft may keep an unfinished metering row
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText("福银高速绿化修剪(计量未填)");
        send(form, R.id.bt_save);
        assertEquals("0", record("2", "福银高速绿化修剪(计量未填)", applicant).get("approvalStatus").getAsString());
    }

    @Test
    public void aRecreatedListKeepsItsTitle() {
        // The static title is set before the screen is built; recreate() then checks that the new
        // instance still shows it.
        Constants.PROSUPPLE_TITLE_NAME = "工程补录";
        ActivityController<ProListActivity> screen = Robolectric.buildActivity(ProListActivity.class).setup();
        screen.recreate();
        assertNotNull(viewWithText(decorView(screen.get()), "工程补录"));
        // Built outside open(), so it is not in the list closeForms destroys and is torn down
        // here.
        screen.pause().stop().destroy();
    }

    @Test
    public void approvedRecordCanNeitherBeChangedNorDeleted() {
        ProListActivity list = openList("工程补录");
        ProSafeActivity form = add(list, R.id.ll_safe, ProSafeActivity.class);
        fillSafeForm(form, "安全锥布设(个)", "福银高速K455安全锥布设");
        send(form, R.id.bt_commit);
        JsonObject approval = new JsonObject();
        // The approver sets approvalStatus "2" on the record, found by its id, with the station
        // user's token.
        approval.add("id", record("1", "福银高速K455安全锥布设", applicant).get("id"));
        approval.addProperty("approvalStatus", "2");
        post("supplement/supplement/approvalSupplement", approval.toString(), tokenOf("zhanzhang"));
        // Leaving destroys the old list, so the list opened next loads the approved record fresh.
        back(list);

        ProListActivity again = openList("工程补录");
        View row = rowWith(again, "申请原因：福银高速K455安全锥布设");
        row.findViewById(R.id.bt_withdraw).performClick();
        ProSafeActivity withdrawn = open(again, ProSafeActivity.class);
        eventually(() -> "福银高速南昌段(K450-K468)".equals(optionText(withdrawn.findViewById(R.id.option_road))));
        // Save and confirm on the approved record gets a toast and leaves the form open,
        // unfinished.
        withdrawn.findViewById(R.id.bt_save).performClick();
        confirm();
        eventually(() -> "已审批通过的记录不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdrawn.isFinishing());

        // row still belongs to the list opened again above; deleting from it is refused in the
        // same way.
        row.findViewById(R.id.bt_delete).performClick();
        confirm();
        eventually(() -> "已审批的记录不能删除".equals(ShadowToast.getTextOfLatestToast()));
        // Both the backend status and the listed row show that the refusals changed nothing.
        assertEquals("2", record("1", "福银高速K455安全锥布设", applicant).get("approvalStatus").getAsString());
        assertNotNull(viewWithText(decorView(again), "申请原因：福银高速K455安全锥布设"));
    }

    /**
     * Logs in as another user with the fixed password and returns only that user's token; the
     * token kept in applicant stays as it was.
     */
    private String tokenOf(String user) {
        JsonObject login = new JsonObject();
        login.addProperty("mobileOrUsername", user);
        login.addProperty("password", "123456");
        return post("appMobileOrUsernameLogin", login.toString(), null).getAsJsonObject().get("token").getAsString();
    }
}
