/*
 * Stand-in backend of the app for tests: roads, daily/emergency/bridge/tunnel patrol records, their
 * track and diseases, the disease catalogue, the stake number of a position, the home map and the
 * nearby lists.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class PatrolApi {

    /** Where a group of patrol diseases lies; kept on the record by findDiseaseList. */
    private static final String[] GROUP = {"positionKey", "directionKey", "vehicleLaneKey", "startZhKm", "startZhM",
            "endZhKm", "endZhM", "startPileNo", "endPileNo", "gdx", "gdy"};
    private static final String[] ROAD = {"tenderName", "tenderNum", "roadLineCode", "roadLineName", "startZhNum",
            "endZhNum", "yhzDeptId", "yhzDeptName", "yhsDeptId", "yhsDeptName", "zxDeptId", "zxDeptName", "companyId",
            "sygsDeptName"};

    private PatrolApi() {
    }

    static void register(StubServer rt, Store st) {
        // ---------------------------------------------------------- roads
        rt.on("tender/tenderRoad/getHomeRoadList", r -> roads(st.roadsOf(r.user)));
        rt.on("pa/patrolRecord/getRoadByYhzList", r -> roads(st.roadsOf(r.user)));
        rt.on("tender/tenderRoad/getTenderRoadByInList", r -> roads(st.roadsOf(r.user)));
        rt.on("tender/tenderRoad/getTenderRoadBySgList", r -> roads(st.roadsOf(r.user)));
        rt.on("supplement/supplement/getRoadBySGDWList",
                r -> roads(st.where("roads", x -> same(x, "sgDeptId", r.s("sgDeptId")))));

        // ---------------------------------------------------------- patrol set-up
        rt.on("pa/patrolRecord/patrolList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.list("patrolTypes")) if (empty(r.s("type")) || same(t, "type", r.s("type"))) out.add(copy(t));
            return out;
        });
        rt.on("pa/patrolRecord/selectCarRecord", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.list("cars")) {
                if (empty(r.s("yhzDeptId")) || same(c, "yhzDeptId", r.s("yhzDeptId"))) out.add(copy(c));
            }
            return out;
        });
        rt.on("pa/patrolRecord/queryUserListByDeptId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.list("users")) {
                if (same(u, "deptId", r.s("yhzDeptId")) || same(u, "yhzDeptId", r.s("yhzDeptId"))) {
                    out.add(pick(u, "userId", "userName"));
                }
            }
            return out;
        });
        rt.on("pa/patrolRecord/getCurrentTenderRoadPatrol", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.list("patrolRecords")) {
                if (same(p, "roadId", r.s("roadId")) && "1".equals(s(p, "type")) && in(s(p, "status"), "0", "1")) {
                    out.add(pick(p, "id"));
                }
            }
            return out;
        });

        // ---------------------------------------------------------- daily patrol records
        rt.on("pa/patrolRecord/addPatrolPecord", r -> {
            if (n(r.body, "id") > 0) {
                JsonObject p = st.need("patrolRecords", r.s("id"), "巡查记录");
                String status = r.sv("status");
                if (!in(status, "0", "1", "2")) throw new Fail("巡查状态不正确");
                if ("2".equals(s(p, "status"))) throw new Fail("该巡查已结束");
                p.addProperty("status", status);
                if (!"0".equals(status)) p.addProperty("endTime", now());
                return recordView(st, p);
            }
            return recordView(st, newRecord(st, r, r.body, "1", "0"));
        });
        rt.on("pa/patrolRecord/add", r -> recordView(st, newRecord(st, r, r.body, "1", "0")));
        rt.on("pa/patrolRecord/getRCPatrolRecordList", r -> {
            String type = empty(r.s("type")) ? "1" : r.s("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newestFirst(st.list("patrolRecords"), "startTime")) {
                if (type.equals(s(p, "type")) && in(s(p, "status"), "0", "1") && takesPart(p, r.me())) {
                    rows.add(recordView(st, p));
                }
            }
            return r.s("pageNum") == null ? o("rows", toArray(rows), "total", rows.size(), "code", 0) : page(rows, r);
        });
        rt.on("pa/patrolRecord/getPatrolRecordById/*", r -> recordView(st, st.need("patrolRecords", r.arg, "巡查记录")));
        rt.on("pa/patrolRecord/getCurrentPatrolRecord", r -> {
            for (JsonObject p : newestFirst(st.list("patrolRecords"), "startTime")) {
                if ("0".equals(s(p, "status")) && takesPart(p, r.me())) {
                    List<JsonObject> track = st.where("trajectory", t -> same(t, "patrolRecordId", s(p, "id")));
                    JsonObject rec = recordView(st, p);
                    return o("patrolRecord", rec, "patrolTrajectoryTime",
                            track.isEmpty() ? s(p, "startTime") : s(track.get(track.size() - 1), "time"));
                }
            }
            return new JsonObject();
        });
        rt.on("pa/patrolRecord/delPatrolRecordById/*", r -> {
            JsonObject p = st.need("patrolRecords", r.arg, "巡查记录");
            st.list("patrolRecords").remove(p);
            st.remove("diseases", x -> same(x, "patrolRecordId", r.arg) && in(s(x, "status"), "0", "1", "6"));
            st.remove("trajectory", x -> same(x, "patrolRecordId", r.arg));
            return null;
        });
        rt.on("pa/patrolRecord/getTrajectoryByPatrolRecordId/*", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("trajectory", t -> same(t, "patrolRecordId", r.arg))) out.add(copy(t));
            return out;
        });
        rt.on("pa/patrolRecord/uploadPatrolReocrdTrajectory", r -> {
            String id = r.s("patrolRecordId") != null ? r.s("patrolRecordId") : r.s("id");
            JsonObject p = st.need("patrolRecords", id, "巡查记录");
            List<JsonObject> points = new ArrayList<>();
            if (located(r.body)) points.add(r.body);
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonArray()) for (JsonObject pt : objects(e.getValue().getAsJsonArray())) if (located(pt)) points.add(pt);
            }
            for (JsonObject pt : points) addPoint(st, p, s(pt, "gdx"), s(pt, "gdy"), s(pt, "time"));
            return o("count", points.size());
        });

        // ---------------------------------------------------------- patrol diseases
        rt.on("pa/patrolRecord/getRcDiseaseVOByPatrolId/*", r -> {
            JsonObject p = st.need("patrolRecords", r.arg, "巡查记录");
            JsonObject v = p.has("_group") ? copy(p.getAsJsonObject("_group")) : new JsonObject();
            v.add("patrolRecordId", p.get("id"));
            JsonArray list = new JsonArray();
            for (JsonObject dis : st.where("diseases", x -> same(x, "patrolRecordId", r.arg))) list.add(diseaseView(st, dis));
            v.add("diseaseMidList", list);
            return v;
        });
        rt.on("disease/disease/findDiseaseList", r -> {
            JsonObject p = st.need("patrolRecords", r.s("patrolRecordId"), "巡查记录");
            JsonObject group = pick(r.body, GROUP);
            p.add("_group", group);
            for (JsonObject in : objects(arr(r.body, "diseaseMidList"))) saveDisease(st, r, in, p, group);
            r.msg = "保存成功";
            return null;
        });
        rt.on("disease/disease/findDisease", r -> {
            JsonObject p = st.byId("patrolRecords", r.s("patrolRecordId"));
            JsonObject dis = saveDisease(st, r, r.body, p, p != null && p.has("_group") ? p.getAsJsonObject("_group") : null);
            r.msg = "保存成功";
            return diseaseView(st, dis);
        });
        rt.on("disease/disease/deletePDiseaseMidById", r -> {
            JsonObject dis = st.need("diseases", r.s("diseaseId"), "病害");
            if (!in(s(dis, "status"), "0", "1", "6")) throw new Fail("病害已下派，不能删除");
            st.list("diseases").remove(dis);
            return null;
        });
        rt.on("pa/patrolRecord/queryDiseaseMidListByPatrolId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject dis : st.where("diseases", x -> same(x, "patrolRecordId", r.s("patrolRecordId")))) {
                if (located(dis)) out.add(diseaseView(st, dis));
            }
            return out;
        });
        rt.on("pa/patrolRecord/emergencySubmit", r -> {
            JsonObject p = newRecord(st, r, r.body, "2", "2");
            p.addProperty("endTime", now());
            for (JsonObject in : objects(arr(r.body, "diseaseMidList"))) saveDisease(st, r, in, p, null);
            r.msg = "提交成功";
            return null;
        });
        rt.on("disease/disease/getDiseaseSameList", r -> {
            double at = km(r.s("startPileNo"));
            JsonArray out = new JsonArray();
            for (JsonObject dis : newestFirst(st.list("diseases"), "createTime")) {
                if (!in(s(dis, "status"), "0", "1", "2", "3", "4", "6")) continue;
                if (!empty(r.s("diseaseTypeId")) ? !same(dis, "diseaseTypeId", r.s("diseaseTypeId"))
                        : !empty(r.s("diseaseCategoryId")) ? !same(dis, "diseaseCategoryId", r.s("diseaseCategoryId"))
                        : !empty(r.s("diseasePartId")) && !same(dis, "diseasePartId", r.s("diseasePartId"))) continue;
                double pile = km(s(dis, "startPileNo"));
                if (!Double.isNaN(at) && !Double.isNaN(pile) && Math.abs(pile - at) > 0.5) continue;
                out.add(diseaseView(st, dis));
            }
            return out;
        });
        rt.on("disease/disease/selectDiseaseById/*", r -> diseaseView(st, st.need("diseases", r.arg, "病害")));
        rt.on("disease/disease/diseaseWorkUrl", r -> {
            JsonObject out = o("zh", null, "positionKey", null, "directionKey", null, "vehicleLaneKey", null);
            double lng = num(r.s("gdx")), lat = num(r.s("gdy"));
            if (lng == 0 || lat == 0) return out;
            double[] best = null;
            for (JsonObject road : st.list("roads")) {
                if (!empty(r.s("lxbm")) && !same(road, "roadLineCode", r.s("lxbm"))) continue;
                double[] at = locate(road, lng, lat);
                if (at != null && (best == null || at[1] < best[1])) best = at;
            }
            // Farther than 2 km from the road's line there is no stake number.
            if (best == null || best[1] > 2000) return out;
            JsonArray positions = arr(st.seed.getAsJsonObject("dicts"), "bh_position");
            String position = positions.size() > 0 ? positions.get(0).getAsString() : null;
            JsonArray directions = position == null ? new JsonArray() : arr(st.seed.getAsJsonObject("dicts"), position);
            out.addProperty("zh", pile(best[0]));
            out.addProperty("positionKey", position);
            // Right of the line's direction is the increasing carriageway (first direction), left the other.
            if (directions.size() > 1) out.addProperty("directionKey", directions.get(best[2] < 0 ? 0 : 1).getAsString());
            return out;
        });

        // ---------------------------------------------------------- bridges and tunnels
        rt.on("pa/patrolRecord/bridgeListByRoadId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : st.where("bridges", x -> same(x, "roadId", r.s("roadid")))) out.add(pick(b, "id", "bridgeName"));
            return out;
        });
        rt.on("system/bridgeInfo/bridgeList", r -> structures(st, r, "bridges", "bridgeName"));
        rt.on("system/tunnelInfo/tunnelList", r -> structures(st, r, "tunnels", "tunnelName"));
        rt.on("pa/patrolRecord/addPatrolRecord", r -> {
            String type = r.sv("type");
            if (!in(type, "3", "4")) throw new Fail("巡查类型不正确");
            String table = "3".equals(type) ? "bridges" : "tunnels";
            JsonObject b = st.need(table, r.s("bridgeTunnelId"), "3".equals(type) ? "桥梁" : "隧道");
            if ("1".equals(s(b, "status")) && !same(b, "patrolRecordUserId", r.me())) {
                throw new Fail(("3".equals(type) ? "该桥梁" : "该隧道") + "正在由" + sv(b, "createUserName") + "检查");
            }
            JsonObject body = copy(r.body);
            body.add("roadId", b.get("roadId"));
            JsonObject p = newRecord(st, r, body, type, "1");
            String name = s(b, "3".equals(type) ? "bridgeName" : "tunnelName");
            p.addProperty("bridgeTunnelName", name);
            p.addProperty("railWay", name);
            fill(p, "pileNo", s(b, "pileNo"));
            fill(p, "pileNoNum", s(b, "pileNoNum"));
            b.addProperty("status", "1");
            b.add("lastPatrolRecordId", p.get("id"));
            b.addProperty("patrolRecordUserId", r.me());
            b.addProperty("createUserName", s(r.user, "userName"));
            b.addProperty("patrolCar", s(p, "patrolCar"));
            b.addProperty("patrolCarUserName", s(p, "patrolCarUserName"));
            return recordView(st, p);
        });
        rt.on("pa/patrolRecord/getBridgeCategoryType/*", r -> {
            String partName = "0".equals(r.arg) ? "桥梁" : "隧道";
            JsonObject part = st.find("diseaseParts", "diseasePartName", partName);
            if (part == null) throw new Fail("没有" + partName + "病害分类");
            JsonObject v = copy(part);
            v.addProperty("type", r.arg);
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.where("diseaseCategories", x -> same(x, "diseasePartId", s(part, "id")))) {
                JsonObject cv = copy(c);
                JsonArray types = new JsonArray();
                for (JsonObject t : st.where("diseaseTypes", x -> same(x, "diseaseCategoryId", s(c, "id")))) {
                    JsonObject tv = copy(t);
                    tv.add("diseaseCategoryName", c.get("categoryName"));
                    tv.add("diseasePartId", part.get("id"));
                    types.add(tv);
                }
                cv.add("typeList", types);
                cats.add(cv);
            }
            v.add("categoryList", cats);
            return v;
        });
        StubServer.Handler collection = r -> {
            JsonObject rcd = r.body.has("rcdList") && r.body.get("rcdList").isJsonObject()
                    ? r.body.getAsJsonObject("rcdList") : r.body;
            String id = n(r.body, "patrolRecordId") > 0 ? r.s("patrolRecordId") : s(rcd, "patrolRecordId");
            JsonObject p = st.need("patrolRecords", id, "巡查记录");
            String type = s(p, "type");
            JsonObject group = pick(rcd, GROUP);
            for (JsonObject in : objects(arr(rcd, "diseaseMidList"))) {
                JsonObject dis = saveDisease(st, r, in, p, group);
                if ("3".equals(type)) dis.add("bridgeId", p.get("bridgeTunnelId"));
                if ("4".equals(type)) dis.add("tunnelId", p.get("bridgeTunnelId"));
                fill(dis, "diseasePartName", "3".equals(type) ? "桥梁" : "4".equals(type) ? "隧道" : null);
            }
            return p;
        };
        rt.on("disease/disease/addDiseaseMidCollectionList", r -> {
            JsonObject p = (JsonObject) collection.on(r);
            if (in(s(p, "type"), "3", "4")) {
                p.addProperty("status", "2");
                p.addProperty("endTime", now());
                JsonObject b = st.byId("3".equals(s(p, "type")) ? "bridges" : "tunnels", s(p, "bridgeTunnelId"));
                if (b != null) {
                    b.addProperty("status", "0");
                    b.addProperty("lastCheckTime", now());
                    b.remove("patrolRecordUserId");
                }
            }
            r.msg = "上传成功";
            return null;
        });
        rt.on("disease/disease/addDiseaseMidList", r -> {
            collection.on(r);
            r.msg = "保存成功";
            return null;
        });

        // ---------------------------------------------------------- disease catalogue
        rt.on("disease/disease/getDiseasePartList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.list("diseaseParts")) if (empty(r.s("type")) || same(p, "type", r.s("type"))) out.add(copy(p));
            return out;
        });
        rt.on("disease/disease/getDiseaseCategoryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("diseaseCategories", x -> same(x, "diseasePartId", r.s("diseasePartId")))) out.add(copy(c));
            return out;
        });
        rt.on("disease/disease/getDiseaseTypeList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("diseaseTypes", x -> same(x, "diseaseCategoryId", r.s("diseaseCategoryId")))) {
                if (empty(r.s("attribute")) || ("," + sv(t, "_attributes") + ",").contains("," + r.s("attribute") + ",")) {
                    out.add(copy(t));
                }
            }
            return out;
        });

        // ---------------------------------------------------------- home map and nearby lists
        rt.on("pa/patrolRecord/getPatrolList", r -> homeMap(st, r));
        rt.on("pa/patrolRecord/getNearPatrolRecordList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.list("patrolRecords")) {
                JsonObject v = recordView(st, p);
                rows.add(o("id", p.get("id"), "roadName", empty(s(p, "bridgeTunnelName")) ? s(p, "tenderName") : s(p, "bridgeTunnelName"),
                        "yhzDeptName", s(p, "yhzDeptName"), "type", n(p, "type"), "gdx", s(v, "gdx"), "gdy", s(v, "gdy"),
                        "usersNames", s(p, "usersNames"), "startTime", s(p, "startTime"), "diseaseNum", v.get("diseaseNum")));
            }
            return page(byDistance(rows, num(r.s("gdy")), num(r.s("gdx"))), r);
        });
        rt.on("system/bridgeInfo/getNearBridge",
                r -> page(byDistance(structureRows(st, r, "bridges"), num(r.s("gdy")), num(r.s("gdx"))), r));
        rt.on("system/tunnelInfo/getNearTunnel",
                r -> page(byDistance(structureRows(st, r, "tunnels"), num(r.s("gdy")), num(r.s("gdx"))), r));
    }

    // ------------------------------------------------------------------ records

    private static JsonArray roads(List<JsonObject> roads) {
        JsonArray out = new JsonArray();
        for (JsonObject road : roads) out.add(copy(road));
        return out;
    }

    /** A patrol record of the caller: the body's fields plus its road's, started now. */
    private static JsonObject newRecord(Store st, StubServer.Req r, JsonObject body, String type, String status) {
        JsonObject road = st.need("roads", s(body, "roadId"), "路段");
        JsonObject p = new JsonObject();
        merge(p, body, "id", "diseaseMidList", "rcdList", "gdx", "gdy");
        p.addProperty("id", st.newId());
        p.addProperty("type", type);
        fill(p, "status", status);
        p.add("userId", r.user.get("userId"));
        p.add("userName", r.user.get("userName"));
        p.add("roadId", road.get("id"));
        for (String k : ROAD) if (road.has(k)) p.add(k, road.get(k).deepCopy());
        fill(p, "roadName", s(road, "roadName"));
        fill(p, "railWay", s(road, "tenderName"));
        p.addProperty("patrolCode", st.code("XC"));
        p.addProperty("startTime", now());
        p.addProperty("createTime", now());
        JsonObject kind = st.byId("patrolTypes", s(body, "inspectionTypeId"));
        if (kind != null) p.add("inspectionTypeName", kind.get("name"));
        int users = 0;
        for (String id : sv(body, "patrolUserIds").split(",")) if (!id.trim().isEmpty()) users++;
        p.addProperty("usersConut", users);
        st.list("patrolRecords").add(p);
        if (num(s(body, "gdx")) != 0 && num(s(body, "gdy")) != 0) addPoint(st, p, s(body, "gdx"), s(body, "gdy"), null);
        return p;
    }

    /** The record's start position is its first track point. */
    private static void addPoint(Store st, JsonObject p, String gdx, String gdy, String time) {
        st.list("trajectory").add(o("patrolRecordId", p.get("id"), "gdx", gdx, "gdy", gdy, "time", empty(time) ? now() : time));
        fill(p, "gdx", gdx);
        fill(p, "gdy", gdy);
    }

    private static boolean takesPart(JsonObject p, long userId) {
        return same(p, "userId", userId) || ("," + sv(p, "patrolUserIds") + ",").contains("," + userId + ",");
    }

    /** A record with its disease count and its latest position. */
    static JsonObject recordView(Store st, JsonObject p) {
        JsonObject v = copy(p);
        String id = s(p, "id");
        v.addProperty("diseaseNum", st.count("diseases", x -> same(x, "patrolRecordId", id)));
        List<JsonObject> track = st.where("trajectory", t -> same(t, "patrolRecordId", id));
        if (!track.isEmpty()) {
            v.add("gdx", track.get(track.size() - 1).get("gdx"));
            v.add("gdy", track.get(track.size() - 1).get("gdy"));
        }
        v.add("params", new JsonObject());
        return v;
    }

    // ------------------------------------------------------------------ diseases

    /** Creates (id absent or 0) or updates a disease; the record, group and road fill what it leaves out. */
    static JsonObject saveDisease(Store st, StubServer.Req r, JsonObject in, JsonObject record, JsonObject group) {
        JsonObject dis = n(in, "id") > 0 ? st.byId("diseases", s(in, "id")) : null;
        if (dis == null) {
            dis = new JsonObject();
            dis.addProperty("id", st.newId());
            dis.addProperty("bhCode", st.code("BH"));
            dis.addProperty("createTime", now());
            dis.add("userId", r.user.get("userId"));
            dis.add("userName", r.user.get("userName"));
            st.list("diseases").add(dis);
        }
        merge(dis, in, "id", "bhCode", "createTime", "check", "random", "userId", "params");
        if (group != null) for (String k : GROUP) if (group.has(k)) fill(dis, k, s(group, k));
        if (record != null) {
            dis.add("patrolRecordId", record.get("id"));
            fill(dis, "roadId", s(record, "roadId"));
            fill(dis, "inspectionTypeId", s(record, "inspectionTypeId"));
            fill(dis, "gdx", s(record, "gdx"));
            fill(dis, "gdy", s(record, "gdy"));
            fill(dis, "source", s(record, "type"));
        }
        JsonObject road = st.byId("roads", s(dis, "roadId"));
        if (road != null) {
            fill(dis, "tenderName", s(road, "tenderName"));
            fill(dis, "tenderNum", s(road, "tenderNum"));
            fill(dis, "yhzDeptId", s(road, "yhzDeptId"));
            fill(dis, "deptName", s(road, "yhzDeptName"));
        }
        JsonObject part = st.byId("diseaseParts", s(dis, "diseasePartId"));
        JsonObject cat = st.byId("diseaseCategories", s(dis, "diseaseCategoryId"));
        JsonObject type = st.byId("diseaseTypes", s(dis, "diseaseTypeId"));
        if (part != null) fill(dis, "diseasePartName", s(part, "diseasePartName"));
        if (cat != null) fill(dis, "diseaseCategoryName", s(cat, "categoryName"));
        if (type != null) {
            fill(dis, "diseaseTypeName", s(type, "diseaseTypeName"));
            fill(dis, "diseaseUnitKey", s(type, "diseaseUnitKey"));
            fill(dis, "requireTime", s(type, "requireTime"));
            if (cat == null) fill(dis, "diseaseCategoryId", s(type, "diseaseCategoryId"));
        }
        fill(dis, "status", "0");
        fill(dis, "bhTime", now());
        if (!empty(s(dis, "startPileNo"))) fill(dis, "startZh", s(dis, "startPileNo"));
        if (!empty(s(dis, "endPileNo"))) fill(dis, "endZh", s(dis, "endPileNo"));
        dis.addProperty("updateTime", now());
        return dis;
    }

    /** A disease as the app's disease beans read it. */
    static JsonObject diseaseView(Store st, JsonObject dis) {
        JsonObject v = copy(dis);
        JsonObject bridge = st.byId("bridges", s(dis, "bridgeId"));
        JsonObject tunnel = st.byId("tunnels", s(dis, "tunnelId"));
        if (bridge != null) v.add("bridgeName", bridge.get("bridgeName"));
        if (tunnel != null) v.add("tunnelName", tunnel.get("tunnelName"));
        v.add("params", new JsonObject());
        return v;
    }

    // ------------------------------------------------------------------ bridges and tunnels

    private static List<JsonObject> structureRows(Store st, StubServer.Req r, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : st.list(table)) {
            JsonObject v = copy(b);
            v.addProperty("patrolFlag", "1".equals(s(b, "status")) && same(b, "patrolRecordUserId", r.me()) ? 1 : 0);
            fill(v, "yhzName", s(b, "yhzDeptName"));
            rows.add(v);
        }
        return rows;
    }

    /** Bridges or tunnels of the caller's roads, filtered, nearest first when a position is sent. */
    private static JsonObject structures(Store st, StubServer.Req r, String table, String nameKey) {
        List<String> roadIds = new ArrayList<>();
        for (JsonObject road : st.roadsOf(r.user)) roadIds.add(s(road, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : structureRows(st, r, table)) {
            if (!roadIds.contains(s(v, "roadId"))) continue;
            if (!empty(r.s("roadId")) && !same(v, "roadId", r.s("roadId"))) continue;
            if (!empty(r.s(nameKey)) && !sv(v, nameKey).contains(r.s(nameKey))) continue;
            rows.add(v);
        }
        if (num(r.s("gdx")) != 0 && num(r.s("gdy")) != 0) rows = byDistance(rows, num(r.s("gdy")), num(r.s("gdx")));
        JsonObject out = page(rows, r);
        out.add("userId", r.user.get("userId"));
        return out;
    }

    // ------------------------------------------------------------------ home map

    /** Type 1: today's and ongoing patrols and repairs; 2: diseases; 3: repairs. Filtered by road, station, dates. */
    private static JsonArray homeMap(Store st, StubServer.Req r) {
        String type = empty(r.s("type")) ? "1" : r.s("type");
        String from = sv(r.body, "starttime"), to = sv(r.body, "endtime");
        boolean dated = !from.isEmpty() || !to.isEmpty();
        JsonArray out = new JsonArray();
        if ("1".equals(type)) {
            for (JsonObject p : st.list("patrolRecords")) {
                if (!onRoad(st, r, p)) continue;
                if (dated ? !within(s(p, "startTime"), from, to)
                        : !(in(s(p, "status"), "0", "1") || sv(p, "startTime").startsWith(today()))) continue;
                JsonObject v = recordView(st, p);
                JsonObject m = pick(v, "id", "type", "roadName", "tenderName", "railWay", "startTime", "yhzDeptName", "gdx", "gdy");
                m.add("patrolId", p.get("id"));
                m.add("patrolRecordId", p.get("id"));
                if ("3".equals(s(p, "type"))) m.add("bridgeName", p.get("bridgeTunnelName"));
                if ("4".equals(s(p, "type"))) m.add("tunnelName", p.get("bridgeTunnelName"));
                out.add(m);
            }
        }
        if ("2".equals(type)) {
            for (JsonObject dis : st.list("diseases")) {
                if (!onRoad(st, r, dis) || (dated && !within(s(dis, "bhTime"), from, to))) continue;
                JsonObject v = diseaseView(st, dis);
                JsonObject m = pick(v, "id", "patrolRecordId", "bridgeId", "tunnelId", "bridgeName", "tunnelName", "tenderName",
                        "startPileNo", "endPileNo", "quantities", "diseaseUnitKey", "diseasePartName", "diseaseCategoryName",
                        "diseaseTypeName", "gdx", "gdy");
                m.addProperty("startTime", s(dis, "bhTime"));
                m.addProperty("roadName", s(dis, "tenderName"));
                out.add(m);
            }
        }
        if (in(type, "1", "3")) {
            for (JsonObject t : st.list("maintainTasks")) {
                if (!onRoad(st, r, t)) continue;
                String time = s(t, "repairStartTime") != null ? s(t, "repairStartTime") : s(t, "distributeTime");
                if (dated ? !within(time, from, to)
                        : "1".equals(type) && !("1".equals(s(t, "status")) || sv(t, "repairStartTime").startsWith(today()))) continue;
                JsonObject m = pick(t, "id", "tenderName", "roadName", "yhzDeptName", "startPileNo", "endPileNo", "quantities",
                        "diseaseUnitKey", "diseasePartName", "diseaseCategoryName", "diseaseTypeName", "calculateTotal", "gdx", "gdy");
                m.addProperty("type", "5");
                m.add("taskId", t.get("id"));
                m.addProperty("startTime", time);
                out.add(m);
            }
        }
        return out;
    }

    /** The row's road passes the road and department filters of the map. */
    private static boolean onRoad(Store st, StubServer.Req r, JsonObject row) {
        JsonObject road = st.byId("roads", s(row, "roadId"));
        for (String k : new String[]{"roadId", "yhzDeptId", "yhsDeptId", "zxDeptId"}) {
            String want = r.s(k);
            if (empty(want)) continue;
            if (road == null || !same(road, "roadId".equals(k) ? "id" : k, want)) return false;
        }
        return true;
    }

    /** A yyyy-MM-dd... time inside [from, to] by date; empty bounds are open. */
    static boolean within(String time, String from, String to) {
        if (empty(time)) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (empty(from) || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (empty(to) || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }
}
