/*
 * Holds one chat contact row: profile text, sequence, time and unread counters, and many flags,
 * plus a lazily loaded link to a MessageDBEntity keyed by mId. __setDaoSession fills the transient
 * session and DAO fields. update needs them, and so does getMessageDBEntity whenever it must load;
 * both throw DaoException without them. The message is cached together with the key it was loaded
 * for, so a later setMId makes the next get reload it. setMessageDBEntity sets the object, mId and
 * the cached key together.
 */
package com.ixvirio.app.database.bean.wcchat;

import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.DaoSession;
import org.greenrobot.greendao.DaoException;

public class ContactDBEntity {

    private Long id;
    private String name;
    private String avatar;
    private long lastSeq;
    private long lastTs;
    private boolean hasEmpty;
    private String remark;
    private boolean isTop;
    private boolean isLoveView;
    private int unReadCount;
    private int type;
    private boolean hasLoadAllHistory;
    /**
     * Key of the linked MessageDBEntity. setMessageDBEntity stores 0 here when the message is null
     * or has no id.
     */
    private long mId;
    private String groupId;
    private long uploadReadSeq;
    private long userId;
    private int status;
    private String intimate;
    private boolean block;
    private String location;
    private boolean fresh;
    private boolean adore;
    private boolean chase;
    private boolean isTrue;
    private boolean isLove;
    private boolean isFriend;
    private boolean is_vip;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLastSeq() {
        return lastSeq;
    }

    public void setLastSeq(long lastSeq) {
        this.lastSeq = lastSeq;
    }

    public long getLastTs() {
        return lastTs;
    }

    public void setLastTs(long lastTs) {
        this.lastTs = lastTs;
    }

    public boolean getHasEmpty() {
        return hasEmpty;
    }

    public void setHasEmpty(boolean hasEmpty) {
        this.hasEmpty = hasEmpty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsLoveView() {
        return isLoveView;
    }

    public void setIsLoveView(boolean isLoveView) {
        this.isLoveView = isLoveView;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getHasLoadAllHistory() {
        return hasLoadAllHistory;
    }

    public void setHasLoadAllHistory(boolean hasLoadAllHistory) {
        this.hasLoadAllHistory = hasLoadAllHistory;
    }

    public long getMId() {
        return mId;
    }

    public void setMId(long mId) {
        this.mId = mId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getUploadReadSeq() {
        return uploadReadSeq;
    }

    public void setUploadReadSeq(long uploadReadSeq) {
        this.uploadReadSeq = uploadReadSeq;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIntimate() {
        return intimate;
    }

    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public boolean getBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean getFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean getAdore() {
        return adore;
    }

    public void setAdore(boolean adore) {
        this.adore = adore;
    }

    public boolean getChase() {
        return chase;
    }

    public void setChase(boolean chase) {
        this.chase = chase;
    }

    public boolean getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean getIsLove() {
        return isLove;
    }

    public void setIsLove(boolean isLove) {
        this.isLove = isLove;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    private MessageDBEntity messageDBEntity;
    /**
     * Key the cached messageDBEntity belongs to. It is null until first resolved and is compared
     * with mId on every get.
     */
    private transient Long messageDBEntity__resolvedKey;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient ContactDBEntityDao myDao;
    
    /** The last message of the chat, loaded through mId on first access. */
    public MessageDBEntity getMessageDBEntity() {
        // Copied once, so the check and the load below use the same key.
        long __key = this.mId;
        // Loads when nothing has been resolved yet or when mId has changed since. For example, a
        // resolved key of 5 with mId now 7 loads row 7.
        if (messageDBEntity__resolvedKey == null || !messageDBEntity__resolvedKey.equals(__key)) {
            if (daoSession != null) {
                // load returns null when no row has this key. That null is cached with its key as
                // well, so no reload happens until mId changes.
                MessageDBEntity messageDBEntityNew = daoSession.getMessageDBEntityDao().load(__key);
                // Both writes happen under the entity lock, so a concurrent setMessageDBEntity
                // cannot interleave between them.
                synchronized (this) {
                    messageDBEntity = messageDBEntityNew;
                    messageDBEntity__resolvedKey = __key;
                }
            } else {
                // Reached when __setDaoSession never gave this entity a session, or was given
                // null.
                throw new DaoException("Entity is detached from DAO context");
            }
        }
        return messageDBEntity;
    }
    
    public void setMessageDBEntity(MessageDBEntity messageDBEntity) {
        synchronized (this) {
            this.messageDBEntity = messageDBEntity;
            // A null message, or one whose id is null, stores 0. A message with id 12 sets mId to
            // 12.
            mId = messageDBEntity == null || messageDBEntity.getId() == null ? 0L : messageDBEntity.getId();
            // Marks the new key as resolved, so the next get returns this object without a
            // database load, even when the message is unsaved.
            messageDBEntity__resolvedKey = mId;
        }
    }
    
    /** Updates the row of this entity; it must have been loaded or inserted through its DAO. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Delegates to ContactDBEntityDao, which writes this entity's row by its id.
        myDao.update(this);
    }
    
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. update then throws, and so does getMessageDBEntity
        // whenever it has to load.
        myDao = daoSession != null ? daoSession.getContactDBEntityDao() : null;
    }
}
