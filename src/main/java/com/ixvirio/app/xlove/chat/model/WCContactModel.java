/*
 * Holds one chat contact's state in mutable fields: ids, name and avatar, the last message and its
 * preview text, an unread count, a status code and a set of relationship and display flags.
 * Callers fill it through setters. Two getters compute their result instead of returning a field:
 * isBlocked reads status, and isHasLastMsg combines its flag with the preview text. The static
 * constants reserve two negative uids and two group id strings for named built-in conversations,
 * plus three source codes.
 */
package com.ixvirio.app.xlove.chat.model;

import java.io.Serializable;

public class WCContactModel implements Serializable {
    /**
     * Source codes named for where a contact came from. No field in this class refers to them.
     */
    public static final int FROM_MATCH = 0;
    public static final int FROM_SEARCH = 1;
    public static final int FROM_GAME = 2;

    /**
     * Negative uids set apart by name for the notify and beginner-guide contacts, each paired by
     * name with a group id string below. Nothing in this class enforces that pairing.
     */
    public static final long NOTIFY_USER_ID = -100L;
    public static final long BEGINNER_GUIDE_USER_ID = -101L;
    public static final String NOTIFY_GROUP_ID = "notify_group_id";
    public static final String BEGINNER_GUIDE_GROUP_ID = "beginner_guide_group_id";




    /**
     * Values meant for the type field. FRIEND, 0, is also what type holds when it is never set.
     */
    public interface ContactType {
        /*good friend*/
        int FRIEND = 0;
        /*invite not good friend*/
        int INVITE = 1;
        /*local contact friends*/
        int LOCAL_FRIEND = 2;
    }


    private int type;

    private long uid;
    private String avatar;
    private String name;
    private String content;
    private String groupId;
    /**
     * Stored flag that isHasLastMsg ORs with a check for non-empty content, so setting it false
     * does not hide a non-empty preview.
     */
    private boolean hasLastMsg;
    private int unReadCount;
    /**
     * Status code that isBlocked compares against 2. It is unrelated to the separate block flag.
     */
    private int status;
    /**
     * Held apart from content. Nothing here keeps this message object and the preview text in
     * step.
     */
    private WCMessageObject lastMessage;
    /**
     * Plain flag with no logic attached. It starts false and changes only through its setter.
     */
    private boolean hasLoadAllHistoryMsg;
    private boolean hasEmpty;
    private String location;
    private String intimate;
    private String remark;
    private boolean fresh;
    private boolean block;
    private boolean chase;
    private boolean adore;
    private boolean isTop;
    private boolean isTrue;
    private boolean isLove;
    private boolean isFriend;
    private boolean isLoveView;
    private boolean is_vip;

    public boolean isHasLoadAllHistoryMsg() {
        return this.hasLoadAllHistoryMsg;
    }

    public void setHasLoadAllHistoryMsg(boolean hasLoadAllHistoryMsg) {
        this.hasLoadAllHistoryMsg = hasLoadAllHistoryMsg;
    }

    /**
     * Derived from status alone: status 0 or 1 gives false, and status 2 or 5 gives true. The
     * block field is never read, so isBlocked and isBlock can return different answers.
     */
    public boolean isBlocked() {
        return status >= 2;
    }

    public boolean isHasEmpty() {
        return this.hasEmpty;
    }

    public void setHasEmpty(boolean hasEmpty) {
        this.hasEmpty = hasEmpty;
    }

    public boolean isIs_vip() {
        return this.is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasLastMsg() {
        // && binds tighter than ||, so the result is true when the flag is set, or else when
        // content is non-null and non-empty. For example, with hasLastMsg false, content "" gives
        // false and content "hi" gives true. The null check comes first, so a null content never
        // throws.
        return (this.hasLastMsg) || (this.content != null) && (this.content.length() > 0);
    }

    public void setHasLastMsg(boolean hasLastMsg) {
        this.hasLastMsg = hasLastMsg;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WCMessageObject getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(WCMessageObject lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntimate() {
        return this.intimate;
    }

    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFresh() {
        return this.fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isBlock() {
        return this.block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean isChase() {
        return this.chase;
    }

    public void setChase(boolean chase) {
        this.chase = chase;
    }

    public boolean isAdore() {
        return this.adore;
    }

    public void setAdore(boolean adore) {
        this.adore = adore;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public void setTop(boolean top) {
        this.isTop = top;
    }

    public boolean isTrue() {
        return this.isTrue;
    }

    /**
     * The parameter is named superFriend, but it only sets isTrue.
     */
    public void setTrue(boolean superFriend) {
        this.isTrue = superFriend;
    }

    public boolean isLove() {
        return this.isLove;
    }

    public void setLove(boolean love) {
        this.isLove = love;
    }

    public boolean isFriend() {
        return this.isFriend;
    }

    public void setFriend(boolean friend) {
        this.isFriend = friend;
    }

    public boolean isLoveView() {
        return this.isLoveView;
    }

    public void setLoveView(boolean loveView) {
        this.isLoveView = loveView;
    }

    @Override
    public String toString() {
        // Prints most fields but leaves out isLove, isFriend, isLoveView and is_vip. It prints the
        // raw hasLastMsg field, not the derived isHasLastMsg result, and lastMessage is rendered
        // through its own toString.
        return "WCContactModel{type=" + this.type + ", uid=" + this.uid + ", avatar='" + this.avatar + '\'' + ", name='" + this.name + '\'' + ", content='" + this.content + '\'' + ", groupId='" + this.groupId + '\'' + ", hasLastMsg=" + this.hasLastMsg + ", unReadCount=" + this.unReadCount + ", status=" + this.status + ", lastMessage=" + this.lastMessage + ", hasLoadAllHistoryMsg=" + this.hasLoadAllHistoryMsg + ", hasEmpty=" + this.hasEmpty + ", location='" + this.location + '\'' + ", intimate='" + this.intimate + '\'' + ", remark='" + this.remark + '\'' + ", fresh=" + this.fresh + ", block=" + this.block + ", chase=" + this.chase + ", adore=" + this.adore + ", isTop=" + this.isTop + ", isTrue=" + this.isTrue + '}';
    }
}
