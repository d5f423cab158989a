/*
 * A plain holder for one collected face's image address, with a getter and a setter.
 */
package com.ixvirio.app.presentation.face.model;

/**
 * 收藏的表情（界面模型）：图片地址。
 */
public class FaceCollectionModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
