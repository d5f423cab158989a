// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command mg_common_game_asr.
package app.game.host.handlers;

public class AsrHandler extends BridgeBase.Handler {
    public AsrHandler(FsmBridge bridge) {
        super(bridge);
    }
}
