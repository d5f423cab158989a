// Part of the app's HTTP server stand-in (see HttpStandin): the home screen and the profile pages. The catalogues the
// profile editors pick from (jobs, labels, voice-signature texts), the app's settings digest (/lmixer/v1/conf/get), the
// "me" tab's service rows, the word check of what a user types, each user's encounter-bell settings, the home's
// entrance cards, the profile's photos, voice signature and its likes, the authentication centre, income, the task
// centre, the daily sign-in and the tasks' rewards.
// What it keeps lives here; the users, their profile fields and posts come from the Store. Nobody reviews uploads here:
// photos and voice signatures count as passed, a real-person photo stays under review. No activity or banner is
// published, so those lists are empty. Rewards are coins the server gives, once each (a day's sign-in, a new user's
// task done); they go to the wallet PartyGiftMusicRoutes keeps. Nothing is paid: a recharge stays refused.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.server.HttpStandin.obj;

final class HomeRoutes {
    /**
     * The labels a user picks from; a label's id is its place here plus one (the sign-up page sends ids, from the same
     * catalogue: AccountRoutes answers it as the label_map).
     */
    static final String[] LABELS = {"吃货", "旅行", "电影", "音乐", "健身", "宅家", "猫奴", "摄影"};
    /**
     * Job categories {title, logo colour, logo word, titles...}; "不限" stands for the whole category. The job page opens
     * its add-job screen from its last category, so the last one is the user's own words.
     */
    private static final String[][] JOBS = {
            {"互联网", "#5B8FF9", "IT", "不限", "程序员", "产品经理", "设计师", "运营"},
            {"教育", "#61DDAA", "教", "不限", "教师", "培训师", "学生"},
            {"医疗", "#F6BD16", "医", "不限", "医生", "护士", "药剂师"},
            {"金融", "#E8684A", "金", "不限", "银行职员", "会计", "投资顾问"},
            {"自定义职业", "#999999", "职"}};
    /** Words a user may not put in a label, a job or a name: contact details and the like. */
    private static final String[] SENSITIVE = {"微信", "vx", "qq", "加我", "电话", "赌", "色情"};
    /** Texts the voice-signature page offers to read out. */
    private static final String[][] VOICE_TEXTS = {
            {"自我介绍", "你好，我喜欢旅行和美食，希望在这里遇到聊得来的你。"},
            {"读一首诗", "面朝大海，春暖花开。"}};
    /** The four authentications of the authentication centre, in the order the page lists them. */
    private static final String[][] AUTHS = {{"1", "语音认证", "录一段语音签名"}, {"2", "真人认证", "拍一张本人照片"},
            {"3", "实名认证", "填写身份证信息"}, {"4", "认证恋人", "完成以上认证后申请"}};
    /** The settings digest: the app asks again only when its digest differs. */
    private static final String DIGEST = "standin-1";
    /**
     * Settings naming a web page of the operators' that the app opens through its router (a web-view link), and ones
     * it opens by the page's address. No such page is served here: the stand-in refuses each, naming its path.
     */
    private static final String[] ROUTED_PAGES = {"agreement", "privacy", "config_url_about_protocol",
            "config_url_privacy_protocol", "not_received_code", "appeal_url", "apply_auth", "auth_question", "bell_help_url",
            "charm_desc_url", "charm_level_url", "rich_level_url", "coin_list_url", "points_list_url", "point_question",
            "withdraw_url", "friend_skill_url", "fee_setting_url", "feedback_url", "submit_feedback", "invite_url",
            "setting_about_url", "recharge_agree", "vip_url", "vip_h5_url_new", "millcp_withdraw", "love_show_cash_url",
            "love_show_ranking_url"};
    private static final String[] PAGES = {"config_url_about_forum_rule", "config_url_forum_ranking",
            "config_url_snapper_check", "help_page"};
    /** The real-name check's refusal, which the app shows in its error dialog. */
    static final int ERR_CERT = 663601;
    /** The sign-in's refusal the app tells (WCSignPresenter): this device has signed in today. */
    static final int ERR_DEVICE_SIGNED = 664401;
    /** The coins of a sign-in on each day of a week of days in a row; the eighth day starts a new week. */
    private static final int[] SIGN_COINS = {10, 10, 20, 20, 30, 30, 50};
    /** The coins a new user's task gives once it is done. */
    private static final int TASK_COINS = 20;
    /** The quick-match entrances the fate page's banner knows (FateFragment). */
    private static final String[] FATE_BANNERS = {"wucai.router.fast.audio", "wucai.router.fast.video"};

