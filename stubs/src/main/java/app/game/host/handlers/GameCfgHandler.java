// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: handler of the game's command m2as-get-game-cfg.
package app.game.host.handlers;

import tech.sud.mgp.core.ISudFSMMG;

public class GameCfgHandler extends BridgeBase.Handler {
    public GameCfgHandler(FsmBridge bridge) {
        super(bridge);
    }

    @Override
    public void handle(String command, String dataJson) {
        ISudFSMMG fsmMg = bridge.fsmMgRef.get();
        if (fsmMg != null) fsmMg.onGetGameCfg(bridge.answer(command), dataJson);
    }
}
