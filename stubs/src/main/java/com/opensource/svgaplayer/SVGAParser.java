// Stand-in for the SVGA player (com.opensource.svgaplayer), not served by a reachable registry:
// "decodes" an animation by reading its file (asset or URL) on a worker thread and hands the
// bytes back on the main thread; a file that cannot be read reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        decode(() -> context.getAssets().open(name), callback, playCallback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        decode(url::openStream, callback, playCallback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(Source source, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // The SVGA player unpacks the file into sprites, images and frame data; here the
                // entity keeps only the raw bytes, so any readable file, valid animation or not,
                // reaches onComplete.
                entity = new SVGAVideoEntity(out.toByteArray());
            } catch (Exception ignored) {
            }
            final SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result == null) {
                    callback.onError();
                } else {
                    callback.onComplete(result);
                    if (playCallback != null) {
                        playCallback.onPlay(Collections.<File>emptyList());
                    }
                }
            });
        }, "svga-parser").start();
    }
}
