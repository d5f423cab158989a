/*
 * Shows a bottom popup with three actions on the host activity's stored data: clear one counter,
 * clear all saved items, or open an app settings screen. Both clearing actions go through one
 * confirmation dialog, which tells them apart by the tapped view, removes the matching user
 * preference keys and asks the activity to refresh its counts. Confirming closes both the
 * confirmation and this popup; cancelling closes only the confirmation.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.view.activity.BeatTaActivity;

public class DeleteBeatTaDialog extends BottomPopupView {
    private TextView mBianta;
    private TextView mAll;
    private TextView mCloseBeat;
    private BeatTaActivity mFragemnt;
    /**
     * The activity is kept so the confirm handler can call back into it after preferences are
     * cleared.
     */
    public DeleteBeatTaDialog(@NonNull Context context, BeatTaActivity fragment) {
        super(context);
        this.mFragemnt = fragment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete_beat_data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBianta = (TextView) findViewById(R.id.tv_delete_bianta);
        mAll = (TextView) findViewById(R.id.tv_delete_all);
        mCloseBeat = (TextView) findViewById(R.id.tv_close_beat);

        mBianta.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmDialog("清空扁ta?",mBianta);
            }
        });

        mAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmDialog("全部清空(包括照片)?",mAll);
            }
        });

        mCloseBeat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen from whichever activity is current rather than from
                // this popup's context; this popup stays open.
                Router.Settings.createSettingAppConfigStation()
                        .setTitleStatus(2)
                        .start(AppUtils.currentActivity());
            }
        });
    }

    private void showExitConfirmDialog(String title, View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage(title);
        confirmDialog.setConfirmText("清空");
        confirmDialog.setConfirmTextColor(Color.parseColor("#FF0000"));
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelTextColor(Color.parseColor("#007AFF"));
        confirmDialog.hasCancelButton();
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The action is chosen by reference equality with the stored views; a view
                // matching neither removes nothing and refreshes nothing but still closes both
                // dialogs.
                if (view == mBianta){
                    SPTools.getUserSP().remove("beat_bianta_count");
                    mFragemnt.updateCount(true,false,false,false,true,false);
                }else if (view == mAll){
                    // Clearing all removes the counter plus the image URL and leave-date keys and
                    // passes true for every refresh flag, while the single-clear branch passes
                    // true only for the first and fifth.
                    SPTools.getUserSP().remove("beat_bianta_count");
                    SPTools.getUserSP().remove("beat_image_url");
                    SPTools.getUserSP().remove("beat_leave_date");
                    mFragemnt.updateCount(true,true,true,true,true,true);
                }
                dialog.dismiss();
                dismiss();
            }
        });
        confirmDialog.show();
    }

}
