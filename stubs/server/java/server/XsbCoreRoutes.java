// Server stand-in: 4.0.3 core paths beside the start path: the log service's temporary credentials, WeChat account binding, and face verification (started, never passed: no face check runs here).
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbCoreRoutes {
    /** Certify id -> account id (0: anonymous) of the verifications started. */
    private static final Map<String, Integer> certifications = new ConcurrentHashMap<>();

    /** WeChat authorisation code -> the account it is bound to. */
    private static final Map<String, Integer> wechatBindings = new ConcurrentHashMap<>();

    private XsbCoreRoutes() {
    }

    static void register(XsbRoutes routes) {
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
            Integer owner = wechatBindings.putIfAbsent(r.s("auth_code", ""), uid);
            return ok(obj("status", owner == null || owner == uid ? 1 : 3));
        });
        routes.on("live_detection/describe|openjs/live_detection/describe", r -> certifications.get(r.s("certifyId")) == null
                ? err(10404, "认证不存在") : ok(obj("pass", false, "message", "未完成刷脸认证")));
    }
}
