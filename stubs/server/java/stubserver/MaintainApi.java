/*
 * Stand-in backend of the app for tests: disease dispatch to construction units and its receipt, the
 * repair tasks (start, end, metering, people and machines), acceptance and spot checks with their
 * confirmations, and the nearby repairs.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 *
 * Task status: 0 待维修, 1 维修中, 2 暂存, 3 待验收, 3.2 验收待确认, 3.4 重新验收, 3.5 待抽验, 3.6 抽验待确认,
 * 3.8 重新抽验, 4 已复检. Disease status: 0/1 待下派, 2 已下派, 3 已接收, 4 维修中, 5 已维修.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.*;

final class MaintainApi {

    private static final String[] SUMMARY = {"tenderName", "tenderNum", "startPileNo", "endPileNo", "positionKey",
            "directionKey", "vehicleLaneKey", "structureKey", "diseasePartId", "diseasePartName", "diseaseCategoryId",
            "diseaseCategoryName", "diseaseTypeId", "diseaseTypeName", "diseaseUnitKey", "quantities", "gdx", "gdy",
            "patrolRecordId", "source", "requireTime"};

    private MaintainApi() {
    }

    static void register(StubServer rt, Store st) {
        // ---------------------------------------------------------- construction units
        rt.on("maintain/maintain/getSGDWDeptListByYhz", r -> units(st, r.user));
        rt.on("maintain/maintain/getCurrentUserSGDWList", r -> units(st, r.user));

        // ---------------------------------------------------------- dispatch (病害下派)
        rt.on("maintain/maintain/getRoadDiseaseList", r -> {
            String distId = r.sv("diseaseDistributeId"), unit = r.sv("sgDeptId");
            JsonArray groups = new JsonArray();
            for (JsonObject road : st.roadsOf(r.user)) {
                if (!unit.isEmpty() && !same(road, "sgDeptId", unit)) continue;
                JsonArray list = new JsonArray();
                for (JsonObject dis : st.where("diseases", x -> same(x, "roadId", s(road, "id")))) {
                    boolean open = in(s(dis, "status"), "0", "1");
                    boolean mine = !distId.isEmpty() && "2".equals(s(dis, "status")) && same(dis, "diseaseDistributeId", distId);
                    if (open || mine) list.add(dispatchItem(st, dis));
                }
                if (list.size() == 0) continue;
                JsonObject g = pick(road, "id", "tenderName", "tenderNum", "companyId", "zxDeptId", "yhsDeptId", "yhzDeptId",
                        "startZh", "endZh");
                g.addProperty("selectAllType", "0");
                g.addProperty("isExpands", "0");
                g.add("diseaseList", list);
                groups.add(g);
            }
            JsonArray chosen = new JsonArray();
            if (!distId.isEmpty()) {
                for (JsonObject dis : st.where("diseases", x -> "2".equals(s(x, "status")) && same(x, "diseaseDistributeId", distId))) {
                    chosen.add(dispatchItem(st, dis));
                }
            }
            return o("roadDiseaseList", groups, "distributeDiseaseList", chosen);
        });
        rt.on("maintain/maintain/diseaseDistributeWork", r -> {
            JsonObject unit = st.dept(r.s("sgdeptId"));
            if (unit == null) throw new Fail("请选择施工单位");
            List<JsonObject> items = objects(arr(r.body, "diseaseList"));
            if (items.isEmpty()) throw new Fail("请选择要下派的病害");
            JsonObject old = empty(r.s("diseaseDistributeId")) ? null : st.need("distributions", r.s("diseaseDistributeId"), "下派单");
            if (old != null && !"0".equals(s(old, "status"))) throw new Fail("下派单已被处理，不能修改");
            for (JsonObject item : items) {
                JsonObject dis = st.need("diseases", s(item, "id"), "病害");
                boolean ours = old != null && same(dis, "diseaseDistributeId", s(old, "id"));
                if (!ours && !in(s(dis, "status"), "0", "1")) throw new Fail("病害" + sv(dis, "bhCode") + "已下派");
            }
            JsonObject dist = old;
            if (old != null) {
                for (JsonObject dis : st.where("diseases", x -> same(x, "diseaseDistributeId", s(old, "id")))) release(dis);
            } else {
                dist = o("id", st.newId(), "status", "0", "yhzDeptId", r.user.get("yhzDeptId"),
                        "distributeYhzDeptIds", sv(r.user, "yhzDeptId"), "distributeYhzDeptNames", st.deptName(s(r.user, "yhzDeptId")),
                        "distributeUserId", r.user.get("userId"), "distributeUserName", r.user.get("userName"),
                        "createTime", now());
                st.list("distributions").add(dist);
            }
            dist.add("sgDeptId", unit.get("deptId"));
            dist.add("sgDeptName", unit.get("deptName"));
            dist.addProperty("distributeTime", now());
            JsonArray ids = new JsonArray();
            for (JsonObject item : items) {
                JsonObject dis = st.byId("diseases", s(item, "id"));
                dis.add("_statusBefore", dis.get("status"));
                dis.addProperty("status", "2");
                dis.add("diseaseDistributeId", dist.get("id"));
                dis.add("sgDeptId", unit.get("deptId"));
                dis.addProperty("distributeTime", now());
                for (String k : new String[]{"requireTime", "distributeVoice", "distributeVoiceTime", "distributeDescription"}) {
                    if (item.has(k) && !item.get(k).isJsonNull()) dis.add(k, item.get(k).deepCopy());
                }
                ids.add(dis.get("id"));
            }
            dist.add("_diseaseIds", ids);
            st.notify(u -> same(u, "sgDeptId", s(unit, "deptId")), "1",
                    sv(dist, "distributeYhzDeptNames") + "下派了" + ids.size() + "个病害，请及时接收。");
            r.msg = "下派成功";
            return null;
        });
        rt.on("maintain/maintain/getDiseaseDistributeYhzList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject dist : newestFirst(st.list("distributions"), "distributeTime")) {
                if (same(dist, "yhzDeptId", s(r.user, "yhzDeptId"))
                        && (empty(r.s("status")) || same(dist, "status", r.s("status")))) rows.add(distributionView(st, dist));
            }
            return page(rows, r);
        });
        rt.on("maintain/maintain/getDiseaseDistributeList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject dist : newestFirst(st.list("distributions"), "distributeTime")) {
                if (same(dist, "sgDeptId", s(r.user, "sgDeptId"))
                        && (empty(r.s("status")) || same(dist, "status", r.s("status")))) rows.add(distributionView(st, dist));
            }
            return page(rows, r);
        });
        rt.on("maintain/maintain/getDiseaseByDistributeIdList", r -> {
            JsonObject dist = st.need("distributions", r.s("id"), "下派单");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : arr(dist, "_diseaseIds")) {
                JsonObject dis = st.byId("diseases", id);
                if (dis != null) rows.add(PatrolApi.diseaseView(st, dis));
            }
            return page(rows, r);
        });
        rt.on("maintain/maintain/receiveRefuseDistribute", r -> {
            JsonObject dist = st.need("distributions", r.s("id"), "下派单");
            if (!same(dist, "sgDeptId", s(r.user, "sgDeptId"))) throw new Fail("该下派单不属于本单位");
            if (!"0".equals(s(dist, "status"))) throw new Fail("该下派单已处理");
            String status = r.sv("status");
            if (!in(status, "1", "2")) throw new Fail("处理状态不正确");
            if ("2".equals(status) && empty(r.s("reason"))) throw new Fail("请填写拒绝原因");
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : arr(r.body, "diseaseIdList")) chosen.add(norm(id));
            JsonArray kept = new JsonArray();
            for (JsonElement id : arr(dist, "_diseaseIds")) {
                JsonObject dis = st.byId("diseases", id);
                if (dis == null) continue;
                if ("1".equals(status) && (chosen.isEmpty() || chosen.contains(norm(id)))) {
                    dis.addProperty("status", "3");
                    newTask(st, dist, dis);
                    kept.add(id);
                } else {
                    release(dis);
                }
            }
            dist.add("_diseaseIds", kept);
            dist.addProperty("status", status);
            dist.addProperty("receiveTime", now());
            dist.add("receiveUserId", r.user.get("userId"));
            dist.add("receiveUserName", r.user.get("userName"));
            dist.addProperty("remark", r.s("reason"));
            st.notify(u -> same(u, "userId", s(dist, "distributeUserId")), "1", sv(dist, "sgDeptName")
                    + ("1".equals(status) ? "已接收" + kept.size() + "个下派病害。" : "退回了下派的病害：" + r.sv("reason")));
            r.msg = "1".equals(status) ? "接收成功" : "已退回";
            return null;
        });

        // ---------------------------------------------------------- repair tasks
        rt.on("maintain/maintain/getMaintainTaskList", r -> page(tasks(st, r, empty(r.s("status"))
                ? new String[]{"0", "1", "2"} : new String[]{r.s("status")}, true), r));
        rt.on("maintain/maintain/getMaintainTaskCount", r -> o("unRepair", tasks(st, r, new String[]{"0"}, true).size(),
                "inRepair", tasks(st, r, new String[]{"1", "2"}, true).size()));
        rt.on("maintain/maintain/getMaintainTaskInfo/*", r -> taskDetail(st, st.need("maintainTasks", r.arg, "维修任务")));
        rt.on("maintain/maintain/startMaintainTask", r -> {
            JsonObject t = st.need("maintainTasks", r.s("id"), "维修任务");
            if (!"0".equals(s(t, "status"))) throw new Fail("该维修任务已开始");
            t.addProperty("status", "1");
            t.addProperty("repairStartTime", now());
            t.add("repairUserId", r.user.get("userId"));
            t.add("repairUserName", r.user.get("userName"));
            t.addProperty("beforePicUrl", r.s("beforePicUrl"));
            t.addProperty("safePicUrl", r.s("safePicUrl"));
            if (num(r.s("gdx")) != 0 && num(r.s("gdy")) != 0) {
                t.addProperty("gdx", r.s("gdx"));
                t.addProperty("gdy", r.s("gdy"));
            }
            diseaseStatus(st, t, "4");
            r.msg = "维修已开始";
            return null;
        });
        rt.on("maintain/maintain/endMaintainTask", r -> {
            JsonObject t = st.need("maintainTasks", r.s("id"), "维修任务");
            if (!in(s(t, "status"), "1", "2")) throw new Fail("该维修任务不在维修中");
            String status = r.sv("status");
            if (!in(status, "2", "3")) throw new Fail("维修状态不正确");
            for (String k : new String[]{"beforePicUrl", "safePicUrl", "onPicUrl", "afterPicUrl", "repairVoice", "repairVoiceTime",
                    "repairExplains", "repairEquipment", "weather", "qualityEvaluationKey", "calculateTotal",
                    "templateQdpayDetailRepairList", "manMachineList"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) t.add(k, r.body.get(k).deepCopy());
            }
            rowTotals(arr(t, "templateQdpayDetailRepairList"));
            t.addProperty("status", status);
            if ("3".equals(status)) {
                t.addProperty("repairEndTime", now());
                diseaseStatus(st, t, "5");
                st.notify(u -> hasPerm(u, "repairRecheck"), "3", sv(t, "sgDeptName") + "完成了维修任务" + sv(t, "maintainCode") + "，请验收。");
                r.msg = "提交成功";
            } else {
                r.msg = "暂存成功";
            }
            return null;
        });
        rt.on("maintain/maintain/getManMachineList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.list("manMachines")) if (empty(r.s("type")) || same(m, "type", r.s("type"))) out.add(copy(m));
            return out;
        });
        rt.on("maintain/maintain/queryMaintainTemplateQdpayDetailList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject tp : st.list("qdpayTemplates")) {
                if (!empty(r.s("diseaseTypeId")) && !("," + sv(tp, "_types") + ",").contains("," + r.s("diseaseTypeId") + ",")) continue;
                if (!empty(r.s("type")) && !same(tp, "type", r.s("type"))) continue;
                if (!empty(r.s("rcbyType")) && !same(tp, "rcbyType", r.s("rcbyType"))) continue;
                if (empty(r.s("diseaseTypeId")) && empty(r.s("type")) && empty(r.s("rcbyType"))) continue;
                out.add(copy(tp));
            }
            return out;
        });
        rt.on("maintain/maintain/getMaintainTemplateQdpayDetailList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject tp : st.list("qdpayTemplates")) {
                if (!empty(r.s("diseaseTypeId")) && !("," + sv(tp, "_types") + ",").contains("," + r.s("diseaseTypeId") + ",")) continue;
                if (!empty(r.s("qdpayXmmc")) && !sv(tp, "qdpayXmmc").contains(r.s("qdpayXmmc"))) continue;
                out.add(copy(tp));
            }
            return out;
        });
        rt.on("maintain/maintain/getMaintainTemplateQdpayRepairList/*",
                r -> arr(st.need("maintainTasks", r.arg, "维修任务"), "templateQdpayDetailRepairList").deepCopy());
        rt.on("maintain/maintain/getNearMaintain", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.list("maintainTasks")) {
                JsonObject v = pick(t, "id", "status", "gdx", "gdy", "repairStartTime", "startPileNo", "sgDeptName",
                        "diseaseCategoryName", "diseasePartName", "diseaseTypeName", "yhzDeptName", "roadName", "positionKey",
                        "directionKey", "vehicleLaneKey", "repairUserName", "type");
                v.add("deptName", t.get("sgDeptName"));
                v.add("sgName", t.get("sgDeptName"));
                v.add("diseaseName", t.get("diseaseTypeName"));
                v.add("endTime", t.get("repairEndTime"));
                v.addProperty("diseaseNum", 1);
                rows.add(v);
            }
            return page(byDistance(rows, num(r.s("gdy")), num(r.s("gdx"))), r);
        });

        // ---------------------------------------------------------- acceptance and spot check
        rt.on("maintain/maintain/getMaintainReviewList", r -> page(tasks(st, r, new String[]{"3", "3.2", "3.4"}, false), r));
        rt.on("maintain/maintain/getMaintainSpocktList", r -> page(tasks(st, r, new String[]{"3.5", "3.6", "3.8"}, false), r));
        rt.on("maintain/maintain/getMaintainRecheckList",
                r -> page(tasks(st, r, new String[]{"3", "3.2", "3.4", "3.5", "3.6", "3.8", "4"}, false), r));
        rt.on("maintain/maintain/getMaintainRecheckInfo/*", r -> taskDetail(st, st.need("maintainTasks", r.arg, "维修任务")));
        rt.on("maintain/maintain/getRecheckUserList/*", r -> {
            String perm = "2".equals(r.arg) ? "spotConfirm" : "checkConfirm";
            JsonArray out = new JsonArray();
            for (JsonObject u : st.list("users")) {
                if (!hasPerm(u, perm) || same(u, "userId", r.me())) continue;
                JsonObject v = AccountApi.userView(r, u);
                v.addProperty("checked", "0");
                out.add(v);
            }
            return out;
        });
        rt.on("maintain/maintain/submitMaintainRecheck", r -> {
            JsonObject t = st.need("maintainTasks", r.s("maintainTaskId"), "维修任务");
            String type = r.sv("type"), status = r.sv("status");
            boolean acceptance = "1".equals(type);
            if (!in(type, "1", "2") || !in(status, "1", "2")) throw new Fail("复检类型或结果不正确");
            if (acceptance ? !in(s(t, "status"), "3", "3.4") : !in(s(t, "status"), "3.5", "3.8")) {
                throw new Fail(acceptance ? "该任务不在待验收状态" : "该任务不在待抽验状态");
            }
            JsonObject check = new JsonObject();
            merge(check, r.body, "id", "confirmList", "params");
            check.addProperty("id", st.newId());
            check.add("spotCheckUserId", r.user.get("userId"));
            check.add("userName", r.user.get("userName"));
            fill(check, "spotCheckTime", now());
            check.addProperty("createTime", now());
            if (!check.has("templateQdpayDetailRepairList")) check.add("templateQdpayDetailRepairList", arr(t, "templateQdpayDetailRepairList").deepCopy());
            double total = rowTotals(arr(check, "templateQdpayDetailRepairList"));
            fill(check, "calculateTotal", norm(Math.round(total * 100) / 100.0));
            JsonArray checks = arr(t, "_checks");
            while (checks.size() < 2) checks.add(new JsonObject());
            JsonObject before = checks.get(acceptance ? 0 : 1).getAsJsonObject();
            for (JsonObject c : st.where("confirms", x -> same(x, "spotCheckId", s(before, "id")))) c.addProperty("historyFlag", "1");
            checks.set(acceptance ? 0 : 1, check);
            t.add("_checks", checks);
            t.addProperty(acceptance ? "reviewStatus" : "spotCheckStatus", status);
            List<String> confirmers = new ArrayList<>();
            for (String id : sv(check, "checkUserIds").split(",")) if (!id.trim().isEmpty() && st.user(id.trim()) != null) confirmers.add(id.trim());
            if ("2".equals(status)) {
                t.addProperty("status", "1");
                diseaseStatus(st, t, "4");
                st.notify(u -> same(u, "sgDeptId", s(t, "sgDeptId")), acceptance ? "3" : "4",
                        "维修任务" + sv(t, "maintainCode") + (acceptance ? "验收" : "抽验") + "未通过：" + sv(check, "suggestion"));
            } else if (!confirmers.isEmpty()) {
                t.addProperty("status", acceptance ? "3.2" : "3.6");
                for (String id : confirmers) {
                    JsonObject u = st.user(id);
                    st.list("confirms").add(o("id", st.newId(), "spotCheckId", check.get("id"), "maintainTaskId", t.get("id"),
                            "type", type, "userId", u.get("userId"), "userName", u.get("userName"), "status", "0",
                            "historyFlag", "0", "createTime", now()));
                }
                st.notify(u -> confirmers.contains(s(u, "userId")), acceptance ? "7" : "8",
                        "请确认维修任务" + sv(t, "maintainCode") + "的" + (acceptance ? "验收" : "抽验") + "结果。");
            } else {
                advance(st, t, acceptance);
            }
            r.msg = "提交成功";
            return null;
        });
        rt.on("system/spotCheckConfirm/getConfirmList/*", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : pendingConfirms(st, r.user, r.arg)) {
                JsonObject t = st.byId("maintainTasks", s(c, "maintainTaskId"));
                if (t == null) continue;
                JsonObject v = taskRow(st, t, "maintainTaskSpotCheckList");
                v.add("confirmId", c.get("id"));
                rows.add(v);
            }
            return page(rows, r);
        });
        rt.on("system/spotCheckConfirm/edit", r -> {
            JsonObject c = st.need("confirms", r.s("id"), "确认记录");
            if (!same(c, "userId", r.me())) throw new Fail("这不是您的确认任务");
            if (!"0".equals(s(c, "status")) || "1".equals(s(c, "historyFlag"))) throw new Fail("该确认已处理");
            if (!in(r.sv("status"), "1", "2")) throw new Fail("确认结果不正确");
            c.addProperty("status", r.s("status"));
            c.addProperty("suggestion", r.s("suggestion"));
            c.addProperty("confirmTime", now());
            JsonObject t = st.need("maintainTasks", s(c, "maintainTaskId"), "维修任务");
            boolean acceptance = "1".equals(s(c, "type"));
            List<JsonObject> all = st.where("confirms", x -> same(x, "spotCheckId", s(c, "spotCheckId")) && !"1".equals(s(x, "historyFlag")));
            if ("2".equals(r.s("status"))) {
                t.addProperty("status", acceptance ? "3.4" : "3.8");
                for (JsonObject x : all) if ("0".equals(s(x, "status"))) x.addProperty("historyFlag", "1");
            } else if (all.stream().allMatch(x -> "1".equals(s(x, "status")))) {
                advance(st, t, acceptance);
            }
            r.msg = "确认成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** The construction units of the caller's roads (his own unit for a construction-unit user). */
    private static JsonArray units(Store st, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonObject road : st.roadsOf(user)) if (!ids.contains(s(road, "sgDeptId"))) ids.add(s(road, "sgDeptId"));
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject d = st.dept(id);
            if (d != null) out.add(pick(d, "deptId", "deptName", "parentId", "type", "phone", "leader"));
        }
        return out;
    }

    private static JsonObject dispatchItem(Store st, JsonObject dis) {
        JsonObject v = PatrolApi.diseaseView(st, dis);
        v.addProperty("isChildSelect", "0");
        // Whole days the disease has waited since it was found (the list colours rows by it).
        v.addProperty("timeDiffer", String.valueOf(hoursSince(s(dis, "bhTime")) / 24));
        return v;
    }

    /** Back to the station's undispatched diseases. */
    private static void release(JsonObject dis) {
        dis.addProperty("status", empty(s(dis, "_statusBefore")) ? "0" : s(dis, "_statusBefore"));
        for (String k : new String[]{"diseaseDistributeId", "sgDeptId", "distributeTime"}) dis.remove(k);
    }

    private static JsonObject distributionView(Store st, JsonObject dist) {
        JsonObject v = copy(dist);
        v.addProperty("diseaseNum", String.valueOf(arr(dist, "_diseaseIds").size()));
        v.addProperty("name", sv(dist, "distributeYhzDeptNames") + "下派单");
        v.addProperty("isFinshed", !"0".equals(s(dist, "status")));
        JsonObject first = arr(dist, "_diseaseIds").size() == 0 ? null : st.byId("diseases", arr(dist, "_diseaseIds").get(0));
        if (first != null) {
            v.add("gdlat", first.get("gdy"));
            v.add("gdlng", first.get("gdx"));
        }
        return v;
    }

    private static void newTask(Store st, JsonObject dist, JsonObject dis) {
        JsonObject t = pick(dis, SUMMARY);
        t.addProperty("id", st.newId());
        t.addProperty("maintainCode", st.code("WX"));
        t.addProperty("status", "0");
        t.add("diseaseId", dis.get("id"));
        t.add("diseaseDistributeId", dist.get("id"));
        t.add("sgDeptId", dist.get("sgDeptId"));
        t.add("sgDeptName", dist.get("sgDeptName"));
        t.add("yhzDeptId", dis.get("yhzDeptId"));
        t.add("roadId", dis.get("roadId"));
        JsonObject road = st.byId("roads", s(dis, "roadId"));
        if (road != null) {
            t.add("roadName", road.get("roadName"));
            t.add("roadLineName", road.get("roadLineName"));
            t.add("yhzDeptName", road.get("yhzDeptName"));
        }
        t.add("distributeTime", dist.get("distributeTime"));
        t.addProperty("receiveTime", now());
        t.addProperty("expireTime", plusDays(now(), num(s(dis, "requireTime")) > 0 ? num(s(dis, "requireTime")) : 3));
        t.add("templateQdpayDetailRepairList", new JsonArray());
        t.add("manMachineList", new JsonArray());
        st.list("maintainTasks").add(t);
    }

    private static void diseaseStatus(Store st, JsonObject task, String status) {
        JsonObject dis = st.byId("diseases", s(task, "diseaseId"));
        if (dis != null) dis.addProperty("status", status);
    }

    /** Acceptance passed: on to spot check; spot check passed: done. */
    private static void advance(Store st, JsonObject t, boolean acceptance) {
        t.addProperty("status", acceptance ? "3.5" : "4");
        if (acceptance) {
            st.notify(u -> hasPerm(u, "spotCheck"), "4", "维修任务" + sv(t, "maintainCode") + "已验收，请抽验。");
        }
    }

    /** The caller's open confirmations of a check type ("1" acceptance, "2" spot check). */
    static List<JsonObject> pendingConfirms(Store st, JsonObject user, String type) {
        return st.where("confirms", c -> same(c, "userId", s(user, "userId")) && same(c, "type", type)
                && "0".equals(s(c, "status")) && !"1".equals(s(c, "historyFlag")));
    }

    /** Tasks in the given states, of the caller's unit when asked, filtered as the list screens send. */
    private static List<JsonObject> tasks(Store st, StubServer.Req r, String[] states, boolean ownUnit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : newestFirst(st.list("maintainTasks"), "receiveTime")) {
            if (!in(s(t, "status"), states)) continue;
            if (ownUnit && !same(t, "sgDeptId", s(r.user, "sgDeptId"))) continue;
            boolean skip = false;
            for (String k : new String[]{"roadId", "diseasePartId", "diseaseCategoryId", "diseaseTypeId"}) {
                if (!empty(r.s(k)) && !same(t, k, r.s(k))) skip = true;
            }
            String time = s(t, "repairStartTime") != null ? s(t, "repairStartTime") : s(t, "distributeTime");
            if (skip || ((!empty(r.s("startTime")) || !empty(r.s("endTime"))) && !PatrolApi.within(time, r.s("startTime"), r.s("endTime")))) {
                continue;
            }
            rows.add(taskRow(st, t, "maintainTaskSpotCheckList"));
        }
        return rows;
    }

    /** A task for the list screens, with its checks under the given spelling. */
    private static JsonObject taskRow(Store st, JsonObject t, String checksKey) {
        JsonObject v = copy(t);
        JsonObject dis = st.byId("diseases", s(t, "diseaseId"));
        v.add("disease", dis == null ? new JsonObject() : PatrolApi.diseaseView(st, dis));
        v.addProperty("diseaseName", s(t, "diseaseTypeName"));
        v.addProperty("sgName", s(t, "sgDeptName"));
        v.addProperty("disQuantities", s(t, "quantities"));
        v.addProperty("repairStartTimeStr", s(t, "repairStartTime"));
        v.addProperty("repairEndTimeStr", s(t, "repairEndTime"));
        boolean late = in(s(t, "status"), "0", "1", "2") && sv(t, "expireTime").compareTo(now()) < 0;
        v.addProperty("overtime", late ? 1 : 0);
        if (late) v.addProperty("diffTimes", hoursSince(s(t, "expireTime")) + "小时");
        JsonArray checks = new JsonArray();
        for (JsonObject c : objects(arr(t, "_checks"))) {
            if (c.entrySet().isEmpty()) continue;
            JsonObject cv = copy(c);
            JsonArray confirms = new JsonArray();
            for (JsonObject x : st.where("confirms", x -> same(x, "spotCheckId", s(c, "id")))) confirms.add(copy(x));
            cv.add("confirmList", confirms);
            if (!cv.has("templateQdpayDetailRepairList")) cv.add("templateQdpayDetailRepairList", new JsonArray());
            cv.add("params", new JsonObject());
            checks.add(cv);
        }
        v.add(checksKey, checks);
        if (!v.has("templateQdpayDetailRepairList")) v.add("templateQdpayDetailRepairList", new JsonArray());
        if (!v.has("manMachineList")) v.add("manMachineList", new JsonArray());
        v.add("params", new JsonObject());
        return v;
    }

    /** A task for the detail screens (RepairDetailBean, CheckDetailBean). */
    private static JsonObject taskDetail(Store st, JsonObject t) {
        return taskRow(st, t, "miantainTaskSpotCheckList");
    }

    private static long hoursSince(String time) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (System.currentTimeMillis() - f.parse(time).getTime()) / 3600000L;
        } catch (Exception e) {
            return 0;
        }
    }
}
