/*
 * Loads the data the party room page needs and then opens that page. It does this as a chain of
 * asynchronous requests: room info, then room settings, then an optional take-seat request, then
 * the seat list. Each success callback starts the next request, so the order is fixed. The
 * callbacks read their arguments from instance fields, so a second entry call before the chain
 * ends overwrites values the running chain still uses. Each response is stored in static fields on
 * PartyConstant and also serialized to JSON for the page. The loading dialog shown at the start is
 * hidden when the chain ends or a step stops it.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;

/**
 * Receiver for GetRoomDataEvent; state lives in fields because each step runs in a separate
 * callback.
 */
public class GetRoomDataEventImpl implements GetRoomDataEvent {

    /**
     * Each instance builds its own repository stack; room info, take-seat and seat requests go
     * through roomRepository, settings through settingsRepository.
     */
    private PartyMixerRepository roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    private PartySettingsRepository settingsRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    /**
     * Copies of the entry arguments, read later by the callbacks.
     */
    private int rid;
    private boolean isCreate;
    private boolean isFirstIn;
    /**
     * JSON forms of the three responses, filled one step at a time and handed together to the room
     * page in getSeatInfo.
     */
    private String roomInfoStr;
    private String roomSettingInfoStr;
    private String seatInfoStr;
    /**
     * Room type from the room-info response; getSeatInfo compares it to 1 when choosing the page's
     * from value.
     */
    private int roomType;
    /**
     * Sent to the room page and cleared after the page starts. The three-argument overload
     * resets it to empty, so no earlier value carries over.
     */
    private String password = "";

    /**
     * Starts the chain: stores the arguments, shows the loading dialog, then requests room info.
     */
    @Override
    public void GetRoomDataEvent(int rid, boolean isCreate, boolean isFirstIn) {
        this.rid = rid;
        this.isCreate = isCreate;
        this.isFirstIn = isFirstIn;
        this.password = "";
        // 显示loading
        EventBus.postMain(EnterRoomLoadDialogEvent.class).showLoadDialog();
        getRoomInfo();
    }

    @Override
    public void GetRoomDataEvent(int rid, boolean isCreate, boolean isFirstIn, String password) {
        this.rid = rid;
        this.isCreate = isCreate;
        this.isFirstIn = isFirstIn;
        this.password = password;
        // 显示loading
        EventBus.postMain(EnterRoomLoadDialogEvent.class).showLoadDialog();
        getRoomInfo();
    }


