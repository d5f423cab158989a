/*
 * Plain checked exception with no state of its own; each constructor passes its message and cause
 * unchanged to Exception.
 */
package com.ixvirio.app.data.exception;

/**
 * @Description: 任务取消Exception
 */

public class CancelException extends Exception {

    public CancelException() {
        super();
    }

    public CancelException(String detailMessage) {
        super(detailMessage);
    }

    public CancelException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CancelException(Throwable throwable) {
        super(throwable);
    }
}
