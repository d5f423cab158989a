package com.ixvirio.app.feature.photopreview.model;

/**
 * 图片预览页面 数据接口
 */
public interface PreviewData {

    /**
     * 文件宽度
     *
     * @return
     */
    int getWidth();

    /**
     * 文件高度
     *
     * @return
     */
    int getHeight();

    /**
     * 是否为原图
     *
     * @return
     */
    boolean isOrigin();

    /**
     * 图片本地URI
     *
     * @return
     */
    String getImageUri();

    /**
     * PreviewActivity.initUrl calls this to fill each new item from one passed URL string.
     */
    void setImageUri(String imageUri);
}
