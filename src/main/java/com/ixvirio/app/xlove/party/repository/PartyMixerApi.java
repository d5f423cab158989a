/*
 * Wraps the party room server endpoints as methods that each build one request and return an rx
 * Observable of the decoded response. Every method resolves a path constant through createUrl,
 * which prefixes the server address held by the inherited httpExecutor. It then hands the executor
 * a key-value body, or null for GET calls, plus the response class and two flags. The class keeps
 * no instance state of its own beyond that executor and the inherited gson, and each call builds a
 * fresh HashMap, so calls do not affect one another on the client side.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.InviteCheckLoverVerEntity;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;
import com.ixvirio.app.xlove.party.entity.PartyFollowUpdateSettingEntity;
import com.ixvirio.app.xlove.party.entity.PartyReportTypesEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomTabsEntity;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RandomRoomIdEntity;
import com.ixvirio.app.xlove.party.entity.RoomBanTypesEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @功能描述 Party Mixer 相关接口
 */
public class PartyMixerApi extends BaseApi {

    /**
     * Each path is appended verbatim to the server address in createUrl, so changing a value here
     * changes the request target directly. Paths under different top-level prefixes, such as
     * lreport, ltask or lstats, still go to the same server address.
     */
    public static final String GET_ROOM_TABS = "/lparty/v1/config/get_tabs";
    public static final String GET_ROOM_LIST = "/lparty/v1/room/list";
    public static final String CREATE_ROOM = "/lparty/v1/room/create";
    public static final String BAN_TYPES_INFO = "/lparty/v1/room/ban_types_info";
    public static final String BAN_USER_DO = "/lparty/v1/room/do_ban_user";
    public static final String SEARCH_ROOM = "/lparty/v1/room/search";
    public static final String ENTER_ROOM = "/lparty/v1/room/enter";
    public static final String ROOM_ENTER_CHECK = "/lparty/v1/room/enter_check";
    public static final String LEAVE_ROOM = "/lparty/v1/room/leave";
    public static final String GET_ROOM_ONLINE_USERS = "/lparty/v1/room/online_users";
    public static final String GET_ROOM_INFO = "/lparty/v1/room/get_info";
    public static final String GET_USER_INFO = "/lparty/v1/room/get_user_info";
    public static final String KICK_USER = "/lparty/v1/room/kick_user";
    public static final String GUARD_RAND_LIST = "/lparty/v1/guard/rank_list";
    /**
     * This path sits under a different service prefix than the party paths, yet getReportTypes
     * sends it through the same createUrl and executor as every other call.
     */
    public static final String GET_REPORT_TYPES_INFO = "/lreport/v1/report/get_report_types_info";
    public static final String CHECK_USER_STATUS = "/lparty/v1/room/check_user_status";
    public static final String DO_FOLLOW = "/lparty/v1/follow/do";
    public static final String USE_RECOMMEND_CARD = "/lparty/v1/room/use_recommend_card";
    public static final String CALL_FANS = "/lparty/v1/room/call_fans";
    public static final String GET_GENERAL_ROOM_CONFIG = "/lparty/v1/config/get";
    public static final String GET_RANDOM_ROOM_ID = "/lparty/v1/config/get_random_room_id";
    //查看是否有发送，添加好友通知
    public static final String ADD_FRI_ALERT = "/xparty/v1/mixer/get_add_fri_alert";

    //获取Lover版本的邀请检测信息
    public static final String INVITE_LOVER_CHECK = "/lparty/v1/mixer/invite_check";

    /**
     * These three share the follow prefix with DO_FOLLOW. The fan list and fan search both decode
     * into PartyRoomFansEntity.
     */
    public static final String SEARCH_FANS_LIST = "/lparty/v1/follow/search_user";
    public static final String GET_FANS_LIST = "/lparty/v1/follow/list";
    public static final String FOLLOW_UPDATE_SETTING = "/lparty/v1/follow/update_setting";

