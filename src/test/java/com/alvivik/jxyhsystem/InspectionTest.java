package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the bridge and tunnel inspection tests, whose screens have
 * the same shape: list, start form, in-progress map, defect form. The device stands near the
 * bridges and tunnels of 南昌东养护站, with location, storage, microphone and camera allowed.
 */
public abstract class InspectionTest extends JobTest {
    private final Class<? extends Activity> entryScreen;
    private final Class<? extends Activity> ingScreen;
    private final Class<? extends Activity> defectScreen;
    private final int pileOption;
    private final int saveDefects;

    InspectionTest(Class<? extends Activity> entryScreen, Class<? extends Activity> ingScreen,
                   Class<? extends Activity> defectScreen, int pileOption, int saveDefects) {
        this.entryScreen = entryScreen;
        this.ingScreen = ingScreen;
        this.defectScreen = defectScreen;
        this.pileOption = pileOption;
        this.saveDefects = saveDefects;
    }

    /** The in-progress screen has loaded the category tree and dictionaries the defect form needs. */
    abstract boolean dictionariesLoaded();

    @Before
    public void standNearTheStructures() {
        allowLocationAndStorage(Manifest.permission.RECORD_AUDIO);
        gpsFix(28.6556, 115.9110);
        network(true);
        Constants.FORM_ADD_LAYOUT = "";
        signIn("xuncha");
    }

    protected void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // ------------------------------------------------------------------ the jobs' steps

    /** Taps the row; a structure not yet claimed by me is started with a person and a car. */
    protected Activity openInProgress(Activity list, String structure) {
        click(rowOf(list, structure));
        Intent started = shadowOf(list).peekNextStartedActivity();
        Activity ing;
        if (started.getComponent().getClassName().equals(ingScreen.getName())) {
            ing = next(list, ingScreen);
        } else {
            Activity entry = next(list, entryScreen);
            fillEntry(entry, "张巡查", "赣A·Y1002");
            entry.findViewById(R.id.lin_start_patrol).performClick();
            waitUntil(entry::isFinishing);
            ing = next(entry, ingScreen);
        }
        waitUntil(this::dictionariesLoaded);
        return ing;
    }

    protected void fillEntry(Activity entry, String person, String car) {
        RecyclerView persons = entry.findViewById(R.id.rc_person);
        waitUntil(persons::isShown);
        click(persons.getChildAt(0).findViewById(R.id.tv_content));
        choose(person);
        click(entry.findViewById(R.id.option_xc_car).findViewById(R.id.lin_content_layout));
        choose(car);
    }

    protected Activity findDefect(Activity ing) {
        click(ing.findViewById(R.id.tv_find_disease));
        return next(ing, defectScreen);
    }

    protected void pile(Activity form, String km, String m) {
        click(form.findViewById(pileOption).findViewById(R.id.lin_content_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_start_pile)).setText(km);
        typeIntoOption(dialog.findViewById(R.id.et_end_pile), m);
        click(dialog.findViewById(R.id.tv_commit));
    }

    /** Types the measured sizes (length, width, height as the unit asks); the total follows a second later. */
    protected void amounts(Activity form, String... values) {
        ViewGroup fields = form.findViewById(R.id.lin_add_option);
        for (int i = 0; i < values.length; i++) typeIntoOption(fields.getChildAt(2 * i), values[i]);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    protected void saveDefects(Activity form) {
        click(form.findViewById(saveDefects));
    }

    /** 暂存: the screen hands the inspection and its drafts to the list and closes. */
    protected void stage(Activity ing) {
        click(ing.findViewById(R.id.tv_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
    }

    /** Leaves the list with the back key, which saves the staged list and drafts. */
    protected void leave(Activity list) {
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** 拍照: the camera app writes a picture where the app asked. */
    protected void takePhoto(Activity form) {
        click(addPhotoTile(form));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        answerCamera(form);
        idleMainLooper();
    }

    /** 相册: the gallery returns the given number of pictures. */
    protected void pickPhotos(Activity form, int count) {
        click(addPhotoTile(form));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        answerGallery(form, count);
        idleMainLooper();
    }

    protected View addPhotoTile(Activity form) {
        RecyclerView grid = form.findViewById(R.id.form_add_img).findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i).findViewById(R.id.layout_add_picture);
            if (tile != null && tile.isShown()) return tile;
        }
        return null;
    }

    protected int photoCount(Activity form) {
        RecyclerView grid = form.findViewById(R.id.form_add_img).findViewById(R.id.recyclerview);
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View photo = grid.getChildAt(i).findViewById(R.id.layout_show_pic);
            if (photo != null && photo.isShown()) n++;
        }
        return n;
    }

    // ------------------------------------------------------------------ what the backend holds

    /** The structure's row as the list endpoint returns it to the signed-in user. */
    protected JsonObject structure(String path, String nameKey, String name) {
        JsonObject body = new JsonObject();
        body.addProperty(nameKey, name);
        return post(path, body.toString(), token()).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
    }

    protected JsonObject patrolRecord(JsonElement id) {
        return post("pa/patrolRecord/getPatrolRecordById/" + id.getAsString(), "", token()).getAsJsonObject();
    }

    protected JsonArray defectsOf(JsonElement recordId) {
        return post("pa/patrolRecord/getRcDiseaseVOByPatrolId/" + recordId.getAsString(), "", token())
                .getAsJsonObject().getAsJsonArray("diseaseMidList");
    }

    // ------------------------------------------------------------------ views

    protected void pick(Activity screen, int option, String text) {
        click(screen.findViewById(option).findViewById(R.id.lin_content_layout));
        choose(text);
    }

    /** Picks a row of the choice dialog now showing (and commits it where the dialog asks for that). */
    protected void choose(String text) {
        pickFromDialog(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View commit = dialog.findViewById(R.id.tv_commit);
        if (dialog.isShowing() && commit != null) click(commit);
    }

    protected String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    protected View rowOf(Activity screen, String text) {
        return rowOf(decorView(screen), text);
    }

    /** The list row (a RecyclerView child) that shows the text, once it is there. */
    protected View rowOf(View root, String text) {
        try {
            waitUntil(() -> rowWithText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + texts(root), e);
        }
        return rowWithText(root, text);
    }

    /** The titles of a list's rows, top to bottom. */
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    protected static List<String> texts(Activity screen) {
        return texts(decorView(screen));
    }

    /** The texts the user sees, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static void assertShows(Activity screen, String text) {
        assertTrue(texts(screen).toString(), texts(screen).contains(text));
    }
}
