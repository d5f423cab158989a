// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): the handle a game callback answers through.
package tech.sud.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);
}
