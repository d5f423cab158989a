package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class DynamicTrendsUserEntity {

    /**
     * This field has no SerializedName, so Gson reads it from a key named exactly list.
     */
    private List<DynamicTopicInfo> list;

    public List<DynamicTopicInfo> getList() {
        return list;
    }

    public void setList(List<DynamicTopicInfo> list) {
        this.list = list;
    }

}
