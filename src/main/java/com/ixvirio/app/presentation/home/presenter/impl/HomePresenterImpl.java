/*
 * Drives the home screen's badges and background requests from a few entry points. Each resume
 * refreshes the university red flag and caches VIP data, and the first resume also queries the
 * couple and forum red dots. Results leave through three channels: RedDotManager counters,
 * EventBus posts, and calls on the HomeView passed to setView. User preferences hold cached
 * replies and per-module visited flags, which both parse and updateRedHitSum read. The forum
 * refresh records when it completed so that refreshCommunicateNewEventByInterval can throttle
 * repeats, and destroy releases every use case and every repository the presenter built.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.text.TextUtils;

import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyCountUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.HasNewLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.NotifyInfo;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.event.LoveTrackEvent;
import com.ixvirio.app.feature.forum.event.CollegeEvent;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.presenter.HomePresenter;
import com.ixvirio.app.presentation.home.repository.HomeRepository;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource;
import com.ixvirio.app.presentation.home.repository.entity.GardenRedEntity;
import com.ixvirio.app.presentation.home.repository.entity.RedHitEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServiceEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServicesEntity;
import com.ixvirio.app.presentation.home.view.HomeView;
import com.ixvirio.app.utils.TimeIntervalUtil;
import com.ixvirio.redpoint.RedDotManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;

/**
 * Presenter implementation for the home screen.
 */
@PerActivity
public class HomePresenterImpl implements HomePresenter {

    private UseCase hasNewEventUseCase;
    private HasNewLoveTrackUseCase hasNewLoveTrackUseCase;
    private ForumHasNewFollowUserUseCase newFollowUserUseCase;
    private ForumNotifyInfoUseCase forumNotifyInfoUseCase;
    private SyncLoveTrackUseCase syncLoveTrackUseCase;
    private GetLoveTrackNewReplyCountUseCase newReplyUseCase;
    private UserConfigRepository mUserConfigRepository;
    /**
     * Cleared on the first resume, so queryMomentRedPoint runs once per presenter instance rather
     * than each time the screen comes back.
     */
    private boolean isFirst = true;
    private ForumHelper forumHelper;
    /**
     * Adjusted clock time in milliseconds at which the last notify-info request completed. It
     * stays 0 until one completes, and refreshCommunicateNewEventByInterval treats 0 as "never
     * requested".
     */
    private long requestForumNewEventTimestamp;
    private ForumGetNotificationCountUseCase forumGetNotificationCountUseCase;

    /**
     * Set by setView and nulled in destroy. The services and garden callbacks dereference it
     * directly, so it must be attached before getStreetCount or refreshGardenRed deliver results.
     */
    private HomeView mView;
    private UniversityRepository mRepository;
    private HomeRepository homeRepository;

    /**
     * Stays null until getHomePointNewData first runs, which is why destroy null-checks it.
     */
    private AccountRepository accountRepository;

    /**
     * The home and university repositories are built here rather than injected, so each presenter
     * owns its own. Both are torn down in destroy().
     */
    @Inject
    public HomePresenterImpl(@Named("forum_has_new_event") UseCase hasNewEventUseCase, HasNewLoveTrackUseCase hasNewLoveTrackUseCase, ForumHasNewFollowUserUseCase newFollowUserUseCase, ForumNotifyInfoUseCase forumNotifyInfoUseCase, GetLoveTrackNewReplyCountUseCase newReplyUseCase, ForumGetNotificationCountUseCase forumGetNotificationCountUseCase, SyncLoveTrackUseCase syncLoveTrackUseCase, ForumHelper forumHelper, UserConfigRepository userConfigRepository) {
        this.hasNewEventUseCase = hasNewEventUseCase;
        this.hasNewLoveTrackUseCase = hasNewLoveTrackUseCase;
        this.newFollowUserUseCase = newFollowUserUseCase;
        this.forumNotifyInfoUseCase = forumNotifyInfoUseCase;
        this.newReplyUseCase = newReplyUseCase;
        this.syncLoveTrackUseCase = syncLoveTrackUseCase;
        this.forumHelper = forumHelper;
        this.mUserConfigRepository = userConfigRepository;
        this.forumGetNotificationCountUseCase = forumGetNotificationCountUseCase;
        homeRepository = new HomeRepository(new RemoteDatasource(new HomeApi()));
        // The fully qualified name separates the forum package's RemoteDatasource from the home
        // one imported above.
        mRepository = new UniversityRepository(new com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource(new ForumApi()));

    }

