package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Replacement server: the app-promotion service the nine-logo walls load from (not the real one).
 * Promote/GetWallApps lists the promoted apps of a wall placement, leaving out the asking app, at
 * most "count" of them, in the order they were added.
 */
public final class WallApi implements ReplacementServer.Api {
    /** Wall placement -> (order -> app key, app name). */
    private final Map<String, Map<Integer, String[]>> walls = new ConcurrentSkipListMap<>();
    private int order;

    @Override
    public void register(ReplacementServer server) {
        server.route("GET", "/Promote/GetWallApps", exchange -> {
            String self = exchange.query("appKey");
            String places = exchange.query("places");
            if (places == null) return Reply.fail("1", "no places");
            int count = exchange.query("count") == null ? 9 : Integer.parseInt(exchange.query("count"));
            JsonArray list = new JsonArray();
            for (String[] app : walls.getOrDefault(places, new ConcurrentSkipListMap<>()).values()) {
                if (list.size() == count) break;
                if (app[0].equals(self)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("appKey", app[0]);
                item.addProperty("appName", app[1]);
                item.addProperty("places", places);
                list.add(item);
            }
            return Reply.ok(list);
        });
        for (int i = 1; i <= 6; i++) {
            putApp("9", "com.example.promoted" + i, "Promoted game " + i);
        }
    }

    /** Adds a promoted app to a wall placement. */
    public synchronized void putApp(String places, String appKey, String appName) {
        walls.computeIfAbsent(places, p -> new ConcurrentSkipListMap<>()).put(order++, new String[]{appKey, appName});
    }
}
