/*
 * Models an image chat message: it holds the image's size, local path, remote url, server key and
 * original-quality flag, and converts them to and from the JSON content string stored by the base
 * Message. send posts straight over the socket when a server key and non-zero size are already
 * known; otherwise it uploads the local file through NewImageUploader and posts once the upload
 * answers. Each step of that chain sets a status, saves to the database and notifies MessageList,
 * with -1 at the start, 0 after the server accepts and -2 on any failure. Parcel support carries
 * the image fields and message id.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.NewImageUploader;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoMessage extends Message implements Parcelable {

    protected String _url = null;
    protected int _height = 0;
    protected int _width = 0;
    protected String _imagePath = null;
    protected boolean _isOriginal = false;
    protected boolean isDownload = false;
    /**
     * Server key sent under "url" in the outgoing payload; when null it is derived lazily from
     * _url by checkImageKey.
     */
    protected String _imageKey = null;
    private long imageSize = 0L;

    public PhotoMessage() {
        this.setType("image");
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public boolean isOriginal() {
        return _isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this._isOriginal = isOriginal;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getUrl() {
        return _url;
    }

    public void setUrl(String url) {
        _url = url;
        checkImageKey();
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public void setSize(int width, int height) {
        _width = width;
        _height = height;
    }

    public String getImagePath() {
        return _imagePath;
    }

    public void setImagePath(String path) {
        _imagePath = path;
    }

    public void setImageKey(String key) {
        _imageKey = key;
    }

    public String getImageKey() {
        // 1. 目前缓存的信息还没有包括图片的key，从url里提起图片的key
        checkImageKey();
        return _imageKey;
    }

    /**
     * Derives a key only when none is set, so a key already given by the server is never replaced
     * by one parsed from the url.
     */
    private void checkImageKey() {
        // 1. 目前缓存的信息还没有包括图片的key，从url里提起图片的key
        if (_imageKey == null && _url != null) {
            if (_url.startsWith("http://")) {
                String url = _url.substring(7);
                int index = url.indexOf("/");
                if (index != -1) {
                    _imageKey = url.substring(index + 1);
                }
            } else {
                _imageKey = _url;
            }
        }
    }

    /**
     * Only keys present in the JSON overwrite fields, and _url is assigned directly, so the key is
     * derived later on demand. The re-serialised JSON is what the base class stores; unparseable
     * input stores an empty string, and fields read before a failing key keep their new values.
     */
    @Override
    public void setContent(String content) {
        try {
            JSONObject json = new JSONObject(content);

            if (json.has("width")) {
                _width = json.getInt("width");
            }

            if (json.has("height")) {
                _height = json.getInt("height");
            }

            if (json.has("url")) {
                _url = json.getString("url");
            }

            if (json.has("imagePath")) {
                _imagePath = json.getString("imagePath");
            }

            if (json.has("isOriginal")) {
                _isOriginal = json.getBoolean("isOriginal");
            }

            if (json.has("originalSize")) {
                imageSize = json.getLong("originalSize");
            }

            content = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            content = "";
        }
        super.setContent(content);
    }

    /**
     * Local form of the content: zero sizes and a null url or path are left out, while isOriginal
     * and originalSize are always written. Unlike getSendContent it carries the url and local path
     * rather than the key.
     */
    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        try {
            if (_width != 0) {
                json.put("width", _width);
            }
            if (_height != 0) {
                json.put("height", _height);
            }
            if (_url != null) {
                json.put("url", _url);
            }
            if(_imagePath != null) {
                json.put("imagePath", _imagePath);
            }

            json.put("isOriginal", _isOriginal);
            json.put("originalSize", imageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * A non-null send content means the image is already on the server, so the message is saved,
     * listed and posted at once; otherwise the upload's onStart does the saving and listing.
     */
    @Override
    public void send() {
        setStatus(-1);
        String sendContent = getSendContent();
        if (sendContent != null) {
            saveToDb();
            MessageList.getInstance().addNewMsg(this);
            MessageList.sendChangeNotification();
            sendToServer();
        } else {
            uploadImageAndSend();
        }
    }

    private void uploadImageAndSend() {
        NewImageUploader uploader = new NewImageUploader(new HttpResponse(Ixvirio.getInstance()) {

            @Override
            public void onStart() {
                super.onStart();
                PhotoMessage.this.setStatus(-1);
                PhotoMessage.this.saveToDb();
                MessageList.getInstance().addNewMsg(PhotoMessage.this);
                MessageList.sendChangeNotification();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                LogUtil.d("uploadImageAndSend data = {}", data);
                uploadToImageServerSuccess(data);
            }

            @Override
            public void onError(int error) {
                LogUtil.e(true, "PhotoMessage uploadImageAndSend onError {}", error);
                PhotoMessage.this.setStatus(-2);
                PhotoMessage.this.saveToDb();
                MessageList.sendChangeNotification();
            }
        });
        // A type of "disposable_image" uses the separate disposable upload, which takes no
        // original flag.
        if ("disposable_image".equals(getType())) {
            uploader.uploadDisposablePhoto(getImagePath());
        } else {
            uploader.uploadPhoto(getImagePath(), _isOriginal);
        }
    }

    /**
     * The key is set before the url so setUrl's derivation sees a key and keeps the server's
     * value. The uploaded image is cached under its full url from the local file. The message is
     * already listed by onStart, so it is only saved and refreshed; without a usable key or size
     * in the reply it ends at -2.
     */
    private void uploadToImageServerSuccess(JSONObject data) throws JSONException {
        setImageKey(data.getString("key"));
        setUrl(data.getString("url"));
        setSize(data.getInt("width"), data.getInt("height"));
        setIsOriginal(_isOriginal);

        GlideAppTools.cacheToDisc(Ixvirio.getImgFullUrl(getUrl()), getImagePath());

        String sendContent = getSendContent();
        if (sendContent != null) {
            saveToDb();
            MessageList.sendChangeNotification();

            sendToServer();
        } else {
            setStatus(-2);
            saveToDb();
            MessageList.sendChangeNotification();
        }
    }

    /**
     * On acceptance the server's id and timestamp are copied onto the message and status becomes
     * 0; a refused reply or a transport error both set -2.
     */
    private void sendToServer() {
        SocketPackage sp = new SendSocketPackage(new SocketResponse() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                if (data.getBoolean("success")) {
                    JSONObject message = data.getJSONObject("data");
                    PhotoMessage.this.setMessageId(message.getLong("id"));
                    PhotoMessage.this.setTs(message.getInt("ts"));
                    PhotoMessage.this.setStatus(0);
                    PhotoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                } else {
                    // 发送失败
                    JSONObject error = data.optJSONObject("error");

                    if (error != null) {
                        error.optString("message");
                        AppUtils.currentActivity();
                    }
                    PhotoMessage.this.setStatus(-2);
                    PhotoMessage.this.saveToDb();
                    MessageList.sendChangeNotification();
                }
            }

            @Override
            public void onError() {
                super.onError();
                LogUtil.e(true, "PhotoMessage sendToServer onError");
                PhotoMessage.this.setStatus(-2);
                PhotoMessage.this.saveToDb();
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
     * Returns null unless a key and both non-zero sizes are present, which callers read as not
     * uploaded yet.
     */
    private String getSendContent() {
        if (_imageKey != null && _height != 0 && _width != 0) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", _imageKey);
                data.put("height", _height);
                data.put("width", _width);
                data.put("isOriginal", _isOriginal);
                data.put("originalSize", imageSize);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return data.toString();
        }
        return null;
    }

    /**
     * Field order here must match createFromParcel exactly; the original flag is written as 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getMessageId());
        parcel.writeString(_url);
        parcel.writeInt(_width);
        parcel.writeInt(_height);
        parcel.writeString(_imagePath);
        parcel.writeString(_imageKey);
        parcel.writeInt(isOriginal() ? 1 : 0);
        parcel.writeLong(imageSize);
    }

    public static final Parcelable.Creator<PhotoMessage> CREATOR = new Creator<PhotoMessage>() {

        @Override
        public PhotoMessage createFromParcel(Parcel source) {
            PhotoMessage msg = new PhotoMessage();
            msg.setMessageId(source.readLong());
            // setUrl may derive a key, but the parcelled key set below replaces it, even with
            // null, which getImageKey then re-derives.
            msg.setUrl(source.readString());
            // Arguments evaluate left to right, so the first int read is the width, matching the
            // write order.
            msg.setSize(source.readInt(), source.readInt());
            msg.setImagePath(source.readString());
            msg.setImageKey(source.readString());
            msg.setIsOriginal(source.readInt() == 1);
            msg.setImageSize(source.readLong());
            return msg;
        }

        @Override
        public PhotoMessage[] newArray(int size) {
            return new PhotoMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
