/*
 * Models a voice chat message whose audio lives in a local file (voicePath) and on a server (url),
 * with a key and a duration sent to peers. Locally the message is stored as JSON of length, url
 * and voicePath, while getSendContent builds the smaller key-and-length payload. send posts that
 * payload at once or, when key or length is missing, uploads the file first, takes the returned
 * url and key, then posts and renames the local file. getVoiceStatus lazily works out whether the
 * audio is on the device.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.dorrotro.lib.downloader.DownloaderManager;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.AudioUploader;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that represents a chat message.
 */
public class VoiceMessage extends Message {

    /**
     * Download and playback states kept in voiceStatus, separate from the send status set through
     * setStatus.
     */
    public static final int STATUS_UNKNOW = -1;
    public static final int STATUS_UNDOWNLOAD = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_DOWNLOAD_ERROR = 3;
    public static final int STATUS_PLAY_START = 4;
    public static final int STATUS_PLAY_STOP = 5;
    public static final int STATUS_PLAY_COMPLETE =6;
    public static final int STATUS_PLAY_ERROR = 7;
    
    private static final String PREFS_PRE = "message_voice_";
    private static final long serialVersionUID = 7994944777420427888L;

    private String url = null;
    /**
     * -1 means unknown; it is left out of the stored JSON and makes getSendContent return null.
     */
    private int length = -1;
    private String voicePath = null;
    /**
     * Server-side key sent to peers instead of the full url; derived from url when not set
     * explicitly.
     */
    private String voiceKey = null;
    
    private int voiceStatus = STATUS_UNKNOW;
    
    private int position = 0; 
    private long timestamp = 0;
    
    private long fileSizeTotal=0;

    public int getVoiceStatus() {
    	// Resolved only once: STATUS_UNKNOW becomes DOWNLOADED when the local file or a downloader
    	// cache entry exists, otherwise UNDOWNLOAD, and any other state is returned as it is.
    	if(STATUS_UNKNOW == this.voiceStatus){
    		if(this.getVoicePath()!=null && new File(this.getVoicePath()).exists()){
    			this.setVoiceStatus(STATUS_DOWNLOADED);
    		} else if(this.isVoiceDownloaded()){
        		// The cached copy becomes the play path, so later checks find the file directly.
        		this.setVoicePath(DownloaderManager.getInstance().getCacheFilePath(this.getUrl()));
    			this.setVoiceStatus(STATUS_DOWNLOADED);
    		}else {
    			this.setVoiceStatus(STATUS_UNDOWNLOAD);
    		}
    	}
		return this.voiceStatus;
	}

	public void setVoiceStatus(int status) {
		this.voiceStatus = status;
	}

	/** 判断语音是否已被下载 */
    public boolean isVoiceDownloaded(){
    	return DownloaderManager.getInstance().hasCacheFile(this.getUrl());
    }
	
	public String getVoicePath() {
		return this.voicePath;
	}

	public void setVoicePath(String filePath) {
		this.voicePath = filePath;
	}

