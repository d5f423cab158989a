/*
 * Fetches data for the fate, nearby, discovery and message screens: notices, user permissions,
 * tips, banners, tabs, recommendation lists, and group and member info. The paged list methods
 * each send a single "page" value (plus "sex" for the newest list) and share the NearListEntity
 * reply type, so their results are interchangeable at the type level. obtainFateTips,
 * obtainFateBanner, obtainFateTab and obtainMsgBanner use GET with a null map, while the other
 * methods POST. obtainGroupInfo alone builds its map conditionally and logs it. No state is kept
 * between calls.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_RecBannerResp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Rec_Heart_Resp;
import com.ixvirio.app.xlove.repository.entity.FateBannerEntity;
import com.ixvirio.app.xlove.repository.entity.FateTabEntity;
import com.ixvirio.app.xlove.repository.entity.LoverEntity;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.repository.entity.chat.MemberInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.MsgBannerEntity;
import com.ixvirio.app.xlove.view.model.NoticeBean;
import com.ixvirio.app.xlove.view.model.RecommendTips;
import com.ixvirio.app.xlove.view.model.UserPermissionBean;

import java.util.HashMap;

import rx.Observable;

public class WCFateApi extends BaseApi {

    private static final String NOTICE_URL = "/lpair/v1/common/notice_v2";
    private static final String USER_PERMISSION_URL = "/lpair/v1/common/user_permission";
    private static final String TASK_URL = "/lmixer/v1/conf/get_recommend_tips";
    private static final String BANNER_URL = "/lmixer/v1/conf/get_index_entrance";
    private static final String FATE_TAB_URL = "/lmixer/v1/conf/rec_tab";
    private static final String V1_CONF_RECBANNER = "/lmixer/v1/conf/rec_banner";
    private static final String LOVER_URL = "/lmatch/v1/rec/lovers";
    private static final String V1_REC_HEART = "/lmatch/v1/rec/heart";

    private static final String GROUP_INFO_URL = "/lchat/v1/group/info";
    private static final String MEMBER_INFO_URL = "/lchat/v1/group/member_info";
    private static final String MSG_BANNER = "/lmixer/v1/conf/msg_banner";

    // 缘分列表
    private static final String RECOMMED_URL = "/lmatch/v1/rec/destiny";
    // 附近列表
    private static final String NEAR_URL = "/lmatch/v1/rec/nearby";
    // 播放列表
    private static final String PLAYING_URL = "/lparty/v1/mixer/get_player_list";
    // 同城
    private static final String NATIVE_URL = "/lmatch/v1/rec/native";
    // 最新
    private static final String NEWEST_URL = "/lmatch/v1/rec/newest";

    @Override
    protected String createUrl(String encodeUrl) {
        return httpExecutor.getServerAddress() + encodeUrl;
    }

    public Observable<NoticeBean> obtainNotice(int type) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // obtainNotice and obtainUserPermission each post a single int under "type" and pass false
        // as the last flag.
        return httpExecutor.postWithObservable(createUrl(NOTICE_URL), map, NoticeBean.class, false, false);
    }

    public Observable<UserPermissionBean> obtainUserPermission(int type){
        final HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        return httpExecutor.postWithObservable(createUrl(USER_PERMISSION_URL), map, UserPermissionBean.class, false, false);
    }

    /**
     * 获取缘分页任务小贴士
     */
    public Observable<RecommendTips> obtainFateTips() {
        // The three fate config lookups pass false for both flags, whereas obtainMsgBanner passes
        // true as its last flag.
        return httpExecutor.getWithObservable(createUrl(TASK_URL), null, RecommendTips.class, false, false);
    }

    /**
     * 获取缘分页入口Banner
     */
    public Observable<FateBannerEntity> obtainFateBanner() {
        return httpExecutor.getWithObservable(createUrl(BANNER_URL), null, FateBannerEntity.class, false, false);
    }

    /**
     * 获取缘分页tab
     */
    public Observable<FateTabEntity> obtainFateTab() {
        return httpExecutor.getWithObservable(createUrl(FATE_TAB_URL), null, FateTabEntity.class, false, false);
    }

    public Observable<NearListEntity> obtainNativeList(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // page is forwarded unchanged and no bounds are checked here, so the caller decides where
        // numbering starts.
        return httpExecutor.postWithObservable(createUrl(NATIVE_URL), map, NearListEntity.class, false, true);
    }

    public Observable<NearListEntity> obtainNewestList(int page, int sex) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // sex is sent as the raw int the caller passes, with no mapping in this class.
        map.put("sex", sex);
        return httpExecutor.postWithObservable(createUrl(NEWEST_URL), map, NearListEntity.class, false, true);
    }

    public Observable<NearListEntity> obtainPlayingList(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        return httpExecutor.postWithObservable(createUrl(PLAYING_URL), map, NearListEntity.class, false, true);
    }

    /**
     * 发现页Banner信息
     */
    public Observable<Entity_V1_Conf_RecBannerResp> get_V1_Conf_RecBanner(final int logic) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("logic", logic);
        // logic is forwarded unchanged as the only parameter for the discovery banner.
        return httpExecutor.postWithObservable(createUrl(V1_CONF_RECBANNER), map, Entity_V1_Conf_RecBannerResp.class, false, true);
    }

    /**
     * 缘分首页数据
     */
    public Observable<Entity_V1_Rec_Heart_Resp> get_V1_Rec_Heart() {
        // Posts with a null map rather than using GET like the config lookups, and passes false as
        // the last flag.
        return httpExecutor.postWithObservable(createUrl(V1_REC_HEART), null, Entity_V1_Rec_Heart_Resp.class, false, false);
    }

    /**
     * 缘分列表
     */
    public Observable<NearListEntity> obtainRecommedList(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        return httpExecutor.postWithObservable(createUrl(RECOMMED_URL), map, NearListEntity.class, false, true);
    }

    /**
     * 获取附近列表
     */
    public Observable<NearListEntity> obtainNearList(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        return httpExecutor.postWithObservable(createUrl(NEAR_URL), map, NearListEntity.class, false, true);
    }

    /**
     * 恋人说
     */
    public Observable<LoverEntity> obtainLoverList(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        return httpExecutor.postWithObservable(createUrl(LOVER_URL), map, LoverEntity.class, false, true);
    }

    public Observable<GroupInfo> obtainGroupInfo(long user_id, String group_id) {
        final HashMap<String, Object> map = new HashMap<>();
        // A user_id of 0 counts as absent and its key is left out. For example, (0, "g1") posts
        // only group_id, (42, null) posts only user_id, and when both are absent the map is empty.
        if (user_id != 0) {
            map.put("user_id", user_id);
        }
        // group_id is included only when StringUtils.isEmpty reports it as non-empty.
        if (!StringUtils.isEmpty(group_id)) {
            map.put("group_id", group_id);
        }
        // Logs through LogUtil.e on every call, after both optional keys are decided, so the log
        // shows exactly the map that is posted.
        LogUtil.e("obtainGroupInfo-params:" + map.toString());
        return httpExecutor.postWithObservable(createUrl(GROUP_INFO_URL), map, GroupInfo.class, false, true);
    }

    public Observable<MemberInfoEntity> obtainMemberInfo(long user_id) {
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("user_id", user_id);
        return httpExecutor.postWithObservable(createUrl(MEMBER_INFO_URL), map, MemberInfoEntity.class, false, true);
    }

    public Observable<MsgBannerEntity> obtainMsgBanner() {
        // Uses GET with a null map like the fate config lookups, but passes true as its last flag
        // where they pass false.
        return httpExecutor.getWithObservable(createUrl(MSG_BANNER), null, MsgBannerEntity.class, false, true);
    }

}
