/*
 * Forwards matchmaking and discovery requests to the WCFateApi given to the constructor, which is
 * also registered with the base class. Every method passes its arguments through unchanged and
 * returns the api's typed Observable. Five of the list calls take a page number and share
 * NearListEntity as their reply, while the lover list uses LoverEntity. The remaining calls fetch
 * banners, tabs, tips, notices, permissions and group or member data.
 */
package com.ixvirio.app.xlove.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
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

import rx.Observable;

public class WCFateRemoteDataSource extends BaseRemoteDatasource {

    /**
     * Set once in the constructor; each method delegates to it.
     */
    private WCFateApi mWCFateApi;

    public WCFateRemoteDataSource(WCFateApi api){
        super(api);
        this.mWCFateApi = api;
    }

    /**
     * type is sent without checks; obtainUserPermission below takes an int type the same way.
     */
    public Observable<NoticeBean> obtainNotice(int type) {
        return mWCFateApi.obtainNotice(type);
    }

    public Observable<UserPermissionBean> obtainUserPermission(int type) {
        return mWCFateApi.obtainUserPermission(type);
    }

    /**
     * Takes no arguments and returns RecommendTips, a view-model type rather than a repository
     * entity.
     */
    public Observable<RecommendTips> obtainFateTips() {
        return mWCFateApi.obtainFateTips();
    }

    /**
     * 获取媒人首页banner
     * return FateBannerEntity
     */
    public Observable<FateBannerEntity> obtainFateBanner() {
        return mWCFateApi.obtainFateBanner();
    }

    /**
     * 获取媒人首页tab
     * return FateTabEntity
     */
    public Observable<FateTabEntity> obtainFateTab() {
        return mWCFateApi.obtainFateTab();
    }

    /**
     * native 获取推荐用户，当前同城推荐
     * @param page 分页
     * */
    public Observable<NearListEntity> obtainNativeList(int page) {
        // page is forwarded unchanged; whether numbering starts at 0 or 1 is left to the caller
        // and the api.
        return mWCFateApi.obtainNativeList(page);
    }

    /**
     * 获取最新用户
     * @param page 分页
     * */
    public Observable<NearListEntity> obtainNewestList(int page, int sex) {
        // This is the only list call here that also takes sex. The others send the page
        // alone.
        return mWCFateApi.obtainNewestList(page, sex);
    }

    /**
     * 获取正在玩的用户
     * @param page 分页
     */
    public Observable<NearListEntity> obtainPlayingList(int page) {
        // Same paging shape as obtainNativeList and the same NearListEntity reply.
        return mWCFateApi.obtainPlayingList(page);
    }

    /**
     * 今天晚上的相亲海报
     */
    public Observable<Entity_V1_Conf_RecBannerResp> get_V1_Conf_RecBanner(int logic) {
        // logic is an int forwarded as is; the reply is parsed into Entity_V1_Conf_RecBannerResp.
        return mWCFateApi.get_V1_Conf_RecBanner(logic);
    }

    /**
     * 心动档案
     * 获取相同类型的心动档案
     * 心动档案列表
     */
    public Observable<Entity_V1_Rec_Heart_Resp> get_V1_Rec_Heart() {
        // No parameters; the list comes back as Entity_V1_Rec_Heart_Resp.
        return mWCFateApi.get_V1_Rec_Heart();
    }

    /**
     * 女神报到
     * @param page 分页
     */
    public Observable<NearListEntity> obtainRecommedList(int page) {
        return mWCFateApi.obtainRecommedList(page);
    }

    /**
     * 附近
     * @param page 分页
     */
    public Observable<NearListEntity> obtainNearList(int page) {
        // page is forwarded without a bounds check, so a negative page reaches the api unchanged.
        return mWCFateApi.obtainNearList(page);
    }

    /**
     * 伴侣列表
     * @param page 分页
     */
    public Observable<LoverEntity> obtainLoverList(int page) {
        return mWCFateApi.obtainLoverList(page);
    }

    /**
     * 官方群信息
     */
    public Observable<GroupInfo> obtainGroupInfo(long userId, String groupId) {
        // userId and groupId are both forwarded. A null groupId is not screened here.
        return mWCFateApi.obtainGroupInfo(userId, groupId);
    }

    /**
     * 获取成员信息
     */
    public Observable<MemberInfoEntity> obtainMemberInfo(long uid) {
        // uid is forwarded alone; the reply is a MemberInfoEntity from the chat entity package.
        return mWCFateApi.obtainMemberInfo(uid);
    }

    /**
     * 聊天置顶的广告
     */
    public Observable<MsgBannerEntity> obtainMsgBanner() {
        // No parameters; the banner is parsed into MsgBannerEntity.
        return mWCFateApi.obtainMsgBanner();
    }
}
