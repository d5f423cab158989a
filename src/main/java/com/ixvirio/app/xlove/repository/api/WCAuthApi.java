/*
 * Wraps the lauth endpoints for authorization info, permission reminders, real-picture and voice
 * uploads, certification and real-name checks. Each method builds a new parameter map, or passes
 * null, and joins the executor's server address with a static path in createUrl. It then returns
 * the Observable from postWithObservable or getWithObservable, typed by the class the reply is
 * read into. No instance state is written, so calls are independent of one another.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_QueryCertifyInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_RealNameCheck;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_UploadCertify;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_UploadVoice;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RemindUserResp;

import java.util.HashMap;

import rx.Observable;

public class WCAuthApi extends BaseApi {


    private static String API_V1_INDEX_GETAUTHINFO = "/lauth/v1/index/get_auth_info";
    private static String API_V1_INDEX_REMINDUSER = "/lauth/v1/index/remind_user";
    private static String API_V1_AUTH_UPLOADREALPIC = "/lauth/v1/auth/upload_real_pic";
    private static String API_V1_AUTH_UPLOADVOICE = "/lauth/v1/voice/upload_voice";
    private static String API_V1_AUTH_UPLOADCERTIFY = "/lauth/v1/cert/do_certify";
    private static String API_V1_AUTH_QUERYCERTIFYINFO = "/lauth/v1/auth/query_certify_info";
    private static String API_V1_AUTH_FACECHECK = "/lauth/v1/auth/face_check";
    private static String API_V1_AUTH_NEW_REAL_NAME_CHECK = "/lauth/v1/cert/check_status";
    /**
     * Holds the same path as API_V1_AUTH_UPLOADCERTIFY, "/lauth/v1/cert/do_certify". As a result,
     * get_v1_auth_uploadcertify and postRealNameReport post the same three keys to one endpoint;
     * they differ in reply type (Entity_V1_Auth_UploadCertify versus String) and in the last flag
     * (true versus false).
     */
    private static String API_V1_AUTH_NEW_REAL_NAME_REPORT = "/lauth/v1/cert/do_certify";

    @Override
    protected String createUrl(String encodeUrl) {
        return httpExecutor.getServerAddress() + encodeUrl;
    }

    /**
     * 获取权限列表
     */
    public Observable get_v1_index_getauthinfo(final long target_uid) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("target_uid", target_uid);
        // Unlike the other posts in this class, this one passes false as its last flag, as do
        // getRealNameCheck and postRealNameReport.
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_GETAUTHINFO), map, Entity_V1_Index_GetAuthInfo.class, false, false);
    }

    /**
     * 索要权限接口
     */
    public Observable get_v1_index_reminduser(final long target_uid, final int aid) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("target_uid", target_uid);
        map.put("aid", aid);
        return httpExecutor.postWithObservable(createUrl(API_V1_INDEX_REMINDUSER), map, Entity_V1_Index_RemindUserResp.class, false, true);
    }

    /**
     * 通知服务器已上传图片
     */
    public Observable<Entity_V1_Auth_FaceCheck_Resp> get_v1_auth_uploadrealpic(final String url) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        // The uploaded picture is identified only by its url string, and the reply is parsed as
        // Entity_V1_Auth_FaceCheck_Resp.
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_UPLOADREALPIC), map, Entity_V1_Auth_FaceCheck_Resp.class, false, true);
    }

    /**
     * POST 上传语音接口
     */
    public Observable get_v1_auth_uploadvoice(final String url, final int time) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        // time is sent as an int next to the voice url, with no unit conversion in this method.
        map.put("time", time);
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_UPLOADVOICE), map, Entity_V1_Auth_UploadVoice.class, false, true);
    }

    /**
     * 上传认证信息
     */
    public Observable get_v1_auth_uploadcertify(final int cert_type, final String cert_name, final String cert_no) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("cert_type", cert_type);
        map.put("cert_name", cert_name);
        map.put("cert_no", cert_no);
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_UPLOADCERTIFY), map, Entity_V1_Auth_UploadCertify.class, false, true);
    }

    /**
     * 查询个人认证信息
     */
    public Observable get_v1_auth_querycertifyinfo() {
        // An empty map is posted, so this method adds no parameters of its own to the request.
        final HashMap<String, Object> map = new HashMap<>();
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_QUERYCERTIFYINFO), map, Entity_V1_Auth_QueryCertifyInfo.class, false, true);
    }

    /**
     * Codes for the two real-name check routes: 0 by API and 1 by Alipay. Nothing in this class
     * reads them; they are public static for other code to compare against.
     */
    public static int REAL_NAME_CHECK_BY_API = 0;
    public static int REAL_NAME_CHECK_BY_ALIPAY = 1;

    /**
     * 获取实名认证方式
     */
    public Observable<Entity_V1_Auth_RealNameCheck> getRealNameCheck(){
        // Uses GET instead of POST and passes null instead of a map, so only the path identifies
        // the request.
        return httpExecutor.getWithObservable(createUrl(API_V1_AUTH_NEW_REAL_NAME_CHECK), null, Entity_V1_Auth_RealNameCheck.class, false, false);
    }

    public Observable<String> postRealNameReport(int cert_type, String cert_name, String cert_no){
        final HashMap<String, Object> map = new HashMap<>();
        map.put("cert_type", cert_type);
        map.put("cert_name", cert_name);
        map.put("cert_no", cert_no);
        // The reply is read as a raw String rather than an entity class.
        return httpExecutor.postWithObservable(createUrl(API_V1_AUTH_NEW_REAL_NAME_REPORT), map, String.class, false, false);
    }
}
