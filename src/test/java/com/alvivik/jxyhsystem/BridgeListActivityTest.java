/*
 * Robolectric tests of the bridge inspection flow, driven through the screens and checked against
 * the test server's stored data. Most tests open a bridge in progress, fill the defect form with
 * helpers from InspectionTest, and then assert on screen text, dialogs, toasts, the draft saved on
 * the device, or the bridge, patrol record and defects the server returns. Network is switched off
 * in some tests to check the offline paths. signIn switches users, so drafts can be checked per
 * user.
 */
package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeDisActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeDisUpdateActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeEntryActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeIngActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeListActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.beansave.BridgeDisSaveBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bridge inspection: the list from the home grid, starting an inspection, recording
 * defects without network and staging them, uploading; and the rules they rest on. Each test works
 * on its own bridge: 赣江特大桥 is only started, 瑶湖大桥 is inspected to the end,
 * 抚河大桥 stays in progress with drafts and serves the rules.
 */
public class BridgeListActivityTest extends InspectionTest {

    /**
     * Passes the bridge entry, in-progress and defect screens, with the pile option and cache view
     * ids, to InspectionTest.
     */
    public BridgeListActivityTest() {
        super(BridgeEntryActivity.class, BridgeIngActivity.class, BridgeDisActivity.class,
                R.id.option_bridge_pileno, R.id.tv_bridge_cache);
    }

    @Override
    boolean dictionariesLoaded() {
        // True only when all five dictionaries on BridgeIngActivity are non-empty; one empty list
        // makes the answer false.
        return !BridgeIngActivity.bridgeType.isEmpty() && !BridgeIngActivity.bridgeDirectStrList.isEmpty()
                && !BridgeIngActivity.bridgeStructStrList.isEmpty() && !BridgeIngActivity.bridgeDefectStrList.isEmpty()
                && !BridgeIngActivity.bridgeMaintainStrList.isEmpty();
    }

    @Test
    public void gridItemListsNearestBridgesFirstAndFiltersByRoadAndName() {
        BridgeListActivity list = openFromHome("桥梁巡查", BridgeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rc_content);
        // Waits for the row count before asserting the order, because the list loads
        // asynchronously.
        waitUntil(() -> titles(rows).size() == 3);
        // All three bridges appear, nearest first, in exactly this order.
        assertEquals(Arrays.asList("瑶湖大桥", "赣江特大桥", "抚河大桥"), titles(rows));
        // Three rows are fewer than a full page, so the end-of-list footer must already be
        // visible.
        assertTrue("a short page ends paging", list.findViewById(R.id.tv_no_more).isShown());

        click(viewWithText(decorView(list), "筛选"));
        PopupWindow filter = shadowOf(list.getApplication()).getLatestPopupWindow();
        click(filter.getContentView().findViewById(R.id.option_road).findViewById(R.id.lin_content_layout));
        // Choosing this road section leaves only one bridge.
        choose("福银高速南昌段(K450-K468)");
        click(filter.getContentView().findViewById(R.id.bt_confirm));
        waitUntil(() -> titles(rows).equals(Arrays.asList("抚河大桥")));

        click(viewWithText(decorView(list), "筛选"));
        // Reset clears the road choice first; otherwise it would still apply, and the bridge
        // searched by name below lies outside that road.
        click(filter.getContentView().findViewById(R.id.bt_reset));
        ((EditText) filter.getContentView().findViewById(R.id.et_bridge_name)).setText("赣江");
        click(filter.getContentView().findViewById(R.id.bt_confirm));
        waitUntil(() -> titles(rows).equals(Arrays.asList("赣江特大桥")));
    }

