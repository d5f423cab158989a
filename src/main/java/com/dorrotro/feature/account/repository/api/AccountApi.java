/*
 * Builds the account-related server calls as RxJava 1 Observables. Each public method fills a
 * parameter map, or turns an entity into one through gson and fromJson, and hands it with a full
 * URL from createUrl to the inherited httpExecutor, which parses the reply into the requested
 * class. Image uploads take a longer path: a per-scene upload token is read from the app cache and
 * decrypted, or else fetched with the inherited user or guest token calls, and uploadFile then
 * sends the file through UploadManager, optionally as a resized copy. Some upload methods chain a
 * second request on the upload result, either a profile update or a couple photo update. State
 * shared across calls is the oaid field, written by DeviceID callbacks and read by getOppoReport
 * and launchConfig, plus the cached token entries that some uploads write and uploadFile's error
 * path removes.
 */
package com.dorrotro.feature.account.repository.api;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.smssdk.SMSSDK;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.ishumei.smantifraud.SmAntiFraud;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.entity.ad.SDKAdEntity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.PushTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.SMSHelp;
import com.dorrotro.feature.account.repository.entity.AgreementUpgradeEntity;
import com.dorrotro.feature.account.repository.entity.CheckPhoneEntity;
import com.dorrotro.feature.account.repository.entity.InviteUserEntity;
import com.dorrotro.feature.account.repository.entity.InviteUserListEntity;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.dorrotro.feature.account.repository.entity.MobLoginEntity;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.feature.account.repository.entity.ThirdEntity;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.feature.account.repository.entity.VersionUpgradeEntity;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNRequest;
import com.dorrotro.lib.uploader.listener.SimpleUploadListener;
import com.dorrotro.lib.utils.DeviceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Inherits httpExecutor, gson, fromJson, getUploadUserToken and getUploadGuestToken from
 * UploadTokenApi. Every request here goes through that executor. Its getWithObservable and
 * postWithObservable each take a URL, a parameter map or null, the class to parse the reply into,
 * and two boolean flags.
 */
public class AccountApi extends UploadTokenApi {

    /**
     * Endpoint paths, each relative to the server address that createUrl prepends. The static
     * constants and the instance finals are used in the same way; only the path string matters to
     * the requests.
     */
    private static String PROFILE_UPDATE_INFO = "/luser/v1/profile/update_info";
    private static String API_GET_HOME_GAME_SERVICES = "/register/v1/game/enter";
    private static String API_GET_V1_CONF_GET = "/lmixer/v1/conf/get";
    private static String API_GET_HOME_NEWS = "/trends/v1/list/get_news";
    private static String API_GET_MY_NEWS = "/trends/v1/list/get_my_list";
    private static String API_GET_HOME_TIP_NEW_DATA = "/home_page/v1/get_data"; //提醒信息
    private static String API_GET_HOME_TIP_NEW_TIP = "/home_page/v1/get_tip"; // 提醒key
    private static String API_GET_HOME_NEW_DATA = "/trends/v1/list/do_list"; // 首页
    private static String API_ADD_REPLY = "/trends/v1/reply/do_add_reply"; // 回复
    private static String API_GET_DO_DELETE_TRACK = "/trends/v1/track/do_delete_track"; // 删除
    private static String API_GET_HOME_NEWS_DETAILS_REPLY = "/trends/v1/track/do_detail_track";
    private static String API_GET_HOME_NEWS_REPLY = "/trends/v1/reply/get_new_reply";
    private static String API_DELETE_REPLY = "/trends/v1/reply/do_delete_reply"; // 删除
    private static String API_GET_V1_TOKEN_SET = "/lpush/v1/token/set";
    private static String API_CHECKOUTLOSVER_VERSION = "/mixer/v2/app_ver/check_lover_ver";
    private static String API_GET_LESSON_INFO = "/college/v1/lesson/get_lesson_info_by_id";  //根据lesson_id获取信息
    private static String API_GET_JUDGE_LEVEL = "/level/v1/public/judge";  //判断用户权限url
    private static String BASE_UPDATE = "/luser/v1/config/base_update";

    private final String API_CHECK_PASSWD = "/userng/v3/config/check_pwd";
    private final String API_UPDATE_BASE = "/userng/v3/config/base_update";
    private final String API_UPDATE_COUPLE = "/userng/v3/config/update_couple_photo";
    private final String API_BIND_PHONE = "/luser/v1/config/bind_phone";
    private final String API_CHECK_RECOVER = "/userng/v3/config/check_recover_data";
    private final String API_RESET_PASSWORD = "/luser/v1/config/reset_password";
    private final String API_SEND_EMAIL = "/userng/v3/config/send_email";
    private final String API_UPDATE_PASSWORD = "/userng/v3/config/edit_pwd";
    private final String API_SEND_VERIFY_CODE = "/userng/v4/sms/send_verify_code";
    private final String API_GET_INVITE_CODE = "/userng/v3/relation/invite_code";
    private final String API_INVITE = "/userng/v3/relation/invite";
    private final String API_INVITE_CANCEL = "/userng/v3/relation/invite_cancel";
    private final String API_INVITE_REQUEST = "";
    private final String API_INVITE_ACCEPT = "/userng/v3/relation/invite_accept";
    private final String API_INVITE_REJECT = "/userng/v3/relation/invite_reject";
    private final String API_RELATION_RELEASE = "/userng/v4/relation/release";
    private final String API_RELATION_RELEASE_NOTE = "/userng/v4/relation/release_note";
    private final String API_INVITE_INSERT = "/userng/v3/invite/insert";
    private final String API_INVITE_UPDATE = "/userng/v3/invite/update";
    private final String API_INVITE_GET_WITH_UID = "/userng/v3/invite/get_by_uid";
    private final String API_LOGOFF_TIPS = "/userng/v3/logoff/tips";
    private final String API_LOGOFF_CHECK = "/userng/v3/logoff/check";
    private final String API_LOGOFF_DO = "/luser/v1/logoff/do";
    private final String API_SDK_CONFIG = "/ads/v1/sdk/tactics";
    /**
     * Static like the first group, but final; it is read only by syncTs.
     */
    private static final String TS_SYNC = "/lmixer/v1/conf/ts_sync";
    private final String API_GET_COUPLE_LEVEL_DATA = "/home_page/v3/get_data";//情侣数据接口

