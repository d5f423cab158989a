package com.ixvirio.app.feature.photoalbum.data;

import com.ixvirio.app.domain.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * One posted group of photos on the album's time axis: the photos, their words (feeling), when
 * they were posted and, on a love anniversary, the anniversary text (else empty). offset is the
 * index of the first photo in the whole photo list.
 */
public class TimeAlxeAlbumData {
    private final List<PhotoAlbum> arraylist = new ArrayList<>();
    private Long createdTs;
    private Long groupId;
    private String feeling;
    private String annnivesary = "";
    private int offset;

    public List<PhotoAlbum> getArraylist() {
        return arraylist;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public String getAnnnivesary() {
        return annnivesary;
    }

    public void setAnnnivesary(String annnivesary) {
        this.annnivesary = annnivesary == null ? "" : annnivesary;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "TimeAlxeAlbumData{groupId=" + groupId + ", offset=" + offset + ", size=" + arraylist.size() + ", annnivesary='" + annnivesary + "'}";
    }
}
