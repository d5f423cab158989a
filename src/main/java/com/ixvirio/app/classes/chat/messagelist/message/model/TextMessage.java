/*
 * Models a plain text chat message and sends it over the socket queue with the base content as the
 * payload. The response callback moves its status from -1 (in flight) to 0 on success or -2 on
 * failure, saving to the database and refreshing the message list at each step. A successful send
 * also posts a BankEvent carrying the sent message.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.classes.chat.event.BankEvent;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that represents a chat message.
 */
public class TextMessage extends Message {

    private static final long serialVersionUID = -1345933402061256174L;

    /**
     * Default constructor
     */
    public TextMessage() {
        // This "text" type is what the request sends under the "types" key.
        setType("text");
    }

    /**
     * Sends the message to the remote contact.
     */
    @Override
    public void send() {
        SocketPackage sp = new SendSocketPackage(new SocketResponse() {

            @Override
            public void onStart() {
                super.onStart();
                // The message is saved and listed as soon as sending begins, so it is visible
                // before the server answers.
                TextMessage.this.setStatus(-1);
                TextMessage.this.saveToDb();
                MessageList.getInstance().addNewMsg(TextMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);

                if (response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("data");
                    // The server-assigned id and timestamp replace the local values before the row
                    // is saved.
                    TextMessage.this.setMessageId(data.getLong("id"));
                    TextMessage.this.setTs(data.getInt("ts"));
                    TextMessage.this.setStatus(0);
                    TextMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                    // Only a successful reply fires this event; rejections and errors do not.
                    EventBus.postMain(BankEvent.class).onTextMsgSendSuccess(TextMessage.this);
                } else {
                    TextMessage.this.setStatus(-2);
                    TextMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }

            }

            @Override
            public void onError() {
                super.onError();
                TextMessage.this.setStatus(-2);
                TextMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }
        });

        sp.setAction("sendMessage");
        sp.setController("message");
        JSONObject requestParams = new JSONObject();
        try {
            // A JSONException while building the request leaves the package unqueued, so none of
            // the callbacks above fire.
            requestParams.put("types", this.getType());
            requestParams.put("content", this.getContent());
            sp.setData(requestParams);
            sp.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
