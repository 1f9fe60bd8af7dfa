/*
 * Drives two approval flows end to end. An applicant submits records through the supplement forms.
 * A station head then signs in, opens them from the to-do list and approves or rejects them, and
 * each outcome is checked both on screen and in the backend's stored record. In the second test
 * the record is changed on the backend between opening it and approving it, so the approval is
 * refused. openToDo taps a to-do row by its title and returns the ProSuppleListActivity that the
 * tap starts.
 */
package com.alvivik.jxyhsystem;

import android.view.View;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.myagent.MyAgentActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProDiseaseApproveActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProSafeApproveActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.prosupple.ProSuppleListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The station head approves or rejects the submitted records from 我的待办. */
public class ProSuppleListActivityTest extends ProSuppleJobTest {

    @Test
    public void approverApprovesADiseaseRecordAndRejectsAMaintenanceRecord() {
        // The disease form is reached from the 工程补录 list and the maintenance form from 日常保养, so
        // the two records fall under different to-do titles, which the later list checks rely on.
        ProListActivity projects = openList("工程补录");
        ProDiseaseActivity disease = add(projects, R.id.ll_unsafe, ProDiseaseActivity.class);
        fillDiseaseForm(disease, "K605裂缝灌缝(待审批)");
        send(disease, R.id.bt_commit);
        back(projects);
        ProSafeActivity safe = add(openList("日常保养"), R.id.ll_safe, ProSafeActivity.class);
        fillSafeForm(safe, "路面清扫(km)", "福银高速K460路面清扫(待审批)");
        send(safe, R.id.bt_commit);

        // Everything after this runs as the approver, while the record lookups still pass the
        // applicant's credentials.
        signIn("zhanzhang");
        MyAgentActivity agent = openFromHome("我的待办", MyAgentActivity.class);
        ProSuppleListActivity toApprove = openToDo(agent, "工程补录");
        View row = rowWith(toApprove, "申请原因：K605裂缝灌缝(待审批)");
        // Each to-do title lists only its own kind, so the maintenance record must not appear
        // under 工程补录.
        assertNull(viewWithText(decorView(toApprove), "申请原因：福银高速K460路面清扫(待审批)"));
        row.performClick();
        ProDiseaseApproveActivity approve = open(toApprove, ProDiseaseApproveActivity.class);
        // Waits for the detail to load, shown by the road name, before tapping approve, so the
        // approval acts on a loaded record.
        eventually(() -> viewWithText(decorView(approve), "沪昆高速南昌东段(K600-K620)") != null);
        approve.findViewById(R.id.bt_yes).performClick();
        eventually(approve::isFinishing);
        // After approval the backend holds approvalStatus "2" and the approver's display name.
        JsonObject approved = record("1", "K605裂缝灌缝(待审批)", applicant);
        assertEquals("2", approved.get("approvalStatus").getAsString());
        assertEquals("王站长", approved.get("approvalUserName").getAsString());
        // The approved row drops out of the pending list once the list reloads.
        eventually(() -> viewWithText(decorView(toApprove), "申请原因：K605裂缝灌缝(待审批)") == null);
        back(toApprove);

        ProSuppleListActivity maintenance = openToDo(agent, "日常保养");
        rowWith(maintenance, "申请原因：福银高速K460路面清扫(待审批)").performClick();
        ProSafeApproveActivity reject = open(maintenance, ProSafeApproveActivity.class);
        // The road name shows that the maintenance record's detail has loaded.
        eventually(() -> viewWithText(decorView(reject), "福银高速南昌段(K450-K468)") != null);
        // 3 km of 路面清扫 at ¥200: the row's total is the backend's.
        eventually(() -> rowWithText(reject.proSafeMeteringFragment.getView().findViewById(R.id.rc_metering), "共计：¥600") != null);
        // The first reject tap is cancelled with the dialog's negative button, so the record still
        // reads "1", the status it had before any decision.
        reject.findViewById(R.id.bt_no).performClick();
        press(R.id.negative);
        assertEquals("1", record("2", "福银高速K460路面清扫(待审批)", applicant).get("approvalStatus").getAsString());
        // The second reject tap is confirmed, which sets the status to "3", closes the screen and
        // removes the row from the list.
        reject.findViewById(R.id.bt_no).performClick();
        confirm();
        eventually(reject::isFinishing);
        assertEquals("3", record("2", "福银高速K460路面清扫(待审批)", applicant).get("approvalStatus").getAsString());
        eventually(() -> viewWithText(decorView(maintenance), "申请原因：福银高速K460路面清扫(待审批)") == null);
    }

    @Test
    public void approvingARecordWithdrawnMeanwhileIsRefused() {
        // Submits one maintenance-form record under 工程补录 and keeps the backend's copy, whose id
        // the withdrawal below reuses.
        ProSafeActivity safe = add(openList("工程补录"), R.id.ll_safe, ProSafeActivity.class);
        fillSafeForm(safe, "施工标志牌布设(块)", "福银高速K466标志牌布设(审批中撤回)");
        send(safe, R.id.bt_commit);
        JsonObject record = record("1", "福银高速K466标志牌布设(审批中撤回)", applicant);

        signIn("zhanzhang");
        // The static title is set before launch, so the list screen opens as 工程补录 without going
        // through the home and to-do screens.
        Constants.PROSUPPLE_TITLE_NAME = "工程补录";
        ProSuppleListActivity toDo = launch(ProSuppleListActivity.class);
        rowWith(toDo, "申请原因：福银高速K466标志牌布设(审批中撤回)").performClick();
        ProSafeApproveActivity approve = open(toDo, ProSafeApproveActivity.class);
        eventually(() -> viewWithText(decorView(approve), "福银高速南昌段(K450-K468)") != null);

        // meanwhile the applicant withdraws it on his phone and keeps it as a draft
        JsonObject draft = new JsonObject();
        // As the applicant, this resubmits the same id with approvalStatus "0". The record changes
        // on the backend while the approve screen still shows its older copy.
        draft.add("id", record.get("id"));
        draft.addProperty("kind", "1");
        draft.addProperty("approvalStatus", "0");
        post("supplement/supplement/submitSupplement", draft.toString(), applicant);

        // The backend refuses the approval: a toast says the record is not awaiting approval, the
        // screen stays open and the status remains "0".
        approve.findViewById(R.id.bt_yes).performClick();
        eventually(() -> "该记录不在待审批状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approve.isFinishing());
        assertEquals("0", record("1", "福银高速K466标志牌布设(审批中撤回)", applicant).get("approvalStatus").getAsString());
    }

    /** Taps the to-do item with this title; returns the list of records it opens. */
    private ProSuppleListActivity openToDo(MyAgentActivity agent, String title) {
        rowWith(agent, title).performClick();
        return open(agent, ProSuppleListActivity.class);
    }
}
