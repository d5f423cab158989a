/*
 * Exercises the MessageList singleton: duplicate adds, the largest server message id, photo
 * filtering, and starting over after release().
 */
package com.ixvirio.app.classes.chat.messagelist;

import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.factory.MessageFactory;
import com.ixvirio.app.classes.chat.messagelist.message.model.PhotoMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat message list the socket asks new messages after, rebuilt per account. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /**
     * MessageList is shared process-wide through getInstance(), so each test releases it to keep
     * its messages out of the next test.
     */
    @After
    public void tearDown() {
        MessageList.release();
    }

    /**
     * Builds a message of the given type from an empty JSON body, then sets the id and timestamp
     * the assertions depend on.
     */
    private static Message message(String type, long messageId, long ts) {
        Message message = MessageFactory.createMessage(type, "{}");
        message.setMessageId(messageId);
        message.setTs(ts);
        return message;
    }

    @Test
    public void keepsEachMessageOnceAndKnowsTheLastServerId() {
        MessageList list = MessageList.getInstance();
        list.addNewMsg(message("text", 5, 100));
        list.addNewMsg(message("image", 9, 300));
        // The same id and ts are added twice; the photo count of 1 below shows the list keeps it
        // once.
        list.addNewMsg(message("image", 9, 300));
        // Id 0 leaves the maximum at 9.
        list.addNewMsg(message("text", 0, 200));

        assertEquals(9, list.getMaxMessageId());
        assertEquals(1, list.getAllPhoto().size());
        assertTrue(list.getAllPhoto().get(0) instanceof PhotoMessage);
    }

    @Test
    public void releaseStartsANewListForTheNextAccount() {
        MessageList.getInstance().addNewMsg(message("text", 3, 10));
        MessageList.getInstance().clear();
        MessageList.release();

        assertEquals(0, MessageList.getInstance().getMaxMessageId());
    }
}
