package com.ixvirio.app.xlove.party.view.chat;

/**
 * Callbacks fired after a public-screen message or a seat expression has been sent successfully.
 */
public interface PartyChatSendView {
    /**
     * 发送公屏消息 回调
     */
    void sendPublicSuccess();

    /**
     * 发表座位表情 回调
     */
    void sendSeatExpressionSuccess();
}
