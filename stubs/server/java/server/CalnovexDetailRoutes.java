// Server stand-in: 1.1.4's article extras, comments, topics+ (discussions), ask bars (questions) and live module paths,
// over the data set's topic and video articles; discussions, questions, live comments and praise are kept while the server runs.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import server.Data.Art;
import server.Data.Comment;
import server.Data.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.map;
import static server.Routes.obj;

final class CalnovexDetailRoutes {
    /** A topic's discussion (0 awaiting review, 1 published) or an ask bar's question (with its answer); ids apart from the articles'. */
    static final class Post {
        int id, root, uid, praise, status = 1;
        String content, answer = "";
        long time;
        List<String> pics = new ArrayList<>();
    }

    private final CalnovexRoutes routes;
    private final Data d;
    private final List<Post> discussions = new ArrayList<>(), questions = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> liveComments = new LinkedHashMap<>();
    private final Map<Integer, Integer> livePraise = new LinkedHashMap<>();

    private CalnovexDetailRoutes(CalnovexRoutes routes, Data d) {
        this.routes = routes;
        this.d = d;
        // the data set's comments on topic articles are their first discussions; each ask bar has one answered question
        for (Comment c : d.comments) if ("topic".equals(d.art(c.article).k)) post(discussions, 5000, c.article, c.user, c.content, null);
        for (Art a : d.list(15)) post(questions, 6000, a.id, 1, "请问" + a.t.replace("专题：", "") + "有哪些新举措？", null).answer = a.s;
    }

    static void register(CalnovexRoutes routes, Data d) {
        new CalnovexDetailRoutes(routes, d).on();
    }

    private synchronized Post post(List<Post> to, int base, int root, int uid, String content, String attUrls) {
        Post p = new Post();
        p.id = base + to.size() + 1;
        p.root = root; p.uid = uid; p.content = content; p.time = System.currentTimeMillis() - (to.isEmpty() ? 3_600_000L : 0);
        if (attUrls != null && attUrls.startsWith("{"))
            for (JsonElement e : JsonParser.parseString(attUrls).getAsJsonObject().getAsJsonArray("pics")) p.pics.add(e.getAsJsonObject().get("url").getAsString());
        to.add(p);
        return p;
    }

    private synchronized List<Post> of(List<Post> all, int root, int uid) {
        List<Post> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if ((root == 0 || all.get(i).root == root) && (uid == 0 || all.get(i).uid == uid)) out.add(all.get(i));
        return out;
    }

    private synchronized Post find(List<Post> all, int id) {
        for (Post p : all) if (p.id == id) return p;
        return null;
    }

    private static Map<String, Object> config() {
        return obj("topic", "话题", "attention", "关注", "hasAttention", "已关注", "participate", "参与", "talkAbout", "说说你的看法…",
                "myTopic", "我的话题", "myAttention", "我的关注", "myParticipate", "我的参与", "govName", "官方回复", "govImage", "");
    }

    private String nick(int uid) {
        User u = d.user(uid);
        return u == null ? "网友" : u.nick;
    }

    private Map<String, Object> discussion(Post p) {
        Art t = d.art(p.root);
        return obj("discussID", p.id, "topicID", p.root, "uid", p.uid, "title", t == null ? "" : t.t, "imgUrl", t == null ? "" : d.pics(t).get(0),
                "nickName", nick(p.uid), "faceUrl", Data.face(p.uid), "content", p.content, "createTime", Data.date(p.time),
                "praiseCount", p.praise, "commentCount", d.comments(p.id).size(), "discussStatus", p.status, "reason", "",
                "attUrls", obj("pics", map(p.pics, u -> obj("url", u))), "config", config());
    }

    private Map<String, Object> topic(Art a, int uid) {
        return obj("topicID", a.id, "title", a.t, "description", a.s, "imgUrl", d.pics(a).get(0), "endTime", Data.date(System.currentTimeMillis() + 30 * 86_400_000L),
                "topicCount", of(discussions, a.id, 0).size(), "interestCount", d.followers("topic", a.id), "isFollow", d.follows("topic", uid, a.id) ? 1 : 0,
                "readCount", a.clicks, "config", config());
    }

