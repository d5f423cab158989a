/*
 * Mutable holder for one preview entry: its URI, whether it is selected, and an origin flag.
 */
package com.ixvirio.app.feature.photopicker.model;

public class PreviewModel {
    /**
     * Both flags start false until set.
     */
    private boolean isOrigin;
    private boolean isSelected;
    private String uri;

    public boolean isOrigin() {
        return isOrigin;
    }

    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
