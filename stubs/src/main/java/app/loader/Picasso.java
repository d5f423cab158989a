// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader itself (one per process).
package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Picasso {
    public static volatile Picasso singleton;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Context context;
    public final Dispatcher dispatcher;
    public final MemoryCache cache;
    public final Stats stats;

    /** How a request is changed before it is made: IDENTITY leaves it as it is. */
    public static final class RequestTransformer {
        public static final RequestTransformer IDENTITY = new RequestTransformer();
    }

    public Picasso(Context context, Dispatcher dispatcher, MemoryCache cache, Object listener, RequestTransformer transformer,
                   Object requestHandlers, Stats stats, Object defaultBitmapConfig, boolean indicatorsEnabled,
                   boolean loggingEnabled) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }
}
