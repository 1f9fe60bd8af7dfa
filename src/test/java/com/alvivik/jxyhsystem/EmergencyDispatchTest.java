/*
 * Covers the patrol-side emergency report, the dispatch of its diseases to one construction unit,
 * and that unit's acceptance or refusal of the dispatch notice, each driven through the screens
 * under Robolectric. Each test chains helpers in order: reportEmergency stores diseases at given
 * piles as xuncha, dispatch sends them to UNIT and returns the dispatch id, and openNotice finds
 * that dispatch on the shigong side. Results are read back from the backend with disease (newest
 * disease at a start pile), waiting (diseases still awaiting dispatch) and myDispatch. Static
 * chosen lists on the dispatch and emergency screens are cleared before each test, since they
 * outlive a screen.
 */
package com.alvivik.jxyhsystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferDetailActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferListActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseListBean;
import com.alvivik.jxyhsystem.ui.home.emergency.EmergencyActivity;
import com.alvivik.jxyhsystem.ui.home.emergency.EmergencyDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.MyAgentActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.MyAgentBean;
import com.alvivik.jxyhsystem.ui.home.myagent.dispatch.DispatchNoticeActivity;
import com.alvivik.jxyhsystem.ui.home.myagent.dispatch.DispatchNoticeListActivity;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.util.common.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An emergency patrol reported with its diseases, the diseases dispatched to a construction
 * unit, and the unit accepting or refusing the dispatch notice.
 */
public class EmergencyDispatchTest extends JobTest {
    /**
     * The road group of the seeded unit, under which reported diseases appear on the dispatch
     * screen; tick opens this group when needed.
     */
    private static final String ROAD = "沪昆高速南昌东段(K600-K620)";
    /**
     * The construction unit chosen on the dispatch screen; the notice and repair tasks must carry
     * this name.
     */
    private static final String UNIT = "江西路桥养护工程有限公司";

    @Before
    public void grantAndReset() {
        // RECORD_AUDIO is granted besides location and storage, because holdToTalk records voice
        // notes.
        allowLocationAndStorage(Manifest.permission.RECORD_AUDIO);
        Constants.FORM_ADD_LAYOUT = "";
        Constants.DISEASE_INFER_SHOW = "";
        // Both lists are static, so entries left by an earlier test would still be counted by the
        // screens in this one.
        DiseaseInferActivity.diseaseListBeans.clear();
        EmergencyActivity.patrolPersonBeans.clear();
    }

    // ------------------------------------------------------------------ the report

