/*
 * Static helpers manage one floating room bubble held by PartyFloatingManager. addFloatingView
 * creates the bubble once with a bottom-left position and sets a click listener that reopens the
 * party room from room state cached in PartyConstant, or posts an event asking for that data. It
 * then binds the avatar, the name and the exit button, and sets visibility. The static icon and
 * tv_roomName fields are filled by loadFloatingView, so updateRoomName and updateRoomIcon do
 * nothing until it has run. Confirming the exit dialog posts a leave event, hides the bubble and
 * clears the shared PartyConstant room state.
 */
package com.ixvirio.app.xlove.party.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingMagnetView;
import com.valletro.floatingview.PartyFloatingManager;
import com.valletro.floatingview.PartyMagnetViewListener;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;

public class PartyFloatingUtils {
    /**
     * Used as the tag when errors are logged in the catch blocks below.
     */
    public static final String TAG = PartyFloatingUtils.class.getSimpleName() + "Party";

    /**
     * The view and its layout are built only when the manager has none, but the listener and the
     * bindings are replaced on every call. isShowIt picks the final visibility, and any exception
     * is logged rather than thrown.
     */
    public static void addFloatingView(boolean isShowIt){
        try {
            if(PartyFloatingManager.get().getView() == null) {
                PartyFloatingManager.get().customView(R.layout.view_party_room_floating);
                PartyFloatingManager.get().add();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                // These set 10dp left and 95dp bottom margins with bottom gravity; setMargins
                // writes the same values back, and top and right keep their default of 0.
                layoutParams.leftMargin = SizeUtils.dp2px(10);
                layoutParams.bottomMargin = SizeUtils.dp2px(95);
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                PartyFloatingManager.get().layoutParams(layoutParams);
            }

            // Only onClick acts; attach, move and remove are left empty.
            final PartyMagnetViewListener listener = new PartyMagnetViewListener() {
                @Override
                public void onAttach() {

                }

                @Override
                public void move() {

                }

                @Override
                public void onClick(PartyFloatingMagnetView magnetView) {
                    LogUtil.d("mingParty onClick backgroundUrl id:{}", PartyConstant.getBackgroundId());
                    LogUtil.d("PartyFloatingUtils1 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}",PartyConstant.roomInfoEntity == null,
                            PartyConstant.roomSettingsInfoEntity == null,PartyConstant.seatsEntity == null);
                    // The flag is set before the branch, so it is true whichever path follows.
                    PartyConstant.isFromMinimize = true;
                    // The room is reopened directly only when all three cached entities exist.
                    // They are serialized to JSON with Gson and passed to the room route with
                    // isFirstIn set to false; otherwise a GetRoomDataEvent is posted for the
                    // stored room rid.
                    if(PartyConstant.roomInfoEntity != null && PartyConstant.roomSettingsInfoEntity != null && PartyConstant.seatsEntity != null){
                        String roomInfoStr = AppTools.getGson().toJson(PartyConstant.roomInfoEntity);
                        String roomSetInfoStr = AppTools.getGson().toJson(PartyConstant.roomSettingsInfoEntity);
                        String seatInfoStr = AppTools.getGson().toJson(PartyConstant.seatsEntity);
                        Router.Party.createPartyRoomActivityStation()
                                .setRid(PartyConstant.roomInfoEntity.getRoomInfo().getRid())
                                .setRoomType(PartyConstant.roomInfoEntity.getRoomInfo().getRoomType())
                                .setBackground(PartyConstant.roomInfoEntity.getRoomInfo().getBackGround())
                                .setIsFirstIn(false)
                                .setRoomInfo(roomInfoStr)
                                .setRoomSettingInfo(roomSetInfoStr)
                                .setSeatInfo(seatInfoStr)
                                .start(Utils.getApp());
                    }else {
                        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(PartyConstant.getRoomRid(),false, true);
                    }
                }

                @Override
                public void onRemove(PartyFloatingMagnetView magnetView) {

                }
            };
            PartyFloatingManager.get().listener(listener);
            // Binding runs after the listener is set, and it runs on every call, so the avatar and
            // name reflect the current PartyConstant values.
            loadFloatingView();
            if(!isShowIt){
                hideFloatingView();
            }else {
                showFloatingView();
            }
        }catch (Exception e){
            LogUtil.e(e,TAG);
        }
    }

    /**
     * Removal goes through the manager; icon and tv_roomName are not cleared here, so they keep
     * pointing at the old views.
     */
    public static void removeFloatingView(){
        try {
            PartyFloatingManager.get().remove();
        }catch (Exception e){
            LogUtil.e(e,TAG);
        }
    }

