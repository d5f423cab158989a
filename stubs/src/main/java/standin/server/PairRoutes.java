// Part of the app's HTTP server stand-in (see HttpStandin): quick-match pairing (/lpair/v1/...) with its /logic/pair/* pushes through the IM server, and chat group info (/lchat/v1/group/info).
// What it keeps lives here; the users, groups and rooms come from the Store.
// Quick match (WCQuickMatchApi, "vocal" and "video" alike): join_pair puts the user in the queue of that kind; a moment
// later (the time the app needs to open its match screen and service) the two who waited longest are paired: the first
// gets <kind>_match and circles cir_call, the other gets <kind>_call and accepts, which tells the first. Men pay for
// their minutes and nothing is ever paid here, so a man is refused (760403) as the app expects; nobody else is limited.
// A chat's other member shows in one's intimate list unless one hid him (/lintimate/v1/index/hide_user, tag 1 shows again);
// the group info tells it (show_intimate_list).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static standin.server.HttpStandin.obj;

final class PairRoutes {
    /** Refusals the quick-match screens handle: balance too low. */
    static final int ERR_GOLD = 760403;
    static final int CALL_TIMEOUT = 30;
    private final HttpStandin http;
    private final Map<String, Set<Long>> queues = new HashMap<>();
    private final Map<Long, Pair> pairs = new HashMap<>();
    /** Users hidden from one's intimate list: "uid_hidden". */
    private final Set<String> hidden = new HashSet<>();

    private static final class Pair {
        String kind;
        long caller;
        long callee;
        String room;

        long other(long uid) {
            return uid == caller ? callee : caller;
        }
    }

