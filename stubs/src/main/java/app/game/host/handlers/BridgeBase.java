// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the bridge between a running
// game and the app, and the base of the handlers of the commands a game sends (m2as-*).
package app.game.host.handlers;

import app.logging.Logger2;

public class BridgeBase {

    public abstract static class Handler {
        public final FsmBridge bridge;

        protected Handler(FsmBridge bridge) {
            this.bridge = bridge;
        }

        /** A command the app has no callback for is only logged. */
        public void handle(String command, String dataJson) {
            Logger2.debug(FsmBridge.TAG, command + " " + dataJson);
        }
    }
}
