/*
 * Forwards each call unchanged to the PartyMixerApi it was built with and returns that API's
 * Observable as is, with no scheduler, retry or mapping added, so PartyMixerRepository can
 * subscribe to it. The same api object goes to BaseRemoteDatasource in the constructor and is kept
 * in mApi, which every method here reads. Results come typed as entities for room, seat, game and
 * follow data, as String where the subscriber must interpret the text itself, and as Void where no
 * payload is carried and callers act on completion or error.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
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

import java.util.List;

import rx.Observable;

public class PartyMixerRemoteDataSource extends BaseRemoteDatasource {
    /**
     * Holds the same object handed to super, kept with its concrete type so the
     * PartyMixerApi-specific methods can be called on it.
     */
    private PartyMixerApi mApi;

    /**
     * Nothing here checks api for null, so any method called on a null mApi throws
     * NullPointerException.
     */
    public PartyMixerRemoteDataSource(PartyMixerApi api) {
        super(api);
        mApi = api;
    }

    public Observable<PartyRoomTabsEntity> getRoomTabs() {
        return mApi.getRoomTabs();
    }

    /**
     * uid is a long here, as in inviteCheck and inviteTakeSeat, while getUserInfo, takeSeat,
     * leaveSeat and respondInvite pass their user ids as int, so check the width when moving an id
     * between these calls.
     */
    public Observable<PartyRoomFansEntity> getFansList(int rid, long uid){
        return mApi.getFansList(rid,uid);
    }

    public Observable<PartyRoomFansEntity> searchFansList(int rid, String keyword){
        return mApi.searchFansList(rid,keyword);
    }

    public Observable<PartyReportTypesEntity> getReportTypes(){
        return mApi.getReportTypes();
    }

    public Observable<RoomConfigEntity> getGeneralRoomConfig(){
        return mApi.getGeneralRoomConfig();
    }

    /**
     * isPay is passed on as the only input; no room id is needed because the API supplies one.
     */
    public Observable<RandomRoomIdEntity> getRandomRoomId(boolean isPay){
        return mApi.getRandomRoomId(isPay);
    }

    /**
     * Emits the String exactly as the API returns it; any parsing is left to the subscriber, as
     * with the other String-typed calls.
     */
    public Observable<String> sendBroadcast(int type,int rid){
        return mApi.sendBroadcast(type,rid);
    }

    /**
     * All six arguments reach the API in the same order. Here roomId is a String, while enterRoom
     * and the other room calls take rid as an int.
     */
    public Observable<RoomInfoEntity> createRoom(int roomType, String roomId, String roomName, String label, int backGround, String roomNotice){
        return mApi.createRoom(roomType, roomId, roomName, label, backGround,roomNotice);
    }

    /**
     * Emits a RoomInfoEntity, the same type as createRoom, getRoomInfo, checkUserIsInParty and
     * searchRoom.
     */
    public Observable<RoomInfoEntity> enterRoom(int rid, String pwd){
        return mApi.enterRoom(rid,pwd);
    }

    /**
     * Observable<Void> carries no data, so a subscriber learns the outcome only from completion or
     * error.
     */
    public Observable<Void> leaveRoom(int rid){
        return mApi.leaveRoom(rid);
    }

    public Observable<RoomInfoEntity> getRoomInfo(int rid){
        return mApi.getRoomInfo(rid);
    }

    /**
     * type, page and label are forwarded together; paging is driven by the caller's page value.
     */
    public Observable<RoomListInfoEntity> getRoomList(int type, int page, String label){
        return mApi.getRoomList(type,page,label);
    }

    public Observable<OnlineUserListEntity> getRoomOnlineUser(int rid){
        return mApi.getRoomOnlineUser(rid);
    }

    /**
     * This method does not copy the list; it passes the same reference on to the API along with
     * type.
     */
    public Observable<String> kickUser(int type, List<PartyRoomPeopleActivity.DeleteBean> list){
        return mApi.kickUser(type,list);
    }

    /**
     * week is a boolean flag passed on next to the int tp.
     */
    public Observable<PartyRoomGuardRankListEntity> getGuardRankList(int rid, int tp, boolean week){
        return mApi.getGuardRankList(rid,tp,week);
    }

    public Observable<Void> doFollowAction(int type, long targetId, int action, String record){
        return mApi.doFollowAction(type,targetId,action,record);
    }

    /**
     * The final modifier on rid has no effect beyond this method.
     */
    public Observable<InviteCheckLoverVerEntity> inviteCheck(long uid, final int rid){
        return mApi.inviteCheck(uid,rid);
    }

    /**
     * The whole entity is forwarded; building its fields is the caller's job.
     */
    public Observable<Void> updateFollowSetting(PartyFollowUpdateSettingEntity entity){
        return mApi.updateFollowSetting(entity);
    }

    public Observable<String> userRecommendCard(int type){
        return mApi.userRecommendCard(type);
    }

    public Observable<String> callFans(int rid){
        return mApi.callFans(rid);
    }

    public Observable<String> getUserInfo(int tuid, int rid){
        return mApi.getUserInfo(tuid,rid);
    }

    public Observable<RoomInfoEntity> checkUserIsInParty(){
        return mApi.checkUserIsInParty();
    }

    public Observable<GetSeatsEntity> getSeats(int rid){
        return mApi.getSeats(rid);
    }

    /**
     * index picks the seat within room rid; targetUid is an int, unlike the long inviteUid of
     * inviteTakeSeat.
     */
    public Observable<SeatInfoEntity> takeSeat(int rid,int index, int targetUid){
        return mApi.takeSeat(rid,index,targetUid);
    }

    public Observable<String> leaveSeat(int rid, int index, int targetUid) {
        return mApi.leaveSeat(rid,index,targetUid);
    }

    /**
     * Takes both the seat being left and the one being taken, in that order, and returns the new
     * SeatInfoEntity.
     */
    public Observable<SeatInfoEntity> changeSeat(int rid, int oldIndex, int index) {
        return mApi.changeSeat(rid,oldIndex,index);
    }

    public Observable<SeatInfoEntity> checkSeatStatus(int rid, int index) {
        return mApi.checkSeatStatus(rid,index);
    }

    public Observable<String> inviteTakeSeat(int rid, int index, long inviteUid){
        return mApi.inviteTakeSeat(rid,index,inviteUid);
    }

    public Observable<String> respondInvite(int rid, int index, int userId, int action) {
        return mApi.respondInvite(rid,index,userId,action);
    }

    /**
     * status is forwarded unchanged for the seat at index; controlSeat below takes the same three
     * ints.
     */
    public Observable<String> controlMicrophone(int rid, int index, int status) {
        return mApi.controlMicrophone(rid,index,status);
    }

    public Observable<String> controlSeat(int rid, int index, int status) {
        return mApi.controlSeat(rid,index,status);
    }

    public Observable<String> getFilterWords(int rid) {
        return mApi.getFilterWords(rid);
    }

    public Observable<String> mixStream(int rid) {
        return mApi.mixStream(rid);
    }

    /**
     * seq goes to the API with rid, so the caller must track which sequence value to ask for.
     */
    public Observable<String> getPublicByMsg(int rid, int seq){
        return mApi.getPublicByMsg(rid,seq);
    }

    public Observable<String> getGameConfig(){
        return mApi.getGameConfig();
    }

    public Observable<GameInfoEntity> getGameInfo(int rid){
        return mApi.getGameInfo(rid);
    }

    public Observable<PartyGameListEntity> getGameList(int rid){
        return mApi.getGameList(rid);
    }

    /**
     * custom is passed as a String with rid, and the game state comes back as a GameInfoEntity,
     * like getGameInfo.
     */
    public Observable<GameInfoEntity> gameStart(int rid, String custom){
        return mApi.gameStart(rid,custom);
    }

    /**
     * Ending a game returns Void, so only completion or error tell the caller it took effect.
     */
    public Observable<Void> gameEnd(int rid){
        return mApi.gameEnd(rid);
    }


    public Observable<RoomBanTypesEntity> getBanTypesInfo(){
        return mApi.getBanTypesInfo();
    }
    public Observable<Void> banUserDo(int rid, int guid){
        return mApi.banUserDo(rid,guid);
    }
    /**
     * Takes the room id as a String, unlike the int rid used by every other room call here.
     */
    public Observable<RoomInfoEntity> searchRoom(String rid){
        return mApi.searchRoom(rid);
    }
    public Observable<String> roomEnterCheck(int rid){
        return mApi.roomEnterCheck(rid);
    }
    public Observable<String> userCheckStatus(){
        return mApi.userCheckStatus();
    }
    public Observable<PartySingleListEntity> getSingleUserList(int page){
        return mApi.getSingleUserList(page);
    }

    public Observable<String> uploadTaskDo(int taskId, int state){
        return mApi.uploadTaskDo(taskId,state);
    }

    /**
     * type is a String and the other three inputs are ints, all forwarded in order.
     */
    public Observable<String> doStat(String type, int action, int page, int extra1) {
        return mApi.doStat(type,action,page,extra1);
    }
}
