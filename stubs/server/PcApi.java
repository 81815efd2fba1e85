package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement server, parent-center area: the help page's feedback box, kept in memory. The rate
 * module's feedback (V2/Feedback/add on the account host) goes into the same box.
 */
public final class PcApi implements ReplacementServer.Api {

    /** One sent feedback: type, contact and text, as the form gave them. */
    public static final class Feedback {
        public final String type;
        public final String contact;
        public final String content;

        Feedback(String type, String contact, String content) {
            this.type = type;
            this.contact = contact;
            this.content = content;
        }
    }

    private final List<Feedback> feedbacks = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(ReplacementServer server) {
        server.route("POST", "/FeedBack/SetFeedBack", this::setFeedback);
        server.route("POST", "/V2/Feedback/add", this::addFeedback);
    }

    public List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * Keeps a feedback with a type and a text; refuses one without. The VIP forms (subscribe,
     * shop) post JSON {contract, content} (the shop: {contact, discription}) with no type: theirs is "VIP".
     */
    private Reply setFeedback(Exchange exchange) throws Exception {
        Map<String, String> form = exchange.body().trim().startsWith("{") ? json(exchange) : form(exchange.body());
        String type = form.get("feedbackType");
        String content = form.get("content");
        if (type == null || type.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return Reply.fail("1", "feedbackType and content are required");
        }
        feedbacks.add(new Feedback(type, form.getOrDefault("contract", ""), content));
        return Reply.ok(null);
    }

    /**
     * The rate module's form: FeedbackType, Contact and Content; refused without a type or a text.
     */
    private Reply addFeedback(Exchange exchange) throws Exception {
        Map<String, String> form = form(exchange.body());
        String type = form.get("FeedbackType");
        String content = form.get("Content");
        if (type == null || type.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return Reply.fail("1", "FeedbackType and Content are required");
        }
        feedbacks.add(new Feedback(type, form.getOrDefault("Contact", ""), content));
        return Reply.ok(null);
    }

    private static Map<String, String> json(Exchange exchange) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("feedbackType", "VIP");
        exchange.jsonObject().entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        if (fields.containsKey("discription")) {
            // the shop's form names them contact and discription
            fields.put("contract", fields.get("contact"));
            fields.put("content", fields.get("discription"));
        }
        return fields;
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
            }
        }
        return fields;
    }
}
