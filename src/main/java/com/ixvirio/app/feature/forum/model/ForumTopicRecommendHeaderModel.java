/*
 * List item with no data whose type is always 10; setType has no effect.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumTopicRecommendHeaderModel implements ItemModel {
    @Override
    public int getType() {
        return 10;
    }

    /**
     * 类型固定，忽略设置
     */
    @Override
    public void setType(int type) {
    }
}
