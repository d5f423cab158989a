/*
 * Loads http and https images through the OkHttp client held by the downloader, turning a bit-mask
 * network policy into an OkHttp cache directive. load runs the call synchronously and throws its
 * own IOException types for unsuccessful responses and for empty disk-cache hits. It reports the
 * byte size of fresh network downloads to the cache's handler and returns the body as an unread
 * stream rather than a bitmap. Retries are allowed twice, only while a network is connected or its
 * state is unknown.
 */
package app.loader;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkRequestHandler extends RequestHandler{
    public final Downloader downloader;
    public final Cache cache;

    public NetworkRequestHandler(Downloader downloader, Cache cache) {
        this.downloader = downloader;
        this.cache = cache;
    }

    @Override
    public boolean canHandle(Request2 data) {
        String scheme = data.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public Result load(Request2 data, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 leaves cacheControl null, so OkHttp's default caching applies. Offline
        // (bit 4) wins over bits 1 and 2: for policy 7 only FORCE_CACHE is used.
        if (networkPolicy != 0) {
            // Bit 4: offline only
            if ((networkPolicy & 4) != 0) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // Bit 1: do not read from the disk cache
                if ((networkPolicy & 1) != 0) {
                    builder.noCache();
                }
                // Bit 2: do not write to the disk cache
                if ((networkPolicy & 2) != 0) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(data.uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        // Requires the downloader to be an OkHttpDownloader, or this cast throws
        // ClassCastException. The call blocks the current thread until the response headers
        // arrive.
        Response response = ((OkHttpDownloader) downloader).client.newCall(builder.build()).execute();
        ResponseBody body = response.body();

        if (!response.isSuccessful()) {
            body.close();
            // This handler always passes 0 as flags. The body is closed before throwing so the
            // response's resources are released.
            throw new ResponseException(response.code(), 0);
        }

        // Cache response is only null when the response comes fully from the network.
        LoadKind.LoadedFrom loadedFrom = response.cacheResponse() == null ? LoadKind.LoadedFrom.NETWORK
                : LoadKind.LoadedFrom.DISK;

        if (loadedFrom == LoadKind.LoadedFrom.DISK
                && body.contentLength() == 0) {
            body.close();
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // OkHttp reports -1 for an unknown length, so only known, non-empty network downloads are
        // reported. The message uses what 4 with the length as its object.
        if (loadedFrom == LoadKind.LoadedFrom.NETWORK && body.contentLength() > 0) {
            // Report the downloaded size to the cache's handler
            long contentLength = body.contentLength();
            Handler handler = cache.handler;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
        }

        return new Result(null,
                Utils2.checkNotNull(body.source(), "source == null"), loadedFrom, 0);
    }

    @Override
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        // A null NetworkInfo means connectivity is unknown, which still permits a retry. The
        // airplane-mode flag is not consulted.
        return info == null || info.isConnected();
    }

    public static final class ResponseException extends IOException {
        public final int responseCode;
        public final int flags;

        public ResponseException(int responseCode, int flags) {
            super("HTTP " + responseCode);
            this.responseCode = responseCode;
            this.flags = flags;
        }
    }

    public static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }
}
