/*
 * Shows a title, a message and a live countdown, and closes itself when the countdown ends. The
 * duration travels in the arguments, and onCreate builds a timer that ticks once a second.
 * onActivityCreated starts the timer, each tick rewrites the countdown text, and onDestroy cancels
 * it so no tick reaches a destroyed dialog.
 */
package com.ixvirio.app.ui.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.ixvirio.app.R;

/**
 * 等待解封弹窗
 */
public class BlockedCountdownDialog extends BaseDialogFragment {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCountdown;

    private CountDownTimer mCountDownTimer;
    private long mMillisInFuture;

    public static BlockedCountdownDialog newInstance(String title, String message, long millisInFuture) {
        BlockedCountdownDialog fragment = new BlockedCountdownDialog();
        Bundle args = new Bundle();
        putTitleParam(args, title);
        putMessageParam(args, message);
        args.putLong("millisInFuture", millisInFuture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read from the arguments on every creation, so a recreated dialog counts down the full
        // original duration again; the bundle must come from newInstance.
        mMillisInFuture = args.getLong("millisInFuture");
        mCountDownTimer = new MyCountDownTimer(mMillisInFuture, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blocked_countdown, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCountdown = view.findViewById(R.id.tv_countdown);

        mTvTitle.setText(mTitle);
        mTvContent.setText(mMessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started only after the view fields are assigned, since each tick writes to mTvCountdown.
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            // Stops any pending ticks and the final onFinish once the fragment is gone.
            mCountDownTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left go to formatElapsedTime, so 125000 ms becomes 125 s and shows as
            // 02:05; sub-second remainders are dropped.
            mTvCountdown.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The state-loss variant lets the timer close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss();
        }
    }
}
