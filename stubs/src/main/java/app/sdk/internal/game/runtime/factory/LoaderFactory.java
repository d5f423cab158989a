// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: makes the loaders' helpers: the
// game package checker and downloader and the engine core's installer (lorrador CoreManager).
package app.sdk.internal.game.runtime.factory;

import android.content.Context;

import app.game.engine.install.EngineManager;
import app.game.sdk.engine.core.runtime.storage.CoreConfig;
import app.sdk.internal.game.runtime.factory.pkg.PackageDownloader;
import lorrador.core.download.CoreManager;
import lorrador.core.install.CoreInstaller;

public class LoaderFactory {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static LoaderFactory create() {
        return new LoaderFactory();
    }

    public EngineManager createEngineManager() {
        return new EngineManager(context);
    }

    public CoreInstaller coreInstaller() {
        return new CoreManager(context, new CoreConfig(context));
    }

    public PackageDownloader packageDownloader() {
        return new PackageDownloader(context);
    }
}
