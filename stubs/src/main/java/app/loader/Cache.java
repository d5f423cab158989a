// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the statistics the network handler
// reports downloaded sizes to (message 4 on its handler).
package app.loader;

import android.os.Handler;
import android.os.Looper;

public class Cache {
    public long downloadedBytes;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 4) downloadedBytes += (Long) msg.obj;
        return true;
    });
}
