// Replaces the app's backend (https://prod.service.example/ooc_assistant/..., the first-page
// config on cache.service.example, and the news search of search/SearchApi): every endpoint the app
// calls (http/ApiService, account/api/GpApiService, search/SearchApi) answered in the app's own
// envelope {"code","msg","data"} (response/BaseResponse, CommonResponse; code 0 = success, 1001 =
// unknown access-token). Accounts, SMS codes (generated and printed to the log), feedback,
// questionnaire answers, favoured articles, red points and device-info uploads live in memory; the catalogue (apps,
// zones, countries, time zones, news, banners, services, rates, configs) comes from
// data/catalog.json and is filtered (by the country and the caller's address sent), searched and
// paged here. Every address the data names (http://127.0.0.1/<path>, no port) is this server's own
// (<base URL>/ooc_assistant/<path>) and answered here: an app's package (Apks), an article as a plain
// page with a favour control, a picture as a plain solid placeholder of the kind its name ends in (an
// ad's of the ad's size), anything else as a plain page.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer implements HttpHandler {
    public static final String PATH = "/ooc_assistant/";
    static final int CODE_OK = 0;
    static final int CODE_FAIL = 500;
    // The app takes 500 from sendVerifyCode as "code sent" (LoginVerifyTelActivity, PsdLoginActivity, WechatBandTelActivity).
    static final int CODE_REFUSED = 1002;
    static final int CODE_TOKEN_INVALID = 1001;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One account. */
    static final class User {
        long id;
        String phone = "";
        String prefix = "86";
        String password;
        String nickName;
        String avatarUrl = "";
        String external; // hw:<openid> / wx:<code> for third-party sign-ins
    }

    /** Incoming request: method, path after PATH, query, form/JSON body and the session user. */
    final class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        Map<String, String> form;
        JsonObject json;
        List<Http.Part> parts;

        Call(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.query = Http.query(exchange);
            this.body = body;
        }

        String queryParam(String name) {
            return query.get(name);
        }

        int queryInt(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        String formParam(String name) {
            if (form == null) {
                form = Http.decodePairs(new String(body, StandardCharsets.UTF_8));
            }
            return form.get(name);
        }

        JsonObject json() {
            if (json == null) {
                JsonElement parsed = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        String jsonParam(String name) {
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        String part(String name) {
            if (parts == null) {
                parts = Http.multipart(exchange, body);
            }
            for (Http.Part part : parts) {
                if (name.equals(part.name)) {
                    return part.text();
                }
            }
            return null;
        }

        User user() {
            String token = exchange.getRequestHeaders().getFirst("access-token");
            Long id = token == null ? null : sessions.get(token);
            return id == null ? null : users.get(id);
        }

        String token() {
            return exchange.getRequestHeaders().getFirst("access-token");
        }
    }

    interface Route {
        JsonObject answer(Call call) throws Exception;
    }

    /** How catalog.json writes its addresses: this prefix, then the path under PATH where each is answered. */
    static final String DATA_URL = "http://127.0.0.1/";
    /** The side of the placeholder pictures other than the ads'. */
    static final int PICTURE_SIZE = 192;

    /** The data, its addresses made this server's own. */
    final JsonObject catalog;
    /** This server's own address: the stub servers' base URL and PATH. */
    final String own;
    /** The paths (under PATH) of the addresses the data names. */
    private final Set<String> dataPaths = new HashSet<>();
    private final Apks apks = new Apks();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<Long, User> users = new ConcurrentHashMap<>();
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** Codes sent and not yet used, by "<prefix>-<phone>" (tests read them as a phone would). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<Long, String> oneKeyTasks = new ConcurrentHashMap<>();
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    final List<JsonObject> questionnaireAnswers = new CopyOnWriteArrayList<>();
    final Map<String, Integer> questionnaireExposures = new ConcurrentHashMap<>();
    final Map<String, JsonElement> redPoints = new ConcurrentHashMap<>();
    final List<JsonObject> deviceInfo = new CopyOnWriteArrayList<>();
    final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    final List<Integer> feedbackScores = new CopyOnWriteArrayList<>();
    /** Pictures and log files sent with feedback, by "<feedback id>/<file name>". */
    final Map<String, byte[]> feedbackFiles = new ConcurrentHashMap<>();
    /** The articles each user favoured on an article's page, by user id. */
    final Map<Long, Set<String>> favourites = new ConcurrentHashMap<>();

    /** data: the text of catalog.json; baseUrl: where the stub servers listen (http://127.0.0.1:port). */
    public BackendServer(String data, String baseUrl) {
        own = baseUrl + PATH;
        Matcher address = Pattern.compile(Pattern.quote(DATA_URL) + "([^\"?#]*)").matcher(data);
        while (address.find()) {
            dataPaths.add(address.group(1));
        }
        catalog = JsonParser.parseString(data.replace(DATA_URL, own)).getAsJsonObject();
        accountRoutes();
        catalogueRoutes();
        newsRoutes();
        feedbackRoutes();
        configRoutes();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        if (path.startsWith("api/firstPage/init/")) {
            path = "api/firstPage/init/";
        }
        byte[] body = Http.body(exchange);
        if (path.startsWith("api/feedback/pic/")) {
            byte[] file = feedbackFiles.get(path.substring("api/feedback/pic/".length()));
            Http.send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        if (dataPaths.contains(path)) {
            sendAddress(exchange, path);
            return;
        }
        Route route = routes.get(path);
        JsonObject answer;
        if (route == null) {
            Http.log("backend", exchange.getRequestMethod() + " " + path + " -> 404");
            Http.send(exchange, 404, "application/json", envelope(404, "no such endpoint", null).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            answer = route.answer(new Call(exchange, path, body));
        } catch (Exception e) {
            answer = envelope(CODE_FAIL, e.getClass().getSimpleName() + ": " + e.getMessage(), null);
        }
        Http.log("backend", exchange.getRequestMethod() + " " + path + " -> " + answer.get("code"));
        Http.send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An address the data names: an app's package, an article's page, a picture of the kind its name ends in
     * (an ad's of the ad's size and colour), else a plain page.
     */
    private void sendAddress(HttpExchange exchange, String path) throws IOException {
        Matcher picture = Pattern.compile(".*\\.(png|jpg|gif|bmp)").matcher(path);
        if (path.startsWith("apk/")) {
            JsonObject app = apkEntry(own + path);
            byte[] apk = app == null ? new byte[0] : apk(app);
            // A range request (the downloader's first, bytes=0-0, and its resume after a pause, bytes=N-) gets the bytes
            // asked and their place in the whole, as a download server answers it.
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            if (app != null && range.matches()) {
                int start = Integer.parseInt(range.group(1));
                int end = range.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(range.group(2)), apk.length - 1);
                exchange.getResponseHeaders().set("Content-Range", start > end ? "bytes */" + apk.length : "bytes " + start + "-" + end + "/" + apk.length);
                Http.log("backend", "GET " + path + " " + range.group() + " -> " + Math.max(0, end + 1 - start) + " of " + apk.length + " bytes");
                Http.send(exchange, start > end ? 416 : 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, Math.min(start, end + 1), end + 1));
                return;
            }
            Http.log("backend", "GET " + path + " -> " + apk.length + " bytes");
            Http.send(exchange, app == null ? 404 : 200, "application/vnd.android.package-archive", apk);
        } else if (path.matches("news/\\d+\\.html")) {
            byte[] page = articlePage(path.substring(5, path.length() - 5));
            Http.send(exchange, page == null ? 404 : 200, "text/html;charset=UTF-8", page == null ? new byte[0] : page);
        } else if (picture.matches()) {
            String kind = picture.group(1);
            JsonObject ad = path.startsWith("ad/") ? catalog.getAsJsonObject("ads").getAsJsonObject(path.substring(3, path.indexOf('.'))) : null;
            byte[] image = ad != null ? picture(intOf(ad, "materialFileWidth"), intOf(ad, "materialFileHeight"), Color.decode(stringOf(ad, "color")), kind)
                    : picture(PICTURE_SIZE, PICTURE_SIZE, new Color(path.hashCode() & 0xFFFFFF), kind);
            Http.send(exchange, 200, "image/" + ("jpg".equals(kind) ? "jpeg" : kind), image);
        } else {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                    + path + "</h1></body></html>";
            Http.send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The entry (app, Google app or the latest version of this app) whose download URL is url. */
    private JsonObject apkEntry(String url) {
        JsonArray entries = new JsonArray();
        entries.addAll(catalog.getAsJsonArray("apps"));
        entries.addAll(catalog.getAsJsonArray("gpApps"));
        entries.add(catalog.get("latestApp"));
        for (JsonElement e : entries) {
            if (stringOf(e.getAsJsonObject(), "downloadUrl").equals(url)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The installable package of an entry with that app's package name, version and label; the Google apps' are support packages. */
    private byte[] apk(JsonObject app) throws IOException {
        try {
            return apks.get(stringOf(app, "packageName"), intOf(app, "versionCode"), stringOf(app, "versionName"), stringOf(app, "name"), catalog.getAsJsonArray("gpApps").contains(app));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    // ---- envelope ----

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return envelope(CODE_OK, "成功", data == null ? JsonNull.INSTANCE : data);
    }

    static JsonObject ok(Object value) {
        return ok(GSON.toJsonTree(value));
    }

    static JsonObject fail(String msg) {
        return envelope(CODE_FAIL, msg, null);
    }

    static JsonObject tokenInvalid() {
        return envelope(CODE_TOKEN_INVALID, "登录已过期，请重新登录", null);
    }

    // ---- accounts ----

    private String key(String prefix, String phone) {
        return (prefix == null || prefix.isEmpty() ? "86" : prefix) + "-" + phone;
    }

    String sendCode(String prefix, String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(key(prefix, phone), code);
        Http.log("backend", "SMS code for +" + (prefix == null ? "86" : prefix) + " " + phone + ": " + code);
        return code;
    }

    /** True once per sent code: a code is used up by the request that checks it. */
    boolean useCode(String prefix, String phone, String code) {
        return code != null && phone != null && smsCodes.remove(key(prefix, phone), code);
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User byExternal(String external) {
        for (User user : users.values()) {
            if (external.equals(user.external)) {
                return user;
            }
        }
        return null;
    }

    User newUser(String phone, String prefix) {
        User user = new User();
        user.id = ids.incrementAndGet();
        user.phone = phone == null ? "" : phone;
        user.prefix = prefix == null || prefix.isEmpty() ? "86" : prefix;
        user.nickName = "User" + user.id;
        users.put(user.id, user);
        return user;
    }

    /** A new session for user, answered as the app's UserInfoCard. */
    JsonObject signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return ok(card(user, token));
    }

    static JsonObject card(User user, String token) {
        JsonObject card = new JsonObject();
        card.addProperty("id", user.id);
        card.addProperty("accessToken", token);
        card.addProperty("phoneNum", user.phone);
        card.addProperty("countryCode", user.prefix);
        card.addProperty("nickName", user.nickName);
        card.addProperty("avatarUrl", user.avatarUrl);
        card.addProperty("hasPassword", user.password != null);
        return card;
    }

    private void accountRoutes() {
        routes.put("api/sms/sendVerifyCode", c -> {
            String phone = c.formParam("phone_num");
            if (phone == null || !phone.matches("\\d{5,15}")) {
                return envelope(CODE_REFUSED, "请输入正确的手机号码", null);
            }
            sendCode(c.formParam("prefix"), phone);
            return ok((JsonElement) null);
        });
        routes.put("api/sms/checkVerifyCode", c -> {
            String phone = c.formParam("phone_num");
            String code = c.formParam("verify_code");
            String stored = smsCodes.get(key(c.formParam("prefix"), phone == null ? "" : phone));
            return stored != null && stored.equals(code) ? ok((JsonElement) null) : fail("验证码错误");
        });
        routes.put("api/sms/getIpCode", c -> ok(ipRegion(c).get("smsCode")));
        routes.put("api/sms/getOverseasSMScodePrefix", c -> ok(catalog.get("timeZones")));
        routes.put("api/user/smsLogin", c -> {
            String phone = c.formParam("phone_num");
            if (!useCode(c.formParam("prefix"), phone, c.formParam("verify_code"))) {
                return fail("验证码错误");
            }
            User user = byPhone(phone);
            return signIn(user != null ? user : newUser(phone, c.formParam("prefix")));
        });
        routes.put("api/user/login", c -> {
            User user = byPhone(c.formParam("phone_num"));
            if (user == null || user.password == null || !user.password.equals(c.formParam("password"))) {
                return fail("手机号或密码错误");
            }
            return signIn(user);
        });
        routes.put("api/user/retrievePassword", c -> {
            String phone = c.formParam("phone_num");
            if (!useCode(c.formParam("prefix"), phone, c.formParam("verify_code"))) {
                return fail("验证码错误");
            }
            User user = byPhone(phone);
            if (user == null) {
                user = newUser(phone, c.formParam("prefix"));
            }
            user.password = c.formParam("new_password");
            return signIn(user);
        });
        routes.put("api/user/smsResetPassword", c -> {
            String phone = c.formParam("phone_num");
            User user = byPhone(phone);
            if (user == null || !useCode(user.prefix, phone, c.formParam("verify_code"))) {
                return fail("验证码错误");
            }
            user.password = c.formParam("new_password");
            return ok(card(user, c.token()));
        });
        routes.put("api/user/resetPassword", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            if (user.password != null && !user.password.equals(c.formParam("old_password"))) {
                return fail("原密码错误");
            }
            user.password = c.formParam("new_password");
            return ok(card(user, c.token()));
        });
        routes.put("api/user/update", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            String nick = c.part("nick_name");
            if (nick == null || nick.trim().isEmpty()) {
                return fail("昵称不能为空");
            }
            user.nickName = nick.trim();
            return ok(card(user, c.token()));
        });
        routes.put("api/user/bindingPhone", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            String phone = c.formParam("phone_num");
            if (!useCode(c.formParam("prefix"), phone, c.formParam("verify_code"))) {
                return fail("验证码错误");
            }
            User other = byPhone(phone);
            if (other != null && other != user) {
                return fail("该手机号已绑定其他账号");
            }
            user.phone = phone;
            user.prefix = c.formParam("prefix") == null ? user.prefix : c.formParam("prefix");
            return ok((JsonElement) null);
        });
        routes.put("api/user/continueBindingPhone", c -> {
            // encrypt_data is the access token of the third-party account that still lacks a phone.
            Long id = sessions.get(c.formParam("encrypt_data") == null ? "" : c.formParam("encrypt_data"));
            User user = id == null ? null : users.get(id);
            if (user == null) {
                return tokenInvalid();
            }
            User other = byPhone(c.formParam("phone_num"));
            if (other != null && other != user) {
                return fail("该手机号已绑定其他账号");
            }
            user.phone = c.formParam("phone_num");
            return signIn(user);
        });
        routes.put("api/user/replacePhone", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            String prefix = c.formParam("prefix");
            if (!user.phone.equals(c.formParam("old_phone")) || !useCode(user.prefix, c.formParam("old_phone"), c.formParam("old_phone_verify_code"))) {
                return fail("原手机号验证码错误");
            }
            if (!useCode(prefix, c.formParam("new_phone"), c.formParam("new_phone_verify_code"))) {
                return fail("新手机号验证码错误");
            }
            if (byPhone(c.formParam("new_phone")) != null) {
                return fail("该手机号已绑定其他账号");
            }
            user.phone = c.formParam("new_phone");
            user.prefix = prefix == null ? user.prefix : prefix;
            return ok(card(user, c.token()));
        });
        routes.put("api/user/logout", c -> {
            if (c.user() == null) {
                return tokenInvalid();
            }
            sessions.remove(c.token());
            return ok((JsonElement) null);
        });
        routes.put("api/user/logoff", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            if (!useCode(user.prefix, user.phone, c.formParam("verify_code"))) {
                return fail("验证码错误");
            }
            users.remove(user.id);
            sessions.values().removeIf(id -> id == user.id);
            return ok((JsonElement) null);
        });
        routes.put("api/user/hwLogin", c -> {
            String openId = c.jsonParam("openid");
            if (openId == null || openId.isEmpty()) {
                return fail("缺少 openid");
            }
            User user = byExternal("hw:" + openId);
            if (user == null) {
                user = newUser("", null);
                user.external = "hw:" + openId;
            }
            return signIn(user);
        });
        routes.put("api/user/weChatLogin", c -> {
            String code = c.jsonParam("code");
            if (code == null || code.isEmpty()) {
                return fail("缺少授权码");
            }
            User user = byExternal("wx:" + code);
            if (user == null) {
                user = newUser("", null);
                user.external = "wx:" + code;
            }
            return signIn(user);
        });
        routes.put("api/user/uLogin", c -> {
            String token = c.formParam("token");
            if (token == null || token.isEmpty()) {
                return fail("缺少登录凭证");
            }
            long taskId = ids.incrementAndGet();
            oneKeyTasks.put(taskId, token);
            JsonObject task = new JsonObject();
            task.addProperty("id", taskId);
            task.addProperty("taskStatus", 0);
            task.addProperty("taskType", 1);
            task.addProperty("createTime", now());
            return ok(task);
        });
        routes.put("api/user/infoByULoginTask", c -> {
            String token = oneKeyTasks.remove((long) c.queryInt("task_id", -1));
            if (token == null) {
                return fail("登录任务不存在");
            }
            // The operator's token stands for one number: the same token always signs in the same account.
            String phone = "1" + String.format(Locale.ROOT, "%010d", Math.abs((long) token.hashCode()) % 10_000_000_000L);
            User user = byPhone(phone);
            return signIn(user != null ? user : newUser(phone, "86"));
        });
        routes.put("api/user/uploadDeviceInfo", c -> {
            deviceInfo.add(c.json());
            return ok((JsonElement) null);
        });
        routes.put("api/user/hwSdkPushUser", c -> {
            deviceInfo.add(c.json());
            return ok((JsonElement) null);
        });
        routes.put("api/googleToken/randomGoogleToken", c -> {
            JsonObject account = catalog.getAsJsonObject("googleAccount");
            JsonObject authData = new JsonObject();
            authData.addProperty("email", account.get("email").getAsString());
            authData.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
            authData.addProperty("gsfId", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            authData.addProperty("locale", "en_US");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            JsonObject token = new JsonObject();
            token.addProperty("authData", authData.toString());
            token.addProperty("email", account.get("email").getAsString());
            token.addProperty("expiryTime", format.format(new Date(System.currentTimeMillis() + 24 * 3600_000L)));
            return ok(token);
        });
        routes.put("api/googleToken/reportFailEmail", c -> {
            reports.add(c.json());
            return ok(new JsonPrimitive("ok"));
        });
    }

    // ---- catalogue ----

    JsonArray apps() {
        return catalog.getAsJsonArray("apps");
    }

    static String stringOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Apps of a country (countryId 0 or absent = all) whose name or package contains key. */
    JsonArray findApps(int countryId, String key) {
        JsonArray result = new JsonArray();
        String needle = key == null ? "" : key.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : apps()) {
            JsonObject app = e.getAsJsonObject();
            boolean country = countryId <= 0 || intOf(app, "countryId") == countryId || intOf(app, "countryId") == 0;
            boolean match = needle.isEmpty() || stringOf(app, "name").toLowerCase(Locale.ROOT).contains(needle)
                    || stringOf(app, "packageName").toLowerCase(Locale.ROOT).contains(needle)
                    || stringOf(app, "useClassifyName").toLowerCase(Locale.ROOT).contains(needle);
            if (country && match) {
                result.add(app);
            }
        }
        return result;
    }

    static JsonArray page(JsonArray list, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * Math.max(1, pageSize));
        for (int k = from; k < Math.min(list.size(), from + Math.max(1, pageSize)); k++) {
            page.add(list.get(k));
        }
        return page;
    }

    JsonObject appById(String id, String packageName) {
        for (JsonElement e : apps()) {
            JsonObject app = e.getAsJsonObject();
            if ((id != null && !id.isEmpty() && id.equals(stringOf(app, "id"))) || (packageName != null && packageName.equals(stringOf(app, "packageName")))) {
                return app;
            }
        }
        return null;
    }

    /** Zones with their apps filled in from appIds. */
    JsonArray zones(int countryId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : zone.remove("appIds").getAsJsonArray()) {
                JsonObject app = appById(id.getAsString(), null);
                if (app != null && (countryId <= 0 || intOf(app, "countryId") == countryId || intOf(app, "countryId") == 0)) {
                    list.add(app);
                }
            }
            zone.add("appList", list);
            result.add(zone);
        }
        return result;
    }

    JsonArray recommended(int countryId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : findApps(countryId, null)) {
            if (e.getAsJsonObject().has("isRecommended") && e.getAsJsonObject().get("isRecommended").getAsBoolean()) {
                result.add(e);
            }
        }
        return result;
    }

    int countryOf(Call c) {
        Integer id = null;
        for (String name : new String[]{"countryId", "country_id"}) {
            if (c.queryParam(name) != null) {
                id = c.queryInt(name, 0);
            } else if (id == null && c.body.length > 0 && c.body[0] == '{' && c.json().has(name)) {
                id = c.json().get(name).getAsInt();
            }
        }
        return id == null ? 0 : id;
    }

    private void catalogueRoutes() {
        routes.put("api/app/appListAndClassifyBySearchKey", c -> {
            JsonObject body = c.json();
            String key = body.has("appSearchKey") ? body.get("appSearchKey").getAsString() : "";
            int countryId = body.has("countryId") ? body.get("countryId").getAsInt() : 0;
            int pageNum = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            JsonArray found = findApps(countryId, key);
            JsonObject entity = new JsonObject();
            entity.addProperty("searchType", found.size() > 0 ? 1 : 0);
            entity.add("appList", page(found, pageNum, pageSize));
            entity.add("recommendList", found.size() > 0 ? new JsonArray() : recommended(countryId));
            entity.addProperty("countryName", countryName(countryId));
            return ok(entity);
        });
        routes.put("api/app/appListBySearchKey", c ->
                ok(page(findApps(c.queryInt("country_id", 0), c.queryParam("app_search_key")), c.queryInt("page_num", 1), c.queryInt("page_size", 20))));
        routes.put("api/app/list", c -> ok(findApps(c.queryInt("country_id", 0), c.queryParam("app_search_key"))));
        routes.put("api/app/getFirstLevelListByCountry", c -> ok(zones(c.queryInt("countryId", 0))));
        routes.put("api/app/districtInfoList", c -> ok(zones(countryOf(c))));
        routes.put("api/app/selectClassApp", c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : findApps(c.queryInt("countryId", 0), null)) {
                if (intOf(e.getAsJsonObject(), "useClassifyId") == c.queryInt("classId", -1)) {
                    result.add(e);
                }
            }
            return ok(result);
        });
        routes.put("api/app/appContainInformationInfo", c -> {
            JsonObject app = appById(c.queryParam("app_id"), c.queryParam("package_name"));
            if (app == null) {
                return fail("app not found");
            }
            JsonObject detail = new JsonObject();
            detail.add("appInfo", app);
            JsonArray news = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("news")) {
                if (stringOf(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(stringOf(app, "name").toLowerCase(Locale.ROOT))) {
                    news.add(e);
                }
            }
            detail.add("oaInformationInfo", news);
            // The goods sold with an app: the catalogue's commodities that name its id.
            JsonArray goods = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("commodities")) {
                if (intOf(e.getAsJsonObject(), "appId") == intOf(app, "id")) {
                    goods.add(e);
                }
            }
            detail.add("oaCpsCommodityInfo", goods);
            return ok(detail);
        });
        routes.put("api/app/appInnerRecommendList", c -> ok(recommended(countryOf(c))));
        routes.put("api/app/getLocalRecommendList", c -> {
            Map<String, JsonArray> byClass = new LinkedHashMap<>();
            for (JsonElement e : recommended(c.queryInt("countryId", 0))) {
                byClass.computeIfAbsent(stringOf(e.getAsJsonObject(), "useClassifyName"), k -> new JsonArray()).add(e);
            }
            JsonArray result = new JsonArray();
            byClass.forEach((name, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("useClassifyName", name);
                group.add("data", list);
                result.add(group);
            });
            return ok(result);
        });
        routes.put("api/app/ownerAndDistrictAppInfo", c -> {
            JsonObject result = new JsonObject();
            result.add("ownerAppList", ownerApps(c));
            result.add("appDistrictList", zones(countryOf(c)));
            return ok(result);
        });
        routes.put("api/app/ownerAppList", c -> ok(ownerApps(c)));
        routes.put("api/app/ownerAppListV2", c -> {
            JsonObject result = new JsonObject();
            result.add("hotAndMyApps", ownerApps(c));
            result.add("localRecommendList", recommended(countryOf(c)));
            return ok(result);
        });
        routes.put("api/app/suggestV2", c -> {
            JsonArray result = new JsonArray();
            String keyword = c.queryParam("keyword");
            if (keyword != null && !keyword.trim().isEmpty()) {
                for (JsonElement e : findApps(0, keyword)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("seachTip", stringOf(e.getAsJsonObject(), "name"));
                    item.add("app", e);
                    result.add(item);
                }
            }
            return ok(result);
        });
        routes.put("api/app/hasOneMoreGpAppByCountry", c -> {
            for (JsonElement e : findApps(c.queryInt("country_id", 0), null)) {
                if (e.getAsJsonObject().has("isRedirectGp") && e.getAsJsonObject().get("isRedirectGp").getAsBoolean()) {
                    return ok(new JsonPrimitive(true));
                }
            }
            return ok(new JsonPrimitive(false));
        });
        routes.put("api/app/ipIsDomestic", c -> {
            JsonObject result = new JsonObject();
            result.add("flag", ipRegion(c).get("domestic"));
            result.add("name", ipRegion(c).get("name"));
            return ok(result);
        });
        routes.put("api/gp_application/get", c -> {
            JsonArray result = new JsonArray();
            int sdk = c.queryInt("android_version", 0);
            for (JsonElement e : catalog.getAsJsonArray("gpApps")) {
                if (intOf(e.getAsJsonObject(), "androidVersion") <= sdk || sdk == 0) {
                    result.add(e);
                }
            }
            return ok(result);
        });
        routes.put("api/carousel/list", c -> ok(ofCountry("banners", c.queryInt("countryId", 0))));
        // The app page's carousel is sent no country: the banners meant for every country alone.
        routes.put("api/carousel/appPageCarouselList", c -> ok(ofEveryCountry("banners")));
        routes.put("api/service/list", c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("services")) {
                int country = intOf(e.getAsJsonObject(), "countryId");
                if (country == 0 || country == c.queryInt("country_id", 0)) {
                    result.add(e);
                }
            }
            return ok(result);
        });
        routes.put("api/country/list", c -> ok(countries(c.queryParam("keyword"))));
        routes.put("api/country/appCountryList", c -> ok(countries(c.queryParam("keyword"))));
        routes.put("api/country/selectInfoByCountryCode", c -> {
            for (JsonElement e : catalog.getAsJsonArray("countries")) {
                JsonObject country = e.getAsJsonObject();
                if (stringOf(country, "isoCode").equalsIgnoreCase(c.queryParam("country_code")) || stringOf(country, "internationalCode").equals(c.queryParam("country_code"))) {
                    return ok(country);
                }
            }
            return fail("no such country");
        });
        routes.put("api/country/selectInfoByTimeZone", c -> {
            String zone = c.jsonParam("timeZone");
            for (JsonElement e : catalog.getAsJsonArray("countries")) {
                if (zone != null && zone.equals(stringOf(e.getAsJsonObject(), "timeZone"))) {
                    return ok(e);
                }
            }
            return fail("no country for time zone " + zone);
        });
        routes.put("api/coin/rate", c -> {
            JsonArray coins = catalog.getAsJsonArray("coins");
            JsonObject base = null;
            for (JsonElement e : coins) {
                if (intOf(e.getAsJsonObject(), "id") == c.queryInt("coin_id", -1)) {
                    base = e.getAsJsonObject();
                }
            }
            if (base == null) {
                return fail("no such currency");
            }
            // Each rate is expressed per one unit of the base currency (table values are per USD).
            double basePerUsd = base.get("perUsd").getAsDouble();
            JsonArray list = new JsonArray();
            for (JsonElement e : coins) {
                JsonObject coin = e.getAsJsonObject();
                if (coin == base) {
                    continue;
                }
                list.add(rate(coin, coin.get("perUsd").getAsDouble() / basePerUsd));
            }
            JsonObject card = new JsonObject();
            card.add("basicCoin", rate(base, 1.0));
            card.add("exchangeList", list);
            return ok(card);
        });
    }

    JsonArray ownerApps(Call c) {
        JsonArray result = new JsonArray();
        for (JsonElement e : findApps(countryOf(c), null)) {
            if (e.getAsJsonObject().has("isOwnerApp") && e.getAsJsonObject().get("isOwnerApp").getAsBoolean()) {
                result.add(e);
            }
        }
        return result;
    }

    static JsonObject rate(JsonObject coin, double value) {
        JsonObject rate = new JsonObject();
        rate.addProperty("id", intOf(coin, "id"));
        rate.addProperty("internationalCode", stringOf(coin, "internationalCode"));
        rate.addProperty("name", stringOf(coin, "name"));
        rate.addProperty("modifyTime", now());
        rate.addProperty("exchangeRateValue", Math.round(value * 10000) / 10000.0);
        return rate;
    }

    /** Entries of a catalogue list shown in a country: those of that country and those of all (countryId 0). */
    JsonArray ofCountry(String list, int countryId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray(list)) {
            int country = intOf(e.getAsJsonObject(), "countryId");
            if (countryId <= 0 || country == 0 || country == countryId) {
                result.add(e);
            }
        }
        return result;
    }

    /** Entries of a catalogue list meant for every country (countryId 0 or absent). */
    JsonArray ofEveryCountry(String list) {
        JsonArray result = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray(list)) {
            if (intOf(e.getAsJsonObject(), "countryId") == 0) {
                result.add(e);
            }
        }
        return result;
    }

    /** The catalogue's region of the caller's address (the first whose prefix it starts with). */
    JsonObject ipRegion(Call c) {
        String address = c.exchange.getRemoteAddress().getAddress().getHostAddress();
        for (JsonElement e : catalog.getAsJsonArray("ipRegions")) {
            if (address.startsWith(stringOf(e.getAsJsonObject(), "prefix"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no region for " + address);
    }

    String countryName(int countryId) {
        for (JsonElement e : catalog.getAsJsonArray("countries")) {
            if (intOf(e.getAsJsonObject(), "id") == countryId) {
                return stringOf(e.getAsJsonObject(), "chineseName");
            }
        }
        return null;
    }

    JsonArray countries(String keyword) {
        JsonArray result = new JsonArray();
        String needle = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : catalog.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            if (needle.isEmpty() || stringOf(country, "chineseName").toLowerCase(Locale.ROOT).contains(needle)
                    || stringOf(country, "englishName").toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(country);
            }
        }
        return result;
    }

    // ---- news ----

    private void newsRoutes() {
        routes.put("api/category/categoryList", c -> {
            // With isCollect=1, only the tabs that hold a favoured (liked) article, and the all-news tab.
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : ofCountry("newsTabs", c.queryInt("countryId", 0))) {
                String id = stringOf(tab.getAsJsonObject(), "id");
                boolean liked = false;
                for (JsonElement e : catalog.getAsJsonArray("news")) {
                    liked |= liked(c, e.getAsJsonObject()) && ("0".equals(id) || id.equals(stringOf(e.getAsJsonObject(), "infoCategoryId")));
                }
                if (c.queryInt("isCollect", 0) != 1 || liked) {
                    tabs.add(tab);
                }
            }
            return ok(tabs);
        });
        routes.put("api/category/informationNewListByCategory", c -> {
            String category = c.queryParam("categoryId");
            boolean all = category == null || category.isEmpty() || "0".equals(category);
            JsonArray list = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject().deepCopy();
                news.addProperty("isLike", liked(c, news));
                if ((all || category.equals(stringOf(news, "infoCategoryId"))) && (c.queryInt("isCollect", 0) != 1 || news.get("isLike").getAsBoolean())) {
                    list.add(news);
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("isAllCategory", all);
            bean.addProperty("infoCategoryId", all ? 0 : Long.parseLong(category));
            bean.add("infoList", page(list, c.queryInt("pageNum", 1), c.queryInt("pageSize", 10)));
            return ok(bean);
        });
        routes.put("api/OaInformationKeywords/hotInformationList", c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : catalog.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                JsonObject hot = new JsonObject();
                hot.addProperty("id", stringOf(news, "id"));
                hot.addProperty("title", stringOf(news, "title"));
                hot.addProperty("redirectUrl", stringOf(news, "redirectUrl"));
                hot.addProperty("heatVal", stringOf(news, "heatVal"));
                result.add(hot);
            }
            return ok(result);
        });
        routes.put("api/OaInformationKeywords/suggest", c -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : searchNews(c.queryParam("keywords"))) {
                JsonObject news = e.getAsJsonObject();
                JsonObject key = new JsonObject();
                key.addProperty("id", stringOf(news, "id"));
                key.addProperty("title", stringOf(news, "title"));
                key.addProperty("redirectUrl", stringOf(news, "redirectUrl"));
                JsonArray words = new JsonArray();
                words.add(c.queryParam("keywords"));
                key.add("keyWords", words);
                result.add(key);
            }
            return ok(result);
        });
        routes.put("api/information/searchInformation", c ->
                ok(page(searchNews(c.queryParam("keywords")), c.queryInt("pageNum", 1), c.queryInt("pageSize", 10))));
        routes.put("api/adv2/getDiscoveryAd", c -> ok(catalog.get("discoveryAd")));
        // The article page's favour control (articlePage) posts here with the user's token.
        routes.put("api/information/favour", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            String id = c.formParam("id");
            if (articlePage(id) == null) {
                return fail("no such article");
            }
            favourites.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(id);
            return ok((JsonElement) null);
        });
    }

    /** Liked in the data, or favoured by the caller. */
    boolean liked(Call c, JsonObject news) {
        User user = c.user();
        return news.get("isLike").getAsBoolean()
                || user != null && favourites.getOrDefault(user.id, Set.of()).contains(stringOf(news, "id"));
    }

    /**
     * The article's own page: its title, text and a favour control whose script posts the article
     * to api/information/favour with the token from the app's JS bridge (easyAbroad.getToken), or
     * asks the app to sign in when there is none. Null for an unknown article.
     */
    byte[] articlePage(String id) {
        for (JsonElement e : catalog.getAsJsonArray("news")) {
            JsonObject news = e.getAsJsonObject();
            if (stringOf(news, "id").equals(id)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + stringOf(news, "title") + "</title></head>"
                        + "<body><h1>" + stringOf(news, "title") + "</h1><p>" + stringOf(news, "showText") + "</p>"
                        + "<button id=\"favour\">收藏</button><script>\n"
                        + "document.getElementById('favour').onclick = function () {\n"
                        + "  var token = window.easyAbroad ? easyAbroad.getToken() : '';\n"
                        + "  if (!token) { easyAbroad.startLogin(); return; }\n"
                        + "  fetch('" + PATH + "api/information/favour', {method: 'POST', headers: {'access-token': token,\n"
                        + "      'Content-Type': 'application/x-www-form-urlencoded'}, body: 'id=" + id + "'})\n"
                        + "    .then(function (r) { return r.json(); })\n"
                        + "    .then(function (a) { if (a.code === 0) document.getElementById('favour').textContent = '已收藏'; });\n"
                        + "};\n</script></body></html>";
                return html.getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    JsonArray searchNews(String keywords) {
        JsonArray result = new JsonArray();
        String needle = keywords == null ? "" : keywords.toLowerCase(Locale.ROOT).trim();
        if (needle.isEmpty()) {
            return result;
        }
        for (JsonElement e : catalog.getAsJsonArray("news")) {
            if (stringOf(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(e);
            }
        }
        return result;
    }

    // ---- feedback, questionnaires ----

    private void feedbackRoutes() {
        Route save = c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            c.part("id");
            JsonObject item = null;
            if (c.path.endsWith("/update")) {
                for (JsonObject existing : feedback) {
                    if (stringOf(existing, "id").equals(c.part("id")) && intOf(existing, "userId") == user.id) {
                        item = existing;
                    }
                }
                if (item == null) {
                    return fail("no such feedback");
                }
            } else {
                item = new JsonObject();
                item.addProperty("id", ids.incrementAndGet());
                item.addProperty("userId", user.id);
                item.addProperty("createTime", now());
                item.addProperty("isFeedBacked", false);
                item.addProperty("isSolve", false);
                item.addProperty("isClickSolve", false);
                feedback.add(0, item);
            }
            // The pictures the user kept when editing come as "[url1,url2]"; new ones as pic_files,
            // stored here and served back under api/feedback/pic/.
            JsonArray pictures = new JsonArray();
            String kept = c.part("downloaded_pic_urls");
            for (String url : (kept == null ? "" : kept.replaceAll("^\\[|\\]$", "")).split(",")) {
                if (!url.trim().isEmpty()) {
                    pictures.add(url.trim());
                }
            }
            String host = own + "api/feedback/pic/";
            for (Http.Part part : c.parts) {
                switch (part.name) {
                    case "type":
                        item.addProperty("type", part.text().matches("-?\\d+") ? Integer.parseInt(part.text()) : -1);
                        break;
                    case "contact_way":
                        item.addProperty("contactWay", part.text());
                        break;
                    case "content":
                    case "relevanceApp":
                        item.addProperty(part.name, part.text());
                        break;
                    case "user_location":
                        item.addProperty("userLocation", part.text());
                        break;
                    case "pic_files":
                    case "logFile":
                        String name = stringOf(item, "id") + "/" + part.filename;
                        feedbackFiles.put(name, part.data);
                        if ("pic_files".equals(part.name)) {
                            pictures.add(host + name);
                        }
                        break;
                    default:
                        break;
                }
            }
            item.add("picUrlList", pictures);
            item.add("downloadedPicUrls", pictures);
            item.addProperty("modifyTime", now());
            return ok(new JsonPrimitive(stringOf(item, "id")));
        };
        routes.put("api/feedback/add", save);
        routes.put("api/feedback/update", save);
        routes.put("api/feedback/infoList", c -> {
            User user = c.user();
            if (user == null) {
                return tokenInvalid();
            }
            JsonArray mine = new JsonArray();
            for (JsonObject item : feedback) {
                if (intOf(item, "userId") == user.id) {
                    mine.add(item);
                }
            }
            return ok(page(mine, c.queryInt("pageNum", 1), c.queryInt("pageSize", 10)));
        });
        routes.put("api/feedback/feedBackBindingAppInfo", c -> {
            JsonObject body = c.json();
            int current = body.has("current") ? body.get("current").getAsInt() : body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            int size = body.has("size") ? body.get("size").getAsInt() : body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            JsonArray all = new JsonArray();
            for (JsonElement e : findApps(0, body.has("searchKey") ? body.get("searchKey").getAsString() : null)) {
                JsonObject record = new JsonObject();
                record.add("id", e.getAsJsonObject().get("id"));
                record.addProperty("name", stringOf(e.getAsJsonObject(), "name"));
                record.addProperty("packageName", stringOf(e.getAsJsonObject(), "packageName"));
                all.add(record);
            }
            JsonObject result = new JsonObject();
            result.addProperty("current", current);
            result.addProperty("size", size);
            result.addProperty("total", all.size());
            result.addProperty("pages", (all.size() + size - 1) / Math.max(1, size));
            result.add("records", page(all, current, size));
            return ok(result);
        });
        routes.put("api/feedback/getFeedbackOpenStatus", c -> ok(catalog.get("feedbackOpen")));
        routes.put("api/feedback/addFeedbackScore", c -> {
            feedbackScores.add(c.queryInt("score", 0));
            return ok(new JsonPrimitive("ok"));
        });
        routes.put("api/feedback/clickSolve", c -> {
            for (JsonObject item : feedback) {
                if (stringOf(item, "id").equals(c.queryParam("id"))) {
                    item.addProperty("isSolve", Boolean.parseBoolean(c.queryParam("isSolve")));
                    item.addProperty("isClickSolve", true);
                    return ok(catalog.get("customerService"));
                }
            }
            return fail("no such feedback");
        });
        routes.put("api/questionnaireDetails/getList", c -> ok(catalog.get("questionnaires")));
        routes.put("api/questionnaireDetails/getQuestionnaireStatus", c -> {
            for (JsonObject answer : questionnaireAnswers) {
                if (stringOf(answer, "questionnaireId").equals(c.queryParam("questionnaireId"))) {
                    return ok(new JsonPrimitive(false));
                }
            }
            return ok(new JsonPrimitive(true));
        });
        Route collect = c -> {
            questionnaireAnswers.add(c.json());
            return ok((JsonElement) null);
        };
        routes.put("api/questionnaireDetails/collectQuestionnaireFeedback", collect);
        routes.put("api/questionnaireDetails2/collectQuestionnaireFeedback", collect);
        routes.put("api/questionnaireDetails/questionnaireExposure", c -> {
            questionnaireExposures.merge(String.valueOf(c.queryParam("questionnaireId")), 1, Integer::sum);
            return ok((JsonElement) null);
        });
        routes.put("api/redPoint/setStatusByType", c -> {
            JsonObject body = c.json();
            redPoints.put(body.has("type") ? body.get("type").getAsString() : "", body);
            return ok((JsonElement) null);
        });
        routes.put("api/redPoint/getStatusByType", c -> {
            // Unread until the app marks the type read (setStatusByType status=false); the
            // discovery page starts unread when there is news.
            JsonElement set = redPoints.get(String.valueOf(c.jsonParam("type")));
            JsonObject status = new JsonObject();
            if (set != null && set.getAsJsonObject().has("status")) {
                status.add("status", set.getAsJsonObject().get("status"));
            } else {
                status.addProperty("status", catalog.getAsJsonArray("news").size() > 0);
            }
            return ok(status);
        });
    }

    // ---- configs ----

    private void configRoutes() {
        routes.put("api/firstPage/init/", c -> {
            JsonObject init = new JsonObject();
            init.add("applicationConfigData", catalog.get("appConfig"));
            init.add("appRecommendData", recommended(0));
            return ok(init);
        });
        routes.put("api/application/config/info", c -> ok(catalog.get("appConfig")));
        // A car-system account is one whose phone the catalogue lists as such.
        routes.put("api/application/config/checkCarSystemUser", c ->
                ok(new JsonPrimitive(c.user() != null && catalog.getAsJsonArray("carSystemPhones").contains(new JsonPrimitive(c.user().phone)))));
        routes.put("api/application/config/getAppPageConfig", c -> ok(catalog.get("deskConfig")));
        routes.put("api/application/config/launchPageInfo", c -> ok(catalog.get("launchPage")));
        routes.put("api/application/config/updateJudgement", c -> {
            // An app needs an update when the catalogue has a newer version of it than the caller's.
            JsonObject body = c.json();
            JsonObject app = appById(null, body.has("packageName") ? body.get("packageName").getAsString() : null);
            long have = body.has("versionCode") ? body.get("versionCode").getAsLong() : Long.MAX_VALUE;
            return ok(new JsonPrimitive(app != null && app.has("versionCode") && app.get("versionCode").getAsLong() > have));
        });
        routes.put("api/application/config/requestUpdate", c -> {
            reports.add(c.json());
            return ok(new JsonPrimitive("ok"));
        });
        routes.put("api/application/config/addWhatappWhite", c -> {
            reports.add(c.json());
            return ok((JsonElement) null);
        });
        routes.put("api/faq/get", c -> ok(catalog.get("faq")));
        // The common config (Play search switch, buy-account page) as the catalogue sets it.
        routes.put("system/config/getCommonConfig", c -> {
            JsonObject config = new JsonObject();
            config.add("configMap", catalog.get("commonConfig"));
            return ok(config);
        });
        // The app's own ads by slot (advertising_location); a slot without one answers no data.
        routes.put("api/advertising/advertisingListByType", c ->
                ok(catalog.getAsJsonObject("ads").get(String.valueOf(c.queryInt("advertising_location", 0)))));
        // The plugins published for a device (none in the shipped data).
        routes.put("api/plugins/getByDevice", c -> ok(catalog.get("plugins")));
        // The latest version of this app; when it has a package, its size and MD5 are those of the one served.
        routes.put("api/cjy_app/latest", c -> {
            JsonObject latest = catalog.getAsJsonObject("latestApp").deepCopy();
            if (!stringOf(latest, "downloadUrl").isEmpty()) {
                byte[] apk = apk(latest);
                latest.addProperty("apkFileSize", apk.length);
                latest.addProperty("apkFileMd5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(apk)));
            }
            return ok(latest);
        });
        routes.put("api/ownerPage/init", c -> ok(catalog.get("minePage")));
        routes.put("system/dict/data/newList", c -> {
            JsonObject dict = catalog.getAsJsonObject("dict");
            JsonObject result = new JsonObject();
            JsonElement types = c.json().get("dictTypeList");
            for (JsonElement type : types == null ? new JsonArray() : types.getAsJsonArray()) {
                // Each dictionary type is answered under its own name, the key CommonConfigResponse reads it by.
                JsonElement entry = dict.get(type.getAsString());
                if (entry != null) {
                    result.add(type.getAsString(), entry.getAsJsonObject().get("value"));
                }
            }
            return ok(result);
        });
    }

    /** A plain solid placeholder picture of that size and colour, in that format (png, jpg, gif, bmp). */
    static byte[] picture(int width, int height, Color color, String kind) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, kind, out);
        return out.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
