/*
 * Configures the shared inspection base with the tunnel screens, the pile-number option id and the
 * staged-list id, then drives each tunnel step through it. Tests check the screens (rows, dialogs,
 * toasts) and then the server records reached through structure(), patrolRecord() and defectsOf().
 * They also check the device draft read by draftOf(). Tunnel 蛟桥隧道 has id 42, which ties together
 * the staged draft, the upload's stored defects and draftOf.
 */
package com.alvivik.jxyhsystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelDisActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelDisUpdateActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelEntryActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelIngActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelListActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.beansave.TunnelDisSaveBean;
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
 * Tunnel inspection (the mirror of the bridge one): the list from the home grid, starting
 * an inspection, recording defects without network and staging them, uploading; and the rules they
 * rest on. 梅岭隧道 is only started; 蛟桥隧道 is recorded, staged and uploaded.
 */
public class TunnelListActivityTest extends InspectionTest {

    /**
     * Hands the entry, in-progress and defect screen classes plus the two view ids to the base, so
     * its shared helpers act on tunnel screens.
     */
    public TunnelListActivityTest() {
        super(TunnelEntryActivity.class, TunnelIngActivity.class, TunnelDisActivity.class,
                R.id.option_tunnel_pileno, R.id.tv_tunnel_cache);
    }

    @Override
    boolean dictionariesLoaded() {
        // Reports the dictionaries as ready only when all four static lists on the in-progress
        // screen are non-empty; a single empty list keeps it false.
        return !TunnelIngActivity.tunnelType.isEmpty() && !TunnelIngActivity.tunnelDirectStrList.isEmpty()
                && !TunnelIngActivity.tunnelJudgeStrList.isEmpty() && !TunnelIngActivity.tunnelMaintainStrList.isEmpty();
    }

    @Test
    public void gridItemListsNearestTunnelsFirstAndFiltersByRoadAndName() {
        TunnelListActivity list = openFromHome("隧道巡查", TunnelListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rc_content);
        waitUntil(() -> titles(rows).size() == 2);
        // Both rows must have arrived before the nearest-first order is asserted.
        assertEquals(Arrays.asList("梅岭隧道", "蛟桥隧道"), titles(rows));

        click(viewWithText(decorView(list), "筛选"));
        // The same popup instance is reused when the filter is opened again below.
        PopupWindow filter = shadowOf(list.getApplication()).getLatestPopupWindow();
        click(filter.getContentView().findViewById(R.id.option_road).findViewById(R.id.lin_content_layout));
        choose("福银高速南昌段(K450-K468)");
        click(filter.getContentView().findViewById(R.id.bt_confirm));
        waitUntil(() -> titles(rows).equals(Arrays.asList("蛟桥隧道")));

        click(viewWithText(decorView(list), "筛选"));
        // Reset is needed first: the road chosen above left only 蛟桥隧道, so with it still applied
        // the name 梅岭 could match no row.
        click(filter.getContentView().findViewById(R.id.bt_reset));
        ((EditText) filter.getContentView().findViewById(R.id.et_tunnel_name)).setText("梅岭");
        click(filter.getContentView().findViewById(R.id.bt_confirm));
        waitUntil(() -> titles(rows).equals(Arrays.asList("梅岭隧道")));
    }

    @Test
    public void startingStoresTheInspectionAndOpensItInProgress() {
        TunnelListActivity list = launch(TunnelListActivity.class);
        click(rowOf(list, "梅岭隧道"));
        TunnelEntryActivity entry = next(list, TunnelEntryActivity.class);
        fillEntry(entry, "张巡查", "赣A·Y1001");
        typeIntoOption(entry.findViewById(R.id.option_car_user), "周司机");
        typeIntoOption(entry.findViewById(R.id.option_weather), "小雨");
        entry.findViewById(R.id.lin_start_patrol).performClick();
        waitUntil(entry::isFinishing);

        TunnelIngActivity ing = next(entry, TunnelIngActivity.class);
        assertEquals("周司机", ((TextView) ing.findViewById(R.id.tv_car_user)).getText().toString());
        // The list behind the finished entry screen must now show the in-progress label for the
        // started tunnel.
        waitUntil(() -> texts(list).contains("正在检查"));
        JsonObject tunnel = structure("system/tunnelInfo/tunnelList", "tunnelName", "梅岭隧道");
        assertEquals("1", tunnel.get("status").getAsString());
        JsonObject record = patrolRecord(tunnel.get("lastPatrolRecordId"));
        assertEquals("4", record.get("type").getAsString());
        assertEquals("赣A·Y1001", record.get("patrolCar").getAsString());
        assertEquals("小雨", record.get("weather").getAsString());
        // The stake K617+000 is never typed in this test, so the record gets it from somewhere
        // other than the entry form.
        assertEquals("K617+000", record.get("pileNo").getAsString());
    }

