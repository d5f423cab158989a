/*
 * Models a short video chat message with url, size, duration, local video and preview paths and a
 * server key, mapping them to and from JSON content held by the base Message. send posts straight
 * over the socket when a key and non-zero size are known; otherwise it uploads the local file
 * through AudioUploader, reports progress, posts once the upload returns a url, and renames the
 * local file after the uploaded name. A cancel flag shared with the upload callbacks makes them
 * drop progress and success results once setCancel(true) has marked the message failed. Status is
 * -1 while sending, 0 once the server accepts and -2 on failure or cancel, each change saved and
 * announced through MessageList.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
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

public class ShortVideoMessage extends Message implements Parcelable {
    private String mUrl = null;
    private int mHeight = 0;
    private int mWidth = 0;
    private String mShortVideoPath = null; // 小视频本地路径
    private String mShortVideoPngPath = null; // 小视频的预览图路径
    private int mVideoDuration = 0;
    private boolean mIsDownload = false;
    /**
     * Last progress value passed to the upload callback, read by the list after each change
     * notification.
     */
    private int mUploadProgress = 0;

    /**
     * Server key sent under "url" in the payload; derived from mUrl by checkShortVideoKey when
     * absent.
     */
    private String mShortVideoKey = null;

    /**
     * Set by setCancel and read by the upload callbacks; send clears it before each attempt.
     */
    private boolean isCancel = false;


    public ShortVideoMessage() {
        this.setType("short_video");
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
        checkShortVideoKey();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public String getShortVideoPath() {
        return mShortVideoPath;
    }

    public void setShortVideoPath(String shortVideoPath) {
        this.mShortVideoPath = shortVideoPath;
    }

    public String getShortVideoPngPath() {
        return mShortVideoPngPath;
    }

    public void setShortVideoPngPath(String shortVideoPngPath) {
        this.mShortVideoPngPath = shortVideoPngPath;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public boolean isDownload() {
        return mIsDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.mIsDownload = isDownload;
    }

    /**
     * Keys present overwrite fields and absent keys leave them as they are; "length" feeds the
     * duration and the preview path is never read from content. Only the parse itself can throw,
     * so unparseable input stores an empty string with every field unchanged.
     */
    @Override
    public void setContent(String content) {
        LogUtil.d("ShortVideoMessage content = {}", content);
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("width")) {
                mWidth = json.optInt("width");
            }

            if (json.has("height")) {
                mHeight = json.optInt("height");
            }

            if (json.has("url")) {
                mUrl = json.optString("url");
            }

            if (json.has("short_video_path")) {
                mShortVideoPath = json.optString("short_video_path");
            }

            if (json.has("length")) {
                mVideoDuration = json.optInt("length");
            }

            content = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            content = "";
        }
        super.setContent(content);
    }

    /**
     * Empty url and path and zero sizes are left out; the duration is always written as "length".
     */
    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        try {
            if (mWidth != 0) {
                json.put("width", mWidth);
            }
            if (mHeight != 0) {
                json.put("height", mHeight);
            }
            if (!StringUtils.isEmpty(mUrl)) {
                json.put("url", mUrl);
            }

            if(!StringUtils.isEmpty(mShortVideoPath)) {
                json.put("short_video_path", mShortVideoPath);
            }

            json.put("length", mVideoDuration);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return json.toString();
    }

    /**
     * Clearing the flag first lets a retry after a cancel receive upload callbacks again. A
     * message that already has a key and size goes straight to the socket without being saved or
     * listed here, unlike the upload path whose onStart does both.
     */
    @Override
    public void send() {
        setStatus(-1);
        setCancel(false);
        String sendContent = getSendContent();
        if (sendContent != null) {
            sendToServer();
        } else {
            uploadVoiceAndSend();
        }
    }

    /**
     * Returns null unless the key is non-empty and both sizes are non-zero; callers take null as
     * meaning the video still needs uploading.
     */
    private String getSendContent() {
        if (!StringUtils.isEmpty(mShortVideoKey) && mHeight != 0 && mWidth != 0) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", mShortVideoKey);
                data.put("height", mHeight);
                data.put("width", mWidth);
                data.put("length", mVideoDuration);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return data.toString();
        }
        return null;
    }

    /**
     * Acceptance copies the server id and timestamp onto the message and sets 0; a refusal or
     * transport error sets -2.
     */
    private void sendToServer() {
        SocketPackage sp = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                if (data.getBoolean("success")) {
                    JSONObject message = data.getJSONObject("data");
                    ShortVideoMessage.this.setMessageId(message.getLong("id"));
                    ShortVideoMessage.this.setTs(message.getInt("ts"));
                    ShortVideoMessage.this.setStatus(0);
                    ShortVideoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                    // 发送失败
                    ShortVideoMessage.this.setStatus(-2);
                    ShortVideoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }
            }

            @Override
            public void onError() {
                super.onError();
                LogUtil.e(true, "PhotoMessage sendToServer onError");
                ShortVideoMessage.this.setStatus(-2);
                ShortVideoMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }
        });

        sp.setAction("sendMessage");
        sp.setController("message");
        try {
            JSONObject data = new JSONObject();
            data.put("types", getType());
            data.put("content", getSendContent());
            sp.setData(data);
            sp.sendOnQueue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload reply supplies only a url, so width and height must already be set, or
     * getSendContent stays null and the message ends at -2.
     */
    private void uploadVoiceAndSend() {
        HttpResponse response = new HttpResponse(Utils.getApp()) {

            @Override
            public void onStart() {
                super.onStart();
                ShortVideoMessage.this.setStatus(-1);
                ShortVideoMessage.this.saveToDb();
                MessageList.getInstance().addNewMsg(ShortVideoMessage.this);
                MessageList.sendChangeNotification();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // A cancelled message already holds -2, so a late result is dropped rather than
                // sent.
                if (ShortVideoMessage.this.isCancel) {
                    return;
                }
                String url = data.getString("url");
                // setUrl derives the key from the returned url only if no key is set yet.
                ShortVideoMessage.this.setUrl(url);

                String sendContent = getSendContent();
                if (sendContent != null) {
                    ShortVideoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                    sendToServer();

                    // Renaming runs after the socket send is queued and changes only the local
                    // file and stored path.
                    renameShortVideoFileName(getShortVideoPath(), url);
                } else {
                    ShortVideoMessage.this.setStatus(-2);
                    ShortVideoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }
            }

            @Override
            public void onError(int error) {
                // Errors are applied even after a cancel, which only sets -2 again.
                ShortVideoMessage.this.setStatus(-2);
                ShortVideoMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }

            //上传文件进度的回调
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                // Progress after a cancel is ignored so the cancelled item is not refreshed by the
                // upload.
                if (ShortVideoMessage.this.isCancel) {
                    return;
                }
                setUploadProgress(progress);

                MessageList.sendChangeNotification();
            }
        };

        AudioUploader audioUploader = new AudioUploader(response);
        audioUploader.uploadShortVideo(getShortVideoPath());
    }

    /**
     * 短视频文件重命名
     */
    private void renameShortVideoFileName(String localPath, String url) {
        // The last url segment, passed through Md5Utils.encrypt, becomes the new file name in the
        // same directory, e.g. ".../v/abc.mp4" names the file after encrypt("abc.mp4"). split
        // drops trailing empty strings, so a url of only slashes yields no segments and the raw
        // url is used.
        String []fileNameArray = url.split("/");
        String fileName =  url;
        if (fileNameArray.length != 0) {
            fileName = Md5Utils.encrypt(fileNameArray[fileNameArray.length - 1]);
        }
        File file = new File(localPath);
        File mp4File = new File(file.getParent() + File.separator + fileName);
        // A missing local file is left alone and the stored path is not changed.
        if (file.exists()) {
            file.renameTo(mp4File);
            this.setShortVideoPath(mp4File.getAbsolutePath());
        }
    }

    private void checkShortVideoKey() {
        // 1. 目前缓存的信息还没有包括视频的key，从url里提起视频的key
        if (mShortVideoKey == null && mUrl != null) {
            if (mUrl.startsWith("http://")) {
                String url = mUrl.substring(7);
                int index = url.indexOf("/");
                if (index != -1) {
                    mShortVideoKey = url.substring(index + 1);
                }
            } else if (mUrl.startsWith("https://")) {
                String url = mUrl.substring(8);
                int index = url.indexOf("/");
                if (index != -1) {
                    mShortVideoKey = url.substring(index + 1);
                }
            } else {
                mShortVideoKey = mUrl;
            }
        }
    }
    public String getShortVideoKey() {
        // 1. 目前缓存的信息还没有包括视频的key，从url里提起视频的key
        checkShortVideoKey();
        return mShortVideoKey;
    }

    public void setShortVideoKey(String shorVideoKey) {
        this.mShortVideoKey = shorVideoKey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base ids and timestamp go first as longs, then the video fields; order must match
        // createFromParcel. Duration, download flag and progress are not written, so a rebuilt
        // message has their defaults.
        parcel.writeLong(getId());
        parcel.writeLong(getMessageId());
        parcel.writeLong(getSenderId());
        parcel.writeLong(getTs());

        parcel.writeString(mUrl);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
        parcel.writeString(mShortVideoPath);
        parcel.writeString(mShortVideoPngPath);
        parcel.writeString(mShortVideoKey);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ShortVideoMessage createFromParcel(Parcel source) {
            ShortVideoMessage msg = new ShortVideoMessage();
            msg.setId(source.readLong());
            msg.setMessageId(source.readLong());
            msg.setSenderId(source.readLong());
            msg.setTs(source.readLong());

            // The parcelled key set below replaces any key that setUrl derives here.
            msg.setUrl(source.readString());
            // Arguments evaluate left to right, so width is read first, matching the write order.
            msg.setSize(source.readInt(), source.readInt());
            msg.setShortVideoPath(source.readString());
            msg.setShortVideoPngPath(source.readString());
            msg.setShortVideoKey(source.readString());
            return msg;
        }

        @Override
        public ShortVideoMessage[] newArray(int size) {
            return new ShortVideoMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUploadProgress() {
        return mUploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.mUploadProgress = uploadProgress;
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * Cancelling marks the message -2, saves and refreshes at once; passing false only clears the
     * flag and leaves the status as it is.
     */
    public void setCancel(boolean cancel) {
        this.isCancel = cancel;
        if (this.isCancel) {
            this.setStatus(-2);
            this.saveToDb();
            MessageList.sendChangeNotification();
        }
    }
}
