// Part of the app's HTTP server stand-in (see HttpStandin): party rooms' gifts (/lparty/v1/gift/...), songs
// (/lparty/v1/music/...) and guard ranks (/lparty/v1/guard/...).
// What it keeps lives here; the users, groups and rooms come from the Store.
// Gifts cost coins (/lasset/v1/assets/get reports them): nothing is ever paid here, a user has only the coins of
// rewards (HomeRoutes: sign-ins, tasks done).
// A gift in a room and the room's song changes are pushed to the room through the real-time engine's room
// (PartyRoutes.push, through the real-time engine room); a gift outside a room reaches its receiver over the IM socket.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;


final class PartyGiftMusicRoutes {
    /** The gift panel's refusal of a package gift the user no longer has (not enough coins: PartyRoutes.ERR_GOLD). */
    static final int ERR_GIFT_GONE = 663937;
    /** Send types 1-3 (on mic, whole room, one user) are a room's; 4 and 5 a chat's and a match's. */
    private static final int GIFT_IN_ROOM = 3;
    /** The coins each user holds, by the user's record. */
    static final Map<Store.User, Long> coins = new WeakHashMap<>();
    /** The value of the gifts each user received (their income, HomeRoutes' profit). */
    private static final Map<Store.User, Long> receipts = new WeakHashMap<>();

    private final HttpStandin http;
    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<JsonObject> songs = new ArrayList<>();
    /** Every gift given: {rid, session_id, s_uid, r_uid, gift_id, count, value, ts}. */
    private final List<JsonObject> given = new ArrayList<>();
    /** Each room's requested songs, the playing one first; its player state; each user's collected song ids. */
    private final Map<Integer, List<JsonObject>> pointed = new HashMap<>();
    private final Map<Integer, JsonObject> players = new HashMap<>();
    private final Map<Long, List<String>> collected = new HashMap<>();
    private final Random random = new Random();

    PartyGiftMusicRoutes(HttpStandin http) {
        this.http = http;
        gift(1, "玫瑰", 1);
        gift(2, "棒棒糖", 10);
        gift(4, "城堡", 520);
        song("s1", "晴天", "周杰伦", false);
        song("s2", "小幸运", "田馥甄", false);
        song("s3", "告白气球", "周杰伦", true);
        song("s4", "刚好遇见你", "李玉刚", true);
        song("s5", "平凡之路", "朴树", false);
        gifts();
        music();
        http.routes.put("/lparty/v1/guard/rank_list", this::guardRank);
    }

    /** Takes coins from a user's wallet, or refuses with the given code and message when there are too few. */
    static void spend(Store.User user, long cost, int code, String message) throws HttpStandin.ApiError {
        long have = coins.getOrDefault(user, 0L);
        if (cost > have) {
            throw new HttpStandin.ApiError(code, message);
        }
        coins.put(user, have - cost);
    }

    static long received(Store.User user) {
        return receipts.getOrDefault(user, 0L);
    }

    private void gift(int id, String name, int price) {
        String svga = "http://127.0.0.1:" + Standin.httpPort() + "/lparty/v1/gift/anim.svga?gift_id=" + id;
        gifts.add(HttpStandin.obj("gift_id", id, "name", name, "icon", "", "price", price, "charm_val", price,
                "desc", price + "金币", "tag", "", "extra_info", HttpStandin.obj("counts", counts(1, 10, 66),
                        "default_cnt", 1, "svga", svga, "lottie", "", "banner", "", "ban_jump", "")));
    }

    private static JsonArray counts(int... counts) {
        JsonArray array = new JsonArray();
        for (int count : counts) {
            array.add(count);
        }
        return array;
    }

    private void song(String id, String name, String singer, boolean couple) {
        songs.add(HttpStandin.obj("song_id", id, "song_name", name, "singer_name", singer, "avatar", "",
                "channel", false, "couple", couple));
    }

