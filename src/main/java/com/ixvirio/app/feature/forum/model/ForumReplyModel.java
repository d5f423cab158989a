/*
 * Holds one reply in a topic thread. It adds floor, reply id, favor count, reply target, raw JSON
 * and display flags to the fields inherited from TopicBaseModel. It can be sent through an Android
 * Parcel: this class's own fields go first, then the inherited ones, and the Parcel constructor
 * reads them in that same order.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumReplyModel extends TopicBaseModel implements Parcelable {
    private int floor;
    private int replyId;
    /**
     * Starts at -1, not 0, until setFavorCount or a parcel read assigns it.
     */
    private int favorCount = -1;
    private String originJson;

    private int replyToId;
    private String replyToName;
    private boolean notiLover;
    /**
     * hasDivider and isExist both start true, so a new reply shows a divider and counts as
     * existing until told otherwise.
     */
    private boolean hasDivider = true;
    private boolean isExist = true;

    public String getOriginJson() {
        return originJson;
    }

    public void setOriginJson(String originJson) {
        this.originJson = originJson;
    }

    public int getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(int replyToId) {
        this.replyToId = replyToId;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public void setReplyToName(String replyToName) {
        this.replyToName = replyToName;
    }

    public boolean isNotiLover() {
        return notiLover;
    }

    public void setNotiLover(boolean notiLover) {
        this.notiLover = notiLover;
    }

    public boolean hasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public ForumReplyModel() {
    }

    /**
     * The read order must match writeToParcel exactly: nine fields of this class, then eleven
     * inherited fields. Booleans come back as bytes, where any nonzero byte means true.
     */
    protected ForumReplyModel(Parcel in) {
        floor = in.readInt();
        replyId = in.readInt();
        favorCount = in.readInt();
        hasDivider = in.readByte() != 0;
        notiLover = in.readByte() != 0;
        isExist = in.readByte() != 0;
        replyToId = in.readInt();
        replyToName = in.readString();
        originJson = in.readString();

        avatar = in.readString();
        name = in.readString();
        // team is rebuilt as a new list, so the copy does not share the list with the original.
        team = in.createStringArrayList();
        time = in.readLong();
        type = in.readInt();
        sex = in.readInt();
        adPic = in.readString();
        isVIP = in.readByte() != 0;
        text = in.readString();
        ownerId = in.readInt();
        isFavor = in.readByte() != 0;
    }

    public static final Creator<ForumReplyModel> CREATOR = new Creator<ForumReplyModel>() {
        @Override
        public ForumReplyModel createFromParcel(Parcel in) {
            return new ForumReplyModel(in);
        }

        @Override
        public ForumReplyModel[] newArray(int size) {
            return new ForumReplyModel[size];
        }
    };

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floor);
        dest.writeInt(replyId);
        dest.writeInt(favorCount);
        // Booleans are written as single bytes 1 or 0 to match the readByte() != 0 checks in the
        // Parcel constructor.
        dest.writeByte((byte) (hasDivider ? 1 : 0));
        dest.writeByte((byte) (notiLover ? 1 : 0));
        dest.writeByte((byte) (isExist ? 1 : 0));
        dest.writeInt(replyToId);
        dest.writeString(replyToName);
        dest.writeString(originJson);

        // The inherited fields follow this class's own fields. Adding a field to either group
        // means changing both methods at the same position.
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeStringList(team);
        dest.writeLong(time);
        dest.writeInt(type);
        dest.writeInt(sex);
        dest.writeString(adPic);
        dest.writeByte((byte) (isVIP ? 1 : 0));
        dest.writeString(text);
        dest.writeInt(ownerId);
        dest.writeByte((byte) (isFavor ? 1 : 0));
    }
}
