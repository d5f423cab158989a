// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: tells whether a game's package is
// installed: unpacked in files/sud/mgp/game/<mgId>/<version> (where PackageDownloader puts it).
package app.game.engine.install;

import android.content.Context;

import java.io.File;

public class EngineManager {
    private final Context context;

    public interface Callback {
        void onResult(boolean isInstalled, String gamePath);
    }

    public EngineManager(Context context) {
        this.context = context;
    }

    public static File gameDir(Context context, long mgId, String version) {
        return new File(context.getFilesDir(), "sud/mgp/game/" + mgId + "/" + version);
    }

    public void ensureEngineInstalled(int engine, long mgId, String version, Callback callback) {
        File dir = gameDir(context, mgId, version);
        String[] files = dir.list();
        callback.onResult(files != null && files.length > 0, dir.getAbsolutePath());
    }
}
