package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement server, subscribe area: the VIP packages a product sells (VipApi), on in-memory data;
 * the app's packages are held from the start. A package's store product (apple_ProductID) runs for
 * live_Time_Num days (live_Time_Type 1), months (2) or years (3).
 * The subscribe feedback form posts to the parent center's feedback endpoint (PcApi).
 */
public final class SubscribeApi implements ReplacementServer.Api {
    private final Map<String, List<JsonObject>> packages = new ConcurrentHashMap<>();

    @Override
    public void register(ReplacementServer server) {
        server.route("GET", "/VipApi/GetVipSuperPackage", this::superPackages);
        putPackage(CoreApi.APP, Reply.GSON.fromJson("{\"packageID\":11,\"name\":\"Year VIP\",\"apple_ProductID\":\"vip_year\",\"packageTag\":\"basic\",\"live_Time_Num\":1,\"live_Time_Type\":3}", JsonObject.class));
        putPackage(CoreApi.APP, Reply.GSON.fromJson("{\"packageID\":12,\"name\":\"Month VIP\",\"apple_ProductID\":\"vip_month\",\"packageTag\":\"basic\",\"live_Time_Num\":1,\"live_Time_Type\":2}", JsonObject.class));
        putPackage(CoreApi.APP, Reply.GSON.fromJson("{\"packageID\":13,\"name\":\"Old VIP\",\"apple_ProductID\":\"vip_old\",\"packageTag\":\"basic\",\"isHide\":1,\"live_Time_Num\":1,\"live_Time_Type\":2}", JsonObject.class));
    }

    /**
     * Puts a package (VipPackageInfoBean fields) on sale for a product, in place of the one with
     * the same packageID.
     */
    public void putPackage(String productId, JsonObject fields) {
        List<JsonObject> list = packages.computeIfAbsent(productId, p -> new CopyOnWriteArrayList<>());
        list.removeIf(p -> java.util.Objects.equals(p.get("packageID"), fields.get("packageID")));
        list.add(fields);
    }

    /**
     * When a purchase at time "from" of the store product ends: the time of the product's package
     * after it (UTC calendar), 0 when no package of the product sells it.
     */
    long endOf(String productId, String storeProduct, long from) {
        for (JsonObject p : packages.getOrDefault(productId, Collections.emptyList())) {
            if (p.has("apple_ProductID") && p.get("apple_ProductID").getAsString().equals(storeProduct)) {
                int n = (int) longOf(p, "live_Time_Num");
                java.time.ZonedDateTime start = java.time.Instant.ofEpochMilli(from).atZone(java.time.ZoneOffset.UTC);
                int type = (int) longOf(p, "live_Time_Type");
                return (type == 3 ? start.plusYears(n) : type == 2 ? start.plusMonths(n) : start.plusDays(n)).toInstant().toEpochMilli();
            }
        }
        return 0;
    }

    /**
     * The signed product's packages that are on sale now (an EndDate of 0 never ends).
     */
    private Reply superPackages(Exchange ex) {
        ex.verifiedClient();
        long now = System.currentTimeMillis();
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonObject p : packages.getOrDefault(ex.product().id, Collections.emptyList())) {
            long start = longOf(p, "startDate");
            long end = longOf(p, "endDate");
            if (start <= now && (end == 0 || now <= end)) onSale.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("packageInfoList", Reply.GSON.toJsonTree(onSale));
        // the account library's converter reads VipApi answers under the product's secret
        String json = Reply.GSON.toJson(Reply.envelope("0", "", data));
        return new Reply(200, "text/plain; charset=utf-8", Codec.encrypt(ex.encryptType(), ex.product().secret, json));
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
