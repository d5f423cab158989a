package com.dorrotro.app.event;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.dorrotro.app.R;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.GroupInfoEntity;
import com.dorrotro.common.entity.IntimacyEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.common.event.AudioPushEvent;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.event.PushMessageEvent;
import com.dorrotro.common.event.WCPushEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.TimeUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVoiceIllegalEvent;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.event.BottomTabRedDotEvent;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.model.GiftReceivePushEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.event.GameViolationsEvent;
import com.ixvirio.app.xlove.supei.event.QuickMatchEvent;
import com.ixvirio.app.xlove.supei.event.VideoQuickMatchEvent;
import com.ixvirio.app.xlove.view.dialog.WarningDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息推送相关实现
 */

public class PushMessageEventImpl implements PushMessageEvent {

    /**
     * Cache for getNotifyId, keyed by sender uid. Entries are added on first use and never removed
     * here, so an id stays fixed for the life of this object.
     */
    private final Map<Long, Integer> groupNotifyIdMap = new HashMap<>();

    @Override
    public void onMessagePush(Object pushMessage) {
        LogUtil.v("onMessagePush");
        // Only XTcpPush instances are dispatched. Anything else is logged as an error and ignored.
        if (pushMessage instanceof XTcpPush) {
            XTcpPush xTcpPush = (XTcpPush) pushMessage;
            onCustomMessagePush(xTcpPush);
            return;
        }
        LogUtil.e("onMessagePush ! pushMessage instanceof XTcpPush");
    }

    @Override
    public void onMessagePush(Object pushMessage, Object chatMessage) {

    }

    @Override
    public void onNotificationPush(Object pushMessage) {

    }

    @Override
    public void onNotificationPush(Object push, Object chatMessage, String userName, String avatar) {
        LogUtil.v("onCustomNotificationPush");
        // Both arguments must have the expected types. If either does not, the push is logged and
        // dropped with no notification.
        if (push instanceof XTcpPush && chatMessage instanceof WCMessageObject) {
            XTcpPush pushMessage = (XTcpPush) push;
            WCMessageObject messageObject = (WCMessageObject) chatMessage;
            onCustomNotificationPush(pushMessage, messageObject, userName, avatar);
        } else {
            LogUtil.e("onCustomNotificationPush {} {}", push, chatMessage);
        }
    }

    @Override
    public void onNotificationClear(long sendUser) {
        // Relies on getNotifyId giving the same id that was used when the notification was posted.
        // Changing that derivation leaves older notifications uncancelled.
        NotificationTools.cancel(getNotifyId(sendUser));
    }

    @SuppressLint("StringFormatInvalid")
    private void onCustomNotificationPush(XTcpPush pushMessage, WCMessageObject chatMessage, String userName, String avatar) {
        LogUtil.d("pushMessage:{} chatMessage:{} userName:{} avatar:{}", pushMessage, chatMessage, userName, avatar);
        // A null chat message produces no notification. The public overload only passes a
        // WCMessageObject, so this matters only for other callers.
        if(chatMessage != null){
            // The unread count for this sender is read from the chat database. It feeds both the
            // count prefix and the badge count set on the notification.
            int unreadMsgCount = ProcessChatPushMsg.getUnreadMsg(chatMessage.getSendUid(), ((Ixvirio) Utils.getApp()).getComponent().databaseFactory());
            LogUtil.d("wcchat 未读消息个数：{}",unreadMsgCount);
            String content;
            // With no user name, the message type is ignored and the generic new-message text is
            // used.
            if(!TextUtils.isEmpty(userName)){
                // Only types 1, 2, 3, 4 and 7 get their own text, and only type 1 includes the
                // pushed content itself. Any other type falls back to the generic text.
                switch (pushMessage.getPushMsg().getType()){
                    case 1:
                        content = userName + "：" + pushMessage.getPushMsg().getContent();
                        break;
                    case 2:
                        content = Utils.getApp().getString(R.string.image_push,userName);
                        break;
                    case 3:
                        content = Utils.getApp().getString(R.string.voice_push,userName);
                        break;
                    case 4:
                        content = Utils.getApp().getString(R.string.sticker_push,userName);
                        break;
                    case 7:
                        content = Utils.getApp().getString(R.string.recall,userName);
                        break;
                    default:
                        content =  Utils.getApp().getString(R.string.new_msg_push);
                        break;
                }
            }else{
                content = Utils.getApp().getString(R.string.new_msg_push);
            }
            // 应用在前台且正处于该会话时不弹通知
            if(AppUtils.isAppForeground() && pushMessage.getPushMsg().getGroupId().equals(ProcessChatPushMsg.currentGroupId)){

            }else{
                // The count prefix is added only when more than one message is unread. A single
                // unread message shows the plain content.
                if(unreadMsgCount > 1){
                    //获取 消息 内容 后缀 文本
                    content = Utils.getApp().getString(R.string.new_msg_with_count_detail_push, unreadMsgCount, content);
                }
                LogUtil.d("avatar:{}", avatar);
                LogUtil.d("content:{}", content);
                NotificationTools.Notice.Builder notice = new NotificationTools.Notice.Builder()
                        .setTitle(Utils.getApp().getString(R.string.new_message))
                        .setContent(content)
                        .setNotifyId(getNotifyId(chatMessage.getSendUid()));
                // Sound and vibration are set only when the push carries notice settings.
                // Otherwise the builder's own defaults apply.
                if (pushMessage.getPushMsg().hasNotice()){
                    notice.setSound(pushMessage.getPushMsg().getNotice().getSound()).setVibration(pushMessage.getPushMsg().getNotice().getVibration());
                }
                notice.setAvatar(avatar);
                notice.setCount(unreadMsgCount);

                onCustomNotificationPush(notice, pushMessage);
            }
        }
    }

