/*
 * Starts each remote call of PartyMixerRemoteDataSource by subscribing the caller's Subscriber to
 * the returned Observable, then hands the resulting Subscription to addSubscription from
 * BaseRepository. The methods return nothing, so results, errors and completion reach the caller
 * only through its Subscriber. No scheduler is set here, so the threads for the request and
 * callbacks are whatever the data source's Observable uses. Subscriber is a raw type, so the
 * compiler does not check that it matches the Observable's element type, for example
 * RoomInfoEntity for enterRoom or String for sendBroadcast.
 */
package com.ixvirio.app.xlove.party.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.entity.PartyFollowUpdateSettingEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class PartyMixerRepository extends BaseRepository{
    /**
     * Final and the same object given to super; each method builds its Observable from it.
     */
    private final PartyMixerRemoteDataSource mRemoteDataSource;

    public PartyMixerRepository(PartyMixerRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * subscribe runs before addSubscription, so the request may already be under way, or even
     * finished, when the Subscription is handed over. Each later method follows this same two-step
     * pattern.
     */
    public void getRoomTabs(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getRoomTabs().subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Request arguments come first and the Subscriber last; most methods use this order, but a
     * few, from inviteCheck to searchRoom, put the Subscriber first.
     */
    public void getFansList(int rid, long uid ,Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getFansList(rid,uid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void searchFansList(int rid, String keyword ,Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.searchFansList(rid,keyword).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getReportTypes(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getReportTypes().subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getGeneralRoomConfig(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getGeneralRoomConfig().subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * isPay is the only request input and reaches the data source unchanged.
     */
    public void getRandomRoomId(boolean isPay, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getRandomRoomId(isPay).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * The subscriber receives the raw String from the API, so it must parse the response itself.
     */
    public void sendBroadcast(int type, int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.sendBroadcast(type,rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * The six request arguments pass straight through in the same order, with the Subscriber last.
     */
    public void createRoom(int roomType, String roomId, String roomName, String label, int backGround, String roomNotice, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.createRoom(roomType, roomId, roomName, label, backGround,roomNotice).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * pwd is forwarded as given alongside rid; the subscriber receives a RoomInfoEntity.
     */
    public void enterRoom(int rid, String pwd, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.enterRoom(rid,pwd).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * The Observable is typed Void, so the subscriber should rely on onCompleted or onError, not
     * on any emitted value.
     */
    public void leaveRoom(int rid, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.leaveRoom(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getRoomInfo(int rid, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.getRoomInfo(rid).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * page and label are passed with type on every call; each page is a separate request with its
     * own Subscription.
     */
    public void getRoomList(int type, int page, String label, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.getRoomList(type,page,label).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getRoomOnlineUser(int rid, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.getRoomOnlineUser(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * The parameter is named deleteBean but holds the whole list, which is passed on as the same
     * reference.
     */
    public void kickUser(int type, List<PartyRoomPeopleActivity.DeleteBean> deleteBean, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.kickUser(type,deleteBean).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * tp and week are forwarded with rid; the subscriber receives a PartyRoomGuardRankListEntity.
     */
    public void getGuardRankList(int rid , int tp, boolean week, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.getGuardRankList(rid,tp,week).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * Emits Void, so success shows only as completion.
     */
    public void doFollowAction(int type, long targetId, int action, String record, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.doFollowAction(type,targetId,action,record).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * The Subscriber comes first here, unlike most methods in this class.
     */
    public void inviteCheck(Subscriber subscriber,long uid, int rid){
        // uid and rid are forwarded in that order after the subscriber.
        Subscription subscription = mRemoteDataSource.inviteCheck(uid,rid).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * The entity is handed on untouched; the subscriber gets a Void result.
     */
    public void updateFollowSetting(PartyFollowUpdateSettingEntity entity, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.updateFollowSetting(entity).subscribe(subscriber);
        addSubscription(subscription);
    }
    public void userRecommendCard( int type, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.userRecommendCard(type).subscribe(subscriber);
        addSubscription(subscription);
    }
    public void callFans( int rid, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.callFans(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * tuid and rid are both ints here and the reply arrives as a String.
     */
    public void getUserInfo(int tuid, int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getUserInfo(tuid,rid).subscribe(subscriber);
        addSubscription(subscription);
    }
    public void checkUserIsInParty(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.checkUserIsInParty().subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Returns the room's seats as a GetSeatsEntity; takeSeat, changeSeat and checkSeatStatus
     * return a single SeatInfoEntity.
     */
    public void getSeats(int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getSeats(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * targetUid is an int; the subscriber receives the resulting SeatInfoEntity.
     */
    public void takeSeat(int rid, int index,int targetUid,  Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.takeSeat(rid,index,targetUid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Same three inputs as takeSeat, but the reply is a String, not a SeatInfoEntity.
     */
    public void leaveSeat(int rid, int index,int targetUid,  Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.leaveSeat(rid,index,targetUid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * oldIndex is the seat being left and index the seat being taken.
     */
    public void changeSeat(int rid,int oldIndex, int index, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.changeSeat(rid,oldIndex,index).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void checkSeatStatus(int rid, int index, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.checkSeatStatus(rid,index).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * inviteUid is a long, unlike the int user ids used by takeSeat, leaveSeat and respondInvite.
     */
    public void inviteTakeSeat(int rid, int index, long inviteUid, Subscriber subscriber){
        Subscription subscription = mRemoteDataSource.inviteTakeSeat(rid,index,inviteUid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * userId and action go with rid and index, in that order; the reply is a String.
     */
    public void respondInvite(int rid, int index, int userId, int action, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.respondInvite(rid,index,userId,action).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * status is passed on unchanged for the seat at index; controlSeat takes the same three ints.
     */
    public void controlMicrophone(int rid, int index,int status, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.controlMicrophone(rid,index,status).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void controlSeat(int rid, int index, int status, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.controlSeat(rid,index,status).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getFilterWords(int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getFilterWords(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void mixStream(int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.mixStream(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * seq is forwarded with rid, so the caller chooses which message sequence to fetch.
     */
    public void getPublicByMsg(int rid, int seq, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getPublicByMsg(rid,seq).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getGameConfig(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getGameConfig().subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getGameInfo(int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getGameInfo(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getGameList(int rid, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getGameList(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Subscriber comes first here, as in gameEnd, banUserDo, searchRoom and inviteCheck, so check
     * the order when calling.
     */
    public void gameStart(Subscriber subscriber, int rid, String custom) {
        Subscription subscription = mRemoteDataSource.gameStart(rid,custom).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Emits Void; the subscriber learns the game ended only from onCompleted or onError.
     */
    public void gameEnd(Subscriber subscriber, int rid) {
        Subscription subscription = mRemoteDataSource.gameEnd(rid).subscribe(subscriber);
        addSubscription(subscription);
    }

    public void getBanTypesInfo(Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.getBanTypesInfo().subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * Subscriber first, then rid and guid, both ints; the result is Void.
     */
    public void banUserDo(Subscriber subscriber, int rid,int guid) {
        Subscription subscription = mRemoteDataSource.banUserDo(rid,guid).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * rid is a String here, matching the data source's searchRoom.
     */
    public void searchRoom(Subscriber subscriber, String rid) {
        Subscription subscription = mRemoteDataSource.searchRoom(rid).subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * Back to the usual order with the Subscriber last.
     */
    public void roomEnterCheck(int rid,Subscriber subscriber ) {
        Subscription subscription = mRemoteDataSource.roomEnterCheck(rid).subscribe(subscriber);
        addSubscription(subscription);
    }
    public void userCheckStatus(Subscriber subscriber ) {
        Subscription subscription = mRemoteDataSource.userCheckStatus().subscribe(subscriber);
        addSubscription(subscription);
    }
    /**
     * Each page is fetched by its own call; the subscriber gets a PartySingleListEntity.
     */
    public void getSingleUserList(int page,Subscriber subscriber ) {
        Subscription subscription = mRemoteDataSource.getSingleUserList(page).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * taskId and state are forwarded as ints; the reply is a String.
     */
    public void uploadTaskDo(int taskId, int state, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.uploadTaskDo(taskId,state).subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * type, action, page and extra1 go to the data source in that order, with the Subscriber last.
     */
    public void doStat(String type, int action, int page, int extra1, Subscriber subscriber) {
        Subscription subscription = mRemoteDataSource.doStat(type,action,page,extra1).subscribe(subscriber);
        addSubscription(subscription);
    }
}
