// Server stand-in: the 4.0.3 live-room paths (back-live/api/...), from the live rooms of live.json (with their recommend seat); likes, shares, comments, reservations, wish likes, subscriptions and replies and the seat tasks a reader did are kept while the server runs.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import server.Data.User;

import static server.Routes.map;
import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbLiveRoutes {
    /** The path of the live room screen (R.string.path_LiveRoomActivity) under the web host. */
    static final String ROOM_URL = XsbRoutes.WEB + "/live/room?id=";

    static final class Room {
        int id, type, articleId, praise, shares, watch, shareMode;
        int startHours, hours;
        boolean playback;
        String name, channelId, channelName, intro, wish;
        /** The room's recommend seat (a Right with its taskList), or null. */
        JsonObject seat;
        /** Account id -> the seat task types (0 watch, 1 comment, 2 like, 3 share) done in this room. */
        final transient Map<String, Set<Integer>> done = new ConcurrentHashMap<>();
        transient List<Map<String, Object>> cameras = new ArrayList<>();
        final transient List<Map<String, Object>> comments = new ArrayList<>();
        final transient Set<String> reserved = new HashSet<>();
    }

    private final Data d;
    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    /** Live token -> account id ("" for a guest). */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "account/comment id" of the wishes liked and subscribed. */
    private final Set<String> liked = ConcurrentHashMap.newKeySet(), subscribed = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> replies = new ArrayList<>();
    private int nextComment = 1;

    private XsbLiveRoutes(Data d) {
        this.d = d;
        try (Reader r = new InputStreamReader(XsbLiveRoutes.class.getResourceAsStream("/server/live.json"), StandardCharsets.UTF_8)) {
            JsonArray all = new Gson().fromJson(r, JsonObject.class).getAsJsonArray("rooms");
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                Room room = new Gson().fromJson(o, Room.class);
                room.cameras = new ArrayList<>();
                int i = 0;
                for (JsonElement c : o.getAsJsonArray("cameras")) {
                    String name = c.getAsJsonObject().get("name").getAsString();
                    room.cameras.add(obj("name", name, "liveId", String.valueOf(room.id), "status", 1,
                            "faceUrl", Data.img("live" + room.id + "_" + i), "liveInfoImgUrl", Data.img("live" + room.id + "_" + i),
                            // a picture-text room (type 4) has no stream
                            "liveStreamUrl", room.type == 4 ? "" : Data.RES + "/standin/live/" + room.id + "_" + i + ".m3u8",
                            "backStreamUrl", room.playback ? Data.RES + "/standin/live/" + room.id + "_" + i + ".mp4" : ""));
                    i++;
                }
                if (room.seat != null) room.seat.addProperty("img", Data.img("seat" + room.id));
                for (JsonElement c : o.getAsJsonArray("comments")) {
                    JsonObject co = c.getAsJsonObject();
                    room.comments.add(comment(room, co.get("name").getAsString(), co.has("admin") ? co.get("admin").getAsInt() : 0,
                            co.get("text").getAsString(), co.has("wish") && co.get("wish").getAsBoolean() ? 2 : 0, 0));
                }
                rooms.put(room.id, room);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data /server/live.json not on the class path", e);
        }
    }

    static void register(XsbRoutes routes, Data d) {
        new XsbLiveRoutes(d).on(routes);
    }

    private static String header(Req r, String name) {
        for (Map.Entry<String, String> h : r.headers.entrySet()) if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
        return null;
    }

    private String account(Req r) {
        String t = header(r, "Authorization");
        return t == null ? null : tokens.get(t);
    }

    private Room room(Req r) {
        return rooms.get(r.first(0, "liveId", "id"));
    }

    private Room seatRoom(Req r) {
        for (Room room : rooms.values()) if (room.seat != null && room.seat.get("id").getAsInt() == r.intParam("recommendSeatId")) return room;
        return null;
    }

    private Set<Integer> done(Room room, String who) {
        return room.done.computeIfAbsent(who == null ? "" : who, k -> ConcurrentHashMap.newKeySet());
    }

    /** A room's comment or a reply to a wish, by id. */
    private synchronized Map<String, Object> find(String id) {
        for (Room room : rooms.values()) for (Map<String, Object> c : comments(room, -1)) if (String.valueOf(c.get("id")).equals(id)) return c;
        for (Map<String, Object> c : replies) if (String.valueOf(c.get("id")).equals(id)) return c;
        return null;
    }

    private synchronized Map<String, Object> comment(Room room, String name, int admin, String text, int type, int uid) {
        return obj("id", (long) nextComment++, "liveId", room.id, "name", name, "head", uid > 0 ? Data.face(uid) : "", "admin", admin,
                "text", text, "type", type, "accountId", uid > 0 ? String.valueOf(uid) : "", "likeCount", 0, "replyCount", 0,
                "updatedAt", Data.date(System.currentTimeMillis()), "createdAt", System.currentTimeMillis());
    }

    private Map<String, Object> detail(Room room) {
        long now = System.currentTimeMillis();
        long start = now + room.startHours * 3_600_000L;
        boolean wish = room.type >= 5;
        List<Object> tabs = wish ? List.of() : List.of(obj("id", 1, "name", "互动", "type", 1), obj("id", 2, "name", "简介", "type", 2));
        return obj("id", room.id, "tenantId", 1, "name", room.name, "type", room.type, "duration", room.hours * 3600,
                "startTime", Data.date(start), "endTime", Data.date(start + room.hours * 3_600_000L), "playback", room.playback,
                "articleId", room.articleId, "channelId", room.channelId, "channelName", room.channelName,
                "liveInfo", room.cameras, "templateType", true,
                "liveThemeConfig", obj("templateTopic", 1, "backgroundColor", "#2B2B3A", "backgroundUrl", Data.img("live" + room.id + "_bg"),
                        "liveIcon", Data.img("logo"), "video", "", "userNameColor", "#FFD54F", "chatColor", "#FFFFFF"),
                "topConfig", obj("liveStatusSwitch", true, "seeTotalSwitch", true, "commentTotalSwitch", true, "praiseTotalSwitch", true,
                        "shareTotalSwitch", true, "countdownSwitch", true, "countdownContent", "距离开播"),
                "bottomConfig", obj("bottomSwitch", true, "textSwitch", true, "soundsSwitch", false, "videoSwitch", false,
                        "praiseSwitch", true, "shareSwitch", true, "productListSwitch", true, "productListType", true, "historySwitch", true,
                        "historyTabName", "往期回看"),
                "tabList", tabs, "adminName", "主持人", "adminImg", Data.img("logo"), "link", ROOM_URL + room.id,
                "faceImgUrl", Data.img("live" + room.id + "_0"), "url", ROOM_URL + room.id, "liveEnd", room.playback || start + room.hours * 3_600_000L > now ? 0 : 1,
                "shareMode", room.shareMode, "posterText", room.name, "customCommentName", room.wish, "defaultInputText", wish ? "许下一个" + room.wish + "吧" : "说点什么吧…",
                "commentListIconUrl", "", "bulletCommentIconUrl", "", "sunriseTimeText", wish ? "明日日出 06:52" : null, "praiseIconUrl", "");
    }

    private List<Map<String, Object>> comments(Room room, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> c : room.comments) if (type < 0 || c.get("type").equals(type)) out.add(c);
        }
        return out;
    }

    private void on(XsbRoutes routes) {
        routes.on("back-live/api/auth/loginByClient", r -> {
            String token = "live-" + Integer.toHexString((r.param("accountId", "") + System.nanoTime()).hashCode()) + tokens.size();
            tokens.put(token, r.param("accountId", ""));
            User u = d.user(parse(r.param("accountId")));
            return ok(obj("token", token, "nickName", u == null ? "游客" : u.nick, "banStatus", 0));
        });
        routes.on("back-live/api/live/getLiveDetail", r -> {
            if (account(r) == null) return err(10401, "直播登录已失效");
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            synchronized (this) { room.watch++; }
            return ok(detail(room));
        });
        routes.on("back-live/api/live/type", r -> room(r) == null ? err(10404, "直播间不存在") : ok(room(r).type));
        routes.on("back-live/api/live/getLiveData", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            return ok(obj("watchTotal", room.watch, "praiseTotal", room.praise, "commentTotal", comments(room, -1).size(), "shareTotal", room.shares));
        });
        routes.on("back-live/api/live/reserves", r -> {
            Room room = room(r);
            String who = account(r);
            if (room == null || who == null || who.isEmpty()) return err(10010, "请先登录");
            synchronized (this) { if ("1".equals(r.param("type"))) room.reserved.add(who); else room.reserved.remove(who); }
            return ok(room.reserved.contains(who) ? "1" : "0");
        });
        routes.on("back-live/api/live/getReservesStatus", r -> {
            Room room = room(r);
            String who = account(r);
            return ok(room != null && who != null && room.reserved.contains(who) ? "1" : "0");
        });
        routes.on("back-live/api/live/queryTabInfo", r -> {
            Room room = room(r);
            return room == null ? err(10404, "直播间不存在") : ok(obj("id", r.intParam("id"), "name", "简介", "tabInfo", room.intro));
        });
        routes.on("back-live/api/live/bulletComment", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            return ok(map(comments(room, -1), c -> obj("type", c.get("type"), "commentId", c.get("id"), "accountName", c.get("name"),
                    "commentText", c.get("text"), "commentIconUrl", c.get("head"))));
        });
        routes.on("back-live/api/live/topComment", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            for (Map<String, Object> c : comments(room, -1)) if (Integer.valueOf(1).equals(c.get("admin"))) return ok(c);
            return ok(null);
        });
        routes.on("back-live/api/live/pageComment", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : comments(room, -1)) if (!Integer.valueOf(1).equals(c.get("admin"))) all.add(c);
            java.util.Collections.reverse(all);
            return ok(Data.page(all, 0, r.size(20, "size")));
        });
        routes.on("back-live/api/live/pageGraphic", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            List<Object> list = map(comments(room, -1), c -> obj("id", c.get("id"), "text", c.get("text"), "img", List.of(), "createdAt", c.get("updatedAt")));
            return ok(obj("list", list, "total", list.size(), "hasMore", false));
        });
        routes.on("back-live/api/live/comment", r -> {
            Room room = room(r);
            String who = account(r);
            if (room == null) return err(10404, "直播间不存在");
            if (who == null || who.isEmpty()) return err(10010, "请先登录");
            String text = r.param("text", "").trim();
            if (text.isEmpty() && r.param("audio") == null) return err(10001, "评论内容不能为空");
            User u = d.user(parse(who));
            // a wish room's comments are its wishes
            Map<String, Object> c = comment(room, u == null ? "网友" : u.nick, 0, text, room.type >= 5 ? 2 : r.intParam("type") == 2 ? 3 : 0, parse(who));
            synchronized (this) { room.comments.add(c); }
            done(room, who).add(1);
            return ok(c.get("id"));
        });
        routes.on("back-live/api/live/praise", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            synchronized (this) { room.praise += Math.max(1, r.intParam("count")); }
            done(room, account(r)).add(2);
            return ok(room.praise);
        });
        routes.on("back-live/api/live/share", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            synchronized (this) { room.shares++; }
            done(room, account(r)).add(3);
            return ok(room.shares);
        });
        routes.on("back-live/api/live/watchFinish", r -> {
            if (room(r) != null) done(room(r), r.param("accountId", account(r))).add(0);
            return ok(obj());
        });
        routes.on("back-live/api/product/productClick|back-live/api/recommendSeat/seatClick", r -> ok(obj()));
        routes.on("back-live/api/product/getProduct", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            List<Object> goods = new ArrayList<>();
            for (int i = 1; i <= 3; i++)
                goods.add(obj("id", room.id * 10 + i, "name", room.name + " 纪念品 " + i, "img", Data.img("goods" + i), "url", XsbRoutes.WEB + "/goods.html?id=" + i));
            return ok(obj("list", goods, "total", goods.size(), "hasMore", false));
        });
        routes.on("back-live/api/recommendSeat/queryHistorySeat", r -> {
            List<Object> history = new ArrayList<>();
            for (Room room : rooms.values())
                if (room.id != r.intParam("liveId")) history.add(obj("id", room.id, "name", room.name, "img", Data.img("live" + room.id + "_0"), "url", ROOM_URL + room.id));
            return ok(obj("list", history, "total", history.size(), "hasMore", false));
        });
        routes.on("back-live/api/recommendSeat/querySeat", r -> {
            Room room = room(r);
            return ok(obj("left", List.of(), "right1", room == null || room.seat == null ? List.of() : List.of(room.seat), "right2", List.of(), "right3", List.of()));
        });
        // the seat's task types the reader has done; finished when all are
        routes.on("back-live/api/recommendSeat/querySeatTask", r -> {
            Room room = seatRoom(r);
            return room == null ? err(10404, "任务不存在") : ok(new ArrayList<>(done(room, account(r))));
        });
        routes.on("back-live/api/recommendSeat/querySeatTaskFinish", r -> {
            Room room = seatRoom(r);
            if (room == null) return err(10404, "任务不存在");
            Set<Integer> types = new HashSet<>();
            for (JsonElement t : room.seat.getAsJsonArray("taskList")) types.add(t.getAsJsonObject().get("taskType").getAsInt());
            return ok(obj("finish", done(room, account(r)).containsAll(types), "status", true));
        });
        // wishes of a wish-wall room (type 5 to 8)
        routes.on("back-live/api/comment/listByScroll", r -> {
            Room room = room(r);
            if (room == null) return err(10404, "直播间不存在");
            List<Object> out = new ArrayList<>();
            String who = account(r);
            // type 2: the reader's own wishes
            for (Map<String, Object> c : comments(room, 2))
                if (r.intParam("type", 1) != 2 || who != null && !who.isEmpty() && who.equals(c.get("accountId"))) out.add(wish(c, who));
            return ok(out);
        });
        routes.on("back-live/api/comment/child/listByScroll", r -> {
            List<Object> out = new ArrayList<>();
            synchronized (this) { for (Map<String, Object> c : replies) if (c.get("parentId").toString().equals(r.param("parentId"))) out.add(wish(c, account(r))); }
            return ok(out);
        });
        routes.on("back-live/api/comment/detail", r -> {
            Map<String, Object> c = find(r.param("id"));
            return c == null || !c.get("type").equals(2) ? err(10404, "内容不存在") : ok(wish(c, account(r)));
        });
        routes.on("back-live/api/comment/status", r -> ok(find(r.param("id")) == null ? 0 : 1));
        // type 1 likes (subscribes), 0 takes it back
        routes.on("back-live/api/comment/like|back-live/api/comment/subscribe", r -> {
            String who = account(r);
            Map<String, Object> c = find(r.param("commentId"));
            if (who == null || who.isEmpty()) return err(10010, "请先登录");
            if (c == null) return err(10404, "内容不存在");
            boolean like = r.key.endsWith("like"), on = r.intParam("type") == 1;
            synchronized (this) {
                if ((on ? (like ? liked : subscribed).add(who + "/" + c.get("id")) : (like ? liked : subscribed).remove(who + "/" + c.get("id"))) && like)
                    c.put("likeCount", (int) c.get("likeCount") + (on ? 1 : -1));
            }
            return ok(obj());
        });
        routes.on("back-live/api/comment/child", r -> {
            String who = account(r);
            Map<String, Object> parent = find(r.param("parentId"));
            if (who == null || who.isEmpty()) return err(10010, "请先登录");
            if (parent == null) return err(10404, "内容不存在");
            if (r.param("text", "").isBlank()) return err(10001, "评论内容不能为空");
            User u = d.user(parse(who));
            Map<String, Object> c = comment(rooms.get((int) parent.get("liveId")), u == null ? "网友" : u.nick, 0, r.param("text").trim(), 2, parse(who));
            c.put("parentId", parent.get("id"));
            synchronized (this) {
                replies.add(c);
                parent.put("replyCount", (int) parent.get("replyCount") + 1);
            }
            return ok(obj());
        });
    }

    private Map<String, Object> wish(Map<String, Object> c, String who) {
        return obj("id", c.get("id"), "type", 1, "createdAt", c.get("createdAt"), "name", c.get("name"), "head", c.get("head"),
                "replyCount", c.get("replyCount"), "text", c.get("text"), "likeCount", c.get("likeCount"), "liked", liked.contains(who + "/" + c.get("id")),
                "admin", false, "subscribed", subscribed.contains(who + "/" + c.get("id")), "canSubscribe", true, "top", false);
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