    @Test
    public void emergencyFromHomeStoresPatrolWithItsDiseases() {
        signIn("xuncha");
        EmergencyActivity em = openFromHome("应急管理", EmergencyActivity.class);
        fillEmergency(em);

        // first disease with a photo from the gallery, a voice note and a remark
        EmergencyDiseaseActivity form = openDiseaseForm(em);
        addPhoto(form);
        // Recording is followed by an upload behind a loading dialog, so the remark is typed only
        // after that dialog is gone.
        holdToTalk(form.findViewById(R.id.image_auto_icon));
        waitUntil(() -> !loadingDialogShows());
        ((EditText) form.findViewById(R.id.text_voice_edit)).setText("纵向裂缝贯通两车道");
        // Three diseases are saved at K603+101, K603+202 and K603+303; the middle one is deleted
        // below.
        saveDisease(form, "603", "101", "2.5");
        saveDisease(openDiseaseForm(em), "603", "202", "4");
        saveDisease(openDiseaseForm(em), "603", "303", "1.5");

        // a row reopens the form with what was entered
        tapText(decorView(em), "主线/上行/第一车道/K603+101~K603+101");
        // Tapping a list row reopens the form with its data; audio_text showing 重新录入 means a
        // recording is attached.
        EmergencyDiseaseActivity view = next(em, EmergencyDiseaseActivity.class);
        assertEquals("K603+101", option(view, R.id.option_diease_startzh));
        assertEquals("纵向裂缝贯通两车道", text(view, R.id.text_voice_edit));
        assertEquals("重新录入", text(view, R.id.audio_text));
        // The reopened form is finished so the emergency screen is the top activity again.
        view.finish();

        // a row is deleted after confirming
        tapText(rowWithText(decorView(em), "主线/上行/第一车道/K603+202~K603+202"), "删除");
        // Deletion asks first; after confirming, the row's pile text is gone from the screen.
        click(dialog().findViewById(R.id.positive));
        assertNull(viewWithText(decorView(em), "主线/上行/第一车道/K603+202~K603+202"));

        click(em.findViewById(R.id.lin_submit_emerengcy));
        waitUntil(() -> dialogShows("操作成功"));

        JsonObject first = disease("K603+101");
        assertEquals("1", first.get("status").getAsString());
        // The photo and the voice note are stored as uploaded files under BASE_URL/files, with bh_
        // and voice_ name prefixes.
        assertTrue(first.get("bhBasePicUrl").getAsString().startsWith(BASE_URL + "files/bh_"));
        assertTrue(first.get("voice").getAsString().startsWith(BASE_URL + "files/voice_"));
        assertEquals("纵向裂缝贯通两车道", first.get("remark").getAsString());
        assertNotNull(disease("K603+303"));
        // The deleted row was never submitted, so no disease exists at K603+202.
        assertNull(disease("K603+202"));
        JsonObject record = post("pa/patrolRecord/getPatrolRecordById/" + first.get("patrolRecordId").getAsString(), "", token())
                .getAsJsonObject();
        // The patrol record is of type 2, the type that disease() filters the patrol list by, and
        // it carries the weather, car and person entered.
        assertEquals("2", record.get("type").getAsString());
        assertEquals("自然灾害", record.get("inspectionTypeName").getAsString());
        assertEquals("赣A·Y1002", record.get("patrolCar").getAsString());
        assertEquals("小雨", record.get("weather").getAsString());
        assertEquals("张巡查", record.get("usersNames").getAsString());
        // Two diseases remain of the three saved, since one was deleted before submitting.
        assertEquals(2, record.get("diseaseNum").getAsInt());
    }

    @Test
    public void emergencySubmitNeedsRoadTypeCarAndPersonInTurn() {
        signIn("xuncha");
        EmergencyActivity em = launch(EmergencyActivity.class);
        View submit = em.findViewById(R.id.lin_submit_emerengcy);

        // Finding a disease needs a road first, because the form's choices depend on it.
        click(em.findViewById(R.id.lin_find_disease));
        assertEquals("请先选择路段", ShadowToast.getTextOfLatestToast());
        click(submit);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        pickOption(em.findViewById(R.id.option_xc_road), ROAD);
        click(submit);
        assertEquals("请选择应急类型", ShadowToast.getTextOfLatestToast());
        pickOption(em.findViewById(R.id.option_xc_type), "交通事故");
        // Picking the type starts a load behind a loading dialog, which must close before the next
        // pick.
        waitUntil(() -> !loadingDialogShows());
        click(submit);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        pickCar(em, "赣A·Y1001");
        click(submit);
        assertEquals("请选择巡查人员！", ShadowToast.getTextOfLatestToast());

        // the same person cannot fill two rows
        pickPerson(em, "王站长");
        click(em.findViewById(R.id.tv_add_patrol));
        // The second row of rc_person, added by tv_add_patrol, is where the duplicate person is
        // picked.
        View second = ((RecyclerView) em.findViewById(R.id.rc_person)).getChildAt(1).findViewById(R.id.tv_content);
        reopenUntilPicked(() -> click(second), "王站长");
        assertTrue(dialogShows("巡查人员不能重复！"));
    }

