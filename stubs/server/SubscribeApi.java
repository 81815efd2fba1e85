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
 * Replacement server, subscribe area: the VIP packages a product sells (VipApi) and the feedback
 * service that the subscribe, shop and parent-center feedback forms post to, on in-memory data.
 */
public final class SubscribeApi implements ReplacementServer.Api {
    private final Map<String, List<JsonObject>> packages = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    @Override
    public void register(ReplacementServer server) {
        server.route("GET", "/VipApi/GetVipSuperPackage", this::superPackages);
        server.route("POST", "/FeedBack/SetFeedBack", this::setFeedback);
    }

    /**
     * Puts a package (VipPackageInfoBean fields) on sale for a product.
     */
    public void putPackage(String productId, JsonObject fields) {
        packages.computeIfAbsent(productId, p -> new CopyOnWriteArrayList<>()).add(fields);
    }

    public List<JsonObject> feedback() {
        return Collections.unmodifiableList(feedback);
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
        return ex.encryptedOk(data);
    }

    /**
     * Keeps a feedback {contract, content}: the contact must be an e-mail address and the text
     * 1 to 999 characters long.
     */
    private Reply setFeedback(Exchange ex) {
        JsonObject body = ex.jsonObject();
        String contact = stringOf(body, "contract");
        String content = stringOf(body, "content");
        if (!contact.contains("@")) return Reply.fail("1001", "contact is not an e-mail address");
        if (content.isEmpty() || content.length() > 999) return Reply.fail("1002", "feedback must be 1 to 999 characters");
        feedback.add(body);
        return Reply.ok(Collections.emptyList());
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
