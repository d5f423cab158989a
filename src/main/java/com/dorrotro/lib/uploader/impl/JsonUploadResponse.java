package com.dorrotro.lib.uploader.impl;

import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.VideoResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的 JSON：url、key、width/height（或 image-width/image-height）、duration
 */
public class JsonUploadResponse implements UploadResponse {

    private final String content;

    public JsonUploadResponse(String content) {
        this.content = content;
    }

    @Override
    public String content() {
        return content;
    }

    private JSONObject json() {
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public ImageResult parseImageResult() {
        JSONObject json = json();
        return new ImageResult(json.optString("url", null), json.optString("key", null),
                json.optInt("width", json.optInt("image-width")), json.optInt("height", json.optInt("image-height")),
                json.optString("duration", null));
    }

    @Override
    public VideoResult parseVideoResult() {
        JSONObject json = json();
        return new VideoResult(json.optString("url", null), json.optString("key", null),
                json.optInt("width", json.optInt("image-width")), json.optInt("height", json.optInt("image-height")),
                json.optString("duration", null));
    }

    @Override
    public String toString() {
        return content;
    }
}
