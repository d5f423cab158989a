// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-set-debug.
package app.game.host.handlers;

public class SetDebugHandler extends BridgeBase.Handler {
    public SetDebugHandler(FsmBridge bridge) {
        super(bridge);
    }
}
