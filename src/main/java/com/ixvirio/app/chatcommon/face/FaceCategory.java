/*
 * Holds one tab of faces for a picker: its name, the faces of type T, a type code and a page
 * count. The use cases fill it through setters, using COLLECTION_CATEGORY_NAME for collections and
 * each sticker pack's name for stickers.
 */
package com.ixvirio.app.chatcommon.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/***
 *  一个分类的表情
 *
 */
public class FaceCategory<T> {

    private String categoryName;

    private List<T> faceList;

    private int type;


    public static final int EMOJI = 0;

    public static final int COLLECTION = 1;

    public static final int STICKER = 2;

    public static final String EMOJI_CATEGORY_NAME = "EMOJI_FACE";

    public static final String COLLECTION_CATEGORY_NAME = "COLLECTION_FACE";

    /**
     * Number of pages the faces fill; the use case that builds the category computes it.
     */
    private int pageNum;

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

    public void setType(@FaceType int type) {
        this.type = type;
    }

    /**
     * Source-only marker placed on setType's parameter; it does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceType {
    }

}
