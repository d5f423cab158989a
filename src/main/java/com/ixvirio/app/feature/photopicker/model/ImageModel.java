/*
 * Contract for one pickable image: numeric id, URL and a mutable selected flag.
 */
package com.ixvirio.app.feature.photopicker.model;

public interface ImageModel {
    int getId();

    String getUrl();

    boolean isSelected();

    void setSelected(boolean selected);
}
