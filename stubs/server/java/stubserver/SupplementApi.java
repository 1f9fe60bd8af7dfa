/*
 * Stand-in backend of the app for tests: project supplements (工程补录, kind 1) and daily maintenance
 * records (日常保养, kind 2): save, submit, list, approve or reject, delete.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 *
 * approvalStatus: 0 暂存, 1 已提交待审批, 2 审批通过, 3 驳回.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.*;

final class SupplementApi {

    /** Disease fields the list rows show, taken from the record's diseaseMid. */
    private static final String[] DISEASE = {"startPileNo", "endPileNo", "quantities", "diseaseUnitKey", "positionKey",
            "directionKey", "startZhKm", "startZhM", "endZhKm", "endZhM", "diseasePartName", "diseaseCategoryName",
            "diseaseTypeName"};

    private SupplementApi() {
    }

    static void register(StubServer rt, Store st) {
        rt.on("supplement/supplement/getProjectSupplementList", r -> page(rows(st, x -> same(x, "applyUserId", r.me())
                && same(x, "kind", r.sv("kind"))
                && (empty(r.s("approvalStatus")) || same(x, "approvalStatus", r.s("approvalStatus")))
                && (empty(r.s("type")) || same(x, "type", r.s("type")))), r));
        rt.on("supplement/supplement/getDealtProjectSupplementList", r -> page(rows(st, x -> same(x, "kind", r.sv("kind"))
                && same(x, "yhzDeptId", s(r.user, "yhzDeptId"))
                && same(x, "approvalStatus", empty(r.s("approvalStatus")) ? "1" : r.s("approvalStatus"))), r));
        rt.on("supplement/supplement/getProjectSupplementInfo/*", r -> view(st.need("supplements", r.arg, "补录记录")));
        rt.on("supplement/supplement/submitSupplement", r -> {
            String status = empty(r.s("approvalStatus")) ? "0" : r.s("approvalStatus");
            if (!in(status, "0", "1")) throw new Fail("提交状态不正确");
            if (!in(r.sv("kind"), "1", "2")) throw new Fail("补录类别不正确");
            JsonObject x;
            if (n(r.body, "id") > 0) {
                x = st.need("supplements", r.s("id"), "补录记录");
                if (!same(x, "applyUserId", r.me())) throw new Fail("只能修改自己的记录");
                // a pending record may be withdrawn (撤回) and saved or submitted again
                if (!in(s(x, "approvalStatus"), "0", "1", "3")) throw new Fail("已审批通过的记录不能修改");
            } else {
                x = o("id", st.newId(), "applyUserId", r.user.get("userId"), "createTime", now());
                st.list("supplements").add(x);
            }
            merge(x, r.body, "id", "applyUserId", "createTime", "approvalUserId", "approvalUserName", "approvalTime",
                    "approvalSuggestion", "params");
            rowTotals(arr(x, "templateQdpayDetailRepairList"));
            x.addProperty("approvalStatus", status);
            x.add("applyUserName", r.user.get("userName"));
            x.addProperty("updateTime", now());
            JsonObject road = st.byId("roads", s(x, "roadId"));
            if (road != null) {
                fill(x, "roadName", s(road, "tenderName"));
                fill(x, "yhzDeptId", s(road, "yhzDeptId"));
                fill(x, "yhzDeptName", s(road, "yhzDeptName"));
                fill(x, "sgDeptId", s(road, "sgDeptId"));
            }
            fill(x, "sgDeptName", st.deptName(s(x, "sgDeptId")));
            fill(x, "type", x.has("diseaseMid") && x.get("diseaseMid").isJsonObject() ? "1" : "2");
            if ("1".equals(status)) {
                x.addProperty("applyTime", now());
                String perm = "1".equals(s(x, "kind")) ? "toDoSupplement" : "toDoDailyMaintain";
                st.notify(u -> hasPerm(u, perm) && same(u, "yhzDeptId", s(x, "yhzDeptId")), "1".equals(s(x, "kind")) ? "2" : "6",
                        sv(x, "applyUserName") + "提交了" + ("1".equals(s(x, "kind")) ? "工程补录" : "日常保养") + "：" + sv(x, "roadName") + "，请审批。");
                r.msg = "提交成功";
            } else {
                r.msg = "保存成功";
            }
            return null;
        });
        rt.on("supplement/supplement/approvalSupplement", r -> {
            JsonObject x = st.need("supplements", r.s("id"), "补录记录");
            if (!"1".equals(s(x, "approvalStatus"))) throw new Fail("该记录不在待审批状态");
            if (!same(x, "yhzDeptId", s(r.user, "yhzDeptId"))) throw new Fail("无权审批该记录");
            String status = r.sv("approvalStatus");
            if (!in(status, "2", "3")) throw new Fail("审批结果不正确");
            x.addProperty("approvalStatus", status);
            x.addProperty("approvalSuggestion", r.s("approvalSuggestion"));
            x.add("approvalUserId", r.user.get("userId"));
            x.add("approvalUserName", r.user.get("userName"));
            x.addProperty("approvalTime", now());
            x.addProperty("approvalDeptNames", st.deptName(s(r.user, "deptId")));
            st.notify(u -> same(u, "userId", s(x, "applyUserId")), "1".equals(s(x, "kind")) ? "2" : "6",
                    "您提交的" + ("1".equals(s(x, "kind")) ? "工程补录" : "日常保养") + "已" + ("2".equals(status) ? "审批通过" : "被驳回")
                            + (empty(r.s("approvalSuggestion")) ? "" : "：" + r.s("approvalSuggestion")));
            r.msg = "2".equals(status) ? "审批通过" : "已驳回";
            return null;
        });
        rt.on("supplement/supplement/delProjectSupplement/*", r -> {
            JsonObject x = st.need("supplements", r.arg, "补录记录");
            if (!same(x, "applyUserId", r.me())) throw new Fail("只能删除自己的记录");
            if (!in(s(x, "approvalStatus"), "0", "1", "3")) throw new Fail("已审批的记录不能删除");
            st.list("supplements").remove(x);
            r.msg = "删除成功";
            return null;
        });
    }

    private static List<JsonObject> rows(Store st, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : newestFirst(st.where("supplements", test), "updateTime")) {
            JsonObject v = view(x);
            JsonObject dis = x.has("diseaseMid") && x.get("diseaseMid").isJsonObject() ? x.getAsJsonObject("diseaseMid") : null;
            if (dis != null) for (String k : DISEASE) if (dis.has(k)) v.add(k, dis.get(k).deepCopy());
            out.add(v);
        }
        return out;
    }

    private static JsonObject view(JsonObject x) {
        JsonObject v = copy(x);
        v.add("params", new JsonObject());
        return v;
    }
}
