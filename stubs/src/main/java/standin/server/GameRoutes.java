// Part of the app's HTTP server stand-in (see HttpStandin): the games in chat and in party rooms (/lgame/v1/..., /lchat/v1/mixer/get_game_button_status).
// What it keeps lives here; the users, groups and rooms come from the Store.
// In a call, one user invites the other to a game (create_room), the other accepts or refuses (enter_room), and a player
// who leaves (logout_room) ends the game for the other; each step reaches the other user as a /logic/game/... push.
// In a party room, a game is started and ended for the room (/lparty/v1/game/start, end), which its members learn through
// the real-time engine's room (/logic/broad/room_status, /logic/broad/game_info). The games themselves run in
// the game platform's stand-in (tech.sud.mgp), which needs an auth code (get_auth_code).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import static standin.server.HttpStandin.ERR_NOT_FOUND;
import static standin.server.HttpStandin.obj;

final class GameRoutes {
    /** Seconds an invitation stays open. */
    static final int INVITE_TIMEOUT = 30;

    /**
     * The games users can play: one of each kind the app tells apart (PartyGameConstant.GAME_TYPE_GENERAL, and
     * GAME_TYPE_ANSWER, whose players guess a key word by speaking), with the ratio of the game's height to the
     * screen's width that a party room gives it.
     */
    private static final JsonObject[] GAMES = {
            obj("mg_id", 1001, "name", "对战游戏", "icon", "", "tag", "", "type", 0, "max_cnt", 2, "ratio", "1.2",
                    "rule_desc", "<p>两人轮流出手，先达成目标的一方获胜。</p>"),
            obj("mg_id", 1002, "name", "猜词游戏", "icon", "", "tag", "", "type", 1, "max_cnt", 8, "ratio", "1.0",
                    "rule_desc", "<p>一人描述，其他人说出答案，猜中得分。</p>"),
    };

    /** A game room of two users in a call: open once the invited user accepts. */
    private static final class Room {
        String id;
        JsonObject game;
        long inviter;
        long invitee;
        long createdAt;
        boolean open;
        final List<Long> players = new ArrayList<>();
    }

    private final HttpStandin http;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private int nextRoom = 1;
    /** The game running in each party room, by rid, with who opened it (open_uid). */
    private final Map<Integer, JsonObject> partyGames = new LinkedHashMap<>();

