/*
 * Presents the home screen. Most public methods start one request through an injected use case, a
 * repository or AccountApi, and that request's subscriber parses the reply and pushes the result
 * to the NewHomeMainView given in setView. setView has to come before any request, because the
 * callbacks call the view without a null check. destroy releases the use cases, the repositories
 * and the uploads. Account-side calls share one lazily built AccountRepository, and the feed
 * methods share paging fields and three newest-item markers, so the constructor, the feed loop and
 * getMyNews each see what the others' duplicate filtering has already kept.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.entity.ad.SDKAdEntity;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.location.LocationInfo;
import com.dorrotro.lib.location.LocationRequest;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.factory.LocationStatusMessageFactory;
import com.ixvirio.app.classes.chat.messagelist.message.model.StatusMessage;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.domain.interactor.CustomSubscriber;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherCacheUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherRemoteUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleInfo;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.model.CheckLoverVersionModel;
import com.ixvirio.app.model.HomeConfigModel;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.HomeNewsData;
import com.ixvirio.app.presentation.home.model.ReplyModel;
import com.ixvirio.app.presentation.home.model.mapper.HomeMainCoupleInfoModelMapper;
import com.ixvirio.app.presentation.home.presenter.NewHomeMainPresenter;
import com.ixvirio.app.presentation.home.repository.HomeRepository;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.view.NewHomeMainView;
import com.ixvirio.app.utils.HomeNewsCacheUtils;
import com.ixvirio.app.utils.extras.DiskUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

@PerFragment
public class NewHomeMainPresenterImpl implements NewHomeMainPresenter {

    /**
     * Target of every callback in this class. Assigned only by setView and called without null
     * checks, so it must be set before the first request.
     */
    private NewHomeMainView mHomeMainView;
    private final UseCase mUserMainAlarmUseCase;
    private final UseCase mHomeMainCoupleInfoUseCase;
    private final HomeMainCoupleInfoModelMapper mCoupleInfoModelMapper;
    private final UseCase mHomeMainGoToSleepUseCase;
    /**
     * Set when a couple-info request starts and cleared by CoupleInfoSubscriber in onNext, onError
     * and onCompleted, so getCoupleInfo drops calls that arrive while one is still in flight.
     */
    private boolean mIsLoadingCoupleInfo = false;

    /**
     * Created by the first of uploadSharePhoto, getDefaultCouplePhoto or uploadCouplePhoto, then
     * reused by the later ones.
     */
    private AccountApi accountApi = null;
    /**
     * The photo uploads, which go to AccountApi directly rather than through a repository.
     */
    private final CompositeSubscription mUploadSubscriptions = new CompositeSubscription();

    /**
     * Holds the running lookup started by refreshCurrentWeather; its callback sets this back to
     * null once the location result has been handled.
     */
    private LocationRequest locationRequest = null;//定位请求
    private final UseCase mGetForumUserInfoUseCase;
    /**
     * Run with coordinates and city codes taken from a LocationInfo; the cache use case below is
     * the fallback when location fails.
     */
    private GetWeatherRemoteUseCase mGetWeatherRemoteUseCase;
    private GetWeatherCacheUseCase mGetWeatherCacheUseCase;
    /**
     * Created on first use by whichever method needs it, then shared by all of them; destroy
     * checks it for null because it may never have been built.
     */
    private AccountRepository accountRepository;
    /**
     * Built in the constructor, so it is non-null whenever obtainConfig, getGardenRed,
     * getTaskScore or destroy use it.
     */
    private HomeRepository homeRepository;

    /**
     * Copies of the ids passed to getHomeNewData. Every recursive request of the loop reads these,
     * not its own arguments, to choose how the finished page is delivered and what to do on error.
     */
    private long first_start_track_id = 0;
    private long first_end_track_id = 0;

    /**
     * Page target for the feed loop. Requests repeat until pageTracks holds at least this many
     * items. The 10 given to the list below is only its initial capacity, not a limit.
     */
    private int pageTarget = 10;
    /**
     * Accumulates the filtered items of every request in one feed loop; getHomeNewData clears it,
     * and the final reply's model is given this list as its track list.
     */
    private ArrayList<HomeDynamicModel.TrackList> pageTracks = new ArrayList<>(pageTarget);
    /**
     * Cursor for the loop's next request: the id of the last raw item in the latest reply, or the
     * server's retry id when a reply has no items. getHomeNewData resets it to 0.
     */
    private long track_id = 0;

    /**
     * Supplies the feed ad strategy for initLoadAD; released in destroy.
     */
    private AdRepository mAdRepository;

    @Inject
    public NewHomeMainPresenterImpl(@Named("home_user_main_alarm") UseCase alarmUseCase,
                                    @Named("home_main_couple_info") UseCase homeMainCoupleInfoUseCase,
                                    HomeMainCoupleInfoModelMapper homeMainCoupleInfoModelMapper,
                                    @Named("home_user_main_go_to_sleep") UseCase userMainGoToSleepUseCase,
                                    @Named("get_forum_user_info") UseCase getForumUserInfoUseCase,
                                    GetWeatherRemoteUseCase getWeatherRemoteUseCase,
                                    GetWeatherCacheUseCase getWeatherCacheUseCase
    ) {
        mUserMainAlarmUseCase = alarmUseCase;
        mHomeMainCoupleInfoUseCase = homeMainCoupleInfoUseCase;
        mCoupleInfoModelMapper = homeMainCoupleInfoModelMapper;
        mHomeMainGoToSleepUseCase = userMainGoToSleepUseCase;
        mGetForumUserInfoUseCase = getForumUserInfoUseCase;
        mGetWeatherRemoteUseCase = getWeatherRemoteUseCase;
        mGetWeatherCacheUseCase = getWeatherCacheUseCase;
        // This repository is created here rather than injected, so the presenter owns it and
        // destroy has to release it.
        mAdRepository = new AdRepository(new com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource(new ForumApi()));

        // Logs the cache size before and after filtering, showing how many cached items the
        // duplicate filter removed.
        LogUtil.d("init() filter data, cacheList.size = {}", HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList().size());
        // A separate local list is used, so the cache filtering leaves the page accumulator
        // untouched.
        ArrayList<HomeDynamicModel.TrackList> filteredTracks = new ArrayList<>();
        // Filters the stored feed cache and writes the result back. As a side effect the newest_*
        // markers now hold the first cached item of each marked type, until getHomeNewData clears
        // them.
        filterDuplicateNewFeedBackAndEuniceBranchDynamic(HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList(), filteredTracks);
        HomeNewsCacheUtils.getInstance().setDataDynamicList(filteredTracks);
        LogUtil.d("init(void) filter data, cacheList.size = {}", HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList().size());
        // Created after the cache filtering; obtainConfig and the other HomeRepository calls rely
        // on it existing once construction ends.
        homeRepository = new HomeRepository(new com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource(new HomeApi()));
    }

    @Override
    public void start() {
    }

    @Override
    public void create() {
        //初始化用户信息
        getForumUserInfo();

        // Day of the last version check, stored by checkLoverVersion as a yyyy-MM-dd string under
        // home_index_update.
        String checkDate = SPTools.getUserSP().getString("home_index_update");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        // Runs the check when no day is stored or the stored day differs from today's string.
        // Because checkLoverVersion writes today's date on any non-empty reply, a successful check
        // happens at most once per calendar day.
        if ((checkDate == null || checkDate.equals("")) || !checkDate.equals(today)) {
            //访问接口，完成客户端版本信息比对。
            checkLoverVersion();
        }

        // Refreshes the launch ad configuration, gated by its own stored timestamp rather than by
        // the day check above.
        loadLaunchAdConfig();
    }

    @Override
    public void setView(NewHomeMainView view) {
        mHomeMainView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // The weather use cases are released with dispose and the others with unsubscribe. Each
        // type keeps its own teardown call. The repositories' requests and the uploads go too, so
        // no reply reaches the view once it is gone.
        mUserMainAlarmUseCase.unsubscribe();
        mHomeMainCoupleInfoUseCase.unsubscribe();
        mHomeMainGoToSleepUseCase.unsubscribe();
        mGetForumUserInfoUseCase.unsubscribe();
        mGetWeatherRemoteUseCase.dispose();
        mGetWeatherCacheUseCase.dispose();
        // AccountRepository is only built on demand, hence the null check; homeRepository and
        // mAdRepository are built in the constructor and need none.
        if (accountRepository != null) {
            accountRepository.onDestroy();
        }
        homeRepository.onDestroy();
        mAdRepository.onDestroy();
        // Once a CompositeSubscription is unsubscribed, any subscription added to it later is
        // unsubscribed at once, so an upload started after destroy does not reach the view.
        mUploadSubscriptions.unsubscribe();
    }

    @Override
    public void getUserMainInfo() {
        // Only asks the view to render; no data is fetched here.
        mHomeMainView.renderInfo();
    }

    @Override
    public void uploadSharePhoto(String path) {
        // Created lazily and kept for later uploads in the same presenter.
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        // The subscription goes into mUploadSubscriptions so that destroy can cancel it.
        mUploadSubscriptions.add(accountApi.uploadSharePhoto(path).subscribe(new Subscriber<ImageResult>() {
            @Override
            public void onStart() {
                super.onStart();
                // Loading is hidden again in onNext, onCompleted and onError, so every outcome
                // clears it.
                mHomeMainView.showLoading();
            }

            @Override
            public void onCompleted() {
                mHomeMainView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mHomeMainView.hideLoading();
            }

            @Override
            public void onNext(ImageResult imageResult) {
                //分享. 1、上传图片 2、显示弹框
                mHomeMainView.hideLoading();
                // The share dialog opens only when the reply carries a URL; a null result or a
                // null URL just ends the loading state.
                if (imageResult != null && imageResult.getUrl() != null) {
                    mHomeMainView.showShareDialog(imageResult.getUrl());
                }
            }
        }));
    }

    @Override
    public void getDefaultCouplePhoto() {
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        // Sends an empty path. RefreshSubscriber then skips the disk cache step and only applies
        // the couple_photo URL from the reply to the account.
        mUploadSubscriptions.add(accountApi.uploadCouplePhoto("").subscribe(new RefreshSubscriber("")));
    }

    @Override
    public StatusMessage getStatusMessage() {
        try {
            String encryptFile = "home_lover_mode.msg";

            // The encrypted message file lives in the per-user directory keyed by the current uid.
            // A missing file returns null, and so does any exception thrown while decrypting or
            // parsing.
            File file = DiskUtil.getUserFile(Utils.getApp(), AccountManager.getAccount().getUid(), encryptFile);  //加密文件
            if ((file != null) && (file.exists())) {
                Message statusMessage = new StatusMessage();
                // loadFromJson fills the message from the decrypted JSON. The object was created
                // as a StatusMessage, so the cast back on return holds.
                statusMessage.loadFromJson(DiskUtil.decryptJsonFromFile(file));
                return (StatusMessage) statusMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void goToSleep() {
        // SleepSubscriber shows loading for the request and reports success or failure to the
        // view.
        mHomeMainGoToSleepUseCase.execute(new SleepSubscriber());
    }


    private void loadLaunchAdConfig() {
        // The stored time is the next-update timestamp saved by the last successful fetch. No
        // request is made until the current adjusted seconds pass it; for example, stored 1000
        // with current 900 skips, and current 1001 fetches.
        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        long updateTime = SPTools.getAppSP().getLong("time");
        if (currentSeconds > updateTime) {
            if (null == accountRepository) {
                accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
            }
            accountRepository.getSdkConfig(new DefaultSubscriber<SDKAdEntity>() {
                @Override
                public void onNext(SDKAdEntity sdkAdEntity) {
                    super.onNext(sdkAdEntity);
                    LogUtil.e("karma请求服务器广告={}", sdkAdEntity.toString());
                    // Only a config with at least one entry is cached. An empty or missing list
                    // leaves the old config and timestamp in place, so the next call fetches
                    // again.
                    if (sdkAdEntity != null && sdkAdEntity.getList() != null && sdkAdEntity.getList().size() > 0) {//有配置则缓存
                        //缓存配置
                        SPTools.getAppSP().put("sdk_config", AppTools.getGson().toJson(sdkAdEntity));
                        // Saving next_update_ts here is what defers the next fetch in the check
                        // above.
                        SPTools.getAppSP().put("time", sdkAdEntity.getNext_update_ts());
                    }
                }
            });
        }
    }

    @Override
    public void sendAlarm() {
        mUserMainAlarmUseCase.execute(new SendAlarmSubscriber());
    }

    @Override
    public void getCoupleInfo(boolean forceReturn) {
        // Does nothing for an account without a lover; isSingle uses the same test, inverted.
        if (AccountManager.getAccount().getCoupleInfo().hasLover()) {
            LogUtil.e("getCoupleInfo = {} forceReturn = {}", mIsLoadingCoupleInfo, forceReturn);
            // A call made while a request is in flight is dropped, not queued, even if its
            // forceReturn value differs.
            if (!mIsLoadingCoupleInfo) {
                mIsLoadingCoupleInfo = true;
                UseCaseParams useCaseParams = new UseCaseParams();
                // force_return is passed to the use case unchanged; this class does not read it
                // again.
                useCaseParams.setBoolean("force_return", forceReturn);
                mHomeMainCoupleInfoUseCase.execute(new CoupleInfoSubscriber(), useCaseParams);
            }
        }
    }

    @Override
    public boolean isSingle() {
        return !AccountManager.getAccount().getCoupleInfo().hasLover();
    }

    @Override
    public void uploadCouplePhoto(String path) {
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        // The local path goes to RefreshSubscriber, which caches the file against the URL returned
        // by the server.
        mUploadSubscriptions.add(accountApi.uploadCouplePhoto(path).subscribe(new RefreshSubscriber(path)));
    }

    @Override
    public void getForumUserInfo() {
        mGetForumUserInfoUseCase.execute(new GetUserInfoSubscriber());
    }

    @Override
    public void getHomeGamePath() {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getHomeGamePath(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                mHomeMainView.showLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                mHomeMainView.hideLoading();

                LogUtil.e("home game path = {}", json);

                // Only a reply holding a url value passes that value on. An empty reply, an
                // unparsable one, one without a url key (getString throws) and a request error
                // each hand an empty string to onHomeGameClick.
                if (StringUtils.isEmpty(json)) {
                    LogUtil.e("open the native game");
                    mHomeMainView.onHomeGameClick("");
                } else {
                    LogUtil.e("close the native game", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String gameJson = object.getString("url");
                        mHomeMainView.onHomeGameClick(gameJson);

                    } catch (Exception e) {
                        String message = e.getMessage();
                        LogUtil.e("home game view = {}", e.getMessage());
                        mHomeMainView.onHomeGameClick("");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mHomeMainView.hideLoading();
                mHomeMainView.onHomeGameClick("");
            }
        });
    }

    @Override
    public void getHomeNewData(long start_track_id, long end_track_id, boolean isShowLoading) {
        LogUtil.d("getHomeNewData({},{},{})", start_track_id, end_track_id, isShowLoading);
        // The markers are kept only when start is non-zero and end is zero, so the duplicate
        // filter keeps skipping the types already shown. For example, (0,0) and (500,900) clear
        // them, while (500,0) keeps them.
        if (0 == start_track_id || (0 != start_track_id && 0 != end_track_id)) {
            newest_newFeedback_V1 = null;
            newest_newFeedback = null;
            newest_dynamicCoupleLovePointsd = null;
        }
        // Resets the state that getHomeNewDataLoop accumulates into and reads when it delivers the
        // page.
        pageTracks.clear();
        first_start_track_id = start_track_id;
        first_end_track_id = end_track_id;
        track_id = 0;
        getHomeNewDataLoop(start_track_id, end_track_id, isShowLoading);
    }


    @Override
    public void getHomePointNewData() {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getHomePointNewData(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getHomePointNewData onStart - ");

            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("getHomePointNewData onNext - {}", json);
                // An empty reply is ignored, and errors are only logged, so the view keeps its
                // previous point info.
                if (!TextUtils.isEmpty(json)) {
                    HomeCouplesPointModel homeCouplesPointModel = AppTools.getGson().fromJson(json, HomeCouplesPointModel.class);
                    mHomeMainView.setPointInfo(homeCouplesPointModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getHomePointNewData onError - {}", e.getMessage());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getHomePointNewData onCompleted - ");
            }
        });
    }


    /**
     * Copies cache into data while keeping at most one item of each of the types 13, 12 and 8
     * across calls. The first item of a type sets its newest_* marker and is kept; later items of
     * that type are skipped until the markers are cleared. Other types are copied unchanged. For
     * example, cache [13a, 5, 13b, 8c] with empty markers gives [13a, 5, 8c], and a following call
     * with [13d, 12e] adds only 12e.
     */
    void filterDuplicateNewFeedBackAndEuniceBranchDynamic(List<HomeDynamicModel.TrackList> cache, ArrayList<HomeDynamicModel.TrackList> data) {
        if (null != cache && cache.size() > 0) {
            for (HomeDynamicModel.TrackList dynamic : cache) {
                HomeDynamicModel.DynamicCoupleLovePointsd coupleLovePointsd;
                HomeDynamicModel.DynamicFeedback feedback;
                if (dynamic.getData_type() == 13) {
                    // The item's data is a generic object, so it goes to JSON and back to get a
                    // typed DynamicFeedback. Types 13 and 12 share that class but have separate
                    // markers.
                    feedback = AppTools.getGson().fromJson(AppTools.getGson().toJson(dynamic.getData()), HomeDynamicModel.DynamicFeedback.class);
                    if (null != newest_newFeedback_V1) {
                        continue;
                    }
                    newest_newFeedback_V1 = feedback;
                } else if (dynamic.getData_type() == 12) {
                    feedback = AppTools.getGson().fromJson(AppTools.getGson().toJson(dynamic.getData()), HomeDynamicModel.DynamicFeedback.class);
                    if (null != newest_newFeedback) {
                        continue;
                    }
                    newest_newFeedback = feedback;
                } else if (dynamic.getData_type() == 8) {
                    coupleLovePointsd = AppTools.getGson().fromJson(AppTools.getGson().toJson(dynamic.getData()), HomeDynamicModel.DynamicCoupleLovePointsd.class);
                    if (null != newest_dynamicCoupleLovePointsd) {
                        continue;
                    }
                    newest_dynamicCoupleLovePointsd = coupleLovePointsd;
                }

                // With a null data list the call only updates the markers.
                if (null != data) {
                    data.add(dynamic);
                }
            }
        }
    }

    /**
     * 递归取数据，直到数据拼充满一页就返回。
     *
     * @param start_track_id
     * @param end_track_id
     * @param isShowLoading
     */
    void getHomeNewDataLoop(long start_track_id, long end_track_id, boolean isShowLoading) {
        // Each call sends one request. Its own subscriber then either requests again from track_id
        // with end id 0 or delivers pageTracks. For example, with pageTarget 10, a first reply of
        // 6 items where one is a repeated type-13 item leaves 5, so it asks again from the last
        // item's id; a second reply of 7 brings the page to 12, which is delivered whole, not cut
        // to 10.
        LogUtil.d("getHomeNewDataLoop({},{},{})", start_track_id, end_track_id, isShowLoading);
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getHomeNewData(start_track_id, end_track_id, new DefaultSubscriber<String>() {
            // Set per request when this reply started another one, so onCompleted can tell whether
            // this request ended the chain.
            private boolean mRequestedNext = false;

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getHomeNewData onStart - ");
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                // Gson returns null for an empty reply, which skips both another request and
                // delivery.
                HomeDynamicModel homeDynamicModel = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                boolean needage = false;
                if (null != homeDynamicModel) {
                    if (null != homeDynamicModel.getTrack_list() && homeDynamicModel.getTrack_list().size() > 0) {
                        // The cursor takes the id of the last raw item before filtering, so
                        // skipped duplicates still move it forward.
                        track_id = homeDynamicModel.getTrack_list().get(homeDynamicModel.getTrack_list().size() - 1).getId();
                        filterDuplicateNewFeedBackAndEuniceBranchDynamic(homeDynamicModel.getTrack_list(), pageTracks);
                        if (pageTracks.size() < pageTarget) {
                            needage = true;
                        }
                    } else if (homeDynamicModel.getRetry_track_id() > 0) {
                        track_id = homeDynamicModel.getRetry_track_id();
                        needage = true;
                    }
                }

                // Without another request the chain stops here, and only a parsed model leads to
                // delivery.
                if (needage) {
                    mRequestedNext = true;
                    getHomeNewDataLoop(track_id, 0, isShowLoading);
                } else if (null != homeDynamicModel) {
                    // The delivered model carries the whole accumulated page, not only this last
                    // reply's items.
                    homeDynamicModel.setTrack_list(pageTracks);
                    // For (0,0) and for two non-zero ids the page replaces the stored cache and
                    // the view receives the cache list back. For start 0 with a non-zero end it is
                    // sent as it is. These three cases need a non-empty page; the remaining case,
                    // non-zero start with end 0, delivers even an empty page.
                    if (0 == first_start_track_id && 0 == first_end_track_id) {
                        if (!TextUtils.isEmpty(json) && homeDynamicModel.getTrack_list().size() != 0) {
                            HomeNewsCacheUtils.getInstance().setDataDynamicList(homeDynamicModel.getTrack_list());
                            homeDynamicModel.setTrack_list(HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList());
                            mHomeMainView.setDynamicMessageData(homeDynamicModel, first_start_track_id, first_end_track_id);
                        }
                    } else if (0 == first_start_track_id && 0 != first_end_track_id) {
                        if (!TextUtils.isEmpty(json) && homeDynamicModel.getTrack_list().size() != 0) {
                            mHomeMainView.setDynamicMessageData(homeDynamicModel, first_start_track_id, first_end_track_id);
                            LogUtil.e("getHomeNewData onNext - {}", "12345");
                        }
                    } else if (0 != first_start_track_id && 0 != first_end_track_id) {
                        if (!TextUtils.isEmpty(json) && homeDynamicModel.getTrack_list().size() != 0) {
                            HomeNewsCacheUtils.getInstance().setDataDynamicList(homeDynamicModel.getTrack_list());
                            homeDynamicModel.setTrack_list(HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList());
                            mHomeMainView.setDynamicMessageData(homeDynamicModel, first_start_track_id, first_end_track_id);
                        }
                    } else {
                        mHomeMainView.setDynamicMessageData(homeDynamicModel, first_start_track_id, first_end_track_id);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error anywhere ends the chain, since no further request is made. Loading is
                // hidden here because onCompleted does not follow onError in Rx.
                if (isShowLoading) {
                    mHomeMainView.hideLoading();
                }
                LogUtil.e("getHomeNewData onError - {}", e.getMessage());

                // Only the start-0, non-zero-end case tells the view to change its dynamic layout
                // on failure; other cases just log.
                if (0 == first_start_track_id && 0 != first_end_track_id) {
                    mHomeMainView.setVisibilityDynamiclayout();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getHomeNewData onCompleted - ");
                // Each recursive request completes on its own. Only the last one, which starts no
                // further request, hides the loading indicator.
                if (!mRequestedNext) {
                    if (isShowLoading) {
                        mHomeMainView.hideLoading();
                    }
                }
            }
        });
    }

    @Override
    public void obtainConfig() {
        // Errors fall to DefaultSubscriber's own handling; only a delivered config reaches the
        // view.
        homeRepository.obtainConfig(new DefaultSubscriber<HomeConfigModel>() {
            @Override
            public void onNext(HomeConfigModel homeConfigModel) {
                super.onNext(homeConfigModel);
                mHomeMainView.shoeHomeConfig(homeConfigModel);
            }
        });
    }

    @Override
    public void getHomeNewsData(long list_opt_id, long opt_id, long news_id, long newest_id) {
        LogUtil.e("getHomeNewsData list_opt_id  {}", list_opt_id);
        LogUtil.e("getHomeNewsData list_opt_id  {}", opt_id);
        LogUtil.e("getHomeNewsData list_opt_id  {}", news_id);

        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getHomeNewsData(list_opt_id, opt_id, news_id, newest_id, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getHomeNewsData onStart - ");
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("getHomeNewsData onNext - {}", json);
                // An empty reply or an error only logs, leaving the view's news unchanged.
                if (!TextUtils.isEmpty(json)) {
                    HomeNewsData homeNewsData = AppTools.getGson().fromJson(json, HomeNewsData.class);
                    mHomeMainView.setHomeNewData(homeNewsData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getHomeNewsData onError - {}", e.getMessage());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getHomeNewsData onCompleted - ");
            }
        });
    }

    @Override
    public void addReply(long id, int type, int level, String content) {
        LogUtil.e("addReply id {}", id);
        LogUtil.e("addReply id {}", type);
        LogUtil.e("addReply id {}", level);
        LogUtil.e("addReply id {}", content);
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.addReply(id, type, level, content, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("addReply onStart - ");
                // Loading is hidden on both onNext and onError, covering success and failure.
                mHomeMainView.showLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                mHomeMainView.hideLoading();
                LogUtil.e("addReply onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    ReplyModel replyModel = AppTools.getGson().fromJson(json, ReplyModel.class);
                    // The parsed reply goes back with the id passed to addReply.
                    mHomeMainView.setAddReply(id, replyModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mHomeMainView.hideLoading();
                LogUtil.e("addReply onError - {}", e.getMessage());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("addReply onCompleted - ");
            }
        });
    }

    @Override
    public void getDynamicList() {
        List<HomeDynamicModel.TrackList> cacheList = HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList();
        mHomeMainView.setHomeDynicList(cacheList);
    }

    @Override
    public void deleteTrack(long id, int type, int level) {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.deleteTrackDetails(id, type, level, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("delete onStart - ");
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("delete onNext - {}", json);
                // When the reply is non-empty and holds opt_info, its opt_id is stored in user
                // preferences under home_news_opt_id.
                if (!TextUtils.isEmpty(json)) {
                    if (!TextUtils.isEmpty(json)) {
                        HomeDynamicModel homeDynamicModel = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                        if (null != homeDynamicModel) {
                            HomeDynamicModel.OptInfo optInfo = homeDynamicModel.getOpt_info();
                            if (null != optInfo) {
                                SPTools.getUserSP().put("home_news_opt_id", optInfo.getOpt_id());
                            }
                        }
                    }

                }
                // The view removes the track on any reply, even an empty one. Only an error keeps
                // it, and in that case a failure message is shown.
                mHomeMainView.deleteTrack(id);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("delete onError - {}", e.getMessage());
                // closeLoad is called in both onError and onCompleted, since Rx ends a request
                // with only one of them.
                mHomeMainView.closeLoad();
                mHomeMainView.showError("删除动态失败");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mHomeMainView.closeLoad();
                LogUtil.e("delete onCompleted - ");
            }
        });
    }

    @Override
    public void deleteTrackReply(long track_id, long reply_id) {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.deleteTrackReply(track_id, reply_id, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("deleteReply onStart - ");
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("deleteReply onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    // The reply removal reaches the view only for a non-empty reply; errors are
                    // just logged.
                    mHomeMainView.deleteTrackReply(track_id, reply_id);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtil.e("deleteReply onError - {}", e.getMessage());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("delete onCompleted - ");
            }
        });
    }

    @Override
    public void getCoupleCollegeInfo(long collegeId) {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getCoupleCollegeInfo(collegeId, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getCoupleCollegeInfo onStart - ");
                mHomeMainView.showLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("getCoupleCollegeInfo onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    CollegeDataMusicModel collegeDataMusicModel = AppTools.getGson().fromJson(json, CollegeDataMusicModel.class);
                    //判断用户是否是会员，非会员就不情况课程数据
                    VipEntity vipEntity = AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_vip_data"), VipEntity.class);
                    // The lesson is shown to members with status 1, and to anyone when the
                    // lesson's status is not 2. For example, a non-member with lesson status 2
                    // gets nothing, while the same user with lesson status 1 sees it.
                    if ((vipEntity != null && vipEntity.status == 1) || collegeDataMusicModel.getStatus() != 2) {
                        mHomeMainView.setLessonInfo(collegeDataMusicModel);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtil.e("getCoupleCollegeInfo onError - {}", e.getMessage());
                mHomeMainView.hideLoading();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getCoupleCollegeInfo onCompleted - ");
                mHomeMainView.hideLoading();
            }
        });
    }

    @Override
    public void getMyNews(long track_id) {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }

        accountRepository.getMyNewData(track_id, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getMyNews onStart - ");

            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("getMyNews onNext - {}", json);
                LogUtil.e("getMyNews track_id - {}", track_id);
                if (!TextUtils.isEmpty(json)) {
                    // The reply is filtered and shown only when non-empty; the track_id argument
                    // is used for the request and for logging.
                    HomeDynamicModel trackListMyNews = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                    // A separate list is used so that the feed page accumulator pageTracks is not
                    // touched. The newest_* markers are still shared.
                    ArrayList<HomeDynamicModel.TrackList> filteredTracks = new ArrayList<>();
                    filterDuplicateNewFeedBackAndEuniceBranchDynamic(trackListMyNews.getTrack_list(), filteredTracks);
                    trackListMyNews.setTrack_list(filteredTracks);
                    mHomeMainView.setMyNews(trackListMyNews);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getMyNews onError - {}", e.getMessage());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getMyNews onCompleted - ");
            }
        });

    }

    /**
     * Hold the first item seen of types 8, 12 and 13 since the last reset. The duplicate filter
     * skips later items of a type once its marker is set, and getHomeNewData clears all three when
     * start is 0 or both ids are non-zero.
     */
    private HomeDynamicModel.DynamicCoupleLovePointsd newest_dynamicCoupleLovePointsd;
    private HomeDynamicModel.DynamicFeedback newest_newFeedback;
    private HomeDynamicModel.DynamicFeedback newest_newFeedback_V1;

    @Override
    public void initLoadAD(Activity activity) {
        // Fetches the feed ad strategy for the home_index_action slot. The view receives the whole
        // entity first, then each entry goes to a per-platform loader along with its list index.
        mAdRepository.getFeedSdkConfig("home_index_action", new DefaultSubscriber<FeedSdkAdEntity>() {
            @Override
            public void onNext(FeedSdkAdEntity feedSdkAdEntity) {
                super.onNext(feedSdkAdEntity);
                LogUtil.e("karma 请求广告策略成功={}", feedSdkAdEntity);
                if (feedSdkAdEntity != null && feedSdkAdEntity.getList() != null && feedSdkAdEntity.getList().size() > 0) {
                    mHomeMainView.setADLoadData(feedSdkAdEntity);
                    for (int i = 0; i < feedSdkAdEntity.getList().size(); i++) {
                        FeedSdkAdEntity.ListBean listBean = feedSdkAdEntity.getList().get(i);
                        // Entries are dispatched by their numeric platform code; codes other than
                        // the four listed fall to default and are ignored.
                        switch (listBean.getPlatform()) {
                            case 203://广点通
                                loadGDTFeedAd(i, listBean.getShow(), listBean.getPosition(), listBean.getUnitid(), listBean.getCache_ts());
                                break;
                            case 202:
                                loadCsjFeedAd(i, listBean.getShow(), listBean.getPosition(), listBean.getUnitid(), listBean.getCache_ts());
                                break;
                            case 204:
                                // For code 204 only show values 2 and 3 load, passing 1 and 3
                                // respectively as the third argument; other show values load
                                // nothing.
                                if (listBean.getShow() == 2) {
                                    loadMsFeedAd(i, listBean.getShow(), 1, listBean.getPosition(), listBean.getUnitid(), listBean.getCache_ts());
                                } else if (listBean.getShow() == 3) {
                                    loadMsFeedAd(i, listBean.getShow(), 3, listBean.getPosition(), listBean.getUnitid(), listBean.getCache_ts());
                                }
                                break;
                            case 201:
                                loadKdFeedAd(i, listBean.getShow(), listBean.getPosition(), listBean.getUnitid(), listBean.getCache_ts());
                                break;
                            default:
                                break;
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("karma 请求广告策略失败={}", e.getMessage());
            }
        });
    }

    @Override
    public void checkLoverVersion() {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }

        accountRepository.checkLoverVersion(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("checkLoverVersion onStart - ");

            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("checkLoverVersion onNext - {}", json);
                // The day is recorded before the reply is parsed, so a reply that later fails to
                // parse still counts as today's check for create.
                if (!TextUtils.isEmpty(json)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String today = simpleDateFormat.format(new Date());
                    SPTools.getUserSP().put("home_index_update", today);       //记录当前今日已经查过了标识
                    //TODO 后续代码需要做空指针判断
                    CheckLoverVersionModel checkLoverVersionModel = AppTools.getGson().fromJson(json, CheckLoverVersionModel.class);
                    // A dialog with the server's tip appears only when is_ok is false, built on
                    // the view's context; both buttons just dismiss it.
                    if (!checkLoverVersionModel.isIs_ok()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(mHomeMainView.context());
                        confirmDialog.setTitle(R.string.ixvirio_dialog_tips_title);
                        confirmDialog.setMessage(checkLoverVersionModel.getTip());
                        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("checkLoverVersion onError - {}", e.getMessage());

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("checkLoverVersion onCompleted - ");
            }
        });
    }


    private void refreshCurrentWeather(final boolean isAuto) {
        LogUtil.e("refreshCurrentWeather");
        this.locationRequest = new LocationRequest((LocationInfo info) -> {
            // Error code 0 fetches remote weather for the located coordinates; any other code
            // falls back to the cached weather.
            if (info.getErrorCode() == 0) {
                mGetWeatherRemoteUseCase.execute(new GetWeatherSubscriber(isAuto),
                        GetWeatherRemoteUseCase.Params.create(info.getLongitude(),
                                info.getLatitude(), info.getCity(), info.getCityCode(), info.getAdCode()));

            } else {
                // The failure dialog appears only for refreshes started with isAuto false.
                if (!isAuto) {
                    LocationStatusMessageFactory.alertFailLocateDialog(AppUtils.currentActivity());
                }

                LogUtil.e("GetWeatherCacheUseCase");
                //定位失败时使用缓存的天气数据
                mGetWeatherCacheUseCase.execute(new GetWeatherSubscriber(true));
            }
            // Drops the reference after the result is handled; the next refresh creates a fresh
            // request.
            locationRequest = null;
        });
        this.locationRequest.start();
    }


    public void loadKdFeedAd(final int position, final int show, final int pos, String unitId, int cache_ts) {

    }


    public void loadGDTFeedAd(final int position, final int show, final int pos, String unitId, int cache_ts) {

    }

    public void loadMsFeedAd(final int pos, final int position, int show, final int showCount, String unitId, int cache_ts) {

    }

    public void loadCsjFeedAd(final int position, final int show, final int pos, String unitId, int cache_ts) {

    }


    //获取屏幕宽度，单位dp
    public int getScreenWidth() {
        // Needs the view's context, so it depends on setView having been called.
        WindowManager windowManager = (WindowManager) mHomeMainView.context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by density gives dp, truncated to an int; for example, 1080 pixels at
        // density 3.0 gives 360.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    @Override
    public void getCoupleLevel() {
        if (null == accountRepository) {
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new LocalDatasource());
        }

        accountRepository.getCoupleLevel(new DefaultSubscriber<MainCoupleLevelEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getCoupleLevel onStart - ");

            }

            @Override
            public void onNext(MainCoupleLevelEntity infoEntity) {
                super.onNext(infoEntity);

                // A null entity is only logged, so the view keeps its current level data.
                if (null == infoEntity) {
                    LogUtil.e("情侣等级信息为空");
                } else {
                    mHomeMainView.setCoupleLevelData(infoEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e(e, "getCoupleLevel");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getCoupleLevel onCompleted - ");
            }
        });
    }

    @Override
    public void getGardenRed() {
        homeRepository.getTreeGardenRed(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.d("是否展示恩爱果园红点：{}", json);
                // is_show must be present. A missing key or bad JSON throws JSONException, which
                // is only printed, and the red dot stays as it was.
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean isShow = jsonObject.getBoolean("is_show");
                        mHomeMainView.showGardenRed(isShow);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void getTaskScore() {
        homeRepository.getClaimScore(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int score = jsonObject.getInt("score");
                        // The score appears in a toast and then showTask runs; a missing score key
                        // throws before either happens.
                        ToastUtils.showLong("恩爱分+" + score);
                        mHomeMainView.showTask();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Reports alarm sending to the view. A false result reports neither success nor error.
     */
    private class SendAlarmSubscriber extends DefaultSubscriber<Boolean> {

        @Override
        public void onStart() {
            super.onStart();
            mHomeMainView.onSendAlarmStart();
        }

        /**
         * Does not call super.onError, so only this logging and the view callback run on failure.
         */
        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, e.getMessage());
            mHomeMainView.onSendAlarmError();
        }

        @Override
        public void onNext(Boolean sent) {
            LogUtil.e("onNext {} ", sent);
            // Only a true result counts as sent.
            if (sent) {
                mHomeMainView.onSendAlarmSuccess();
            }
        }
    }

    /**
     * Wraps the sleep request in a loading state; onNext and onError both hide it.
     */
    private class SleepSubscriber extends DefaultSubscriber<Boolean> {
        @Override
        public void onStart() {
            super.onStart();
            mHomeMainView.showLoading();
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError:{}", e.getMessage());
            mHomeMainView.hideLoading();
        }

        @Override
        public void onNext(Boolean isSuccess) {
            mHomeMainView.hideLoading();
            // A false result goes to sleepError.
            if (isSuccess) {
                mHomeMainView.sleepSuccess();
            } else {
                mHomeMainView.sleepError();
            }
        }
    }

    /**
     * Extends plain Subscriber rather than DefaultSubscriber and clears mIsLoadingCoupleInfo in
     * each callback, so a later getCoupleInfo can start again whatever the outcome.
     */
    private class CoupleInfoSubscriber extends Subscriber<HomeMainCoupleInfo> {
        @Override
        public void onCompleted() {
            mIsLoadingCoupleInfo = false;
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, "onError {}", e.getMessage());
            mIsLoadingCoupleInfo = false;
        }

        @Override
        public void onNext(HomeMainCoupleInfo coupleInfo) {
            LogUtil.e("onNext {}", coupleInfo.toString());
            // The flag is cleared on the first value, before completion, so a new request may
            // start as soon as data arrives.
            mIsLoadingCoupleInfo = false;
            mHomeMainView.onGetCoupleInfo(mCoupleInfoModelMapper.transform(coupleInfo));
        }
    }

    /**
     * Handles couple photo replies for both upload paths. The couple_photo URL from the JSON
     * becomes the account's couple photo, and the view then re-renders.
     */
    private class RefreshSubscriber extends DefaultSubscriber<String> {

        private String mPath;

        public RefreshSubscriber(String path) {
            super();
            this.mPath = path;
        }

        @Override
        public void onStart() {
            super.onStart();
            mHomeMainView.showLoading();
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError {} ", e.getMessage());
            mHomeMainView.hideLoading();
        }

        @Override
        public void onNext(String result) {
            LogUtil.e("onNext url:{} {}", result, mPath);
            try {
                JSONObject jsonObject = new JSONObject(result);
                //在改头像之前吧头像保存起来
                String coupleUrl = jsonObject.optString("couple_photo", "");
                // With a local path, the file is passed to GlideAppTools.cacheToDisc together with
                // the new URL; an empty path skips this step.
                if (!StringUtils.isEmpty(this.mPath)) {
                    GlideAppTools.cacheToDisc(coupleUrl, this.mPath);
                }

                // optString falls back to an empty string, so a reply without couple_photo sets
                // the account's photo URL to empty.
                AccountManager.getAccount().getCoupleInfo().setCouplePhoto(coupleUrl);
                AccountManager.update(AccountManager.getAccount());

                mHomeMainView.renderInfo();
                mHomeMainView.hideLoading();
            } catch (JSONException e) {
                e.printStackTrace();
                mHomeMainView.hideLoading();
                mHomeMainView.showError("更新情侣照片失败");
            }
        }
    }


    /**
     * Keeps the last weather value and renders it on completion, or an empty WeatherData when none
     * arrived. Errors render an empty WeatherData too, so the view gets one render per request.
     */
    private class GetWeatherSubscriber extends CustomSubscriber<WeatherData> {

        private WeatherData mWeatherDatas = null;

        private final boolean isAuto;

        public GetWeatherSubscriber(boolean isAuto) {
            this.isAuto = isAuto;
        }

        @Override
        public void onNext(WeatherData weather) {
            super.onNext(weather);
            mWeatherDatas = weather;
            LogUtil.e("GetWeatherSubscriber  onNext = {}", weather.toString());
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // A request that completes without any value still renders, using an empty
            // WeatherData.
            if (mWeatherDatas != null) {
                mHomeMainView.renderWeatherAndLocation(mWeatherDatas);
            } else {
                mHomeMainView.renderWeatherAndLocation(new WeatherData());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mHomeMainView.renderWeatherAndLocation(new WeatherData());
            // The exception event's second argument is !isAuto, which is true only for refreshes
            // not marked automatic.
            EventBus.postMain(ExceptionEvent.class).onHttpException(null, !isAuto , e);
        }
    }


    /**
     * Only logs; the forum user info is not passed to the view.
     */
    private class GetUserInfoSubscriber extends CustomSubscriber<ForumUserInfo> {

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onNext(ForumUserInfo forumUserInfo) {
            super.onNext(forumUserInfo);

            LogUtil.e("onNext = {}", forumUserInfo.toString());

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e("onError = {}", e.getMessage());
        }
    }
}
