package com.ixvirio.app.feature.forum.presenter.impl;

import com.google.gson.Gson;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.interactor.CustomSubscriber;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.model.forum.NotifyInfo;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.presenter.ForumHomePresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumHomeView;
import com.ixvirio.redpoint.RedDot;
import com.ixvirio.redpoint.RedDotDataObserver;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observer;

/**
 * Activity-scoped presenter for the forum home screen. It loads user info and notification counts,
 * and keeps the event and follow tab red dots in step with last-visit timestamps stored in the
 * user SharedPreferences.
 */
@PerActivity
public class ForumHomePresenterImpl implements ForumHomePresenter {

    /**
     * User-scoped preference key holding the seconds timestamp of the last follow-tab visit. It is
     * sent with the notify-info request and compared in checkTabUpdateTs; the event key below
     * works the same way.
     */
    public static final String FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS = "forum_long_has_follow_last_scan_ts";
    public static final String FORUM_LONG_HAS_EVENT_LAST_SCAN_TS = "forum_long_has_event_last_scan_ts";
    private final UseCase mForumUserInfoUseCase;
    private final UseCase mForumNotificationCountUseCase;
    private final UseCase mHasNewEventUseCase;
    private final UseCase addTopicCheckUseCase;
    private ForumHomeView mForumHomeView;
    private boolean mIsGetNotificationCountRun = false;
    private boolean mIsGetForumUserInfoRun = false;
    private long mLastFollowScanTs;
    private long mLastEventScanTs;

    @Inject
    public ForumHomePresenterImpl(@Named("get_user_info") UseCase forumUserInfoUseCase,
                                  @Named("forum_notification_count") UseCase forumNotificationCountUseCase,
                                  @Named("forum_has_new_event") UseCase hasNewEventUseCase,
                                  @Named("addTopicCheck") UseCase addTopicCheckUseCase,
                                  ForumHasNewFollowUserUseCase forumHasNewFollowUserUseCase,
                                  ForumNotifyInfoUseCase forumNotifyInfoUseCase,
                                  Gson gson,
                                  ForumHelper forumHelper,
                                  UserConfigRepository userConfigRepository,
                                  ForumUserRepository forumUserRepository,
                                  AppSettingsRepository appSettingsRepository,
                                  ForumRepository forumRepository) {
        mForumUserInfoUseCase = forumUserInfoUseCase;
        mForumNotificationCountUseCase = forumNotificationCountUseCase;
        mHasNewEventUseCase = hasNewEventUseCase;
        this.forumNotifyInfoUseCase = forumNotifyInfoUseCase;
        this.mForumUserRepository = forumUserRepository;
        this.addTopicCheckUseCase = addTopicCheckUseCase;
    }

    @Override
    public void getUserInfo() {
        // Lets only one user-info request run at a time. Every subscriber callback clears the
        // flag, so a failed request does not block later calls.
        if (!mIsGetForumUserInfoRun) {
            mIsGetForumUserInfoRun = true;
            // setView must have been called first, because the view's context is read here without
            // a null check.
            mForumUserInfoUseCase.execute(new GetUserInfoSubscriber(new WeakReference<>(mForumHomeView.getViewContext())));
        }
    }


    @Override
    public void checkUserInfo() {
        // No reload happens when both the forum profile and the account report a partner;
        // otherwise the flag computed below decides whether user info is fetched again.
        if (mForumUserRepository.syncUserInfo().getLoverId() > 0 && AccountManager.getAccount().getCoupleInfo().hasLover()) {
            mRelationChange = false;
        } else {
            mRelationChange = (mForumUserRepository.syncUserInfo().getLoverId() > 0) || AccountManager.getAccount().getCoupleInfo().hasLover();
        }
        LogUtil.d("getUserInfo mRelationChange = {}", mRelationChange);
        if (mRelationChange) {
            // The flag is reset before the fetch, so each check starts from a clean state.
            mRelationChange = false;
            getUserInfo();
        }

    }