    private final HttpStandin http;
    /** Per user: encounter bell {open, sound}, photos, voice, authentications (the locations sent: CommonRoutes.keep). */
    private final Map<Long, boolean[]> bells = new HashMap<>();
    private final Map<Long, List<JsonObject>> photos = new HashMap<>();
    private final Map<Long, JsonObject> voices = new HashMap<>();
    private final Map<Long, List<Long>> voiceLikes = new HashMap<>();
    private final Map<Long, Map<Integer, Integer>> auths = new HashMap<>();
    /** Per user the days he signed in; per device (the token the app sends) the last day it signed one in. */
    private final Map<Long, TreeSet<LocalDate>> signs = new HashMap<>();
    private final Map<String, LocalDate> deviceSigns = new HashMap<>();
    /** Per user the rewards of his tasks, by task id: {reward_id, title, award, type, desc}. */
    private final Map<Long, Map<Integer, JsonObject>> rewards = new HashMap<>();
    private int nextPid = 1;
    private long nextRewardId = 1;

    HomeRoutes(HttpStandin http) {
        this.http = http;
        config();
        home();
        profile();
        photos();
        auth();
        money();
        sign();
    }

    // region settings and catalogues
    /** The address of the operators' web page a setting names. */
    private static String page(String setting) {
        return "http://127.0.0.1:" + Standin.httpPort() + "/h5/" + setting;
    }