    //语音连麦相关接口
    public static final String GET_SEATS = "/lparty/v1/mike/get_seats";
    /**
     * Most seat calls identify a seat by room id plus seat index: takeSeat, leaveSeat,
     * checkSeatStatus, inviteTakeSeat, respondInvite, controlMicrophone and controlSeat all send
     * both rid and index. changeSeat sends old_index alongside index, while getSeats and mixStream
     * send only rid.
     */
    public static final String TAKE_SEAT = "/lparty/v1/mike/take_seat";
    public static final String LEAVE_SEAT = "/lparty/v1/mike/leave_seat";
    public static final String CHANGE_SEAT = "/lparty/v1/mike/change_seat";
    public static final String CHECK_SEAT_STATUS = "/lparty/v1/mike/check_seat_status";
    public static final String INVITE_TAKE_SEAT = "/lparty/v1/mike/invite_take_seat";
    public static final String RESPOND_INVITE = "/lparty/v1/mike/respond_invite";
    public static final String CONTROL_MICROPHONE = "/lparty/v1/mike/control_microphone";
    public static final String CONTROL_SEAT = "/lparty/v1/mike/control_seat";
    public static final String MIX_STREAM = "/lparty/v1/mike/mix_stream";

    public static final String GET_FILTER_WORDS = "/lparty/v1/config/get_filter_words";

    //任务上报接口
    public static final String UPLOAD_TASK_DO = "/ltask/v1/index/upload_do";

    //语聊房公聊消息补偿拉取
    public static final String PULL_PUBLIC = "/lparty/v1/msg/pull_public";

    //发送公聊消息
    public static final String SEND_BROADCAST = "/lparty/v1/msg/send_broadcast";

    //用户状态检测
    public static final String USER_CHECK_STATUS = "/luser/v1/common/check_user_status";

    //单身用户列表
    public static final String SINGLE_LIST = "/xparty/v1/single/get_user_list";

    //埋点接口
    public static final String DO_STAT = "/lstats/do_stat";

    //游戏配置项
    public static final String GET_GAME_CONFIG = "/lparty/v1/game/get_config";
    //房间游戏信息
    public static final String GET_GAME_INFO = "/lparty/v1/game/get_info";
    //房间游戏列表
    public static final String GET_GAME_LIST = "/lparty/v1/game/get_list";
    //开启游戏
    public static final String GAME_START = "/lparty/v1/game/start";
    //关闭游戏
    public static final String GAME_END = "/lparty/v1/game/end";

    /**
     * This override of the BaseApi hook is the single place where a path becomes a full URL. For
     * example, GET_ROOM_INFO becomes the server address followed by "/lparty/v1/room/get_info".
     */
    @Override
    protected String createUrl(String action) {
        // The executor is asked for its server address on every call rather than having it stored
        // here. No separator is inserted, so the leading slash of each path constant is what joins
        // the two parts.
        return httpExecutor.getServerAddress() + action;
    }

    /**
     * 获取房间标签
     */
    public Observable<PartyRoomTabsEntity> getRoomTabs() {
        // GET calls pass null as the body because they carry no parameters. The last two boolean
        // flags go through unchanged to the executor and differ between methods, so a new endpoint
        // should copy them from an existing call with the same behaviour.
        return httpExecutor.getWithObservable(
                createUrl(GET_ROOM_TABS),
                null,
                PartyRoomTabsEntity.class, false, true);
    }

    /**
     * 获取房间粉丝列表
     */
    public Observable<PartyRoomFansEntity> getFansList(int roomId, long lastTs) {
        // The map keys are the server's snake_case names, not the Java parameter names: roomId
        // goes under rid and lastTs under last_ts. Nothing is checked here, so zero or negative
        // values are sent as given.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("last_ts", lastTs);
        return httpExecutor.postWithObservable(createUrl(GET_FANS_LIST), body, PartyRoomFansEntity.class, false, false);
    }

