package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolDiseaseNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolEntryNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.PatrolRowsBean;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the daily patrol job tests: the GPS, camera and gallery, taps on the
 * pickers, lists and dialogs of the patrol screens, a patrol started and a disease recorded
 * through those screens, and what the backend holds.
 */
public abstract class PatrolJobTest extends JobTest {
    /** A point beside the line of seed road 11 (沪昆高速南昌东段, K600-K620), at about K606+524. */
    protected static final double LAT = 28.631, LNG = 115.86;
    protected static final String ROAD_EAST = "沪昆高速南昌东段(K600-K620)";
    protected static final String ROAD_FUYIN = "福银高速南昌段(K450-K468)";

    @Before
    public void resetPatrolState() throws Exception {
        // ButterKnife takes one click per frame and opens again by a runnable on the main looper;
        // a test that ends right after such a click drops that runnable with the looper's queue.
        Field oneClick = DebouncingOnClickListener.class.getDeclaredField("enabled");
        oneClick.setAccessible(true);
        oneClick.setBoolean(null, true);
        allowLocationAndStorage(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Constants.isStop = false;
        Constants.patrolFirst = false;
        Constants.PATROL_ID = "";
        PatrolEntryNewActivity.patrolPersonBeans.clear();
        PatrolDiseaseNewActivity.btAddList.clear();
    }

    /** The GPS reports a fix at the given place, five seconds (the screens' interval) after the last. */
    protected void gps(double lat, double lng) {
        pass(5);
        gpsFix(lat, lng);
    }

    /** Runs the main looper for the given seconds (timers of tips and typed amounts). */
    protected void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Taps an option row (its content area takes the clicks). */
    protected void tap(OptionLayout option) {
        option.findViewById(R.id.lin_content_layout).performClick();
    }

    protected static String text(Activity screen, int optionId) {
        return ((OptionLayout) screen.findViewById(optionId)).getEditText();
    }

    /** Waits until no loading dialog shows: the backend has answered what the screen asked. */
    protected void settle() {
        waitUntil(() -> !loadingDialogShows());
    }

    protected Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected String dialogTexts() {
        View decor = latestDialog().getWindow().getDecorView();
        layout(decor);
        return texts(decor);
    }

    /** True when a dialog still showing shows the text (a loading dialog may have come after it). */
    protected boolean showing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Every visible text of a view tree, lists laid out first. */
    protected static String texts(View root) {
        layout(root);
        layOutLists(root);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Lays out the shown lists under root, so that their rows are there. */
    private static void layOutLists(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            layout(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOutLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The row of a list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        layOutLists(list);
        View hit = viewWithText(list, text);
        if (hit == null) {
            fail("no row \"" + text + "\" in " + texts(list));
        }
        while (hit.getParent() != list) {
            hit = (View) hit.getParent();
        }
        return hit;
    }

    /** Confirms the two-button dialog shown last. */
    protected void confirm() {
        latestDialog().findViewById(R.id.positive).performClick();
    }

    /**
     * Starts a daily patrol through the entry screen (xuncha patrols alone in the given car) and
     * returns the running patrol's screen.
     */
    protected PatrolIngNewActivity startPatrol(String road, String type, String car) {
        PatrolEntryNewActivity entry = launch(PatrolEntryNewActivity.class);
        pickOption(entry.findViewById(R.id.option_xc_road), road);
        pickOption(entry.findViewById(R.id.option_xc_type), type);
        View persons = entry.findViewById(R.id.rc_person);
        reopenUntilPicked(() -> {
            layout(persons);
            persons.findViewById(R.id.tv_content).performClick();
        }, "张巡查");
        reopenUntilPicked(() -> tap(entry.findViewById(R.id.option_xc_car)), car);
        latestDialog().findViewById(R.id.tv_commit).performClick();
        click(entry.findViewById(R.id.lin_start_patrol));
        // Another test may have left a patrol open on this road: the screen then asks first.
        waitUntil(() -> entry.isFinishing() || dialogTexts().contains("已有过巡查"));
        if (!entry.isFinishing()) {
            confirm();
            waitUntil(entry::isFinishing);
        }
        PatrolIngNewActivity running = next(entry, PatrolIngNewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return running;
    }

    /** Opens the disease form of a running patrol and waits until its first values are loaded. */
    protected PatrolDiseaseNewActivity openDiseaseForm(PatrolIngNewActivity running) {
        click(running.findViewById(R.id.text_find_question));
        PatrolDiseaseNewActivity form = next(running, PatrolDiseaseNewActivity.class);
        waitUntil(() -> !text(form, R.id.option_disease_startzh).isEmpty()
                && !text(form, R.id.option_disease_vehicle).isEmpty() && !text(form, R.id.option_degree_jj).isEmpty());
        settle();
        return form;
    }

    /** Types into the amount row at the index; the form computes the quantity a second later. */
    protected void amount(Activity form, int index, String value) {
        ViewGroup amounts = form.findViewById(R.id.lin_add_option);
        ((OptionLayout) amounts.getChildAt(2 * index)).setEditText(value);
        pass(2);
    }

    /**
     * Records one disease with the form's first values (路面-沥青路面-裂缝 at the position's
     * stake) and the length typed, and a photo from the camera; back on the running patrol.
     */
    protected void recordDisease(PatrolIngNewActivity running, String length) {
        PatrolDiseaseNewActivity form = openDiseaseForm(running);
        amount(form, 0, length);
        addPhoto(form, true);
        click(form.findViewById(R.id.tv_patrol_cache));
        confirm();
        waitUntil(() -> dialogTexts().contains("保存成功"));
        pass(3);
        destroyFinished(form);
    }

    /**
     * The system destroys a screen that finished; here that happens at once (the disease form
     * empties its shared tab list then).
     */
    protected static void destroyFinished(Activity screen) {
        assertTrue(screen.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
    }

    /** Adds a photo to a form's picture grid from the camera or the gallery. */
    protected void addPhoto(Activity form, boolean fromCamera) {
        View photos = form.findViewById(R.id.form_add_img);
        layout(photos);
        photos.findViewById(R.id.layout_add_picture).performClick();
        latestDialog().findViewById(fromCamera ? R.id.tv_take_photo : R.id.tv_gallery).performClick();
        if (fromCamera) {
            answerCamera(form);
        } else {
            answerGallery(form, 1);
        }
        settle();
    }

    /** The daily patrols the backend lists for the signed-in user. */
    protected List<JsonObject> patrols() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : post("pa/patrolRecord/getRCPatrolRecordList", "{\"type\":\"1\"}", token())
                .getAsJsonObject().getAsJsonArray("rows")) {
            out.add(row.getAsJsonObject());
        }
        return out;
    }

    /** The id of the patrol a patrol screen was opened with. */
    protected static String patrolIdOf(Activity screen) {
        return String.valueOf(((PatrolRowsBean) screen.getIntent().getSerializableExtra("patrol_bean")).id);
    }

    protected JsonObject patrol(String id) {
        return post("pa/patrolRecord/getPatrolRecordById/" + id, "", token()).getAsJsonObject();
    }

    /** The diseases the backend holds for a patrol, as its disease list returns them. */
    protected List<JsonObject> diseases(String patrolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement d : post("pa/patrolRecord/getRcDiseaseVOByPatrolId/" + patrolId, "", token())
                .getAsJsonObject().getAsJsonArray("diseaseMidList")) {
            out.add(d.getAsJsonObject());
        }
        return out;
    }
}
