/*
 * Exposes the main-screen backend endpoints as RxJava 1 Observables through the inherited
 * httpExecutor. Each method builds an absolute URL by passing one of the relative path constants
 * through createUrl. It fills a HashMap of parameters when the endpoint needs input, then hands
 * the URL, parameters and expected response class to getWithObservable (with null parameters) or
 * postWithObservable. Replies are parsed into the named entity class, except checkNewPopup,
 * updateMatchSetting and controlBellOpen, which keep a raw String. The class holds no state of its
 * own between calls, so it imposes no call order.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.BellRulesEntity;
import com.ixvirio.app.xlove.repository.entity.BellSettingsEntity;
import com.ixvirio.app.xlove.repository.entity.BellUserEntity;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MainPopEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.repository.entity.RecommendEntity;

import java.util.HashMap;

import rx.Observable;

/**
 * 新主界面
 */

public class XloveMainApi extends BaseApi {

    /**
     * Paths are relative and only usable after createUrl prefixes the server address; for example
     * CHECK_NEW_POPUP becomes the server address followed by /lmixer/v1/notice/check_new_popup.
     */
    private static String CHECK_NEW_POPUP = "/lmixer/v1/notice/check_new_popup";
    private static String GET_POPUP_LIST = "/lmixer/v1/notice/get_popup_list";
    private static String GET_INDEX_ENTRANCE = "/lmixer/v1/conf/get_index_entrance";
    private static String HI_FRIEND = "/lmatch/v1/rec/hi_friend";
    private static String GET_MATCH_SETTING = "/lmatch/v1/match/get_match_setting";
    private static String UPDATE_MATCH_SETTING = "/lmatch/v1/match/update_match_setting";

    /**
     * Used by getFriendPlayingList, which pages by last_id rather than by a page number.
     */
    private static String FRIENDS_PLAYING_LIST = "/lmatch/v1/friend/playing_list";

    /**
     * Used by controlBellOpen to turn one bell setting, chosen by switch_type, on or off.
     */
    private static String CONTROL_BELL_SETTING = "/lmatch/v1/match/control_bell_setting";
    private static String GET_BELL_RULES = "/lmatch/v1/match/get_bell_rules";

    /**
     * 获取匹配大厅配置总开关
     */
    private static String GET_BELL_STATUS_INFO = "/lmatch/v1/match/get_bell_info";
    private static String BELL_MATCH_USER = "/lmatch/v1/match/bell_match";

    /**
     * 获取推荐信息
     */
    private static String RECOMMEND_INFO = "/lmatch/v1/rec/room_invitation";

    /**
     * 推荐参数：主界面推荐
     */
    public static final int TYPE_RECOMMEND_HOME = 2;
    /**
     * 推荐参数：Party界面推荐
     */
    public static final int TYPE_RECOMMEND_PARTY = 1;

    /**
     * 铃声开关选择
     */
    public static final int BELL_SWITCH_TYPE_OPEN = 1;
    /**
     * 铃声开关选择
     */
    public static final int BELL_SOUND_SWITCH_TYPE_OPEN = 2;


    /**
     * Plain string concatenation with no separator handling: every path here starts with a slash,
     * so a server address that already ends in one yields a double slash in the URL.
     */
    @Override
    protected String createUrl(String uri) {
        return this.httpExecutor.getServerAddress() + uri;
    }

    /**
     * The reply is kept as a raw String rather than parsed into an entity, so the caller
     * interprets it.
     */
    public Observable<String> checkNewPopup(){
        return httpExecutor.getWithObservable(
                createUrl(CHECK_NEW_POPUP),
                null,
                String.class,
                false,
                true);
    }

    public Observable<MainPopEntity> getPopupList(){
        return httpExecutor.getWithObservable(
                createUrl(GET_POPUP_LIST),
                null,
                MainPopEntity.class,
                false,
                true);
    }

    public Observable<MainEntranceEntity> getIndexEntrance(){
        return httpExecutor.getWithObservable(
                createUrl(GET_INDEX_ENTRANCE),
                null,
                MainEntranceEntity.class,
                false,
                true);
    }

    /**
     * The page number is boxed into the map under the key page and sent by POST; the reply is
     * parsed as HiFriendEntity, the same type getFriendPlayingList returns.
     */
    public Observable<HiFriendEntity> getHiFriendList(int page){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        return httpExecutor.postWithObservable(
                createUrl(HI_FRIEND),
                params,
                HiFriendEntity.class,
                false,
                true);
    }

    public Observable<MatchSettingEntity> getMatchSetting(){
        return httpExecutor.getWithObservable(
                createUrl(GET_MATCH_SETTING),
                null,
                MatchSettingEntity.class,
                false,
                true);
    }

    /**
     * The entity is first serialized to JSON with the inherited gson, and the inherited fromJson
     * then turns that JSON into the parameter object, so the posted keys are the field names gson
     * writes for MatchSettingEntity.
     */
    public Observable<String> updateMatchSetting(MatchSettingEntity matchSettingEntity){
        return httpExecutor.postWithObservable(
                createUrl(UPDATE_MATCH_SETTING),
                fromJson(gson.toJson(matchSettingEntity)),
                String.class,
                false,
                true);
    }

    /**
     * lastId is posted unchanged under last_id, letting the caller resume from a known entry
     * instead of a page index.
     */
    public Observable<HiFriendEntity> getFriendPlayingList(long lastId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("last_id", lastId);
        return httpExecutor.postWithObservable(
                createUrl(FRIENDS_PLAYING_LIST),
                params,
                HiFriendEntity.class,
                false,
                true);
    }

    /**
     * switchType is expected to be BELL_SWITCH_TYPE_OPEN (1) or BELL_SOUND_SWITCH_TYPE_OPEN (2)
     * but is not checked; for example controlBellOpen(2, false) posts is_open=false and
     * switch_type=2.
     */
    public Observable<String> controlBellOpen(int switchType, boolean isOpen) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_open", isOpen);
        params.put("switch_type", switchType);
        return httpExecutor.postWithObservable(
                createUrl(CONTROL_BELL_SETTING),
                params,
                String.class,
                false,
                true);
    }

    public Observable<BellRulesEntity> getBellRules() {
        return httpExecutor.getWithObservable(
                createUrl(GET_BELL_RULES),
                null,
                BellRulesEntity.class,
                false,
                true);
    }

    public Observable<BellSettingsEntity> getBellStatusInfo() {
        return httpExecutor.getWithObservable(
                createUrl(GET_BELL_STATUS_INFO),
                null,
                BellSettingsEntity.class,
                false,
                true);
    }

    /**
     * This is the only call here whose last flag is false instead of true.
     */
    public Observable<BellUserEntity> getBellMatchUser(long pid) {
        HashMap<String, Object> params = new HashMap<>();
        // pid is boxed and sent as the only parameter.
        params.put("pid", pid);
        return httpExecutor.postWithObservable(
                createUrl(BELL_MATCH_USER),
                params,
                BellUserEntity.class,
                false,
                false);
    }

    public Observable<RecommendEntity> getRecommendInfo(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // Callers pass TYPE_RECOMMEND_HOME or TYPE_RECOMMEND_PARTY, so getRecommendInfo(2) posts
        // type=2; other ints are not rejected here.
        params.put("type", type);
        return httpExecutor.postWithObservable(
                createUrl(RECOMMEND_INFO),
                params,
                RecommendEntity.class,
                false,
                true);
    }

}