    /** The app's router link opening a page in its web view. */
    private static String webView(String url) {
        return "wucai://wucai.router.webview?params=" + java.net.URLEncoder.encode(obj("url", url).toString(),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    private void config() {
        // ConfigCenter: the whole settings when the app's digest is not the current one
        http.routes.put("/lmixer/v1/conf/get", r -> {
            if (DIGEST.equals(r.str("digest"))) {
                return obj("changed", false);
            }
            // sud_appid/sud_appkey: the app's registration with the game platform (AppConfig; LorraDor.initSDK refuses empty ones)
            JsonObject datum = obj("set_label_url", "wucai://wucai.mytag", "beat_count", 10, "beat_desc", "每天最多拍10次",
                    "sud_appid", "YOUR_SUD_APP_ID", "sud_appkey", "YOUR_SUD_APP_KEY",
                    "cert_config", obj("party", false, "mike", false, "public_msg", false, "go_home", false, "home_val", false,
                            "visit_room", false, "recharge", false, "wishtree", false));
            datum.addProperty("logoff_url", "ixvirio:///router/logoff"); // the account screen's logoff row: the app's logoff page
            datum.addProperty("sud_app_secret", "YOUR_SUD_APP_SECRET");
            // the forum's waits after registering (seconds) and the tips telling them, the registered time in their %d
            datum.addProperty("topic_add_level_seconds", 5 * 86400);
            datum.addProperty("forum_attend_alert_format", "注册满5天才能发帖，你已注册%d天%d小时");
            datum.addProperty("topic_reply_add_level_seconds", 2 * 3600);
            datum.addProperty("forum_reply_alert_format", "注册满2小时才能回帖，你已注册%d小时%d分");
            datum.addProperty("event_reply_add_level_seconds", 2 * 3600);
            datum.addProperty("forum_activity_alert_format", "注册满2小时才能参与活动，你已注册%d小时%d分");
            datum.addProperty("kol_article_reply_add_level_seconds", 3 * 86400);
            datum.addProperty("forum_tabs", "[\"hot\", \"refresh\", \"event\", \"follow\"]");
            // no ads: their requests are off (afp_*), the topic list's slots for them as the app has them; no emoji rain words
            for (String ads : new String[]{"afp_ad_launcher_request", "afp_ad_home_feed_request", "afp_ad_forum_topic_toggle",
                    "afp_recommend_forum_topic_toggle"}) {
                datum.addProperty(ads, false);
            }
            datum.addProperty("forum_topic_list_ad_offset_mmu", 3);
            datum.addProperty("forum_topic_list_ad_space_mmu", 8);
            datum.addProperty("emoji_rain_list", "{}");
            datum.addProperty("image_download_quality", 0);
            datum.addProperty("image_upload_quality", 0);
            datum.addProperty("max_web_sticker_count", 50);
            datum.addProperty("android_pay_wx_channel", "native_wx");
            datum.addProperty("android_pay_alipay_channel", "native_alipay");
            datum.addProperty("vip_right_num", "10");
            datum.addProperty("bell_meet_svga", HttpStandin.fileUrl("bell_meet.svga")); // the operators' animation: none kept
            datum.addProperty("report_url", webView("http://127.0.0.1:" + Standin.httpPort() + "/lreport/v1/report/page"));
            for (String page : ROUTED_PAGES) {
                datum.addProperty(page, webView(page(page)));
            }
            for (String page : PAGES) {
                datum.addProperty(page, page(page));
            }
            return obj("changed", true, "next_update_ts", System.currentTimeMillis() / 1000 + 3600,
                    "conf", obj("digest", DIGEST, "datum", datum));
        });
        http.routes.put("/lmixer/v1/conf/get_labels", r -> {
            JsonArray list = new JsonArray();
            for (String label : LABELS) {
                list.add(label);
            }
            return obj("labels", list);
        });
        http.routes.put("/lmixer/v1/conf/get_jobs", r -> {
            JsonArray list = new JsonArray();
            for (String[] job : JOBS) {
                JsonArray child = new JsonArray();
                for (int i = 3; i < job.length; i++) {
                    child.add(job[i]);
                }
                list.add(obj("title", job[0], "logo_color", job[1], "logo_name", job[2], "child", child));
            }
            return obj("list", list);
        });
        http.routes.put("/lsensitive/v1/check/is_sensitive", r -> obj("is_valid", valid(r.str("text"))));
        http.routes.put("/lmixer/v1/conf/get_voice_content", r -> {
            JsonArray list = new JsonArray();
            for (String[] text : VOICE_TEXTS) {
                list.add(obj("title", text[0], "content", text[1]));
            }
            return obj("list", list);
        });
        // the "me" tab: the grid on top, the rows and the more rows, each leading to its screen
        http.routes.put("/lmixer/v1/conf/get_logic_setting_config", r -> obj(
                "top_service_list", services(new String[][]{{"xlove.visit", "访客", "wucai://wucai.social.visit"},
                        {"xlove.score", "收益", "wucai://wucai.router.earn"}, {"xlove.pay", "充值", "wucai://wucai.router.coin"},
                        {"xlove.pursue", "追求", "wucai://wucai.router.pursuer"}}),
                "service_list", services(new String[][]{{"xlove.auth", "认证中心", "wucai://wucai.router.accenter"},
                        {"xlove.task", "任务中心", "wucai://wucai.router.taskcenter"}, {"xlove.bill", "账单", "wucai://wucai.bill"}}),
                "more_service_list", services(new String[][]{{"router.setting", "设置", "wucai://wucai.router.setting"}}),
                "red_hit_list", new JsonArray(), "next_update_ts", System.currentTimeMillis() / 1000 + 3600));
    }

    /** The check of a user's text: nothing empty, no contact details or the like. */
    static boolean valid(String text) {
        String normalized = text.trim().toLowerCase();
        for (String word : SENSITIVE) {
            if (normalized.contains(word)) {
                return false;
            }
        }
        return !normalized.isEmpty() && !normalized.matches(".*\\d{5,}.*");
    }

    private static JsonArray services(String[][] rows) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.length; i++) {
            list.add(obj("id", i + 1, "module", rows[i][0], "module_id", rows[i][0], "title", rows[i][1], "sub_title", "",
                    "jump_url", rows[i][2], "icon_url", obj("url", "", "width", "0", "height", "0")));
        }
        return list;
    }
    // endregion

