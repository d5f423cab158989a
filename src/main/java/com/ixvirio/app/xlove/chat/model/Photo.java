/*
 * Describes an image by url, pixel width and height, an original size value and an isOriginal
 * flag, each tied by Gson to a snake_case JSON key. Instances come from Gson through the no-arg
 * constructor, from the setters, or from a Builder. newBuilder(copy) seeds a builder with all five
 * values so that one of them can be changed before a new instance is built.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo  implements Serializable {
    @SerializedName("url")
    private String url = "";
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Held as a long so values beyond the int range fit. The code attaches no unit to it.
     */
    @SerializedName("original_size")
    private long originalSize;
    @SerializedName("is_original")
    private boolean isOriginal;

    public Photo() {
    }

    /**
     * url, width, height and original size go through the setters, but isOriginal is assigned
     * directly. A subclass that overrides a setter would therefore see only the first four values
     * pass through it.
     */
    private Photo(Builder builder) {
        setUrl(builder.url);
        setWidth(builder.width);
        setHeight(builder.height);
        setOriginalSize(builder.originalSize);
        isOriginal = builder.isOriginal;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads the five fields directly rather than through the getters, so the builder starts as an
     * exact copy of copy's state.
     */
    public static Builder newBuilder(Photo copy) {
        Builder builder = new Builder();
        builder.url = copy.url;
        builder.width = copy.width;
        builder.height = copy.height;
        builder.originalSize = copy.originalSize;
        builder.isOriginal = copy.isOriginal;
        return builder;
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

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }


    public static final class Builder {
        private String url;
        private int width;
        private int height;
        private long originalSize;
        private boolean isOriginal;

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

        public Builder originalSize(long val) {
            originalSize = val;
            return this;
        }

        public Builder isOriginal(boolean val) {
            isOriginal = val;
            return this;
        }

        public Photo build() {
            return new Photo(this);
        }
    }
}
