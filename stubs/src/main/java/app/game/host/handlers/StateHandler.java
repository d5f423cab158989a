// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-get-state.
package app.game.host.handlers;

public class StateHandler extends BridgeBase.Handler {
    public StateHandler(FsmBridge bridge) {
        super(bridge);
    }
}
