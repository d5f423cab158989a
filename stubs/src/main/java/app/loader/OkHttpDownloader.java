// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): fetches images over OkHttp.
package app.loader;

import okhttp3.OkHttpClient;

public class OkHttpDownloader implements Downloader {
    public final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }
}
