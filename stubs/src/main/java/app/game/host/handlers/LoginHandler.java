// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-login.
package app.game.host.handlers;

public class LoginHandler extends BridgeBase.Handler {
    public LoginHandler(FsmBridge bridge) {
        super(bridge);
    }
}