    // region gifts
    private void gifts() {
        http.routes.put("/lasset/v1/assets/get", r -> HttpStandin.obj("coin", coins.getOrDefault(r.user(), 0L)));
        // the coin packs a recharge offers; buying one is refused unpaid (HttpStandin's /lpay routes)
        http.routes.put("/lasset/v1/coin_sku/all_goods", r -> HttpStandin.obj("list", list(
                HttpStandin.obj("count", 60, "desc", "", "module", "coin", "price", "6", "product", "coin_60"),
                HttpStandin.obj("count", 300, "desc", "多送30金币", "module", "coin", "price", "30", "product", "coin_300"))));
        http.routes.put("/lparty/v1/gift/get_tabs", r -> HttpStandin.obj("list",
                list(HttpStandin.obj("tab_id", 0, "name", "礼物"), HttpStandin.obj("tab_id", 1, "name", "背包"))));
        http.routes.put("/lparty/v1/gift/get_list", r -> {
            JsonArray list = new JsonArray();
            gifts.forEach(list::add);
            return HttpStandin.obj("introduce", "送出礼物消耗金币，收礼的人得到同样多的魅力值。", "list", list);
        });
        // nothing hands out package gifts here, so every package is empty
        http.routes.put("/lparty/v1/gift/get_package", r -> HttpStandin.obj("introduce", "", "list", new JsonArray()));
        http.routes.put("/lparty/v1/gift/anim.svga", r -> "SVGA " + r.str("gift_id"));
        http.routes.put("/lparty/v1/gift/give", r -> {
            Store.User me = r.user();
            JsonObject gift = find(gifts, "gift_id", r.str("gift_id"));
            if (gift == null) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "礼物不存在");
            }
            if (r.num("tab_id") == 1) {
                throw new HttpStandin.ApiError(ERR_GIFT_GONE, "礼物数量不足");
            }
            List<Store.User> receivers = new ArrayList<>();
            JsonObject room = http.store.rooms.get((int) r.num("rid"));
            if (r.num("type") == 1 || r.num("type") == 2) {
                // the room's people live in PartyRoutes: of them, its owner is the one kept here
                if (room == null) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "房间不存在");
                }
                receivers.add(http.store.byUid(room.get("owner_uid").getAsLong()));
            } else {
                receivers.add(http.store.byUid(r.num("target_id")));
            }
            receivers.removeIf(user -> user == null || user == me);
            if (receivers.isEmpty()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "对方不存在");
            }
            long count = Math.max(1, r.num("count"));
            long cost = gift.get("price").getAsLong() * count * receivers.size();
            spend(me, cost, PartyRoutes.ERR_GOLD, "余额不足");
            JsonObject extra = gift.getAsJsonObject("extra_info");
            for (Store.User to : receivers) {
                receipts.merge(to, cost / receivers.size(), Long::sum);
                given.add(HttpStandin.obj("rid", r.num("rid"), "session_id", r.str("session_id"), "s_uid", me.uid,
                        "r_uid", to.uid, "gift_id", gift.get("gift_id"), "count", count,
                        "value", cost / receivers.size(), "ts", System.currentTimeMillis()));
                JsonObject push = HttpStandin.obj("gift_id", gift.get("gift_id"), "count", count, "nickname", me.nickname,
                        "avatar", me.avatar, "user_ava", me.avatar, "target_nick", to.nickname, "icon", gift.get("icon"),
                        "svga", extra.get("svga"), "lottie", extra.get("lottie"), "session_id", r.str("session_id"));
                if (room != null && r.num("type") <= GIFT_IN_ROOM) {
                    PartyRoutes.push(r.str("rid"), 0, "/logic/broad/give_present", push);
                } else {
                    http.im.pushLogic(to.uid, me.uid, "/logic/match/give_present", push);
                }
            }
            if (room != null && r.num("type") <= GIFT_IN_ROOM) {
                // the room's public screen tells of the send, with a link to its details (/lparty/v1/gift/details)
                PartyRoutes.push(r.str("rid"), 0, "/chat/broad/present_msg", HttpStandin.obj("content", me.nickname + " 送出 "
                        + gift.get("name").getAsString() + " x" + count, "detail", "<span href=\"wucai.party.gift.detail?session_id="
                        + r.str("session_id") + "\" style=\"color:#FFD241\">查看详情</span>"));
                if (room.get("room_type").getAsInt() == 1) {
                    // a senior room's header shows its top 3 guards of all time
                    JsonArray top = new JsonArray();
                    for (Map.Entry<Long, Long> e : givers(r.num("rid"), 0)) {
                        if (top.size() < 3) {
                            top.add(HttpStandin.obj("ava", http.store.byUid(e.getKey()).avatar, "value", e.getValue()));
                        }
                    }
                    PartyRoutes.push(r.str("rid"), 0, "/logic/room/guard_update", HttpStandin.obj("list", top));
                }
            }
            return HttpStandin.obj("coin", coins.getOrDefault(me, 0L));
        });
        // A send's combo is over: what the send came to ({content}, which the app logs).
        http.routes.put("/lparty/v1/msg/send_gift_info", r -> {
            Store.User me = r.user();
            long count = 0;
            String name = null;
            for (JsonObject gift : given) {
                if (gift.get("rid").getAsLong() == r.num("rid") && gift.get("session_id").getAsString().equals(r.str("session_id"))
                        && gift.get("s_uid").getAsLong() == me.uid) {
                    count += gift.get("count").getAsLong();
                    name = find(gifts, "gift_id", gift.get("gift_id").getAsString()).get("name").getAsString();
                }
            }
            if (name == null) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "没有这次赠送");
            }
            return HttpStandin.obj("content", me.nickname + " 送出 " + name + " x" + count);
        });
        // one line per receiver of a send (its combo taps added up)
        http.routes.put("/lparty/v1/gift/details", r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject gift : given) {
                if (gift.get("rid").getAsLong() == r.num("rid") && gift.get("session_id").getAsString().equals(r.str("session_id"))) {
                    String key = gift.get("r_uid") + "/" + gift.get("gift_id");
                    JsonObject row = rows.get(key);
                    long total = gift.get("count").getAsLong() + (row == null ? 0 : row.get("count").getAsLong());
                    Store.User to = http.store.byUid(gift.get("r_uid").getAsLong());
                    String name = find(gifts, "gift_id", gift.get("gift_id").getAsString()).get("name").getAsString();
                    rows.put(key, HttpStandin.obj("user_ava", to.avatar, "nickname", to.nickname,
                            "desc", "收到 " + name + " x" + total, "is_vip", false, "count", total));
                }
            }
            return HttpStandin.obj("list", page(new ArrayList<>(rows.values()), r.num("page_no"), 20));
        });
    }

    /** The room's givers by the coins they gave there: rank 1 today, 2 this week, else all time; the top 3 on top. */
    private Object guardRank(HttpStandin.Req r) throws HttpStandin.ApiError {
        Store.User me = r.user();
        long type = r.num("rank_type");
        LocalDate day = type == 1 ? LocalDate.now() : LocalDate.now().with(DayOfWeek.MONDAY);
        long from = type == 1 || type == 2 ? day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : 0;
        List<Map.Entry<Long, Long>> order = givers(r.num("rid"), from);
        JsonArray list = new JsonArray();
        int mine = 0;
        long myVal = 0;
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getKey() == me.uid) {
                mine = i + 1;
                myVal = order.get(i).getValue();
            }
            if (i < 3 || !"true".equals(r.str("is_top"))) {
                list.add(guard(http.store.byUid(order.get(i).getKey()), order.get(i).getValue()));
            }
        }
        return HttpStandin.obj("rank_list", list, "my_rank", mine, "user_info", guard(me, myVal));
    }

    /** The room's givers since the time (ms) with the coins each gave there, most first. */
    private List<Map.Entry<Long, Long>> givers(long rid, long from) {
        Map<Long, Long> vals = new LinkedHashMap<>();
        for (JsonObject gift : given) {
            if (gift.get("rid").getAsLong() == rid && gift.get("ts").getAsLong() >= from) {
                vals.merge(gift.get("s_uid").getAsLong(), gift.get("value").getAsLong(), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(vals.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return order;
    }

    private static JsonObject guard(Store.User user, long val) {
        return HttpStandin.obj("uid", user.uid, "avatar", user.avatar, "nickname", user.nickname, "guard_val", val, "is_vip", false);
    }
    // endregion

    // region songs: the library, each user's collection, each room's requested songs and player
    private void music() {
        http.routes.put("/lparty/v1/music/get_tips", r -> {
            JsonArray tips = new JsonArray();
            for (JsonObject song : search(r.str("keyword"))) {
                if (tips.size() < 10) {
                    tips.add(song.get("song_name").getAsString());
                }
            }
            return HttpStandin.obj("tips", tips);
        });
        http.routes.put("/lparty/v1/music/search", r -> HttpStandin.obj("list", page(marked(r.user(), search(r.str("keyword"))), 1, 20)));
        http.routes.put("/lparty/v1/music/get_list", r -> {
            List<String> mine = collected.getOrDefault(r.user().uid, new ArrayList<>());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject song : songs) {
                long type = r.num("list_type");
                if (type == 2 ? mine.contains(song.get("song_id").getAsString()) : type != 3 || song.get("couple").getAsBoolean()) {
                    list.add(song);
                }
            }
            return HttpStandin.obj("list", page(marked(r.user(), list), r.num("page_no"), 10));
        });
        http.routes.put("/lparty/v1/music/collect", r -> {
            String id = song(r).get("song_id").getAsString();
            List<String> mine = collected.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            mine.remove(id);
            if ("true".equals(r.str("status"))) {
                mine.add(0, id);
            }
            return "";
        });
        http.routes.put("/lparty/v1/music/get_pointed_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject requested : queue(r)) {
                JsonObject song = requested.deepCopy();
                song.addProperty("is_collect", collected.getOrDefault(r.user().uid, new ArrayList<>()).contains(song.get("song_id").getAsString()));
                list.add(song);
            }
            return HttpStandin.obj("list", list, "play_svga", "");
        });
        http.routes.put("/lparty/v1/music/point_song", r -> {
            Store.User me = r.user();
            JsonObject song = song(r).deepCopy();
            List<JsonObject> queue = queue(r);
            if (indexOf(queue, song.get("song_id").getAsString()) >= 0) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "这首歌已经点过了");
            }
            song.addProperty("user_id", me.uid);
            song.addProperty("nickname", me.nickname);
            song.addProperty("avatar", me.avatar);
            queue.add(song);
            return changed(r, queue.size() == 1);
        });
        http.routes.put("/lparty/v1/music/top_song", r -> {
            List<JsonObject> queue = queue(r);
            JsonObject song = queue.remove(requested(r, queue));
            queue.add(queue.isEmpty() ? 0 : 1, song);
            return changed(r, false);
        });
        http.routes.put("/lparty/v1/music/deleted", r -> {
            List<JsonObject> queue = queue(r);
            boolean playing = r.str("song_id").isEmpty() || requested(r, queue) == 0;
            if (r.str("song_id").isEmpty()) {
                queue.clear();
            } else {
                queue.remove(requested(r, queue));
            }
            return changed(r, playing);
        });
        http.routes.put("/lparty/v1/music/get_run_song_info", r -> {
            List<JsonObject> queue = queue(r);
            JsonObject player = player(r);
            if (queue.isEmpty()) {
                return HttpStandin.obj("uid", 0, "play_model", player.get("play_model"), "is_sing", player.get("is_sing"));
            }
            JsonObject song = queue.get(0);
            JsonObject info = player.deepCopy();
            info.addProperty("uid", song.get("user_id").getAsLong());
            info.addProperty("user_ava", song.get("avatar").getAsString());
            for (String k : new String[]{"song_id", "song_name", "singer_name"}) {
                info.add(k, song.get(k));
            }
            return info;
        });
        // action 1 play (status 0) or pause (1), 2 sing, 3 next by the play mode, 4 play this song; or is_sing alone
        http.routes.put("/lparty/v1/music/update_run_song", r -> {
            List<JsonObject> queue = queue(r);
            JsonObject player = player(r);
            if (r.params.has("is_sing")) {
                player.addProperty("is_sing", r.num("is_sing"));
                return changed(r, true);
            }
            long action = r.num("action");
            if (action == 4) {
                queue.add(0, queue.remove(requested(r, queue)));
                player.addProperty("is_play", 0);
            } else if (action == 3 && !queue.isEmpty() && queue.get(0).get("song_id").getAsString().equals(r.str("song_id"))) {
                long mode = player.get("play_model").getAsLong();
                if (mode == 0) {
                    queue.add(queue.remove(0));
                } else if (mode == 2 && queue.size() > 1) {
                    queue.add(0, queue.remove(1 + random.nextInt(queue.size() - 1)));
                }
                player.addProperty("is_play", 0);
            } else if (action == 1) {
                player.addProperty("is_play", r.num("status"));
            } else if (action == 2) {
                player.addProperty("is_sing", r.num("status"));
            }
            return changed(r, true);
        });
        // type 1: sing on the password, type 2: the play mode
        http.routes.put("/lparty/v1/music/control_switch", r -> {
            player(r).addProperty(r.num("type") == 2 ? "play_model" : "is_sing", r.num("status"));
            return changed(r, true);
        });
    }

    /** Tells the room its song list changed, and its current song too when that did. */
    private static String changed(HttpStandin.Req r, boolean current) {
        PartyRoutes.push(r.str("rid"), 0, "/logic/broad/songs_update", new JsonObject());
        if (current) {
            PartyRoutes.push(r.str("rid"), 0, "/logic/broad/curr_song", HttpStandin.obj("is_force", false));
        }
        return "";
    }

    private List<JsonObject> search(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject song : songs) {
            if (!keyword.trim().isEmpty() && (song.get("song_name").getAsString().contains(keyword.trim())
                    || song.get("singer_name").getAsString().contains(keyword.trim()))) {
                found.add(song);
            }
        }
        return found;
    }

    private List<JsonObject> marked(Store.User user, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject song : list) {
            JsonObject copy = song.deepCopy();
            copy.addProperty("is_collect", collected.getOrDefault(user.uid, new ArrayList<>()).contains(song.get("song_id").getAsString()));
            out.add(copy);
        }
        return out;
    }

    private JsonObject song(HttpStandin.Req r) throws HttpStandin.ApiError {
        r.user();
        JsonObject song = find(songs, "song_id", r.str("song_id"));
        if (song == null) {
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "歌曲不存在");
        }
        return song;
    }

    private List<JsonObject> queue(HttpStandin.Req r) throws HttpStandin.ApiError {
        r.user();
        if (!http.store.rooms.containsKey((int) r.num("rid"))) {
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "房间不存在");
        }
        return pointed.computeIfAbsent((int) r.num("rid"), k -> new ArrayList<>());
    }

    private JsonObject player(HttpStandin.Req r) throws HttpStandin.ApiError {
        queue(r);
        return players.computeIfAbsent((int) r.num("rid"), k -> HttpStandin.obj("is_sing", 1, "is_play", 0, "play_model", 0));
    }

    /** The place of the asked-for song among the room's requested songs. */
    private static int requested(HttpStandin.Req r, List<JsonObject> queue) throws HttpStandin.ApiError {
        int i = indexOf(queue, r.str("song_id"));
        if (i < 0) {
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "歌曲不在点歌列表中");
        }
        return i;
    }

    private static int indexOf(List<JsonObject> list, String songId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("song_id").getAsString().equals(songId)) {
                return i;
            }
        }
        return -1;
    }
    // endregion

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static JsonArray page(List<JsonObject> all, long pageNo, int size) {
        JsonArray a = new JsonArray();
        HttpStandin.page(all, pageNo, size).forEach(a::add);
        return a;
    }
}
