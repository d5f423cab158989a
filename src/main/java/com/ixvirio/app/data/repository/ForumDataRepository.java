/*
 * Turns forum data-source results into domain models: most methods ask ForumDataFactory for a
 * fresh cloud source, make one request and map the result through one of the injected mappers.
 * getGroupTopicList does more on the first page of category 1 or 2. It zips the topic list with a
 * packet count request, picks random positions for the packets and marks the topics at those
 * positions. It keeps the packet entity and a per-category offset in static fields, which later
 * pages of that category reuse, so a first-page load has to run before later pages can show
 * packets. getNotificationList fetches a cloud page, writes it to the disk source and then serves
 * the page read back from disk, using an instance flag to decide whether later pages still ask the
 * cloud.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataNotificationEntity;
import com.ixvirio.app.data.entity.forum.ForumPersonInfoEntity;
import com.ixvirio.app.data.entity.mapper.ForumReplyEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumEventEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicRepliesEntityDataMapper;
import com.ixvirio.app.data.event.PacketCountUpdate;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.net.forum.PacketCountEntity;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataNotificationFactory;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.model.forum.ForumDataTopic;
import com.ixvirio.app.domain.model.forum.ForumEvent;
import com.ixvirio.app.domain.model.forum.ForumGroup;
import com.ixvirio.app.domain.model.forum.ForumPersonInfo;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.model.forum.NotifyInfo;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * A singleton for its injector, yet the packet fields below are static, so every instance and
 * every category share one packet entity and one packetOffset.
 */
@Singleton
public class ForumDataRepository implements ForumRepository {

    /**
     * Package-private and shared by the list, group, notify-info and person-info methods; only the
     * mapping chosen differs between them.
     */
    final ForumEntityDataMapper mForumEntityDataMapper;
    /**
     * Supplies both a cloud source and a disk source; only the notification methods use it, and
     * each call creates a new source.
     */
    final ForumDataNotificationFactory mForumDataNotificationFactory;

    private final ForumDataFactory mForumDataFactory;
    private final ForumTopicEntityDataMapper mForumTopicEntityDataMapper;
    private final ForumTopicRepliesEntityDataMapper mForumTopicRepliesEntityDataMapper;
    private final ForumEventEntityDataMapper mForumEventEntityDataMapper;
    private final ForumReplyEntityDataMapper mForumReplyEntityDataMapper;

    /**
     * Built in the constructor rather than injected, and used only for the packet count request on
     * a first page.
     */
    private final ForumApi forumApi;

    /**
     * While true, a later notification page (lastPrivateId not 0) still asks the cloud; once
     * false, later pages read only from disk until a first page sets it true again. It is a plain
     * field read and written from inside the Rx callbacks, with no locking.
     */
    boolean mCloudHasMoreNotification = true;

    //首页请求得到的红包数据，翻页时复用
    static PacketCountEntity packetEntity;
    /**
     * Index of the last non-topic item before the first topic on the most recent first page; it is
     * reset to 0 when a first-page observable is built and recomputed inside the zip.
     */
    static int packetOffset;
    //每个分类首页计算得到的偏移量，翻页时按分类复用
    static final Map<Integer, Integer> categoryPacketOffsets = new ConcurrentHashMap<>();

    /**
     * Stores the injected factories and mappers in the matching fields; none of them is
     * null-checked.
     */
    @Inject
    public ForumDataRepository(ForumDataFactory mForumDataFactory,
                               ForumDataNotificationFactory forumDataNotificationFactory,
                               ForumEntityDataMapper mForumEntityDataMapper,
                               ForumTopicEntityDataMapper mForumTopicEntityDataMapper,
                               ForumTopicRepliesEntityDataMapper mForumTopicRepliesEntityDataMapper,
                               ForumEventEntityDataMapper mForumEventEntityDataMapper,
                               ForumReplyEntityDataMapper mForumReplyEntityDataMapper) {
        this.mForumDataFactory = mForumDataFactory;
        this.mForumDataNotificationFactory = forumDataNotificationFactory;
        this.mForumEntityDataMapper = mForumEntityDataMapper;
        this.mForumTopicEntityDataMapper = mForumTopicEntityDataMapper;
        this.mForumTopicRepliesEntityDataMapper = mForumTopicRepliesEntityDataMapper;
        this.mForumEventEntityDataMapper = mForumEventEntityDataMapper;
        this.mForumReplyEntityDataMapper = mForumReplyEntityDataMapper;

        forumApi = new ForumApi();
    }

