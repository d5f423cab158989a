/*
 * One pay step that runs its work and reports progress to the given listener.
 */
package com.ixvirio.app.classes.street.pay.state;

public interface PayTaskState {

    void handle(PayTaskOnStateListener listener);

}
