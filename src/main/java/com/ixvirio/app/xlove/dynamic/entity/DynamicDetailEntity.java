package com.ixvirio.app.xlove.dynamic.entity;

import com.google.gson.annotations.SerializedName;

public class DynamicDetailEntity {

    /**
     * Stays null when the response has no topic_info key.
     */
    @SerializedName("topic_info")
    private DynamicTopicInfo topicInfo;

    public DynamicTopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(DynamicTopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }
}
