// Server stand-in: the forum paths of 4.0.3 (bbs/api/..., com.tormenix), kept in memory: circles, tags, topics, posts, replies, reports, challenges;
// and the votes of the vote tool's host (api/activity/vote/...).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbForumRoutes {
    /** The challenge template screen's route (its manifest intent filter), handed out as challengeLinkUrl. */
    static final String CHALLENGE_URL = "https://web.xsb.example/forum/challenge/template";

    private final List<Map<String, Object>> categories = List.of(obj("id", "1", "name", "本地生活"), obj("id", "2", "name", "兴趣爱好"));
    private final List<Map<String, Object>> circles = List.of(
            circle("11", "1", "城市随手拍", "32"), circle("12", "1", "美食探店", "18"), circle("21", "2", "跑步打卡", "9"));
    private final Map<String, List<Map<String, Object>>> tags = Map.of(
            "11", List.of(obj("id", "111", "title", "街景"), obj("id", "112", "title", "夜景")),
            "12", List.of(obj("id", "121", "title", "小吃")));
    private final List<Map<String, Object>> topics = List.of(
            obj("id", "1", "topicName", "周末去哪儿", "postNum", 12), obj("id", "2", "topicName", "家乡的味道", "postNum", 7),
            obj("id", "3", "topicName", "晨跑", "postNum", 3));
    /** Post id -> post (ForumDetailData), newest id last. */
    final Map<String, Map<String, Object>> posts = new ConcurrentHashMap<>();
    /** Post id -> its replies, newest first. */
    final Map<String, List<Map<String, Object>>> replies = new ConcurrentHashMap<>();
    /** Reports received: {kind post|reply, id, type, content}. */
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> challenges = new CopyOnWriteArrayList<>();
    /** Vote id -> the vote as the editor saved it. */
    final Map<String, com.google.gson.JsonObject> votes = new ConcurrentHashMap<>();
    /** The stand-in's readers, whose nicknames the posts and replies show. */
    private final Data d;
    /** Post id -> the accounts that liked it. */
    final Map<String, java.util.Set<Integer>> likers = new ConcurrentHashMap<>();
    /** Post id -> the accounts that collected it. */
    final Map<String, java.util.Set<Integer>> collectors = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(100);

    private static Map<String, Object> circle(String id, String category, String title, String discuss) {
        return obj("id", id, "categoryId", category, "categoryName", "1".equals(category) ? "本地生活" : "兴趣爱好", "title", title,
                "discussCount", discuss, "subjectIco", Data.img("circle" + id), "placeholderIntro", "说说你的" + title, "isUse", 1, "isShow", 1);
    }

    private Map<String, Object> circleOf(String id) {
        for (Map<String, Object> c : circles) if (c.get("id").equals(id)) return c;
        return null;
    }

    private XsbForumRoutes(Data d) {
        this.d = d;
        Map<String, Object> seed = post("1", "说说你身边的新变化", 2, null);
        seed.put("content", Data.RES + "/standin/forum/link.html");
        seed.put("linkTitle", "城市新变化");
        posts.put("1", seed);
        reply("1", null, null, "第一条评论：很有意思", 2);
        Map<String, Object> pics = post("2", "", 4, circleOf("11"));
        pics.put("content", "<p>周末的江边，晚霞很美。</p>");
        pics.put("attachments", List.of(obj("attachmentType", 1, "attachmentUrl", Data.img("forum_pic1")),
                obj("attachmentType", 1, "attachmentUrl", Data.img("forum_pic2")), obj("attachmentType", 1, "attachmentUrl", Data.img("forum_pic3"))));
        pics.put("relatedTopicList", List.of(obj("id", "1", "topicName", "周末去哪儿")));
        pics.put("location", "江边公园");
        posts.put("2", pics);
    }

    static void register(XsbRoutes routes) {
        new XsbForumRoutes(routes.d).on(routes);
    }

    private Map<String, Object> post(String id, String title, int type, Map<String, Object> subject) {
        Map<String, Object> p = obj("id", id, "title", title, "postType", type, "auditStatus", 0, "commentNum", 0, "zanNum", 0, "isZan", 0,
                "isCollect", 0, "isReporter", 0, "apiSimpleUserVO", user(2), "zanNumCount", 0, "allowReplyImg", 0,
                "createdAt", Data.date(System.currentTimeMillis()), "url", XsbRoutes.WEB + "/forum/detail?id=" + id,
                "shareLinkUrl", XsbRoutes.WEB + "/forum/post.html?id=" + id);
        if (subject != null) {
            p.put("subjectId", subject.get("id"));
            p.put("subjectName", subject.get("title"));
            p.put("categoryId", subject.get("categoryId"));
            p.put("subjectDetailVO", subject);
        }
        return new ConcurrentHashMap<>(p);
    }

    /** A reader as the forum shows one: the account's nickname. */
    private Map<String, Object> user(int uid) {
        Data.User u = d.user(uid);
        return obj("userId", String.valueOf(uid), "nickname", u == null ? "网友" + uid : u.nick, "headimgurl", Data.face(uid));
    }

    /** A comment (replyId null) or a reply under comment replyId, answering reply relationId when given. */
    private synchronized Map<String, Object> reply(String postId, String replyId, String relationId, String content, int uid) {
        Map<String, Object> p = posts.get(postId);
        Map<String, Object> r = new ConcurrentHashMap<>(obj("id", String.valueOf(nextId.incrementAndGet()), "postId", postId, "content", content,
                "time", Data.date(System.currentTimeMillis()), "zanCount", 0, "isZan", 0, "simpleUser", user(uid),
                "postListQuoteVO", obj("id", postId, "title", p == null ? "" : p.get("title"), "postType", p == null ? 0 : p.get("postType"))));
        if (replyId != null) r.put("replyId", replyId);
        Map<String, Object> relation = relationId == null ? null : replyOf(relationId);
        if (relation != null) r.put("replyUser", relation.get("simpleUser"));
        replies.computeIfAbsent(postId, k -> new CopyOnWriteArrayList<>()).add(0, r);
        if (p != null) p.put("commentNum", String.valueOf(replies.get(postId).size()));
        return r;
    }

    /** The comments of a post, newest first, each with its first two replies and their count. */
    private List<Object> comments(String postId) {
        List<Map<String, Object>> all = replies.getOrDefault(postId, List.of());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (c.get("replyId") != null) continue;
            List<Object> under = new ArrayList<>();
            for (Map<String, Object> x : all) if (c.get("id").equals(x.get("replyId"))) under.add(x);
            Map<String, Object> row = new java.util.HashMap<>(c);
            row.put("replyPage", obj("total", under.size(), "records", under.subList(0, Math.min(2, under.size()))));
            out.add(row);
        }
        return out;
    }

    private Map<String, Object> replyOf(String id) {
        for (List<Map<String, Object>> l : replies.values()) for (Map<String, Object> r : l) if (id.equals(r.get("id"))) return r;
        return null;
    }

    private static List<Object> tokens(String joined, String sep) {
        List<Object> out = new ArrayList<>();
        if (joined != null) for (String s : joined.split(sep)) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private void on(XsbRoutes routes) {
        routes.on("bbs/api/index/publish/config", r -> ok(obj("publishPostConfigDTOList", List.of(
                        obj("postType", 4, "subType", 0, "name", "图文", "icon", Data.img("forum_new_img_text")),
                        obj("postType", 3, "subType", 0, "name", "视频", "icon", Data.img("forum_video")),
                        obj("postType", 2, "subType", 0, "name", "链接", "icon", Data.img("forum_link")),
                        obj("postType", 4, "subType", 400, "name", "挑战", "icon", Data.img("forum_challenge"))),
                "challengeActivityStatus", 1, "challengeLinkUrl", CHALLENGE_URL, "userCreateTopic", 1)));
        routes.on("bbs/api/index/index", r -> ok(obj("videoLength", 600, "frontName", "圈子", "postProcess", 0, "requiredSubject", 0,
                "postingSubjectStyle", 1, "subjectLevel", 0, "imageCompression", 0, "showTopic", 1, "showReporter", 0, "viewNumTypes", "2,3,5",
                "originalSubjectName", "圈子", "originalSubjectIcon", Data.img("forum_circle"))));
        routes.on("bbs/api/subject/all", r -> ok(categories));
        routes.on("bbs/api/subject/category/subjectList", r -> {
            String category = r.param("categoryId"), title = r.param("title");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : circles)
                if ((category == null || category.isEmpty() || category.equals(c.get("categoryId")))
                        && (title == null || title.isEmpty() || ((String) c.get("title")).contains(title))) out.add(c);
            // sortType 1 the most discussed first, else the newest (the latest id) first
            out.sort(java.util.Comparator.comparingInt(c -> -Integer.parseInt((String) ((Map<?, ?>) c).get(r.intParam("sortType") == 1 ? "discussCount" : "id"))));
            return ok(out);
        });
        routes.on("bbs/api/subject/detail", r -> {
            Map<String, Object> c = circleOf(r.param("id", ""));
            return c == null ? err(404, "圈子不存在") : ok(c);
        });
        routes.on("bbs/api/label/subject/all", r -> ok(tags.getOrDefault(r.param("subjectId", ""), List.of())));
        routes.on("bbs/api/topic/recommend/list", r -> ok(obj("records", topics.subList(0, 2), "total", 2)));
        routes.on("bbs/api/topic/list", r -> {
            String name = r.param("topicName");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : topics) if (name == null || ((String) t.get("topicName")).contains(name)) out.add(t);
            if ("2".equals(r.param("searchType"))) java.util.Collections.reverse(out);
            return ok(obj("records", out, "total", out.size(), "has_more", false));
        });
        routes.on("bbs/api/topic/post/list", r -> {
            for (Map<String, Object> t : topics) if (t.get("id").equals(r.param("topicId"))) return ok(obj("topicDetail", t));
            return err(404, "话题不存在");
        });
        routes.on("bbs/api/post/save", r -> {
            if (r.param("title", "").isEmpty() && r.param("content", "").isEmpty()) return err(400, "请输入标题");
            String id = r.param("id", "");
            if (id.isEmpty()) id = String.valueOf(nextId.incrementAndGet());
            Map<String, Object> p = post(id, r.param("title", ""), r.intParam("postType", 4), circleOf(r.param("subjectId", "")));
            p.put("content", r.param("content", ""));
            p.put("apiSimpleUserVO", user(routes.uid(r) == 0 ? 1 : routes.uid(r)));
            // no moderator here: a published post (0) passes review at once, a draft (100) stays one
            p.put("auditStatus", r.intParam("auditStatus") == 100 ? 100 : 1);
            if (r.param("attachments") != null) p.put("attachments", new com.google.gson.Gson().fromJson(r.param("attachments"), List.class));
            for (String k : new String[]{"linkTitle", "linkImg", "linkPic", "location", "componentData", "challengeActivityId", "videoUrl", "videoTime"})
                if (r.param(k) != null) p.put(k, r.param(k));
            List<Object> topicList = new ArrayList<>();
            for (Object t : tokens(r.param("topicTitleList"), "#")) topicList.add(obj("topicName", t));
            p.put("relatedTopicList", topicList);
            List<Object> labels = new ArrayList<>();
            List<Object> ids = tokens(r.param("labelIds"), ","), titles = tokens(r.param("subjectLabel"), ",");
            for (int i = 0; i < ids.size(); i++) labels.add(obj("id", ids.get(i), "title", i < titles.size() ? titles.get(i) : ""));
            p.put("labelListVOS", labels);
            posts.put(id, p);
            return ok(obj("id", id));
        });
        routes.on("bbs/api/post/detail", r -> {
            Map<String, Object> p = posts.get(r.param("id", ""));
            return p == null ? err(404, "帖子不存在") : ok(p);
        });
        routes.on("bbs/api/post/delete", r -> posts.remove(r.param("id", "")) == null ? err(404, "帖子不存在") : ok("ok"));
        routes.on("bbs/api/post/zan", r -> {
            Map<String, Object> p = posts.get(r.param("id", ""));
            if (p == null) return err(404, "帖子不存在");
            int like = r.intParam("status", 1), uid = routes.uid(r);
            java.util.Set<Integer> who = likers.computeIfAbsent(r.param("id"), k -> ConcurrentHashMap.newKeySet());
            if (like == 1) who.add(uid == 0 ? 1 : uid); else who.remove(uid == 0 ? 1 : uid);
            p.put("isZan", like);
            p.put("zanNum", String.valueOf(who.size()));
            p.put("zanNumCount", who.size());
            return ok(obj());
        });
        routes.on("bbs/api/zan/zan/list", r -> {
            List<Object> out = new ArrayList<>();
            for (int uid : likers.getOrDefault(r.param("postId", ""), java.util.Set.of())) out.add(user(uid));
            return ok(obj("records", out, "total", out.size()));
        });
        routes.on("bbs/api/send/points/account/detail", r -> ok(obj("points", 100, "nickname", "网友" + r.param("targetAccountId", ""))));
        routes.on("bbs/api/send/points/give/points", r -> r.intParam("points") <= 0 ? err(400, "请选择积分") : ok(obj("targetAccountId", r.param("targetAccountId"))));
        routes.on("bbs/api/post/dislike|bbs/api/post/share|bbs/api/post/read_time", r -> ok(obj()));
        routes.on("bbs/api/post/collect", r -> { // collectStatus 1 collects, any other removes the collection, none toggles
            Map<String, Object> p = posts.get(r.param("id", ""));
            if (p == null) return err(404, "帖子不存在");
            int uid = routes.uid(r) == 0 ? 1 : routes.uid(r);
            java.util.Set<Integer> who = collectors.computeIfAbsent(r.param("id"), k -> ConcurrentHashMap.newKeySet());
            boolean collect = r.param("collectStatus") == null ? !who.contains(uid) : r.intParam("collectStatus") == 1;
            if (collect) who.add(uid); else who.remove(uid);
            p.put("isCollect", who.contains(uid) ? 1 : 0);
            return ok(obj());
        });
        routes.on("bbs/api/post/whistle", r -> whistle("post", r, posts.containsKey(r.param("id", ""))));
        routes.on("bbs/api/reply/whistle", r -> whistle("reply", r, replyOf(r.param("id", "")) != null));
        routes.on("bbs/api/reply/list|bbs/api/reply/hot/list|bbs/api/reply/list/by/cursor", r -> {
            List<Object> l = comments(r.param("postId", ""));
            int size = Math.max(1, r.intParam("size", 20)), from = Math.max(0, r.intParam("current", 1) - 1) * size;
            return ok(obj("records", l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())), "total", l.size(), "cursor", ""));
        });
        routes.on("bbs/api/reply/listForComment", r -> {
            Map<String, Object> c = replyOf(r.param("replyId", ""));
            if (c == null) return err(404, "评论不存在");
            List<Object> under = new ArrayList<>();
            for (Map<String, Object> x : replies.getOrDefault((String) c.get("postId"), List.of())) if (c.get("id").equals(x.get("replyId"))) under.add(x);
            int size = Math.max(1, r.intParam("size", 20)), from = Math.max(0, r.intParam("current", 1) - 1) * size;
            Map<String, Object> row = new java.util.HashMap<>(c);
            row.put("replyPage", obj("total", under.size(), "records", under.subList(Math.min(from, under.size()), Math.min(from + size, under.size()))));
            return ok(row);
        });
        routes.on("bbs/api/reply/edit", r -> {
            if (!posts.containsKey(r.param("postId", ""))) return err(404, "帖子不存在");
            if (r.param("content", "").isEmpty()) return err(400, "请输入评论内容");
            int uid = routes.uid(r);
            return ok(reply(r.param("postId"), r.param("pid"), r.param("relationReplyId"), r.param("content"), uid == 0 ? 1 : uid));
        });
        routes.on("bbs/api/reply/zan", r -> {
            Map<String, Object> re = replyOf(r.param("id", ""));
            if (re == null) return err(404, "评论不存在");
            re.put("isZan", 1);
            re.put("zanCount", ((Number) re.get("zanCount")).intValue() + 1);
            return ok(obj());
        });
        routes.on("bbs/api/reply/delete", r -> {
            String id = r.param("ids", r.param("id", ""));
            for (Map.Entry<String, List<Map<String, Object>>> e : replies.entrySet())
                if (e.getValue().removeIf(x -> x.get("id").equals(id) || id.equals(x.get("replyId")))) {
                    Map<String, Object> p = posts.get(e.getKey());
                    if (p != null) p.put("commentNum", String.valueOf(e.getValue().size()));
                    return ok("删除成功");
                }
            return err(404, "评论不存在");
        });
        routes.on("bbs/api/mine/listReply", r -> {
            String uid = String.valueOf(routes.uid(r));
            List<Object> mine = new ArrayList<>();
            for (List<Map<String, Object>> l : replies.values()) for (Map<String, Object> re : l)
                if (uid.equals(((Map<?, ?>) re.get("simpleUser")).get("userId")))
                    mine.add(obj("id", re.get("id"), "content", re.get("content"), "created_at", re.get("time"),
                            "post_id", re.get("postId"), "post_title", ((Map<?, ?>) re.get("postListQuoteVO")).get("title")));
            return ok(obj("comment_forum_list", mine, "has_more", false));
        });
        routes.on("bbs/api/contentComponent/getToken", r -> ok("component-token"));
        routes.on("activity/vote/save", r -> {
            if (r.json == null || !r.json.has("title")) return err(400, "请输入投票标题");
            String id = r.json.has("id") && !r.json.get("id").isJsonNull() ? r.json.get("id").getAsString() : String.valueOf(nextId.incrementAndGet());
            r.json.addProperty("id", id);
            votes.put(id, r.json);
            return ok(id);
        });
        routes.on("activity/vote/detail", r -> {
            com.google.gson.JsonObject v = votes.get(r.param("id", ""));
            return v == null ? err(404, "投票不存在") : ok(obj("vote", v, "items", v.get("items")));
        });
        routes.on("activity/vote/delete", r -> votes.remove(r.param("id", "")) == null ? err(404, "投票不存在") : ok(obj()));
        routes.on("bbs/api/challenge/iconList", r -> ok(List.of(obj("title", "常用", "iconVOList", List.of(
                obj("id", 1, "iconUrl", Data.img("challenge_icon1"), "backdropColor", "#FFF3E0", "linearStartColor", "#FF9800", "linearEndColor", "#FF5722"),
                obj("id", 2, "iconUrl", Data.img("challenge_icon2"), "backdropColor", "#E3F2FD", "linearStartColor", "#2196F3", "linearEndColor", "#3F51B5"))))));
        routes.on("bbs/api/challenge/templateList", r -> ok(obj("activityTitle", "城市随手拍挑战", "postViewDay", 7,
                "activityTemplates", List.of(obj("templateTitle", "背景模板", "imageUrl", Data.img("challenge_tpl1"), "templateType", 1)),
                "basicTemplates", List.of(obj("templateTitle", "默认", "imageUrl", Data.img("challenge_tpl0"), "templateType", 9999)))));
        routes.on("bbs/api/challenge/create", r -> {
            if (r.param("title", "").isEmpty()) return err(400, "请输入挑战名称");
            String id = String.valueOf(nextId.incrementAndGet());
            Map<String, Object> c = obj("challengeActivityId", id, "activityTitle", r.param("title"), "createSuccess", true,
                    "logoUrl", Data.img("challenge_icon1"), "content", r.param("intro", ""), "activityType", r.intParam("activityType"),
                    "linkUrl", XsbRoutes.WEB + "/webStatic/challengeLandingPage?id=" + id);
            challenges.add(c);
            return ok(c);
        });
    }

    private Map<String, Object> whistle(String kind, Req r, boolean exists) {
        if (!exists) return err(404, "post".equals(kind) ? "帖子不存在" : "评论不存在");
        reports.add(obj("kind", kind, "id", r.param("id"), "type", r.param("type"), "content", r.param("content", "")));
        return ok(obj());
    }

    /** The running forum state, for tests that check what the app sent. */
    static XsbForumRoutes last;

    {
        last = this;
    }
}
