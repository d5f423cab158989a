package com.ixvirio.app.feature.photoalbum.data;

import com.ixvirio.app.domain.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one month in the album's table view. offset is the index of the first of them in
 * the whole photo list; selectCount how many of them are selected.
 */
public class TableAlbumData {
    private final List<PhotoAlbum> arraylist = new ArrayList<>();
    private Long createdTs;
    private int year;
    private int month;
    private int offset;
    private int selectCount;

    public List<PhotoAlbum> getArraylist() {
        return arraylist;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    @Override
    public String toString() {
        return "TableAlbumData{" + year + "-" + month + ", offset=" + offset + ", size=" + arraylist.size() + ", selectCount=" + selectCount + '}';
    }
}
