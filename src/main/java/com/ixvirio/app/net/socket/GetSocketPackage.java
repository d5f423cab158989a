/*
 * Asks the socket server for new messages, sending the highest message id in MessageList and the
 * latest read-message timestamp. That timestamp is a static cache shared by all instances; it is
 * loaded from MessageDB on first use and only ever raised.
 */
package com.ixvirio.app.net.socket;

import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.db.MessageDB;
import com.ixvirio.app.net.SocketResponse;

public class GetSocketPackage extends SocketPackage {
    public GetSocketPackage() {
        super();
    }

    public GetSocketPackage(SocketResponse response) {
        super(response);
    }

    /**
     * 0 means not yet loaded, so getMaxReadMessageTs reads MessageDB.
     */
    private static long maxReadMessageTs = 0L;

    public static void setMaxReadMessageTs(long maxReadMessageTs) {
        // Smaller or equal values are ignored, so out-of-order updates cannot move the timestamp
        // back.
        if (maxReadMessageTs > GetSocketPackage.maxReadMessageTs) {
            GetSocketPackage.maxReadMessageTs = maxReadMessageTs;
        }
    }

    private static long getMaxReadMessageTs() {
        // If MessageDB also returns 0, the next call queries it again.
        if (0 == maxReadMessageTs) {
            MessageDB messageDB = new MessageDB();
            maxReadMessageTs = messageDB.getMaxReadMessageTs();
        }
        return maxReadMessageTs;
    }

    @Override
    public void send() {
        super.send();
        final long lastMessageId = MessageList.getInstance().getMaxMessageId();
        final long readMessageTs = getMaxReadMessageTs();
        SocketManager.getInstance().getNewMessage(lastMessageId, readMessageTs);
    }

    @Override
    public void sendOnQueue() {
        // Behaves the same as send, calling super.send() rather than super.sendOnQueue().
        super.send();
        final long lastMessageId = MessageList.getInstance().getMaxMessageId();
        final long readMessageTs = getMaxReadMessageTs();
        SocketManager.getInstance().getNewMessage(lastMessageId, readMessageTs);
    }
}
