// Server stand-in: 4.0.3 news tab lists that other parts' data feed (the live tab's list of live rooms, the live rooms of a vertical video feed, the local pages' areas with each area's own channels, and the area each reader chose).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static server.Routes.obj;
import static server.XsbRoutes.ok;

final class XsbNewsJobsRoutes {
    private XsbNewsJobsRoutes() {
    }

    static final class Room {
        int id, startHours, hours;
        boolean playback;
        String name, channelId, channelName;
    }

    /** live_status of a room: 2 preview, 1 live, 0 replay, 3 ended. */
    private static int status(Room room) {
        return room.startHours > 0 ? 2 : room.startHours + room.hours > 0 ? 1 : room.playback ? 0 : 3;
    }

    private static Map<String, Object> item(Room room) {
        return obj("id_2", String.valueOf(room.id), "title", room.name, "list_title", room.name, "doc_title", room.name,
                "doc_type", 8, "list_type", 2, "live_status", status(room), "url", XsbLiveRoutes.ROOM_URL + room.id,
                "list_pics", List.of(Data.img("live" + room.id + "_0")), "channel_id", room.channelId, "channel_name", room.channelName);
    }

    @SuppressWarnings("unchecked")
    static void register(XsbRoutes routes) {
        Room[] rooms;
        try (Reader r = new InputStreamReader(XsbNewsJobsRoutes.class.getResourceAsStream("/server/live.json"), StandardCharsets.UTF_8)) {
            rooms = new Gson().fromJson(new Gson().fromJson(r, JsonObject.class).getAsJsonArray("rooms"), Room[].class);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data /server/live.json not on the class path", e);
        }
        // the areas (columns of kind "area"); the one a reader chose (area/update) is kept per reader
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Data.Col c : routes.d.cols) if ("area".equals(c.kind)) areas.add(routes.tab(c, false));
        Map<Integer, String> chosen = new ConcurrentHashMap<>();
        Function<Req, Map<String, Object>> own = r -> {
            String id = r.param("area_id", chosen.getOrDefault(routes.uid(r), (String) areas.get(0).get("id")));
            for (Map<String, Object> a : areas) if (a.get("id").equals(id)) return a;
            return obj("id", id, "name", r.param("city_name", "市区"));
        };
        routes.on("area/list", r -> ok(obj("own_area", own.apply(r), "areas", areas)));
        routes.on("area/update", r -> {
            chosen.put(routes.uid(r), r.param("area_id", ""));
            return ok(obj());
        });
        // the local and branch (subordinate) pages: the area asked for (area_id; else the reader's, else the first; an unknown one named by city_name)
        // with its own channels as tabs (an area with none of its own, the city, has 快讯 and 本地头条)
        routes.on("area/nav|area/local|area/area_list", r -> {
            Map<String, Object> area = own.apply(r);
            List<Object> tabs = new ArrayList<>();
            for (Data.Col c : routes.d.cols) if (String.valueOf(c.parent).equals(area.get("id"))) tabs.add(routes.tab(c, tabs.isEmpty()));
            if (tabs.isEmpty()) tabs = List.of(routes.tab(routes.d.col(281), true), routes.tab(routes.d.col(288), false));
            return ok(obj("own_area", area, "areas", tabs));
        });
        // the live rooms of a channel (all rooms without one), live first, then previews, then ended; live_status 1 live, 2 preview, 0 replay, 3 ended
        routes.on("article/live_channel_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int status : new int[]{1, 2, 0, 3})
                for (Room room : rooms) {
                    if (status(room) != status || r.param("channel_id") != null && !r.param("channel_id").equals(room.channelId)) continue;
                    list.add(item(room));
                }
            return ok(obj("channel", obj("id", r.param("channel_id"), "name", "直播"), "article_list", list, "has_more", false));
        });
        // a channel's vertical video feed opens with the channel's running live rooms, then the videos
        Function<Req, Object> videos = routes.handler("article/video_list_more");
        routes.on("article/video_list_more", r -> {
            Map<String, Object> answer = (Map<String, Object>) videos.apply(r);
            if (r.param("id") != null || r.param("video_resource_id") != null) return answer;
            List<Object> list = (List<Object>) ((Map<String, Object>) answer.get("data")).get("article_list");
            for (int i = rooms.length - 1; i >= 0; i--)
                if (status(rooms[i]) == 1 && rooms[i].channelId.equals(r.param("channel_id"))) list.add(0, item(rooms[i]));
            return answer;
        });
    }
}
