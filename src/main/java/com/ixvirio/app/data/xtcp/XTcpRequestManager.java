/*
 * Decides whether pending pair requests must be pulled from the server, and runs that pull. The
 * decision combines login and couple state, a flag in the user cache store and an in-memory
 * per-session flag. syncRequestIfNeed fetches the invites, then either hands the first one to the
 * PushDispatcher given to init or marks all as handled when none come back. syncAllNeedSyncData
 * wraps it to keep IS_IN_SYNCING current.
 */
package com.ixvirio.app.data.xtcp;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.InviteUserEntity;
import com.dorrotro.feature.account.repository.entity.InviteUserListEntity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.utils.cachestore.CacheManager;

import rx.Observable;
import rx.functions.Action0;

public class XTcpRequestManager {

    /**
     * Keys into the user cache store; only the lover key is read back here, while the friend keys
     * are only written by resetFlag.
     */
    private static final String Friend_List_Request = "friend_list_request";
    private static final String Friend_Invite_List_Request = "friend_invite_list_request";
    private static final String Process_All_Lover_Invite_List_Request = "process_all_lover_invite_list_request";

    private static AccountApi accountApi;
    private static boolean IS_IN_SYNCING;
    /**
     * In-memory flag set once an invite query completes; unlike the cache-store flag, it is
     * cleared only through setHasQueryLoverInvite.
     */
    private static boolean HAS_QUERY_LOVER_INVITE;


    private static PushDispatcher pushDispatcher;

    /**
     * Must run before syncRequestIfNeed, which uses both fields without null checks.
     */
    public static void init(PushDispatcher dispatcher){
        accountApi = new AccountApi();
        pushDispatcher = dispatcher;
    }

    public static void setIsInSyncing(boolean syncing){
        IS_IN_SYNCING = syncing;
    }

    public static boolean isIsInSyncing() {
        return IS_IN_SYNCING;
    }

    /**
     * Both friend checks return false, so this equals isNeedQueryLoverInviteListRemote.
     */
    public static boolean isNeedSyncData() {
        return  isNeedSyncFriendData() || isNeedQueryLoverInviteListRemote();
    }

    public static boolean isNeedSyncFriendData(){
        return isNeedQueryFriendListRemote() || isNeedQueryFriendInviteListRemote();
    }

    /**
     * 判断是否需要同步拉取伴侣配对请求
     * @return true 需要, 但不一定都多条, 可能只有一条最新的
     */
    public static boolean isNeedQueryLoverInviteListRemote() {
        // 已登录且没有伴侣
        return AccountManager.isLogin() && !AccountManager.getAccount().getCoupleInfo().hasLover()
                && !CacheManager.getUserCacheStore().getBoolean(Process_All_Lover_Invite_List_Request, false)
                // 并且该请求没有处理过, 则为需要同步
                && !HAS_QUERY_LOVER_INVITE;
                // 并且本次又没查
    }

    public static boolean isNeedQueryFriendInviteListRemote() {
        return false;
    }

    public static boolean isNeedQueryFriendListRemote() {
        return false;
    }

    /**
     * 标记本次是否已查询过伴侣配对请求
     */
    public static void setHasQueryLoverInvite(boolean queryOneOrAll) {
        HAS_QUERY_LOVER_INVITE = queryOneOrAll;
    }

    /**
     * 重置所有标记
     */
    public static void resetFlag() {
        // 可以继续拉取好友配对和请求了
        CacheManager.getUserCacheStore().save(Friend_Invite_List_Request, true);
        CacheManager.getUserCacheStore().save(Friend_List_Request, true);
        // 可以继续拉取伴侣配对了
        CacheManager.getUserCacheStore().save(Process_All_Lover_Invite_List_Request, false);
    }

    /**
     * 重置伴侣配对列表的标记, 标识未处理过拉取所有配对信息
     */
    public static void resetHasProcessAllLoverInvite() {
        CacheManager.getUserCacheStore().save(Process_All_Lover_Invite_List_Request, false);
    }

    public static Observable<InviteUserListEntity> syncAllNeedSyncData() {
        LogUtil.d("syncAllNeedSyncData");
        // IS_IN_SYNCING stays true from subscription until completion, error or unsubscription.
        return syncRequestIfNeed()
                .doOnSubscribe(() -> setIsInSyncing(true))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        setIsInSyncing(false);
                    }
                })
                .doOnError(e -> setIsInSyncing(false))
                .doOnUnsubscribe(() -> setIsInSyncing(false));
    }

    /**
     * 如果需要, 从服务器拉取近期请求
     */
    public static Observable<InviteUserListEntity> syncRequestIfNeed() {
        if (isNeedQueryLoverInviteListRemote()) {
            // A null or empty list stores handled-all true, which stops later syncs until a reset;
            // otherwise only the first request is dispatched. Only successful completion sets the
            // session flag, so after an error the next call queries again.
            return accountApi.inviteRequest()
                    .doOnNext(inviteUserListEntity -> {
                        // 处理配对请求
                        if (inviteUserListEntity.getRequestsList() == null
                                || inviteUserListEntity.getRequestsList().isEmpty()) {
                            setHasProcessAllInviteList(true);
                        } else {
                            pushDispatcher.processBindRequest(inviteUserListEntity.getRequestsList().get(0));
                        }
                    })
                    .doOnCompleted(() -> setHasQueryLoverInvite(true));
        }
        // Completes at once, so the syncAllNeedSyncData wrapper still clears IS_IN_SYNCING.
        return Observable.empty();
    }


    private static void setHasProcessAllInviteList(boolean hasProcessAll) {
        CacheManager.getUserCacheStore().save(Process_All_Lover_Invite_List_Request, hasProcessAll);
    }

}