    @Test
    public void startingStoresTheInspectionAndOpensItInProgress() {
        BridgeListActivity list = launch(BridgeListActivity.class);
        click(rowOf(list, "赣江特大桥"));
        BridgeEntryActivity entry = next(list, BridgeEntryActivity.class);
        fillEntry(entry, "张巡查", "赣A·Y1001");
        typeIntoOption(entry.findViewById(R.id.option_car_user), "刘司机");
        typeIntoOption(entry.findViewById(R.id.option_weather), "多云");
        entry.findViewById(R.id.lin_start_patrol).performClick();
        // Starting calls the server, so the test waits for the entry screen to close rather than
        // checking it at once.
        waitUntil(entry::isFinishing);

        BridgeIngActivity ing = next(entry, BridgeIngActivity.class);
        assertEquals("赣A·Y1001", ((TextView) ing.findViewById(R.id.tv_car_no)).getText().toString());
        assertEquals("刘司机", ((TextView) ing.findViewById(R.id.tv_car_user)).getText().toString());
        // The list row of the started bridge changes to show that it is being inspected.
        waitUntil(() -> texts(list).contains("正在检查"));
        JsonObject bridge = structure("system/bridgeInfo/bridgeList", "bridgeName", "赣江特大桥");
        // On the server the bridge is marked as in progress: status "1" and patrolFlag 1.
        assertEquals("1", bridge.get("status").getAsString());
        assertEquals(1, bridge.get("patrolFlag").getAsInt());
        JsonObject record = patrolRecord(bridge.get("lastPatrolRecordId"));
        // Record type "3" is the bridge inspection type, the same code StringUtil.getType labels
        // "桥梁巡查".
        assertEquals("3", record.get("type").getAsString());
        assertEquals("1", record.get("status").getAsString());
        assertEquals("张巡查", record.get("usersNames").getAsString());
        assertEquals("刘司机", record.get("patrolCarUserName").getAsString());
        assertEquals("多云", record.get("weather").getAsString());
        assertEquals("K605+000", record.get("pileNo").getAsString());
    }

