// Server stand-in: the in-list items of the 4.0.3 recommend channel (a local number card, a coming live, a forum post) and what their buttons record.
package server;

import server.Data.Art;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.Routes.map;
import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

public final class XsbNewsItemsRoutes {
    /** The article that stands for a coming live, and the forum post the list shows. */
    static final int LIVE = 29;
    static final String POST = "1";
    /** Account id (0: not logged in) -> the lives it set a reminder for. */
    static final Map<Integer, Set<Integer>> reminders = new ConcurrentHashMap<>();
    /** The recommended items read, "card id, item url, page type", for tests to check and put back. */
    public static final List<String> READS = new CopyOnWriteArrayList<>();

    private XsbNewsItemsRoutes() {
    }

    static void register(XsbRoutes routes, Data d) {
        routes.on("live/original/reminder_set", r -> {
            if (d.art(r.intParam("id")) == null) return err(10404, "直播不存在");
            Set<Integer> mine = reminders.computeIfAbsent(routes.uid(r), k -> ConcurrentHashMap.newKeySet());
            if (r.intParam("reminder") == 1) mine.add(r.intParam("id")); else mine.remove(r.intParam("id"));
            return ok(obj("reminder", r.intParam("reminder")));
        });
        routes.on("article/recommend_news_read", r -> {
            READS.add(r.param("id") + " " + r.param("url") + " " + r.param("type"));
            return ok(obj());
        });
    }

    /** The service page's news column: one card of the service articles, scrolled sideways, that marks what was read. */
    static List<Object> column(XsbRoutes routes, Data d) {
        return List.of(obj("id_2", "c14", "list_type", 5, "list_title", "服务指南", "custom_style", 0, "custom_show_num", 2,
                "display_read_status", true, "channel_url", XsbRoutes.WEB + "/channel.html?id=14", "column_news_list", map(Data.page(d.list(14), 0, 4), routes::news)));
    }

    /** How many items {@link #items} puts on the first page of column c. */
    static int count(Data.Col c) {
        return c.id == 10 ? 3 : 0;
    }

    /** The first page of the recommend column also holds a local number's card, a coming live and a forum post. */
    static List<Object> items(XsbRoutes routes, Data d, int uid) {
        Data.Media m = d.media.get(0);
        Map<String, Object> card = obj("id_2", "p" + m.id, "list_type", 5, "list_title", m.name,
                "place_number", XsbTopicSearchRoutes.localNumber(d, m, uid), "column_news_list", map(Data.page(d.list(11), 0, 2), routes::news));
        Art a = d.art(LIVE);
        Map<String, Object> live = routes.news(a);
        live.putAll(obj("list_type", 107, "list_title", "直播预告：" + a.t.replace("视频：", ""), "live_status", 2, "live_notice", "明天 10:00 开播",
                "live_reminder_set", reminders.getOrDefault(uid, Set.of()).contains(LIVE) ? "2" : "1"));
        XsbForumRoutes f = XsbForumRoutes.last;
        Map<String, Object> p = f.posts.get(POST);
        Set<Integer> likers = f.likers.getOrDefault(POST, Set.of()), collectors = f.collectors.getOrDefault(POST, Set.of());
        int who = uid == 0 ? 1 : uid;
        Map<String, Object> post = obj("news_forum_bean", obj("id", POST, "title", p.get("title"), "post_type", p.get("postType"),
                "content", p.get("content"), "link_title", p.get("linkTitle"), "api_simple_user_vo", p.get("apiSimpleUserVO"),
                "zan_num", String.valueOf(likers.size()), "is_zan", likers.contains(who) ? 1 : 0,
                "collect_num", String.valueOf(collectors.size()), "is_collect", collectors.contains(who) ? 1 : 0,
                "comment_num", String.valueOf(f.replies.getOrDefault(POST, List.of()).size()), "view_count", "36", "share_num", "0",
                "channel_article_url", p.get("url")));
        return List.of(card, live, post);
    }
}
