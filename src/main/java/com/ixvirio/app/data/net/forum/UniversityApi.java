/*
 * Wraps the university section's HTTP endpoints: profile, lesson lists, comments, activity feed,
 * introduction, audio URL lookup, ad and play-status reports, likes, exit reports, red-dot state
 * and banner. Each method builds a parameter map, often with the current account's uid read from
 * AccountManager at call time. It joins its path to the server address with createUrl and passes
 * both to the inherited httpExecutor, whose get or post call returns the Observable. Beyond the
 * constant paths, the class keeps no state of its own.
 */
package com.ixvirio.app.data.net.forum;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.data.entity.university.PlayEntity;
import com.ixvirio.app.data.entity.university.UniversityDynamicEntity;
import com.ixvirio.app.data.entity.university.UniversityEvaluateEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonBannerEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.entity.university.UserInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class UniversityApi extends BaseApi {

    // 接口API
    private final String HOME_USER_INFO = "/college/v1/profile/get";//首页用户信息
    /**
     * Every path starts with a slash because createUrl appends it to the server address with no
     * separator. Lessons have a v1 path and a v2 path, one for each getLesson overload.
     */
    private final String LESSON_API = "/college/v1/lesson/lesson_list";// 课程
    private final String LESSON_API_V2 = "/college/v2/lesson/lesson_list";// 课程

    private final String EVALUATE_API = "/college/v1/evaluate/get_evaluate_list";// 首页评论
    private final String DYNAMIC_API = "/college/v1/actions/actions_list";// 首页动态
    private final String INTRODUCTION_API = "/college/v1/introduction/get_content";// 首页介绍
    private final String MUSIC_API = "/third/v3/encrypt/get_encrypt_url";// 音频地址
    private final String POST_AD_API = "/college/v1/lesson/call_back";// 上报播放广告
    private final String POST_PLAY_API = "/college/v2/learn/play";// 更新播放状态
    private final String LIKE_API = "/college/v1/evaluate/update_like";// 更新点赞状态
    private final String HOME_MINE_AD_API = "/ads/v1/adfree/set_adfree";//我的页面广告
    private final String RED_API = "/college/v1/lesson/lesson_update";//小红点
    private final String POST_EXIT_API = "/college/v1/learn/exit";//课程中退出
    private final String LESSON_BANNER_API = "/college/v1/profile/get_notice";// 课程横幅


    @Override
    protected String createUrl(String path) {
        return this.httpExecutor.getServerAddress() + path;
    }

    /**
     * 获取用户信息
     */
    public Observable<UserInfoEntity> getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // The uid is put in the map immediately, so the request uses the account that is current
        // when this method is called.
        params.put("uid", AccountManager.getAccount().getUid());

        // The last flag is true for every request typed to an entity class and for getRed. It is
        // false for the other String requests.
        return this.httpExecutor.getWithObservable(createUrl(HOME_USER_INFO), params,
                UserInfoEntity.class, false, true);
    }


    /**
     * 获取课表
     */
    public Observable<UniversityLessonEntity> getLesson() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AccountManager.getAccount().getUid());

        return this.httpExecutor.getWithObservable(createUrl(LESSON_API), params,
                UniversityLessonEntity.class, false, true);
    }

    /**
     * 获取课表
     */
    public Observable<UniversityLessonEntity> getLesson(int type, int page) {
        // This paged overload switches to the v2 path and to POST, sending order_type and
        // page_index with uid. The no-argument version sends only uid by GET on v1.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AccountManager.getAccount().getUid());
        params.put("order_type", type);
        params.put("page_index", page);

        return this.httpExecutor.postWithObservable(createUrl(LESSON_API_V2), params,
                UniversityLessonEntity.class, false, true);
    }

    /**
     * 获取评论
     */
    public Observable<UniversityEvaluateEntity> getEvalaute(int offset, int limit) {
        // Arguments come as offset then limit. For example, getEvalaute(20, 10) posts limit 10 and
        // offset 20, and no uid is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);

        return this.httpExecutor.postWithObservable(createUrl(EVALUATE_API), params,
                UniversityEvaluateEntity.class, false, true);
    }

    /**
     * 获取动态
     */
    public Observable<UniversityDynamicEntity> getDynamic(int offset, int limit) {
        // Same paging fields as the comment list, but sent by GET and with the current uid.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AccountManager.getAccount().getUid());
        params.put("limit", limit);
        params.put("offset", offset);

        return this.httpExecutor.getWithObservable(createUrl(DYNAMIC_API), params,
                UniversityDynamicEntity.class, false, true);
    }

    /**
     * 获取介绍
     */
    public Observable<String> getIntroduction() {
        // Passes null params, and the reply is returned as a raw String.
        return this.httpExecutor.getWithObservable(createUrl(INTRODUCTION_API), null,
                String.class, false, false);
    }

    /**
     * 获取音频
     */
    public Observable<String> getMusicUrl(String url) {
        // The given audio url is sent with encrypt_type "voice", and the endpoint's reply string
        // is returned.
        Map<String, Object> params = new HashMap<>();
        params.put("encrypt_type", "voice");
        params.put("url", url);

        return this.httpExecutor.getWithObservable(createUrl(MUSIC_API), params,
                String.class, false, false);
    }

    /**
     * 上报（从广告页返回，请求体里携带状态码）
     */
    public Observable<String> postAdSuccess(String lessonId, boolean isSuccess) {
        Map<String, Object> params = new HashMap<>();
        // Integer.valueOf throws NumberFormatException for a non-numeric lessonId, at call time
        // and before any Observable exists. The other fields follow isSuccess: true gives status
        // 1, code 200 and message "success"; false gives 0, 500 and "false".
        params.put("lesson_id", Integer.valueOf(lessonId));
        params.put("status", isSuccess ? 1 : 0);
        params.put("code", isSuccess ? 200 : 500);
        params.put("message", isSuccess ? "success" : "false");

        return this.httpExecutor.postWithObservable(createUrl(POST_AD_API), params,
                String.class, false, false);
    }

    /**
     * 上报（我的页面，免广告）
     */
    public Observable<String> postHomeMineAdSuccess() {
        Map<String, Object> params = new HashMap<>();
        // The only value ever sent for allow_adfree is 1.
        params.put("allow_adfree", 1);

        return this.httpExecutor.postWithObservable(createUrl(HOME_MINE_AD_API), params,
                String.class, false, false);
    }

    /**
     * 上报播放状态至服务器
     */
    public Observable<String> postMusicStatus(List<PlayEntity> playList) {
        Map<String, Object> params = new HashMap<>();
        // The list goes into the map as-is, and httpExecutor turns the PlayEntity items into the
        // request body.
        params.put("play_list", playList);

        return this.httpExecutor.postWithObservable(createUrl(POST_PLAY_API), params,
                String.class, false, false);
    }

    /**
     * 更新点赞
     */
    public Observable<String> postLike(int id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", id);
        // id and type go out unchanged as comment_id and action.
        params.put("action", type);

        return this.httpExecutor.postWithObservable(createUrl(LIKE_API), params,
                String.class, false, false);
    }

    /**
     * 上报课程中退出
     */
    public Observable<String> postExit() {

        // Posts with null params, so no fields from this class are sent.
        return this.httpExecutor.postWithObservable(createUrl(POST_EXIT_API), null,
                String.class, false, false);
    }

    /**
     * 获取小红点
     */
    public Observable<String> getRed() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AccountManager.getAccount().getUid());

        return this.httpExecutor.getWithObservable(createUrl(RED_API), params,
                String.class, false, true);
    }

    /**
     * 课程横幅
     */
    public Observable<UniversityLessonBannerEntity> getBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AccountManager.getAccount().getUid());

        return this.httpExecutor.getWithObservable(createUrl(LESSON_BANNER_API), params,
                UniversityLessonBannerEntity.class, false, true);
    }

}
