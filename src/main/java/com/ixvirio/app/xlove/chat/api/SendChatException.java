/*
 * Exception for the failure to send one chat message, carrying that message along with the cause.
 * The constructor inspects the cause: an XTcpBizErrorException yields its BizError, a BizException
 * yields its BizErrorData, and any other cause leaves both null. Callers must therefore test which
 * getter returned a value.
 */
package com.ixvirio.app.xlove.chat.api;

import androidx.annotation.Nullable;

import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.ixvirio.app.data.xtcp.XTcpBizErrorException;
import com.ixvirio.app.domain.protocolBuffer.BizError;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

public class SendChatException extends Exception {

    private BizError mBizError;
    private BizErrorData mBizErrorData;
    private WCMessageObject mMessageObject;


    public SendChatException(Throwable tr, WCMessageObject messageObject) {
        super(tr);
        if (tr instanceof XTcpBizErrorException) {
            mBizError = ((XTcpBizErrorException) tr).getBizError();
        } else if (tr instanceof BizException) {
            mBizErrorData = ((BizException) tr).getErrorBean();
        }
        // Kept so that a handler can tell which message failed, whatever kind of cause was given.
        this.mMessageObject = messageObject;
    }

    public WCMessageObject getMessageObject() {
        return mMessageObject;
    }

    @Nullable
    public BizError getBizError() {
        return mBizError;
    }

    public BizErrorData getBizErrorData() {
        return mBizErrorData;
    }
}
