package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement server: the ad server (not the real one). Ad/GetAds hands out the app's placements,
 * each with one own-ad (OWN) unit whose material is a solid-colour image, or a WeMedia (WEMEDIA)
 * unit for the screens that show WeMedia apps; Ad/ReportStat keeps the
 * reported events; Ad/Landing is the page an own ad opens. Third-party networks are not served.
 */
public final class AdApi implements ReplacementServer.Api {
    static final String AES_KEY = "JalnorenAdAesKey";
    static final String SECRET = "jalnoren_ad_secret";
    static final String[] COLOURS = {
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQqzUCAAG6AN7Eir+IAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQTT0AAAHNATvfECYpAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4n8MAAAOpAVx+02r8AAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPIkp4FAAISASCXee33AAAAAElFTkSuQmCC",
    };
    /** Placement id and format (0 banner, 2 interstitial, 4 reward video, 5 native). */
    private static final int[][] PLACEMENTS = {
            {2, 5}, {4, 2}, {16, 5}, {17, 0}, {21, 2}, {23, 4}, {33, 4}, {35, 4}, {41, 0}, {70, 0}, {80, 2}, {10012, 5},
    };
    /** The placements whose screens show WeMedia apps (the exit screen, the welcome insert): a WEMEDIA unit. */
    private static final int[] WEMEDIA_PLACEMENTS = {2, 4};
    public static final List<JsonObject> STATS = new CopyOnWriteArrayList<>();

    @Override
    public void register(ReplacementServer server) {
        server.route("POST", "/Ad/GetAds", exchange -> {
            verify(exchange);
            JsonArray places = new JsonArray();
            for (int[] p : PLACEMENTS) {
                places.add(placement(p[0], p[1]));
            }
            JsonObject data = new JsonObject();
            data.add("places", places);
            data.add("configInfos", new JsonArray());
            data.addProperty("batchSendInterval", 30);
            return Reply.ok(data);
        });
        server.route("POST", "/Ad/ReportStat", exchange -> {
            verify(exchange);
            JsonArray list = exchange.jsonObject().getAsJsonArray("list");
            if (list == null) return Reply.fail("1", "no list");
            list.forEach(e -> STATS.add(e.getAsJsonObject()));
            return Reply.ok(null);
        });
        server.route("GET", "/Ad/Landing", exchange ->
                Reply.html("<html><body><h1>Ad " + exchange.query("id") + "</h1></body></html>"));
    }

    /** The ad header: Sign = md5(ClientHeaderInfo + Timestamp + body + secret), info AES under the ad key. */
    private static Map<String, String> verify(Exchange exchange) {
        String info = exchange.header("ClientHeaderInfo");
        String timestamp = exchange.header("Timestamp");
        if (info == null || timestamp == null
                || !Codec.md5(info + timestamp + exchange.body() + SECRET).equals(exchange.header("Sign"))) {
            throw new Reply.Rejected(Reply.status(401, "bad signature"));
        }
        String plain = Codec.decrypt("AES", AES_KEY, info);
        if (plain == null) throw new Reply.Rejected(Reply.status(401, "client header does not decrypt"));
        return Reply.GSON.fromJson(plain, Map.class);
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) return true;
        }
        return false;
    }

    private static JsonObject placement(int id, int format) {
        JsonObject material = new JsonObject();
        material.addProperty("materialId", id * 10 + 1);
        material.addProperty("title", "Own ad " + id);
        material.addProperty("description", "An own ad from the replacement server");
        JsonArray images = new JsonArray();
        images.add("data:image/png;base64," + COLOURS[id % COLOURS.length]);
        material.add("imgList", images);
        material.addProperty("icon", images.get(0).getAsString());
        material.addProperty("width", 640);
        material.addProperty("height", 360);
        material.addProperty("ownPicType", 1);
        material.addProperty("inAppH5ShowTime", 5);
        material.addProperty("btnText", "Open");
        material.addProperty("actionType", 1);
        material.addProperty("actionUrl", "https://adapi.vendor.example/Ad/Landing?id=" + id);
        JsonArray materials = new JsonArray();
        materials.add(material);

        JsonObject unit = new JsonObject();
        boolean weMedia = contains(WEMEDIA_PLACEMENTS, id);
        unit.addProperty("adProviderType", weMedia ? "WEMEDIA" : "OWN");
        unit.addProperty("unitId", (weMedia ? "wemedia-" : "own-") + id);
        unit.addProperty("placementId", String.valueOf(id));
        unit.addProperty("price", 1);
        if (weMedia) {
            // a full-screen format shows the WeMedia app through its hybrid (native) render
            unit.addProperty("hybridType", format == 2 ? 1 : 0);
        } else {
            unit.add("materials", materials);
        }
        JsonArray units = new JsonArray();
        units.add(unit);

        JsonObject placement = new JsonObject();
        placement.addProperty("placementId", String.valueOf(id));
        placement.addProperty("format", format);
        placement.addProperty("capsByDay", 20);
        placement.addProperty("capsByHour", 10);
        placement.addProperty("showIntervalLimitMs", format == 2 ? 30000 : 0);
        placement.add("adUnitList", units);
        placement.addProperty("configValue", "{\"rewardVideoGiveRewardTime\":5000}");
        return placement;
    }
}
