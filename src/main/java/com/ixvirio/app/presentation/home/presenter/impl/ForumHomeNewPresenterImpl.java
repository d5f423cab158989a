/*
 * Drives the forum home screen. getNotificationCount sends the event and follow scan timestamps
 * kept in the user SharedPreferences to the notify use case, then pushes the message count and the
 * two has-new flags to the view and into RedDotManager. Visiting a tab stores the current time and
 * clears that tab's red dot. checkTabUpdateTs then sees a stored time that differs from the cached
 * copy. Boolean guards stop a new request from starting while the last one has not reported back.
 * setView must run before any call that uses the view.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.CustomSubscriber;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.model.forum.NotifyInfo;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.view.ForumHomeView;
import com.ixvirio.app.presentation.home.presenter.ForumHomeNewPresenter;
import com.ixvirio.redpoint.RedDotDataObserver;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observer;

/**
 * 新帖儿首页
 */
@PerFragment
public class ForumHomeNewPresenterImpl implements ForumHomeNewPresenter {
    /**
     * User-preference keys for the last visit time of each tab, in seconds; 0 when never stored.
     */
    public static final String FORUM_LONG_HAS_EVENT_LAST_SCAN_TS = "forum_long_has_event_last_scan_ts";
    public static final String FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS = "forum_long_has_follow_last_scan_ts";

    private final UseCase mForumUserInfoUseCase;
    private final UseCase mForumNotificationCountUseCase;
    private final UseCase mHasNewEventUseCase;
    private final UseCase addTopicCheckUseCase;
    private ForumNotifyInfoUseCase forumNotifyInfoUseCase;
    private ForumUserRepository mForumUserRepository;
    private ForumHomeView mForumHomeView;
    /**
     * Worked out and cleared within checkUserInfo, so it is false whenever that method returns.
     */
    private boolean mRelationChange;
    /**
     * Set while a notify request is running; only onCompleted or onError clears it, not onNext.
     */
    private boolean mIsGetNotificationCountRun = false;
    /**
     * Cleared by any callback of GetUserInfoSubscriber, so a new fetch may start once the first
     * value arrives.
     */
    private boolean mIsGetForumUserInfoRun = false;
    /**
     * Stored times as they were when the last notify request started; checkTabUpdateTs compares
     * them with storage.
     */
    private long mLastEventScanTs;
    private long mLastFollowScanTs;

    /**
     * 红点管理
     */
    private RedDotDataObserver dataChangeListener = pRedDot -> updateRedView();


    @Inject
    public ForumHomeNewPresenterImpl(@Named("get_forum_user_info") UseCase forumUserInfoUseCase,
                                     @Named("forum_notification_count") UseCase forumNotificationCountUseCase,
                                     @Named("forum_has_new_event") UseCase hasNewEventUseCase, @Named("addTopicCheck") UseCase addTopicCheckUseCase, @Named("notify_case") ForumNotifyInfoUseCase forumNotifyInfoUseCase, ForumUserRepository forumUserRepository) {
        mForumUserInfoUseCase = forumUserInfoUseCase;
        mForumNotificationCountUseCase = forumNotificationCountUseCase;
        mHasNewEventUseCase = hasNewEventUseCase;
        this.forumNotifyInfoUseCase = forumNotifyInfoUseCase;
        this.mForumUserRepository = forumUserRepository;
        this.addTopicCheckUseCase = addTopicCheckUseCase;
    }

    @Override
    public void getUserInfo() {
        if (!mIsGetForumUserInfoRun) {
            mIsGetForumUserInfoRun = true;
            // mForumHomeView must already be set, or reading its context throws
            // NullPointerException.
            mForumUserInfoUseCase.execute(new GetUserInfoSubscriber(new WeakReference<Object>(mForumHomeView.getViewContext())));
        }
    }

    @Override
    public void checkUserInfo() {
        // the relation is unchanged when both the forum user info and the account report a lover
        if (mForumUserRepository.syncUserInfo().getLoverId() > 0 && AccountManager.getAccount().getCoupleInfo().hasLover()) {
            mRelationChange = false;
        } else {
            // Reached when either side reports no lover. For example: loverId 0 with no account
            // lover gives true, since 0 >= 0; loverId -1 with no account lover gives false;
            // loverId 5 with no account lover gives true.
            mRelationChange = mForumUserRepository.syncUserInfo().getLoverId() >= 0 || AccountManager.getAccount().getCoupleInfo().hasLover();
        }
        LogUtil.d("getUserInfo mRelationChange = {}", mRelationChange);
        if (mRelationChange) {
            // getUserInfo's own guard drops the fetch if one is still running.
            mRelationChange = false;
            getUserInfo();
        }
    }

