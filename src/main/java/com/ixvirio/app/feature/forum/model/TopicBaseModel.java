/*
 * Abstract base that each topic-page row type extends, holding the poster's avatar, name, team
 * tags, sex and VIP flags, plus the post time, a type code, an ad picture, body text, owner id and
 * favourite flag; every subclass is therefore also an ItemModel. Subclasses add their own fields,
 * and ForumShare reads text and avatar from a ForumTopicModel through these getters.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.List;

/**
 * Common fields of the rows of a topic page (the topic itself, its replies and the reply ads).
 * The fields are protected: ForumReplyModel reads them back from a Parcel directly.
 */
public abstract class TopicBaseModel implements ItemModel {
    protected String avatar;
    protected String name;
    /**
     * setTeam stores the given list reference, not a copy, so later changes to it show through
     * getTeam.
     */
    protected List<String> team;
    protected long time;
    /**
     * An int code stored as given; no values are checked here.
     */
    protected int type;
    protected int sex;
    protected String adPic;
    /**
     * Field and getter share the name isVIP, which Java allows; setVIP writes this field and
     * setNewVip writes isNewVip.
     */
    protected boolean isVIP;
    protected boolean isNewVip;
    protected String text;
    protected int ownerId;
    protected boolean isFavor;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTeam() {
        return team;
    }

    public void setTeam(List<String> team) {
        this.team = team;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean vIP) {
        this.isVIP = vIP;
    }

    public boolean isNewVip() {
        return isNewVip;
    }

    public void setNewVip(boolean newVip) {
        this.isNewVip = newVip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        this.isFavor = favor;
    }
}
