// Server stand-in: the paths only 2.6.1 (com.android.grrb, vellavio.android.com) calls; the shared CMS paths are in CmsRoutes.
package server;

import server.Data.Art;
import server.Data.Col;

import java.util.List;
import java.util.Map;

final class GrrbRoutes extends CmsRoutes {

    GrrbRoutes(Data d) {
        super(d, "http://web.newsapp.example", "api.newsapp.example", "api.news-app.example", "api.app.paper-portal.example",
                "api.app.example", "stats.cloud-vendor.example", "web.newsapp.example", "web.news-app.example",
                "web.newsshare.example", "web.share-site.example", "web.app.example", "web.app.news.example");
        // one app: the update check offers the release the 4.0.3 check offers
        on("getConfig", r -> obj("androidVer", String.valueOf(XsbCoreRoutes.latest.get("version_code")),
                "forceUpdate", Boolean.TRUE.equals(XsbCoreRoutes.latest.get("force_upgraded")) ? 1 : 0,
                "androidUrl", XsbCoreRoutes.latest.get("pkg_url"), "androidDes", XsbCoreRoutes.latest.get("remark"), "webUrl", web,
                "adv", List.of(obj("imgUrl", Data.img("splash_grrb"), "contentUrl", web + "/news.html?aid=41", "pageTime", 2, "title", d.art(41).t)),
                "config", obj("home", obj("forceGrayAndroid", 0, "homeLogo", Data.img("logo"), "homeBgLogo", Data.img("logo_bg"), "tsColumnLogo", Data.img("ts")),
                        "bottomChannels", channels(),
                        "wemedia", List.of(obj("value", "1"), obj("value", "2")))));
        // 2.6.1's own home columns (templates the shared tree has not: 直播 292, a column with tabs 582, local news by the reader's place 293), kept out of the other versions' trees
        add(292, "直播", null, -4);
        add(582, "工会", "text", -4).top = 3;
        add(851, "工会动态", "text", 582);
        add(852, "职工风采", "gallery", 582);
        add(293, "本地", "text", -4);
        // the video tab's header leads to its first sub-column, the readers' photos (随手拍, also the greenhouse tab)
        add(853, "随手拍", "gallery", 2);
        keywords.put(2, "paike://853");
        java.util.function.Function<Req, Object> columns = handler("getColumns");
        on("getColumns", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) columns.apply(r);
            if (r.intParam("cid") == 1) ((List<Object>) m.get("columns")).addAll(map(d.children(-4), this::column));
            return m;
        });
        // live rooms (the live host): the video articles, two on now, two to come, the rest to watch again
        on("live/getLiveTopics", r -> obj("success", true, "list", map(Data.page(d.list(13), r.intParam("pageNumber") * 10, 10), this::live)));
        on("live/getLiveTopic", r -> d.list(13).contains(d.art(r.intParam("id"))) ? live(d.art(r.intParam("id"))) : obj("success", false, "msg", "直播不存在"));
        on("live/getLiveContents", r -> {
            Art a = d.art(r.intParam("id"));
            List<Object> posts = new java.util.ArrayList<>();
            if (a != null) for (String text : d.body(a))
                posts.add(obj("userName", "主持人", "content", text, "created", Data.date(d.time(a) + posts.size() * 600_000L), "pic", d.pics(a).get(0)));
            if ("desc".equals(r.param("orderby"))) java.util.Collections.reverse(posts);
            return obj("success", a != null, "list", Data.page(posts, r.intParam("pageNumber") * 10, 10));
        });
        // read-aloud: an article's audio, by aid (or the e-paper's id); none for a video
        on("getVoiceArticle", r -> {
            Art a = d.art(r.first(0, "aid", "id"));
            return a == null || "video".equals(a.k) ? null : obj("fileID", a.id, "title", a.t, "voiceUrl", Data.RES + "/standin/audio/" + a.id + ".mp3");
        });
        // registration and a password reset take only the code sent to the phone
        for (String key : new String[]{"registerEx", "forgetPassword"}) {
            java.util.function.Function<Req, Object> f = handler(key);
            on(key, r -> codeOk(r) ? f.apply(r) : obj("success", false, "msg", "验证码错误"));
        }
        on("getSiteConfig", r -> obj("rootColumnID", 1, "citysKey", List.of(), "citysValue", List.of()));
        on("event/appinit|event/columnclick", r -> obj("success", true));
        // wemedia ("workers' number") accounts
        on("media/catalogTree", r -> obj("success", true, "list", map(d.catalogs, c -> obj("catalogID", c.id, "name", c.name, "value", String.valueOf(c.id)))));
        on("media/recommendMedia|media/catalogMedia|media/getCatalogTopMedia|media/cityMedia", r -> {
            int cat = r.intParam("catalogID");
            List<Object> out = new java.util.ArrayList<>();
            for (Data.Media m : d.media) if (cat <= 0 || m.catalog == cat) {
                Map<String, Object> o = medium(m, r.first(0, "userID", "uid"));
                // the top media of a catalog come with their newest articles
                if (r.key.endsWith("getCatalogTopMedia")) o.put("articles", map(Data.page(d.articles(m), 0, r.size(3, "top")), this::mediaArticle));
                out.add(o);
            }
            return obj("success", true, "list", out);
        });
        on("media/mySubscribedMedia", r -> obj("success", true, "list", map(d.followed("media", r.first(0, "userID", "uid")),
                id -> medium(d.medium(id), r.first(0, "userID", "uid")))));
        on("media/media", r -> {
            Data.Media m = d.medium(r.intParam("mediaID"));
            if (m == null) return obj("success", false, "msg", "该号不存在");
            Map<String, Object> o = medium(m, r.intParam("userID"));
            o.putAll(obj("description", m.desc, "catalogs", map(d.catalogs, c -> obj("name", c.name, "value", String.valueOf(c.id)))));
            return obj("success", true, "media", o);
        });
        on("media/articles", r -> {
            Data.Media m = d.medium(r.intParam("mediaID"));
            int cat = Math.max(r.intParam("catalogID"), r.intParam("subCatalogID"));
            List<Art> all = m == null || cat > 0 && m.catalog != cat ? List.of() : d.articles(m);
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : Data.after(all, r.intParam("lastArticleID"));
            return obj("success", true, "list", map(Data.page(all, off, 20), this::mediaArticle));
        });
        on("media/myArticles", r -> {
            List<Art> all = new java.util.ArrayList<>();
            for (int id : d.followed("media", r.intParam("userID"))) all.addAll(d.articles(d.medium(id)));
            all.sort(java.util.Comparator.comparingLong(a -> -d.time(a)));
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : Data.after(all, r.intParam("lastArticleID"));
            return obj("success", true, "list", map(Data.page(all, off, 20), this::mediaArticle));
        });
        on("media/subscribeMedia|media/unsubscribeMedia", r -> {
            int uid = r.first(0, "userID", "uid"), id = r.intParam("mediaID");
            if (d.user(uid) == null || d.medium(id) == null) return obj("success", false, "msg", "请先登录");
            d.follow("media", uid, id, r.key.endsWith("/subscribeMedia"));
            return obj("success", true, "msg", r.key.endsWith("/subscribeMedia") ? "关注成功" : "已取消关注");
        });
        on("media/articleStat", r -> stat(d.art(r.intParam("articleID"))));
        on("media/event", r -> {
            Art a = d.art(r.first(0, "articleID", "id"));
            if (a != null) d.praise(a, 1);
            return stat(a);
        });
        on("media/comment", r -> {
            Art a = d.art(r.first(0, "articleID", "rootID", "id"));
            if (a == null || r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "评论失败");
            d.addComment(a.id, r.first(0, "userID", "uid"), r.intParam("parentID"), r.param("content"));
            return obj("success", true, "msg", "评论成功");
        });
        // subscribed columns
        on("columnSubscribe/subscribe|columnSubscribe/unSubscribe", r -> {
            if (d.user(r.intParam("uid")) == null || d.col(r.intParam("cid")) == null) return obj("success", false, "msg", "订阅失败");
            d.follow("column", r.intParam("uid"), r.intParam("cid"), r.key.endsWith("/subscribe"));
            return subscribed(r.intParam("uid"));
        });
        on("columnSubscribe/mySubscribe", r -> subscribed(r.intParam("uid")));
        on("columnSubscribe/myArticles", r -> {
            List<Art> all = new java.util.ArrayList<>();
            for (int cid : d.followed("column", r.intParam("uid"))) for (Art a : d.list(cid)) if (!all.contains(a)) all.add(a);
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : Data.after(all, r.intParam("lastFileID"));
            return obj("success", true, "list", map(Data.page(all, off, r.size(20, "pageSize")), this::article));
        });
        // points and publishing
        on("integralmall/myInfo", r -> {
            Data.User u = d.user(r.intParam("userID"));
            return u == null ? obj("success", false, "msg", "用户不存在") : obj("success", true, "integral", u.score, "scores", u.score);
        });
        on("appevent/integralEvent", r -> {
            Data.User u = d.user(r.intParam("userID"));
            if (u == null) return obj("success", false, "integral", 0, "msg", "用户不存在");
            int add = r.intParam("integralType") == 8 ? 5 : 2;
            u.score += add;
            return obj("success", true, "integral", add, "msg", "积分+" + add);
        });
        // an upload is kept and served back where 4.0.3's uploads are
        on("cmsapi/uploadFile", r -> {
            byte[] file = XsbRoutes.multipartFile(r.raw);
            if (file == null) return obj("success", false, "msg", "没有文件");
            String key = "grrb" + XsbRoutes.files.size() + "_" + Integer.toHexString(java.util.Arrays.hashCode(file));
            XsbRoutes.files.put(key, file);
            return obj("success", true, "url", XsbRoutes.fileUrl(key));
        });
        on("cmsapi/appSaveArticle", r -> {
            if (r.param("title", "").trim().isEmpty()) return obj("success", false, "msg", "标题不能为空");
            return obj("success", true, "articleID", d.post(r.first(0, "userID", "uid"), r.param("title"), r.param("content", "")).id);
        });
        on("getMyArticles", r -> obj("list", map(Data.page(d.posts(r.intParam("uid")), r.intParam("rowNumber"), r.size(20, "pageSize")), this::article)));
    }

    /** Column keywords some templates read (the video tab's header column, "paike://<cid>"). */
    private final Map<Integer, String> keywords = new java.util.HashMap<>();

    @Override
    Map<String, Object> column(Col c) {
        Map<String, Object> m = super.column(c);
        if (keywords.containsKey(c.id)) m.put("keyword", keywords.get(c.id));
        return m;
    }

    /** An activity (a link article, the 活动 tab's rows) takes its state from its place in its column, as the live rooms do: two running, two to come, the rest over. */
    @Override
    Map<String, Object> article(Art a) {
        Map<String, Object> m = super.article(a);
        int n = d.list(14).indexOf(a);
        if (n >= 0) m.put("activityStatus", n < 2 ? 1 : n < 4 ? 0 : 2);
        return m;
    }

    private Col add(int id, String name, String of, int parent) {
        Col c = new Col();
        c.id = id; c.name = name; c.of = of; c.parent = parent;
        d.cols.add(c);
        return c;
    }

    /** A live room: its place among the video articles gives its state (1 on now, 0 to come, 2 to watch again). */
    private Map<String, Object> live(Art a) {
        int n = d.list(13).indexOf(a), status = n < 2 ? 1 : n < 4 ? 0 : 2;
        return obj("id", a.id, "title", a.t, "content", a.s, "pic", d.pics(a).get(0), "liveStatus", status,
                "startTime", Data.date(status == 0 ? System.currentTimeMillis() + (n + 1) * 86_400_000L : d.time(a)));
    }

    private Map<String, Object> subscribed(int uid) {
        return obj("success", true, "columns", map(d.followed("column", uid), id -> column(d.col(id))));
    }

    private Map<String, Object> medium(Data.Media m, int uid) {
        return obj("mediaID", m.id, "mediaName", m.name, "mediaFace", Data.img("media" + m.id), "shortDescription", m.desc,
                "fansCount", d.followers("media", m.id), "isSubscribed", d.follows("media", uid, m.id) ? 1 : 0, "catalogID", m.catalog);
    }

    private Map<String, Object> mediaArticle(Art a) {
        Data.Media m = d.mediumOf(a);
        List<String> p = d.pics(a);
        return obj("articleID", a.id, "articleType", d.type(a), "articleUrl", web + "/media-article.html?id=" + a.id, "title", a.t,
                "mediaID", m.id, "mediaName", m.name, "mediaFace", Data.img("media" + m.id), "publishTime", Data.date(d.time(a)),
                "shortDescription", a.s, "source", m.name, "picStatus", p.size() >= 3 ? 3 : 1, "bigPic", 0,
                "titlePic1", p.get(0), "titlePic2", p.size() > 1 ? p.get(1) : "", "titlePic3", p.size() > 2 ? p.get(2) : "",
                "videoUrl", d.video(a), "shareCount", a.shares, "commentCount", d.comments(a.id).size(), "praiseCount", a.praise);
    }

    /** The top columns as bottom tabs, with the activities (服务's links), readers' photos (greenhouse) and workers' number (wemedia) tabs before the last ("我的"). */
    private List<Object> channels() {
        List<Object> tabs = map(d.children(0), this::channel);
        tabs.add(tabs.size() - 1, obj("name", "活动", "key", "14", "type", "activity", "icon1", Data.img("tab14_on"), "icon2", Data.img("tab14")));
        tabs.add(tabs.size() - 1, obj("name", "随手拍", "key", "853", "type", "greenbar", "icon1", Data.img("tab853_on"), "icon2", Data.img("tab853")));
        tabs.add(tabs.size() - 1, obj("name", "工人号", "key", "5", "type", "wemedia", "icon1", Data.img("tab5_on"), "icon2", Data.img("tab5")));
        return tabs;
    }

    /** HomeActivity's bottom tab: key is the column id (or the link of a web tab), type its template. */
    private Map<String, Object> channel(Col c) {
        return obj("name", c.name, "key", c.link != null ? c.link : String.valueOf(c.id), "type", style(c),
                "icon1", Data.img("tab" + c.id + "_on"), "icon2", Data.img("tab" + c.id));
    }

    @Override
    String style(Col c) {
        return c.kind == null ? "news" : "news".equals(c.kind) ? "home" : c.kind;
    }
}
