/*
 * Forwards authentication failures and other HTTP errors to the listener it was built with, and
 * drops them when that listener is null, so callers can report errors without checking.
 */
package com.ixvirio.app.data.net;

import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpErrorProcessProxy implements HttpErrorProcessProxyListener {

    /**
     * Set once at construction; every callback goes to this listener.
     */
    private final HttpErrorProcessProxyListener mListener;

    @Inject
    public HttpErrorProcessProxy(HttpErrorProcessProxyListener listener) {
        mListener = listener;
    }

    @Override
    public void onAuthFail(ErrorMsg errorMsg) {
        if (mListener != null) {
            mListener.onAuthFail(errorMsg);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        if (mListener != null) {
            mListener.onError(httpError);
        }
    }
}
