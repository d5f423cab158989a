package com.ixvirio.app.domain.exception;

/**
 * Interface to represent what Exception or Error happened.
 */
public interface ErrorBundle {

    /**
     * The exception that was raised; getErrorMessage gives the text describing it.
     */
    Exception getException();

    String getErrorMessage();

}
