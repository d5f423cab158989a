/*
 * Refreshes a party room's state from the server and pushes it to a PartyEventView. Along the way
 * it updates shared room state in PartyRoomSettings, PartyConstant and the floating window.
 * getRoomInfo, getRoomSetting and getSeats each fetch one part of the room, and changeSeat can
 * call all three after a seat move. getPublicByMsg fetches the body of a public screen message by
 * its sequence number. checkUserIsInParty posts a kick event and removes the floating window when
 * the server reports no room. sendBroadcast fires a request and ignores the reply. The event view
 * must be set before replies arrive, because every callback uses it without a null check.
 */
package com.ixvirio.app.xlove.party.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;
import com.ixvirio.app.xlove.party.view.PartyEventView;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyEventPresenter {

    private PartyMixerRepository roomRepository;
    private PartySettingsRepository settingsRepository;
    private PartyEventView eventView;

    public PartyEventPresenter() {
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        settingsRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    }

    public void setEventView(PartyEventView eventView) {
        this.eventView = eventView;
    }

    //获取房间最新信息 update Room  info
    public void getRoomInfo(int room_id, boolean showMessage) {
        roomRepository.getRoomInfo(room_id, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                // The shared room settings are updated before the view is told, so view code that
                // reads PartyRoomSettings already sees the new info.
                PartyRoomSettings.updateRoomInfoByEnter(roomInfoEntity);
                eventView.showRoomInfo(roomInfoEntity,showMessage);

            }
        });
    }

    /**
     * Loads the settings of room update_room_id in this order: shared settings first, then avatar
     * and floating icon, then name and floating name, then the view. Each PartyConstant setter is
     * immediately followed by the matching floating-window update.
     */
    public void getRoomSetting(int update_room_id) {
        settingsRepository.getRoomSettingsInfo(new DefaultSubscriber<PartyRoomSettingsInfoEntity>() {
            @Override
            public void onNext(PartyRoomSettingsInfoEntity infoEntity) {
                super.onNext(infoEntity);
                // The room type is taken from the reply itself, not from a parameter.
                PartyRoomSettings.updateRoomInfoByFresh(infoEntity, infoEntity.getRoom_type(), update_room_id);
                PartyConstant.setRoomAvatarUrl(infoEntity.getIcon());
                PartyFloatingUtils.updateRoomIcon();
                PartyConstant.setRoomName(infoEntity.getRoom_name());
                PartyFloatingUtils.updateRoomName();
                /** update ui */
                eventView.showRoomSettingInfo(infoEntity);

            }
        }, update_room_id);

    }

    public void getSeats(int room_id) {
        roomRepository.getSeats(room_id, new DefaultSubscriber<GetSeatsEntity>() {
            @Override
            public void onNext(GetSeatsEntity getSeatsEntity) {
                super.onNext(getSeatsEntity);
                eventView.showSeatInfo(getSeatsEntity);
            }
        });
    }

    public void getPublicByMsg(int room_id, PublicScreenMsgEntity screenMsgEntity) {
        // The request is keyed by the message's seq. The reply fills in this same entity object,
        // which is then handed to the view.
        roomRepository.getPublicByMsg(room_id, screenMsgEntity.getSeq(), new DefaultSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("content");
                    // Content that contains "{" is parsed as a nested PublicScreenMsgEntity. For
                    // example, {"content":"hi","detail":"x"} yields content "hi" and detail "x".
                    // Plain text such as "hi" is used as is, and the detail stays unchanged.
                    if (content.contains("{")) {
                        PublicScreenMsgEntity entity = AppTools.getGson().fromJson(content, PublicScreenMsgEntity.class);
                        content = entity.getContent();

                        String detail = entity.getDetail();
                        screenMsgEntity.setDetail(detail);
                    }

                    screenMsgEntity.setContent(content);
                    eventView.receivePublicScreenMsg(room_id, screenMsgEntity);

                } catch (JSONException jsonException) {
                    // A reply that is not JSON is only logged, and the view is not notified.
                    jsonException.printStackTrace();
                }

            }
        });

    }

    public void checkUserIsInParty() {
        roomRepository.checkUserIsInParty(new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity infoEntity) {
                super.onNext(infoEntity);
                LogUtil.d("checkUserIsInParty response");
                // A null reply, a missing room info or a room id of 0 or below all mean the user
                // is no longer in a party. For example, rid 0 triggers the kick path.
                if (infoEntity == null || infoEntity.getRoomInfo() == null || infoEntity.getRoomInfo().getRid() <= 0) {
                    LogUtil.d("checkUserIsInParty leave");
                    // Posts a userKick event through the EventBus, then hides and removes the
                    // floating window.
                    EventBus.postMain(PartyRoomEvent.class)
                            .userKick();
                    PartyFloatingUtils.hideFloatingView();
                    PartyFloatingUtils.removeFloatingView();

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error goes to the shared PartyCommon handler with the current activity. The
                // fixed true and 0 arguments are interpreted by that handler.
                PartyCommon.commonRequestErr(AppUtils.currentActivity(), true, 0, e);
            }
        });
    }

    public void sendBroadcast(int type, int room_id) {
        // The repository takes room_id before type, the reverse of this method's parameter order.
        roomRepository.sendBroadcast(room_id, type, new DefaultSubscriber<>());
    }

    public void changeSeat(int rid, int old_index, int index, boolean needRefresh) {
        roomRepository.changeSeat(rid, old_index, index, new DefaultSubscriber<SeatInfoEntity>() {
            @Override
            public void onNext(SeatInfoEntity seatInfoEntity) {
                super.onNext(seatInfoEntity);
                eventView.showChangeSeatResult(old_index, index, seatInfoEntity);

                // With needRefresh set, the room info (with showMessage true), the settings and
                // the seats of the same room are all requested again after the seat-change result
                // has been shown.
                if (needRefresh) {
                    getRoomInfo(rid, true);
                    getRoomSetting(rid);
                    getSeats(rid);
                }
            }


        });
    }




}
