// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): a request being built for one image;
// into loads it over the network (NetworkRequestHandler) on the loader's threads and shows it in
// the target. A null uri or a failed load leaves the target as it is.
package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

import okio.Okio;

public class RequestCreator {
    public final Picasso picasso;
    public final Request2 request;

    public RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.request = uri == null ? null : new Request2(uri);
    }

    public void into(ImageView target, Runnable callback) {
        if (request == null) return;
        Dispatcher dispatcher = picasso.dispatcher;
        RequestHandler handler = new NetworkRequestHandler(dispatcher.downloader, dispatcher.stats);
        if (!handler.canHandle(request)) return;
        dispatcher.service.execute(() -> {
            try {
                RequestHandler.Result result = handler.load(request, 0);
                Bitmap bitmap = BitmapFactory.decodeStream(Okio.buffer(result.source).inputStream());
                dispatcher.mainHandler.post(() -> {
                    if (bitmap != null) target.setImageBitmap(bitmap);
                    if (callback != null) callback.run();
                });
            } catch (IOException ignored) {
            }
        });
    }
}
