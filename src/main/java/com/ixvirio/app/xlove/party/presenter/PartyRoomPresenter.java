/*
 * Drives the party room screen by sending room, seat and message requests through a mixer
 * repository and a settings repository, then passing each result to the attached PartyRoomView.
 * Entering a room with isContinue set starts a chain in which each step begins only inside the
 * previous step's success callback: enterRoom, then getRoomInfo, then getRoomSetting, then
 * getSeats. Room info, settings and seats are also written to static fields on PartyConstant, and
 * PartyRoomSettings is updated, so other code can read the latest values. Most calls that change
 * seats request the seat list again when they succeed, and taking or leaving a seat also requests
 * a stream mix. Success callbacks call roomView without a null check, so setRoomView must run
 * before any request completes.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;
import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.dialog.UserInfoDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyRoomActivityEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartySettingsRepository;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.party.view.PartyRoomView;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyRoomPresenter {
    private final PartyMixerRepository roomRepository;
    private final PartySettingsRepository settingsRepository;
    /**
     * Stays null until setRoomView is called; every view callback below dereferences it directly.
     */
    private PartyRoomView roomView;
    private Context context;

    public PartyRoomPresenter(Context context) {
        this.context = context;

        // Each presenter builds its own repository chains here, so two presenters do not share
        // repository instances.
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        settingsRepository = new PartySettingsRepository(new PartySettingsRemoteDataSource(new PartySettingsApi()));
    }

    public void setRoomView(PartyRoomView roomView) {
        this.roomView = roomView;
    }

    /**
     * The presenter takes (type, rid) but the repository takes (rid, type), so the two are swapped
     * here; the bare DefaultSubscriber ignores the result.
     */
    public void sendBroadcast(int type, int rid) {
        roomRepository.sendBroadcast(rid, type, new DefaultSubscriber<>());
    }

    /**
     * On success the view is told first, and only then, when isContinue is true, is the chain of
     * info, settings and seats started. On failure a scrolledException is posted to
     * PartyRoomActivityEvent on the main thread instead of calling the view.
     */
    public void enterRoom(final int rid, String password, final boolean isContinue) {
        roomRepository.enterRoom(rid, password, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity entity) {
                super.onNext(entity);
                roomView.enterRoomSuc(entity);

                if (isContinue) {
                    getRoomInfo(rid, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.postMain(PartyRoomActivityEvent.class).scrolledException();
            }
        });
    }

    public void leaveRoom(int rid) {
        roomRepository.leaveRoom(rid, new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
            }
        });
    }

    /**
     * Writes the static PartyConstant.roomInfoEntity and updates PartyRoomSettings before the view
     * sees the result. With isContinue false the chain stops here, which is how changeSeat
     * refreshes info without refetching seats twice.
     */
    public void getRoomInfo(final int rid, final boolean isContinue) {
        roomRepository.getRoomInfo(rid, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                PartyConstant.roomInfoEntity = roomInfoEntity;
                PartyRoomSettings.updateRoomInfoByEnter(roomInfoEntity);
                roomView.showRoomInfo(rid, roomInfoEntity);
                if (!isContinue) return;

                getRoomSetting(rid, true);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * The room id is the last argument, after the subscriber. The view receives the raw settings
     * before updateRoomInfoByFresh runs with the room type taken from that same entity. With
     * isContinue true, getSeats ends the chain.
     */
    public void getRoomSetting(final int rid, final boolean isContinue) {
        settingsRepository.getRoomSettingsInfo(new DefaultSubscriber<PartyRoomSettingsInfoEntity>() {
            @Override
            public void onNext(PartyRoomSettingsInfoEntity roomSettingsInfoEntity) {
                super.onNext(roomSettingsInfoEntity);
                PartyConstant.roomSettingsInfoEntity = roomSettingsInfoEntity;
                roomView.showRoomSettingInfo(rid, roomSettingsInfoEntity);

                PartyRoomSettings.updateRoomInfoByFresh(roomSettingsInfoEntity, roomSettingsInfoEntity.getRoom_type(), rid);

                if (isContinue) {
                    getSeats(rid);

                }

            }
        }, rid);
    }

    /**
     * Sends an empty string as the extra argument. The action is passed back to the view on both
     * success and failure, so the view can tell which follow action finished.
     */
    public void doFollowAction(final int rid, long uid, final int action) {
        roomRepository.doFollowAction(rid, uid, action, "", new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                roomView.doFollowActionSuccess(action);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                roomView.doFollowActionErr(action, e);

            }
        });
    }

    /**
     * Handles three cases. A null entity, no room info or a rid of zero or below means the user is
     * no longer in a room. A disconnected entity means the connection must be restored. Any other
     * response needs no action.
     */
    public void checkUserIsInParty() {
        roomRepository.checkUserIsInParty(new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity entity) {
                super.onNext(entity);
                if ((entity == null || entity.getRoomInfo() == null || entity.getRoomInfo().getRid() <= 0)) {
                    LogUtil.d("checkUserIsInParty leave");
                    LogUtil.d("checkUserIsInParty leave");

                    // Posts userKick and removes the floating view, then returns so the disconnect
                    // check never runs on a null entity.
                    EventBus.postMain(PartyRoomEvent.class).userKick();

                    PartyFloatingUtils.hideFloatingView();
                    PartyFloatingUtils.removeFloatingView();

                    return;
                }
                if (entity.isDisconnected()) {
                    // When the service is already running it is asked over the event bus to
                    // reconnect. Otherwise it is started with the whole entity, serialised by
                    // Gson, under the "data" extra.
                    if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                        EventBus.postMain(PartyRoomServiceEvent.class).resetConnect();
                    } else {
                        // The current activity serves as the Intent's context, not the presenter's
                        // stored context.
                        Intent intent = new Intent(AppUtils.currentActivity(), PartyRoomService.class);
                        intent.putExtra("data", AppTools.getGson().toJson(entity));
                        AppTools.startService(intent);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Caches the seats in the static PartyConstant.seatsEntity before the view is told, passing
     * true as the view's flag. There is no onError override, so failures go only to
     * DefaultSubscriber.
     */
    public void getSeats(final int rid) {
        roomRepository.getSeats(rid, new DefaultSubscriber<GetSeatsEntity>() {
            @Override
            public void onNext(GetSeatsEntity seatsEntity) {
                super.onNext(seatsEntity);
                PartyConstant.seatsEntity = seatsEntity;
                roomView.showSeatInfo(rid, seatsEntity, true);
            }
        });
    }

    /**
     * After success the view gets the server's seat result first, then a fresh seat list and a
     * stream mix are requested.
     */
    public void takeSeat(final int rid, final int index, int status) {
        roomRepository.takeSeat(rid, index, status, new DefaultSubscriber<SeatInfoEntity>() {
            @Override
            public void onNext(SeatInfoEntity entity) {
                super.onNext(entity);

                roomView.showTakeSeatResult(entity);

                getSeats(rid);

                mixStream(rid);

            }
        });
    }

    /**
     * Here the seat refresh and stream mix are requested before the view is told. The view
     * receives the index that was sent, not the server's string.
     */
    public void leaveSeat(final int rid, final int index, int type) {
        roomRepository.leaveSeat(rid, index, type, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                getSeats(rid);

                mixStream(rid);

                roomView.showLeaveSeatResult(index);
            }
        });
    }

    /**
     * An owner's seat move also reloads room info and settings, both with isContinue false. That
     * way the single getSeats call here is the only seat refresh.
     */
    public void changeSeat(final int rid, final int old_index, final int index, boolean isOwner) {
        roomRepository.changeSeat(rid, old_index, index, new DefaultSubscriber<SeatInfoEntity>() {
            @Override
            public void onNext(SeatInfoEntity entity) {
                super.onNext(entity);
                roomView.showChangeSeatResult(old_index, index, entity);
                getSeats(rid);
                if (isOwner) {
                    getRoomInfo(rid, false);
                    getRoomSetting(rid,false);
                }
            }
        });
    }

    /**
     * Passes the server's seat status to the view unchanged; nothing is cached.
     */
    public void checkSeatStatus(final int rid, final int index) {
        roomRepository.checkSeatStatus(rid, index, new DefaultSubscriber<SeatInfoEntity>() {
            @Override
            public void onNext(SeatInfoEntity entity) {
                super.onNext(entity);
                roomView.showCheckSeatStatusResult(entity);
            }
        });
    }

    /**
     * Fire-and-forget: the returned string is not used and no view is told.
     */
    public void inviteTakeSeat(final int rid, int index, int inviteUid) {
        roomRepository.inviteTakeSeat(rid, index, inviteUid, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        });
    }

    /**
     * Like inviteTakeSeat, the response is ignored; only DefaultSubscriber's default handling
     * applies.
     */
    public void respondInvite(final int rid, final int inviteId, int index, int result) {
        roomRepository.respondInvite(rid, inviteId, index, result, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        });
    }

    /**
     * The view is given the requested index and status, not data from the response, and then the
     * seat list is fetched again.
     */
    public void controlMicrophone(final int rid, int index, int status) {
        roomRepository.controlMicrophone(rid, index, status, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                roomView.showControlMicrophoneResult(index, status);

                getSeats(rid);
            }
        });
    }

    /**
     * Same pattern as controlMicrophone: the requested values are echoed to the view, then seats
     * are refreshed.
     */
    public void controlSeat(final int rid, int index, int status) {
        roomRepository.controlSeat(rid, index, status, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                roomView.showControlSeatResult(index, status);
                getSeats(rid);
            }
        });
    }

    public void mixStream(int rid) {
        roomRepository.mixStream(rid, new DefaultSubscriber<>());
    }

    /**
     * Fetches the full message by the entity's seq and writes the result into that same entity
     * before handing it to the view. The response's "content" field is used as text, unless it
     * contains "{". Then it is parsed again as a PublicScreenMsgEntity, whose content and detail
     * replace the entity's. For example, content "hi" is set as-is, while content holding a nested
     * object sets both its content and detail.
     */
    public void getPublicByMsg(final int rid, final PublicScreenMsgEntity entity) {
        roomRepository.getPublicByMsg(rid, entity.getSeq(), new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                try {
                    JSONObject object = new JSONObject(s);
                    String msgContent = object.optString("content");
                    // optString returns an empty string, never null, for a missing key, so
                    // contains is always safe to call here.
                    if (msgContent.contains("{")) {
                        PublicScreenMsgEntity detailEntity = AppTools.getGson().fromJson(msgContent, PublicScreenMsgEntity.class);
                        msgContent = detailEntity.getContent();
                        String detail = detailEntity.getDetail();
                        entity.setDetail(detail);
                    }

                    entity.setContent(msgContent);
                    roomView.receivePublicScreenMsg(rid, entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows a loading popup on the current activity before the request, with no shadow and no
     * dismissal by touch or back press. It stays up until this request finishes either way.
     */
    public void getUserInfo(final int rid, final int targetMicStatus, final int userId, final UserInfoDialog.Type type) {
        BasePopupView loadingPopupView = new XPopup.Builder(AppUtils.currentActivity())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading().setTitle("请稍等...").show();
        roomRepository.getUserInfo(rid, userId, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // Dismissed before parsing, so the popup still closes if the JSON below fails
                    // to parse.
                    loadingPopupView.dismiss();
                    JSONObject object = new JSONObject(s);
                    // Only the "user_info" field is read; type and targetMicStatus are passed
                    // through to the view unchanged.
                    String userInfoJson = object.optString("user_info");

                    UserInfo info = AppTools.getGson().fromJson(userInfoJson, UserInfo.class);

                    // If Gson yields null, nothing is shown and no error reaches the view.
                    if (info != null) {
                        roomView.showUserInfo(info, type, targetMicStatus);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingPopupView.dismiss();
            }
        });
    }

    /**
     * Reports a task with fixed arguments and ignores the result.
     */
    public void uploadTaskDo() {
        roomRepository.uploadTaskDo(102, 0, new DefaultSubscriber<>());
    }

    public void doStat(String event, int type, int value) {
        roomRepository.doStat(event, 0, 1, value, new DefaultSubscriber<>());
    }
}
