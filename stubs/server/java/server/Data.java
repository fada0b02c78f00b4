// Server stand-in: the data set it ships (data/news.json) and what a run stores (comments, favourites, praise, new users).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Data {
    /** Host of the images, videos, link pages and e-paper page the data names; any host serves them. */
    static final String RES = "http://res.stand-in.example";
    static final List<String> KINDS = Arrays.asList("text", "gallery", "video", "link", "topic");

    static class Site { int id; String name, source, base; String[] authors, protocol, privacy, hot; }
    static class Col { int id, parent, top; String name, kind, of, link; }
    /** An article; area: the area column whose channels alone list it (0: the city's, listed everywhere else). */
    static class Art { int id, p = 1, praise, clicks, shares, by, area; String k, t, s, b; int[] items; }
    static class User { int id, score; int[] favs; String mobile, password, nick, address = "", face; }
    static class Comment { int id, article, user, parent, praise; String content; long time; }
    static class Media { int id, catalog; String name, of, desc; }
    static class Catalog { int id; String name; }

    final Site site;
    final List<Col> cols;
    final List<Art> arts;
    final List<User> users;
    final List<Comment> comments;
    final List<Media> media;
    final List<Catalog> catalogs;
    private final Map<Integer, Map<Integer, Long>> favs = new LinkedHashMap<>();
    /** "what:uid" -> followed ids (media, columns, topics). */
    private final Map<String, java.util.Set<Integer>> follows = new LinkedHashMap<>();
    private final long base;

    private Data(Site site, List<Col> cols, List<Art> arts, List<User> users, List<Comment> comments, List<Media> media, List<Catalog> catalogs) {
        this.site = site; this.cols = cols; this.arts = arts; this.users = users; this.comments = comments;
        this.media = media; this.catalogs = catalogs;
        long b;
        try { b = fmt().parse(site.base).getTime(); } catch (Exception e) { b = 0; }
        base = b;
        for (Art a : arts) { a.clicks = 100 + a.id * 37 % 900; a.praise = a.id % 9; a.shares = a.id % 5; }
        arts.sort(java.util.Comparator.comparingInt(this::rank));
        for (Comment c : comments) c.time = base + c.id * 600_000L;
        for (User u : users) if (u.favs != null) for (int aid : u.favs) favs.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(aid, base + aid * 60_000L);
    }

    static Data load() {
        try (Reader r = new InputStreamReader(Data.class.getResourceAsStream("/server/news.json"), StandardCharsets.UTF_8)) {
            Gson g = new Gson();
            JsonObject o = g.fromJson(r, JsonObject.class);
            return new Data(g.fromJson(o.get("site"), Site.class), list(g, o, "columns", Col[].class),
                    list(g, o, "articles", Art[].class), list(g, o, "users", User[].class), list(g, o, "comments", Comment[].class),
                    list(g, o, "media", Media[].class), list(g, o, "catalogs", Catalog[].class));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data /server/news.json not on the class path", e);
        }
    }

    private static <T> List<T> list(Gson g, JsonObject o, String key, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(g.fromJson(o.get(key), type)));
    }

    // ---- columns and articles

    Col col(int id) {
        for (Col c : cols) if (c.id == id) return c;
        Art t = art(id - 1000);
        if (t == null || t.items == null) return null;
        Col c = new Col();
        c.id = id; c.name = t.t; c.parent = -1;
        return c;
    }

    List<Col> children(int parent) {
        List<Col> out = new ArrayList<>();
        for (Col c : cols) if (c.parent == parent) out.add(c);
        return out;
    }

    /** The articles a column lists: all, one kind, or (column 1000 + topic id) the topic's items. */
    synchronized List<Art> list(int colId) {
        List<Art> out = new ArrayList<>();
        Col c = col(colId);
        if (c == null) return out;
        if (c.of == null) {
            Art t = art(colId - 1000);
            if (t != null && t.items != null) for (int id : t.items) out.add(art(id));
            return out;
        }
        for (Art a : arts) if (a.by == 0 && a.area == area(c) && ("all".equals(c.of) || c.of.equals(a.k))) out.add(a);
        return out;
    }

    /** The area a column is a channel of (its parent column of kind "area"), else 0. */
    int area(Col c) {
        for (Col p : cols) if (p.id == c.parent && "area".equals(p.kind)) return p.id;
        return 0;
    }

    Art art(int id) {
        for (Art a : arts) if (a.id == id) return a;
        return null;
    }

    /** The column an article is filed under: the first one listing its kind. */
    Col home(Art a) {
        for (Col c : cols) if (c.parent > 0 && a.k.equals(c.of) && area(c) == a.area) return c;
        return cols.get(0);
    }

    synchronized List<Art> search(String keyword) {
        List<Art> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        for (Art a : arts) if (a.by == 0 && (a.t.contains(k) || a.s.contains(k) || a.b.contains(k))) out.add(a);
        return out;
    }

    static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    /** Offset of the item after the one with id {@code lastId} (0 when absent). */
    static int after(List<Art> all, int lastId) {
        for (int i = 0; i < all.size(); i++) if (all.get(i).id == lastId) return i + 1;
        return 0;
    }

    int type(Art a) { return KINDS.indexOf(a.k); }

    /** Newest first, the kinds taking turns: 1, 11, 21, 31, 41, 2, 12, ... (each kind holds ten). */
    private int rank(Art a) { return ((a.id - 1) % 10) * KINDS.size() + type(a); }

    long time(Art a) { return base - rank(a) * 7_200_000L; }

    static SimpleDateFormat fmt() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    static String date(long ms) { return fmt().format(ms); }

    String author(Art a) { return site.authors[a.id % site.authors.length]; }

    static String img(String name) { return RES + "/standin/img/" + name + ".png"; }

    List<String> pics(Art a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.p; i++) out.add(img("a" + a.id + "_" + i));
        return out;
    }

    String video(Art a) { return "video".equals(a.k) ? RES + "/standin/video/" + a.id + ".mp4" : ""; }

    String link(Art a) { return "link".equals(a.k) ? RES + "/standin/link/" + a.id + ".html" : ""; }

    List<String> body(Art a) { return Arrays.asList(a.s, a.b); }

    // ---- users

    synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    synchronized User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The password as typed, or its MD5 in hex, as the versions send it. */
    static boolean passwordOk(User u, String password) {
        return password != null && (password.equals(u.password) || password.equalsIgnoreCase(md5(u.password)));
    }

    /** A new user, or null when the mobile number is taken. */
    synchronized User register(String mobile, String password, String nick) {
        if (mobile == null || mobile.isEmpty() || byMobile(mobile) != null) return null;
        User u = new User();
        u.id = users.get(users.size() - 1).id + 1;
        u.mobile = mobile; u.password = password;
        u.nick = nick == null || nick.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nick;
        users.add(u);
        return u;
    }

    static String face(int uid) { return img("u" + uid); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's own post: kept out of the column lists until an editor would publish it. */
    synchronized Art post(int uid, String title, String text) {
        Art a = new Art();
        a.id = 1 + arts.stream().mapToInt(x -> x.id).max().orElse(0);
        a.k = "text"; a.t = title; a.s = text; a.b = ""; a.by = uid;
        arts.add(a);
        return a;
    }

    synchronized List<Art> posts(int uid) {
        List<Art> out = new ArrayList<>();
        for (Art a : arts) if (uid > 0 && a.by == uid) out.add(0, a);
        return out;
    }

    // ---- media accounts, follows

    Media medium(int id) {
        for (Media m : media) if (m.id == id) return m;
        return null;
    }

    synchronized List<Art> articles(Media m) {
        List<Art> out = new ArrayList<>();
        for (Art a : arts) if (a.k.equals(m.of)) out.add(a);
        return out;
    }

    /** The media account an article appears under, or null. */
    Media mediumOf(Art a) {
        for (Media m : media) if (a.k.equals(m.of)) return m;
        return null;
    }

    /** Follows a media account, column or topic ({@code what}) for a user, or stops following it. */
    synchronized void follow(String what, int uid, int id, boolean on) {
        java.util.Set<Integer> s = follows.computeIfAbsent(what + ":" + uid, k -> new java.util.LinkedHashSet<>());
        if (on) s.add(id); else s.remove(id);
    }

    synchronized boolean follows(String what, int uid, int id) {
        return follows.containsKey(what + ":" + uid) && follows.get(what + ":" + uid).contains(id);
    }

    synchronized List<Integer> followed(String what, int uid) {
        return new ArrayList<>(follows.getOrDefault(what + ":" + uid, java.util.Set.of()));
    }

    synchronized int followers(String what, int id) {
        int n = 0;
        for (Map.Entry<String, java.util.Set<Integer>> e : follows.entrySet()) if (e.getKey().startsWith(what + ":") && e.getValue().contains(id)) n++;
        return n;
    }

    // ---- comments, favourites, praise

    /** An article's comments, newest first. */
    synchronized List<Comment> comments(int aid) {
        List<Comment> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).article == aid) out.add(comments.get(i));
        return out;
    }

    synchronized List<Comment> commentsBy(int uid) {
        List<Comment> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).user == uid) out.add(comments.get(i));
        return out;
    }

    synchronized Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    synchronized Comment addComment(int aid, int uid, int parent, String content) {
        Comment c = new Comment();
        c.id = comments.isEmpty() ? 1 : comments.get(comments.size() - 1).id + 1;
        c.article = aid; c.user = uid; c.parent = parent; c.content = content; c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    synchronized boolean deleteComment(int id, int uid) {
        Comment c = comment(id);
        return c != null && c.user == uid && comments.remove(c);
    }

    synchronized void favourite(int uid, int aid, boolean on) {
        Map<Integer, Long> m = favs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (on) m.putIfAbsent(aid, System.currentTimeMillis()); else m.remove(aid);
    }

    synchronized boolean isFavourite(int uid, int aid) {
        return favs.containsKey(uid) && favs.get(uid).containsKey(aid);
    }

    /** A user's favourites, newest first. */
    synchronized List<Art> favourites(int uid) {
        List<Art> out = new ArrayList<>();
        if (favs.containsKey(uid)) for (int aid : favs.get(uid).keySet()) if (art(aid) != null) out.add(0, art(aid));
        return out;
    }

    synchronized long favouriteTime(int uid, int aid) {
        return isFavourite(uid, aid) ? favs.get(uid).get(aid) : 0;
    }

    synchronized int praise(Art a, int delta) { return a.praise = Math.max(0, a.praise + delta); }

    // ---- pages and images

    static String page(String title, List<String> paragraphs, List<String> images) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (String p : paragraphs) sb.append("<p>").append(esc(p)).append("</p>");
        for (String i : images) sb.append("<p><img src=\"").append(i).append("\" width=\"100%\"></p>");
        return sb.append("</body></html>").toString();
    }

    String articlePage(Art a) {
        List<String> ps = new ArrayList<>();
        ps.add(site.source + " " + date(time(a)) + " " + author(a));
        ps.addAll(body(a));
        if (a.items != null) for (int id : a.items) ps.add("· " + art(id).t);
        return page(a.t, ps, "video".equals(a.k) ? new ArrayList<>() : pics(a));
    }

    /** The article body as HTML, for the versions that show it from JSON. */
    String content(Art a) {
        StringBuilder sb = new StringBuilder();
        for (String p : body(a)) sb.append("<p>").append(esc(p)).append("</p>");
        for (String i : pics(a)) sb.append("<p><img src=\"").append(i).append("\"></p>");
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A w x h PNG in one colour taken from the name, with a lighter band across its middle. */
    static byte[] png(String name, int w, int h) {
        int rgb = 0x404040 | (name.hashCode() * 0x9E3779B1 & 0xBFBFBF);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                int c = y > h / 3 && y < 2 * h / 3 ? (rgb | 0x808080) : rgb;
                for (int x = 0; x < w; x++) { raw.write(c >> 16 & 255); raw.write(c >> 8 & 255); raw.write(c & 255); }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MP3 of silence: MPEG-1 Layer III frames, 32 kbit/s, 32 kHz, mono (144 bytes, 36 ms each), all side info and data zero. */
    static byte[] mp3(int seconds) {
        byte[] out = new byte[seconds * 28 * 144];
        for (int f = 0; f < out.length; f += 144) { out[f] = (byte) 0xFF; out[f + 1] = (byte) 0xFB; out[f + 2] = 0x18; out[f + 3] = (byte) 0xC0; }
        return out;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }
}
