// Part of the app's server stand-in: what the HTTP server stand-in and the IM socket server stand-in keep,
// in memory, shared by both: accounts with their verify codes, passwords and tokens, profiles, feed posts
// with replies and likes, chat groups with their messages and each user's inbox of pushes.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;
    private int nextTopicId = 1;
    private int nextReplyId = 1;
    final Map<Long, User> users = new LinkedHashMap<>();
    /** Last code sent to a phone (by SMS in the real service). */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Proofs handed out for a checked code: sid to phone. */
    final Map<String, String> sids = new LinkedHashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    /** Upload tokens handed out, with what they may upload (upload_type). */
    final Map<String, String> uploadTokens = new LinkedHashMap<>();
    /** Uploaded files by key, with their content type. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();
    /** Each user's photo album: groups of photos, newest first. */
    final Map<Long, List<JsonObject>> albums = new LinkedHashMap<>();
    /** Each user's album recycle bin: deleted photos under the group they came from, last deleted first. */
    final Map<Long, List<JsonObject>> bins = new LinkedHashMap<>();
    private long nextPhotoId = 1;
    private int nextForumId = 1;
    /** Forum topics (newest activity first) and their replies by topic id. */
    final List<JsonObject> forumTopics = new ArrayList<>();
    final Map<Integer, List<JsonObject>> forumReplies = new LinkedHashMap<>();
    /** Forum events, the operators' (the app makes none): put in by forumEvent. */
    final List<JsonObject> forumEvents = new ArrayList<>();
    /** The chat input's GIF/sticker catalogue, the operators' (the app makes none): put in by expression. */
    final List<JsonObject> expressions = new ArrayList<>();
    /** Couples: each user's partner, both ways (made by /lmatch/v1/lover/do, BecomeLoverDialog's call, and the relation invite). */
    final Map<Long, Long> partners = new LinkedHashMap<>();
    /** Coins users spent on each other ("uidA_uidB": MatchRoutes' chases and lovers), part of the pair's intimacy (ChatRoutes.intimacy). */
    final Map<String, Long> intimacy = new LinkedHashMap<>();
    /** Follows {from, to, ts}, in the order they were done (kept by MatchRoutes' /lmatch/v1/adore/..., read by the feed). */
    final List<long[]> adores = new ArrayList<>();
    /** Party rooms users created, by rid, in the order they were created. */
    final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    /** Mails sent to an address, the last one (by mail in the real service). */
    final Map<String, String> mails = new LinkedHashMap<>();
    /** The newest version of the app on offer: version name, notes, force (1) and its package's key in files; none at first. */
    final JsonObject release = new JsonObject();
    /** What the app only reports (CommonRoutes): {path, uid, params}, in the order sent. */
    final List<JsonObject> reports = new ArrayList<>();

    public static class User {
        public long uid;
        public String phone = "";
        /** The address a password reset mail goes to; none unless an account was given one. */
        public String email = "";
        public String password = "";
        public String accessToken = "";
        public String sigSecret = "";
        public String nickname = "";
        public String avatar = "";
        public int sex = -1;
        public long birthday;
        public long registTs;
        /** When the membership he bought ends (seconds); none is sold here, so 0 unless a test sets it. */
        public long vipEndTs;
        /** Profile fields edited by name (update_info), beyond the basics above. */
        public final Map<String, String> profile = new LinkedHashMap<>();
        /** Pushes kept for this user, numbered from 1 (the receive seq). */
        public final List<JsonObject> inbox = new ArrayList<>();
        public long ackSeq;
    }

    public static class Topic {
        public int id;
        public long uid;
        public int type;
        public String content = "";
        public String visible = "";
        public JsonElement pics;
        public JsonElement video;
        public long ts;
        /** Looks at its detail page by others than its author. */
        public int views;
        public final List<JsonObject> replies = new ArrayList<>();
        /** Who liked it, with when (seconds), in the order they liked it. */
        public final Map<Long, Long> likes = new LinkedHashMap<>();
    }

    public static class Group {
        public String id;
        public final List<Long> members = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();
        /** Each member's read point: the seq up to which he has read the chat. */
        public final Map<Long, Long> readSeq = new LinkedHashMap<>();
    }

    String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte value : bytes) {
            hex.append(String.format("%02x", value));
        }
        return hex.toString();
    }

    synchronized String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));  // the app's code page takes four digits
        codes.put(phone, code);
        return code;
    }

    /** The mail last sent to this address, or null: what the user reads in his mailbox. */
    public synchronized String lastMail(String email) {
        return mails.get(email);
    }

    /** The params of what the app reported to this path, as sent ("uid": the reporting user's), oldest first. */
    public synchronized List<JsonObject> reports(String path) {
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject report : reports) {
            if (report.get("path").getAsString().equals(path)) {
                JsonObject params = report.getAsJsonObject("params").deepCopy();
                params.add("uid", report.get("uid"));
                sent.add(params);
            }
        }
        return sent;
    }

    /** Offers a newer version of the app, its package served at /files/ (a null package is not served). */
    public synchronized void release(String version, String content, int force, byte[] apk) {
        String key = "ixvirio-" + version + ".apk";
        if (apk != null) {
            files.put(key, apk);
            fileTypes.put(key, "application/vnd.android.package-archive");
        }
        release.addProperty("new_ver", version);
        release.addProperty("content", content);
        release.addProperty("force", force);
        release.addProperty("file", key);
    }

    /** The code last sent to this phone, or null: what the user reads from the SMS. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.accessToken)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byUid(long uid) {
        return users.get(uid);
    }

    synchronized User newUser(String phone) {
        User user = new User();
        user.uid = nextUid++;
        user.phone = phone;
        user.registTs = System.currentTimeMillis() / 1000;
        users.put(user.uid, user);
        return user;
    }

    /** A fresh login: new access token and signing secret. */
    synchronized void login(User user) {
        user.accessToken = token();
        user.sigSecret = token();
    }

    synchronized Topic newTopic(long uid) {
        Topic topic = new Topic();
        topic.id = nextTopicId++;
        topic.uid = uid;
        topic.ts = System.currentTimeMillis() / 1000;
        topics.add(0, topic);
        return topic;
    }

    synchronized Topic topic(int id) {
        for (Topic topic : topics) {
            if (topic.id == id) {
                return topic;
            }
        }
        return null;
    }

    synchronized int nextForumId() {
        return nextForumId++;
    }

    /** The operators' forum event running from start to end (seconds); its id. */
    public synchronized int forumEvent(String title, String bannerUrl, long startTs, long endTs) {
        JsonObject banner = new JsonObject();
        banner.addProperty("url", bannerUrl);
        banner.addProperty("width", 750);
        banner.addProperty("height", 300);
        JsonObject event = new JsonObject();
        event.addProperty("id", nextForumId++);
        event.addProperty("title", title);
        event.addProperty("content", "");
        event.addProperty("click_url", "");
        event.addProperty("start_ts", startTs);
        event.addProperty("end_ts", endTs);
        event.addProperty("import_ts", startTs * 1000);
        event.addProperty("total_count", 0);
        event.add("banner", banner);
        forumEvents.add(0, event);
        return event.get("id").getAsInt();
    }

    /** Puts a picture (served at /files/ under its name) in the expression catalogue under the given words. */
    public synchronized void expression(String name, byte[] picture, String type, int width, int height, String... words) {
        files.put(name, picture);
        fileTypes.put(name, type);
        JsonObject entry = new JsonObject();
        entry.addProperty("file", name);
        entry.addProperty("size", picture.length);
        entry.addProperty("width", width);
        entry.addProperty("height", height);
        JsonArray list = new JsonArray();
        for (String word : words) {
            list.add(word);
        }
        entry.add("words", list);
        expressions.add(entry);
    }

    /** The user's partner's uid, 0 for none. */
    public synchronized long partner(long uid) {
        return partners.getOrDefault(uid, 0L);
    }

    /** Two users become a couple (each leaves a partner they had). */
    public synchronized void couple(long a, long b) {
        for (long uid : new long[]{a, b}) {
            Long old = partners.remove(uid);
            if (old != null) {
                partners.remove(old);
            }
        }
        partners.put(a, b);
        partners.put(b, a);
    }

    synchronized long nextPhotoId() {
        return nextPhotoId++;
    }

    synchronized int nextReplyId() {
        return nextReplyId++;
    }

    /** The id of two users' chat: "uidA_uidB", the smaller uid first. */
    static String chatId(long a, long b) {
        return Math.min(a, b) + "_" + Math.max(a, b);
    }

    /** A chat group; "uidA_uidB" names the chat of two users. */
    public synchronized Group group(String id) {
        Group group = groups.get(id);
        if (group == null) {
            group = new Group();
            group.id = id;
            for (String part : id.split("_")) {
                try {
                    group.members.add(Long.parseLong(part));
                } catch (NumberFormatException ignored) {
                }
            }
            groups.put(id, group);
        }
        return group;
    }

    JsonObject account(User user) {
        JsonObject meta = new JsonObject();
        meta.addProperty("nickname", user.nickname);
        meta.addProperty("avatar", user.avatar);
        meta.addProperty("sex", user.sex < 0 ? 2 : user.sex); // the app reads 2 as "not chosen yet"
        meta.addProperty("birthday", user.birthday);
        meta.addProperty("is_label", !user.profile.getOrDefault("labels", "[]").equals("[]"));
        JsonObject couple = new JsonObject();
        couple.addProperty("nickname", user.nickname);
        couple.addProperty("avatar", user.avatar);
        couple.addProperty("sex", user.sex);
        User lover = users.get(partner(user.uid));
        if (lover != null) {
            couple.addProperty("lover_uid", lover.uid);
            couple.addProperty("lover_nickname", lover.nickname);
            couple.addProperty("lover_avatar", lover.avatar);
            couple.addProperty("lover_username", lover.phone);
            couple.addProperty("lover_regist_ts", lover.registTs);
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", user.uid);
        account.addProperty("access_token", user.accessToken);
        account.addProperty("sig_secret", user.sigSecret);
        account.addProperty("img_key", "");
        account.addProperty("aud_key", "");
        account.addProperty("vid_key", "");
        account.addProperty("username", user.phone);
        account.addProperty("phone", user.phone);
        account.addProperty("email", user.email);
        account.addProperty("ip", "127.0.0.1");
        account.addProperty("regist_ts", user.registTs);
        account.addProperty("third_type", 0);
        account.addProperty("password_exist", !user.password.isEmpty());
        account.addProperty("account_status", 0);
        account.addProperty("sex", user.sex);
        account.addProperty("nickname", user.nickname);
        account.addProperty("avatar", user.avatar);
        account.add("meta", meta);
        account.add("love_info", couple);
        return account;
    }

    /**
     * The names of a user's labels, as kept from the "labels" field (a JSON array of names, or of HomeRoutes.LABELS ids
     * as the sign-up page sends them) or the older "label_id" (ids joined by commas).
     */
    java.util.List<String> labels(User user) {
        java.util.List<String> names = new ArrayList<>();
        String kept = user.profile.getOrDefault("labels", "");
        JsonArray ids = new JsonArray();
        if (kept.startsWith("[")) {
            ids = com.google.gson.JsonParser.parseString(kept).getAsJsonArray();
        } else {
            for (String label : user.profile.getOrDefault("label_id", "").split(",")) {
                if (!label.trim().isEmpty()) {
                    ids.add(label.trim());
                }
            }
        }
        for (JsonElement element : ids) {
            String label = element.getAsString();
            boolean isId = label.matches("\\d+") && Integer.parseInt(label) >= 1 && Integer.parseInt(label) <= HomeRoutes.LABELS.length;
            names.add(isId ? HomeRoutes.LABELS[Integer.parseInt(label) - 1] : label);
        }
        return names;
    }

    /** The profile page's shape (XLProfileApi get_info, WCMyHomePageApi get_info_by_uid). */
    JsonObject profile(User user) {
        JsonObject basic = new JsonObject();
        basic.addProperty("nickname", user.nickname);
        basic.addProperty("sex", user.sex);
        // the editor's wheel keeps yyyy-MM-dd; the register page's seconds are its local midnight of that day
        basic.addProperty("birthday", user.profile.getOrDefault("birthday", user.birthday == 0 ? ""
                : java.time.Instant.ofEpochSecond(user.birthday).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString()));
        for (String key : new String[]{"star_sign", "location", "height", "emotion", "education", "income", "occupation", "signature"}) {
            basic.addProperty(key, user.profile.getOrDefault(key, ""));
        }
        JsonObject more = new JsonObject();
        for (String key : new String[]{"graduation", "weight", "hometown", "live_condition", "home_purchase", "car_purchase"}) {
            more.addProperty(key, user.profile.getOrDefault(key, ""));
        }
        JsonArray labels = new JsonArray();
        labels(user).forEach(labels::add);
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", user.uid);
        profile.addProperty("username", user.phone);
        profile.addProperty("phone", user.phone);
        profile.addProperty("avatar", user.avatar);
        profile.add("basic", basic);
        profile.add("more", more);
        profile.add("labels", labels);
        profile.add("tasks", new JsonArray());
        profile.addProperty("forbid_ts", 0);
        profile.addProperty("is_cert", false);
        profile.addProperty("open_vocal", false);
        return profile;
    }

    /** Whether one user follows another. */
    synchronized boolean follows(long from, long to) {
        return adores.stream().anyMatch(a -> a[0] == from && a[1] == to);
    }

    /** Whether two users are friends: each follows the other. */
    boolean friends(long a, long b) {
        return follows(a, b) && follows(b, a);
    }

    JsonObject topicInfo(Topic topic, User viewer) {
        User author = users.get(topic.uid);
        JsonObject info = new JsonObject();
        info.addProperty("topic_id", topic.id);
        info.addProperty("type", topic.type);
        info.addProperty("content", topic.content);
        info.addProperty("visible", FeedRoutes.visibleTitle(topic.visible));
        info.addProperty("ts", topic.ts);
        info.addProperty("public_time", FeedRoutes.when(topic.ts));
        info.addProperty("public_uid", topic.uid);
        info.addProperty("public_name", author == null ? "" : author.nickname);
        info.addProperty("avatar", author == null ? "" : author.avatar);
        info.addProperty("like_cnt", topic.likes.size());
        info.addProperty("is_like", viewer != null && topic.likes.containsKey(viewer.uid));
        info.addProperty("reply_cnt", topic.replies.size());
        info.addProperty("view_cnt", topic.views);
        info.addProperty("is_follow", viewer != null && follows(viewer.uid, topic.uid));
        info.addProperty("is_vip", false);
        if (topic.pics != null) {
            info.add("pics", topic.pics); // a post without pictures has none: the lists lay a post out by its pictures first
        }
        if (topic.video != null) {
            info.add("video", topic.video);
        }
        return info;
    }
}
