/*
 * An immutable pair of an integer error code and message text for a failed ad load or show;
 * toString prints both, quoting the message, for logs.
 */
package com.dorrotro.lib.ads.orchard.oentity;

/**
 * 广告加载或展示失败：错误码和结果（JSON 文本，见 AdJsonUtils.errorResultJson）
 */
public class OAdError {
    private final int code;
    private final String message;

    public OAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "OAdError{code=" + code + ", message='" + message + "'}";
    }
}
