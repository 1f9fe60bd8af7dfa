/*
 * Exercises the construction unit's repair task list in four ways: the header count against the
 * backend's count, the filter popup narrowing the list, a dispatched and accepted disease showing
 * up as a waiting task, and the popup refusing type or name before the field above them. The tests
 * read the list adapter's data through rows() and wait on it. openFilter returns the popup's
 * content view, and apply confirms the popup and waits for the expected list and header.
 */
package com.alvivik.jxyhsystem;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.RepairUnSolvedActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The construction unit's repair tasks, counted by status and narrowed by the filter popup. */
public class RepairActivityTest extends RepairJobTest {

    @Test
    public void homeGridOpensMyTasksWithCountsPerStatus() {
        signIn("shigong");
        RepairActivity repair = openFromHome("维修作业", RepairActivity.class);
        // Rows and header text are waited for together, since both must have loaded before the
        // comparison.
        waitUntil(() -> !rows(repair).isEmpty() && text(repair, R.id.tv_title).startsWith("共"));

        // Asks the backend for the same counts with this session's token and rebuilds the expected
        // header from unRepair and inRepair.
        JsonObject count = post("maintain/maintain/getMaintainTaskCount", "{}", token()).getAsJsonObject();
        assertEquals("共" + count.get("unRepair").getAsInt() + "处病害待维修，" + count.get("inRepair").getAsInt() + "处病害维修中",
                text(repair, R.id.tv_title));
        for (RepairRowsBean row : rows(repair)) {
            assertEquals("江西路桥养护工程有限公司", row.sgDeptName);
            // Only statuses "0", "1" and "2" are expected here, and the row's status is the
            // failure message.
            assertTrue(row.status, row.status.equals("0") || row.status.equals("1") || row.status.equals("2"));
        }
    }

    @Test
    public void filterNarrowsByRoadDiseaseStatusAndDates() {
        signIn("shigong");
        RepairActivity repair = launch(RepairActivity.class);
        waitUntil(() -> !rows(repair).isEmpty());

        View popup = openFilter(repair);
        // Options are picked top-down, because type needs a part and name needs a type, as the
        // last test shows.
        pickOption(popup.findViewById(R.id.option_road), "福银高速南昌段(K450-K468)");
        pickOption(popup.findViewById(R.id.option_part), "沿线设施");
        pickOption(popup.findViewById(R.id.option_type), "交通安全设施");
        pickOption(popup.findViewById(R.id.option_name), "护栏损坏");
        pickOption(popup.findViewById(R.id.option_status), "待维修");
        pickDate(popup.findViewById(R.id.option_start_time), 2024, 6, 1);
        pickDate(popup.findViewById(R.id.option_end_time), 2024, 6, 1);
        // apply waits until exactly one row remains and the header count starts at 1.
        apply(repair, popup, () -> rows(repair).size() == 1 && text(repair, R.id.tv_title).startsWith("共1处"));
        assertEquals(9203, (int) rows(repair).get(0).id);
        assertEquals("共1处病害待维修，0处病害维修中", text(repair, R.id.tv_title));

        // the same filter from the next day on holds nothing
        popup = openFilter(repair);
        pickDate(popup.findViewById(R.id.option_start_time), 2024, 6, 2);
        apply(repair, popup, () -> rows(repair).isEmpty() && text(repair, R.id.tv_title).startsWith("共0处"));
        assertEquals("共0处病害待维修，0处病害维修中", text(repair, R.id.tv_title));
    }

