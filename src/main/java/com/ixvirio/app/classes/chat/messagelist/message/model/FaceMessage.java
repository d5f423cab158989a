/*
 * Models an "emotion" chat message whose content is a JSON object with type, url, width and
 * height, and keeps each of these in its own field. setContent parses the incoming JSON into the
 * fields, and getContent rebuilds the JSON from those fields on every call. send wraps getContent
 * in a "sendMessage" socket package. Its callbacks move the status from -1, where the message is
 * added to the list right away, to 0 on success or to -2 on a rejected or failed send. Each step
 * saves to the database and notifies the message list.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceMessage extends Message {
    private static final long serialVersionUID = 4537954864144856315L;
    private String faceType;
    private String url;
    private int height;
    private int width;

    public FaceMessage() {
        super();
        setType("emotion");
    }

    public String getFaceType() {
        // A null face type is returned as "" so callers never get null.
        return faceType==null?"":faceType;
    }

    public void setFaceType(String type) {
        this.faceType = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setContent(String value) {
        // If the value fails to parse, the parent stores "" while the fields keep their earlier
        // values.
        String content = "";
        try {
            JSONObject jo = new JSONObject(value);
            if (jo.has("type")) {
                faceType = jo.getString("type");
            }
            if (jo.has("url")) {
                url = jo.getString("url");
            }
            if (jo.has("width")) {
                // optInt yields 0 for a value that isn't numeric, and getContent then leaves that
                // size out because it writes only positive sizes.
                width = jo.optInt("width");
            }
            if (jo.has("height")) {
                height = jo.optInt("height");
            }
            // The parent stores the re-serialized JSON, not the raw input string.
            content = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.setContent(content);
    }

    @Override
    public String getContent() {
        // The JSON is built from the fields on each call, so a setter called after setContent
        // shows in the result. For example, with width 120, height 0 and a null url, the result
        // holds "width":120 and type if set, but no url or height.
        JSONObject content = new JSONObject();
        try {
            if (faceType != null) {
                content.put("type", faceType);
            }
            if (url != null) {
                content.put("url", url);
            }
            if (width > 0) {
                content.put("width", width);
            }
            if (height > 0) {
                content.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    @Override
    public void send() {
        SocketPackage socketPackage = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onStart() {
                super.onStart();
                // Status -1 marks the message as pending, so it is saved and shown in the list
                // before the server replies.
                setStatus(-1);
                saveToDb();

                MessageList messageList = MessageList.getInstance();
                messageList.addNewMsg(FaceMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                // getBoolean throws if "success" is missing, and the declared JSONException passes
                // that to the caller of this callback.
                boolean success = data.getBoolean("success");

                if (success) {
                    JSONObject item = data.getJSONObject("data");
                    // The server-assigned id and timestamp are stored with the message before it
                    // is saved.
                    setMessageId(item.getLong("id"));
                    setTs(item.getInt("ts"));
                    setStatus(0);
                    saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                    setStatus(-2);
                    saveToDb();
                    MessageList.sendChangeNotification();
                }
            }

            @Override
            public void onError() {
                super.onError();
                setStatus(-2);
                saveToDb();
                MessageList.sendChangeNotification();
            }
        });
        socketPackage.setAction("sendMessage");
        socketPackage.setController("message");

        JSONObject data = new JSONObject();
        try {
            // The server reads the message type from the key "types", and the content goes in as a
            // JSON string rather than a nested object.
            data.put("types", getType());
            data.put("content", getContent());
            socketPackage.setData(data);

            socketPackage.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