    private final String API_GET_AGREEMENT_AGREE = "/mixer/v1/agreement/agree_report";//上报用户同意协议
    private final String API_GET_CONIFG_GET_BIND_INFO = "/userng/v4/config/get_bind_info";//获取绑定列表
    private final String API_POST_CONFIG_BIND_THIRD = "/userng/v4/config/direct_bind_third";//绑定第三方平台

    private final String API_POST_CONFIG_UNBIND_THIRD = "/userng/v4/config/unbind_third";//解绑第三方平台
    private final String API_POST_CONFIG_UNBIND_TIPS = "/register/v3/get_unbind_tips";//解绑提示文案

    private final String API_MIAO_YAN = "/luser/v1/sms/client_quick_verify";//秒验 第三方登录验证接口
    private final String API_CHECK_PHONE = "/luser/v1/login/check_phone";//检查手机号以及设备状态

    private final String API_GET_PROFILE = "/luser/v1/config/get_profile";
    private final String API_GET_VERIFY_CODE = "/luser/v1/sms/get_verify_code";
    private final String API_CHECK_VERIFY_CODE = "/luser/v1/sms/client_verify_code";
    private final String API_REGISTER = "/luser/v1/register/do";
    private final String API_LOGIN = "/luser/v1/login/do";
    private final String API_AVATAR_NICKNAME = "/lmixer/v1/conf/regist_random_content";
    private final String API_BIND_PHONE_THIRD = "/luser/v1/config/bind_third";
    private final String API_LOGOUT = "/luser/v1/logout/do";

    private static final String LAUNCH_COFING = "/lmixer/v1/mixer/launch";

    private static final String API_OPPO_REPORT = "/lmixer/v1/oppo/report";//OPPO上报通道

    private static final String API_INVITE_URL = "/luser/v1/invite/get_write_type";

    /**
     * Joins the two strings by plain concatenation with no separator, so each path constant
     * carries its own leading slash. The host comes from whatever getServerAddress returns at the
     * moment a method builds its request.
     */
    @Override
    public String createUrl(String address) {
        return httpExecutor.getServerAddress() + address;
    }

    /**
     * The OAID last delivered by a DeviceID callback, shared by getOppoReport and launchConfig.
     * Both read it when building their maps, and a callback started by either method may be the
     * one that set it.
     */
    private String oaid = "";

    /**
     * 获取OPPO上报通道接口
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    public Observable<String> getOppoReport() {
        // The callback only stores the delivered OAID in the field. An error callback does
        // nothing, so the field keeps its earlier value and that value is what the request
        // carries.
        DeviceID.getOAID(Utils.getApp(), new IGetter() {

            @Override
            public void onOAIDGetComplete(String s) {
                oaid = s;
            }

            @Override
            public void onOAIDGetError(Exception e) {

            }
        });


        // The map reads oaid here, taking whatever the field holds at this point, which is the
        // value stored by any callback that has already run.
        Map<String, Object> map = new HashMap();
        LogUtil.d("account oaid:" + oaid);
        map.put("oaid", oaid);
        // The device id from the app info and the MAC address from DeviceUtils travel with the
        // OAID. This method reads them on every call, whereas launchConfig sends them only when
        // the privacy_protocol_show preference is false.
        map.put("imei", AppTools.getAppInfo().getDeviceId());
        map.put("mac", DeviceUtils.getMacAddress());
        // GET request whose reply is returned unparsed as a String, with both executor flags
        // false.
        return httpExecutor.getWithObservable(createUrl(API_OPPO_REPORT), map, String.class,
                false, false);
    }



    /**
     * 上传Tk到服务端
     *
     * @param token
     * @param tid
     * @return
     */
    public Observable get_V1_Token_Set(String token, String tid) {
        // push_type is read from PushTools at call time and sent beside the caller's token and
        // tid.
        HashMap map = new HashMap();
        map.put("token", token);
        map.put("tid", tid);
        map.put("push_type", PushTools.getPushType());
        return httpExecutor.postWithObservable(createUrl(API_GET_V1_TOKEN_SET), map, String.class,
                false, false);

    }

    /**
     * 获取服务端配置文件
     *
     * @param digest
     * @return
     */
    public Observable get_V1_Conf_Get(String digest) {
        // The caller's digest is the only parameter, and the reply comes back as a raw String for
        // the caller to parse.
        Map<String, Object> map = new HashMap();
        map.put("digest", digest);
        return httpExecutor.getWithObservable(createUrl(API_GET_V1_CONF_GET), map, String.class,
                false, true);
    }


    /**
     * 获取是否可以解绑
     *
     * @return
     */
    public Observable<String> getUnbindTips() {
        // Posts an empty map rather than null, and the reply is returned as a raw String.
        HashMap map = new HashMap(1);
        return httpExecutor.postWithObservable(createUrl(API_POST_CONFIG_UNBIND_TIPS), map,
                String.class,
                false, true);
    }


    /**
     * 解绑第三方平台接口
     *
     * @param thirdType
     * @return
     */
    public Observable<String> unbindThirdPlatform(int thirdType) {
        Map map = new HashMap(1);
        // The caller's int is sent under third_type unchanged, and the reply is the raw String.
        map.put("third_type", thirdType);
        return httpExecutor.postWithObservable(createUrl(API_POST_CONFIG_UNBIND_THIRD), map,
                String.class,
                false, true);
    }


    /**
     * 绑定第三方平台接口
     *
     * @param third_type
     * @param third_open_id
     * @param third_token
     * @param third_nickname
     * @param union_id
     * @return
     */
    public Observable<String> bindThirdPlatform(int third_type, String third_open_id, String third_token, String third_nickname, String union_id) {
        // All five third-party values are posted exactly as the caller passes them, and the reply
        // is the raw String.
        Map map = new HashMap(5);
        map.put("third_type", third_type);
        map.put("third_open_id", third_open_id);
        map.put("third_token", third_token);
        map.put("third_nickname", third_nickname);
        map.put("union_id", union_id);
        return httpExecutor.postWithObservable(createUrl(API_POST_CONFIG_BIND_THIRD), map,
                String.class,
                false, true);
    }


