/*
 * Checked exception that carries a protocol BizError alongside either a cause or a message;
 * getBizError returns whatever was passed in, null included.
 */
package com.ixvirio.app.data.xtcp;

import com.ixvirio.app.domain.protocolBuffer.BizError;

public class XTcpBizErrorException extends Exception {
    private BizError bizError;

    public XTcpBizErrorException(Throwable throwable, BizError bizError) {
        super(throwable);
        this.bizError = bizError;
    }

    public XTcpBizErrorException(String message, BizError bizError) {
        super(message);
        this.bizError = bizError;
    }

    public BizError getBizError() {
        return bizError;
    }

}