    @Test
    public void diseaseFormRefusesMissingPileAndQuantity() {
        signIn("xuncha");
        EmergencyActivity em = launch(EmergencyActivity.class);
        pickOption(em.findViewById(R.id.option_xc_road), ROAD);
        EmergencyDiseaseActivity form = openDiseaseForm(em);
        click(form.findViewById(R.id.text_patrol_submit));
        assertTrue(dialogShows("起点桩号不能为空"));
        enterPile(form, "604", "050");
        waitUntil(() -> !loadingDialogShows());
        click(form.findViewById(R.id.text_patrol_submit));
        assertTrue(dialogShows("预计工程量不能为空"));
        assertFalse(form.isFinishing());
    }

    // ------------------------------------------------------------------ the dispatch

    @Test
    public void dispatchFromHomeSendsTickedDiseasesToTheUnit() {
        signIn("xuncha");
        // The arguments are km and metre pairs, so this stores diseases at K605+311 and K605+322.
        reportEmergency("605", "311", "605", "322");

        DiseaseInferListActivity list = openFromHome("病害下派", DiseaseInferListActivity.class);
        click(list.findViewById(R.id.img_right_action));
        DiseaseInferActivity infer = next(list, DiseaseInferActivity.class);
        pickOption(infer.findViewById(R.id.option_cons_unit), UNIT);
        // The unit's road group appears only after its disease list arrives, so ticking waits for
        // the ROAD header.
        waitUntil(() -> viewWithText(decorView(infer), ROAD) != null);
        tick(infer, "K605+311~K605+311");
        tick(infer, "K605+322~K605+322");
        assertEquals("已选择 2 条病害", text(infer, R.id.text_option_disease));

        // a chosen disease gets a task description
        tapText(infer.findViewById(R.id.super_menu_recycler), "K605+311~K605+311");
        DiseaseInferDetailActivity detail = next(infer, DiseaseInferDetailActivity.class);
        // The chosen disease's detail opens with its part, 路面, already filled.
        assertEquals("路面", option(detail, R.id.option_detail_part));
        ((EditText) detail.findViewById(R.id.text_voice_edit)).setText("夜间封道灌缝");
        holdToTalk(detail.findViewById(R.id.image_auto_icon));
        // The recording counts as done once audio_text reads 重新录入 and the upload's loading dialog
        // has closed.
        waitUntil(() -> "重新录入".equals(text(detail, R.id.audio_text)) && !loadingDialogShows());
        click(detail.findViewById(R.id.text_inferior_sure));
        assertTrue(detail.isFinishing());

        click(infer.findViewById(R.id.text_inferior_submit));
        click(dialog().findViewById(R.id.positive));
        waitUntil(() -> dialogShows("提交成功"));

        JsonObject a = disease("K605+311");
        JsonObject b = disease("K605+322");
        // After dispatch, a disease's status is 2, and it carries the typed description and an
        // .amr voice file.
        assertEquals("2", a.get("status").getAsString());
        assertEquals("夜间封道灌缝", a.get("distributeDescription").getAsString());
        assertTrue(a.get("distributeVoice").getAsString().endsWith(".amr"));
        // Both ticked diseases share one dispatch id, so one notice covers both.
        assertEquals(a.get("diseaseDistributeId"), b.get("diseaseDistributeId"));
        assertNull(waiting("K605+311"));
        String distId = a.get("diseaseDistributeId").getAsString();
        JsonObject dist = myDispatch(distId);
        assertEquals(UNIT, dist.get("sgDeptName").getAsString());
        // The dispatch is listed with status 0 for the unit, with a disease count of 2.
        assertEquals("2", dist.get("diseaseNum").getAsString());

        // the waiting dispatch is listed and opens with its unit and diseases chosen
        DiseaseInferListActivity again = launch(DiseaseInferListActivity.class);
        // The list's rows are matched by the id extra of the intent each row starts, as several
        // waiting dispatches may be listed.
        tapRowOf(again, distId, i -> i.getStringExtra("id"));
        DiseaseInferActivity reopened = next(again, DiseaseInferActivity.class);
        waitUntil(() -> viewWithText(decorView(reopened), "K605+322~K605+322") != null);
        assertEquals(UNIT, option(reopened, R.id.option_cons_unit));
        assertEquals("已选择 2 条病害", text(reopened, R.id.text_option_disease));
    }

