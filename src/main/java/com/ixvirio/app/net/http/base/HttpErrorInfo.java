/*
 * Holds the details of a failed HTTP request: exception, message, status code, code, type, title,
 * params and body. Instances are made through the nested Builder, and each field also has a
 * setter, so an instance can still be changed after build.
 */
package com.ixvirio.app.net.http.base;

public class HttpErrorInfo {

    private Exception mException;

    private String mMsg;

    private int mStatusCode;

    private int mCode;

    private int mType;

    private String mTitle;

    private String mParams;

    private String mBody;

    /**
     * Copies every builder field as it stands; any field never set stays 0 for ints and null for
     * the exception and strings.
     */
    public HttpErrorInfo(Builder builder) {
        this.mException = builder.mException;
        this.mMsg = builder.mMsg;
        this.mStatusCode = builder.mStatusCode;
        this.mCode = builder.mCode;
        this.mType = builder.mType;
        this.mTitle = builder.mTitle;
        this.mParams = builder.mParams;
        this.mBody = builder.mBody;
    }

    public Exception getException() {
        return mException;
    }

    public void setException(Exception exception) {
        this.mException = exception;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getParams() {
        return mParams;
    }

    public void setParams(String params) {
        this.mParams = params;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    /**
     * Its fields are package-private, so the HttpErrorInfo constructor reads them directly. Each
     * setter returns the builder so calls can be chained.
     */
    public static final class Builder {
        Exception mException;

        String mMsg;

        int mStatusCode;

        int mCode;

        int mType;

        String mTitle;

        String mParams;

        String mBody;

        public Builder exception(Exception exception) {
            this.mException = exception;
            return this;
        }

        public Builder type(int type) {
            this.mType = type;
            return this;
        }

        public Builder title(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder msg(String msg) {
            this.mMsg = msg;
            return this;
        }

        public Builder params(String params) {
            this.mParams = params;
            return this;
        }

        public Builder code(int code) {
            this.mCode = code;
            return this;
        }

        public Builder body(String body) {
            this.mBody = body;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.mStatusCode = statusCode;
            return this;
        }

        /**
         * Each call makes a new HttpErrorInfo from the current values, so one builder can produce
         * several objects.
         */
        public HttpErrorInfo build() {
            return new HttpErrorInfo(this);
        }
    }
}