    /**
     * Each call builds a new topic cloud source through the factory; the repository caches nothing
     * between calls.
     */
    @Override
    public Observable<ForumTopic> getTopic(int topicId) {
        return mForumDataFactory.createTopicCloud().getTopic(topicId).map(mForumTopicEntityDataMapper::transform);
    }

    @Override
    public Observable<ForumTopic> getTopicReview(int topicId) {
        // Same source as getTopic but a different endpoint, and the result goes through
        // transformReview instead of transform.
        return mForumDataFactory.createTopicCloud().getTopicReview(topicId).map(mForumTopicEntityDataMapper::transformReview);
    }

    @Override
    public Observable<ForumReviewRankEntity> getReviewRank() {
        // No mapper is applied; the entity from the source is passed on unchanged.
        return mForumDataFactory.createTopicCloud().getReviewRank();
    }

    @Override
    public Observable<String> postRecommend(int topicId, int state) {
        return mForumDataFactory.createTopicCloud().postRecommend(topicId, state);
    }

    /**
     * order is passed to the source as an int; the event-reply method further down takes a boolean
     * instead.
     */
    @Override
    public Observable<List<ForumReply>> getReply(int topicId, int pageSize, int pageOffset, int order) {
        return mForumDataFactory.createTopicCloud().
                getForumReply(topicId, pageSize, pageOffset,order).
                map(mForumTopicRepliesEntityDataMapper::transform);
    }

    @Override
    public Observable<List<ForumReply>> getTopicUserReply(int topicId, int aid) {
        return mForumDataFactory.createTopicCloud().
                getTopicUserReply(topicId, aid).
                map(mForumTopicRepliesEntityDataMapper::transform);
    }

    /**
     * Uses the one-argument getForumReply overload, which takes a reply id, and still maps the
     * result to a list.
     */
    @Override
    public Observable<List<ForumReply>> getNotificationReply(int replyId) {
        return mForumDataFactory.createTopicCloud().
                getForumReply(replyId).
                map(mForumTopicRepliesEntityDataMapper::transform);
    }

    /**
     * Returns a raw Observable straight from collectTopic, so callers get no element type.
     */
    @Override
    public Observable favor(int topicId, boolean type) {
        return mForumDataFactory.createTopicCloud().collectTopic(topicId, type);
    }

    @Override
    public Observable<Boolean> report(int topicId, int replyId, String reason) {
        return mForumDataFactory.createTopicCloud().report(topicId, replyId, reason);
    }

    @Override
    public Observable<Boolean> deleteTopicReply(int replyId) {
        return mForumDataFactory.createTopicCloud().deleteReply(replyId);
    }

    /**
     * Groups go through transformGroup, while the topic lists below go through transformList.
     */
    @Override
    public Observable<List<ForumGroup>> getGroupList(int categoryId, int imageLimit) {
        return mForumDataFactory.createGroupCloud().
                getGroupList(categoryId, imageLimit).
                map(mForumEntityDataMapper::transformGroup);
    }

    @Override
    public Observable<List<ForumDataBase>> getMyTopic(int categoryId, int limit) {
        return mForumDataFactory.createGroupCloud().
                getMyTopicList(categoryId, limit).
                map(mForumEntityDataMapper::transformList);
    }

    @Override
    public Observable<List<ForumDataBase>> getFavorList(int categoryId, int limit) {
        return mForumDataFactory.createGroupCloud().
                getFavorList(categoryId, limit).
                map(mForumEntityDataMapper::transformList);
    }

