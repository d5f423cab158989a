/*
 * Describes one category of the face panel: its type (emoji, collection or sticker), a name, a
 * page count and its items of type T. The FaceType annotation limits int values to the three type
 * constants only at lint time, since its retention is SOURCE.
 */
package com.ixvirio.app.classes.chat.newinput.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FaceCategory<T> {
    @IntDef({EMOJI, COLLECTION, STICKER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceType {
    }

    /**
     * Fixed category names for the emoji and collection categories; no name constant exists here
     * for stickers.
     */
    public static final String EMOJI_CATEGORY_NAME="EMOJI_FACE";
    public static final String COLLECTION_CATEGORY_NAME ="COLLECTION_FACE";
    public static final int EMOJI = 0;
    public static final int COLLECTION = 1;
    public static final int STICKER = 2;
    private int pageNum;
    private String categoryName;
    private List<T> faceList;
    /**
     * Meant to hold EMOJI, COLLECTION or STICKER. setType takes a plain int without FaceType, so
     * no check applies to it.
     */
    private int type;
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<T> getFaceList() {
        return faceList;
    }

    public void setFaceList(List<T> faceList) {
        this.faceList = faceList;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
