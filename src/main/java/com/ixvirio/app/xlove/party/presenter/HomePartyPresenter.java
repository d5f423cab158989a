/*
 * Loads data for the party square home page and checks whether the user may proceed to create or
 * enter a room. getRoomTabs fetches the tab data and forwards it only when its Gson serialization
 * differs from the last one shown. getRoomConfig caches the room configuration in PartyCommon,
 * where CreateRoomPresenter.getGeneralRoomConfig reads it. userCheckStatus reports a pass to the
 * view or turns business errors into dialogs. doStat sends a statistics request whose reply is
 * ignored. The view must be set with setView before replies arrive, because the callbacks use it
 * without null checks.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.text.TextUtils;

import com.dorrotro.common.app.dialog.ForbidDialogUtils;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomTabsEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.HomePartyView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePartyPresenter {
    private PartyMixerRepository roomRepository;
    /**
     * Starts empty, so the first reply always differs from it and is always shown; Gson never
     * serializes an object to an empty string.
     */
    private String oldJson = "";
    private HomePartyView mView;
    /**
     * Holds the content of the latest business error message; userCheckStatus reads it when
     * choosing a dialog.
     */
    private String content;

    public HomePartyPresenter() {
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setView(HomePartyView view) {
        this.mView = view;
    }

    //获取派对广场数据
    public void getRoomTabs() {
        roomRepository.getRoomTabs(new DefaultSubscriber<PartyRoomTabsEntity>() {
            @Override
            public void onNext(PartyRoomTabsEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                //判断当前数据和刷新数据是否一致，不相同才重新刷新
                String json = AppTools.getGson().toJson(roomInfoEntity);
                // A refresh that returns identical data produces the same JSON string, and the
                // view is not redrawn.
                if (!oldJson.equals(json)) {
                    oldJson = json;
                    mView.showTabs(roomInfoEntity);
                }

            }
        });
    }

    /*** 获取创建普通房间和设置标签 的配置信息
     *  将数据缓存到本地
     *  */
    public void getRoomConfig() {
        roomRepository.getGeneralRoomConfig(new DefaultSubscriber<RoomConfigEntity>() {
            @Override
            public void onNext(RoomConfigEntity roomConfigEntity) {
                super.onNext(roomConfigEntity);
                // A null reply is not saved, so any earlier cached config stays in place.
                if (roomConfigEntity != null) {
                    PartyCommon.saveRoomConfig(roomConfigEntity);
                }
            }
        });
    }

    /**
     *  @param isCreateRoom 是否进行创建房间
     *  @param isMsgBtn  微聊里的HeaderBtn动作
     * */
    public void userCheckStatus(boolean isCreateRoom, boolean isMsgBtn) {
        roomRepository.userCheckStatus(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // isCreateRoom is echoed back so the view knows which action started the check.
                mView.userCheckPast(isCreateRoom);
            }

            @Override
            public void onError(Throwable e) {
                // Only business errors are handled here. This override does not call
                // super.onError, and other errors get no handling in it.
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    int code = bizErrorData.getCode();
                    String message = bizErrorData.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(message);
                            content = object.optString("content");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            content = message;
                        }
                    }
                    //前端需要根据封号返回特殊处理
                    if (code == 664004 && !TextUtils.isEmpty(message)) {
                        // When the check comes from the chat header button, code 664004 counts as
                        // a pass instead of opening the permanent-ban dialog. Code 664005 shows
                        // its dialog in both cases.
                        if (isMsgBtn) {
                            mView.userCheckPast(isCreateRoom);
                        } else {
                            ForbidDialogUtils.showForbidForeverDialog(AppUtils.currentActivity(), content);
                        }
                    } else if (code == 664005 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidTempDialog(AppUtils.currentActivity(), content);
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            TipDialogTools.showError(AppUtils.currentActivity(), content);
                        }
                    }

                }
            }
        });
    }

    //首页派对大厅数据统计
    public void doStat(String label ,int tabId) {
        // The two middle arguments are fixed zeros. The empty subscriber ignores the result.
        roomRepository.doStat(label, 0,0,tabId, new DefaultSubscriber<>());
    }


}
