/*
 * Tests the entry screen where a road, a patrol type, persons and a car are picked before a patrol
 * starts. open() signs in, sets a GPS fix and launches the screen. Picks go through pickOption, or
 * through reopenUntilPicked for lists that may need reopening. start() handles the optional
 * "already patrolled" confirmation, and the tests compare patrols() before and after. The person
 * rows are backed by the static patrolPersonBeans, which the base class clears before each test,
 * so index checks on it see only this test's rows.
 */
package com.alvivik.jxyhsystem;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvivik.jxyhsystem.ui.home.patrol.PatrolEntryNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Starting a daily patrol on the entry screen. */
public class PatrolEntryNewActivityTest extends PatrolJobTest {

    /**
     * The last test reassigns this field to a second launched screen, so the option() and
     * persons() helpers act on that one.
     */
    private PatrolEntryNewActivity entry;

    private void open() {
        signIn("xuncha");
        gps(LAT, LNG);
        entry = launch(PatrolEntryNewActivity.class);
    }

    private OptionLayout option(int id) {
        return entry.findViewById(id);
    }

    private RecyclerView persons() {
        return entry.findViewById(R.id.rc_person);
    }

    /** Picks a person in the person row at the index. */
    private void person(int index, String name) {
        // The list is laid out inside the retried action, so the row at the index exists each time
        // the picker is reopened.
        reopenUntilPicked(() -> {
            layout(persons());
            persons().getChildAt(index).findViewById(R.id.tv_content).performClick();
        }, name);
    }

    private void startClicked() {
        // This only clicks and does not wait. Validation toasts that answer at once can be read
        // right after.
        click(entry.findViewById(R.id.lin_start_patrol));
    }

    /** Taps start and, when the road already has a patrol (the screen asks first), confirms. */
    private void start() {
        // The reset keeps a toast from an earlier step from being taken as the answer to this
        // click.
        ShadowToast.reset();
        startClicked();
        // There are three outcomes: the screen finishes (the patrol started), a toast appears
        // (refused), or the "already patrolled" dialog appears, which needs one more confirm.
        waitUntil(() -> entry.isFinishing() || ShadowToast.getLatestToast() != null || showing("已有过巡查"));
        if (showing("已有过巡查")) {
            confirm();
            waitUntil(() -> entry.isFinishing() || ShadowToast.getLatestToast() != null);
        }
    }

    @Test
    public void startStoresPatrolAndOpensRunningPatrol() {
        // This fills every field the screen sends: road, type, two persons, car, driver and
        // weather. It then checks both the running screen and the stored record.
        open();
        pickOption(option(R.id.option_xc_road), ROAD_FUYIN);
        pickOption(option(R.id.option_xc_type), "夜间巡查");
        person(0, "张巡查");
        // tv_add_patrol adds an empty second person row for person(1, ...).
        click(entry.findViewById(R.id.tv_add_patrol));
        person(1, "王站长");
        reopenUntilPicked(() -> tap(option(R.id.option_xc_car)), "赣A·Y1002");
        // tv_commit closes the car dialog with the car just picked.
        latestDialog().findViewById(R.id.tv_commit).performClick();
        option(R.id.option_car_user).setEditText("刘师傅");
        // Offline the weather search answers with an error, so the weather is typed.
        option(R.id.option_weather).setEditText("小雨");
        // The list is counted beforehand, so the count rising by one proves exactly one patrol was
        // stored. The test then takes get(0) as that new record.
        int before = patrols().size();
        start();
        PatrolIngNewActivity running = next(entry, PatrolIngNewActivity.class);
        assertEquals("赣A·Y1002", ((TextView) running.findViewById(R.id.text_safety_real_time)).getText().toString());
        assertEquals("刘师傅", ((TextView) running.findViewById(R.id.text_car_user)).getText().toString());
        assertEquals(before + 1, patrols().size());
        JsonObject stored = patrols().get(0);
        assertEquals(ROAD_FUYIN, stored.get("tenderName").getAsString());
        assertEquals("0", stored.get("status").getAsString());
        // The user ids and names are joined with commas in the order of the person rows.
        assertEquals("1,2", stored.get("patrolUserIds").getAsString());
        assertEquals("张巡查,王站长", stored.get("usersNames").getAsString());
        assertEquals("赣A·Y1002", stored.get("patrolCar").getAsString());
        assertEquals("刘师傅", stored.get("patrolCarUserName").getAsString());
        assertEquals("小雨", stored.get("weather").getAsString());
        assertEquals("夜间巡查", stored.get("inspectionTypeName").getAsString());
    }

