// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the handle on a game run by
// the Egret runtime (engine 1). The game host starts the runtime (GameHost.startGame); the runtime
// stand-in reports the start as the game's m2as-notify-game-started command. No game script runs,
// so the states the app sends are kept and read back as they are.
package app.game.wx;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import app.game.host.GameHost;
import app.game.host.handlers.FsmBridge;
import org.egret.wx.WXGame;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;

public class WxGameHost implements ISudFSTAPP {
    public static final String TAG = "LorraDor " + WxGameHost.class.getSimpleName();

    public final Activity activity;
    public final String userId;
    public final FrameLayout container;
    public final FsmBridge commandBridge;
    public WXGame wxGame;
    public boolean destroyed;
    public final WXGame.LifeCycleListener lifeCycleListener;
    private final Map<String, String> states = new HashMap<>();

    /** The runtime's channel for the game's own commands. */
    public static class CustomCommandFactory {
        public final FsmBridge bridge;

        public CustomCommandFactory(FsmBridge bridge) {
            this.bridge = bridge;
        }
    }

    public WxGameHost(GameHost host) {
        this.activity = host.activity;
        this.userId = host.userId;
        this.container = host.container;
        this.commandBridge = (FsmBridge) host.messageBridge;
        this.lifeCycleListener = () -> commandBridge.dispatch("m2as-notify-game-started", "{}");
    }

    @Override
    public View getGameView() {
        return container;
    }

    @Override
    public void startMG() {
    }

    @Override
    public void playMG() {
    }

    @Override
    public void pauseMG() {
    }

    @Override
    public void stopMG() {
    }

    @Override
    public boolean destroyMG() {
        if (!destroyed) {
            destroyed = true;
            if (wxGame != null && commandBridge.fsmMgRef.get() != null) {
                commandBridge.fsmMgRef.get().onGameDestroyed();
            }
        }
        return true;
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
    public String getGameState(String state) {
        String value = commandBridge.stateCache.get(state);
        return value == null ? "{}" : value;
    }

    @Override
    public String getPlayerState(String playerId, String state) {
        return states.get(state);
    }

    @Override
    public void pushAudio(ByteBuffer buffer, int length) {
    }
}