    @Test
    public void defectsAreRecordedOfflineEditedDeletedAndStaged() throws Exception {
        BridgeListActivity list = launch(BridgeListActivity.class);
        Activity ing = openInProgress(list, "抚河大桥");
        // The network is cut before the defects are entered, so everything below has to work from
        // local storage alone.
        network(false);
        Activity form = findDefect(ing);
        // The pile is entered in two parts, "457" and "230"; they are stored as "K457+230", as
        // checked below.
        pile(form, "457", "230");
        pick(form, R.id.option_bridge_type, "桥面系");
        pick(form, R.id.option_bridge_struct, "桥面系");
        pick(form, R.id.option_degree_sh, "破损");
        pick(form, R.id.option_degree_jj, "小修");
        amounts(form, "3.5");
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText("伸缩缝橡胶条脱落");
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        takePhoto(form);
        // bt_add starts a second defect on the same form; its quantity is 1.2.
        click(form.findViewById(R.id.bt_add));
        amounts(form, "1.2");
        saveDefects(form);
        // The in-progress screen counts the defects saved so far.
        assertShows(ing, "2处");

        click(ing.findViewById(R.id.image_refreash));
        // image_refreash opens a dialog listing the defects; each row is labelled with category,
        // structure, defect type and quantity with its unit.
        View defects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(rowOf(defects, "桥梁-桥面系-伸缩缝损坏(3.5m)"));
        BridgeDisUpdateActivity edit = next(ing, BridgeDisUpdateActivity.class);
        ((EditText) edit.findViewById(R.id.text_voice_edit)).setText("伸缩缝橡胶条脱落约3.5米");
        click(edit.findViewById(R.id.bt_commit));
        click(ing.findViewById(R.id.image_refreash));
        defects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Deleting the second defect needs confirmation, and the count then drops back to one.
        click(rowOf(defects, "桥梁-上部结构-梁体裂缝(1.2m)").findViewById(R.id.image_delete_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertShows(ing, "1处");

        // Staging closes the in-progress screen and puts the bridge in the list of staged
        // inspections.
        stage(ing);
        assertTrue(ing.isFinishing());
        assertEquals(Arrays.asList("抚河大桥"), titles(list.findViewById(R.id.rc_bridge_save)));
        leave(list);
        // Bridge id 33 is the bridge staged above; the draft keeps the edited remark and the local
        // voice and photo files.
        BridgeDiseaseMidBean kept = draftOf(33).diseaseMidList.get(0);
        assertEquals("伸缩缝损坏", kept.diseaseTypeName);
        assertEquals("3.5", kept.quantities);
        assertEquals("K457+230", kept.startPileNo);
        assertEquals("伸缩缝橡胶条脱落约3.5米", kept.remark);
        assertTrue(kept.voice.endsWith(".amr"));
        // Paths are joined by commas, so one photo means no comma.
        assertTrue(kept.bhBasePicUrl.endsWith(".jpg") && !kept.bhBasePicUrl.contains(","));

        // A new list screen still shows the draft, and reopening it gives the same single defect.
        BridgeListActivity again = launch(BridgeListActivity.class);
        click(rowOf(again.findViewById(R.id.rc_bridge_save), "抚河大桥"));
        assertShows(next(again, BridgeIngActivity.class), "1处");
    }

    @Test
    public void uploadSendsEachDefectsFilesThenTheCollectionAndUnstages() throws Exception {
        BridgeListActivity list = launch(BridgeListActivity.class);
        Activity ing = openInProgress(list, "瑶湖大桥");
        Activity form = findDefect(ing);
        pile(form, "612", "040");
        // The first defect keeps the form's default type and gets one voice and two photos.
        amounts(form, "2");
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        takePhoto(form);
        takePhoto(form);
        click(form.findViewById(R.id.bt_add));
        pick(form, R.id.option_bridge_type, "桥面系");
        pick(form, R.id.option_bridge_name, "桥面铺装破损");
        // Two amounts are entered for an area defect; the stored quantity is their product, 2 ×
        // 1.5 = 3, with the unit "m^2".
        amounts(form, "2", "1.5");
        saveDefects(form);
        stage(ing);
        click(rowOf(list.findViewById(R.id.rc_bridge_save), "瑶湖大桥"));
        ing = next(list, BridgeIngActivity.class);

        click(ing.findViewById(R.id.tv_upload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Upload is confirmed in a dialog and ends with a completion message.
        waitUntil(() -> dialogText().contains("巡查完成"));
        assertTrue(titles(list.findViewById(R.id.rc_bridge_save)).isEmpty());
        leave(list);
        // After a successful upload, both the staged row and the draft of bridge 32 are gone.
        assertNull(draftOf(32));

        JsonObject bridge = structure("system/bridgeInfo/bridgeList", "bridgeName", "瑶湖大桥");
        // The bridge is no longer in progress (status "0"), and its record is closed with status
        // "2".
        assertEquals("0", bridge.get("status").getAsString());
        assertEquals("2", patrolRecord(bridge.get("lastPatrolRecordId")).get("status").getAsString());
        JsonArray stored = defectsOf(bridge.get("lastPatrolRecordId"));
        // Defects are stored in the order they were entered: the crack first, then the paving.
        assertEquals(2, stored.size());
        JsonObject crack = stored.get(0).getAsJsonObject();
        assertEquals("梁体裂缝", crack.get("diseaseTypeName").getAsString());
        assertEquals("K612+040", crack.get("startPileNo").getAsString());
        assertEquals(32, crack.get("bridgeId").getAsInt());
        // Files are uploaded first; the defect keeps the server URLs, not the local paths.
        assertTrue(crack.get("voice").getAsString().startsWith(BASE_URL + "files/"));
        String[] photos = crack.get("bhBasePicUrl").getAsString().split(",");
        assertEquals(2, photos.length);
        // The second photo URL must serve content that is not empty, showing that each file was
        // really uploaded.
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(photos[1]).build()).execute()) {
            assertTrue(photo.body().bytes().length > 0);
        }
        JsonObject paving = stored.get(1).getAsJsonObject();
        assertEquals("3", paving.get("quantities").getAsString());
        assertEquals("m^2", paving.get("diseaseUnitKey").getAsString());
    }

    @Test
    public void photosStopAtSix() throws Exception {
        Activity ing = openInProgress(launch(BridgeListActivity.class), "抚河大桥");
        Activity form = findDefect(ing);
        takePhoto(form);
        takePhoto(form);
        // Two photos from the camera plus five picked make seven, but only six are kept.
        pickPhotos(form, 5);
        assertEquals(6, photoCount(form));
        assertNull("no add tile once six are taken", addPhotoTile(form));
    }

    @Test
    public void stagedInspectionsAreKeptPerUser() {
        BridgeListActivity list = launch(BridgeListActivity.class);
        // Stages the bridge as the first user.
        stage(openInProgress(list, "抚河大桥"));
        leave(list);

        signIn("zhanzhang");
        BridgeListActivity other = launch(BridgeListActivity.class);
        waitUntil(() -> titles(other.findViewById(R.id.rc_content)).contains("抚河大桥"));
        // Another user sees the bridge in the main list but has none of the first user's staged
        // inspections.
        assertTrue(titles(other.findViewById(R.id.rc_bridge_save)).isEmpty());
        leave(other);

        signIn("xuncha");
        BridgeListActivity mine = launch(BridgeListActivity.class);
        // Signing back in brings the staged bridge back for its owner.
        waitUntil(() -> titles(mine.findViewById(R.id.rc_bridge_save)).equals(Arrays.asList("抚河大桥")));
    }

    @Test
    public void uploadIsRefusedWithoutNetwork() {
        Activity ing = openInProgress(launch(BridgeListActivity.class), "抚河大桥");
        Activity form = findDefect(ing);
        pile(form, "457", "300");
        amounts(form, "0.8");
        saveDefects(form);
        // The network is cut only after the defect is saved, so the refusal comes from the upload
        // alone.
        network(false);
        click(ing.findViewById(R.id.tv_upload));
        assertTrue(dialogText(), dialogText().contains("请到有网的环境下进行数据上传"));
        JsonObject bridge = structure("system/bridgeInfo/bridgeList", "bridgeName", "抚河大桥");
        assertEquals("1", bridge.get("status").getAsString());
        // Nothing reaches the server: the bridge stays in progress and its record has no defects.
        assertEquals(0, defectsOf(bridge.get("lastPatrolRecordId")).size());
    }

    @Test
    public void startNeedsCarPersonsWithoutRepeatsAndNetwork() {
        signIn("zhanzhang");
        BridgeListActivity list = launch(BridgeListActivity.class);
        click(rowOf(list, "赣江特大桥"));
        BridgeEntryActivity entry = next(list, BridgeEntryActivity.class);
        waitUntil(() -> entry.findViewById(R.id.rc_person).isShown());
        View start = entry.findViewById(R.id.lin_start_patrol);
        // Checks run in this order: car first, then persons; each failure shows a toast and keeps
        // the screen open.
        click(start);
        assertEquals("请选择巡查车辆！", ShadowToast.getTextOfLatestToast());
        click(entry.findViewById(R.id.option_xc_car).findViewById(R.id.lin_content_layout));
        choose("赣A·Y1002");
        click(start);
        assertEquals("请选择巡查人员！", ShadowToast.getTextOfLatestToast());
        click(entry.findViewById(R.id.tv_add_patrol));
        // A new person row cannot be added while the current one is still empty.
        assertEquals("请选择巡查人员后再继续添加", ShadowToast.getTextOfLatestToast());

        RecyclerView persons = entry.findViewById(R.id.rc_person);
        click(persons.getChildAt(0).findViewById(R.id.tv_content));
        choose("王站长");
        click(entry.findViewById(R.id.tv_add_patrol));
        click(persons.getChildAt(1).findViewById(R.id.tv_content));
        // Picking the same person in a second row is refused with a dialog.
        choose("王站长");
        assertTrue(dialogText(), dialogText().contains("巡查人员不能重复！"));

        network(false);
        // With car and person valid but no network, start is refused and the bridge is left
        // untouched on the server.
        click(start);
        assertEquals("您的网络有波动、请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        JsonObject bridge = structure("system/bridgeInfo/bridgeList", "bridgeName", "赣江特大桥");
        assertEquals(0, bridge.get("patrolFlag").getAsInt());
    }

    @Test
    public void defectNeedsPileAndQuantity() {
        Activity ing = openInProgress(launch(BridgeListActivity.class), "抚河大桥");
        Activity form = findDefect(ing);
        // Saving an empty form first reports the missing pile number.
        saveDefects(form);
        assertTrue(dialogText(), dialogText().contains("桩号不能为空"));
        pile(form, "457", "310");
        saveDefects(form);
        // Once the pile is filled, the quantity is the next required field; the form stays open in
        // both cases.
        assertTrue(dialogText(), dialogText().contains("预计工程量不能为空"));
        assertFalse(form.isFinishing());
    }

    // a filter whose page lacks a staged bridge keeps that bridge staged
    @Test
    public void filteringKeepsStagedBridgesMissingFromThePage() {
        BridgeListActivity list = launch(BridgeListActivity.class);
        stage(openInProgress(list, "抚河大桥"));
        RecyclerView rows = list.findViewById(R.id.rc_content);
        click(viewWithText(decorView(list), "筛选"));
        PopupWindow filter = shadowOf(list.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(R.id.et_bridge_name)).setText("赣江");
        click(filter.getContentView().findViewById(R.id.bt_confirm));
        // The name filter leaves only the other bridge on the page.
        waitUntil(() -> titles(rows).equals(Arrays.asList("赣江特大桥")));
        // The staged bridge is not on the filtered page, yet its staged row stays.
        assertEquals(Arrays.asList("抚河大桥"), titles(list.findViewById(R.id.rc_bridge_save)));
    }

    // the back key on the defect form only asks to confirm; the form stays open
    @Test
    public void backKeyOnDefectFormAsksBeforeClosing() {
        Activity form = findDefect(openInProgress(launch(BridgeListActivity.class), "抚河大桥"));
        // A full back key press, down then up, as the system delivers it.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lets the dialog appear before the assertions run.
        idleMainLooper();
        assertFalse("the form closed on the back key", form.isFinishing());
        assertTrue(dialogText(), dialogText().contains("请确认信息是否已经保存？"));
    }

    /** The disease draft of a bridge kept on the device for the signed-in user (null when none). */
    private BridgeDiseaseBean draftOf(int bridgeId) {
        BridgeDisSaveBean saved = (BridgeDisSaveBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_BRIDGE_UPLOAD_LIST);
        // Searches the disease list of the first saved entry and returns the first draft whose
        // bridgeTunnelId matches.
        for (BridgeDiseaseBean draft : saved.bridgeDisBeanList.get(0).diseaseList) {
            if (draft.bridgeTunnelId == bridgeId) return draft;
        }
        return null;
    }

    @Test
    public void personFoundBySearchIsTheOneStored() {
        // A person picked from the searched person list is the one the inspection stores.
        BridgeListActivity list = launch(BridgeListActivity.class);
        click(rowOf(list, "瑶湖大桥"));
        BridgeEntryActivity entry = next(list, BridgeEntryActivity.class);
        RecyclerView persons = entry.findViewById(R.id.rc_person);
        waitUntil(persons::isShown);
        click(persons.getChildAt(0).findViewById(R.id.tv_content));
        // The person is chosen from a search result and confirmed with tv_commit, not from the
        // plain list.
        searchAndPick("站长");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        pick(entry, R.id.option_xc_car, "赣A·Y1002");
        entry.findViewById(R.id.lin_start_patrol).performClick();
        waitUntil(entry::isFinishing);
        JsonObject bridge = structure("system/bridgeInfo/bridgeList", "bridgeName", "瑶湖大桥");
        JsonObject record = patrolRecord(bridge.get("lastPatrolRecordId"));
        assertEquals("王站长", record.get("usersNames").getAsString());
        // The stored user id is that of the person picked from the search result, alongside the
        // stored name.
        assertEquals("2", record.get("patrolUserIds").getAsString());
    }
}
