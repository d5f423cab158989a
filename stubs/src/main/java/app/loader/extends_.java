// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader's statistics over its memory cache.
package app.loader;

public class extends_ extends Cache {
    public final const_ cache;

    public extends_(const_ cache) {
        this.cache = cache;
    }
}
