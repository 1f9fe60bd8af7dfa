/*
 * Stand-in backend of the app for tests: the in-memory store (seed from stubs/server/seed.json,
 * every write kept in collections) and the JSON, paging, distance and stake-number helpers.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Reply keys that some bean of the app holds as a number: a non-numeric value there is dropped. */
    private static final Set<String> NUMERIC = new HashSet<>(Arrays.asList(("applyUserId approvalUserId bridgeId "
            + "bridgeTunnelId bridgeTuunelId code companyId confirmId createBy deptId diseaseCategoryId "
            + "diseaseDistributeId diseaseId diseaseNum diseasePartId diseaseTypeId distributeUserId endZhNum flag "
            + "gdx gdy htId id inRepair inspectionTypeId isChecked isClick itemType lastPatrolRecordId mainId "
            + "maintainTaskId maintainTaskMidId maintainTemplateId manMachineId massageNum menuId overtime parentId "
            + "patrolBridgeId patrolCarId patrolFlag patrolId patrolRecord patrolRecordBridgeId patrolRecordId "
            + "patrolRecordTunnelId patrolRecordUserId projectSupplementId random receiveUserId repairUserId resId "
            + "roadId roadSectionId roleId sgDeptId spotCheckId spotCheckUserId startZhNum taskId total "
            + "tripartiteRoadSectionId tripartiteTunelId tunnelId unRepair updateBy userId usersConut yhsDeptId "
            + "yhzDeptId zxDeptId").split(" ")));

    final JsonObject seed;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long nextId = 1000;
    private int nextCode = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject().deepCopy());
            tables.put(e.getKey(), rows);
        }
        for (JsonObject m : list("messages")) {
            m.addProperty("id", newId());
            if (s(m, "createTime") == null) m.addProperty("createTime", now());
        }
        JsonObject version = seed.getAsJsonObject("version");
        // The bytes served under the version's fileName are a single line of UTF-8 text naming the
        // version. They are labelled as an Android package archive, but they are not an
        // installable package.
        byte[] apk = ("stand-in update package " + s(version, "name") + "\n").getBytes(StandardCharsets.UTF_8);
        files.put(s(version, "fileName"), apk);
        fileTypes.put(s(version, "fileName"), "application/vnd.android.package-archive");
        // Photos and voice of the seeded records, served under files/ like uploaded ones.
        for (JsonObject f : list("files")) {
            files.put(s(f, "name"), Base64.getDecoder().decode(s(f, "base64")));
            fileTypes.put(s(f, "name"), s(f, "type"));
        }
    }

    /** The seed: system property stubserver.seed, else stubs/server/seed.json under the working folder. */
    static Store load() {
        try {
            String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
            File file = new File(path);
            for (File dir = new File("").getAbsoluteFile(); !file.isFile() && dir != null; dir = dir.getParentFile()) {
                file = new File(dir, "stubs/server/seed.json");
            }
            Reader in;
            if (file.isFile()) {
                in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream res = Store.class.getResourceAsStream("/seed.json");
                if (res == null) throw new IllegalStateException("seed.json not found from " + path);
                in = new InputStreamReader(res, StandardCharsets.UTF_8);
            }
            try {
                return new Store(JsonParser.parseReader(in).getAsJsonObject());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend: cannot read the seed", e);
        }
    }

    // ------------------------------------------------------------------ collections

    List<JsonObject> list(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list(table)) if (test.test(row)) out.add(row);
        return out;
    }

    int count(String table, Predicate<JsonObject> test) {
        return where(table, test).size();
    }

    JsonObject find(String table, String key, Object value) {
        String want = norm(value);
        if (want == null || want.isEmpty()) return null;
        for (JsonObject row : list(table)) if (same(row, key, want)) return row;
        return null;
    }

    JsonObject byId(String table, Object id) {
        return find(table, "id", id);
    }

    JsonObject need(String table, Object id, String what) {
        JsonObject row = byId(table, id);
        if (row == null) throw new Fail(what + "不存在");
        return row;
    }

    void remove(String table, Predicate<JsonObject> test) {
        for (Iterator<JsonObject> it = list(table).iterator(); it.hasNext(); ) if (test.test(it.next())) it.remove();
    }

    long newId() {
        return nextId++;
    }

    /** A business code such as XC202405200001. */
    String code(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextCode++);
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, n(user, "userId"));
        return token;
    }

    JsonObject userOfToken(String token) {
        if (token == null) return null;
        Long id = tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    JsonObject user(Object userId) {
        return find("users", "userId", userId);
    }

    JsonObject dept(Object deptId) {
        return find("depts", "deptId", deptId);
    }

    String deptName(Object deptId) {
        JsonObject d = dept(deptId);
        return d == null ? null : s(d, "deptName");
    }

    static boolean hasPerm(JsonObject user, String perm) {
        JsonElement perms = user.get("perms");
        if (perms == null || !perms.isJsonArray()) return false;
        for (JsonElement p : perms.getAsJsonArray()) if (perm.equals(p.getAsString())) return true;
        return false;
    }

    /** Adds an unread message for every user that passes the test. */
    void notify(Predicate<JsonObject> to, String type, String content) {
        for (JsonObject u : list("users")) {
            if (!to.test(u)) continue;
            list("messages").add(o("id", newId(), "userId", n(u, "userId"), "type", type, "content", content,
                    "status", "0", "createTime", now()));
        }
    }

    /** The roads a user works on: his maintenance station's, his construction unit's, else all. */
    List<JsonObject> roadsOf(JsonObject user) {
        if (s(user, "yhzDeptId") != null) return where("roads", r -> same(r, "yhzDeptId", s(user, "yhzDeptId")));
        if (s(user, "sgDeptId") != null) return where("roads", r -> same(r, "sgDeptId", s(user, "sgDeptId")));
        return list("roads");
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A scalar as text: numbers without a trailing ".0", null when absent or JSON null. */
    static String norm(Object v) {
        if (v == null || v instanceof JsonNull) return null;
        if (v instanceof JsonElement) {
            JsonElement e = (JsonElement) v;
            if (!e.isJsonPrimitive()) return e.toString();
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (!p.isNumber()) return p.getAsString().trim();
            v = p.getAsNumber();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            return String.valueOf(d);
        }
        return v.toString().trim();
    }

    static String s(JsonObject o, String key) {
        return o == null ? null : norm(o.get(key));
    }

    static String sv(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? "" : v;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty() || v.equals("null");
    }

    static double num(String v) {
        try {
            return empty(v) ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long n(JsonObject o, String key) {
        return (long) num(s(o, key));
    }

    static double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    static boolean same(JsonObject o, String key, Object value) {
        String a = s(o, key), b = norm(value);
        if (a == null || b == null) return false;
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean in(String value, String... options) {
        for (String o : options) if (o.equals(value)) return true;
        return false;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** Copies the given keys when present. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    /** Copies every key of a body onto a row, except the ones the server owns. */
    static void merge(JsonObject into, JsonObject body, String... owned) {
        Set<String> skip = new HashSet<>(Arrays.asList(owned));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!skip.contains(e.getKey()) && !e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Sets the key only when the row has no value for it yet. */
    static void fill(JsonObject row, String key, Object value) {
        if (empty(s(row, key)) && value != null) row.add(key, json(value));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Sets each metering row's singleCalculateTotal to qdpayBaseNum x singlePrice and returns their sum. */
    static double rowTotals(JsonArray rows) {
        double total = 0;
        for (JsonObject row : objects(rows)) {
            double single = Math.round(num(s(row, "qdpayBaseNum")) * num(s(row, "singlePrice")) * 100) / 100.0;
            row.addProperty("singleCalculateTotal", norm(single));
            total += single;
        }
        return total;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray toArray(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    /** Newest first: by the given time key, then by id. */
    static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject r) -> sv(r, timeKey)).thenComparing(r -> n(r, "id")).reversed());
        return out;
    }

    /** {rows, total, code} cut by pageNum and pageSize (1 and 10 when absent). */
    static JsonObject page(List<JsonObject> rows, StubServer.Req r) {
        int size = (int) num(r.s("pageSize"));
        int pageNum = (int) num(r.s("pageNum"));
        if (size <= 0) size = 10;
        if (pageNum <= 0) pageNum = 1;
        int from = Math.min(rows.size(), (pageNum - 1) * size), to = Math.min(rows.size(), from + size);
        return o("rows", toArray(rows.subList(from, to)), "total", rows.size(), "code", 0);
    }

    /** Drops what the app's beans cannot take: scalars that are no number under numeric keys, internal "_" keys. */
    static JsonElement clean(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) clean(x);
        } else if (e.isJsonObject()) {
            for (Iterator<Map.Entry<String, JsonElement>> it = e.getAsJsonObject().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, JsonElement> kv = it.next();
                String k = kv.getKey();
                JsonElement v = kv.getValue();
                if (k.startsWith("_") || k.equals("delFlag") || k.equals("password")
                        || (k.equals("params") && !v.isJsonObject())) {
                    it.remove();
                } else if (NUMERIC.contains(k) && v.isJsonPrimitive()) {
                    if (v.getAsJsonPrimitive().isBoolean()) {
                        it.remove();
                    } else {
                        try {
                            Double.parseDouble(v.getAsString().trim());
                        } catch (NumberFormatException x) {
                            it.remove();
                        }
                    }
                } else {
                    clean(v);
                }
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ time, distance, stake number

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** Adds days to a yyyy-MM-dd HH:mm:ss time. */
    static String plusDays(String time, double days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(time).getTime() + (long) (days * 86400000L)));
        } catch (Exception e) {
            return time;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when the row has a usable gdx (longitude) and gdy (latitude). */
    static boolean located(JsonObject row) {
        return d(row, "gdx") != 0 && d(row, "gdy") != 0;
    }

    /** Sorts located rows by distance from (lat, lng) and writes "distance" in whole metres. */
    static List<JsonObject> byDistance(List<JsonObject> rows, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!located(row)) continue;
            JsonObject c = copy(row);
            c.addProperty("distance", String.valueOf(Math.round(distance(lat, lng, d(row, "gdy"), d(row, "gdx")))));
            out.add(c);
        }
        out.sort(Comparator.comparingDouble(c -> d(c, "distance")));
        return out;
    }

    /**
     * Where a position falls on a road's centre line ("_line": [[lng, lat], ...] from startZhNum to
     * endZhNum, km): {stake km, metres off the line, side (+1 left of the line's direction, -1 right)}.
     */
    static double[] locate(JsonObject road, double lng, double lat) {
        JsonArray line = arr(road, "_line");
        if (line.size() < 2) return null;
        double lat0 = line.get(0).getAsJsonArray().get(1).getAsDouble();
        double kx = 111320 * Math.cos(Math.toRadians(lat0)), ky = 110540;
        double total = 0, bestDist = Double.MAX_VALUE, bestAlong = 0, bestSide = 1;
        for (int i = 0; i + 1 < line.size(); i++) {
            JsonArray a = line.get(i).getAsJsonArray(), b = line.get(i + 1).getAsJsonArray();
            double ax = a.get(0).getAsDouble() * kx, ay = a.get(1).getAsDouble() * ky;
            double bx = b.get(0).getAsDouble() * kx, by = b.get(1).getAsDouble() * ky;
            double px = lng * kx, py = lat * ky;
            double dx = bx - ax, dy = by - ay, len = Math.sqrt(dx * dx + dy * dy);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / (len * len)));
            double qx = ax + t * dx, qy = ay + t * dy;
            double dist = Math.sqrt((px - qx) * (px - qx) + (py - qy) * (py - qy));
            if (dist < bestDist) {
                bestDist = dist;
                bestAlong = total + t * len;
                bestSide = dx * (py - ay) - dy * (px - ax) >= 0 ? 1 : -1;
            }
            total += len;
        }
        double start = d(road, "startZhNum"), end = d(road, "endZhNum");
        return new double[]{start + (end - start) * (total == 0 ? 0 : bestAlong / total), bestDist, bestSide};
    }

    /** 12.3456 km -> "K12+346". */
    static String pile(double km) {
        long k = (long) Math.floor(km);
        long m = Math.round((km - k) * 1000);
        if (m == 1000) {
            k++;
            m = 0;
        }
        return "K" + k + "+" + String.format("%03d", m);
    }

    /** "K12+345" -> 12.345 km, NaN when it is no pile number. */
    static double km(String pile) {
        if (pile == null) return Double.NaN;
        try {
            String p = pile.trim().toUpperCase().replace("K", "");
            int plus = p.indexOf('+');
            if (plus < 0) return Double.parseDouble(p);
            return Double.parseDouble(p.substring(0, plus)) + Double.parseDouble(p.substring(plus + 1)) / 1000;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A business error: the reply carries code 500 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }
}
