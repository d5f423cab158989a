/*
 * Checked exception that keeps a Message together with an int code and a text, each replaceable
 * through its setter.
 */
package com.ixvirio.app.data.exception;

import com.ixvirio.app.domain.model.Message;

/**
 * @Description: 反馈消息发送失败异常
 */

public class FeedbackSendFailedException extends Exception {
    private Message mFailedMessage;
    private int mCode;
    private String mMessage;

    public FeedbackSendFailedException() {
        super();
    }

    public FeedbackSendFailedException(Message message, int code, String msg) {
        super();
        mFailedMessage = message;
        mCode = code;
        mMessage = msg;
    }

    /**
     * Returns the stored text rather than Throwable's own message, which every constructor leaves
     * null by calling super(); after the no-argument constructor this text is null too.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public Message getmFailedMessage() {
        return mFailedMessage;
    }

    public void setmFailedMessage(Message failedMessage) {
        this.mFailedMessage = failedMessage;
    }
}
