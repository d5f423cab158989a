/*
 * Copies one album photo's fields out of a PhotoAlbum for the preview pager. Missing width, height
 * and size become 0, and a missing origin flag becomes false. Only the image address can be
 * changed after construction.
 */
package com.ixvirio.app.feature.photoalbum.data;

import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.feature.photopreview.model.PreviewData;

/**
 * One album photo as the preview pager shows it.
 */
public class AlbumPreviewData implements PreviewData {
    private Long id;
    private Long groupId;
    private String imageUri;
    private int width;
    private int height;
    private boolean origin;
    private Integer size;
    private String feeling;
    private Long createdTs;
    private int index;

    /**
     * Leaves the ids, size, feeling and time null, the dimensions at 0 and the index at 0.
     */
    public AlbumPreviewData() {
    }

    /**
     * index is the photo's place in the album's photo list; deleted photos are reported by it.
     */
    public AlbumPreviewData(PhotoAlbum photo, int index) {
        this.index = index;
        id = photo.getId();
        groupId = photo.getGroupId();
        imageUri = photo.getUrl();
        // The photo's values are boxed and unboxing a null would throw, so null is mapped to 0
        // here and for height and size.
        width = photo.getWidth() == null ? 0 : photo.getWidth();
        height = photo.getHeight() == null ? 0 : photo.getHeight();
        // A null flag counts as not original instead of throwing on unboxing.
        origin = photo.getIsOrigin() != null && photo.getIsOrigin();
        size = photo.getSize() == null ? 0 : photo.getSize();
        feeling = photo.getFeeling();
        createdTs = photo.getCreatedTs();
    }

    public Long getId() {
        return id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Integer getSize() {
        return size;
    }

    public String getFeeling() {
        return feeling;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isOrigin() {
        return origin;
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }

    @Override
    public void setImageUri(String imageUri) {
        // The image address is the only field that can be replaced after construction.
        this.imageUri = imageUri;
    }
}
