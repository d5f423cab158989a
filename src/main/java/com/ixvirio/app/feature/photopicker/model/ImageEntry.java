package com.ixvirio.app.feature.photopicker.model;

/**
 * One image found on the device: its id in the scan, its address and its file path.
 */
public class ImageEntry implements ImageModel {
    private final int id;
    private final String url;
    private final String fileUrl;
    private boolean selected;

    public ImageEntry(int id, String url, String fileUrl) {
        this.id = id;
        this.url = url;
        this.fileUrl = fileUrl;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
