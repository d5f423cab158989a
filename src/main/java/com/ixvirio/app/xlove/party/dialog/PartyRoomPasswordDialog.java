/*
 * Shows a centered popup that collects a room password one character per box across four boxes,
 * then tries to enter room rid with it. Each box's watcher keeps a single character and moves
 * focus forward, while one shared key listener handles delete by clearing boxes and stepping focus
 * backward. Confirm sends a request only when every box is filled. On a response with a positive
 * room id, the dialog dismisses, clears the shared public-screen message list and posts a
 * GetRoomDataEvent carrying the password. When isFollow is set, an extra button unfollows the room
 * through the presenter, which reports back through the PartyRoomView callbacks, most of them
 * empty here.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间密码
 */

public class PartyRoomPasswordDialog extends CenterPopupView implements PartyRoomView {

    private RelativeLayout parent;
    private int rid;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_cancelFollow;
    /**
     * When true, the unfollow button is shown and the card's top and bottom margins shrink from
     * 18dp to 2dp; it is set once in the constructor and read in initData.
     */
    private boolean isFollow;
    /**
     * The four password boxes in display order; the list position drives forward focus in the
     * watcher and backward focus in the key listener.
     */
    private List<EditText> editPwds;
    /**
     * Created in initData with this dialog as its view, so follow results come back to
     * doFollowActionSuccess or doFollowActionErr.
     */
    private PartyRoomPresenter roomPresenter;
    public PartyRoomPasswordDialog(@NonNull Context context, int rid, boolean isFollow) {
        super(context);
        this.rid = rid;
        this.isFollow = isFollow;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_room_password;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initData and bindListen use the views it looks up;
        // initData in turn creates roomPresenter, which the unfollow click needs.
        initView();
        initData();
        bindListen();
    }

    private void initView() {
        parent = findViewById(R.id.parent);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancelFollow = findViewById(R.id.tv_cancelFollow);
        editPwds = new ArrayList<>();
        editPwds.add((EditText)findViewById(R.id.edit_pwd1));
        editPwds.add((EditText)findViewById(R.id.edit_pwd2));
        editPwds.add((EditText)findViewById(R.id.edit_pwd3));
        editPwds.add((EditText)findViewById(R.id.edit_pwd4));

        // Each box gets its own position here so its watcher knows which box comes next; the
        // shared key listener finds the position with indexOf instead.
        int index = 0;
        for (EditText editText : editPwds) {
            editText.setOnClickListener(null);
            editText.addTextChangedListener(new CodeEditTextWatcher(editText, index));
            editText.setOnKeyListener(keyListener);
            index ++;
        }
    }

    private void initData() {
        roomPresenter = new PartyRoomPresenter(getContext());
        roomPresenter.setRoomView(this);
        // The cast requires parent to sit inside a FrameLayout in the layout file, otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        if(isFollow){
            tv_cancelFollow.setVisibility(View.VISIBLE);
            linearParams.topMargin = SizeUtils.dp2px(2);
            linearParams.bottomMargin = SizeUtils.dp2px(2);
        }else {
            tv_cancelFollow.setVisibility(View.GONE);
            linearParams.topMargin = SizeUtils.dp2px(18);
            linearParams.bottomMargin = SizeUtils.dp2px(18);
        }