    /**
     * getRed and checkVip run on every resume, while the couple and forum red dot queries run only
     * on the first. Each call just starts a request with its own subscriber, and none waits for
     * another.
     */
    @Override
    public void resume() {
        getNotificationCount();
        if (isFirst) {
            isFirst = false;
            queryMomentRedPoint();
        }
        getRed();
        checkVip();
    }

    /**
     * Two use cases are released with unsubscribe and the rest with dispose, matching the method
     * each type exposes. The view is cleared before the repositories are torn down.
     */
    @Override
    public void destroy() {
        hasNewLoveTrackUseCase.dispose();
        newFollowUserUseCase.dispose();
        hasNewEventUseCase.unsubscribe();
        newReplyUseCase.dispose();
        forumGetNotificationCountUseCase.unsubscribe();
        forumNotifyInfoUseCase.dispose();
        syncLoveTrackUseCase.dispose();
        mView = null;
        homeRepository.onDestroy();
        mRepository.onDestroy();
        if (accountRepository != null) {
            accountRepository.onDestroy();
        }
    }

    /**
     * Reads the has_new boolean from the university repository's JSON reply and posts it to
     * CollegeEvent on the main thread. For example, {"has_new":true} posts true. If the reply is
     * not valid JSON or lacks that key, a JSONException is thrown and printed, and nothing is
     * posted.
     */
    private void getRed() {
        mRepository.getRed(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                try {
                    boolean isRed = new JSONObject(json).getBoolean("has_new");
                    EventBus.postMain(CollegeEvent.class).updateCollegeRed(isRed);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * pause, start and stop have no effect; all refresh work hangs off resume and the explicit
     * refresh methods.
     */
    @Override
    public void pause() {

    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    @Override
    public void setView(HomeView view) {
        this.mView = view;
    }

    /**
     * The entity is stored as Gson JSON under key_vip_data only when onNext fires, so a failed
     * request leaves the previously cached value in place.
     */
    @Override
    public void checkVip() {
        homeRepository.checkVip(new DefaultSubscriber<VipEntity>() {
            @Override
            public void onNext(VipEntity vipEntity) {
                super.onNext(vipEntity);
                SPTools.getUserSP().put("key_vip_data", AppTools.getGson().toJson(vipEntity));
            }
        });
    }

    /**
     * Reached only from the first resume; it fans out to the couple and forum red dot refreshes.
     */
    private void queryMomentRedPoint() {
        refreshCoupleNewEvent();
        refreshCommunicateNewEvent();
    }

    /**
     * Refreshes the couple-related red dots: new love track replies and new tracks.
     */
    @Override
    public void refreshCoupleNewEvent() {
        queryLoveTrackNewReply();
        queryNewTrackCount();
    }

    /**
     * Pushes the emitted count straight into the couple new-track dot. Errors are ignored, so the
     * dot keeps its previous count, and the null argument is the use case's params.
     */
    private void queryNewTrackCount() {
        hasNewLoveTrackUseCase.execute(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer count) {
                RedDotManager.getRedDotInstance(RedDotManager.TYPE_COUPLE_NEW_TRACK).setNewCount(count);
            }
        }, null);
    }


    /**
     * Queries new replies to love tracks.
     */

    private void queryLoveTrackNewReply() {
        // Uses the number of reply entities as the count, so a list of three replies sets the dot
        // to 3. A null list leaves the dot unchanged, as does an error.
        newReplyUseCase.execute(new Subscriber<List<LoveTrackReplyEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LoveTrackReplyEntity> list) {
                if (list != null) {
                    RedDotManager.getRedDotInstance(RedDotManager.TYPE_COUPLE_NEW_REPLY).setNewCount(list.size());
                }
            }
        });
    }

    @Override
    public void getNotificationCount() {

    }

