package com.ixvirio.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its listener weakly, so a pending message doesn't keep a
 * screen alive.
 */
public class HandlerUtil {

    private HandlerUtil() {
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    public static class StaticHandler extends Handler {
        private final WeakReference<MessageListener> listener;

        public StaticHandler(MessageListener listener) {
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageListener l = listener.get();
            if (l != null) {
                l.handleMessage(msg);
            }
        }
    }
}
