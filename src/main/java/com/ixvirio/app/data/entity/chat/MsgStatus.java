/*
 * Reads a chat message's status from the record_extra query parameter of a URI and tests its flags
 * as a bit mask.
 */
package com.ixvirio.app.data.entity.chat;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.data.xtcp.XTcpPush;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class MsgStatus {

    public static final int NONE = 0;

    public static final int DESTROYED = 1;

    /**
     * A bit flag rather than a sequential code: 32 is bit 5, which isUnreadable checks with a
     * mask.
     */
    public static final int UNREADABLE = 32;

    @SerializedName("status")
    private int status;

    /**
     * Falls back to NONE when the URI fails to parse, when there are no params, or when
     * record_extra is absent or parses to null; e.g. record_extra {"status":33} yields 33.
     */
    public static int getStatus(String uriStr) {
        int msgStatus = MsgStatus.NONE;
        try {
            URI uri = new URI(uriStr);
            Map<String, String> params = XTcpPush.splitQuery(uri);
            if (params != null) {
                String msgRecordExtraJson = params.get("record_extra");
                MsgStatus recordExtra = AppTools.getGson().fromJson(msgRecordExtraJson, MsgStatus.class);
                if (recordExtra != null) {
                    msgStatus = recordExtra.getStatus();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msgStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Checks only bit 32: 33 & 32 = 32 > 0 gives true, while 1 (DESTROYED) gives false.
     */
    public static boolean isUnreadable(int status) {
        return (status & UNREADABLE) > 0;
    }
}
