/*
 * Client for chat-side endpoints spread over the lmixer, lmatch, lchat, lintimate, lgrade, lthird
 * and luser services. It covers tips, chasing, adoring, blocking, hiding, love info, phrase and
 * gif search, and stranger-session checks and unlocks. Every method builds a HashMap sized to its
 * key count, or passes null, resolves the path through createUrl, and hands both to httpExecutor's
 * GET or POST with the class the reply is parsed into. The class keeps no mutable state; its path
 * and action constants are public so other code can reuse them.
 */
package com.ixvirio.app.xlove.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseDoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChatTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.DialogTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GifInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveWordsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ShortTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;

import java.util.HashMap;

import rx.Observable;

public class WCChatApi extends BaseApi {

    public static final String API_CUSTOM_TIPS_URL = "/lmixer/v1/conf/custom_common_word";//自定义小贴士
    public static final String API_CHAT_TIPS_URL = "/lmixer/v1/conf/get_common_words";//通用小贴士
    public static final String API_SHORT_TIPS_URL = "/lmixer/v1/conf/get_quick_phrases";//短语小贴士
    public static final String API_CHASE_INFO_URL = "/lmatch/v1/chase/info";//追求信息
    public static final String API_CHASE_DO_URL = "/lmatch/v1/chase/do";//追求用户操作
    public static final String API_INVITE_URL = "/lchat/v1/mixer/invite_auth";//邀请认证
    /**
     * Repeats the adore paths from WCAdoreApi, so both classes post to the same adore endpoints
     * with the same "user_id" and "action" keys.
     */
    public static final String API_ADORE_DO = "/lmatch/v1/adore/do";
    public static final String API_ADORE_REMOVE = "/lmatch/v1/adore/remove";

    // 隐藏用户
    public static final String API_LOVE = "/lintimate/v1/index/hide_user";
    // 爱情信息
    public static final String API_LOVE_INFO = "/lgrade/v1/intimate/get_info";
    // 爱说
    public static final String API_LOVE_SEARCH = "/lmixer/v1/chat/search";
    // 匹配gif
    public static final String API_GIF_SEARCH = "/lthird/v1/expression/search";

    // 屏蔽他人
    public static final String API_BLOCK_DO = "/luser/v1/block/do";
    public static final String API_BLOCK_REMOVE = "/luser/v1/block/remove";

    public static final String API_DIALOG_TIPS = "/lchat/v1/mixer/dialog_tips";

    public static final String API_MIXER_START = "/lchat/v1/mixer/stat";
    // 检查陌生人会话
    public static final String API_STRANGER_CHECK = "/lchat/v1/mixer/session_check";
    // 解锁聊天
    public static final String API_STRANGER_UNLOCK = "/lchat/v1/mixer/unlock_session";
    /**
     * Public action codes, 1 and 2. postAdoreDo forwards whatever int it receives under "action"
     * without checking it against these values.
     */
    public static final int ADORE_DO = 1;
    public static final int ADORE_REMOVE = 2;

    /**
     * Same pattern as the other API classes: the executor's server address is concatenated with
     * the path on each call.
     */
    @Override
    protected String createUrl(String encodeUrl) {
        return httpExecutor.getServerAddress() + encodeUrl;
    }

    /**
     * 获取快捷短语小贴士
     */
    public Observable<ShortTipsEntity> obtainShortTips(){
        // Both tips lookups use GET with a null map, so the request carries only the path.
        return httpExecutor.getWithObservable(createUrl(API_SHORT_TIPS_URL),  null, ShortTipsEntity.class, false, true);
    }

    /**
     * 获取小贴士
     */
    public Observable<ChatTipsEntity> obtainChatTips(){
        return httpExecutor.getWithObservable(createUrl(API_CHAT_TIPS_URL),  null, ChatTipsEntity.class, false, true);
    }

    /**
     * 自定义小贴士
     */
    public Observable<Void> postCustomTips(String word, long wid){
        // Each map is created with an initial capacity equal to the number of keys put into it: 2
        // here for word and wid, and 1 for single-key calls such as postBlockDo.
        final HashMap<String, Object> map = new HashMap<>(2);
        map.put("word", word);
        map.put("wid", wid);
        return httpExecutor.postWithObservable(createUrl(API_CUSTOM_TIPS_URL),  map, Void.class, false, true);
    }

    /**
     * 追求操作
     */
    public Observable<ChaseDoEntity> postChaseDo(long user_id, long product){
        final HashMap<String, Object> map = new HashMap<>(2);
        map.put("user_id", user_id);
        map.put("product", product);
        // Passes false as the last flag, as do obtainGif, postOpen, postStrangerCheck and
        // postStrangerUnlock; every other call in this class passes true.
        return httpExecutor.postWithObservable(createUrl(API_CHASE_DO_URL),  map, ChaseDoEntity.class, false, false);
    }

