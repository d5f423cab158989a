/*
 * Holds a business error's integer code and two separate text fields, message and msg, each set on
 * its own; toString prints all three for logs.
 */
package com.dorrotro.lib.http;

/**
 * 业务错误数据：错误码、提示信息和详情
 */
public class BizErrorData {

    private int code;
    private String message;
    /**
     * msg is a separate field from message and nothing here copies one into the other, so a reader
     * should check both.
     */
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BizErrorData{code=" + code + ", message='" + message + "', msg='" + msg + "'}";
    }
}
