// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader's statistics over its memory cache.
package app.loader;

public class Stats extends Cache {
    public final MemoryCache cache;

    public Stats(MemoryCache cache) {
        this.cache = cache;
    }
}
