// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader's OkHttp downloader,
// with a disk cache in the given folder.
package app.loader;

import java.io.File;

import okhttp3.OkHttpClient;

public class CachingOkHttpDownloader extends OkHttpDownloader {
    public CachingOkHttpDownloader(File cacheDir) {
        super(new OkHttpClient.Builder().cache(new okhttp3.Cache(cacheDir, 10L * 1024 * 1024)).build());
    }
}
