// Stand-in for the app's IM socket server: a small TCP server on 127.0.0.1 that logs users in with the access
// token the HTTP server stand-in issued and hands each chat message on to the users it is for. It answers the
// /lchat requests that MessageApi sends through XTcpManager, with the protobuf messages' JSON (JsonFormat)
// bodies the app parses (SendMsgReply, GetMaxRecvSeqReply, RecvMsgsReply, GetHistoryReply, Empty), and pushes
// each message (a Msg) to the receiver's open connections with _recv_seq and flag in its uri, as XTcpPush reads.
// It keeps each member's read point in a chat and tells the chat's other members of it (/logic/im/read_seq).
// A group id "uidA_uidB" is the chat of those two users.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImServer {
    public static final int DEFAULT_PORT = 18081;
    /** Push flag: stored (bit 0), with sound (bit 5) and vibration (bit 6), as XTcpPush reads it. */
    static final int PUSH_FLAG = 1 | 32 | 64;

    private final Store store;
    private final Map<Long, Set<Session>> online = new ConcurrentHashMap<>();
    private ServerSocket server;

    private static class Session {
        final Socket socket;
        final DataOutputStream out;
        long uid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void send(ImFrame frame) {
            try {
                frame.write(out);
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ImServer(Store store) {
        this.store = store;
    }

    /** Host the IM client stand-in connects to when the app names none (setting standin.im.host). */
    public static String host() {
        return System.getProperty("standin.im.host", "127.0.0.1");
    }

    /** Port of the IM server stand-in (setting standin.im.port). */
    public static int port() {
        return Integer.getInteger("standin.im.port", DEFAULT_PORT);
    }

    public synchronized void start(String host, int port) throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(port, 50, InetAddress.getByName(host));
        ServerSocket listening = server;
        Thread thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Session session = new Session(listening.accept());
                    Thread sessionThread = new Thread(() -> serve(session), "standin-im-session");
                    sessionThread.setDaemon(true);
                    sessionThread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-im-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Whether the user has a connection open now. */
    boolean isOnline(long uid) {
        Set<Session> sessions = online.get(uid);
        return sessions != null && !sessions.isEmpty();
    }

    public synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        for (Set<Session> set : online.values()) {
            for (Session session : set) {
                session.close();
            }
        }
        online.clear();
    }

    private void serve(Session session) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(session.socket.getInputStream()));
            while (true) {
                ImFrame frame = ImFrame.read(in);
                ImFrame reply;
                try {
                    synchronized (store) {
                        reply = frame.reply(handle(session, frame));
                    }
                } catch (ImError e) {
                    reply = frame.error(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    reply = frame.error(500, "服务器错误");
                }
                session.send(reply);
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            Set<Session> set = online.get(session.uid);
            if (set != null) {
                set.remove(session);
            }
            session.close();
        }
    }

    private String handle(Session session, ImFrame frame) throws ImError {
        JsonObject params = params(frame);
        if (ImFrame.LOGIN_URI.equals(frame.path())) {
            Store.User user = store.byUid(params.has("uid") ? params.get("uid").getAsLong() : 0);
            String token = params.has("token") ? params.get("token").getAsString() : "";
            if (user == null || token.isEmpty() || !token.equals(user.accessToken)) {
                throw new ImError(1409, "登录已失效，请重新登录");
            }
            session.uid = user.uid;
            online.computeIfAbsent(user.uid, k -> new CopyOnWriteArraySet<>()).add(session);
            return "";
        }
        Store.User me = session.uid == 0 ? null : store.byUid(session.uid);
        if (me == null || me.accessToken.isEmpty()) {
            throw new ImError(1409, "登录已失效，请重新登录");
        }
        switch (frame.path()) {
            case "/lchat/v1/msg/send":
                return send(me, params);
            case "/lchat/v1/im/get_recv_seq": {
                JsonObject answer = new JsonObject();
                answer.addProperty("ack_seq", me.ackSeq);
                answer.addProperty("received_seq", me.inbox.size());
                return answer.toString();
            }
            case "/lchat/v1/im/receive": {
                long offset = Math.max(0, num(params, "offset_seq"));
                long end = Math.min(me.inbox.size(), offset + Math.max(0, num(params, "limit")));
                JsonArray seqs = new JsonArray();
                JsonArray msgs = new JsonArray();
                for (long i = offset + 1; i <= end; i++) {
                    seqs.add(i);
                    msgs.add(me.inbox.get((int) i - 1));
                }
                JsonObject answer = new JsonObject();
                answer.add("recv_seqs", seqs);
                answer.add("msgs", msgs);
                return answer.toString();
            }
            case "/lchat/v1/im/ack_recv_seq":
                me.ackSeq = Math.max(me.ackSeq, Math.min(num(params, "ack_seq"), me.inbox.size()));
                return "";
            case "/lchat/v1/msg/get_history": {
                Store.Group group = member(me, params);
                long offset = num(params, "offset_seq");
                long limit = Math.max(1, num(params, "limit"));
                long to = offset <= 0 ? group.messages.size() : Math.min(offset - 1, group.messages.size());
                JsonArray msgs = new JsonArray();
                for (long seq = Math.max(1, to - limit + 1); seq <= to; seq++) {
                    msgs.add(group.messages.get((int) seq - 1));
                }
                JsonObject answer = new JsonObject();
                answer.add("msgs", msgs);
                return answer.toString();
            }
            case "/lchat/v1/msg/recall": {
                Store.Group group = member(me, params);
                long seq = num(params, "msg_seq");
                if (seq < 1 || seq > group.messages.size() || group.messages.get((int) seq - 1).get("sender_id").getAsLong() != me.uid) {
                    throw new ImError(404, "消息不存在");
                }
                JsonObject msg = group.messages.get((int) seq - 1);
                msg.addProperty("content", "");
                msg.addProperty("target_uri", str(params, "target_uri"));
                msg.addProperty("updated_at", System.currentTimeMillis() / 1000);
                deliverToOthers(group, me.uid, msg);
                return "";
            }
            case "/lchat/v1/im/ack_read_seq":
            case "/lchat/v1/im/set_common_read_seq": {
                // the user's read point (seq of a voice played, max_seq of the chat read); the chat's others are told
                Store.Group group = member(me, params);
                long seq = Math.max(num(params, "seq"), num(params, "max_seq"));
                if (seq > group.readSeq.getOrDefault(me.uid, 0L)) {
                    group.readSeq.put(me.uid, seq);
                    for (long uid : group.members) {
                        if (uid != me.uid) {
                            pushLogic(uid, me.uid, "/logic/im/read_seq", HttpStandin.obj("group_id", group.id, "max_seq", seq));
                        }
                    }
                }
                return "";
            }
            default:
                throw new ImError(404, "未知的请求：" + frame.path());
        }
    }

    private String send(Store.User me, JsonObject params) throws ImError {
        Store.Group group = member(me, params);
        long now = System.currentTimeMillis() / 1000;
        JsonObject msg = new JsonObject();
        msg.addProperty("group_id", group.id);
        msg.addProperty("seq", group.messages.size() + 1);
        msg.addProperty("type", num(params, "type"));
        msg.addProperty("sender_id", me.uid);
        msg.addProperty("target_uri", str(params, "target_uri"));
        msg.addProperty("content", str(params, "content"));
        msg.addProperty("created_at", now);
        msg.addProperty("updated_at", now);
        group.messages.add(msg);
        deliverToOthers(group, me.uid, msg);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg_seq", msg.get("seq").getAsLong());
        answer.addProperty("created_at", now);
        return answer.toString();
    }

    private Store.Group member(Store.User me, JsonObject params) throws ImError {
        String id = str(params, "group_id");
        if (id.isEmpty()) {
            throw new ImError(400, "缺少会话");
        }
        Store.Group group = store.group(id);
        if (!group.members.contains(me.uid)) {
            throw new ImError(403, "你不在该会话中");
        }
        return group;
    }

    /** Keeps the message in each other member's inbox and pushes it to their open connections. */
    private void deliverToOthers(Store.Group group, long sender, JsonObject msg) {
        for (long uid : group.members) {
            Store.User user = store.byUid(uid);
            if (uid == sender || user == null) {
                continue;
            }
            user.inbox.add(msg.deepCopy());
            String target = msg.get("target_uri").getAsString();
            ImFrame push = new ImFrame(ImFrame.PUSH, target + (target.contains("?") ? "&" : "?")
                    + "_recv_seq=" + user.inbox.size() + "&flag=" + PUSH_FLAG, ImFrame.CODEC_JSON, msg.toString());
            Set<Session> sessions = online.get(uid);
            if (sessions != null) {
                for (Session session : sessions) {
                    session.send(push);
                }
            }
        }
    }

    /**
     * A push that is not kept (no receive seq, flag 0), such as call signalling: a Msg from the sender whose
     * content is the given JSON, on path, to the user's open connections. Returns whether the user is online.
     */
    public boolean pushLogic(long uid, long sender, String path, JsonObject content) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject msg = new JsonObject();
        msg.addProperty("sender_id", sender);
        msg.addProperty("target_uri", path);
        msg.addProperty("content", content.toString());
        msg.addProperty("created_at", now);
        msg.addProperty("updated_at", now);
        ImFrame push = new ImFrame(ImFrame.PUSH, path + "?flag=0", ImFrame.CODEC_JSON, msg.toString());
        Set<Session> sessions = online.get(uid);
        if (sessions == null || sessions.isEmpty()) {
            return false;
        }
        for (Session session : sessions) {
            session.send(push);
        }
        return true;
    }

    /** The uri's query and the JSON body, as one object. */
    private static JsonObject params(ImFrame frame) throws ImError {
        JsonObject params = new JsonObject();
        try {
            String query = new URI(frame.uri).getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String body = frame.bodyText();
            if (!body.trim().isEmpty()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (URISyntaxException | java.io.UnsupportedEncodingException | RuntimeException e) {
            throw new ImError(400, "请求格式错误");
        }
        return params;
    }

    private static String str(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long num(JsonObject params, String key) {
        try {
            String value = str(params, key);
            return value.isEmpty() ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
