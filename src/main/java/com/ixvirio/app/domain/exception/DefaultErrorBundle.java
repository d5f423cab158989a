package com.ixvirio.app.domain.exception;

/**
 * Wraps an exception of a use case for the presenters; without a message the default one is
 * given.
 */
public class DefaultErrorBundle implements ErrorBundle {

    private static final String DEFAULT_ERROR_MSG = "Unknown error";

    private final Exception exception;

    public DefaultErrorBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        return (exception != null && exception.getMessage() != null) ? exception.getMessage() : DEFAULT_ERROR_MSG;
    }
}
