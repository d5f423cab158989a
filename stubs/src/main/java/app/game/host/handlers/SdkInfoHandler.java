// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-get-sdk-info.
package app.game.host.handlers;

public class SdkInfoHandler extends BridgeBase.Handler {
    public SdkInfoHandler(FsmBridge bridge) {
        super(bridge);
    }
}
