/*
 * Holds a URL and a display text that Gson reads from the JSON keys detail and simple. It has no
 * setters, so values change only through Gson or by building a new instance from a Builder.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalH5Url implements Serializable {
    @SerializedName("detail")
    private String url = "";
    @SerializedName("simple")
    private String text = "";

    public LocalH5Url() {
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Copies the builder's values as they are, so a built instance can hold null where the no-arg
     * constructor would give "".
     */
    private LocalH5Url(Builder builder) {
        url = builder.url;
        text = builder.text;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Seeds a builder from an existing instance, so a caller can change one value and build a new
     * object while copy stays unchanged.
     */
    public static Builder newBuilder(LocalH5Url copy) {
        Builder builder = new Builder();
        builder.url = copy.getUrl();
        builder.text = copy.getText();
        return builder;
    }


    public static final class Builder {
        private String url;
        private String text;

        private Builder() {
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public LocalH5Url build() {
            return new LocalH5Url(this);
        }
    }
}
