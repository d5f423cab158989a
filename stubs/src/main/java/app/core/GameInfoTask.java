// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the request for a game's info. The
// platform's server can't be had: every game is answered as an Egret game (engine 1) whose package is
// <baseUrl>sud-mg.zip and loading picture <baseUrl>sud-mg-loading.png, baseUrl being the platform address set at initSDK
// (a setting that points at this machine). The answer is kept in the SDK's game infos and handed to the
// listener on the caller's looper.
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.language.LanguageLists;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudListenerGetMGInfo;

public class GameInfoTask implements Runnable {
    private final LanguageLists settings;
    private final String baseUrl;
    private final long gameId;
    private final long version;
    private final Handler replyTo;
    private final ISudListenerGetMGInfo listener;

    public GameInfoTask(LanguageLists settings, String baseUrl, long gameId, long version, Looper looper,
                        ISudListenerGetMGInfo listener) {
        this.settings = settings;
        this.baseUrl = baseUrl;
        this.gameId = gameId;
        this.version = version;
        this.replyTo = new Handler(looper);
        this.listener = listener;
    }

    @Override
    public void run() {
        if (baseUrl == null || baseUrl.isEmpty()) {
            replyTo.post(() -> listener.onFailure(-1, "no platform address"));
            return;
        }
        GameInfo info = new GameInfo();
        info.mgId = gameId;
        info.engine = 1;
        info.version = "1";
        info.clientVersion = version;
        info.eUrl = baseUrl + "sud-mg.zip";
        info.bigLoadingPic = baseUrl + "sud-mg-loading.png";
        replyTo.post(() -> {
            settings.gameInfos.put(gameId, info);
            listener.onSuccess(info);
        });
    }
}
