// Server stand-in: the paths 4.0.3 (com.pribevan and its modules) calls, relative to its base URL, in the {code, message, data} envelope.
package server;

import server.Data.Art;
import server.Data.Col;
import server.Data.Comment;
import server.Data.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class XsbRoutes extends Routes {
    /** The API host suggested for the resources net_url_host(_app); any host no other version claims is answered here. */
    static final String HOST = "api.xsb.example";
    static final String WEB = "http://web.xsb.example";
    static final String APPLET_STORE = "https://applet.xsb.example";
    /** Session id -> account id (0: anonymous). */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    XsbRoutes(Data d) {
        super(d, HOST, "web.xsb.example", "tool.xsb.example");
        on("session/init", r -> ok(session(r, uid(r))));
        on("zbtxz/login", r -> {
            User u = d.byMobile(first(r, "phone_number", "mobile", "account", "username"));
            if (u == null) return err(10004, "该手机号未注册");
            if (!Data.passwordOk(u, r.param("password"))) return err(10004, "密码错误");
            return ok(session(r, u.id));
        });
        on("zbtxz/log_out", r -> ok(obj("session", session(r, 0).get("session"), "account", obj("id", "", "nick_name", ""))));
        on("user_mumber/account_detail", r -> {
            User u = d.user(uid(r));
            return u == null ? err(10010, "请先登录") : ok(obj("account", account(u), "rst", XsbMineRoutes.details(account(u), u, d)));
        });
        mine();
        on("app_start_page/detail", r -> ok(obj("show_type", 0, "app_start_page_list", List.of(obj("page_type", 1, "start_page_type", 1,
                "pic_url", Data.img("splash_xsb"), "video_url", "", "link", WEB + "/news.html?id=41", "duration", 3)))));
        on("hz_ads/config", r -> ok(List.of()));
        on("app_version_customize_config/home", r -> ok(obj("icons", List.of(), "sign_switch", false, "signed", false,
                "invite_switch", false, "xsb_is_forum_open", false, "txz_host", "", "one_click_login", 0, "password_login", 1,
                "customize_client_homepage_switch", 1, "need_display_read_countdown", false, "video_style", 1,
                "comment_long_word", List.of("说得好", "支持一下"), "comment_short_word", List.of("赞", "好"),
                "tab_list", tabs(uid(r)), "news_config", obj("name", d.site.name, "list_style", 1, "app_logo", Data.img("logo"), "share_url", WEB,
                        // the mini-program store whose QR urls open its applets (they run from local packages)
                        "android_cloud_tencent_mini_program_auth_info_list", List.of(obj("api_server", APPLET_STORE, "apm_server", APPLET_STORE,
                                "crypt_type", "MD5", "sdk_key", "standin", "sdk_secret", "standin"))))));
        // the reader's start tab (settings' 首页设置): type 1 keeps the chosen tab's index, type 2 goes back to the default
        on("app_version_customize_config/account_default_module_index", r -> {
            Map<String, Object> p = prefs.computeIfAbsent(String.valueOf(uid(r)), k -> new ConcurrentHashMap<>());
            if ("POST".equals(r.method) && uid(r) == 0) return err(10010, "请先登录");
            if ("POST".equals(r.method) && r.intParam("type") == 1) p.put("home", r.intParam("index"));
            if ("POST".equals(r.method) && r.intParam("type") == 2) p.remove("home");
            return "POST".equals(r.method) ? ok(obj()) : ok(obj("tab_list", tabs(uid(r))));
        });
        on("app_nav/list", r -> {
            List<Object> tabs = new ArrayList<>();
            for (Col c : d.children(1)) tabs.add(tab(c, tabs.isEmpty()));
            // the pages the tab factory makes by name or link: the news assistant, the followed local numbers, the forum's videos
            tabs.add(obj("id", "650", "name", "新闻助手", "nav_type", "channel", "nav_parameter", "11", "code", "c11", "enabled", true));
            tabs.add(obj("id", "651", "name", "地方号", "nav_type", "channel", "nav_parameter", WEB + "/news/local_number", "enabled", true));
            tabs.add(obj("id", "652", "name", "社区视频", "nav_type", "channel", "nav_parameter", WEB + "/community/video_list?forumId=1", "enabled", true));
            return ok(obj("app_nav", tabs));
        });
        on("article/channel_list|article/channel_list_by_code|article/recommend_list|article/dfh_channel_list|minus1floor/article_list", r -> {
            String code = r.param("channel_code", "c10").replaceAll("\\D", "");
            Col c = d.col(r.first(code.isEmpty() ? 10 : Integer.parseInt(code), "channel_id"));
            if (c == null) return err(10404, "频道不存在");
            List<Art> all = d.list(c.id);
            int off = r.intParam("list_count") > 0 ? r.intParam("list_count") - XsbNewsItemsRoutes.count(c) : Data.after(all, r.intParam("start"));
            int size = r.size(20, "size");
            List<Object> page = map(Data.page(all, off, size), this::news);
            if (off == 0 && XsbNewsItemsRoutes.count(c) > 0 && r.key.endsWith("article/channel_list")) page.addAll(Math.min(1, page.size()), XsbNewsItemsRoutes.items(this, d, uid(r)));
            return ok(obj("channel", tab(c, true), "article_list", page, "focus_list", off > 0 ? List.of() : map(Data.page(all, 0, 2), a -> obj("id", String.valueOf(a.id), "title", a.t, "image_url", d.pics(a).get(0), "url", WEB + "/news.html?id=" + a.id)),
                    // 推荐's first page: the latest 快讯 as a marquee above the list (display -1, scrolling style 112)
                    "channel_banner", c.id != 10 || off > 0 ? null : obj("display", "-1", "list_type", 112, "banner_style", 1, "banner_list", map(Data.page(d.list(281), 0, 3), this::news)),
                    "has_more", off + size < all.size(), "end", off + size >= all.size(), "time_stamp", String.valueOf(System.currentTimeMillis()),
                    "level_one_style", 1, "level_two_style", 1));
        });
        on("article/detail", r -> {
            Art a = d.art(r.intParam("id"));
            if (a == null) return err(10404, "稿件不存在");
            if (uid(r) > 0) {
                List<Integer> h = history.computeIfAbsent(uid(r), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
                h.remove((Integer) a.id);
                h.add(a.id);
            }
            Map<String, Object> m = news(a);
            List<Object> related = new ArrayList<>();
            if (a.items != null) for (int id : a.items) related.add(news(d.art(id)));
            m.putAll(obj("content", d.content(a), "source", d.site.source, "author", d.author(a), "ai_summary", a.s, "support_share", true,
                    "liked", likes.getOrDefault(uid(r), Set.of()).contains(a.id), "followed", d.isFavourite(uid(r), a.id), "conabstract", a.s, "article_pic", d.pics(a).get(0), "pageType", "gallery".equals(a.k) ? 1 : "video".equals(a.k) ? 4 : 0,
                    "album_image_list", "gallery".equals(a.k) ? map(d.pics(a), p -> obj("image_url", p, "description", a.s)) : List.of(),
                    "related_news", related, "hot_comments", map(Data.page(d.comments(a.id), 0, 3), this::comment),
                    "content_js_list", List.of(), "content_css_list", List.of(), "subject_groups", XsbTopicSearchRoutes.groups(this, d, a)));
            return ok(obj("article", m, "cacheTime", 0));
        });
        on("comment/list", r -> {
            int aid = r.first(0, "channel_article_id", "id", "article_id");
            List<Comment> l = new ArrayList<>(d.comments(aid));
            if (r.param("sort_type") != null) // hot: most liked first; latest: newest first
                l.sort(r.intParam("sort_type") == 1 ? (x, y) -> y.praise - x.praise : (x, y) -> y.id - x.id);
            // the hot order pages by page number (start from 1), the latest by offset: the last shown comment's sort_number
            int size = r.size(20, "size"), off = r.intParam("sort_type") == 1 ? (Math.max(1, r.intParam("start")) - 1) * size : Math.max(0, r.first(0, "list_count", "start"));
            return ok(obj("comment_list", map(Data.page(l, off, size), c -> { Map<String, Object> m = comment(c); m.put("sort_number", String.valueOf(l.indexOf(c) + 1)); return m; }),
                    "comment_count", l.size()));
        });
        on("comment/create|comment/create/v2", r -> {
            if (d.user(uid(r)) == null) return err(10010, "请先登录");
            if (r.param("content", "").trim().isEmpty()) return err(10001, "评论内容不能为空");
            int aid = r.first(0, "channel_article_id", "id", "article_id");
            // a TV channel's comments are kept under its negative id, the live_id its page comments on
            if (aid >= 0 && d.art(aid) == null) return err(10404, "稿件不存在");
            return ok(obj("comment", comment(d.addComment(aid, uid(r), r.intParam("parent_id"), r.param("content")))));
        });
        on("comment/like", r -> {
            Comment c = d.comment(r.first(0, "comment_id", "id"));
            if (c == null) return err(10404, "评论不存在");
            c.praise++;
            return ok(obj("like_count", c.praise));
        });
        on("comment/delete", r -> d.deleteComment(r.first(0, "comment_id", "id"), uid(r)) ? ok(obj()) : err(10001, "删除失败"));
        on("favorite/collect", r -> {
            Art a = d.art(r.intParam("id"));
            if (d.user(uid(r)) == null) return err(10010, "请先登录");
            if (a == null) return err(10404, "稿件不存在");
            boolean on = !"false".equals(r.param("action", "true")) && !"0".equals(r.param("action"));
            d.favourite(uid(r), a.id, on);
            return ok(obj("collected", on));
        });
        on("favorite/like", r -> {
            Art a = d.art(r.intParam("id"));
            if (a == null) return err(10404, "稿件不存在");
            boolean on = !"false".equals(r.param("action"));
            Set<Integer> mine = likes.computeIfAbsent(uid(r), k -> ConcurrentHashMap.newKeySet());
            if (on ? !mine.add(a.id) : !mine.remove(a.id)) return ok(obj("like_count", a.praise));
            return ok(obj("like_count", d.praise(a, on ? 1 : -1)));
        });
        on("favorite/collect_list", r -> ok(obj("article_list", map(Data.page(d.favourites(uid(r)), r.first(r.intParam("list_count"), "start"), r.size(20, "size")), this::news),
                "has_more", r.first(r.intParam("list_count"), "start") + r.size(20, "size") < d.favourites(uid(r)).size())));
        on("article/search", r -> {
            String k = first(r, "keyword", "key_word", "word"), type = r.param("doc_type");
            List<Art> all = d.search(k);
            // search_type 2 title, 3 content (summary or body); doc_type 1 news, 4 video
            if (r.intParam("search_type") == 2) all.removeIf(a -> !a.t.contains(k.trim()));
            if (r.intParam("search_type") == 3) all.removeIf(a -> !a.s.contains(k.trim()) && !a.b.contains(k.trim()));
            if ("1".equals(type) || "4".equals(type)) all.removeIf(a -> "video".equals(a.k) != "4".equals(type));
            int off = Math.max(0, r.first(0, "from", "list_count")), size = r.size(20, "size");
            return ok(obj("article_list", map(Data.page(all, off, size), this::news), "has_more", off + size < all.size(), "end", off + size >= all.size(),
                    "web_link_list", off == 0 ? XsbTopicSearchRoutes.services(d, all) : List.of()));
        });
        on("hot_word/list", r -> ok(obj("show_type", 1, "hot_word_list", map(List.of(d.site.hot), w -> obj("id", w, "title", w, "content", w)),
                "hot_article_list", map(Data.page(d.list(10), 0, 5), this::news))));
        on("article/search/suggestion", r -> ok(obj("suggestions", map(Data.page(d.search(first(r, "keyword", "key_word", "word")), 0, 8), a -> a.t))));
        on("article/search_param|article/post_option_list", r -> ok(obj("doc_types", conds("doc_type", "全部类型", "", "新闻", "1", "视频", "4"),
                "app_nav", conds("nav_parameter", "全部频道", ""), "search_times", conds("day_code", "全部时间", "", "一天内", "1", "一周内", "7"),
                "post_types", conds("post_type", "全部帖子", ""), "category_ids", conds("category_ids", "全部板块", ""), "sort_types", conds("sort_type", "默认排序", ""))));
        on("account_complain/type", r -> ok(List.of(obj("code", "1", "name", "色情低俗"), obj("code", "2", "name", "谣言虚假"),
                obj("code", "3", "name", "广告营销"), obj("code", "4", "name", "违法违规"), obj("code", "5", "name", "其他"))));
        on("account_complain/create", r -> d.user(uid(r)) == null ? err(10010, "请先登录") : ok("举报成功"));
        on("quklive/channel/info", r -> ok(obj("detail", obj("id", r.param("id", "1"), "name", d.site.name + "电视", "live_id", "-" + r.param("id", "1"), "icon", Data.img("logo"),
                "capture", Data.img("qukan"), "share_url", WEB + "/news/qukan_channel?channelId=" + r.param("id", "1"),
                "url_group", obj("hls_url", Data.RES + "/standin/video/qukan" + r.param("id", "1") + ".mp4"),
                // a watch or listen task of 30 s, done once per reader (user_center/do_third_task)
                "tvSeconds", 30, "radioSeconds", 30, "tvTaskCompleted", tasks.contains(uid(r) + "/1"), "radioTaskCompleted", tasks.contains(uid(r) + "/2"),
                "h5Info", obj("comment_flag", 1), "calendar", List.of(obj("day", "昨天", "today", false), obj("day", "今天", "today", true))))));
        on("quklive/channel/item/list", r -> {
            java.time.LocalDate day = java.time.LocalDate.now(BEIJING).minusDays("昨天".equals(r.param("day")) ? 1 : 0);
            List<Object> list = new ArrayList<>();
            for (int h : HOURS) list.add(obj("id", r.param("id", "1") + "_" + day + "_" + h, "name", programme(day, h), "play_start_time", String.format("%02d:00", h),
                    "play_end_time", String.format("%02d:00", h + 1), "play_state", state(day, h), "type", 1));
            return ok(obj("list", list));
        });
        // a programme's stream: the channel's live stream while it is on, its recording once over, none before it starts
        on("quklive/channel/item/play_url", r -> {
            String[] id = r.param("item_id", "").split("_");
            if (id.length != 3) return err(10404, "节目不存在");
            int state = state(java.time.LocalDate.parse(id[1]), Integer.parseInt(id[2]));
            return ok(obj("detail", obj("play_state", state, "url", state == 3 ? "" : Data.RES + "/standin/video/qukan" + (state == 2 ? id[0] : r.param("item_id")) + ".mp4")));
        });
        on("quklive/nativeapp/comment/list", r -> {
            List<Comment> l = d.comments(-r.intParam("channel_id"));
            int off = r.intParam("start"), size = r.size(20, "size");
            return ok(obj("list", map(Data.page(l, off, size), this::comment), "has_more", off + size < l.size()));
        });
        on("user_center/do_third_task", r -> {
            if (uid(r) > 0) tasks.add(uid(r) + "/" + r.param("type", "1"));
            return ok(obj());
        });
        on("article/cache_use|article/video/play", r -> ok(obj()));
        on("live/original/home", r -> { Art a = d.art(r.intParam("id")); return a == null ? err(10404, "直播不存在") : ok(obj("article", news(a), "like_count", a.praise, "live_status", 1)); });
        on("live/original/notice/list", r -> ok(obj("notice_list", List.of("欢迎来到" + d.site.name + "直播间"), "remind", false)));
        on("live/original/information/list", r -> { Art a = d.art(r.intParam("id")); return ok(obj("list", a == null ? List.of()
                : List.of(obj("id", "1", "content", a.s, "crtime_str", "10:00", "extraUrl", List.of(Data.RES + "/standin/audio/" + a.id + ".mp3"), "voiceTime", 65000),
                obj("id", "2", "content", a.t, "crtime_str", "09:30")), "has_more", false)); });
        on("live/original/comment/list", r -> ok(obj("comment_list", map(d.comments(r.intParam("id")), this::comment), "has_more", false)));
        on("live/original/comment", r -> {
            if (d.user(uid(r)) == null) return err(10010, "请先登录");
            if (r.param("content", "").trim().isEmpty()) return err(10001, "评论内容不能为空");
            d.addComment(r.intParam("id"), uid(r), 0, r.param("content"));
            return ok(obj());
        });
        on("ai/keyword", r -> ok(map(List.of(d.site.hot), w -> obj("id", w, "keyword", w))));
        on("ai/recommend", r -> ok(map(Data.page(d.list(10), 0, 3), a -> obj("id", String.valueOf(a.id), "content", a.t + "讲了什么？"))));
        on("ai/chat", r -> {
            List<Art> hits = d.search(first(r, "question", "content"));
            return ok(obj("answer", hits.isEmpty() ? "暂时没有找到相关的新闻，换个问题试试吧。" : "为你找到《" + hits.get(0).t + "》：" + hits.get(0).s));
        });
        on("article/read|article/read_time|app_nav/update_by_user", r -> ok(obj()));
        // a member task (2 reading, 3 sharing, 6 using a service): done once a day per reader and target, it earns points, told in score_notify
        on("user_mumber/doTask", r -> {
            User u = d.user(uid(r));
            String name = Map.of(2, "阅读新闻", 3, "分享", 6, "使用服务").get(r.first(0, "member_type", "memberType"));
            if (u == null || name == null || !tasks.add(u.id + "/" + name + "/" + r.param("target_id", "") + "/" + java.time.LocalDate.now(BEIJING))) return ok(obj());
            u.score += 2;
            return ok(obj("score_notify", obj("name", name, "experience", 2, "integral", 2)));
        });
        on("emoji.json", r -> ok(List.of(obj("name", "默认", "icon", Data.img("emoji_smile"), "list", List.of(obj("name", "[微笑]", "url", Data.img("emoji_smile")),
                obj("name", "[点赞]", "url", Data.img("emoji_like")), obj("name", "[鼓掌]", "url", Data.img("emoji_clap")))))));
        XsbLiveRoutes.register(this, d);
        XsbMineRoutes.register(this);
        XsbForumRoutes.register(this);
        XsbNewsMediaRoutes.register(this, d);
        XsbNewsJobsRoutes.register(this);
        XsbCoreRoutes.register(this, d);
        XsbImRoutes.register(this, d);
        XsbTopicSearchRoutes.register(this, d);
        XsbNewsItemsRoutes.register(this, d);
    }

    private static final java.time.ZoneId BEIJING = java.time.ZoneId.of("Asia/Shanghai");
    /** A TV channel's day: the news at 7 and 12, and at 19 the weekday's own programme, an hour each. */
    private static final int[] HOURS = {7, 12, 19};
    private static final String[] EVENING = {"劳动者之歌", "工匠故事", "法治时空", "健康课堂", "职场观察", "周末剧场", "一周回顾"};

    private static String programme(java.time.LocalDate day, int hour) {
        return hour == 7 ? "早间新闻" : hour == 12 ? "午间新闻" : EVENING[day.getDayOfWeek().getValue() - 1];
    }

    /** 1 over (a recording), 2 on now (live), 3 not yet started. */
    private static int state(java.time.LocalDate day, int hour) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now(BEIJING), start = day.atTime(hour, 0);
        return now.isBefore(start) ? 3 : now.isBefore(start.plusHours(1)) ? 2 : 1;
    }

    /** Search conditions: key, then title/value pairs. */
    private static List<Object> conds(String key, String... tv) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i + 1 < tv.length; i += 2) l.add(obj("title", tv[i], key, tv[i + 1]));
        return l;
    }

    /** Account id -> read articles, latest last; phone -> the verification code sent to it; upload key (or "#" + token id) -> file (or key); account id -> settings. */
    private final Map<Integer, List<Integer>> history = new ConcurrentHashMap<>();
    /** Account id (0: not logged in) -> the articles it liked. */
    private final Map<Integer, Set<Integer>> likes = new ConcurrentHashMap<>();
    /** Watch/listen tasks done: "reader/type". */
    private final Set<String> tasks = ConcurrentHashMap.newKeySet();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> prefs = new ConcurrentHashMap<>();

    /** Sends a verification code to a phone (printed as its message) and keeps it for the check; 2.6.1's getSMSCode sends it too. */
    static void sms(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        SMS.put(phone, code);
        System.out.println("stand-in: SMS to " + phone + ": " + code);
    }

    /** Login by code, the mine tab, settings and uploads (com.pribevan.xsb_mine, xsb.settings, xsb.loginregister, uploaders). */
    private void mine() {
        on("zbtxz/send_verification_code", r -> {
            String phone = r.param("phone_number", "");
            if (!phone.matches("1\\d{10}")) return err(10001, "手机号格式不正确");
            sms(phone);
            return ok(obj());
        });
        on("zbtxz/login_by_code", r -> {
            String phone = r.param("phone_number", ""), code = SMS.get(phone);
            if (code == null || !code.equals(r.param("verification_code"))) return err(10005, "验证码错误");
            SMS.remove(phone);
            User u = d.byMobile(phone);
            if (u == null) u = d.register(phone, null, null);
            return ok(session(r, u.id));
        });
        on("zbtxz/first_login", r -> ok(obj("first_login", false)));
        on("app_feature_switch/list", r -> ok(obj("face_verify", "1", "app_feature", obj("sctx", false, "yqhyxz", true))));
        on("article/history", r -> {
            List<Art> read = new ArrayList<>();
            for (int aid : history.getOrDefault(uid(r), List.of())) if (d.art(aid) != null) read.add(0, d.art(aid));
            int off = r.intParam("start"), size = r.size(20, "size");
            return ok(obj("article_list", map(Data.page(read, off, size), this::news), "has_more", off + size < read.size()));
        });
        on("article/history/clear", r -> { history.remove(uid(r)); return ok(obj()); });
        // 我的活动: the reader's collected link articles (the services' sign-up pages), each running 30 days from its publication
        on("favorite/collect_activity_list", r -> {
            List<Art> acts = d.favourites(uid(r));
            acts.removeIf(a -> !"link".equals(a.k));
            int off = r.intParam("start"), size = r.size(10, "size");
            return ok(obj("collection_list", map(Data.page(acts, off, size), a -> {
                Map<String, Object> n = news(a);
                long start = d.time(a), end = start + 30 * 86_400_000L, now = System.currentTimeMillis();
                n.putAll(obj("list_type", 106, "activity_start", start, "activity_end", end, "activity_status", now < start ? 0 : now < end ? 1 : 2));
                return n;
            }), "has_more", off + size < acts.size()));
        });
        on("account_comment/comment_list", r -> {
            List<Object> mineList = new ArrayList<>();
            for (Art a : d.list(10)) for (Comment c : d.comments(a.id)) if (c.user == uid(r) && uid(r) > 0)
                mineList.add(obj("id", String.valueOf(c.id), "content", c.content, "created_at", c.time, "like_count", c.praise,
                        "channel_article_id", String.valueOf(a.id), "mlf_id", String.valueOf(a.id), "title", a.t, "url", WEB + "/news.html?id=" + a.id));
            return ok(obj("comment_list", mineList, "has_more", false));
        });
        on("app_version_customize_config/account_default_top_module_index", r -> {
            Map<String, Object> p = prefs.computeIfAbsent(String.valueOf(uid(r)), k -> new ConcurrentHashMap<>());
            if ("POST".equals(r.method)) { p.put("top", r.intParam("index")); return ok(obj()); }
            List<Object> tabs = new ArrayList<>();
            for (Col c : d.children(1)) tabs.add(obj("name", c.name, "display_drawing", Data.img("tabset" + c.id), "url", String.valueOf(c.id), "url_type", 1,
                    "index", tabs.size(), "system_default", tabs.isEmpty(), "account_default", p.getOrDefault("top", -1).equals(tabs.size())));
            return ok(obj("tab_list", tabs));
        });
        on("about/copyright_notice", r -> ok(obj("copyright_notice", "<p>" + d.site.name + "版权所有，未经许可不得转载。</p>")));
        on("about/copyright_info", r -> ok(obj("copyright_info", d.site.name)));
        on("account/agreement", r -> ok(obj("user_agreement", "<p>" + String.join("</p><p>", d.site.protocol) + "</p>")));
        on("account/licence", r -> ok(obj("url", "<p>" + String.join("</p><p>", d.site.protocol) + "</p>")));
        on("account/agreementDetail", r -> ok(obj("user_agreement", "<p>" + String.join("</p><p>", d.site.protocol) + "</p>")));
        on("account/privacyPolicy", r -> ok(obj("privacy_policy", "<p>" + String.join("</p><p>", d.site.privacy) + "</p>")));
        // uploads: a token names the key the file is posted under; completion answers the stored file's URL
        on("bbs/api/media/getPictureToken|media/getPictureToken|back-live/api/file/uploadInfo|video/upload_token|audio/upload_token"
                + "|media/getAudioToken|media/getVideoToken|bbs/api/media/getAudioToken|bbs/api/media/getVideoToken", r -> {
            String key = "f" + Integer.toHexString((r.param("fileName", "") + System.nanoTime()).hashCode()) + "_" + r.param("fileName", "file").replaceAll("[^\\w.]", "");
            int id = files.size() + 1;
            files.put("#" + id, key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return ok(obj("uploadToken", obj("id", id, "key", key, "cloudType", 1, "token", "t" + id, "uploadUrl", "http://" + HOST + "/standin/upload",
                    "expire", System.currentTimeMillis() / 1000 + 3600)));
        });
        on("standin/upload", r -> {
            String key = multipart(r.raw, "key");
            byte[] file = multipartFile(r.raw);
            if (key == null || file == null) return err(10001, "没有文件");
            files.put(key, file);
            return ok(obj("key", key, "url", fileUrl(key)));
        });
        // a file posted to the app server (file/upload) is stored as it came; its URL is answered
        on("file/upload", r -> {
            byte[] file = multipartFile(r.raw);
            if (file == null) return err(10001, "没有文件");
            String key = "u" + files.size() + "_" + Integer.toHexString(java.util.Arrays.hashCode(file));
            files.put(key, file);
            return ok(obj("url", fileUrl(key)));
        });
        on("standin/file", r -> files.containsKey(r.param("key", "")) ? new Raw(200, "application/octet-stream", files.get(r.param("key"))) : null);
        on("bbs/api/media/pictureComplete|media/pictureComplete|back-live/api/file/imgComplete|video/complete|audio/complete|media/videoComplete"
                + "|media/audioComplete|bbs/api/media/audioComplete|bbs/api/media/videoComplete|back-live/api/file/videoComplete", r -> {
            byte[] k = files.get("#" + r.param("fileId", r.param("key", r.param("id", ""))));
            String key = k == null ? null : new String(k, java.nio.charset.StandardCharsets.UTF_8);
            if (key == null || !files.containsKey(key)) return err(10404, "文件未上传");
            return ok(obj("url", fileUrl(key), "imgUrl", fileUrl(key), "videoUrl", fileUrl(key), "audioUrl", fileUrl(key), "id", r.param("fileId", "")));
        });
        on("web_link/service_home", r -> {
            String[][] cats = {{"政务服务", "社保查询", "公积金查询", "违章查询", "不动产登记"}, {"生活服务", "天气预报", "快递查询", "水电缴费", "医院挂号"}};
            List<Object> categories = new ArrayList<>();
            int sid = 1;
            for (String[] c : cats) {
                List<Object> links = new ArrayList<>();
                for (int i = 1; i < c.length; i++, sid++)
                    links.add(obj("id", String.valueOf(sid), "name", c[i], "pic_url", Data.img("service" + sid), "service_url", WEB + "/service.html?id=" + sid,
                            "need_login", sid % 4 == 0, "sort_number", sid));
                categories.add(obj("id", "c" + categories.size(), "name", c[0], "web_link_list", links, "children", List.of()));
            }
            List<Object> banners = new ArrayList<>();
            for (Art a : Data.page(d.list(10), 0, 3)) banners.add(obj("id", String.valueOf(a.id), "title", a.t, "pic_url", d.pics(a).get(0), "url", WEB + "/news.html?id=" + a.id, "sort_number", banners.size()));
            return ok(obj("top_list", banners, "category_list", categories, "custom_list", XsbNewsItemsRoutes.column(this, d),
                    "weather", obj("city", "北京", "degree", "18", "high", "22℃", "low", "12℃", "state", "晴", "quality", "良", "icon", Data.img("weather"))));
        });
        on("forum/video/list", r -> {
            List<Art> videos = new ArrayList<>();
            for (Art a : d.list(10)) if ("video".equals(a.k)) videos.add(a);
            int off = r.intParam("start"), size = r.size(20, "size");
            return ok(obj("article_list", map(Data.page(videos, off, size), this::news), "has_more", off + size < videos.size()));
        });
        on("zj-female/me/classrooms", r -> ok(obj("data", List.of(obj("id", "1", "name", "家庭教育基础班", "cover", Data.img("class1"), "course_count", 1)))));
        on("account/update_portrait", r -> {
            User u = d.user(uid(r));
            if (u == null) return err(10010, "请先登录");
            faces.put(u.id, r.param("icon_url", r.intParam("portrait_id") > 0 ? XsbMineRoutes.portrait(r.intParam("portrait_id")) : Data.face(u.id)));
            return ok(obj());
        });
    }

    private final Map<Integer, String> faces = new ConcurrentHashMap<>();

    static String fileUrl(String key) { return "http://" + HOST + "/standin/file?key=" + key; }

    /** The value of a form field of a multipart body. */
    private static String multipart(byte[] body, String name) {
        String s = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int i = s.indexOf("name=\"" + name + "\"");
        if (i < 0) return null;
        int start = s.indexOf("\r\n\r\n", i) + 4, end = s.indexOf("\r\n--", start);
        return start < 4 || end < 0 ? null : s.substring(start, end);
    }

    /** The bytes of the (first) file part of a multipart body. */
    static byte[] multipartFile(byte[] body) {
        String s = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int i = s.indexOf("filename=");
        if (i < 0) return null;
        int start = s.indexOf("\r\n\r\n", i) + 4, end = s.indexOf("\r\n--", start);
        return start < 4 || end < 0 ? null : java.util.Arrays.copyOfRange(body, start, end);
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) if (r.param(k) != null) return r.param(k);
        return null;
    }

    static Map<String, Object> ok(Object data) { return obj("code", 0, "message", "success", "data", data); }

    static Map<String, Object> err(int code, String message) { return obj("code", code, "message", message, "data", null); }

    /** The account id of the request's session, read from any header whose name holds "session", or a session_id field. */
    int uid(Req r) {
        String id = r.param("session_id");
        for (Map.Entry<String, String> h : r.headers.entrySet()) if (h.getKey().toLowerCase().contains("session")) id = h.getValue();
        return id == null ? 0 : sessions.getOrDefault(id, 0);
    }

    Map<String, Object> session(Req r, int uid) {
        String id = "s" + Integer.toHexString((r.host + System.nanoTime()).hashCode()) + sessions.size();
        sessions.put(id, uid);
        User u = d.user(uid);
        return obj("session", obj("id", id, "anonymous", u == null, "account_id", u == null ? "" : String.valueOf(uid),
                "device_id", r.param("device_id", ""), "expired", false), "account", u == null ? obj("id", "", "nick_name", "") : account(u));
    }

    Map<String, Object> account(User u) {
        return obj("id", String.valueOf(u.id), "nick_name", u.nick, "image_url", faces.getOrDefault(u.id, Data.face(u.id)), "mobile", u.mobile,
                "total_score", u.score, "is_face_verify", 0);
    }

    /**
     * The bottom tabs, from the top columns: url is the tab's route (the news page, a channel's list,
     * the mine page) or, for a web tab, its link.
     */
    private List<Object> tabs(int uid) {
        List<Object> out = new ArrayList<>();
        Object home = prefs.getOrDefault(String.valueOf(uid), Map.of()).getOrDefault("home", 0);
        for (Col c : d.children(0)) {
            boolean web = c.link != null;
            // the video tab is a news page with its channel tabs in the title bar (two channels and a web page)
            String route = "news".equals(c.kind) || "video".equals(c.kind) ? "/news/news_fragment" : "user".equals(c.kind) ? "/mine/mine_fragment"
                    : "/news/channel?id=" + c.id + "&code=c" + c.id;
            List<Object> titleTabs = List.of(obj("name", "视频", "type", 0, "related_channel", "13", "is_default", true),
                    obj("name", "图片", "type", 0, "related_channel", "12"), obj("name", "视频页", "type", 1, "link", WEB + "/channel.html?id=" + c.id));
            out.add(obj("index", out.size(), "name", c.name, "url", web ? c.link : route,
                    "url_type", web ? 2 : 1, "default_img", Data.img("tab" + c.id), "default_type", 1,
                    "selected_img", Data.img("tab" + c.id + "_on"), "selected_type", 1, "account_default", home.equals(out.size()), "system_default", out.isEmpty(),
                    // the news tab's title bar: a search bar (with the QR entry) between empty sides, dark items on a light bar
                    "header_nav_config", "news".equals(c.kind) ? List.of(List.of(), List.of(obj("id", 104, "isShowQR", 1)), List.of())
                            : "video".equals(c.kind) ? List.of(List.of(), List.of(obj("id", 123, "tabs", titleTabs)), List.of()) : List.of(),
                    "isStatusBarDark", true));
        }
        return out;
    }

    Map<String, Object> tab(Col c, boolean selected) {
        return obj("id", String.valueOf(c.id), "name", c.name, "nav_type", "channel", "nav_parameter", String.valueOf(c.id),
                "code", "c" + c.id, "tab_type", 0, "enabled", true, "selected", selected, "sort_number", String.valueOf(c.id),
                "is_recommend", "all".equals(c.of), "share_url", WEB + "/channel.html?id=" + c.id, "dark_img", "", "light_img", "");
    }

    /** The detail page of each kind (text, gallery, video, web article, topic): the app opens an item by its url's path. */
    private static final String[] PAGES = {"/news.html", "/atlas.html", "/video.html", "/web_news.html", "/subject.html"};

    /** NewsBean. doc_type: 1 text, 4 gallery, 9 video, 3 link, 5 topic; list_type: 2 one picture, 4 big, 3 three, 108 video, 104 topic. */
    Map<String, Object> news(Art a) {
        Col c = d.home(a);
        int[] doc = {1, 4, 9, 3, 5}, list = {2, 3, 108, 2, 104};
        List<String> pics = d.pics(a);
        return obj("id_2", String.valueOf(a.id), "mlf_id", String.valueOf(a.id), "title", a.t, "list_title", a.t, "doc_title", a.t,
                "summary", a.s, "doc_type", doc[d.type(a)], "list_type", a.id % 10 == 1 ? 4 : list[d.type(a)],
                "url", WEB + PAGES[d.type(a)] + "?id=" + a.id, "web_link", d.link(a),
                "list_pics", pics.subList(0, Math.min(3, pics.size())), "small_img", pics.get(0),
                "channel_id", String.valueOf(c.id), "channel_name", c.name, "channel_code", "c" + c.id, "published_at", d.time(a),
                "read_count", a.clicks, "comment_count", d.comments(a.id).size(), "like_count", a.praise, "share_count", a.shares,
                "video_url", d.video(a), "video_duration", "video".equals(a.k) ? 60 : 0, "share_url", WEB + "/news.html?id=" + a.id,
                "sort_number", String.valueOf(a.id), "like_enabled", true, "comment_level", 1, "live_status", -1);
    }

    private Map<String, Object> comment(Comment c) {
        User u = d.user(c.user);
        Comment p = c.parent > 0 ? d.comment(c.parent) : null;
        User pu = p == null ? null : d.user(p.user);
        return obj("id", String.valueOf(c.id), "channel_article_id", String.valueOf(c.article), "content", c.content,
                "account_id", String.valueOf(c.user), "nick_name", u == null ? "网友" : u.nick, "portrait_url", Data.face(c.user),
                "created_at", c.time, "like_count", c.praise, "liked", false, "parent_id", c.parent > 0 ? String.valueOf(c.parent) : "",
                "parent_nick_name", pu == null ? "" : pu.nick, "parent_content", p == null ? "" : p.content);
    }
}
