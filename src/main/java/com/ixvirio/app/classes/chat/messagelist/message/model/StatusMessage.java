/*
 * Models a chat status notice (sleep, wake, concern and similar codes) whose payload is a small
 * JSON object holding a type code and a text. setContent parses incoming JSON into _type and
 * _content. getContent builds the JSON back from those fields and stores it in the base content.
 * Factory methods prepare outgoing notices as unsent (status -1, user type 1), and the two send
 * methods queue the JSON on the socket, updating status, database row and message list from the
 * response callbacks.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态消息(睡了、醒过来了)
 */
public class StatusMessage extends Message {

    /*** 睡了 */
    public static final String STATUS_SLEEP_TYPE="008";
    /*** 醒了 */
    public static final String STATUS_WAKE_TYPE="009";
    /*** 关心 */
    public static final String STATUS_CONCERN_TYPE="031";
    /*** 爱 */
    public static final String STATUS_LOVE_TYPE="032";
    /*** 也爱 */
    public static final String STATUS_LOVE_TOO_TYPE="033";
    /*** 语音聊天 */
    public static final String STATUS_VOICE_CALL_TYPE="012";
    /*** 视频聊天 */
    public static final String STATUS_VIDEO_CALL_TYPE="013";

	protected String _content=null;
	/**
	 * Status code such as STATUS_SLEEP_TYPE, read from the "type" key; distinct from the message
	 * type "status" set in the constructor.
	 */
	protected String _type=null;

    /**
     * Default constructor
     */
    public StatusMessage() {
        setType("status");
    }
	
