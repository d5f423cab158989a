/*
 * Checked exception that pairs a cause or message with an IMError; getxTcpHeader returns that
 * IMError as given, null included.
 */
package com.ixvirio.app.data.xtcp;

import com.dorrotro.lib.tcp.IMError;

public class XTcpResponseErrorException extends Exception {
    private IMError imError;

    public XTcpResponseErrorException(Throwable throwable, IMError error) {
        super(throwable);
        this.imError = error;
    }

    public XTcpResponseErrorException(String message, IMError error) {
        super(message);
        this.imError = error;
    }

    public IMError getxTcpHeader() {
        return imError;
    }
}
