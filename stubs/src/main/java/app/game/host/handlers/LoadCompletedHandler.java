// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-notify-game-load-completed.
package app.game.host.handlers;

public class LoadCompletedHandler extends BridgeBase.Handler {
    public LoadCompletedHandler(FsmBridge bridge) {
        super(bridge);
    }
}
