// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-notify-game-load-started.
package app.game.host.handlers;

public class LoadStartedHandler extends BridgeBase.Handler {
    public LoadStartedHandler(FsmBridge bridge) {
        super(bridge);
    }
}
