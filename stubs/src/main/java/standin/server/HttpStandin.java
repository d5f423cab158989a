// Stand-in for the app's HTTP server: a small server on 127.0.0.1 (JDK com.sun.net.httpserver) answering the
// paths the app's API classes call, with the parameters they send and the shapes their parsers read.
// Requests come as the HttpExecutor sends them: common parameters (access_token_ …) in the query, the call's
// parameters in the query (GET) or as a JSON or form body (POST); with X-Secure they are in the plain encoding
// of standin.natives.PlainCodec, and with X-Accept-Secure the answer is too. A success answers 200 with the
// entity; a refusal answers 299 with {code, message: {"content", "display"}, msg}, which the app shows.
// What the app sends is kept in the Store and answered from there. Payment answers unpaid.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import standin.natives.PlainCodec;

/**
 * Keeps every account, post, room, album, bin and uploaded file in memory in the Store and answers
 * each path from it while holding the Store's lock; verify codes are printed instead of being
 * sent, payments are always refused, and uploads are stored by this server itself instead of going
 * to a storage service.
 */
public class HttpStandin {
    public static final int DEFAULT_PORT = 18080;
    /** Business refusal status that TPMicroHttpExecutor turns into a BizException. */
    static final int BIZ_STATUS = 299;
    /** Error codes; those the app handles itself: 602011 (phone not registered) and 1409 (auth failed). */
    static final int ERR_PARAM = 602001;
    static final int ERR_CODE = 602003;
    static final int ERR_SID = 602004;
    static final int ERR_REGISTERED = 602005;
    static final int ERR_NOT_REGISTERED = 602011;
    static final int ERR_PHONE_REGISTERED = 760211;
    static final int ERR_PASSWORD = 602012;
    static final int ERR_NOT_FOUND = 602404;
    static final int ERR_UNAVAILABLE = 602503;
    static final int ERR_UNPAID = 640001;
    static final int ERR_AUTH = 1409;

    /** Upload endpoint (the qiniuURL setting) and where uploaded files are served (imageBaseURL). */
    static final String UPLOAD = "/upload";
    static final String FILES = "/files/";

    final Store store;
    final ImServer im;
    private final Gson gson = new Gson();
    final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        final String path;
        final JsonObject params;
        final Store.User user;