    PairRoutes(HttpStandin http) {
        this.http = http;
        http.routes.put("/lpair/v1/common/notice_v2", r -> obj("text", "速配会为你随机连线一位正在等待的用户（"
                + (r.num("type") == 1 ? "视频" : "语音") + "），请文明聊天，违规将被处罚。"));
        http.routes.put("/lpair/v1/common/user_permission", r -> r.user().avatar.isEmpty()
                ? obj("is_pass", false, "type", "1", "status", "1", "title", "请先上传头像", "sub_title", "上传真实头像后才能速配", "jump_url", "")
                : obj("is_pass", true, "type", "", "status", "", "title", "", "sub_title", "", "jump_url", ""));
        for (String kind : new String[]{"vocal", "video"}) {
            String base = "/lpair/v1/" + kind + "/";
            String logic = "/logic/pair/" + ("vocal".equals(kind) ? "" : "video_");
            Set<Long> queue = queues.computeIfAbsent(kind, k -> new LinkedHashSet<>());
            http.routes.put(base + "loading", r -> obj("tips", "请文明聊天，违规将被处罚", "bottom",
                    lines("当前有" + queue.size() + "人在等待" + ("vocal".equals(kind) ? "语音" : "视频") + "速配")));
            http.routes.put(base + "join_pair", r -> {
                Store.User me = r.user();
                if (minutes(me) <= 0) {
                    throw new HttpStandin.ApiError(ERR_GOLD, "余额不足，充值后再来速配吧");
                }
                end(me.uid, 1);
                queues.values().forEach(q -> q.remove(me.uid));
                queue.add(me.uid);
                CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> match(kind));
                return "";
            });
            http.routes.put(base + "cancel_pair", r -> {
                queue.remove(r.user().uid);
                return "";
            });
            http.routes.put(base + "cir_call", r -> {
                Pair pair = pairs.get(r.user().uid);
                boolean calling = pair != null && pair.caller == r.user.uid && pair.callee == r.num("target_uid") && r.num("sec") <= CALL_TIMEOUT;
                return obj("status", calling ? 0 : 1);
            });
            http.routes.put(base + "accept", r -> {
                Store.User me = r.user();
                Pair pair = pairs.get(me.uid);
                if (pair == null || pair.callee != me.uid || pair.caller != r.num("target_uid")) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "对方已离开");
                }
                Store.User caller = http.store.byUid(pair.caller);
                http.im.pushLogic(pair.caller, me.uid, logic + "accept", obj("times", minutes(caller), "tips", "", "tips_for_and", ""));
                return "vocal".equals(kind) ? "" : obj("times", minutes(me), "tips", "", "tips_for_and", "");
            });
            http.routes.put(base + "end_call", r -> {
                end(r.user().uid, r.num("action"));
                return "";
            });
            http.routes.put(base + "logic_check", r -> obj("min", minutes(r.user())));
            http.routes.put(base + "sync_status", r -> {
                Pair pair = pairs.get(r.user().uid);
                if (pair != null && pair.other(r.user.uid) == r.num("target_uid")) {
                    http.im.pushLogic(pair.other(r.user.uid), r.user.uid, logic + ("vocal".equals(kind) ? "vocal_" : "") + "sync", obj("time", r.num("time")));
                }
                return "";
            });
        }
        http.routes.put("/lchat/v1/group/info", this::groupInfo);
        http.routes.put("/lintimate/v1/index/hide_user", r -> {
            Store.User user = http.peer(r, "user_id");
            if (r.num("tag") == 1) {
                hidden.remove(r.user.uid + "_" + user.uid);
            } else {
                hidden.add(r.user.uid + "_" + user.uid);
            }
            return "";
        });
    }

    /** Minutes of call a user may have: men pay for theirs (nothing is paid here), others are not limited. */
    private static int minutes(Store.User user) {
        return user.sex == 1 ? 0 : Integer.MAX_VALUE;
    }

    private static JsonArray lines(String line) {
        JsonArray a = new JsonArray();
        a.add(line);
        return a;
    }

    /** Pairs the two who waited longest, if they are still waiting. */
    private void match(String kind) {
        synchronized (http.store) {
            Set<Long> queue = queues.get(kind);
            if (queue.size() < 2) {
                return;
            }
            Pair pair = new Pair();
            pair.kind = kind;
            pair.caller = queue.iterator().next();
            queue.remove(pair.caller);
            pair.callee = queue.iterator().next();
            queue.remove(pair.callee);
            pair.room = "pair_" + pair.caller + "_" + pair.callee;
            pairs.put(pair.caller, pair);
            pairs.put(pair.callee, pair);
            String logic = "/logic/pair/" + kind + "_";
            http.im.pushLogic(pair.caller, pair.callee, logic + "match", person(pair, pair.callee));
            http.im.pushLogic(pair.callee, pair.caller, logic + "call", person(pair, pair.caller));
        }
    }

    /** What one side learns of the other (QuickMatchCallOrSuccessEventEntity): the person (his age from his birthday), the room, the streams. */
    private JsonObject person(Pair pair, long uid) {
        Store.User user = http.store.byUid(uid);
        return obj("user_id", uid, "avatar", user.avatar, "nickname", user.nickname, "age", MatchRoutes.ageText(user), "sex", user.sex, "room_id", pair.room,
                "push_stream", pair.room + "_" + pair.other(uid), "pull_stream", pair.room + "_" + uid,
                "config", obj("call_interval", 1, "call_timeout", CALL_TIMEOUT, "connect_timeout", 30, "net_tips_time", 10,
                        "net_timeout", 30, "logic_check_interval", 60, "sync_interval", 5));
    }

    /** Ends the user's pair, if any, and tells the other side why. */
    private void end(long uid, long action) {
        Pair pair = pairs.remove(uid);
        if (pair != null) {
            pairs.remove(pair.other(uid));
            http.im.pushLogic(pair.other(uid), uid, "/logic/pair/" + ("vocal".equals(pair.kind) ? "" : "video_") + "end_call", obj("action", action));
        }
    }

    /**
     * A chat's contact (GroupInfo): the group "uidA_uidB" named by group_id, or the one with user_id; its other member's
     * profile. sex codes here: 1 man, 2 woman (the profile's 1 and 0).
     */
    private Object groupInfo(HttpStandin.Req r) throws HttpStandin.ApiError {
        Store.User me = r.user();
        Store.User user = http.store.byUid(r.num("user_id"));
        String id = !r.str("group_id").isEmpty() || user == null ? r.str("group_id") : Store.chatId(me.uid, user.uid);
        Store.Group g = id.isEmpty() ? new Store.Group() : http.store.group(id);
        for (long uid : g.members) {
            user = uid == me.uid ? user : http.store.byUid(uid);
        }
        if (user == null || user == me || !g.members.contains(me.uid)) {
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "会话不存在");
        }
        // the two users' intimacy as ChatRoutes counts it, the asker's remark for the other as MatchRoutes keeps it
        JsonObject other = obj("user_id", user.uid);
        JsonObject intimate = (JsonObject) http.routes.get("/lgrade/v1/intimate/get_info").handle(new HttpStandin.Req("", other, me));
        JsonObject remark = (JsonObject) http.routes.get("/luser/v1/mixer/remark_get").handle(new HttpStandin.Req("", other, me));
        // whether the two follow each other (friend, as the friend list counts it), the asker follows him (adore),
        // blocked him (block, as MatchRoutes keeps it), is his partner (lover)
        boolean block = false;
        for (JsonElement b : ((JsonObject) http.routes.get("/luser/v1/block/get_list").handle(new HttpStandin.Req("", other, me))).getAsJsonArray("list")) {
            block |= b.getAsJsonObject().get("uid").getAsLong() == user.uid;
        }
        return obj("group", obj("group_id", g.id, "name", user.nickname, "avatar", user.avatar, "location", user.profile.getOrDefault("location", ""),
                "match_info", obj("user_id", user.uid, "sex", sexCode(user), "user_sex", sexCode(me), "friend", http.store.friends(me.uid, user.uid),
                        "intimate", intimate.getAsJsonObject("basic").get("intimate").getAsString(), "remark", remark.get("name").getAsString(),
                        "forbid_ts", 0, "show_intimate_list", !hidden.contains(me.uid + "_" + user.uid), "adore", http.store.follows(me.uid, user.uid),
                        "block", block, "lover", http.store.partner(me.uid) == user.uid)));
    }

    private static int sexCode(Store.User user) {
        return user.sex == 1 ? 1 : user.sex == 0 ? 2 : 0;
    }
}
