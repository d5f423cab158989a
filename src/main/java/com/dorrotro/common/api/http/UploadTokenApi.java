/*
 * Fetches upload tokens for logged-in users (one per upload type) and for guests, caching each
 * token encrypted in the app cache until the server's next_updated_at time. The asynchronous
 * methods cache as a side effect in doOnNext. The synchronous method checks the cache first and
 * makes a blocking request only when no token is cached. Every response also overwrites the shared
 * upload_token_zone entry.
 */
package com.dorrotro.common.api.http;

import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 获取上传token
 */
public class UploadTokenApi extends BaseApi {
    /**
     * These values are sent as upload_type and appended to the user token cache key, so each type
     * caches its own token.
     */
    public static final String API_GET_LOGIN_UPLOAD_TYPE_AVATAR = "avatar";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_COUPLE = "couple_photo";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_PARTY = "party_cover";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_IMAGE = "img";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_VIDEO = "short_video";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_VOICE = "audio";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_SIGN = "audio-sig";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_HUODONG = "huodong";
    public static final String API_GET_LOGIN_UPLOAD_TYPE_FORUM = "forum";
    //话题视频
    public static final String API_GET_LOGIN_UPLOAD_TYPE_FORUM_VIDEO = "forum_video";

    //一次性上传
    public static final String API_GET_LOGIN_UPLOAD_TYPE_DISPOSABLE = "disposable";

    private final String API_GET_GUEST_UPLOAD_TOKEN = "/lthird/v1/upload/get_reg_avatar_token";
    private final String API_GET_USER_UPLOAD_TOKEN = "/lthird/v1/upload/get_qiniu_token";

    @Override
    protected String createUrl(String manager) {
        return httpExecutor.getServerAddress() + manager;
    }

    /**
     * 获取已登录用户的上传 token
     */
    public Observable<String> getUploadUserToken(String uploadType) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("upload_type", uploadType);

        // saveCache failures are only logged, so subscribers still receive the raw JSON string
        // even when it lacks upload_token or zone.
        return httpExecutor.getWithObservable(createUrl(API_GET_USER_UPLOAD_TOKEN), param, String.class, false, true)
                .doOnNext(jsonString -> {
                    try {
                        saveCache(uploadType, jsonString);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                });

    }

    /**
     * 获取游客上传 token
     */
    public Observable<String> getUploadGuestToken() {
        return httpExecutor.getWithObservable(createUrl(API_GET_GUEST_UPLOAD_TOKEN), null, String.class, false, true)
                .doOnNext((jsonString) -> {
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        String uploadToken = json.optString("upload_token", "");
                        String zone = json.optString("zone", "");
                        if (AppTools.isDebug()) {
                            LogUtil.d("token:{}", uploadToken);
                        }
                        //有效期内复用
                        int lifeTime = (int) (json.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                        if (lifeTime > 0) {
                            if (AppTools.isDebug()) {
                                LogUtil.d("cache token:{}", uploadToken);
                            }
                            // The token is stored encrypted, and the cache entry expires after
                            // lifeTime seconds.
                            AppTools.getAppCache().put("guest_upload_token", XCrypto.encrypt2local(uploadToken), lifeTime);
                        }
                        // The zone is stored whatever the lifetime, without an expiry argument,
                        // and replaces any value saved by an earlier user or guest response.
                        AppTools.getAppCache().put("upload_token_zone", zone);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }
                });
    }

    /**
     * 同步获取已登录用户的上传 token, 优先从缓存数据获取
     */
    public String syncGetUploadUserToken(String uploadType) throws Exception {
        String token = "";
        // The cache key is the prefix joined to the type, for example user_upload_tokenavatar for
        // the avatar type.
        String enToken = AppTools.getAppCache().getString("user_upload_token" + uploadType, "");
        if (!StringUtils.isEmpty(enToken)) {
            // If decryption yields an empty string, the check below falls through to the network
            // request.
            token = XCrypto.decrypt(enToken);
            if (AppTools.isDebug()) {
                LogUtil.d("使用 syncGetUploadUserToken:{}", token);
            }
        }
        if (StringUtils.isEmpty(token)) {
            Map<String, Object> param = new HashMap<>(1);
            param.put("upload_type", uploadType);
            // A blocking request whose failures propagate to the caller through the declared
            // Exception.
            String jsonString = httpExecutor.execute("GET", createUrl(API_GET_USER_UPLOAD_TOKEN), param);
            // saveCache stores the new token and returns it, so the caller gets the token even
            // when its lifetime is too short to cache.
            token = saveCache(uploadType, jsonString);
        }
        return token;
    }

    /**
     * 保存token
     */
    private String saveCache(String uploadType, String jsonString) throws Exception {
        JSONObject json = new JSONObject(jsonString);
        // getString throws if upload_token or zone is missing, so nothing is cached and the caller
        // sees the exception; next_updated_at is optional.
        String token = json.getString("upload_token");
        String zone = json.getString("zone");
        //有效期内复用
        int lifeTime = (int) (json.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
        if (lifeTime > 0) {
            AppTools.getAppCache().put("user_upload_token" + uploadType, XCrypto.encrypt2local(token), lifeTime);
        } else {
            // A non-positive lifetime removes any earlier entry for this type, so
            // syncGetUploadUserToken will not reuse it.
            AppTools.getAppCache().remove("user_upload_token" + uploadType);
        }
        AppTools.getAppCache().put("upload_token_zone", zone);
        return token;
    }
}
