// Part of the app's HTTP server stand-in (see HttpStandin): party rooms beyond create/list (HttpStandin.party()):
// room config, entering and leaving, seats (/lparty/v1/mike/...), public messages, settings, admins, black list,
// fans, online users, the singles list, report reasons. What it keeps lives here; the users and rooms come from the Store.
// The room pushes (/logic/broad/..., /logic/room/..., /logic/seat/...) reach the app through the real-time engine's
// room, sent with the engine's server API (ZegoExpressEngine.serverBroadcast/serverCommand); the public message a
// user sends comes back for the app to broadcast to the others there itself, and goes to the sender as a command.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import im.zego.zegoexpress.ZegoExpressEngine;
import standin.server.HttpStandin.ApiError;
import standin.server.HttpStandin.Req;

import static standin.server.HttpStandin.ERR_NOT_FOUND;
import static standin.server.HttpStandin.ERR_PARAM;
import static standin.server.HttpStandin.obj;

final class PartyRoutes {
    /** Codes the app handles itself: not enough coins (recharge offered), no such room (search), in the room's
     * black list, and a refused follow. */
    static final int ERR_GOLD = 663803;
    static final int ERR_NO_ROOM = 663903;
    static final int ERR_BLACK = 663909;
    static final int ERR_FOLLOW = 663911;
    static final int ERR_DENIED = 663403;
    /** A chosen room number another room has taken meanwhile (the number screen offers a new batch). */
    static final int ERR_NUMBER_GONE = 663901;
    /** Coins a senior room with a chosen number costs, and a new batch of numbers. */
    static final long OPEN_PRICE = 520;
    static final long CHANGE_PRICE = 10;
    /** The senior room page (the config's senior_room_url), kept among the served files: its link opens the number screen. */
    private static final String SENIOR_PAGE = "party_senior_room.html";
    /** Seats: 101 the owner's, 102 the intimate seat, 1-8 the others. */
    private static final int OWNER_SEAT = 101;
    private static final int[] SEATS = {101, 102, 1, 2, 3, 4, 5, 6, 7, 8};
    /** Daily uses of the recommend card and of calling the fans. */
    private static final int DAILY = 3;
    /** How many admins a room may have (admin_cnt; the admins screen starts from "0/3"). */
    private static final int ADMIN_CAP = 3;
    private static final String[] LABELS = {"聊天", "交友", "唱歌", "游戏"};
    private static final String[] BACKGROUNDS = {"默认", "星空", "海边"};
    private static final String[] NAMES = {"快乐派对", "深夜电台", "交友大厅"};
    private static final String[] REPORTS = {"色情低俗", "政治敏感", "广告骚扰", "辱骂攻击"};
    private static final List<String> SETTINGS = Arrays.asList("room_name", "icon", "label", "notice", "password",
            "back_ground", "love_seat", "public_screen");

    private final HttpStandin http;
    private final Map<Integer, Room> rooms = new HashMap<>();
    private final Random random = new Random();

    private static final class Seat {
        long uid;
        int status;
        int mike;
    }

    private static final class Room {
        final JsonObject info;
        String password = "";
        final Map<Integer, Seat> seats = new LinkedHashMap<>();
        final Set<Long> online = new LinkedHashSet<>();
        final List<Long> admins = new ArrayList<>();
        final List<Long> black = new ArrayList<>();
        /** Followers with the time they followed (seconds), and those who take the owner's calls. */
        final Map<Long, Long> fans = new LinkedHashMap<>();
        final Set<Long> called = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Long, Integer> invites = new HashMap<>();
        final Map<Long, Long> inviters = new HashMap<>();
        LocalDate day = LocalDate.now();
        int recUsed;
        int callUsed;

        Room(JsonObject info) {
            this.info = info;
            for (int index : SEATS) {
                seats.put(index, new Seat());
            }
        }

        int identity(long uid) {
            return info.get("owner_uid").getAsLong() == uid ? 0 : admins.contains(uid) ? 1 : 2;
        }

        Integer seatOf(long uid) {
            for (Map.Entry<Integer, Seat> e : seats.entrySet()) {
                if (e.getValue().uid == uid) {
                    return e.getKey();
                }
            }
            return null;
        }

