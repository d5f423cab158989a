package com.ixvirio.app.xlove.dynamic.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicListEntity {

    @SerializedName("list")
    private List<DynamicTopicInfo> list;
    /**
     * These type numbers are separate from the 0 to 3 view types returned by
     * DynamicTopicInfo.getItemType.
     */
    public static final int TYPE_WORD  = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_VIDEO = 3;

    public List<DynamicTopicInfo> getList() {
        return list;
    }

    public void setList(List<DynamicTopicInfo> list) {
        this.list = list;
    }
}
