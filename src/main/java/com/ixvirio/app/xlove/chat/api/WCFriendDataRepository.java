/*
 * Implements WCFriendRepository on top of WCFriendLocalDataSource, turning database
 * ContactDBEntity rows into WCContactModel objects with WCContactsModelMapper. List queries
 * flatten each emitted list, map every row and collect the results again. Single-contact queries
 * map one entity. Update, count and save calls are passed to the local source unchanged.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.xlove.chat.manager.WCContactsModelMapper;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class WCFriendDataRepository implements WCFriendRepository {
    private final WCFriendLocalDataSource mLocalDataSource;

    @Inject
    public WCFriendDataRepository(WCFriendLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public Observable<List<WCContactModel>> getAllTypeContactList() {
        // flatMapIterable logs each emitted list whole and splits it into rows, map converts each
        // row, and toList gathers them into one list emitted only when the source completes. An
        // empty table yields an empty list. If the source emitted several lists, all their rows
        // would end up in a single list.
        return mLocalDataSource.getAllTypeContactList().
                flatMapIterable(new Func1<List<ContactDBEntity>, Iterable<ContactDBEntity>>() {
                    @Override
                    public Iterable<ContactDBEntity> call(List<ContactDBEntity> contactDBEntities) {
                        LogUtil.d("wcchat 会话列表数据库内容：{}", contactDBEntities.toString());
                        return contactDBEntities;
                    }
                }).
                map(new Func1<ContactDBEntity, WCContactModel>() {
                    @Override
                    public WCContactModel call(ContactDBEntity contactDBEntity) {
                        LogUtil.d("wcchat 数据库内容：{} {} {}", contactDBEntity.getLastSeq(),contactDBEntity.getLastTs(), contactDBEntity.getName());
                        return WCContactsModelMapper.mapper(contactDBEntity);
                    }
                }).toList();
    }

    @Override
    public Observable<List<WCContactModel>> getAllTypeUnreadContactList() {
        // Applies the same flatten, map and collect steps as getAllTypeContactList to the unread
        // rows.
        return mLocalDataSource.getAllTypeUnreadContactList()
                .flatMapIterable(new Func1<List<ContactDBEntity>, Iterable<ContactDBEntity>>() {
                    @Override
                    public Iterable<ContactDBEntity> call(List<ContactDBEntity> contactDBEntities) {
                        LogUtil.d("wcchat 未读会话列表数据库内容：{}", contactDBEntities.toString());
                        return contactDBEntities;
                    }
                }).
                map(new Func1<ContactDBEntity, WCContactModel>() {
                    @Override
                    public WCContactModel call(ContactDBEntity contactDBEntity) {
                        LogUtil.d("wcchat 未读数据库内容：{} {} {}",  contactDBEntity.getLastSeq(),contactDBEntity.getLastTs(), contactDBEntity.getName());
                        return WCContactsModelMapper.mapper(contactDBEntity);
                    }
                }).toList();
    }


    @Override
    public Observable<Boolean> updateContactFormMessageList(String id, final boolean read, final boolean clearBack) {
        return mLocalDataSource.updateContactFormMessageList(id, read, clearBack);
    }

    @Override
    public Observable<Boolean> updateContactFormTopList(String id, final boolean read) {
        return mLocalDataSource.updateContactFormTopList(id, read);
    }

    @Override
    public Observable<Boolean> updateContactFormLoveList(String id, final boolean read) {
        return mLocalDataSource.updateContactFormLoveList(id, read);
    }

    @Override
    public Observable<Void> setBadge(int unreadNum) {
        return null;
    }

    @Override
    public Observable<List<WCContactModel>> getFriendList() {
        // Same flatten, map and collect pattern, using the one-argument mapper.
        return mLocalDataSource.getFriendList()
                .flatMapIterable(list -> list)
                .map(WCContactsModelMapper::mapper)
                .toList();
    }

    @Override
    public Observable<WCContactModel> getFriend(String groupId) {
        // Uses the two-argument mapper with true, unlike the list queries, which use the
        // one-argument form.
        return mLocalDataSource.getFriend(groupId)
                .map(entity -> WCContactsModelMapper.mapper(entity, true));
    }

    @Override
    public Observable<WCContactModel> getFriendByUserId(long userID) {
        return mLocalDataSource.getFriendByUserId(userID)
                .map(entity -> WCContactsModelMapper.mapper(entity, true));
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return mLocalDataSource.getUnreadCount();
    }

    @Override
    public Observable<Boolean> removeFriend(final long userID, final boolean deleteMessage) {
        // Calls removeFriend twice with the same arguments and concatenates the two Observables,
        // so the second is subscribed only after the first completes. last() emits the final
        // Boolean, and signals NoSuchElementException if neither emits anything.
        return mLocalDataSource.removeFriend(userID, deleteMessage)
                .concatWith(mLocalDataSource.removeFriend(userID, deleteMessage))
                .last();
    }

    public WCContactModel saveFriendInfo(GroupInfo myGroupInfo) {
          return mLocalDataSource.saveFriendInfo(myGroupInfo);
    }
    /**
     * Also synchronous and outside the repository interface; it passes the group info to the local
     * source.
     */
    public void updateContactWhenGroupInfoNew(GroupInfo friendInfo) {
        mLocalDataSource.updateContactWhenGroupInfoNew(friendInfo);
    }
}
