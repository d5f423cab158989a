/*
 * Receives a history load's outcome: the response JSON as a string, or a failure.
 */
package com.ixvirio.app.classes.chat.history;

interface GetHistoryTaskCallBack {
    public void onSuccess(String s);
   public void onFail();
}
