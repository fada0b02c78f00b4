// Server stand-in: 4.0.3's media albums (a video album, an audio album of articles read aloud) and the vertical video feed.
package server;

import server.Data.Art;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.Routes.map;
import static server.Routes.obj;
import static server.XsbRoutes.WEB;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

/**
 * An album is an unlisted article (by -1) whose items are its parts: a video article's items are
 * the album's videos (opened at /video_album.html), a text article's items are the articles its
 * programmes read aloud (opened at /audio.html, doc_type 11).
 */
final class XsbNewsMediaRoutes {
    private XsbNewsMediaRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(XsbRoutes routes, Data d) {
        Function<Req, Object> detail = routes.handler("article/detail");
        routes.on("article/detail", r -> {
            Object answer = detail.apply(r);
            Art a = d.art(r.intParam("id"));
            if (a == null || a.by != -1 || a.items == null) return answer;
            Map<String, Object> article = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) answer).get("data")).get("article");
            List<Art> parts = new ArrayList<>();
            for (int id : a.items) parts.add(d.art(id));
            if ("video".equals(a.k)) {
                article.put("url", WEB + "/video_album.html?id=" + a.id);
                article.put("news_id", String.valueOf(a.id));
                article.put("type_play_conabstract", a.s);
                article.put("article_video_album", List.of(a.b));
                article.put("article_video_rels", map(parts, v -> obj("id", "v" + v.id, "channel_article_id", String.valueOf(v.id),
                        "video_url", d.video(v), "video_title", v.t, "duration", 60, "comment_count", d.comments(v.id).size(), "comment_level", 1)));
            } else {
                article.put("doc_type", 11);
                article.put("url", WEB + "/audio.html?id=" + a.id);
                article.put("icon_url", d.pics(a).get(0));
                article.put("play_count_general", String.valueOf(a.clicks));
                article.put("related_count", parts.size());
            }
            return answer;
        });
        routes.on("article/audio_album_list", r -> {
            Art a = d.art(r.intParam("id"));
            if (a == null || a.items == null || "video".equals(a.k)) return err(10404, "专辑不存在");
            List<Art> parts = new ArrayList<>();
            for (int id : a.items) parts.add(d.art(id));
            int off = r.intParam("start"), size = r.size(20, "size");
            return ok(obj("list", map(Data.page(parts, off, size), p -> obj("id", String.valueOf(p.id), "audio_video_id", "a" + p.id, "title", p.t,
                    "coverImg", d.pics(p).get(0), "crtime_str", Data.date(d.time(p)), "duration", 90, "url", Data.RES + "/standin/audio/" + p.id + ".mp3",
                    "channel_id", String.valueOf(d.home(p).id), "album_url", WEB + "/audio.html?id=" + a.id)), "has_more", off + size < parts.size()));
        });
        // the videos of the feed, from the one opened (is_contain_current) or after it
        routes.on("article/video_list_more", r -> {
            List<Art> videos = d.list(13);
            int at = 0;
            for (int i = 0; i < videos.size(); i++) if (String.valueOf(videos.get(i).id).equals(r.param("id"))) at = "true".equals(r.param("is_contain_current")) || r.param("video_resource_id") == null ? i : i + 1;
            int size = r.size(10, "size");
            return ok(obj("article_list", map(Data.page(videos, at, size), routes::news), "has_more", at + size < videos.size()));
        });
    }
}