    /**
     * 获取绑定列表
     *
     * @return
     */

    public Observable<String> getBindInfoList() {
        HashMap map = new HashMap(1);
        // GET with an empty map; the bind list arrives as a raw String.
        return httpExecutor.getWithObservable(createUrl(API_GET_CONIFG_GET_BIND_INFO), map,
                String.class,
                false, false);
    }

    /**
     * 检查手机号是否被注册以及设备状态
     *
     * @return
     */
    public Observable<CheckPhoneEntity> checkPhone(int thirdType, String phone) {
        // Same endpoint and same keys as checkOneLoginPhone; the two methods differ only in
        // parameter order. The reply parses into CheckPhoneEntity.
        Map map = new HashMap<>(2);
        map.put("third_type", thirdType);
        map.put("phone", phone);

        return httpExecutor.postWithObservable(createUrl(API_CHECK_PHONE), map,
                CheckPhoneEntity.class,
                false, false);
    }

    /**
     * 检查密码接口
     *
     * @param password
     * @return
     */
    public Observable<Void> checkPasswd(String password) {
        Map map = new HashMap<>(1);
        map.put("password", password);
        // The reply is parsed to Void, so callers learn the outcome only through completion or
        // error.
        return httpExecutor.postWithObservable(createUrl(API_CHECK_PASSWD), map,
                Void.class,
                false, true);
    }

    /**
     * 注册接口
     *
     * @param entity
     * @return
     */
    public Observable<Account> register(RegisterEntity entity) {
        // The entity goes to JSON through the inherited gson and back to a map through fromJson,
        // so the request keys are the entity's serialized field names. Both executor flags are
        // fixed to true.
        return httpExecutor.postWithObservable(createUrl(API_REGISTER),
                fromJson(gson.toJson(entity)), Account.class, true, true);
    }

    /**
     * 登录接口
     *
     * @param entity
     * @return
     */
    public Observable<Account> login(LoginEntity entity, boolean needAuth) {
        // Uses the same entity-to-map conversion as register, but forwards the caller's needAuth
        // as the last flag instead of a fixed true.
        return httpExecutor.postWithObservable(createUrl(API_LOGIN),
                fromJson(gson.toJson(entity)), Account.class, true, needAuth);
    }

    /**
     * 退出登录接口
     *
     * @return
     */
    public Observable<Void> logout() {
        // No parameters: the map argument is null.
        return httpExecutor.postWithObservable(createUrl(API_LOGOUT), null, Void.class, true, true);
    }

    /**
     * 个人信息修改接口
     *
     * @param entity
     * @return
     */
    public Observable<Void> update(UserBaseEntity entity) {
        // Collects the names of the fields the caller filled in and sends them with the serialized
        // entity as its update fields. Example: an entity with only a nickname set, and with
        // birthday and sex at -1, yields the list [nickname].
        List list = new ArrayList();
        if (!StringUtils.isEmpty(entity.getApnsToken())) {
            list.add("apns_token");
        }
        if (!StringUtils.isEmpty(entity.getNickname())) {
            list.add("nickname");
        }
        if (!StringUtils.isEmpty(entity.getAvatar())) {
            list.add("avatar");
        }
        // -1 marks birthday and sex as unset. Any other value, including 0, puts the field in the
        // list.
        if (-1 != entity.getBirthday()) {
            list.add("birthday");
        }
        if (-1 != entity.getSex()) {
            list.add("sex");
        }
        // The list must be set before the serialization below, or it would be missing from the
        // JSON that becomes the request map.
        entity.setUpdateFields(list);

        Map map = fromJson(gson.toJson(entity));

        return httpExecutor.postWithObservable(createUrl(API_UPDATE_BASE), map,
                Void.class, false, true);
    }

    /**
     * 情侣照片修改接口
     *
     * @param couplePhoto
     * @return
     */
    private Observable<String> updateCouple(String couplePhoto) {
        // Private helper called only by uploadCouplePhoto. There it receives either an uploaded
        // key or an empty string when no photo was given.
        Map map = new HashMap<>(1);
        map.put("couple_photo", couplePhoto);
        return httpExecutor.postWithObservable(createUrl(API_UPDATE_COUPLE), map,
                String.class, true, true);
    }

    /**
     * 绑定手机号接口
     *
     * @param phone
     * @param sid
     * @return
     */
    public Observable<Void> bindPhone(String phone, String sid) {
        // Posts the phone with the caller's sid and parses the reply to Void. The ThirdEntity
        // overload below posts to a different path and returns an Account.
        Map map = new HashMap<>(2);
        map.put("phone", phone);
        map.put("sid", sid);
        return httpExecutor.postWithObservable(createUrl(API_BIND_PHONE), map, Void.class, true, true);
    }

    public Observable<Account> bindPhone(ThirdEntity entity) {
        // Serializes the ThirdEntity through gson and fromJson as register does, posts it to the
        // bind_third path and parses the reply into an Account.
        return httpExecutor.postWithObservable(createUrl(API_BIND_PHONE_THIRD),
                fromJson(gson.toJson(entity)), Account.class, true, true);
    }

    /**
     * 检查找回是否存在，以及存在的找回方式
     *
     * @param username
     * @return
     */
    public Observable<String> checkRecover(String username) {
        Map map = new HashMap<>(1);
        map.put("username", username);
        // Posts only the username; the reply is returned unparsed as a String.
        return httpExecutor.postWithObservable(createUrl(API_CHECK_RECOVER), map, String.class, true, true);
    }

    /**
     * 找回密码接口
     *
     * @param phone
     * @param password
     * @param verifyCode
     * @param sid
     * @return
     */
    public Observable<Account> resetPasswork(String phone, String password, String verifyCode, String sid) {
        // The four values go under phone, password, verify_code and sid, and the reply parses into
        // an Account.
        Map map = new HashMap<>(4);
        map.put("phone", phone);
        map.put("password", password);
        map.put("verify_code", verifyCode);
        map.put("sid", sid);
        return httpExecutor.postWithObservable(createUrl(API_RESET_PASSWORD), map, Account.class, true, true);
    }