    // region the home screen: entrances, encounter bell, location, notices
    private void home() {
        // the love tab's cards: the day's sign-in (clock, leading to the task centre where one signs in), the encounter
        // bell (match) and the party rooms kept (party); no home game or beat card, as nothing here keeps them. The fate
        // page reads its quick-match banners from the same answer (list). The top grid (topList): friends playing.
        http.routes.put("/lmixer/v1/conf/get_index_entrance", r -> {
            Store.User user = r.user();
            JsonArray list = new JsonArray();
            for (String module : FATE_BANNERS) {
                list.add(obj("module", module, "jump_url", "", "icon_url", obj("url", "")));
            }
            JsonArray top = new JsonArray();
            top.add(obj("module", "friends.play", "moduleId", "friends.play", "title", "好友在玩", "jumpUrl", "xlove://friends.play",
                    "iconUrl", obj("url", "")));
            boolean signed = signs(user).contains(today()), bell = bell(user)[0];
            return obj("packet_button", false, "list", list, "topList", top, "redHitList", new JsonArray(),
                    "clock", entrance("每日签到", "已连续签到" + streak(user) + "天", signed ? 0 : 1, signed ? "已签到" : "去签到",
                            "wucai://wucai.router.taskcenter"),
                    "match", entrance("偶遇铃", "开启后为你寻找有缘的TA", bell ? 1 : 0, bell ? "已开启" : "", "xlove://bell.setting"),
                    "party", entrance("我们同频", http.store.rooms.size() + "个派对", 1, "", "xlove://party.index"));
        });
        // how often the app counts time on the home and in a party towards the next encounter-bell prompt (seconds)
        http.routes.put("/lmatch/v1/match/get_bell_rules", r -> obj("is_open", bell(r.user())[0], "daily_first", false,
                "interval", 600, "party_rule", obj("condition_sec", 300, "interval", 1800),
                "home_rule", obj("condition_sec", 300, "interval", 1800)));
        http.routes.put("/lmatch/v1/match/get_bell_info", r -> {
            boolean[] bell = bell(r.user());
            JsonArray props = new JsonArray();
            props.add(obj("id", 1, "title", "加速匹配", "desc", "立即为你找一位开着偶遇铃的TA", "iconUrl", ""));
            return obj("open", bell[0], "sound", bell[1], "props", props);
        });
        // switch_type 1: the bell itself, 2: its sound
        http.routes.put("/lmatch/v1/match/control_bell_setting", r -> {
            boolean[] bell = bell(r.user());
            bell[r.num("switch_type") == 2 ? 1 : 0] = "true".equals(r.str("is_open"));
            return "";
        });
        // the bell's encounter (pid: the prop used, 0 from the home's timer): the other users whose bell is on, newest first
        http.routes.put("/lmatch/v1/match/bell_match", r -> {
            Store.User me = r.user();
            JsonArray list = new JsonArray();
            List<Store.User> users = new ArrayList<>(http.store.users.values());
            java.util.Collections.reverse(users);
            for (Store.User user : users) {
                if (user != me && bell(user)[0]) {
                    JsonArray labels = new JsonArray();
                    http.store.labels(user).forEach(labels::add);
                    list.add(obj("userId", user.uid, "avatar", user.avatar, "labels", labels, "rate", "",
                            "showInfo", user.profile.getOrDefault("signature", "")));
                }
            }
            return obj("list", list);
        });
        // the invitations the home's timers show: type 1 another user's party room (the one with most people online),
        // type 2 a home game (none is kept here)
        http.routes.put("/lmatch/v1/rec/room_invitation", r -> {
            Store.User me = r.user();
            JsonObject best = null;
            for (JsonObject room : http.store.rooms.values()) {
                if (r.num("type") == 1 && room.get("owner_uid").getAsLong() != me.uid
                        && (best == null || room.get("online_cnt").getAsLong() > best.get("online_cnt").getAsLong())) {
                    best = room;
                }
            }
            if (best == null) {
                return "{}";
            }
            Store.User owner = http.store.byUid(best.get("owner_uid").getAsLong());
            JsonArray avatars = new JsonArray();
            avatars.add(owner.avatar);
            return obj("invite_card", obj("type", "party", "title", best.get("room_name").getAsString(),
                    "mid_desc", owner.nickname + "的派对", "user_avatar", owner.avatar, "ava_list", avatars,
                    "jump_url", "wucai://wucai.party.room?rid=" + best.get("rid").getAsInt()));
        });
        http.routes.put("/lmixer/v1/location/upload", r -> {
            r.user();
            return CommonRoutes.keep(http.store, r);
        });
        // activities, pop-ups and the message tab's banners: none are published here
        http.routes.put("/lmixer/v1/conf/msg_banner", r -> obj("list", new JsonArray()));
        http.routes.put("/lmixer/v1/notice/check_new_popup", r -> obj("current_cnt", 0, "new_cnt", 0));
        http.routes.put("/lmixer/v1/notice/get_popup_list", r -> obj("list", new JsonArray()));
        // the asker's friends (the two follow each other) who are in a party room now (their status as MatchRoutes gives it),
        // by uid after last_id
        http.routes.put("/lmatch/v1/friend/playing_list", r -> {
            Store.User me = r.user();
            JsonArray list = new JsonArray();
            for (Store.User friend : http.store.users.values()) {
                if (friend != me && r.num("last_id") < friend.uid && http.store.friends(me.uid, friend.uid)) {
                    JsonObject status = MatchRoutes.userStatus(http, friend, "homeId", "jumpUrl");
                    JsonObject room = http.store.rooms.get(status.get("rid").getAsInt());
                    if (room != null) {
                        list.add(obj("id", friend.uid, "uid", friend.uid, "nickname", friend.nickname, "avatar", friend.avatar,
                                "location", "", "showInfo", room.get("room_name").getAsString(), "userStatus", status));
                    }
                }
            }
            return obj("list", list);
        });
    }

