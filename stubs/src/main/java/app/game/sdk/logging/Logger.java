// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the engine core's log calls, written
// through the SDK's logger.
package app.game.sdk.logging;

import app.logging.Logger2;

public class Logger {
    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void v(String tag, String msg) {
        Logger2.verbose(tag, msg);
    }
}
