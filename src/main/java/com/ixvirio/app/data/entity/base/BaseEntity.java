/*
 * Subclasses add their own data field and inherit the success and error keys, so one Gson read
 * fills all three. success is a primitive boolean and reads false when the key is missing, while
 * error stays null in that case.
 */
package com.ixvirio.app.data.entity.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every server reply shares: a "success" flag and, on failure, an "error" object.
 */
public class BaseEntity {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error")
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Holds type, title, message and code; ErrorMsgEntity has the same keys except title.
     */
    public static class ErrorBean {
        @SerializedName("type")
        private int type;
        @SerializedName("title")
        private String title;
        @SerializedName("message")
        private String message;
        /**
         * An int, so an absent code reads as 0 and cannot be told apart from a real 0.
         */
        @SerializedName("code")
        private int code;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