    /**
     * GONE also removes the bubble from layout; when there is no view this does nothing.
     */
    public static void hideFloatingView() {
        LogUtil.d("xeafloat hideFloatingView()");
        try {
            if (PartyFloatingManager.get().getView() != null) {
                PartyFloatingManager.get().getView().setVisibility(View.GONE);
            }
        }catch (Exception e){
            LogUtil.e(e,TAG);
        }
    }

    public static void showFloatingView() {
        LogUtil.d("xeafloat showFloatingView");
        try {
            if (PartyFloatingManager.get().getView() != null) {
                PartyFloatingManager.get().getView().setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            LogUtil.e(e,TAG);
            LogUtil.d("xeafloat showFloatingView {}",e.getMessage());
        }
    }

    /**
     * Cached by loadFloatingView for the update methods; both stay null until a view has been
     * bound.
     */
    private static ShapedImageView icon;
    private static TextView tv_roomName;
    /**
     * The avatar is loaded only for a non-empty URL, so otherwise the previous image stays. The
     * name is set in full here, without the truncation done in updateRoomName, and the exit button
     * is wired to leaveRoom.
     */
    public static void loadFloatingView() {
        try {
            final View view = PartyFloatingManager.get().getView();
            if (view != null) {
                icon = view.findViewById(R.id.iv_roomIcon);
                if (!TextUtils.isEmpty(PartyConstant.ROOM_AVATAR_URL)) {
                    GlideApp.with(Utils.getApp()).load(PartyConstant.ROOM_AVATAR_URL).into(icon);
                }

                tv_roomName = view.findViewById(R.id.tv_roomName);
                tv_roomName.setText(PartyConstant.ROOM_NAME);

                view.findViewById(R.id.rl_logout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("xeafloat onClick");
                        leaveRoom();
                    }
                });
            }
        }catch (Exception e){
            LogUtil.e(e,TAG);
            LogUtil.d("xeafloat showFloatingView {}",e.getMessage());
        }
    }

    public static void updateRoomName(){
        if(tv_roomName == null){
            return;
        }
        // Names longer than 6 characters are cut: "ABCDEFGH" becomes "ABCDEF...", while a
        // 6-character name is kept whole. A null ROOM_NAME throws here, since this method catches
        // nothing.
        String roomName = PartyConstant.ROOM_NAME.length() > 6 ? PartyConstant.ROOM_NAME.substring(0, 6) + "..." : PartyConstant.ROOM_NAME;
        tv_roomName.setText(roomName);
    }

    /**
     * Returns early until loadFloatingView has set icon, and keeps the old image when the URL is
     * empty.
     */
    public static void updateRoomIcon(){
        if(icon == null){
            return;
        }
        if (!TextUtils.isEmpty(PartyConstant.ROOM_AVATAR_URL)) {
            GlideApp.with(Utils.getApp()).load(PartyConstant.ROOM_AVATAR_URL).into(icon);
        }
    }

    private static void leaveRoom() {

        // The default text asks the user to confirm leaving the room; the branch below swaps in a
        // longer, left-aligned warning that leaving lifts everyone off the mic seats and no one
        // can take a seat afterwards.
        CommonCenterDialog dialog = new CommonCenterDialog(Ixvirio.getActivity());
        dialog.setContent("确定退出房间吗？");
        dialog.hasCancel(true);
        if (PartyConstant.getRoomType() == 1 && PartyConstant.ROOM_OWN_UID == AccountManager.getAccount().getUid()) {   // 房间类型为 1 且当前用户为房主
            dialog.setContentGravity(Gravity.NO_GRAVITY);
            dialog.setContentLeftMargin(21);
            dialog.setContentRightMargin(21);
            dialog.setContent("退出房间后，麦上所有人会被抱起，房间内用户不可再上麦，确定退出吗？");
        }

        dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                // The dialog is dismissed first, then the leave event is posted and the bubble
                // hidden. After that the running rid is reset to 0, the screen message list is
                // cleared and the three cached entities are set to null, so a later bubble click
                // posts GetRoomDataEvent instead of reopening the room.
                dialog.dismiss();
                EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                hideFloatingView();
                PartyConstant.running_rid = 0;
                PartyConstant.screenMsgList.clear();
                LogUtil.d("PartyFloatingUtils6 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}",PartyConstant.roomInfoEntity == null,
                        PartyConstant.roomSettingsInfoEntity == null,PartyConstant.seatsEntity == null);
                PartyConstant.roomInfoEntity = null;
                PartyConstant.roomSettingsInfoEntity = null;
                PartyConstant.seatsEntity = null;
            }
        });

        // The dialog is shown as a custom XPopup over a translucent dark backdrop, on the activity
        // returned by Ixvirio.getActivity().
        new XPopup.Builder(Ixvirio.getActivity())
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(dialog)
                .show();
    }
}
