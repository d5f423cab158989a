/*
 * Bottom sheet holding one wheel picker with confirm and cancel buttons, which slides up from
 * below when started. Callers give the wheel an adapter and a scroll listener, read or set the
 * selected index, and may swap the button texts and listeners. Until replaced, both buttons only
 * dismiss, and a replacement listener takes over that role entirely.
 */
package com.ixvirio.app.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.wheelview.OnWheelScrollListener;
import com.ixvirio.app.ui.wheelview.WheelView;
import com.ixvirio.app.ui.wheelview.adapters.WheelViewAdapter;

/**
 * Describe: 滚轮选择Dialog
 */

public class WheelViewDialog extends BottomSheet {

    private LinearLayout dialogLayout;
    private WheelView mWheelView;
    private Button confirmButton, cancelButton;
    private int layoutHeight = 0;

    public WheelViewDialog(Context context) {
        super(context);
        dialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.common_dialog_wheelviewdialg, null);
        mWheelView = dialogLayout.findViewById(R.id.DialogWheelView);
        confirmButton = dialogLayout.findViewById(R.id.WheelViewDialogButtonOk);
        // Default handler only; a later setConfirmButton replaces it, so a custom listener must
        // call dismiss itself to close the dialog.
        confirmButton.setOnClickListener(v -> dismiss());
        cancelButton = dialogLayout.findViewById(R.id.WheelViewDialogButtonCancel);
        cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An UNSPECIFIED measure gives the natural height used as the start offset, so a 480 px
        // layout rises from 480 to 0 in 300 ms.
        dialogLayout.measure(0, 0);
        layoutHeight = dialogLayout.getMeasuredHeight();
        ObjectAnimator.ofFloat(dialogLayout, "translationY",
                new float[]{layoutHeight, 0})
                .setDuration(300).start();
        dialogLayout.setVisibility(View.VISIBLE);
    }

    public void setWheelView(WheelViewAdapter adapter, OnWheelScrollListener scrolledListener) {
        mWheelView.setViewAdapter(adapter);
        mWheelView.setCyclic(false);
        // One visible item per 50 px of the wheel's current height, so a 300 px wheel shows 6
        // items.
        mWheelView.setVisibleItems(mWheelView.getHeight() / 50);
        mWheelView.addScrollingListener(scrolledListener);
        // Selection resets to the first item whenever a new adapter is set.
        mWheelView.setCurrentItem(0);
    }

    public int getWheelViewCurrentItem() {
        return mWheelView.getCurrentItem();
    }

    public void setWheelViewCurrentIndex(int index) {
        mWheelView.setCurrentItem(index);
    }

    public void setConfirmButton(View.OnClickListener l) {
        confirmButton.setOnClickListener(l);
    }

    public void setConfirmButton(int strId, View.OnClickListener l) {
        setConfirmButton(getContext().getString(strId), l);
    }

    public void setConfirmButton(String text, View.OnClickListener l) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(l);
    }

    /**
     * Also makes the cancel button visible, for layouts that hide it.
     */
    public void setCancelButton(View.OnClickListener l) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(l);
    }

    public void setCancelButton(int strId, View.OnClickListener l) {
        setCancelButton(getContext().getString(strId), l);
    }

    public void setCancelButton(String text, View.OnClickListener l) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(l);
        cancelButton.setVisibility(View.VISIBLE);
    }

}
