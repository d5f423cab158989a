// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): its entry point. The platform (its
// servers and game runtime) can't be had here: initSDK checks its arguments and answers; loadMG
// gives a game handle whose view is an empty frame and that keeps the states the app sends.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class LorraDor {

    private static boolean initialized;

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            initialized = false;
            if (listener != null) listener.onFailure(-1, "invalid appId or appKey");
            return;
        }
        initialized = true;
        if (listener != null) listener.onSuccess();
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId, String language, ISudFSMMG fsmMG) {
        if (!initialized || activity == null || fsmMG == null) {
            return null;
        }
        return new Game(activity, fsmMG);
    }

    private static class Game implements ISudFSTAPP {
        private final FrameLayout view;
        private final ISudFSMMG fsmMG;
        private final Map<String, String> states = new HashMap<>();
        private boolean started;

        Game(Activity activity, ISudFSMMG fsmMG) {
            this.view = new FrameLayout(activity);
            this.fsmMG = fsmMG;
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public void startMG() {
            if (!started) {
                started = true;
                fsmMG.onGameStarted();
            }
        }

        @Override
        public void playMG() {
        }

        @Override
        public void stopMG() {
        }

        @Override
        public void destroyMG() {
            if (started) {
                started = false;
                fsmMG.onGameDestroyed();
            }
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            if (listener != null) listener.onSuccess("{}");
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            states.put(state, dataJson);
            if (listener != null) listener.onSuccess("{}");
        }

        @Override
        public String getPlayerState(String userId, String state) {
            return states.get(state);
        }

        @Override
        public void pushAudio(ByteBuffer buffer, int bufferLength) {
        }
    }
}
