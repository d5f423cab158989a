/*
 * A bottom popup that introduces teenager mode, shown by TeenagerMode.teenagerModeDialogShow. Each
 * of its three buttons first records today as read and then dismisses, so checkTeenagerModeToday
 * returns true and the popup stays away for the rest of the day. The jump button then also opens
 * TeenagerModeActivity.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;

/**
 * 青少年模式介绍弹窗
 */
public class TeenagerModeDialog extends BottomPopupView {

    private ImageView ivClose;
    private TextView tvJump;
    private TextView tvKnowClose;

    public TeenagerModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_teenager_mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before bindListen, because bindListen dereferences the three views
        // that initView looks up.
        initView();
        bindListen();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvJump = findViewById(R.id.tv_teenager_mode_jump);
        tvKnowClose = findViewById(R.id.tv_knowClose);
    }

    private void bindListen() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeenagerMode.saveTeenagerModeReadToday();
                dismiss();
            }
        });

        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeenagerMode.saveTeenagerModeReadToday();
                dismiss();
                // The day record is saved before this navigation, so coming back from the activity
                // does not show the popup again that day.
                Router.Party.createTeenagerModeActivityStation().start(getContext());
            }
        });

        tvKnowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeenagerMode.saveTeenagerModeReadToday();
                dismiss();
            }
        });
    }
}
