/*
 * Header row of the college list holding a uid and three learned counts as plain ints, all 0 until
 * set. getDataType always reports HEAD_TYPE, so callers can tell it apart from the other
 * ForumCollegeDataBaseModel rows.
 */
package com.ixvirio.app.feature.forum.model;

public class CollegeDataHeadModel extends ForumCollegeDataBaseModel {

    private int uid ;
    private int user_learned ;
    private int lover_learned ;
    private int couple_learned ;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_learned() {
        return user_learned;
    }

    public void setUser_learned(int user_learned) {
        this.user_learned = user_learned;
    }

    public int getLover_learned() {
        return lover_learned;
    }

    public void setLover_learned(int lover_learned) {
        this.lover_learned = lover_learned;
    }

    public int getCouple_learned() {
        return couple_learned;
    }

    public void setCouple_learned(int couple_learned) {
        this.couple_learned = couple_learned;
    }

    @Override
    public int getDataType() {
        return HEAD_TYPE;
    }
}