    private void enterRoom() {
        // 进入房间
        roomRepository.enterRoom(rid, password, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity entity) {
                super.onNext(entity);
                RoomInfoEntity.RoomInfo roomInfo = entity.getRoomInfo();

                //持久化房间信息
                PartyConstant.setRoomName(roomInfo.getRoomName());
                PartyConstant.setRoomAvatarUrl(roomInfo.getRoomAva());
                PartyConstant.setRoomRid(roomInfo.getRid());
                PartyConstant.setRoomType(roomInfo.getRoomType());
                PartyConstant.setRoomOwnId(roomInfo.getOwnerUid());
                LogUtil.d("enterRoomSuc background id:{}",roomInfo.getBackGround());
                PartyConstant.setBackgroundId(roomInfo.getBackGround());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();

            }
        });
    }

    /**
     * First step: fetches room info for rid, publishes it to PartyConstant, and decides whether
     * the settings step is followed by a take-seat request.
     */
    private void getRoomInfo() {
        // 获取房间信息
        roomRepository.getRoomInfo(rid, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                // A null response ends the chain here; only the dialog is hidden and nothing is
                // stored.
                if (roomInfoEntity == null) {
                    // 隐藏loading
                    dismissLoading();
                    return;
                }

                // Shared static state; getSeatInfo later reads the background from here when it
                // starts the page.
                PartyConstant.roomInfoEntity = roomInfoEntity;

                //持久化房间信息
                PartyConstant.setRoomName(roomInfoEntity.getRoomInfo().getRoomName());
                PartyConstant.setRoomAvatarUrl(roomInfoEntity.getRoomInfo().getRoomAva());
                PartyConstant.setRoomRid(roomInfoEntity.getRoomInfo().getRid());
                PartyConstant.setRoomType(roomInfoEntity.getRoomInfo().getRoomType());
                PartyConstant.setRoomOwnId(roomInfoEntity.getRoomInfo().getOwnerUid());
                LogUtil.d("enterRoomSuc background id:{}",roomInfoEntity.getRoomInfo().getBackGround());
                PartyConstant.setBackgroundId(roomInfoEntity.getRoomInfo().getBackGround());

                // 记录当前运行中的房间
                PartyConstant.running_rid = roomInfoEntity.getRoomInfo().getRid();
                // Logs true for each shared entity that is still null; the settings and seat
                // entities are not cleared here, so they may still hold values from an earlier
                // room.
                LogUtil.d("PartyFloatingUtils2 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}", PartyConstant.roomInfoEntity == null, PartyConstant.roomSettingsInfoEntity == null, PartyConstant.seatsEntity == null);
                PartyRoomSettings.updateRoomInfoByEnter(roomInfoEntity);
                roomType = roomInfoEntity.getRoomInfo().getRoomType();
                roomInfoStr = AppTools.getGson().toJson(roomInfoEntity);
                // Example: identity 0 with isOnline false gives true, so a take-seat request runs
                // before the seat list; any other identity, or an online room, gives false and the
                // seat list is fetched directly.
                boolean takeSeat = roomInfoEntity.getUserInfo().getIdentity() == 0 && roomInfoEntity.getRoomInfo().isOnline() == false; //是否上麦
                getRoomSettingInfo(takeSeat);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 获取房间配置信息
     */
    private void getRoomSettingInfo(boolean isTakeSeat) {
        // Second step: fetches the settings for rid (passed after the subscriber) and stores them
        // in PartyConstant before it branches.
        settingsRepository.getRoomSettingsInfo(new DefaultSubscriber<PartyRoomSettingsInfoEntity>() {
            @Override
            public void onNext(PartyRoomSettingsInfoEntity roomSettingsInfoEntity) {
                super.onNext(roomSettingsInfoEntity);
                if (roomSettingsInfoEntity == null) {
                    // 隐藏loading
                    dismissLoading();
                    return;
                }

                PartyConstant.roomSettingsInfoEntity = roomSettingsInfoEntity;
                LogUtil.d("PartyFloatingUtils3 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}", PartyConstant.roomInfoEntity == null, PartyConstant.roomSettingsInfoEntity == null, PartyConstant.seatsEntity == null);
                // The room type here comes from the settings response, not from the roomType field
                // set in the previous step.
                PartyRoomSettings.updateRoomInfoByFresh(roomSettingsInfoEntity, roomSettingsInfoEntity.getRoom_type(), rid);
                roomSettingInfoStr = AppTools.getGson().toJson(roomSettingsInfoEntity);

                // 需要上麦时先上麦，上麦后再获取麦位数据
                if (isTakeSeat) {
                    ownerTakeSeat();
                    return;
                }

                getSeatInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        }, rid);
    }

    /**
     * 获取麦位列表
     */
    private void getSeatInfo() {
        // Last step: fetches the seat list, then opens the room page with all three JSON strings.
        roomRepository.getSeats(rid, new DefaultSubscriber<GetSeatsEntity>() {
            @Override
            public void onNext(GetSeatsEntity seatsEntity) {
                super.onNext(seatsEntity);
                // The dialog is hidden before the null check, so a null seat list still closes it,
                // but no page opens.
                dismissLoading();
                if (seatsEntity == null) {
                    return;
                }

                PartyConstant.seatsEntity = seatsEntity;
                LogUtil.d("PartyFloatingUtils4 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}", PartyConstant.roomInfoEntity == null, PartyConstant.roomSettingsInfoEntity == null, PartyConstant.seatsEntity == null);

                seatInfoStr = AppTools.getGson().toJson(seatsEntity);
                PartyRoomActivityStation station = Router.Party.createPartyRoomActivityStation();
                if (isCreate && roomType == 1) { // 创建后进入且房间类型为1时，标记来源
                    station.setFrom("createHeight");
                }
                // The background is read from the shared PartyConstant.roomInfoEntity set in
                // getRoomInfo; the other values come from this instance's fields.
                station.setRid(rid)
                        .setRoomInfo(roomInfoStr)
                        .setRoomSettingInfo(roomSettingInfoStr)
                        .setSeatInfo(seatInfoStr)
                        .setIsFirstIn(isFirstIn)
                        .setRoomType(roomType)
                        .setPassword(password)
                        .setBackground(PartyConstant.roomInfoEntity.getRoomInfo().getBackGround())
                        .start(AppUtils.currentActivity());
                // Cleared only after a successful start; if the chain fails, the password stays
                // until the next entry call overwrites it.
                password = "";

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    /**
     * 上麦
     */
    private void ownerTakeSeat() {
        // Optional third step: asks to take a seat in rid with the fixed arguments 101 and 0, then
        // moves on to the seat list.
        roomRepository.takeSeat(rid, 101, 0, new DefaultSubscriber<SeatInfoEntity>() {
            @Override
            public void onNext(SeatInfoEntity entity) {
                super.onNext(entity);
                if (entity == null) {
                    dismissLoading();
                }

                // The seat request starts only after the take-seat call answers, so the two
                // requests never overlap.
                getSeatInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    /**
     * 隐藏loading
     */
    private void dismissLoading() {
        EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
    }

}
