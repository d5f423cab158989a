/*
 * Stores a voice message's file url and its length. It is read by Gson through its two
 * @SerializedName keys or assembled in code with newBuilder().url(...).length(...).build().
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Voice message media: the uploaded file's url and its length in seconds.
 */
public class Voice implements Serializable {
    @SerializedName("url")
    private String url;
    /**
     * length is kept as an int and defaults to 0 when the key is absent or never set.
     */
    @SerializedName("length")
    private int length;

    public Voice() {
    }

    /**
     * Copies the builder's url and length at build time; only Builder.build() calls it.
     */
    private Voice(Builder builder) {
        url = builder.url;
        length = builder.length;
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

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public static final class Builder {
        private String url;
        private int length;

        private Builder() {
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder length(int val) {
            length = val;
            return this;
        }

        public Voice build() {
            return new Voice(this);
        }
    }
}
