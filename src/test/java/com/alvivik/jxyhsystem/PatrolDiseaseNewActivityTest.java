/*
 * Tests the disease form that opens from a running patrol, using the shared steps of
 * PatrolJobTest. Each test signs in, puts the GPS fix beside the east road, starts a patrol and
 * opens the form. It then fills option rows, amounts, voice and photos, saves, and checks what the
 * backend holds for the patrol through diseases(patrolIdOf(form)). Extra diseases are added as
 * tabs: bt_add creates one, rc_add lists them, and the static btAddList behind them is cleared by
 * the base class before each test. The form computes the quantity a moment after an amount is
 * typed, so amount() runs the looper for two seconds before quantity() can read it.
 */
package com.alvivik.jxyhsystem;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.jxyhsystem.ui.home.patrol.PatrolDiseaseNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolIngNewActivity;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Recording diseases during a daily patrol (发现病害). */
public class PatrolDiseaseNewActivityTest extends PatrolJobTest {

    /**
     * Set by openForm, and by the tab-deletion test, which starts its own patrol in another car
     * and records a disease there first.
     */
    private PatrolIngNewActivity running;
    private PatrolDiseaseNewActivity form;

    private void openForm() {
        // The order matters: sign-in, then the fix, then the start, so that the form's stake
        // lookup gets LAT/LNG, which the base class places at about K606+524 on ROAD_EAST.
        signIn("xuncha");
        gps(LAT, LNG);
        running = startPatrol(ROAD_EAST, "日常巡查", "赣A·Y1001");
        form = openDiseaseForm(running);
    }

    private OptionLayout option(int id) {
        return form.findViewById(id);
    }

    /** Picks from an option whose list the form has already loaded. */
    private void choose(int optionId, String text) {
        pickOption(option(optionId), text);
    }

    /** The computed quantity: the read-only row after the length. */
    private String quantity() {
        // Only the first amount group is read. Child 0 is the row that amount(form, 0, ...) types
        // into, and child 2 holds the computed value: typing 3.5 gives 3.5 here.
        return ((OptionLayout) ((ViewGroup) form.findViewById(R.id.lin_add_option)).getChildAt(2)).getEditText();
    }

    private void save() {
        // The form does not save at once. It either shows a validation message or asks
        // "是否暂存病害信息?", which the caller must confirm.
        click(form.findViewById(R.id.tv_patrol_cache));
    }

