/*
 * Stand-in backend of the app for tests: sign-in and account calls, messages, the home menus and to-do
 * counts, the version, dictionaries and file uploads.
 * Start: java -cp <test classes>:<class path> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.Store.*;

final class AccountApi {

    private static final Map<String, String> DEPT_LEVELS = new HashMap<>();

    static {
        DEPT_LEVELS.put("1", "zx");
        DEPT_LEVELS.put("2", "yhs");
        DEPT_LEVELS.put("3", "yhz");
    }

    private AccountApi() {
    }

    static void register(StubServer rt, Store st) {
        Random random = new Random();

        // ---------------------------------------------------------- sign-in, sms, passwords
        rt.open("appMobileOrUsernameLogin", r -> {
            String who = r.sv("mobileOrUsername"), pwd = r.sv("password");
            for (JsonObject u : st.list("users")) {
                if ((who.equals(s(u, "loginName")) || who.equals(s(u, "mobile")) || who.equals(s(u, "userName")))
                        && pwd.equals(s(u, "password"))) {
                    return o("token", st.login(u));
                }
            }
            throw new Fail("用户名或密码错误");
        });
        rt.open("appLoginByPhone", r -> o("token", st.login(userBySms(st, r))));
        rt.open("wxLogin", r -> {
            // The code is looked up as the one wxBind stored for the user instead of being
            // exchanged with WeChat, so sign-in succeeds only when the app sends that same string
            // again; real WeChat authorization codes are single-use and short-lived, and the
            // server trades them for the user's identity.
            JsonObject u = empty(r.s("code")) ? null : st.find("users", "_wxCode", r.s("code"));
            if (u == null) throw new Fail("该微信未绑定账号");
            return o("token", st.login(u));
        });
        rt.open("sms/getVerifyCode", r -> {
            if (st.find("users", "mobile", r.s("mobile")) == null) throw new Fail("该手机号未注册");
            // The six-digit code is zero-padded, so a draw of 42 becomes 000042. It is only kept
            // in smsCodes and printed to this server's console; no text message goes to the phone,
            // unlike a real verification-code service, which delivers it by SMS.
            String code = String.format("%06d", random.nextInt(1000000));
            st.smsCodes.put(r.s("mobile"), code);
            System.out.println("stand-in backend: sms code for " + r.s("mobile") + " is " + code);
            r.msg = "验证码已发送";
            return null;
        });
        rt.open("sms/verifyCheck", r -> {
            userBySms(st, r);
            return null;
        });
        rt.open("forgetUpPassword", r -> {
            JsonObject u = st.find("users", "mobile", r.s("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            setPassword(u, r);
            return null;
        });
        rt.on("updatePassword", r -> {
            if (!r.sv("password").equals(s(r.user, "password"))) throw new Fail("原密码错误");
            setPassword(r.user, r);
            return null;
        });
        rt.on("updatePhone", r -> {
            String code = st.smsCodes.get(r.s("mobile"));
            if (code == null || !code.equals(r.s("smsCode"))) throw new Fail("验证码错误");
            st.smsCodes.remove(r.s("mobile"));
            r.user.addProperty("mobile", r.s("mobile"));
            return null;
        });
        rt.on("wxBind", r -> {
            if (empty(r.s("code"))) throw new Fail("微信授权码为空");
            r.user.addProperty("_wxCode", r.s("code"));
            return null;
        });
        rt.on("wxUntied", r -> {
            r.user.remove("_wxCode");
            return null;
        });

        // ---------------------------------------------------------- the signed-in user
        rt.on("getUserInfo", r -> userView(r, r.user));
        rt.open("updateHeadImage", r -> {
            JsonObject u = st.userOfToken(r.query.get("token"));
            if (u == null) throw new Fail("登录状态已过期，请重新登录");
            List<JsonObject> saved = saveFiles(st, r, "head_");
            if (saved.isEmpty()) throw new Fail("请选择头像图片");
            String url = s(saved.get(0), "url");
            u.addProperty("avatar", "files/" + s(saved.get(0), "systemName"));
            return url;
        });
        rt.on("system/user/updateToken", r -> {
            r.user.addProperty("deviceToken", r.sv("deviceToken"));
            return null;
        });
        rt.on("system/user/getCurrentUserALLDeptsByType", r -> {
            // The home drawer asks by level: 1 管理中心, 2 养护所, 3 养护站.
            String type = DEPT_LEVELS.getOrDefault(r.sv("type"), r.s("type"));
            JsonArray out = new JsonArray();
            for (JsonObject d : st.list("depts")) {
                if ((empty(type) || same(d, "type", type))
                        && (empty(r.s("deptId")) || same(d, "deptId", r.s("deptId")) || same(d, "parentId", r.s("deptId")))) {
                    out.add(pick(d, "deptId", "deptName", "parentId", "type"));
                }
            }
            return out;
        });

        // ---------------------------------------------------------- messages
        rt.on("msg/message/messageList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : newestFirst(st.where("messages", m -> same(m, "userId", r.me())), "createTime")) {
                rows.add(messageView(r, m));
            }
            return page(rows, r);
        });
        rt.on("msg/message/messageCount", r -> o("massageNum",
                st.count("messages", m -> same(m, "userId", r.me()) && "0".equals(s(m, "status")))));
        rt.on("msg/message/getMessageNoticeById/*", r -> messageView(r, myMessage(st, r)));
        rt.on("msg/message/updateMessageStatus/*", r -> {
            myMessage(st, r).addProperty("status", "1");
            return null;
        });
        rt.on("msg/message/batchupdateMessageStatus", r -> {
            for (JsonObject m : st.where("messages", m -> same(m, "userId", r.me()))) m.addProperty("status", "1");
            return null;
        });
        rt.on("msg/message/messageRemove/*", r -> {
            JsonObject m = myMessage(st, r);
            st.list("messages").remove(m);
            return null;
        });

        // ---------------------------------------------------------- home menus and counts
        rt.on("system/menu/nav", r -> {
            List<JsonObject> menus = st.where("menus", m -> same(m, "parentId", r.sv("parentId"))
                    && hasPerm(r.user, s(m, "perms")));
            menus.sort(Comparator.comparingDouble(m -> d(m, "orderNum")));
            JsonArray out = new JsonArray();
            for (JsonObject m : menus) {
                JsonObject v = pick(m, "menuId", "menuName", "perms", "parentId", "orderNum");
                // A menu with sub-menus (my to-do) names itself as the parent the app asks for next.
                if (st.find("menus", "parentId", s(m, "menuId")) != null) v.add("parentId", m.get("menuId"));
                v.addProperty("url", r.abs(s(m, "url")));
                v.addProperty("msgCount", "0");
                out.add(v);
            }
            return out;
        });
        rt.on("maintain/maintain/getHomePageMenuTotalCount", r -> {
            JsonObject u = r.user;
            return o("distribute", hasPerm(u, "diseaseDistribute") ? st.count("diseases", x -> in(s(x, "status"), "0", "1")
                            && same(x, "yhzDeptId", s(u, "yhzDeptId"))) : 0,
                    "maintaintask", hasPerm(u, "repairTask") ? st.count("maintainTasks", x -> in(s(x, "status"), "0", "1", "2")
                            && same(x, "sgDeptId", s(u, "sgDeptId"))) : 0,
                    "review", hasPerm(u, "repairRecheck") ? st.count("maintainTasks", x -> in(s(x, "status"), "3", "3.4")) : 0,
                    "spotcheck", hasPerm(u, "spotCheck") ? st.count("maintainTasks", x -> in(s(x, "status"), "3.5", "3.8")) : 0);
        });
        rt.on("maintain/maintain/getDealtCnt", r -> {
            JsonObject u = r.user;
            return o("distributeCnt", hasPerm(u, "dispatchNotice") ? st.count("distributions", x -> "0".equals(s(x, "status"))
                            && same(x, "sgDeptId", s(u, "sgDeptId"))) : 0,
                    "pSupplementCnt", hasPerm(u, "toDoSupplement") ? toApprove(st, u, "1") : 0,
                    "rCBYCnt", hasPerm(u, "toDoDailyMaintain") ? toApprove(st, u, "2") : 0,
                    "spotCheck1", hasPerm(u, "checkConfirm") ? MaintainApi.pendingConfirms(st, u, "1").size() : 0,
                    "spotCheck2", hasPerm(u, "spotConfirm") ? MaintainApi.pendingConfirms(st, u, "2").size() : 0);
        });

        // ---------------------------------------------------------- version, dictionaries, codes
        // -Dstubserver.versionCode and -Dstubserver.versionForce stand for a newer release: they are
        // read on every call, so a test (or the start command) can set them while the backend runs.
        rt.open("version/versionUpdate/getLatestinfo/*", r -> {
            JsonObject v = copy(st.seed.getAsJsonObject("version"));
            if (!same(v, "type", r.arg)) throw new Fail("没有该类型的版本");
            v.addProperty("code", Integer.getInteger("stubserver.versionCode", (int) n(v, "code")));
            v.addProperty("force", System.getProperty("stubserver.versionForce", s(v, "force")));
            v.addProperty("url", r.abs("files/" + s(v, "fileName")));
            return v;
        });
        rt.on("system/dict/data/getDictDataList", r -> {
            JsonArray out = new JsonArray();
            JsonArray values = arr(st.seed.getAsJsonObject("dicts"), r.sv("dictType"));
            for (int i = 0; i < values.size(); i++) {
                String v = values.get(i).getAsString();
                out.add(o("dictCode", i + 1, "dictSort", i + 1, "dictLabel", v, "dictValue", v, "dictType", r.sv("dictType")));
            }
            return out;
        });
        rt.on("disease/disease/getCodeByPre/*", r -> st.code(r.arg.toUpperCase()));

        // ---------------------------------------------------------- files
        rt.on("file/upload/uploadTypeFiles", r -> {
            List<JsonObject> saved = saveFiles(st, r, r.sv("pre"));
            if (saved.isEmpty()) throw new Fail("没有收到文件");
            return toArray(saved);
        });
        rt.on("file/upload/removeFileListBySysFileNames/*", r -> {
            for (String name : r.arg.split(",")) {
                name = name.substring(name.lastIndexOf('/') + 1).trim();
                st.files.remove(name);
                st.fileTypes.remove(name);
            }
            return null;
        });
    }

    static JsonObject userView(StubServer.Req r, JsonObject u) {
        JsonObject v = pick(u, "userId", "userName", "loginName", "mobile", "deptId", "deptNames", "postNames", "sex");
        v.add("phonenumber", u.get("mobile"));
        v.addProperty("avatar", r.abs(s(u, "avatar")));
        return v;
    }

    private static JsonObject userBySms(Store st, StubServer.Req r) {
        String code = st.smsCodes.get(r.s("mobile"));
        if (code == null || !code.equals(r.s("smsCode"))) throw new Fail("验证码错误");
        JsonObject u = st.find("users", "mobile", r.s("mobile"));
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    private static void setPassword(JsonObject u, StubServer.Req r) {
        if (empty(r.s("newPassword")) || !r.sv("newPassword").equals(r.sv("confirmPassword"))) {
            throw new Fail("两次输入的密码不一致");
        }
        u.addProperty("password", r.s("newPassword"));
    }

    private static JsonObject myMessage(Store st, StubServer.Req r) {
        JsonObject m = st.byId("messages", r.arg);
        if (m == null || !same(m, "userId", r.me())) throw new Fail("消息不存在");
        return m;
    }

    private static JsonObject messageView(StubServer.Req r, JsonObject m) {
        JsonObject v = copy(m);
        v.addProperty("url", r.abs(s(m, "url")));
        v.add("params", new JsonObject());
        return v;
    }

    /** Supplements of a kind waiting for this approver's station. */
    static int toApprove(Store st, JsonObject u, String kind) {
        return st.count("supplements", x -> "1".equals(s(x, "approvalStatus")) && kind.equals(s(x, "kind"))
                && same(x, "yhzDeptId", s(u, "yhzDeptId")));
    }

    /** Stores every file part and describes it as the app's FileImageBean. */
    static List<JsonObject> saveFiles(Store st, StubServer.Req r, String pre) {
        List<JsonObject> out = new ArrayList<>();
        for (WebPages.Part p : r.files) {
            // A plain form field (a name, no file name, no type) is no file.
            if (p.filename == null && (p.bytes.length == 0 || (p.name != null && p.type == null))) continue;
            String name = p.filename == null ? "" : p.filename;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String sys = pre + st.newId() + "_" + System.currentTimeMillis() + ext;
            st.files.put(sys, p.bytes);
            st.fileTypes.put(sys, p.type != null ? p.type : guessType(ext));
            out.add(o("url", r.abs("files/" + sys), "filename", sys, "systemName", sys, "originalName", name,
                    "size", p.bytes.length));
        }
        return out;
    }

    private static String guessType(String ext) {
        switch (ext.toLowerCase()) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".amr":
                return "audio/amr";
            case ".mp3":
                return "audio/mpeg";
            case ".wav":
                return "audio/wav";
            default:
                return "application/octet-stream";
        }
    }
}