    private Map<String, Object> question(Post q) {
        Art a = d.art(q.root);
        boolean answered = !q.answer.isEmpty();
        return obj("qid", q.id, "sid", d.site.id, "uid", q.uid, "content", q.content, "createTime", Data.date(q.time),
                "askUserName", nick(q.uid), "askFaceUrl", Data.face(q.uid), "answerContent", q.answer,
                "answerTime", answered ? Data.date(q.time + 600_000L) : "", "answerName", answered ? d.author(a) : "",
                "answerFaceUrl", answered ? Data.face(100 + a.id) : "", "praiseCount", q.praise, "askStatus", q.status, "askbarID", a.id,
                "orderID", q.id, "askbarTitle", a.t, "askbarTopImg", d.pics(a).get(0), "answerID", a.id, "imgUrl", d.pics(a).get(0));
    }

    private Map<String, Object> askBar(Art a, int uid) {
        return obj("aid", a.id, "title", a.t, "imgUrl", d.pics(a).get(0), "authorID", a.id, "authorName", d.author(a), "authorTitle", d.site.source,
                "authorDesc", a.s, "authorFace", Data.face(100 + a.id), "beginTime", Data.date(d.time(a)), "endTime", Data.date(System.currentTimeMillis() + 30 * 86_400_000L),
                "askCount", of(questions, a.id, 0).size(), "interestCount", d.followers("ask", a.id), "isFollow", d.follows("ask", uid, a.id) ? 1 : 0,
                "publishStatus", 1);
    }

    /** The 1.1.4 live rooms: the video articles, two on now, two to come, the rest to watch again. */
    private Map<String, Object> live(Art a) {
        int n = a.id - d.list(13).get(0).id;
        int status = n < 2 ? 1 : n < 4 ? 0 : 2;
        long begin = status == 0 ? System.currentTimeMillis() + (n + 1) * 86_400_000L : d.time(a);
        return obj("liveID", a.id, "title", a.t, "description", a.s, "imageUrl", d.pics(a).get(0), "liveStatus", status, "beginTime", Data.date(begin),
                "rtmpUrl", status == 1 ? "rtmp://live.stand-in.example/live/" + a.id : "", "m3u8ReplayUrl", Data.RES + "/standin/live/" + a.id + ".m3u8",
                "praiseCount", livePraise.getOrDefault(a.id, a.praise));
    }

    private synchronized List<Map<String, Object>> liveComments(int id) {
        return liveComments.computeIfAbsent(id, k -> new ArrayList<>(List.of(obj("content", "直播马上开始，欢迎大家留言！", "userName", "主持人",
                "userImg", Data.img("logo"), "createTime", Data.date(System.currentTimeMillis() - 600_000L)))));
    }

    private Map<String, Object> tab(int id, String name, String style, String keyword) {
        Data.Col c = new Data.Col();
        c.id = id; c.parent = -2; c.name = name;
        Map<String, Object> m = routes.column(c);
        m.putAll(obj("columnStyle", style, "keyword", keyword));
        return m;
    }

    private static <T> List<T> page(List<T> all, int page) {
        return Data.page(all, Math.max(0, page) * 10, 10);
    }

