/*
 * A list item with no fields, whose only content is its type FORUM_MODEL_TYPE_FOLLOW_TOPIC_EMPTY.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumDataNoFollowTopicModel extends ForumDataBaseModel {

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_FOLLOW_TOPIC_EMPTY;
    }
}
