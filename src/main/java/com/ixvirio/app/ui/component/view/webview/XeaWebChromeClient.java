/*
 * Handles WebView full-screen video by moving the view the page offers into a given container and
 * hiding the rest of the activity, then reversing this when the page or a back press ends full
 * screen. The fullscreen flag, the shown view and its callback are the shared state:
 * onShowCustomView sets them and onHideCustomView clears them, and an optional callback is told of
 * each switch. It also supplies the given loading view for video when there is one.
 */
package com.ixvirio.app.ui.component.view.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays a page's video full screen: the video view the page hands over goes into the video
 * layout while the rest of the screen (the non-video layout) is hidden, and comes out again when
 * the page or the back key ends full screen.
 */
public class XeaWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * May be null, in which case nothing is hidden during full screen.
     */
    private final View activityNonVideoView;
    /**
     * May be null, in which case every full-screen request is declined.
     */
    private final ViewGroup activityVideoView;
    private final View loadingView;
    private final WebView webView;

    private boolean isVideoFullscreen;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public XeaWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, WebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while already full screen, or any request with no container, is
        // declined at once through the callback, so the page learns the view was not shown.
        if (isVideoFullscreen || activityVideoView == null) {
            callback.onCustomViewHidden();
            return;
        }
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        if (activityNonVideoView != null) {
            activityNonVideoView.setVisibility(View.INVISIBLE);
        }
        // The view fills the container, and the container is made visible only once the view is in
        // it.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Calls made when not full screen are ignored, so a back press followed by the page's own
        // exit does not undo twice.
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        if (activityNonVideoView != null) {
            activityNonVideoView.setVisibility(View.VISIBLE);
        }
        if (videoViewCallback != null) {
            // Tells the WebView that the custom view is gone.
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            // Made visible each time it is handed out; nothing in this class hides it again.
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Ends full screen if it is on.
     *
     * @return whether the back press was used for that
     */
    public boolean onBackPressed() {
        // Returns true only when it left full screen, so the caller can stop there instead of
        // running its own back action.
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