    @Test
    public void dispatchNeedsDiseasesAndAUnit() {
        signIn("xuncha");
        DiseaseInferActivity infer = launch(DiseaseInferActivity.class);
        // With nothing chosen, submit stops at the empty-list check before it looks at the unit.
        click(infer.findViewById(R.id.text_inferior_submit));
        assertEquals("当前没有病害可以提交！", ShadowToast.getTextOfLatestToast());

        // the screen's chosen list (a static one) holds a disease while no unit is picked
        DiseaseInferActivity.diseaseListBeans.add(new DiseaseListBean());
        // One disease in the static list gets past the first check, so the missing unit is the
        // next refusal.
        click(infer.findViewById(R.id.text_inferior_submit));
        assertEquals("请选择施工单位！", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ the notice

    @Test
    public void unitAcceptsNoticeFromMyTodoAndGetsRepairTasks() {
        signIn("xuncha");
        reportEmergency("607", "411", "607", "422");
        // This dispatch carries a description typed on the first disease, which the notice's
        // detail must show.
        String distId = dispatch("备好沥青料", "K607+411~K607+411", "K607+422~K607+422");

        signIn("shigong");
        // Home's count reply is broadcast to every screen; 我的待办 opens once it has come, as a
        // reply arriving before that screen's menu lets a row be bound without its icon.
        HomeActivity home = launch(HomeActivity.class);
        waitUntil(() -> rowWithText(home.findViewById(R.id.super_recycler_view), "我的待办") != null
                && rowWithText(home.findViewById(R.id.super_recycler_view), "我的待办").findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        tapGridItem(home, "我的待办");
        MyAgentActivity todo = next(home, MyAgentActivity.class);
        // The to-do row and its count badge arrive separately, so both are awaited before reading
        // the count.
        waitUntil(() -> viewWithText(decorView(todo), "派工通知单") != null && badge(todo, "派工通知单") != null);
        // Only a lower bound is checked on the badge, so the count may include other waiting
        // notices.
        assertTrue(Integer.parseInt(badge(todo, "派工通知单")) >= 1);
        tapText(decorView(todo), "派工通知单");
        DispatchNoticeListActivity list = next(todo, DispatchNoticeListActivity.class);
        DispatchNoticeActivity notice = openNotice(list, distId);
        // The notice header counts the diseases in the dispatch, here 共2个下派病害.
        assertEquals("共2个下派病害", text(notice, R.id.text_disease_total));

        // a disease opens read-only with its task description
        tapText(notice.findViewById(R.id.rc_content), "K607+411~K607+411");
        DiseaseInferDetailActivity detail = next(notice, DiseaseInferDetailActivity.class);
        // The same detail activity opens read-only from a notice, with its own title and no action
        // buttons.
        assertEquals("任务通知单详情", text(detail, R.id.center_title));
        assertEquals("备好沥青料", text(detail, R.id.text_voice_edit));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_action_layout).getVisibility());
        detail.finish();

        // every disease comes ticked
        assertEquals("取消", text(notice, R.id.txt_right_action));
        // tv_receiver accepts the ticked diseases after the question dialog is confirmed.
        click(notice.findViewById(R.id.tv_receiver));
        click(dialog().findViewById(R.id.positive));
        waitUntil(() -> dialogShows("提交成功"));

        // Up to 100 repair tasks are read back, and only those carrying this dispatch's id are
        // kept.
        JsonArray tasks = post("maintain/maintain/getMaintainTaskList", "{\"pageNum\":\"1\",\"pageSize\":\"100\"}", token())
                .getAsJsonObject().getAsJsonArray("rows");
        List<String> piles = new ArrayList<>();
        for (JsonElement t : tasks) {
            JsonObject task = t.getAsJsonObject();
            if (task.has("diseaseDistributeId") && distId.equals(task.get("diseaseDistributeId").getAsString())) {
                assertEquals("0", task.get("status").getAsString());
                assertEquals(UNIT, task.get("sgDeptName").getAsString());
                piles.add(task.get("startPileNo").getAsString());
            }
        }
        // Each accepted disease becomes one repair task with status 0 for UNIT, so there are
        // exactly two tasks, one per pile.
        assertEquals(2, piles.size());
        assertTrue(piles.contains("K607+411") && piles.contains("K607+422"));
        // An accepted disease's status moves to 3.
        assertEquals("3", disease("K607+411").get("status").getAsString());
    }

    @Test
    public void refusingNeedsEveryDiseaseTickedAndAReason() {
        signIn("xuncha");
        reportEmergency("609", "511", "609", "522");
        String distId = dispatch("", "K609+511~K609+511", "K609+522~K609+522");

        signIn("shigong");
        DispatchNoticeActivity notice = openNotice(launch(DispatchNoticeListActivity.class), distId);
        // The notice opens with every disease ticked, so tapping 取消 unticks them all before the
        // first refusal attempt.
        assertEquals("取消", text(notice, R.id.txt_right_action));
        click(notice.findViewById(R.id.txt_right_action));
        // A refusal with nothing ticked is stopped by a dialog asking for a choice.
        click(notice.findViewById(R.id.tv_refuse));
        assertTrue(dialogShows("请选择要接收的病害信息！"));

        // With only one of the two ticked, the refusal is stopped again, because a refusal must
        // cover every disease.
        tapInRow(notice.findViewById(R.id.rc_content), "K609+511~K609+511", R.id.iv_check_box);
        click(notice.findViewById(R.id.tv_refuse));
        assertTrue(dialogShows("拒绝任务通知单，请勾选所有病害"));

        tapInRow(notice.findViewById(R.id.rc_content), "K609+522~K609+522", R.id.iv_check_box);
        click(notice.findViewById(R.id.tv_refuse));
        click(dialog().findViewById(R.id.positive));
        // With all ticked but no reason typed, the question is confirmed and then a toast asks for
        // the reason.
        waitUntil(() -> "请填写拒绝原因".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) notice.findViewById(R.id.text_approve_edit)).setText("超出本标段养护范围");
        click(notice.findViewById(R.id.tv_refuse));
        click(dialog().findViewById(R.id.positive));
        waitUntil(() -> dialogShows("提交成功"));

        // The refused dispatch is looked up as xuncha in the status 2 list, where its remark holds
        // the reason.
        signIn("xuncha");
        JsonObject refused = null;
        for (JsonElement d : post("maintain/maintain/getDiseaseDistributeYhzList", "{\"status\":\"2\",\"pageSize\":\"100\"}", token())
                .getAsJsonObject().getAsJsonArray("rows")) {
            if (distId.equals(d.getAsJsonObject().get("id").getAsString())) refused = d.getAsJsonObject();
        }
        assertEquals("超出本标段养护范围", refused.get("remark").getAsString());
        // Both diseases of a refused dispatch return to the list waiting for dispatch.
        assertNotNull(waiting("K609+511"));
        assertNotNull(waiting("K609+522"));
    }

