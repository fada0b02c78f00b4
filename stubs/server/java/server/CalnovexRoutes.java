// Server stand-in: the paths only 1.1.4 (com.calnovex.cms) calls; the shared CMS paths are in CmsRoutes.
package server;

import server.Data.Art;
import server.Data.Col;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CalnovexRoutes extends CmsRoutes {
    /** 1.1.4's bottom tabs: the shared home column, one column per home template, the user centre. */
    private static final int[] TABS = {1, 201, 203, 205, 206, 207, 208, 209, 4};
    /** The key 1.1.4 encrypts and signs with (its AESCrypt: SHA-256 of the key, AES/CBC, zero IV, Base64). */
    private static final String AES_KEY = "YOUR_AES_KEY";
    /** Column keywords (JSON settings some templates read). */
    private final Map<Integer, String> keywords = new HashMap<>();
    /** The reports (tipOff) sent in this run. */
    final List<Map<String, String>> tipOffs = new ArrayList<>();
    /** The files put in the upload bucket in this run, by path. */
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last reply to each member's comments that the member has seen (opened 我的评论 from 我的互动). */
    private final Map<Integer, Integer> repliesSeen = new java.util.concurrent.ConcurrentHashMap<>();
    /** The feedback sent in this run. */
    final List<String> feedBacks = new ArrayList<>();
    /** The political people's and policies' own profiles, by column: the first entry of the column's list, as the political page reads it. */
    private static final Map<Integer, String> PROFILES = Map.of(
            2061, "主持市委全面工作，分管组织、宣传和政法工作。",
            2062, "主持市政府全面工作，分管审计和财政工作。",
            2063, "协助市长负责市政府常务工作，分管发展改革、交通和住房建设。",
            2066, "主持东城区委全面工作，联系老旧小区改造。",
            2067, "主持西城区政府全面工作，分管财政和应急管理。",
            907, "主持区政府全面工作，联系社区服务和就业。",
            908, "解读本市新近出台的政策文件：适用对象、办理条件和办理渠道。",
            909, "就业补贴、创业担保贷款和技能培训补贴的申领条件与流程。");

    CalnovexRoutes(Data d) {
        super(d, "http://web.share.example", "203.0.113.10", "203.0.113.1", "203.0.113.20", "web.share.example",
                "web.epaper.example", "oss.cloud.example", "oss.vendor.example", "tipoff.oss.cloud.example", "invite.example");
        // 1.1.4's own columns (templates the shared tree has not), kept out of the other versions' trees
        add(201, -2, "直播", "live", "video");
        add(203, -2, "读报", "epaper", null);
        add(205, -2, "服务", "service", null);
        add(2051, 205, "要闻", null, "text");
        add(2052, 205, "图片", null, "gallery");
        add(2053, 205, "报料", "baoliao", null);
        add(2054, 205, "积分商城", "mall", null);
        add(2055, 205, "办事指南", "web", null).link = web + "/guide.html";
        add(206, -2, "政情", "political", "text");
        keywords.put(206, "{\"areaColumnID\":2060}");
        add(2061, 206, "市委书记", null, "text");
        add(2062, 206, "市长", null, "gallery");
        add(2063, 206, "常务副市长", null, "video");
        add(2060, -3, "地方政情", "political", null);
        add(2064, 2060, "东城区", "political", "text");
        add(2066, 2064, "区委书记", null, "text");
        add(2065, 2060, "西城区", "political", "gallery");
        add(2067, 2065, "区长", null, "gallery");
        add(207, -2, "商城", "mall", null);
        add(208, -2, "话题", "topicplus", "topic");
        add(209, -2, "问答", "askplus", "topic");
        // 本地: sub-columns of the other templates (a list with its own sub-columns, web, service classes, paper, user centre)
        add(900, -2, "本地", null, "text");
        add(901, 900, "生活", "life", "text");
        add(902, 901, "美食", null, "gallery");
        add(903, 900, "城市网", "web", null).link = web + "/city.html";
        add(904, 900, "便民", "classify", null);
        add(905, 904, "政务", null, null);
        add(906, 905, "政情", "political", "text");
        keywords.put(906, "{\"areaColumnID\":2060}");
        add(907, 906, "区长", null, "text");
        add(908, 906, "政策解读", null, "gallery");
        keywords.put(908, "{\"showSubPolicy\":1}");
        add(909, 908, "就业政策", null, "text");
        add(910, 905, "更多服务", "classify", null);
        add(911, 910, "生活服务", null, null);
        add(912, 911, "社保", "service", null);
        add(913, 912, "社保新闻", null, "text");
        add(914, 912, "办事", null, null);
        add(915, 914, "通知", null, "text");
        add(916, 914, "公告", null, "gallery");
        add(917, 900, "数字报", null, null).link = web + "/paper.html";
        add(918, 900, "个人中心", "user", null);
        add(920, -2, "微网", "web", null).link = web + "/weiwang.html";
        add(921, -2, "有赞", "web", null);
        keywords.put(921, "{\"isYouZan\":1}");
        on("getColumns|getSunColumnList", r -> {
            int cid = r.intParam("cid");
            Col c = d.col(cid);
            List<Object> cols = new ArrayList<>();
            if (cid == 0) for (int id : TABS) cols.add(column(d.col(id)));
            else cols = map(d.children(cid), this::column);
            // a special topic (column 1000 + its article) without sections lists itself as its one section
            if (cols.isEmpty() && cid > 1000 && c != null && c.parent == -1) cols.add(column(c));
            return obj("version", 1, "column", c == null ? null : column(c), "columns", cols);
        });
        // the first page of 生活 carries the creative-contest advert
        java.util.function.Function<Req, Object> articles = handler("getArticles");
        on("getArticles", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) articles.apply(r);
            long now = System.currentTimeMillis();
            if (r.intParam("cid") == 901 && r.intParam("lastFileID") == 0) m.put("adv", List.of(obj("advID", 901, "adOrder", 1, "type", 2,
                    "imgUrl", Data.img("ad901"), "contentUrl", web + "/contest.html", "title", "新媒体创意大赛 作品征集",
                    "startTime", Data.date(now - 86_400_000L), "endTime", Data.date(now + 365 * 86_400_000L))));
            return m;
        });
        // a person's or policy's column lists its profile first (the app counts it in rowNumber); the profile's contentUrl answers
        // getArticle by its id as the script the political page's 简历 reads (var gArticleJson = {…})
        java.util.function.Function<Req, Object> listed = handler("getArticles");
        on("getArticles", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) listed.apply(r);
            int cid = r.intParam("cid");
            if (!PROFILES.containsKey(cid)) return m;
            List<Object> all = new ArrayList<>(List.of(profile(cid)));
            for (Art a : d.list(cid)) all.add(article(a));
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : r.intParam("lastFileID") == 0 ? 0 : 1 + Data.after(d.list(cid), r.intParam("lastFileID"));
            m.put("list", Data.page(all, off, r.size(20, "pageSize", "count")));
            return m;
        });
        java.util.function.Function<Req, Object> oneArticle = handler("getArticle");
        on("getArticle", r -> {
            int cid = r.intParam("aid") - PROFILE_IDS;
            if (!PROFILES.containsKey(cid)) return oneArticle.apply(r);
            Map<String, Object> m = profile(cid);
            m.putAll(obj("fileId", String.valueOf(r.intParam("aid")), "content", "<p>" + PROFILES.get(cid) + "</p>", "images", List.of(), "videos", List.of(), "related", List.of()));
            return new Raw(200, "application/javascript; charset=utf-8", ("var gArticleJson = " + new com.google.gson.Gson().toJson(m)).getBytes(StandardCharsets.UTF_8));
        });
        // service classes: the column, its children, each with its own children
        on("getSunColumnsX", r -> {
            Col c = d.col(r.intParam("cid"));
            return obj("column", c == null ? null : column(c), "columns", map(d.children(r.intParam("cid")), s -> {
                Map<String, Object> m = column(s);
                m.put("columns", map(d.children(s.id), this::column));
                return m;
            }));
        });
        // points mall: its address, encrypted
        on("getMall", r -> obj("success", true, "mallUrl", aes(web + "/mall.html?uid=" + r.intParam("uid"))));
        // reports: the upload settings (encrypted), the report itself, the notice shown above the form
        on("getOSSInfo", r -> obj("success", true, "info", aes(new com.google.gson.Gson().toJson(obj("accessKeyId", "standin",
                "accessKeySecret", "standin", "bucket", "tipoff", "endpoint", "http://oss.cloud.example", "uploadDir", "tipoff/",
                "uploadFile", String.valueOf(System.currentTimeMillis()), "picRoot", "http://tipoff.oss.cloud.example",
                "webRoot", web, "webUrl", web, "siteID", d.site.id)))));
        on("tipOff", r -> {
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "报料内容不能为空");
            synchronized (tipOffs) { tipOffs.add(new HashMap<>(r.params)); }
            return obj("success", true, "msg", "报料成功");
        });
        // the upload bucket (tipoff): a PUT stores the file under its path, a GET answers it (with "@infoexif" its picture's size)
        on("tipoff/", r -> {
            if (!"PUT".equals(r.method) && r.key.endsWith("@infoexif")) return imageInfo(objects.get(r.key.substring(0, r.key.length() - 9)));
            if (!"PUT".equals(r.method)) return objects.containsKey(r.key) ? new Raw(200, "image/jpeg", objects.get(r.key)) : null;
            objects.put(r.key, r.raw);
            return new Raw(200, "application/xml", new byte[0]);
        });
        on("getTipOffMsg", r -> obj("success", true, "configValue", "报料一经采用，即赠积分。"));
        // a member's unread replies (getUserBaseInfo's interaction): replies to the member's comments since the member
        // last opened them (removeInteractionStatus, key commentReply); the stand-in keeps no activities, coupons or answers
        java.util.function.Function<Req, Object> baseInfo = handler("getUserBaseInfo");
        on("getUserBaseInfo", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) baseInfo.apply(r);
            if (d.user(r.intParam("uid")) != null) m.put("interaction", obj("commentReply", replies(r.intParam("uid")).size(),
                    "askPlusReply", 0, "activityReply", 0, "couponReply", 0));
            return m;
        });
        on("removeInteractionStatus", r -> {
            if ("commentReply".equals(r.param("key"))) for (Data.Comment c : replies(r.intParam("uid"))) repliesSeen.merge(r.intParam("uid"), c.id, Math::max);
            return obj("success", true);
        });
        // ask bars: the topic articles, each hosted by one of the authors
        on("getAskBarPlusList", r -> {
            List<Art> all = d.list(209);
            int off = r.intParam("lastID") > 0 ? Data.after(all, r.intParam("lastID")) : 0;
            return obj("success", true, "list", map(Data.page(all, off, r.size(10, "rowNumber")), a -> obj("aid", a.id, "title", a.t,
                    "imgUrl", d.pics(a).get(0), "beginTime", Data.date(d.time(a)), "endTime", Data.date(System.currentTimeMillis() + 30 * 86_400_000L),
                    "interestCount", d.followers("ask", a.id), "askCount", d.comments(a.id).size(), "isFollow", d.follows("ask", r.intParam("uid"), a.id) ? 1 : 0,
                    "authorID", a.id, "authorName", d.author(a), "authorTitle", d.site.source, "authorFace", Data.face(a.id), "tag", "")));
        });
        on("getConfig", r -> {
            long now = System.currentTimeMillis();
            return obj("adv", List.of(obj("advID", 1, "adOrder", 1, "type", 4, "imgUrl", Data.img("splash_cms"), "title", d.art(42).t,
                            "contentUrl", web + "/news.html?aid=42", "startTime", Data.date(now - 86_400_000L),
                            "endTime", Data.date(now + 365 * 86_400_000L), "pageTime", 2)),
                    "officialIcon", Data.img("logo"), "ucUrl", "http://203.0.113.10/uc", "mallUrl", web + "/mall.html",
                    "configUrl", web, "webUrl", web, "templateUrl", web + "/template/localClientTemplate.zip",
                    "androidVer", String.valueOf(XsbCoreRoutes.latest.get("version_code")), "androidDes", XsbCoreRoutes.latest.get("remark"),
                    "androidUrl", XsbCoreRoutes.latest.get("pkg_url"), "forceUpdate", Boolean.TRUE.equals(XsbCoreRoutes.latest.get("force_upgraded")) ? 1 : 0);
        });
        // the article template (templateUrl): its pages in data/template and the protocol page, zipped
        on("template/localClientTemplate.zip", r -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (String f : List.of("news_detail.html", "www/html/article.html", "www/html/aboutus.html")) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(f));
                    try (java.io.InputStream in = CalnovexRoutes.class.getResourceAsStream("/server/template/" + f)) { in.transferTo(zip); }
                }
                zip.putNextEntry(new java.util.zip.ZipEntry("www/html/protocol.html"));
                zip.write(Data.page("用户协议", List.of(d.site.protocol), List.of()).getBytes(StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return new Raw(200, "application/zip", bytes.toByteArray());
        });
        // subscriptions: the news sub-columns (the first two also filed under "推荐"), subscribed per user
        on("getAllSubscribeColumn|getSubscribes", r -> {
            List<Object> cols = new ArrayList<>();
            for (Col s : hall()) cols.add(subColumn(s));
            return obj("success", true, "column", column(d.col(1)), "columns", List.of(obj("column", column(d.col(1)), "columns", cols)));
        });
        on("searchSubscribeColumn", r -> {
            List<Object> cols = new ArrayList<>();
            for (Col s : hall()) if (s.name.contains(r.param("keyword", "\u0000"))) cols.add(subColumn(s));
            return obj("success", true, "list", cols);
        });
        on("getMySubscribeColumn", r -> obj("success", true, "list", map(d.followed("column", r.intParam("uid")), id -> mine(d.col(id)))));
        on("getSubscribeColumn", r -> {
            Col c = d.col(r.intParam("cid"));
            return c == null ? obj("success", false) : obj("success", true, "column", subColumn(c));
        });
        on("submitSubscribe|cancelSubscribe", r -> {
            if (d.user(r.intParam("uid")) == null || d.col(r.intParam("cid")) == null) return obj("success", false, "msg", "请先登录");
            d.follow("column", r.intParam("uid"), r.intParam("cid"), r.key.startsWith("submit"));
            return obj("success", true, "msg", r.key.startsWith("submit") ? "订阅成功" : "已取消订阅");
        });
        // the newest articles of the hall's columns, each with its column's name and icons
        on("getAllSubscribeArticle", r -> {
            List<Art> all = new ArrayList<>();
            List<Col> cols = d.children(r.intParam("cid")).isEmpty() ? List.of(d.col(r.intParam("cid"))) : hall();
            for (Col c : cols) if (c != null) for (Art a : d.list(c.id)) if (!all.contains(a)) all.add(a);
            all.sort(java.util.Comparator.comparingLong(a -> -d.time(a)));
            int off = r.intParam("rowNumber") > 0 ? r.intParam("rowNumber") : Data.after(all, r.intParam("lastFileID"));
            return obj("success", true, "list", map(Data.page(all, off, 20), a -> {
                java.util.Map<String, Object> m = article(a);
                m.putAll(mine(d.home(a)));
                return m;
            }));
        });
        // e-paper: one paper, the last three days, four pages each, the text articles laid out on them
        on("getPapers", r -> obj("version", 1, "papers", List.of(obj("id", 1, "code", "grrb", "name", d.site.name))));
        on("getPaperDates", r -> {
            List<Object> dates = new ArrayList<>();
            for (int i = 0; i < 3; i++) dates.add(obj("id", i + 1, "date", day(i)));
            return obj("success", true, "dates", dates);
        });
        on("getLayouts|getPaperArticles", r -> {
            String date = r.param("date", day(0));
            int shift = 0;
            for (int i = 0; i < 3; i++) if (day(i).equals(date)) shift = i;
            List<Art> text = d.list(11);
            List<Object> layouts = new ArrayList<>();
            for (int page = 0; page < 4; page++) {
                List<Object> items = new ArrayList<>(), areas = new ArrayList<>();
                for (int j = 0; j < 3 && page * 3 + j < text.size(); j++) {
                    Art a = text.get((page * 3 + j + shift) % text.size());
                    items.add(obj("id", a.id, "title", a.t, "version", "1", "pic1", "", "date", date, "layoutIndex", String.valueOf(page + 1),
                            "curl", "http://" + hosts.get(0) + "/api/getArticle?sid=" + d.site.id + "&aid=" + a.id));
                    int top = 8 + j * 30, bottom = top + 26;
                    areas.add(obj("articleID", a.id, "mapping", List.of("6%," + top + "%", "94%," + top + "%", "94%," + bottom + "%", "6%," + bottom + "%")));
                }
                // the page image's address ends in "style=", which takes the style suffix ("@!md") the app appends
                layouts.add(obj("id", (shift + 1) * 10 + page + 1, "name", "第" + (page + 1) + "版", "index", String.valueOf(page + 1),
                        "date", date, "width", "600", "height", "900", "picUrl", Data.img("paper_" + date + "_" + (page + 1)) + "?w=600&h=900&style=",
                        "list", items, "mapping", areas));
            }
            return obj("success", true, "version", 1, "date", date, "layouts", layouts);
        });
        on("getPaperArticle", r -> {
            Art a = d.art(r.intParam("aid"));
            if (a == null) return obj("success", false, "msg", "稿件不存在");
            return obj("fileId", a.id, "title", a.t, "content", d.content(a), "publishtime", Data.date(d.time(a)), "layoutId", 0,
                    "images", map(d.pics(a), i -> obj("imgUrl", i)), "attachment", List.of(), "related", List.of());
        });
        // article extras, comments, topics+, ask bars, live
        CalnovexDetailRoutes.register(this, d);
        // three tabs after the detail routes' ones: a local news column and two web tabs
        java.util.function.Function<Req, Object> columns = handler("getColumns");
        on("getColumns|getSunColumnList", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) columns.apply(r);
            if (r.intParam("cid") == 0) m.put("columns", java.util.stream.Stream.concat(((List<?>) m.get("columns")).stream(),
                    java.util.stream.Stream.of(900, 920, 921).map(id -> column(d.col(id)))).toList());
            return m;
        });
        // one column, bare (its keyword carries the political page's area column)
        on("getColumn", r -> {
            Col c = d.col(r.intParam("cid"));
            return c == null ? obj("success", false) : column(c);
        });
        // registration: the SMS code, issued encrypted as 1.1.4 reads it back (its AESCrypt)
        on("getSMSCode", r -> {
            if (r.param("mobile", "").isEmpty()) return obj("success", false, "msg", "请输入手机号");
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            return obj("success", true, "msg", "验证码已发送", "code", aes(code));
        });
        // registration: the country and area codes to choose from
        on("global/config/country-code.json", r -> List.of(obj("country", "中国大陆", "code", "0086"),
                obj("country", "中国香港", "code", "00852"), obj("country", "中国澳门", "code", "00853"),
                obj("country", "中国台湾", "code", "00886"), obj("country", "美国", "code", "001"),
                obj("country", "日本", "code", "0081"), obj("country", "韩国", "code", "0082"),
                obj("country", "新加坡", "code", "0065"), obj("country", "英国", "code", "0044")));
        // feedback from the settings: kept for the run
        on("feedBack", r -> {
            if (r.param("content", "").trim().isEmpty()) return obj("success", false, "msg", "反馈内容不能为空");
            synchronized (feedBacks) { feedBacks.add(r.param("content")); }
            return obj("success", true, "msg", "提交成功");
        });
        // the profile: nickname and, with the current password, a new one
        on("modifyUserInfo", r -> {
            Data.User u = d.user(r.intParam("uid"));
            if (u == null) return obj("success", false, "msg", "用户不存在");
            if (r.param("newPassword") != null && !Data.passwordOk(u, r.param("password"))) return obj("success", false, "msg", "原密码错误");
            u.nick = r.param("nickName", u.nick);
            if (r.param("newPassword") != null) u.password = r.param("newPassword");
            return account(u, "修改成功");
        });
    }

    /** The replies by others to the member's comments that the member has not seen yet. */
    private List<Data.Comment> replies(int uid) {
        List<Data.Comment> out = new ArrayList<>();
        synchronized (d) {
            for (Data.Comment c : d.comments) {
                Data.Comment parent = c.parent == 0 ? null : d.comment(c.parent);
                if (parent != null && parent.user == uid && c.user != uid && c.id > repliesSeen.getOrDefault(uid, 0)) out.add(c);
            }
        }
        return out;
    }

    /** Profile entries take ids apart from the articles': this plus the column's id. */
    private static final int PROFILE_IDS = 100_000;

    private Map<String, Object> profile(int cid) {
        Col c = d.col(cid);
        return obj("fileID", PROFILE_IDS + cid, "title", c.name, "abstract", PROFILES.get(cid), "articleType", 0, "columnID", cid,
                "pic1", Data.img("p" + cid), "imgUrl", Data.img("p" + cid), "version", "1", "publishTime", Data.date(System.currentTimeMillis()),
                "contentUrl", "http://" + hosts.get(0) + "/api/getArticle?sid=" + d.site.id + "&aid=" + (PROFILE_IDS + cid), "音频文件", "");
    }

    private Col add(int id, int parent, String name, String kind, String of) {
        Col c = new Col();
        c.id = id; c.parent = parent; c.name = name; c.kind = kind; c.of = of;
        d.cols.add(c);
        return c;
    }

    @Override
    Map<String, Object> column(Col c) {
        Map<String, Object> m = super.column(c);
        if (keywords.containsKey(c.id)) m.put("keyword", keywords.get(c.id));
        m.put("columnId", c.id);   // the name the column documents (ReaderHelper.getServiceColumns) read it under
        return m;
    }

    /** The 要闻 (text) articles are also read aloud: an MP3 the stand-in serves, under the name 1.1.4 reads (音频文件). */
    @Override
    Map<String, Object> article(Art a) {
        Map<String, Object> m = super.article(a);
        m.put("音频文件", "text".equals(a.k) ? Data.RES + "/standin/audio/" + a.id + ".mp3" : "");
        return m;
    }

    private static String aes(String text) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String day(int back) {
        return Data.date(System.currentTimeMillis() - back * 86_400_000L).substring(0, 10);
    }

    /** The columns one can subscribe to: the news sub-columns but the "all" one. */
    private List<Col> hall() {
        List<Col> out = new ArrayList<>();
        for (Col s : d.children(1)) if (!"all".equals(s.of)) out.add(s);
        return out;
    }

    private java.util.Map<String, Object> subColumn(Col c) {
        java.util.Map<String, Object> m = column(c);
        int read = 0;
        for (Art a : d.list(c.id)) read += a.clicks;
        m.putAll(obj("articleCount", d.list(c.id).size(), "subcribeCount", d.followers("column", c.id), "readCount", read,
                "smallImgUrl", Data.img("col" + c.id), "keyword", hall().indexOf(c) < 2 ? "推荐" : ""));
        return m;
    }

    /** A subscribed column as the member's list shows it. */
    private java.util.Map<String, Object> mine(Col c) {
        return obj("columnID", c.id, "columnName", c.name, "description", c.name, "smallIconUrl", Data.img("col" + c.id),
                "bigIconUrl", Data.img("col" + c.id + "_big"));
    }

    /** A stored picture's info as the bucket's image service answers it (each field a {"value": text}). */
    private static Object imageInfo(byte[] file) {
        try {
            java.awt.image.BufferedImage image = file == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            if (image == null) return null;
            return obj("FileSize", obj("value", "" + file.length), "Format", obj("value", (file[0] & 0xFF) == 0xFF ? "jpg" : "png"),
                    "ImageHeight", obj("value", "" + image.getHeight()), "ImageWidth", obj("value", "" + image.getWidth()));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** HomeActivity picks each bottom tab's fragment by this name. */
    @Override
    String style(Col c) {
        if (c.kind == null) return "新闻";
        switch (c.kind) {
            case "video": return "推荐";
            case "web": return "外链";
            case "user": return "个人中心";
            case "live": return "直播";
            case "epaper": return "读报";
            case "service": return "服务";
            case "classify": return "服务分类";
            case "life": return "生活";
            case "political": return "政情";
            case "mall": return "积分商城";
            case "topicplus": return "话题+";
            case "askplus": return "问答+";
            case "baoliao": return "报料";
            default: return "新闻";
        }
    }
}