    /** The HTTP status of a GET of a file URL the backend gave out. */
    private static int fetch(String url) {
        // Try-with-resources closes the response. An IOException becomes an AssertionError, so a
        // file the backend cannot serve fails the test and callers need no throws clause.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void twoDiseasesWithVoiceAndPhotosAreStoredInPatrol() {
        // Two tabs are saved in one go: a road crack with a typed remark, a voice recording and a
        // camera photo, then a bridge disease with a gallery photo.
        openForm();
        // Position, direction and stake come from the stake endpoint for the device's position.
        assertEquals("主线", text(form, R.id.option_disease_pos));
        assertEquals("下行", text(form, R.id.option_disease_direct));
        assertEquals("K606+524", text(form, R.id.option_disease_startzh));
        assertEquals("K606+524", text(form, R.id.option_disease_endzh));
        assertEquals("裂缝", text(form, R.id.option_disease_name));
        amount(form, 0, "3.5");
        assertEquals("3.5", quantity());
        choose(R.id.option_disease_vehicle, "第二车道");
        choose(R.id.option_degree_sh, "严重");
        choose(R.id.option_degree_jj, "紧急");
        // This status pick is stored as status "1" below. The second tab keeps its default and
        // stores "0".
        choose(R.id.option_select_status, "应急待下派");
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText("纵向裂缝约三米");
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        // The label changing to "重新录入" marks the end of recording, and settle() then waits until
        // the loading dialog is gone, so the remark check runs after recognition has answered.
        waitUntil(() -> "重新录入".equals(((TextView) form.findViewById(R.id.audio_text)).getText().toString()));
        settle();
        // Recognition ends in the speech stand-in's error: the typed remark stays.
        assertEquals("纵向裂缝约三米", ((EditText) form.findViewById(R.id.text_voice_edit)).getText().toString());
        addPhoto(form, true);

        // From here on, every pick fills the new second tab. The first tab keeps its values.
        click(form.findViewById(R.id.bt_add));
        choose(R.id.option_disease_part, "桥梁");
        // Picking 桥梁 reloads the structure list asynchronously. The wait ends once its first entry
        // is set, and the disease name follows that entry.
        waitUntil(() -> "上部结构".equals(text(form, R.id.option_disease_struct)));
        assertEquals("梁体裂缝", text(form, R.id.option_disease_name));
        pickOption(option(R.id.option_disease_bridge_name), "赣江特大桥");
        choose(R.id.option_disease_struct, "下部结构");
        amount(form, 0, "1.2");
        addPhoto(form, false);
        save();
        assertTrue(dialogTexts().contains("是否暂存病害信息?"));
        confirm();
        waitUntil(() -> dialogTexts().contains("保存成功"));
        // The form closes on the timer of the success tip, so three seconds pass before
        // isFinishing is checked.
        pass(3);
        assertTrue(form.isFinishing());

        List<JsonObject> stored = diseases(patrolIdOf(form));
        assertEquals(2, stored.size());
        // The stored list follows tab order: index 0 is the first tab and index 1 the tab added
        // with bt_add.
        JsonObject road = stored.get(0), bridge = stored.get(1);
        assertEquals("路面", road.get("diseasePartName").getAsString());
        assertEquals("沥青路面", road.get("diseaseCategoryName").getAsString());
        assertEquals("3.5", road.get("quantities").getAsString());
        assertEquals("m", road.get("diseaseUnitKey").getAsString());
        assertEquals("第二车道", road.get("vehicleLaneKey").getAsString());
        assertEquals("严重", road.get("damageLevelKey").getAsString());
        assertEquals("紧急", road.get("urgentLevelKey").getAsString());
        assertEquals("1", road.get("status").getAsString());
        assertEquals("纵向裂缝约三米", road.get("remark").getAsString());
        assertEquals("K606+524", road.get("startPileNo").getAsString());
        assertEquals("主线", road.get("positionKey").getAsString());
        // Fetching the voice and photo URLs proves the files themselves reached the backend, not
        // only their names.
        assertEquals(200, fetch(road.get("voice").getAsString()));
        assertEquals(200, fetch(road.get("bhBasePicUrl").getAsString()));
        assertEquals("桥梁", bridge.get("diseasePartName").getAsString());
        assertEquals("赣江特大桥", bridge.get("bridgeName").getAsString());
        assertEquals("31", bridge.get("bridgeId").getAsString());
        assertEquals("下部结构", bridge.get("structureKey").getAsString());
        assertEquals("1.2", bridge.get("quantities").getAsString());
        assertEquals("0", bridge.get("status").getAsString());
        assertEquals(200, fetch(bridge.get("bhBasePicUrl").getAsString()));
    }

    @Test
    public void aPickOnTheFirstTabFillsThatTabOnly() {
        // The two tabs are given different lanes, damage and urgency. Changing the type on the
        // first tab must reset only that tab.
        openForm();
        amount(form, 0, "3.5");
        click(form.findViewById(R.id.bt_add));
        amount(form, 0, "1.5");
        choose(R.id.option_disease_vehicle, "第三车道");
        choose(R.id.option_degree_sh, "严重");
        choose(R.id.option_degree_jj, "紧急");
        RecyclerView tabs = form.findViewById(R.id.rc_add);
        // The tab list is laid out first, so that its child 0 exists before its button is clicked.
        layout(tabs);
        click(tabs.getChildAt(0).findViewById(R.id.bt));
        // A type whose first name lists no lanes: the lanes are asked for, then damage and urgency.
        choose(R.id.option_disease_type, "水泥路面");
        // The wait ends when the lane list for the new type has loaded and its first entry is set.
        // settle() then lets the damage and urgency lists arrive.
        waitUntil(() -> "第一车道".equals(text(form, R.id.option_disease_vehicle)));
        settle();
        // The first tab's amount is typed again after the type change, before saving.
        amount(form, 0, "2");
        save();
        confirm();
        waitUntil(() -> dialogTexts().contains("保存成功"));
        List<JsonObject> stored = diseases(patrolIdOf(form));
        assertEquals("板角断裂", stored.get(0).get("diseaseTypeName").getAsString());
        assertEquals("第一车道", stored.get(0).get("vehicleLaneKey").getAsString());
        assertEquals("轻微", stored.get(0).get("damageLevelKey").getAsString());
        assertEquals("一般", stored.get(0).get("urgentLevelKey").getAsString());
        // The second tab still holds the picks it was given before the switch.
        assertEquals("第三车道", stored.get(1).get("vehicleLaneKey").getAsString());
        assertEquals("严重", stored.get(1).get("damageLevelKey").getAsString());
        assertEquals("紧急", stored.get(1).get("urgentLevelKey").getAsString());
    }