    /**
     * Queries forum notifications and new follow/event updates.
     */
    @Override
    public void refreshCommunicateNewEvent() {
        // Both last-scan timestamps default to 0 when nothing is stored, and they are passed as
        // the follow and event timestamps of the request params.
        long syncFollowTimestamp = mUserConfigRepository.getLong("forum_long_has_follow_last_scan_ts", 0);
        long syncEventTimestamp = mUserConfigRepository.getLong("forum_long_has_event_last_scan_ts", 0);

        forumNotifyInfoUseCase.execute(new Observer<NotifyInfo>() {
            @Override
            public void onCompleted() {
                // Written only on normal completion. After an error the interval check keeps
                // seeing the older time, or 0, in which case it skips.
                requestForumNewEventTimestamp = TimeTools.getAdjustCurrentMills();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NotifyInfo notifyInfo) {
                // store the notification count
                mUserConfigRepository.setInt("key_forum_notification_count", notifyInfo.getNewMsgCount());
                // The same message count that was just stored drives the forum reply dot. The
                // follow and event dots change only while their tabs are shown and are otherwise
                // left untouched.
                RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setNewCount(notifyInfo.getNewMsgCount());
                if (forumHelper.isShowFollowTab()) {
                    RedDotManager.getRedDotInstance(RedDotManager.TYPE_FOLLOW)
                            .setHasNew(notifyInfo.isFollowHasNew());
                }
                if (forumHelper.isShowEventTab()) {
                    RedDotManager.getRedDotInstance(RedDotManager.TYPE_EVENT)
                            .setHasNew(notifyInfo.isEventHasNew());
                }
            }
        }, ForumNotifyInfoUseCase.Params.forNotifyInfo(syncFollowTimestamp, syncEventTimestamp));
    }

    @Override
    public void refreshCommunicateNewEventByInterval() {

        // No completed forum refresh yet, so interval refreshes wait until the one started from
        // the first resume, or an explicit call, has completed.
        if (requestForumNewEventTimestamp == 0) {
            return;
        }

        long currentTimestamp = TimeTools.getAdjustCurrentMills();
        // The comparison is strict. If the last completion were at 1,000,000 ms and the interval
        // 60,000 ms, a call at 1,060,000 would do nothing and one at 1,060,001 would refresh.
        if (currentTimestamp > requestForumNewEventTimestamp + TimeIntervalUtil.getForumNotificationCountEventInterval()) {
            refreshCommunicateNewEvent();
        }
    }


