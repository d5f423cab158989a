/*
 * Groups an ImageModel with an int progress and two path strings, imagePath and originImagePath,
 * with no logic of its own. progress is 0 and the other fields are null until set.
 */
package com.ixvirio.app.domain;

public class ImageResult {

    private ImageModel imageModel;
    private int progress;
    private String imagePath;
    private String originImagePath;

    public ImageModel getImageModel() {
        return imageModel;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }
}
