/*
 * Serializable bean for one photo entry: width, height and size, url, owning group id, feeling
 * text, creation timestamp, and flags for original, selected and deleted. Every field uses a
 * wrapper type, so any of them can be null to mean unset, and each getter returns the stored value
 * with no default in its place. An instance can be built empty, with only an id, or with every
 * field at once, and all fields can be changed afterwards through the setters.
 */
package com.ixvirio.app.domain;

import java.io.Serializable;

public class PhotoAlbum implements Serializable {

    /**
     * Wrapper types allow null; unboxing a null getter result into an int, long or boolean throws
     * NullPointerException.
     */
    private Integer width;
    private Boolean isOrigin;
    private Long id;
    private Integer height;
    private Integer size;
    private Long groupId;
    private String url;
    private String feeling;
    private Long createdTs;
    /**
     * Boolean.TRUE.equals(getIsSelected()) reads a null flag as false without unboxing it, and the
     * same holds for isOrigin and isDelete.
     */
    private Boolean isSelected;
    private Boolean isDelete;

    public PhotoAlbum() {
    }

    /**
     * Every field other than id stays null.
     */
    public PhotoAlbum(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the field declaration order (width, isOrigin, id, height, size,
     * groupId and so on), so swapping two Integer or two Long arguments still compiles and
     * silently stores the values in the wrong fields.
     */
    public PhotoAlbum(Integer width, Boolean isOrigin, Long id, Integer height, Integer size, Long groupId, String url, String feeling, Long createdTs, Boolean isSelected, Boolean isDelete) {
        this.width = width;
        this.isOrigin = isOrigin;
        this.id = id;
        this.height = height;
        this.size = size;
        this.groupId = groupId;
        this.url = url;
        this.feeling = feeling;
        this.createdTs = createdTs;
        this.isSelected = isSelected;
        this.isDelete = isDelete;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Boolean getIsOrigin() {
        return isOrigin;
    }

    public void setIsOrigin(Boolean isOrigin) {
        this.isOrigin = isOrigin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

}
