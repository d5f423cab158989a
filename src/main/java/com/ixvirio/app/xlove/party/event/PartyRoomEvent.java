package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatPushMsgEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;

import java.util.List;

/**
 * 语音派对房间页面事件
 */
public interface PartyRoomEvent extends IEvent {

    /**
     * 第一次进去房间，没有数据要展示
     *
     * @param activityHashCode 房间页面hashCode
     */
    void FirstInRoom(int activityHashCode);

    /**
     * 接收到房间的实时人数
     */
    void updateRoomOnlineNum(int hashCode, String userOnlineNum);

    /**
     * 显示房间配置数据
     *
     * @param activityHashCode    房间页面hashCode
     * @param roomSettingsInfoStr 房间配置数据
     */
    void showRoomSettingInfo(int activityHashCode, PartyRoomSettingsInfoEntity roomSettingsInfoStr);

    /**
     * 显示房间详情
     *
     * @param activityHashCode 房间页面hashCode
     * @param roomInfoStr      房间详情
     */
    void showRoomInfo(int activityHashCode, RoomInfoEntity roomInfoStr);

    /**
     * 显示麦位信息
     *
     * @param activityHashCode 房间页面hashCode
     * @param seatInfoStr      麦位信息
     * @param isFirstIn
     */
    void showSeatInfo(int activityHashCode, GetSeatsEntity seatInfoStr, boolean isFirstIn);

    /**
     * 修改房间名称事件
     *
     * @param hashCode
     * @param roomName
     */
    void updateRoomNameSuccess(int hashCode, String roomName);

    /**
     * 修改房间公告事件
     *
     * @param hashCode
     * @param roomNotice
     */
    void updateRoomNoticeSuccess(int hashCode, String roomNotice);

    /**
     * 修改背景成功
     *
     * @param hashCode
     * @param backgroundUrl
     */
    void updateRoomBackgroundSuccess(int hashCode, String backgroundUrl);

    /**
     * 修改房间标签事件
     *
     * @param hashCode
     * @param roomLabel
     */
    void updateRoomLabelSuccess(int hashCode, String roomLabel);

    /**
     * 显示邀请弹窗
     *
     * @param inviterUid 邀请人
     * @param message    邀请留言
     */
    void showInviteDialogInRoom(int hashCode, int isInvitedUid, int inviterUid, String message);

    /**
     * 显示换麦结果
     *
     * @param seatInfoEntity
     */
    void showChangeSeatResult(int hashCode, int isInvitedUid, SeatInfoEntity seatInfoEntity);

    /**
     * 收到广播开始游戏
     *
     * @param hashCode 房间hashCode
     * @param gameId   游戏标记
     */
    void openGameModel(int hashCode, String gameId);

    /**
     * 播放麦位icon动画
     */
    void playSvgaIcon(int hashCode, SeatPushMsgEntity seatPushMsgEntity, boolean isSys);

    /**
     * 游戏状态改变
     *
     * @param hashCode 房间回调
     * @param open     游戏状态 true 开始 ,false 结束
     */
    void updateGameState(int hashCode, boolean open);

    /**
     * 游戏在线人数改变
     *
     * @param hashCode     房间回调
     * @param onLineNumber 游戏的在线人数
     */
    void updateGameOnLineNum(int hashCode, int onLineNumber);

    /**
     * 游戏数据变化
     *
     * @param roomId   房间ID
     * @param gameInfo 游戏数据
     */
    void updateGameInfo(int roomId, GameInfoEntity.GameInfo gameInfo);

    /**
     * 玩家选择游戏位置
     *
     * @param roomId 房间ID
     */
    void updatePlayerCaptain(int roomId, int seat, boolean isOwner);

    /**
     * 玩家是否准备
     *
     * @param roomId 房间ID
     */
    void UpdatePlayerReadyStatus(int roomId, int seat, boolean isOwner, boolean isCaptain);

    /**
     * 玩家进入状态
     *
     * @param roomId 房间ID
     */
    void UpdatePlayerInStatus(int roomId, int seat, boolean isOwner);

    /**
     * 房间状态变化
     *
     * @param roomId     房间ID
     * @param roomStatus 房间状态
     */
    void roomStatusChange(int roomId, int roomStatus);

    /**
     * 游戏玩法变化
     *
     * @param roomId    房间ID
     * @param gameModel 游戏玩法
     */
    void roomModelChange(int roomId, int gameModel);

    /**
     * 增加公共屏幕信息
     *
     * @param huanxinRoomId
     */
    void receivePublicScreenMsg(int huanxinRoomId, PublicScreenMsgEntity publicScreenMsgData);

    /**
     * 邀请上麦成功
     */
    void showInviteTakeSeatSuc(int seatNo);

    /**
     * 更新守护团数据
     *
     * @param rankList 守护团排名数据
     */
    void updateGuardRankList(int roomId, List<PartyRoomGuardRankListEntity.RankList> rankList);

    /**
     * 人物入场
     */
    void userEnterSvga(int hashCode, String svgaUrl, String message);

    /**
     * 普通人入场
     *
     * @param hashCode 房间ID
     * @param message  入房间消息
     */
    void userEnterGeneral(int hashCode, String message);

    /**
     * 滑动事件
     *
     * @param canScroll true 允许滑动, false 禁止滑动
     */
    void isPageScroll(boolean canScroll);

    /**
     * 点击用户，保存用户的数据
     *
     * @param userInfo 用户信息
     */
    void updateClickUserInfo(UserInfo userInfo);

    /**
     * 更新雷达模式
     *
     * @param updateUid       更新的用户uid
     * @param isOpenDetection 更新的用户雷达状态
     */
    void updateOtherRadarStatus(int hashCode, String updateUid, boolean isOpenDetection);

    /**
     * 更新自己雷达模式
     *
     * @param hashCode
     * @param isOpenDetection
     */
    void updateMyselfRadarStatus(int hashCode, boolean isOpenDetection);

    /**
     * 隐藏雷达
     *
     * @param uid      用户标识
     */
    void goneRadar(String uid);

    /**
     * 其他用户更新
     */
    void userUpdate(int updateUid);

    /**
     * 麦位更新
     *
     * @param hashCode 房间ID
     */
    void seatUpdate(int hashCode);

    /**
     * 房间更新
     *
     * @param hashCode 房间ID
     */
    void setUpdate(int hashCode);

    /**
     * 房主更新
     *
     * @param updateUid 房主ID
     */
    void newOwner(int updateUid);

    /**
     * 用户踢人
     */
    void userKick();

    /**
     * 用户被封禁
     */
    void illegalForbid();

    /**
     * 强制离开房间
     * @param hashCode 房间ID
     */
    void forceLeave(int hashCode);
}
