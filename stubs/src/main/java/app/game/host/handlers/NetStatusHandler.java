// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-get-net-status.
package app.game.host.handlers;

public class NetStatusHandler extends BridgeBase.Handler {
    public NetStatusHandler(FsmBridge bridge) {
        super(bridge);
    }
}
