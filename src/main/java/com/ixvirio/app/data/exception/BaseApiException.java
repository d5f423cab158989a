/*
 * Checked exception for API failures that may carry an HttpError; only the HttpError constructor
 * stores one, building the message as "code:<code> message:<message>", and setHttpError can attach
 * one later.
 */
package com.ixvirio.app.data.exception;

import com.ixvirio.app.domain.net.http.HttpError;

public class BaseApiException extends Exception {
    private HttpError mHttpError;

    public BaseApiException() {
    }

    public BaseApiException(HttpError error) {
        // The error must be non-null, since its getters run here before anything is stored.
        super("code:" + error.getCode() + " message:" + error.getMessage());
        setHttpError(error);
    }

    public BaseApiException(String str) {
        super(str);
    }

    public BaseApiException(String str, Throwable th) {
        super(str, th);
    }

    public BaseApiException(Throwable th) {
        super(th);
    }

    public HttpError getHttpError() {
        return mHttpError;
    }

    public void setHttpError(HttpError httpError) {
        this.mHttpError = httpError;
    }
}
