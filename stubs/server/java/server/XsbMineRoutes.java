// Server stand-in: the 4.0.3 message centre paths (unread counts per kind, the notices of a kind) for the signed-in reader, and family education's course tasks with the reader's progress.
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    private XsbMineRoutes() {
    }

    static void register(XsbRoutes routes) {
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
            int kind = r.i("type", 4);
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
                if ("finish".equals(r.s("status"))) done.add(task);
                return ok(obj("completionRate", done.size() * 100 / TASKS.length));
            });
        }
    }

    static Set<String> finished(int uid) {
        return FINISHED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }
}
