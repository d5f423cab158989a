/*
 * Plain holder for a uid and three learned-course counts, for the user, the partner and both
 * together, with getters and setters and no other logic.
 */
package com.ixvirio.app.data.entity.university;

/**
 * Unlike the other entities in this package, it does not implement Parcelable, so it cannot be
 * passed as one.
 */
public class UserInfoEntity {
    private int uid;        // 用户uid
    private int user_learned;    // 用户已学习的课程数
    private int lover_learned;   // 用户伴侣已学习的课程数
    private int couple_learned;  // 共同已学习的课程数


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
}
