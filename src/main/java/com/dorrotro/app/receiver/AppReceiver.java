/*
 * Turns headset plug broadcasts into headset events posted on the main thread through the event
 * bus, and logs each change. Only the headset-plug action is handled, and a null or any other
 * action is ignored.
 */
package com.dorrotro.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.app.event.HeadSetEvent;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;

/**
 * 应用广播
 */
public class AppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null)
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    //插拔耳机
                    if (intent.hasExtra("state")) {
                        // A state of 0 means unplugged and 1 means plugged. Any other value posts
                        // nothing, and hasExtra above ensures the fallback of 0 is never what gets
                        // compared.
                        if (intent.getIntExtra("state", 0) == 0) {
                            EventBus.postMain(HeadSetEvent.class).onStateChange(false);
                            LogUtil.v("headset not connected");
                        } else if (intent.getIntExtra("state", 0) == 1) {
                            EventBus.postMain(HeadSetEvent.class).onStateChange(true);
                            LogUtil.v("headset connected");
                        }
                    }
                    break;
            }
    }
}
