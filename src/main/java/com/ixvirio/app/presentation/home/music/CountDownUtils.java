/*
 * Runs one shared countdown in seconds: startTime replaces any running timer, each tick writes the
 * remaining time into every registered TextView, and expiry pauses playback and resets the
 * selected position. cancelTime blanks the registered views and stops the timer, while addViewList
 * and removeViewList let views join and leave the shared list.
 */
package com.ixvirio.app.presentation.home.music;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.dorrotro.common.constant.Constant;
import com.ixvirio.app.common.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CountDownUtils {
    public static CountDownTimer sCountDownTimer;

    private static List<TextView> mTextViewList = new ArrayList<>();

    public static void startTime(long millisInFuture) {
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
        }
        // The argument is in seconds: 90 becomes a 90000 ms timer that ticks once per second.
        sCountDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                for (TextView countView : mTextViewList) {
                    // The cast binds before the division, so 59500 ms becomes 59 whole seconds
                    // before formatting.
                    countView.setText("倒计时" + TimeUtil.formatProgress((int) millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                StarrySky.with().pauseMusic();
                Constant.mSelectedPos = 0;
            }
        };
        sCountDownTimer.start();
    }

    public static void addViewList(TextView textView) {
        mTextViewList.add(textView);
    }

    public static void removeViewList(TextView textView) {
        mTextViewList.remove(textView);
    }

    public static void cancelTime() {
        for (TextView countView : mTextViewList) {
            countView.setText("");
        }
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
        }
    }
}
