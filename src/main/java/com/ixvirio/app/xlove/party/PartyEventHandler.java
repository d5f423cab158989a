/*
 * Receives callbacks from the Zego Express engine for one party voice room and turns them into
 * EventBus events, playback changes and server requests. Stream add and delete callbacks keep
 * localStreamList, the room's remote stream IDs, and start or stop playing each stream at once
 * only while PartyConstant.party_isOnMicro is set; startSeatPlaying and stopSeatPlayingStream
 * later act on the whole list. Broadcast messages and custom commands arrive as JSON envelopes
 * whose target URI picks a branch that posts events or asks PartyEventPresenter for room info,
 * seats or settings. The presenter answers through the PartyEventView methods at the end, which
 * store results in PartyConstant statics and repost them tagged with rid.
 */
package com.ixvirio.app.xlove.party;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.GuardUpdateEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBroadcastEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatPushMsgEntity;
import com.ixvirio.app.xlove.party.event.InviteMicrophoneEvent;
import com.ixvirio.app.xlove.party.event.PartyGameEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomActivityEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.event.PartyUserKickEvent;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.model.GiftReceivePushEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.presenter.PartyEventPresenter;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.view.PartyEventView;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the engine's event handler and as the presenter's view, so server replies it requests
 * come back into this same object.
 */
public class PartyEventHandler extends IZegoEventHandler implements PartyEventView {

    /**
     * Optional receiver for SEI data; while it is null, onPlayerRecvSEI drops the data.
     */
    private PartyInnerEventHandler innerEventHandler;
    /**
     * Stream IDs reported by ADD updates and not yet removed by DELETE updates. An ID added twice
     * is stored twice, and one DELETE removes only one copy.
     */
    private List<String> localStreamList = new ArrayList<>();
    /**
     * One-shot flag so the first stream update of any type reposts FirstInRoom once.
     */
    private boolean isFirst = true;
    /**
     * Tells the first CONNECTED state apart from later reconnections in onRoomStateUpdate.
     */
    private boolean isFirstLogin = true;

    private int rid;
    /**
     * Uid of the signed-in account, read once when the handler is built; the new_owner command
     * uses it to look up a seat index.
     */
    private int ownerUid = AccountManager.getAccount().getUid();

    /**
     * Built with a null view; this class only calls sendBroadcast and checkUserIsInParty on it.
     */
    private PartyRoomPresenter roomPresenter;
    private final PartyEventPresenter eventPresenter;
    private List<GetSeatsEntity.NormalList> normalList;
    private List<GetSeatsEntity.MainList> mainList;


    /**
     * rid is fixed here for the handler's lifetime, while PartyConstant.getRoomRid() returns the
     * current room, and several branches compare the two.
     */
    public PartyEventHandler(int roomRid) {
        this.rid = roomRid;
        eventPresenter = new PartyEventPresenter();
        // Registers this object as the view before any request is made, so presenter results reach
        // showRoomInfo, showSeatInfo and the other view methods.
        eventPresenter.setEventView(this);
        roomPresenter = new PartyRoomPresenter(null);
        // FirstInRoom is posted here and once more on the first stream update, so subscribers can
        // get it twice.
        EventBus.postMain(PartyRoomEvent.class).FirstInRoom(roomRid);
    }

    public void setInnerEventHandler(PartyInnerEventHandler handler) {
        this.innerEventHandler = handler;
    }

