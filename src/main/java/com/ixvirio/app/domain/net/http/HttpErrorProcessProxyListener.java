package com.ixvirio.app.domain.net.http;

/**
 * Receives the failures of the http layer: authentication failures and all other request errors.
 */
public interface HttpErrorProcessProxyListener {

    void onAuthFail(ErrorMsg errorMsg);

    void onError(HttpError httpError);
}
