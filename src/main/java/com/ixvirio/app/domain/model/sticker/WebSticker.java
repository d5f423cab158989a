/*
 * Describes one sticker as a mutable bean: caption text, an animated flag, a main reference, width
 * and height, two thumbnail references and a size int. Accessors store and return values
 * unchanged.
 */
package com.ixvirio.app.domain.model.sticker;

public class WebSticker {

    private String text;
    /**
     * False until set, and the class keeps it apart from gifThumb and thumb without choosing
     * between them.
     */
    private boolean animated;
    private String main;
    private int width;
    private int height;
    private String gifThumb;
    private String thumb;
    /**
     * Its accessors keep the lower-case f in their names, getfSize and setfSize, so code that
     * calls them must match that spelling.
     */
    private int fSize;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGifThumb() {
        return gifThumb;
    }

    public void setGifThumb(String gifThumb) {
        this.gifThumb = gifThumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getfSize() {
        return fSize;
    }

    public void setfSize(int fSize) {
        this.fSize = fSize;
    }
}
