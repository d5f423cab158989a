/*
 * Serializable media of a read-once picture (its URL, width and height) whose JSON keys are pinned
 * by @SerializedName; it can be filled through setters or built with the Builder.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-once picture message media (also stands for a message that can no longer be read).
 */
public class DisposableImage implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    /**
     * The public no-arg constructor with setters lets deserialization or other code fill the
     * object; width and height stay 0 when not given.
     */
    public DisposableImage() {
    }

    /**
     * Copies the builder's current values, so one builder can make several separate instances.
     */
    private DisposableImage(Builder builder) {
        url = builder.url;
        width = builder.width;
        height = builder.height;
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

    /**
     * Fluent builder: each setter returns the same builder, and any field never set stays null or
     * 0 in the result.
     */
    public static final class Builder {
        private String url;
        private int width;
        private int height;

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

        public DisposableImage build() {
            return new DisposableImage(this);
        }
    }
}
