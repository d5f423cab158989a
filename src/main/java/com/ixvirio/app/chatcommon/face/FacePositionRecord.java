/*
 * Gson-serialized record of where the user last was in the face picker: a category name and the
 * index of the face inside that category, plus a version string.
 */
package com.ixvirio.app.chatcommon.face;

import com.google.gson.annotations.SerializedName;

/**
 * 本地缓存 表情选择的位置
 */
public class FacePositionRecord {

    /***
     *  表情类型名字
     */
    @SerializedName("faceCategoryName")
    private String faceCategoryName;

    /***
     *  表情下 在表情组里面的位置
     */
    @SerializedName("faceIndexInCategory")
    private int faceIndexInCategory;


    /**
     * Set to 1.0 when an instance is constructed; Gson replaces it when the JSON carries a
     * version.
     */
    @SerializedName("version")
    private String version = "1.0";

    public String getFaceCategoryName() {
        return faceCategoryName;
    }

    public void setFaceCategoryName(String faceCategoryName) {
        this.faceCategoryName = faceCategoryName;
    }

    public int getFaceIndexInCategory() {
        return faceIndexInCategory;
    }

    public void setFaceIndexInCategory(int faceIndexInCategory) {
        this.faceIndexInCategory = faceIndexInCategory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
