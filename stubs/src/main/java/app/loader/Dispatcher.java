// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the dispatcher that holds the
// loader's threads, main-thread handler, downloader, cache and statistics.
package app.loader;

import android.content.Context;
import android.os.Handler;

public class Dispatcher {
    public final Context context;
    public final PicassoExecutorService service;
    public final Handler mainHandler;
    public final CachingOkHttpDownloader downloader;
    public final MemoryCache cache;
    public final Stats stats;

    public Dispatcher(Context context, PicassoExecutorService service, Handler mainHandler, CachingOkHttpDownloader downloader, MemoryCache cache, Stats stats) {
        this.context = context;
        this.service = service;
        this.mainHandler = mainHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }
}
