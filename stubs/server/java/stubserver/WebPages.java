/*
 * Stand-in backend of the app for tests: what it serves by GET besides the REST calls (uploaded files
 * under files/, the privacy agreement pages, the data-center and daily-report pages with their 401/402
 * pages) and the multipart reader of the upload calls.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class WebPages {

    private static final String[] TYPES = {"", "日常巡查", "应急巡查", "桥梁巡查", "隧道巡查"};

    private WebPages() {
    }

    static boolean serves(String path) {
        return path.startsWith("files/") || path.startsWith("privacy/") || path.startsWith("web/");
    }

    static void serve(StubServer stub, HttpExchange ex, String path, Map<String, String> query, String base)
            throws IOException {
        Store st = stub.store;
        if (path.startsWith("files/")) {
            String name = path.substring("files/".length());
            byte[] bytes = st.files.get(name);
            if (bytes == null) {
                StubServer.send(ex, 404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = st.fileTypes.get(name);
                StubServer.send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
            }
            return;
        }
        switch (path) {
            case "privacy/user.html":
                html(ex, "用户协议", "<p>欢迎使用养护巡查应用。本应用供公路养护单位的工作人员记录巡查、病害、维修与验收工作。</p>"
                        + "<p>您应使用本单位分配的账号登录，妥善保管密码，并对账号下的操作负责。</p>"
                        + "<p>录入的数据归所属养护单位所有，仅用于公路养护管理。</p>");
                return;
            case "privacy/privacy.html":
                html(ex, "隐私政策", "<p>为完成巡查与维修记录，本应用会在您使用时收集位置、照片与录音，并上传至养护管理平台。</p>"
                        + "<p>我们不会将您的个人信息提供给无关的第三方。您可以在系统设置中关闭定位、相机与麦克风权限。</p>");
                return;
            case "web/401":
                html(ex, "登录失效", "<p>登录状态已失效，请重新登录。</p>");
                return;
            case "web/402":
                html(ex, "页面已关闭", "<p>当前页面已关闭。</p>");
                return;
            default:
        }
        JsonObject user = st.userOfToken(query.get("token"));
        if (user == null && (path.equals("web/menu/index.html") || path.equals("web/dailyList/index1.html"))) {
            ex.getResponseHeaders().set("Location", base + "web/401");
            StubServer.send(ex, 302, "text/html;charset=UTF-8", new byte[0]);
        } else if (path.equals("web/menu/index.html")) {
            html(ex, "数据中心", dataCenter(st, user));
        } else if (path.equals("web/dailyList/index1.html")) {
            html(ex, "日报查询", daily(st, user));
        } else {
            StubServer.send(ex, 404, "text/plain;charset=UTF-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Counts over everything the store holds now. */
    private static String dataCenter(Store st, JsonObject user) {
        StringBuilder b = new StringBuilder("<p>").append(s(user, "userName")).append("，").append(today()).append("</p><table border=\"1\">");
        row(b, "路段", st.list("roads").size());
        row(b, "桥梁", st.list("bridges").size());
        row(b, "隧道", st.list("tunnels").size());
        row(b, "巡查记录", st.list("patrolRecords").size());
        row(b, "进行中的巡查", st.count("patrolRecords", r -> in(s(r, "status"), "0", "1")));
        row(b, "病害", st.list("diseases").size());
        row(b, "待下派病害", st.count("diseases", r -> in(s(r, "status"), "0", "1")));
        row(b, "维修任务", st.list("maintainTasks").size());
        row(b, "已完成维修", st.count("maintainTasks", r -> "4".equals(s(r, "status"))));
        row(b, "工程补录与日常保养", st.list("supplements").size());
        return b.append("</table>").toString();
    }

    /** Today's patrols of the caller's roads with their disease counts. */
    private static String daily(Store st, JsonObject user) {
        List<String> roadIds = new ArrayList<>();
        for (JsonObject road : st.roadsOf(user)) roadIds.add(s(road, "id"));
        StringBuilder b = new StringBuilder("<p>").append(today()).append(" 巡查日报</p><table border=\"1\">")
                .append("<tr><th>路段</th><th>类型</th><th>开始时间</th><th>巡查人员</th><th>病害数</th></tr>");
        int n = 0;
        for (JsonObject r : newestFirst(st.list("patrolRecords"), "startTime")) {
            if (!sv(r, "startTime").startsWith(today()) || !roadIds.contains(s(r, "roadId"))) continue;
            n++;
            String kind = TYPES[Math.max(0, Math.min(4, (int) n(r, "type")))];
            b.append("<tr><td>").append(sv(r, "tenderName")).append(empty(s(r, "bridgeTunnelName")) ? "" : " " + s(r, "bridgeTunnelName"))
                    .append("</td><td>").append(kind).append(empty(s(r, "inspectionTypeName")) ? "" : "(" + s(r, "inspectionTypeName") + ")")
                    .append("</td><td>").append(sv(r, "startTime")).append("</td><td>").append(sv(r, "usersNames"))
                    .append("</td><td>").append(st.count("diseases", dis -> same(dis, "patrolRecordId", s(r, "id"))))
                    .append("</td></tr>");
        }
        return b.append("</table><p>共").append(n).append("次巡查</p>").toString();
    }

    private static void row(StringBuilder b, String name, int count) {
        b.append("<tr><td>").append(name).append("</td><td>").append(count).append("</td></tr>");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        StubServer.send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ multipart

    /** One uploaded part: its field name, file name, type and bytes. */
    static final class Part {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, in order. */
    static List<Part> multipart(byte[] raw, String contentType) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;
            part.bytes = Arrays.copyOfRange(raw, headEnd + 4, end);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
