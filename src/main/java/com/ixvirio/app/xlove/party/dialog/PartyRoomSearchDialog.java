/*
 * Shows a centered popup with a text field; confirm hands the entered text and this dialog to the
 * registered EnsureClickListener, which decides what happens next. The owner closes the dialog
 * with logicDismiss, recording whether to enter a room and which RoomInfoEntity to use, and
 * onDismiss then forwards that entity through enterDismiss. A plain dismiss, such as from cancel,
 * leaves isNeedEnter false, so no enter callback fires.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

public class PartyRoomSearchDialog extends CenterPopupView {
    /**
     * Set through setClickListener; confirm does nothing while it is null, and onDismiss calls it
     * without a null check once isNeedEnter is true, so logicDismiss(true, …) needs a listener
     * set.
     */
    private EnsureClickListener clickListener;
    private RoomInfoEntity roomInfoEntity;
    private boolean isNeedEnter = false;// 是否需要进房
    public PartyRoomSearchDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_room_search;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_input = findViewById(R.id.et_input);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the raw text, which may be empty; no trimming or validation happens
                    // here.
                    clickListener.ensureClick(PartyRoomSearchDialog.this, et_input.getText().toString());
                }
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(isNeedEnter){
            clickListener.enterDismiss(roomInfoEntity);
        }
    }

    /**
     * Stores both values before dismissing so that onDismiss can read them.
     */
    public void logicDismiss(boolean isNeedEnter, RoomInfoEntity roomInfoEntity) {
        this.isNeedEnter = isNeedEnter;
        this.roomInfoEntity = roomInfoEntity;
        dismiss();
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }

    public void setClickListener(EnsureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * ensureClick receives the dialog so the owner can later call logicDismiss on it, and
     * enterDismiss receives the room after the dialog closes.
     */
    public interface EnsureClickListener {
        void ensureClick(PartyRoomSearchDialog dialog, String rid);

        void enterDismiss(RoomInfoEntity roomInfoEntity);
    }

}