    @Override
    public void syncLoveTrack() {
        LogUtil.d("getNewTracks");
        // LoveTrackEvent is posted only from onCompleted; an error is logged and posts nothing.
        syncLoveTrackUseCase.execute(new DefaultSubscriber<Boolean>() {

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                EventBus.postMain(LoveTrackEvent.class).syncLoveTrack();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e(true, e, "onError", new Object[0]);
            }

        }, null);
    }

    @Override
    public void getStreetCount() {
        // The services reply flows through parse, which attaches red hits and caches the list, and
        // then into updateRedHitSum, which renders the badge.
        homeRepository.getServices(new DefaultSubscriber<ServicesEntity>() {
            @Override
            public void onNext(ServicesEntity servicesEntity) {
                super.onNext(servicesEntity);
                updateRedHitSum(parse(servicesEntity));
            }

        });
    }

    /**
     * Copies the service list and attaches each red-hit entry to every service with the same
     * module id, unless that id is flagged true in user preferences. Example: for services A and B
     * with a red hit for B, and B not flagged, only B gets the red hit. Red hits are ignored when
     * the service list is null or empty, but the next-update time and the possibly empty list are
     * still cached. services must be non-null.
     */
    private List<ServiceEntity> parse(ServicesEntity services) {
        List<ServiceEntity> entities = new ArrayList<>();
        if (services.getServiceList() != null && !services.getServiceList().isEmpty()) {
            entities.addAll(services.getServiceList());
            if (services.getRedHitList() != null && !services.getRedHitList().isEmpty()) {
                List<RedHitEntity> redHitList = services.getRedHitList();
                LogUtil.d("redhit size:{}", redHitList.size());
                for (RedHitEntity redHitEntity : redHitList) {
                    LogUtil.d("redhit module_id:{} bool:{}", redHitEntity.getModuleId(),
                            SPTools.getUserSP().getBoolean(redHitEntity.getModuleId()));
                    for (ServiceEntity entity : entities) {
                        // equals is called on the service's id, so each service's module id must
                        // be non-null.
                        if (entity.getModuleId().equals(redHitEntity.getModuleId())) {
                            // module not visited yet
                            if (!SPTools.getUserSP().getBoolean(redHitEntity.getModuleId())) {
                                entity.setRedHitEntity(redHitEntity);
                            }
                        }
                    }
                }
            }
        }
        // Written on every reply, even an empty one, so it overwrites any earlier cached services.
        SPTools.getUserSP().put("home_service_next_update_ts", services.getNextUpdateTs());
        SPTools.getUserSP().put("home_service_list", AppTools.getGson().toJson(entities));

        return entities;
    }

    /**
     * The badge shows if automatic_startup is off, if show_launch_custom_dot is set, or if any
     * unflagged red hit exists; only style-1 values add to the count. Example: unflagged hits of
     * style 1 with value "3" and of style 2 give show true and sum 3. A style-1 value that is not
     * numeric makes Integer.valueOf throw.
     */
    public void updateRedHitSum(List<ServiceEntity> entities) {
        int sum = 0;
        boolean bool = UserConfig.getBoolean("show_launch_custom_dot", false);
        boolean show = !SPTools.getAppSP().getBoolean("automatic_startup") || bool;
        if (entities != null && !entities.isEmpty()) {
            for (ServiceEntity entity : entities) {
                if (entity.getRedHitEntity() == null) {
                    continue;
                }
                RedHitEntity redHitEntity = entity.getRedHitEntity();
                // The visited flag is read again at render time, so a red hit attached earlier is
                // skipped once its module is flagged true.
                if (SPTools.getUserSP().getBoolean(redHitEntity.getModuleId())) {
                    continue;
                }
                if (redHitEntity.getStyle() == 1) {
                    sum += Integer.valueOf(redHitEntity.getValue());
                }
                show = true;
            }
        }
        this.mView.renderSettingMarkCount(show, sum);
    }

    @Override
    public void refreshGardenRed() {
        homeRepository.getGardenRed(new DefaultSubscriber<GardenRedEntity>() {
            @Override
            public void onNext(GardenRedEntity gardenRedEntity) {
                super.onNext(gardenRedEntity);
                LogUtil.e("\u6069\u7231\u679c\u56ed\u7ea2\u70b9={}", gardenRedEntity.toString());
                // The dot shows if either the lottery part or the track part is flagged, and the
                // lottery countdown is passed along either way. Both parts must be non-null.
                boolean isShowRed = (gardenRedEntity.getLottery().isShow()) || (gardenRedEntity.getTrack().isShow());
                mView.showGardenRedPoint(isShowRed, gardenRedEntity.getLottery().getCount_down());
            }
        });
    }

    @Override
    public void getHomePointNewData() {
        // Built on first use and reused by later calls.
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getHomePointNewData(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getHomePointNewData onStart - ");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getHomePointNewData onCompleted - ");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getHomePointNewData onError - {}", e.getMessage());

            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                LogUtil.e("getHomePointNewData onNext - {}", result);

                // A null or empty reply is skipped; otherwise Gson parses it into
                // HomeCouplesPointModel.
                if (!TextUtils.isEmpty(result)) {
                    HomeCouplesPointModel couplesPointModel = AppTools.getGson().fromJson(result, HomeCouplesPointModel.class);

                    couplesPointModel.getCouple_task();

                }
            }
        });
    }

    /**
     * Formats the time as yyyy-MM-dd in the device's default time zone, giving a day-level string
     * to compare with the stored daily-login marker. A new formatter is made on each call.
     */
    private String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    /**
     * Reports the daily login at most once per calendar day.
     */
    @Override
    public void appTaskDailyLogin() {
        final String localDate = SPTools.getUserSP().getString("home_app_task_daily_login", "");
        LogUtil.e("appTaskDailyLogin onStart  11 = {} =", localDate);

        // Requests only when no marker is stored or the marker differs from today's string.
        // Because the marker is written in onCompleted, a failed request leaves it unchanged and a
        // later call retries on the same day.
        if (TextUtils.isEmpty(localDate) || !localDate.equals(getDateToString(System.currentTimeMillis()))) {
            homeRepository.appTaskDailyLogin(new DefaultSubscriber<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    LogUtil.e("appTaskDailyLogin onStart");
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    LogUtil.e("appTaskDailyLogin onCompleted");
                    // Today's string is recomputed at completion, so a request that finishes after
                    // midnight stores the new day.
                    SPTools.getUserSP().put("home_app_task_daily_login", getDateToString(System.currentTimeMillis()));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.e("appTaskDailyLogin onError - {}", e.getMessage());
                }

                @Override
                public void onNext(String result) {
                    super.onNext(result);
                    LogUtil.e("appTaskDailyLogin onNext - {}", result);
                }
            });
        }
    }

    /**
     * Sends the start-up initialization request.
     */
    @Override
    public void appStartUpInit() {
        // Every callback only logs after delegating to DefaultSubscriber; no presenter state
        // changes.
        homeRepository.appStartUpInit(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("appStartUpInit onStart");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("appStartUpInit onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("appStartUpInit onError - {}", e.getMessage());
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                LogUtil.e("appStartUpInit onNext - {}", result);
            }

        });
    }

}
