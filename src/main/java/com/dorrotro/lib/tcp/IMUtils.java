/*
 * Converts, field by field, between the app-side IMPacket and RegisterInfo and the native XPacket
 * and XRegisterInfo. It also reads success and error details out of a packet's meta string, where
 * null or empty meta means success. The converters return null for null input.
 */
package com.dorrotro.lib.tcp;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.net.XPacket;
import com.dorrotro.lib.net.XRegisterInfo;

import org.json.JSONObject;

public class IMUtils {

    /**
     * 是否是成功的响应
     */
    public static boolean isSuccess(XPacket packet) {
        // Any non-empty meta counts as failure, whatever it contains.
        return TextUtils.isEmpty(packet.getMeta());
    }

    public static boolean isSuccess(IMPacket packet) {
        if (packet == null) {
            return false;
        }
        return TextUtils.isEmpty(packet.getMeta());
    }

    /**
     * 解析错误
     */
    public static IMError parseError(String meta) throws Exception {
        IMError error = new IMError();
        // The dummy scheme and host turn meta into a query string that Uri can split into
        // parameters. Example: an X-Reply-Error value of {"message":"bad"} gives message "bad",
        // code -1, and detail empty.
        Uri uri = Uri.parse("example://test?" + meta);
        String errorString = uri.getQueryParameter("X-Reply-Error");
        // Throws if the parameter is not valid JSON; callers must handle the declared Exception.
        JSONObject object = new JSONObject(errorString);
        error.setMessage(object.optString("message"));
        error.setCode(object.optInt("code", -1));
        error.setDetail(object.optString("detail"));
        LogUtil.d("error ={}",error);

        return error;
    }

    /**
     * 解析错误
     */
    public static IMError parseError(IMPacket packet) throws Exception {
        if (packet == null) {
            return null;
        }
        return parseError(packet.getMeta());
    }

    public static XRegisterInfo toXRegisterInfo(RegisterInfo info) {
        if (info == null) {
            return null;
        }
        XRegisterInfo xRegisterInfo = new XRegisterInfo();
        xRegisterInfo.setToken(info.getToken());
        xRegisterInfo.setOffsetTs(info.getOffsetTs());
        xRegisterInfo.setAuthType(info.getAuthType());
        xRegisterInfo.setServerUrl(info.getServerUrl());
        xRegisterInfo.setUid(info.getUid());
        xRegisterInfo.setSecretKey(info.getSecretKey());
        xRegisterInfo.setUserCachePath(info.getCachePath());
        return xRegisterInfo;
    }

    public static XPacket toXPacket(IMPacket pack) {
        if (pack == null) {
            return null;
        }
        XPacket xPacket = new XPacket();
        xPacket.setUri(pack.getUri());
        // Meta is copied only when non-empty, so a success packet leaves the XPacket's meta at its
        // default.
        if (!TextUtils.isEmpty(pack.getMeta())) {
            xPacket.setMeta(pack.getMeta());
        }
        xPacket.setType(pack.getType());
        // The body is set together with its codec id, and only when present.
        if (pack.getBody() != null) {
            xPacket.setBody(pack.getBodyCodecId(), pack.getBody());
        }
        if (pack.isNeedOrder()) {
            xPacket.enableOrder();
        }
        return xPacket;
    }

    /**
     * Copies every field as is, including empty meta, so isSuccess gives the same answer on both
     * packet types.
     */
    public static IMPacket toIMPacket(XPacket pack) {
        if (pack == null) {
            return null;
        }
        IMPacket packet = new IMPacket();
        packet.setBody(pack.getBody());
        packet.setBodyCodecId(pack.getBodyCodecId());
        packet.setMeta(pack.getMeta());
        packet.setUri(pack.getUri());
        packet.setNeedOrder(pack.needOrder());
        packet.setType(pack.getType());

        return packet;
    }

}
