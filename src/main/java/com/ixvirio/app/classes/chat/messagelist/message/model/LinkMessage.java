/*
 * Models a "link" message carrying a title, image url, click url, description and link type,
 * stored as JSON under the keys title, image_url, click_url, describe and link_type. The ShareInfo
 * constructor fills these fields from shared content. setContent stores the raw string in the
 * parent and also parses the fields. getContent returns that stored string when there is one.
 * Otherwise it builds the JSON from the fields once and stores it. send uses getContent in a
 * "sendMessage" socket package and moves the status from -1 to 0 on success or -2 on failure,
 * saving and notifying the list each time.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;
import com.ixvirio.app.share.ShareInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkMessage extends Message {
    public static final int LINK_TYPE_NORMAL = 0;
    public static final int LINK_TYPE_FORUM = 1;

    private String title;
    private String imageUrl;
    private String clickUrl;
    private String describe;
    private int linkType;

    public LinkMessage() {
        super();
        setType("link");
    }

    /**
     * Builds a link from shared content. The thumbnail is copied only when it is not empty, so
     * imageUrl otherwise stays null and is left out of the JSON.
     */
    public LinkMessage(ShareInfo info) {
        super();
        setType("link");
        setTitle(info.getTitle());
        setDescribe(info.getShortContent());
        if (!StringUtils.isEmpty(info.getThumbUrl())) {
            setImageUrl(info.getThumbUrl());
        }
        setClickUrl(info.getXeaUri());
        // Sets user type 1 and link type 1, which equals LINK_TYPE_FORUM, for every link created
        // from a ShareInfo.
        setUserType(1);
        setLinkType(1);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    @Override
    public void send() {
        SocketPackage socketPackage = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onStart() {
                super.onStart();
                // Status -1 shows the message as pending in the list while the socket send is
                // under way.
                setStatus(-1);
                saveToDb();
                MessageList messageList = MessageList.getInstance();
                messageList.addNewMsg(LinkMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                // getBoolean throws if "success" is absent, and the exception passes out of this
                // callback because onSuccess declares it.
                boolean success = data.getBoolean("success");
                if (success) {
                    LogUtil.d("LinkMessage sendSuccess data = {}", data.toString());
                    JSONObject item = data.getJSONObject("data");
                    // The server's id and timestamp replace the local values before the message is
                    // saved as sent.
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
                // A transport error is recorded the same way as a rejected send, with status -2.
                setStatus(-2);
                saveToDb();
                MessageList.sendChangeNotification();
            }
        });
        socketPackage.setAction("sendMessage");
        socketPackage.setController("message");

        JSONObject data = new JSONObject();
        try {
            // The message type goes under "types" and the content JSON is sent as a string value.
            data.put("types", getType());
            data.put("content", getContent());
            socketPackage.setData(data);

            socketPackage.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContent(String value) {
        // The raw string is stored before parsing, so getContent returns exactly this string
        // afterwards even if parsing fails.
        super.setContent(value);
        try {
            JSONObject jObj = new JSONObject(value);
            if (jObj.has("title")) {
                title = jObj.optString("title");
            }
            if (jObj.has("image_url")) {
                imageUrl = jObj.optString("image_url");
            }
            if (jObj.has("click_url")) {
                clickUrl = jObj.optString("click_url");
            }
            if (jObj.has("describe")) {
                describe = jObj.optString("describe");
            }
            if (jObj.has("link_type")) {
                // optInt yields 0, which is LINK_TYPE_NORMAL, when the value isn't numeric.
                linkType = jObj.optInt("link_type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getContent() {
        // The content is built only while nothing is stored. Once built or set, changes made
        // through setters no longer reach the returned content.
        if (super.getContent() == null) {
            JSONObject contentObject = new JSONObject();
            try {
                // Null or empty strings are left out. For example, a title "News" and a click url
                // with no image or description gives
                // {"title":"News","click_url":...,"link_type":0}.
                if (!StringUtils.isEmpty(title)) {
                    contentObject.put("title", title);
                }
                if (!StringUtils.isEmpty(imageUrl)) {
                    contentObject.put("image_url", imageUrl);
                }
                if (!StringUtils.isEmpty(clickUrl)) {
                    contentObject.put("click_url", clickUrl);
                }
                if (!StringUtils.isEmpty(describe)) {
                    contentObject.put("describe", describe);
                }
                // link_type is always written, even when it is 0.
                contentObject.put("link_type", linkType);
                LogUtil.d("LinkMessage content {}",contentObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The built JSON is stored so later calls and the send payload use the same string.
            super.setContent(contentObject.toString());
            return contentObject.toString();
        } else {
            return super.getContent();
        }
    }
}
