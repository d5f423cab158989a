package com.ixvirio.localalbum.model;

import java.util.LinkedList;

/**
 * A folder of the device's images: its name, its path and its images in scan order; the first
 * image is its cover.
 */
public class ImgFolderModel {

    private String title;
    private String path;
    private final LinkedList<String> imgUris = new LinkedList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void addImg(String imgPath) {
        imgUris.add(imgPath);
    }

    public LinkedList<String> getImgUris() {
        return imgUris;
    }

    public String getCover() {
        return imgUris.isEmpty() ? null : imgUris.getFirst();
    }
}
