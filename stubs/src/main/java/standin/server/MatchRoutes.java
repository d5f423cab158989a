// Part of the app's HTTP server stand-in (see HttpStandin): the home's recommendations and the fate page's tabs
// (/lmatch/v1/rec/..., /lmixer/v1/conf/rec_tab) with each user's match setting (/lmatch/v1/match/..._match_setting), likes and chases between users (/lmatch/v1/heart|adore|chase|lover/...),
// visitors (/luser/v1/visit/...), blocks (/luser/v1/block/...) and remarks.
// What it keeps lives here; the users come from the Store. The lists hold the registered users but the asker and
// those blocked either way, newest first, 20 a page. A visit is a look at another's profile (get_info_by_uid).
// Chases, lovers and opening one's visitors cost coins, from the wallet PartyGiftMusicRoutes keeps: nothing is ever
// paid here, so without enough coins of rewards they are refused with the app's own not-enough-coins codes. The coins
// of a chase or a lover raise the pair's intimacy (ChatRoutes.intimacy, the figure the chase rows and lover card show);
// the lover card names the gift that made the two lovers.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.HttpStandin.obj;

final class MatchRoutes {
    /** Refusals the screens know: not enough coins for a chase or a lover (760403), for opening visitors (663803). */
    static final int ERR_GOLD = 760403;
    static final int ERR_COINS = 663803;
    private static final int PAGE = 20;
    /** What a chase or a lover costs: {product, name, coins}. */
    private static final Object[][] PRODUCTS = {{1, "玫瑰", 10}, {2, "钻戒", 520}};
    /** Opening one's visitors: {open_type, time, coins, days}. */
    private static final Object[][] OPEN_PRICES = {{1, "7天", 30, 7}, {2, "30天", 99, 30}};
    private final HttpStandin http;
    /** Likes, follows and chases: {from, to, ts}, in the order they were done. */
    private final List<long[]> hearts = new ArrayList<>();
    private final List<long[]> adores;
    private final List<long[]> chases = new ArrayList<>();
    /** Visits {visitor, host, ts}; whose visitors are open until when (seconds); lovers: "from_to" to until. */
    private final List<long[]> visits = new ArrayList<>();
    private final Map<Long, Long> visitsOpen = new HashMap<>();
    private final Map<Long, Long> visitsSeen = new HashMap<>();
    private final Map<String, Long> lovers = new HashMap<>();
    /** The gift that made two users ("uidA_uidB") lovers, the last one: {coin, gift_name, icon}. */
    private final Map<String, JsonObject> loverGifts = new HashMap<>();
    /** Whom each user blocked, with when. */
    private final Map<Long, Map<Long, Long>> blocks = new HashMap<>();
    private final Map<String, String> remarks = new HashMap<>();
    /** Each user's match setting (the home's filter). */
    private final Map<Long, JsonObject> matchSettings = new HashMap<>();

    MatchRoutes(HttpStandin http) {
        this.http = http;
        this.adores = http.store.adores;  // the feed's answers read them too
        home();
        likes();
        visits();
        blocks();
    }

