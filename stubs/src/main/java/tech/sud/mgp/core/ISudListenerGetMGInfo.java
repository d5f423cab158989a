// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): result of a game-info request.
package tech.sud.mgp.core;

public interface ISudListenerGetMGInfo {
    void onSuccess(GameInfo gameInfo);

    void onFailure(int retCode, String retMsg);
}