    // 房间流变化回调
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
        // streamList is dereferenced without a null check, so the engine must always pass a list.
        LogUtil.e("PartyEventHandler roomID:{} updateType:{} userList:{}", roomID, updateType, streamList.size());
        if (updateType.equals(ZegoUpdateType.ADD)) {
            LogUtil.e("PartyEventHandler onRoomStreamUpdate 流新增");
            for (int i = 0; i < streamList.size(); i++) {
                String streamID = streamList.get(i).streamID;
                LogUtil.e("PartyEventHandler addStreamID:{}", streamID);
                // The ID is recorded even when nothing is played, so startSeatPlaying can start it
                // later when the user goes on mic.
                localStreamList.add(streamID);
                // Only a user who is on mic plays new streams at once; other users keep the ID for
                // later.
                if (PartyConstant.party_isOnMicro) {
                    AudioManagerUtil.getInstance(true).startPlaying(true, streamID, null);
                }
            }
        } else if (updateType.equals(ZegoUpdateType.DELETE)) {
            LogUtil.e("PartyEventHandler onRoomStreamUpdate 流减少");
            for (int i = 0; i < streamList.size(); i++) {
                String streamID = streamList.get(i).streamID;
                LogUtil.e("PartyEventHandler deleteStreamID:{}", streamID);
                // The speaking indicator for the stream is hidden before the ID is dropped, so no
                // stale indicator stays on screen.
                EventBus.postMain(PartyRoomEvent.class).goneRadar(streamID);
                // remove(Object) drops the first matching ID and does nothing if the ID is not in
                // the list.
                localStreamList.remove(streamID);
                if (PartyConstant.party_isOnMicro) {
                    AudioManagerUtil.getInstance(true).stopPlay(streamID);
                }
            }
        }
        // Runs after either branch, so an ADD or a DELETE can trigger it; isFirst is never set
        // back to true.
        if (isFirst) {
            isFirst = false;
            EventBus.postMain(PartyRoomEvent.class).FirstInRoom(rid);
        }
    }

    // 拉流状态更新
    @Override
    public void onPlayerStateUpdate(String streamId, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
        LogUtil.e("streamID:{} state:{}", streamId, state);
        // Only the PLAYING case changes state; the other cases, and any other error and state
        // pair, are only logged.
        if (errorCode != 0 && state.equals(ZegoPlayerState.NO_PLAY)) {
            LogUtil.e("未拉流");
        } else if (errorCode == 0 && state.equals(ZegoPlayerState.PLAY_REQUESTING)) {
            LogUtil.e("开始拉流");
        } else if (errorCode == 0 && state.equals(ZegoPlayerState.PLAYING)) {
            LogUtil.e("拉流成功" + streamId);
            // Static flag shared through AudioManagerUtil; this handler sets it to true and never
            // clears it.
            AudioManagerUtil.isPullSuccess = true;
        }
    }

    // 推流状态更新
    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        LogUtil.e("onPublisherStateUpdate: errorcode:" + errorCode + ", streamID:" + streamID + ", state:" + state.value());
        LogUtil.e("onCapturedSoundLevel: errorcode:" + errorCode + ", streamID:" + streamID + ", state:" + state.value());
        // A zero error code with NO_PUBLISH hides the indicator for that stream; states reported
        // with a nonzero error code fall through every branch and are only logged.
        if (errorCode == 0 && state.equals(ZegoPublisherState.NO_PUBLISH)) {
            LogUtil.e("未推流");
            EventBus.postMain(PartyRoomEvent.class).goneRadar(streamID);
        } else if (errorCode == 0 && state.equals(ZegoPublisherState.PUBLISH_REQUESTING)) {
            LogUtil.e("开始推流");
        } else if (errorCode == 0 && state.equals(ZegoPublisherState.PUBLISHING)) {
            LogUtil.e("推流成功:" + streamID);
            // Static flag in AudioManagerUtil; this class only ever sets it to true.
            AudioManagerUtil.isPushSuccess = true;
        }
    }

    // 广播消息回调
    @Override
    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
        super.onIMRecvBroadcastMessage(roomID, messageList);
        LogUtil.d("PartyEventHandler onIMRecvBroadcastMessage:{}", messageList.size());
        // Messages in a batch are handled in order, but a return in the chat, enter or present_msg
        // branches leaves the whole method, so any later messages in the same batch are skipped.
        for (int i = 0; i < messageList.size(); i++) {
            String messageInfo = messageList.get(i).message;
            LogUtil.d("messageInfo:{}", messageInfo);
            LogUtil.d("indexOf:{} --- {}", messageInfo.indexOf("{"));
            // The envelope holds a target URI that selects the handler and a data string that
            // usually carries a second JSON document parsed in each branch.
            PartyRoomBroadcastEntity entity = AppTools.getGson().fromJson(messageInfo, PartyRoomBroadcastEntity.class);
            String data = entity.getData();
            // A switch on a null String throws NullPointerException, so each envelope needs a
            // target URI; unknown URIs match no case and are ignored.
            switch (entity.getTargetUri()) {
                case "/logic/broad/room_status":
                    // 房间状态推送
                    JSONObject jsonObject = getJson(data);
                    // getJson returns null for malformed data; break skips only this message and
                    // goes on to the next one in the batch.
                    if (jsonObject == null)
                        break;
                    // optInt returns 0 when status is missing, and 0 matches none of the branches,
                    // so nothing happens.
                    int status = jsonObject.optInt("status");
                    // Statuses 1 and 4 both post the change and refetch room info. Only status 1
                    // also refetches seats and closes the song dialog; status 4 does just the
                    // first two steps.
                    if (status == 1 || status == 4) {
                        EventBus.postMain(PartyRoomEvent.class).roomStatusChange(rid, status);
                        eventPresenter.getRoomInfo(PartyConstant.getRoomRid(), true);
                        if (status == 1) {
                            eventPresenter.getSeats(PartyConstant.getRoomRid());
                            EventBus.postMain(PartyMusicSongDialogEvent.class).ownerLeave();

                        }

                    } else if (status == 2) {
                        // 房间关闭
                        EventBus.postMain(PartyRoomEvent.class).roomStatusChange(rid, status);
                        // Room closed: the floating view is hidden and the room is left first,
                        // then the dismiss dialog is posted 700 ms later on the main looper.
                        PartyFloatingUtils.hideFloatingView();
                        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.postMain(PartyUserKickEvent.class).showPartyRoomDismissDialog();
                            }
                        }, 700);


                    } else if (status == 3) {
                        // 房间模式修改
                        int room_model = jsonObject.optInt("room_model");
                        LogUtil.d("room_status {}", room_model);
                        // For room_model 3, room info is fetched with isNeed false, so
                        // showRoomInfo only stores it without posting, and scrolling is turned
                        // off. Every other model refetches and posts normally.
                        if (room_model == 3) {
                            eventPresenter.getRoomInfo(PartyConstant.getRoomRid(), false);
                            EventBus.postMain(PartyRoomActivityEvent.class).Scroll(false);
                        } else {
                            eventPresenter.getRoomInfo(PartyConstant.getRoomRid(), true);
                        }
                        EventBus.postMain(PartyRoomEvent.class).roomModelChange(rid, room_model);
                    }
                    break;
                case "/chat/broad/new":
                    // 房间聊天
                    PublicScreenMsgEntity model = AppTools.getGson().fromJson(data, PublicScreenMsgEntity.class);
                    // The message is parsed before the room check, and a mismatch returns from the
                    // whole method, not just this case.
                    if (PartyConstant.getRoomRid() != rid) {
                        return;
                    }
                    receivePublicScreenMsg(rid, model);
                    break;
                case "/logic/broad/enter":
                    // 用户进房
                    if (PartyConstant.getRoomRid() != rid) {
                        return;
                    }
                    JSONObject enterObject = getJson(data);
                    if (enterObject == null)
                        break;
                    String nickname = enterObject.optString("nickname");
                    String dynamic = enterObject.optString("dynamic");
                    // An empty dynamic field gives a plain entry notice; a non-empty one is passed
                    // on as the animation for the entry.
                    if (TextUtils.isEmpty(dynamic)) {
                        EventBus.postMain(PartyRoomEvent.class).userEnterGeneral(rid, nickname);
                    } else {
                        EventBus.postMain(PartyRoomEvent.class).userEnterSvga(rid, nickname, dynamic);
                    }

                    break;
                case "/logic/broad/online_update":
                    // The raw data string is forwarded first. Integer.parseInt then throws
                    // NumberFormatException on non-numeric data, but only when cached room info
                    // exists.
                    EventBus.postMain(PartyRoomEvent.class).updateRoomOnlineNum(rid, data);
                    if (PartyConstant.roomInfoEntity != null) {
                        PartyConstant.roomInfoEntity.getRoomInfo().setOnlineCnt(Integer.parseInt(data));
                    }
                    break;
                case "/logic/broad/seat_update":
                    // 座位列表刷新
                    eventPresenter.getSeats(PartyConstant.getRoomRid());

                    break;
                case "/chat/broad/seat_msg":
                    // 座位消息
                    SeatPushMsgEntity seatPushMsgEntity = AppTools.getGson().fromJson(data, SeatPushMsgEntity.class);
                    EventBus.postMain(PartyRoomEvent.class).playSvgaIcon(rid, seatPushMsgEntity, true);
                    break;
                case "/logic/broad/set_update":
                    // Both info and settings are refetched because this push does not say which
                    // one changed.
                    eventPresenter.getRoomInfo(PartyConstant.getRoomRid(), true);
                    eventPresenter.getRoomSetting(PartyConstant.getRoomRid());
                    break;
                case "/logic/broad/songs_update": // 歌单刷新
                    EventBus.postMain(PartyMusicSongEvent.class).songsUpdate();
                    break;
                case "/logic/broad/curr_song":   // 当前歌曲更新
                    JSONObject currSongObject = getJson(data);
                    // Malformed or missing data still notifies listeners, with is_force taken as
                    // false.
                    if (currSongObject == null) {
                        EventBus.postMain(PartyMusicSongEvent.class).currSongUpdate(false);
                        break;
                    }
                    boolean isForce = currSongObject.optBoolean("is_force");

                    EventBus.postMain(PartyMusicSongEvent.class).currSongUpdate(isForce);
                    break;
                case "/logic/broad/give_present":
                    GiftReceivePushEntity giftReceivePushEntity = AppTools.getGson().fromJson(data, GiftReceivePushEntity.class);
                    // Copies the pushed gift fields into the send entity shape that the gift view
                    // event expects.
                    GiftSendEntity giftSendEntity = new GiftSendEntity();
                    giftSendEntity.setAvatar(giftReceivePushEntity.getUser_ava());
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
                case "/logic/broad/game_info":
                    GameInfoEntity.GameInfo gameInfo = AppTools.getGson().fromJson(data, GameInfoEntity.GameInfo.class);
                    EventBus.postMain(PartyRoomEvent.class).updateGameInfo(rid, gameInfo);
                    break;
                case "/logic/broad/captain_stop_game":
                    EventBus.postMain(PartyGameEvent.class).captainStopGame();
                    break;
                case "/chat/broad/present_msg":
                    JSONObject giftObject = getJson(data);
                    if (giftObject == null)
                        break;
                    String content = giftObject.optString("content");
                    String detail = giftObject.optString("detail");
                    PublicScreenMsgEntity giftMsg = new PublicScreenMsgEntity();
                    // When both content and detail are empty, only seq is kept;
                    // receivePublicScreenMsg then sees empty content and asks the presenter to
                    // fetch the message.
                    if (TextUtils.isEmpty(content) && TextUtils.isEmpty(detail)) {
                        int seq = giftObject.optInt("seq");
                        giftMsg.setSeq(seq);
                    } else {
                        giftMsg.setContent(content);
                        giftMsg.setDetail(detail);
                    }
                    // Checked after the entity is built; a mismatch returns from the whole method
                    // and skips any remaining messages.
                    if (PartyConstant.getRoomRid() != rid) {
                        return;
                    }
                    receivePublicScreenMsg(rid, giftMsg);


                    break;
                case "/logic/room/illegal_forbid": //房间封禁
                    EventBus.postMain(PartyRoomEvent.class).illegalForbid();
                    PartyFloatingUtils.hideFloatingView();
                    EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                    // Same leave order as a room close: hide, leave, then after 700 ms show the
                    // ban dialog with the raw data string.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.postMain(PartyUserKickEvent.class).showPartyRoomBanDialog(data);
                        }
                    }, 700);
                    break;
                case "/logic/room/guard_update": //守护值
                    GuardUpdateEntity guardUpdateEntity = AppTools.getGson().fromJson(data, GuardUpdateEntity.class);
                    List<GuardUpdateEntity.RankListBean> list = guardUpdateEntity.getList();
                    List<PartyRoomGuardRankListEntity.RankList> rankList = new ArrayList<>();
                    // Builds rank entries in the pushed order, keeping only avatar and guard value
                    // from each item.
                    for (int index = 0; index < list.size(); index++) {
                        PartyRoomGuardRankListEntity.RankList rank = new PartyRoomGuardRankListEntity.RankList();
                        rank.setAvatar(list.get(index).getAva());
                        rank.setGuard_val(list.get(index).getValue());
                        rankList.add(rank);
                    }
                    EventBus.postMain(PartyRoomEvent.class).updateGuardRankList(rid, rankList);

                    break;
            }
        }
    }

    // 自定义通知回调
    @Override
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
        super.onIMRecvCustomCommand(roomID, fromUser, command);
        LogUtil.d("PartyEventHandler onIMRecvCustomCommand:{}", command);
        // Custom commands use the same envelope format as broadcasts; each call handles a single
        // command, so return and break have the same effect here.
        PartyRoomBroadcastEntity entity = AppTools.getGson().fromJson(command, PartyRoomBroadcastEntity.class);
        String data = entity.getData();
        switch (entity.getTargetUri()) {
            case "/logic/room/new_owner":
                // 房主上麦
                eventPresenter.changeSeat(this.rid, PartyCommon.getIndex(ownerUid), 101, true);
                break;
            case "/logic/room/user_update":
                // 用户信息更新
                eventPresenter.getRoomInfo(PartyConstant.getRoomRid(), true);
                break;
            case "/logic/room/user_kick":
                // 被踢出房间
                EventBus.postMain(PartyRoomEvent.class).userKick();
                PartyFloatingUtils.hideFloatingView();
                EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.postMain(PartyUserKickEvent.class).showKickDialog();
                    }
                }, 700);
                break;
            case "/logic/seat/invite":
                // 邀请上麦
                JSONObject invitingObject = getJson(data);
                if (invitingObject == null)
                    return;

                int inviteRid = invitingObject.optInt("rid");
                int user_id = invitingObject.optInt("user_id");
                int index = invitingObject.optInt("index");
                String msg = invitingObject.optString("msg");
                // The shared invite time is reset to 9 before any dialog is posted, so every
                // dialog reads the new value.
                PartyConstant.SP_INVITE_TIME = 9;
                // The invite goes to both the room screen and the invite dialog subscribers.
                EventBus.postMain(PartyRoomEvent.class).showInviteDialogInRoom(inviteRid, user_id, index, msg);
                EventBus.postMain(PartyRoomInviteEvent.class).showInviteDialog(inviteRid, user_id, index, msg);
                // If the current activity's class name does not contain PartyRoomActivity, a
                // sticky copy is also posted so a subscriber that registers later still receives
                // it.
                if (!Ixvirio.getActivity().getLocalClassName().contains("PartyRoomActivity")) {
                    EventBus.postSticky(PartyRoomInviteStickyEvent.class).showInviteDialog(inviteRid, user_id, index, msg);
                }

                break;
            case "/logic/seat/force_leave":
                // 上麦被抱离座位

                ToastUtils.showShort("你被抱离了座位");
                // Forced off the seat: seats are refetched, publishing stops, every seat stream
                // stops, and only then is the single PartyConstant.pullStream played again.
                // Starting it before the stop loop would not affect that stream, because the loop
                // stops only IDs in localStreamList.
                eventPresenter.getSeats(PartyConstant.getRoomRid());
                AudioManagerUtil.getInstance(true).stopPublisher();
                stopSeatPlayingStream();
                AudioManagerUtil.getInstance(true).startPlaying(true, PartyConstant.pullStream, null);
                break;
            // 房间聊天
            case "/chat/broad/new":
                PublicScreenMsgEntity model = AppTools.getGson().fromJson(data, PublicScreenMsgEntity.class);
                if (PartyConstant.getRoomRid() != rid) {
                    return;
                }
                receivePublicScreenMsg(rid, model);
                break;
            case "/logic/seat/response":
                // 邀请上麦请求响应结果

                JSONObject responseObject = getJson(data);
                // On malformed data the response is dropped and no result is shown.
                if (responseObject == null)
                    return;
                // A missing action field becomes 0 through optInt.
                int action = responseObject.optInt("action");
                String toast = responseObject.optString("toast");
                EventBus.postMain(PartyRoomInviteEvent.class).showInviteResult(action, toast);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerRecvSEI(String streamID, byte[] data) {
        super.onPlayerRecvSEI(streamID, data);
        // SEI data is forwarded only after setInnerEventHandler has been called.
        if (innerEventHandler == null) {
            return;
        }
        innerEventHandler.onPlayerRecvSEI(streamID, data);
    }


    // 房间连接状态变化回调
    @Override
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
        // The first CONNECTED state sends a broadcast for the room, and each later CONNECTED state
        // asks the server whether the user is still in the party. DISCONNECTED is only logged.
        if (state.equals(ZegoRoomState.CONNECTED)) {
            LogUtil.e("房间连接成功");
            if (isFirstLogin) {
                isFirstLogin = false;
                // roomID must be a decimal integer here, or Integer.parseInt throws
                // NumberFormatException.
                roomPresenter.sendBroadcast(Integer.parseInt(roomID), 1);
            } else {
                eventPresenter.checkUserIsInParty();
            }
        } else if (state.equals(ZegoRoomState.DISCONNECTED)) {
            LogUtil.e("房间连接断开");
        }
    }

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        super.onCapturedSoundLevelUpdate(soundLevel);
        // Levels above 1 count as speaking; for example 0.5 hides the user's own indicator and 3.2
        // shows it.
        EventBus.postMain(PartyRoomEvent.class).updateMyselfRadarStatus(rid, soundLevel > 1);
    }

    @Override
    public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
        super.onCapturedSoundLevelInfoUpdate(soundLevelInfo);
    }

    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        super.onRemoteSoundLevelUpdate(soundLevels);
        LogUtil.d("onRemoteSoundLevelUpdate");
        for (Map.Entry<String, Float> item : soundLevels.entrySet()) {
            LogUtil.d("onRemoteSoundLevelUpdate getKey:{} getValue:{}", item.getKey(), item.getValue());
            // Each entry is keyed by stream ID and gets its own event, using the same threshold of
            // more than 1 as the user's own level.
            EventBus.postMain(PartyRoomEvent.class).updateOtherRadarStatus(rid, item.getKey(), item.getValue() > 1);
        }
    }

    @Override
    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {
        super.onMixerSoundLevelUpdate(soundLevels);
        LogUtil.d("onMixerSoundLevelUpdate");
    }

    // 房间连接状态更新回调
    @Override
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
        LogUtil.d("onRoomStateChanged roomID {}, reason {}", reason);
        // Only RECONNECT_FAILED passes this test; after a failed reconnect, membership is checked
        // again through the room presenter.
        if (!reason.equals(ZegoRoomStateChangedReason.LOGIN_FAILED)
                && reason.equals(ZegoRoomStateChangedReason.RECONNECT_FAILED)) {
            roomPresenter.checkUserIsInParty();
        }
    }


    // 启动拉流
    public void startSeatPlaying() {
        LogUtil.e("PartyEventHandler startSeatPlaying localStreamList:{}", localStreamList.size());
        for (int i = 0; i < localStreamList.size(); i++) {
            AudioManagerUtil.getInstance(true).startPlaying(true, localStreamList.get(i), null);
        }
    }

    // 关闭拉流
    public void stopSeatPlayingStream() {
        LogUtil.e("PartyEventHandler stopSeatPlayingStream localStreamList:{}", localStreamList.size());
        for (int i = 0; i < localStreamList.size(); i++) {
            AudioManagerUtil.getInstance(true).stopPlay(localStreamList.get(i));
        }
    }


    /**
     * Returns the same list object that the stream callbacks change, not a copy.
     */
    public List<String> getLocalStreamList() {
        return localStreamList;
    }

    /**
     * Returns null instead of throwing when data is not valid JSON, so every caller must
     * null-check the result.
     */
    private JSONObject getJson(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void showRoomInfo(RoomInfoEntity model, boolean isNeed) {
        // The model is cached even when isNeed is false; only the event is skipped.
        PartyConstant.roomInfoEntity = model;
        if (!isNeed)
            return;
        EventBus.postMain(PartyRoomEvent.class).showRoomInfo(rid, model);
    }

    @Override
    public void showRoomSettingInfo(PartyRoomSettingsInfoEntity model) {
        PartyConstant.roomSettingsInfoEntity = model;
        EventBus.postMain(PartyRoomEvent.class).showRoomSettingInfo(rid, model);
    }

    @Override
    public void showSeatInfo(GetSeatsEntity model) {
        // Seats are stored before the events are posted, so subscribers reading
        // PartyConstant.seatsEntity see the new data, and the invite screen is told afterwards
        // that seat data is ready.
        PartyConstant.seatsEntity = model;
        EventBus.postMain(PartyRoomEvent.class).showSeatInfo(rid, model, true);
        EventBus.postMain(InviteMicrophoneEvent.class).getSeatDataFinish();
    }

    @Override
    public void receivePublicScreenMsg(int roomId, PublicScreenMsgEntity entity) {
        // Messages without content are handed to the presenter to be fetched from the server.
        if (TextUtils.isEmpty(entity.getContent())) {
            eventPresenter.getPublicByMsg(PartyConstant.getRoomRid(), entity);

        } else {
            // The shared screen list holds at most 100 messages. At 100, index 0 is removed before
            // the new message is appended, so the size stays at 100.
            if (PartyConstant.screenMsgList.size() >= 100) {
                PartyConstant.screenMsgList.remove(0);
            }
            PartyConstant.screenMsgList.add(entity);
            // A null entity is posted, so subscribers are expected to read
            // PartyConstant.screenMsgList directly.
            EventBus.postMain(PartyRoomEvent.class).receivePublicScreenMsg(roomId, null);

        }
    }

    @Override
    public void showChangeSeatResult(int oldIndex, int newIndex, SeatInfoEntity seatInfoEntity) {
        EventBus.postMain(PartyRoomEvent.class).showChangeSeatResult(oldIndex, newIndex, seatInfoEntity);
    }


    /**
     * Callback for anything that wants the SEI data this handler receives from played streams.
     */
    public interface PartyInnerEventHandler {
        void onPlayerRecvSEI(String streamID, byte[] data);
    }
}
