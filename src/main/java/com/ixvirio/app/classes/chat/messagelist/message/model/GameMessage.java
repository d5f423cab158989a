/*
 * Models a "card" message that carries a game invite code, one of the 101, 102 or 103 constants,
 * under the JSON key "type". setContent only reads gameType and does not store the string in the
 * parent. getContent therefore builds the JSON from gameType on the first call and stores it, and
 * later calls return that stored string. send follows the socket flow of the other message types,
 * moving from pending -1 to 0 or -2, and shows a toast when the send succeeds or errors.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMessage extends Message {
    /**
     * These codes are the values expected in gameType and sent as the content's "type".
     */
    public static final String CARD_INVITE_PK = "101";
    public static final String CARD_INVITE_MATCH = "102";
    public static final String CARD_INVITE_MILLION = "103";

    private String gameType;

    public GameMessage() {
        super();
        setType("card");
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public void send() {
        SocketPackage socketPackage = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onStart() {
                super.onStart();
                // The message is saved and listed as pending before any server reply arrives.
                setStatus(-1);
                saveToDb();
                MessageList messageList = MessageList.getInstance();
                messageList.addNewMsg(GameMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                // A reply with success false is recorded as status -2 and shows no toast. Only
                // onError shows the failure toast.
                boolean success = data.getBoolean("success");
                if (success) {
                    LogUtil.d("LinkMessage sendSuccess data = {}", data.toString());
                    ToastUtils.showLong("成功发送邀请");
                    JSONObject item = data.getJSONObject("data");
                    // The server-assigned id and timestamp become this message's own before the
                    // save.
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
                ToastUtils.showLong("发送邀请失败");
                setStatus(-2);
                saveToDb();
                MessageList.sendChangeNotification();
            }
        });
        socketPackage.setAction("sendMessage");
        socketPackage.setController("message");

        JSONObject data = new JSONObject();
        try {
            data.put("types", getType());
            data.put("content", getContent());
            socketPackage.setData(data);

            socketPackage.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getContent() {
        // A null parent content means nothing has been built yet. Once it is built, later calls to
        // setGameType no longer change the returned content.
        if (super.getContent() == null) {
            JSONObject contentObject = new JSONObject();
            try {
                // A null or empty game type yields "{}".
                if (!StringUtils.isEmpty(gameType)) {
                    contentObject.put("type", gameType);
                }
                LogUtil.d("GameMessage content {}", contentObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The built JSON is stored in the parent so later calls return it without rebuilding.
            super.setContent(contentObject.toString());
            return contentObject.toString();
        } else {
            return super.getContent();
        }
    }

    @Override
    public void setContent(String value) {
        try {
            JSONObject jObj = new JSONObject(value);
            if (jObj.has("type")) {
                // gameType is left unchanged if the key is absent or the value fails to parse.
                gameType = jObj.optString("type");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
