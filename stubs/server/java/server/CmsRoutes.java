// Server stand-in: the paths 2.6.1 and 1.1.4 share (one CMS API family: columns, articles, comments, members), from the data set.
package server;

import server.Data.Art;
import server.Data.Col;
import server.Data.Comment;
import server.Data.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

abstract class CmsRoutes extends Routes {
    /** Web host of the article pages and share links. */
    final String web;

    CmsRoutes(Data d, String web, String... hosts) {
        super(d, hosts);
        this.web = web;
        on("getColumns|getColumn|getSunColumnList", r -> {
            Col c = d.col(r.intParam("cid"));
            return obj("version", 1, "column", c == null ? null : column(c), "columns", map(d.children(r.intParam("cid")), this::column));
        });
        on("getSubColumns", r -> {
            int cid = r.intParam("cid");
            Col c = d.col(cid);
            List<Object> groups = new ArrayList<>();
            for (Col s : d.children(cid)) groups.add(obj("column", column(s), "list", map(Data.page(d.list(s.id), 0, 5), this::article)));
            if (c != null && c.parent < 0)
                groups.add(obj("column", obj("columnID", cid, "columnName", "相关报道"), "list", map(d.list(cid), this::article)));
            return obj("column", c == null ? null : column(c), "articles", map(d.list(cid), this::article), "list", groups);
        });
        on("getArticles", r -> {
            Col c = d.col(r.intParam("cid"));
            List<Art> all = d.list(r.intParam("cid"));
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : Data.after(all, r.intParam("lastFileID"));
            int size = r.size(20, "pageSize", "count");
            List<Object> list = map(Data.page(all, off, size), this::article);
            if ("true".equals(r.param("isRec")))
                return obj("colList", obj("list", list, "adv", List.of(), "success", true), "bigList", obj("list", List.of()));
            return obj("column", c == null ? null : column(c), "list", list, "adv", List.of(),
                    "subColumns", c == null ? List.of() : map(d.children(c.id), this::column));
        });
        on("getArticle|getArticleContent", r -> {
            Art a = d.art(r.first(0, "aid", "articleId"));
            if (a == null) return obj("fileID", 0, "success", false);
            Map<String, Object> m = article(a);
            m.putAll(obj("fileId", String.valueOf(a.id), "version", "1", "attAbstract", a.s, "content", d.content(a),
                    "author", d.author(a), "editor", d.author(a), "subtitle", "", "shareUrl", web + "/news.html?aid=" + a.id,
                    "commentCount", m.get("countDiscuss"), "readCount", a.clicks, "shareCount", a.shares, "closeComment", 0,
                    "images", map(d.pics(a), i -> obj("imgUrl", i, "imgDesc", a.t)),
                    "videos", "video".equals(a.k) ? List.of(obj("imageUrl", d.pics(a).get(0), "videoUrl", d.video(a), "description", a.s)) : List.of(),
                    "related", a.items == null ? List.of() : map(java.util.Arrays.stream(a.items).boxed().map(d::art).toList(), x -> obj(
                            "relId", x.id, "title", x.t, "relUrl", web + "/news.html?aid=" + x.id, "articleType", d.type(x),
                            "imgUrl", d.pics(x).get(0), "publishtime", Data.date(d.time(x)), "source", d.site.source)),
                    "adv", List.of()));
            return m;
        });
        on("getArticleStat", r -> stat(d.art(r.intParam("aid"))));
        on("event", r -> {
            Art a = d.art(r.intParam("id"));
            if (a != null && r.intParam("eventType") == 2) d.praise(a, 1);
            else if (a != null && r.intParam("eventType") == 3) a.shares++;
            else if (a != null) a.clicks++;
            return stat(a);
        });
        on("getHotComments", r -> {
            List<Comment> l = d.comments(r.intParam("rootID"));
            l.sort(Comparator.comparingInt((Comment c) -> -c.praise));
            return obj("list", map(Data.page(l, 0, 3), this::comment));
        });
        on("getComments", r -> {
            List<Comment> l = d.comments(r.intParam("rootID"));
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : 0;
            return obj("list", map(Data.page(l, off, 20), this::comment));
        });
        on("submitComment", r -> {
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "评论内容不能为空");
            if (d.art(r.intParam("rootID")) == null) return obj("success", false, "msg", "稿件不存在");
            Comment c = d.addComment(r.intParam("rootID"), r.intParam("userID"), r.intParam("parentID"), r.param("content"));
            return obj("success", true, "msg", "评论成功", "commentID", c.id, "noAudit", true);
        });
        on("favoriteArticle", r -> {
            if (d.user(r.intParam("uid")) == null || d.art(r.intParam("aid")) == null) return obj("success", false, "msg", "收藏失败");
            d.favourite(r.intParam("uid"), r.intParam("aid"), r.intParam("operate") == 1);
            return obj("success", true, "msg", r.intParam("operate") == 1 ? "收藏成功" : "已取消收藏");
        });
        on("isFavoriteArticle", r -> obj("success", true, "isFavorite", d.isFavourite(r.intParam("uid"), r.intParam("aid"))));
        on("getMyFavoriteArticle", r -> {
            int uid = r.intParam("uid");
            return obj("list", map(Data.page(d.favourites(uid), r.intParam("rowNumber"), r.size(20, "pageSize")), a -> {
                Map<String, Object> m = article(a);
                m.put("favoriteTime", Data.date(d.favouriteTime(uid, a.id)));
                return m;
            }));
        });
        on("getPushArticles", r -> obj("list", map(Data.page(d.list(11), r.intParam("rowNumber"), r.size(20, "pageSize")), a -> {
            Map<String, Object> m = article(a);
            m.put("pushTime", Data.date(d.time(a)));
            return m;
        })));
        on("readArticle", r -> {
            if (d.user(r.intParam("userID")) != null && d.art(r.intParam("aid")) != null) d.follow("read", r.intParam("userID"), r.intParam("aid"), true);
            return obj("success", true);
        });
        on("getMyReadArticle", r -> obj("list", map(Data.page(d.followed("read", r.intParam("userID")), r.intParam("rowNumber"), r.size(20, "pageSize")), id -> {
            Map<String, Object> m = article(d.art(id));
            m.put("createTime", Data.date(d.time(d.art(id))));
            return m;
        })));
        on("searchAll", r -> obj("list", map(Data.page(d.search(r.param("keyword")), r.intParam("rowNumber"), 20), this::article)));
        on("searchKeyword", r -> {
            int size = r.size(20, "pageSize");
            return obj("list", map(Data.page(d.search(r.param("keyWord")), Math.max(0, r.intParam("pageNumber", 1) - 1) * size, size), this::article));
        });
        on("loginEx", r -> {
            User u = d.byMobile(r.param("mobile", ""));
            if (u == null) return obj("success", false, "msg", "该手机号未注册");
            if (!Data.passwordOk(u, r.param("password"))) return obj("success", false, "msg", "密码错误");
            return account(u, "登录成功");
        });
        on("registerEx", r -> {
            User u = d.register(r.param("mobile"), r.param("password"), r.param("nickName"));
            return u == null ? obj("success", false, "msg", "该手机号已注册") : account(u, "注册成功");
        });
        on("loginByOtherEx", r -> {
            String code = "other" + r.param("code", "0");
            User u = d.byMobile(code);
            if (u == null) u = d.register(code, "", r.param("nickName"));
            return account(u, "登录成功");
        });
        // the code sent to a phone is kept (and printed), and only it passes the check
        on("getSMSCode", r -> {
            XsbRoutes.sms(r.param("mobile", ""));
            return obj("success", true, "msg", "验证码已发送");
        });
        on("checkPhoneCode", r -> obj("success", codeOk(r), "msg", codeOk(r) ? "" : "验证码错误"));
        on("getUserBaseInfo", r -> {
            User u = d.user(r.intParam("uid"));
            return u == null ? obj("success", false, "msg", "用户不存在") : account(u, "");
        });
        on("modifyUserInfo", r -> {
            User u = d.user(r.intParam("uid"));
            if (u == null) return obj("success", false, "msg", "用户不存在");
            u.nick = r.param("nickName", u.nick);
            u.address = r.param("address", u.address);
            u.face = r.param("faceUrl", u.face);
            return account(u, "修改成功");
        });
        on("modifyPassword", r -> {
            User u = d.user(r.intParam("uid"));
            if (u == null || !Data.passwordOk(u, r.param("oldPassword"))) return obj("success", false, "msg", "原密码错误");
            u.password = r.param("newPassword");
            return obj("success", true, "msg", "修改成功");
        });
        on("forgetPassword", r -> {
            User u = d.byMobile(r.param("mobile", ""));
            if (u == null) return obj("success", false, "msg", "该手机号未注册");
            u.password = r.param("password");
            return obj("success", true, "msg", "密码已重置");
        });
        on("removeUser", r -> obj("success", d.users.remove(d.user(r.intParam("uid")))));
        on("getMyComment", r -> obj("list", map(Data.page(d.commentsBy(r.intParam("userID")), r.intParam("rowNumber"), 20), this::comment)));
        on("delMyComment", r -> obj("success", d.deleteComment(r.first(0, "commentID", "id"), r.first(0, "userID", "uid"))));
    }

    /** Whether the code sent is the one last sent to the mobile. */
    static boolean codeOk(Req r) {
        return r.param("code", "").equals(XsbRoutes.SMS.get(r.param("mobile", "")));
    }

    /** The version's name for a column's template. */
    abstract String style(Col c);

    Map<String, Object> column(Col c) {
        return obj("columnID", c.id, "columnName", c.name, "columnStyle", style(c), "keyword", "", "fullColumn", c.name, "version", "1",
                "imgUrl", Data.img("col" + c.id), "topCount", c.top, "description", c.name, "linkUrl", c.link == null ? "" : c.link,
                "hasSubColumn", d.children(c.id).isEmpty() ? 0 : 1, "isHide", 0);
    }

    Map<String, Object> article(Art a) {
        List<String> p = d.pics(a);
        Col c = d.home(a);
        return obj("fileID", a.id, "title", a.t, "articleType", d.type(a), "columnID", c.id, "columnName", c.name,
                "abstract", a.s, "pic1", p.get(0), "pic2", p.size() > 1 ? p.get(1) : "", "pic3", p.size() > 2 ? p.get(2) : "",
                "bigPic", a.id % 10 == 1 ? 1 : 0, "hideTitle", 0, "publishTime", Data.date(d.time(a)), "sourceID", 0,
                "source", d.site.source, "isExclusive", 0, "videoUrl", d.video(a),
                "articleUrl", "link".equals(a.k) ? d.link(a) : web + "/news.html?aid=" + a.id,
                "contentUrl", "link".equals(a.k) ? d.link(a) : "http://" + hosts.get(0) + "/api/getArticle?sid=" + d.site.id + "&aid=" + a.id,
                "imgUrl", p.get(0), "version", "1", "countShare", a.shares, "tag", "", "discussClosed", 0, "columnFullColumn", c.name,
                "linkID", "topic".equals(a.k) ? 1000 + a.id : 0, "shareIcon", p.get(0), "type", 0, "activityStatus", 0,
                "countPraise", a.praise, "countDiscuss", d.comments(a.id).size(), "countClick", a.clicks);
    }

    Map<String, Object> stat(Art a) {
        if (a == null) return obj("success", false);
        return obj("success", true, "countPraise", a.praise, "countDiscuss", d.comments(a.id).size(), "countClick", a.clicks, "countShare", a.shares);
    }

    Map<String, Object> comment(Comment c) {
        User u = d.user(c.user);
        Comment p = c.parent > 0 ? d.comment(c.parent) : null;
        User pu = p == null ? null : d.user(p.user);
        Art a = d.art(c.article);
        return obj("commentID", c.id, "rootID", c.article, "articleID", c.article, "topic", a == null ? "" : a.t, "createTime", Data.date(c.time),
                "userID", c.user, "userName", u == null ? "网友" : u.nick, "faceUrl", Data.face(c.user), "content", c.content,
                "countPraise", c.praise, "parentID", c.parent, "parentUserName", pu == null ? "" : pu.nick,
                "parentContent", p == null ? "" : p.content);
    }

    Map<String, Object> account(User u, String msg) {
        return obj("success", true, "msg", msg, "uid", u.id, "mobile", u.mobile, "nickName", u.nick, "faceUrl", u.face == null ? Data.face(u.id) : u.face,
                "uType", 0, "scores", u.score, "address", u.address, "fullName", u.nick, "isThirdPartyLogin", false, "firstRegister", false);
    }
}