    @Test
    public void acceptingSomeDiseasesSendsTheOthersBackToWaiting() {
        signIn("xuncha");
        reportEmergency("611", "611", "611", "622");
        String distId = dispatch("", "K611+611~K611+611", "K611+622~K611+622");

        signIn("shigong");
        DispatchNoticeActivity notice = openNotice(launch(DispatchNoticeListActivity.class), distId);
        // Unticking one disease of the two makes the right action read 全选 instead of 取消.
        tapInRow(notice.findViewById(R.id.rc_content), "K611+622~K611+622", R.id.iv_check_box);
        assertEquals("全选", text(notice, R.id.txt_right_action));
        click(notice.findViewById(R.id.tv_receiver));
        click(dialog().findViewById(R.id.positive));
        waitUntil(() -> dialogShows("提交成功"));

        signIn("xuncha");
        // The accepted disease moves to status 3, while the unticked one waits for dispatch again
        // with status 1.
        assertEquals("3", disease("K611+611").get("status").getAsString());
        assertNull(waiting("K611+611"));
        assertEquals("1", waiting("K611+622").get("status").getAsString());
    }

    // ------------------------------------------------------------------ steps through the screens

    private void fillEmergency(EmergencyActivity em) {
        // The emergency type's load must end before the person and car are picked; weather is
        // typed into a plain edit field.
        pickOption(em.findViewById(R.id.option_xc_road), ROAD);
        pickOption(em.findViewById(R.id.option_xc_type), "自然灾害");
        waitUntil(() -> !loadingDialogShows());
        pickPerson(em, "张巡查");
        pickCar(em, "赣A·Y1002");
        ((EditText) em.findViewById(R.id.option_weather_emerengcy).findViewById(R.id.edit_content)).setText("小雨");
    }

