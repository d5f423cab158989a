/*
 * Acts as the account feature's repository: each public method hands its arguments to
 * RemoteDatasource or, for third-party login, to LocalDatasource, then subscribes the caller's
 * Subscriber to the returned observable. Most calls pass the resulting Subscription to
 * addSubscription from BaseRepository, so the base class holds them together; the two
 * loginWithThirdPlatform overloads subscribe without registering. Only register chains two
 * requests, uploading a non-URL avatar before registering. No results are cached or transformed
 * here, so callers see exactly what the data sources emit, on whatever thread they emit it.
 * onDestroy extends the base teardown by conditionally unregistering SMSSDK event handlers.
 */
package com.dorrotro.feature.account.repository;

import cn.smssdk.SMSSDK;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.entity.ad.SDKAdEntity;
import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.AgreementUpgradeEntity;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.dorrotro.feature.account.repository.entity.MobLoginEntity;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;
import com.dorrotro.feature.account.repository.entity.ThirdEntity;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.feature.account.repository.entity.VersionUpgradeEntity;
import com.dorrotro.lib.utils.Utils;

import java.util.List;

import rx.Subscriber;

public class AccountRepository extends BaseRepository {

    /**
     * Backs every method except the loginWithThirdPlatform overloads and onDestroy; kept as a
     * typed field so this class can call the remote source's own methods.
     */
    private final RemoteDatasource remoteDatasource;
    /**
     * Used only by the two loginWithThirdPlatform overloads.
     */
    private final LocalDatasource localDatasource;

    public AccountRepository(RemoteDatasource remoteDatasource, LocalDatasource localDatasource) {
        // The base class receives both sources too; the fields below keep the concrete types for
        // the calls made in this class.
        super(remoteDatasource, localDatasource);
        this.remoteDatasource = remoteDatasource;
        this.localDatasource = localDatasource;
    }

    /**
     * 解绑第三方平台
     **/
    public void unbindThirdPlatform(int platform, Subscriber subscriber) {
        // The Subscriber is raw, so the emitted item type is whatever the remote source's
        // observable produces; the Subscription is registered with the base class.
        addSubscription(remoteDatasource.unbindThirdPlatform(platform).subscribe(subscriber));
    }

    /**
     * 绑定第三方平台
     **/
    public void bindThirdPlatform(int platform, String openId, String accessToken, String nickName, String headImage, Subscriber subscriber) {
        // All five third-party values are forwarded unchanged and in the same order; nothing is
        // validated here, so empty or null values reach the remote source as given.
        addSubscription(remoteDatasource.bindThirdPlatform(platform, openId, accessToken, nickName, headImage).subscribe(subscriber));
    }


    /**
     * 获取邀请功能状态
     *
     * @param subscriber
     */
    public void obtainInviteType(Subscriber subscriber) {
        addSubscription(remoteDatasource.obtainInviteType().subscribe(subscriber));
    }

    public void getBindInfoList(Subscriber<String> subscriber) {
        // The bind list arrives as a String and is not parsed in this class.
        addSubscription(remoteDatasource.getBindInfoList().subscribe(subscriber));
    }

    /**
     * 第三方登录
     * name = Wechat
     *
     * @param subscriber
     */
    public void loginWithThirdPlatform(String name, Subscriber<ThirdAuthData> subscriber) {
        // Subscribes directly without addSubscription, so this Subscription is not held by the
        // base class like the others and can only be cancelled through the caller's Subscriber.
        localDatasource.loginWithThirdPlatform(name).subscribe(subscriber);
    }

    public void loginWithThirdPlatform(int type, Subscriber<ThirdAuthData> subscriber) {
        // Stays null for any type other than 4 or 5, and the local source is still called with
        // that null name.
        String name = null;
        switch (type) {
            case 4:
                // Type 4 maps to the string resource account_login_wechat and 5 to
                // account_login_qq; the resource text is what gets passed on, so it follows the
                // app's current locale.
                name = Utils.getApp().getString(R.string.account_login_wechat);
                break;
            case 5:
                name = Utils.getApp().getString(R.string.account_login_qq);
                break;
        }
        // Like the String overload, this subscription is not registered through addSubscription.
        localDatasource.loginWithThirdPlatform(name).subscribe(subscriber);
    }

