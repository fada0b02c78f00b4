// Server stand-in: the 4.0.3 topic groups (article/subject_group_list), the services a search finds, the local-number directory with follows and followers, the followed local numbers' articles, and the post search (article/post_list).
package server;

import server.Data.Art;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.map;
import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbTopicSearchRoutes {
    /** The name of a topic's group of one kind. */
    private static final Map<String, String> GROUP = Map.of("text", "文章", "gallery", "图集", "video", "视频", "link", "服务");

    private XsbTopicSearchRoutes() {
    }

    static void register(XsbRoutes routes, Data d) {
        routes.on("article/subject_group_list", r -> {
            long id = r.first(0, "group_id");
            List<Art> all = items(d, d.art((int) (id / 10))).getOrDefault(Data.KINDS.get((int) (id % 10)), List.of());
            int off = Data.after(all, r.intParam("start")), size = r.size(20, "size");
            return ok(obj("article_list", map(Data.page(all, off, size), routes::news), "has_more", off + size < all.size()));
        });
        routes.on("app_nav/local_number_classfications", r -> ok(obj("local_number_classfications", map(d.catalogs, c -> {
            List<Object> numbers = new ArrayList<>();
            for (Data.Media m : d.media) if (m.catalog == c.id) numbers.add(localNumber(d, m, routes.uid(r)));
            return obj("id", String.valueOf(c.id), "name", c.name, "status", 1, "place_number_child_dto", numbers);
        }))));
        routes.on("place/attention", r -> {
            if (d.user(routes.uid(r)) == null) return err(10010, "请先登录");
            Data.Media m = d.medium(r.intParam("id"));
            if (m == null) return err(10404, "地方号不存在");
            d.follow("place", routes.uid(r), m.id, !"false".equals(r.param("attention")));
            return ok(obj("attention", d.follows("place", routes.uid(r), m.id), "attention_count", d.followers("place", m.id)));
        });
        routes.on("place/attention/list", r -> {
            Data.Media m = d.medium(r.intParam("place_number_id"));
            if (m == null) return err(10404, "地方号不存在");
            List<Object> all = new ArrayList<>();
            for (Data.User u : d.users) if (d.follows("place", u.id, m.id)) all.add(obj("id", String.valueOf(u.id), "nick_name", u.nick, "icon_url", Data.face(u.id)));
            int size = 20, off = r.intParam("start") * size;
            return ok(obj("attention_account_list", Data.page(all, off, size), "has_more", off + size < all.size()));
        });
        // the followed-local-numbers tab: the articles of the local numbers the reader follows, paged as a channel
        routes.on("place/attention/article_list", r -> {
            java.util.Set<String> kinds = new java.util.HashSet<>();
            for (int id : d.followed("place", routes.uid(r))) if (d.medium(id) != null) kinds.add(d.medium(id).of);
            List<Art> all = d.list(10);
            all.removeIf(a -> !kinds.contains(a.k));
            int off = r.intParam("list_count") > 0 ? r.intParam("list_count") : Data.after(all, r.intParam("start")), size = r.size(20, "size");
            return ok(obj("article_list", map(Data.page(all, off, size), routes::news), "has_more", off + size < all.size(), "end", off + size >= all.size()));
        });
        // the keyword's articles, paged by page number (current, from 1)
        routes.on("article/post_list", r -> {
            List<Art> all = d.search(r.param("keyword"));
            int size = r.size(20, "size"), off = (Math.max(1, r.intParam("current")) - 1) * size;
            return ok(obj("article_list", map(Data.page(all, off, size), routes::news), "has_more", off + size < all.size(), "end", off + size >= all.size()));
        });
    }

    /** A topic's groups: its items by kind, each group with its articles; null for an article that is no topic. */
    static List<Object> groups(XsbRoutes routes, Data d, Art topic) {
        if (!"topic".equals(topic.k) || topic.items == null) return null;
        List<Object> out = new ArrayList<>();
        items(d, topic).forEach((kind, arts) -> out.add(obj("group_id", topic.id * 10L + Data.KINDS.indexOf(kind), "group_name", GROUP.get(kind),
                "group_articles", map(arts, routes::news), "group_has_more", false)));
        return out;
    }

    /** The services among found articles (the link pages), as a search shows them above its results. */
    static List<Object> services(Data d, List<Art> found) {
        List<Object> out = new ArrayList<>();
        for (Art a : found) if ("link".equals(a.k)) out.add(obj("id", String.valueOf(a.id), "name", a.t, "pic_url", d.pics(a).get(0),
                "service_url", d.link(a), "sort_number", a.id));
        return out;
    }

    private static Map<String, List<Art>> items(Data d, Art topic) {
        Map<String, List<Art>> byKind = new LinkedHashMap<>();
        if (topic != null && topic.items != null) for (int id : topic.items) byKind.computeIfAbsent(d.art(id).k, k -> new ArrayList<>()).add(d.art(id));
        return byKind;
    }

    static Map<String, Object> localNumber(Data d, Data.Media m, int uid) {
        String channel = d.children(1).stream().filter(c -> m.of.equals(c.of)).findFirst().map(c -> String.valueOf(c.id)).orElse("");
        return obj("id", String.valueOf(m.id), "name", m.name, "url", Data.img("place" + m.id), "summary", m.desc, "related_channel_id", channel,
                "local_url", XsbRoutes.WEB + "/local_number.html?id=" + m.id, "attention", d.follows("place", uid, m.id),
                "attention_count", String.valueOf(d.followers("place", m.id)), "display_attention", 1);
    }
}
