/*
 * Reads and writes chat contact rows through the contact DAO and posts each change as a
 * ContactDbEvent on the main-thread event bus. Queries sit inside defer or fromCallable, so the
 * database work runs only when the returned Observable is subscribed, while clearCache runs at
 * call time. Each update method loads the row for a group, changes one flag, calls insertOrReplace
 * and then posts the row mapped to a WCContactModel. saveFriendInfo is the one writer that runs
 * straight away on the caller's thread instead of inside an Observable.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.manager.WCContactsModelMapper;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Both type parameters of WCFriendDataSource are ContactDBEntity, so callers get raw database
 * rows, not mapped models; the DAO, daoSession, clearCache and the group and user lookups come
 * from FriendAndMessageLocalDataSource.
 */
public class WCFriendLocalDataSource extends FriendAndMessageLocalDataSource implements WCFriendDataSource<ContactDBEntity, ContactDBEntity> {

    @Inject
    public WCFriendLocalDataSource(DatabaseFactory factory) {
        super(factory);
    }


    @Override
    public Observable<List<ContactDBEntity>> getAllTypeContactList() {
        // clearCache runs when this method is called, not when the result is subscribed; the query
        // and the signed-in account uid are read inside defer at subscription.
        clearCache();
        return Observable.defer(() -> {
            LogUtil.d("wcchat 查询好友列表");
            // Matches type 2 rows that are not empty and are not the signed-in user, or type 0
            // rows that are not empty, with the newest LastTs first.
            return Observable.just(getContactDBEntityDao().queryBuilder().whereOr(getContactDBEntityDao().queryBuilder().and(ContactDBEntityDao.Properties.Type.eq(2), ContactDBEntityDao.Properties.HasEmpty.eq(false),
                    ContactDBEntityDao.Properties.UserId.notEq(AccountManager.getAccount().getUid())), getContactDBEntityDao().queryBuilder().and(
                    ContactDBEntityDao.Properties.Type.eq(0), ContactDBEntityDao.Properties.HasEmpty.eq(false)))
                    .orderDesc(ContactDBEntityDao.Properties.LastTs).build().list());
        });
    }

    @Override
    public Observable<List<ContactDBEntity>> getAllTypeUnreadContactList() {
        clearCache();
        // Uses the same two branches as getAllTypeContactList, each also requiring a non-zero
        // UnReadCount, so a contact with 3 unread appears and one with 0 does not.
        return Observable.defer(() -> Observable.just(getContactDBEntityDao().queryBuilder().whereOr(
                getContactDBEntityDao().queryBuilder().and(ContactDBEntityDao.Properties.Type.eq(2),
                        ContactDBEntityDao.Properties.HasEmpty.eq(false),
                        ContactDBEntityDao.Properties.UserId.notEq(AccountManager.getAccount().getUid()),
                        ContactDBEntityDao.Properties.UnReadCount.notEq(0)),
                getContactDBEntityDao().queryBuilder().and(ContactDBEntityDao.Properties.Type.eq(0),
                        ContactDBEntityDao.Properties.HasEmpty.eq(false), ContactDBEntityDao.Properties.UnReadCount.notEq(0)))
                .orderDesc(ContactDBEntityDao.Properties.LastTs).build().list()));
    }


