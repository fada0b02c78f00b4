// Server stand-in: 4.0.3 core paths beside the start path: the latest release and its package, the news list's under-floor (entrances to the home channels, the lead news), the log service's temporary credentials, WeChat account binding and the merge of a conflicting binding's two readers, and face verification (started, never passed: no face check runs here).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

public final class XsbCoreRoutes {
    /** The release the version check offers (also 2.6.1's getConfig): the installed 4.0.3 until a newer one is published. */
    static volatile Map<String, Object> latest = release("4.0.3", 40003, "");

    /** Certify id -> account id (0: anonymous) of the verifications started. */
    private static final Map<String, Integer> certifications = new ConcurrentHashMap<>();

    /** WeChat authorisation code -> the account it is bound to. */
    private static final Map<String, Integer> wechatBindings = new ConcurrentHashMap<>();

    private XsbCoreRoutes() {
    }

    /** Publishes a release (its package is served at pkg_url) and returns the one it replaces, to put back with {@link #publish(Map)}. */
    public static Map<String, Object> publish(String version, int code, String remark) {
        return publish(release(version, code, remark));
    }

    public static Map<String, Object> publish(Map<String, Object> release) {
        Map<String, Object> was = latest;
        latest = release;
        return was;
    }

    private static Map<String, Object> release(String version, int code, String remark) {
        return obj("version", version, "version_code", code, "force_upgraded", false, "remark", remark,
                "pkg_url", code > 40003 ? "http://" + XsbRoutes.HOST + "/api/app_version/package?version_code=" + code : "");
    }

    @SuppressWarnings("unchecked")
    static void register(XsbRoutes routes, Data d) {
        routes.on("minus1floor/config", r -> {
            List<Object> entrances = new ArrayList<>();
            for (Data.Col c : d.children(1)) if (entrances.size() < 4)
                entrances.add(obj("name", c.name, "icon", Data.img("floor" + c.id), "link", XsbRoutes.WEB + "/channel.html?id=" + c.id));
            List<Object> lead = new ArrayList<>();
            for (Data.Art a : Data.page(d.list(11), 0, 2)) lead.add(routes.news(a));
            return ok(obj("underFloorType", 0, "article_list", lead, "config", obj("open", true, "name", d.site.name,
                    "background_type", 1, "display_navigation_bar", false, "recommendsSpanCount", 4, "function_entrance_list", entrances)));
        });
        routes.on("app_version/detail", r -> ok(obj("latest", latest)));
        routes.on("app_version/package", r -> String.valueOf(latest.get("version_code")).equals(r.param("version_code", ""))
                ? new Routes.Raw(200, "application/vnd.android.package-archive", ("release " + latest.get("version")).getBytes(java.nio.charset.StandardCharsets.UTF_8))
                : err(10404, "版本不存在"));
        routes.on("ali_log/sts_token|ali_log/sts_token_test", r -> ok(obj("access_key_id", "STS." + UUID.randomUUID(),
                "access_key_secret", UUID.randomUUID().toString(), "security_token", UUID.randomUUID().toString(),
                "expiration", String.valueOf(System.currentTimeMillis() + 3_600_000))));
        routes.on("live_detection/init|openjs/live_detection/init", r -> {
            String id = UUID.randomUUID().toString().replace("-", "");
            certifications.put(id, routes.uid(r));
            return ok(obj("certify_id", id));
        });
        routes.on("zbtxz/bind_third_act", r -> {
            int uid = routes.uid(r);
            if (uid == 0) return err(10010, "请先登录");
            String code = r.param("auth_code", "");
            Integer owner = wechatBindings.putIfAbsent(code, uid);
            if (owner == null || owner == uid) return ok(obj("status", 1));
            // bound to another reader: status 4, the two readers to merge (the stand-in's WeChat uid is the code)
            List<Object> candidates = new ArrayList<>();
            for (int id : new int[]{uid, owner}) {
                Data.User u = d.user(id);
                candidates.add(obj("id", String.valueOf(id), "nick_name", u.nick, "phone_number", u.mobile, "auth_type", 1, "auth_uid", code));
            }
            return ok(obj("status", 4, "candidateAccounts", candidates));
        });
        // merges the reader signed in and the reader its WeChat account (auth_uid) is bound to into the one of phone_number:
        // the WeChat account is that reader's then, and the answer is its account and a session for it
        routes.on("zbtxz/account_merge", r -> {
            int uid = routes.uid(r);
            if (uid == 0) return err(10010, "请先登录");
            Integer owner = wechatBindings.get(r.param("auth_uid", ""));
            Data.User keep = d.byMobile(r.param("phone_number", ""));
            if (owner == null || owner == uid || keep == null || keep.id != uid && keep.id != owner) return err(10001, "没有可合并的账号");
            wechatBindings.put(r.param("auth_uid", ""), keep.id);
            Map<String, Object> merged = routes.session(r, keep.id);
            ((Map<String, Object>) merged.get("account")).put("phone_number", keep.mobile);
            return ok(merged);
        });
        routes.on("live_detection/describe|openjs/live_detection/describe", r -> certifications.get(r.param("certifyId")) == null
                ? err(10404, "认证不存在") : ok(obj("pass", false, "message", "未完成刷脸认证")));
    }
}
