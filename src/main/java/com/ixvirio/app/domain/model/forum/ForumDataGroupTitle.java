/*
 * Mutable holder for a group heading's desc, icon, id, name and rankJumpUrl, tagged
 * FORUM_DATA_TYPE_GROUP_TITLE through getDataType. Its id is a long, unlike the int ids of the
 * other ForumData subtypes here, so it can carry values past the int range.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataGroupTitle extends ForumDataBase {

    private String desc;
    private String icon;
    private long id;
    private String name;
    private String rankJumpUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRankJumpUrl() {
        return rankJumpUrl;
    }

    public void setRankJumpUrl(String rankJumpUrl) {
        this.rankJumpUrl = rankJumpUrl;
    }

    /**
     * The tag is fixed and ignores every field.
     */
    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_GROUP_TITLE;
    }
}
