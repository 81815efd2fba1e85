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
 * Replacement server, subscribe area: the VIP packages a product sells (VipApi), on in-memory data.
 * The subscribe feedback form posts to the parent center's feedback endpoint (PcApi).
 */
public final class SubscribeApi implements ReplacementServer.Api {
    private final Map<String, List<JsonObject>> packages = new ConcurrentHashMap<>();

    SubscribeApi() {
        // the app's product (ReplacementServer holds it) sells a yearly and a monthly VIP
        putPackage("20001", vip(11, "Year VIP", "vip_year"));
        putPackage("20001", vip(12, "Month VIP", "vip_month"));
    }

    private static JsonObject vip(int id, String name, String sku) {
        JsonObject p = new JsonObject();
        p.addProperty("packageID", id);
        p.addProperty("name", name);
        p.addProperty("apple_ProductID", sku);
        p.addProperty("packageTag", "basic");
        return p;
    }

    @Override
    public void register(ReplacementServer server) {
        server.route("GET", "/VipApi/GetVipSuperPackage", this::superPackages);
    }

    /**
     * Puts a package (VipPackageInfoBean fields) on sale for a product.
     */
    public void putPackage(String productId, JsonObject fields) {
        packages.computeIfAbsent(productId, p -> new CopyOnWriteArrayList<>()).add(fields);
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