    /**
     * 搜索房间粉丝列表
     */
    public Observable<PartyRoomFansEntity> searchFansList(int roomId, String nickname) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("nickname", nickname);
        // This uses the same response type as getFansList, so results from both can be decoded the
        // same way. Here nickname replaces last_ts, and the final flag is true where getFansList
        // passes false.
        return httpExecutor.postWithObservable(createUrl(SEARCH_FANS_LIST), body, PartyRoomFansEntity.class, false, true);
    }

    /**
     * The report types are fetched with a GET and no parameters, then decoded into
     * PartyReportTypesEntity.
     */
    public Observable<PartyReportTypesEntity> getReportTypes() {
        return httpExecutor.getWithObservable(
                createUrl(GET_REPORT_TYPES_INFO),
                null,
                PartyReportTypesEntity.class, false, true);
    }

    /**
     * 获取通用配置
     */
    public Observable<RoomConfigEntity> getGeneralRoomConfig() {
        return httpExecutor.getWithObservable(
                createUrl(GET_GENERAL_ROOM_CONFIG),
                null,
                RoomConfigEntity.class, false, true);
    }

    /**
     * 获取房间id
     *
     * @param is_pay 是否是付费房间
     */
    public Observable<RandomRoomIdEntity> getRandomRoomId(boolean is_pay) {
        // The boolean is autoboxed to a Boolean when it is put into the map, so the body holds a
        // boolean value rather than a number.
        Map<String, Object> body = new HashMap<>();
        body.put("is_pay", is_pay);
        return httpExecutor.postWithObservable(
                createUrl(GET_RANDOM_ROOM_ID), body, RandomRoomIdEntity.class, false, false);
    }

    /**
     * 发送公聊消息
     */
    public Observable<String> sendBroadcast(int type, int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("rid", roomId);
        // The response is requested as a raw String, so any parsing of the reply is left to the
        // subscriber.
        return httpExecutor.postWithObservable(createUrl(SEND_BROADCAST), body, String.class, false, false);
    }

    /**
     * 创建房间
     *
     * @param roomType   房间类型
     * @param roomId     房间id
     * @param roomName   房间名字
     * @param label      房间标签
     * @param backGround 背景图Id
     * @param roomNotice 房间公告
     */
    public Observable<RoomInfoEntity> createRoom(int roomType,String roomId, String roomName, String label, int backGround,
                                                 String roomNotice) {
        // Here roomId is a String sent under room_id, while most other methods take an int sent
        // under rid. roomNotice goes under notice and backGround under back_ground, so the
        // parameter names do not match the wire keys.
        Map<String, Object> body = new HashMap<>();
        body.put("room_type", roomType);
        body.put("room_id", roomId);
        body.put("room_name", roomName);
        body.put("label", label);
        body.put("back_ground", backGround);
        body.put("notice", roomNotice);
        return httpExecutor.postWithObservable(createUrl(CREATE_ROOM), body, RoomInfoEntity.class, false, false);
    }

    /**
     * 进入房间
     */
    public Observable<RoomInfoEntity> enterRoom(int roomId, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        // HashMap accepts null values, so a null password is stored as a null entry rather than
        // left out. How that entry is sent depends on the executor.
        body.put("password", password);
        return httpExecutor.postWithObservable(createUrl(ENTER_ROOM), body, RoomInfoEntity.class, false, true);
    }

    /**
     * 离开房间
     */
    public Observable<Void> leaveRoom(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        // With Void.class as the response type, no instance of Void can exist. Any emitted item
        // can only be null, so completion or error is the only meaningful signal to the
        // subscriber.
        return httpExecutor.postWithObservable(createUrl(LEAVE_ROOM), body, Void.class, false, true);
    }

    /**
     * 获取房间基本信息
     */
    public Observable<RoomInfoEntity> getRoomInfo(int roomId) {
        //获取房间信息
        Map<String, Object> body = new HashMap<>();
        // No fields beyond the room id are sent. The reply reuses RoomInfoEntity, the same type
        // returned by enterRoom, createRoom and searchRoom.
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_INFO), body, RoomInfoEntity.class, false, true);
    }

    /**
     * 获取房间列表
     *
     * @param tabId  标签页id
     * @param pageNo 页码
     * @param label  房间标签
     */
    public Observable<RoomListInfoEntity> getRoomList(int tabId, int pageNo, String label) {
        // All three values are sent on every call. A null label becomes a null entry, and pageNo
        // is passed through without any adjustment.
        Map<String, Object> body = new HashMap<>();
        body.put("tab_id", tabId);
        body.put("page_no", pageNo);
        body.put("label", label);
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_LIST), body, RoomListInfoEntity.class, false, true);
    }

    /**
     * 获取房间内在线用户列表
     */
    public Observable<OnlineUserListEntity> getRoomOnlineUser(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(GET_ROOM_ONLINE_USERS),
                body,
                OnlineUserListEntity.class, false, true);
    }

    /**
     * The kickUsers list is stored in the body as it is, so the executor serializes the DeleteBean
     * objects. An empty list is still sent.
     */
    public Observable<String> kickUser(int rid, List<PartyRoomPeopleActivity.DeleteBean> kickUsers) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", rid);
        body.put("kick_users", kickUsers);
        return httpExecutor.postWithObservable(createUrl(KICK_USER), body, String.class, false, true);
    }

    /**
     * 获取守护排行
     */
    public Observable<PartyRoomGuardRankListEntity> getGuardRankList(int roomId, int type,
                                                                     boolean isTop) {
        // type travels as rank_type and isTop as a boolean under is_top, alongside the room id.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("rank_type", type);
        body.put("is_top", isTop);
        return httpExecutor.postWithObservable(createUrl(GUARD_RAND_LIST), body, PartyRoomGuardRankListEntity.class, false, true);
    }

    /**
     * 用户关注相关操作
     */
    public Observable<Void> doFollowAction(int type, long targetId, int action, String record) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("target_id", targetId);
        body.put("action", action);
        // The record argument is sent under the key word, not record.
        body.put("word", record);

        return httpExecutor.postWithObservable(createUrl(DO_FOLLOW), body, Void.class, false, false);
    }

    /**
     * 获取Lover版本的邀请检测信息
     */
    public Observable<InviteCheckLoverVerEntity> inviteCheck(long targetUid, int roomID) {
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        body.put("rid", roomID);

        // targetUid is a long here, while getUserInfo takes an int targetUid. Both are sent under
        // target_uid.
        return httpExecutor.postWithObservable(
                createUrl(INVITE_LOVER_CHECK),
                body,
                InviteCheckLoverVerEntity.class, false, true
        );
    }

    /**
     * 修改用户粉丝设置
     */
    public Observable<Void> updateFollowSetting(PartyFollowUpdateSettingEntity entity) {
        // Instead of a hand-built map, the entity is serialized to JSON with the inherited gson
        // and turned back into a body by the inherited fromJson. The wire keys therefore come from
        // the entity's own serialized field names, and a field added to
        // PartyFollowUpdateSettingEntity is sent without any change here.
        return httpExecutor.postWithObservable(
                createUrl(FOLLOW_UPDATE_SETTING),
                fromJson(gson.toJson(entity)),
                Void.class, false, true);
    }

    /**
     * 使用推荐卡
     */
    public Observable<String> userRecommendCard(int roomId) {
        // Only the room id is sent, and the reply is left as a raw String for the caller.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(USE_RECOMMEND_CARD), body, String.class, false, true);
    }

    /**
     * 进房间召集粉丝
     */
    public Observable<String> callFans(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(CALL_FANS), body, String.class, false, true);
    }

    /**
     * 获取用户在房间内的信息
     */
    public Observable<String> getUserInfo(int targetUid, int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("target_uid", targetUid);
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(GET_USER_INFO), body, String.class, false, true);
    }

    /**
     * 获取用户当前是否在党聊房
     */
    public Observable<RoomInfoEntity> checkUserIsInParty() {
        // Unlike getRoomInfo, no room id is sent. The GET reply is still decoded as
        // RoomInfoEntity.
        return httpExecutor.getWithObservable(
                createUrl(CHECK_USER_STATUS), null, RoomInfoEntity.class, false, true);
    }

    /**
     * 获取麦位列表
     */
    public Observable<GetSeatsEntity> getSeats(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(GET_SEATS), body, GetSeatsEntity.class, false, true);
    }

    /**
     * 上麦
     */
    public Observable<SeatInfoEntity> takeSeat(int roomId, int index, int targetUid) {
        // All three values are required by the signature and sent as given, including targetUid as
        // an int. The reply is decoded as SeatInfoEntity.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        body.put("target_uid", targetUid);
        return httpExecutor.postWithObservable(createUrl(TAKE_SEAT), body, SeatInfoEntity.class, false, true);
    }

    /**
     * 下麦
     */
    public Observable<String> leaveSeat(int roomId, int index, int targetUid) {
        // Same three keys as takeSeat, but the reply is a raw String rather than SeatInfoEntity.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        body.put("target_uid", targetUid);
        return httpExecutor.postWithObservable(createUrl(LEAVE_SEAT), body, String.class, false, true);
    }

    /**
     * 换麦
     */
    public Observable<SeatInfoEntity> changeSeat(int roomId, int old_index, int index) {
        // Both the old and the new seat index are sent. Nothing here checks that they differ or
        // fall within the seat count.
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("old_index", old_index);
        body.put("index", index);
        return httpExecutor.postWithObservable(createUrl(CHANGE_SEAT),
                body,
                SeatInfoEntity.class, false, true);
    }

    /**
     * 检查麦位状态
     */
    public Observable<SeatInfoEntity> checkSeatStatus(int roomId, int index) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        return httpExecutor.postWithObservable(createUrl(CHECK_SEAT_STATUS),
                body, SeatInfoEntity.class, false, true);
    }

    /**
     * 房主邀请上麦
     */
    public Observable<String> inviteTakeSeat(int roomId, int index, long invite_uid) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        // invite_uid is a long here, while respondInvite sends user_id as an int.
        body.put("invite_uid", invite_uid);
        return httpExecutor.postWithObservable(createUrl(INVITE_TAKE_SEAT), body, String.class, false, true);
    }

    /**
     * 回复房主上麦消息
     */
    public Observable<String> respondInvite(int roomId, int index, int user_id, int action) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        body.put("user_id", user_id);
        // action is an int sent as given; this class defines no values for it.
        body.put("action", action);
        return httpExecutor.postWithObservable(createUrl(RESPOND_INVITE), body, String.class, false, true);
    }

    /**
     * 房主闭麦
     */
    public Observable<String> controlMicrophone(int roomId, int index, int status) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        // status is an int sent as given under the key status, with the same key layout as
        // controlSeat.
        body.put("status", status);
        return httpExecutor.postWithObservable(createUrl(CONTROL_MICROPHONE),
                body,
                String.class, false, true);
    }

    /**
     * 房主禁麦
     */
    public Observable<String> controlSeat(int roomId, int index, int status) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        body.put("index", index);
        // This has the same keys and response type as controlMicrophone; only the endpoint
        // differs.
        body.put("status", status);
        return httpExecutor.postWithObservable(createUrl(CONTROL_SEAT),
                body,
                String.class, false, true);
    }

    /**
     * 获取过滤词
     */
    public Observable<String> getFilterWords(int code) {
        Map<String, Object> body = new HashMap<>();
        // The single code value is sent as given, and the filter words come back as a raw String.
        body.put("code", code);
        return httpExecutor.postWithObservable(createUrl(GET_FILTER_WORDS), body, String.class, false, true);
    }

    /**
     * 混流接口
     */
    public Observable<String> mixStream(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        // Only the room id is sent, and the final flag is false here.
        return httpExecutor.postWithObservable(createUrl(MIX_STREAM), body, String.class, false, false);
    }

    /**
     * 拉取公聊消息
     */
    public Observable<String> getPublicByMsg(int roomId, int seq) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        // The caller supplies seq; this method neither stores nor advances it between pulls.
        body.put("seq", seq);
        return httpExecutor.postWithObservable(createUrl(PULL_PUBLIC), body, String.class, false, true);
    }

    /**
     * 获取游戏配置信息
     */
    public Observable<String> getGameConfig() {
        Map<String, Object> body = new HashMap<>();
        // The screen size is read when the method is called, using the application returned by
        // Utils.getApp(). Index 0 is sent as width and index 1 as height, so a result of {1080,
        // 2340} gives width 1080 and height 2340.
        int[] realScreenSize = DisplayHelper.getRealScreenSize(Utils.getApp());
        body.put("width", realScreenSize[0]);
        body.put("height", realScreenSize[1]);
        return httpExecutor.postWithObservable(
                createUrl(GET_GAME_CONFIG),
                body,
                String.class, false, true);
    }

    /**
     * 获取当前正在进行的小游戏
     */
    public Observable<GameInfoEntity> getGameInfo(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(
                createUrl(GET_GAME_INFO),
                body,
                GameInfoEntity.class, false, true);
    }

    /**
     * 获取当前房间内的游戏列表
     */
    public Observable<PartyGameListEntity> getGameList(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(
                createUrl(GET_GAME_LIST),
                body,
                PartyGameListEntity.class, false, true);
    }

    /**
     * 开启游戏
     *
     * @param roomId 房间id
     * @param mgId   游戏id
     */
    public Observable<GameInfoEntity> gameStart(int roomId, String mgId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        // Long.parseLong runs before the request is built. A null, empty or non-numeric mgId
        // therefore throws NumberFormatException directly from gameStart, not through the
        // Observable, while "12" is sent as the number 12.
        body.put("mg_id", Long.parseLong(mgId));
        return httpExecutor.postWithObservable(
                createUrl(GAME_START),
                body,
                GameInfoEntity.class, false, true);
    }

    /**
     * 关闭游戏
     *
     * @param roomId 房间id
     */
    public Observable<Void> gameEnd(int roomId) {
        Map<String, Object> body = new HashMap<>();
        // Only the room id is sent; no game id is needed to end a game.
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(
                createUrl(GAME_END),
                body,
                Void.class, false, true);
    }

    /**
     * 获取房间禁止发言/禁止进入 类型列表
     */
    public Observable<RoomBanTypesEntity> getBanTypesInfo() {
        // The ban types are fetched with a GET and no parameters, then decoded into
        // RoomBanTypesEntity.
        return httpExecutor.getWithObservable(
                createUrl(BAN_TYPES_INFO), null, RoomBanTypesEntity.class, false, true);
    }

    /**
     * 禁止用户操作
     */
    public Observable<Void> banUserDo(int rid, int types) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", rid);
        // types is a single int sent as given. No target user key is put into the body here.
        body.put("types", types);
        return httpExecutor.postWithObservable(
                createUrl(BAN_USER_DO), body, Void.class, false, true);
    }

    /**
     * 搜索房间
     */
    public Observable<RoomInfoEntity> searchRoom(String roomId) {
        Map<String, Object> body = new HashMap<>();
        // Like createRoom, this sends a String id under room_id rather than an int under rid.
        body.put("room_id", roomId);
        return httpExecutor.postWithObservable(createUrl(SEARCH_ROOM), body, RoomInfoEntity.class, false, false);
    }

    /**
     * 进入房间检查
     */
    public Observable<String> roomEnterCheck(int roomId) {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(ROOM_ENTER_CHECK), body, String.class, false, false);
    }

    /**
     * 用户状态检测
     */
    public Observable<String> userCheckStatus() {
        // A GET with no parameters; the reply is left as a raw String.
        return httpExecutor.getWithObservable(createUrl(USER_CHECK_STATUS), null, String.class, false, false);
    }

    /**
     * 单身用户列表
     */
    public Observable<PartySingleListEntity> getSingleUserList(int page) {
        Map<String, Object> body = new HashMap<>();
        // The page number travels under page_no, the same key used by getRoomList.
        body.put("page_no", page);
        return httpExecutor.postWithObservable(
                createUrl(SINGLE_LIST), body, PartySingleListEntity.class, false, true);
    }

    /**
     * 上报任务
     */
    public Observable<String> uploadTaskDo(int taskId, int progress) {
        Map<String, Object> body = new HashMap<>();
        // taskId is sent under tid and progress as given, with no range check.
        body.put("tid", taskId);
        body.put("progress", progress);
        return httpExecutor.postWithObservable(createUrl(UPLOAD_TASK_DO), body, String.class, false, false);
    }

    /**
     * 埋点接口
     */
    public Observable<String> doStat(String eventKey, int roomId, int cnt, int tabId) {
        Map<String, Object> body = new HashMap<>();
        body.put("event_key", eventKey);
        body.put("rid", roomId);
        body.put("cnt", cnt);
        // The uid is read from the current account at call time, so each stat carries the uid of
        // the account active when doStat runs, not one captured earlier.
        body.put("uid", AccountManager.getAccount().getUid());
        body.put("tab_id", tabId);
        return httpExecutor.postWithObservable(createUrl(DO_STAT), body, String.class, false, false);
    }
}