    private void on() {
        // two tabs after the others: the subscriptions (订阅) and topic 41 as a column (话题详情, its id in the keyword)
        java.util.function.Function<Req, Object> columns = routes.handler("getColumns");
        routes.on("getColumns|getSunColumnList", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) columns.apply(r);
            if (r.intParam("cid") != 0) return m;
            List<Object> tabs = new ArrayList<>((List<?>) m.get("columns"));
            tabs.add(tab(950, "订阅", "订阅", ""));
            tabs.add(tab(951, "城市更新", "话题详情", "{\"topicDetailID\":\"41\"}"));
            m.put("columns", tabs);
            return m;
        });
        // comments: on articles, discussions and questions alike; 1.1.4 reads noAudit as a number; praise of a comment (type 1)
        routes.on("submitComment", r -> {
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "评论内容不能为空");
            int root = r.intParam("rootID");
            if (d.art(root) == null && find(discussions, root) == null && find(questions, root) == null) return obj("success", false, "msg", "稿件不存在");
            Comment c = d.addComment(root, r.intParam("userID"), r.intParam("parentID"), r.param("content").trim());
            return obj("success", true, "msg", "评论成功", "commentID", c.id, "noAudit", 1);
        });
        java.util.function.Function<Req, Object> articleEvent = r -> {
            Art a = d.art(r.intParam("id"));
            if (a != null && r.intParam("eventType") == 2) d.praise(a, 1);
            else if (a != null && r.intParam("eventType") == 3) a.shares++;
            else if (a != null) a.clicks++;
            return routes.stat(a);
        };
        routes.on("event", r -> {
            if (r.intParam("type") != 1) return articleEvent.apply(r);
            Comment c = d.comment(r.intParam("id"));
            if (c == null) return obj("success", false);
            synchronized (d) { c.praise++; }
            return obj("success", true, "countPraise", c.praise);
        });
        // topics+
        routes.on("topicApi/getTopicList|topicApi/getMyFollowList", r -> {
            int uid = r.intParam("uid");
            List<Art> all = new ArrayList<>();
            for (Art a : d.list(15)) if (!r.key.endsWith("FollowList") || d.follows("topic", uid, a.id)) all.add(a);
            int off = r.key.endsWith("FollowList") ? Math.max(0, r.intParam("pageNum")) * 10 : Data.after(all, r.intParam("lastID"));
            return obj("success", true, "config", config(), "list", map(Data.page(all, off, r.size(10, "rowNumber")), a -> topic(a, uid)));
        });
        routes.on("topicApi/getTopicInfo", r -> {
            Art a = d.art(r.intParam("topicID"));
            return a == null || !"topic".equals(a.k) ? obj("success", false, "msg", "话题不存在") : topic(a, r.intParam("uid"));
        });
        routes.on("topicApi/getDiscussList|topicApi/getMyDiscussList", r -> obj("success", true, "config", config(), "list",
                map(Data.page(r.key.endsWith("MyDiscussList") ? of(discussions, 0, r.intParam("uid")) : of(discussions, r.intParam("topicID"), 0).stream().filter(p -> p.status == 1).toList(),
                        Math.max(0, r.intParam("pageNum")) * 10, 10), this::discussion)));
        routes.on("topicApi/getTopicDiscussContent", r -> {
            Post p = find(discussions, r.intParam("discussID"));
            return p == null ? obj("success", false, "msg", "讨论不存在") : discussion(p);
        });
        routes.on("topicApi/topicFollow", r -> {
            if (d.user(r.intParam("uid")) == null || d.art(r.intParam("topicID")) == null) return obj("success", false, "msg", "请先登录");
            d.follow("topic", r.intParam("uid"), r.intParam("topicID"), r.intParam("type") == 1);
            return obj("success", true, "msg", r.intParam("type") == 1 ? "关注成功" : "已取消关注", "topicID", r.intParam("topicID"), "interestCount", d.followers("topic", r.intParam("topicID")));
        });
        routes.on("topicApi/insertDiscuss", r -> {
            if (d.user(r.intParam("uid")) == null || d.art(r.intParam("topicID")) == null) return obj("success", false, "msg", "请先登录");
            if (r.param("content", "").trim().isEmpty() && !r.param("attUrls", "").contains("url")) return obj("success", false, "msg", "讨论内容不能为空");
            Post p = post(discussions, 5000, r.intParam("topicID"), r.intParam("uid"), r.param("content", "").trim(), r.param("attUrls"));
            p.status = r.intParam("publishStatus", 1);
            return obj("success", true, "msg", p.status == 1 ? "发布成功" : "已提交，等待审核", "discussID", p.id, "publishStatus", p.status);
        });
        routes.on("topicApi/modifyDiscuss", r -> {
            Post p = find(discussions, r.intParam("discussID"));
            if (p == null || p.uid != r.intParam("uid")) return obj("success", false, "msg", "修改失败");
            synchronized (this) {
                p.content = r.param("content", "").trim();
                p.pics.clear();
            }
            Post parsed = new Post();
            if (r.param("attUrls", "").startsWith("{"))
                for (JsonElement e : JsonParser.parseString(r.param("attUrls")).getAsJsonObject().getAsJsonArray("pics")) parsed.pics.add(e.getAsJsonObject().get("url").getAsString());
            synchronized (this) { p.pics.addAll(parsed.pics); }
            return obj("success", true, "msg", "修改成功");
        });
        routes.on("topicApi/discussPraise", r -> {
            Post p = find(discussions, r.intParam("discussID"));
            if (p == null) return obj("success", false);
            synchronized (this) { p.praise++; }
            return obj("success", true, "praiseCount", p.praise);
        });
        // ask bars (the list itself: getAskBarPlusList)
        routes.on("getAskBarPlusDetail", r -> {
            Art a = d.art(r.intParam("aid"));
            return a == null ? obj("success", false, "msg", "问吧不存在") : obj("success", true, "model", askBar(a, r.intParam("uid")));
        });
        routes.on("getAskPlusQuestionList", r -> obj("success", true, "list",
                map(Data.page(of(questions, r.intParam("askID"), 0), Math.max(0, r.intParam("pageNum")) * 10, 10), this::question)));
        routes.on("getAskBarPlusQuestionDetail", r -> {
            Post q = find(questions, r.intParam("qid"));
            return q == null ? obj("success", false, "msg", "问题不存在") : question(q);
        });
        routes.on("getMyAskPlusQuestionList", r -> obj("success", true, "list",
                map(Data.page(of(questions, 0, r.intParam("uid")), Math.max(0, r.intParam("pageNum")) * 10, 10), this::question)));
        routes.on("getMyAskBarPlusFollows", r -> obj("success", true, "list",
                map(Data.page(d.followed("ask", r.intParam("uid")), Math.max(0, r.intParam("pageNum")) * 10, 10), id -> askBar(d.art(id), r.intParam("uid")))));
        routes.on("submitAskBarPlusFollow", r -> {
            if (d.user(r.intParam("uid")) == null || d.art(r.intParam("aid")) == null) return obj("success", false, "msg", "请先登录");
            d.follow("ask", r.intParam("uid"), r.intParam("aid"), r.intParam("type") == 1);
            return obj("success", true, "msg", r.intParam("type") == 1 ? "关注成功" : "已取消关注", "aid", r.intParam("aid"), "interestCount", d.followers("ask", r.intParam("aid")));
        });
        routes.on("addAskBarPlusQuestion", r -> {
            if (d.user(r.intParam("uid")) == null || d.art(r.intParam("aid")) == null) return obj("success", false, "msg", "请先登录");
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "提问内容不能为空");
            Post q = post(questions, 6000, r.intParam("aid"), r.intParam("uid"), r.param("content").trim(), null);
            return obj("success", true, "msg", "提问成功", "qid", q.id, "questionStatus", q.status);
        });
        routes.on("submitAskPlusQuestionEvent", r -> {
            Post q = find(questions, r.intParam("qid"));
            if (q == null) return obj("success", false);
            synchronized (this) { q.praise++; }
            return obj("success", true, "praiseCount", q.praise);
        });
        // picture and video live of an article: the article as the live's head, its paragraphs as the posts
        routes.on("getLiveList", r -> {
            Art a = d.art(r.intParam("aid") > 0 ? r.intParam("aid") : r.intParam("id"));
            if (a == null) return obj("success", false, "msg", "直播不存在");
            List<Object> posts = new ArrayList<>();
            List<String> body = d.body(a);
            for (int i = 0; i < body.size(); i++) {
                boolean clip = i == body.size() - 1 && "video".equals(a.k);   // a video live's last post carries the article's video
                posts.add(obj("fileID", a.id * 100 + i + 1, "title", a.t, "content", body.get(i), "publishTime", Data.date(d.time(a) + i * 600_000L),
                        "userName", i == 0 ? "主持人" : d.author(a), "userType", i == 0 ? 1 : 2, "faceUrl", Data.face(100 + a.id),
                        "attachments", obj("pics", i < d.pics(a).size() ? List.of(d.pics(a).get(i)) : List.of(),
                                "videos", clip ? List.of(d.video(a)) : List.of(), "videoPics", clip ? List.of(d.pics(a).get(0)) : List.of())));
            }
            int from = r.intParam("lastFileID") > 0 ? r.intParam("lastFileID") % 100 : 0;
            return obj("main", obj("fileID", a.id, "title", a.t, "content", a.s, "liveStatus", "video".equals(a.k) ? 1 : 0, "publishTime", Data.date(d.time(a)),
                            "userName", d.author(a), "attachments", obj("pics", d.pics(a), "videos", List.of(), "videoPics", List.of()),
                            "liveStream", "video".equals(a.k) ? obj("hlsUrl", Data.RES + "/standin/live/" + a.id + ".m3u8", "playStatus", 1, "title", a.t) : null,
                            "articleInfo", obj("fileID", a.id, "title", a.t, "countClick", a.clicks, "countDiscuss", d.comments(a.id).size(), "countPraise", a.praise)),
                    "list", Data.page(posts, from, r.size(20, "rowNumber")));
        });
        // the live module (host /live/)
        routes.on("live/getLiveTopics", r -> {
            List<Object> pre = new ArrayList<>(), now = new ArrayList<>(), replay = new ArrayList<>();
            for (Art a : d.list(13)) {
                Map<String, Object> l = live(a);
                ((int) l.get("liveStatus") == 1 ? now : (int) l.get("liveStatus") == 0 ? pre : replay).add(l);
            }
            boolean first = r.intParam("pageNumber") == 0;
            return obj("success", true, "preList", first ? pre : List.of(), "liveList", first ? now : List.of(), "replayList", page(replay, r.intParam("pageNumber")));
        });
        routes.on("live/getLiveTopic", r -> {
            Art a = d.art(r.intParam("id"));
            return a == null || !"video".equals(a.k) ? obj("success", false, "msg", "直播不存在") : live(a);
        });
        routes.on("live/getLiveContents", r -> {
            Art a = d.art(r.intParam("id"));
            if (a == null) return obj("success", false);
            List<Object> posts = new ArrayList<>();
            List<String> body = d.body(a);
            for (int i = 0; i < body.size(); i++)
                posts.add(obj("content", body.get(i), "userName", "主持人", "userImg", Data.img("logo"), "createTime", Data.date(d.time(a) + i * 600_000L),
                        "imageUrl", i < d.pics(a).size() ? d.pics(a).get(i) : ""));
            if ("desc".equals(r.param("orderby"))) java.util.Collections.reverse(posts);
            return obj("success", true, "list", page(posts, r.intParam("pageNumber")));
        });
        routes.on("live/getLiveComments", r -> {
            List<Map<String, Object>> all = new ArrayList<>(liveComments(r.intParam("id")));
            java.util.Collections.reverse(all);
            return obj("success", true, "list", page(all, r.intParam("pageNumber")));
        });
        routes.on("live/comment", r -> {
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "请输入内容", "noAudit", 0);
            if (d.art(r.intParam("liveID")) == null) return obj("success", false, "msg", "直播不存在", "noAudit", 0);
            synchronized (this) {
                liveComments(r.intParam("liveID")).add(obj("content", r.param("content").trim(), "userName", r.param("userName", nick(r.intParam("userID"))),
                        "userImg", r.param("userImg", Data.face(r.intParam("userID"))), "createTime", Data.date(System.currentTimeMillis())));
            }
            return obj("success", true, "msg", "发送成功", "noAudit", 1);
        });
        // a praise or a count: the answer carries the counts only (the client reads a "success" key as a failure)
        routes.on("live/event", r -> {
            Art a = d.art(r.intParam("id"));
            if (a == null) return obj("msg", "直播不存在");
            synchronized (this) {
                livePraise.putIfAbsent(a.id, a.praise);
                if (r.intParam("eventType") == 1) livePraise.merge(a.id, Math.max(1, r.intParam("count")), Integer::sum);
            }
            a.clicks++;
            return obj("praiseCount", livePraise.get(a.id), "clickCount", a.clicks);
        });
        routes.on("live/getLiveByCode", r -> {
            if (!"demo".equals(r.param("code"))) return obj("success", false, "msg", "直播码不存在");
            Art a = d.list(13).get(0);
            return obj("success", true, "msg", "", "liveID", a.id, "title", a.t, "liveStatus", 1, "pushUrl", "rtmp://push.stand-in.example/live/" + a.id);
        });
    }
}
