/*
 * Stores chat messages and the per-group contact rows in a greenDAO store, and exposes most
 * operations as RxJava 1 Observables that run their query only when subscribed. Outgoing text and
 * media are inserted with negative local seqs and the current account as sender. The contact is
 * then refreshed and a new-message event is posted, all in one daoSession transaction. Server
 * history enters through saveRemoteMessageList and saveMessageFromHistory, which skip rows already
 * stored under the same group and seq and derive each row's read state from the contact's uploaded
 * watermark. Contact and send-state changes are announced on the main thread through EventBus.
 */
package com.ixvirio.app.xlove.chat.api;

import android.text.TextUtils;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.utils.extras.RequestIdUtils;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.NewPushMsgEvent;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.manager.WCContactsModelMapper;
import com.ixvirio.app.xlove.chat.manager.WCMessageMapper;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class WCMessageLocalDataSource extends FriendAndMessageLocalDataSource implements WCMessageDataSourceCommon<MessageDBEntity> {

    /**
     * daoSession and the DAO getters used below are not declared here; they come from the
     * superclass this constructor initialises with the factory.
     */
    @Inject
    public WCMessageLocalDataSource(DatabaseFactory factory) {
        super(factory);
    }

    /**
     * Pages backwards from the anchor row at (groupId, seq). It first takes lower seqs on the
     * anchor's date value, then rows from earlier dates, skipping rows whose Delete flag is set.
     * Both queries return newest first, so the map step reverses the combined page into
     * oldest-first order.
     */
    @Override
    public Observable<List<MessageDBEntity>> getBeforeMessageList(final String groupId, final long seq, final int size) {
        LogUtil.d("wcchat im 拉取历史数据：{} {} {}", groupId, seq, size);
        return Observable.fromCallable(new Callable<List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call() {
                // An anchor missing locally yields an empty page. Paging keys off its date and seq,
                // not off the seq argument alone.
                MessageDBEntity current = loadMessage(groupId, seq);
                if (current == null) {
                    return new ArrayList<>();
                }

                List<MessageDBEntity> result = loadBeforeSameDateMessage(groupId, current.getSeq(), current.getDate(), size);

                if (result.size() > 0) { //首先是小于同一天的seq数据,这一天的数据用完然后用-1天的
                    // Example: with size 20 and 5 same-date rows, tempCount is 15, so up to 15
                    // earlier-date rows are appended after them. When the same date already fills
                    // the page, tempCount is 0 and no second query runs.
                    int tempCount = size - result.size();
                    if (tempCount > 0) {
                        result.addAll(queryLessThanDateMessage(groupId, current.getDate(), tempCount));
                    }
                    return result;
                } else {
                    //接着是同一天之前的seq数据
                    return queryLessThanDateMessage(groupId, current.getDate(), size);
                }
            }
        }).map(new Func1<List<MessageDBEntity>, List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call(List<MessageDBEntity> result) {
                // The reversal happens in place on the list built by the callable, turning the
                // descending page into ascending display order.
                Collections.reverse(result);
                return result;
            }
        });
    }

    /**
     * Matches rows on exactly the anchor's date with a seq below the anchor, highest seq first,
     * capped at size rows.
     */
    private List<MessageDBEntity> loadBeforeSameDateMessage(String groupId, long seq, long date, int size) {
        return getMessageDBEntityDao().queryBuilder()
                .where(
                        MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Seq.lt(seq),
                        MessageDBEntityDao.Properties.Date.eq(date),
                        MessageDBEntityDao.Properties.Delete.eq(false)
                )
                .orderDesc(MessageDBEntityDao.Properties.Seq)
                .limit(size).list();
    }

    /**
     * Matches rows strictly before the given date whatever their seq, ordered by date then seq
     * descending so the newest earlier rows fill the page first. greenDAO places the limit after
     * the ordering regardless of call order.
     */
    private List<MessageDBEntity> queryLessThanDateMessage(String groupId, long date, int size) {
        return getMessageDBEntityDao().queryBuilder()
                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Date.lt(date),
                        MessageDBEntityDao.Properties.Delete.eq(false))
                .limit(size)
                .orderDesc(MessageDBEntityDao.Properties.Date)
                .orderDesc(MessageDBEntityDao.Properties.Seq)
                .build()
                .list();
    }

    /**
     * Returns the smallest positive seq stored for the group, or 0 when there is none. Seq.gt(0)
     * excludes local negative-seq rows and rows with seq 0.
     */
    public long getMiniSeqByGroupId(String groupId) {
        MessageDBEntity unique = getMessageDBEntityDao().queryBuilder()
                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Seq.gt(0))
                .orderAsc(MessageDBEntityDao.Properties.Seq)
                .limit(1)
                .unique();

        return unique == null ? 0 : unique.getSeq();
    }

    /**
     * In one transaction, flips every row of the group with readState 1 to readState 0, then
     * zeroes the contact's unread count. The Observable emits true once the transaction has
     * finished.
     */
    @Override
    public Observable<Object> markAllNewMsgRead(final String groupId) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageDBEntity> unreadList = getMessageDBEntityDao().queryBuilder()
                                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                        MessageDBEntityDao.Properties.ReadState.eq(1)).build().list();
                        // An empty result skips the batch update, but the contact's unread count
                        // is still cleared below.
                        if (unreadList.size() > 0) {
                            for (MessageDBEntity entity : unreadList) {
                                entity.setReadState(0);
                            }
                            getMessageDBEntityDao().updateInTx(unreadList);
                        }

                        clearContactUnreadCount(groupId);
                    }
                });

                return true;
            }
        });
    }

    /**
     * Loads the group's single contact row. Only when it exists with a positive unread count does
     * this reset the count to 0, persist it and post clearContactUnread on the main thread. A zero
     * count or a missing contact causes no write and no event.
     */
    private void clearContactUnreadCount(String groupId) {
        ContactDBEntity entity = getContactDBEntityDao().queryBuilder().
                where(ContactDBEntityDao.Properties.GroupId.eq(groupId))
                .build()
                .unique();
        if (entity != null) {
            if (entity.getUnReadCount() > 0) {
                entity.setUnReadCount(0);
                getContactDBEntityDao().update(entity);
                EventBus.postMain(ContactDbEvent.class).clearContactUnread(WCContactsModelMapper.mapper(entity));
            }
        }
    }

    /**
     * Loads the newest size non-deleted rows of the group, ordered by date then seq descending,
     * and reverses them so the subscriber receives them oldest first.
     */
    @Override
    public Observable<List<MessageDBEntity>> getMessageList(final String groupId, final int size) {
        return Observable.fromCallable(new Callable<List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call() throws Exception {
                return getMessageDBEntityDao().queryBuilder()
                        .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                MessageDBEntityDao.Properties.Delete.eq(false))
                        .limit(size)
                        .orderDesc(MessageDBEntityDao.Properties.Date)
                        .orderDesc(MessageDBEntityDao.Properties.Seq)
                        .build()
                        .list();
            }
        }).map(new Func1<List<MessageDBEntity>, List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call(List<MessageDBEntity> messageDBEntities) {
                java.util.Collections.reverse(messageDBEntities);
                return messageDBEntities;
            }
        });
    }

    /**
     * Runs a substring search over the content of non-deleted type-1 rows whose Hide column
     * differs from the current account uid, returning them newest first and not reversed. The key
     * is concatenated into a LIKE pattern, so any % or _ it contains also acts as a wildcard.
     */
    @Override
    public Observable<List<MessageDBEntity>> searchMsgList(final String key) {
        LogUtil.d("搜索内容关键字：{}", key);
        return Observable.fromCallable(new Callable<List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call() {
                return getMessageDBEntityDao().queryBuilder()
                        .where(MessageDBEntityDao.Properties.Content.like("%" + key + "%"),
                                MessageDBEntityDao.Properties.Delete.eq(false),
                                MessageDBEntityDao.Properties.MsgType.eq(1),
                                MessageDBEntityDao.Properties.Hide.notEq(AccountManager.getAccount().getUid()))
                        .orderDesc(MessageDBEntityDao.Properties.Date)
                        .orderDesc(MessageDBEntityDao.Properties.Seq)
                        .build()
                        .list();
            }
        });
    }

    /**
     * Creates a local outgoing text row. In one transaction it inserts the row, refreshes the
     * contact through updateContactWhenInsertNewMsg and posts a new-message event. The emitted
     * entity carries the id, seq, date and requestId that insertNewMessage assigned.
     */
    @Override
    public Observable<MessageDBEntity> saveTextMessagetoDb(final String text, final String groupId, final int msgType) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                final MessageDBEntity messageDBEntity = new MessageDBEntity();
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        messageDBEntity.setContent(text);
                        messageDBEntity.setSendState(1);
                        messageDBEntity.setMsgType(msgType);
                        // This runs first because it fills groupId, seq, date, sender and
                        // requestId and saves the row, so the contact update and the event see a
                        // complete row.
                        insertNewMessage(messageDBEntity, groupId);
                        updateContactWhenInsertNewMsg(messageDBEntity);
                        LogUtil.d("wctcp 消息保存本地数据库成功和更新UI");
                        notifyNewMsg(groupId, messageDBEntity);
                    }
                });
                return messageDBEntity;
            }
        });

    }

    /**
     * Follows the same flow as saveTextMessagetoDb, except that content is the JSON
     * getJsonFromMedia builds for msgType and srcPath keeps the local file path passed in.
     */
    @Override
    public Observable<MessageDBEntity> saveMediaMessagetoDb(final String filePath, final WCMessageMedia media, final int msgType, final String groupId) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                final MessageDBEntity messageDBEntity = new MessageDBEntity();
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // For a msgType outside getJsonFromMedia's cases, this yields null and the
                        // row is stored with null content.
                        String json = getJsonFromMedia(media, msgType);
                        messageDBEntity.setSendState(1);
                        messageDBEntity.setContent(json);
                        messageDBEntity.setSrcPath(filePath);
                        messageDBEntity.setMsgType(msgType);
                        insertNewMessage(messageDBEntity, groupId);
                        updateContactWhenInsertNewMsg(messageDBEntity);
                        notifyNewMsg(groupId, messageDBEntity);
                    }
                });

                return messageDBEntity;
            }
        });
    }

    /**
     * Loads the row by primary key and replaces its content with the JSON built from media for
     * msgType, inside a transaction. Other columns, including srcPath and sendState, keep their
     * stored values.
     */
    @Override
    public Observable<MessageDBEntity> updateMediaDataToDb(final WCMessageMedia media, final int msgType, final long id) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                // callInTxNoException wraps checked failures in an unchecked exception, so an
                // error reaches the subscriber through onError.
                MessageDBEntity messageDBEntity = daoSession.callInTxNoException(new Callable<MessageDBEntity>() {
                    @Override
                    public MessageDBEntity call() {
                        MessageDBEntity messageDBEntity = getMessageDBEntityDao().load(id);
                        String json = getJsonFromMedia(media, msgType);
                        messageDBEntity.setContent(json);
                        getMessageDBEntityDao().update(messageDBEntity);
                        return messageDBEntity;
                    }
                });
                return messageDBEntity;
            }
        });
    }

    /**
     * Physically deletes the row by id, synchronously on the calling thread; an unknown id does
     * nothing. Unlike delMessage, it leaves the contact row untouched.
     */
    public void rmMessage(long messageId) {
        MessageDBEntity messageDBEntity = getMessageDBEntityDao().load(messageId);
        if (null == messageDBEntity) {
            return;
        }

        getMessageDBEntityDao().delete(messageDBEntity);
    }

    /**
     * Performs a soft delete: sets the row's Delete flag. If the group's contact points at this
     * row through mId, the pointer moves to the inherited getLastMessage result for the group, or
     * to 0 when that is null, and onContactDeleteChanged is posted. Emits the message, or
     * completes without items for an unknown id.
     */
    @Override
    public Observable<MessageDBEntity> delMessage(final long messageId) {
        // defer runs the transaction once per subscription and lets an unknown id map to
        // Observable.empty instead of a null item.
        return Observable.defer(new Func0<Observable<MessageDBEntity>>() {
            @Override
            public Observable<MessageDBEntity> call() {
                MessageDBEntity delMessage = daoSession.callInTxNoException(new Callable<MessageDBEntity>() {
                    @Override
                    public MessageDBEntity call() throws Exception {
                        MessageDBEntity message = getMessageDBEntityDao().load(messageId);
                        if (message != null) {
                            message.setDelete(true);
                            getMessageDBEntityDao().update(message);

                            ContactDBEntity contactDBEntity = getContactDBEntityDao().queryBuilder()
                                    .where(ContactDBEntityDao.Properties.GroupId.eq(message.getGroupId()))
                                    .limit(1).unique();
                            // Only the contact's current last-message pointer needs repair.
                            // Deleting any other row leaves the contact unchanged and posts no
                            // event.
                            if (null != contactDBEntity && message.getId() == contactDBEntity.getMId()) {
                                MessageDBEntity values_message = getLastMessage(contactDBEntity.getGroupId());
                                if (values_message != null) {
                                    contactDBEntity.setMId(values_message.getId());
                                    contactDBEntity.setLastSeq(values_message.getSeq());
                                } else {
                                    contactDBEntity.setMId(0L);
                                    contactDBEntity.setLastSeq(0L);
                                }
                                contactDBEntity.update();

                                EventBus.postMain(ContactDbEvent.class).onContactDeleteChanged(WCContactsModelMapper.mapper(contactDBEntity));
                            }
                        }
                        return message;
                    }
                });
                if (delMessage == null) {
                    return Observable.empty();
                } else {
                    return Observable.just(delMessage);
                }
            }
        });
    }

    /**
     * Hard-deletes every row of the group, soft-deleted ones included. It then resets the
     * contact's mId, lastSeq and unread count to 0 and posts onContactDeleteChanged. Because the
     * rows are gone, the next local insert in this group starts again at seq -9000.
     */
    @Override
    public Observable<Object> clearAllMessage(final String groupId) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageDBEntity> messageDBEntityList = getMessageDBEntityDao().queryBuilder()
                                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId))
                                .list();
                        if (messageDBEntityList.size() > 0) {
                            getMessageDBEntityDao().deleteInTx(messageDBEntityList);
                        }

                        ContactDBEntity contactDBEntity = getContactDBEntityDao().queryBuilder()
                                .where(ContactDBEntityDao.Properties.GroupId.eq(groupId))
                                .limit(1).unique();

                        // Precondition: the group already has a contact row, because the result of
                        // unique() is used here without a null check.
                        contactDBEntity.setMId(0L);
                        contactDBEntity.setLastSeq(0L);
                        contactDBEntity.setUnReadCount(0);
                        contactDBEntity.update();

                        EventBus.postMain(ContactDbEvent.class).onContactDeleteChanged(WCContactsModelMapper.mapper(contactDBEntity));
                    }
                });

                return getMessageDBEntityDao();
            }
        });

    }

    @Override
    public Observable<Object> resetMessageStatusFromSendingToFailed() {
        return null;
    }

    @Override
    public Observable<Object> syncLocalDelMessageToRemote() {
        return null;
    }

    /**
     * Changes a row's send state and posts onMsgSendStatusChanged on the main thread. If the
     * stored state already equals state, or is 0, the row is emitted unchanged and no event is
     * posted.
     */
    @Override
    public Observable<MessageDBEntity> updateMessageSendState(final long msgId, final int state, final boolean generateNewRequestId) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                // Precondition: msgId names an existing row, since the loaded entity is
                // dereferenced without a null check.
                MessageDBEntity messageDBEntity = getMessageDBEntity(msgId);
                if (messageDBEntity.getSendState() == state || messageDBEntity.getSendState() == 0) {
                    return messageDBEntity;
                }
                messageDBEntity.setSendState(state);
                // When requested, a fresh requestId is generated from the current account uid,
                // replacing the one assigned at insert.
                if (generateNewRequestId) {
                    messageDBEntity.setRequestId(RequestIdUtils.generateRequestIdForTcp(AccountManager.getAccount().getUid()));
                }
                // Moving to state 1 also restamps the date with the current second. The row then
                // sorts with the newest rows in every query ordered by date, for example at the
                // end of getMessageList's page.
                if (state == 1) {
                    messageDBEntity.setDate(WCTimeUtils.getCurrentSec());
                }
                getMessageDBEntityDao().update(messageDBEntity);
                EventBus.postMain(SendMsgEvent.class).onMsgSendStatusChanged(WCMessageMapper.transform(messageDBEntity));
                return messageDBEntity;
            }
        });
    }

    /**
     * Loads by primary key; greenDAO's load returns null for an unknown id.
     */
    @Override
    public Observable<MessageDBEntity> getMessage(final long messageId) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                return getMessageDBEntityDao().load(messageId);
            }
        });
    }

    /**
     * Returns all type-2 rows of the group, oldest first by date then seq, with no limit. Type 2
     * is the type whose content getJsonFromMedia serializes from getPhoto.
     */
    @Override
    public Observable<List<MessageDBEntity>> getPhotoListMessage(final String groupId) {
        return Observable.fromCallable(new Callable<List<MessageDBEntity>>() {
            @Override
            public List<MessageDBEntity> call() {
                return getMessageDBEntityDao().queryBuilder()
                        .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                MessageDBEntityDao.Properties.MsgType.eq(2))
                        .orderAsc(MessageDBEntityDao.Properties.Date)
                        .orderAsc(MessageDBEntityDao.Properties.Seq)
                        .list();
            }
        });
    }

    /**
     * Sets readState on one row by primary key inside a transaction and emits the updated row.
     * Precondition: the id exists, because the loaded entity is used without a null check.
     */
    @Override
    public Observable<MessageDBEntity> updateReadState(final long msgId, final int state) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                return daoSession.callInTxNoException(new Callable<MessageDBEntity>() {
                    @Override
                    public MessageDBEntity call() {
                        MessageDBEntity messageDBEntity = getMessageDBEntityDao().load(msgId);
                        messageDBEntity.setReadState(state);
                        getMessageDBEntityDao().update(messageDBEntity);
                        return messageDBEntity;
                    }
                });
            }
        });
    }

    /**
     * Applies a read receipt in one transaction. It walks the current account's rows in the
     * receipt's group with seq up to max_seq and moves eligible ones to send state 3. Rows already
     * in state 3, 2 or 5, and all type-3 rows, keep their state. Seq.le also matches the negative
     * seqs of locally inserted rows.
     */
    @Override
    public Observable<Object> updateSendMsgReadState(final MsgReadEntity entity) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageDBEntity> listMessage = getMessageDBEntityDao().queryBuilder()
                                .where(MessageDBEntityDao.Properties.GroupId.eq(entity.getGroup_id()),
                                        MessageDBEntityDao.Properties.SendUid.eq(AccountManager.getAccount().getUid()),
                                        MessageDBEntityDao.Properties.Seq.le(entity.getMax_seq())).list();

                        // Each eligible row is updated individually. Example: with max_seq 50, an
                        // own row at seq 48 in state 1 becomes 3, while a row at seq 52 is never
                        // queried.
                        for (MessageDBEntity messageDBEntity : listMessage) {
                            if (messageDBEntity.getSendState() != 3
                                    && messageDBEntity.getSendState() != 2
                                    && messageDBEntity.getSendState() != 5
                                    && messageDBEntity.getMsgType() != 3) {
                                messageDBEntity.setSendState(3);
                                getMessageDBEntityDao().update(messageDBEntity);
                            }
                        }
                    }
                });
                return true;
            }
        });
    }

    /**
     * Finds one row by group, current account as sender and seq. It sets send state 4 only if that
     * row is type 3 and not already in state 4. Emits true whether or not a row matched.
     */
    @Override
    public Observable<Object> updateSendVoiceReadState(final long msgId, final String groupId, final long seq) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // unique() requires at most one own row per group and seq.
                        MessageDBEntity messageDBEntity = getMessageDBEntityDao().queryBuilder()
                                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                        MessageDBEntityDao.Properties.SendUid.eq(AccountManager.getAccount().getUid()),
                                        MessageDBEntityDao.Properties.Seq.eq(seq))
                                .build()
                                .unique();

                        if (messageDBEntity != null
                                && messageDBEntity.getSendState() != 4
                                && messageDBEntity.getMsgType() == 3) {
                            messageDBEntity.setSendState(4);
                            getMessageDBEntityDao().update(messageDBEntity);
                        }
                    }
                });
                return true;
            }
        });
    }

    /**
     * Emits the newest row in the group sent by userId, ordered by date then seq, or completes
     * empty when that user has no row there.
     */
    @Override
    public Observable<MessageDBEntity> getHeLastSendMsg(final String groupId, final long userId) {
        return Observable.defer(new Func0<Observable<MessageDBEntity>>() {
            @Override
            public Observable<MessageDBEntity> call() {
                MessageDBEntity entity = getMessageDBEntityDao().queryBuilder()
                        .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                MessageDBEntityDao.Properties.SendUid.eq(userId))
                        .orderDesc(MessageDBEntityDao.Properties.Date)
                        .orderDesc(MessageDBEntityDao.Properties.Seq)
                        .limit(1)
                        .build()
                        .unique();
                if (null == entity) {
                    return Observable.empty();
                } else {
                    return Observable.just(entity);
                }
            }
        });
    }

    @Override
    public Observable<MessageDBEntity> sendMessage(long messageId, boolean needSetTimestamp) {
        return null;
    }

    /**
     * Returns false when the group has no contact row. Otherwise it returns the flag that
     * saveRemoteMessageList sets once a history page comes back short.
     */
    public boolean hasLoadAllHistoryFromRemote(String groupId) {
        ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
        return contactDBEntity != null && contactDBEntity.getHasLoadAllHistory();
    }

    /**
     * 撤回消息
     */
    public void recallMsg(MessageDBEntity messageDBEntity) {
        // Rewrites the row in place: content becomes a fixed notice text and type becomes 7, while
        // id, seq and date are kept. The entity must already be stored, since update matches it by
        // primary key.
        messageDBEntity.setContent("你撤回了一条消息");
        messageDBEntity.setMsgType(7);
        getMessageDBEntityDao().update(messageDBEntity);
    }

    /**
     * Decides whether a read watermark needs reporting. It emits the newest non-deleted row with a
     * positive seq when that seq exceeds the contact's uploadReadSeq, for example 45 against 40.
     * With no such row and uploadReadSeq of -1, it emits a placeholder carrying the groupId and
     * seq 0. In every other case, including a missing contact, it completes empty.
     */
    public Observable<MessageDBEntity> getMessageNeedUploadReadSeq(final String groupId) {
        return Observable.defer(new Func0<Observable<MessageDBEntity>>() {
            @Override
            public Observable<MessageDBEntity> call() {
                QueryBuilder<MessageDBEntity> queryBuilder = getMessageDBEntityDao().queryBuilder()
                        .where(MessageDBEntityDao.Properties.Seq.gt(0),
                                MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                MessageDBEntityDao.Properties.Delete.eq(false))
                        .orderDesc(MessageDBEntityDao.Properties.Date)
                        .orderDesc(MessageDBEntityDao.Properties.Seq);
                MessageDBEntity messageDBEntity = null;
                // A query failure is logged and treated as no message, so the watermark checks
                // below still run.
                try {
                    if (queryBuilder != null) {
                        messageDBEntity = queryBuilder
                                .limit(1)
                                .unique();
                    }
                } catch (Exception e) {
                    LogUtil.e("getMessageNeedUploadReadSeq {}", e.getMessage());
                }

                ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
                if (contactDBEntity != null) {
                    if (messageDBEntity != null) {
                        if (contactDBEntity.getUploadReadSeq() < messageDBEntity.getSeq()) {
                            return Observable.just(messageDBEntity);
                        }
                    } else if (contactDBEntity.getUploadReadSeq() == -1) {
                        MessageDBEntity entity = new MessageDBEntity();
                        entity.setGroupId(contactDBEntity.getGroupId());
                        entity.setSeq(0L);
                        return Observable.just(entity);
                    }
                }
                return Observable.empty();
            }
        });
    }

    /**
     * Returns the newest non-deleted row with a positive seq in the group that sendUid sent with
     * send state 0. Local negative-seq rows never qualify, and the Observable emits null when
     * nothing matches.
     */
    public Observable<MessageDBEntity> getLastMessage(final long sendUid, final String groupId) {
        return Observable.fromCallable(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                return daoSession.callInTxNoException(new Callable<MessageDBEntity>() {
                    @Override
                    public MessageDBEntity call() {
                        QueryBuilder<MessageDBEntity> queryBuilder = getMessageDBEntityDao().queryBuilder()
                                .where(MessageDBEntityDao.Properties.Seq.gt(0),
                                        MessageDBEntityDao.Properties.GroupId.eq(groupId),
                                        MessageDBEntityDao.Properties.Delete.eq(false),
                                        MessageDBEntityDao.Properties.SendState.eq(0),
                                        MessageDBEntityDao.Properties.SendUid.eq(sendUid))
                                .orderDesc(MessageDBEntityDao.Properties.Date)
                                .orderDesc(MessageDBEntityDao.Properties.Seq);
                        MessageDBEntity messageDBEntity = null;
                        try {
                            if (queryBuilder != null) {
                                messageDBEntity = queryBuilder
                                        .limit(1)
                                        .unique();
                            }
                        } catch (Exception e) {
                            LogUtil.e("getMessageNeedUploadReadSeq {}", e.getMessage());
                        }
                        return messageDBEntity;
                    }
                });
            }
        });
    }

    /**
     * Synchronous primary-key load; returns null when the id is unknown.
     */
    public MessageDBEntity getMessageDBEntity(long msgId) {
        return getMessageDBEntityDao().load(msgId);
    }

    /**
     * Uses the shared Gson to serialize only the part of media that matches msgType: 2 getPhoto, 3
     * getVoice, 4 getFace, 5 getShortVideo, 6 getDisposableImage, 8 getGiftModel. Any other type,
     * such as 1 or 7, returns null.
     */
    private String getJsonFromMedia(WCMessageMedia media, int msgType) {
        String json = null;
        switch (msgType) {
            case 2: {
                json = AppTools.getGson().toJson(media.getPhoto());
                break;
            }
            case 3: {
                json = AppTools.getGson().toJson(media.getVoice());
                break;
            }
            case 4: {
                json = AppTools.getGson().toJson(media.getFace());
                break;
            }
            case 5: {
                json = AppTools.getGson().toJson(media.getShortVideo());
                break;
            }
            case 6: {
                json = AppTools.getGson().toJson(media.getDisposableImage());
                break;
            }
            case 8: {
                json = AppTools.getGson().toJson(media.getGiftModel());
                break;
            }
        }
        return json;
    }

    /**
     * Synchronous lookup of one row by group and seq, whether deleted or not; it serves as the
     * anchor for getBeforeMessageList and the duplicate check in saveMessageFromHistory.
     * greenDAO's unique() throws when more than one row matches, so a group may hold at most one
     * row per seq.
     */
    public MessageDBEntity loadMessage(String groupId, long seq) {
        LogUtil.d("wcchat im 查询当前消息");
        return getMessageDBEntityDao()
                .queryBuilder()
                .where(
                        MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Seq.eq(seq)
                ).unique();
    }

    /**
     * Plain synchronous update with no transaction of its own; returns the same instance.
     */
    public MessageDBEntity updateMessage(MessageDBEntity messageDBEntity) {
        getMessageDBEntityDao().update(messageDBEntity);
        return messageDBEntity;
    }

    /**
     * Inserts an outgoing row attributed to the current account with send state 1.
     */
    private void insertNewMessage(MessageDBEntity messageDBEntity, String groupId) {
        insertNewMessage(messageDBEntity, groupId, AccountManager.getAccount().getUid(), 1);
    }

    /**
     * Inserts a row attributed to sendUid with send state 0.
     */
    private void insertNewMessageButNotSend(MessageDBEntity messageDBEntity, String groupId, long sendUid) {
        insertNewMessage(messageDBEntity, groupId, sendUid, 0);
    }

    /**
     * Fills in the remaining columns of a new row and saves it: groupId, the next local seq,
     * sender, the adjusted current time in seconds, send state and a new requestId. The callers in
     * this class set content and type beforehand.
     */
    private void insertNewMessage(MessageDBEntity messageDBEntity, String groupId, long sendUid, int sendState) {
        MessageDBEntity firstMessage = getMessageDBEntityDao().queryBuilder()
                .where(MessageDBEntityDao.Properties.GroupId.eq(groupId),
                        MessageDBEntityDao.Properties.Seq.lt(0))
                .orderDesc(MessageDBEntityDao.Properties.Seq)
                .limit(1)
                .build()
                .unique();

        // Local messages get negative seqs, counting up from -9000
        long seq;
        // Local messages take a negative seq derived from the group's highest negative seq, so
        // they sort below every server seq. Deleted rows count toward that seq too.
        if (firstMessage != null && firstMessage.getSeq() < 0) {
            // Example: if the group's highest negative seq is -8995, the new row gets -8994.
            seq = firstMessage.getSeq() + 1;
        } else {
            // This branch is reached when the group has no negative seq yet, including after
            // clearAllMessage has removed every row.
            seq = -9000;
        }

        messageDBEntity.setGroupId(groupId);
        messageDBEntity.setSeq(seq);
        messageDBEntity.setSendUid(sendUid);
        messageDBEntity.setDate(TimeTools.getAdjustCurrentSeconds());
        messageDBEntity.setSendState(sendState);
        messageDBEntity.setRequestId(RequestIdUtils.generateRequestIdForTcp(AccountManager.getAccount().getUid()));
        // save inserts when the entity has no key and writes the new id back into it, so callers
        // can use the id afterwards.
        getMessageDBEntityDao().save(messageDBEntity);
    }

    /**
     * Wraps the single row in the groupId-keyed map of lists that NewPushMsgEvent.newMsg takes,
     * then posts it on the main thread.
     */
    private void notifyNewMsg(String groupId, MessageDBEntity messageDBEntity) {
        LogUtil.d("wctcp notifyNewMsg groupId:{} messageDBEntity:{}", groupId, messageDBEntity);
        Map<String, List<WCMessageObject>> timMessageMap = new HashMap<>();
        List<WCMessageObject> timMessages = new ArrayList<>();
        timMessages.add(WCMessageMapper.transform(messageDBEntity));
        timMessageMap.put(groupId, timMessages);
        EventBus.postMain(NewPushMsgEvent.class).newMsg(timMessageMap);
    }

    /**
     * Stores one page of server history in a single transaction. The group's history is marked
     * complete when the page is shorter than size. Rows with empty content are removed from the
     * caller's list and not stored; the rest go through saveMessageFromHistory.
     */
    public void saveRemoteMessageList(final List<MessageDBEntity> list, final String groupId, final int size) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                int actual_size;
                if (list != null && list.size() > 0) {
                    // actual_size is measured before empty-content rows are removed, so removed
                    // rows still count toward a full page. Example: with size 20, a page of 20
                    // rows with 3 empty stores 17 and does not mark the end, while a page of 12
                    // rows does.
                    actual_size = list.size();
                    Iterator<MessageDBEntity> iterator = list.iterator();
                    ContactDBEntity contactDBEntity = getContactByGroupId(groupId);

                    while (iterator.hasNext()) {
                        MessageDBEntity messageDBEntity = iterator.next();
                        if (TextUtils.isEmpty(messageDBEntity.getContent())) {
                            iterator.remove();
                        } else {
                            // The contact is loaded once and shared by every row's read-state
                            // decision.
                            saveMessageFromHistory(messageDBEntity, contactDBEntity);
                        }
                    }
                } else {
                    actual_size = 0;
                }

                // For any positive size, a null or empty list also counts as the end, since
                // actual_size is then 0.
                if (list == null || actual_size < size) { // 加载已经到头
                    ContactDBEntity contactDBEntity = getContactByGroupId(groupId);
                    // Precondition: the group has a contact row, because the result is used
                    // without a null check.
                    contactDBEntity.setHasLoadAllHistory(true);
                    contactDBEntity.update();

                    EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contactDBEntity), true);
                }
            }
        });
    }

    /**
     * Stores one server message unless a row with the same groupId and seq already exists, in
     * which case the stored row is returned as it is. A null message returns null, and
     * contactDBEntity must be non-null for any other message.
     */
    public MessageDBEntity saveMessageFromHistory(final MessageDBEntity messageDBEntity, final ContactDBEntity contactDBEntity) {
        return daoSession.callInTxNoException(new Callable<MessageDBEntity>() {
            @Override
            public MessageDBEntity call() {
                if (messageDBEntity == null) {
                    return null;
                } else {
                    MessageDBEntity stored = loadMessage(messageDBEntity.getGroupId(), messageDBEntity.getSeq());
                    if (stored != null) {
                        return stored;
                    }

                    //根据上次上报的seq来判断是已读还是未读
                    if (contactDBEntity.getUserId() == messageDBEntity.getSendUid()) {  //如果是发给自己的，根据是否上传过已读水位线判断
                        // Example: with uploadReadSeq 100, an incoming row at seq 105 of any type
                        // except 6 gets readState 1. A row at seq 90 gets 3 for type 3 and 0
                        // otherwise. A type-6 row keeps whatever readState it arrived with.
                        if (contactDBEntity.getUploadReadSeq() < messageDBEntity.getSeq() && messageDBEntity.getMsgType() != 6) {    //没有上传过
                            messageDBEntity.setReadState(1);
                        } else {
                            switch (messageDBEntity.getMsgType()) {
                                case 3:
                                    messageDBEntity.setReadState(3);
                                    break;
                                case 6:
                                    break;
                                default:
                                    messageDBEntity.setReadState(0);
                                    break;
                            }
                        }
                    } else {    //自己发送给别人的消息，已经发出去了，就是已读
                        // Rows from any other sender ignore the watermark: type 3 gets 3, type 6
                        // is left as received, and every other type gets 0.
                        switch (messageDBEntity.getMsgType()) {
                            case 6:
                                break;
                            case 3:
                                messageDBEntity.setReadState(3);
                                break;
                            default:
                                messageDBEntity.setReadState(0);
                                break;
                        }
                    }
                    // save inserts the row, or updates it if the incoming entity already carries a
                    // primary key.
                    getMessageDBEntityDao().save(messageDBEntity);
                }
                return messageDBEntity;
            }
        });
    }
}