    private static JsonObject entrance(String title, String subTitle, int status, String statusText, String jump) {
        return obj("title", title, "subTitle", subTitle, "status", status, "statusText", statusText, "jumpUrl", jump,
                "iconUrl", obj("url", ""));
    }

    private boolean[] bell(Store.User user) {
        return bells.computeIfAbsent(user.uid, k -> new boolean[]{true, true});
    }
    // endregion

    // region profile: own and another's, the voice signature and its likes
    private void profile() {
        HttpStandin.Handler own = http.routes.get("/luser/v1/profile/get_info");
        http.routes.put("/luser/v1/profile/get_info", r -> {
            JsonObject profile = (JsonObject) own.handle(r);
            JsonObject voice = voices.get(r.user.uid);
            if (voice != null) {
                profile.add("voice", obj("url", voice.get("url"), "status", 2, "time", voice.get("time")));
            }
            return profile;
        });
        http.routes.put("/luser/v1/profile/get_info_by_uid", r -> {
            Store.User me = r.user();
            Store.User user = http.store.byUid(r.num("target_uid"));
            if (user == null) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "用户不存在");
            }
            JsonObject profile = http.store.profile(user);
            List<String> mine = http.store.labels(me);
            JsonArray labels = new JsonArray();
            for (String label : http.store.labels(user)) {
                labels.add(obj("label_name", label, "word_color", "#7E7D80", "is_same", user != me && mine.contains(label)));
            }
            JsonObject basic = profile.getAsJsonObject("basic");
            // the posts' count and pictures (trends) are FeedRoutes', the follows and the block (is_adore, be_adore,
            // is_block) MatchRoutes': each adds them to this answer
            return obj("avatar", user.avatar, "labels", labels, "voice", voice(user, me),
                    "basic", obj("nickname", user.nickname, "sex", String.valueOf(user.sex), "birthday", basic.get("birthday"),
                            "star_sign", basic.get("star_sign"), "signature", basic.get("signature"), "location", basic.get("location")),
                    "charm_val", PartyGiftMusicRoutes.received(user), "home_val", "0", "is_vip", false,
                    "is_ban", false, "forbid_ts", 0, "user_status", MatchRoutes.userStatus(http, user, "home_id", "jump_url"));
        });
        http.routes.put("/lmixer/v1/conf/get_voice_sign", r -> obj("list", new JsonArray()));
        http.routes.put("/lauth/v1/voice/upload_voice", r -> {
            if (r.str("url").isEmpty() || r.num("time") <= 0) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请先录制语音");
            }
            voices.put(r.user().uid, obj("url", r.str("url"), "time", r.num("time")));
            voiceLikes.remove(r.user.uid);
            auths(r.user).put(1, 2);
            return obj("url", r.str("url"), "time", r.num("time"), "status", 2);
        });
        // a like of another's voice signature (type 1); each user likes once
        http.routes.put("/lauth/v1/voice/do_like", r -> {
            Store.User user = http.store.byUid(r.num("target_uid"));
            if (user == null || user == r.user() || !voices.containsKey(user.uid)) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "语音签名不存在");
            }
            List<Long> likes = voiceLikes.computeIfAbsent(user.uid, k -> new ArrayList<>());
            boolean fresh = !likes.contains(r.user.uid);
            if (fresh) {
                likes.add(r.user.uid);
            }
            return obj("is_valid", fresh);
        });
        http.routes.put("/lshow/v1/like/get_count", r -> {
            int likes = voiceLikes.getOrDefault(r.num("target_uid"), new ArrayList<>()).size();
            return obj("voice", likes, "total", likes);
        });
        http.routes.put("/luser/v1/profile/upload_check", r -> obj("is_allow", r.user() != null));
    }

    private JsonObject voice(Store.User user, Store.User viewer) {
        JsonObject voice = voices.get(user.uid);
        List<Long> likes = voiceLikes.getOrDefault(user.uid, new ArrayList<>());
        // status 2 passed; -1 none (0 would be "under review", which keeps the owner from recording)
        return obj("status", voice == null ? -1 : 2, "url", voice == null ? "" : voice.get("url").getAsString(),
                "time", voice == null ? "0" : voice.get("time").getAsString(), "like_cnt", likes.size(), "is_like", likes.contains(viewer.uid));
    }
    // endregion

    // region the profile's photos (/lshow/v1/photo/...): in the user's order
    private void photos() {
        http.routes.put("/lshow/v1/photo/get_list", r -> {
            r.user();
            long uid = r.num("target_uid") == 0 ? r.user.uid : r.num("target_uid");
            JsonArray list = new JsonArray();
            for (JsonObject photo : photos.getOrDefault(uid, new ArrayList<>())) {
                list.add(photo);
            }
            return obj("list", list);
        });
        // type 1 adds a photo, else it replaces photo pid
        http.routes.put("/lshow/v1/photo/edit", r -> {
            List<JsonObject> mine = photos.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            if (r.str("url").isEmpty()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请选择照片");
            }
            JsonObject photo = photo(mine, r.num("pid"));
            if (photo == null) {
                photo = obj("pid", nextPid++, "order_val", mine.size() + 1, "status", 2, "url", "", "count", 0);
                mine.add(photo);
            }
            photo.addProperty("url", r.str("url"));
            return photo;
        });
        http.routes.put("/lshow/v1/photo/sort", r -> {
            List<JsonObject> mine = photos.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            List<JsonObject> sorted = new ArrayList<>();
            JsonElement list = r.params.get("list");
            if (list != null && list.isJsonPrimitive()) {
                list = JsonParser.parseString(list.getAsString());
            }
            for (JsonElement entry : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject photo = photo(mine, entry.getAsJsonObject().get("pid").getAsLong());
                if (photo != null && !sorted.contains(photo)) {
                    photo.addProperty("order_val", sorted.size() + 1);
                    sorted.add(photo);
                }
            }
            mine.removeAll(sorted);
            sorted.addAll(mine);
            mine.clear();
            mine.addAll(sorted);
            return "{}";
        });
        http.routes.put("/lshow/v1/photo/delete", r -> {
            List<JsonObject> mine = photos.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            JsonObject photo = photo(mine, r.num("pid"));
            if (photo == null) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "照片不存在");
            }
            mine.remove(photo);
            return photo;
        });
    }

    private static JsonObject photo(List<JsonObject> photos, long pid) {
        for (JsonObject photo : photos) {
            if (photo.get("pid").getAsLong() == pid) {
                return photo;
            }
        }
        return null;
    }
    // endregion

    // region the authentication centre: status -1 not done, 0 under review, 2 passed. A voice signature counts as passed;
    // a real-person photo waits for a review nobody does here; a real name passes when the identity number is well formed
    // (its check digit), as no register of names is here; Alipay's check is not here.
    private void auth() {
        http.routes.put("/lauth/v1/index/get_auth_info", r -> {
            Map<Integer, Integer> mine = auths(r.user());
            JsonArray list = new JsonArray();
            for (String[] auth : AUTHS) {
                list.add(obj("aid", Integer.parseInt(auth[0]), "name", auth[1], "icon", "", "desc", auth[2],
                        "status", mine.getOrDefault(Integer.parseInt(auth[0]), -1)));
            }
            return obj("list", list);
        });
        http.routes.put("/lauth/v1/auth/query_certify_info", r -> obj("status", auths(r.user()).getOrDefault(3, -1), "fail_reason", ""));
        // cert_type 0: the server checks the name and number itself; 1: through Alipay
        http.routes.put("/lauth/v1/cert/check_status", r -> obj("is_certify", auths(r.user()).getOrDefault(3, -1) == 2, "cert_type", 0));
        http.routes.put("/lauth/v1/cert/do_certify", r -> {
            r.user();
            if (r.str("cert_name").trim().length() < 2 || !idNumber(r.str("cert_no"))) {
                throw new HttpStandin.ApiError(ERR_CERT, "身份证号码与姓名不符，请检查后重新提交");
            }
            if (r.num("cert_type") == 1) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_UNAVAILABLE, "支付宝认证暂不可用，请使用身份证认证");
            }
            auths(r.user).put(3, 2);
            return "";
        });
        http.routes.put("/lauth/v1/auth/upload_real_pic", r -> {
            String url = r.str("url").isEmpty() ? r.str("face_url") : r.str("url");
            if (url.isEmpty()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请先拍照");
            }
            auths(r.user()).put(2, 0);
            return obj("status", 0, "photo", url, "avatar", r.user.avatar);
        });
    }

    /** An 18-character mainland identity number whose last character is its ISO 7064 check. */
    static boolean idNumber(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    private Map<Integer, Integer> auths(Store.User user) {
        return auths.computeIfAbsent(user.uid, k -> new HashMap<>());
    }
    // endregion

    // region income and the task centre
    private void money() {
        // points are the value of the gifts a user received; a point is worth one fen
        http.routes.put("/lasset/v1/profit/get", r -> {
            long points = PartyGiftMusicRoutes.received(r.user());
            return obj("points", points, "cash", String.format("%.2f", points / 100.0));
        });
        http.routes.put("/lasset/v1/profit/carousel", r -> obj("list", new JsonArray()));
        http.routes.put("/ltask/v1/index/check_task_status", r -> {
            Store.User user = r.user();
            boolean profile = !user.avatar.isEmpty() && !user.profile.getOrDefault("signature", "").isEmpty();
            return obj("is_finish", profile, "is_profile", profile);
        });
        http.routes.put("/ltask/v1/index/get_banners", r -> obj("banners", new JsonArray()));
        // tasks a user can do here, done (status 1) when what they ask for is kept; a new user's task done gets its reward
        // here, once (the task list is where the server looks at them)
        http.routes.put("/ltask/v1/index/get_list", r -> {
            Store.User user = r.user();
            Object[][] tasks = {{1, "上传头像", "wucai://wucai.router.mineInfo", !user.avatar.isEmpty()},
                    {2, "录制语音签名", "wucai://wucai.router.audio-sig", voices.containsKey(user.uid)},
                    {3, "填写个性签名", "wucai://wucai.router.mineInfo", !user.profile.getOrDefault("signature", "").isEmpty()},
                    {4, "添加标签", "wucai://wucai.router.personalHomePage?targetId=" + user.uid, !http.store.labels(user).isEmpty()},
                    {6, "填写职业", "wucai://wucai.router.mineInfo?from=职业", !user.profile.getOrDefault("occupation", "").isEmpty()}};
            JsonArray fresh = new JsonArray();
            for (Object[] task : tasks) {
                if ((Boolean) task[3]) {
                    reward(user, (Integer) task[0], (String) task[1]);
                }
                fresh.add(task((Integer) task[0], (String) task[1], (String) task[2], (Boolean) task[3], "+" + TASK_COINS + "金币"));
            }
            JsonArray daily = new JsonArray();
            // task 12, the day's sign-in, opens the sign-in dialog
            daily.add(task(12, "每日签到", "", signs(user).contains(today()), "+" + SIGN_COINS[signedThisWeek(user) % 7] + "金币"));
            boolean posted = false;
            for (Store.Topic topic : http.store.topics) {
                posted |= topic.uid == user.uid && topic.ts > System.currentTimeMillis() / 1000 - 86400;
            }
            daily.add(task(5, "发布一条动态", "xlove://dynamic.publish.text", posted, ""));
            return obj("new_list", fresh, "daily_list", daily);
        });
        http.routes.put("/ltask/v1/index/task_tips", r -> obj("list", new JsonArray()));
        // what a reward the app was told of (/logic/task/reward) is: the home shows it
        http.routes.put("/ltask/v1/index/reward_notice", r -> {
            for (JsonObject reward : rewards.getOrDefault(r.user().uid, new HashMap<>()).values()) {
                if (reward.get("reward_id").getAsLong() == r.num("reward_id")) {
                    return reward;
                }
            }
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "奖励不存在");
        });
    }

    private static JsonObject task(int tid, String title, String jump, boolean done, String reward) {
        return obj("tid", tid, "title", title, "desc", "", "icon", "", "reward", reward, "jump_url", jump, "status", done ? 1 : 0);
    }

    /** A done task's reward, once: its coins go to the wallet and the user's app is told, which shows it. */
    private void reward(Store.User user, int tid, String title) {
        Map<Integer, JsonObject> mine = rewards.computeIfAbsent(user.uid, k -> new HashMap<>());
        if (!mine.containsKey(tid)) {
            long id = nextRewardId++;
            mine.put(tid, obj("reward_id", id, "title", "完成任务：" + title, "award", String.valueOf(TASK_COINS), "type", 1,
                    "desc", "已存入你的金币账户"));
            PartyGiftMusicRoutes.coins.merge(user, (long) TASK_COINS, Long::sum);
            http.im.pushLogic(user.uid, 0, "/logic/task/reward", obj("reward_id", id));
        }
    }
    // endregion

    // region the daily sign-in: one a day for a user and for a device; a week of days in a row gives rising coins
    private void sign() {
        http.routes.put("/ltask/v1/daily/get_sign_task_info", r -> {
            Store.User user = r.user();
            int done = signedThisWeek(user);
            JsonArray list = new JsonArray();
            for (int i = 0; i < SIGN_COINS.length; i++) {
                list.add(obj("sign_id", i + 1, "name", SIGN_COINS[i] + "金币", "icon", "", "is_done", i < done));
            }
            long tomorrow = today().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return obj("sign_days", streak(user), "is_done", signs(user).contains(today()), "is_hide", false,
                    "left_ts", tomorrow - System.currentTimeMillis() / 1000, "list", list);
        });
        // sign_id: the week's first reward not yet drawn
        http.routes.put("/ltask/v1/daily/draw_sign_reward", r -> {
            Store.User user = r.user();
            if (signs(user).contains(today())) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "今天已经签到过了");
            }
            if (today().equals(deviceSigns.get(r.str("device_token")))) {
                throw new HttpStandin.ApiError(ERR_DEVICE_SIGNED, "此设备今天已经签到过了");
            }
            int day = signedThisWeek(user);
            if (r.num("sign_id") != day + 1) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请领取第" + (day + 1) + "天的奖励");
            }
            signs(user).add(today());
            deviceSigns.put(r.str("device_token"), today());
            PartyGiftMusicRoutes.coins.merge(user, (long) SIGN_COINS[day], Long::sum);
            return obj("name", SIGN_COINS[day] + "金币", "icon", "", "type", 1, "multiple", 1);
        });
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    private TreeSet<LocalDate> signs(Store.User user) {
        return signs.computeIfAbsent(user.uid, k -> new TreeSet<>());
    }

    /** The days in a row a user signed in, up to today, or up to yesterday while today is not signed yet. */
    private int streak(Store.User user) {
        TreeSet<LocalDate> mine = signs(user);
        LocalDate day = mine.contains(today()) ? today() : today().minusDays(1);
        int days = 0;
        for (; mine.contains(day); day = day.minusDays(1)) {
            days++;
        }
        return days;
    }

    /** The rewards of this week of days in a row already drawn (a week ended yesterday starts a new one today). */
    private int signedThisWeek(Store.User user) {
        int days = streak(user);
        return days == 0 ? 0 : signs(user).contains(today()) ? (days - 1) % 7 + 1 : days % 7;
    }
    // endregion
}