    /**
     * 邮箱找回接口
     *
     * @param email
     * @return
     */
    public Observable<Void> sendEMail(String email) {
        Map map = new HashMap<>(1);
        map.put("email", email);
        // Only the email address is sent, and the reply is parsed to Void.
        return httpExecutor.postWithObservable(createUrl(API_SEND_EMAIL), map, Void.class, true, true);
    }

    /**
     * 修改登录密码
     *
     * @return
     */
    public Observable<Void> updatePassword(String password, String oldPassword) {
        Map map = new HashMap<>(2);
        // The new password goes under password and the current one under old_password.
        map.put("password", password);
        map.put("old_password", oldPassword);
        return httpExecutor.postWithObservable(createUrl(API_UPDATE_PASSWORD), map, Void.class, true, true);
    }


    /**
     * 获取验证码
     *
     * @param verifyType
     * @return
     */
    public Observable<String> getVerifyCode(String phone, int verifyType, boolean needAuth) {
        // GET with the phone and an int verify_type, forwarding needAuth as the last flag. The
        // overload further down posts to the same path with a third_type and a String verify_type.
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("verify_type", verifyType);
        return httpExecutor.getWithObservable(createUrl(API_GET_VERIFY_CODE), map,
                String.class, false, needAuth);
    }


    /**
     * 获取验证码
     *
     * @param phone
     * @param verifyType
     * @return
     */
    public Observable<String> sendVerifyCode(String phone, int verifyType, boolean needAuth) {
        Map map = new HashMap(2);
        map.put("phone", phone);
        map.put("verify_type", verifyType);
        // Uses the v4 send_verify_code path by GET. Apart from the path, it differs from
        // getVerifyCode above only in passing true as the first flag.
        return httpExecutor.getWithObservable(createUrl(API_SEND_VERIFY_CODE), map, String.class, true, needAuth);
    }


    /**
     * 校验验证码
     *
     * @param phone
     * @param verifyType
     * @param verifyCode
     * @param platform
     * @return
     */
    public Observable<String> checkVerifyCode(String phone, int verifyType, String verifyCode, int platform) {
        Map map = new HashMap(3);
        map.put("phone", phone);
        map.put("verify_type", verifyType);
        map.put("verify_code", verifyCode);
        map.put("platform", platform);
        // The platform value is sent beside the phone, type and code, and the reply is returned as
        // a raw String.
        return httpExecutor.postWithObservable(createUrl(API_CHECK_VERIFY_CODE), map, String.class, false, true);
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public Observable<String> getVerifyCode(int thirdType, String phone, String verifyType) {
        Map map = new HashMap(3);
        map.put("third_type", thirdType);
        map.put("phone", phone);
        map.put("verify_type", verifyType);
        // POST variant of the same endpoint as the GET overload above. verify_type here is a
        // String, so the server receives whatever text the caller gives.
        return httpExecutor.postWithObservable(createUrl(API_GET_VERIFY_CODE), map, String.class, true, true);
    }

    /**
     * 获取用户个人信息接口
     *
     * @return
     */
    public Observable<Account> getProfile() {

        // GET with no parameters and both flags false; the reply parses into an Account.
        return httpExecutor.getWithObservable(createUrl(API_GET_PROFILE), null, Account.class, false, false);
    }


    /**
     * 获取邀请码
     *
     * @return
     */
    public Observable<String> getInviteCode() {
        // POST with a null map; the code comes back as a raw String.
        return httpExecutor.postWithObservable(createUrl(API_GET_INVITE_CODE), null, String.class, true, true);
    }

    public Observable<InviteUserEntity> invite(String inviteCode) {
        Map map = new HashMap(1);
        map.put("invite_code", inviteCode);
        // The code is posted under invite_code, and the reply parses into InviteUserEntity.
        return httpExecutor.postWithObservable(createUrl(API_INVITE), map, InviteUserEntity.class, false, true);
    }

    public Observable<Void> inviteCancel(String inviteCode) {
        Map map = new HashMap(1);
        map.put("invite_code", inviteCode);
        // Sends the same invite_code key as invite, but to the cancel path, with a Void reply.
        return httpExecutor.postWithObservable(createUrl(API_INVITE_CANCEL), map, Void.class, false, true);
    }

    public Observable<InviteUserListEntity> inviteRequest() {
        return httpExecutor.postWithObservable(createUrl(API_INVITE_REQUEST), null, InviteUserListEntity.class, false, true);
    }

    public Observable<Account> inviteAccept(int userId) {
        Map map = new HashMap(1);
        // The int user id goes under user_id, and an accepted invite returns an Account.
        map.put("user_id", userId);
        return httpExecutor.postWithObservable(createUrl(API_INVITE_ACCEPT), map, Account.class, false, true);
    }

    public Observable<Void> inviteReject(int userId) {
        Map map = new HashMap(1);
        // Same user_id key as inviteAccept, to the reject path, with a Void reply.
        map.put("user_id", userId);
        return httpExecutor.postWithObservable(createUrl(API_INVITE_REJECT), map, Void.class, false, true);
    }

    /**
     * Posts phone, verify_code and sid, and parses the reply into an Account.
     */
    public Observable<Account> relationRelease(String phone, String verifyCode, String sid) {
        Map map = new HashMap(1);
        map.put("phone", phone);
        map.put("verify_code", verifyCode);
        map.put("sid", sid);
        return httpExecutor.postWithObservable(createUrl(API_RELATION_RELEASE), map, Account.class, false, true);
    }

    public Observable<String> relationReleaseNote() {
        // POST with no parameters, returning the reply text unparsed.
        return httpExecutor.postWithObservable(createUrl(API_RELATION_RELEASE_NOTE), null, String.class, false, true);
    }

    public Observable<String> getLogoffTips() {
        // Both logoff lookups are GETs with no parameters. The tips come back as a String, and the
        // check's reply parses into LogoffResultEntity.
        return httpExecutor.getWithObservable(createUrl(API_LOGOFF_TIPS), null, String.class, false, true);
    }

    public Observable<LogoffResultEntity> logoffCheck() {
        return httpExecutor.getWithObservable(createUrl(API_LOGOFF_CHECK), null, LogoffResultEntity.class, false, true);
    }

    /**
     * The three logoff methods share API_LOGOFF_DO and differ in the credential sent: a sid here,
     * and a password or a third-party triple below. device goes under the key type, and content is
     * added only when reason is non-empty, so a null or empty reason leaves the key out.
     */
    public Observable<Void> logoffWithCode(String sid, int device, String reason) {
        Map map = new HashMap(1);
        map.put("sid", sid);
        map.put("type", device);
        if (!StringUtils.isEmpty(reason)) {
            map.put("content", reason);
        }
        return httpExecutor.postWithObservable(createUrl(API_LOGOFF_DO), map, Void.class, false, true);
    }

    public Observable<Void> logoffByPassword(String password, int device, String reason) {
        Map map = new HashMap(1);
        // Same body as logoffWithCode, except the password replaces the sid.
        map.put("password", password);
        map.put("type", device);
        if (!StringUtils.isEmpty(reason)) {
            map.put("content", reason);
        }
        return httpExecutor.postWithObservable(createUrl(API_LOGOFF_DO), map, Void.class, false, true);
    }

    public Observable<Void> logoffByThird(int thirdType, String openId, String token, int device, String reason) {
        Map map = new HashMap(1);
        // A third-party login's type, open id and token replace the sid; type and content follow
        // the same rules as the other logoff calls.
        map.put("third_type", thirdType);
        map.put("third_open_id", openId);
        map.put("third_token", token);
        map.put("type", device);
        if (!StringUtils.isEmpty(reason)) {
            map.put("content", reason);
        }
        return httpExecutor.postWithObservable(createUrl(API_LOGOFF_DO), map, Void.class, false, true);
    }

    /**
     * 上传头像
     *
     * @param photo
     * @return
     */
    public Observable<ImageResult> uploadPhoto(String photo) {
        // Reads the cached avatar token only when logged in. For a guest, data is null, so the
        // cache is never consulted and a guest token is always fetched.
        String data = AccountManager.isLogin() ? AppTools.getAppCache().getString("user_upload_tokenavatar", "") : null;
        String token = null;
        // Cached tokens are stored encrypted and are decrypted here. If the entry is missing, or
        // decryption yields null or empty, the fresh-token branch below runs.
        if (!StringUtils.isEmpty(data)) {
            LogUtil.d("karma data :{}", data);
            token = XCrypto.decrypt(data);
        }
        if (StringUtils.isEmpty(token)) {
            // Tokens fetched in this method are never written back to the cache. Every upload
            // without a cached token therefore requests a new one, unlike uploadAvater.
            if (AccountManager.isLogin()) {
                // optString defaults to "", and a JSONException also leaves uploadToken as "", so
                // uploadFile can receive an empty token from either path.
                return getUploadUserToken("avatar").flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());

                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                return getUploadGuestToken().flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }

        } else {
            // A cached token uploads the original file with compress false, while a freshly
            // fetched token uploads a resized copy.
            return uploadFile(photo, token, false);
        }


    }

