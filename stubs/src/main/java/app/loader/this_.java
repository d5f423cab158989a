// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the dispatcher that holds the
// loader's threads, main-thread handler, downloader, cache and statistics.
package app.loader;

import android.content.Context;
import android.os.Handler;

public class this_ {
    public final Context context;
    public final return_ service;
    public final Handler mainHandler;
    public final import_ downloader;
    public final const_ cache;
    public final extends_ stats;

    public this_(Context context, return_ service, Handler mainHandler, import_ downloader, const_ cache, extends_ stats) {
        this.context = context;
        this.service = service;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }
}
