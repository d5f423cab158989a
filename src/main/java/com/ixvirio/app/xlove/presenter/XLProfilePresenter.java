/*
 * Presenter for a profile screen that sends one request per public method through one of three
 * repositories (profile, party room, square), each with an anonymous DefaultSubscriber. Results
 * reach the attached MyProfileView only while mView is non-null, while side effects such as
 * preferences, account fields and static constants in XLConstant, PartyConstant and
 * PartyGameConstant still run without a view. The party path is a chain: checkUserIsOnParty clears
 * the saved room id, loads the room, starts PartyRoomService, and then calls getSeatInfo.
 * getSeatInfo counts occupied seats and sets isForbidArg, then calls isOnMicro, which sets
 * myPublisherId; pullAndPushStream reads both fields, so it must run after them. Location upload
 * is single-flight: the locationRequest field is non-null while a fix is pending.
 */
package com.ixvirio.app.xlove.presenter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.downloader.listener.DownloadListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.location.LocationRequest;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.valletro.floatingview.PartyFloatingManager;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.repository.XLProfileRepository;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.datasource.XLProfileRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Check_IsSensitive;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetJobs;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLabels;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UploadCheck;
import com.ixvirio.app.xlove.repository.entity.ReMarkEntity;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyProfileView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HasView so the screen can attach or detach itself at any time; each call on the view
 * in this class goes through isAvailableView first.
 */
public class XLProfilePresenter implements HasView<MyProfileView> {

    private MyProfileView               mView;
    private XLProfileRepository         repository;
    private PartyMixerRepository        roomRepository;
    private SquareRepository            squareRepository;
    /**
     * Non-null while a location fix is pending, which stops get_V1_Location_Upload from starting a
     * second one; the location callback sets it back to null. It is volatile so that write is seen
     * by later callers on other threads.
     */
    private volatile LocationRequest    locationRequest;
    /**
     * True when my own seat in the latest seat list has mike status 1; pullAndPushStream reads it
     * to keep publishing stopped. It keeps its previous value when my uid is not found in any
     * seat.
     */
    private boolean                     isForbidArg;
    private String                      myPublisherId;