        parent.setLayoutParams(linearParams);
    }

    private void bindListen(){
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A partial entry shows the password-error toast without sending any request.
                if(isCodeFull()){
                    roomEnterLogic();
                }else {
                    ToastUtils.showShort("房间密码错误");
                }
            }
        });

        tv_cancelFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to unfollow room rid; the outcome arrives in
                // doFollowActionSuccess or doFollowActionErr.
                roomPresenter.doFollowAction(0, rid, 2);
            }
        });
    }

    /**
     * 进房逻辑
     */
    private void roomEnterLogic() {
        // Each confirm builds its own repository chain and sends rid with the concatenated box
        // contents.
        PartyMixerRepository partyMixerRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        partyMixerRepository.enterRoom(rid, getEditPassword(), new DefaultSubscriber<RoomInfoEntity>(){
            @Override
            public void onNext(RoomInfoEntity entity) {
                // Success requires room info with a positive rid; anything else, including a null
                // entity, shows the password-error toast and leaves the boxes filled.
                if(entity != null && entity.getRoomInfo() != null && entity.getRoomInfo().getRid() > 0) {
                    PartyRoomPasswordDialog.this.dismiss();
                    int roomType = entity.getRoomInfo().getRoomType();
                    int backGround = entity.getRoomInfo().getBackGround();
                    // Empties the static PartyConstant.screenMsgList, which is shared beyond this
                    // dialog, before posting GetRoomDataEvent on the main thread with rid and the
                    // password re-read from the boxes.
                    PartyConstant.screenMsgList.clear();
                    EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true, getEditPassword());
                }else {
                    ToastUtils.showShort("房间密码错误");
                }
            }
            @Override
            public void onError(Throwable e) {
                // Errors get only DefaultSubscriber's own handling, and the dialog stays open.
                super.onError(e);
            }
        });
    }

    /**
     * Returns false at the first empty box; with all four holding text it returns true.
     */
    private boolean isCodeFull() {
        for (EditText editText : editPwds) {
            if(editText.length() == 0){
                return false;
            }
        }
        return true;
    }

    /**
     * Concatenates the box contents in order and stops at the first empty box, so boxes "1", "",
     * "3", "4" yield "1".
     */
    private String getEditPassword(){
        String pwd = "";
        for (EditText editText : editPwds) {
            Editable text = editText.getText();
            if(text == null || text.length() <= 0) break;

            if (text.length() > 1) {
                editText.setText(text.subSequence(0, 0));
            }
            pwd += text.toString();
        }
        return pwd;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup width at the width configured on the XPopup builder.
        return popupInfo.popupWidth;
    }

    /**
     * The room, seat and message callbacks are left empty; this dialog uses the presenter only for
     * following.
     */
    @Override
    public void showRoomInfo(int loadingType, RoomInfoEntity roomInfo) {

    }

    @Override
    public void showRoomSettingInfo(int type, PartyRoomSettingsInfoEntity entity) {

    }

    @Override
    public void showSeatInfo(int pageNum, GetSeatsEntity seatInfos, boolean isRefresh) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo, UserInfoDialog.Type dialogType, int source) {

    }

    @Override
    public void receivePublicScreenMsg(int rid, PublicScreenMsgEntity screenMsg) {

    }

    @Override
    public void enterRoomSuc(RoomInfoEntity roomInfo) {

    }

    @Override
    public void showCheckSeatStatusResult(SeatInfoEntity seatInfo) {

    }

    @Override
    public void showTakeSeatResult(SeatInfoEntity seatInfo) {

    }

    @Override
    public void showChangeSeatResult(int rid, int type, SeatInfoEntity seatInfo) {

    }

    @Override
    public void showLeaveSeatResult(int rid) {

    }

    @Override
    public void showControlSeatResult(int rid, int seatId) {

    }

    @Override
    public void showControlMicrophoneResult(int rid, int micId) {

    }

    @Override
    public void doFollowActionSuccess(int rid) {
        // The value is compared against 1 and 2: 1 shows a success tip, while 2 dismisses the
        // dialog and toasts that the room was unfollowed; any other value does nothing.
        if(rid==1){
            TipDialogTools.showOk(getContext(), "关注成功");
        }else if(rid==2){
            dismiss();
            ToastUtils.showShort("已取消房间关注");
        }
    }

    @Override
    public void doFollowActionErr(int rid, Throwable cause) {
        // Failures are passed to the shared PartyCommon error handler.
        PartyCommon.commonRequestErr(getContext(), false, 0, cause);
    }

    /**
     * Keeps each box to one character: onTextChanged remembers the first inserted character, and
     * afterTextChanged replaces the whole box text with it and moves focus to the next box.
     */
    private class CodeEditTextWatcher extends SimpleTextWatcher{
        private EditText editText;
        private final int index;
        /**
         * First character inserted by the current edit, or null when the edit only deleted text;
         * it is reset before every change.
         */
        private CharSequence changeText;

        CodeEditTextWatcher(EditText editText, int index) {
            this.editText = editText;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            changeText = null;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if(count > 0) {
                // Only the first inserted character is kept, so pasting "57" into an empty box
                // stores "5", and typing "8" after "3" leaves just "8".
                changeText = s.subSequence(start, start + 1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText nextEdit = null;
            int nextIndex = index + 1;
            // The last box has no next box, so typing there keeps the character but moves focus
            // nowhere.
            if(nextIndex < editPwds.size()){
                nextEdit = editPwds.get(nextIndex);
            }

            if(changeText != null) {
                // The watcher is detached around setText so the replacement doesn't re-enter
                // afterTextChanged and loop.
                editText.removeTextChangedListener(this);
                editText.setText(changeText);
                editText.addTextChangedListener(this);

                if(nextEdit != null) {
                    // The next box is made focusable in touch mode first, because the delete
                    // handler may have switched that off for it.
                    nextEdit.setFocusableInTouchMode(true);
                    nextEdit.requestFocus();
                }
            }

        }
    }

    /**
     * Acts only on ACTION_DOWN of the delete key; every other key and every key-up return false,
     * so the EditText handles them normally.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            EditText editText = (EditText)view;
            if((keyCode == KeyEvent.KEYCODE_DEL)){//判断del键
                // Position of the pressed box; the first box (0) has no previous box, so deleting
                // in an empty first box only makes it unfocusable.
                int index = editPwds.indexOf(editText);

                // If this box holds text, delete clears only this box. Otherwise it makes this box
                // unfocusable, clears the previous box and moves focus there. Returning true stops
                // the EditText's own delete handling.
                if(editText.length() > 0) {
                    editText.setText("");
                    return true;
                }
                // Example: with "1", "2", "" and focus on the empty third box, delete makes the
                // third box unfocusable, clears "2" from the second box and focuses it.
                editText.setText("");
                editText.setFocusableInTouchMode(false);
                editText.setFocusable(false);
                if(index > 0 && index <= editPwds.size()) {
                    EditText preEdit = editPwds.get(index - 1);
                    preEdit.setText("");
                    preEdit.setFocusableInTouchMode(true);
                    preEdit.requestFocus();
                }
                return true;
            }
            }
            return false;
        }
    };
}
