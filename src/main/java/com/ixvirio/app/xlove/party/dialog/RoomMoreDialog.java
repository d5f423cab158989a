/*
 * Builds a full-screen "more" panel for a party room: the room name, label and id sit above a grid
 * of actions chosen by the viewer's Identity and the operator flag. The constructor fills the
 * label list, and onCreate binds the views and the grid. A single item-click handler then matches
 * on label text to open other screens, flip a stored preference or start presenter requests.
 * Actions that need confirmation first dismiss this panel and show their own XPopup after this
 * panel's animation time plus 50 ms. Presenter results come back through the
 * PartyRoomMoreDialogView callbacks, which update roomInfoEntity and the shared room cache. The
 * panel is registered on EventBus from onCreate until onDismiss.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.adapter.GridViewMoreDialogAdapter;
import com.ixvirio.app.xlove.party.entity.PartyFollowUpdateSettingEntity;
import com.ixvirio.app.xlove.party.entity.RoomBanTypesEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyMoreDialogEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomMoreDialogPresenter;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomMoreDialogView;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;

import io.alterac.blurkit.BlurLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the popup view and as the presenter's view, so the presenter's success callbacks
 * land on this same instance.
 */
public class RoomMoreDialog extends PositionPopupView implements PartyMoreDialogEvent, PartyRoomMoreDialogView {

    private BlurLayout blurLayout;
    private View rl_parent;
    private RoomInfoEntity.RoomInfo roomInfo;
    /**
     * Grid labels in display order. The adapter is built over this same list and onItemClick reads
     * it by position, so the order added in initData is the order on screen.
     */
    private List<String> list = new ArrayList<>();
    private TextView tv_name, tv_room_label;
    private RoomInfoEntity roomInfoEntity;
    private PartyRoomMoreDialogPresenter partyRoomMoreDialogPresenter;
    private Identity identity;
    private GridViewMoreDialogAdapter adapter;
    /**
     * When true, the ban entry "封禁" is appended after the identity's entries, whatever the
     * identity is.
     */
    private boolean operator;
    private List<WCContactModel> latelyFriendList;

    /**
     * roomInfoEntity must be non-null because getRoomInfo is called on it at once, and that
     * RoomInfo is read in initData and onCreate. The label list is filled here, in the
     * constructor, so it is complete before onCreate creates the adapter over it.
     */
    public RoomMoreDialog(Context context, Identity identity, boolean operator, RoomInfoEntity roomInfoEntity, List<WCContactModel> latelyFriendList) {
        super(context);
        this.identity = identity;
        this.roomInfoEntity = roomInfoEntity;
        this.roomInfo = roomInfoEntity.getRoomInfo();
        this.operator = operator;
        this.latelyFriendList = latelyFriendList;
        initData();
    }