    /**
     * Each repository is built over its own remote data source and API object, so nothing is
     * injected and no view is attached until setView is called.
     */
    public XLProfilePresenter() {
        repository = new XLProfileRepository(new XLProfileRemoteDataSource(new XLProfileApi()));
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));
    }

    @Override
    public void setView(MyProfileView view) {
        LogUtil.d("setView()");
        // Both branches only assign. After a null view, callbacks that arrive later skip their
        // view calls but still perform their other side effects.
        if (view == null) {
            mView = null;
        } else {
            mView = view;
        }
    }

    /**
     * Responses can arrive after the screen has detached, so this null check guards every view
     * call below.
     */
    private boolean isAvailableView() {
        LogUtil.d("isAvailableView() {},{}", mView,(mView==null)?"null":mView);
        return mView != null;
    }

    /**
     * 获取更多的配置信息
     *
     */
    public void get_v1_conf_getlogicsettingconfig() {
        // On success the whole entity is cached as JSON in user preferences and pushed into
        // XLConstant's item lists before the view is told.
        repository.get_v1_conf_getlogicsettingconfig(new DefaultSubscriber<Entity_V1_Conf_GetLogicSettingConfig>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                // No loading indicator is involved here, so failures are left to the base
                // subscriber's handling.
                super.onError(e);
            }

            @Override
            public void onNext(Entity_V1_Conf_GetLogicSettingConfig entity) {
                super.onNext(entity);
                // Only a non-empty red_hit_list replaces XLConstant.serviceRedHitList; a null or
                // empty list leaves the previous list in place.
                if(entity != null && entity.red_hit_list != null && entity.red_hit_list.size()>0) {
                    XLConstant.serviceRedHitList = entity.red_hit_list;
                }
                // This also runs for a null entity, for which Gson writes the string "null".
                SPTools.getUserSP().put("key_wc_setting_data",AppTools.getGson().toJson(entity));
                // These static updates run whether or not a view is attached.
                XLConstant.updateServiceItems(entity);
                XLConstant.updateMoreItems(entity);
                XLConstant.updateLogicServiceItems(entity);
                if (isAvailableView()) {
                    mView.on_v1_conf_getlogicsettingconfig(entity);
                }
            }
        });
    }

    public void checkTaskStatus() {
        // Gives the task status to the view if attached, then caches it as JSON under
        // sp_xlove_me_task_status in user preferences.
        repository.checkTaskStatus(new DefaultSubscriber<CheckTaskStatusEntity>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(CheckTaskStatusEntity entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.checkTaskStatus(entity);
                }
                // The caching sits outside the view check, so the stored copy is refreshed even
                // with no view.
                SPTools.getUserSP().put("sp_xlove_me_task_status",AppTools.getGson().toJson(entity));
            }
        });
    }

    /**
     * isReward is forwarded to the repository. Only the success path hides the loading
     * indicator here.
     */
    public void get_V1_Index_DrawReward(long rewardId, boolean isReward) {
        repository.get_V1_Index_DrawReward(rewardId, isReward, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String resp) {
                super.onNext(resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_V1_Index_DrawReward_Result();
                }
            }
        });
    }

    /**
     * isShowLoading pairs the show in onStart with a hide in onError or onNext; passing false
     * shows no indicator, but the view still receives the result.
     */
    public void get_V1_Index_RewardNotice(long rewardId, boolean isShowLoading) {
        repository.get_V1_Index_RewardNotice(rewardId, new DefaultSubscriber<Entity_V1_Index_RewardNotice_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    if(isShowLoading) mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView() && isShowLoading) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Index_RewardNotice_Resp resp) {
                super.onNext(resp);
                LogUtil.d("");
                if (isAvailableView()) {
                    if(isShowLoading) mView.hideLoading();
                    mView.on_V1_Index_RewardNotice_Result(resp);
                }
            }
        });
    }

    /**
     * At most one fix is in flight: while locationRequest is non-null a call only logs. When the
     * fix arrives, the callback formats the coordinates, uploads them with the current uid through
     * LocationUploadSubscriber, and then clears the field so the next call can start a new fix.
     */
    public void get_V1_Location_Upload() {
        LogUtil.d("RXZ get_V1_Location_Upload locationRequest is_null={}", locationRequest == null);
        if(locationRequest == null) {
            locationRequest = new LocationRequest(locationInfo -> {
                            LogUtil.d("RXZ locationInfo={}", locationInfo);
                            double longitude = locationInfo.getLongitude();
                            double latitude = locationInfo.getLatitude();
                            String format = "";
                            // A zero longitude or latitude is sent as an empty string. For
                            // example, longitude 116.4 and latitude 39.9 give
                            // "116.400000,39.900000", with longitude first.
                            if(longitude!=0.0 && latitude!=0.0) {
                                // Locale.US keeps the decimal separator a dot whatever the device
                                // locale, with six digits after it.
                                format = String.format(Locale.US, "%.6f,%.6f", longitude, latitude);
                            }
                            LogUtil.d("ming locationInfo:" + (locationInfo == null) + locationInfo.toString() + " --- getLongitude:" + locationInfo.getLongitude() + " --- getLatitude:" + locationInfo.getLatitude()+ " --- format:" + format);
                            // The uid is read when the fix arrives, not when
                            // get_V1_Location_Upload was called.
                            repository.get_V1_Location_Upload(format, AccountManager.getAccount().getUid(),
                                    new LocationUploadSubscriber(this));
                            // Cleared only after the upload has been submitted, which is what
                            // reopens the guard.
                            locationRequest = null;
                        });
            // The method reference binds this local instance, so start is called on the request
            // created here.
            final LocationRequest request = locationRequest;
            // start runs on the app's background executor instead of the calling thread.
            AppTools.getAppExecutors().backThread().execute(request::start);
        }
    }

    /**
     * 修改用户信息
     *
     * @param field
     * @param value
     */
    public void update_v1_profile_updateinfo(String field, String value) {
        // Shows loading on start and hides it on either outcome; on success the view is updated,
        // and then the local account is updated for the fields that updateProfileSaveAccount
        // handles.
        repository.get_v1_profile_updateinfo(field, value, new DefaultSubscriber<Entity_V1_Profile_UpdateInfo_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_UpdateInfo_Resp resp) {
                super.onNext(resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateFieldInfo(field, value, resp);
                }
                // Runs outside the view check, so the stored avatar or nickname follows a
                // successful server change even after the screen has detached.
                updateProfileSaveAccount(field, value);
            }
        });
    }

    /**
     * 修改用户信息之后，保存到本地
     *
     * @param field
     * @param value
     */
    private void updateProfileSaveAccount(String field, String value) {
        // Only avatar and nickname are mirrored locally, and any other field name is ignored. Both
        // the account and its meta copy receive the value before AccountManager.update is called.
        if (field.equals("avatar")) {
            Account account = AccountManager.getAccount();
            account.setAvatar(value);
            account.getMeta().setAvatar(value);
            AccountManager.update(account);
        } else if (field.equals("nickname")) {
            Account account = AccountManager.getAccount();
            account.setNickname(value);
            account.getMeta().setNickname(value);
            AccountManager.update(account);
        }
    }

    /**
     * 当修改头像之后
     *
     * @param field
     * @param value
     */
    public void update_v1_profile_updateinfo_with_avatar(String field, String value) {
        // Same request and account update as update_v1_profile_updateinfo.
        repository.get_v1_profile_updateinfo(field, value, new DefaultSubscriber<Entity_V1_Profile_UpdateInfo_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_UpdateInfo_Resp resp) {
                super.onNext(resp);
                // Unlike update_v1_profile_updateinfo, success does not hide the loading indicator
                // here; only onError does.
                if (isAvailableView()) {
                    mView.updateFieldInfo(field, value, resp);
                }
                updateProfileSaveAccount(field, value);
            }
        });
    }

    public void get_v1_profile_getinfo() {
        // Shows the download loading indicator on start; onNext hides it and refreshes the view,
        // and onError only logs.
        repository.get_v1_profile_getinfo(new DefaultSubscriber<Entity_V1_Profile_GetInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfo resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateProfileInfo(resp);
                }
                // Profile data goes to WCProfileDataHelper even with no view. In the isShowLoading
                // overload this call sits inside the view check.
                WCProfileDataHelper.setProfileData(resp);
            }
        });
    }

    /**
     * Besides updating the view, this overload copies avatar, nickname and sex from the response
     * into the stored account, but only while a view is attached.
     */
    public void get_v1_profile_getinfo(boolean isShowLoading) {
        repository.get_v1_profile_getinfo(new DefaultSubscriber<Entity_V1_Profile_GetInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    if(isShowLoading) mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    if(isShowLoading) mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfo resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                if (isAvailableView()) {
                    if(isShowLoading) mView.hideLoading();
                    mView.updateProfileInfo(resp);
                    WCProfileDataHelper.setProfileData(resp);
                    // Requires resp.basic. Avatar and nickname are copied only when non-empty, so
                    // a blank server value keeps the local one, while sex is always overwritten.
                    if(resp != null && resp.basic != null) {
                        Account account = AccountManager.getAccount();
                        if(!resp.avatar.isEmpty()) {
                            account.setAvatar(resp.avatar);
                            account.getMeta().setAvatar(resp.avatar);
                        }
                        if(!resp.basic.nickname.isEmpty()) {
                            account.setNickname(resp.basic.nickname);
                            account.getMeta().setNickname(resp.basic.nickname);
                        }
                        account.setSex(resp.basic.sex);
                        account.getMeta().setSex(resp.basic.sex);
                        AccountManager.update(account);
       
                    }
                }
            }
        });
    }

    /**
     * Refreshes only the view; unlike the other getinfo methods it touches neither
     * WCProfileDataHelper nor the account.
     */
    public void get_v1_profile_getinfo_with_avatar() {
        LogUtil.d("get_v1_profile_getinfo_with_avatar()");
        repository.get_v1_profile_getinfo(new DefaultSubscriber<Entity_V1_Profile_GetInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfo resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateProfileInfo(resp);
                }
            }
        });
    }

    public void get_v1_auth_uploadrealpic(String file_path) {
        // Sends the picture at file_path and passes the face-check result to updateAuthView, with
        // loading shown on start and hidden on either outcome.
        repository.get_v1_auth_uploadrealpic(file_path, new DefaultSubscriber<Entity_V1_Auth_FaceCheck_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Auth_FaceCheck_Resp resp) {
                super.onNext(resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateAuthView(resp);
                }
            }
        });
    }

    public void get_v1_conf_getlabels() {
        // Loads the label configuration for the view using the same show and hide loading pattern.
        repository.get_v1_conf_getlabels(new DefaultSubscriber<Entity_V1_Conf_GetLabels>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Conf_GetLabels entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateLabelsConfigData(entity);
                }
            }
        });
    }

    public void get_v1_conf_getjobs() {
        // Loads the job configuration for the view using the same show and hide loading pattern.
        repository.get_v1_conf_getjobs(new DefaultSubscriber<Entity_V1_Conf_GetJobs>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Conf_GetJobs resp) {
                super.onNext(resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.updateJobsConfigData(resp);
                }
            }
        });
    }

    public void get_v1_profile_uploadcheck(final int type) {
        // type is captured so it can be passed back to gotoNickSignature, which lets the view know
        // which upload was checked.
        repository.get_v1_profile_uploadcheck(type, new DefaultSubscriber<Entity_V1_Profile_UploadCheck>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_UploadCheck entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // Any non-null entity counts as a pass; only a null entity leads to fail.
                    if(entity!=null){
                        //去填写昵称，签名
                        mView.gotoNickSignature(type);
                    } else {
                        mView.fail();
                    }
                }
            }
        });
    }

    public void get_v1_check_issensitive(String text) {
        // Submits text for checking; the view gets success or fail after loading is hidden.
        repository.get_v1_check_issensitive(text, new DefaultSubscriber<Entity_V1_Check_IsSensitive>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showDownLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Check_IsSensitive entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();

                    // Passes only when the entity is non-null and is_valid is true; a null entity
                    // fails just as is_valid false does.
                    if (entity != null && entity.is_valid) {
                        mView.success();
                    } else {
                        mView.fail();
                    }
                }
            }
        });
    }

    /**
     * 备注名称查询
     * @param uid
     */
    public void obtainRemark(long uid) {
        // No loading indicator and no error handling beyond the base class; a null entity is
        // ignored.
        repository.obtainRemark(uid, new DefaultSubscriber<ReMarkEntity>(){
            @Override
            public void onNext(ReMarkEntity reMarkEntity) {
                super.onNext(reMarkEntity);
                if (isAvailableView() && reMarkEntity != null) {
                    mView.showNickName(reMarkEntity.getName());
                }
            }
        });
    }

    /**
     * 备注名称设置
     * @param uid
     */
    public void postRemarkSet(long uid, String name) {
        // Maps the outcome to the view's generic success and fail callbacks, the same ones
        // get_v1_check_issensitive uses.
        repository.postRemarkSet(uid, name, new DefaultSubscriber<Void>(){
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (isAvailableView()) {
                    mView.success();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.fail();
                }
            }
        });
    }

    public void getRoomConfig() {
        // Applies the result only when it is non-null and does not involve the view.
        roomRepository.getGeneralRoomConfig(new DefaultSubscriber<RoomConfigEntity>() {
            @Override
            public void onNext(RoomConfigEntity entity) {
                super.onNext(entity);
                if (null != entity) {
                    PartyCommon.saveRoomConfig(entity);
                    // Scaled by 1000 into a long, so 30 becomes 30000; the 1000L keeps the
                    // multiplication in long arithmetic.
                    PartyConstant.list_refresh_interval = entity.getListRefreshInterval() * 1000L;
                }
            }
        });
    }

    public void getGameConfig() {
        roomRepository.getGameConfig(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                try {
                    // A result that is not a JSON object leaves both maps unchanged, and the
                    // exception is only printed.
                    JSONObject jsonObject = new JSONObject(result);

                    //心情按钮的显隐控制属性
                    String button_show_map = jsonObject.optString("button_show_map");
                    // optString returns an empty string when the key is missing, which
                    // json2BooleanMap cannot parse, so configMap becomes null in that case.
                    PartyGameConstant.configMap = json2BooleanMap(button_show_map);

                    //比例配置
                    String ratio_map = jsonObject.optString("ratio_map");
                    // The same holds here: a missing or malformed ratio_map sets ratioMap to null.
                    PartyGameConstant.ratioMap = json2FloatMap(ratio_map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each top-level key into a new HashMap. If the string is not a JSON object or any
     * value is not a boolean, the result is null rather than a partial map. For example,
     * {"a":true,"b":"false"} gives a=true and b=false, because getBoolean also accepts the strings
     * "true" and "false".
     */
    private Map<String, Boolean> json2BooleanMap(String jsonString) {
        Map<String, Boolean> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            boolean value;
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.getBoolean(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * Follows the same contract as json2BooleanMap for numbers: getDouble accepts numbers and
     * numeric strings, and each value is narrowed to float, so 0.1 is stored as the nearest float.
     * Any non-numeric value makes the whole result null.
     */
    private Map<String, Float> json2FloatMap(String jsonString) {
        Map<String, Float> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            double value;
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.getDouble(key);
                map.put(key,(float) value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    public void getFilterWords(int type) {
        // Reads text_url and code from the response and downloads the file into the app download
        // directory, named by UrlTools.getLastPath of the URL.
        roomRepository.getFilterWords(type, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String data) {
                super.onNext(data);

                LogUtil.d("FilterWords:{}", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.optString("text_url");
                    // An empty or missing text_url means nothing is downloaded and the stored
                    // version stays as it was.
                    if (TextUtils.isEmpty(url)) return;

                    // optInt gives 0 when code is missing or not numeric.
                    int code = jsonObject.optInt("code");

                    DownloadRequest request = new DownloadRequest();
                    request.setUrl(url);
                    request.setOutputPath(AppTools.getDownloadPath());

                    LogUtil.d("FilterWords DownloadPath:{}", AppTools.getDownloadPath());
                    request.setOutputName(UrlTools.getLastPath(url));
                    DownloaderManager.getInstance().download(request, new DownloadListener() {
                        @Override
                        public void onStart(String taskId) {
                            LogUtil.d("FilterWords onStart");
                        }

                        @Override
                        public void onSuccess(String taskId, File file) {
                            LogUtil.d("FilterWords onSuccess:{}", file.getAbsolutePath());
                            // The version is written only here, so an error or a cancelled
                            // download keeps the previous value.
                            SPTools.getAppSP().put("sp_forbid_word_version", code);
                        }

                        @Override
                        public void onCancel(String taskId) {

                        }

                        @Override
                        public void onError(String taskId, Exception e) {
                            LogUtil.d("FilterWords onError");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkUserIsOnParty() {
        // Reset to 0 before the request, so the preference stays 0 when the reply carries no room
        // or the request fails.
        SPTools.getAppSP().put("sp_sound_room_rid",0);
        roomRepository.checkUserIsInParty(new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                // The room details go into PartyConstant before the service is started and the
                // seats are queried, which are the values the later steps read.
                if(null != roomInfoEntity && null != roomInfoEntity.getRoomInfo()) {
                    RoomInfoEntity.RoomInfo roomInfo = roomInfoEntity.getRoomInfo();
                    PartyConstant.setRoomName(roomInfo.getRoomName());
                    PartyConstant.setRoomAvatarUrl(roomInfo.getRoomAva());
                    PartyConstant.setRoomRid(roomInfo.getRid());
                    PartyConstant.setRoomType(roomInfo.getRoomType());
                    PartyConstant.setRoomOwnId(roomInfo.getOwnerUid());
                    PartyConstant.pullStream = roomInfo.getPullStream();
                    PartyConstant.running_rid = roomInfo.getRid();

                    Intent intent = new Intent(AppUtils.currentActivity(), PartyRoomService.class);
                    // The whole entity is handed to PartyRoomService as JSON under the extra key
                    // data.
                    intent.putExtra("data", AppTools.getGson().toJson(roomInfoEntity));
                    AppTools.startService(intent);

                    // The seat query runs only when a room came back.
                    getSeatInfo(roomInfo.getRid(), roomInfo.getOwnerUid());
                }
            }
        });
    }

    private void getSeatInfo(int rid, long ownId) {
        // Read once when the request is made and compared with the uid in each occupied seat.
        int myUid = AccountManager.getAccount().getUid();
        roomRepository.getSeats(rid, new DefaultSubscriber<GetSeatsEntity>() {
            @Override
            public void onNext(GetSeatsEntity getSeatsEntity) {
                super.onNext(getSeatsEntity);

                List<GetSeatsEntity.MainList> mainLists = getSeatsEntity.getMainList();
                List<GetSeatsEntity.NormalList> normalLists = getSeatsEntity.getNormalList();

                // Reset before counting so repeated calls don't accumulate. Each seat with a user
                // in either list adds one; for example, two occupied main seats and one occupied
                // normal seat give 3.
                PartyConstant.onMicNum = 0;

                for (int i = 0; i < mainLists.size(); i++) {
                    GetSeatsEntity.MainList mainList = mainLists.get(i);
                    int mikeStatus = mainList.getMikeStatus();
                    UserInfo userInfo = mainList.getUserInfo();
                    if(null != userInfo) {
                        PartyConstant.onMicNum += 1;
                        // only my own seat decides whether my mic is muted
                        if (myUid  == userInfo.getUid()) {
                            // Mike status 1 on my own seat marks me as muted; any other status
                            // clears the flag.
                            isForbidArg = mikeStatus == 1;
                        }
                    }
                }

                for (int i = 0; i < normalLists.size(); i++) {
                    GetSeatsEntity.NormalList normalList = normalLists.get(i);
                    int mikeStatus = normalList.getMikeStatus();
                    LogUtil.e("MikeStatus --- i:{} -- {}", i, mikeStatus);

                    UserInfo userInfo = normalList.getUserInfo();

                    if(null != userInfo) {
                        PartyConstant.onMicNum += 1;
                        if (myUid == userInfo.getUid()) {
                            isForbidArg = mikeStatus == 1;
                        }
                    }
                }

                // isOnMicro also sets myPublisherId, which pullAndPushStream reads next, so this
                // line must stay before that call.
                PartyConstant.party_isOnMicro = isOnMicro(mainLists, normalLists);
                LogUtil.d("PartyRoomService party_isOnMicro:{}", PartyConstant.party_isOnMicro);

                // Runs after isForbidArg and party_isOnMicro are both final for this reply.
                pullAndPushStream();

                //显示悬浮窗
                PartyFloatingUtils.addFloatingView(false);
                // The floating view is attached to the current activity, then shown only if
                // PartyRoomService is running and hidden otherwise.
                PartyFloatingManager.get().attach(AppUtils.currentActivity());
                if(ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                    PartyFloatingUtils.showFloatingView();
                } else {
                    PartyFloatingUtils.hideFloatingView();
                }
            }
        });
    }

    private void pullAndPushStream() {
        if(PartyConstant.party_isOnMicro) {
            // The microphone switch defaults to on when it has never been set.
            boolean isMicOpen = SPTools.getAppSP().getBoolean("sp_microphone_switch", true);
            LogUtil.d("isOnMicro isMicOpen:{} isForbidArg:{}", isMicOpen, isForbidArg);
            // For example, switch on and mike status 0 starts publishing with myPublisherId, while
            // switch off or status 1 stops it.
            if(isMicOpen && !isForbidArg) {
                // begin push stream
                EventBus.postMain(PartyRoomServiceEvent.class).startPublisher(myPublisherId);
            } else {
                // stop push stream
                EventBus.postMain(PartyRoomServiceEvent.class).stopPublisher();
            }

            // begin play mic stream
            EventBus.postMain(PartyRoomServiceEvent.class).startSeatPlay();

            // stop play screen  stream
            EventBus.postMain(PartyRoomServiceEvent.class).stopGeneralPlay(PartyConstant.pullStream);
        } else {
            // stop push stream
            EventBus.postMain(PartyRoomServiceEvent.class).stopPublisher();

            // stop play mic stream
            EventBus.postMain(PartyRoomServiceEvent.class).stopSeatPlay();

            // begin play screen stream
            new Handler().postDelayed(new Runnable() {
                 // Runs 1000 ms after posting, on the looper of the thread that created the
                 // Handler, so the stop events above are posted first.
                 @Override
                 public void run() {
                     EventBus.postMain(PartyRoomServiceEvent.class).startGeneralPlay(PartyConstant.pullStream);
                 }
             }, 1000);
        }
    }

    /**
     * Main seats are checked before normal seats. The first seat holding my uid wins, and its
     * stream id becomes myPublisherId.
     */
    private boolean isOnMicro(List<GetSeatsEntity.MainList> mainLists, List<GetSeatsEntity.NormalList> normalLists) {
        int uid = AccountManager.getAccount().getUid();
        // A null main list returns false without looking at the normal list.
        if (null == mainLists) return false;
        for (int i = 0; i < mainLists.size(); i++) {
            GetSeatsEntity.MainList mainList = mainLists.get(i);
            UserInfo userInfo = mainList.getUserInfo();
            if (null != userInfo && userInfo.getUid() == uid) {
                myPublisherId = userInfo.getStreamId();
                return true;
            }
        }

        if (null == normalLists) return false;
        for (int i = 0; i < normalLists.size(); i++) {
            GetSeatsEntity.NormalList normalList = normalLists.get(i);
            UserInfo userInfo = normalList.getUserInfo();
            if (null != userInfo && userInfo.getUid() == uid) {
                    myPublisherId = userInfo.getStreamId();
                return true;
            }
        }

        // When no seat holds my uid, myPublisherId is left unchanged.
        return false;
    }

    public void getSquareConfig() {
        // Saves the config through DynamicCommon with no view involvement; errors go only to the
        // base subscriber.
        squareRepository.getSquareConfig(new DefaultSubscriber<SquareConfigEntity>() {
            @Override
            public void onNext(SquareConfigEntity squareConfigEntity) {
                super.onNext(squareConfigEntity);
                DynamicCommon.saveSquareConfig(squareConfigEntity);
            }
        });
    }

    public void publishCheck() {
        squareRepository.publishCheck(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                try {
                    // A body that is not a JSON object reaches neither view callback; the
                    // exception is only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isCert = jsonObject.optBoolean("is_cert");
                    // is_cert true counts as a failed check: it posts the real-name event on the
                    // main thread and then reports publishCheckFail. A false or missing is_cert,
                    // which optBoolean reads as false, reports publishCheckSuc.
                    if (isCert) {
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                        if (isAvailableView()) {
                            mView.publishCheckFail();
                        }
                    } else if (isAvailableView()) {
                        mView.publishCheckSuc();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any request error also reports publishCheckFail, before the error type is
                // examined.
                if (isAvailableView()) {
                    mView.publishCheckFail();
                }
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData errorBean = bizException.getErrorBean();
                    errorBean.getCode();
                    errorBean.getMessage();
                }
            }
        });
    }
}
