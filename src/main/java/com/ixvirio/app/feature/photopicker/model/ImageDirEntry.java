/*
 * Holds a device image folder's path, its image count and the path of its first image, read and
 * written through ImageDirModel. There are no checks and no constructor, so the paths start null
 * and the count starts at 0 until a setter fills them.
 */
package com.ixvirio.app.feature.photopicker.model;

/**
 * One image folder found on the device.
 */
public class ImageDirEntry implements ImageDirModel {
    private String path;
    private int imageSize;
    private String firstImagePath;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getImageSize() {
        return imageSize;
    }

    @Override
    public void setImageSize(int imageSize) {
        // Stored as given, so any value, including a negative one, is kept.
        this.imageSize = imageSize;
    }

    @Override
    public String getFirstImagePath() {
        return firstImagePath;
    }

    @Override
    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
