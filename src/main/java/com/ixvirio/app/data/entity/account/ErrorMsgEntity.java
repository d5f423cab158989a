/*
 * Gson-mapped error with a numeric code, a numeric type and a message; it has the same keys as
 * BaseEntity.ErrorBean except title.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;

public class ErrorMsgEntity {

    @SerializedName("code")
    private int code;
    @SerializedName("type")
    private int type;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