    @Test
    public void acceptedDispatchBecomesAWaitingTask() {
        // the station reports a disease and dispatches it, the unit accepts it (on the backend)
        signIn("xuncha");
        // As xuncha, reports a disease at K462+700~K462+730 with quantity 12.
        post("pa/patrolRecord/emergencySubmit", "{\"roadId\":\"12\",\"yhzDeptId\":\"103\",\"status\":\"2\",\"type\":\"2\","
                + "\"diseaseMidList\":[{\"diseasePartId\":2,\"diseaseCategoryId\":21,\"diseaseTypeId\":211,\"positionKey\":\"主线\","
                + "\"directionKey\":\"上行\",\"startPileNo\":\"K462+700\",\"endPileNo\":\"K462+730\",\"quantities\":\"12\"}]}", token());
        String disease = null;
        // Finds the new disease's id by its start pile across every road's disease list; if
        // several share the pile, the last match wins.
        for (JsonElement road : post("maintain/maintain/getRoadDiseaseList", "{}", token()).getAsJsonObject().getAsJsonArray("roadDiseaseList")) {
            for (JsonElement d : road.getAsJsonObject().getAsJsonArray("diseaseList")) {
                if ("K462+700".equals(d.getAsJsonObject().get("startPileNo").getAsString())) disease = d.getAsJsonObject().get("id").getAsString();
            }
        }
        // Dispatches that disease to the unit with sgdeptId 201.
        post("maintain/maintain/diseaseDistributeWork", "{\"sgdeptId\":\"201\",\"diseaseList\":[{\"id\":" + disease + "}]}", token());
        signIn("shigong");
        // As the unit, takes the first dispatch with status "0", which the backend lists newest
        // first, then accepts it with status "1" for the same disease.
        String dispatch = post("maintain/maintain/getDiseaseDistributeList", "{\"status\":\"0\"}", token()) // newest first
                .getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
        post("maintain/maintain/receiveRefuseDistribute", "{\"id\":" + dispatch + ",\"status\":\"1\",\"reason\":\"\",\"diseaseIdList\":["
                + disease + "]}", token());

        RepairActivity repair = launch(RepairActivity.class);
        waitUntil(() -> !rows(repair).isEmpty());
        RepairRowsBean task = null;
        // Matches the task by its diseaseId. A freshly accepted task must show status "0" and the
        // reported disease type.
        for (RepairRowsBean row : rows(repair)) if (disease.equals(String.valueOf(row.diseaseId))) task = row;
        assertEquals("0", task.status);
        assertEquals("边坡塌方", task.diseaseTypeName);
        // openRow loads further pages while the task is missing, then taps its row.
        openRow(repair, task.id);
        RepairUnSolvedActivity start = next(repair, RepairUnSolvedActivity.class);
        waitUntil(() -> "K462+700~K462+730".equals(((SuperTextView) start.findViewById(R.id.stv_station)).getRightString()));
        // The start screen shows the reported pile range and quantity 12 in m^3.
        assertEquals("12m^3", ((SuperTextView) start.findViewById(R.id.stv_estimate_quantity)).getRightString());
    }

    @Test
    public void typeAndNameNeedTheFieldAbove() {
        signIn("shigong");
        RepairActivity repair = launch(RepairActivity.class);
        View popup = openFilter(repair);
        // Tapping type with no part chosen gives a toast asking for the part, and tapping name
        // with no type asks for the type.
        popup.findViewById(R.id.option_type).findViewById(R.id.lin_content_layout).performClick();
        assertEquals("请选择病害部位!", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.option_name).findViewById(R.id.lin_content_layout).performClick();
        assertEquals("请选择病害类型!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    private static String text(RepairActivity repair, int id) {
        return ((TextView) repair.findViewById(id)).getText().toString();
    }

    private View openFilter(RepairActivity repair) {
        repair.findViewById(R.id.txt_right_action).performClick();
        // The popup is the latest PopupWindow seen by the application's shadow, and it must
        // already be showing.
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Confirms the filter and waits until the list and the count show what is expected. */
    private void apply(RepairActivity repair, View popup, Callable<Boolean> shown) {
        // The tap only sends the filtered request, so the caller's condition decides when the new
        // list has arrived.
        popup.findViewById(R.id.bt_confirm).performClick();
        waitUntil(shown);
    }
}
