// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): its entry point. The platform's
// servers can't be had: initSDK checks its arguments and sets the SDK going against the platform
// address of the setting fsm_mgp_base_url (this machine); loadMG hands the app the SDK's own game
// host (app.game.host.GameHost), which loads the game through its stages and runs it.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.squareup.sudpicasso.PicassoProvider;

import app.config.SudConfig;
import app.game.host.GameHost;
import app.sdk.internal.config.SettingsHolder;
import app.sdk.internal.global.SdkConfig;

public class LorraDor {

    private static String appId;
    private static String appKey;

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            SudConfig.settings.initialized = false;
            if (listener != null) listener.onFailure(-1, "invalid appId or appKey");
            return;
        }
        LorraDor.appId = appId;
        LorraDor.appKey = appKey;
        SudConfig.environment = isTestEnv ? 2 : 0;
        String baseUrl = context.getString(tech.sud.mgp.R.string.fsm_mgp_base_url);
        SudConfig.settings.baseUrl = baseUrl;
        // the engine core's download, as the platform would hand it at init
        SettingsHolder.EtCfg etCfg = new SettingsHolder.EtCfg();
        etCfg.version = "1";
        etCfg.key = appKey;
        // one core zip holds the library of every ABI
        etCfg.urlArm64V8a = etCfg.urlArmeabiV7a = etCfg.urlX86 = etCfg.urlX8664 = baseUrl + "sud-etcore.zip";
        SdkConfig.settingsHolder = new SettingsHolder();
        SdkConfig.settingsHolder.settings = new SettingsHolder.Settings();
        SdkConfig.settingsHolder.settings.etCfg = etCfg;
        // On a device the SDK's image loader gets the context from its provider at the process start;
        // a host that creates no providers (Robolectric) hands it over here.
        if (PicassoProvider.context == null) {
            PicassoProvider.context = context.getApplicationContext();
        }
        SudConfig.settings.initialized = true;
        if (listener != null) listener.onSuccess();
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId, String language, ISudFSMMG fsmMG) {
        if (!SudConfig.settings.initialized || activity == null || fsmMG == null) {
            return null;
        }
        SudConfig.userId = userId;
        SudConfig.language = language;
        return new GameHost(activity, appId, userId, appKey, mgId, fsmMG);
    }
}