    /** The person and car lists of the road arrive after the road is picked. */
    private void pickPerson(EmergencyActivity em, String name) {
        // The picker is reopened until the name is offered, since the person list is loaded after
        // the road is picked.
        reopenUntilPicked(() -> click(em.findViewById(R.id.rc_person).findViewById(R.id.tv_content)), name);
    }

    private void pickCar(EmergencyActivity em, String car) {
        // The car picker needs an extra 确定 in its dialog to apply the choice.
        reopenUntilPicked(() -> click(em.findViewById(R.id.option_car_emerengcy).findViewById(R.id.lin_content_layout)), car);
        tapText(dialog(), "确定");
    }

    /** 发现病害: the form once its first choices (part, type, name, levels) have loaded. */
    private EmergencyDiseaseActivity openDiseaseForm(EmergencyActivity em) {
        // The form counts as ready once the degree and vehicle options are filled, as both are set
        // from its first loaded choices.
        click(em.findViewById(R.id.lin_find_disease));
        EmergencyDiseaseActivity form = next(em, EmergencyDiseaseActivity.class);
        waitUntil(() -> !option(form, R.id.option_degree_jj).isEmpty() && !option(form, R.id.option_diease_vehicle).isEmpty());
        return form;
    }

    private void enterPile(EmergencyDiseaseActivity form, String km, String m) {
        // The km goes into et_start_pile and the metres into the edit inside et_end_pile. For
        // example, 603 and 101 are committed by tv_commit as K603+101.
        click(form.findViewById(R.id.option_diease_startzh).findViewById(R.id.lin_content_layout));
        ((EditText) dialog().findViewById(R.id.et_start_pile)).setText(km);
        ((EditText) dialog().findViewById(R.id.et_end_pile).findViewById(R.id.edit_content)).setText(m);
        click(dialog().findViewById(R.id.tv_commit));
    }

    /** Position, pile and length typed in, the quantity computed, then 提交 back to the list. */
    private void saveDisease(EmergencyDiseaseActivity form, String km, String m, String length) {
        // Picking 主线 loads the direction options, which must be filled before the pile is entered.
        pickOption(form.findViewById(R.id.option_diease_pos), "主线");
        waitUntil(() -> !option(form, R.id.option_diease_direct).isEmpty());
        enterPile(form, km, m);
        // The first child of lin_add_option is the length field from which the quantity is
        // derived.
        ViewGroup amounts = form.findViewById(R.id.lin_add_option);
        ((EditText) amounts.getChildAt(0).findViewById(R.id.edit_content)).setText(length);
        // the quantity is worked out a second after typing
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitUntil(() -> !loadingDialogShows());
        // the list keys its rows by the time found, to the second of the wall clock: as with a person
        // typing, the next form opens in a later second
        String found = option(form, R.id.option_date_diease);
        waitUntil(() -> TimeUtils.getCurrentTime(new Date()).compareTo(found) > 0);
        click(form.findViewById(R.id.text_patrol_submit));
        assertTrue(form.isFinishing());
    }

