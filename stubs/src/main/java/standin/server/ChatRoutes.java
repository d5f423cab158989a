// Part of the app's HTTP server stand-in (see HttpStandin): the chat screen's paths (common words, reply words,
// intimacy, the notice bar, stranger chats: /lmixer/v1/conf/..., /lmixer/v1/chat/search, /lgrade/v1/intimate/get_info,
// /lchat/v1/mixer/..., the chat input's GIF search /lthird/v1/expression/search) and the one-to-one calls' checks
// (/lchat/v1/group/media_check, /lchat/v1/{audio,video}/cir_call and logic_check), around HttpStandin's call signalling.
// What it keeps lives here; the users and their chats ("uidA_uidB" groups, kept by the IM server) come from the Store.
// Intimacy grows by 0.1 °C with each message of the two users' chat and by 1 °C a coin one spends on the other
// (MatchRoutes' chases and lovers). A man's first words to a woman who has not written to him are locked until he
// unlocks the chat with a gift, which costs coins (never paid here, so refused).
// Men pay for call minutes, as in quick match (PairRoutes): a man's logic check answers 0 minutes.
// The GIF search answers from the operators' catalogue (Store.expression; none unless something puts it there): the
// pictures one of whose words holds the typed text or is held in it; a word that matches nothing finds none.
// An invitation to real-person authentication is only sent by the app: kept as sent (CommonRoutes.keep).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.HttpStandin.ERR_NOT_FOUND;
import static standin.server.HttpStandin.ERR_PARAM;
import static standin.server.HttpStandin.obj;

final class ChatRoutes {
    /** The stranger chat's unlock gifts: {gift_id, name, coins}. */
    private static final Object[][] UNLOCK_GIFTS = {{1, "玫瑰", 10}, {2, "巧克力", 30}};
    /** Intimacy levels (°C) and what each unlocks. */
    private static final Object[][] LEVELS = {{0.5, "点亮聊天页的爱心"}, {1.0, "解锁专属亲密标识"}, {5.0, "成为挚友"}};
    private final HttpStandin http;
    /** Each user's own common words: wid to word, in the order added. */
    private final Map<Long, Map<Long, String>> words = new HashMap<>();
    private long nextWid = 1;
    /** Stranger chats unlocked, "from_to". */
    private final Set<String> unlocked = new HashSet<>();
    /** Calls ringing: caller to callee, from the call until the callee answers or either side ends it. */
    private final Map<Long, Long> ringing = new HashMap<>();

    ChatRoutes(HttpStandin http) {
        this.http = http;
        commonWords();
        chat();
        expressions();
        calls();
    }