    @Override
    public Observable<Boolean> updateContactFormMessageList(String groupId, boolean hasEmpty, boolean isNoChange) {
        // isNoChange is passed to listeners untouched; the Observable emits true once the write
        // and the event have both run.
        return Observable.fromCallable(() -> {
            ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
            contactDBEntity.setHasEmpty(hasEmpty);
            getContactDBEntityDao().insertOrReplace(contactDBEntity);
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contactDBEntity), isNoChange);
            return true;
        });
    }

    /**
     * Follows the same load, set, insertOrReplace and post steps as updateContactFormMessageList,
     * with the listener's no-change argument fixed at false.
     */
    @Override
    public Observable<Boolean> updateContactFormTopList(String groupId, boolean isTop) {
        return Observable.fromCallable(() -> {
            ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
            contactDBEntity.setIsTop(isTop);
            getContactDBEntityDao().insertOrReplace(contactDBEntity);
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contactDBEntity), false);
            return true;
        });
    }

    /**
     * Follows the same steps for the isLoveView flag; listeners again get false for the no-change
     * argument.
     */
    @Override
    public Observable<Boolean> updateContactFormLoveList(String groupId, boolean isLoveView) {
        return Observable.fromCallable(() -> {
            ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
            contactDBEntity.setIsLoveView(isLoveView);
            getContactDBEntityDao().insertOrReplace(contactDBEntity);
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contactDBEntity), false);
            return true;
        });
    }


    @Override
    public Observable<List<ContactDBEntity>> getFriendList() {
        // Returns type 0 rows with status 0, newest first; unlike the two list queries above it
        // neither checks hasEmpty nor excludes the signed-in user.
        return Observable.fromCallable(() -> getContactDBEntityDao().queryBuilder().where(getContactDBEntityDao().queryBuilder().
                and(ContactDBEntityDao.Properties.Type.eq(0),
                        ContactDBEntityDao.Properties.Status.eq(0))).orderDesc(ContactDBEntityDao.Properties.LastTs).build().list());
    }

    /**
     * 从本地数据库查询联系人数据信息
     *
     * @param groupId
     * @return
     */
    @Override
    public Observable<ContactDBEntity> getFriend(String groupId) {
        // queryFriendByGroupId matches only type 2 rows, so a group whose row has another type
        // completes without emitting, just as when no row exists.
        return Observable.defer(() -> {
            ContactDBEntity entity = queryFriendByGroupId(groupId);
            LogUtil.d("wcchat 查询本地数据库联系人信息：{}", entity);
            if (entity != null) {
                return Observable.just(entity);
            }
            return Observable.empty();
        });
    }

    @Override
    public Observable<ContactDBEntity> getFriendByUserId(long userId){
        // The lookup has no type filter, so a row of any type is found; a missing row completes
        // without emitting.
        return Observable.defer(() -> {
            ContactDBEntity entity = queryFriendByUserId(userId);
            if (entity == null) {
                return Observable.empty();
            }
            return Observable.just(entity);
        });
    }
    private ContactDBEntity queryFriendByUserId(long userId) {
        return getContactDBEntityDao().queryBuilder().where(ContactDBEntityDao.Properties.UserId.eq(userId)).build().unique();
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        // Sums UnReadCount over every contact row whatever its type or hasEmpty; rows holding 3, 0
        // and 2 unread give 5. The ordering in the query has no effect on the sum.
        clearCache();
        return AsyncObservable.async(Observable.fromCallable(() -> {
            int unreadCount = 0;
            List<ContactDBEntity> contactDBEntityList = getContactDBEntityDao().queryBuilder().orderDesc(ContactDBEntityDao.Properties.LastTs).build().list();
            for (ContactDBEntity contactDBEntity : contactDBEntityList) {
                unreadCount += contactDBEntity.getUnReadCount();
            }
            return unreadCount;
        }));
    }


    @Override
    public Observable<Boolean> removeFriend(long userId, boolean isStranger) {
        return Observable.fromCallable(() -> {
            // isStranger selects type 1, otherwise type 2; the row is saved with update() on the
            // entity, and listeners get onContactDelete even though the row stays in the table.
            ContactDBEntity entity = getContactByUserId(userId);
            entity.setType(isStranger ? 1 : 2);
            entity.update();
            EventBus.postMain(ContactDbEvent.class).onContactDelete(WCContactsModelMapper.mapper(entity));
            return true;
        });
    }

    /**
     * Filters on type 2 as well as groupId, so getFriend ignores rows of other types for the same
     * group.
     */
    private ContactDBEntity queryFriendByGroupId(String groupId) {
        return getContactDBEntityDao().queryBuilder().where(ContactDBEntityDao.Properties.Type.eq(2),
                ContactDBEntityDao.Properties.GroupId.eq(groupId)).build().unique();
    }


    /**
     * 保存联系人信息到本地
     *
     * @param groupInfo：群聊信息
     */
    public WCContactModel saveFriendInfo(GroupInfo groupInfo) {
        // The row is loaded with the match user id as its key, so saving the same user again
        // overwrites that row instead of adding a new one.
        LogUtil.d("wcchat 用户信息：{}", groupInfo);
        ContactDBEntityDao contactDBEntityDao = daoSession.getContactDBEntityDao();
        ContactDBEntity contact = contactDBEntityDao.load(groupInfo.getGroup().getMatch_info().getUser_id());
        if (contact == null) {
            contact = new ContactDBEntity();
        }
        // Every save resets the unread count to 0 and stamps LastTs with the current adjusted
        // time, so the contact sorts ahead of older rows in LastTs-ordered queries.
        contact.setUnReadCount(0);
        contact.setAvatar(groupInfo.getGroup().getAvatar());
        contact.setName(groupInfo.getGroup().getName());
        contact.setRemark(groupInfo.getGroup().getMatch_info().getRemark());
        contact.setIntimate(groupInfo.getGroup().getMatch_info().getIntimate());
        contact.setLocation(groupInfo.getGroup().getLocation());
        contact.setBlock(groupInfo.getGroup().getMatch_info().isBlock());
        contact.setAdore(groupInfo.getGroup().getMatch_info().isAdore());
        contact.setFresh(groupInfo.getGroup().getMatch_info().isFresh());
        contact.setChase(groupInfo.getGroup().getMatch_info().isChase());
        contact.setUserId(groupInfo.getGroup().getMatch_info().getUser_id());
        contact.setGroupId(groupInfo.getGroup().getGroup_id());
        contact.setIsLoveView(groupInfo.getGroup().getMatch_info().isShow_intimate_list());
        contact.setIsLove(groupInfo.getGroup().getMatch_info().isLover());
        contact.setIsFriend(groupInfo.getGroup().getMatch_info().isFriend());
        contact.setType(2);//设置为好友
        contact.setLastTs(TimeTools.getAdjustCurrentSeconds());//保存当前的时间
        contact.setHasLoadAllHistory(true);
        // hasEmpty true keeps the new friend out of getAllTypeContactList and
        // getAllTypeUnreadContactList until updateContactFormMessageList sets it to false.
        contact.setHasEmpty(true);
        contact.setIs_vip(groupInfo.getGroup().getMatch_info().isIs_vip());
        // The row id that insertOrReplace returns is only logged.
        long value = contactDBEntityDao.insertOrReplace(contact);//保存好友信息
        LogUtil.d("wcchat 好友数据库插入结果：{}", value);
        WCContactModel contactModel = WCContactsModelMapper.mapper(contact);
        // The same mapped model is posted to listeners and returned to the caller.
        EventBus.postMain(ContactDbEvent.class).onContactAdd(contactModel);//添加好友数据库的更新事件
        return contactModel;
    }

    @Override
    public Observable<Void> setBadge(int overUnReadcount) {
        return null;
    }

}