    private void addPhoto(EmergencyDiseaseActivity form) {
        // The picture comes from the gallery, answered with one image, and the upload's loading
        // dialog is awaited.
        click(form.findViewById(R.id.form_add_img).findViewById(R.id.layout_add_picture));
        click(dialog().findViewById(R.id.tv_gallery));
        answerGallery(form, 1);
        waitUntil(() -> !loadingDialogShows());
    }

    /** The report from the emergency screen: an emergency patrol with diseases at the given km, m piles. */
    private void reportEmergency(String... piles) {
        // Arguments come as km and metre pairs, so their count must be even; an odd count indexes
        // past the array. Each pair is saved with length 2 before the emergency is submitted.
        EmergencyActivity em = launch(EmergencyActivity.class);
        fillEmergency(em);
        for (int i = 0; i < piles.length; i += 2) {
            saveDisease(openDiseaseForm(em), piles[i], piles[i + 1], "2");
        }
        click(em.findViewById(R.id.lin_submit_emerengcy));
        waitUntil(() -> dialogShows("操作成功"));
    }

    /** The dispatch from the dispatch screen: the diseases at these piles sent to the unit; the dispatch's id. */
    private String dispatch(String description, String... piles) {
        // An empty description skips the detail screen, so only the ticking and the submit happen.
        DiseaseInferActivity infer = launch(DiseaseInferActivity.class);
        pickOption(infer.findViewById(R.id.option_cons_unit), UNIT);
        waitUntil(() -> viewWithText(decorView(infer), ROAD) != null);
        for (String pile : piles) tick(infer, pile);
        if (!description.isEmpty()) {
            tapText(infer.findViewById(R.id.super_menu_recycler), piles[0]);
            DiseaseInferDetailActivity detail = next(infer, DiseaseInferDetailActivity.class);
            ((EditText) detail.findViewById(R.id.text_voice_edit)).setText(description);
            click(detail.findViewById(R.id.text_inferior_sure));
        }
        click(infer.findViewById(R.id.text_inferior_submit));
        click(dialog().findViewById(R.id.positive));
        waitUntil(() -> dialogShows("提交成功"));
        // The dispatch id is read from the first pile's disease, found by its start pile text
        // before the tilde. For example, K607+411~K607+411 gives K607+411; a pile without a tilde
        // makes substring throw.
        return disease(piles[0].substring(0, piles[0].indexOf('~'))).get("diseaseDistributeId").getAsString();
    }