    @Test
    public void missingQuantityOrBridgeIsRefused() {
        // The checks run in a set order. The quantity is refused first. With part 桥梁 and an amount
        // of 2, the missing bridge name is refused next. The form stays open and nothing is
        // stored.
        openForm();
        save();
        assertTrue(dialogTexts().contains("预计工程量不能为空"));
        choose(R.id.option_disease_part, "桥梁");
        waitUntil(() -> "上部结构".equals(text(form, R.id.option_disease_struct)));
        amount(form, 0, "2");
        save();
        assertTrue(dialogTexts().contains("桥梁名称不能为空"));
        assertFalse(form.isFinishing());
        assertTrue(diseases(patrolIdOf(form)).isEmpty());
    }

    @Test
    public void stakeIsCheckedAgainstTheRoad() {
        // The stake dialog takes kilometres in et_start_pile and metres in et_end_pile, and checks
        // both on commit.
        openForm();
        tap(option(R.id.option_disease_startzh));
        Dialog pile = latestDialog();
        EditText km = pile.findViewById(R.id.et_start_pile);
        OptionLayout m = pile.findViewById(R.id.et_end_pile);
        km.setText("");
        pile.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写完整！", ShadowToast.getTextOfLatestToast());
        // 612 lies inside K600-K620, so only the metre check fails: 1200 has four digits.
        km.setText("612");
        m.setEditText("1200");
        pile.findViewById(R.id.tv_commit).performClick();
        assertEquals("单位(m)不能大于3位", ShadowToast.getTextOfLatestToast());
        // K700+5 passes both field checks but lies outside the road, which leads to the notice
        // checked next.
        km.setText("700");
        m.setEditText("5");
        pile.findViewById(R.id.tv_commit).performClick();
        // Outside the road's K600-K620 it is only a notice: the stake is kept, the end follows it.
        assertTrue(showing("不在维护范围内"));
        assertEquals("K700+5", text(form, R.id.option_disease_startzh));
        assertEquals("K700+5", text(form, R.id.option_disease_endzh));
    }

    @Test
    public void afterATabIsDeletedTheOtherTakesSimilarDiseaseAndGalleryPhoto() {
        signIn("xuncha");
        gps(LAT, LNG);
        running = startPatrol(ROAD_EAST, "日常巡查", "赣A·Y1002");
        // A 7.31 m crack is stored first, so the similar-disease lookup has a row to offer.
        recordDisease(running, "7.31");
        form = openDiseaseForm(running);
        click(form.findViewById(R.id.bt_add));
        RecyclerView tabs = form.findViewById(R.id.rc_add);
        layout(tabs);
        // This deletes the first of the two tabs. Once confirmed, btAddList keeps one entry.
        tabs.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(dialogTexts().contains("是否要删除该病害?"));
        confirm();
        assertEquals(1, PatrolDiseaseNewActivity.btAddList.size());
        // Committing the stake asks for diseases like this one near it.
        tap(option(R.id.option_disease_startzh));
        // The stake is committed unchanged, which starts the lookup of nearby similar diseases.
        latestDialog().findViewById(R.id.tv_commit).performClick();
        RecyclerView similar = form.findViewById(R.id.super_recycler_sample_bh);
        waitUntil(() -> rowWithText(similar, "路面-沥青路面-裂缝(7.31m)") != null);
        // Clicking the row copies the earlier disease's values into the form, so the quantity
        // becomes 7.31 without anything being typed.
        row(similar, "路面-沥青路面-裂缝(7.31m)").performClick();
        assertEquals("7.31", quantity());
        addPhoto(form, false);
        save();
        confirm();
        waitUntil(() -> dialogTexts().contains("保存成功"));
        List<JsonObject> stored = diseases(patrolIdOf(form));
        assertEquals(2, stored.size());
        JsonObject copy = stored.get(1);
        // The copy points at the disease it was taken from, and has its own photo.
        assertEquals(stored.get(0).get("id").getAsString(), copy.get("diseaseId").getAsString());
        assertEquals("7.31", copy.get("quantities").getAsString());
        assertTrue(copy.get("bhBasePicUrl").getAsString().startsWith("http"));
        // The copy gets a new gallery photo URL, distinct from the original's camera photo.
        assertNotEquals(stored.get(0).get("bhBasePicUrl").getAsString(), copy.get("bhBasePicUrl").getAsString());
        // The photo taken over from the similar disease keeps its stored name.
        assertTrue(copy.get("systemName").getAsString().startsWith(stored.get(0).get("systemName").getAsString() + ","));
    }
}