    private void initData() {
        // A null identity throws NullPointerException at this switch. HEIGHT_ADMIN and HEIGHT_USER
        // add "召集推送" only when roomInfo.isIsFollow() is true, so their grids gain one cell in that
        // case. For example, GENERAL_USER with operator true gives five cells: the four below plus
        // "封禁".
        switch (identity) {
            case HEIGHT_OWNER:
                list.add("邀请好友");
                list.add("粉丝列表");
                list.add("举报房间");
                list.add("退出房间");
                list.add("礼物音效");
                list.add("房间设置");
                list.add("推荐卡");
                list.add("召集粉丝");
                break;
            case HEIGHT_ADMIN:
                list.add("邀请好友");
                list.add("粉丝列表");
                list.add("举报房间");
                list.add("退出房间");
                list.add("礼物音效");
                if (roomInfo.isIsFollow()) {
                    list.add("召集推送");
                }
                list.add("房间设置");
                break;
            case HEIGHT_USER:
                list.add("邀请好友");
                list.add("粉丝列表");
                list.add("举报房间");
                list.add("退出房间");
                list.add("礼物音效");
                if (roomInfo.isIsFollow()) {
                    list.add("召集推送");
                }
                break;
            case GENERAL_OWNER:
                list.add("邀请好友");
                list.add("礼物音效");
                list.add("举报房间");
                list.add("退出房间");
                list.add("房间设置");
                break;
            case GENERAL_USER:
                list.add("邀请好友");
                list.add("礼物音效");
                list.add("举报房间");
                list.add("退出房间");
                break;
            default:
                break;
        }
        if (operator) {
            list.add("封禁");
        }
        // The presenter reports results through the view callbacks further down
        // (updateCallSettingSuccess, userRecommendCardSuccess, callFansSuccess and the room name
        // and label updates).
        partyRoomMoreDialogPresenter = new PartyRoomMoreDialogPresenter(getContext());
        partyRoomMoreDialogPresenter.setRoomView(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_room_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        blurLayout = findViewById(R.id.blurLayout);
        rl_parent = findViewById(R.id.rl_parent);
        View statusBar = findViewById(R.id.statusBar);
        // Sizes the statusBar placeholder to the device status bar height, so the panel's content
        // begins below the system bar.
        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
        tv_name = findViewById(R.id.tv_name);
        tv_room_label = findViewById(R.id.tv_room_label);
        TextView tv_roomNum = findViewById(R.id.tv_roomNum);
        FrameLayout fl_close = findViewById(R.id.fl_close);
        GridView gridView = findViewById(R.id.gridView);
        tv_name.setText(roomInfo.getRoomName());
        tv_room_label.setText(roomInfo.getLabel());
        tv_roomNum.setText(roomInfo.getRoomId() + "房间");
        fl_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomMoreDialog.this.dismiss();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by exact label text. A label renamed in initData must be renamed
                // here too, or tapping it does nothing.
                String entry = list.get(position);
                if (entry.equals("邀请好友")) {
                    // The panel is dismissed before the invite popup is shown, and the invite
                    // popup receives the recent-friend list and room rid passed into the
                    // constructor.
                    RoomMoreDialog.this.dismiss();
                    new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(true)
                            .shadowBgColor(Color.parseColor("#B3000000"))
                            .asCustom(new PartyRoomInviteDialog(getContext(), latelyFriendList, roomInfo.getRid()))
                            .show();
                } else if (entry.equals("粉丝列表")) {
                    Router.Party.createPartyRoomFansActivityStation()
                            .setRid(roomInfo.getRid())
                            .start(getContext());
                    RoomMoreDialog.this.dismiss();
                } else if (entry.equals("举报房间")) {
                    // Reporting keeps this panel open beneath the report dialog.
                    PartyReportDialog.showDialog(getContext(), roomInfo.getRid(), 1);
                } else if (entry.equals("礼物音效")) {
                    // The gift-sound flag defaults to on when it was never saved. Each tap stores
                    // the opposite value, and a toast appears only when switching from on to off.
                    // The grid is then redrawn so the cell is rebuilt after the change.
                    boolean soundOn = SPTools.getUserSP().getBoolean("sp_room_gift_sound_effect", true);
                    if (soundOn) {
                        ToastUtils.showShort("已关闭礼物音效");
                    }
                    SPTools.getUserSP().put("sp_room_gift_sound_effect", !soundOn);
                    adapter.notifyDataSetChanged();
                } else if (entry.equals("房间设置")) {
                    Router.Party.createPartyRoomSettingsActivityStation()
                            .setRoomType(roomInfo.getRoomType())
                            .setRoomId(roomInfo.getRid())
                            .start(getContext());
                    RoomMoreDialog.this.dismiss();
                } else if (entry.equals("退出房间")) {
                    RoomMoreDialog.this.dismiss();
                    leaveRoom();
                } else if (entry.equals("推荐卡")) {
                    RoomMoreDialog.this.dismiss();
                    userRecommendCard();
                } else if (entry.equals("召集推送")) {
                    // Both "召集推送" and "封禁" leave the panel open, so their results appear over it.
                    updateFollowPushSetting();
                } else if (entry.equals("召集粉丝")) {
                    RoomMoreDialog.this.dismiss();
                    callFans();
                } else if (entry.equals("封禁")) {
                    showForbidDialog();
                }
            }
        });
        adapter = new GridViewMoreDialogAdapter(getContext(), list, roomInfoEntity);
        gridView.setAdapter(adapter);
        EventBus.register(this);
    }

    /**
     * Checks run in order: a password-protected room is refused first, then a remaining count of
     * zero or less. With a call total of 3 and 1 left, the confirmation reads "每天可使用 3 次，还剩 1 次".
     */
    public void callFans() {
        if (roomInfo.isPassword()) {
            TipDialogTools.showError(getContext(), "使用该功能请先关闭房间密码~");
            return;
        }
        if (roomInfoEntity.getCallLeftCnt() <= 0) {
            TipDialogTools.showError(getContext(), "今日召集粉丝次数已用完");
            return;
        }
        CommonCenterDialog dialog = new CommonCenterDialog(getContext());
        dialog.hasCancel(true);
        dialog.setTitle("确定发送消息召集粉丝吗？");
        dialog.setContent("每天可使用 " + roomInfoEntity.getCallTotal() + " 次，还剩 " + roomInfoEntity.getCallLeftCnt() + " 次");
        dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog centerDialog) {
                centerDialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog centerDialog) {
                // The count is checked again on confirm, because callFansSuccess writes a new
                // count into roomInfoEntity and it may have changed since the dialog was built.
                if (roomInfoEntity.getCallLeftCnt() <= 0) {
                    TipDialogTools.showError(getContext(), "今日召集粉丝次数已用完");
                    centerDialog.dismiss();
                    return;
                }
                centerDialog.dismiss();
                partyRoomMoreDialogPresenter.callFans(roomInfo.getRid());
            }
        });
        // The grid handler dismisses this panel just before calling here, so the confirmation is
        // posted after this panel's animation duration plus 50 ms, once the dismissal animation
        // has had its time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(getContext())
                        .shadowBgColor(Color.parseColor("#B3000000"))
                        .asCustom(dialog)
                        .show();
            }
        }, getAnimationDuration() + 50);
    }

    /**
     * Follows the same checks, recheck and delayed display as callFans, using the recommend
     * counts. Unlike callFans, the presenter request is sent before the confirmation is dismissed.
     */
    public void userRecommendCard() {
        if (roomInfo.isPassword()) {
            TipDialogTools.showError(getContext(), "使用该功能请先关闭房间密码~");
            return;
        }
        if (roomInfoEntity.getRecommendLeftCnt() <= 0) {
            TipDialogTools.showError(getContext(), "今日推荐卡次数已用完");
            return;
        }
        CommonCenterDialog dialog = new CommonCenterDialog(getContext());
        dialog.hasCancel(true);
        dialog.setTitle("确定使用推荐卡吗？");
        dialog.setContent("每天可使用 " + roomInfoEntity.getRecommendTotal() + " 次，还剩 " + roomInfoEntity.getRecommendLeftCnt() + " 次");
        dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog centerDialog) {
                centerDialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog centerDialog) {
                if (roomInfoEntity.getRecommendLeftCnt() <= 0) {
                    TipDialogTools.showError(getContext(), "今日推荐卡次数已用完");
                    centerDialog.dismiss();
                    return;
                }
                partyRoomMoreDialogPresenter.userRecommendCard(roomInfo.getRid());
                centerDialog.dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(getContext())
                        .shadowBgColor(Color.parseColor("#B3000000"))
                        .asCustom(dialog)
                        .show();
            }
        }, getAnimationDuration() + 50);
    }

    /**
     * Toggles the room call push. It sends 1 when the current isCall is 0 and 0 for any other
     * value, so isCall 1 sends 0. Only "is_call" is listed in update_field, and the outcome
     * arrives in updateCallSettingSuccess.
     */
    public void updateFollowPushSetting() {
        PartyFollowUpdateSettingEntity updateSettingEntity = new PartyFollowUpdateSettingEntity();
        List<String> updateField = new ArrayList();
        updateField.add("is_call");
        updateSettingEntity.setUpdate_field(updateField);
        updateSettingEntity.setIs_call(0);
        updateSettingEntity.setRid(roomInfo.getRid());
        if (roomInfoEntity.getIsCall() == 0) {
            updateSettingEntity.setIs_call(1);
        }
        partyRoomMoreDialogPresenter.updateFollowSetting(updateSettingEntity);
    }

    public void leaveRoom() {
        CommonCenterDialog dialog = new CommonCenterDialog(getContext());
        dialog.setContent("确定退出吗？");
        dialog.hasCancel(true);
        // When the room type is 1 and the logged-in uid equals PartyConstant.ROOM_OWN_UID, the
        // plain prompt is replaced by a longer warning, and the content gravity and 21-unit side
        // margins are set for that text.
        if (roomInfo.getRoomType() == 1 && PartyConstant.ROOM_OWN_UID == AccountManager.getAccount().getUid()) {
            dialog.setContentGravity(0);
            dialog.setContentLeftMargin(21);
            dialog.setContentRightMargin(21);
            dialog.setContent("退出房间后，麦上所有人会被抱起，房间内用户不可再上麦，确定退出吗？");
        }
        dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog centerDialog) {
                centerDialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog centerDialog) {
                centerDialog.dismiss();
                // Posts leaveRoom to PartyRoomServiceEvent subscribers on the main thread, then
                // finishes the host. The cast requires this dialog's context to be a
                // PartyRoomActivity; any other context throws ClassCastException.
                EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                ((PartyRoomActivity) getContext()).finish();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(getContext())
                        .shadowBgColor(Color.parseColor("#B3000000"))
                        .asCustom(dialog)
                        .show();
            }
        }, getAnimationDuration() + 50);
    }

    @Override
    protected void onShow() {
        // The blur is configured, started and locked before super.onShow runs, so it is in place
        // when the show animation begins.
        blurLayout.setBlurRadius(8);
        blurLayout.startBlur();
        blurLayout.lockView();
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregistering here pairs with the register call at the end of onCreate, so a dismissed
        // panel stops receiving EventBus calls.
        blurLayout.pauseBlur();
        EventBus.unregister(this);
    }

    @Override
    public void updateRoomNameSuccess(String roomName) {
        tv_name.setText(roomName);
    }

    @Override
    public void updateRoomLabelSuccess(String roomLabel) {
        tv_room_label.setText(roomLabel);
    }

    @Override
    public void updateCallSettingSuccess(int isCall) {
        // Only 0 counts as off; any other value reports the push as on. The value is then stored
        // in roomInfoEntity, and the entity is handed to the adapter so the grid uses the new
        // state.
        if (isCall == 0) {
            ToastUtils.showShort("已关闭房间召集推送");
        } else {
            ToastUtils.showShort("已开启房间召集推送");
        }
        roomInfoEntity.setIsCall(isCall);
        adapter.setRoomInfoEntity(roomInfoEntity);
    }

    @Override
    public void userRecommendCardSuccess(int leftCount) {
        // Asks PartyRoomEvent subscribers to refresh the room, then writes leftCount into this
        // panel's entity and, when one exists, into the shared cache copy. The local
        // roomInfoEntity shadows the field, so the field is written first and the cache object
        // second.
        EventBus.postMain(PartyRoomEvent.class).userUpdate(roomInfo.getRid());
        TipDialogTools.showOk(getContext(), "推荐成功！房间内容越优质，推荐效果越好。");
        roomInfoEntity.setRecommendLeftCnt(leftCount);
        RoomInfoEntity roomInfoEntity = PartyCommon.getCommonRoomCache();
        if (roomInfoEntity != null) {
            roomInfoEntity.setRecommendLeftCnt(leftCount);
            PartyCommon.saveRoomCache(roomInfoEntity);
        }
    }

    /**
     * Each call creates a new repository and requests the ban types. No sheet appears unless
     * onNext receives a non-null entity whose ban list is non-null. The sheet's list starts with
     * "选择操作" (shown with setHasTitle(true)), followed by the type names in server order.
     */
    private void showForbidDialog() {
        List<RoomBanTypesEntity.BanTypes> banTypes = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("选择操作");
        PartyMixerRepository mixerRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        mixerRepository.getBanTypesInfo(new DefaultSubscriber<RoomBanTypesEntity>() {
            @Override
            public void onNext(RoomBanTypesEntity roomBanTypesEntity) {
                super.onNext(roomBanTypesEntity);
                if (roomBanTypesEntity != null && roomBanTypesEntity.getBan_types() != null) {
                    banTypes.clear();
                    banTypes.addAll(roomBanTypesEntity.getBan_types());
                    for (int i = 0; i < banTypes.size(); i++) {
                        list.add(banTypes.get(i).getName());
                    }
                    CommonBottomDialog dialog = new CommonBottomDialog(RoomMoreDialog.this.getContext(), list);
                    dialog.setHasTitle(true);
                    dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
                        @Override
                        public void itemClick(CommonBottomDialog bottomDialog, List<CommonBottomDialog.TextBean> selectTextBeans, int position) {
                            bottomDialog.dismiss();
                            showForbidEnsureDialog(mixerRepository, banTypes, position);
                        }
                    });
                    new XPopup.Builder(RoomMoreDialog.this.getContext())
                            .shadowBgColor(Color.parseColor("#B3000000"))
                            .asCustom(dialog)
                            .show();
                }
            }
        });
    }

    /**
     * Shows a confirmation naming banTypes.get(position) and, on confirm, sends that entry's types
     * for the room. The request is made only when roomInfo is non-null and its rid is positive;
     * otherwise an error tip is shown and the dialog closes. On the request path, the dialog is
     * dismissed only from onNext.
     */
    private void showForbidEnsureDialog(PartyMixerRepository mixerRepository, List<RoomBanTypesEntity.BanTypes> banTypes, int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("确定 " + banTypes.get(position).getName() + "?");
        confirmDialog.setMessageColor(Color.parseColor("#030303"));
        confirmDialog.setMessageBold(true);
        confirmDialog.setMessageSize(17);
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setConfirmText("确定");
        confirmDialog.setEnsureBold(true);
        confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                if (roomInfo != null && roomInfo.getRid() > 0) {
                    mixerRepository.banUserDo(new DefaultSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            super.onNext(aVoid);
                            dialog.dismiss();
                        }
                    }, roomInfo.getRid(), banTypes.get(position).getTypes());
                } else {
                    TipDialogTools.showError(getContext(), "操作出错");
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void callFansSuccess(int leftCount) {
        TipDialogTools.showOk(getContext(), "召集粉丝成功");
        roomInfoEntity.setCallLeftCnt(leftCount);
        RoomInfoEntity roomInfoEntity = PartyCommon.getCommonRoomCache();
        if (roomInfoEntity != null) {
            roomInfoEntity.setCallLeftCnt(leftCount);
            PartyCommon.saveRoomCache(roomInfoEntity);
        }
    }

    /**
     * Selects which grid entries initData adds. Adding a value means adding a case there, or its
     * grid holds only the ban entry when operator is true.
     */
    public enum Identity {
        HEIGHT_OWNER,   // 大房主
        HEIGHT_ADMIN,  //  大房管理员
        HEIGHT_USER,
        GENERAL_OWNER,   // 普通房主
        GENERAL_USER,
    }

}
