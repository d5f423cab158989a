/*
 * Plain holder for a user id, three credit values for the user, the lover and the couple, and two
 * learned counts for the user and the lover. Each field is an int that starts at 0 and is read and
 * written only through its getter and setter, with no checks or derived values.
 */
package com.ixvirio.app.feature.forum.model;

public class UniversityUserinfoModel {

    private int uid;
    private int user_credit;
    private int lover_credit;
    private int couple_credit;
    private int user_learned;
    private int lover_learned;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_credit() {
        return user_credit;
    }

    public void setUser_credit(int user_credit) {
        this.user_credit = user_credit;
    }

    public int getLover_credit() {
        return lover_credit;
    }

    public void setLover_credit(int lover_credit) {
        this.lover_credit = lover_credit;
    }

    public int getCouple_credit() {
        return couple_credit;
    }

    public void setCouple_credit(int couple_credit) {
        this.couple_credit = couple_credit;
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
}
