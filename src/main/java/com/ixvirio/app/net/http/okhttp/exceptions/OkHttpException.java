package com.ixvirio.app.net.http.okhttp.exceptions;

/**
 * A failed okhttp request: a non-2xx status or a reply that could not be parsed.
 */
public class OkHttpException extends Exception {

    public OkHttpException(String message) {
        super(message);
    }
}