    /**
     * Where a user is now, as the lists and profiles show it (the keys of home and jump as the asker's parser names them):
     * 派对中 in the party room PartyRoutes has him in, with the way into it; else nothing.
     */
    static JsonObject userStatus(HttpStandin http, Store.User user, String homeKey, String jumpKey) throws HttpStandin.ApiError {
        JsonObject room = (JsonObject) http.routes.get("/lparty/v1/room/check_user_status").handle(new HttpStandin.Req("", new JsonObject(), user));
        int rid = room.has("room_info") ? room.getAsJsonObject("room_info").get("rid").getAsInt() : 0;
        return obj("status", rid > 0 ? "派对中" : "", "rid", rid, homeKey, 0, jumpKey, rid > 0 ? "wucai://wucai.party.room?rid=" + rid : "");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // region the home's lists
    private void home() {
        http.routes.put("/lmixer/v1/conf/rec_tab", r -> {
            JsonArray list = new JsonArray();
            list.add(obj("module", "tab_rec", "title", "推荐", "is_default", true));
            list.add(obj("module", "tab_nearby", "title", "附近", "is_default", false));
            return obj("list", list);
        });
        for (String kind : new String[]{"destiny", "nearby", "native", "newest"}) {
            http.routes.put("/lmatch/v1/rec/" + kind, r -> {
                JsonArray list = new JsonArray();
                long sex = "newest".equals(kind) ? r.num("sex") : -2;
                for (Store.User user : page(r, r.num("page"), sex)) {
                    list.add(obj("base_info", base(user, "is_vip", false), "auth_info", obj("certify", false, "official", false, "real", false),
                            "online", http.im.isOnline(user.uid), "heart", did(hearts, r.user.uid, user.uid), "fresh", now() - user.registTs < 86400, "show_info", ""));
                }
                return obj("list", list);
            });
        }
        // the home's list, of the sex and ages the asker's match setting asks for
        http.routes.put("/lmatch/v1/rec/hi_friend", r -> {
            JsonArray list = new JsonArray();
            JsonObject want = matchSetting(r.user());
            JsonObject ages = want.getAsJsonObject("ageRange");
            for (Store.User user : page(r, r.num("page"), want.get("sex").getAsLong() < 0 ? -2 : want.get("sex").getAsLong())) {
                int age = age(user);
                if (age >= 0 && (age < ages.get("selectMin").getAsInt() || (age > ages.get("selectMax").getAsInt() && ages.get("selectMax").getAsInt() < 50))) {
                    continue;
                }
                list.add(obj("id", user.uid, "uid", user.uid, "nickname", user.nickname, "avatar", user.avatar,
                        "location", user.profile.getOrDefault("location", ""), "showInfo", user.profile.getOrDefault("signature", ""),
                        "userStatus", userStatus(http, user, "homeId", "jumpUrl")));
            }
            return obj("list", list);
        });
        // users the asker has not liked yet, to like them all at once (heart/do_batch)
        http.routes.put("/lmatch/v1/rec/heart", r -> {
            JsonArray list = new JsonArray();
            for (Store.User user : page(r, 1)) {
                if (!did(hearts, r.user.uid, user.uid)) {
                    list.add(obj("base_info", base(user)));
                }
            }
            return obj("list", list);
        });
        http.routes.put("/lmatch/v1/match/get_match_setting", r -> matchSetting(r.user()));
        http.routes.put("/lmatch/v1/match/update_match_setting", r -> {
            JsonObject setting = matchSetting(r.user());
            JsonElement range = r.params.get("ageRange");
            if (range != null && range.isJsonObject()) {
                JsonObject ageRange = range.getAsJsonObject();
                int min = ageRange.has("selectMin") ? ageRange.get("selectMin").getAsInt() : 18;
                int max = ageRange.has("selectMax") ? ageRange.get("selectMax").getAsInt() : 50;
                if (min < 18 || min > max) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "年龄范围不正确");
                }
                setting.getAsJsonObject("ageRange").addProperty("selectMin", min);
                setting.getAsJsonObject("ageRange").addProperty("selectMax", max);
            }
            if (r.params.has("sex")) {
                setting.addProperty("sex", r.num("sex"));
            }
            return "";
        });
        http.routes.put("/lmatch/v1/rec/lovers", r -> {
            JsonArray list = new JsonArray();
            for (Store.User user : page(r, r.num("page"))) {
                if (lovers.containsKey(r.user.uid + "_" + user.uid) || lovers.containsKey(user.uid + "_" + r.user.uid)) {
                    list.add(obj("user_id", user.uid, "nickname", user.nickname, "avatar", user.avatar, "desc", "", "is_vip", false,
                            "active", obj("status", 0, "color", "")));
                }
            }
            return obj("list", list);
        });
    }

    /**
     * Whom the asker's home lists: sex 0 women, 1 men, -1 both; ages selectMin to selectMax, 50 meaning 50 and over.
     * Until the user sets it, everyone.
     */
    private JsonObject matchSetting(Store.User user) {
        return matchSettings.computeIfAbsent(user.uid, k -> obj("sex", -1,
                "ageRange", obj("min", 18, "max", 50, "selectMin", 18, "selectMax", 50)));
    }

    /** A user's age from the birthday kept (yyyy-MM-dd, or seconds), -1 when none is. */
    static int age(Store.User user) {
        String day = user.profile.getOrDefault("birthday", "");
        java.time.LocalDate born = day.matches("\\d{4}-\\d{1,2}-\\d{1,2}")
                ? java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"))
                : user.birthday > 0 ? java.time.Instant.ofEpochSecond(user.birthday).atZone(java.time.ZoneId.systemDefault()).toLocalDate() : null;
        return born == null ? -1 : java.time.Period.between(born, java.time.LocalDate.now()).getYears();
    }

    /** The same as the answers carry it: the years as text, "" when no birthday is kept. */
    static String ageText(Store.User user) {
        int age = age(user);
        return age < 0 ? "" : String.valueOf(age);
    }

    /** The page'th 20 of the users the asker may see, newest registered first. */
    private List<Store.User> page(HttpStandin.Req r, long page) throws HttpStandin.ApiError {
        return page(r, page, -2);
    }

    /** The same, of one sex only (-2: any). */
    private List<Store.User> page(HttpStandin.Req r, long page, long sex) throws HttpStandin.ApiError {
        Store.User me = r.user();
        List<Store.User> all = new ArrayList<>();
        for (Store.User user : http.store.users.values()) {
            if (user != me && !blocked(me.uid, user.uid) && (sex == -2 || user.sex == sex)) {
                all.add(0, user);
            }
        }
        int from = (int) Math.min(all.size(), (Math.max(1, page) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private boolean blocked(long a, long b) {
        return blocks.getOrDefault(a, new HashMap<>()).containsKey(b) || blocks.getOrDefault(b, new HashMap<>()).containsKey(a);
    }

    private static JsonObject base(Store.User user, Object... more) {
        JsonObject base = obj("user_id", user.uid, "nickname", user.nickname, "avatar", user.avatar, "sex", user.sex, "age", ageText(user),
                "introduce", user.profile.getOrDefault("signature", ""), "city", user.profile.getOrDefault("location", ""),
                "height", user.profile.getOrDefault("height", ""), "occupation", user.profile.getOrDefault("occupation", ""),
                "income", user.profile.getOrDefault("income", ""));
        for (Map.Entry<String, JsonElement> entry : obj(more).entrySet()) {
            base.add(entry.getKey(), entry.getValue());
        }
        return base;
    }
    // endregion

    // region likes (heart), follows (adore), chases and lovers
    private void likes() {
        http.routes.put("/lmatch/v1/heart/do", r -> {
            Store.User user = other(r, "user_id");
            heart(r.user, user);
            return obj("group_id", Store.chatId(r.user.uid, user.uid));
        });
        http.routes.put("/lmatch/v1/heart/do_batch", r -> {
            JsonArray failed = new JsonArray();
            JsonElement ids = r.params.get("user_ids");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                Store.User user = http.store.byUid(id.getAsLong());
                if (user == null || user == r.user() || blocked(r.user.uid, user.uid)) {
                    failed.add(id);
                } else {
                    heart(r.user, user);
                }
            }
            return obj("fail_ids", failed);
        });
        // tag 0: whom the asker liked; 1: who liked the asker; older than last_ts (0: the newest)
        http.routes.put("/lmatch/v1/heart/list", r -> {
            JsonArray list = new JsonArray();
            for (long[] h : mine(hearts, r, r.num("last_ts"))) {
                Store.User user = http.store.byUid(h[r.num("tag") == 1 ? 0 : 1]);
                list.add(obj("group_id", Store.chatId(h[0], h[1]), "ts", h[2],
                        "heart", did(hearts, r.user.uid, user.uid), "base_info", base(user),
                        "auth_info", obj("certify", false, "faith", false, "real", false)));
            }
            return obj("list", list);
        });
        // action 1 follows, 2 ends the asker's follow (or, with none, the other's follow of the asker)
        http.routes.put("/lmatch/v1/adore/do", r -> {
            Store.User user = other(r, "user_id");
            if (r.num("action") == 1) {
                if (!did(adores, r.user.uid, user.uid)) {
                    adores.add(new long[]{r.user.uid, user.uid, now()});
                }
            } else if (!undo(adores, r.user.uid, user.uid)) {
                undo(adores, user.uid, r.user.uid);
            }
            return "";
        });
        http.routes.put("/lmatch/v1/adore/remove", r -> {
            undo(adores, other(r, "user_id").uid, r.user.uid);
            return "";
        });
        http.routes.put("/lmatch/v1/adore/list", r -> {
            JsonArray list = new JsonArray();
            for (long[] adore : mine(adores, r, r.num("last_ts"))) {
                Store.User user = http.store.byUid(adore[r.num("tag") == 1 ? 0 : 1]);
                list.add(obj("ts", adore[2], "user_id", user.uid, "avatar", user.avatar, "nickname", user.nickname, "sex", user.sex,
                        "voice", "", "voice_ts", 0, "age", ageText(user), "is_friend", http.store.friends(r.user.uid, user.uid)));
            }
            return obj("list", list);
        });
        http.routes.put("/lmatch/v1/chase/info", r -> obj("status", did(chases, r.user().uid, other(r, "user_id").uid) ? 1 : 0,
                "sex", r.user.sex, "chase", obj("times", "", "multiple", 1), "product_info", products()));
        http.routes.put("/lmatch/v1/chase/do", r -> {
            Store.User user = other(r, "user_id");
            int coins = pay(r.user, r.num("product"));
            chases.add(new long[]{r.user.uid, user.uid, now()});
            return obj("coin", coins, "intimate", intimate(r.user, user, coins));
        });
        // tag 0: whom the asker chased; 1: who chased the asker; page_no 0 and 1 are the first page
        http.routes.put("/lmatch/v1/chase/list", r -> {
            JsonArray list = new JsonArray();
            for (long[] chase : HttpStandin.page(mine(chases, r, 0), r.num("page_no"), PAGE)) {
                Store.User user = http.store.byUid(chase[r.num("tag") == 1 ? 0 : 1]);
                list.add(obj("user_id", user.uid, "avatar", user.avatar, "nickname", user.nickname, "sex", user.sex, "age", ageText(user),
                        "intimate", heat(r.user, user), "voice", "", "voice_ts", 0, "is_friend", http.store.friends(r.user.uid, user.uid)));
            }
            return obj("list", list);
        });
        http.routes.put("/lmatch/v1/lover/info", r -> {
            Store.User user = other(r, "user_id");
            Long until = lovers.get(r.user.uid + "_" + user.uid);
            JsonObject basic = loverGift(r.user, user);
            basic.addProperty("left_ts", until == null ? 0 : Math.max(0, until - now()));
            return obj("is_lover", until != null && until > now(), "target_avatar", user.avatar, "product_info", products(), "basic", basic);
        });
        http.routes.put("/lmatch/v1/lover/do", r -> {
            Store.User user = other(r, "user_id");
            int coins = pay(r.user, r.num("product"));
            long until = Math.max(now(), lovers.getOrDefault(r.user.uid + "_" + user.uid, 0L)) + 86400;
            lovers.put(r.user.uid + "_" + user.uid, until);
            http.store.couple(r.user.uid, user.uid);  // the two are a couple (the forum's, the game invite's)
            loverGifts.put(Store.chatId(r.user.uid, user.uid), obj("coin", coins, "gift_name", name(r.num("product")), "icon", ""));
            return obj("intimate", intimate(r.user, user, coins), "coin", coins, "icon", "", "left_ts", until - now(), "gift_name", name(r.num("product")),
                    "targeAvatar", user.avatar);
        });
        http.routes.put("/lmatch/v1/lover/progress_info", r -> obj("status", 0,
                "sender", loverGift(r.user(), other(r, "user_id")),
                "receiver", obj("desc", "", "gift_name", "", "icon", "", "multi", "", "progress", "")));
    }

    /** The user named by the key: another registered user, neither blocking the other. */
    private Store.User other(HttpStandin.Req r, String key) throws HttpStandin.ApiError {
        Store.User user = http.store.byUid(r.num(key));
        if (user == null || user == r.user() || blocked(r.user.uid, user.uid)) {
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "对方不存在");
        }
        return user;
    }

    private void heart(Store.User me, Store.User user) {
        if (!did(hearts, me.uid, user.uid)) {
            hearts.add(new long[]{me.uid, user.uid, now()});
        }
    }

    private static boolean did(List<long[]> acts, long from, long to) {
        for (long[] act : acts) {
            if (act[0] == from && act[1] == to) {
                return true;
            }
        }
        return false;
    }

    private static boolean undo(List<long[]> acts, long from, long to) {
        return acts.removeIf(act -> act[0] == from && act[1] == to);
    }

    /** The acts by the asker (tag 0) or at the asker (tag 1), newest first, older than lastTs unless 0, 20 at most. */
    private List<long[]> mine(List<long[]> acts, HttpStandin.Req r, long lastTs) throws HttpStandin.ApiError {
        long me = r.user().uid;
        int side = r.num("tag") == 1 ? 1 : 0;
        List<long[]> out = new ArrayList<>();
        for (int i = acts.size() - 1; i >= 0; i--) {
            long[] act = acts.get(i);
            if (act[side] == me && (lastTs <= 0 || act[2] < lastTs) && !blocked(act[0], act[1]) && out.size() < PAGE) {
                out.add(act);
            }
        }
        return out;
    }

    /** Raises the pair's intimacy by the coins spent and tells the other side (/logic/chat/intimate_incr); the new intimacy. */
    private String intimate(Store.User me, Store.User user, long incr) {
        String group = Store.chatId(me.uid, user.uid);
        String before = heat(me, user);
        http.store.intimacy.merge(group, incr, Long::sum);
        String after = heat(me, user);
        http.im.pushLogic(user.uid, me.uid, "/logic/chat/intimate_incr", obj("group_id", group, "before", before, "incr", incr, "after", after));
        return after;
    }

    /** The pair's intimacy as the chat's 亲密度 shows it (ChatRoutes.intimacy). */
    private String heat(Store.User a, Store.User b) {
        return String.format("%.1f", ChatRoutes.intimacy(http, a, b));
    }

    /** The gift and coins that made the two lovers ("" while none did), with the pair's intimacy. */
    private JsonObject loverGift(Store.User me, Store.User user) {
        JsonObject gift = loverGifts.getOrDefault(Store.chatId(me.uid, user.uid), obj("coin", "", "gift_name", "", "icon", "")).deepCopy();
        gift.addProperty("intimate", heat(me, user));
        return gift;
    }

    private static JsonArray products() {
        JsonArray list = new JsonArray();
        for (Object[] item : PRODUCTS) {
            list.add(obj("product", item[0], "name", item[1], "icon", "", "coin", item[2], "select", false));
        }
        return list;
    }

    private static String name(long product) {
        for (Object[] item : PRODUCTS) {
            if ((int) item[0] == product) {
                return (String) item[1];
            }
        }
        return "";
    }

    /** Takes a product's coins from the user's wallet; refuses when they are not there. */
    private static int pay(Store.User user, long product) throws HttpStandin.ApiError {
        for (Object[] item : PRODUCTS) {
            if ((int) item[0] == product) {
                PartyGiftMusicRoutes.spend(user, (int) item[2], ERR_GOLD, "金币不足");
                return (int) item[2];
            }
        }
        throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请选择礼物");
    }

    // endregion

    // region visitors
    private void visits() {
        HttpStandin.Handler profile = http.routes.get("/luser/v1/profile/get_info_by_uid");
        http.routes.put("/luser/v1/profile/get_info_by_uid", r -> {
            JsonObject answer = (JsonObject) profile.handle(r);
            long host = r.num("target_uid");
            if (host != r.user.uid && !blocked(r.user.uid, host)) {
                visits.removeIf(v -> v[0] == r.user.uid && v[1] == host);
                visits.add(new long[]{r.user.uid, host, now()});
            }
            answer.addProperty("is_adore", did(adores, r.user.uid, host));
            answer.addProperty("be_adore", did(adores, host, r.user.uid));
            answer.addProperty("is_block", blocks.getOrDefault(r.user.uid, new HashMap<>()).containsKey(host));
            return answer;
        });
        // the "me" tab's counts: friends (following each other), whom the user follows, who follows the user
        HttpStandin.Handler own = http.routes.get("/luser/v1/profile/get_info");
        http.routes.put("/luser/v1/profile/get_info", r -> {
            JsonObject answer = (JsonObject) own.handle(r);
            long me = r.user.uid;
            int friends = 0;
            int follows = 0;
            int fans = 0;
            for (long[] adore : adores) {
                follows += adore[0] == me ? 1 : 0;
                fans += adore[1] == me ? 1 : 0;
                friends += adore[0] == me && did(adores, adore[1], me) ? 1 : 0;
            }
            answer.add("adore", obj("friend", friends, "self_adore", follows, "be_adore", fans));
            return answer;
        });
        http.routes.put("/luser/v1/visit/visitor_enter_check", r -> {
            List<long[]> mine = visitors(r.user());
            JsonArray avatars = new JsonArray();
            int lately = 0;
            for (long[] visit : mine) {
                Store.User user = http.store.byUid(visit[0]);
                if (avatars.size() < 3) {
                    avatars.add(user.avatar);
                }
                lately += now() - visit[2] < 7 * 86400 ? 1 : 0;
            }
            return obj("nickname", r.user.nickname, "is_open", open(r.user), "total", mine.size(), "lately_cnt", lately,
                    "rec_cnt", 0, "avatars", avatars);
        });
        // the records are shown only to a user who opened them
        http.routes.put("/luser/v1/visit/get_visitor_list", r -> {
            JsonArray list = new JsonArray();
            if (open(r.user())) {
                for (long[] visit : HttpStandin.page(visitors(r.user), r.num("page_no"), PAGE)) {
                    Store.User user = http.store.byUid(visit[0]);
                    list.add(obj("base_info", obj("user_id", user.uid, "nickname", user.nickname, "avatar", user.avatar, "sex", user.sex),
                            "visit_time", String.valueOf(visit[2]), "user_status", userStatus(http, user, "home_id", "jump_url")));
                }
            }
            return obj("list", list);
        });
        http.routes.put("/luser/v1/visit/query_visitor_badge", r -> {
            long seen = visitsSeen.getOrDefault(r.user().uid, 0L);
            int badge = 0;
            for (long[] visit : visitors(r.user)) {
                badge += visit[2] > seen ? 1 : 0;
            }
            if ("true".equals(r.str("is_clear"))) {
                visitsSeen.put(r.user.uid, now());
            }
            return obj("badge", badge);
        });
        http.routes.put("/luser/v1/visit/clear_visitor_list", r -> {
            long me = r.user().uid;
            visits.removeIf(visit -> visit[1] == me);
            return "";
        });
        http.routes.put("/luser/v1/visit/get_visitor_open_price", r -> {
            JsonArray list = new JsonArray();
            for (Object[] offer : OPEN_PRICES) {
                list.add(obj("open_type", offer[0], "time", offer[1], "price", offer[2]));
            }
            return obj("list", list);
        });
        http.routes.put("/luser/v1/visit/open_visitor_record", r -> {
            for (Object[] offer : OPEN_PRICES) {
                if ((int) offer[0] == r.num("open_type")) {
                    PartyGiftMusicRoutes.spend(r.user(), (int) offer[2], ERR_COINS, "金币不足");
                    visitsOpen.put(r.user.uid, Math.max(now(), visitsOpen.getOrDefault(r.user.uid, 0L)) + (int) offer[3] * 86400L);
                    return "";
                }
            }
            throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请选择开通时长");
        });
    }

    private boolean open(Store.User user) {
        return visitsOpen.getOrDefault(user.uid, 0L) > now();
    }

    /** The user's visitors, the latest first. */
    private List<long[]> visitors(Store.User host) {
        List<long[]> out = new ArrayList<>();
        for (long[] visit : visits) {
            if (visit[1] == host.uid && http.store.byUid(visit[0]) != null && !blocked(visit[0], visit[1])) {
                out.add(0, visit);
            }
        }
        return out;
    }
    // endregion

    // region blocks and remarks
    private void blocks() {
        http.routes.put("/luser/v1/block/do", r -> {
            Store.User user = http.store.byUid(r.num("target_uid"));
            if (user == null || user == r.user()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "对方不存在");
            }
            blocks.computeIfAbsent(r.user.uid, k -> new LinkedHashMap<>()).put(user.uid, now());
            return "";
        });
        http.routes.put("/luser/v1/block/remove", r -> {
            blocks.getOrDefault(r.user().uid, new HashMap<>()).remove(r.num("target_uid"));
            return "";
        });
        http.routes.put("/luser/v1/block/get_list", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> b : blocks.getOrDefault(r.user().uid, new HashMap<>()).entrySet()) {
                Store.User user = http.store.byUid(b.getKey());
                list.add(obj("uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "block_ts", b.getValue()));
            }
            return obj("list", list);
        });
        http.routes.put("/luser/v1/common/remark_set", r -> {
            remarks.put(r.user().uid + "_" + r.num("user_id"), r.str("name"));
            return "";
        });
        http.routes.put("/luser/v1/mixer/remark_get", r -> obj("name", remarks.getOrDefault(r.user().uid + "_" + r.num("user_id"), "")));
    }
    // endregion
}
