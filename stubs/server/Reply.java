package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement server: an answer. Business answers are the platform's JSON envelope
 * {ResultCode, ResultMessage, Data}; ResultCode "0" is success.
 */
public final class Reply {
    static final Gson GSON = new Gson();
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", value instanceof String ? (String) value : GSON.toJson(value));
    }

    static JsonObject envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.addProperty("ResultMessage", message);
        o.add("Data", GSON.toJsonTree(data));
        return o;
    }

    public static Reply ok(Object data) {
        return json(envelope("0", "", data));
    }

    public static Reply fail(String code, String message) {
        return json(envelope(code, message, null));
    }

    /**
     * Thrown by a handler to end the exchange with this reply.
     */
    public static final class Rejected extends RuntimeException {
        final Reply reply;

        public Rejected(Reply reply) {
            super(new String(reply.body, StandardCharsets.UTF_8));
            this.reply = reply;
        }
    }
}