    @Test
    public void defectsAreRecordedOfflineEditedDeletedAndStaged() throws Exception {
        TunnelListActivity list = launch(TunnelListActivity.class);
        Activity ing = openInProgress(list, "蛟桥隧道");
        // The network goes off before the form opens, so every step up to staging runs offline.
        network(false);
        Activity form = findDefect(ing);
        pile(form, "464", "380");
        pick(form, R.id.option_tunnel_name, "渗漏水");
        pick(form, R.id.option_degree_sh, "一般异常");
        pick(form, R.id.option_degree_jj, "加强监测");
        // Two amounts are multiplied: 4 and 0.5 give the 2 shown in the row label 渗漏水(2m^2) and
        // kept as quantities "2".
        amounts(form, "4", "0.5");
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText("拱顶渗水");
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        takePhoto(form);
        click(form.findViewById(R.id.bt_add));
        pick(form, R.id.option_tunnel_type, "路面及排水");
        // A single amount is kept as it is: 6 appears as 排水沟堵塞(6m).
        amounts(form, "6");
        saveDefects(form);
        // Two saved defects give the count 2处; deleting one of them below gives 1处.
        assertShows(ing, "2处");

        click(ing.findViewById(R.id.image_refreash));
        View defects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(rowOf(defects, "隧道-衬砌-渗漏水(2m^2)"));
        TunnelDisUpdateActivity edit = next(ing, TunnelDisUpdateActivity.class);
        ((EditText) edit.findViewById(R.id.text_voice_edit)).setText("拱顶渗水成线");
        click(edit.findViewById(R.id.bt_commit));
        click(ing.findViewById(R.id.image_refreash));
        defects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(rowOf(defects, "隧道-路面及排水-排水沟堵塞(6m)").findViewById(R.id.image_delete_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertShows(ing, "1处");

        stage(ing);
        assertEquals(Arrays.asList("蛟桥隧道"), titles(list.findViewById(R.id.rc_tunnel_save)));
        leave(list);
        // Id 42 is 蛟桥隧道, as the uploaded defects' tunnelId confirms in the upload test. The draft
        // is read after leaving the list, so what is checked is what the device kept.
        TunnelDiseaseMidBean kept = draftOf(42).diseaseMidList.get(0);
        assertEquals("渗漏水", kept.diseaseTypeName);
        assertEquals("2", kept.quantities);
        assertEquals("一般异常", kept.judgeConclusionKey);
        assertEquals("拱顶渗水成线", kept.remark);
        assertTrue(kept.voice.endsWith(".amr"));
        assertTrue(kept.bhBasePicUrl.endsWith(".jpg"));

        // Relaunching reads the staged inspection back with its single remaining defect.
        TunnelListActivity again = launch(TunnelListActivity.class);
        click(rowOf(again.findViewById(R.id.rc_tunnel_save), "蛟桥隧道"));
        assertShows(next(again, TunnelIngActivity.class), "1处");
    }

    @Test
    public void uploadSendsEachDefectsFilesThenTheCollectionAndUnstages() throws Exception {
        TunnelListActivity list = launch(TunnelListActivity.class);
        Activity ing = openInProgress(list, "蛟桥隧道");
        Activity form = findDefect(ing);
        pile(form, "464", "410");
        // With no type or name picked, the form's defaults are kept; the first stored defect comes
        // out as 衬砌裂缝.
        amounts(form, "1.6");
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        takePhoto(form);
        click(form.findViewById(R.id.bt_add));
        pick(form, R.id.option_tunnel_type, "路面及排水");
        pick(form, R.id.option_tunnel_name, "路面积水");
        // 3 times 2 gives the quantities "6" asserted for the second stored defect.
        amounts(form, "3", "2");
        saveDefects(form);
        stage(ing);
        click(rowOf(list.findViewById(R.id.rc_tunnel_save), "蛟桥隧道"));
        ing = next(list, TunnelIngActivity.class);

        click(ing.findViewById(R.id.tv_upload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitUntil(() -> dialogText().contains("巡查完成"));
        // Finishing the upload empties the staged list and removes the draft from the device.
        assertTrue(titles(list.findViewById(R.id.rc_tunnel_save)).isEmpty());
        leave(list);
        assertNull(draftOf(42));

        JsonObject tunnel = structure("system/tunnelInfo/tunnelList", "tunnelName", "蛟桥隧道");
        // Status goes back to "0" after the upload, from the "1" it holds while the inspection is
        // in progress.
        assertEquals("0", tunnel.get("status").getAsString());
        JsonArray stored = defectsOf(tunnel.get("lastPatrolRecordId"));
        assertEquals(2, stored.size());
        JsonObject crack = stored.get(0).getAsJsonObject();
        assertEquals("衬砌裂缝", crack.get("diseaseTypeName").getAsString());
        assertEquals(42, crack.get("tunnelId").getAsInt());
        assertTrue(crack.get("voice").getAsString().startsWith(BASE_URL + "files/"));
        // The photo URL is fetched directly to show that the file itself reached the server, not
        // only its name.
        try (Response photo = new OkHttpClient().newCall(new Request.Builder()
                .url(crack.get("bhBasePicUrl").getAsString()).build()).execute()) {
            assertTrue(photo.body().bytes().length > 0);
        }
        assertEquals("6", stored.get(1).getAsJsonObject().get("quantities").getAsString());
    }

    @Test
    public void photosStopAtSix() throws Exception {
        Activity form = findDefect(openInProgress(launch(TunnelListActivity.class), "蛟桥隧道"));
        takePhoto(form);
        // One photo taken and six picked would make seven; the count stops at six and the add tile
        // disappears.
        pickPhotos(form, 6);
        assertEquals(6, photoCount(form));
        assertNull("no add tile once six are taken", addPhotoTile(form));
    }

    @Test
    public void stagedInspectionsAreKeptPerUser() {
        TunnelListActivity list = launch(TunnelListActivity.class);
        stage(openInProgress(list, "蛟桥隧道"));
        // The row staged right after the start shows the road and the stake, as a server row does.
        View staged = rowOf(list.findViewById(R.id.rc_tunnel_save), "蛟桥隧道");
        String road = ((TextView) staged.findViewById(R.id.tv_road_days)).getText().toString();
        // The staged row text must read like 福银高速 K464+380: the road, a space, then a K464 stake
        // with any digits.
        assertTrue(road, road.matches("福银高速 K464\\+\\d+"));
        leave(list);

        // Another user sees the tunnel in the server list but none of the first user's staged
        // rows.
        signIn("zhanzhang");
        TunnelListActivity other = launch(TunnelListActivity.class);
        waitUntil(() -> titles(other.findViewById(R.id.rc_content)).contains("蛟桥隧道"));
        assertTrue(titles(other.findViewById(R.id.rc_tunnel_save)).isEmpty());
        leave(other);

        // Signing back in brings the staged row back, so staged inspections are kept per user
        // rather than dropped on a user switch.
        signIn("xuncha");
        TunnelListActivity mine = launch(TunnelListActivity.class);
        waitUntil(() -> titles(mine.findViewById(R.id.rc_tunnel_save)).equals(Arrays.asList("蛟桥隧道")));
    }

    @Test
    public void uploadIsRefusedWithoutNetwork() {
        Activity ing = openInProgress(launch(TunnelListActivity.class), "蛟桥隧道");
        Activity form = findDefect(ing);
        pile(form, "464", "500");
        amounts(form, "0.4");
        saveDefects(form);
        // The network goes off only after the defect is saved, so the refusal comes from the
        // upload check. The defect stays on screen and the server keeps status "1".
        network(false);
        click(ing.findViewById(R.id.tv_upload));
        assertTrue(dialogText(), dialogText().contains("请到有网的环境下进行数据上传"));
        assertShows(ing, "1处");
        JsonObject tunnel = structure("system/tunnelInfo/tunnelList", "tunnelName", "蛟桥隧道");
        assertEquals("1", tunnel.get("status").getAsString());
    }

    @Test
    public void startIsRefusedWhileAnotherUserInspects() {
        TunnelListActivity list = launch(TunnelListActivity.class);
        openInProgress(list, "蛟桥隧道");

        signIn("zhanzhang");
        TunnelListActivity other = launch(TunnelListActivity.class);
        click(rowOf(other, "蛟桥隧道"));
        TunnelEntryActivity entry = next(other, TunnelEntryActivity.class);
        fillEntry(entry, "王站长", "赣A·Y1001");
        click(entry.findViewById(R.id.lin_start_patrol));
        // The refusal names the inspector who started first, and the entry screen stays open.
        waitUntil(() -> "该隧道正在由张巡查检查".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(entry.isFinishing());
        assertEquals(0, structure("system/tunnelInfo/tunnelList", "tunnelName", "蛟桥隧道").get("patrolFlag").getAsInt());
    }

    /** The disease draft of a tunnel kept on the device for the signed-in user (null when none). */
    private TunnelDiseaseBean draftOf(int tunnelId) {
        // The store must hold a saved list with at least one entry; only that first entry's drafts
        // are searched, and without it the lookup throws rather than returning null.
        TunnelDisSaveBean saved = (TunnelDisSaveBean) BaseInfoSP.getInstance().getValueByKey(app, Constants.SP_KEY_TUNNEL_UPLOAD_LIST);
        for (TunnelDiseaseBean draft : saved.tunnelDisBeanList.get(0).diseaseList) {
            if (draft.bridgeTunnelId == tunnelId) return draft;
        }
        return null;
    }
}
