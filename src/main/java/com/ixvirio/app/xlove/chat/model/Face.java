/*
 * Holds a sticker message's media and can be made two ways: Gson reads and writes the four fields
 * under their @SerializedName keys, or code chains newBuilder() setters and calls build(), which
 * copies the collected values into a new Face. Getters and setters stay available either way, so
 * the object remains mutable after it is made.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sticker (face) message media: picture url, size and kind (gif or png).
 */
public class Face implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * The JSON key emotion_type maps to this camel-case field, while the other three keys match
     * their field names.
     */
    @SerializedName("emotion_type")
    private String emotionType;

    /**
     * The public no-arg constructor lets a deserializer create an empty Face before filling it;
     * made this way, every field stays null or 0 until set.
     */
    public Face() {
    }

    /**
     * Only the builder calls this. It copies the builder's four values at that moment, so later
     * builder changes don't reach this Face.
     */
    private Face(Builder builder) {
        url = builder.url;
        width = builder.width;
        height = builder.height;
        emotionType = builder.emotionType;
    }

    public static Builder newBuilder() {
        return new Builder();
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

    public String getEmotionType() {
        return emotionType;
    }

    public void setEmotionType(String emotionType) {
        this.emotionType = emotionType;
    }

    public static final class Builder {
        private String url;
        private int width;
        private int height;
        private String emotionType;

        private Builder() {
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder width(int val) {
            width = val;
            return this;
        }

        public Builder height(int val) {
            height = val;
            return this;
        }

        public Builder emotionType(String val) {
            emotionType = val;
            return this;
        }

        /**
         * Each call makes a new Face from the builder's current values, so one builder can yield
         * several independent copies.
         */
        public Face build() {
            return new Face(this);
        }
    }
}
