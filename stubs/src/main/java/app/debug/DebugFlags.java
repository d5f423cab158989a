// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: whether the SDK runs as a debug
// build (shows the loading stages' texts and the game's FPS and console). Off, as in a release.
package app.debug;

public class DebugFlags {
    public static final boolean ENABLED = false;
}
