// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader's helpers: its disk-cache
// folder and its memory-cache size.
package app.loader;

import android.content.Context;

import java.io.File;

public class Utils {
    public static File createDefaultCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "sudpicasso-cache");
        dir.mkdirs();
        return dir;
    }

    public static int calculateMemoryCacheSize(Context context) {
        return (int) (Runtime.getRuntime().maxMemory() / 7);
    }
}
