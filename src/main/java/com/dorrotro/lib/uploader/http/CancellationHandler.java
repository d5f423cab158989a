/*
 * Polled cancellation flag; its exception extends IOException so it aborts OkHttp writes.
 */
package com.dorrotro.lib.uploader.http;

import java.io.IOException;

/**
 * cancel request
 */
public interface CancellationHandler {

    class CancellationException extends IOException{}

    boolean isCancelled();
}