        Req(String path, JsonObject params, Store.User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        String str(String key) {
            JsonElement value = params.get(key);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        long num(String key) {
            String value = str(key);
            try {
                return value.isEmpty() ? 0 : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Store.User user() throws ApiError {
            if (user == null) {
                throw new ApiError(ERR_AUTH, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    public HttpStandin(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        account();
        upload();
        album();
        feed();
        calls();
        party();
        pay();
        new CommonRoutes(this);
        new GameRoutes(this);
        new PairRoutes(this);
        new PartyRoutes(this);
        new PartyGiftMusicRoutes(this);
        new HomeRoutes(this);
        new MatchRoutes(this);
        new FeedRoutes(this);
        new SudPlatformFiles(this);
        new ForumRoutes(this);
        new AccountRoutes(this);
        new ChatRoutes(this);
    }

    public synchronized void start(String host, int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::exchange);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // region plumbing
    /**
     * Two families of API classes call here: the HttpExecutor ones (entity with 200, refusal with 299) and the
     * data.net ones, known by their xea_* parameters, which read {"success", "data"} or {"success": false,
     * "error": {code, type, title, message}}.
     */
    private void exchange(HttpExchange ex) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        String text;
        boolean encode = "true".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-Accept-Secure"));
        boolean enveloped = false;
        try {
            java.net.URI uri = ex.getRequestURI();
            // "//a/b" (an address ending in "/" joined to a path starting with "/") parses with authority "a"
            String path = ((uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + uri.getPath()).replaceAll("/{2,}", "/");
            byte[] raw = readBytes(ex.getRequestBody());
            boolean file;
            synchronized (store) {
                file = path.startsWith(FILES) || store.files.containsKey(path.substring(1));
            }
            if (file) {
                serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            if (path.equals(UPLOAD)) {
                text = upload(ex, raw);
                send(ex, HttpURLConnection.HTTP_OK, text);
                return;
            }
            JsonObject params = params(ex, new String(raw, StandardCharsets.UTF_8));
            enveloped = params.has("xea_os");
            String token = stringOf(params.get("access_token_"));
            for (String key : new String[]{"access_token", "auth_token"}) {
                if (token.isEmpty()) {
                    token = stringOf(params.get(key));
                }
            }
            Req r = new Req(path, params, store.byToken(token));
            Handler handler = routes.get(path);
            Object result;
            synchronized (store) {
                result = handler == null ? fallback(r) : handler.handle(r);
            }
            if (enveloped && handler != null) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", true);
                JsonElement data = result instanceof JsonElement ? (JsonElement) result
                        : result == null || "".equals(result) ? new JsonObject() : JsonParser.parseString(String.valueOf(result));
                envelope.add("data", data);
                result = envelope;
            }
            text = result == null ? "" : result instanceof String ? (String) result : gson.toJson(result);
            if (encode) {
                text = PlainCodec.encode(text);
            }
        } catch (ApiError e) {
            if (enveloped) {
                // that family's expired-login code is 10000 (BaseApi hands 10000-10002 to onAuthFail)
                int code = e.code == ERR_AUTH ? 10000 : e.code;
                text = obj("success", false, "error", obj("code", code, "type", 1, "title", "", "message", e.getMessage())).toString();
            } else {
                status = BIZ_STATUS;
                JsonObject message = new JsonObject();
                message.addProperty("content", e.getMessage());
                message.addProperty("display", 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("code", e.code);
                answer.addProperty("message", message.toString());
                answer.addProperty("msg", e.getMessage());
                text = answer.toString();
            }
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            text = "{}";
        }
        send(ex, status, text);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private static String stringOf(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject params(HttpExchange ex, String body) throws IOException {
        JsonObject params = new JsonObject();
        boolean secure = "true".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-Secure"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            Map<String, String> queryParams = form(query);
            if (queryParams.containsKey(PlainCodec.SECURE_KEY)) {
                queryParams.putAll(form(PlainCodec.decode(queryParams.remove(PlainCodec.SECURE_KEY))));
            }
            queryParams.forEach(params::addProperty);
        }
        if (!body.trim().isEmpty()) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!secure && type != null && type.contains("x-www-form-urlencoded")) {
                form(body).forEach(params::addProperty);
            } else {
                if (secure) {
                    body = PlainCodec.decode(body);
                }
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return params;
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
        return fields;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int count;
        while ((count = in.read(buf)) > 0) {
            bytes.write(buf, 0, count);
        }
        return bytes.toByteArray();
    }

    /** A path with no route: refused, in the shape of its family, with a message naming the path. */
    private Object fallback(Req r) throws ApiError {
        System.err.println("[standin http] no route: " + r.path);
        throw new ApiError(ERR_NOT_FOUND, "没有这个接口: " + r.path);
    }

    /** The address the app fetches a kept file from. */
    static String fileUrl(String key) {
        return "http://127.0.0.1:" + Standin.httpPort() + FILES + key;
    }

    /** Page pageNo of a list, size items a page; page_no 0 and 1 are the first page. */
    static <T> List<T> page(List<T> all, long pageNo, int size) {
        return slice(all, (Math.max(1, pageNo) - 1) * size, size);
    }

    /** Offset and limit paging: the items from offset on, at most limit of them. */
    static <T> List<T> slice(List<T> all, long offset, long limit) {
        int from = (int) Math.min(all.size(), Math.max(0, offset));
        return all.subList(from, (int) Math.min(all.size(), from + Math.max(0, limit)));
    }

    static JsonObject obj(Object... kv) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object value = kv[i + 1];
            if (value instanceof JsonElement) {
                object.add((String) kv[i], (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty((String) kv[i], (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) kv[i], (Boolean) value);
            } else {
                object.addProperty((String) kv[i], value == null ? null : String.valueOf(value));
            }
        }
        return object;
    }
    // endregion

    // region account (AccountApi)
    private void account() {
        Handler sendCode = r -> {
            String phone = r.str("phone");
            if (phone.isEmpty()) {
                throw new ApiError(ERR_PARAM, "请输入手机号");
            }
            String code = store.issueCode(phone);
            // The code is only printed to standard output and no text message is sent, so whoever
            // signs in must read the code from this server's console.
            System.out.println("[standin sms] to " + phone + ": verify code " + code);
            return obj("platform", 0);
        };
        routes.put("/luser/v1/sms/get_verify_code", sendCode);
        routes.put("/userng/v4/sms/send_verify_code", sendCode);
        routes.put("/luser/v1/sms/client_verify_code", r -> {
            String phone = r.str("phone");
            String code = store.codes.get(phone);
            if (code == null || !code.equals(r.str("verify_code"))) {
                throw new ApiError(ERR_CODE, "验证码错误");
            }
            store.codes.remove(phone);
            String sid = store.token();
            store.sids.put(sid, phone);
            return obj("sid", sid);
        });
        // a new phone may register (the app then asks for a register code); a known one is refused with the
        // code the app reads as "registered" (it then asks for a login code)
        routes.put("/luser/v1/login/check_phone", r -> {
            if (store.byPhone(r.str("phone")) != null) {
                throw new ApiError(ERR_PHONE_REGISTERED, "该手机号已注册");
            }
            return obj("forbid_ts", 0, "username", "");
        });
        routes.put("/luser/v1/register/do", r -> {
            String phone = r.str("phone");
            String sid = r.str("sid");
            if (!phone.equals(store.sids.get(sid))) {
                throw new ApiError(ERR_SID, "验证已失效，请重新获取验证码");
            }
            if (store.byPhone(phone) != null) {
                throw new ApiError(ERR_REGISTERED, "该手机号已注册，请直接登录");
            }
            store.sids.remove(sid);
            Store.User user = store.newUser(phone);
            // the register page sends the checked verify code in "password" and the typed password in "code"
            user.password = r.str("code");
            user.nickname = r.str("nickname");
            user.avatar = r.str("avatar");
            user.sex = r.params.has("sex") ? (int) r.num("sex") : -1;
            user.birthday = r.num("birthday");
            store.login(user);
            return store.account(user);
        });
        routes.put("/luser/v1/login/do", this::login);
        routes.put("/luser/v1/logout/do", r -> {
            Store.User user = r.user();
            user.accessToken = "";
            user.sigSecret = "";
            return "";
        });
        routes.put("/luser/v1/config/get_profile", r -> store.account(r.user()));
        Handler baseUpdate = r -> {
            Store.User user = r.user();
            JsonObject src = r.params.has("meta") && r.params.get("meta").isJsonObject() ? r.params.getAsJsonObject("meta") : r.params;
            JsonArray fields = r.params.has("update_fields") && r.params.get("update_fields").isJsonArray()
                    ? r.params.getAsJsonArray("update_fields") : null;
            for (String f : new String[]{"nickname", "avatar", "sex", "birthday"}) {
                boolean listed = fields == null ? src.has(f) : fields.contains(new com.google.gson.JsonPrimitive(f));
                if (listed && src.has(f)) {
                    set(user, f, src.get(f).getAsString());
                }
            }
            return "";
        };
        routes.put("/userng/v3/config/base_update", baseUpdate);
        routes.put("/luser/v1/config/base_update", baseUpdate);
        routes.put("/luser/v1/profile/update_info", r -> {
            set(r.user(), r.str("update_field"), r.str("value"));
            return obj("is_done", true, "is_reward", false);
        });
        routes.put("/luser/v1/profile/get_info", r -> store.profile(r.user()));
        // the sign-in reminder (Sign365Api): a new user's daily sign-in runs for the 365 days after he registered;
        // while days are left he may have a reminder at 20:00 on each of them
        routes.put("/sign365/v1/remind/check", r -> {
            Store.User user = r.user();
            java.time.ZonedDateTime at = java.time.LocalDate.now().atTime(20, 0).atZone(java.time.ZoneId.systemDefault());
            if (at.isBefore(java.time.ZonedDateTime.now())) {
                at = at.plusDays(1);
            }
            long start = at.toEpochSecond();
            long left = 365 - (System.currentTimeMillis() / 1000 - user.registTs) / 86400;
            return obj("is_allow", left > 0, "title", "每日签到提醒", "start_ts", start, "end_ts", start + 600,
                    "remind_day", Math.max(0, left), "toast", left > 0 ? "" : "新手打卡已结束，无法开启提醒");
        });
        routes.put("/userng/v3/config/check_pwd", r -> {
            if (!r.user().password.equals(r.str("password"))) {
                throw new ApiError(ERR_PASSWORD, "密码错误");
            }
            return "";
        });
        routes.put("/userng/v3/config/edit_pwd", r -> {
            Store.User user = r.user();
            if (!user.password.isEmpty() && !user.password.equals(r.str("old_password"))) {
                throw new ApiError(ERR_PASSWORD, "原密码错误");
            }
            user.password = r.str("password");
            return "";
        });
        routes.put("/luser/v1/config/reset_password", r -> {
            String phone = r.str("phone");
            Store.User user = store.byPhone(phone);
            if (!phone.equals(store.sids.remove(r.str("sid")))) {
                throw new ApiError(ERR_SID, "验证已失效，请重新获取验证码");
            }
            if (user == null) {
                throw new ApiError(ERR_NOT_REGISTERED, "该手机号尚未注册");
            }
            user.password = r.str("password");
            store.login(user);
            return store.account(user);
        });
        routes.put("/luser/v1/config/bind_phone", r -> {
            Store.User user = r.user();
            String phone = r.str("phone");
            if (!phone.equals(store.sids.remove(r.str("sid")))) {
                throw new ApiError(ERR_SID, "验证已失效，请重新获取验证码");
            }
            user.phone = phone;
            return "";
        });
    }

    private Object login(Req r) throws ApiError {
        int type = (int) r.num("login_type");
        String openId = r.str("open_id");
        String token = r.str("token");
        Store.User user;
        switch (type) {
            case 1: // phone and password
                user = store.byPhone(openId);
                if (user == null) {
                    throw new ApiError(ERR_NOT_REGISTERED, "该手机号尚未注册，是否去注册？");
                }
                if (user.password.isEmpty() || !user.password.equals(token)) {
                    throw new ApiError(ERR_PASSWORD, "账号或密码错误");
                }
                break;
            case 2: // phone and the sid of a checked verify code
                if (!openId.equals(store.sids.get(token))) {
                    throw new ApiError(ERR_SID, "验证已失效，请重新获取验证码");
                }
                user = store.byPhone(openId);
                if (user == null) {
                    throw new ApiError(ERR_NOT_REGISTERED, "该手机号尚未注册，是否去注册？");
                }
                store.sids.remove(token);
                break;
            case 8: // an access token still valid
                user = store.byToken(token);
                if (user == null) {
                    throw new ApiError(ERR_AUTH, "登录已失效，请重新登录");
                }
                break;
            default: // one-tap and third-party sign-in: services this machine does not have
                throw new ApiError(ERR_UNAVAILABLE, "该登录方式暂不可用，请使用手机号登录");
        }
        store.login(user);
        return store.account(user);
    }

    /** A profile field by the name the app edits it under; the basics also change the account. */
    private static void set(Store.User user, String field, String value) {
        switch (field) {
            case "nickname":
            case "name":
                user.nickname = value;
                break;
            case "avatar":
            case "icon":
                user.avatar = value;
                break;
            case "sex":
            case "birthday":
                try {
                    long number = (long) Double.parseDouble(value);
                    if ("sex".equals(field)) {
                        user.sex = (int) number;
                    } else {
                        user.birthday = number;
                        user.profile.remove(field);
                    }
                    break;
                } catch (NumberFormatException e) {
                    user.profile.put(field, value);
                    break;
                }
            default:
                user.profile.put(field, value);
        }
    }
    // endregion

    // region uploads (UploadTokenApi tokens; form upload of token + file as QNRequest sends it)
    private void upload() {
        Handler userToken = r -> {
            r.user();
            return uploadToken(r.str("upload_type"));
        };
        routes.put("/lthird/v1/upload/get_qiniu_token", userToken);
        routes.put("/third/v3/upload/get_qiniu_token", userToken);
        routes.put("/forum/v1/get_upload_token", userToken);
        routes.put("/lthird/v1/upload/get_reg_avatar_token", r -> uploadToken("avatar"));
    }

    private JsonObject uploadToken(String type) {
        String token = store.token();
        // Issued tokens are kept with no deadline and never removed, unlike Qiniu's upload tokens,
        // which carry an expiry; next_updated_at is only reported, and any token issued here is
        // accepted for any number of uploads.
        store.uploadTokens.put(token, type);
        return obj("upload_token", token, "zone", "zone0", "next_updated_at", System.currentTimeMillis() / 1000 + 3600);
    }

    /** Keeps the file of a multipart form with a valid token; answers url, key and the image's size. */
    private String upload(HttpExchange ex, byte[] raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return "{}";
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String token = null;
        byte[] file = null;
        String fileType = "application/octet-stream";
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String headers = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            if (headers.contains("name=\"token\"")) {
                token = content;
            } else if (headers.contains("name=\"file\"")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (m.find()) {
                    fileType = m.group(1);
                }
            }
        }
        synchronized (store) {
            if (token == null || !store.uploadTokens.containsKey(token) || file == null) {
                return "{\"error\":\"invalid upload token\"}";
            }
            // A new key is always generated here and any key field in the form is ignored, unlike
            // Qiniu's form upload, which stores the file under the key the form sends.
            String key = store.token();
            store.files.put(key, file);
            store.fileTypes.put(key, fileType);
            int width = 0;
            int height = 0;
            try {
                java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
                if (img != null) {
                    width = img.getWidth();
                    height = img.getHeight();
                }
            } catch (IOException | RuntimeException | LinkageError ignored) {
                // not an image: no size
            }
            InetSocketAddress local = ex.getLocalAddress();
            String url = "http://127.0.0.1:" + local.getPort() + FILES + key;
            // base_url: what the forum's upload (UploadBaseApi) joins the key to
            JsonObject answer = obj("key", key, "url", url, "base_url", url.substring(0, url.length() - key.length()),
                    "width", width, "height", height);
            JsonObject video = FeedRoutes.mp4(file); // a video's size and length, as the storage's video info tells them
            if (video != null) {
                video.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            }
            return answer.toString();
        }
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] file;
        String type;
        synchronized (store) {
            file = store.files.get(key);
            type = store.fileTypes.get(key);
        }
        if (file == null) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, file.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(file);
        }
    }
    // endregion

    // region photo album (AlbumApi, data.net family): groups of photos, newest first
    private void album() {
        routes.put("/album/v1/get", r -> {
            Store.User user = r.user();
            List<JsonObject> groups = store.albums.computeIfAbsent(user.uid, k -> new ArrayList<>());
            long skip = r.num("offset");
            long count = Math.max(1, r.num("count"));
            JsonArray timelines = new JsonArray();
            long seen = 0;
            for (JsonObject group : groups) {
                int photos = group.getAsJsonArray("image_groups").size();
                if (seen >= skip && timelines.size() < count) {
                    timelines.add(group);
                }
                seen += photos;
            }
            return obj("capacity_info", capacity(groups), "timelines", timelines);
        });
        routes.put("/album/v1/add", r -> {
            Store.User user = r.user();
            JsonArray images = new JsonArray();
            JsonElement photos = JsonParser.parseString(r.str("photos").isEmpty() ? "[]" : r.str("photos"));
            for (JsonElement photo : photos.getAsJsonArray()) {
                JsonObject in = photo.getAsJsonObject();
                images.add(obj("id", store.nextPhotoId(), "url", in.has("url") ? in.get("url").getAsString() : "",
                        "width", in.has("width") ? in.get("width").getAsInt() : 0,
                        "height", in.has("height") ? in.get("height").getAsInt() : 0,
                        "is_origin", in.has("is_origin") && in.get("is_origin").getAsInt() == 1,
                        "size", in.has("fsize") ? in.get("fsize").getAsInt() : 0));
            }
            if (images.size() == 0) {
                throw new ApiError(ERR_PARAM, "请选择照片");
            }
            JsonObject group = obj("group_id", store.nextPhotoId(), "created_ts", System.currentTimeMillis() / 1000,
                    "feeling", r.str("feeling"), "image_groups", images);
            store.albums.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(0, group);
            return group;
        });
        routes.put("/album/v1/add_from_chat", r -> {
            r.user();
            throw new ApiError(ERR_NOT_FOUND, "聊天中的照片已不存在");
        });
        routes.put("/album/v1/delete", r -> {
            Store.User user = r.user();
            List<JsonObject> groups = store.albums.computeIfAbsent(user.uid, k -> new ArrayList<>());
            java.util.Set<String> photoIds = new java.util.HashSet<>(java.util.Arrays.asList(r.str("feeling").split(",")));
            java.util.Set<String> groupIds = new java.util.HashSet<>(java.util.Arrays.asList(r.str("photos").split(",")));
            for (java.util.Iterator<JsonObject> it = groups.iterator(); it.hasNext(); ) {
                JsonObject group = it.next();
                boolean whole = groupIds.contains(group.get("group_id").getAsString());
                JsonArray kept = new JsonArray();
                JsonArray gone = new JsonArray();
                for (JsonElement photo : group.getAsJsonArray("image_groups")) {
                    (whole || photoIds.contains(photo.getAsJsonObject().get("id").getAsString()) ? gone : kept).add(photo);
                }
                group.add("image_groups", kept);
                if (gone.size() > 0) {
                    // into the recycle bin, under the group the photos came from
                    List<JsonObject> bin = store.bins.computeIfAbsent(user.uid, k -> new ArrayList<>());
                    JsonObject binGroup = find(bin, group.get("group_id"));
                    if (binGroup == null) {
                        binGroup = obj("group_id", group.get("group_id"), "created_ts", group.get("created_ts"), "feeling", group.get("feeling"),
                                "image_groups", new JsonArray());
                    }
                    bin.remove(binGroup);
                    bin.add(0, binGroup);
                    binGroup.addProperty("updated_ts", System.currentTimeMillis() / 1000);
                    binGroup.getAsJsonArray("image_groups").addAll(gone);
                }
                if (kept.size() == 0 || whole) {
                    it.remove();
                }
            }
            return capacity(groups);
        });
        recycleBin();
    }

    // the album's recycle bin (PhotoApi, HttpExecutor family): pages of groups, photos restored to their group
    private static final int BIN_PAGE = 20;

    private void recycleBin() {
        routes.put("/recycle/v1/photo/photo_list", r -> {
            List<JsonObject> bin = store.bins.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            int from = (int) Math.min(bin.size(), Math.max(0, r.num("page_index") - 1) * BIN_PAGE);
            JsonArray timelines = new JsonArray();
            for (JsonObject group : bin.subList(from, Math.min(bin.size(), from + BIN_PAGE))) {
                JsonArray images = new JsonArray();
                for (JsonElement element : group.getAsJsonArray("image_groups")) {
                    JsonObject photo = element.getAsJsonObject();
                    images.add(obj("id", photo.get("id"), "url", photo.get("url"), "fsize", photo.get("size"),
                            "is_origin", photo.get("is_origin").getAsBoolean() ? 1 : 0, "height", photo.get("height"), "width", photo.get("width")));
                }
                JsonObject timeline = group.deepCopy();
                timeline.add("image_groups", images);
                timelines.add(timeline);
            }
            return obj("timelines", timelines);
        });
        routes.put("/recycle/v1/photo/del_photo", r -> {
            if (takeFromBin(r.user(), java.util.Collections.singleton(r.str("photo_id"))).isEmpty()) {
                throw new ApiError(ERR_NOT_FOUND, "照片不存在");
            }
            return "";
        });
        routes.put("/recycle/v1/photo/re_photo", r -> {
            java.util.Set<String> ids = null;
            if (r.num("action") != 2) {
                ids = new java.util.HashSet<>();
                for (JsonElement id : r.params.has("photo_ids") && r.params.get("photo_ids").isJsonArray() ? r.params.getAsJsonArray("photo_ids") : new JsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            List<JsonObject> album = store.albums.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            JsonArray restored = new JsonArray();
            for (JsonObject group : takeFromBin(r.user(), ids)) {
                for (JsonElement photo : group.getAsJsonArray("image_groups")) {
                    restored.add(photo.getAsJsonObject().get("id"));
                }
                JsonObject home = find(album, group.get("group_id"));
                if (home != null) {
                    home.getAsJsonArray("image_groups").addAll(group.getAsJsonArray("image_groups"));
                    continue;
                }
                group.remove("updated_ts");
                int at = 0;
                while (at < album.size() && album.get(at).get("created_ts").getAsLong() > group.get("created_ts").getAsLong()) {
                    at++;
                }
                album.add(at, group);
            }
            return obj("action", r.num("action"), "outer_ids", restored);
        });
    }

    /** Takes the photos named (all with null) out of the user's bin: their groups, each with just those photos. */
    private List<JsonObject> takeFromBin(Store.User user, java.util.Set<String> ids) {
        List<JsonObject> taken = new ArrayList<>();
        for (java.util.Iterator<JsonObject> it = store.bins.computeIfAbsent(user.uid, k -> new ArrayList<>()).iterator(); it.hasNext(); ) {
            JsonObject group = it.next();
            JsonArray left = new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonElement photo : group.getAsJsonArray("image_groups")) {
                (ids == null || ids.contains(photo.getAsJsonObject().get("id").getAsString()) ? out : left).add(photo);
            }
            if (out.size() > 0) {
                JsonObject takenGroup = group.deepCopy();
                takenGroup.add("image_groups", out);
                taken.add(takenGroup);
            }
            group.add("image_groups", left);
            if (left.size() == 0) {
                it.remove();
            }
        }
        return taken;
    }

    private static JsonObject find(List<JsonObject> groups, JsonElement groupId) {
        for (JsonObject group : groups) {
            if (group.get("group_id").equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    private static JsonObject capacity(List<JsonObject> groups) {
        int used = 0;
        for (JsonObject group : groups) {
            used += group.getAsJsonArray("image_groups").size();
        }
        return obj("max_capacity", 1000, "used", used);
    }
    // endregion

    // region feed (SquareApi)
    private void feed() {
        routes.put("/ltrends/v1/rec/get_tabs", r -> {
            JsonArray list = new JsonArray();
            list.add(obj("tab_id", 0, "tab_name", "全部", "is_default", true));
            return obj("list", list);
        });
        routes.put("/ltrends/v1/topic/publish_check", r -> {
            r.user();
            return "{}";
        });
        routes.put("/ltrends/v1/topic/publish", r -> {
            Store.User user = r.user();
            if (r.str("content").trim().isEmpty() && !r.params.has("images") && !r.params.has("pics") && !r.params.has("video")) {
                throw new ApiError(ERR_PARAM, "发表内容不能为空");
            }
            Store.Topic topic = store.newTopic(user.uid);
            topic.type = (int) r.num("type");
            topic.content = r.str("content");
            topic.visible = r.str("visible");
            topic.pics = r.params.has("images") ? r.params.get("images") : r.params.get("pics");
            topic.video = r.params.get("video") instanceof JsonNull ? null : r.params.get("video");
            if (topic.pics != null && topic.pics.isJsonArray()) {
                // the lists show a picture's cover (its thumbnail), the preview its url: the same file here
                for (JsonElement pic : topic.pics.getAsJsonArray()) {
                    if (!pic.getAsJsonObject().has("coverUrl")) {
                        pic.getAsJsonObject().add("coverUrl", pic.getAsJsonObject().get("url"));
                    }
                }
            }
            return obj("topic_id", topic.id, "topic_info", store.topicInfo(topic, user));
        });
        routes.put("/ltrends/v1/rec/get_list", r -> topicList(r, 0));
        routes.put("/lmatch/v1/friend/list", this::friends);
        routes.put("/ltrends/v1/topic/get_list_by_uid", r -> topicList(r, r.num("uid")));
        routes.put("/ltrends/v1/topic/get_detail", r -> {
            Store.Topic topic = topic(r);
            if (r.user == null || topic.uid != r.user.uid) {
                topic.views++;
            }
            return obj("topic_info", store.topicInfo(topic, r.user));
        });
    }

    /**
     * Friends (WCMyFriendApi): the users who follow each other with the user (as the me tab counts them, MatchRoutes'
     * adore.friend), each with his age and the id of their chat, by uid after last_id (the app asks for the next page
     * until one comes back empty); on top, the app's official assistant ("xms").
     */
    private Object friends(Req r) throws ApiError {
        Store.User me = r.user();
        java.util.TreeMap<Long, JsonObject> friends = new java.util.TreeMap<>();
        for (long[] a : store.adores) {
            Store.User user = store.byUid(a[1]);
            if (a[0] == me.uid && store.follows(a[1], me.uid) && user != null && a[1] > r.num("last_id")) {
                friends.put(a[1], obj("id", a[1], "group_id", Store.chatId(me.uid, a[1]), "user_id", a[1], "nickname", user.nickname,
                        "avatar", user.avatar, "sex", user.sex, "age", MatchRoutes.ageText(user)));
            }
        }
        JsonArray list = new JsonArray();
        friends.values().forEach(list::add);
        return obj("list", list, "xms", obj("id", 0, "group_id", "xms", "user_id", 0, "nickname", "小秘书", "avatar", "", "sex", -1));
    }

    /** The post asked for; one deleted, or shown to its author alone, is gone for the others (770101). */
    Store.Topic topic(Req r) throws ApiError {
        Store.Topic topic = store.topic((int) r.num("topic_id"));
        if (topic == null || !FeedRoutes.shows(topic, r.user)) {
            throw new ApiError(FeedRoutes.ERR_GONE, "该动态已被隐藏或删除啦");
        }
        return topic;
    }

    /** Newest first, 20 a page, the next page after last_id; a post shown to its author alone only to them. */
    private Object topicList(Req r, long uid) {
        long lastId = r.num("last_id");
        JsonArray list = new JsonArray();
        for (Store.Topic topic : store.topics) {
            if ((uid == 0 || topic.uid == uid) && (lastId <= 0 || topic.id < lastId) && FeedRoutes.shows(topic, r.user) && list.size() < 20) {
                list.add(store.topicInfo(topic, r.user));
            }
        }
        return obj("list", list);
    }
    // endregion

    // region party rooms (PartyMixerApi)
    /** The party home's tabs are the labels users gave their rooms, tab id 1 + the label's place among them, then the singles' tab. */
    private void party() {
        routes.put("/lparty/v1/room/create", r -> {
            Store.User user = r.user();
            if (r.num("room_type") == 1) {
                // a senior room takes the chosen number, unless another room has it, for coins from the user's wallet
                if (store.rooms.values().stream().anyMatch(o -> r.str("room_id").equals(o.get("room_id").getAsString()))) {
                    throw new ApiError(PartyRoutes.ERR_NUMBER_GONE, "该房间号已过期，请重新选择");
                }
                PartyGiftMusicRoutes.spend(user, PartyRoutes.OPEN_PRICE, PartyRoutes.ERR_GOLD, "金币不足");
            }
            int rid = 10001 + store.rooms.size(); // as real rids, larger than the view ids the room screen generates
            JsonObject room = obj("rid", rid, "room_id", r.str("room_id").isEmpty() ? String.valueOf(rid) : r.str("room_id"),
                    "owner_uid", user.uid, "room_type", r.num("room_type"), "room_name", r.str("room_name"),
                    "label", r.str("label"), "back_ground", r.num("back_ground"), "notice", r.str("notice"),
                    "room_ava", user.avatar, "online_cnt", 0, "is_password", false);
            store.rooms.put(rid, room);
            return roomInfo(room, user);
        });
        routes.put("/lparty/v1/config/get_tabs", r -> {
            JsonArray list = new JsonArray();
            List<String> labels = roomLabels();
            for (int i = 0; i < labels.size(); i++) {
                list.add(obj("id", i + 1, "title", labels.get(i), "module", "", "is_default", i == 0, "banners", new JsonArray()));
            }
            // last, the single users' tab (PartyRoutes lists them)
            list.add(obj("id", labels.size() + 1, "title", "单身", "module", "tab_single", "is_default", false, "banners", new JsonArray()));
            return obj("list", list);
        });
        routes.put("/lparty/v1/room/list", r -> {
            List<String> labels = roomLabels();
            int tab = (int) r.num("tab_id");
            long skip = (Math.max(1, r.num("page_no")) - 1) * 20;
            JsonArray list = new JsonArray();
            for (JsonObject room : store.rooms.values()) {
                if (tab >= 1 && tab <= labels.size() && labels.get(tab - 1).equals(room.get("label").getAsString())
                        && skip-- <= 0 && list.size() < 20) {
                    list.add(obj("room_info", room, "label_color", "#FFF9EC,#FE945B")); // text, background
                }
            }
            return obj("list", list);
        });
        // entering a room, its info and the rest: PartyRoutes
    }

    private List<String> roomLabels() {
        List<String> labels = new ArrayList<>();
        for (JsonObject room : store.rooms.values()) {
            if (!labels.contains(room.get("label").getAsString())) {
                labels.add(room.get("label").getAsString());
            }
        }
        return labels;
    }

    /** A room with the asking user in it: identity 0 for its owner, 2 for others. */
    private static JsonObject roomInfo(JsonObject room, Store.User user) {
        return obj("room_info", room, "user_info", obj("uid", user.uid, "nickname", user.nickname, "avatar", user.avatar,
                "sex", user.sex, "identity", room.get("owner_uid").getAsLong() == user.uid ? 0 : 2));
    }
    // endregion

    // region one-to-one audio and video call signalling (WCAudioChatApi), handed on through the IM server.
    // The media (streams) go through the real-time engine's stand-in, not through here.
    private void calls() {
        for (String kind : new String[]{"audio", "video"}) {
            routes.put("/lchat/v1/" + kind + "/call", r -> {
                Store.User me = r.user();
                Store.User peer = peer(r);
                String room = "room_" + Store.chatId(me.uid, peer.uid);
                String session = store.token();
                // status 0: the callee got the call and the caller's screen goes on calling; else the callee is not reachable
                boolean reached = im.pushLogic(peer.uid, me.uid, "/logic/chat/" + kind + "_call", call(me, peer, room, session, 0));
                return call(peer, me, room, session, reached ? 0 : 1);
            });
            routes.put("/lchat/v1/" + kind + "/do_act", r -> {
                Store.User me = r.user();
                Store.User peer = peer(r);
                String room = "room_" + Store.chatId(me.uid, peer.uid);
                im.pushLogic(peer.uid, me.uid, "/logic/chat/" + kind + "_act",
                        obj("action", r.num("action"), "times", r.num("times"), "tips", "", "room_id", room));
                return "audio".equals(kind) ? "" : obj("tips", "");
            });
            routes.put("/lchat/v1/" + kind + "/sync_status", r -> {
                Store.User me = r.user();
                Store.User peer = peer(r);
                im.pushLogic(peer.uid, me.uid, "/logic/chat/" + kind + "_sync", obj("is_online", true, "caller", me.uid, "status", 1));
                return "";
            });
        }
    }

    Store.User peer(Req r) throws ApiError {
        return peer(r, "target_uid");
    }

    /** The other registered user the request names by the key (not the asker). */
    Store.User peer(Req r, String key) throws ApiError {
        Store.User peer = store.byUid(r.num(key));
        if (peer == null || peer.uid == r.user().uid) {
            throw new ApiError(ERR_NOT_FOUND, "对方不存在");
        }
        return peer;
    }

    /** A VoiceCallEntity: the other side's person, the room, each side's stream (pushes its own, pulls the other's) and the call timings (seconds). */
    private static JsonObject call(Store.User person, Store.User self, String room, String session, int status) {
        JsonObject config = obj("call_interval", 3, "call_timeout", 60, "connect_timeout", 30, "net_tips_time", 10,
                "net_timeout", 30, "logic_check_interval", 10, "sync_interval", 5);
        return obj("person_info", obj("avatar", person.avatar, "nickname", person.nickname, "age", MatchRoutes.ageText(person)),
                "room_id", room, "status", status, "user_id", person.uid, "push_stream", room + "_" + self.uid, "pull_stream", room + "_" + person.uid,
                "session_id", session, "config", config);
    }
    // endregion

    // region payment: no payment service here, so nothing is ever paid
    private void pay() {
        Handler unpaid = r -> {
            throw new ApiError(ERR_UNPAID, "未支付：此环境不提供支付");
        };
        routes.put("/lpay/v1/pay", unpaid);
        routes.put("/lpay/v1/paid_notify", unpaid);
        routes.put("/lpay/v1/query", r -> obj("task_id", r.num("task_id"), "status", 0));
        routes.put("/bank/v3/packet/open", r -> {
            throw new ApiError(ERR_NOT_FOUND, "红包不存在");
        });
        // the user's membership (HomeApi.checkVip): status 1 while one bought runs, else 0
        routes.put("/luser/xvip/v1/member/get_member_detail", r -> {
            Store.User user = r.user();
            long now = System.currentTimeMillis() / 1000;
            boolean member = now < user.vipEndTs;
            return obj("status", member ? 1 : 0, "end_ts", user.vipEndTs, "left_ts", member ? user.vipEndTs - now : 0);
        });
    }
    // endregion
}
