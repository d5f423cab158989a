// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader itself (one per process).
package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class native_ {
    public static volatile native_ if__4;
    public static final Handler do__4 = new Handler(Looper.getMainLooper());

    public final Context context;
    public final this_ dispatcher;
    public final const_ cache;
    public final extends_ stats;

    /** How a request is changed before it is made: do__4 leaves it as it is. */
    public static final class case_ {
        public static final case_ do__4 = new case_();
    }

    public native_(Context context, this_ dispatcher, const_ cache, Object listener, case_ transformer,
                   Object requestHandlers, extends_ stats, Object defaultBitmapConfig, boolean indicatorsEnabled,
                   boolean loggingEnabled) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }
}
