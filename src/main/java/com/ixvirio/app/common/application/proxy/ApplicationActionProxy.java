/*
 * Singleton that forwards auth failures and HTTP error results to the
 * ApplicationActionProxyListener supplied at injection, and logs each auth failure before
 * forwarding it.
 */
package com.ixvirio.app.common.application.proxy;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 记录每个模块的代理角色，由代理负责与实际业务产生关联，解耦合
 */
@Singleton
public class ApplicationActionProxy implements ApplicationActionProxyListener{

    /**
     * Set once by the constructor and used by both forwarding methods.
     */
    private ApplicationActionProxyListener mListener;

    @Inject
    public ApplicationActionProxy(ApplicationActionProxyListener listener){
        this.mListener = listener;
    }

    @Override
    public void onAuthFail(ErrorMsg errorMsg) {
        LogUtil.d("auth fail errorMsg = {}" , errorMsg);
        mListener.onAuthFail(errorMsg);
    }

    @Override
    public void onErrorResult(HttpError error) {
        // Passed straight through with no logging, unlike onAuthFail.
        mListener.onErrorResult(error);
    }
}
