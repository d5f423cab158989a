/*
 * Holds one error from an IM response, made of a numeric code, a message and a detail, all filled
 * through setters.
 */
package com.dorrotro.lib.tcp;

/**
 * IM 回包中的错误：错误码（缺省 -1）、提示信息和详情
 */
public class IMError {

    private int code;
    private String message;
    private String detail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "IMError{code=" + code + ", message='" + message + "', detail='" + detail + "'}";
    }
}
