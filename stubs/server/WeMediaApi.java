package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement server: the WeMedia app-promotion service (not the real one), on the hosts the
 * wmrecommend client names (apppromoteapi. and apppromotestats.). AppPromote/Recommends lists the
 * apps of the asked places (appKey, appName, places and the address of a placeholder image);
 * AppPromote/BlockRecommendInfo the apps of the place recommended for a block; AppPromote/Stats
 * keeps the exposures and clicks; AppPromote/Image serves an app's placeholder (a solid colour).
 * Requests are signed by WMRHeader: Sign = md5(ClientHeaderInfo + Timestamp + body + secret),
 * with the SDK's secret as the client holds it (its hidden key stays undecoded, so empty).
 */
public final class WeMediaApi implements ReplacementServer.Api {
    static final String SECRET = "";
    /** Place -> (order -> app key, app name). */
    private final Map<Integer, Map<Integer, String[]>> places = new ConcurrentSkipListMap<>();
    private int order;
    public static final List<JsonObject> STATS = new CopyOnWriteArrayList<>();

    @Override
    public void register(ReplacementServer server) {
        server.route("POST", "/AppPromote/Recommends", exchange -> {
            verify(exchange);
            JsonElement ids = exchange.jsonObject().get("placeIDs");
            if (ids == null) return Reply.fail("1", "no placeIDs");
            JsonArray list = new JsonArray();
            for (String id : ids.getAsString().split(",")) {
                list.addAll(apps(exchange, Integer.parseInt(id.trim())));
            }
            return Reply.ok(list);
        });
        server.route("POST", "/AppPromote/BlockRecommendInfo", exchange -> {
            verify(exchange);
            JsonObject request = exchange.jsonObject();
            JsonObject data = request.deepCopy();
            data.add("list", apps(exchange, request.get("recommendId").getAsInt()));
            return Reply.ok(data);
        });
        server.route("POST", "/AppPromote/Stats", exchange -> {
            verify(exchange);
            exchange.json().getAsJsonArray().forEach(e -> STATS.add(e.getAsJsonObject()));
            return Reply.ok(null);
        });
        server.route("GET", "/AppPromote/Image", exchange -> {
            String appKey = exchange.query("appKey");
            String png = AdApi.COLOURS[Math.abs(appKey == null ? 0 : appKey.hashCode()) % AdApi.COLOURS.length];
            return new Reply(200, "image/png", Base64.getDecoder().decode(png));
        });
        putApp(2, "com.example.exitpick", "Exit pick game");
        putApp(4, "com.example.welcomepick", "Welcome pick game");
        for (int i = 1; i <= 6; i++) {
            putApp(9, "com.example.promoted" + i, "Promoted game " + i);
        }
    }

    private JsonArray apps(Exchange exchange, int place) {
        JsonArray list = new JsonArray();
        for (String[] app : places.getOrDefault(place, new ConcurrentSkipListMap<>()).values()) {
            JsonObject item = new JsonObject();
            item.addProperty("appKey", app[0]);
            item.addProperty("appName", app[1]);
            item.addProperty("places", place);
            item.addProperty("image", "https://" + exchange.host + "/AppPromote/Image?appKey=" + app[0]);
            list.add(item);
        }
        return list;
    }

    private static void verify(Exchange exchange) {
        String info = exchange.header("ClientHeaderInfo");
        String timestamp = exchange.header("Timestamp");
        if (timestamp == null || !Codec.md5((info == null ? "" : info) + timestamp + exchange.body() + SECRET).equals(exchange.header("Sign"))) {
            throw new Reply.Rejected(Reply.status(401, "bad signature"));
        }
    }

    /** Adds an app to a place. */
    public synchronized void putApp(int place, String appKey, String appName) {
        places.computeIfAbsent(place, p -> new ConcurrentSkipListMap<>()).put(order++, new String[]{appKey, appName});
    }
}
