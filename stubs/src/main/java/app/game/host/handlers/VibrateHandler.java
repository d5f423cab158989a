// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-vibrate.
package app.game.host.handlers;

public class VibrateHandler extends BridgeBase.Handler {
    public VibrateHandler(FsmBridge bridge) {
        super(bridge);
    }
}
