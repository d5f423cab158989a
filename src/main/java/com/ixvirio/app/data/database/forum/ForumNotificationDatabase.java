package com.ixvirio.app.data.database.forum;

import com.ixvirio.app.database.bean.ForumDBAuthorEntity;
import com.ixvirio.app.database.bean.ForumDBNotificationEntity;

import java.util.List;

/**
 * 社区消息通知Database
 */
public interface ForumNotificationDatabase {

    /**
     * 保存
     * @param dbForumNotification
     */
    void insertOrReplace(ForumDBNotificationEntity dbForumNotification);

    /**
     * save list
     * @param dbForumNotificationList
     */
    void insertOrReplaceList(List<ForumDBNotificationEntity> dbForumNotificationList);

    /**
     * Stores a single author entity, not a list. The implementation ignores null, and authors are
     * kept apart from notifications. On read they are matched back to a notification by user id.
     */
    void insertOrReplaceAuthorList(ForumDBAuthorEntity forumDBAuthor);

    /**
     * delete one
     * @param entity
     */
    void delete(ForumDBNotificationEntity entity);

    /**
     * empty table
     */
    void deleteAll();

    /**
     * query one page
     * @param type
     * @param limit
     * @param maxId
     * @return
     */
    List<ForumDBNotificationEntity> query(int type, int limit, int maxId);

    /**
     * query one page by global id
     * @param type
     * @param minLinkPrivateNotiId
     * @param maxLinkPrivateNotiId
     * @return
     */
    List<ForumDBNotificationEntity> queryGlobal(int type, int minLinkPrivateNotiId, int maxLinkPrivateNotiId);

}