    /** Ticks the disease row with this pile text, opening its road's group first. */
    private void tick(DiseaseInferActivity infer, String pile) {
        // A pile not yet on screen means its road group is collapsed, so the group header is
        // tapped to open it.
        if (viewWithText(decorView(infer), pile) == null) tapText(infer.findViewById(R.id.recycler_expand_view), ROAD);
        View zh = viewWithText(decorView(infer), pile);
        while (zh.findViewById(R.id.iv_child_check) == null) zh = (View) zh.getParent();
        click(zh.findViewById(R.id.iv_child_check));
        // The looper is idled so the tick and the chosen count are applied before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** The notice list's row of this dispatch, tapped. */
    private DispatchNoticeActivity openNotice(DispatchNoticeListActivity list, String distId) {
        // Notice list rows are matched by the id of the MyAgentBean passed in the patrol_data
        // extra.
        tapRowOf(list, distId, i -> String.valueOf(((MyAgentBean) i.getSerializableExtra("patrol_data")).getId()));
        DispatchNoticeActivity notice = next(list, DispatchNoticeActivity.class);
        // The header reads 共… only once the notice's diseases have loaded.
        waitUntil(() -> text(notice, R.id.text_disease_total).startsWith("共"));
        return notice;
    }

    /**
     * Taps the rows of a dispatch list (rc_content) in turn until one starts a screen for this
     * dispatch; that screen's intent is left to be taken with next().
     */
    private void tapRowOf(Activity list, String distId, Function<Intent, String> idOf) {
        // Every dispatch made in these tests has two diseases, so a row reading 派发病害数：2 shows the
        // list has loaded.
        waitUntil(() -> viewWithText(decorView(list), "派发病害数：2") != null);
        RecyclerView rows = list.findViewById(R.id.rc_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            click(rows.getChildAt(i));
            // The started intent is only peeked, so a matching one is still there for next() to
            // take.
            Intent started = shadowOf(list).peekNextStartedActivity();
            if (started != null && distId.equals(idOf.apply(started))) return;
            // A non-matching intent is removed, or it would be peeked again after the next row's
            // click.
            if (started != null) shadowOf(list).getNextStartedActivity();
        }
        // Running out of rows without a match fails the test.
        throw new AssertionError("dispatch " + distId + " not listed");
    }

    // ------------------------------------------------------------------ what the backend holds

    /** The newest disease found at this start pile, as the disease detail reads it; null if none. */
    private JsonObject disease(String startPile) {
        // The highest id among patrol-list entries at this start pile is taken as the newest; 0
        // stays when none match and yields null.
        long id = 0;
        for (JsonElement e : post("pa/patrolRecord/getPatrolList", "{\"type\":\"2\"}", token()).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("startPileNo") && startPile.equals(d.get("startPileNo").getAsString())) {
                id = Math.max(id, d.get("id").getAsLong());
            }
        }
        return id == 0 ? null : post("disease/disease/selectDiseaseById/" + id, "", token()).getAsJsonObject();
    }

    /** The disease at this pile among those waiting for dispatch on the unit's roads; null if none. */
    private JsonObject waiting(String startPile) {
        // The query uses the fixed unit id 201 and an empty dispatch id, and scans every road
        // group's disease list for the start pile.
        JsonObject reply = post("maintain/maintain/getRoadDiseaseList", "{\"sgDeptId\":\"201\",\"diseaseDistributeId\":\"\"}", token())
                .getAsJsonObject();
        for (JsonElement g : reply.getAsJsonArray("roadDiseaseList")) {
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("diseaseList")) {
                if (startPile.equals(d.getAsJsonObject().get("startPileNo").getAsString())) return d.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject myDispatch(String id) {
        // Only dispatches with status 0, up to 100 of them, are searched; an id not found fails
        // the test.
        for (JsonElement d : post("maintain/maintain/getDiseaseDistributeYhzList", "{\"status\":\"0\",\"pageSize\":\"100\"}", token())
                .getAsJsonObject().getAsJsonArray("rows")) {
            if (id.equals(d.getAsJsonObject().get("id").getAsString())) return d.getAsJsonObject();
        }
        throw new AssertionError("dispatch " + id + " not listed");
    }

    // ------------------------------------------------------------------ views

    private static View dialog() {
        // Returns null when no dialog was made or the latest one is no longer showing, so callers
        // see only a live dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    private static String option(Activity a, int id) {
        // The value shown in an OptionLayout field, read through its getEditText.
        return ((OptionLayout) a.findViewById(id)).getEditText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The count badge of a to-do item. */
    private static String badge(Activity a, String item) {
        // A badge that is missing or not visible gives null, which the waits treat as not yet
        // arrived.
        View r = rowWithText(decorView(a), item);
        TextView msg = r.findViewById(R.id.text_myagent_msg_count);
        return msg == null || msg.getVisibility() != View.VISIBLE ? null : msg.getText().toString();
    }
}
