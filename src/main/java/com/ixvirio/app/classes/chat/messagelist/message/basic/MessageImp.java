/*
 * Interface declaring two no-argument operations, saveToDb and send.
 */
package com.ixvirio.app.classes.chat.messagelist.message.basic;

public interface MessageImp {

    void saveToDb();

    void send();

}
