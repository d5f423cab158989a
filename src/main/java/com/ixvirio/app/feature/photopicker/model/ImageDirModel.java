/*
 * Describes one image folder: its path, its image count, and the path of a representative image.
 */
package com.ixvirio.app.feature.photopicker.model;

public interface ImageDirModel {

    String getPath();

    void setPath(String path);

    int getImageSize();

    void setImageSize(int imageSize);

    String getFirstImagePath();

    void setFirstImagePath(String firstImagePath);
}
