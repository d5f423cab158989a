/*
 * Holds one forum topic: author, text, images, ids, timestamps, a category, a red-packet entity
 * and the flags that go with it. It can be sent through an Android Parcel. Only some fields are
 * written, and the Parcel constructor must read them back in exactly the order writeToParcel
 * writes them.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvirio.app.data.net.forum.PacketCountEntity;

import java.util.ArrayList;
import java.util.List;

public class ForumDataTopicModel extends ForumDataBaseModel implements Parcelable {

    private ForumDataAuthorModel author;
    private long createdTs;
    private String content;
    private String excerpt;
    private String title;
    private List<ImageModel> images;
    private int topicId;
    private int type;
    /**
     * Defaults to CATEGORY_ID_ALL (0). Field initializers also run before the Parcel constructor,
     * so a parceled copy gets this default too.
     */
    private int categoryId = CATEGORY_ID_ALL;
    private PacketCountEntity packetCountEntity = null;
    private boolean needShowPacket = false;

    private long lastUpdatedTs;
    private int repliesCount;
    private long importTs; //导入时间
    private boolean isNewVip;

    private ForumDataFromModel from;

    public ForumDataTopicModel() {
    }


    public boolean isNewVip() {
        return isNewVip;
    }

    public void setNewVip(boolean newVip) {
        isNewVip = newVip;
    }

    /**
     * Reads fields in the same order as writeToParcel. categoryId, importTs, isNewVip and from are
     * not in the parcel, so a copy has CATEGORY_ID_ALL, 0, false and null for them.
     */
    public ForumDataTopicModel(Parcel in) {
        author = in.readParcelable(ForumDataAuthorModel.class.getClassLoader());
        createdTs = in.readLong();
        content = in.readString();
        excerpt = in.readString();
        title = in.readString();
        // images is given a new list before reading, so the typed-list read fills this list in
        // place.
        images = new ArrayList<>();
        in.readTypedList(images, ImageModel.CREATOR);
        topicId = in.readInt();
        lastUpdatedTs = in.readLong();
        repliesCount = in.readInt();
        type = in.readInt();
        packetCountEntity = in.readParcelable(PacketCountEntity.class.getClassLoader());
        // needShowPacket travels as an int, where 1 means true and any other value means false.
        needShowPacket = (in.readInt() == 1);
    }

    /**
     * Parcelable factory used by Android to rebuild topics, either one at a time or as arrays.
     */
    public static final Creator<ForumDataTopicModel> CREATOR = new Creator<ForumDataTopicModel>() {
        @Override
        public ForumDataTopicModel createFromParcel(Parcel in) {
            return new ForumDataTopicModel(in);
        }

        @Override
        public ForumDataTopicModel[] newArray(int size) {
            return new ForumDataTopicModel[size];
        }
    };

    public ForumDataAuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(ForumDataAuthorModel author) {
        this.author = author;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getLastUpdatedTs() {
        return lastUpdatedTs;
    }

    public void setLastUpdatedTs(long lastUpdatedTs) {
        this.lastUpdatedTs = lastUpdatedTs;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ForumDataFromModel getFrom() {
        return from;
    }


    public void setFrom(ForumDataFromModel from) {
        this.from = from;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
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
        // Any field added here must be added at the same position in the Parcel constructor.
        // Otherwise every later read gets the wrong bytes.
        dest.writeParcelable(author, flags);
        dest.writeLong(createdTs);
        dest.writeString(content);
        dest.writeString(excerpt);
        dest.writeString(title);
        dest.writeTypedList(images);
        dest.writeInt(topicId);
        dest.writeLong(lastUpdatedTs);
        dest.writeInt(repliesCount);
        dest.writeInt(type);
        dest.writeParcelable(packetCountEntity, flags);
        dest.writeInt(needShowPacket ? 1 : 0);
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_TOPIC;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 是否具有红包
     *
     * @return
     */
    public boolean hasPacket() {
        // Gives false when no packet is set or its count is 0. Any other count, a negative one
        // included, gives true.
        return packetCountEntity != null && packetCountEntity.getCount() != 0;
    }

    public void setPacket(PacketCountEntity packet) {
        this.packetCountEntity = packet;
    }

    public PacketCountEntity getPacket() {
        return packetCountEntity;
    }

    /**
     * 是否展示红包
     *
     * @return
     */
    public boolean isNeedShowPacket() {
        return needShowPacket;
    }

    /**
     * This flag is stored separately from hasPacket, so it can be true while no packet is set.
     */
    public void setNeedShowPacket(boolean needShowPacket) {
        this.needShowPacket = needShowPacket;
    }
}
