/*
 * Mutable topic record outside the ForumDataBase family. It combines post data (text, title, time,
 * reply count, owner), fields that also appear on ForumEvent (startTs, endTs, totalCount, banner),
 * and poster display data (avatar, name, sex, team, two vip flags). Every setter stores its
 * argument as given, so the lists and Image objects are shared with the caller. All fields are set
 * independently, and none is computed from another.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.List;

public class ForumTopic {

    /**
     * vIP and newVip are separate booleans, exposed as isVIP and isNewVip. Neither implies the
     * other.
     */
    private boolean vIP;
    private boolean newVip;
    private String avatar;
    /**
     * Named image but holds a list. The getter returns that same list, and null is the unset
     * value, distinct from an empty list.
     */
    private List<Image> image;
    private Image banner;
    private String name;
    private int topicId;
    /**
     * A free string with no format check in this class.
     */
    private String protocols;
    /**
     * This class calls it replyCount where ForumDataTopic uses repliesCount. The two are not
     * linked.
     */
    private int replyCount;
    private int sex;
    private List<String> team;
    private String text;
    private long time;
    /**
     * startTs and endTs are stored apart from time and from each other, with no ordering enforced.
     */
    private long startTs;
    private long endTs;
    private int totalCount;
    private String title;
    private int type;
    /**
     * favor is a flag only; unlike ForumReply, there is no favor count beside it.
     */
    private boolean favor;
    private int ownerId;

    public boolean isVIP() {
        return vIP;
    }

    public void setVIP(boolean vIP) {
        this.vIP = vIP;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<Image> getImage() {
        return image;
    }

    public void setImage(List<Image> image) {
        this.image = image;
    }

    public Image getBanner() {
        return banner;
    }

    public void setBanner(Image banner) {
        this.banner = banner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getProtocols() {
        return protocols;
    }

    public void setProtocols(String protocols) {
        this.protocols = protocols;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<String> getTeam() {
        return team;
    }

    public void setTeam(List<String> team) {
        this.team = team;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
}
