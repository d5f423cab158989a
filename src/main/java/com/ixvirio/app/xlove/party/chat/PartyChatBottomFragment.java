/*
 * Builds and drives the bottom bar of a party room chat, with sound, microphone, plus, expression
 * and message buttons. onViewCreated registers the fragment on EventBus and creates the presenter.
 * The host must then call setRoomInfoEntity, which fills the shared PartyChatBottomBean, asks the
 * presenter for plus tools and expressions, builds the input dialog and the XPopup chat dialog,
 * and binds the button clicks. Clicks from the bar and from the chat dialog go to the same private
 * handlers. These flip state in the bean or in shared preferences and post
 * PartyChatBottomFragmentEvent calls on the main thread. The host pushes seat, sound, effect and
 * public-screen changes back in through the public update methods, which refresh both the bar and
 * the dialog.
 */
package com.ixvirio.app.xlove.party.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.ui.component.view.ResizeLayout;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatBottomBean;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.presenter.chat.PartyChatPresenter;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.utils.WCAuthHelper;

/**
 * Serves as the presenter's PartyChatView, so plus-tool and expression lists arrive in
 * showPlusTools and showMicroExpression, and it listens to the root ResizeLayout and to
 * RealNameCheckEvent.
 */
public class PartyChatBottomFragment extends BaseFragment implements PartyChatView, ResizeLayout.OnResizeListener, RealNameCheckEvent {

    private View mRootView;

    private ResizeLayout mRootViewResize;

    private Button btnSound;
    private Button btnMicrophone;
    private Button btnPlus;
    private Button btnExpression;
    private Button btnMsg;

    private LinearLayout inputLayout;

    /**
     * Holds the bar's state and is handed as the same instance to PartyChatDialog. It is created
     * in initView, and the presenter callbacks recreate it if it is null.
     */
    private PartyChatBottomBean bottomBean;

    private PartyChatPresenter chatPresenter;

    private GiftView giftView;
    private PartySoundEffectAdapter soundEffectAdapter;              //音效Adapter
    private RoomInfoEntity roomInfoEntity;
    /**
     * Wraps chatDialog, is built once in initChatDialog, and is the object that is shown, checked
     * and dismissed.
     */
    private BasePopupView popupViewChat;            //聊天dialog
    private PartyChatDialog chatDialog;              //聊天Dialog

    /**
     * Set only by the dialog's message button, so that onDismiss runs the real-name check after
     * the popup has closed; onDismiss then resets it.
     */
    private boolean dialogClickMsg = false;                 //聊天Dialog消息按钮点击状态

    /**
     * Built once in initMsgBottomDialog and shown by msgBtnClick. The keyboard listener only
     * forwards heights while it is showing.
     */
    private PartyChatInputBottomDialog inputBottomDialog;

    private RoomInfoEntity.RoomInfo roomInfo;
    private RoomInfoEntity.UserInfo userInfo;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_party_chat_bottom, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.register(this);

