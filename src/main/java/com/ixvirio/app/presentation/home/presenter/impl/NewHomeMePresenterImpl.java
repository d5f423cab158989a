/*
 * Presenter for the home "me" screen: the view calls in, and each request runs asynchronously
 * through an injected use case, a repository or a direct AccountApi upload, whose subscriber
 * pushes the result back into the NewHomeMeView. The view reference is shared by every callback,
 * so setView must come before any request. An AccountRepository and an AccountApi are built lazily
 * on first use and reused; a HomeRepository is built in the constructor. create() loads forum user
 * info and runs the lover-version check at most once per local day, and destroy() releases the use
 * cases, repositories and uploads.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.app.Dialog;
import android.text.TextUtils;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.location.LocationRequest;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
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
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.model.CheckLoverVersionModel;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.mapper.HomeMainCoupleInfoModelMapper;
import com.ixvirio.app.presentation.home.presenter.NewHomeMePresenter;
import com.ixvirio.app.presentation.home.repository.HomeRepository;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.view.NewHomeMeView;
import com.ixvirio.app.utils.HomeNewsCacheUtils;
import com.ixvirio.app.utils.extras.DiskUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

@PerFragment
public class NewHomeMePresenterImpl implements NewHomeMePresenter {

    /**
     * Run by sendAlarm; like the other three named use cases it is unsubscribed in destroy.
     */
    private final UseCase mUserMainAlarmUseCase;
    private final UseCase mHomeMainCoupleInfoUseCase;
    private final HomeMainCoupleInfoModelMapper mCoupleInfoModelMapper;
    private final UseCase mHomeMainGoToSleepUseCase;
    private final UseCase mGetForumUserInfoUseCase;
    private HomeDynamicModel.DynamicFeedback newest_newFeedback;
    private HomeDynamicModel.DynamicCoupleLovePointsd newest_dynamicCoupleLovePointsd;
    /**
     * Guards getCoupleInfo so that only one couple-info request is in flight; CoupleInfoSubscriber
     * clears it on completion, error or result.
     */
    private boolean mIsLoadingCoupleInfo = false;
    /**
     * Stays null until setView; every subscriber callback dereferences it without a check.
     */
    private NewHomeMeView mHomeMainView;
    /**
     * Built on first call to getHomeGamePath, getHomePointNewData, checkLoverVersion or
     * getCoupleLevel and then shared, which is why destroy checks it for null.
     */
    private AccountRepository accountRepository;
    /**
     * Built on the first photo upload and reused by the later ones.
     */
    private AccountApi accountApi = null;
    /**
     * Holds the location request while it runs; its own callback sets it back to null.
     */
    private LocationRequest locationRequest = null;

    private long first_start_track_id = 0;
    private long first_end_track_id = 0;
    private int pageTarget = 10;
    private ArrayList<HomeDynamicModel.TrackList> pageTracks = new ArrayList<HomeDynamicModel.TrackList>(pageTarget);
    private long track_id = 0;
    /**
     * Used together with the cache use case below by refreshCurrentWeather; both are disposed, not
     * unsubscribed, in destroy.
     */
    private GetWeatherRemoteUseCase mGetWeatherRemoteUseCase;
    private GetWeatherCacheUseCase mGetWeatherCacheUseCase;
    private AdRepository mAdRepository;
    /**
     * Built in the constructor, so unlike accountRepository it is never null; serves getGardenRed
     * and getTaskScore.
     */
    private HomeRepository homeRepository;
    private HomeDynamicModel.DynamicFeedback newest_newFeedback_V1;
    /**
     * The photo uploads, which go to AccountApi directly rather than through a repository.
     */
    private final CompositeSubscription mUploadSubscriptions = new CompositeSubscription();


    /**
     * Stores the injected use cases and mapper, builds its own ad and home repositories, and
     * empties the shared dynamic list in HomeNewsCacheUtils, logging the home dynamic cache size
     * before and after.
     */
    @Inject
    public NewHomeMePresenterImpl(@Named("home_user_main_alarm") UseCase userMainAlarmUseCase,
                                  @Named("home_main_couple_info") UseCase homeMainCoupleInfoUseCase,
                                  HomeMainCoupleInfoModelMapper coupleInfoModelMapper,
                                  @Named("home_user_main_go_to_sleep") UseCase homeMainGoToSleepUseCase,
                                  @Named("get_forum_user_info") UseCase getForumUserInfoUseCase,
                                  GetWeatherRemoteUseCase getWeatherRemoteUseCase,
                                  GetWeatherCacheUseCase getWeatherCacheUseCase) {
        this.mUserMainAlarmUseCase = userMainAlarmUseCase;
        this.mHomeMainCoupleInfoUseCase = homeMainCoupleInfoUseCase;
        this.mCoupleInfoModelMapper = coupleInfoModelMapper;
        this.mHomeMainGoToSleepUseCase = homeMainGoToSleepUseCase;
        this.mGetForumUserInfoUseCase = getForumUserInfoUseCase;
        this.mGetWeatherRemoteUseCase = getWeatherRemoteUseCase;
        this.mGetWeatherCacheUseCase = getWeatherCacheUseCase;
        this.mAdRepository = new AdRepository(new RemoteDatasource(new ForumApi()));
        LogUtil.d("init() filter data, cacheList.size = {}", HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList().size());
        ArrayList<HomeDynamicModel.TrackList> emptyTracks = new ArrayList<>();
        // Runs on every construction, so each new presenter starts from an empty dynamic list.
        HomeNewsCacheUtils.getInstance().setDataDynamicList(emptyTracks);
        LogUtil.d("init(void) filter data, cacheList.size = {}", HomeNewsCacheUtils.getInstance().getHomeDynamicCacheList().size());
        this.homeRepository = new HomeRepository(new com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource(new HomeApi()));
    }

    @Override
    public void create() {
        getForumUserInfo();
        // The stored value is the yyyy-MM-dd day of the last successful check; it is written only
        // in checkLoverVersion's onNext for a non-empty reply.
        String former = SPTools.getUserSP().getString("home_index_update");
        // SimpleDateFormat uses the device's default time zone, so the "day" compared here is the
        // local calendar day.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String current = dateFormat.format(new Date());

        // 每天只检测一次
        if (former == null || !former.equals(current)) {
            // A missing key (null) or any stored day other than today's string triggers the check;
            // if the reply fails or is empty no date is saved, so the next create() checks again.
            checkLoverVersion();// 检测新版本
        }

    }

    @Override
    public void setView(NewHomeMeView mainView) {
        this.mHomeMainView = mainView;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // The use cases, the repositories' requests and the uploads are released here, so no
        // reply reaches the view once it is gone.
        mUserMainAlarmUseCase.unsubscribe();
        mHomeMainCoupleInfoUseCase.unsubscribe();
        mHomeMainGoToSleepUseCase.unsubscribe();
        mGetForumUserInfoUseCase.unsubscribe();
        // The two weather use cases are released with dispose() rather than unsubscribe().
        mGetWeatherRemoteUseCase.dispose();
        mGetWeatherCacheUseCase.dispose();
        if (accountRepository != null) {
            accountRepository.onDestroy();
        }
        homeRepository.onDestroy();
        // After a CompositeSubscription is unsubscribed, any subscription later added to it is
        // unsubscribed at once, so an upload started after destroy is cancelled immediately.
        mUploadSubscriptions.unsubscribe();
    }


    /**
     * Fetches nothing; it only asks the view to redraw from data it already holds.
     */
    @Override
    public void getUserMainInfo() {
        mHomeMainView.renderInfo();
    }


    @Override
    public void uploadSharePhoto(String path) {
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        // The subscription goes into mUploadSubscriptions so destroy can cancel it.
        mUploadSubscriptions.add(accountApi.uploadSharePhoto(path)
                .subscribe(new Subscriber<ImageResult>() {
                    @Override
                    public void onCompleted() {
                        mHomeMainView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeMainView.hideLoading();
                    }

                    @Override
                    public void onNext(ImageResult result) {
                        // hideLoading runs here and again in onCompleted, so the view must accept
                        // repeated hide calls.
                        mHomeMainView.hideLoading();
                        // The share dialog opens only for a result with a non-null URL; otherwise
                        // loading is just hidden.
                        if (result != null && result.getUrl() != null) {
                            mHomeMainView.showShareDialog(result.getUrl());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mHomeMainView.showLoading();
                    }
                }));
    }


    /**
     * Every failure path ends in onHomeGameClick(""): a request error, an empty body, unparsable
     * JSON or a missing "url" key. For a body {"url":"x"} the view gets "x"; for "{}" getString
     * throws, the catch runs and the view gets "".
     */
    @Override
    public void getHomeGamePath() {
        if (accountRepository == null)
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new com.dorrotro.feature.account.repository.datasoure.LocalDatasource());
        accountRepository.getHomeGamePath(new DefaultSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mHomeMainView.hideLoading();
                mHomeMainView.onHomeGameClick("");
            }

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
                if (StringUtils.isEmpty(json)) {
                    LogUtil.e("open the native game");
                    mHomeMainView.onHomeGameClick("");
                } else {
                    LogUtil.e("close the native game", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // getString throws JSONException when the key is absent, and the catch
                        // below turns that into the empty-string case.
                        String url = object.getString("url");
                        mHomeMainView.onHomeGameClick(url);
                    } catch (Exception e) {
                        e.getMessage();
                        LogUtil.e("home game view = {}", e.getMessage());
                        mHomeMainView.onHomeGameClick("");
                    }
                }
            }

        });
    }

    /**
     * Only logs the forum user info; nothing from it is passed to the view.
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


    /**
     * Sends an empty path, so RefreshSubscriber skips the Glide disk-cache step but still stores
     * whatever couple_photo URL the server returns.
     */
    @Override
    public void getDefaultCouplePhoto() {
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        mUploadSubscriptions.add(accountApi.uploadCouplePhoto("")
                .subscribe(new RefreshSubscriber("")));
    }

    /**
     * Reads synchronously on the caller's thread. It returns the cached status message from this
     * user's encrypted file, or null when the file is absent or any step throws (account lookup,
     * decryption, JSON loading).
     */
    @Override
    public StatusMessage getStatusMessage() {
        try {
            // The file is kept per user id, so switching accounts reads a different cache.
            File cacheFile = DiskUtil.getUserFile(Utils.getApp(), AccountManager.getAccount().getUid(), "home_lover_mode.msg");
            if (cacheFile != null && cacheFile.exists()) {
                StatusMessage message = new StatusMessage();
                JSONObject cache = DiskUtil.decryptJsonFromFile(cacheFile);
                message.loadFromJson(cache);
                return message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void goToSleep() {
        mHomeMainGoToSleepUseCase.execute(new SleepSubscriber());
    }

    /**
     * Loading is hidden on both error and result; true leads to sleepSuccess, false to sleepError.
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
            if (isSuccess) {
                mHomeMainView.sleepSuccess();
            } else {
                mHomeMainView.sleepError();
            }
        }
    }

    @Override
    public void sendAlarm() {
        mUserMainAlarmUseCase.execute(new SendAlarmSubscriber());
    }

    /**
     * onStart tells the view that sending began; an error calls onSendAlarmError, and a false
     * result reports nothing to the view.
     */
    private class SendAlarmSubscriber extends DefaultSubscriber<Boolean> {
        @Override
        public void onStart() {
            super.onStart();
            mHomeMainView.onSendAlarmStart();
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e(true, e.getMessage());
            mHomeMainView.onSendAlarmError();
        }

        @Override
        public void onNext(Boolean isSendAlarm) {
            LogUtil.e("onNext {} ", isSendAlarm);
            if (isSendAlarm) {
                mHomeMainView.onSendAlarmSuccess();
            }
        }
    }


    /**
     * Does nothing for a single account. Otherwise a call made while a request is pending is
     * logged and dropped, even one with forceReturn true: two calls in a row start one request,
     * and the second is ignored until the subscriber clears the flag.
     */
    @Override
    public void getCoupleInfo(boolean forceReturn) {
        if (AccountManager.getAccount().getCoupleInfo().hasLover()) {
            LogUtil.e("getCoupleInfo = {} forceReturn = {}", mIsLoadingCoupleInfo, forceReturn);
            if (!mIsLoadingCoupleInfo) {
                mIsLoadingCoupleInfo = true;
                UseCaseParams useCaseParams = new UseCaseParams();
                // The flag is handed to the use case under the key "force_return"; the use case
                // decides what it does.
                useCaseParams.setBoolean("force_return",forceReturn);
                mHomeMainCoupleInfoUseCase.execute(new CoupleInfoSubscriber(),useCaseParams);
            }
        }
    }

    @Override
    public boolean isSingle() {
        return !AccountManager.getAccount().getCoupleInfo().hasLover();
    }


    /**
     * Extends the plain rx Subscriber, so none of the shared subscriber base behaviour applies.
     * Each terminal event and each result clears the loading flag.
     */
    private class CoupleInfoSubscriber extends Subscriber<HomeMainCoupleInfo> {

        @Override
        public void onCompleted() {
            LogUtil.d("情侣信息更新完成");
            mIsLoadingCoupleInfo = false;
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d("情侣信息更新错误：{}", e.getMessage());
            LogUtil.e(true, "onError {}", e.getMessage());
            mIsLoadingCoupleInfo = false;
        }

        @Override
        public void onNext(HomeMainCoupleInfo homeMainCoupleInfo) {
            LogUtil.d("情侣信息更新成功{}", homeMainCoupleInfo.toString());
            LogUtil.e("onNext {}", homeMainCoupleInfo.toString());
            // The flag is cleared before the view renders, so a getCoupleInfo call made during
            // rendering can already start a new request.
            mIsLoadingCoupleInfo = false;
            // The domain object is mapped to the view model before the view gets it, then
            // renderInfo redraws the screen.
            mHomeMainView.onGetCoupleInfo(mCoupleInfoModelMapper.transform(homeMainCoupleInfo));
            mHomeMainView.renderInfo();
        }
    }


    @Override
    public void uploadCouplePhoto(String path) {
        if (accountApi == null) {
            accountApi = new AccountApi();
        }
        // The local path is passed on so RefreshSubscriber can seed the image cache from the file.
        mUploadSubscriptions.add(accountApi.uploadCouplePhoto(path)
                .subscribe(new RefreshSubscriber(path)));
    }

    @Override
    public void getForumUserInfo() {
        mGetForumUserInfoUseCase.execute(new GetUserInfoSubscriber());
    }


    @Override
    public void getHomePointNewData() {
        if (accountRepository == null)
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new com.dorrotro.feature.account.repository.datasoure.LocalDatasource());
        accountRepository.getHomePointNewData(new DefaultSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getHomePointNewData onError - {}", e.getMessage());
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("getHomePointNewData onNext - {}", json);
                // An empty body leaves the view unchanged; otherwise Gson maps it to
                // HomeCouplesPointModel for the view.
                if (!TextUtils.isEmpty(json)) {
                    HomeCouplesPointModel model = AppTools.getGson().fromJson(json, HomeCouplesPointModel.class);
                    mHomeMainView.setPointInfo(model);
                }


            }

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
        });
    }

    @Override
    public void getGardenRed() {
        // Only onNext is overridden; on a parse failure or a missing "is_show" key the stack trace
        // is printed and the view is left as it was.
        homeRepository.getTreeGardenRed(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.d("是否展示恩爱果园红点：{}", json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        boolean is_show = object.getBoolean("is_show");
                        mHomeMainView.showGardenRed(is_show);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        });
    }

    @Override
    public void getTaskScore() {
        // For a reply such as {"score":5} a long toast ending in "+5" is shown and then showTask
        // runs; without a "score" key getInt throws, so neither the toast nor showTask happens.
        homeRepository.getClaimScore(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int score = object.getInt("score");
                        ToastUtils.showLong("恩爱分+" + score);
                        mHomeMainView.showTask();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        });
    }


    @Override
    public void checkLoverVersion() {
        if (accountRepository == null)
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new com.dorrotro.feature.account.repository.datasoure.LocalDatasource());
        // Its success stamps today's date, which is what limits the check in create() to once a
        // day.
        accountRepository.checkLoverVersion(new DefaultSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("checkLoverVersion onError - {}", e.getMessage());
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                LogUtil.e("checkLoverVersion onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = dateFormat.format(new Date());
                    // The date is saved before the reply is parsed, so today's check is done even
                    // if the model reports a problem.
                    SPTools.getUserSP().put("home_index_update", date);
                    CheckLoverVersionModel model = AppTools.getGson().fromJson(json, CheckLoverVersionModel.class);
                    // A dialog appears only when the server says the version is not ok; it shows
                    // the server's tip text and both buttons just dismiss it.
                    if (!model.isIs_ok()) {
                        // Needs the view's context, so the view must still be attached when the
                        // reply arrives.
                        ConfirmDialog dialog = new ConfirmDialog(mHomeMainView.context());
                        dialog.setTitle(R.string.ixvirio_dialog_tips_title);
                        dialog.setMessage(model.getTip());
                        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();

                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    }
                }


            }

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("checkLoverVersion onStart - ");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("checkLoverVersion onCompleted - ");
            }
        });
    }


    /**
     * Shared by uploadCouplePhoto and getDefaultCouplePhoto; mPath is the local file that was
     * uploaded, or "" for the default photo.
     */
    private class RefreshSubscriber extends DefaultSubscriber<String> {

        private String mPath;

        public RefreshSubscriber(String path) {
            mPath = path;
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
        public void onNext(String json) {
            LogUtil.e("onNext url:{} {}", json, mPath);
            try {
                JSONObject jb = new JSONObject(json);
                // optString falls back to "", so a reply without "couple_photo" stores an empty
                // URL.
                String url = jb.optString("couple_photo", "");
                // With reply {"couple_photo":"u"} and path "/p", the local file is cached on disk
                // under "u" so the new photo shows without downloading it. An empty path skips
                // this step.
                if (!StringUtils.isEmpty(mPath)) {
                    GlideAppTools.cacheToDisc(url, mPath);
                }

                // The URL is written into the account's couple info and persisted through
                // AccountManager.update before the view redraws from it.
                AccountManager.getAccount().getCoupleInfo().setCouplePhoto(url);
                AccountManager.update(AccountManager.getAccount());
                mHomeMainView.renderInfo();
                mHomeMainView.hideLoading();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keeps the last emitted WeatherData and renders it once the stream ends. The view therefore
     * gets exactly one render per subscription: the data, an empty WeatherData on completion
     * without data, or an empty WeatherData on error.
     */
    private class GetWeatherSubscriber extends CustomSubscriber<WeatherData> {
        private WeatherData mWeatherDatas = null;
        private final boolean isAuto;

        public GetWeatherSubscriber(boolean isAuto) {
            this.isAuto = isAuto;
        }

        @Override
        public void onNext(WeatherData data) {
            super.onNext(data);
            mWeatherDatas = data;
            LogUtil.e("GetWeatherSubscriber  onNext = {}", data.toString());
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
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
            // The exception is posted on the main thread with !isAuto as its second argument, so
            // automatic refreshes and user-started refreshes post different flags.
            EventBus.postMain(ExceptionEvent.class).onHttpException(null, !isAuto, e);
        }
    }

    /**
     * Locates the device first and then picks the weather source. An error code of 0 means the fix
     * succeeded, and the remote use case gets the longitude, latitude, city, city code and ad
     * code; any other code falls back to the cached weather.
     */
    private void refreshCurrentWeather(boolean isAuto) {
        //进行定位
        LogUtil.e("refreshCurrentWeather");
        // The request is kept in the field while it runs and released when its callback clears it.
        locationRequest = new LocationRequest(info -> {
            if (info.getErrorCode() == 0) {
                // 天气定位成功
                mGetWeatherRemoteUseCase.execute(new GetWeatherSubscriber(isAuto), GetWeatherRemoteUseCase.Params.create(info.getLongitude(), info.getLatitude(), info.getCity(), info.getCityCode(), info.getAdCode()));
            } else {
                // 天气定位失败
                if (!isAuto) {
                    // Only a user-started refresh (isAuto false) shows the location-failure dialog
                    // on the current activity.
                    LocationStatusMessageFactory.alertFailLocateDialog(AppUtils.currentActivity());
                }
                LogUtil.e("GetWeatherCacheUseCase");
                // The fallback subscriber is always built with true, so a cache error posts the
                // automatic-refresh flag whatever the caller passed.
                mGetWeatherCacheUseCase.execute(new GetWeatherSubscriber(true));
            }
            locationRequest = null;
        });
        locationRequest.start();
    }


    /**
     * A null entity is logged and ignored; any other result goes straight to the view.
     */
    @Override
    public void getCoupleLevel() {
        if (accountRepository == null)
            accountRepository = new AccountRepository(new com.dorrotro.feature.account.repository.datasoure.RemoteDatasource(new AccountApi()), new com.dorrotro.feature.account.repository.datasoure.LocalDatasource());
        accountRepository.getCoupleLevel(new DefaultSubscriber<MainCoupleLevelEntity>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e(e, "getCoupleLevel");
            }


            @Override
            public void onNext(MainCoupleLevelEntity mainCoupleLevelEntity) {
                super.onNext(mainCoupleLevelEntity);
                if (mainCoupleLevelEntity == null) {
                    LogUtil.e("情侣等级信息为空");
                    return;
                }
                mHomeMainView.setCoupleLevelData(mainCoupleLevelEntity);
            }


            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getCoupleLevel onStart - ");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getCoupleLevel onCompleted - ");
            }
        });
    }
}