    @Override
    public void getNotificationCount() {
        // The same single-request guard as getUserInfo. It is cleared in onCompleted and onError
        // but not in onNext.
        if (!mIsGetNotificationCountRun) {
            // Both timestamps default to 0 when nothing has been saved yet. They are cached in
            // fields so checkTabUpdateTs can tell when another screen has stored a newer value.
            mLastFollowScanTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, 0);
            mLastEventScanTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, 0);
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
                public void onNext(NotifyInfo info) {
                    LogUtil.d("notification count = {}", info.getNewMsgCount());
                    updateNewNotificationView(info);
                    // The view is used without a null check, so setView must precede this request.
                    mForumHomeView.showNewEvent(info.isEventHasNew());
                    mForumHomeView.showNewFollow(info.isFollowHasNew());
                }
            }, ForumNotifyInfoUseCase.Params.forNotifyInfo(mLastFollowScanTs, mLastEventScanTs));
        }
    }


    private class GetUserInfoSubscriber extends CustomSubscriber<ForumUserInfo> {

        public GetUserInfoSubscriber(WeakReference<Object> weakReference) {
            super(weakReference);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            mIsGetForumUserInfoRun = false;
        }

        @Override
        public void onNext(ForumUserInfo forumUserModel) {
            super.onNext(forumUserModel);
            mIsGetForumUserInfoRun = false;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mIsGetForumUserInfoRun = false;
        }


    }

    private void updateNewNotificationView(NotifyInfo notificationCount) {
        // The count is cached under its own key and also pushed to red dot 5. The notification
        // page sets that dot back to 0 after loading its list.
        SPTools.getUserSP().put("key_forum_notification_count", notificationCount.getNewMsgCount());
        ForumDataNewNotificationModel countModel = new ForumDataNewNotificationModel();
        countModel.setCount(notificationCount.getNewMsgCount());
        setUnReadCount(notificationCount.getNewMsgCount());
        mForumHomeView.showNewNotificationCount(countModel);

    }


    @Override
    public void updateEventLastUpdateTs() {
        // Adjusted current time in seconds, the same unit read back as the scan timestamp. Saving
        // it and clearing red dot 3 marks the event tab as seen.
        long st = TimeTools.getAdjustCurrentSeconds();
        SPTools.getUserSP().put(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, st);
        setEventHasUnread(false);
    }

    @Override
    public void updateFollowLastUpdateTs() {
        long st = TimeTools.getAdjustCurrentSeconds();
        SPTools.getUserSP().put(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, st);
        setFollowHasUnread(false);
    }

    @Override
    public String[] getTabArray() {
        String[] tabs;
        // Tab order comes from the app-scoped "forum_tabs" JSON array. The built-in four-tab list
        // is used when the key is missing.
        String json = SPTools.getAppSP().getString("forum_tabs", "[ \"hot\", \"refresh\", \"event\", \"follow\"]");
        try {
            // Malformed JSON throws and falls through to the catch. A stored literal "null" parses
            // without error and returns null.
            tabs = AppTools.getGson().fromJson(json, String[].class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
            //如果 fromJson 异常，那么 json 数据使用默认值
            tabs = AppTools.getGson().fromJson("[ \"hot\", \"refresh\", \"event\", \"follow\"]", String[].class);
        }

        return tabs;
    }

    @Override
    public void checkTabUpdateTs(int index) {
        // 10: event tab, 11: follow tab
        switch (index) {
            // 10 and 11 are view tab indices for event and follow. They are separate from the
            // red-dot ids 3 and 4.
            case 10:
                //取出timestamp
                long newEventTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_EVENT_LAST_SCAN_TS, 0);
                // A stored value that differs from the cached one means the tab was viewed since
                // the last read. The dot is then cleared and the cache updated, so the same visit
                // clears it only once.
                if (mLastEventScanTs != newEventTs) {
                    setEventHasUnread(false);
                    mLastEventScanTs = newEventTs;
                }
                break;
            case 11:
                //取出timestamp
                long newFollowTs = SPTools.getUserSP().getLong(FORUM_LONG_HAS_FOLLOW_LAST_SCAN_TS, 0);
                if (mLastFollowScanTs != newFollowTs) {
                    setFollowHasUnread(false);
                    mLastFollowScanTs = newFollowTs;
                }
                break;
            default:
        }
    }

    @Override
    public void addCheck() {
        // Loading is shown in onStart and hidden in onNext or onError. Each callback null-checks
        // the view because setView may not have been called.
        addTopicCheckUseCase.execute(new DefaultSubscriber<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (mForumHomeView != null) {
                    mForumHomeView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mForumHomeView != null) {
                    mForumHomeView.hideLoading();
                }
            }

            @Override
            public void onNext(Boolean ok) {
                if (mForumHomeView != null) {
                    mForumHomeView.hideLoading();
                    if (ok) {
                        mForumHomeView.canPost();
                    }
                }
            }
        });
    }

    @Override
    public void checkTopBarMenuRed() {

    }


    private ForumNotifyInfoUseCase forumNotifyInfoUseCase;


    // red dot ids: 3 = event tab, 4 = follow tab, 5 = new forum messages
    private void setUnReadCount(int count) {
        // RedDotManager instances are keyed by id. Id 5 carries a count, while ids 3 and 4 carry
        // only a has-new flag.
        RedDot unReadCountRedDot = RedDotManager.getRedDotInstance(5);
        unReadCountRedDot.setNewCount(count);
    }

    private void setEventHasUnread(boolean hasNew) {
        RedDot eventRedDot = RedDotManager.getRedDotInstance(3);
        eventRedDot.setHasNew(hasNew);
    }

    private void setFollowHasUnread(boolean hasNew) {
        RedDot followRedDot = RedDotManager.getRedDotInstance(4);
        followRedDot.setHasNew(hasNew);
    }

    @Override
    public void setView(ForumHomeView view) {
        this.mForumHomeView = view;
    }

    @Override
    public void resume() {
        //发现页前台运行的时候需要检测我关心的新消息角标
        updateRedView();
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
        // These ids must match the ones passed to unRegister in stop, or the listener stays
        // registered after the screen stops.
        RedDotManager.register(dataChangeListener, 3);
        RedDotManager.register(dataChangeListener, 4);
        RedDotManager.register(dataChangeListener, 5);
    }

    private boolean mRelationChange;
    //监听红点变化回调
    private RedDotDataObserver dataChangeListener = dot -> {
        updateRedView();
    };

    private void updateRedView() {
        // Red dot 3 drives tab 10 and red dot 4 drives tab 11, matching the pairs in
        // checkTabUpdateTs.
        mForumHomeView.showHideTabRedViewByTab(10, RedDotManager.getRedDotInstance(3).isHasNew());
        mForumHomeView.showHideTabRedViewByTab(11, RedDotManager.getRedDotInstance(4).isHasNew());
    }

    @Override
    public void stop() {
        RedDotManager.unRegister(dataChangeListener, 3);
        RedDotManager.unRegister(dataChangeListener, 4);
        RedDotManager.unRegister(dataChangeListener, 5);
    }

    @Override
    public void destroy() {
        // Unsubscribes the injected use cases when the activity is destroyed.
        mForumUserInfoUseCase.unsubscribe();
        mForumNotificationCountUseCase.unsubscribe();
        mHasNewEventUseCase.unsubscribe();
        addTopicCheckUseCase.unsubscribe();
        forumNotifyInfoUseCase.dispose();
    }

    private ForumUserRepository mForumUserRepository;
}
