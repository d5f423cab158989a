// Part of the IM socket stand-in: one packet as it travels between the IM client stand-in
// (standin.natives.ImClient, behind the native XClientApi) and the IM server stand-in (ImServer).
// The fields are those of the app's XPacket/IMPacket; the framing is this stand-in's own.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ImFrame {
    public static final int UNKNOWN = 0;
    public static final int PULL = 1;
    public static final int REPLY = 2;
    public static final int PUSH = 3;
    public static final int CODEC_JSON = 0x6A;
    public static final int CODEC_PROTOBUF = 0x70;
    /** Uri of the login request and of its reply. */
    public static final String LOGIN_URI = "/login";
    /** Error code of a request that got no answer (XTcpManager reads it as a time-out). */
    public static final int CODE_TIMEOUT = -1000;

    public int type;
    public String uri = "";
    public String meta = "";
    public int codec;
    public byte[] body = new byte[0];
    public long seq;
    public boolean needOrder;

    public ImFrame() {
    }

    public ImFrame(int type, String uri, int codec, String body) {
        this.type = type;
        this.uri = uri;
        this.codec = codec;
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Path of the uri, without its query. */
    public String path() {
        int q = uri.indexOf('?');
        return q < 0 ? uri : uri.substring(0, q);
    }

    /** The reply to this request: same uri and seq. */
    public ImFrame reply(String json) {
        ImFrame reply = new ImFrame(REPLY, uri, CODEC_JSON, json);
        reply.seq = seq;
        return reply;
    }

    /** An error reply, with the meta that IMUtils.parseError reads: X-Reply-Error={code, message, detail}. */
    public ImFrame error(int code, String message) {
        ImFrame reply = reply("");
        reply.meta = errorMeta(code, message);
        return reply;
    }

    public static String errorMeta(int code, String message) {
        String content = "{\"content\":" + quote(message) + ",\"display\":1}";
        String json = "{\"code\":" + code + ",\"message\":" + quote(content) + ",\"detail\":" + quote(message) + "}";
        try {
            return "X-Reply-Error=" + URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String quote(String s) {
        return new com.google.gson.Gson().toJson(s);
    }

    public synchronized void write(DataOutputStream out) throws IOException {
        synchronized (out) {
            out.writeInt(type);
            out.writeUTF(uri == null ? "" : uri);
            out.writeUTF(meta == null ? "" : meta);
            out.writeInt(codec);
            byte[] b = body == null ? new byte[0] : body;
            out.writeInt(b.length);
            out.write(b);
            out.writeLong(seq);
            out.writeBoolean(needOrder);
            out.flush();
        }
    }

    public static ImFrame read(DataInputStream in) throws IOException {
        ImFrame frame = new ImFrame();
        frame.type = in.readInt();
        frame.uri = in.readUTF();
        frame.meta = in.readUTF();
        frame.codec = in.readInt();
        frame.body = new byte[in.readInt()];
        in.readFully(frame.body);
        frame.seq = in.readLong();
        frame.needOrder = in.readBoolean();
        return frame;
    }
}
