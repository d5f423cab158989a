/*
 * Callback contract with two hooks: one receives an ErrorMsg when authentication fails, the other
 * an HttpError result.
 */
package com.ixvirio.app.common.application.proxy.listener;

import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;

public interface ApplicationActionProxyListener {
    void onAuthFail(ErrorMsg errorMsg);
    void onErrorResult(HttpError httpError);
}
