package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Replacement server: one request, with the checks the platform makes on the client's headers.
 */
public final class Exchange {
    final ReplacementServer server;
    public final String method;
    public final String host;
    public final URI uri;
    private final Map<String, String> headers;
    private final byte[] body;

    Exchange(ReplacementServer server, String method, String host, URI uri, Map<String, String> headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.host = host;
        this.uri = uri;
        this.headers = headers;
        this.body = body;
    }

    public String path() {
        return uri.getRawPath();
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String query(String name) {
        String q = uri.getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(name)) {
                try {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonElement json() {
        try {
            return JsonParser.parseString(body());
        } catch (Exception e) {
            throw new Reply.Rejected(Reply.status(400, "body is not JSON"));
        }
    }

    public JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new Reply.Rejected(Reply.status(400, "body is not a JSON object"));
        return e.getAsJsonObject();
    }

    /**
     * The signed client: a known ProductID, a ClientHeaderInfo that decrypts under the product's
     * key with the named EncryptType, and Sign = md5(ClientHeaderInfo + Timestamp + body +
     * secret). Returns the client's header fields; refuses the request (401) otherwise.
     */
    public Map<String, String> verifiedClient() {
        ReplacementServer.Product product = product();
        String info = header("ClientHeaderInfo");
        String timestamp = header("Timestamp");
        if (info == null || timestamp == null) {
            throw new Reply.Rejected(Reply.status(401, "unsigned request"));
        }
        String expected = Codec.md5(info + timestamp + body() + product.secret);
        if (!expected.equals(header("Sign"))) {
            throw new Reply.Rejected(Reply.status(401, "bad signature"));
        }
        String plain = Codec.decrypt(encryptType(), product.key, info);
        Map<String, String> fields = plain == null ? null
                : Reply.GSON.fromJson(plain, new TypeToken<Map<String, String>>() { }.getType());
        if (fields == null || !product.id.equals(fields.get("ProductID"))) {
            throw new Reply.Rejected(Reply.status(401, "client header does not decrypt"));
        }
        return fields;
    }

    ReplacementServer.Product product() {
        ReplacementServer.Product product = server.product(header("ProductID"));
        if (product == null) throw new Reply.Rejected(Reply.status(401, "unknown product " + header("ProductID")));
        return product;
    }

    public String encryptType() {
        return "AES".equals(header("EncryptType")) ? "AES" : "XXTEA";
    }

    /**
     * The envelope, encrypted whole under the product's key, as the client's decrypting
     * converters read it.
     */
    public Reply encryptedOk(Object data) {
        String json = Reply.GSON.toJson(Reply.envelope("0", "", data));
        return new Reply(200, "text/plain; charset=utf-8", Codec.encrypt(encryptType(), product().key, json));
    }
}
