package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Replacement server, account area: the account server (udb OAuthApi: e-mail captcha, register,
 * log in, log out, password change and reset, single-device check, region domains, the babies' profiles),
 * its VIP orders and the binding of Google Play receipts to accounts, on in-memory accounts
 * and orders. Bodies and answers are encrypted under the product's secret, as the account
 * client's converters read them; a request's user is
 * the AccountID and LoginSignature of its signed client header.
 */
public final class AccountApi implements ReplacementServer.Api {
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, Account> byEmail = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> babies = new ConcurrentHashMap<>();
    private final Map<String, Long> receiptOwners = new ConcurrentHashMap<>();
    private ReplacementServer server;

    private static final class Order {
        String tradeNo;
        String merchantNo;
        long accountId;
        int packageId;
        int channelId;
        boolean paid;
        long createDate;
    }

    private static final class Account {
        long id;
        String email;
        String password;
        String domain;
        String loginSignature;
        long loginStamp;
        long registerDate;
        long vipStart;
        long vipEnd;
    }

    @Override
    public void register(ReplacementServer server) {
        this.server = server;
        for (String path : new String[]{"SendEmailCaptcha", "SendLoginEmailCaptcha", "SendRegisterEmailCaptcha", "ForgetPasswordEmailCaptcha"}) {
            server.route("POST", "/OAuthApi/" + path, this::sendCode);
        }
        server.route("POST", "/OAuthApi/RegisterEmail", this::registerEmail);
        server.route("POST", "/OAuthApi/LoginEmail", this::loginEmail);
        server.route("GET", "/OAuthApi/Loginout", this::logout);
        server.route("POST", "/OAuthApi/LoginOnlyDevice", this::onlyDevice);
        server.route("GET", "/AreaData/Domain", this::areaDomain);
        server.route("POST", "/OAuthApi/EmailLoginRegisterGoogle", this::googleLogin);
        server.route("GET", "/InAppApi/GetInAppUserEquity", this::inAppEquity);
        server.route("POST", "/VipApi/CreateVipPackageOrder", this::createOrder);
        server.route("POST", "/VipApi/SearchVipOrder", this::searchOrder);
        server.route("GET", "/OAuthApi/Domain", this::accountDomain);
        server.route("GET", "/OAuthApi/LoginOnlyDevice", this::onlyDevice);
        server.route("GET", "/OAuthApi/LoginAuto", ex -> user(ex) == null ? answer(ex, "Login", "not logged in", null) : answer(ex, "0", "", signIn(user(ex))));
        server.route("POST", "/OAuthApi/ChangePassword", this::changePassword);
        server.route("POST", "/OAuthApi/ForgetPasswordByEmail", this::forgetPasswordByEmail);
        server.route("GET", "/BabyInfo/GetBabyInfoList", this::babyList);
        server.route("POST", "/BabyInfo/AddBabyInfo", this::addBaby);
        server.route("POST", "/BabyInfo/AddMoreBabyInfo", this::addBaby);
        server.route("POST", "/BabyInfo/UpdateBabyInfo", this::updateBaby);
        server.route("GET", "/VipApi/getVipAppOrderList", this::orderList);
        server.route("POST", "/PayClient/CreateCheckSyncGoogleOrder", this::checkSyncGoogle);
        server.route("POST", "/PayClient/CreateSyncGoogleOrder", this::syncGoogle);
        server.route("GET", "/AccountPage/DeleteAccount", ex -> Reply.html(page("Delete your account",
                "Log in with the account's e-mail in the app and ask for its deletion; the account and its data are removed after 15 days.")));
        server.route("GET", "/AccountPage/WithdrawDeleteAccount", ex -> Reply.html(page("Keep your account",
                "Log in again within 15 days of asking for the deletion and the account stays.")));
    }

    /**
     * The last code mailed to an address (the user's mailbox).
     */
    public String mailedCode(String email) {
        return codes.get(email);
    }

    /**
     * The pay channel's notice that an order was paid.
     */
    public void channelPaid(String tradeNo) {
        orders.get(tradeNo).paid = true;
    }

    /**
     * The in-app goods the account owns; this server sells only VIP packages, so none.
     */
    private Reply inAppEquity(Exchange ex) {
        if (user(ex) == null) return answer(ex, "Login", "not logged in", null);
        JsonObject d = new JsonObject();
        d.add("inAppGoodsInfoList", new com.google.gson.JsonArray());
        return answer(ex, "0", "", d);
    }

    private Reply createOrder(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonObject req = body(ex);
        Order o = new Order();
        o.tradeNo = "T" + ids.incrementAndGet();
        o.merchantNo = "M" + o.tradeNo.substring(1);
        o.accountId = a.id;
        o.packageId = req.has("PackageID") ? req.get("PackageID").getAsInt() : 0;
        o.channelId = req.has("ChannelID") ? req.get("ChannelID").getAsInt() : 0;
        o.createDate = System.currentTimeMillis();
        orders.put(o.tradeNo, o);
        return answer(ex, "0", "", status(o));
    }

    /**
     * tradeStatus 1 once the channel has reported the order paid, 0 before.
     */
    private Reply searchOrder(Exchange ex) {
        Account a = user(ex);
        Order o = orders.get(String.valueOf(field(ex, "TradeNo")));
        if (a == null || o == null || o.accountId != a.id) return answer(ex, "NoOrder", "no such order", null);
        return answer(ex, "0", "", status(o));
    }

    private static JsonObject status(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("tradeNo", o.tradeNo);
        j.addProperty("merchantNo", o.merchantNo);
        j.addProperty("tradeStatus", o.paid ? 1 : 0);
        return j;
    }

    /**
     * The account's orders, newest first, with their state (1 paid, 0 waiting for the channel).
     */
    private Reply orderList(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonArray list = new JsonArray();
        orders.values().stream().filter(o -> o.accountId == a.id).sorted((x, y) -> Long.compare(y.createDate, x.createDate)).forEach(o -> {
            JsonObject j = status(o);
            j.addProperty("orderNo", o.merchantNo);
            j.addProperty("productID", o.packageId);
            j.addProperty("channelType", o.channelId);
            j.addProperty("orderStatus", o.paid ? 1 : 0);
            j.addProperty("createDate", o.createDate);
            list.add(j);
        });
        JsonObject d = new JsonObject();
        d.add("orderList", list);
        return answer(ex, "0", "", d);
    }

    private Reply changePassword(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonObject req = body(ex);
        String old = password(ex, str(req, "OldPassword"));
        String fresh = password(ex, str(req, "NewPassword"));
        if (!old.equals(a.password)) return answer(ex, "Password_Failure", "wrong password", null);
        a.password = fresh;
        return answer(ex, "0", "", signIn(a));
    }

    /**
     * A new password for the account of an e-mail, with the code mailed to it (no log-in needed).
     */
    private Reply forgetPasswordByEmail(Exchange ex) {
        ex.verifiedClient();
        JsonObject req = body(ex);
        Account a = byEmail.get(String.valueOf(str(req, "Email")));
        String code = str(req, "CaptchaNo");
        if (a == null) return answer(ex, "Email_Not_Registered", "This e-mail is not registered", null);
        if (code == null || !code.equals(codes.get(a.email))) return answer(ex, "CaptchaError", "wrong verification code", null);
        String fresh = password(ex, str(req, "Password"));
        if (fresh.isEmpty()) return answer(ex, "Password_Failure", "no password", null);
        codes.remove(a.email);
        a.password = fresh;
        return answer(ex, "0", "", signIn(a));
    }

    private Reply babyList(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonObject d = new JsonObject();
        d.add("babyList", Reply.GSON.toJsonTree(babies.getOrDefault(a.id, new ArrayList<>())));
        return answer(ex, "0", "", d);
    }

    private Reply addBaby(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonObject baby = new JsonObject();
        baby.addProperty("babyID", ids.incrementAndGet());
        setBaby(baby, body(ex));
        babies.computeIfAbsent(a.id, k -> new CopyOnWriteArrayList<>()).add(baby);
        return answer(ex, "0", "", babyInfo(baby));
    }

    /**
     * Changes the fields of one of the account's babies that the request sets (non-empty, non-zero).
     */
    private Reply updateBaby(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonObject req = body(ex);
        for (JsonObject baby : babies.getOrDefault(a.id, new ArrayList<>())) {
            if (baby.get("babyID").getAsLong() == req.get("babyID").getAsLong()) {
                setBaby(baby, req);
                return answer(ex, "0", "", babyInfo(baby));
            }
        }
        return answer(ex, "NoBaby", "no such baby", null);
    }

    private static void setBaby(JsonObject baby, JsonObject req) {
        for (String key : new String[]{"birthday", "nickName", "sex", "avatarUrl"}) {
            for (String name : req.keySet()) {
                String value = str(req, name);
                if (name.equalsIgnoreCase(key) && value != null && !value.isEmpty() && !value.equals("0")) {
                    baby.add(key, req.get(name));
                }
            }
        }
    }

    private static JsonObject babyInfo(JsonObject baby) {
        JsonObject d = new JsonObject();
        d.add("babyInfo", baby);
        return d;
    }

    /**
     * Success when every Google receipt is bound to an account, "SyncOrder" when one is not yet.
     */
    private Reply checkSyncGoogle(Exchange ex) {
        ex.verifiedClient();
        for (JsonObject r : receipts(ex)) {
            if (!receiptOwners.containsKey(str(r, "purchaseToken"))) return answer(ex, "SyncOrder", "orders to sync", null);
        }
        return answer(ex, "0", "", null);
    }

    /**
     * Binds the receipts no account holds yet to the asking account; answers what it bound. A
     * receipt of a VIP package makes the account a member until the package's time after the
     * purchase.
     */
    private Reply syncGoogle(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        JsonArray bound = new JsonArray();
        for (JsonObject r : receipts(ex)) {
            if (receiptOwners.putIfAbsent(str(r, "purchaseToken"), a.id) != null) continue;
            long bought = r.has("purchaseTime") ? r.get("purchaseTime").getAsLong() : System.currentTimeMillis();
            long end = server.api(SubscribeApi.class).endOf(ex.product().id, str(r, "productId"), bought);
            if (end > a.vipEnd) {
                a.vipStart = a.vipEnd > bought ? a.vipStart : bought;
                a.vipEnd = end;
            }
            JsonObject t = new JsonObject();
            t.addProperty("inAppProductID", str(r, "productId"));
            t.addProperty("tradeNo", "G" + ids.incrementAndGet());
            bound.add(t);
        }
        return answer(ex, "0", "", bound);
    }

    private static List<JsonObject> receipts(Exchange ex) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(String.valueOf(field(ex, "ReceiptData"))).getAsJsonArray()) {
            if (e.getAsJsonObject().has("purchaseToken")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private Reply sendCode(Exchange ex) {
        ex.verifiedClient();
        String email = field(ex, "Email");
        if (email == null || !email.contains("@")) return answer(ex, "3003", "bad e-mail", null);
        codes.put(email, String.format("%06d", random.nextInt(1000000)));
        return answer(ex, "0", "", null);
    }

    private Reply registerEmail(Exchange ex) {
        ex.verifiedClient();
        JsonObject req = body(ex);
        String email = str(req, "Email");
        String code = str(req, "CaptchaNo");
        if (email == null || code == null || !code.equals(codes.get(email))) {
            return answer(ex, "CaptchaError", "wrong verification code", null);
        }
        if (byEmail.containsKey(email)) return answer(ex, "Email_Exists", "e-mail already registered", null);
        codes.remove(email);
        Account a = new Account();
        a.id = ids.incrementAndGet();
        a.email = email;
        a.password = password(ex, str(req, "Password"));
        a.registerDate = System.currentTimeMillis();
        a.domain = region(ex);
        byEmail.put(email, a);
        return answer(ex, "0", "", signIn(a));
    }

    private Reply loginEmail(Exchange ex) {
        ex.verifiedClient();
        JsonObject req = body(ex);
        Account a = byEmail.get(String.valueOf(str(req, "Email")));
        if (a == null) return answer(ex, "Email_Not_Registered", "This e-mail is not registered", null);
        String password = password(ex, str(req, "Password"));
        String code = str(req, "CaptchaNo");
        boolean byCode = code != null && !code.isEmpty() && code.equals(codes.get(a.email));
        if (!byCode && (password.isEmpty() || !password.equals(a.password))) {
            return answer(ex, "Password_Failure", "Wrong e-mail or password", null);
        }
        if (byCode) codes.remove(a.email);
        return answer(ex, "0", "", signIn(a));
    }

    /**
     * Google sign-in: the ID token must be the one the sign-in stand-in issues for that Google
     * account ("standin-id-token:" + account); the account is created on first sign-in.
     */
    private Reply googleLogin(Exchange ex) {
        ex.verifiedClient();
        Map<String, String> form = new java.util.HashMap<>();
        for (String pair : ex.body().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        String email = form.get("Email");
        if (email == null || !("standin-id-token:" + email).equals(form.get("Code"))) {
            return Reply.fail("GoogleTokenError", "the Google ID token does not verify");
        }
        Account a = byEmail.computeIfAbsent(email, e -> {
            Account n = new Account();
            n.id = ids.incrementAndGet();
            n.email = e;
            n.password = "";
            n.domain = region(ex);
            n.registerDate = System.currentTimeMillis();
            return n;
        });
        return Reply.ok(signIn(a));
    }

    private Reply logout(Exchange ex) {
        Account a = user(ex);
        if (a == null) return answer(ex, "Login", "not logged in", null);
        a.loginSignature = null;
        return answer(ex, "0", "", null);
    }

    /**
     * Refuses ("Login") a session that a later log-in on another device replaced.
     */
    private Reply onlyDevice(Exchange ex) {
        return user(ex) == null ? answer(ex, "Login", "logged in on another device", null) : answer(ex, "0", "", null);
    }

    /**
     * The region of the asking client (by its language; "cn" keeps the hosts as they are).
     */
    private Reply areaDomain(Exchange ex) {
        JsonObject d = new JsonObject();
        d.addProperty("domain", "zh".equals(ex.verifiedClient().get("Lang")) ? "cn" : "us");
        return Reply.ok(d);
    }

    /**
     * The region an account lives in; an unknown account is asked for where it is.
     */
    private Reply accountDomain(Exchange ex) {
        ex.verifiedClient();
        Account a = byEmail.get(String.valueOf(ex.query("AccountValue")));
        JsonObject d = new JsonObject();
        d.addProperty("domain", a != null ? a.domain : ex.query("Domain"));
        return Reply.ok(d);
    }

    /**
     * The region suffix of the udb host asked ("udb-us." is "us", "udb." is "cn").
     */
    private static String region(Exchange ex) {
        String first = ex.host == null ? "" : ex.host.split("\\.")[0];
        int dash = first.lastIndexOf('-');
        return dash < 0 ? "cn" : first.substring(dash + 1);
    }

    private JsonObject signIn(Account a) {
        a.loginStamp = System.currentTimeMillis();
        a.loginSignature = Codec.md5(a.id + ":" + a.loginStamp + ":" + random.nextLong());
        JsonObject u = new JsonObject();
        u.addProperty("accountID", a.id);
        u.addProperty("email", a.email);
        u.addProperty("account", a.email);
        u.addProperty("loginStamp", a.loginStamp);
        u.addProperty("loginSignature", a.loginSignature);
        u.addProperty("accountIDSignature", Codec.md5("id:" + a.id));
        u.addProperty("registerDate", a.registerDate);
        u.addProperty("isPassword", 1);
        if (a.vipEnd > 0) {
            JsonObject vip = new JsonObject();
            vip.addProperty("vipType", 1);
            vip.addProperty("vipExpiry", System.currentTimeMillis() > a.vipEnd ? 1 : 0);
            vip.addProperty("vipStartTime", a.vipStart);
            vip.addProperty("vipEndTime", a.vipEnd);
            for (String key : vip.keySet()) u.add(key, vip.get(key));
            u.addProperty("isPayVip", 1);
            JsonArray types = new JsonArray();
            types.add(vip);
            u.add("vipTypeList", types);
        }
        return u;
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private Account user(Exchange ex) {
        Map<String, String> client = ex.verifiedClient();
        String signature = client.get("LoginSignature");
        for (Account a : byEmail.values()) {
            if (String.valueOf(a.id).equals(client.get("AccountID")) && signature != null && signature.equals(a.loginSignature)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject body(Exchange ex) {
        return ex.body().isEmpty() ? new JsonObject() : ex.jsonObject();
    }

    private static String field(Exchange ex, String name) {
        return str(body(ex), name);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /**
     * The password as the user typed it: the client sends it encrypted under the secret.
     */
    private static String password(Exchange ex, String sealed) {
        if (sealed == null || sealed.isEmpty()) return "";
        String plain = Codec.decrypt(ex.encryptType(), ex.product().secret, sealed);
        return plain == null ? "" : plain;
    }

    private static Reply answer(Exchange ex, String code, String message, Object data) {
        String json = Reply.GSON.toJson(Reply.envelope(code, message, data));
        return new Reply(200, "text/plain; charset=utf-8", Codec.encrypt(ex.encryptType(), ex.product().secret, json));
    }
}
