// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): where a loaded image came from.
package app.loader;

public class LoadKind {
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }
}