    @Test
    public void missingRoadTypeOrPersonIsRefused() {
        // The checks run in the order road, type, person. Each refusal leaves the patrol count
        // unchanged and the screen open.
        open();
        int before = patrols().size();
        startClicked();
        // The road check answers at once, so the plain click is enough here.
        assertEquals("请选择路段！", ShadowToast.getTextOfLatestToast());
        pickOption(option(R.id.option_xc_road), ROAD_FUYIN);
        // Persons and cars are those of the road's maintenance station; a car is picked.
        reopenUntilPicked(() -> tap(option(R.id.option_xc_car)), "赣A·Y1001");
        latestDialog().findViewById(R.id.tv_commit).performClick();
        start();
        assertEquals("请选择巡查类型！", ShadowToast.getTextOfLatestToast());
        pickOption(option(R.id.option_xc_type), "日常巡查");
        start();
        assertEquals("请选择巡查人员！", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        assertEquals(before, patrols().size());
    }

    @Test
    public void samePersonTwiceIsRefused() {
        open();
        pickOption(option(R.id.option_xc_road), ROAD_FUYIN);
        person(0, "张巡查");
        click(entry.findViewById(R.id.tv_add_patrol));
        person(1, "张巡查");
        assertTrue(dialogTexts().contains("巡查人员不能重复！"));
        // The duplicate is cleared from both the row's text and its bean, whose userId returns to
        // 0.
        assertEquals("", ((TextView) persons().getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, PatrolEntryNewActivity.patrolPersonBeans.get(1).getUserId());
        // A second empty row is not added while one is still empty.
        click(entry.findViewById(R.id.tv_add_patrol));
        assertEquals("请填写巡查人员姓名后再继续添加", ShadowToast.getTextOfLatestToast());
        // The refused add leaves the list at two rows.
        assertEquals(2, PatrolEntryNewActivity.patrolPersonBeans.size());
    }

    @Test
    public void patrolAlreadyOnRoadAsksBeforeStarting() {
        open();
        // startPatrol finishes the first entry screen, so a fresh one is launched and used from
        // here on.
        startPatrol(ROAD_EAST, "日常巡查", "赣A·Y1001");
        PatrolEntryNewActivity again = launch(PatrolEntryNewActivity.class);
        entry = again;
        pickOption(option(R.id.option_xc_road), ROAD_EAST);
        pickOption(option(R.id.option_xc_type), "日常巡查");
        person(0, "张巡查");
        reopenUntilPicked(() -> tap(option(R.id.option_xc_car)), "赣A·Y1001");
        latestDialog().findViewById(R.id.tv_commit).performClick();
        int before = patrols().size();
        startClicked();
        waitUntil(() -> dialogTexts().contains("当前路段下面已有过巡查"));
        // negative cancels the start: nothing is stored and the screen stays. The second attempt
        // confirms instead.
        latestDialog().findViewById(R.id.negative).performClick();
        assertEquals(before, patrols().size());
        assertFalse(entry.isFinishing());
        startClicked();
        waitUntil(() -> dialogTexts().contains("当前路段下面已有过巡查"));
        confirm();
        waitUntil(entry::isFinishing);
        assertEquals(before + 1, patrols().size());
    }
}
