/*
 * Describes one sticker as Gson reads it: text, thumb, gif_thumb and main strings, height and
 * width, an animated flag and an fsize value. Each field maps to the JSON key in its annotation,
 * and missing keys leave Java defaults.
 */
package com.ixvirio.app.data.entity.sticker;

import com.google.gson.annotations.SerializedName;

public class WebStickerEntity {

    @SerializedName("text")
    private String text;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("gif_thumb")
    private String gifThumb;
    @SerializedName("main")
    private String main;
    /**
     * height and width read 0 when their keys are absent.
     */
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    /**
     * animated reads false when the key is absent.
     */
    @SerializedName("animated")
    private boolean animated;
    /**
     * The JSON key fsize maps to the field fSize, whose accessors are getfSize and setfSize; the
     * annotation, not the Java name, binds the key.
     */
    @SerializedName("fsize")
    private int fSize;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGifThumb() {
        return gifThumb;
    }

    public void setGifThumb(String gifThumb) {
        this.gifThumb = gifThumb;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public int getfSize() {
        return fSize;
    }

    public void setfSize(int fSize) {
        this.fSize = fSize;
    }
}
