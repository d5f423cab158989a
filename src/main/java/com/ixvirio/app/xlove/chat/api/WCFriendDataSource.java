package com.ixvirio.app.xlove.chat.api;

import java.util.List;

import rx.Observable;

/**
 * Contract for a contact data source, generic in the contact type T. Every call answers through an
 * rx Observable. Write calls report success as a Boolean.
 */
public interface WCFriendDataSource<T, P> {
    /**
     * 获取会话列表
     */
    Observable<List<T>> getAllTypeContactList();

    /**
     * 获取未读会话列表
     */
    Observable<List<T>> getAllTypeUnreadContactList();

    /**
     * 删除消息列表
     *
     * @param sysBack   是否清空聊天记录
     */
    Observable<Boolean> updateContactFormMessageList(String contactId, final boolean removed, final boolean sysBack);

    /**
     * 更新置顶
     */
    Observable<Boolean> updateContactFormTopList(String contactId, final boolean top);

    /**
     * 更新联系人的 love 标记
     */
    Observable<Boolean> updateContactFormLoveList(String contactId, final boolean love);

    /**
     * 设置角标未读数
     */
    Observable<Void> setBadge(int unreadNum);

    /**
     * Gets friends
     * @return 朋友联系人
     */
    Observable<List<T>> getFriendList();

    /**
     * Gets friend model
     *
     * @param contactId 联系人的ID
     * @return 联系人
     */
    Observable<T> getFriend(String contactId);

    /**
     * 根据用户ID获取联系人
     * @return 联系人
     */
    Observable<T> getFriendByUserId(long userID);
    /**
     * Gets unread count
     *
     * @return the int
     */
    Observable<Integer> getUnreadCount();

    /**
     * 从数据源移除好友
     *
     * @param deleteMessage 如果需要同时删除该好友的所有消息，则为true，否则为false
     * @param userID        好友ID
     * @return 如果删除成功则返回true，否则返回false
     */
    Observable<Boolean> removeFriend(final long userID, final boolean deleteMessage);
}
