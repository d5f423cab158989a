// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: hands the commands of a
// running game to their handlers and keeps the app's answers and the game's states.
package app.game.host.handlers;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.game.host.listener.BridgeListener;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;

public class FsmBridge extends BridgeBase {
    public static final String TAG = "LorraDor " + FsmBridge.class.getSimpleName();

    public final Activity activity;
    public WeakReference<ISudFSMMG> fsmMgRef = new WeakReference<>(null);
    public String appId;
    public String userId;
    public String appKey;
    public long mgId;
    /** The app's answer to each command, by command. */
    public final Map<String, String> callbacks = new HashMap<>();
    public final Map<String, String> stateCache = new HashMap<>();
    public final Map<String, String> playerStateCache = new HashMap<>();
    public final Map<String, Handler> handlers = new HashMap<>();
    public BridgeListener listener;

    public FsmBridge(Activity activity) {
        this.activity = activity;
    }

    /** A command of the game: its handler runs; an unknown command is dropped. */
    public void dispatch(String command, String dataJson) {
        Handler handler = handlers.get(command);
        if (handler != null) {
            handler.handle(command, dataJson);
        }
    }

    /** The handle through which the app answers the given command. */
    public ISudFSMStateHandle answer(String command) {
        return dataJson -> callbacks.put(command, dataJson);
    }
}
