/*
 * Unchecked exception for XTcp response failures, offering the four standard RuntimeException
 * constructor shapes with no extra state.
 */
package com.ixvirio.app.data.xtcp;

public class XTcpRepsonseException extends RuntimeException {

    public XTcpRepsonseException() {
    }

    public XTcpRepsonseException(String desc){
        super(desc);
    }

    public XTcpRepsonseException(String desc, Throwable throwable){
        super(desc, throwable);
    }

    public XTcpRepsonseException(Throwable throwable){
        super(throwable);
    }
}
