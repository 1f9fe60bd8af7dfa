package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProListActivity;
import com.alvivik.jxyhsystem.ui.home.prosupple.ProSafeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the supplement job tests: a module opened from the home grid, the
 * supplement forms filled in through their pickers, photos and voice, choices made in the app's
 * list dialogs and confirm dialogs accepted.
 */
abstract class ProSuppleJobTest extends JobTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The construction unit's user who makes the records (his session token). */
    protected String applicant;

    @Before
    public void signInAsApplicant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("shigong");
        applicant = token();
    }

    /** The applicant's record list as the home grid item with this title opens it. */
    protected ProListActivity openList(String title) {
        Constants.PROSUPPLE_TITLE_NAME = title;
        return launch(ProListActivity.class);
    }

    /** Waits for the list row that shows this text and returns it. */
    protected View rowWith(Activity list, String text) {
        eventually(() -> viewWithText(decorView(list), text) != null);
        return rowWithText(decorView(list), text);
    }

    /** Opens the add popup of the list and takes its disease (ll_unsafe) or non-disease (ll_safe) entry. */
    protected <T extends Activity> T add(ProListActivity list, int entry, Class<T> form) {
        list.findViewById(R.id.img_right_action).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return open(list, form);
    }

    /** Fills the three tabs of a new disease record: unit, road, photo, voice, reason; piles and
     * length; repair photos, metering, people, machine, material and quality. */
    protected void fillDiseaseForm(ProDiseaseActivity form, String reason) {
        View base = form.proBaseFragment.getView();
        pickOption(base.findViewById(R.id.option_sgdw), "江西路桥养护工程有限公司");
        pickOption(base.findViewById(R.id.option_road), "沪昆高速南昌东段(K600-K620)");
        takePhoto(form, shown(base, R.id.layout_add_picture));
        holdToTalk(base.findViewById(R.id.image_auto_icon));
        eventually(() -> !ProDiseaseActivity.baseVoiceList.isEmpty());
        ((EditText) base.findViewById(R.id.text_voice_edit)).setText(reason);

        View disease = tab(form, 1).proDiseaseFragment.getView();
        eventually(() -> "裂缝".equals(optionText(disease.findViewById(R.id.option_disease_name))));
        pile(disease.findViewById(R.id.option_diease_startzh), "605", "120");
        typeIntoOption(((ViewGroup) disease.findViewById(R.id.lin_add_option)).getChildAt(0), "12");
        later(2);

        View repair = tab(form, 2).proRepairFragment.getView();
        takePhoto(form, repair.findViewById(R.id.iv_before_url));
        takePhoto(form, repair.findViewById(R.id.iv_safe_url));
        takePhoto(form, repair.findViewById(R.id.iv_after_url));
        View metering = ((RecyclerView) repair.findViewById(R.id.rc_metering)).getChildAt(0);
        click(metering.findViewById(R.id.stv_product));
        pickFromDialog("路面裂缝灌缝(m)");
        typeIntoOption(metering.findViewById(R.id.op_length), "12");
        click(rowOf(repair, R.id.rc_person, R.id.stv_person));
        pickFromDialog("养护工");
        click(rowOf(repair, R.id.rc_device, R.id.stv_device));
        pickFromDialog("切割机");
        click(rowOf(repair, R.id.rc_material, R.id.stv_material));
        pickFromDialog("乳化沥青");
        click(repair.findViewById(R.id.stv_quality_comment));
        pickFromDialog("良");
    }

    /** Fills a new non-disease record: unit, road, a metering item of the road with its quantity, a
     * photo, a voice note and the reason. */
    protected void fillSafeForm(ProSafeActivity form, String item, String reason) {
        pickOption(form.findViewById(R.id.option_sgdw), "江西路桥养护工程有限公司");
        pickOption(form.findViewById(R.id.option_road), "福银高速南昌段(K450-K468)");
        View metering = ((RecyclerView) form.findViewById(R.id.rc_metering)).getChildAt(0);
        click(metering.findViewById(R.id.stv_product));
        pickFromDialog(item);
        typeIntoOption(shown(metering, R.id.op_length) != null ? metering.findViewById(R.id.op_length)
                : metering.findViewById(R.id.op_engine_num), "3");
        takePhoto(form, shown(form.findViewById(R.id.form_add_img), R.id.layout_add_picture));
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        eventually(() -> !loadingDialogShows());
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText(reason);
    }

    /**
     * The base-info tab of a saved record's form: the form shows its tabs (and so makes their views)
     * only once the record has come from the backend.
     */
    protected View savedBaseTab(ProDiseaseActivity form) {
        eventually(() -> form.proBaseFragment.getView() != null);
        return form.proBaseFragment.getView();
    }

    /** Taps save (bt_save) or submit (bt_commit), confirms and lets the tip dialog close the form. */
    protected void send(Activity form, int button) {
        click(form.findViewById(button));
        confirm();
        eventually(form::isFinishing);
        destroyFinished();
    }

    /** Leaves a screen by the back arrow of its toolbar. */
    protected void back(Activity screen) {
        screen.findViewById(R.id.img_back).performClick();
        destroyFinished();
    }

    /** Starts the screen that {@code from} started, as next() does, keeping it to be destroyed once it finishes. */
    protected <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        screens.add(controller);
        idleMainLooper();
        return controller.get();
    }

    /** Destroys the screens that have finished, as the system does after finish(): their onDestroy resets the statics the next screen reads. */
    protected void destroyFinished() {
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
    }

    @After
    public void closeForms() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the screen itself
            }
        }
        screens.clear();
    }

    /** The applicant's record with this reason, as the backend holds it; null when there is none. */
    protected JsonObject record(String kind, String reason, String applicant) {
        JsonObject body = new JsonObject();
        body.addProperty("pageNum", "1");
        body.addProperty("pageSize", "100");
        body.addProperty("kind", kind);
        for (JsonElement row : post("supplement/supplement/getProjectSupplementList", body.toString(), applicant)
                .getAsJsonObject().getAsJsonArray("rows")) {
            if (reason.equals(row.getAsJsonObject().get("applyReason").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Enters a pile number in the dialog the option row opens. */
    protected void pile(View optionLayout, String km, String m) {
        click(optionLayout.findViewById(R.id.lin_content_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_start_pile)).setText(km);
        typeIntoOption(dialog.findViewById(R.id.et_end_pile), m);
        click(dialog.findViewById(R.id.tv_commit));
    }

    /** Shows a tab of a form with tabs, as a tap on it does. */
    protected <T extends Activity> T tab(T form, int index) {
        ((TabLayout) form.findViewById(R.id.xTabLayout)).getTabAt(index).select();
        idleMainLooper();
        return form;
    }

    /** Taps the positive button of the confirm dialog that is showing. */
    protected void confirm() {
        press(R.id.positive);
    }

    /** Taps the button with this id in the dialog that is showing. */
    protected void press(int button) {
        eventually(() -> buttonInDialogs(button) != null);
        click(buttonInDialogs(button));
    }

    /** Waits for the backend's replies as waitUntil does, letting the screens' delayed steps run meanwhile. */
    protected void eventually(Callable<Boolean> condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Lets the screens' delayed steps (tip dialogs, recalculations) run. */
    protected void later(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * Taps "拍照" in the picture dialog the tap on {@code add} opens, lets the camera write a small
     * JPEG where the app asked for it, hands the result back and waits for the upload.
     */
    protected void takePhoto(Activity screen, View add) {
        click(add);
        pickFromDialog("拍照");
        answerCamera(screen);
        idleMainLooper();
        eventually(() -> !loadingDialogShows());
    }

    /** The first shown view under root with this id. */
    protected static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View rowOf(View page, int list, int id) {
        return ((RecyclerView) page.findViewById(list)).getChildAt(0).findViewById(id);
    }

    /** The shown view with this id in the dialogs still showing, the latest first. */
    private static View buttonInDialogs(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View v = d.isShowing() ? shown(d.getWindow().getDecorView(), id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