	/**
     * Default constructor
     */
    public VoiceMessage() {
        setType("voice");
    }

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
		// The key is derived from the new url only if none is set yet, so changing url later keeps
		// the old key.
		this.checkVoiceKey();
	}

	/** 语音时长 */
	public int getLength() {
		return this.length;
	}

	/** 语音时长 */
	public void setLength(int length) {
		this.length = length;
	}
	
	/** 路径KEY */
	public void setVoiceKey(String key){
		this.voiceKey = key;
	}
	
	public String getVoiceKey(){
		this.checkVoiceKey();
		return this.voiceKey;
	}
	
	/** 从URL中取出KEY */
	private void checkVoiceKey(){
		if(this.voiceKey==null && this.url != null){
			if(this.url.startsWith("http://")){
				String tempStr = this.url.substring("http://".length());
				int splitIndex = tempStr.indexOf("/");
				if(splitIndex!=-1){
					this.voiceKey = tempStr.substring(splitIndex+1);
				}
			}else {
				this.voiceKey = this.url;
			}
		}
	}

    @Override
    public void setContent(String content) {
    	// If the JSON cannot be parsed, the fields keep their values and the base content becomes
    	// an empty string.
    	String contentString = "";
    	try {
			JSONObject json = new JSONObject(content);
			if (json.has("length")) {
				this.length = json.getInt("length");
			}
			if (json.has("url")) {
				// url is assigned directly, bypassing setUrl, so the key is derived only later
				// through getVoiceKey.
				this.url = json.getString("url");
			}
			if (json.has("voicePath")) {
				this.voicePath = json.getString("voicePath");
			}
			contentString = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        super.setContent(contentString);
    }

    @Override
    public String getContent() {
    	// Rebuilt from the fields on every call, so it reflects the current url, path and length.
    	JSONObject json = new JSONObject();
        try {
        	if(this.length!=-1){
        		json.put("length", this.length);
        	}
        	if(this.url!=null){
        		json.put("url", this.url);
        	}
        	if(this.voicePath!=null){
        		json.put("voicePath", this.voicePath);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return json.toString();
    }
    
    /** 发送时的语音信息 */
    public String getSendContent() {
    	// Reads voiceKey directly rather than through getVoiceKey, so a key not yet derived counts
    	// as missing and sends the caller down the upload path.
    	if(this.voiceKey==null || this.length == -1){
    		return null;
    	}
    	JSONObject json = new JSONObject();
        try {
        	json.put("url", this.voiceKey);
        	json.put("length", this.length);
        	return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
    }

    /**
     * Sends the message to the remote contact.
     */
    @Override
    public void send() {
    	// The message is marked in flight before either path; a non-null send payload means the
    	// audio is already on the server.
    	this.setStatus(-1);
    	if(this.getSendContent()!=null){
    		// 已上传，直接发送
    		this.sendToServer();
    	}else {
			// 上传语音，然后发送
    		this.uploadVoiceAndSend();
    	}
    }
    

    /** 发送消息 */
    private void sendToServer() {
    	// There is no onStart override here, so this path does not add the message to the list;
    	// only the upload path's onStart does.
    	SocketPackage sp = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                if (response.getBoolean("success")) {
                    JSONObject data = response.getJSONObject("data");
                    VoiceMessage.this.setMessageId(data.getLong("id"));
                    VoiceMessage.this.setTs(data.getInt("ts"));
                    VoiceMessage.this.setStatus(0);
                    VoiceMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                    VoiceMessage.this.setStatus(-2);
                    VoiceMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }

            }
            
            @Override
            public void onError() {
                super.onError();
                VoiceMessage.this.setStatus(-2);
                VoiceMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }
        });

        sp.setAction("sendMessage");
        sp.setController("message");
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("types", this.getType());
            // Peers get the key-and-length payload, not the local JSON with the device path.
            requestParams.put("content", this.getSendContent());
            sp.setData(requestParams);
            sp.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
    
	/** 上传语音并发送 */
    private void uploadVoiceAndSend(){
		// Upload callbacks: onStart lists and saves the message, success stores the url and server
		// key and continues to sendToServer, while an upload error or a reply still lacking key or
		// length marks the message failed with -2.
		HttpResponse upResponse = new HttpResponse(Ixvirio.getInstance()) {

			@Override
			public void onStart() {
				super.onStart();
	            VoiceMessage.this.setStatus(-1);
	            VoiceMessage.this.saveToDb();
	            MessageList.getInstance().addNewMsg(VoiceMessage.this);
	            MessageList.sendChangeNotification();
			}

			@Override
			public void onSuccess(JSONObject response) throws JSONException {
				String url = response.getString("url");
				VoiceMessage.this.setUrl(url);
				// The server's key replaces whatever setUrl derived from the url.
				VoiceMessage.this.setVoiceKey(response.getString("key"));
				if(VoiceMessage.this.getSendContent()!=null){
					VoiceMessage.this.saveToDb();
		            MessageList.sendChangeNotification();
		            VoiceMessage.this.sendToServer();
		            // The rename runs after the send is queued and uses the uploaded url's file
		            // name.
		            VoiceMessage.this.renameVoiceFileName(VoiceMessage.this.getVoicePath(), url);
				} else {
					VoiceMessage.this.setStatus(-2);
		            VoiceMessage.this.saveToDb();
		            MessageList.sendChangeNotification();
				}
			}

			@Override
			public void onError(int errorCode) {
				VoiceMessage.this.setStatus(-2);
	            VoiceMessage.this.saveToDb();
	            MessageList.sendChangeNotification();
			}
		};
		AudioUploader uploader = new AudioUploader(upResponse);
		uploader.uploadAudio(this.getVoicePath());
    }
    
    private void renameVoiceFileName(String filePath, String url){
    	String[] urlArray = url.split("/");
    	String newFileName = urlArray.length != 0 ? urlArray[urlArray.length-1] : url;
    	File voiceFile = new File(filePath);
    	File newFile = new File(voiceFile.getParent()+File.separator+newFileName);
    	// The new name stays in the same directory; voicePath is updated only when the old file
    	// exists.
    	if(voiceFile.exists()){
    		voiceFile.renameTo(newFile);
    		this.setVoicePath(newFile.getAbsolutePath());
    	}
    }
    

    public void setPosition(int position){
    	this.position = position;
    }
    
    public int getPosition(){
    	return this.position;
    }

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	

	public long getFileSizeTotal() {
		return fileSizeTotal;
	}

	public void setFileSizeTotal(long fileSizeTotal) {
		this.fileSizeTotal = fileSizeTotal;
	}
}
