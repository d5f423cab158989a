/*
 * Gives the account feature its network layer: nearly every method hands its arguments to the
 * matching AccountApi call and returns that Observable unchanged, so request building and response
 * parsing live in AccountApi. getVerifyCode is the exception. It reports Umeng analytics events
 * and chains up to three requests, switching to an SMS SDK request when the server asks for it and
 * falling back to sendVerifyCode when a response carries a status field. Its errors still reach
 * the subscriber after being reported to analytics and, when asked, to the shared ExceptionEvent
 * handler.
 */
package com.dorrotro.feature.account.repository.datasoure;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.entity.ad.SDKAdEntity;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.dorrotro.feature.account.repository.MobBizException;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.AgreementUpgradeEntity;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.dorrotro.feature.account.repository.entity.MobLoginEntity;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.feature.account.repository.entity.ThirdEntity;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.feature.account.repository.entity.VersionUpgradeEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class RemoteDatasource extends BaseRemoteDatasource {
    private final AccountApi accountApi;
    private final AdApi adApi;

    /**
     * The same AccountApi is handed to the base class and kept here for the delegating calls
     * below.
     */
    public RemoteDatasource(AccountApi accountApi) {
        super(accountApi);
        this.accountApi = accountApi;
        // AdApi is built here rather than passed in the way accountApi is.
        adApi = new AdApi();
    }

    public Observable<String> unbindThirdPlatform(int platformType) {
        return accountApi.unbindThirdPlatform(platformType);
    }

    public Observable<String> bindThirdPlatform(int platformType, String openId, String accessToken, String name, String avatar) {
        return accountApi.bindThirdPlatform(platformType, openId, accessToken, name, avatar);
    }

    public Observable<String> obtainInviteType() {
        return accountApi.obtainInviteType();
    }

    public Observable<String> getBindInfoList() {
        return accountApi.getBindInfoList();
    }

    public Observable<CheckPhoneEntity> checkPhone(int countryCode, String phone) {
        return accountApi.checkPhone(countryCode, phone);
    }

    public Observable<Void> checkPasswd(String nickName) {
        return accountApi.checkPasswd(nickName);
    }

    public Observable<Account> register(RegisterEntity entity) {
        return accountApi.register(entity);
    }

    public Observable<Account> login(LoginEntity entity, boolean isThrid) {
        return accountApi.login(entity, isThrid);
    }

    public Observable<Void> logout() {
        return accountApi.logout();
    }
    public Observable<Void> update(UserBaseEntity user) {
        return accountApi.update(user);
    }

    public Observable<Void> bindPhone(String phone, String verifyCode) {
        return accountApi.bindPhone(phone, verifyCode);
    }

    /**
     * Sends the same request as bindPhone(ThirdEntity) below; both delegate to
     * accountApi.bindPhone with the entity.
     */
    public Observable<Account> bindPhoneAndThird(ThirdEntity entity) {
        return accountApi.bindPhone(entity);
    }

    public Observable<Account> bindPhone(ThirdEntity entity) {
        return accountApi.bindPhone(entity);
    }

    public Observable<Account> resetPasswork(String phone, String verifyCode, String passwd, String confirmPasswd) {
        return accountApi.resetPasswork(phone, verifyCode, passwd, confirmPasswd);
    }

    public Observable<Void> sendEMail(String email) {
        return accountApi.sendEMail(email);
    }

    public Observable<Void> updatePassword(String oldPassword, String newPassword) {
        return accountApi.updatePassword(oldPassword, newPassword);
    }

    /**
     * The send event is reported with the verify type before any request is made, so it counts
     * attempts even when the request later fails; for example, type 2 is logged as verify_type
     * "2".
     */
    public Observable<String> getVerifyCode(String phone, int type, boolean shouldHandler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("verify_type", String.valueOf(type));
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.sms.send", map);
        LogUtil.d("report umeng key:{} value :{}", "com.ixvirio.sms.send", map);
        return accountApi.getVerifyCode(phone, type, shouldHandler)
                .flatMap(result -> {
                    try {
                        JSONObject data = new JSONObject(result);
                        // A missing platform field defaults to 0, which keeps the first response.
                        int platform = data.optInt("platform", 0);
                        // platform 1: the code has to be sent through the SMS SDK
                        if (platform == 1) {
                            // A missing template is passed on as null, since null is given as the
                            // fallback.
                            String template = data.optString("template", null);
                            return accountApi.getVerifyCodeBySMSSDK("86", phone, template);
                        }
                    } catch (JSONException e) {
                        // A response that is not JSON is only logged and is then passed on as the
                        // result.
                        LogUtil.e(e.getMessage());
                    }
                    return Observable.just(result);
                })
                .flatMap(data -> {
                    try {
                        JSONObject result = new JSONObject(data);
                        if (result.has("status")) {
                            int platform = result.optInt("platform", 0);
                            // optInt without a fallback yields 0 when status is not a number.
                            int status = result.optInt("status");
                            HashMap<String, String> failParams = new HashMap<>();
                            failParams.put("platform", String.valueOf(platform));
                            failParams.put("verify_type", String.valueOf(type));
                            failParams.put("error_code", String.valueOf(status));
                            // Uses the same event key as the doOnError report, but here the error
                            // code is the response status, not an exception code.
                            MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.sms.fail", failParams);
                            LogUtil.d("report umeng key:{} value :{}", "com.ixvirio.sms.fail", failParams);
                            return accountApi.sendVerifyCode(phone, type, shouldHandler);
                        }
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }
                    return Observable.just(data);
                })
                .doOnError(throwable -> {
                    int code = 0;
                    int platform = 0;
                    // A MobBizException is reported with platform 1 and its error code, a
                    // BizException with platform 0 and its code, and any other error with both
                    // values at 0.
                    if (throwable instanceof MobBizException) {
                        code = ((MobBizException) throwable).getErrorBean().getCode();
                        platform = 1;
                    } else if (throwable instanceof BizException) {
                        code = ((BizException) throwable).getErrorBean().getCode();
                    }
                    // Only when shouldHandler is true is the error also posted through
                    // EventBus.postMain to ExceptionEvent for shared HTTP error handling.
                    if (shouldHandler){
                        EventBus.postMain(ExceptionEvent.class)
                                .onHttpException(null, true, throwable);
                    }
                    // The fail event carries the same three keys as the status-based report above,
                    // so both failure paths line up in analytics.
                    HashMap<String, String> failParams = new HashMap<>();
                    failParams.put("platform", String.valueOf(platform));
                    failParams.put("verify_type", String.valueOf(type));
                    failParams.put("error_code", String.valueOf(code));
                    MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.sms.fail", failParams);
                    LogUtil.d("report umeng key:{} value :{}", "com.ixvirio.sms.fail", failParams);
                });
    }

    public Observable<String> checkVerifyCode(String phone, int type, String verifyCode, int countryCode) {
        return accountApi.checkVerifyCode(phone, type, verifyCode, countryCode);
    }

    public Observable<String> getUploadLoginToken(String type) {
        return accountApi.getUploadUserToken(type);
    }

    public Observable<ImageResult> uploadPhoto(String token) {
        return accountApi.uploadPhoto(token);
    }

    public Observable<ImageResult> uploadAvater(String token) {
        return accountApi.uploadAvater(token);
    }

    public Observable<Account> getProfile() {
        return accountApi.getProfile();
    }

    public Observable<String> getLogoffTips() {
        return accountApi.getLogoffTips();
    }

    public Observable<LogoffResultEntity> logoffCheck() {
        return accountApi.logoffCheck();
    }

    /**
     * The three logoff variants use a verification code, a password, or a third-party token; each
     * only forwards its arguments.
     */
    public Observable<Void> logoffWithCode(String phone, int countryCode, String vcode) {
        return accountApi.logoffWithCode(phone, countryCode, vcode);
    }
    public Observable<Void> logoffByPassword(String phone, int countryCode, String password) {
        return accountApi.logoffByPassword(phone, countryCode, password);
    }

    public Observable<Void> logoffByThird(int platformType, String openId, String accessToken, int isLogin, String phone) {
        return accountApi.logoffByThird(platformType, openId, accessToken, isLogin, phone);
    }

    /**
     * Issues AccountApi.launchConfig; the Observable carries no value.
     */
    public Observable<Void> getSingleHomeAds() {
        return accountApi.launchConfig();
    }

    /**
     * Forwards the token, opToken and operator values to postMiaoYan and returns its
     * MobLoginEntity stream.
     */
    public Observable<MobLoginEntity> postMiaoYan(String token, String opToken, String operator) {
        return accountApi.postMiaoYan(token, opToken, operator);
    }

    public Observable<CheckPhoneEntity> checkOneLoginPhone(String phone,int countryCode ){
        return accountApi.checkOneLoginPhone(phone, countryCode);
    }

    public Observable<NickNameEntity> obtainNickName(int gender) {
        return accountApi.obtainNickName(gender);
    }

    public Observable<String> getHomeGamePath() {
        return accountApi.getHomeGamePath();
    }

    /**
     * These home and news calls return raw strings, so any parsing is left to the caller.
     */
    public Observable<String> getHomeNewData(long coupleId, long userId) {
        return accountApi.getHomeNewData(coupleId, userId);
    }

    public Observable<String> getMyNewData(long coupleId) {
        return accountApi.getMyNewData(coupleId);
    }

    public Observable<String> getHomePointNewData() {
        return accountApi.getHomePointNewData();
    }

    public Observable<String> getHomePointNewTips() {
        return accountApi.getHomePointNewTips();
    }

    public Observable<String> getHomeNewsData(long userId,long coupleId,long inviteId,long type) {
        return accountApi.getHomeNewsData(userId,coupleId,inviteId,type);
    }

    public Observable<String> getNewsList(long inviteId) {
        return accountApi.getNewsList(inviteId);
    }

    public Observable<String> getTrackDetails(long trackId) {
        return accountApi.getTrackDetails(trackId);
    }

    /**
     * Forwards to addReply; detailId is an int here, while the other ids are long.
     */
    public Observable<String> AddReply(long inviteId,int replyType,int  detailId,String content) {
        return accountApi.addReply(inviteId, replyType,detailId,content);
    }

    public Observable<String> deleteTrackDetails(long detailId,long inviteId,long createdBy) {
        return accountApi.deleteTrackDetails(detailId,inviteId,createdBy);
    }

    public Observable<String> deleteTrackReply(long inviteId,long replyId) {
        return accountApi.deleteTrackReply(inviteId,replyId);
    }

    public Observable<String>  checkLoverVersion(){
        return accountApi.checkLoverVersion();
    }

    public Observable<String> getCoupleCollegeInfo(long coupleId){
        return accountApi.getCoupleCollegeInfo(coupleId);
    }

    public Observable<String> judgmentDownPermission(long coupleId){
        return accountApi.judgmentDownPermission(coupleId);
    }

    public Observable<SDKAdEntity> getSdkConfig(){
        return accountApi.getSdkAdTactics();
    }

    public Observable<MainCoupleLevelEntity> getCoupleLevel() {
        return accountApi.getCoupleLevel();
    }
    public Observable<VersionUpgradeEntity> checkVersionUpgrade() {
        return accountApi.checkVersionUpgrade();
    }
    public Observable<AgreementUpgradeEntity> checkAgreementUpgrade(int type) {
        return accountApi.checkAgreementUpgrade(type);
    }
    /**
     * Returns a raw Observable, so callers get no element type from the compiler and must cast
     * what it emits.
     */
    public Observable reportAgreementAgree(int type) {
        return accountApi.reportAgreementAgree(type);
    }

    public Observable<String> getOppoReport() {
        return accountApi.getOppoReport();
    }

    public Observable<String> get_v1_profile_updateInfo(String nickName, String beizhu) {
        return accountApi.get_v1_profile_updateInfo(nickName, beizhu);
    }

    /**
     * Passes the key list and metadata bean through untouched; which fields they select is decided
     * in AccountApi.
     */
    public Observable<String> baseUpdate(List<String> keys, Account.MetaBean metaBean) {
        return accountApi.baseUpdate(keys, metaBean);
    }
}
