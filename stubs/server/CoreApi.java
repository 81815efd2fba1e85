package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement server, core area: the app config service, agreement documents and app
 * recommendations, and the file store (OssFileCache) that downloads fetch, on in-memory data.
 */
public final class CoreApi implements ReplacementServer.Api {
    public static final String SHARED = "shared";
    /** The app's product id (the one ReplacementServer holds from its start). */
    static final String APP = "20001";
    /**
     * Config items of each product, and of the shared pool (SHARED): category -> config key -> the
     * item's fields (JSON object).
     */
    private final Map<String, Map<String, Map<String, JsonObject>>> configs = new ConcurrentHashMap<>();
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(ReplacementServer server) {
        server.route("POST", "/AppConfig/GetConfig", this::getConfig);
        server.route("GET", "/AppConfig/GetConfigPageData", this::getConfigPageData);
        server.route("GET", "/OssFileCache/resources/agreement_template/*", this::document);
        server.route("GET", "/OssFileCache/*", this::file);
        putDocument("PA202201140004", "Privacy Policy", "This policy says which data the app keeps and why.");
        putDocument("PA202201140005", "User Agreement", "These terms apply when you use the app.");
        putDocument("PA202201140001", "Privacy Policy (test)", "Test edition of the privacy policy.");
        putDocument("PA202201140002", "User Agreement (test)", "Test edition of the user agreement.");
        // the app's remove-ads entries: watch a reward video on the purchase page, the offer after an interstitial
        putConfig("20001", "RemoveAds", "matrix_RemoveAds_Entry_Config", JsonParser.parseString(
                "{\"rewardRemoveAd\":{\"isShow\":true},\"insertAfterDialog\":{\"isShow\":true,\"showType\":1,\"showLimit\":3}}").getAsJsonObject());
        // the account pages the app's settings open, served by AccountApi
        JsonObject deleteAccount = new JsonObject();
        deleteAccount.addProperty("deleteAccountUrl", "https://udb.vendor.example/AccountPage/DeleteAccount");
        deleteAccount.addProperty("withdrawDeleteAcccountUrl", "https://udb.vendor.example/AccountPage/WithdrawDeleteAccount");
        JsonObject account = new JsonObject();
        account.add("deleteAccount", deleteAccount);
        putConfig(APP, "Account", "matrix_Account_Config", account);
        // the shop home's subscription tab; its slides are solid-colour images
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("title", "VIP");
        subscribe.addProperty("selectedBgColor", "#FF9575CD");
        subscribe.addProperty("skuID", "vip_year");
        JsonArray slides = new JsonArray();
        slides.add("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4v90XAAS8AgQBZQ5yAAAAAElFTkSuQmCC");
        slides.add("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPw3bYGAAMDAbDdvGdPAAAAAElFTkSuQmCC");
        subscribe.add("slideImgs", slides);
        putConfig(APP, "InAppShop", "subscribeNavigation", subscribe);
        // a game goods may also be had for a day by watching a reward video
        putConfig("20001", "Purchase", "matrix_Overseas_Reward_Config", JsonParser.parseString("{\"payType\":\"oneDay\"}").getAsJsonObject());
    }

    /**
     * Sets one config item of a product, in a category.
     */
    public void putConfig(String productId, String category, String key, JsonObject fields) {
        configs.computeIfAbsent(productId, p -> new ConcurrentHashMap<>())
                .computeIfAbsent(category, c -> new LinkedHashMap<>())
                .put(key, fields);
    }

    public void putDocument(String id, String title, String text) {
        documents.put(id, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    /**
     * Puts a file into the store, served at path (below /OssFileCache/) on any host.
     */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /**
     * The file's bytes, or the range asked for (Range: bytes=a-b) as a 206 answer.
     */
    private Reply file(Exchange ex) {
        byte[] content = files.get(ex.path());
        if (content == null) return Reply.status(404, "no file " + ex.path());
        String range = ex.header("Range");
        if (range == null || !range.startsWith("bytes=")) return new Reply(200, "application/octet-stream", content);
        String[] ends = range.substring(6).split("-", -1);
        int from = Integer.parseInt(ends[0]);
        int to = ends[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(ends[1]), content.length - 1);
        Reply reply = new Reply(206, "application/octet-stream", java.util.Arrays.copyOfRange(content, from, to + 1));
        reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        return reply;
    }

    /**
     * The product's config items plus the shared items it reads (sharedKeys, a comma list of
     * keys), in the given category (all when none is named), as the client's ServerData:
     * ConfigData (category -> [{Key, Value}]) and VerData, a digest of it.
     */
    private JsonObject serverData(String productId, String sharedKeys, String onlyCategory) {
        String wanted = "," + (sharedKeys == null ? "" : sharedKeys.replace(" ", "")) + ",";
        Map<String, Map<String, JsonObject>> all = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, JsonObject>> c : configs.getOrDefault(SHARED, Collections.emptyMap()).entrySet()) {
            for (Map.Entry<String, JsonObject> item : c.getValue().entrySet()) {
                if (wanted.contains("," + item.getKey() + ",")) {
                    all.computeIfAbsent(c.getKey(), k -> new LinkedHashMap<>()).put(item.getKey(), item.getValue());
                }
            }
        }
        for (Map.Entry<String, Map<String, JsonObject>> c : configs.getOrDefault(productId, Collections.emptyMap()).entrySet()) {
            all.computeIfAbsent(c.getKey(), k -> new LinkedHashMap<>()).putAll(c.getValue());
        }
        JsonObject configData = new JsonObject();
        for (Map.Entry<String, Map<String, JsonObject>> category : all.entrySet()) {
            if (onlyCategory != null && !onlyCategory.isEmpty() && !onlyCategory.equals(category.getKey())) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonObject> item : category.getValue().entrySet()) {
                JsonObject bean = new JsonObject();
                bean.addProperty("Key", item.getKey());
                bean.addProperty("Value", item.getValue().toString());
                items.add(bean);
            }
            configData.add(category.getKey(), items);
        }
        JsonObject data = new JsonObject();
        data.add("ConfigData", configData);
        data.addProperty("VerData", Codec.md5(configData.toString()));
        return data;
    }

    private Reply getConfig(Exchange ex) {
        ex.verifiedClient();
        JsonElement read = ex.jsonObject().get("ReadShareConfig");
        return ex.encryptedOk(serverData(ex.product().id, read == null || read.isJsonNull() ? null : read.getAsString(), null));
    }

    private Reply getConfigPageData(Exchange ex) {
        ex.verifiedClient();
        return ex.encryptedOk(serverData(ex.product().id, ex.query("ReadShareConfig"), ex.query("CategoryCode")));
    }

    private Reply document(Exchange ex) {
        String path = ex.path();
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String html = documents.get(id);
        return html == null ? Reply.status(404, "no document " + id) : Reply.html(html);
    }
}