        // initView must run first because it creates bottomBean. initData then creates
        // chatPresenter, which setRoomInfoEntity uses, so that method only works after
        // onViewCreated.
        initView();

        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
    }

    private void initView() {

        mRootViewResize = (ResizeLayout) mRootView.findViewById(R.id.chatRootView);
        mRootViewResize.setOnResizeListener(this);

        btnSound = (Button) mRootView.findViewById(R.id.partyChatSoundBtn);
        btnMicrophone = (Button) mRootView.findViewById(R.id.partyChatMicroPhoneBtn);
        btnPlus = (Button) mRootView.findViewById(R.id.partyChatPlusBtn);
        btnExpression = (Button) mRootView.findViewById(R.id.partyChatExpressionBtn);
        btnMsg = (Button) mRootView.findViewById(R.id.partyChatMessageBtn);

        inputLayout = (LinearLayout) mRootView.findViewById(R.id.inputLayout);

        bottomBean = new PartyChatBottomBean();

        // The listener is attached to the activity, not to the fragment view. It passes the
        // keyboard height to the input dialog only while that dialog is showing.
        setListenerFotEditText();//监听输入框事件
    }

    /**
     * giftView and soundEffectAdapter go into the dialog's constructor, so they must be set before
     * the first call. Later calls reuse the same dialog and popup and return early, so the popup
     * callback and click listener are attached once.
     */
    private void initChatDialog() {
        if (chatDialog == null) {
            chatDialog = new PartyChatDialog(getContext(), bottomBean, giftView, soundEffectAdapter);
        }

        if (popupViewChat != null) {
            return;
        }
        popupViewChat = new XPopup.Builder(getContext())
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .setPopupCallback(new SimpleCallback() {

                    @Override
                    public void beforeShow(BasePopupView view) {
                        super.beforeShow(view);
                        // While the popup is up, the inline input row is hidden and the panel
                        // height is posted through changeSoundEffectView. The flag set by the plus
                        // or expression click picks which height is posted.
                        inputLayout.setVisibility(View.GONE);
                        changeSoundEffectView(true);
                    }

                    @Override
                    public void onDismiss(BasePopupView view) {
                        super.onDismiss(view);
                        inputLayout.setVisibility(View.VISIBLE);

                        // Posts height 0 so listeners know the panel has closed, then restores the
                        // input row.
                        changeSoundEffectView(false);
                        // Continuing here instead of in onClickMsg means the real-name check and
                        // input dialog start only after the popup is fully gone.
                        if (dialogClickMsg) {
                            dialogClickMsg = false;
                            realNameCheckProcess();
                        }
                    }

                    @Override
                    public void beforeDismiss(BasePopupView view) {
                        super.beforeDismiss(view);
                    }

                    @Override
                    public void onShow(BasePopupView view) {
                        super.onShow(view);
                    }
                })
                .asCustom(chatDialog);


        chatDialog.setClickListener(new PartyChatDialog.OnBtnClickListener() {
            @Override
            public void onClickSound() {
                updateSoundStatus();
            }

            @Override
            public void onClickMicrophone() {
                microphoneBtnClick();
            }

            @Override
            public void onClickMsg() {
                // The flag is set before dismiss because dismiss ends in onDismiss, which reads
                // it.
                dialogClickMsg = true;
                chatDialog.dismiss();
            }

            @Override
            public void onClickPlus() {
                plusBtnClick();
            }

            @Override
            public void onClickExp() {
                expBtnClick();
            }
        });
    }

    /**
     * Needs roomInfo for the rid, which setRoomInfoEntity guarantees by returning early when room
     * info is null.
     */
    private void initMsgBottomDialog() {
        if (inputBottomDialog != null) {
            return;
        }

        inputBottomDialog = new PartyChatInputBottomDialog(getActivity());
        inputBottomDialog.setRid(roomInfo.getRid());

        Window window = inputBottomDialog.getWindow();
        // With no dimming, the room stays fully visible behind the input dialog.
        window.setDimAmount(0);//背景不变暗
        // The keyboard opens together with the dialog. ADJUST_NOTHING keeps the window from
        // resizing, so the dialog is moved by the heights from SoftKeyBoardListener instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with MATCH_PARENT width makes the dialog span the whole
        // bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    private void setListenerFotEditText() {

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.d("setListenerFotEditText open height {}", height);
                if (inputBottomDialog != null && inputBottomDialog.isShowing()) {
                    inputBottomDialog.onKeyboardChangeDialogOuter(true, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.d("setListenerFotEditText close height {}", height);
                if (inputBottomDialog != null && inputBottomDialog.isShowing()) {
                    inputBottomDialog.onKeyboardChangeDialogOuter(false, height);
                }
            }
        });
    }

    private void initBtnMsgView() {
        LogUtil.d("公屏4567 {}", bottomBean.isPublishScreen());
        if (bottomBean == null) {
            return;
        }
        // A true publishScreen dims the button to 0.3 and disables it; otherwise it is 0.7 and
        // clickable.
        btnMsg.setAlpha(bottomBean.isPublishScreen() ? 0.3f : 0.7f);
        if (bottomBean.isPublishScreen()) {
            btnMsg.setEnabled(false);
        } else {
            btnMsg.setEnabled(true);
        }
    }

    private void initData() {

        chatPresenter = new PartyChatPresenter();
        chatPresenter.setView(this);

    }

    /**
     * Called at the end of setRoomInfoEntity, so the bar buttons do nothing until room info has
     * arrived. A second call just replaces the listeners.
     */
    private void bindListen() {

        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSoundStatus();
            }
        });

        btnMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                microphoneBtnClick();
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plusBtnClick();
            }
        });

        btnExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expBtnClick();
            }
        });

        btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameCheckProcess();
            }
        });

    }

    /**
     * Returns before touching anything if the entity, its room info or its user info is null. In
     * that case no dialogs are built and no clicks are bound.
     */
    public void setRoomInfoEntity(RoomInfoEntity entity, PartySoundEffectAdapter soundEffectAdapter) {

        if (entity == null || entity.getRoomInfo() == null || entity.getUserInfo() == null) {
            return;
        }

        roomInfoEntity = entity;
        roomInfo = entity.getRoomInfo();
        userInfo = entity.getUserInfo();

        this.soundEffectAdapter = soundEffectAdapter;

        // The results come back asynchronously through showPlusTools and showMicroExpression,
        // which store the lists in bottomBean.
        chatPresenter.getChatPlusTools();
        chatPresenter.getChatMicroExpression();

        bottomBean.setRid(roomInfo.getRid());
        bottomBean.setIdentity(userInfo.getIdentity());

        // A match means sound starts muted in this room. For example, if the stored value is 5021
        // and this room's rid is 5021, the closed icon shows and soundOpen is false; in any other
        // room sound starts open.
        if (SPTools.getAppSP().getInt("sp_sound_room_rid", 0) == roomInfo.getRid()) {
            bottomBean.setSoundOpen(false);
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_close);
        } else {
            bottomBean.setSoundOpen(true);
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_open);
        }
        // Music is on by default only when the room model is 2; updateMusicIsOpen can change it
        // later.
        bottomBean.setMusicOpen(roomInfoEntity.getRoomModel() == 2); //房间模式为2时默认打开

        // The dialogs are built after the bean holds rid and identity. The message button state is
        // then applied from the bean's current publishScreen value.
        initMsgBottomDialog();
        initChatDialog();
        initBtnMsgView();

        bindListen();
    }


    public void updateMusicIsOpen(boolean isOpen){
        bottomBean.setMusicOpen(isOpen);
    }


    /**
     * 麦克风点击事件
     */
    private void microphoneBtnClick() {

        // The preference defaults to true, so the first tap turns the microphone off. The icon,
        // the stored value and the posted event always take the same new state.
        if (SPTools.getAppSP().getBoolean("sp_microphone_switch", true)) {
            btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_close);
            SPTools.getAppSP().put("sp_microphone_switch", false);
            EventBus.postMain(PartyChatBottomFragmentEvent.class).microPhoneAction(bottomBean.getRid(), false);
        } else {
            btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_open);
            SPTools.getAppSP().put("sp_microphone_switch", true);
            EventBus.postMain(PartyChatBottomFragmentEvent.class).microPhoneAction(bottomBean.getRid(), true);
        }

        if (chatDialog != null) {
            // The chat dialog reads the same preference, so it is refreshed after the value has
            // been written.
            chatDialog.updateMicroPhoneStatus();
        }
    }

    /**
     * 消息按钮点击事件
     */
    private void msgBtnClick() {
        // If the dialog is already open, it is closed and reopened, so repeated requests always
        // end with it showing.
        if (inputBottomDialog != null && inputBottomDialog.isShowing()) {
            inputBottomDialog.dismiss();
        }
        if (inputBottomDialog != null) {
            inputBottomDialog.show();
        }
    }


    /**
     * 加号按钮点击事件
     */
    private void plusBtnClick() {
        if (popupViewChat != null) {

            // The flag must be set before show, because beforeShow calls changeSoundEffectView,
            // which reads it to choose the panel height.
            bottomBean.setFlag(bottomBean.PLUS_BTN);

            // If the popup is already open, only the new panel's height is posted. Otherwise show
            // triggers beforeShow, which posts it.
            if (popupViewChat.isShow()) {
                changeSoundEffectView(true);
            } else {
                popupViewChat.show();
            }
        }
    }

    /**
     * 表情按钮点击事件
     */
    private void expBtnClick() {
        if (popupViewChat != null) {
            bottomBean.setFlag(bottomBean.EXP_BTN);
            if (popupViewChat.isShow()) {
                changeSoundEffectView(true);
            } else {
                popupViewChat.show();
            }
        }
    }

    /**
     * @param isShow 显示或者取消音效列表
     */
    private void changeSoundEffectView(boolean isShow) {
        // Posts height 0 on close. On open it posts the plus panel's height when the flag is
        // PLUS_BTN, and the expression panel's height otherwise. The sound-effect state is
        // included every time.
        if (!isShow) {
            EventBus.postMain(PartyChatBottomFragmentEvent.class).chatDialogAction(bottomBean.getRid(), 0, bottomBean.isSoundEffect());
        } else {
            // Open is reached only after a plus or expression click has set the flag, so getFlag
            // is non-null here.
            if (bottomBean.getFlag().equals(bottomBean.PLUS_BTN)) {
                EventBus.postMain(PartyChatBottomFragmentEvent.class).chatDialogAction(bottomBean.getRid(), chatDialog.getDialogPlusHeight(), bottomBean.isSoundEffect());
            } else {
                EventBus.postMain(PartyChatBottomFragmentEvent.class).chatDialogAction(bottomBean.getRid(), chatDialog.getDialogExpHeight(), bottomBean.isSoundEffect());
            }
        }
    }

    public void updateUserSeat(boolean isSeatArg, boolean isForbidArg, int seatIndexArg) {
        bottomBean.setSeat(isSeatArg);
        bottomBean.setSeatForbid(isForbidArg);
        bottomBean.setSeatIndex(seatIndexArg);

        LogUtil.d("party_isOnMicro isSeatArg:{} isForbidArg:{} seatIndexArg:{}", isSeatArg, isForbidArg, seatIndexArg);

        if (bottomBean.isSeat()) {
            btnMicrophone.setVisibility(View.VISIBLE);

            // On a forbidden seat the open icon is shown regardless of the preference, but the
            // button is dimmed to 0.3 and disabled. Otherwise the icon follows the stored switch.
            if (bottomBean.isSeatForbid()) {
                btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_open);
            } else {
                if (SPTools.getAppSP().getBoolean("sp_microphone_switch", true)) {
                    btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_open);
                } else {
                    btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_close);
                }
            }

            btnMicrophone.setAlpha(bottomBean.isSeatForbid() ? 0.3f : 0.7f);
            btnMicrophone.setEnabled(!bottomBean.isSeatForbid());
        } else {
            // INVISIBLE, unlike the GONE used for the expression button, keeps the microphone's
            // space in the layout.
            btnMicrophone.setVisibility(View.INVISIBLE);
        }

        btnExpression.setVisibility(bottomBean.isSeat() ? View.VISIBLE : View.GONE);

        if (chatDialog != null) {
            LogUtil.d("btnMicrophone  updateUserSeat");
            chatDialog.updateUserSeat();
        }
    }


    /**
     * @param isPlay 用户做表情动画的时候状态
     */
    public void showSeatExpression(boolean isPlay) {
        bottomBean.setPlayExpression(isPlay);

        // When an expression animation ends while the popup is open, the dialog refreshes its
        // expression list. Nothing is refreshed when playing starts.
        if (!isPlay && popupViewChat != null && popupViewChat.isShow()) {
            chatDialog.updateExpressionByPlayed();
        }
    }

    /**
     * 声音按钮点击
     */

    public void updateSoundStatus() {
        // Only the bean is toggled here. The value saved under sp_sound_room_rid, which
        // setRoomInfoEntity reads, is not written by this method.
        if (bottomBean.isSoundOpen()) {//声音开启
            bottomBean.setSoundOpen(false);
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_close);
            EventBus.postMain(PartyChatBottomFragmentEvent.class).soundAction(bottomBean.getRid(), false);
        } else {
            bottomBean.setSoundOpen(true);
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_open);
            EventBus.postMain(PartyChatBottomFragmentEvent.class).soundAction(bottomBean.getRid(), true);
        }

        if (chatDialog != null) {
            chatDialog.updateSoundStatus();
        }
    }

    /**
     * @param isPublish 公屏
     */
    public void updatePublicScreen(boolean isPublish) {
        // The state is stored in the bean before initBtnMsgView reads it, and the dialog is
        // refreshed after.
        bottomBean.setPublishScreen(isPublish);
        LogUtil.d("公屏1234 {}", isPublish);
        initBtnMsgView();

        if (chatDialog != null) {
            chatDialog.updatePublicScreen();
        }
    }

    /**
     * @param isOpen 是否开启音效
     */
    public void updateEffectStatus(boolean isOpen) {

        // The stored effect state is what changeSoundEffectView includes in each height event.
        if (bottomBean != null) {
            bottomBean.setSoundEffect(isOpen);
        }

        if (chatDialog != null) {
            chatDialog.updateEffectStatus(isOpen);
        }
    }

    /**
     * Does nothing before initChatDialog has run, because the dialog does not exist yet.
     */
    public void setEffectSounds(PartyChatSoundEffectEntity dataObject) {
        if (chatDialog != null) {
            chatDialog.setEffectSounds(dataObject);
        }
    }

    private void realNameCheckProcess() {

        // When the public-message certification flag is set and real-name auth has not succeeded,
        // a RealNameCheckEvent is posted and the input stays closed. Otherwise the input dialog
        // opens.
        if (SPTools.getAppSP().getBoolean("cert_config_public_msg") && !WCAuthHelper.isSuccessRealNameAuth()) {
            EventBus.postMain(RealNameCheckEvent.class).realName();
        } else {
            msgBtnClick();
        }
    }

    @Override
    public void showEffectSounds(PartyChatSoundEffectEntity object) {

    }

    @Override
    public void showPlusTools(PartyChatPlusToolsEntity object) {

        // A null or empty result is ignored, so any list stored earlier is kept.
        if (object == null || object.getList().size() <= 0) {
            return;
        }
        if (bottomBean == null) {
            bottomBean = new PartyChatBottomBean();
        }

        bottomBean.setPlusList(object.getList());

    }

    @Override
    public void showMicroExpression(PartyChatExpressionEntity object) {

        // Same rule as showPlusTools: an empty expression list never replaces a stored one.
        if (object == null || object.getList().size() <= 0) {
            return;
        }
        if (bottomBean == null) {
            bottomBean = new PartyChatBottomBean();
        }

        bottomBean.setExpList(object.getList());
    }

    public void setGiftView(GiftView view) {
        this.giftView = view;
    }

    @Override
    public void realName() {

    }

    /**
     * A dismiss request from the presenter is routed to msgBtnClick, which reopens the input
     * dialog.
     */
    @Override
    public void dismiss() {
        msgBtnClick();
    }


    @Override
    public void onSoftPop(int height) {

    }

    @Override
    public void onSoftClose(int height) {

    }

    @Override
    public void onSoftChangeHeight(int height) {

    }

    /**
     * 房主离开房间
     */

    public void roomOwnerLeave() {
        // Only the message button stays visible. roomOwnerEnter restores the others.
        btnSound.setVisibility(View.GONE);
        btnMicrophone.setVisibility(View.GONE);
        btnPlus.setVisibility(View.GONE);
        btnExpression.setVisibility(View.GONE);
    }

    /**
     * 房主进入房间
     */

    public void roomOwnerEnter() {
        btnSound.setVisibility(View.VISIBLE);

        // Visibility follows the same seat rules as updateUserSeat, but icons and enabled state
        // are left as they were.
        if(bottomBean.isSeat()){
            btnMicrophone.setVisibility(View.VISIBLE);
        }else {
            btnMicrophone.setVisibility(View.INVISIBLE);
        }

        btnExpression.setVisibility(bottomBean.isSeat() ? View.VISIBLE : View.GONE);
        btnPlus.setVisibility(View.VISIBLE);
    }

}
