// Server stand-in: the 4.0.3 message centre paths (unread counts per kind, the notices of a kind) for the signed-in reader, the profile's edits kept per reader (nickname, introduction, address, preset portraits) with who invited the reader and a face check passed before, and family education's course tasks with the reader's progress.
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.Data.User;

import static server.Routes.map;
import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbMineRoutes {
    /** The notices every reader has, by kind (1 replies, 2 likes, 3 system, 4 client): title, content. */
    private static final String[][][] NOTICES = {
            {{"读者乙 回复了你", "说得好，支持！"}},
            {{"读者乙 赞了你的评论", "你的评论收到 1 个赞"}, {"读者甲 赞了你的评论", "你的评论收到 1 个赞"}},
            {{"欢迎使用工人日报客户端", "在“我的”里可以查看收藏、历史和消息。"}},
            {{"客户端更新提醒", "新版本已上线，欢迎体验。"}},
    };

    /** Course 1's tasks: title, minutes of study that finish it. */
    private static final String[][] TASKS = {{"倾听孩子的声音", "1"}, {"读懂孩子的情绪", "0"}};
    /** The tasks each signed-in reader finished (a reader not signed in keeps none). */
    private static final Map<Integer, Set<String>> FINISHED = new ConcurrentHashMap<>();

    /** The preset portraits a reader may choose (ids of the mine range). */
    private static final int[] PORTRAITS = {801, 802, 803, 804};
    /** Each reader's introduction. */
    private static final Map<Integer, String> INTROS = new ConcurrentHashMap<>();
    /** Who invited each reader (account ids): 读者乙 invited 读者甲. */
    private static final Map<Integer, List<Integer>> INVITERS = Map.of(1, List.of(2));
    /** The readers whose face check passed before (real name, id number): 读者乙. */
    private static final Map<Integer, String[]> VERIFIED = Map.of(2, new String[]{"王乙", "11010119900101002X"});

    private XsbMineRoutes() {
    }

    static void register(XsbRoutes routes) {
        Data d = routes.d;
        routes.on("account/update_nick_name|account/intro|user_mumber/update_address", r -> {
            User u = d.user(routes.uid(r));
            if (u == null) return err(10010, "请先登录");
            if (r.key.endsWith("update_nick_name")) u.nick = r.param("nick_name", u.nick);
            else if (r.key.endsWith("intro")) INTROS.compute(u.id, (k, old) -> r.param("intro", "").isEmpty() ? null : r.param("intro"));
            else u.address = r.param("address", "");
            return ok(obj());
        });
        routes.on("account/my_inviter_list", r -> ok(obj("list", map(INVITERS.getOrDefault(routes.uid(r), List.of()),
                id -> obj("id", String.valueOf(id), "nick_name", d.user(id).nick, "image_url", Data.face(id))))));
        routes.on("account/portrait_list", r -> {
            List<Object> list = new ArrayList<>();
            for (int id : PORTRAITS) list.add(obj("id", id, "url", portrait(id)));
            return ok(obj("list", list));
        });
        routes.on("notify/unread_list|work_notify/unread_list", r -> {
            List<Object> list = new ArrayList<>();
            if (routes.uid(r) != 0) for (int kind = 1; kind <= NOTICES.length; kind++) {
                int n = NOTICES[kind - 1].length;
                list.add(obj("type", kind, "unread", n > 0 ? 1 : 0, "num", n));
            }
            return ok(obj("list", list));
        });
        routes.on("work_notify/list", r -> {
            if (routes.uid(r) == 0) return err(10010, "请先登录");
            int kind = r.intParam("type", 4);
            List<Map<String, Object>> out = new ArrayList<>();
            if (kind >= 1 && kind <= NOTICES.length) for (String[] n : NOTICES[kind - 1])
                out.add(obj("id", kind + "-" + out.size(), "title", n[0], "content", n[1], "created_at", "2025-06-01 10:00:00",
                        "display_style", 0, "read", 0, "url", "", "links", List.of()));
            return ok(out);
        });
        routes.on("zj-female/me/courses", r -> ok(obj("data", List.of(obj("id", "1", "name", "亲子沟通第一课", "cover", Data.img("course1"),
                "progress", routes.uid(r) == 0 ? 0 : finished(routes.uid(r)).size() * 100 / TASKS.length)))));
        for (int t = 1; t <= TASKS.length; t++) {
            String task = String.valueOf(t), title = TASKS[t - 1][0];
            int minutes = Integer.parseInt(TASKS[t - 1][1]);
            routes.on("zj-female/courses/1/tasks/" + task, r -> ok(obj("id", task, "title", title, "status", "published",
                    "activity", obj("content", "<h3>" + title + "</h3><p>每天花几分钟，认真听孩子说完。</p>",
                            "finishCondition", obj("type", "time", "data", minutes)),
                    "result", obj("status", finished(routes.uid(r)).contains(task) ? "finish" : "doing"))));
            routes.on("zj-female/courses/1/tasks/" + task + "/progress", r -> {
                int uid = routes.uid(r);
                Set<String> done = uid == 0 ? new HashSet<>() : finished(uid);
                if ("finish".equals(r.param("status"))) done.add(task);
                return ok(obj("completionRate", done.size() * 100 / TASKS.length));
            });
        }
    }

    static String portrait(int id) {
        return Data.img("portrait" + id);
    }

    /** The account details with what the reader edited, who invited the reader (and that one's code) and a passed face check. */
    static Map<String, Object> details(Map<String, Object> account, User u, Data d) {
        account.putAll(obj("account_intro", INTROS.get(u.id), "address", u.address));
        for (int by : INVITERS.getOrDefault(u.id, List.of()))
            account.putAll(obj("ref_user_nick_name", d.user(by).nick, "ref_user_code", "XSB" + (1000 + by)));
        String[] v = VERIFIED.get(u.id);
        if (v != null) account.putAll(obj("is_face_verify", 1, "realname", v[0], "idcard", v[1]));
        return account;
    }

    static Set<String> finished(int uid) {
        return FINISHED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }
}
