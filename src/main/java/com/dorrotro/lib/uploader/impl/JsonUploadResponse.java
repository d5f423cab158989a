/*
 * Wraps the raw reply text of an upload and parses it once, in the constructor, into a JSONObject.
 * Text that is not a JSON object makes construction throw JSONException. Both parse methods read
 * the same keys, so image and video results built from one reply carry the same values.
 */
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
    private final JSONObject json;

    public JsonUploadResponse(String content) throws JSONException {
        this.content = content;
        this.json = new JSONObject(content);
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public ImageResult parseImageResult() {
        // A missing url, key or duration becomes null. Width and height fall back to image-width
        // and image-height, and to 0 when neither is present. For example, {"image-width":640}
        // gives width 640 and height 0.
        return new ImageResult(json.optString("url", null), json.optString("key", null),
                json.optInt("width", json.optInt("image-width")), json.optInt("height", json.optInt("image-height")),
                json.optString("duration", null));
    }

    @Override
    public VideoResult parseVideoResult() {
        return new VideoResult(json.optString("url", null), json.optString("key", null),
                json.optInt("width", json.optInt("image-width")), json.optInt("height", json.optInt("image-height")),
                json.optString("duration", null));
    }

    @Override
    public String toString() {
        // Returns the original text, not a re-serialised form of the parsed object.
        return content;
    }
}