    /**
     * The push's jump URI is handed to NotificationTools together with the built notice.
     */
    private void onCustomNotificationPush(NotificationTools.Notice.Builder notice, XTcpPush xTcpPush) {
        LogUtil.d("wcchat jumpUri = {}",xTcpPush.getJumpUri());
        NotificationTools.notify(notice.build(), xTcpPush.getJumpUri());
    }

    private void onCustomMessagePush(XTcpPush xTcpPush) {
        // The log tolerates a null push message, but most cases below read
        // getPushMsg().getContent() unguarded. Only the profile update, the two pair sync paths,
        // room logout and trends notice never touch the content.
        LogUtil.e("onCustomMessagePush {} {}", xTcpPush.getPath(), xTcpPush.getPushMsg() == null ? "null" : xTcpPush.getPushMsg().getContent());
        // Dispatches on the push path. Each case parses the JSON content into the entity for that
        // path and calls the matching handler on the object EventBus.postMain returns for that
        // listener interface.
        switch (xTcpPush.getPath()) {
            case "/logic/gold/give":
                // Gold-give also passes the current time in milliseconds, taken when the push is
                // handled here.
                EventBus.postMain(WCPushEvent.class).onGoldGive(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GoldGivePushEntity.class), TimeUtils.getNowMills());
                break;
            case "/logic/task/reward":
                EventBus.postMain(WCPushEvent.class).onTaskReward(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), TaskRewardPushEntity.class));
                break;
            case "/logic/level/upgrade":
                EventBus.postMain(WCPushEvent.class).onLevelUpgrade(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), LeveUpgradeEntity.class));
                break;
            case "/logic/user/ban":
                EventBus.postMain(WCPushEvent.class).onForbid(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), BanEntity.class));
                break;
            case "/logic/profile/update":
                EventBus.postMain(WCPushEvent.class).onUpdateUserInfo();
                break;
            //音频相关
            case "/logic/chat/audio_call":
                // The boolean tells the shared audio handlers which kind of call this is: true for
                // audio paths, false for video paths. The same pattern applies to the sync and
                // action cases below.
                EventBus.postMain(AudioPushEvent.class).onVoiceCallEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceCallEntity.class), true);
                LogUtil.d("【1v1用户语音呼叫推送】:PushMessageEventImpl");
                break;
            case "/logic/chat/video_call":
                EventBus.postMain(AudioPushEvent.class).onVoiceCallEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceCallEntity.class), false);
                LogUtil.d("【1v1用户视频呼叫推送】:PushMessageEventImpl");
                break;
            case "/logic/chat/audio_sync":
                EventBus.postMain(AudioPushEvent.class).onVoiceSyncEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceSyncEntity.class), true);
                LogUtil.d("【1v1用户语音状态同步】:PushMessageEventImpl");
                break;
            case "/logic/chat/video_sync":
                EventBus.postMain(AudioPushEvent.class).onVoiceSyncEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceSyncEntity.class), false);
                LogUtil.d("【1v1用户视频状态同步】:PushMessageEventImpl");
                break;
            case "/logic/chat/audio_act":
                LogUtil.d("【1v1用户语音操作】行为推送:PushMessageEventImpl");
                EventBus.postMain(AudioPushEvent.class).onVoiceActionEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceActionEntity.class), true);
                break;
            case "/logic/chat/video_act":
                LogUtil.d("【1v1用户视频操作】行为推送:PushMessageEventImpl");
                EventBus.postMain(AudioPushEvent.class).onVoiceActionEvent(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), VoiceActionEntity.class), false);
                break;
            //速配
            case "/logic/pair/vocal_match":
                QuickMatchCallOrSuccessEventEntity matchEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchCallOrSuccessEventEntity.class);
                EventBus.postMain(QuickMatchEvent.class).onQuickMatchSuccess(matchEntity);
                break;
            case "/logic/pair/vocal_call":
                QuickMatchCallOrSuccessEventEntity callEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchCallOrSuccessEventEntity.class);
                EventBus.postMain(QuickMatchEvent.class).onQuickMatchCall(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchCallOrSuccessEventEntity.class));
                break;
            case "/logic/pair/accept":
                QuickMatchAcceptEntity acceptEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchAcceptEntity.class);
                EventBus.postMain(QuickMatchEvent.class).onQuickMatchAccept(acceptEntity);
                break;
            case "/logic/pair/vocal_sync":
                EventBus.postMain(QuickMatchEvent.class).onQuickMatchSync();
                break;
            case "/logic/pair/end_call":
                QuickMatchEndEntity endEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchEndEntity.class);
                EventBus.postMain(QuickMatchEvent.class).onQuickMatchOver(endEntity);
                break;
            //速配（视频）
            case "/logic/pair/video_match":
                QuickMatchCallOrSuccessEventEntity videoMatchEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchCallOrSuccessEventEntity.class);
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoQuickMatchSuccess(videoMatchEntity);
                break;
            case "/logic/pair/video_call":
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoQuickMatchCall(AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchCallOrSuccessEventEntity.class));
                break;
            case "/logic/pair/video_accept":
                QuickMatchAcceptEntity videoAcceptEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchAcceptEntity.class);
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoQuickMatchAccept(videoAcceptEntity);
                break;
            case "/logic/pair/video_sync":
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoQuickMatchSync();
                break;
            case "/logic/pair/video_end_call":
                QuickMatchEndEntity videoEndEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), QuickMatchEndEntity.class);
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoQuickMatchOver(videoEndEntity);
                break;
            //语音不合规
            case "/logic/pair/vocal_illegal":
            case "/logic/chat/vocal_illegal":
                AudioVoiceIllegalEntity audioVoiceIllegalEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), AudioVoiceIllegalEntity.class);
                // The warning dialog is shown over the current activity only when the entity has
                // text. The event below is posted either way.
                if(!TextUtils.isEmpty(audioVoiceIllegalEntity.content)) {
                    new XPopup.Builder(AppUtils.currentActivity())
                            .asCustom(new WarningDialog(AppUtils.currentActivity(), audioVoiceIllegalEntity, "我知道了", new WarningDialog.ClickListener() {
                                @Override
                                public void click() {
                                }
                            })).show();
                }
                EventBus.postMain(AudioVoiceIllegalEvent.class).onAudioVoiceIllegal(audioVoiceIllegalEntity);
                break;
            //视频违规
            case "/logic/pair/video_illegal":
            // The pair and chat video-violation paths are handled identically. No dialog is shown;
            // the entity is sent to three separate listeners instead.
            case "/logic/chat/video_illegal":
                AudioVoiceIllegalEntity videoIllegalEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), AudioVoiceIllegalEntity.class);
                LogUtil.e("[视频[违规]]推送$$$$$$$$$" + videoIllegalEntity.toString());
                EventBus.postMain(VideoQuickMatchEvent.class).onVideoAudioVoiceIllegal(videoIllegalEntity);
                EventBus.postMain(GameViolationsEvent.class).onVideoAudioVoiceIllegal(videoIllegalEntity);
                EventBus.postMain(AudioVideoIllegalEvent.class).onVideoAudioVoiceIllegal(videoIllegalEntity);
                break;
            //已读消息推送
            case "/logic/im/read_seq":
                MsgReadEntity msgReadEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), MsgReadEntity.class);
                EventBus.postMain(SendMsgEvent.class).sendMsgReadState(msgReadEntity);
                break;
            //亲密度推送
            case "/logic/chat/intimate_incr":
                IntimacyEntity intimacyEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), IntimacyEntity.class);
                // Only the group id from the push is used. The first argument is always 0L here
                // and in the group-info case.
                EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(0L, intimacyEntity.getGroup_id());
                break;
            //群信息更新推送
            case "/logic/update/group_info":
                GroupInfoEntity groupInfoEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GroupInfoEntity.class);
                EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(0L, groupInfoEntity.getGroup_id());
                break;
            //送礼物推送
            case "/logic/match/give_present":
                // The received-gift push is copied into a GiftSendEntity so the gift view can
                // display it. The push's count becomes the send count.
                GiftReceivePushEntity giftReceivePushEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GiftReceivePushEntity.class);
                GiftSendEntity giftSendEntity = new GiftSendEntity();
                giftSendEntity.setAvatar(giftReceivePushEntity.getAvatar());
                giftSendEntity.setNickname(giftReceivePushEntity.getNickname());
                giftSendEntity.setTarget_nick(giftReceivePushEntity.getTarget_nick());
                giftSendEntity.setIcon(giftReceivePushEntity.getIcon());
                giftSendEntity.setSendCount(giftReceivePushEntity.getCount());
                giftSendEntity.setSvga(giftReceivePushEntity.getSvga());
                giftSendEntity.setSession_id(giftReceivePushEntity.getSession_id());
                giftSendEntity.setGift_id(giftReceivePushEntity.getGift_id());
                giftSendEntity.setLottie(giftReceivePushEntity.getLottie());
                EventBus.postMain(GiftViewEvent.class).receive(giftSendEntity);
                break;
            //游戏邀请
            case "/logic/game/invite":
                LogUtil.d("gameInviteEntity游戏邀请推送");
                GameInviteEntity gameInviteEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GameInviteEntity.class);
                LogUtil.d("gameInviteEntity:"+gameInviteEntity.toString());
                EventBus.postMain(GameEvent.class).gameInvite(gameInviteEntity);
                break;
            //游戏邀请应答
            case "/logic/game/answer":
                GameAnswerEntity gameAnswerEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GameAnswerEntity.class);
                EventBus.postMain(GameEvent.class).gameAnswer(gameAnswerEntity);
                break;
            //游戏登出
            case "/logic/game/logout":
                GameLogoutEntity gameLogoutEntity = AppTools.getGson().fromJson(xTcpPush.getPushMsg().getContent(), GameLogoutEntity.class);
                EventBus.postMain(GameEvent.class).gameLogout(gameLogoutEntity);
                break;
            //派对房间登出推送
            case "/logic/room/logout":
                // The ban event is posted first. The party room service and its floating view are
                // torn down only if the service is running.
                EventBus.postMain(BanEvent.class).normalUserBan();
                if(ServiceUtils.isServiceRunning(PartyRoomService.class)){
                    ServiceUtils.stopService(PartyRoomService.class);
                    PartyFloatingUtils.hideFloatingView();
                    PartyFloatingUtils.removeFloatingView();
                }
                break;
            //动态更新
            case "/logic/trends/notice":
                EventBus.postMain(BottomTabRedDotEvent.class).updateSquareRedDotEvent(true);
                break;
            // Unknown paths are ignored after the log line above.
            default:
                break;
        }
    }

    /**
     * Maps a sender id to a stable notification id so that a sender's later messages replace one
     * notification, and so that onNotificationClear cancels that same notification. The id is
     * sendUser modulo 2000, with 0 moved to 2000, so ids fall in 1..2000 for positive senders. For
     * example, sender 4001 gets 1 and sender 2000 gets 2000. Senders 1 and 2001 both get 1 and so
     * share one notification slot. A negative sendUser keeps its sign under Java's %, so -5 gives
     * -5.
     */
    private int getNotifyId(long sendUser) {
        Integer id = groupNotifyIdMap.get(sendUser);
        if (id == null) {
            id = (int) (sendUser % 2000);
            if (id == 0) {
                id = 2000;
            }
            groupNotifyIdMap.put(sendUser, id);
        }
        return id;
    }
}
