/*
 * Presents a forum topic screen: loads a topic, then its replies with ad items mixed into the
 * reply list, and passes user actions (delete, report, collect, share, reply, follow) to use cases
 * whose results are pushed to the view. Loading starts with getTopic or getTopicWithUserComment.
 * TopicSubscriber stores the topic, then loads notification replies, one user's replies, or the
 * regular feed through getFeedSdkConfig, which leads to getReply or getReplySdk. Each reply page
 * is merged with ad positions from AdConfigManager and handed to TopicRepliesSubscriber, which
 * updates lastReplyId and replyOrder for the next page. The callbacks share isRefresh, replyList,
 * catchAd and the view reference. setView and setAdRepository must be called before loading, and
 * destroy releases subscriptions and drops the view.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.exception.DefaultErrorBundle;
import com.ixvirio.app.domain.exception.ErrorBundle;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.model.forum.Image;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.model.TopicReplyGDTAdModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumTopicPresenter;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumTopicView;
import com.ixvirio.app.feature.photopreview.view.impl.SavePreviewPager;
import com.ixvirio.app.utils.extras.NetworkStateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.internal.util.SubscriptionList;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

@PerActivity
public class ForumTopicPresenterImpl implements ForumTopicPresenter {

    /**
     * Tags passed to BooleanSubscriber to pick which view callback a true result triggers.
     * TYPE_SUBSCRIBER_SHARE has no branch there, so a share result is only logged.
     */
    private final static int TYPE_SUBSCRIBER_REPORT = 1;
    private final static int TYPE_SUBSCRIBER_TOPIC = 2;
    private final static int TYPE_SUBSCRIBER_COLLECT = 3;
    private final static int TYPE_SUBSCRIBER_REPLY = 4;
    private final static int TYPE_SUBSCRIBER_SHARE = 5;
    /**
     * Topic id used by collect, report, share and the reply loads that TopicSubscriber starts. It
     * is replaced on each getTopic or getTopicWithUserComment call.
     */
    private int mTopicId = 88;
    /**
     * Id of the last real reply in the most recent page, set by TopicRepliesSubscriber. It is 0
     * until a page arrives, and any getReply call while it is 0 takes the first-page path.
     */
    private int lastReplyId = 0;
    /**
     * Holds 0 or 1 and is flipped with (replyOrder + 1) % 2, so 1 becomes 0 and 0 becomes 1. It is
     * loaded from the stored forum profile in the constructor and written back only after an order
     * change succeeds.
     */
    private int replyOrder = 1;
    /**
     * Collected state from the last loaded topic. collectTopic sends it unchanged, and it is
     * toggled only when that call reports true.
     */
    private boolean isFavor = false;
    /**
     * Guards getTopic against overlapping loads. It is set there and cleared by whichever callback
     * ends the load chain: topic error, zero reply count, reply page, or notification or user
     * replies.
     */
    private boolean isRefresh = false;
    /**
     * Counters from the ad strategy response. adCount and feedCount are written in
     * getFeedSdkConfig, and faildAdCount is reset in ReplySubscriber.
     */
    private int adCount;
    //信息流广告统计
    private int feedCount;
    private int faildAdCount;

    /**
     * Raw topic from the last successful load. previewImage reads its image list and does nothing
     * while it is null.
     */
    private ForumTopic mForumTopic;
    private ForumTopicView mForumTopicView;
    private final UseCase mReplyDeleteUseCase;
    private final UseCase mTopicCollectUseCase;
    private final UseCase mTopicUserReplyUseCase;
    private final UseCase mTopicDeleteUseCase;
    private final UseCase mTopicReportUseCase;
    private final UseCase mTopicReplyUseCase;
    private ForumFollowUserUseCase followUserUseCase;
    private final ShareTopicCheckUseCase shareTopicCheckUseCase;
    private final UseCase mForumTopicNotificationReplyUseCase;
    private final TopicModelMapper mTopicModelMapper;
    private final ForumReplyModelMapper mTopicReplyModelMapper;
    private final ForumIsFollowUserUseCase forumIsFollowUserUseCase;
    private final UseCase mForumShareStaticsUseCase;
    private final ForumRepository forumRepository;
    /**
     * View model rebuilt by the mapper from the previous model and each new topic.
     * canDeleteMyTopic and order changes read it, so they need a finished topic load.
     */
    private ForumTopicModel mForumTopicModel;
    /**
     * Collects the topic and reply subscriptions so destroy can release them together.
     */
    private final SubscriptionList mSubscriptionList = new SubscriptionList();
    @Inject
    protected ForumHelper mForumHelper;
    private AdRepository adRepository;
    protected final ForumSettingRepository mForumSettingRepository;
    /**
     * One cached remote ad shared by getAdFromRemote, getAdFromCache and onCacheAdAttached. It is
     * dropped once shown, expired or missing its entity.
     */
    private TopicReplyAdModel catchAd = null;
    /**
     * True while getAdFromRemote has a request in flight, so repeated calls do not start another
     * one.
     */
    private boolean isAdRequesting = false;
    /**
     * Full item list (replies plus ad items) for the current session. Each first page replaces it
     * and each later page is appended. getReplyCount counts replies in it to continue ad
     * numbering.
     */
    private List<ItemModel> replyList = null;
    /**
     * SDK ad models offered to the first reply page by getListSdkAds. The list is cleared at the
     * start of every refreshing getFeedSdkConfig.
     */
    private List<TopicReplyGDTAdModel> mAdDatas = new ArrayList<>();

    @Inject
    public ForumTopicPresenterImpl(ForumRepository forumRepository,
                                   @Named("forum_topic_replyDelete") UseCase replyDeleteUseCase,
                                   @Named("forum_topicCollect") UseCase topicCollectUseCase,
                                   @Named("forum_topicReport") UseCase topicReportUseCase,
                                   @Named("forum_topic_delete") UseCase topicDeleteUseCase,
                                   @Named("topic_notification_reply") UseCase forumTopicNotificationReplyUseCase,
                                   @Named("forum_share_statics") UseCase forumShareStaticsUseCase,
                                   @Named("forum_topic_user_replies") UseCase topicUserReplyUseCase,
                                   @Named("replyUseCase") UseCase topicReplyUseCase,
                                   ForumIsFollowUserUseCase forumIsFollowUserUseCase,
                                   ForumFollowUserUseCase followUserUseCase,
                                   ShareTopicCheckUseCase shareTopicCheckUseCase,
                                   TopicModelMapper topicModelMapper,
                                   ForumReplyModelMapper topicReplyModelMapper,
                                   ForumSettingRepository forumSettingRepository) {
        this.forumRepository = forumRepository;
        this.mReplyDeleteUseCase = replyDeleteUseCase;
        this.mTopicCollectUseCase = topicCollectUseCase;
        this.mTopicReportUseCase = topicReportUseCase;
        this.mTopicReplyUseCase = topicReplyUseCase;
        this.followUserUseCase = followUserUseCase;
        this.mTopicDeleteUseCase = topicDeleteUseCase;
        this.mTopicUserReplyUseCase = topicUserReplyUseCase;
        this.shareTopicCheckUseCase = shareTopicCheckUseCase;
        this.mTopicModelMapper = topicModelMapper;
        this.mTopicReplyModelMapper = topicReplyModelMapper;
        this.mForumTopicNotificationReplyUseCase = forumTopicNotificationReplyUseCase;
        this.forumIsFollowUserUseCase = forumIsFollowUserUseCase;
        this.mForumSettingRepository = forumSettingRepository;
        // The reply order is read from the stored forum profile during construction, so that
        // profile must already be available when the presenter is injected.
        this.replyOrder = mForumSettingRepository.getForumProfile().getReplyOrder();
        this.mForumShareStaticsUseCase = forumShareStaticsUseCase;
    }

    /**
     * Must be set before loading, because many callbacks call the view without a null check.
     * destroy sets it back to null.
     */
    @Override
    public void setView(ForumTopicView forumTopicView) {
        this.mForumTopicView = forumTopicView;
    }

    /**
     * Lifecycle hooks do nothing; all cleanup happens in destroy.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Ignores the call while an earlier load chain is still marked running. Otherwise it starts a
     * topic load whose subscriber then loads the replies of the given notification.
     */
    @Override
    public void getTopic(int topicId, int notificationId) {
        LogUtil.d("notificationId:{} isRefresh:{}", notificationId, isRefresh);
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        this.mTopicId = topicId;
        TopicSubscriber subscriber = new TopicSubscriber();
        // With a notification id set, TopicSubscriber loads that notification's replies instead of
        // the regular feed when the topic has replies.
        subscriber.setNotificationId(notificationId);
        mSubscriptionList.add(forumRepository.getTopic(mTopicId)
                .subscribe(subscriber));
    }

    /**
     * Same topic load as getTopic, but it neither checks nor sets isRefresh. The user id routes
     * TopicSubscriber to that user's replies.
     */
    @Override
    public void getTopicWithUserComment(int topicId, int userId) {
        this.mTopicId = topicId;
        TopicSubscriber subscriber = new TopicSubscriber();
        subscriber.setUserId(userId);
        mSubscriptionList.add(forumRepository.getTopic(mTopicId)
                .subscribe(subscriber));
    }

    /**
     * Loads one reply page and mixes ad items into it. A refresh or an order change starts from
     * the first page; otherwise paging continues after lastReplyId. The isRefresh parameter
     * shadows the field of the same name, which this method does not touch.
     */
    @Override
    public void getReply(int topicId, boolean changeOrder, boolean isRefresh) {

        LogUtil.d("getReply changeOrder {}", changeOrder);

        TopicRepliesSubscriber subscriber = new TopicRepliesSubscriber(changeOrder, isRefresh);

        // The offset is 0 for a refresh or order change, else lastReplyId. With changeOrder the
        // request asks for the flipped order: replyOrder 1 asks for 0. The field itself flips only
        // when TopicRepliesSubscriber receives the page.
        Observable<List<ForumReply>> getReply = forumRepository.getReply(topicId,
                isRefresh || changeOrder ? 0 : lastReplyId, ForumConstant.LIST_LIMIT, changeOrder ? (replyOrder + 1) % 2 : replyOrder);

        /*****************************************广告↓*************************************/
        List<Integer> sites = AdConfigManager.getInstance().getConfig().getSite().getForumReply();
        // Sites are 1-based reply positions before which an ad goes. One extra site, the last
        // configured site plus the preload offset, is appended to the list the config returns.
        // Example: sites [3, 8] with offset 5 become [3, 8, 13].
        int preLoadPosition = AdConfigManager.getInstance().getConfig().getPreLoadPosition();
        if (sites != null && !sites.isEmpty()) {
            int lastSite = sites.get(sites.size() - 1);
            sites.add(lastSite + preLoadPosition);//加载更多位置的ad
        }

        // Repeats the offset rule. A lastReplyId that is still 0 also leads to the first-page
        // branch.
        int loadFromId = 0;
        if (!(isRefresh || changeOrder)) {
            loadFromId = lastReplyId;
        }
        if (loadFromId == 0) {
            // A first page replaces replyList, so reply numbering for ad sites restarts at 1.
            replyList = null;
            // Without sites, an empty ad list is used so zip still emits. A failed ad request
            // becomes null instead of an error, so the replies still load without an ad.
            Observable<List<AdEntity>> getRemoteAd = sites == null || sites.isEmpty() ?
                    Observable.just(new ArrayList<>()) : adRepository.requestForumReplay(sites.get(0)).onErrorReturn(throwable -> null);
            // zip waits for both the reply page and the ad result and emits one merged list.
            Observable<List<ItemModel>> zip = Observable.zip(getReply, getRemoteAd, (forumReplies, ads) -> {
                if (ads == null || ads.isEmpty()) {
                    return mTopicReplyModelMapper.transformReply(forumReplies);
                } else {
                    // Only the first ad is used, and it is placed once, at the first site reached;
                    // after that ad is null and later sites get nothing. Example: sites [3, 8, 13]
                    // and 20 replies put the ad before reply 3 with site 3. A page shorter than
                    // every site gets no ad.
                    TopicReplyAdModel ad = mTopicReplyModelMapper.transformReplyAd(ads.get(0));
                    List<ItemModel> dataList = mTopicReplyModelMapper.transformReply(forumReplies);
                    List<ItemModel> resultList = new ArrayList<>();
                    int i = 0;
                    for (ItemModel data : dataList) {
                        ++i;
                        for (int site : sites) {
                            if (i == site) {
                                if (ad != null) {
                                    // An ad placed at the last site in the list, the appended
                                    // preload site, is tagged with site 0 instead of its position.
                                    if (sites.get(sites.size() - 1) != site) {
                                        ad.setSite(site);
                                        resultList.add(ad);
                                    } else {
                                        ad.setSite(0);
                                        resultList.add(ad);
                                    }
                                    ad = null;
                                }
                                break;
                            }
                        }
                        resultList.add(data);
                    }
                    return resultList;
                }
            });
            // The merged first page is stored as replyList before the subscriber sees it, so later
            // pages can count from it.
            mSubscriptionList.add(zip.doOnNext(itemModels -> replyList = itemModels)
                    .subscribe(subscriber));
        } else {
            // Later pages insert empty placeholders at every site that the continued reply
            // numbering hits. Example: replyList holds 10 replies, sites are [3, 8, 13] and a page
            // of 20 numbers its replies 11 to 30, so one placeholder with site 0 goes before reply
            // 13.
            mSubscriptionList.add(getReply.map(mTopicReplyModelMapper::transformReply)
                    .doOnNext(itemModels -> {
                        List<ItemModel> list = new ArrayList<>();
                        int replyCount = getReplyCount();
                        for (ItemModel model : itemModels) {
                            replyCount++;
                            for (int site : sites) {
                                if (replyCount == site) {
                                    // Each matching site gets a fresh TopicReplyAdModel with no ad
                                    // data. Unlike the first page, there is no limit of one.
                                    TopicReplyAdModel topicReplyAdModel = new TopicReplyAdModel();
                                    if ((sites.get(sites.size() - 1)) != site) {
                                        topicReplyAdModel.setSite(site);
                                        list.add(topicReplyAdModel);
                                    } else {
                                        topicReplyAdModel.setSite(0);
                                        list.add(topicReplyAdModel);
                                    }
                                    break;
                                }
                            }
                            list.add(model);
                        }
                        // The mapped list is rewritten in place so the subscriber receives the
                        // version with placeholders. The same items are then appended to
                        // replyList.
                        itemModels.clear();
                        itemModels.addAll(list);
                        replyList.addAll(itemModels);
                    }).subscribe(subscriber));
        }
    }

    /**
     * Uses the same offset, site list and placement as getReply. The first page takes its ad from
     * the stored SDK models in mAdDatas instead of a remote request, and later pages still insert
     * empty TopicReplyAdModel placeholders.
     */
    public void getReplySdk(int topicId, boolean changeOrder, boolean isRefresh) {
        LogUtil.d("getReply changeOrder {}", changeOrder);

        TopicRepliesSubscriber subscriber = new TopicRepliesSubscriber(changeOrder, isRefresh);

        Observable<List<ForumReply>> getReply = forumRepository.getReply(topicId,
                isRefresh || changeOrder ? 0 : lastReplyId, ForumConstant.LIST_LIMIT, changeOrder ? (replyOrder + 1) % 2 : replyOrder);

        /*****************************************广告↓*************************************/
        List<Integer> sites = AdConfigManager.getInstance().getConfig().getSite().getForumReply();
        int preLoadPosition = AdConfigManager.getInstance().getConfig().getPreLoadPosition();
        if (sites != null && !sites.isEmpty()) {
            int lastSite = sites.get(sites.size() - 1);
            sites.add(lastSite + preLoadPosition);//加载更多位置的ad
        }

        int loadFromId = 0;
        if (!(isRefresh || changeOrder)) {
            loadFromId = lastReplyId;
        }
        if (loadFromId == 0) {
            replyList = null;
            // Emits mAdDatas or an empty list and never an error, so the zip below can fail only
            // through the reply request.
            Observable<List<TopicReplyGDTAdModel>> getRemoteAd = getListSdkAds();

            Observable<List<ItemModel>> zip = Observable.zip(getReply, getRemoteAd, (forumReplies, ads) -> {
                if (ads == null || ads.isEmpty()) {
                    return mTopicReplyModelMapper.transformReply(forumReplies);
                } else {
                    // The stored SDK model itself is inserted and its site changed, because
                    // getListSdkAds emits the mAdDatas list rather than copies.
                    TopicReplyGDTAdModel ad = ads.get(0);
                    List<ItemModel> dataList = mTopicReplyModelMapper.transformReply(forumReplies);
                    List<ItemModel> resultList = new ArrayList<>();
                    int i = 0;
                    for (ItemModel data : dataList) {
                        ++i;
                        for (int site : sites) {
                            if (i == site) {
                                if (ad != null) {
                                    if (sites.get(sites.size() - 1) != site) {
                                        ad.setSite(site);
                                        resultList.add(ad);
                                    } else {
                                        ad.setSite(0);
                                        resultList.add(ad);
                                    }
                                    ad = null;
                                }
                                break;
                            }
                        }
                        resultList.add(data);
                    }
                    return resultList;
                }
            });
            mSubscriptionList.add(zip.doOnNext(itemModels -> replyList = itemModels)
                    .subscribe(subscriber));
        } else {
            // Later pages follow the same placeholder numbering as in getReply, continuing from
            // getReplyCount.
            mSubscriptionList.add(getReply.map(mTopicReplyModelMapper::transformReply)
                    .doOnNext(itemModels -> {
                        List<ItemModel> list = new ArrayList<>();
                        int replyCount = getReplyCount();
                        for (ItemModel model : itemModels) {
                            replyCount++;
                            for (int site : sites) {
                                if (replyCount == site) {
                                    TopicReplyAdModel topicReplyAdModel = new TopicReplyAdModel();
                                    if ((sites.get(sites.size() - 1)) != site) {
                                        topicReplyAdModel.setSite(site);
                                        list.add(topicReplyAdModel);
                                    } else {
                                        topicReplyAdModel.setSite(0);
                                        list.add(topicReplyAdModel);
                                    }
                                    break;
                                }
                            }
                            list.add(model);
                        }
                        itemModels.clear();
                        itemModels.addAll(list);
                        replyList.addAll(itemModels);
                    }).subscribe(subscriber));
        }
    }

    /**
     * Only a refresh fetches the ad strategy and clears the stored SDK ads. Replies fall back to
     * getReply when the strategy list is empty, null or fails. With a non-empty list this callback
     * records the counts and loads the replies through getReplySdk. Paging and order changes go
     * through getReplySdk.
     */
    @Override
    public void getFeedSdkConfig(int topicId, boolean changeOrder, boolean isRefresh) {
        //评论页 请求广告策略
        if (isRefresh) {
            // SDK ads stored for the earlier page set are dropped before the new strategy is
            // requested.
            mAdDatas.clear();
            adRepository.getFeedSdkConfig("topic_reply", new DefaultSubscriber<FeedSdkAdEntity>() {
                @Override
                public void onNext(FeedSdkAdEntity feedSdkAdEntity) {
                    super.onNext(feedSdkAdEntity);
                    LogUtil.e("评论页 请求广告策略成功={}", feedSdkAdEntity);
                    if (feedSdkAdEntity != null && feedSdkAdEntity.getList() != null && feedSdkAdEntity.getList().size() > 0) {
                        // adCount becomes 1 for any non-empty list, while feedCount keeps the full
                        // list size. Example: three strategies give adCount 1 and feedCount 3.
                        adCount = feedSdkAdEntity.getList().size() >= 1 ? 1 : feedSdkAdEntity.getList().size();
                        feedCount = feedSdkAdEntity.getList().size();
                        // The loop only reads and logs each entry's platform code.
                        for (int i = 0; i < feedSdkAdEntity.getList().size(); i++) {
                            int platformCode = feedSdkAdEntity.getList().get(i).getPlatform();
                            feedSdkAdEntity.getList().get(i).getUnitid();
                            LogUtil.d("platform code={}", platformCode);
                        }
                        // The arguments are the values captured from the outer call, so this still
                        // runs as a refresh.
                        getReplySdk(topicId, changeOrder, isRefresh);
                    } else {
                        getReply(topicId, changeOrder, isRefresh);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed strategy request still loads replies, only without SDK ads.
                    getReply(topicId, changeOrder, isRefresh);
                }
            });
        } else {
            // Paging and order changes skip the strategy request and go straight to getReplySdk.
            // Its first-page branch reads whatever mAdDatas currently holds.
            getReplySdk(topicId, changeOrder, isRefresh);
        }
    }

    /**
     * 获取广优广告
     */
    private Observable<List<TopicReplyGDTAdModel>> getListSdkAds() {
        // Emits the mAdDatas list itself, once, and completes. With nothing stored it emits an
        // empty list, so a zip with the reply request still fires.
        if (mAdDatas != null && mAdDatas.size() > 0) {
            return Observable.create(new Observable.OnSubscribe<List<TopicReplyGDTAdModel>>() {
                @Override
                public void call(Subscriber<? super List<TopicReplyGDTAdModel>> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(mAdDatas);
                    subscriber.onCompleted();
                }
            });
        } else {
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Counts replies already shown so a later page continues the 1-based numbering used to match
     * ad sites. It returns 0 while replyList is null. Example: 10 replies plus 1 ad item give 10.
     */
    private int getReplyCount() {
        int count = 0;
        if (replyList != null) {
            for (int i = 0; i < replyList.size(); i++) {
                // type 0 marks a reply item
                if (replyList.get(i).getType() == 0) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * 获取通知中的用户评论内容
     */
    private void getNotificationReply(int notificationId) {
        // The replies come back to NotificationSubscriber, which ends the load chain.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("notification_id", notificationId);
        mForumTopicNotificationReplyUseCase.execute(new NotificationSubscriber(), useCaseParams);
    }

    /**
     * 获取评论中特定用户的评论内容
     */
    private void getSpecializedUserReply(int topicId, int userId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        useCaseParams.setInt("user_id", userId);
        // Shows the user's replies, then adds a non-clickable all-replies divider whose text comes
        // from resources. isRefresh is cleared on success and on error.
        mTopicUserReplyUseCase.execute(new DefaultSubscriber<List<ForumReply>>() {
            @Override
            public void onNext(final List<ForumReply> forumReplies) {
                LogUtil.d("list.size(): {} ", forumReplies.size());
                isRefresh = false;
                mForumTopicView.refreshNotificationReplyList(mTopicReplyModelMapper.transform(forumReplies));
                //添加全部回复分割线
                DividerItemModel divider = new DividerItemModel(DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER);
                divider.setClickable(false);
                divider.setmText(mForumTopicView.getContext().getResources().
                        getString(R.string.forum_item_topic_reply_all));
                mForumTopicView.addDivider(divider);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(true, "onError {} ", e.getMessage());
                isRefresh = false;
            }

        }, useCaseParams);
    }

    @Override
    public void setAdRepository(AdRepository adRepository) {
        this.adRepository = adRepository;
    }

    @Override
    public void previewImage(int position) {
        // Image URLs go to the preview screen as a String array, together with the tapped
        // position. Index dots are enabled only for more than one image, so a single image gives
        // false.
        Intent intent = new Intent(mForumTopicView.getContext(), SavePreviewPager.class);
        ArrayList<String> imgs = new ArrayList<>();
        if (mForumTopic != null) {
            for (int i = 0; i < mForumTopic.getImage().size(); i++) {
                // Each element is cast to Image, so the topic's image list must hold Image
                // objects.
                imgs.add(((Image) mForumTopic.getImage().get(i)).getUrl());
            }

            intent.putExtra("mImageUrls", imgs.toArray(new String[imgs.size()]));
            intent.putExtra("position", position);
            intent.putExtra("show_index_dot", mForumTopic.getImage().size() > 1);
            intent.putExtra("key_int_item_layout_type", 1);
            mForumTopicView.getContext().startActivity(intent);
            if (mForumTopicView.getContext() instanceof Activity) {
                ((Activity) mForumTopicView.getContext()).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }
    }

    @Override
    public int getUserId() {
        return mForumHelper.getForumUserId();
    }

    @Override
    public void deleteReply(ForumReplyModel forumReplyModel) {
        // The model travels with the subscriber so a successful delete can hand the same object
        // back to the view.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("reply_id", forumReplyModel.getReplyId());
        mReplyDeleteUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_REPLY, forumReplyModel), useCaseParams);
    }

    @Override
    public void deleteTopic(int topicId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        mTopicDeleteUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_TOPIC, null), useCaseParams);
    }

    @Override
    public void collectTopic() {
        // Sends the current isFavor as isCollect. isFavor flips in BooleanSubscriber only when the
        // use case emits true, so a false or failed result leaves the state unchanged.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("detailId", mTopicId);
        useCaseParams.setBoolean("isCollect", isFavor);
        mTopicCollectUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_COLLECT, isFavor), useCaseParams);
    }

    @Override
    public int getReplyOrder() {
        return replyOrder;
    }

    @Override
    public boolean getAutoLoadingImage() {
        // True unless the wifi-only setting is on and wifi is off. Example: setting on while on
        // mobile data gives false.
        return !mForumSettingRepository.getForumProfile().isOnlyWifiLoadImage()
                || NetworkStateUtil.getWifiState(mForumTopicView.getContext());
    }

    @Override
    public void destroy() {
        // Subscriptions are cleared first, then every use case is unsubscribed or disposed. The
        // view is dropped last, so later callbacks that check for a null view skip their update.
        mSubscriptionList.clear();
        if (adRepository != null) {
            adRepository.onDestroy();
        }
        mReplyDeleteUseCase.unsubscribe();
        mTopicCollectUseCase.unsubscribe();
        mTopicReportUseCase.unsubscribe();
        mTopicDeleteUseCase.unsubscribe();
        mForumShareStaticsUseCase.unsubscribe();
        mForumTopicNotificationReplyUseCase.unsubscribe();
        mTopicUserReplyUseCase.unsubscribe();
        forumIsFollowUserUseCase.dispose();
        mSubscriptionList.unsubscribe();
        followUserUseCase.dispose();
        mTopicReplyUseCase.unsubscribe();
        shareTopicCheckUseCase.unsubscribe();
        mForumTopicView = null;
    }

    @Override
    public void report(int replyId, String content) {
        // Uses the current mTopicId with the given reply id and text. A true result shows
        // reportSuccess through BooleanSubscriber.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topicid", mTopicId);
        useCaseParams.setInt("replyid", replyId);
        useCaseParams.setString("content", content);
        mTopicReportUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_REPORT, null), useCaseParams);
    }

    @Override
    public void shareStatics(int channel) {
        // Only the statistics request is sent. BooleanSubscriber has no share branch, so the
        // result is only logged.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("share_id", mTopicId);
        useCaseParams.setInt("share_type", ForumShareStaticsUseCase.SHARE_TYPE_TOPIC);
        useCaseParams.setInt("share_channel", channel);
        mForumShareStaticsUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_SHARE, null), useCaseParams);
    }

    @Override
    public void postReplyTopicOrUser(int topicId, String content, int replyId, int receiverId) {
        // The result goes to ReplySubscriber, which hides loading on completion or error and shows
        // the mapped reply on success.
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        useCaseParams.setString("reply_content", content);
        useCaseParams.setInt("reply_to_id", replyId);
        useCaseParams.setInt("lover_id", receiverId);
        mTopicReplyUseCase.execute(new ReplySubscriber(), useCaseParams);
    }

    @Override
    public void followUser(final int userId, final boolean follow) {
        // onNext turns the boolean into the state to show: true keeps the requested follow value
        // and false gives its opposite, and onCompleted then reports it. An error reports !follow.
        // Example: follow true with result false reports false.
        followUserUseCase.execute(new Observer<Boolean>() {
            private boolean result;

            @Override
            public void onCompleted() {
                mForumTopicView.onFollowSucceed(result);
            }

            @Override
            public void onError(Throwable e) {
                mForumTopicView.onFollowSucceed(!follow);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    result = follow;
                } else {
                    result = !follow;
                }
            }

        }, ForumFollowUserUseCase.Params.forFollow(userId, follow));
    }

    @Override
    public void checkIsFollow(int topicOwnerId) {
        // The result defaults to false, so completing without a value and failing both show the
        // user as not followed.
        forumIsFollowUserUseCase.execute(new Subscriber<Boolean>() {
            private boolean result;

            @Override
            public void onCompleted() {
                mForumTopicView.setFollowStatus(result);
            }

            @Override
            public void onError(Throwable e) {
                mForumTopicView.setFollowStatus(false);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                result = aBoolean;
            }

        }, ForumIsFollowUserUseCase.Params.forIsFollow(topicOwnerId));
    }

    @Override
    public void checkShare() {
        // Shows loading on start, hides it on error or result, and calls canShare only for true.
        // Each step checks the view for null first.
        shareTopicCheckUseCase.execute(new DefaultSubscriber<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (mForumTopicView != null) {
                    mForumTopicView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mForumTopicView != null) {
                    mForumTopicView.hideLoading();
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (mForumTopicView != null) {
                    mForumTopicView.hideLoading();
                    if (aBoolean) {
                        mForumTopicView.canShare();
                    }
                }
            }
        });
    }

    /**
     * First drops the cached ad if its entity already reported a show, its expiry is not after the
     * adjusted current seconds, or it has no entity. Then, with no cached ad and no request
     * running, it requests one for the site. The return value is whatever is cached after that
     * subscribe call, so an ad that arrives later reaches a later call or getAdFromCache.
     */
    @Override
    public TopicReplyAdModel getAdFromRemote(int site) {
        LogUtil.d("site:{} catchAd:{}", site, catchAd);

        if (catchAd != null) {
            if (catchAd.getAdEntity() != null) {
                if (catchAd.getAdEntity().isReportShow()) {
                    catchAd = null;
                } else if (catchAd.getExpiryTs() - TimeTools.getAdjustCurrentSeconds() <= 0) {
                    catchAd = null;
                }
            } else {
                catchAd = null;
            }
        }
        if (catchAd == null && !isAdRequesting) {
            isAdRequesting = true;
            LogUtil.d("site:{}", site);
            adRepository.requestForumReplay(site)
                    .subscribe(new DefaultSubscriber<List<AdEntity>>() {
                        @Override
                        public void onNext(List<AdEntity> adEntities) {
                            LogUtil.d("ads:{}", adEntities);
                            if (adEntities != null && !adEntities.isEmpty()) {
                                LogUtil.d("catchAd:{}", catchAd);
                                catchAd = mTopicReplyModelMapper.transformReplyAd(adEntities.get(0));
                            }
                            // The flag is cleared whether or not an ad came back, so the next call
                            // may request again.
                            isAdRequesting = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isAdRequesting = false;
                        }
                    });
        }
        return catchAd;
    }

    @Override
    public TopicReplyAdModel getAdFromCache() {
        return catchAd;
    }

    /**
     * Clearing the cache makes the next getAdFromRemote call request a new ad instead of returning
     * the one just attached.
     */
    @Override
    public void onCacheAdAttached() {
        catchAd = null;
    }

    /**
     * 解析展示错误
     */
    private void showError(ErrorBundle errorBundle) {
        // Acts only on BaseApiException errors, and calls onReplyFail(null) only when the HTTP
        // error message is empty. Every other error only returns here.
        if (errorBundle.getException() instanceof BaseApiException) {
            HttpError httpError = ((BaseApiException) errorBundle.getException()).getHttpError();
            int code = httpError.getCode();
            String message = httpError.getMessage();

            LogUtil.d("code = {} \n message = ", code, message);

            if (StringUtils.isEmpty(message)) {
                mForumTopicView.onReplyFail(null);
            }
        }
    }

    /**
     * 是否可以删除话题
     *
     * @return true 可以删除
     */
    @Override
    public boolean canDeleteMyTopic() {
        // True while fewer than 172800 seconds (48 hours) have passed since the topic time.
        // Example: 47 hours gives true, and exactly 48 hours gives false. It needs
        // mForumTopicModel from a finished topic load.
        return TimeTools.getAdjustCurrentSeconds() - mForumTopicModel.getTime() < 2 * 24 * 3600; // 48hour
    }

    /*****************************************广告↑*************************************/

    private final class TopicSubscriber extends Subscriber<ForumTopic> {

        /**
         * -1 means not set. getTopic sets only the notification id and getTopicWithUserComment
         * only the user id, so at most one differs from -1.
         */
        private int mNotificationId = -1;
        private int mUserId = -1;

        public void setNotificationId(int notificationId) {
            mNotificationId = notificationId;
        }

        public void setUserId(int userId) {
            mUserId = userId;
        }

        @Override
        public void onCompleted() {
            LogUtil.d("");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d("onError {} ", e.getMessage());
            // isRefresh is cleared only while the view is still attached.
            if (mForumTopicView != null) {
                mForumTopicView.refreshFail();
                isRefresh = false;
            }
        }

        @Override
        public void onNext(ForumTopic forumTopic) {
            mForumTopic = forumTopic;
            // The mapper receives the previous model, null on the first load, together with the
            // new topic.
            mForumTopicModel = mTopicModelMapper.updateForumTopicModel(mForumTopicModel, forumTopic);
            mForumTopicView.refreshList(mForumTopicModel);
            isFavor = forumTopic.isFavor();
            LogUtil.d("onNext {} ", forumTopic.getReplyCount());
            // With replies, a notification id takes precedence over a user id, and with neither
            // the regular feed loads as a refresh. With no replies the chain ends here, so
            // isRefresh is cleared.
            if (forumTopic.getReplyCount() > 0) {
                if (-1 != mNotificationId) {
                    getNotificationReply(mNotificationId);
                } else if (-1 != mUserId) {
                    getSpecializedUserReply(mTopicId, mUserId);
                } else {
                    getFeedSdkConfig(mTopicId, false, true);
                }
            } else {
                isRefresh = false;
            }
            // The follow status is checked only when the topic has a non-zero owner id.
            if (forumTopic.getOwnerId() != 0) {
                checkIsFollow(forumTopic.getOwnerId());
            }
        }
    }


    /**
     * Handles replies from a notification: it ends the load chain, shows the replies and appends
     * the all-replies divider. Errors only log and clear isRefresh.
     */
    private final class NotificationSubscriber extends DefaultSubscriber<List<ForumReply>> {

        @Override
        public void onNext(final List<ForumReply> forumReplies) {
            LogUtil.d("list.size(): {} ", forumReplies.size());
            isRefresh = false;
            mForumTopicView.refreshNotificationReplyList(mTopicReplyModelMapper.transform(forumReplies));
            //添加全部回复分割线
            DividerItemModel divider = new DividerItemModel(DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER);
            divider.setClickable(false);
            divider.setmText(mForumTopicView.getContext().getResources().
                    getString(R.string.forum_item_topic_reply_all));
            mForumTopicView.addDivider(divider);
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, "onError {} ", e.getMessage());
            isRefresh = false;
        }
    }

    /**
     * Keeps the flags of the request that produced this page, which decide whether the view
     * replaces its list or appends to it.
     */
    private final class TopicRepliesSubscriber extends Subscriber<List<ItemModel>> {

        private boolean mChangeOrder;
        private boolean mIsRefresh;

        public TopicRepliesSubscriber(boolean changeOrder, boolean isRefresh) {
            this.mChangeOrder = changeOrder;
            this.mIsRefresh = isRefresh;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error passes null to addReplyList, and it clears isRefresh even when no view is
            // attached.
            LogUtil.e(true, "onError {} ", e.getMessage());
            if (mForumTopicView != null) {
                mForumTopicView.addReplyList(null);
            }
            isRefresh = false;
        }

        @Override
        public void onNext(final List<ItemModel> forumReplies) {
            LogUtil.d("list.size(): {} ", forumReplies.size());
            if (mForumTopicView != null) {
                isRefresh = false;
                // An order change is committed only here. The flipped order goes into the
                // in-memory profile, the stored setting and the topic model before the list is
                // replaced.
                if (mChangeOrder) {
                    replyOrder = (replyOrder + 1) % 2;
                    mForumSettingRepository.getForumProfile().setReplyOrder(replyOrder);
                    mForumSettingRepository.updateReplyOrder(replyOrder);
                    mForumTopicModel.setOrder(replyOrder);
                    mForumTopicView.refreshReplyList(forumReplies, mChangeOrder);
                } else if (mIsRefresh) {
                    mForumTopicView.refreshReplyList(forumReplies, mChangeOrder);
                } else {
                    mForumTopicView.addReplyList(forumReplies);
                }
                if (!forumReplies.isEmpty()) {
                    // Scans from the end for the last real reply and skips ad items, so a page
                    // ending in an ad still gives the right paging id. An empty page or one
                    // holding only ads leaves lastReplyId unchanged.
                    for (int i = forumReplies.size() - 1; i >= 0; i--) {
                        if (forumReplies.get(i) instanceof ForumReplyModel) {
                            lastReplyId = ((ForumReplyModel) forumReplies.get(i)).getReplyId();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a true result by type to the matching view callback; false results and errors are
     * only logged. The extra object is used only for reply deletion.
     */
    private final class BooleanSubscriber extends Subscriber<Boolean> {

        private int mType;
        private Object mObject;

        public BooleanSubscriber(int type, Object object) {
            mType = type;
            mObject = object;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError {}", e.getMessage());
        }

        @Override
        public void onNext(Boolean aBoolean) {
            LogUtil.d("onNext {}", aBoolean);
            if (aBoolean) {
                if (TYPE_SUBSCRIBER_REPORT == mType) {
                    mForumTopicView.reportSuccess();
                } else if (TYPE_SUBSCRIBER_TOPIC == mType) {
                    mForumTopicView.deleteTopicSuccess();
                } else if (TYPE_SUBSCRIBER_COLLECT == mType) {
                    // isFavor flips and the new value goes to the view.
                    isFavor = !isFavor;
                    mForumTopicView.collectTopic(isFavor);
                } else if (TYPE_SUBSCRIBER_REPLY == mType) {
                    ForumReplyModel forumReplyModel = (ForumReplyModel) mObject;
                    mForumTopicView.deleteReply(forumReplyModel);
                }
            }
        }
    }

    private class ReplySubscriber extends DefaultSubscriber<ForumReply> {
        @Override
        public void onCompleted() {
            mForumTopicView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mForumTopicView.hideLoading();
            // Only a BaseApiException is passed into the bundle; any other error is replaced by
            // null.
            showError(new DefaultErrorBundle(e instanceof BaseApiException ? (BaseApiException) e : null));
        }

        @Override
        public void onNext(ForumReply forumReply) {
            faildAdCount = 0;
            LogUtil.d("ForumReply.noti_lover: {}", forumReply.isNotiLover());
            mForumTopicView.onReplySuccess(mTopicReplyModelMapper.transform(forumReply));
        }
    }
}
