/*
 * Bottom-anchored dialog that lets the user pick a voice or video call from the options in an
 * Entity_V1_Group_MediaCheck. onCreate fills in one row per known call_type, "1" for voice and "2"
 * for video, with the entry's name and an icon chosen by status. Clicks on a row go through next
 * to the listener with the matching entry, and the cancel row calls onCancelClick. onCreate reads
 * mEntity.list, so the dialog must be built with an entity. The listener must be set through
 * setClicklistener before the user can tap.
 */
package com.ixvirio.app.xlove.chat.audiochat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;

public class DialogAudioTypeChoose extends Dialog implements View.OnClickListener {


    private Context mContext;
    private Entity_V1_Group_MediaCheck mEntity;
    private LinearLayoutCompat ll_pp;
    public void setClicklistener(MyItemClickListener clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Receives every click. onClick and next call it with no null check, so it must be set before
     * the dialog is shown.
     */
    private MyItemClickListener clickListenerInterface;

    public interface MyItemClickListener {
        void onCancelClick();

        void onVoice1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO);

        void onVideo1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO);
    }

    public DialogAudioTypeChoose(@NonNull Context context) {
        super(context);
    }

    public DialogAudioTypeChoose(@NonNull Context context, Entity_V1_Group_MediaCheck mEntity1) {
        super(context);
        mEntity = mEntity1;
    }

    public DialogAudioTypeChoose(@NonNull Context context, int themeResId, Entity_V1_Group_MediaCheck mEntity1) {
        super(context, themeResId);
        mEntity = mEntity1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_or_video);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Together with the lines below, this pins the window to the bottom edge at full width
        // with content height. Clearing the decor view's padding lets the layout reach the screen
        // edges.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
        // Tapping outside dismisses the dialog without calling onCancelClick; only the ll_4 row
        // triggers that callback.
        this.setCanceledOnTouchOutside(true);

        ll_pp = findViewById(R.id.ll_pp);
        LinearLayoutCompat ll_1_choose = findViewById(R.id.ll_1);
        LinearLayoutCompat ll_2_choos = findViewById(R.id.ll_2);
        TextView tv_1 = findViewById(R.id.tv_1);
        TextView tv_2 = findViewById(R.id.tv_2);
        ImageView iv_1 = findViewById(R.id.iv_1);
        ImageView iv_2 = findViewById(R.id.iv_2);
        LinearLayoutCompat ll_4 = findViewById(R.id.ll_4);
        ll_1_choose.setOnClickListener(this);
        ll_2_choos.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        // Only entries with call_type "1" or "2" fill a row, and other values are ignored. If two
        // entries share a type, the later one overwrites the text and icon.
        for (Entity_V1_Group_MediaCheck.ListDTO listDTO : mEntity.list) {
            if (listDTO.call_type.equals("1")) {
                tv_1.setText(listDTO.name);
                ll_1_choose.setVisibility(View.VISIBLE);

                // Status 0 shows the phone icon, and any other status, such as 1 or 2, shows the
                // lock icon. Status changes only the icon here; the listener still receives the
                // entry with its status.
                iv_1.setBackgroundResource(listDTO.status==0?R.drawable.ic_black_phone:R.drawable.ic_black_lock);
            } else if (listDTO.call_type.equals("2")) {
                tv_2.setText(listDTO.name);
                ll_2_choos.setVisibility(View.VISIBLE);
                iv_2.setBackgroundResource(listDTO.status==0?R.drawable.ic_black_video:R.drawable.ic_black_lock);

            }
        }

    }

    /**
     * Calls the listener once for every entry whose call_type equals callType. With no match there
     * is no callback, and duplicate entries give repeated callbacks.
     */
    private void next(String callType) {
        for (Entity_V1_Group_MediaCheck.ListDTO listDTO : mEntity.list) {
            if (listDTO.call_type.equals(callType)) {
                if ("1".equals(callType)) {
                    clickListenerInterface.onVoice1V1Click(listDTO);
                } else if ("2".equals(callType)) {
                    clickListenerInterface.onVideo1V1Click(listDTO);
                }
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Row ids map to the call_type strings that next matches: ll_1 gives "1" and ll_2 gives
        // "2".
        if (v.getId() == R.id.ll_1) {
            //语音
            next("1");
        } else if (v.getId() == R.id.ll_2) {
            //视频
            next("2");
        } else if (v.getId() == R.id.ll_4) {

            clickListenerInterface.onCancelClick();
        }
    }

    @Override
    public void show() {
        super.show();
        setLayoutConfig();
    }


    private void setLayoutConfig() {
    }
}
