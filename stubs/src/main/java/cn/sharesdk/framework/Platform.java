// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a third-party platform for authorization
// and sharing. This device has none of the platforms' apps or services: authorization (showUser) and
// share report an error to the listener on the main thread, as the SDK does when it cannot reach a
// platform.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void showUser(String account) {
        reportError(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        reportError(ACTION_SHARE);
    }

    /** The error of an action on this platform when neither its app nor its service is reachable. */
    protected Throwable unavailable() {
        return new Throwable(name + " is not available on this device");
    }

    private void reportError(final int action) {
        // Delivered later, like the SDK's callbacks, to the listener set by then.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(Platform.this, action, unavailable());
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String site;
        private String siteUrl;

        public void setShareType(int shareType) { this.shareType = shareType; }

        public void setTitle(String title) { this.title = title; }

        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

        public void setText(String text) { this.text = text; }

        public void setUrl(String url) { this.url = url; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public void setImagePath(String imagePath) { this.imagePath = imagePath; }

        public void setSite(String site) { this.site = site; }

        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    }
}