	 public String getContentText() {
	        return this._content;
	    }
	    @Override
	    public void setContent(String jsonString) {
	    	// The raw JSON goes to the base first, so getContent returns this string rather than
	    	// rebuilding it; malformed input leaves _type and _content unchanged and only prints
	    	// the stack trace.
	    	super.setContent(jsonString);
	    	try {
				JSONObject json = new JSONObject(jsonString);
				// Missing keys are skipped, so a partial object keeps the earlier value of the
				// other field.
				if(json.has("type"))
				{
					this._type=json.getString("type");
				}
				if(json.has("content"))
				{
					this._content=json.getString("content");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
	    @Override
	    public String getContent() {
	    	// The JSON is built only while the base holds no content; once built or set, that
	    	// string is returned, so setContentText or setContentType called afterwards do not
	    	// change what getContent yields.
	    	if(super.getContent()==null)
	    	{
	    		JSONObject json = new JSONObject();
	    		try {
	    			// Null fields are omitted, so a fresh instance yields {}.
	    			if(this._type!=null)
	    			{
	    				json.put("type",this._type);
	    			}
	    			if(this._content!=null)
	    			{
	    				json.put("content", this._content);
	    			}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    		super.setContent(json.toString());
	    		return json.toString();
	    	}else {
	    		return super.getContent();
			}
	    }
	    public void setContentText(String content) {
	        this._content=content;
	    }
	    public String getContentType() {
	        return this._type;
	    }
	    public void setContentType(String type) {
	        this._type=type;
	    }

    /**
     * Sends the message to the remote contact.
     */
    @Override
    public void send() {
        // The callback moves the message through its states: -1 while queued, 0 once the server
        // accepts it, -2 on a rejected reply or an error; each change is saved to the database and
        // announced to the message list.
        SocketPackage sp = new SendSocketPackage(new SocketResponse() {

            @Override
            public void onStart() {
                super.onStart();
                StatusMessage.this.setStatus(-1);
                StatusMessage.this.saveToDb();
                // Sending begins by inserting the message into the in-memory list, so it is listed
                // before the server answers.
                MessageList.getInstance().addNewMsg(StatusMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);

                // A reply with success true must carry data.id and data.ts; the server id and
                // timestamp replace the local ones before saving.
                if (response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("data");
                    StatusMessage.this.setMessageId(data.getLong("id"));
                    StatusMessage.this.setTs(data.getInt("ts"));
                    StatusMessage.this.setStatus(0);
                    StatusMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                    StatusMessage.this.setStatus(-2);
                    StatusMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }

            }

            @Override
            public void onError() {
                super.onError();
                StatusMessage.this.setStatus(-2);
                StatusMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }
        });

        sp.setAction("sendMessage");
        sp.setController("message");
        JSONObject requestParams = new JSONObject();
        try {
            // The message type goes under "types" and the status JSON under "content"; a
            // JSONException here leaves the package unqueued.
            requestParams.put("types", this.getType());
            requestParams.put("content", this.getContent());
            sp.setData(requestParams);
            sp.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prepares a sleep notice with fixed text; the caller still has to call send.
     */
    public static StatusMessage createSleepMsg(){
    	StatusMessage sleepMsg = new StatusMessage();
    	sleepMsg.setContentText("我睡了");
    	sleepMsg.setContentType(StatusMessage.STATUS_SLEEP_TYPE);
    	sleepMsg.setUserType(1);
        sleepMsg.setStatus(-1);
        return sleepMsg;
    }
    /**
     * The caller's text follows the fixed wake prefix, e.g. msg "ok" gives "我醒了,ok".
     */
    public static StatusMessage createWakeMsg(String msg){
    	StatusMessage wakeMsg = new StatusMessage();
    	wakeMsg.setContentText("我醒了,"+msg);
        wakeMsg.setContentType(StatusMessage.STATUS_WAKE_TYPE);
        wakeMsg.setUserType(1);
        wakeMsg.setStatus(-1);
        return wakeMsg;
    }

    public static StatusMessage createConcernMsg() {
        StatusMessage concernmsg = new StatusMessage();
        concernmsg.setContentText("亲爱的，来姨妈要多休息哦");
        concernmsg.setContentType(StatusMessage.STATUS_CONCERN_TYPE);
        concernmsg.setUserType(1);
        concernmsg.setStatus(-1);
        return concernmsg;
    }

    /** 发送消息，失败时重试 retryTime 次 */
	public void send(final int retryTime) {
		// Same flow as send(), but a rejected reply or an error starts a new send with one try
		// fewer: retryTime 3 gives up to three attempts, and any value of 1 or below marks the
		// message failed at the first failure.
		SocketPackage sp = new SendSocketPackage(new SocketResponse() {
			
            @Override
            public void onStart() {
                super.onStart();
                StatusMessage.this.setStatus(-1);
                StatusMessage.this.saveToDb();
                MessageList.getInstance().addNewMsg(StatusMessage.this);
                MessageList.sendChangeNotificationWithDelay();
            }

			@Override
			public void onSuccess(JSONObject response)
					throws JSONException {
				super.onSuccess(response);
				if (response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("data");
                    StatusMessage.this.setMessageId(data.getLong("id"));
                    StatusMessage.this.setTs(data.getInt("ts"));
                    StatusMessage.this.setStatus(0);
                    StatusMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                	if(retryTime<=1){
                		StatusMessage.this.setStatus(-2);
                		StatusMessage.this.saveToDb();
                		MessageList.sendChangeNotification();
                	} else {
                		// The retry builds a fresh package, so its onStart hook runs again for
                		// this same message.
                		StatusMessage.this.send(retryTime-1);
                	}
                }
			}
			
			@Override
            public void onError() {
                super.onError();
                if(retryTime<=1){
            		StatusMessage.this.setStatus(-2);
            		StatusMessage.this.saveToDb();
            		MessageList.sendChangeNotification();
            	} else {
            		StatusMessage.this.send(retryTime-1);
            	}
            }
		});
		sp.setAction("sendMessage");
        sp.setController("message");
        JSONObject requestParams = new JSONObject();
        try {
        	requestParams.put("types", this.getType());
			requestParams.put("content", this.getContent());
			sp.setData(requestParams);
	        sp.sendOnQueue();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
