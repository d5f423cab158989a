/*
 * Minimal PreviewData in which only the address can be filled. No constructor or setter writes
 * width, height or origin, so they always keep their defaults, and getImageUri returns null until
 * setImageUri is called.
 */
package com.ixvirio.app.feature.photopreview.model.impl;

import com.ixvirio.app.feature.photopreview.model.PreviewData;

/**
 * Preview item made from just an image address: size unknown (0) and not an original.
 */
public class BasePerviewData implements PreviewData {
    private String imageUri;
    private int width;
    private int height;
    private boolean origin;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isOrigin() {
        return origin;
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }

    /**
     * The only way to give this item content.
     */
    @Override
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
