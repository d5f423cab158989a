/*
 * Presenter for a forum review screen: it loads a review topic, then that topic's replies page by
 * page with ad items inserted at configured positions. It also passes user actions (like, collect,
 * report, share, delete, reply, follow) to repository calls or use cases and pushes their results
 * into the ForumTopicView. A load runs through a topic subscriber, then getReply, then
 * TopicRepliesSubscriber, and the isRefresh flag blocks a second topic load until that chain ends.
 * Between pages, lastReplyId and replyList carry the paging cursor and ad-position state, and a
 * single cached reply ad is kept for the view to pull on demand. setView and setAdRepository must
 * be called before loads that use them, and destroy cancels the tracked subscriptions and every
 * use case, then drops the view.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.common.account.AccountManager;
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
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumReviewPresenter;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.util.SubscriptionList;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

@PerActivity
public class ForumReviewPresenterImpl implements ForumReviewPresenter {

    /**
     * Type codes tell BooleanSubscriber which view callback a true result should trigger; they
     * only need to differ from each other.
     */
    private static int TYPE_SUBSCRIBER_REPORT = 1;
    private static int TYPE_SUBSCRIBER_TOPIC = 2;
    private static int TYPE_SUBSCRIBER_COLLECT = 3;
    private static int TYPE_SUBSCRIBER_REPLY = 4;
    private static int TYPE_SUBSCRIBER_SHARE = 5;
    @Inject
    protected ForumHelper mForumHelper;
    /**
     * Holds the persisted forum profile; it supplies the initial reply order and the wifi-only
     * image setting, and it receives reply order changes.
     */
    protected final ForumSettingRepository mForumSettingRepository;
    /**
     * Raw topic from the last successful load; previewImage reads its image list.
     */
    private ForumTopic mForumTopic;
    /**
     * View model built from mForumTopic; each load updates the existing instance, and
     * canDeleteMyTopic needs it to be loaded first.
     */
    private ForumTopicModel mForumTopicModel;
    private ForumTopicView mForumTopicView;
    /**
     * 是否收藏
     */
    private boolean isFavor;
    private final UseCase mReplyDeleteUseCase;
    private final UseCase mTopicCollectUseCase;
    private final UseCase mTopicReportUseCase;
    private final UseCase mTopicReplyUseCase;
    private final UseCase mTopicDeleteUseCase;
    private final UseCase mForumShareStaticsUseCase;
    private final TopicModelMapper mTopicModelMapper;
    private final ForumReplyModelMapper mTopicReplyModelMapper;
    private final UseCase mForumTopicNotificationReplyUseCase;
    private final UseCase mTopicUserReplyUseCase;
    private final ShareTopicCheckUseCase shareTopicCheckUseCase;
    private final ForumRepository forumRepository;
    private ForumFollowUserUseCase followUserUseCase;
    private final ForumIsFollowUserUseCase forumIsFollowUserUseCase;
    /**
     * Topic id used by collect, report and share; it is replaced by each loaded topic's id and set
     * early by getTopicWithUserComment.
     */
    private int mTopicId = 88;
    /**
     * Paging cursor: id of the last ordinary reply shown, passed to the next page request unless a
     * page is refreshed or the order is changed.
     */
    private int lastReplyId = 0;
    /**
     * Reply sort order, toggled between 0 and 1 by (replyOrder + 1) % 2 only after a reordered
     * page arrives.
     */
    private int replyOrder = 1;

    /**
     * Guard against overlapping topic loads; set in getTopic and cleared by the subscribers when
     * the load chain finishes or fails, or when the topic has no replies.
     */
    private boolean isRefresh = false;

    /**
     * Collects the load subscriptions so destroy can cancel them together.
     */
    private final SubscriptionList mSubscriptionList = new SubscriptionList();

    @Inject
    public ForumReviewPresenterImpl(ForumRepository forumRepository, @Named("forum_topic_replyDelete") UseCase replyDeleteUseCase, @Named("forum_topicCollect") UseCase topicCollectUseCase
            , @Named("forum_topicReport") UseCase topicReportUseCase
            , @Named("forum_topic_delete") UseCase topicDeleteUseCase
            , @Named("topic_notification_reply") UseCase forumTopicNotificationReplyUseCase
            , @Named("forum_share_statics") UseCase forumShareStaticsUseCase
            , @Named("forum_topic_user_replies") UseCase topicUserReplyUseCase, @Named("replyUseCase") UseCase replyUseCase
            , ForumIsFollowUserUseCase forumIsFollowUserUseCase, ForumFollowUserUseCase followUserUseCase, ShareTopicCheckUseCase shareTopicCheckUseCase
            , TopicModelMapper topicModelMapper, ForumReplyModelMapper topicReplyModelMapper, ForumSettingRepository forumSettingRepository) {

        this.forumRepository = forumRepository;
        this.mReplyDeleteUseCase = replyDeleteUseCase;
        this.mTopicCollectUseCase = topicCollectUseCase;
        this.mTopicReportUseCase = topicReportUseCase;
        this.mTopicReplyUseCase = replyUseCase;
        this.followUserUseCase = followUserUseCase;
        this.mTopicDeleteUseCase = topicDeleteUseCase;
        this.mTopicUserReplyUseCase = topicUserReplyUseCase;
        this.shareTopicCheckUseCase = shareTopicCheckUseCase;
        this.mTopicModelMapper = topicModelMapper;
        this.mTopicReplyModelMapper = topicReplyModelMapper;
        this.mForumTopicNotificationReplyUseCase = forumTopicNotificationReplyUseCase;
        this.forumIsFollowUserUseCase = forumIsFollowUserUseCase;
        this.mForumSettingRepository = forumSettingRepository;
        // Must run after mForumSettingRepository is assigned on the line above; it seeds the reply
        // order from the stored profile.
        this.replyOrder = mForumSettingRepository.getForumProfile().getReplyOrder();
        this.mForumShareStaticsUseCase = forumShareStaticsUseCase;
    }

    @Override
    public void setView(ForumTopicView view) {
        mForumTopicView = view;
    }

    @Override
    public void start() {


    }

    @Override
    public void stop() {


    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {


    }

    @Override
    public void getTopic(int topicId, int notificationId) {
        LogUtil.d("notificationId:{} isRefresh:{}", notificationId, isRefresh);
        // A load is already in flight, so this call is dropped rather than queued.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        int userId = AccountManager.getAccount().getUid();
        // Fetches the review topic keyed by the signed-in account's uid; ReviewSubscriber then
        // maps it, shows it and starts the first reply page.
        mSubscriptionList.add(forumRepository.getTopicReview(userId).subscribe(new ReviewSubscriber()));

    }

    @Override
    public void getInfo() {
        // Loads the review rank counts and shows them only when a non-null entity arrives.
        mSubscriptionList.add(forumRepository.getReviewRank().subscribe(new DefaultSubscriber<ForumReviewRankEntity>() {
            @Override
            public void onNext(ForumReviewRankEntity forumReviewRankEntity) {
                super.onNext(forumReviewRankEntity);
                if (forumReviewRankEntity != null) {
                    mForumTopicView.onShowRankCount(forumReviewRankEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void postLike(final int topicId, int state) {
        // After the recommend request succeeds, reloads the topic and the rank counts so the view
        // shows the new state.
        forumRepository.postRecommend(topicId, state).subscribe(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Goes through the isRefresh guard, so if a topic load is still running, this
                // reload is skipped.
                getTopic(topicId, 0);
                getInfo();
            }
        });
    }

    @Override
    public void getTopicWithUserComment(int topicId, int userId) {
        // Stored before the request so collect, report and share target this topic even before the
        // response arrives.
        this.mTopicId = topicId;
        TopicSubscriber subscriber = new TopicSubscriber();
        // A user id other than -1 makes TopicSubscriber load only that user's replies instead of
        // the normal reply list.
        subscriber.setUserId(userId);
        mSubscriptionList.add(forumRepository.getTopicReview(topicId).subscribe(subscriber));

    }

    /**
     * All items (replies and ads) shown so far; a first page replaces it and later pages append to
     * it, so ad positions can be counted across pages.
     */
    private List<ItemModel> replyList = null;

    @Override
    public void getReply(int topicId, boolean changeOrder, boolean isRefresh) {
        LogUtil.d("getReply changeOrder {}", changeOrder);
        TopicRepliesSubscriber subscriber = new TopicRepliesSubscriber(changeOrder, isRefresh);
        // A refresh or an order change restarts from cursor 0. An order change requests the
        // opposite order without storing it yet: with replyOrder 1, it asks for (1 + 1) % 2 = 0.
        Observable<List<ForumReply>> replyObservable = forumRepository.getReply(topicId, isRefresh || changeOrder ? 0 : lastReplyId, ForumConstant.LIST_LIMIT, changeOrder ? (replyOrder + 1) % 2 : replyOrder);
        List<Integer> sites = AdConfigManager.getInstance().getConfig().getSite().getForumReply();
        int preLoadPosition = AdConfigManager.getInstance().getConfig().getPreLoadPosition();
        if (sites != null && !sites.isEmpty()) {
            // Appends one extra position after the last configured site, offset by
            // preLoadPosition. For example, sites [5, 15] with preLoadPosition 3 become [5, 15,
            // 18], and an ad placed at 18 is given site 0.
            sites.add(sites.get(sites.size() - 1) + preLoadPosition);
        }
        // Same cursor expression as the request: a zero cursor means this is a first page, which
        // is zipped with an ad fetch and replaces replyList.
        if ((isRefresh || changeOrder ? 0 : lastReplyId) == 0) {
            replyList = null;
            // Requests an ad for the first site, with errors mapped to null so a failed ad request
            // still lets replies load; with no sites configured, an empty ad list is used instead.
            Observable<List<ItemModel>> observable = Observable.zip(replyObservable, sites != null && !sites.isEmpty() ? adRepository.requestForumReplay((sites.get(0))).onErrorReturn(new Func1<Throwable, List<AdEntity>>() {
                @Override
                public List<AdEntity> call(Throwable throwable) {
                    return null;
                }
            }) : Observable.<List<AdEntity>>just(new ArrayList<AdEntity>()), new Func2<List<ForumReply>, List<AdEntity>, List<ItemModel>>() {
                @Override
                public List<ItemModel> call(List<ForumReply> forumReplies, List<AdEntity> adEntities) {
                    // With no ad available, the replies are mapped with no placeholders inserted.
                    if (adEntities != null && !adEntities.isEmpty()) {
                        TopicReplyAdModel forumReplyAdModel = mTopicReplyModelMapper.transformReplyAd(adEntities.get(0));
                        List<ItemModel> itemModels = mTopicReplyModelMapper.transformReply(forumReplies);
                        List<ItemModel> temp = new ArrayList<>();
                        int reverseCount = 0;
                        // Each reply is counted from 1, and when the count equals a site, an ad
                        // item goes in before that reply. With sites [5, 15, 18], ads precede
                        // replies 5, 15 and 18.
                        for (ItemModel itemModel : itemModels) {
                            reverseCount++;
                            for (Integer site : sites) {
                                if (reverseCount == site) {
                                    // Only the first matched site gets the fetched ad; later
                                    // matches get an empty TopicReplyAdModel, which the view can
                                    // fill later, for example from the cached ad.
                                    if (forumReplyAdModel == null) {
                                        forumReplyAdModel = new TopicReplyAdModel();
                                    }
                                    // The appended last site marks its ad with site 0, while
                                    // configured sites keep their own number.
                                    if (sites.get(sites.size() - 1).intValue() != site) {
                                        forumReplyAdModel.setSite(site);
                                        temp.add(forumReplyAdModel);
                                    } else {
                                        forumReplyAdModel.setSite(0);
                                        temp.add(forumReplyAdModel);
                                    }
                                    // Clearing the model makes the next match create a new empty
                                    // placeholder instead of reusing the fetched ad.
                                    forumReplyAdModel = null;
                                    break;
                                }
                            }
                            temp.add(itemModel);
                        }
                        return temp;
                    } else {

                        return mTopicReplyModelMapper.transformReply(forumReplies);
                    }
                }
            });
            mSubscriptionList.add(observable.doOnNext(new Action1<List<ItemModel>>() {
                @Override
                public void call(List<ItemModel> itemModels) {
                    // Records the first page so later pages can count the replies already shown.
                    replyList = itemModels;
                }
            }).subscribe(subscriber));
            return;
        }

        mSubscriptionList.add(replyObservable.map(new Func1<List<ForumReply>, List<ItemModel>>() {
            @Override
            public List<ItemModel> call(List<ForumReply> forumReplies) {
                return mTopicReplyModelMapper.transformReply(forumReplies);
            }
        }).doOnNext(new Action1<List<ItemModel>>() {
            @Override
            public void call(List<ItemModel> itemModels) {
                List<ItemModel> temp = new ArrayList<>();
                // Counting continues from the ordinary replies already loaded, so site numbers
                // stay global. For example, with 20 replies loaded and sites [5, 15, 18, 25], the
                // 5th reply of this page is reply 25 and gets an ad.
                int reverseCount = getReplyCount();
                for (ItemModel itemModel : itemModels) {
                    reverseCount++;
                    for (Integer site : sites) {
                        if (reverseCount == site) {
                            // Later pages always insert empty ad placeholders; only the first page
                            // carries a fetched ad.
                            TopicReplyAdModel forumReplyAdModel = new TopicReplyAdModel();
                            if (sites.get(sites.size() - 1).intValue() != site) {
                                forumReplyAdModel.setSite(site);
                                temp.add(forumReplyAdModel);
                            } else {
                                forumReplyAdModel.setSite(0);
                                temp.add(forumReplyAdModel);
                            }
                            break;
                        }
                    }
                    temp.add(itemModel);
                }
                // Rewrites the emitted list in place so the subscriber receives the list with the
                // ads included.
                itemModels.clear();
                itemModels.addAll(temp);
                // Appends this page to the running list so the next page's count includes it.
                replyList.addAll(itemModels);

            }
        }).subscribe(subscriber));
    }

    private int getReplyCount() {
        int count = 0;
        if (replyList != null) {
            for (int i = 0; i < replyList.size(); i++) {
                // type 0 marks an ordinary reply, ads are not counted
                if (replyList.get(i).getType() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Loads the replies tied to a notification; NotificationSubscriber shows them and clears
     * isRefresh.
     */
    private void getNotificationReply(int notificationId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("notification_id", notificationId);
        mForumTopicNotificationReplyUseCase.execute(new NotificationSubscriber(), useCaseParams);
    }

    /**
     * Loads only the given user's replies on the topic, shows them as the notification-reply list,
     * then adds the all-replies divider below them.
     */
    private void getSpecializedUserReply(int topicId, int userId) {


        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        useCaseParams.setInt("user_id", userId);

        mTopicUserReplyUseCase.execute(new DefaultSubscriber<List<ForumReply>>() {

            @Override
            public void onError(Throwable e) {
                LogUtil.e(true, "onError {} ", e.getMessage());
                // Clears the load guard even on failure so the topic can be loaded again.
                isRefresh = false;
            }

            @Override
            public void onNext(List<ForumReply> list) {
                LogUtil.d("list.size(): {} ", list.size());
                isRefresh = false;
                mForumTopicView.refreshNotificationReplyList(mTopicReplyModelMapper.transform(list));
                DividerItemModel divider = new DividerItemModel(DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER);
                divider.setClickable(false);
                // The divider text is read from the view's context, so the view must still be
                // attached when the result arrives.
                divider.setmText(mForumTopicView.getContext().getResources().getString(R.string.forum_item_topic_reply_all));
                mForumTopicView.addDivider(divider);
            }
        }, useCaseParams);
    }

    /**
     * Provides ad requests for getReply and getAdFromRemote; it is set from outside and released
     * in destroy.
     */
    private AdRepository adRepository;

    @Override
    public void setAdRepository(AdRepository adRepository) {
        this.adRepository = adRepository;
    }

    @Override
    public void previewImage(int position) {
        Intent intent = new Intent(mForumTopicView.getContext(), SavePreviewPager.class);
        List<String> list = new ArrayList<>();
        // Does nothing until a topic has loaded; it then opens the pager with every image URL and
        // starts at the given position.
        if (mForumTopic != null) {
            for (int i = 0; i < mForumTopic.getImage().size(); i++) {
                list.add(mForumTopic.getImage().get(i).getUrl());
            }
            intent.putExtra("mImageUrls", list.toArray(new String[list.size()]));
            intent.putExtra("position", position);
            // The index dots are shown only when there is more than one image.
            intent.putExtra("show_index_dot", mForumTopic.getImage().size() > 1 ? true : false);
            intent.putExtra("key_int_item_layout_type", 1);
            mForumTopicView.getContext().startActivity(intent);
            // The open transition can only be overridden when the view's context is an Activity.
            if (mForumTopicView.getContext() instanceof Activity) {
                Activity activity = (Activity) mForumTopicView.getContext();
                activity.overridePendingTransition(com.ixvirio.app.feature.forum.R.anim.activity_open_enter, com.ixvirio.app.feature.forum.R.anim.activity_open_exit);
            }
        }
    }

    @Override
    public int getUserId() {
        return mForumHelper.getForumUserId();
    }

    @Override
    public void deleteReply(ForumReplyModel model) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("reply_id", model.getReplyId());
        // The model is passed along so a confirmed deletion can remove this exact item from the
        // view.
        mReplyDeleteUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_REPLY, model), useCaseParams);
    }

    @Override
    public void deleteTopic(int topicId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        mTopicDeleteUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_TOPIC, null), useCaseParams);
    }

    @Override
    public void collectTopic() {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("detailId", mTopicId);
        // Sends the current state; BooleanSubscriber flips isFavor only after a true result.
        useCaseParams.setBoolean("isCollect", isFavor);
        mTopicCollectUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_COLLECT, isFavor), useCaseParams);
    }

    @Override
    public int getReplyOrder() {
        return replyOrder;
    }

    @Override
    public boolean getAutoLoadingImage() {
        // Images load automatically unless the wifi-only setting is on, in which case they load
        // only when the device is on wifi.
        boolean getAutoLoadingImage = true;
        //是否wifi下加载图片
        if (mForumSettingRepository.getForumProfile().isOnlyWifiLoadImage()) {
            getAutoLoadingImage = NetworkStateUtil.getWifiState(mForumTopicView.getContext());
        }
        return getAutoLoadingImage;
    }

    @Override
    public void destroy() {
        // Cancels the load subscriptions, then every use case, and finally drops the view so late
        // callbacks that check for null skip their work.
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
        UseCaseParams useCaseParams = new UseCaseParams();
        // Reports against the current topic; replyId picks the reply within it.
        useCaseParams.setInt("topicid", mTopicId);
        useCaseParams.setInt("replyid", replyId);
        useCaseParams.setString("content", content);
        mTopicReportUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_REPORT, null), useCaseParams);
    }

    @Override
    public void shareStatics(int channel) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("share_id", mTopicId);
        // Records one share of the current topic through the given channel; a true result makes no
        // view call.
        useCaseParams.setInt("share_type", ForumShareStaticsUseCase.SHARE_TYPE_TOPIC);
        useCaseParams.setInt("share_channel", channel);
        mForumShareStaticsUseCase.execute(new BooleanSubscriber(TYPE_SUBSCRIBER_SHARE, null), useCaseParams);
    }

    @Override
    public void postReplyTopicOrUser(int topicId, String replyContent, int replyToId, int loverId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("topic_id", topicId);
        useCaseParams.setString("reply_content", replyContent);
        useCaseParams.setInt("reply_to_id", replyToId);
        useCaseParams.setInt("lover_id", loverId);
        // ReplySubscriber hides loading when it finishes and hands the created reply to the view.
        mTopicReplyUseCase.execute(new ReplySubscriber(), useCaseParams);

    }

    @Override
    public void followUser(final int userId, final boolean follow) {
        followUserUseCase.execute(new Observer<Boolean>() {
            // Filled in by onNext and reported only in onCompleted, so the view gets one final
            // answer.
            private boolean result;

            @Override
            public void onCompleted() {
                mForumTopicView.onFollowSucceed(result);
            }

            @Override
            public void onError(Throwable e) {
                // On error, the view is told the state did not change: the opposite of what was
                // requested.
                mForumTopicView.onFollowSucceed(!follow);
            }

            @Override
            public void onNext(Boolean success) {
                // A true response confirms the requested state; a false one leaves the opposite.
                // For example, follow=true with a false response reports false.
                if (success) {
                    result = follow;
                } else {
                    result = !follow;
                }
            }
        }, ForumFollowUserUseCase.Params.forFollow(userId, follow));
    }

    @Override
    public void checkIsFollow(int userId) {

        forumIsFollowUserUseCase.execute(new Subscriber<Boolean>() {
            // Stays false if no value arrives before completion, so the view then shows
            // not-followed.
            private boolean result;

            @Override
            public void onCompleted() {
                mForumTopicView.setFollowStatus(result);
            }

            @Override
            public void onError(Throwable e) {
                // Any error is shown as not-followed.
                mForumTopicView.setFollowStatus(false);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                result = aBoolean;
            }
        }, ForumIsFollowUserUseCase.Params.forIsFollow(userId));
    }

    @Override
    public void checkShare() {

        // Shows loading while the share check runs, then hides it; canShare is called only on a
        // true result.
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
            public void onNext(Boolean isSuccess) {
                if (mForumTopicView != null) {
                    mForumTopicView.hideLoading();
                    if (isSuccess) {
                        mForumTopicView.canShare();
                    }
                }
            }
        });
    }

    /**
     * Single ad kept for the reply list; it is cleared when invalid, expired or attached, so each
     * ad is used at most once.
     */
    private TopicReplyAdModel catchAd = null;
    /**
     * Prevents a second ad request while one is in flight; it is reset on a result or an error.
     */
    private boolean isAdRequesting = false;

    @Override
    public TopicReplyAdModel getAdFromRemote(int site) {
        LogUtil.d("site:{} catchAd:{}", site, catchAd);

        // Drops the cached ad if it has no entity or was already reported as shown, or if its
        // expiry has passed: expiryTs 1000 with now 1000 gives 0, so it is dropped.
        if (catchAd != null) {
            AdEntity adEntity = catchAd.getAdEntity();
            if (adEntity == null) {
                catchAd = null;
            } else {
                if (adEntity.isReportShow()) {
                    catchAd = null;
                } else {
                    long expiryTs = catchAd.getExpiryTs();
                    long currentSeconds = TimeTools.getAdjustCurrentSeconds();
                    if (expiryTs - currentSeconds <= 0) {
                        catchAd = null;
                    }
                }
            }
        }
        // Starts a request only when nothing usable is cached and none is in flight. The result
        // arrives later, so this call returns the old value (null here), and a later call or
        // getAdFromCache returns the new ad.
        if (catchAd == null && !isAdRequesting) {
            isAdRequesting = true;
            LogUtil.d("site:{}", site);
            adRepository.requestForumReplay(site).subscribe(new DefaultSubscriber<List<AdEntity>>() {
                @Override
                public void onNext(List<AdEntity> adEntities) {

                    LogUtil.d("ads:{}", adEntities);
                    // An empty or null result keeps the cache unchanged; only the first entity is
                    // used.
                    if (adEntities != null && !adEntities.isEmpty()) {
                        LogUtil.d("catchAd:{}", catchAd);
                        catchAd = mTopicReplyModelMapper.transformReplyAd(adEntities.get(0));
                    }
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

    @Override
    public void onCacheAdAttached() {
        // The view has used the cached ad, so the next getAdFromRemote fetches a new one.
        catchAd = null;
    }

    private void showError(ErrorBundle errorBundle) {
        // Only API exceptions are handled; any other error, or a null one, does nothing here.
        if (errorBundle.getException() instanceof BaseApiException) {
            String errorMsg = "";
            HttpError httpError = ((BaseApiException) errorBundle.getException()).getHttpError();
            int errorCode = httpError.getCode();
            errorMsg = httpError.getMessage();
            LogUtil.d("code = {} \n message = ", errorCode, errorMsg);
            // The view's failure callback runs only when the server sent no message; replies that
            // include a message produce no view call here.
            if (StringUtils.isEmpty(errorMsg)) {
                mForumTopicView.onReplyFail(null);
            }
        }
    }

    @Override
    public boolean canDeleteMyTopic() {
        // Topic time is compared in seconds against the adjusted clock. Time 1000 and now 173000
        // give 172000, which is under 172800, so deleting is allowed.
        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        // topics can be deleted within two days
        return currentSeconds - mForumTopicModel.getTime() < 172800L;
    }

    /**
     * 获取通知回复消息的订阅者
     */
    private final class NotificationSubscriber extends DefaultSubscriber<List<ForumReply>> {

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, "onError {} ", e.getMessage());
            // Clears the guard so a failed notification load does not block later topic loads.
            isRefresh = false;
        }

        @Override
        public void onNext(List<ForumReply> list) {
            LogUtil.d("list.size(): {} ", list.size());
            isRefresh = false;
            mForumTopicView.refreshNotificationReplyList(mTopicReplyModelMapper.transform(list));
            DividerItemModel divider = new DividerItemModel(DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER);
            divider.setClickable(false);
            divider.setmText(mForumTopicView.getContext().getResources().getString(R.string.forum_item_topic_reply_all));
            mForumTopicView.addDivider(divider);
        }
    }

    /**
     * 获取评论的订阅者
     */
    private final class TopicRepliesSubscriber extends Subscriber<List<ItemModel>> {
        /**
         * Whether this page was requested in the opposite order; replyOrder is flipped only when
         * it arrives.
         */
        private boolean mChangeOrder;
        /**
         * Whether this page replaces the list instead of appending; it shadows the outer flag of
         * the same name.
         */
        private boolean mIsRefresh;

        public TopicRepliesSubscriber(boolean changeOrder, boolean isRefresh) {
            mChangeOrder = changeOrder;
            mIsRefresh = isRefresh;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, "onError {} ", e.getMessage());
            if (mForumTopicView != null) {
                // A null list tells the view the page failed.
                mForumTopicView.addReplyList(null);
            }
            isRefresh = false;
        }

        @Override
        public void onNext(List<ItemModel> list) {
            LogUtil.d("list.size(): {} ", list.size());
            if (mForumTopicView == null) {
                // The presenter was destroyed before the page arrived, so the result is ignored.
                return;
            }
            isRefresh = false;
            if (mChangeOrder) {
                // The order is flipped and persisted only now that the reordered page loaded,
                // keeping the stored order matched to the list shown.
                replyOrder = (replyOrder + 1) % 2;
                //更新设置
                mForumSettingRepository.getForumProfile().setReplyOrder(replyOrder);
                mForumSettingRepository.updateReplyOrder(replyOrder);
                mForumTopicModel.setOrder(replyOrder);
                // Reordering always replaces the whole list.
                mForumTopicView.refreshReplyList(list, mChangeOrder);
            } else {
                if (mIsRefresh) {
                    mForumTopicView.refreshReplyList(list, mChangeOrder);
                } else {
                    mForumTopicView.addReplyList(list);
                }
            }
            if (!list.isEmpty()) {
                // Walks back from the end past any trailing ad items to find the last real reply,
                // whose id becomes the cursor for the next page.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) instanceof ForumReplyModel) {
                        lastReplyId = ((ForumReplyModel) list.get(i)).getReplyId();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取主题的订阅者
     */
    private final class TopicSubscriber extends DefaultSubscriber<ForumTopic> {
        /**
         * -1 means unset; a set notification id takes priority over a user id when choosing which
         * replies to load.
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
            if (mForumTopicView != null) {
                mForumTopicView.refreshFail();
                isRefresh = false;
            }
        }

        @Override
        public void onNext(ForumTopic forumTopic) {
            mForumTopic = forumTopic;
            // The existing model is updated rather than rebuilt, so view state tied to it carries
            // over.
            mForumTopicModel = mTopicModelMapper.updateForumTopicModel(mForumTopicModel, forumTopic);
            mForumTopicView.refreshList(mForumTopicModel);

            isFavor = forumTopic.isFavor();
            mTopicId = forumTopic.getTopicId();
            LogUtil.d("onNext {} ", forumTopic.getReplyCount());
            // With no replies there is nothing left to chain, so the load guard is cleared here.
            if (forumTopic.getReplyCount() > 0) {
                if (-1 != mNotificationId) {
                    getNotificationReply(mNotificationId);
                } else if (-1 != mUserId) {
                    getSpecializedUserReply(mTopicId, mUserId);
                } else {
                    // The default path loads the first reply page as a refresh, restarting from
                    // cursor 0.
                    getReply(mTopicId, false, true);
                }
            } else {
                isRefresh = false;
            }

            // Follow status is checked only for a nonzero owner id.
            if (forumTopic.getOwnerId() != 0) {
                checkIsFollow(forumTopic.getOwnerId());
            }
        }
    }

    /**
     * 获取主题的订阅者
     */
    private final class ReviewSubscriber extends DefaultSubscriber<ForumTopic> {

        @Override
        public void onNext(ForumTopic forumTopic) {
            super.onNext(forumTopic);
            // Same handling as TopicSubscriber, except that it always loads the normal first reply
            // page.
            mForumTopic = forumTopic;
            mForumTopicModel = mTopicModelMapper.updateForumTopicModel(mForumTopicModel, forumTopic);
            mForumTopicView.refreshList(mForumTopicModel);

            isFavor = forumTopic.isFavor();
            mTopicId = forumTopic.getTopicId();
            LogUtil.d("onNext {} ", forumTopic.getReplyCount());
            if (forumTopic.getReplyCount() > 0) {
                getReply(mTopicId, false, true);
            } else {
                // No replies means the chain ends here, so the guard is released.
                isRefresh = false;
            }

            if (forumTopic.getOwnerId() != 0) {
                checkIsFollow(forumTopic.getOwnerId());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("onError {} ", e.getMessage());
            if (mForumTopicView != null) {
                // A failed review load clears the guard only while a view is attached.
                mForumTopicView.refreshFail();
                isRefresh = false;
            }
        }
    }

    /**
     * 收藏删除 report 订阅者
     */
    private final class BooleanSubscriber extends Subscriber<Boolean> {
        private int mType;
        /**
         * Extra data for the callback; for reply deletion, it is the ForumReplyModel to remove.
         */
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
            // False results and errors cause no view call; each type maps to one callback, and
            // share has none.
            if (aBoolean) {
                if (TYPE_SUBSCRIBER_REPORT == mType) {
                    mForumTopicView.reportSuccess();
                } else if (TYPE_SUBSCRIBER_TOPIC == mType) {
                    mForumTopicView.deleteTopicSuccess();
                } else if (TYPE_SUBSCRIBER_COLLECT == mType) {
                    // The favorite state flips only after the server confirms the collect request.
                    isFavor = !isFavor;
                    mForumTopicView.collectTopic(isFavor);
                } else if (TYPE_SUBSCRIBER_REPLY == mType) {
                    ForumReplyModel model = (ForumReplyModel) mObject;
                    mForumTopicView.deleteReply(model);
                }
            }
        }
    }

    /**
     * 回复的订阅者
     */
    private final class ReplySubscriber extends DefaultSubscriber<ForumReply> {
        @Override
        public void onCompleted() {
            mForumTopicView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mForumTopicView.hideLoading();
            // Non-API errors become a bundle with a null exception, which showError ignores.
            showError(new DefaultErrorBundle(e instanceof BaseApiException ? (BaseApiException) e : null));
        }

        @Override
        public void onNext(ForumReply forumReply) {
            LogUtil.d("ForumReply.noti_lover: {}", forumReply.isNotiLover());
            // The created reply is mapped to a view model before the view inserts it.
            mForumTopicView.onReplySuccess(mTopicReplyModelMapper.transform(forumReply));
        }
    }
}
