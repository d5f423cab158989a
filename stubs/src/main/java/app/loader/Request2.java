// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): one image request.
package app.loader;

import android.graphics.Bitmap;
import android.net.Uri;

public class Request2 {
    public final Uri uri;
    public boolean centerCrop;
    public Bitmap.Config config;
    public boolean purgeable;

    public Request2(Uri uri) {
        this.uri = uri;
    }

    public boolean onlyBounds() {
        return false;
    }
}
