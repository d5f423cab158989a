// Stand-in for the Egret mini-game runtime (org.egret.wx), a whole game engine that can't be had here:
// it gives the game a root view and keeps its settings; start() "runs" the game at once, which
// tells the registered life-cycle listener that the game has started. No script is run, nothing is
// drawn.
package org.egret.wx;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.egret.wx.a.a;
import org.egret.wx.ui.UIListener;

public class WXGame {
    public String runtimeLoadPath;
    public boolean canSetFullScreen;
    public boolean autoLifecycle;
    public boolean jsLogcat;
    public boolean showFPS;
    public String subpackUrl;
    public boolean jsConsole;
    public String localStorageDb;
    public String pluginPath;

    private final FrameLayout root;
    private final Map<String, Object> factories = new HashMap<>();
    private LifeCycleListener lifeCycleListener;
    /** The runtime's own answers to the game's UI requests (toast, loading, modal, action sheet). */
    public final UIListener uiListener;

    public interface LifeCycleListener {
        void onGameStarted();
    }

    public WXGame(Activity activity) {
        root = new FrameLayout(activity);
        uiListener = new a(activity, this);
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void registerCustomFactory(String name, Object factory) {
        factories.put(name, factory);
    }

    public void registerLifeCycleListener(LifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean start(String dataPath, String gamePath, String userId, String gameId, WXLaunchOptions options) {
        if (gamePath == null || runtimeLoadPath == null) {
            return false;
        }
        if (lifeCycleListener != null) {
            lifeCycleListener.onGameStarted();
        }
        return true;
    }
}
