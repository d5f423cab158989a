// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): result of a state sent to a game.
package tech.sud.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
