/*
 * Data holder for the head of a forum user's page: id, name, gender code, avatar, whether they are
 * followed, and fan and follow counts.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * A forum user's profile head on the user page.
 */
public class ForumUserModel {
    private int id;
    private String name;
    /**
     * A plain int code stored as given; this class gives its values no meaning.
     */
    private int gender;
    /**
     * setFollowed changes only this flag; fansCount is a separate value and is not adjusted when
     * the flag flips.
     */
    private boolean followed;
    private String avatar;
    /**
     * Both counts start at 0 and are stored as given.
     */
    private int fansCount;
    private int followCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
