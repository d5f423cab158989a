// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by a reachable registry:
// the loader's load-state callbacks.
package com.shizhefei.view.largeimage;

public class BlockImageLoader {

    public static final int TYPE_THUMBNAIL = 1;

    public interface OnLoadStateChangeListener {
        void onLoadStart(int loadType, Object param);

        void onLoadFinished(int loadType, Object param, boolean success, Throwable throwable);
    }
}