    @Override
    public void getNotificationCount() {
        if (mIsGetNotificationCountRun) {
            return;
        }
        // Cached before the request, so a later visit stamp can be seen as a change.
        mLastFollowScanTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, 0L);
        mLastEventScanTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, 0L);
        mIsGetNotificationCountRun = true;
        forumNotifyInfoUseCase.execute(new Observer<NotifyInfo>() {
            @Override
            public void onCompleted() {
                mIsGetNotificationCountRun = false;
            }

            @Override
            public void onError(Throwable e) {
                mIsGetNotificationCountRun = false;
            }

            @Override
            public void onNext(NotifyInfo notifyInfo) {
                LogUtil.d("notification count = {}", notifyInfo.getNewMsgCount());
                updateNewNotificationView(notifyInfo);
                mForumHomeView.showNewEvent(notifyInfo.isEventHasNew());
                mForumHomeView.showNewFollow(notifyInfo.isFollowHasNew());
            }
        }, ForumNotifyInfoUseCase.Params.forNotifyInfo(mLastFollowScanTs, mLastEventScanTs));
    }

    private void updateNewNotificationView(NotifyInfo notifyInfo) {
        // For example, 7 new messages stores 7, sets the forum-reply red-dot count to 7 and passes
        // a model with count 7 to the view.
        SPTools.getUserSP().put("key_forum_notification_count", notifyInfo.getNewMsgCount());
        ForumDataNewNotificationModel forumDataNewNotificationModel = new ForumDataNewNotificationModel();
        forumDataNewNotificationModel.setCount(notifyInfo.getNewMsgCount());
        setUnReadCount(notifyInfo.getNewMsgCount());
        mForumHomeView.showNewNotificationCount(forumDataNewNotificationModel);
    }

    @Override
    public void updateEventLastUpdateTs() {
        // The next getNotificationCount sends this time, and checkTabUpdateTs finds it differs
        // from the cached copy.
        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        SPTools.getUserSP().put(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, currentSeconds);
        setEventHasUnread(false);
    }

    @Override
    public void updateFollowLastUpdateTs() {
        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        SPTools.getUserSP().put(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, currentSeconds);
        setFollowHasUnread(false);
    }

    @Override
    public String[] getTabArray() {
        // The list comes from the app-wide preferences, not the per-user ones. If Gson throws on
        // the stored value, the same four-tab default is used.
        String json = SPTools.getAppSP().getString("forum_tabs", "[ \"hot\", \"refresh\", \"event\", \"follow\"]");
        String[] tabArray;
        try {
            tabArray = AppTools.getGson().fromJson(json, String[].class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
            tabArray = AppTools.getGson().fromJson("[ \"hot\", \"refresh\", \"event\", \"follow\"]", String[].class);
        }
        return tabArray;
    }

    @Override
    public void checkTabUpdateTs(int tab) {
        // Expects EVENT_TAB (10) or FOLLOW_TAB (11); other values do nothing. For example, cached
        // 1000 and stored 1500 clears the dot and caches 1500, so a repeat call does nothing.
        switch (tab) {
            case EVENT_TAB:
                long event = SPTools.getUserSP().getLong(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, 0L);
                if (mLastEventScanTs != event) {
                    setEventHasUnread(false);
                    mLastEventScanTs = event;
                }
                break;
            case FOLLOW_TAB:
                long follow = SPTools.getUserSP().getLong(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, 0L);
                if (mLastFollowScanTs != follow) {
                    setFollowHasUnread(false);
                    mLastFollowScanTs = follow;
                }
                break;
        }
    }

    @Override
    public void addCheck() {
        // Loading shows on start and hides on error or on the value; every view access here is
        // null-checked.
        addTopicCheckUseCase.execute(new DefaultSubscriber<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (null != mForumHomeView) {
                    mForumHomeView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mForumHomeView) {
                    mForumHomeView.hideLoading();
                }
            }

            @Override
            public void onNext(Boolean canPost) {
                if(null != mForumHomeView) {
                    mForumHomeView.hideLoading();
                    if(canPost) {
                        mForumHomeView.canPost();
                    }
                }
            }
        });
    }

    /**
     * Only releases mIsGetForumUserInfoRun, after handing each callback to CustomSubscriber; the
     * ForumUserInfo value is not kept here.
     */
    private class GetUserInfoSubscriber extends CustomSubscriber<ForumUserInfo> {
        public GetUserInfoSubscriber(WeakReference<Object> target) {
            super(target);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            mIsGetForumUserInfoRun = false;
        }

        @Override
        public void onNext(ForumUserInfo forumUserInfo) {
            super.onNext(forumUserInfo);
            mIsGetForumUserInfoRun = false;
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            mIsGetForumUserInfoRun = false;
        }
    }

    /**
     * Sets a count on the forum-reply entry; the two helpers below set has-new flags on the event
     * and follow entries that updateRedView reads.
     */
    private void setUnReadCount(int count) {
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setNewCount(count);
    }

    private void setEventHasUnread(boolean isUnRead) {
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_EVENT).setHasNew(isUnRead);
    }

    private void setFollowHasUnread(boolean isUnRead) {
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FOLLOW).setHasNew(isUnRead);
    }

    @Override
    public void setView(ForumHomeView view) {
        mForumHomeView = view;
    }

    @Override
    public void start() {
        // stop unregisters exactly these three ids, so the two lists must stay in step.
        RedDotManager.register(dataChangeListener, 3);
        RedDotManager.register(dataChangeListener, 4);
        RedDotManager.register(dataChangeListener, 5);
    }

    @Override
    public void resume() {
        updateRedView();
    }

    private void updateRedView() {
        // Also runs through dataChangeListener, so the view must still be set whenever a red dot
        // changes.
        mForumHomeView.showHideTabRedViewByTab(EVENT_TAB, RedDotManager.getRedDotInstance(RedDotManager.TYPE_EVENT).isHasNew());
        mForumHomeView.showHideTabRedViewByTab(FOLLOW_TAB, RedDotManager.getRedDotInstance(RedDotManager.TYPE_FOLLOW).isHasNew());
    }

    @Override
    public void checkTopBarMenuRed() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        RedDotManager.unRegister(dataChangeListener, 3);
        RedDotManager.unRegister(dataChangeListener, 4);
        RedDotManager.unRegister(dataChangeListener, 5);
    }

    @Override
    public void destroy() {
        // Unsubscribes all four UseCases and disposes the notify use case.
        mForumUserInfoUseCase.unsubscribe();
        mForumNotificationCountUseCase.unsubscribe();
        mHasNewEventUseCase.unsubscribe();
        addTopicCheckUseCase.unsubscribe();
        forumNotifyInfoUseCase.dispose();
    }
}
