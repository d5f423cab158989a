/*
 * Checked exception wrapping an IMError, whose String.valueOf text becomes the message at
 * construction; a null error gives "null", and a later setImError leaves getMessage unchanged.
 */
package com.ixvirio.app.data.exception;

import com.dorrotro.lib.tcp.IMError;

public class XTcpRequestTimeOutException extends Exception {
    private IMError imError;

    public XTcpRequestTimeOutException(IMError imError) {
        super(buildErrorMessage(imError));
        this.imError = imError;
    }

    public IMError getImError() {
        return imError;
    }

    public void setImError(IMError imError) {
        this.imError = imError;
    }

    private static String buildErrorMessage(IMError imError) {
        return String.valueOf(imError);
    }
}