    private void commonWords() {
        http.routes.put("/lmixer/v1/conf/get_common_words", r -> {
            JsonArray list = new JsonArray();
            words.getOrDefault(r.user().uid, new LinkedHashMap<>()).forEach((wid, word) -> list.add(obj("wid", wid, "word", word)));
            return obj("words", list);
        });
        // the chat input's quick phrases are the user's common words
        http.routes.put("/lmixer/v1/conf/get_quick_phrases", r -> {
            JsonArray list = new JsonArray();
            words.getOrDefault(r.user().uid, new LinkedHashMap<>()).values().forEach(list::add);
            return obj("phrase", list);
        });
        http.routes.put("/lmixer/v1/conf/custom_common_word", r -> {
            Map<Long, String> mine = words.computeIfAbsent(r.user().uid, user -> new LinkedHashMap<>());
            long wid = r.num("wid");
            if (wid == 0) {
                String word = r.str("word").trim();
                if (word.isEmpty()) {
                    throw new HttpStandin.ApiError(ERR_PARAM, "请输入常用语");
                }
                mine.put(nextWid++, word);
            } else if (mine.remove(wid) == null) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "常用语不存在");
            }
            return "";
        });
    }

    private void chat() {
        // reply words for a received message: what users answered to the same words in their chats, then one's own common words
        http.routes.put("/lmixer/v1/chat/search", r -> {
            Store.User me = r.user();
            String content = r.str("content").trim();
            List<String> found = new ArrayList<>();
            for (Store.Group g : http.store.groups.values()) {
                for (int i = 1; i < g.messages.size(); i++) {
                    JsonObject asked = g.messages.get(i - 1);
                    JsonObject answer = g.messages.get(i);
                    if (!content.isEmpty() && content.equals(asked.get("content").getAsString())
                            && asked.get("sender_id").getAsLong() != answer.get("sender_id").getAsLong()
                            && !found.contains(answer.get("content").getAsString())) {
                        found.add(answer.get("content").getAsString());
                    }
                }
            }
            for (String word : words.getOrDefault(me.uid, new LinkedHashMap<>()).values()) {
                if (!found.contains(word)) {
                    found.add(word);
                }
            }
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return obj("words", list);
        });
        http.routes.put("/lgrade/v1/intimate/get_info", r -> {
            Store.User user = http.peer(r, "user_id");
            double intimate = intimacy(http, r.user, user);
            JsonArray list = new JsonArray();
            double next = 0;
            for (Object[] level : LEVELS) {
                double at = (double) level[0];
                list.add(obj("desc", "亲密度达到" + at + "°C，" + level[1], "is_unlock", intimate >= at));
                next = next == 0 && intimate < at ? at : next;
            }
            // the colour the chat's title bar paints 亲密度 and its °C in, on white
            return obj("basic", obj("intimate", String.format("%.1f", intimate), "color", "C2185B",
                    "next_degree", String.valueOf(next), "differ", String.format("%.1f", Math.max(0, next - intimate)),
                    "is_upgrade", false), "list", list);
        });
        // the notice bar: a user without an avatar is asked for one
        http.routes.put("/lchat/v1/mixer/dialog_tips", r -> r.user().avatar.isEmpty()
                ? obj("empty", false, "title", "上传头像", "sub_title", "有头像的用户发出的消息更容易收到回复",
                        "btn_title", "去上传", "action", "wucai://wucai.router.mineInfo")
                : obj("empty", true));
        http.routes.put("/lchat/v1/mixer/session_check", r -> {
            Store.User me = r.user();
            Store.User user = http.peer(r, "target_id");
            JsonArray gifts = new JsonArray();
            for (Object[] row : UNLOCK_GIFTS) {
                gifts.add(obj("gift_id", row[0], "name", row[1], "coin", row[2], "free_cnt", 0, "icon", "", "select", false));
            }
            return obj("is_lock", locked(me, user), "is_vip", false, "vip_desc", "开通会员，和陌生人畅聊", "gifts", gifts);
        });
        http.routes.put("/lchat/v1/mixer/unlock_session", r -> {
            Store.User me = r.user();
            Store.User user = http.store.byUid(r.num("target_id"));
            Object[] gift = null;
            for (Object[] row : UNLOCK_GIFTS) {
                gift = (int) row[0] == r.num("gift_id") ? row : gift;
            }
            if (user == null || gift == null) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "礼物不存在");
            }
            if (locked(me, user)) {
                PartyGiftMusicRoutes.spend(me, (int) gift[2], MatchRoutes.ERR_GOLD, "金币不足");
                unlocked.add(me.uid + "_" + user.uid);
            }
            return obj("gift_id", gift[0]);
        });
        // an invitation to real-person authentication (the chat settings, a chase refused for want of it)
        http.routes.put("/lchat/v1/mixer/invite_auth", r -> {
            http.peer(r, "user_id");
            return CommonRoutes.keep(http.store, r);
        });
    }

    private void expressions() {
        http.routes.put("/lthird/v1/expression/search", r -> {
            String keyword = r.str("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            synchronized (http.store) {
                for (JsonObject expression : http.store.expressions) {
                    for (JsonElement word : expression.getAsJsonArray("words")) {
                        if (!keyword.isEmpty() && (word.getAsString().contains(keyword) || keyword.contains(word.getAsString()))) {
                            found.add(expression);
                            break;
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject expression : HttpStandin.slice(found, r.num("offset"), r.num("limit"))) {
                String url = HttpStandin.fileUrl(expression.get("file").getAsString());
                list.add(obj("file_size", expression.get("size"), "origin", obj("url", url, "width", expression.get("width"),
                        "height", expression.get("height")), "thumb", obj("url", url)));
            }
            return obj("list", list);
        });
    }

    private void calls() {
        // which of the app's functions the server hides (calls, gifts ... on the chat screen): none here
        http.routes.put("/lmixer/v1/hide/get_function_switch", r -> obj("hide_profit", false, "hide_media", false,
                "hide_aspire", false, "hide_gift", false, "hide_visit", false, "hide_party", false));
        http.routes.put("/lchat/v1/group/media_check", r -> {
            http.peer(r, "user_id");
            JsonArray list = new JsonArray();
            list.add(obj("call_type", "1", "status", 0, "unlock_inti", "0", "name", "语音通话"));
            list.add(obj("call_type", "2", "status", 0, "unlock_inti", "0", "name", "视频通话"));
            return obj("list", list);
        });
        for (String kind : new String[]{"audio", "video"}) {
            String base = "/lchat/v1/" + kind + "/";
            HttpStandin.Handler call = http.routes.get(base + "call");
            HttpStandin.Handler act = http.routes.get(base + "do_act");
            http.routes.put(base + "call", r -> {
                Object answer = call.handle(r);
                ringing.put(r.user.uid, r.num("target_uid"));
                return answer;
            });
            // an answer (action 0) or an end (any other) stops the ringing, from either side
            http.routes.put(base + "do_act", r -> {
                Object answer = act.handle(r);
                ringing.remove(r.user.uid);
                ringing.remove(r.num("target_uid"), r.user.uid);
                return answer;
            });
            http.routes.put(base + "cir_call", r -> obj("status", ringing.get(r.user().uid) != null
                    && ringing.get(r.user.uid) == r.num("target_uid") ? "0" : "1"));
            http.routes.put(base + "logic_check", r -> obj("min", r.user().sex == 1 ? 0 : Integer.MAX_VALUE));
        }
    }

    /** 0.1 °C for each message of the two users' chat, 1 °C for each coin one spent on the other (Store.intimacy). */
    static double intimacy(HttpStandin http, Store.User a, Store.User b) {
        Store.Group group = http.store.groups.get(Store.chatId(a.uid, b.uid));
        return (group == null ? 0 : group.messages.size() / 10.0) + http.store.intimacy.getOrDefault(Store.chatId(a.uid, b.uid), 0L);
    }

    /** A man writing to a woman who has not written to him, unless he unlocked the chat. */
    private boolean locked(Store.User me, Store.User user) {
        Store.Group group = http.store.groups.get(Store.chatId(me.uid, user.uid));
        boolean answered = group != null && group.messages.stream().anyMatch(m -> m.get("sender_id").getAsLong() == user.uid);
        return me.sex == 1 && user.sex == 0 && !answered && !unlocked.contains(me.uid + "_" + user.uid);
    }
}
