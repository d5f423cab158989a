// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: where the installed engine core is
// recorded (the SDK's preferences).
package app.game.sdk.engine.core.runtime.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class CoreConfig {
    public final SharedPreferences preferences;

    public CoreConfig(Context context) {
        preferences = context.getSharedPreferences("sud_mgp_core", Context.MODE_PRIVATE);
    }
}
