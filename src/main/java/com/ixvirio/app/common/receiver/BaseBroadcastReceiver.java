package com.ixvirio.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.lib.log.LogUtil;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs only the concrete subclass name. Subclasses that override this should call super to
        // keep the trace.
        LogUtil.d("Class simpleName  {}", getClass().getSimpleName());
    }
}
