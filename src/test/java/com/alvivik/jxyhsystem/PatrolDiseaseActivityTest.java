/*
 * Tests the screen that edits a disease recorded in a running patrol. Each test signs in, fixes
 * the GPS, starts a patrol on ROAD_EAST, records a disease, and then opens PatrolDiseaseActivity
 * through the disease list of the patrol's refresh dialog. openRecorded sets the shared fields
 * patrolId and edit, which later steps use. Saves are checked against the backend through
 * diseases(patrolId).
 */
package com.alvivik.jxyhsystem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvivik.jxyhsystem.ui.home.patrol.PatrolDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Editing a disease recorded in the running patrol. */
public class PatrolDiseaseActivityTest extends PatrolJobTest {

    /**
     * Set when the patrol starts and used afterwards to read its diseases from the backend.
     */
    private String patrolId;
    /**
     * The edit screen opened from the disease list.
     */
    private PatrolDiseaseActivity edit;

    /** Records a disease through the app, then opens it from the running patrol's disease list. */
    private JsonObject openRecorded(String length) {
        signIn("xuncha");
        gps(LAT, LNG);
        PatrolIngNewActivity running = startPatrol(ROAD_EAST, "日常巡查", "赣A·Y1001");
        patrolId = patrolIdOf(running);
        recordDisease(running, length);
        // The refresh button opens a dialog listing the patrol's diseases.
        click(running.findViewById(R.id.image_refreash));
        // Built from the category path and the length: "2.5" gives 路面-沥青路面-裂缝(2.5m).
        String label = "路面-沥青路面-裂缝(" + length + "m)";
        waitUntil(() -> dialogTexts().contains(label));
        RecyclerView rows = latestDialog().findViewById(R.id.super_dialog_view);
        row(rows, label).performClick();
        edit = next(running, PatrolDiseaseActivity.class);
        // The stored disease is read after the screen opens but before any edits, so it holds the
        // recorded values.
        return diseases(patrolId).get(0);
    }

    private void typeLength(String value) {
        ViewGroup amounts = edit.findViewById(R.id.lin_add_option);
        ((OptionLayout) amounts.getChildAt(0)).setEditText(value);
        pass(2);
    }

    @Test
    public void changedFieldsAndPhotosAreSavedOnTheSameDisease() {
        JsonObject before = openRecorded("2.5");
        // The screen opens filled in with the recorded stake, disease name and quantity.
        assertEquals("K606+524", text(edit, R.id.option_diease_startzh));
        assertEquals("裂缝", text(edit, R.id.option_disease_name));
        assertEquals("2.5", ((OptionLayout) ((ViewGroup) edit.findViewById(R.id.lin_add_option)).getChildAt(2)).getEditText());
        typeLength("6");
        pickOption(edit.findViewById(R.id.option_degree_sh), "中等");
        ((EditText) edit.findViewById(R.id.text_voice_edit)).setText("裂缝已扩展");
        // The recorded photo is removed and one from the gallery added.
        View photos = edit.findViewById(R.id.form_add_img);
        // Layout creates the photo's delete button, so it can be clicked.
        layout(photos);
        photos.findViewById(R.id.iv_delete).performClick();
        addPhoto(edit, false);
        // The cache button saves and closes the screen.
        click(edit.findViewById(R.id.text_patrol_cache));
        waitUntil(edit::isFinishing);

        List<JsonObject> after = diseases(patrolId);
        // An edit must not add a second disease to the patrol.
        assertEquals(1, after.size());
        JsonObject saved = after.get(0);
        // The same id and bhCode show that the disease was changed in place.
        assertEquals(before.get("id").getAsString(), saved.get("id").getAsString());
        assertEquals(before.get("bhCode").getAsString(), saved.get("bhCode").getAsString());
        assertEquals("6", saved.get("quantities").getAsString());
        assertEquals("中等", saved.get("damageLevelKey").getAsString());
        assertEquals("裂缝已扩展", saved.get("remark").getAsString());
        String pictures = saved.get("bhBasePicUrl").getAsString();
        assertTrue(pictures.startsWith("http"));
        // No comma means exactly one picture URL: the removed photo is gone and only the gallery
        // photo is left.
        assertFalse(pictures.contains(","));
        assertNotEquals(before.get("bhBasePicUrl").getAsString(), pictures);
    }

    @Test
    public void submitRefusesMissingQuantityThenSaves() {
        openRecorded("3.75");
        // Clearing the quantity makes submit refuse with a dialog message.
        typeLength("");
        click(edit.findViewById(R.id.text_patrol_submit));
        assertTrue(dialogTexts().contains("预计工程量不能为空"));
        assertFalse(edit.isFinishing());
        // The refused submit leaves the backend's quantity at the recorded 3.75.
        assertEquals("3.75", diseases(patrolId).get(0).get("quantities").getAsString());
        typeLength("4");
        click(edit.findViewById(R.id.text_patrol_submit));
        waitUntil(edit::isFinishing);
        assertEquals("4", diseases(patrolId).get(0).get("quantities").getAsString());
    }

    @Test
    public void aVoiceOfTenSecondsOrMoreKeepsItsFullLengthWhenSaved() {
        signIn("xuncha");
        gps(LAT, LNG);
        PatrolIngNewActivity running = startPatrol(ROAD_EAST, "日常巡查", "赣A·Y1001");
        patrolId = patrolIdOf(running);
        recordDisease(running, "1.5");
        // The recorded disease gets a voice note of 15 seconds.
        JsonObject voice = new JsonObject();
        voice.addProperty("id", diseases(patrolId).get(0).get("id").getAsString());
        voice.addProperty("voice", BASE_URL + "files/seed-voice-1.wav");
        voice.addProperty("voiceTime", "15");
        post("disease/disease/findDisease", voice.toString(), token());
        click(running.findViewById(R.id.image_refreash));
        waitUntil(() -> dialogTexts().contains("路面-沥青路面-裂缝(1.5m)"));
        row(latestDialog().findViewById(R.id.super_dialog_view), "路面-沥青路面-裂缝(1.5m)").performClick();
        edit = next(running, PatrolDiseaseActivity.class);
        // Saving without any change must keep the stored voice length of 15 seconds.
        click(edit.findViewById(R.id.text_patrol_cache));
        waitUntil(edit::isFinishing);
        assertEquals("15", diseases(patrolId).get(0).get("voiceTime").getAsString());
    }
}
