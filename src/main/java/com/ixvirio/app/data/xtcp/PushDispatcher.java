/*
 * Callback contract through which pair requests and pushes reach the app; XTcpRequestManager hands
 * it the first pending invite found during a sync.
 */
package com.ixvirio.app.data.xtcp;

import com.dorrotro.feature.account.repository.entity.InviteUserEntity;

public interface PushDispatcher {

    /**
     * 配对请求
     */
    void processBindRequest(InviteUserEntity push);

    /**
     * 推送消息
     */
    boolean dispatchXTcpPush(XTcpPush push);
}
