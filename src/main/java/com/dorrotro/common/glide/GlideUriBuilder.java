package com.dorrotro.common.glide;

import com.bumptech.glide.load.model.Headers;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;
import java.net.URL;

public class GlideUriBuilder {

    protected final String uri;
    protected final ImageProgressListener listener;
    protected final Headers headers;
    /**
     * Passed to ImageTools.getImageUrl for web urls only; ignored for paths and other forms.
     */
    protected final boolean origin;


    public GlideUriBuilder(URL url) {
        this.uri = url.toString();
        this.listener = null;
        this.headers = null;
        this.origin = false;
    }

    public GlideUriBuilder(String uri) {
        this.uri = uri;
        this.listener = null;
        this.headers = null;
        this.origin = false;
    }

    public GlideUriBuilder(String uri, boolean origin) {
        this.uri = uri;
        this.origin = origin;
        this.listener = null;
        this.headers = null;
    }

    public GlideUriBuilder(URL url, Headers headers) {
        this.uri = url.toString();
        this.listener = null;
        this.headers = headers;
        this.origin = false;
    }

    public GlideUriBuilder(String uri, Headers headers) {
        this.uri = uri;
        this.listener = null;
        this.headers = headers;
        this.origin = false;
    }

    public GlideUriBuilder(URL url, ImageProgressListener progressListener) {
        this.uri = url.toString();
        this.listener = progressListener;
        this.headers = null;
        this.origin = false;
    }

    public GlideUriBuilder(String uri, ImageProgressListener progressListener) {
        this.uri = uri;
        this.listener = progressListener;
        this.headers = null;
        this.origin = false;
    }

    public GlideUriBuilder(String uri, boolean origin, ImageProgressListener progressListener) {
        this.uri = uri;
        this.listener = progressListener;
        this.origin = origin;
        this.headers = null;
    }

    public GlideUriBuilder(URL url, Headers headers, ImageProgressListener progressListener) {
        this.uri = url.toString();
        this.listener = progressListener;
        this.headers = headers;
        this.origin = false;
    }

    public GlideUriBuilder(String uri, Headers headers, ImageProgressListener progressListener) {
        this.uri = uri;
        this.listener = progressListener;
        this.headers = headers;
        this.origin = false;
    }

    public Object build() {
        LogUtil.d("uri:{}", uri);
        if (!StringUtils.isEmpty(uri)) {
            // The prefix test covers both http and https urls.
            if (uri.startsWith("http")) {
                return new CustomGlideUrl(ImageTools.getImageUrl(uri, origin),
                        headers == null ? Headers.DEFAULT : headers,
                        listener);
            } else if (uri.startsWith(File.separator)) {
                return "file://" + uri;
            }
        }
        return uri;
    }
}
