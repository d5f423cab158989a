/*
 * Single no-argument task that AsyncQueueExecutor runs on a pooled thread.
 */
package com.ixvirio.app.database;

public interface AsyncCallback {
    void call();
}
