// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the memory cache of decoded images.
package app.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
