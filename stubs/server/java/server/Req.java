// Server stand-in: one request as the routes see it (host, route key, and the query, form or JSON fields in one map).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method, host, path, body;
    /** The path less its leading "/" and one leading "api/": "/api/getArticles" gives "getArticles". */
    final String key;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> headers;
    JsonObject json;
    /** The body as sent (a multipart upload keeps its bytes). */
    byte[] raw = new byte[0];

    Req(String method, String host, String path, String query, String body, Map<String, String> headers) {
        this.method = method;
        this.host = host == null ? "" : host.toLowerCase();
        this.path = path == null ? "/" : path;
        this.body = body == null ? "" : body;
        this.headers = headers;
        String k = this.path.startsWith("/") ? this.path.substring(1) : this.path;
        key = k.startsWith("api/") ? k.substring(4) : k;
        form(query);
        String b = this.body.trim();
        if (b.startsWith("{")) {
            try {
                json = JsonParser.parseString(b).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (b.contains("=") && !b.startsWith("--")) {
            form(b);
        }
    }

    /** Reads "a=1&b=2" pairs; tolerates a leading "&" and empty pairs as the versions send them. */
    private void form(String s) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    String param(String k) { return params.get(k); }

    String param(String k, String def) {
        String v = params.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A number field; absent, empty or not a number gives {@code def}. */
    int intParam(String k, int def) {
        try {
            return Integer.parseInt(params.get(k).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    int intParam(String k) { return intParam(k, 0); }

    /** A page size: the first of {@code keys} above 0, else {@code def}. */
    int size(int def, String... keys) {
        for (String k : keys) if (intParam(k) > 0) return intParam(k);
        return def;
    }

    /** The first field of {@code keys} that is set, as a number. */
    int first(int def, String... keys) {
        for (String k : keys) if (params.containsKey(k) && intParam(k, Integer.MIN_VALUE) != Integer.MIN_VALUE) return intParam(k);
        return def;
    }
}
