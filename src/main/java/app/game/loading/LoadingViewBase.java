/*
 * No-op implementation of GameLoader.LoadListener that subclasses override selectively; it only
 * logs in onLaunch. It also holds the state subclasses share: an extras bundle, the last loading
 * text, and the listener that receives retries in GameLoadingView.
 */
package app.game.loading;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.logging.Logger2;

public class LoadingViewBase implements GameLoader.LoadListener {

    public static final String TAG = "LorraDor " + LoadingViewBase.class.getSimpleName();

    public Bundle extras = new Bundle();
    public String loadingText = "";
    public Callback2 listener;

    @Override
    public void onStart() {

    }

    @Override
    public void onStageStart(LoadStage stage) {

    }

    @Override
    public void onStageFailed(LoadStage stage, int ret, Throwable fail) {

    }

    @Override
    public void onStageProgress(LoadStage stage, long notifyProgress, long notifyMax) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLoadingPics(String loadingUrl, String gameId) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onLaunch() {
        Logger2.debug(TAG, "loading complete");
    }

    /**
     * The context is accepted but not stored; subclasses keep their own.
     */
    public LoadingViewBase(Context ctx) {
    }

    /**
     * Returns null here; a real view needs a subclass such as GameLoadingView.
     */
    public View getView() {
        return null;
    }

    /**
     * 加载界面回调
     */
    public interface Callback2 {

    }
}
