// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): result of LorraDor.initSDK.
package tech.sud.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
