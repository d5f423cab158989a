/*
 * Reads and updates chat contacts and messages in the per-user local database through the dao
 * session taken at construction. Message queries return the newest non-deleted message or the
 * unread count for a group. Contact methods look up a contact by group or user id and then rewrite
 * its last-message fields or its profile fields. Profile updates save the row first and then post
 * a contact-changed event on the main thread, but only when the avatar, name or remark really
 * changed.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.database.DaoSessionProxy;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.manager.WCContactsModelMapper;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;

import javax.inject.Inject;

public class FriendAndMessageLocalDataSource {
    protected final DaoSessionProxy daoSession;

    @Inject
    public FriendAndMessageLocalDataSource(DatabaseFactory databaseFactory) {
        // The session is tied to the user database that the factory returns at injection time, and
        // every dao getter below reads from it.
        this.daoSession = databaseFactory.getUserDaoSession();
    }

    public ContactDBEntityDao getContactDBEntityDao() {
        return daoSession.getContactDBEntityDao();
    }

    /**
     * The null check makes clearing a no-op when the factory gave no session.
     */
    public void clearCache() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }

    public MessageDBEntityDao getMessageDBEntityDao() {
        return daoSession.getMessageDBEntityDao();
    }

    /**
     * Returns the single newest non-deleted message of the group by date, or null when the group
     * has none, because limit(1) leaves unique at most one row.
     */
    public MessageDBEntity getLastMessage(String groupId) {
        return getMessageDBEntityDao().queryBuilder()
                .where(
                        MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Delete.eq(false))
                .orderDesc(MessageDBEntityDao.Properties.Date)
                .limit(1)
                .unique();
    }

    /**
     * Any query exception is logged and swallowed, so callers get null both for a missing contact
     * and for a failed lookup.
     */
    public ContactDBEntity getContactByGroupId(String groupId) {
        ContactDBEntity dbEntity = null;
        try {
            dbEntity = getContactDBEntityDao().queryBuilder().where(
                    ContactDBEntityDao.Properties.GroupId.eq(groupId)).limit(1).unique();
        } catch (Exception e) {
            LogUtil.e("getContactByGroupId {}", e.getMessage());
        }
        return dbEntity;
    }

    /**
     * Unlike the group lookup, exceptions here are not caught and reach the caller.
     */
    public ContactDBEntity getContactByUserId(long uId) {
        return getContactDBEntityDao().queryBuilder().where(
                ContactDBEntityDao.Properties.UserId.eq(uId)).limit(1).unique();
    }

    public void updateContactWhenInsertNewMsg(MessageDBEntity dbEntity) {
        // Null messages and messages of type 1314 leave the contact unchanged.
        if (dbEntity == null || dbEntity.getMsgType() == 1314) return;
        if (dbEntity != null) {
            ContactDBEntity contactDBEntity = getContactByGroupId(dbEntity.getGroupId());
            if (contactDBEntity != null) {
                // Points the contact at this message by copying its id, sequence and date as the
                // last message id, last seq and last timestamp.
                contactDBEntity.setMId(dbEntity.getId());
                contactDBEntity.setLastSeq(dbEntity.getSeq());
                contactDBEntity.setLastTs(dbEntity.getDate());
                // Inserting a message means the conversation is no longer empty, so the flag is
                // cleared.
                if (contactDBEntity.getHasEmpty()) {
                    contactDBEntity.setHasEmpty(false);
                }
                // Writes the modified contact row back to the database.
                contactDBEntity.update();
            }
        }
    }

    /**
     * 用群组信息更新联系人数据，头像、名称或备注变化时通知会话列表
     */
    public void updateContactWhenGroupInfoNew(GroupInfo groupInfo) {
        // groupInfo and its group must be non-null, or this line throws before any lookup happens.
        ContactDBEntity contactDBEntity = getContactByGroupId(groupInfo.getGroup().getGroup_id());

        LogUtil.d("wcchat 更新联系人数据：{}", String.valueOf(contactDBEntity));

        if (contactDBEntity != null) {
            // Becomes true only when a non-null new avatar, name or remark differs from the stored
            // one, for example a new name of "Ann" against a stored "Anne"; a null new value never
            // sets it.
            boolean isTrueUpdate = false;

            String newAvatar = groupInfo.getGroup().getAvatar();
            if (newAvatar != null) {
                String oldAvatar = contactDBEntity.getAvatar();
                if (!newAvatar.equals(oldAvatar)) {
                    isTrueUpdate = true;
                }
            }

            String newName = groupInfo.getGroup().getName();
            if (newName != null) {
                String oldName = contactDBEntity.getName();
                if (!newName.equals(oldName)) {
                    isTrueUpdate = true;
                }
            }

            // getMatch_info must be non-null here and in every setter below.
            String newRemark = groupInfo.getGroup().getMatch_info().getRemark();
            if (newRemark != null) {
                String oldRemark = contactDBEntity.getRemark();
                if (!newRemark.equals(oldRemark)) {
                    isTrueUpdate = true;
                }
            }

            // The setters run whether or not anything changed, so the row is always rewritten, and
            // a null avatar, name or remark from the group replaces the stored value.
            contactDBEntity.setIntimate(groupInfo.getGroup().getMatch_info().getIntimate());
            contactDBEntity.setAvatar(groupInfo.getGroup().getAvatar());
            contactDBEntity.setName(groupInfo.getGroup().getName());
            contactDBEntity.setRemark(groupInfo.getGroup().getMatch_info().getRemark());
            contactDBEntity.setFresh(groupInfo.getGroup().getMatch_info().isFresh());

            contactDBEntity.setChase(groupInfo.getGroup().getMatch_info().isChase());
            contactDBEntity.setBlock(groupInfo.getGroup().getMatch_info().isBlock());
            contactDBEntity.setAdore(groupInfo.getGroup().getMatch_info().isAdore());

            contactDBEntity.setIsTrue(groupInfo.getGroup().getMatch_info().isReal_auth());
            contactDBEntity.setIsLove(groupInfo.getGroup().getMatch_info().isLover());
            contactDBEntity.setIsFriend(groupInfo.getGroup().getMatch_info().isFriend());
            contactDBEntity.setIs_vip(groupInfo.getGroup().getMatch_info().isIs_vip());
            contactDBEntity.setIsLoveView((groupInfo.getGroup().getMatch_info().isShow_intimate_list()));
            // Saved before the event is posted, so listeners that reload the contact see the new
            // values.
            contactDBEntity.update();

            if (isTrueUpdate) {
                LogUtil.d("wcchat 更新消息列表");
                // The contact row is mapped to a list model and the event is delivered on the main
                // thread.
                EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contactDBEntity), false);
            }
        }
    }

    /**
     * Counts the matching rows instead of loading them; deleted messages are left out even when
     * they are unread.
     */
    public long getUnreadCount(String groupId) {
        // ReadState 为 1 表示未读
        return getMessageDBEntityDao().queryBuilder().where(
                MessageDBEntityDao.Properties.GroupId.eq(groupId),
                MessageDBEntityDao.Properties.ReadState.eq(1),
                MessageDBEntityDao.Properties.Delete.eq(false)
        ).count();
    }
}
