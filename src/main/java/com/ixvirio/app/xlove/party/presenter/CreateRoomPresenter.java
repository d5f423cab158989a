/*
 * Creates an ordinary party room through the mixer repository and reports the outcome to a
 * CreateGeneralRoomView. getGeneralRoomConfig reads the room configuration cached in PartyCommon,
 * which HomePartyPresenter.getRoomConfig fills, and pushes room names, labels and the senior-room
 * flag to the view. createRoom sends the creation request. On a business error it shows a ban
 * dialog or an error dialog over the current activity, then passes the error to the view. The view
 * must be set through setCreateRoomView before getGeneralRoomConfig runs, because that method
 * calls it without a null check.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotro.common.app.dialog.ForbidDialogUtils;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.CreateGeneralRoomView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建普通房间
 */
public class CreateRoomPresenter {

    private Context context;
    private final PartyMixerRepository repository;
    private CreateGeneralRoomView generalRoomView;
    /**
     * Holds the "content" field of the most recent business error message, or the whole message when
     * it is not JSON; the error dialogs below show this value.
     */
    private String content;


    public CreateRoomPresenter(Context context) {
        this.context = context;
        // Each presenter builds its own repository, remote data source and API object here.
        repository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setCreateRoomView(CreateGeneralRoomView roomView) {
        this.generalRoomView = roomView;
    }

    /*** 创建普通房间 前置条件 获取房间信息 */
    public void getGeneralRoomConfig() {
        RoomConfigEntity roomConfig = PartyCommon.getRoomConfig();
        // With no cached config the view gets no calls at all and keeps whatever it showed before.
        if (roomConfig != null) {
            List<RoomConfigEntity.RoomLabels> labels = roomConfig.getRoomLabels();
            List<String> roomNames = roomConfig.getRoomNames();
            // The second argument is a fixed false; the view decides what it means.
            generalRoomView.showName(roomNames,false);
            generalRoomView.showLabel(labels);
            // Senior rooms are allowed only when the config's senior room id is 0; any other
            // value, for example 12, passes false.
            generalRoomView.isAllowSenior(roomConfig.getSeniorRid() == 0);
        }

    }


    /**
     * @param roomType     房间类型
     * @param roomName     房间名称
     * @param announcement 房间公告
     * @param pass         房间密码
     * @param seatNum      房间座位数
     * @param labels       房间标签
     */
    public void createRoom(int roomType, String roomName, String announcement, String pass, int seatNum, String labels) {
        //创建普通聊天室
        repository.createRoom(roomType, roomName, announcement, pass, seatNum, labels, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity roomInfoEntity) {
                super.onNext(roomInfoEntity);
                // The view may be unset or cleared when the reply arrives, so it is checked first.
                if (generalRoomView != null) {
                    generalRoomView.showCreateSuc(roomInfoEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors that are not business errors skip all dialogs and go straight to the view
                // callback below.
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    int code = bizErrorData.getCode();
                    String message = bizErrorData.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject object = null;
                        try {
                            // A message such as {"content":"Room banned"} sets content to "Room
                            // banned". A JSON object without a content key sets it to an empty
                            // string, since optString returns that.
                            object = new JSONObject(message);
                            content = object.optString("content");
                        } catch (JSONException ex) {
                            // A message that is not JSON, such as plain text, is shown exactly as
                            // received.
                            content = message;
                            ex.printStackTrace();
                        }
                    }
                    //前端需要根据封号返回特殊处理
                    if (code == 664004 && !TextUtils.isEmpty(message)) {
                        // Code 664004 opens the permanent-ban dialog and 664005 the temporary one.
                        // Both require a non-empty message, which guarantees content was refreshed
                        // by the parsing above.
                        ForbidDialogUtils.showForbidForeverDialog(AppUtils.currentActivity(), content);
                    } else if (code == 664005 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidTempDialog(AppUtils.currentActivity(), content);
                    } else {
                        // Any other code shows the generic error dialog, and only when the server
                        // sent a message.
                        if (!TextUtils.isEmpty(message)) {
                            TipDialogTools.showError(AppUtils.currentActivity(), content);
                        }
                    }

                }

                // The view receives every failure, business or not, after any dialog has been
                // shown.
                if (generalRoomView != null) {
                    generalRoomView.showCreateError(e);
                }
            }


        });

    }

}
