/*
 * Holds a forum author's profile (admin, VIP and new-VIP flags, avatar, gender, nickname, tag
 * list, uid) and flattens it into an Android Parcel. writeToParcel and the Parcel constructor must
 * visit the fields in exactly the same order with matching types, because a Parcel carries no
 * field names. CREATOR is the entry point Android uses to rebuild instances and arrays.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Author of a forum row. Travels inside ForumDataTopicModel's parcel.
 */
public class ForumDataAuthorModel implements Parcelable {
    private boolean isAdmin;
    private String avatar;
    private int gender;
    private String nickName;
    private List<String> tag;
    private int uid;
    private boolean isVip;
    private boolean isNewVip;

    public ForumDataAuthorModel() {
    }

    /**
     * Reads in the order writeToParcel wrote: admin byte, avatar, gender, nickname, tag list, uid,
     * VIP byte, new-VIP byte; a new field must go at the same position in both methods.
     */
    protected ForumDataAuthorModel(Parcel in) {
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        isAdmin = in.readByte() != 0;
        avatar = in.readString();
        gender = in.readInt();
        nickName = in.readString();
        // createStringArrayList builds a new ArrayList, and a list written as null comes back
        // null.
        tag = in.createStringArrayList();
        uid = in.readInt();
        isVip = in.readByte() != 0;
        isNewVip = in.readByte() != 0;
    }

    public static final Creator<ForumDataAuthorModel> CREATOR = new Creator<ForumDataAuthorModel>() {
        @Override
        public ForumDataAuthorModel createFromParcel(Parcel in) {
            return new ForumDataAuthorModel(in);
        }

        @Override
        public ForumDataAuthorModel[] newArray(int size) {
            return new ForumDataAuthorModel[size];
        }
    };

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isNewVip() {
        return isNewVip;
    }

    public void setNewVip(boolean newVip) {
        isNewVip = newVip;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, the inverse of the constructor's != 0 test.
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(nickName);
        dest.writeStringList(tag);
        dest.writeInt(uid);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isNewVip ? 1 : 0));
    }
}