    /**
     * Chooses one of two paths. Example: lastUpdatedAt 0 with category 1 takes the first-page path
     * even when searching; category 2 while searching, or any nonzero lastUpdatedAt, takes the
     * later-page path.
     */
    @Override
    public Observable<List<ForumDataBase>> getGroupTopicList(boolean isSearch, int categoryId, int limit, long lastUpdatedAt, int topicCount) {
        LogUtil.d("categoryId:{} limit:{} lastUpdatedAt:{}", categoryId, limit, lastUpdatedAt);
        if (0 == lastUpdatedAt
                && categoryId >= 1 && categoryId <= 2
                && (!isSearch || categoryId != 2)) {
            LogUtil.d("categoryId:{} limit:{} lastUpdatedAt:{}", categoryId, limit, lastUpdatedAt);
            Observable<List<ForumDataBase>> forumList = mForumDataFactory.createGroupCloud().
                    getGroupTopicList(categoryId, limit, lastUpdatedAt).
                    map(mForumEntityDataMapper::transformList);
            // A failed packet request becomes a null item, so the zip still emits and the topic
            // list reaches the caller without packets instead of failing.
            Observable<PacketCountEntity> forumPacket = forumApi.getPacketCount().onErrorReturn(throwable -> null);
            // These resets happen when the observable is built, not when it is subscribed, so this
            // category starts from offset 0 until the zip runs.
            packetOffset = 0;
            categoryPacketOffsets.put(categoryId, 0);
            return Observable.zip(forumList, forumPacket,
                    (list, packetEntity) -> {
                        LogUtil.d("zip");
                        // Stored even when null or when its count is 0; the later-page path then
                        // places no packets until a first page returns a nonzero count.
                        ForumDataRepository.packetEntity = packetEntity;
                        boolean showPacket = false;
                        if (packetEntity != null && packetEntity.getCount() != 0) {
                            //计算随机偏移量
                            Random random = new Random();
                            List<Integer> packetOffsets = new ArrayList<>();
                            for (int i = 0; i < packetEntity.getCount(); i++) {
                                packetOffsets.add(random.nextInt(60));
                            }
                            packetEntity.setStore(packetOffsets);
                            packetOffset = 0;
                            // Counts the leading non-topic items. Example: types banner, banner,
                            // topic give offset 1, and a list that starts with a topic gives 0.
                            for (int i = 0; i < list.size(); i++) {
                                ForumDataBase forumData = list.get(i);
                                if (forumData.getDataType() != ForumDataBase.FORUM_DATA_TYPE_TOPIC) {
                                    packetOffset = i;
                                } else {
                                    break;
                                }
                            }
                            // Kept per category so later pages of this category use its own
                            // offset, even after another category has overwritten packetOffset.
                            categoryPacketOffsets.put(categoryId, packetOffset);
                            //计算红包应该所在流索引
                            for (Integer index : packetEntity.getStore(categoryId)) {
                                if (index + packetOffset < list.size()) {
                                    ForumDataBase forumData = list.get(index + packetOffset);
                                    if (forumData.getDataType() == ForumDataBase.FORUM_DATA_TYPE_TOPIC && forumData instanceof ForumDataTopic) {
                                        ForumDataTopic forumDataTopic = (ForumDataTopic) forumData;
                                        forumDataTopic.setPacketCount(packetEntity);
                                        showPacket = true;
                                    }
                                }
                            }
                            //通知论坛去更新红包数据
                            EventBus.postMain(PacketCountUpdate.class).
                                    onPacketCountUpdate(categoryId, packetEntity, showPacket);
                        }
                        return list;
                    })
                    .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()))
                    .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
        }
        LogUtil.d("categoryId:{} limit:{} lastUpdatedAt:{}", categoryId, limit, lastUpdatedAt);
        // Wraps the inner request so the outer subscriber can unsubscribe it through
        // subscriber.add, and forwards completion and errors unchanged.
        return Observable.create(subscriber -> subscriber.add(mForumDataFactory.createGroupCloud().
                        getGroupTopicList(categoryId, limit, lastUpdatedAt).
                        map(mForumEntityDataMapper::transformList)
                        .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()))
                        .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                        .subscribe(new Subscriber<List<ForumDataBase>>() {
                            @Override
                            public void onCompleted() {
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(List<ForumDataBase> list) {
                                // Packets are placed on later pages only while topicCount is at
                                // most 30. They use the entity kept from the last first-page
                                // load and the offset kept from this category's first-page load.
                                // If no first page has set packetEntity yet, nothing is placed.
                                if (packetEntity != null && packetEntity.getCount() != 0 && topicCount <= 30) {
                                    // Null when this category never loaded a first page, and then
                                    // the offset falls back to 0.
                                    Integer categoryOffset = categoryPacketOffsets.get(categoryId);
                                    int offset = categoryOffset != null ? categoryOffset : 0;
                                    for (Integer index : packetEntity.getStore(categoryId)) {
                                        // This reassigns only the loop variable, so the stored
                                        // offsets stay as they are for the next page. Example:
                                        // stored 45, limit 20 and offset 1 give index 26,
                                        // which is placed only if the page has more than 26 items.
                                        index = index - limit + offset;
                                        // A negative index belongs to a position before this page;
                                        // any position at or beyond the list size is skipped.
                                        if (index >= 0 && index < list.size()) {
                                            {
                                                ForumDataBase forumData = list.get(index);
                                                if (forumData.getDataType() == ForumDataBase.FORUM_DATA_TYPE_TOPIC && forumData instanceof ForumDataTopic) {
                                                    ForumDataTopic forumDataTopic = (ForumDataTopic) forumData;
                                                    forumDataTopic.setPacketCount(packetEntity);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The list is forwarded whether or not any packet was placed.
                                subscriber.onNext(list);
                            }
                        })));

    }

    /**
     * Index paging uses both the last id and the last update time; both go straight to the source.
     */
    @Override
    public Observable<List<ForumDataBase>> getIndexList(int lastId, long lastUpdatedAt) {
        return mForumDataFactory.createIndexListCloud().
                getIndexList(lastId, lastUpdatedAt).
                map(mForumEntityDataMapper::transformList);
    }

    @Override
    public Observable<Boolean> addCheck() {
        return mForumDataFactory.createPostCloud().addCheck();
    }

    /**
     * lastPrivateId 0 means a first page, which always goes to the cloud and resets the more-pages
     * flag.
     */
    @Override
    public Observable<List<ForumDataBase>> getNotificationList(int limit, int lastPrivateId) {
        LogUtil.d("limit = {} lastPrivateId = {}", limit, lastPrivateId);

        // Each branch emits one list and completes; the list always comes from the disk source,
        // even after a successful cloud request.
        return Observable.create(subscriber -> {
            LogUtil.d("limit = {} lastPrivateId = {} mCloudHasMoreNotification = {}", limit, lastPrivateId, mCloudHasMoreNotification);
            if (0 == lastPrivateId || mCloudHasMoreNotification) {
                mCloudHasMoreNotification = true;
                mForumDataNotificationFactory.createCloud().getList(limit, lastPrivateId)
                        .subscribe(new Subscriber<List<ForumDataBaseEntity>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A cloud failure is not passed on: the flag is cleared and the
                                // disk page is emitted instead.
                                mCloudHasMoreNotification = false;
                                subscriber.onNext(mForumEntityDataMapper.transformList(
                                        mForumDataNotificationFactory.createDisk().syncGetList(limit, lastPrivateId)));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onNext(List<ForumDataBaseEntity> list) {
                                LogUtil.d("list = {}", list);
                                // An empty or null cloud page means the cloud has nothing more, so
                                // this page and any later ones come from disk.
                                if (null == list || list.isEmpty()) {
                                    mCloudHasMoreNotification = false;
                                    subscriber.onNext(mForumEntityDataMapper.transformList(
                                            mForumDataNotificationFactory.createDisk().syncGetList(limit, lastPrivateId)));
                                } else {
                                    LogUtil.d("list size = {}", list.size());
                                    int count = 0;

                                    // Only notification entities of the private type are counted;
                                    // the data-type check runs before the cast, so the cast is
                                    // reached only for notification entities.
                                    for (ForumDataBaseEntity entity : list) {
                                        if (entity.getDataType() == ForumDataBaseEntity.FORUM_ENTITY_TYPE_NOTIFICATION
                                                && ((ForumDataNotificationEntity) entity).getNotiType() == ForumDataBaseEntity.FORUM_NOTIFICATION_TYPE_PRIVATE) {
                                            ++count;
                                        }
                                    }

                                    // Example: limit 20 with 20 private items keeps asking the
                                    // cloud; 19 private items mean later pages come from disk.
                                    mCloudHasMoreNotification = count >= limit;

                                    // The whole cloud page is stored, including non-private items,
                                    // and the page is then read back from disk with the same limit
                                    // and lastPrivateId.
                                    mForumDataNotificationFactory.createDisk().insertOrReplaceList(list);
                                    subscriber.onNext(mForumEntityDataMapper.transformList(
                                            mForumDataNotificationFactory.createDisk().syncGetList(limit, lastPrivateId)));
                                }
                                subscriber.onCompleted();

                                LogUtil.d("limit = {} lastPrivateId = {} mCloudHasMoreNotification = {}", limit, lastPrivateId, mCloudHasMoreNotification);
                            }
                        });
            } else {
                // Reached only for a later page once the flag is false; the cloud is not asked
                // again.
                mCloudHasMoreNotification = false;
                subscriber.onNext(mForumEntityDataMapper.transformList(
                        mForumDataNotificationFactory.createDisk().syncGetList(limit, lastPrivateId)));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The count comes from the cloud only; the disk source is not consulted.
     */
    @Override
    public Observable<Integer> getNotificationCount() {
        return mForumDataNotificationFactory.createCloud().getCount();
    }

    /**
     * Clears notifications up to the highest ids stored locally, first on the cloud and then on
     * disk.
     */
    @Override
    public Observable<Boolean> clearNotification() {
        return Observable.create(subscriber -> {
            // The id read with argument 1 is sent as privateId and the one read with argument 0 as
            // globalId, in that order, to both clear calls.
            int privateId = mForumDataNotificationFactory.createDisk().syncGetMaxId(1);
            int globalId = mForumDataNotificationFactory.createDisk().syncGetMaxId(0);
            LogUtil.d("privateId = {} globalId = {}", privateId, globalId);
            mForumDataNotificationFactory.createCloud().clear(globalId, privateId)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A cloud failure is passed to the caller, and the disk copy is then
                            // left as it is.
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            LogUtil.d("aBoolean = {}", aBoolean);
                            // The disk clear runs only after the cloud answers, and its result is
                            // dropped into a DefaultSubscriber; true is emitted whatever value
                            // aBoolean holds.
                            mForumDataNotificationFactory.createDisk().clear(globalId, privateId).subscribe(new DefaultSubscriber());
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
        });
    }

    /**
     * Clears every local notification without asking the cloud or using the flag that
     * getNotificationList relies on.
     */
    @Override
    public void clearLocalNotification() {
        LogUtil.d("Clear Local Forum Notification");
        mForumDataNotificationFactory.createDisk().clear();
    }

    /**
     * Returns the raw source observable without mapping, so the element type is left to the
     * caller.
     */
    @Override
    public Observable getReplyDetails(int topicId, int subReplyId, int replyId) {
        return mForumDataFactory.createTopicCloud().getReplyDetails(topicId, subReplyId, replyId);
    }

    @Override
    public Observable<ForumTopic> getEvent(int eventId) {
        return mForumDataFactory.createEventCloud().getEvent(eventId).map(mForumTopicEntityDataMapper::transform);
    }

    /**
     * Event replies take the order as a boolean, unlike the int order used for topic replies.
     */
    @Override
    public Observable<List<ForumReply>> getEventReply(int eventId, int pageSize, int offset, boolean order) {
        return mForumDataFactory.createEventCloud().getEventReply(eventId, pageSize, offset, order)
                .map(mForumTopicRepliesEntityDataMapper::transform);
    }

    /**
     * A single reply by id, mapped with the same mapper as the reply lists.
     */
    @Override
    public Observable<ForumReply> getEventNotificationReply(int replyId) {
        return mForumDataFactory.createEventCloud().getEventReply(replyId)
                .map(mForumTopicRepliesEntityDataMapper::transform);
    }

    /**
     * Event lists go through their own event mapper, not the topic mapper used by getEvent.
     */
    @Override
    public Observable<List<ForumEvent>> getEventList(int lastId, int limit) {
        return mForumDataFactory.createEventListCloud().getEventList(lastId, limit)
                .map(mForumEventEntityDataMapper::transform);
    }

    /**
     * The id is passed to the topic cloud's addReply, and the returned entity goes through the
     * reply mapper.
     */
    @Override
    public Observable<ForumReply> addReply(int eventId, String content, int toPid, int toRid) {
        return mForumDataFactory.createTopicCloud()
                .addReply(eventId, content, toPid, toRid).map(mForumReplyEntityDataMapper::transform);
    }

    @Override
    public Observable<ForumReply> addEventReply(int eventId, String content, int toId) {
        return mForumDataFactory.createEventCloud()
                .addEventReply(eventId, content, toId).map(mForumReplyEntityDataMapper::transform);
    }

    /**
     * Goes through its own cloud source; the Boolean result is not mapped.
     */
    @Override
    public Observable<Boolean> addKolReply(int eventId, String kolId) {
        return mForumDataFactory.createKolCloud().addKolReply(eventId, kolId);
    }

    @Override
    public Observable<Boolean> favorEventReply(int replyId, int eventId, boolean status) {
        return mForumDataFactory.createEventCloud().favorEventReply(replyId, eventId, status);
    }

    @Override
    public Observable<Boolean> deleteTopic(int topicId) {
        return mForumDataFactory.createTopicCloud().deleteTopic(topicId);
    }

    @Override
    public Observable<Boolean> eventReport(int eventId, int replyId, String content) {
        return mForumDataFactory.createEventCloud().report(eventId, replyId, content);
    }

    @Override
    public Observable<Boolean> deleteEventReply(int replyId) {
        return mForumDataFactory.createEventCloud().delete(replyId);
    }

    /**
     * A single entity, mapped with transformEntity rather than transformList.
     */
    @Override
    public Observable<ForumDataBase> addTopic(String title, String contentJson, String id, int gid, int perm) {
        return mForumDataFactory.createPostCloud().addTopic(title, contentJson, id, gid, perm).map(mForumEntityDataMapper::transformEntity);
    }

    @Override
    public Observable<Boolean> shareStatics(int topicId, int addScore, int type) {
        return mForumDataFactory.createTopicCloud().shareStatics(topicId, addScore, type);
    }

    /**
     * The source compares with lastFetchTime; nothing here stores that time.
     */
    @Override
    public Observable<Boolean> hasNewEvent(long lastFetchTime) {
        return mForumDataFactory.createEventListCloud().hasNewEvent(lastFetchTime);
    }

    /**
     * Paged by followAt instead of an offset.
     */
    @Override
    public Observable<List<ForumDataBase>> getFollowTopicList(int limit, long followAt) {
        return mForumDataFactory.createFollowTopicCloud().getFollowTopicList(limit, followAt).map(mForumEntityDataMapper::transformList);
    }

    @Override
    public Observable<Boolean> follow(int aid, int action) {
        return mForumDataFactory.createFollowCloud().followUser(aid, action);
    }

    @Override
    public Observable<Boolean> isFollow(int aid) {
        return mForumDataFactory.createFollowCloud().isFollowUser(aid);
    }

    @Override
    public Observable<Boolean> hasNewFollow(long followAt) {
        return mForumDataFactory.createFollowCloud().hasNewFollow(followAt);
    }

    @Override
    public Observable<NotifyInfo> getNewForumNotifyInfo(long noticeAt, long followAt) {
        // Both timestamps go to one request, and the result is mapped into a single NotifyInfo.
        return mForumDataFactory.createNotifyCloud().getNotifyInfo(noticeAt, followAt).map(mForumEntityDataMapper::transformToNotifyInfo);
    }

    /**
     * Unwraps the topic list from the response; a null data object or a null topic list yields an
     * empty list, so the mapper never receives null.
     */
    @Override
    public Observable<List<ForumDataBase>> getPersonTopicList(int customerId, int offset, int limit) {
        return mForumDataFactory.createForumPersonCloud().getPersonTopicList(customerId, offset, limit)
                .flatMap(forumPersonListEntity -> {
                    List<ForumDataBaseEntity> list = new ArrayList<>();
                    if (forumPersonListEntity.getData() != null && forumPersonListEntity.getData().getTopicList() != null) {
                        list.addAll(forumPersonListEntity.getData().getTopicList());
                    }
                    return Observable.just(list);
                }).map(mForumEntityDataMapper::transformList);
    }

    /**
     * Same unwrapping as getPersonTopicList, for topics the person joined.
     */
    @Override
    public Observable<List<ForumDataBase>> getPersonJoinTopicList(int customerId, int offset, int limit) {
        return mForumDataFactory.createForumPersonCloud().getPersonJoinTopicList(customerId, offset, limit)
                .flatMap(forumPersonListEntity -> {
                    List<ForumDataBaseEntity> list = new ArrayList<>();
                    if (forumPersonListEntity.getData() != null && forumPersonListEntity.getData().getTopicList() != null) {
                        list.addAll(forumPersonListEntity.getData().getTopicList());
                    }
                    return Observable.just(list);
                }).map(mForumEntityDataMapper::transformList);
    }

    /**
     * The inner entity is passed to the mapper as it is, with no null check.
     */
    @Override
    public Observable<ForumPersonInfo> getPersonInfo(int customerId) {
        return mForumDataFactory.createForumPersonCloud().getPersonInfo(customerId)
                .flatMap(forumPersonInfoObjEntity -> {
                    ForumPersonInfoEntity.PersonInfoEntity infoEntity = forumPersonInfoObjEntity.getPersonInfoEntity();
                    return Observable.just(infoEntity);
                }).map(mForumEntityDataMapper::transformForumPersonInfoEntity);
    }

    /**
     * Returned straight from the topic cloud source without mapping.
     */
    @Override
    public Observable<Boolean> checkShareTopic() {
        return mForumDataFactory.createTopicCloud().checkShareTopic();
    }

}