    /**
     * 上传共享头像
     *
     * @param photo
     * @return
     */
    public Observable<ImageResult> uploadSharePhoto(String photo) {
        // Reads the cached couple_photo token when logged in. On a miss it requests a token for
        // the avatar scene and, like uploadPhoto, does not cache it.
        String data = AccountManager.isLogin() ? AppTools.getAppCache().getString("user_upload_tokencouple_photo", "") : null;
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            LogUtil.d("data :{}", data);
            token = XCrypto.decrypt(data);
        }
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                return getUploadUserToken("avatar").flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());

                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                return getUploadGuestToken().flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }

        } else {
            return uploadFile(photo, token, false);
        }


    }


    /**
     * 上传头像
     *
     * @param photo
     * @return
     */
    public Observable<ImageResult> uploadAvater(String photo) {
        // Chooses the token the same way as uploadPhoto, with two differences: a freshly fetched
        // user token is cached, and a logged-in upload is followed by a profile update carrying
        // the new avatar URL.
        String data = AccountManager.isLogin() ? AppTools.getAppCache().getString("user_upload_tokenavatar", "") : null;
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            LogUtil.d("data : {}", data);
            token = XCrypto.decrypt(data);
        }
        Observable<ImageResult> upload = null;
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                upload = getUploadUserToken("avatar").flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                        // The remaining lifetime is next_updated_at minus the adjusted current
                        // seconds. Example: next_updated_at 5000 and a current time of 4400 give
                        // 600, so the token is cached with 600 as its expiry argument. A missing
                        // field gives 0 minus now, which is not positive, so nothing is cached.
                        int expired = (int) (object.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                        if (expired > 0) {
                            // Stored through encrypt2local, matching the decrypt applied when the
                            // entry is read back at the top of the upload methods.
                            AppTools.getAppCache().put("user_upload_tokenavatar", XCrypto.encrypt2local(uploadToken), expired);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                upload = getUploadGuestToken().flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        // A guest token is used once and never cached here, although uploadFile's
                        // error path removes a guest_upload_token entry.
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }

        } else {
            upload = uploadFile(photo, token, false);
        }
        // Login is checked when this method runs, not when the result is subscribed. For a
        // logged-in user, the ImageResult is passed on only from the update's onNext, and the
        // update's completion or error ends the returned stream.
        return AccountManager.isLogin() ? upload.flatMap((Func1<ImageResult, Observable<ImageResult>>) result -> Observable.create(new Observable.OnSubscribe<ImageResult>() {
            @Override
            public void call(Subscriber<? super ImageResult> subscriber) {
                // The new entity carries only the avatar URL; update() works out which fields to
                // list, as traced in that method.
                UserBaseEntity entity = new UserBaseEntity();
                entity.setAvatar(result.getUrl());
                update(entity).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        subscriber.onNext(result);
                    }
                });
            }
        })) : upload;
    }

    public Observable<String> uploadCouplePhoto(String photo) {
        // An empty or null photo skips uploading entirely and sends an empty couple_photo value
        // instead.
        if (StringUtils.isEmpty(photo)) {
            return updateCouple("");
        }
        // The cache is read whatever the login state, unlike uploadPhoto and uploadAvater.
        String data = AppTools.getAppCache().getString("user_upload_tokencouple_photo", "");
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            LogUtil.d("data :{}", data);
            token = XCrypto.decrypt(data);
        }
        // Both branches upload with compress true, so a cached token also sends a resized copy. A
        // fresh token is cached under couple_photo using the same expiry rule as uploadAvater.
        return (StringUtils.isEmpty(token) ? getUploadUserToken("couple_photo").flatMap((Func1<String, Observable<ImageResult>>) result -> {
            String uploadToken = "";
            try {
                JSONObject object = new JSONObject(result);
                uploadToken = object.optString("upload_token", "");
                int expired = (int) (object.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                if (expired > 0) {
                    AppTools.getAppCache().put("user_upload_tokencouple_photo", XCrypto.encrypt2local(uploadToken), expired);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return uploadFile(photo, uploadToken, true);
        }) : uploadFile(photo, token, true))
                .flatMap((Func1<ImageResult, Observable<String>>) result -> updateCouple(result.getKey()));
    }

    /**
     * 上传活动图片
     *
     * @param photo
     * @return
     */
    public Observable<ImageResult> uploadGardenPhoto(String photo) {
        // Follows the same flow as uploadAvater for the huodong scene, but without the follow-up
        // profile update: the upload result is returned directly.
        String data = AccountManager.isLogin() ? AppTools.getAppCache().getString("user_upload_tokenhuodong", "") : null;
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            LogUtil.d("data : {}", data);
            token = XCrypto.decrypt(data);
        }
        Observable<ImageResult> upload = null;
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                upload = getUploadUserToken("huodong").flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                        int expired = (int) (object.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                        if (expired > 0) {
                            AppTools.getAppCache().put("user_upload_tokenhuodong", XCrypto.encrypt2local(uploadToken), expired);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                upload = getUploadGuestToken().flatMap((Func1<String, Observable<ImageResult>>) result -> {
                    String uploadToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        uploadToken = object.optString("upload_token", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return uploadFile(photo, uploadToken, true);
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }

        } else {
            upload = uploadFile(photo, token, false);
        }
        return upload;
    }


    public Observable<ImageResult> uploadPartyCover(String photo) {
        // Party cover tokens are read and fetched without any login check. A fetched user token is
        // cached under the party_cover key.
        String data = AppTools.getAppCache().getString("user_upload_tokenparty_cover", "");
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            token = XCrypto.decrypt(data);
        }
        // A cached token uploads the original file, while a fresh token uploads a resized copy.
        return (StringUtils.isEmpty(token) ? getUploadUserToken("party_cover").flatMap((Func1<String, Observable<ImageResult>>) result -> {
            String uploadToken = "";
            try {
                JSONObject object = new JSONObject(result);
                uploadToken = object.optString("upload_token", "");
                int expired = (int) (object.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                if (expired > 0) {
                    AppTools.getAppCache().put("user_upload_tokenparty_cover", XCrypto.encrypt2local(uploadToken), expired);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return uploadFile(photo, uploadToken, true);
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO())) : uploadFile(photo, token, false));

    }

    /**
     * 上传文件
     *
     * @param photo
     * @param token
     * @param compress
     * @return
     */
    private Observable<ImageResult> uploadFile(String photo, String token, boolean compress) {
        LogUtil.d("karma photo:{} compress:{}", photo, compress);
        // Nothing is uploaded until subscription. The work runs on the network executor and
        // results are delivered on the main-thread executor. Success emits one ImageResult and
        // then completes; cancel and upload errors end the stream with an error.
        return Observable.create(new Observable.OnSubscribe<ImageResult>() {
            @Override
            public void call(Subscriber<? super ImageResult> subscriber) {
                // Both the source path and the token must be non-empty. Otherwise the stream fails
                // at once and no upload is attempted.
                if (!StringUtils.isEmpty(photo) && !StringUtils.isEmpty(token)) {
                    String file;
                    if (compress) {
                        // The resized copy is named by the current milliseconds inside the image
                        // cache directory. ImageTools writes it there, and the success, cancel and
                        // error callbacks below each delete it.
                        file = AppTools.getImageCachePath() + File.separator + System.currentTimeMillis();
                        ImageTools.resizeImageExByConfig(photo, file);
                    } else {
                        // Without compression the caller's own file is uploaded in place and is
                        // never deleted.
                        file = photo;
                    }
                    QNRequest request = new QNRequest();

                    request.setFile(file);
                    request.setThreshold(Integer.MAX_VALUE);
                    request.setToken(token);
                    // The upload host is looked up under the qiniuURL key on each call, separately
                    // from the API server address that createUrl uses.
                    request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
                    LogUtil.d("SERVER_ADDRESS_KEY_QINIU:{}", AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
                    UploadManager.getInstance().uploadAsync(request, new SimpleUploadListener() {
                        @Override
                        public void onStart(String taskId) {
                            super.onStart(taskId);
                            // Passes the uploader's start event on to the subscriber's onStart
                            // hook.
                            subscriber.onStart();
                        }

                        @Override
                        public void onCancel(String taskId) {
                            super.onCancel(taskId);
                            if (compress) new File(file).delete();
                            // A cancel is reported as an error whose message carries the task id.
                            subscriber.onError(new Exception("cancel " + taskId));
                        }

                        // Any upload error clears the cached avatar, huodong, couple_photo and
                        // guest tokens, so the next upload fetches a fresh token. The party_cover
                        // cached token is not removed here.
                        @Override
                        public void onError(String taskId, UploadException e) {
                            super.onError(taskId, e);
                            if (compress) new File(file).delete();
                            subscriber.onError(e);
                            AppTools.getAppCache().remove("user_upload_tokenavatar");
                            AppTools.getAppCache().remove("user_upload_tokenhuodong");
                            AppTools.getAppCache().remove("user_upload_tokencouple_photo");
                            AppTools.getAppCache().remove("guest_upload_token");
                        }

                        @Override
                        public void onSuccess(String taskId, UploadResponse response) {
                            super.onSuccess(taskId, response);
                            // The response is parsed before the temporary copy is deleted, then
                            // emitted once, followed by completion.
                            ImageResult result = response.parseImageResult();
                            if (compress) new File(file).delete();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }, null);
                } else {
                    subscriber.onError(new Exception("empty photo or upload token"));
                }
            }
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    /**
     * 使用本地SDK获取短信验证码
     *
     * @param country
     * @param phone
     * @param tempCode
     * @return
     */
    public Observable<String> getVerifyCodeBySMSSDK(String country, String phone, String tempCode) {
        // Each subscription replaces the handler held by SMSHelp: the old one is unregistered
        // before this subscriber is registered. The SDK is then asked to send a code for the given
        // country and phone, using tempCode.
        return Observable.create(subscriber -> {
            SMSHelp.getInstance().unregisterEventHandler();
            SMSHelp.getInstance().registerEventHandler(subscriber);
            // The last argument is passed as null; results reach the subscriber only through the
            // handler that SMSHelp keeps.
            SMSSDK.getVerificationCode(country, phone, tempCode, null);
        });
    }

    /**
     * 首页游戏路由
     *
     * @return
     */
    public Observable<String> getHomeGamePath() {
        // GET with no parameters; the route comes back as a raw String.
        return httpExecutor.getWithObservable(createUrl(API_GET_HOME_GAME_SERVICES), null, String.class, false, false);
    }

    /**
     * Sends both track ids as given, plus xea_os taken from the app info at call time.
     */
    public Observable<String> getHomeNewData(long start_track_id, long end_track_id) {
        Map map = new HashMap(1);
        map.put("start_track_id", start_track_id);
        map.put("end_track_id", end_track_id);
        map.put("xea_os", AppTools.getAppInfo().getOS());
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_NEW_DATA), map, String.class, false, false);
    }

    public Observable<String> getMyNewData(long track_id) {
        Map map = new HashMap(1);
        // Sends one track id with the same xea_os value as getHomeNewData.
        map.put("track_id", track_id);
        map.put("xea_os", AppTools.getAppInfo().getOS());
        return httpExecutor.postWithObservable(createUrl(API_GET_MY_NEWS), map, String.class, false, false);
    }


    public Observable<String> getHomePointNewData() {
        // Both home-page tip calls post a null map and return raw Strings.
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_TIP_NEW_DATA), null, String.class, false, false);
    }

    public Observable<String> getHomePointNewTips() {
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_TIP_NEW_TIP), null, String.class, false, false);
    }

    //首页 动态
    public Observable<String> getHomeNewsData(long list_opt_id, long reply_opt_id, long message_opt_id, long top_track_id) {
        // All four opt ids are sent as longs exactly as passed.
        Map map = new HashMap();
        map.put("list_opt_id", list_opt_id);
        map.put("reply_opt_id", reply_opt_id);
        map.put("message_opt_id", message_opt_id);
        map.put("top_track_id", top_track_id);
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_NEWS), map, String.class, false, false);
    }

    //首页 评论回复
    public Observable<String> getNewsList(long opt_id) {
        Map map = new HashMap();
        // The single opt_id is the only parameter for the reply list.
        map.put("opt_id", opt_id);
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_NEWS_REPLY), map, String.class, false, false);
    }


    //首页动态详情
    public Observable<String> getTrackDetails(long track_id) {
        Map map = new HashMap();
        // Only the track id is sent; the detail comes back unparsed.
        map.put("track_id", track_id);
        return httpExecutor.postWithObservable(createUrl(API_GET_HOME_NEWS_DETAILS_REPLY), map, String.class, false, false);
    }

    //首页动态详情评论
    public Observable<String> addReply(long track_id, int reply_to_lover, int data_type, String content) {
        // reply_to_lover and data_type are ints, passed through unchanged together with the
        // content text.
        Map map = new HashMap();
        map.put("track_id", track_id);
        map.put("reply_to_lover", reply_to_lover);
        map.put("data_type", data_type);
        map.put("content", content);
        return httpExecutor.postWithObservable(createUrl(API_ADD_REPLY), map, String.class, false, false);
    }

    //动态详情删除
    public Observable<String> deleteTrackDetails(long track_id, long track_type, long data_type) {
        // track_type and data_type are longs here, whereas addReply takes data_type as an int.
        Map map = new HashMap();
        map.put("track_id", track_id);
        map.put("track_type", track_type);
        map.put("data_type", data_type);
        return httpExecutor.postWithObservable(createUrl(API_GET_DO_DELETE_TRACK), map, String.class, false, false);
    }

    //动态详情回复删除
    public Observable<String> deleteTrackReply(long track_id, long reply_id) {
        Map map = new HashMap();
        // The reply to remove is identified by both its track id and its reply id.
        map.put("track_id", track_id);
        map.put("reply_id", reply_id);
        return httpExecutor.postWithObservable(createUrl(API_DELETE_REPLY), map, String.class, false, false);
    }


    public Observable<String> checkLoverVersion() {
        // Posts an empty map rather than null and returns the reply text.
        HashMap map = new HashMap();
        return httpExecutor.postWithObservable(createUrl(API_CHECKOUTLOSVER_VERSION), map, String.class, false, false);
    }

    public Observable<String> getCoupleCollegeInfo(long lesson_id) {
        Map map = new HashMap();
        // The lesson id is sent under lesson_id.
        map.put("lesson_id", lesson_id);
        return httpExecutor.postWithObservable(createUrl(API_GET_LESSON_INFO), map, String.class, false, false);
    }

    public Observable<String> judgmentDownPermission(long lesson_id) {
        Map map = new HashMap();
        // The lesson id goes out under the key pid, not lesson_id as in getCoupleCollegeInfo.
        map.put("pid", lesson_id);
        return httpExecutor.postWithObservable(createUrl(API_GET_JUDGE_LEVEL), map, String.class, false, false);
    }

    /**
     * 获取sdk广告策略
     * @return
     */
    public Observable<SDKAdEntity> getSdkAdTactics() {
        // GET with no parameters; the reply parses into SDKAdEntity.
        return httpExecutor.getWithObservable(createUrl(API_SDK_CONFIG), null, SDKAdEntity.class, false, false);
    }


    /**
     * 获取情侣等级信息
     * @return
     */

    public Observable<MainCoupleLevelEntity> getCoupleLevel() {
        // POST with a null map; the reply parses into MainCoupleLevelEntity.
        return httpExecutor.postWithObservable(createUrl(API_GET_COUPLE_LEVEL_DATA), null, MainCoupleLevelEntity.class, false, false);
    }

    /**
     * Declared beside the method that uses it; like the other path constants, it is only a
     * relative path.
     */
    private final String API_GET_VERSION_UPGRADE = "/lmixer/v1/app_ver/upgrade_check";

    /**
     * 检查版本是否强更新或者更新接口
     *
     * @return
     */
    public Observable<VersionUpgradeEntity> checkVersionUpgrade() {
        // GET with no parameters; the last flag is true, and the reply parses into
        // VersionUpgradeEntity.
        return httpExecutor.getWithObservable(createUrl(API_GET_VERSION_UPGRADE), null,
                VersionUpgradeEntity.class, false, true);
    }

    private final String API_GET_AGREEMENT_UPDATE = "/lmixer/v1/agreement/upgrade_check";

    /**
     * 检查用户协议是否强更新接口
     *
     * @return
     */
    public Observable<AgreementUpgradeEntity> checkAgreementUpgrade(int code) {
        Map map = new HashMap();
        map.put("code", code);
        // The code is written to the Android error log before the request is built.
        Log.e("检查用户协议参数code", "======" + code);
        // The reply parses into AgreementUpgradeEntity, with both flags false.
        return httpExecutor.postWithObservable(createUrl(API_GET_AGREEMENT_UPDATE), map,
                AgreementUpgradeEntity.class, false, false);
    }

    /**
     * 上报用户同意协议
     *
     * @param code
     * @return
     */

    public Observable reportAgreementAgree(int code) {
        Map map = new HashMap();
        map.put("code", code);
        Log.e("用户同意协议", "======" + code);
        // The return type is raw, but the reply is parsed as a String; the last flag is true,
        // unlike checkAgreementUpgrade.
        return httpExecutor.postWithObservable(createUrl(API_GET_AGREEMENT_AGREE), map,
                String.class, false, true);
    }

    /**
     * 秒验接口
     *
     * @return
     */

    public Observable<MobLoginEntity> postMiaoYan(String opToken, String token, String operator) {
        Map map = new HashMap();
        map.put("op_token", opToken);
        map.put("token", token);
        map.put("operator", operator);
        // The three values are posted under op_token, token and operator, and the reply parses
        // into MobLoginEntity.
        return httpExecutor.postWithObservable(createUrl(API_MIAO_YAN), map, MobLoginEntity.class, false, true);
    }


    /**
     * 校验秒验登陆返回的手机号
     *
     * @param phone
     * @param thirdType
     * @return
     */
    public Observable<CheckPhoneEntity> checkOneLoginPhone(String phone, int thirdType) {
        Map map = new HashMap();
        map.put("third_type", thirdType);
        map.put("phone", phone);
        return httpExecutor.postWithObservable(createUrl(API_CHECK_PHONE), map, CheckPhoneEntity.class, false, false);
    }


    /**
     * 随机生成昵称，头像
     *
     * @param sex
     * @return
     */
    public Observable<NickNameEntity> obtainNickName(int sex) {
        Map map = new HashMap();
        // The int sex is the only parameter, and the reply parses into NickNameEntity.
        map.put("sex", sex);
        return httpExecutor.postWithObservable(createUrl(API_AVATAR_NICKNAME), map, NickNameEntity.class, false, false);
    }


    /**
     * 同步时间
     *
     * @return
     */
    public Observable<String> syncTs() {
        Map map = new HashMap();
        // Client time in whole seconds: integer division drops the milliseconds, so 5000123 ms
        // becomes 5000. The value stays a long.
        map.put("timestamp", System.currentTimeMillis() / 1000);
        return httpExecutor.getWithObservable(createUrl(TS_SYNC), map, String.class, false, false);
    }


    //上报设备信息接口
    @SuppressLint("MissingPermission")
    public Observable<Void> launchConfig() {
        // The privacy_protocol_show preference defaults to true. Only once it reads false is the
        // OAID requested and are the device id and MAC included.
        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            DeviceID.getOAID(Utils.getApp(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String s) {
                    oaid = s;
                }

                @Override
                public void onOAIDGetError(Exception e) {

                }
            });
        }


        Map map = new HashMap();
        // The SmAntiFraud device id is sent whatever the privacy flag holds.
        map.put("smid", SmAntiFraud.getDeviceId());// 获取用户的设备id
        // oaid is also sent whatever the flag holds, using the field's current value. That value
        // may come from getOppoReport's callback, from an earlier launchConfig, or from the
        // request started just above if its callback has already run.
        map.put("oaid", oaid);// 设备唯一标识

        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            map.put("imei", AppTools.getAppInfo().getDeviceId());
            map.put("mac", DeviceUtils.getMacAddress());
        } else {
            // While the flag is true, empty strings are sent for imei and mac, so both keys are
            // still present in the request.
            map.put("imei", "");
            map.put("mac", "");
        }
        // The reply is parsed to Void, so callers see only completion or error.
        return httpExecutor.postWithObservable(createUrl(LAUNCH_COFING), map, Void.class, false, false);
    }

    /**
     * 获取邀请类型
     *
     * @return
     */
    public Observable<String> obtainInviteType() {
        // GET with no parameters; the invite type comes back as a raw String.
        return httpExecutor.getWithObservable(createUrl(API_INVITE_URL), null, String.class, false, false);
    }

    public Observable get_v1_profile_updateInfo(String update_field, String value) {
        // Sends one field name with its value, both as strings. baseUpdate below sends a list of
        // names with a meta object instead.
        HashMap map = new HashMap();
        map.put("update_field", update_field);
        map.put("value", value);
        return httpExecutor.postWithObservable(createUrl(PROFILE_UPDATE_INFO), map, String.class, false, true);

    }


    /**
     * 基础信息修改
     */
    public Observable baseUpdate(List<String> update_fields, Account.MetaBean meta) {
        // The list and the MetaBean are put into the map as objects, without the gson round trip
        // that update() uses. How they are encoded is left to the executor.
        HashMap map = new HashMap();
        map.put("update_fields", update_fields);
        map.put("meta", meta);
        return httpExecutor.postWithObservable(createUrl(BASE_UPDATE), map, String.class, false, true);

    }


}