    /**
     * 获取追求信息
     */
    public Observable<ChaseListEntity> obtainChaseList(long user_id){
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("user_id", user_id);
        return httpExecutor.postWithObservable(createUrl(API_CHASE_INFO_URL),  map, ChaseListEntity.class, false, true);
    }

    /**
     * 爱慕
     * @param userId 用户id
     * @param action 行为
     */
    public Observable<Void> postAdoreDo(long userId, int action) {
        final HashMap<String, Object> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("action", action);
        return httpExecutor.postWithObservable(createUrl(API_ADORE_DO), map, Void.class, false, true);
    }

    /**
     * 屏蔽他人
     * @param userId 用户Id（对方）
     */
    public Observable<Void> postBlockDo(long userId) {
        final HashMap<String, Object> map = new HashMap<>(1);
        // The block endpoints key the other user as "target_uid", whereas adore, chase, love info
        // and hide calls use "user_id" and stranger calls use "target_id". Each key belongs to its
        // endpoint, so maps cannot be shared between these methods.
        map.put("target_uid", userId);
        return httpExecutor.postWithObservable(createUrl(API_BLOCK_DO), map, Void.class, false, true);
    }

    /**
     * 取消屏蔽他人
     * @param userId 用户Id
     */
    public Observable<Void> postBlockRemove(long userId) {
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("target_uid", userId);
        return httpExecutor.postWithObservable(createUrl(API_BLOCK_REMOVE), map, Void.class, false, true);
    }

    /**
     * 获取爱情信息
     */
    public Observable<LoveInfoEntity> obtainLoveInfo(long user_id){
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("user_id", user_id);
        return httpExecutor.postWithObservable(createUrl(API_LOVE_INFO),  map, LoveInfoEntity.class, false, true);
    }

    /**
     * 邀请认证
     */
    public Observable<Void> postInvite(long user_id){
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("user_id", user_id);
        return httpExecutor.postWithObservable(createUrl(API_INVITE_URL),  map, Void.class, false, true);
    }

    /**
     * 获取gif图片
     */
    public Observable<GifInfoEntity> obtainGif(String keyword, int offset, int limit){
        final HashMap<String, Object> map = new HashMap<>(3);
        map.put("keyword", keyword);
        map.put("offset", offset);
        map.put("limit", limit);
        // The only method here that sends a parameter map over GET. keyword, offset and limit pass
        // through unchanged, so paging through results is driven entirely by the caller's offset
        // and limit.
        return httpExecutor.getWithObservable(createUrl(API_GIF_SEARCH),  map, GifInfoEntity.class, false, false);
    }

    /**
     * 爱说
     */
    public Observable<LoveWordsEntity> obtainLoveWord(String content){
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("content", content);
        // The free text is posted under "content" with no trimming or length check in this method.
        return httpExecutor.postWithObservable(createUrl(API_LOVE_SEARCH),  map, LoveWordsEntity.class, false, true);
    }

    /**
     * 隐藏用户
     * @param tag true 传 1，false 传 0
     */
    public Observable<Void> postLove(long userId, boolean tag){
        final HashMap<String, Object> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("tag", tag ? 1 : 0);
        return httpExecutor.postWithObservable(createUrl(API_LOVE),  map, Void.class, false, true);
    }

    /**
     * 获取对话提示
     */
    public Observable<DialogTipsEntity> postDialogTips(){
        // postDialogTips and postOpen both POST with a null map instead of an empty one.
        return httpExecutor.postWithObservable(createUrl(API_DIALOG_TIPS),  null, DialogTipsEntity.class, false, true);
    }

    public Observable<Void> postOpen(){
        return httpExecutor.postWithObservable(createUrl(API_MIXER_START),  null, Void.class, false, false);
    }

    /**
     * 检测陌生人会话
     * @param targetId 聊天对象的ID
     */
    public Observable<StrangerChatCheckEntity> postStrangerCheck(long targetId) {
        final HashMap<String, Object> map = new HashMap<>(1);
        map.put("target_id", targetId);
        // Only the target id is sent; the result type StrangerChatCheckEntity carries the server's
        // verdict on the session.
        return httpExecutor.postWithObservable(createUrl(API_STRANGER_CHECK), map, StrangerChatCheckEntity.class, false, false);
    }

    /**
     * 解锁聊天
     * @param targetId 聊天对象的ID
     */
    public Observable<String> postStrangerUnlock(long targetId, int giftId) {
        final HashMap<String, Object> map = new HashMap<>(2);
        map.put("target_id", targetId);
        map.put("gift_id", giftId);
        // giftId is sent as-is next to the target id, and the reply is read as a raw String rather
        // than an entity.
        return httpExecutor.postWithObservable(createUrl(API_STRANGER_UNLOCK), map, String.class, false, false);
    }

}
