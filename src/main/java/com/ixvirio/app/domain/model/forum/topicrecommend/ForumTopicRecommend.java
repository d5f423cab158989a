/*
 * Mutable record of four ints (type, gender, repliesCount, id) with no nested objects. All default
 * to 0 and none is range-checked, so 0 cannot be told apart from an unset value.
 */
package com.ixvirio.app.domain.model.forum.topicrecommend;

public class ForumTopicRecommend {

    private int type;
    private int gender;
    private int repliesCount;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
