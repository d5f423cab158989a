/*
 * Describes a short video message's media and is filled either by Gson from the five keys named in
 * @SerializedName or in code through newBuilder(). The builder collects url, cover, size and
 * duration, and build() copies them into a new object. Getters and setters stay available after
 * construction, so the object is mutable whichever way it was made.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Short video message media.
 */
public class ShortVideo implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("cover")
    private String cover;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * duration is an int with no unit fixed here; it defaults to 0 when the key is absent or the
     * builder never sets it.
     */
    @SerializedName("duration")
    private int duration;

    public ShortVideo() {
    }

    /**
     * Reached only from Builder.build(). It copies the builder's five fields, so the builder can
     * be reused or changed afterwards without touching this object.
     */
    private ShortVideo(Builder builder) {
        url = builder.url;
        cover = builder.cover;
        width = builder.width;
        height = builder.height;
        duration = builder.duration;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The builder's constructor is private, so newBuilder() is the only way to get one. Each
     * setter returns the same builder for chaining, e.g.
     * newBuilder().url(u).width(640).height(360).build().
     */
    public static final class Builder {
        private String url;
        private String cover;
        private int width;
        private int height;
        private int duration;

        private Builder() {
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder cover(String val) {
            cover = val;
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

        public Builder duration(int val) {
            duration = val;
            return this;
        }

        public ShortVideo build() {
            return new ShortVideo(this);
        }
    }
}