    GameRoutes(HttpStandin http) {
        this.http = http;
        http.routes.put("/lchat/v1/mixer/get_game_button_status", r -> {
            r.user();
            return obj("is_open", true);
        });
        http.routes.put("/lgame/v1/game/get_list", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject game : GAMES) {
                list.add(obj("id", game.get("mg_id").getAsString(), "mg_id", game.get("mg_id"), "name", game.get("name"),
                        "icon", game.get("icon"), "rule_desc", game.get("rule_desc")));
            }
            return obj("list", list);
        });
        http.routes.put("/lparty/v1/game/get_auth_code", r -> {
            r.user();
            return obj("code", obj("code", http.store.token(), "expire_ts", System.currentTimeMillis() / 1000 + 3600));
        });
        callGames();
        partyGames();
    }

    private void callGames() {
        http.routes.put("/lgame/v1/common/check_user_enter_limit", r -> {
            Store.User peer = http.peer(r);
            return obj("ver_tips", roomOf(peer.uid) != null ? "对方正在游戏中，请稍后再试" : "");
        });
        http.routes.put("/lgame/v1/game/create_room", r -> {
            Store.User me = r.user();
            Store.User peer = http.store.byUid(r.num("target_id"));
            if (peer == null || peer.uid == me.uid) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "对方不存在");
            }
            Room room = new Room();
            room.id = "game_" + nextRoom++;
            room.game = game(r.num("mg_id"));
            room.inviter = me.uid;
            room.invitee = peer.uid;
            room.createdAt = System.currentTimeMillis();
            rooms.put(room.id, room);
            http.im.pushLogic(peer.uid, me.uid, "/logic/game/invite", obj("mg_id", room.game.get("mg_id"),
                    "name", room.game.get("name"), "icon", room.game.get("icon"), "avatar", me.avatar, "timeout", INVITE_TIMEOUT));
            return obj("room_id", room.id, "mg_id", room.game.get("mg_id"), "timeout", INVITE_TIMEOUT,
                    "info", obj("name", room.game.get("name"), "icon", room.game.get("icon")));
        });
        // action 1 accepts the invitation of target_id, any other refuses it
        http.routes.put("/lgame/v1/game/enter_room", r -> {
            Store.User me = r.user();
            Room room = null;
            for (Room each : rooms.values()) {
                if (!each.open && each.invitee == me.uid && each.inviter == r.num("target_id")
                        && each.game.get("mg_id").getAsLong() == r.num("mg_id")) {
                    room = each;
                }
            }
            if (room == null || System.currentTimeMillis() - room.createdAt > INVITE_TIMEOUT * 1000L) {
                if (room != null) {
                    rooms.remove(room.id);
                }
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "邀请已失效");
            }
            boolean accepted = r.num("action") == 1;
            if (accepted) {
                room.open = true;
                room.players.add(room.inviter);
                room.players.add(me.uid);
            } else {
                rooms.remove(room.id);
            }
            http.im.pushLogic(room.inviter, me.uid, "/logic/game/answer", obj("action", r.num("action"),
                    "mg_id", room.game.get("mg_id"), "room_id", accepted ? room.id : ""));
            return obj("room_id", room.id, "mg_id", room.game.get("mg_id"));
        });
        // the caller leaves the game room it plays in: the game ends, and the other player is told
        http.routes.put("/lgame/v1/game/logout_room", r -> {
            Store.User me = r.user();
            Room room = roomOf(me.uid);
            if (room != null) {
                rooms.remove(room.id);
                for (long other : room.players) {
                    if (other != me.uid) {
                        http.im.pushLogic(other, me.uid, "/logic/game/logout", new JsonObject());
                    }
                }
            }
            return "";
        });
        http.routes.put("/lgame/v1/game/sync_status", r -> {
            Room room = roomOf(r.user().uid);
            return room == null ? new JsonObject() : obj("room_id", room.id, "mg_id", room.game.get("mg_id"));
        });
    }

    private void partyGames() {
        http.routes.put("/lparty/v1/game/get_config", r -> {
            r.user();
            JsonObject ratios = new JsonObject();
            for (JsonObject game : GAMES) {
                ratios.addProperty(game.get("mg_id").getAsString(), game.get("ratio").getAsFloat());
            }
            return obj("button_show_map", new JsonObject(), "ratio_map", ratios);
        });
        http.routes.put("/lparty/v1/game/get_list", r -> {
            r.user();
            JsonObject running = partyGames.get(room(r));
            JsonArray list = new JsonArray();
            for (JsonObject game : GAMES) {
                list.add(obj("mg_id", game.get("mg_id").getAsString(), "name", game.get("name"), "icon", game.get("icon"),
                        "tag", game.get("tag"), "rule_desc", game.get("rule_desc")));
            }
            return obj("list", list, "curr_mg_id", running == null ? "" : running.get("mg_id").getAsString());
        });
        http.routes.put("/lparty/v1/game/get_info", r -> {
            r.user();
            JsonObject running = partyGames.get(room(r));
            if (running == null) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "房间里没有进行中的游戏");
            }
            return obj("game_info", running);
        });
        http.routes.put("/lparty/v1/game/start", r -> {
            Store.User me = r.user();
            JsonObject running = game(r.num("mg_id")).deepCopy();
            running.addProperty("open_uid", me.uid);
            int rid = room(r);
            partyGames.put(rid, running);
            PartyRoutes.push(String.valueOf(rid), 0, "/logic/broad/room_status", obj("status", 3, "room_model", 3));
            PartyRoutes.push(String.valueOf(rid), 0, "/logic/broad/game_info", running);
            return obj("game_info", running);
        });
        http.routes.put("/lparty/v1/game/end", r -> {
            r.user();
            int rid = room(r);
            if (partyGames.remove(rid) != null) {
                PartyRoutes.push(String.valueOf(rid), 0, "/logic/broad/room_status", obj("status", 3, "room_model", 1));
            }
            return "";
        });
    }

    /** The party room (rid) a request names. */
    private int room(HttpStandin.Req r) throws HttpStandin.ApiError {
        int rid = (int) r.num("rid");
        if (!http.store.rooms.containsKey(rid)) {
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "房间不存在");
        }
        return rid;
    }

    private static JsonObject game(long mgId) throws HttpStandin.ApiError {
        for (JsonObject game : GAMES) {
            if (game.get("mg_id").getAsLong() == mgId) {
                return game;
            }
        }
        throw new HttpStandin.ApiError(ERR_NOT_FOUND, "游戏不存在");
    }

    /** The open game room a user plays in, or null. */
    private Room roomOf(long uid) {
        for (Room room : rooms.values()) {
            if (room.open && room.players.contains(uid)) {
                return room;
            }
        }
        return null;
    }
}