    /**
     * 注册
     *
     * @param entity
     * @param subscriber
     */
    public void register(RegisterEntity entity, Subscriber<Account> subscriber) {
        // An avatar beginning with "http" is taken as already uploaded and registered as is;
        // getAvatar() must not be null or startsWith throws a NullPointerException.
        if (entity.getAvatar().startsWith("http")) {
            addSubscription(remoteDatasource.register(entity).subscribe(subscriber));
        } else {
            // Any other avatar value, for example a local path, is uploaded first and registration
            // is chained with flatMap, so registration runs only after the upload emits, and an
            // upload error goes straight to the subscriber.
            addSubscription(remoteDatasource.uploadAvater(entity.getAvatar())
                    .flatMap(imageResult -> {
                        // Overwrites the caller's entity, so after a successful upload the entity
                        // passed in holds the returned URL instead of the original value.
                        entity.setAvatar(imageResult.getUrl());
                        return remoteDatasource.register(entity);
                    })
                    .subscribe(subscriber));
        }
    }

    /**
     * 手机号登录
     *
     * @param entity
     * @param isPwdLogin
     * @param subscriber
     */
    public void login(LoginEntity entity, boolean isPwdLogin, Subscriber<Account> subscriber) {
        // isPwdLogin is passed through to the remote source; this method reads nothing from the
        // entity itself.
        addSubscription(remoteDatasource.login(entity, isPwdLogin).subscribe(subscriber));
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param verifyCode
     * @param subscriber
     */
    public void bindPhone(String phone, String verifyCode, Subscriber<Void> subscriber) {
        // Subscriber<Void> can only receive null items, so success and failure are told apart by
        // onCompleted and onError.
        addSubscription(remoteDatasource.bindPhone(phone, verifyCode).subscribe(subscriber));
    }

    /**
     * 绑定手机号和第三方
     *
     * @param entity
     * @param subscriber
     */
    public void bindPhoneAndThird(ThirdEntity entity, Subscriber<Account> subscriber) {
        // Unlike bindPhone, this call yields an Account on success.
        addSubscription(remoteDatasource.bindPhoneAndThird(entity).subscribe(subscriber));
    }

    /**
     * 校验手机号
     *
     * @param type       验证码类型(1、注册，2、忘记密码，3、换绑手机号，4、更改密码)
     * @param phone
     * @param subscriber
     */
    public void checkPhone(int type, String phone, Subscriber<CheckPhoneEntity> subscriber) {
        addSubscription(remoteDatasource.checkPhone(type, phone).subscribe(subscriber));
    }

    /**
     * 校验密码
     *
     * @param passwd
     * @param subscriber
     */
    public void checkPasswd(String passwd, Subscriber<Void> subscriber) {
        // The password is forwarded as given; no hashing or trimming happens in this class.
        addSubscription(remoteDatasource.checkPasswd(passwd).subscribe(subscriber));
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param newPasswd
     * @param verifyCode
     * @param threeInfo
     * @param subscriber
     */
    public void resetPasswork(String phone, String newPasswd, String verifyCode,
                              String threeInfo, Subscriber<Account> subscriber) {
        // The four String arguments are forwarded in the same order as this method's parameters.
        addSubscription(remoteDatasource.resetPasswork(phone, newPasswd, verifyCode, threeInfo)
                .subscribe(subscriber));
    }

    /**
     * 修改密码
     *
     * @param oldPasswd
     * @param newPasswd
     * @param subscriber
     */
    public void updatePassword(String oldPasswd, String newPasswd, Subscriber<Void> subscriber) {
        // Arguments are handed on as new password then old password, the reverse of this method's
        // own parameter order; match the remote source's parameter order if either signature
        // changes.
        addSubscription(remoteDatasource.updatePassword(newPasswd, oldPasswd).subscribe(subscriber));
    }

    /**
     * 获取手机验证码
     *
     * @param phone
     * @param countryCode 国码
     * @param isOneLogin  是否是一键登录
     * @param subscriber
     */
    public void getVerifyCode(String phone, int countryCode, boolean isOneLogin, Subscriber<String> subscriber) {
        // isOneLogin is passed through unchanged, and the String the subscriber receives comes
        // straight from the remote source.
        addSubscription(remoteDatasource.getVerifyCode(phone, countryCode, isOneLogin).subscribe(subscriber));
    }

    /**
     * 校验验证码
     *
     * @param phone
     * @param countryCode 国码
     * @param verifyCode
     * @param type        1、注册，2、忘记密码，3、换绑手机号，4、更改密码
     * @param subscriber
     */
    public void checkVerifyCode(String phone, int countryCode, String verifyCode, int type, Subscriber<String> subscriber) {
        // Uses the same type codes as checkPhone; the check result is delivered as a String.
        addSubscription(remoteDatasource.checkVerifyCode(phone, countryCode, verifyCode, type).subscribe(subscriber));
    }

    /**
     * 获取账户信息
     *
     * @param subscriber
     */
    public void getProfile(Subscriber<Account> subscriber) {
        addSubscription(remoteDatasource.getProfile().subscribe(subscriber));
    }

    /**
     * 修改个人信息
     *
     * @param entity
     * @param subscriber
     */
    public void update(UserBaseEntity entity, Subscriber<Void> subscriber) {
        // The updated Account is not returned here; getProfile fetches it.
        addSubscription(remoteDatasource.update(entity).subscribe(subscriber));
    }

    /**
     * 邮箱
     *
     * @param email
     * @param subscriber
     */
    public void sendEmail(String email, Subscriber<Void> subscriber) {
        // Calls the remote method named sendEMail; the address is not checked in this class.
        addSubscription(remoteDatasource.sendEMail(email).subscribe(subscriber));
    }


    /**
     * 注销提示文案
     *
     * @param subscriber
     */
    public void getLogoffTips(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.getLogoffTips().subscribe(subscriber));
    }

    /**
     * 是否可以注销
     *
     * @param subscriber
     */
    public void logoffCheck(Subscriber<LogoffResultEntity> subscriber) {
        addSubscription(remoteDatasource.logoffCheck().subscribe(subscriber));
    }

    /**
     * 验证码注销
     *
     * @param phone
     * @param countryCode
     * @param verifyCode
     * @param subscriber
     */
    public void logoffWithCode(String phone, int countryCode, String verifyCode, Subscriber<Void> subscriber) {
        // The three logoff methods differ only in the credentials sent (code, password or
        // third-party identity); each completes through a Subscriber<Void>.
        addSubscription(remoteDatasource.logoffWithCode(phone, countryCode, verifyCode)
                .subscribe(subscriber));
    }

    /**
     * 密码注销
     *
     * @param phone
     * @param countryCode
     * @param password
     * @param subscriber
     */
    public void logoffByPassword(String phone, int countryCode, String password, Subscriber<Void> subscriber) {
        addSubscription(remoteDatasource.logoffByPassword(phone, countryCode, password)
                .subscribe(subscriber));
    }

    /**
     * 第三方注销
     *
     * @param platform
     * @param openId
     * @param nickName
     * @param genderBit
     * @param headImg
     * @param subscriber
     */
    public void logoffByThird(int platform, String openId, String nickName, int genderBit, String headImg,
                              Subscriber<Void> subscriber) {
        addSubscription(remoteDatasource.logoffByThird(platform, openId, nickName, genderBit, headImg)
                .subscribe(subscriber));
    }


    /**
     * @param subscriber 获取开屏和首页弹窗广告
     */
    public void getSingleHomeAds(Subscriber<Void> subscriber) {
        // Typed Void, so no ad data reaches the subscriber through onNext.
        addSubscription(remoteDatasource.getSingleHomeAds().subscribe(subscriber));
    }

    /**
     * @param subscriber 打开首页游戏资源包链接
     */
    public void getHomeGamePath(Subscriber subscriber) {
        addSubscription(remoteDatasource.getHomeGamePath().subscribe(subscriber));
    }

    /**
     * @param subscriber 上传Mob凭证
     */
    public void postMiaoYan(String token, String userId, String opToken, Subscriber<MobLoginEntity> subscriber) {
        // The three Mob credentials are forwarded in token, userId, opToken order, and the
        // response is typed as MobLoginEntity.
        addSubscription(remoteDatasource.postMiaoYan(token, userId, opToken).subscribe(subscriber));
    }

    /**
     * @param phone      上传修改的手机号
     * @param type       模拟号游客号码还是真实号码
     * @param subscriber
     */
    public void checkOneLoginPhone(String phone, int type, Subscriber<CheckPhoneEntity> subscriber) {
        addSubscription(remoteDatasource.checkOneLoginPhone(phone, type).subscribe(subscriber));
    }

    /**
     * @param userId     扫码登录
     * @param subscriber
     */
    public void obtainNickName(int userId, Subscriber<NickNameEntity> subscriber) {
        // userId is an int here, while most other ids in this class are long.
        addSubscription(remoteDatasource.obtainNickName(userId).subscribe(subscriber));
    }

    /**
     * @param pageNum    主页数据
     * @param pageSize   主页数据
     * @param subscriber
     */
    public void getHomeNewData(long pageNum, long pageSize, Subscriber subscriber) {
        // Paging values are long and forwarded unchanged; no bounds are checked here.
        addSubscription(remoteDatasource.getHomeNewData(pageNum, pageSize).subscribe(subscriber));
    }

    /**
     * @param coupleId   我的资料
     * @param subscriber
     */
    public void getMyNewData(long coupleId, Subscriber subscriber) {
        addSubscription(remoteDatasource.getMyNewData(coupleId).subscribe(subscriber));
    }

    /**
     * @param subscriber 可见进度点
     */
    public void getHomePointNewData(Subscriber subscriber) {
        addSubscription(remoteDatasource.getHomePointNewData().subscribe(subscriber));
    }

    /**
     * @param subscriber 点击进度点显示相同轨迹
     */
    public void getHomePointNewTips(Subscriber subscriber) {
        addSubscription(remoteDatasource.getHomePointNewTips().subscribe(subscriber));
    }

    /**
     * @param pageNum    加载资讯
     * @param pageSize   加载资讯
     * @param newsType   加载资讯
     * @param userId     加载资讯
     * @param subscriber 加载资讯
     */
    public void getHomeNewsData(long pageNum, long pageSize, long newsType, long userId, Subscriber subscriber) {
        // All four paging and filter values go to the remote source in their declared order.
        addSubscription(remoteDatasource.getHomeNewsData(pageNum, pageSize, newsType, userId).subscribe(subscriber));
    }

    /**
     * @param trackId    点击进入trackId
     * @param subscriber
     */
    public void getNewsList(long trackId, Subscriber subscriber) {
        addSubscription(remoteDatasource.getNewsList(trackId).subscribe(subscriber));
    }


    /**
     * 拿到轨迹详情
     *
     * @param trackId    轨迹Id
     * @param subscriber
     */
    public void getTrackDetails(long trackId, Subscriber subscriber) {
        addSubscription(remoteDatasource.getTrackDetails(trackId).subscribe(subscriber));
    }

    /**
     * @param commonId   共同ID
     * @param trackId    轨迹ID
     * @param type       回复方式
     * @param content    回复内容
     * @param subscriber
     */
    public void addReply(long commonId, int trackId, int type, String content, Subscriber subscriber) {
        // Delegates to the remote method AddReply; trackId is an int here although the other track
        // methods take a long.
        addSubscription(remoteDatasource.AddReply(commonId, trackId, type, content).subscribe(subscriber));
    }

    /**
     * @param trackId    轨迹Id
     * @param Ids        复选框
     * @param subscriber
     */
    public void deleteTrackReply(long trackId, long Ids, Subscriber subscriber) {
        // Ids is a single long value, not a collection.
        addSubscription(remoteDatasource.deleteTrackReply(trackId, Ids).subscribe(subscriber));
    }

    /**
     * @param subscriber 升级loverDB
     */
    public void checkLoverVersion(Subscriber subscriber) {
        addSubscription(remoteDatasource.checkLoverVersion().subscribe(subscriber));
    }

    /**
     * @param coupleId   呼唤大学
     * @param subscriber
     */
    public void getCoupleCollegeInfo(long coupleId, Subscriber subscriber) {
        addSubscription(remoteDatasource.getCoupleCollegeInfo(coupleId).subscribe(subscriber));
    }

    /**
     * @param trackId  轨迹Id
     * @param coupleId
     * @param commonId
     */
    public void deleteTrackDetails(long trackId, long coupleId, long commonId, Subscriber subscriber) {
        // The three ids are forwarded in trackId, coupleId, commonId order.
        addSubscription(remoteDatasource.deleteTrackDetails(trackId, coupleId, commonId).subscribe(subscriber));
    }

    /**
     * @param commenId
     */
    public void judgmentDownPermission(long commenId, Subscriber subscriber) {
        addSubscription(remoteDatasource.judgmentDownPermission(commenId).subscribe(subscriber));
    }

    public void getSdkConfig(Subscriber<SDKAdEntity> subscriber) {
        // The ad SDK configuration arrives as an SDKAdEntity.
        addSubscription(remoteDatasource.getSdkConfig().subscribe(subscriber));
    }


    @Override
    public void onDestroy() {
        // Runs the base class teardown before the SMS cleanup below.
        super.onDestroy();
        // Reads the flag privacy_protocol_show from the app SharedPreferences, defaulting to true
        // when it was never written, so a fresh install skips the unregister below.
        boolean privacyProtocolShow = SPTools.getAppSP().getBoolean("privacy_protocol_show", true);
        if (!privacyProtocolShow) {
            // Removes every SMSSDK event handler, including one registered through SMSHelp, and
            // only once the flag has been stored as false.
            SMSSDK.unregisterAllEventHandler();
        }
    }

    public void getCoupleLevel(Subscriber<MainCoupleLevelEntity> subscriber) {
        addSubscription(remoteDatasource.getCoupleLevel().subscribe(subscriber));
    }


    /**
     * 版本名和版本号数据
     *
     * @param subscriber
     */
    public void checkVersionUpgrade(Subscriber<VersionUpgradeEntity> subscriber) {
        addSubscription(remoteDatasource.checkVersionUpgrade().subscribe(subscriber));
    }

    /**
     * 检查协议升级
     *
     * @param agreementType  1隐私协议 2服务协议
     * @param subscriber
     */
    public void checkAgreementUpgrade(int agreementType, Subscriber<AgreementUpgradeEntity> subscriber) {
        addSubscription(remoteDatasource.checkAgreementUpgrade(agreementType).subscribe(subscriber));
    }

    /**
     * 上报协议同意状态
     *
     * @param agreementType  1隐私协议 2服务协议
     * @param subscriber
     */
    public void reportAgreementAgree(int agreementType, Subscriber subscriber) {
        // Raw Subscriber; the emitted type is decided by the remote source.
        addSubscription(remoteDatasource.reportAgreementAgree(agreementType).subscribe(subscriber));
    }

    /**
     * OPPO域名上报
     *
     * @param subscriber
     */
    public void getOppoReport(Subscriber<String> subscriber){
        addSubscription(remoteDatasource.getOppoReport().subscribe(subscriber));
    }

    public void get_v1_profile_updateInfo(String coupleId, String info, Subscriber subscriber) {
        // coupleId is a String here, unlike the long coupleId taken by getMyNewData and
        // deleteTrackDetails; info is passed through as given.
        addSubscription(remoteDatasource.get_v1_profile_updateInfo(coupleId, info).subscribe(subscriber));
    }

    /**
     * 修改账户信息
     *
     * @param keys   修改key
     * @param meta   信息
     * @param subscriber 回调
     */
    public void baseUpdate(List<String> keys, Account.MetaBean meta, Subscriber subscriber) {
        // keys and meta are forwarded together; no check is made that the keys match the fields
        // set in meta.
        addSubscription(remoteDatasource.baseUpdate(keys, meta).subscribe(subscriber));
    }
}
