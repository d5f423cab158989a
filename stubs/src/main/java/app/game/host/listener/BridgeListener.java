// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: a listener the game host attaches
// to its command bridge.
package app.game.host.listener;

public interface BridgeListener {
}
