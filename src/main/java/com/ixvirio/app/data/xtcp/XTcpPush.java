/*
 * Parsed form of one incoming push: its URI path, query parameters, flag bits, sequence number,
 * optional jump URI, optional IMError and Msg body. Both factories run parseUri to fill the
 * URI-derived fields. The IMPacket factory also decodes the body and the error meta, while the Msg
 * factory reuses a ready Msg and an explicit sequence.
 */
package com.ixvirio.app.data.xtcp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.tcp.IMError;
import com.dorrotro.lib.tcp.IMPacket;
import com.dorrotro.lib.tcp.IMUtils;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.domain.protocolBuffer.XTcpHeader;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class XTcpPush {

    /**
     * 需要存储
     */
    public static final int STORAGE = 1;
    /**
     * Sets bits 0 and 1; because isStore tests only bit 0, a flag of 3 also counts as stored.
     */
    public static final int STORAGE_AND_HISTORY = 3;
    /**
     * 有声音
     */
    public static final int HAS_VOICE = 0x01 << 5;
    /**
     * 有振动
     */
    public static final int HAS_VIBRATION = 0x01 << 6;

    public static final int PRIORITY_PUSH_INENER = 24;

    private XTcpHeader header;

    /**
     * Bit word taken from the "flag" query parameter, 0 when absent; for example, 97 = 64 + 32 + 1
     * makes isStore, hasVoice and hasVibration all true.
     */
    private long flag;

    /**
     * Replaced by splitQuery's result, which is never null, so getParamMap returns null only if
     * setParamMap is given null.
     */
    private Map<String, String> paramMap = new HashMap<>();

    private String path;

    private Msg pushMsg;

    private IMError imError;

    private long userSeq;

    private String jumpUri;

    public boolean isStore() {
        return (flag & STORAGE) == STORAGE;
    }

    public boolean hasVoice() {
        return (flag & HAS_VOICE) == HAS_VOICE;
    }

    /**
     * 判断本条 push 是否需要震动
     */
    public boolean hasVibration() {
        return (flag & HAS_VIBRATION) == HAS_VIBRATION;
    }

    public XTcpHeader getHeader() {
        return header;
    }

    public void setHeader(XTcpHeader header) {
        this.header = header;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @NonNull
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public Msg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(Msg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public long getUserSeq() {
        return userSeq;
    }

    public void setUserSeq(long userSeq) {
        this.userSeq = userSeq;
    }

    /**
     * Never returns null: protobuf, URI and encoding failures are logged and the partly filled
     * push is still returned, for example with a path but no pushMsg. A non-numeric _recv_seq or
     * flag raises NumberFormatException, which is not caught here.
     */
    public static XTcpPush parsePush(IMPacket imPacket) {
        XTcpPush xTcpPush = new XTcpPush();
        try {
            Msg msg;
            try{
                // Any failure while parsing the error is logged here, so the URI and body are
                // still parsed.
                if (!TextUtils.isEmpty(imPacket.getMeta())){
                    xTcpPush.setImError(IMUtils.parseError(imPacket));
                }
            } catch (Exception ex){
                LogUtil.e(ex, "");
            }
            parseUri(xTcpPush, imPacket.getUri());
            // Codec id 112 selects binary protobuf parsing. Any other id decodes the bytes with
            // the platform charset and merges them as JSON, and an empty body yields a default
            // Msg.
            if (imPacket.getBodyCodecId() == 112) {
                msg = Msg.parseFrom(imPacket.getBody());
            } else {
                String body = new String(imPacket.getBody());
                Msg.Builder builder = Msg.newBuilder();
                if (!TextUtils.isEmpty(body)) {
                    JsonFormat.parser().merge(body, builder);
                }
                msg = builder.build();
            }
            xTcpPush.setPushMsg(msg);
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(e, "");
        } catch (URISyntaxException e) {
            LogUtil.e(e, "");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e, "");
        }
        return xTcpPush;
    }

    /**
     * A null or empty uri leaves every field at its default.
     */
    private static void parseUri(XTcpPush xTcpPush, String uri) throws URISyntaxException, UnsupportedEncodingException {
        if (!TextUtils.isEmpty(uri)) {
            URI uriEntity = new URI(uri);
            xTcpPush.setPath(uriEntity.getPath());
            xTcpPush.setParamMap(XTcpPush.splitQuery(uriEntity));
            // _recv_seq sets userSeq and flag sets the flag bits, each only when non-empty; jump
            // is copied as is and may be null.
            String recvSeq = xTcpPush.getParamMap().get("_recv_seq");
            if (!TextUtils.isEmpty(recvSeq)) {
                xTcpPush.setUserSeq(Long.parseLong(recvSeq));
            }
            String flag = xTcpPush.getParamMap().get("flag");
            if (!TextUtils.isEmpty(flag)) {
                xTcpPush.setFlag(Long.parseLong(flag));
            }

            xTcpPush.setJumpUri(xTcpPush.getParamMap().get("jump"));

        }
    }

    /**
     * userSeq is set after parseUri, so the given value replaces any _recv_seq from the target
     * URI.
     */
    public static XTcpPush parsePush(Msg msg, long userSeq) {
        XTcpPush xTcpPush = null;
        try {
            xTcpPush = new XTcpPush();
            parseUri(xTcpPush, msg.getTargetUri());
            xTcpPush.setUserSeq(userSeq);
            xTcpPush.setPushMsg(msg);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xTcpPush;
    }

    /**
     * Splits on & and then on the first = in each pair, keeping arrival order; a later duplicate
     * key replaces the earlier value.
     */
    public static Map<String, String> splitQuery(URI uri) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = uri.getQuery();
        if (query == null) {
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // For "a=1&b&c=" this gives a→"1", b→null and c→null. A pair with no = or one starting
            // with = keeps its raw text as the key and gets a null value.
            String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.put(key, value);
        }
        return query_pairs;
    }

    public @Nullable
    IMError getImError() {
        return imError;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public String getJumpUri() {
        return jumpUri;
    }

    public void setJumpUri(String jumpUri) {
        this.jumpUri = jumpUri;
    }

    @Override
    public String toString() {
        return "XTcpPush{" +
                "flag=" + flag +
                ", userSeq=" + userSeq +
                ", path='" + path + '\'' +
                ", paramMap=" + paramMap +
                ", pushMsg=" + pushMsg +
                ", imError=" + imError +
                ", jumpUri='" + jumpUri + '\'' +
                '}';
    }

    public void setImError(IMError imError) {
        this.imError = imError;
    }
}
