/*
 * Collects the details of one failed request: the url fixed at construction, then status, code,
 * type, title, message and params set one by one. It also keeps a weak reference to the request's
 * rx Subscriber, so holding the error does not keep that subscriber alive. toString reports url,
 * status, code and message and leaves out type, title and params.
 */
package com.ixvirio.app.domain.net.http;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * A failed request as the app sees it: the url, the HTTP status and the server's error fields.
 */
public class HttpError {
    /**
     * Final and set only by the constructor, which accepts null.
     */
    private final String url;
    private int statusCode;
    private int code;
    private int type;
    private String title;
    private String message;
    private String params;
    /**
     * Weak, so the garbage collector may clear the Subscriber once nothing else holds it, and
     * getSubscriber can turn null later even after it once returned a value.
     */
    private WeakReference<Subscriber> subscriber;

    public HttpError(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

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

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * The subscriber of the failed request, or null when none was given or it is gone.
     */
    public Subscriber getSubscriber() {
        return subscriber == null ? null : subscriber.get();
    }

    /**
     * Takes the reference itself rather than the Subscriber, so the caller builds the
     * WeakReference; null is accepted.
     */
    public void setSubscriber(WeakReference<Subscriber> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public String toString() {
        return "HttpError{url='" + url + "', statusCode=" + statusCode + ", code=" + code + ", message='" + message + "'}";
    }
}
