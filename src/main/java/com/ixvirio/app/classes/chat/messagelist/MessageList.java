package com.ixvirio.app.classes.chat.messagelist;

import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.model.PhotoMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账户的聊天消息列表（单例，切换账户时 release 后重建），按时间排序。
 */
public class MessageList {
    private static MessageList sInstance;

    private final List<Message> mMessages = new ArrayList<>();
    private long mNextLocalId = 1;

    public static synchronized MessageList getInstance() {
        if (sInstance == null) {
            sInstance = new MessageList();
        }
        return sInstance;
    }

    public static synchronized void release() {
        sInstance = null;
    }

    /**
     * Tells the message screen that the list changed. The old chat screen that listened is absent
     * from this tree, so nothing is told.
     */
    public static void sendChangeNotification() {
    }

    public static void sendChangeNotificationWithDelay() {
        sendChangeNotification();
    }

    /** Gives a new message its local id; the message itself is the stored copy. */
    public synchronized void save(Message message) {
        if (message.getId() == 0) {
            message.setId(mNextLocalId++);
        }
    }

    /** Adds the message once (the same object or the same server id), keeping the list in time order. */
    public synchronized void addNewMsg(Message message) {
        for (Message m : mMessages) {
            if (m == message || (message.getMessageId() != 0 && m.getMessageId() == message.getMessageId())) {
                return;
            }
        }
        save(message);
        int i = mMessages.size();
        while (i > 0 && mMessages.get(i - 1).getTs() > message.getTs() && message.getTs() != 0) {
            i--;
        }
        mMessages.add(i, message);
    }

    public synchronized List<PhotoMessage> getAllPhoto() {
        List<PhotoMessage> photos = new ArrayList<>();
        for (Message m : mMessages) {
            if (m instanceof PhotoMessage) {
                photos.add((PhotoMessage) m);
            }
        }
        return photos;
    }

    /** The largest server id held, 0 when none: new messages are asked from after it. */
    public synchronized long getMaxMessageId() {
        long max = 0;
        for (Message m : mMessages) {
            max = Math.max(max, m.getMessageId());
        }
        return max;
    }

    public synchronized void clear() {
        mMessages.clear();
    }
}