        void resetDay() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                recUsed = 0;
                callUsed = 0;
            }
        }
    }

    PartyRoutes(HttpStandin http) {
        this.http = http;
        config();
        room();
        settings();
        seats();
        messages();
        follow();
    }

    private void put(String path, HttpStandin.Handler handler) {
        http.routes.put("/lparty/v1/" + path, handler);
    }

    private Room room(Req r) throws ApiError {
        int rid = (int) r.num("rid");
        JsonObject info = http.store.rooms.get(rid);
        if (info == null) {
            throw new ApiError(ERR_NO_ROOM, "房间不存在");
        }
        return rooms.computeIfAbsent(rid, k -> new Room(info));
    }

    /** The room's owner, or with admins too, else refused. */
    private static Store.User manager(Room room, Req r, boolean admins) throws ApiError {
        Store.User user = r.user();
        int identity = room.identity(user.uid);
        if (identity != 0 && !(admins && identity == 1)) {
            throw new ApiError(ERR_DENIED, "没有权限");
        }
        return user;
    }

    private JsonObject person(Room room, long uid) {
        Store.User user = http.store.byUid(uid);
        JsonObject person = obj("uid", uid, "nickname", user == null ? "" : user.nickname, "avatar", user == null ? "" : user.avatar,
                "sex", user == null ? -1 : user.sex, "is_vip", false, "tags", new JsonArray());
        if (room != null) {
            person.addProperty("identity", room.identity(uid));
        }
        return person;
    }

    private JsonArray people(Room room, Iterable<Long> uids) {
        JsonArray list = new JsonArray();
        for (long uid : uids) {
            list.add(person(room, uid));
        }
        return list;
    }

    /** A RoomInfoEntity for this user: the room as it stands, with what is the user's own. */
    private JsonObject info(Room room, Store.User user) {
        room.resetDay();
        sync(room);
        JsonObject info = room.info.deepCopy();
        info.addProperty("is_follow", room.fans.containsKey(user.uid));
        info.addProperty("pull_stream", "party_" + info.get("rid").getAsInt() + "_mix");
        if (room.identity(user.uid) == 0) {
            info.addProperty("password", room.password);
        }
        // 3 (game mode) while a game runs in the room (GameRoutes keeps them), else 1
        int model;
        try {
            http.routes.get("/lparty/v1/game/get_info").handle(new Req("", obj("rid", info.get("rid")), user));
            model = 3;
        } catch (ApiError none) {
            model = 1;
        }
        return obj("room_info", info, "user_info", person(room, user.uid), "room_model", model, "is_call", room.called.contains(user.uid) ? 1 : 0,
                "rec_total", DAILY, "rec_left_cnt", DAILY - room.recUsed, "call_total", DAILY,
                "call_left_cnt", DAILY - room.callUsed, "admin_cnt", ADMIN_CAP);
    }

    /** What the room lists show of it: who is in it, and whether it asks for a password. */
    private static void sync(Room room) {
        room.info.addProperty("is_online", room.online.contains(room.info.get("owner_uid").getAsLong()));
        room.info.addProperty("online_cnt", room.online.size());
        room.info.addProperty("is_password", !room.password.isEmpty());
    }

    private Room roomOf(long uid) {
        for (Room room : rooms.values()) {
            if (room.online.contains(uid)) {
                return room;
            }
        }
        return null;
    }

    private void leave(Room room, long uid) {
        room.online.remove(uid);
        Integer index = room.seatOf(uid);
        if (index != null) {
            room.seats.get(index).uid = 0;
            seatsChanged(room);
        }
        sync(room);
        onlineChanged(room);
    }

    private static void seatsChanged(Room room) {
        push(room, 0, "/logic/broad/seat_update", new JsonObject());
    }

    /** Tells those in the room how many are in it now (its header's online count). */
    private static void onlineChanged(Room room) {
        push(room, 0, "/logic/broad/online_update", room.online.size());
    }

    private static void push(Room room, long uid, String path, Object data) {
        push(room.info.get("rid").getAsString(), uid, path, data);
    }

    /** A room push, {"target_uri", "data": json text (or a plain number)}: to all in the room's real-time engine room, or to uid alone. */
    static void push(String rid, long uid, String path, Object data) {
        String message = obj("target_uri", path, "data", data.toString()).toString();
        if (uid == 0) {
            ZegoExpressEngine.serverBroadcast(rid, message);
        } else {
            ZegoExpressEngine.serverCommand(rid, String.valueOf(uid), message);
        }
    }

    // region config
    private void config() {
        http.store.files.put(SENIOR_PAGE, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>高级语音房</title></head><body>"
                + "<h3>高级语音房</h3><p>选一个中意的房间号，花费" + OPEN_PRICE + "金币开通属于你的高级语音房。</p>"
                + "<p><a href=\"wucai://wucai.party.create.pro\">开通高级语音房</a></p></body></html>").getBytes(StandardCharsets.UTF_8));
        http.store.fileTypes.put(SENIOR_PAGE, "text/html;charset=UTF-8");
        put("config/get", r -> {
            JsonArray backgrounds = new JsonArray();
            for (int i = 0; i < BACKGROUNDS.length; i++) {
                backgrounds.add(obj("id", i, "name", BACKGROUNDS[i], "small", "", "url", ""));
            }
            JsonArray labels = new JsonArray();
            for (String label : LABELS) {
                labels.add(obj("name", label, "is_default", labels.size() == 0));
            }
            // the asker's own senior room, if any (the party home then offers it beside a normal room)
            int senior = 0;
            for (JsonObject info : http.store.rooms.values()) {
                if (r.user != null && info.get("room_type").getAsInt() == 1 && info.get("owner_uid").getAsLong() == r.user.uid) {
                    senior = info.get("rid").getAsInt();
                }
            }
            return obj("back_ground", backgrounds, "default_tab_id", 1, "guard_desc", "", "list_refresh_interval", 30,
                    "msg_send_interval", 1000, "point_music_model", 0, "room_labels", labels, "room_names", new Gson().toJsonTree(NAMES),
                    "room_rule_url", "", "senior_rid", senior, "senior_room_url", HttpStandin.fileUrl(SENIOR_PAGE), "song_quality", 0);
        });
        // A batch of free room numbers for five minutes; a new batch on demand costs coins from the user's wallet.
        put("config/get_random_room_id", r -> {
            r.user();
            if ("true".equals(r.str("is_pay"))) {
                PartyGiftMusicRoutes.spend(r.user(), CHANGE_PRICE, ERR_GOLD, "金币不足");
            }
            JsonArray list = new JsonArray();
            while (list.size() < 9) {
                String id = String.valueOf(100000 + random.nextInt(900000));
                if (!list.contains(new JsonPrimitive(id))
                        && http.store.rooms.values().stream().noneMatch(o -> id.equals(o.get("room_id").getAsString()))) {
                    list.add(id);
                }
            }
            return obj("list", list, "open_price", String.valueOf(OPEN_PRICE), "change_price", String.valueOf(CHANGE_PRICE),
                    "next_update_ts", "300");
        });
        // No word list is published here: the app keeps what it has.
        put("config/get_filter_words", r -> obj("code", r.num("code"), "text_url", ""));
        put("config/get_tools", r -> {
            JsonArray list = new JsonArray();
            list.add(obj("id", 1, "name", "音乐", "icon", "", "module", "pd.music", "power", "[0,1]"));
            list.add(obj("id", 2, "name", "音效", "icon", "", "module", "pd.sound", "power", "[0,1]"));
            list.add(obj("id", 3, "name", "礼物", "icon", "", "module", "pd.present", "power", "[0,1,2]"));
            list.add(obj("id", 4, "name", "游戏", "icon", "", "module", "pd.game", "power", "[0,1,2]"));
            return obj("list", list);
        });
        // Sound effects and seat expressions are art and sound the server hands out: none here.
        put("config/get_sounds", r -> obj("list", new JsonArray(), "play_svga", ""));
        put("config/get_seat_express", r -> obj("list", new JsonArray()));
    }
    // endregion

    // region entering, leaving, members
    private void room() {
        put("room/enter_check", r -> {
            Room room = room(r);
            Store.User user = r.user();
            if (room.black.contains(user.uid)) {
                throw new ApiError(ERR_BLACK, "你已被此房间/房主拉入黑名单，无法进入此房间");
            }
            return obj("is_password", !room.password.isEmpty() && room.identity(user.uid) != 0
                    && !room.online.contains(user.uid), "is_follow", room.fans.containsKey(user.uid),
                    "back_ground", room.info.get("back_ground").getAsInt());
        });
        put("room/enter", r -> {
            Room room = room(r);
            Store.User user = r.user();
            if (room.black.contains(user.uid)) {
                throw new ApiError(ERR_BLACK, "你已被此房间/房主拉入黑名单，无法进入此房间");
            }
            if (!room.password.isEmpty() && room.identity(user.uid) != 0 && !room.online.contains(user.uid)
                    && !room.password.equals(r.str("password"))) {
                throw new ApiError(ERR_PARAM, "房间密码错误");
            }
            Room before = roomOf(user.uid);
            if (before != null && before != room) {
                leave(before, user.uid);
            }
            room.online.add(user.uid);
            onlineChanged(room);
            return info(room, user);
        });
        put("room/get_info", r -> info(room(r), r.user()));
        // The count pushed at room/enter reaches those already in the engine's room; one who enters joins it after,
        // and the engine's login callback has him told the count with himself in it.
        ZegoExpressEngine.setServerLoginCallback((rid, uid) -> {
            synchronized (http.store) {
                for (Room room : rooms.values()) {
                    if (room.info.get("rid").getAsString().equals(rid)) {
                        onlineChanged(room);
                    }
                }
            }
        });
        put("room/leave", r -> {
            leave(room(r), r.user().uid);
            return "";
        });
        // Asked before entering or creating a room: a signed-in user may (nobody is banned here).
        http.routes.put("/luser/v1/common/check_user_status", r -> {
            r.user();
            return "";
        });
        put("room/check_user_status", r -> {
            Room room = roomOf(r.user().uid);
            return room == null ? new JsonObject() : info(room, r.user());
        });
        put("room/search", r -> {
            for (JsonObject info : http.store.rooms.values()) {
                if (info.get("room_id").getAsString().equals(r.str("room_id"))) {
                    r.params.addProperty("rid", info.get("rid").getAsInt());
                    return info(room(r), r.user());
                }
            }
            throw new ApiError(ERR_NO_ROOM, "房间不存在");
        });
        put("room/online_users", r -> obj("list", people(room(r), room(r).online)));
        put("room/get_user_info", r -> {
            Room room = room(r);
            Store.User user = http.store.byUid(r.num("target_uid"));
            if (user == null) {
                throw new ApiError(ERR_NOT_FOUND, "用户不存在");
            }
            Integer index = room.seatOf(user.uid);
            JsonObject info = person(room, user.uid);
            info.addProperty("location", user.profile.getOrDefault("location", ""));
            info.addProperty("is_black", room.black.contains(user.uid));
            info.addProperty("stream_id", index == null ? "" : stream(room, user.uid));
            return obj("user_info", info);
        });
        // Those kicked leave the room (and their seat); with is_black they may not come back.
        put("room/kick_user", r -> {
            Room room = room(r);
            manager(room, r, true);
            for (JsonElement e : r.params.getAsJsonArray("kick_users")) {
                long uid = e.getAsJsonObject().get("uid").getAsLong();
                if (room.identity(uid) == 0) {
                    throw new ApiError(ERR_DENIED, "不能踢出房主");
                }
                leave(room, uid);
                push(room, uid, "/logic/room/user_kick", new JsonObject());
                if (e.getAsJsonObject().has("is_black") && e.getAsJsonObject().get("is_black").getAsBoolean() && !room.black.contains(uid)) {
                    room.black.add(uid);
                    room.admins.remove(uid);
                }
            }
            return "";
        });
        put("room/use_recommend_card", r -> {
            Room room = room(r);
            manager(room, r, false);
            room.resetDay();
            if (room.recUsed >= DAILY) {
                throw new ApiError(ERR_DENIED, "今日推荐卡次数已用完");
            }
            return obj("left_cnt", DAILY - ++room.recUsed);
        });
        put("room/call_fans", r -> {
            Room room = room(r);
            manager(room, r, false);
            room.resetDay();
            if (room.callUsed >= DAILY) {
                throw new ApiError(ERR_DENIED, "今日召集粉丝次数已用完");
            }
            return obj("left_cnt", DAILY - ++room.callUsed);
        });
        put("room/ban_types_info", r -> {
            JsonArray list = new JsonArray();
            list.add(obj("name", "禁止发言", "types", 1));
            list.add(obj("name", "禁止进入", "types", 2));
            return obj("ban_types", list);
        });
        // The reasons one reports a room (report_type 1) or a user (2) for; the report itself is made on the web page.
        http.routes.put("/lreport/v1/report/get_report_types_info", r -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < REPORTS.length; i++) {
                list.add(obj("name", REPORTS[i], "types", i + 1));
            }
            return obj("report_types", list, "jump_url", "http://127.0.0.1:" + Standin.httpPort() + "/lreport/v1/report/page");
        });
        // Banning is for the platform's operators: nobody here is one.
        put("room/do_ban_user", r -> {
            room(r);
            r.user();
            throw new ApiError(ERR_DENIED, "没有权限");
        });
    }
    // endregion

    // region settings, admins, black list
    private void settings() {
        put("room/get_setting_info", r -> {
            Room room = room(r);
            Store.User user = r.user();
            JsonObject info = room.info;
            return obj("room_id", info.get("room_id").getAsString(), "room_name", info.get("room_name").getAsString(),
                    "room_type", info.get("room_type").getAsInt(), "icon", info.get("room_ava").getAsString(),
                    "label", info.get("label").getAsString(), "notice", info.get("notice").getAsString(),
                    "password", room.identity(user.uid) == 0 ? room.password : "", "back_ground", info.get("back_ground").getAsInt(),
                    "love_seat", info.has("love_seat") ? info.get("love_seat").getAsInt() : 0,
                    "public_screen", info.has("public_screen") && info.get("public_screen").getAsBoolean());
        });
        put("room/update_setting_info", r -> {
            Room room = room(r);
            manager(room, r, true);
            JsonObject set = r.params.getAsJsonObject("setting_info");
            for (JsonElement fieldName : r.params.getAsJsonArray("update_fields")) {
                String field = fieldName.getAsString();
                JsonElement value = set.get(field);
                if (!SETTINGS.contains(field)) {
                    throw new ApiError(ERR_PARAM, "不能修改" + field);
                } else if ("password".equals(field)) {
                    String password = value == null || value.isJsonNull() ? "" : value.getAsString();
                    if (!password.isEmpty() && !password.matches("\\d{4}")) {
                        throw new ApiError(ERR_PARAM, "请输入4位数字密码");
                    }
                    room.password = password;
                    sync(room);
                } else if ("room_name".equals(field) && (value == null || value.getAsString().trim().isEmpty())) {
                    throw new ApiError(ERR_PARAM, "房间名不能为空");
                } else if (value != null && !value.isJsonNull()) {
                    room.info.add("icon".equals(field) ? "room_ava" : field, value);
                }
            }
            push(room, 0, "/logic/broad/set_update", new JsonObject());
            return "";
        });
        put("room/get_room_admin", r -> obj("list", people(null, room(r).admins)));
        put("room/get_room_black", r -> obj("list", people(null, room(r).black)));
        put("room/manage_room_admin", r -> manage(r, true));
        put("room/manage_room_black", r -> manage(r, false));
    }

    /** Action 0 adds the uids to the room's admins (or black list), 1 takes them off. Only the owner does so. */
    private Object manage(Req r, boolean admins) throws ApiError {
        Room room = room(r);
        manager(room, r, !admins);
        List<Long> list = admins ? room.admins : room.black;
        for (JsonElement e : r.params.getAsJsonArray("uids")) {
            long uid = e.getAsLong();
            list.remove(uid);
            if (r.num("action") == 0) {
                if (room.identity(uid) == 0) {
                    throw new ApiError(ERR_PARAM, "不能对房主操作");
                }
                if (admins && list.size() >= ADMIN_CAP) {
                    throw new ApiError(ERR_PARAM, "管理员已满" + ADMIN_CAP + "人");
                }
                list.add(uid);
                (admins ? room.black : room.admins).remove(uid);
            }
            push(room, uid, "/logic/room/user_update", new JsonObject());
        }
        return "";
    }
    // endregion

    // region seats
    private static String stream(Room room, long uid) {
        return "party_" + room.info.get("rid").getAsInt() + "_" + uid;
    }

    private JsonObject seat(Room room, int index) {
        Seat seat = room.seats.get(index);
        JsonObject answer = obj("index", index, "connect_index", 0, "connect_status", 0, "status", seat.status,
                "mike_status", seat.mike, "head_icon", "", "nick_color", "", "active_color", "", "is_show", true);
        if (seat.uid != 0) {
            JsonObject user = person(room, seat.uid);
            user.addProperty("stream_id", stream(room, seat.uid));
            answer.add("user_info", user);
        }
        return answer;
    }

    private Seat seatAt(Room room, Req r, String key) throws ApiError {
        Seat seat = room.seats.get((int) r.num(key));
        if (seat == null) {
            throw new ApiError(ERR_PARAM, "麦位不存在");
        }
        return seat;
    }

    /** Seats uid at index if it is free and open; the owner's seat is the owner's alone. */
    private void sit(Room room, int index, long uid) throws ApiError {
        Seat seat = room.seats.get(index);
        if (seat == null) {
            throw new ApiError(ERR_PARAM, "麦位不存在");
        }
        if (seat.uid != 0 && seat.uid != uid) {
            throw new ApiError(ERR_PARAM, "该麦位已有人");
        }
        if (index == OWNER_SEAT ? room.identity(uid) != 0 : seat.status == 1) {
            throw new ApiError(ERR_PARAM, "该麦位不可用");
        }
        Integer before = room.seatOf(uid);
        if (before != null) {
            room.seats.get(before).uid = 0;
        }
        seat.uid = uid;
        room.online.add(uid);
    }

    private void seats() {
        put("mike/get_seats", r -> {
            Room room = room(r);
            JsonArray main = new JsonArray();
            JsonArray normal = new JsonArray();
            for (int index : SEATS) {
                (index > 100 ? main : normal).add(seat(room, index));
            }
            return obj("main_list", main, "normal_list", normal);
        });
        put("mike/take_seat", r -> {
            Room room = room(r);
            long uid = r.num("target_uid");
            if (uid != 0 && uid != r.user().uid) {
                manager(room, r, true);
            }
            sit(room, (int) r.num("index"), uid == 0 ? r.user().uid : uid);
            seatsChanged(room);
            return obj("seat_info", seat(room, (int) r.num("index")));
        });
        put("mike/change_seat", r -> {
            Room room = room(r);
            Store.User user = r.user();
            if (seatAt(room, r, "old_index").uid != user.uid) {
                throw new ApiError(ERR_PARAM, "你不在该麦位上");
            }
            sit(room, (int) r.num("index"), user.uid);
            seatsChanged(room);
            return obj("seat_info", seat(room, (int) r.num("index")));
        });
        // One leaves one's own seat; the owner and admins may take others off theirs.
        put("mike/leave_seat", r -> {
            Room room = room(r);
            Seat seat = seatAt(room, r, "index");
            long uid = r.num("target_uid");
            if (seat.uid != r.user().uid && seat.uid != 0) {
                manager(room, r, true);
            }
            if (uid == 0 || seat.uid == uid) {
                if (seat.uid != 0 && seat.uid != r.user().uid) {
                    push(room, seat.uid, "/logic/seat/force_leave", new JsonObject());
                }
                seat.uid = 0;
            }
            seatsChanged(room);
            return "";
        });
        put("mike/check_seat_status", r -> {
            Room room = room(r);
            seatAt(room, r, "index");
            return obj("seat_info", seat(room, (int) r.num("index")));
        });
        put("mike/control_seat", r -> {
            Room room = room(r);
            manager(room, r, true);
            seatAt(room, r, "index").status = (int) r.num("status");
            seatsChanged(room);
            return "";
        });
        put("mike/control_microphone", r -> {
            Room room = room(r);
            manager(room, r, true);
            seatAt(room, r, "index").mike = (int) r.num("status");
            seatsChanged(room);
            return "";
        });
        put("mike/invite_take_seat", r -> {
            Room room = room(r);
            manager(room, r, true);
            seatAt(room, r, "index");
            if (http.store.byUid(r.num("invite_uid")) == null) {
                throw new ApiError(ERR_NOT_FOUND, "用户不存在");
            }
            room.invites.put(r.num("invite_uid"), (int) r.num("index"));
            room.inviters.put(r.num("invite_uid"), r.user().uid);
            push(room, r.num("invite_uid"), "/logic/seat/invite", obj("rid", room.info.get("rid"), "user_id", r.user().uid,
                    "index", r.num("index"), "msg", r.user().nickname + "邀请你上麦"));
            return "";
        });
        // Action 1 accepts (the invited user takes the seat offered), 2 refuses.
        put("mike/respond_invite", r -> {
            Room room = room(r);
            Store.User user = r.user();
            Integer index = room.invites.remove(user.uid);
            if (index == null) {
                throw new ApiError(ERR_PARAM, "邀请已失效");
            }
            if (r.num("action") == 1) {
                sit(room, index, user.uid);
                seatsChanged(room);
            }
            push(room, room.inviters.remove(user.uid), "/logic/seat/response", obj("action", r.num("action"),
                    "toast", user.nickname + (r.num("action") == 1 ? "已上麦" : "拒绝了上麦邀请")));
            return "";
        });
        // The mixed stream is the real-time engine's work: nothing is kept here.
        put("mike/mix_stream", r -> {
            room(r);
            return "";
        });
    }
    // endregion

    // region public messages
    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void messages() {
        // The answer's content is what the app broadcasts to the room: a new-message notice with its seq,
        // which the others pull.
        put("msg/send_public", r -> {
            Room room = room(r);
            Store.User user = r.user();
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(ERR_PARAM, "消息不能为空");
            }
            if (!room.online.contains(user.uid)) {
                throw new ApiError(ERR_DENIED, "你不在房间中");
            }
            if (room.info.has("public_screen") && room.info.get("public_screen").getAsBoolean() && room.identity(user.uid) == 2) {
                throw new ApiError(ERR_DENIED, "公屏已关闭");
            }
            JsonObject msg = obj("seq", room.messages.size() + 1, "sender", user.uid, "nickname", user.nickname,
                    "content", content, "ts", System.currentTimeMillis() / 1000);
            room.messages.add(msg);
            JsonObject notice = obj("seq", msg.get("seq").getAsInt(), "sender", user.uid, "nickname", user.nickname, "ts", msg.get("ts"));
            // the engine's broadcast reaches the others only: the sender is told by the server (a custom command)
            push(room, user.uid, "/chat/broad/new", notice);
            return obj("content", obj("target_uri", "/chat/broad/new", "data", notice.toString()).toString());
        });
        put("msg/pull_public", r -> {
            Room room = room(r);
            int seq = (int) r.num("seq");
            if (seq < 1 || seq > room.messages.size()) {
                throw new ApiError(ERR_NOT_FOUND, "消息不存在");
            }
            // the public screen shows the content as html: the sender's name, then the words
            JsonObject msg = room.messages.get(seq - 1);
            return obj("content", "<span style=\"color:#FFD241\">" + html(msg.get("nickname").getAsString()) + "：</span>"
                    + html(msg.get("content").getAsString()));
        });
        // Type 1: the user's entering, which the room shows.
        put("msg/send_broadcast", r -> {
            room(r);
            r.user();
            return "";
        });
        put("msg/send_seat_express", r -> {
            Room room = room(r);
            if (room.seatOf(r.user().uid) == null) {
                throw new ApiError(ERR_DENIED, "上麦后才能发送表情");
            }
            return "";
        });
    }
    // endregion

    // region fans (followers of a room)
    private JsonObject fans(Room room, String nickname, long before) {
        JsonArray list = new JsonArray();
        List<Map.Entry<Long, Long>> all = new ArrayList<>(room.fans.entrySet());
        for (int i = all.size() - 1; i >= 0; i--) {
            Map.Entry<Long, Long> e = all.get(i);
            JsonObject user = person(room, e.getKey());
            if ((before <= 0 || e.getValue() < before) && user.get("nickname").getAsString().contains(nickname) && list.size() < 20) {
                list.add(obj("ts", e.getValue(), "user_info", user));
            }
        }
        return obj("list", list, "total", room.fans.size());
    }

    private void follow() {
        // type 0: a room (target_id its rid); action 1 follows, 2 unfollows.
        put("follow/do", r -> {
            Store.User user = r.user();
            r.params.addProperty("rid", r.num("target_id"));
            Room room = room(r);
            if (r.num("action") == 1) {
                if (room.identity(user.uid) == 0) {
                    throw new ApiError(ERR_FOLLOW, "不能关注自己的房间");
                }
                room.fans.put(user.uid, Math.max(System.currentTimeMillis() / 1000,
                        room.fans.values().stream().mapToLong(Long::longValue).max().orElse(0) + 1));
            } else {
                room.fans.remove(user.uid);
                room.called.remove(user.uid);
            }
            return "";
        });
        put("follow/list", r -> fans(room(r), "", r.num("last_ts")));
        put("follow/search_user", r -> fans(room(r), r.str("nickname"), 0));
        put("follow/update_setting", r -> {
            Room room = room(r);
            Store.User user = r.user();
            if (!room.fans.containsKey(user.uid)) {
                throw new ApiError(ERR_DENIED, "请先关注房间");
            }
            if (r.num("is_call") == 1) {
                room.called.add(user.uid);
            } else {
                room.called.remove(user.uid);
            }
            return "";
        });
        // Who is in a party room now, 20 a page from page 1.
        http.routes.put("/lparty/v1/mixer/get_player_list", r -> {
            long skip = (Math.max(1, r.num("page")) - 1) * 20;
            JsonArray list = new JsonArray();
            for (Room room : rooms.values()) {
                for (long uid : room.online) {
                    Store.User user = http.store.byUid(uid);
                    if (user != null && (r.user == null || uid != r.user.uid) && skip-- <= 0 && list.size() < 20) {
                        list.add(obj("online", true, "show_info", "", "party_info", obj("party_status", "派对中",
                                "rid", room.info.get("rid").getAsInt()), "base_info", obj("user_id", uid, "nickname", user.nickname,
                                "avatar", user.avatar, "sex", user.sex, "is_vip", false, "introduce", user.profile.getOrDefault("signature", "")),
                                "auth_info", obj("certify", false, "official", false, "real", false)));
                    }
                }
            }
            return obj("list", list);
        });
        // The party home's singles tab: the other users (nobody here is bound to a lover), 20 a page from page 1,
        // with the room each one is in.
        http.routes.put("/xparty/v1/single/get_user_list", r -> {
            List<Store.User> others = new ArrayList<>(http.store.users.values());
            others.remove(r.user());
            JsonArray list = new JsonArray();
            for (Store.User user : HttpStandin.page(others, r.num("page_no"), 20)) {
                Room room = roomOf(user.uid);
                JsonObject info = room == null ? obj("rid", 0, "room_type", 0, "back_ground", 0) : room.info;
                list.add(obj("uid", user.uid, "avatar", user.avatar, "nickname", user.nickname, "sex", user.sex, "distance", "",
                        "status", room == null ? "" : "派对中", "head_box", "", "is_vip", false, "rid", info.get("rid").getAsInt(),
                        "room_type", info.get("room_type").getAsInt(), "background", info.get("back_ground").getAsInt()));
            }
            return obj("list", list);
        });
        http.routes.put("/lparty/v1/mixer/invite_check", r -> {
            Room room = room(r);
            Store.User user = r.user();
            Store.User target = http.store.byUid(r.num("target_uid"));
            if (target == null) {
                throw new ApiError(ERR_NOT_FOUND, "用户不存在");
            }
            boolean ok = !room.online.contains(target.uid) && !room.black.contains(target.uid);
            return obj("is_ok", ok, "tips", ok ? "" : room.online.contains(target.uid) ? "对方已在房间中" : "对方在房间黑名单中",
                    "invite_text", user.nickname + "邀请你进入派对房间「" + room.info.get("room_name").getAsString() + "」");
        });
    }
    // endregion
}
