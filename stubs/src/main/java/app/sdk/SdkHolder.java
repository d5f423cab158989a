// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the SDK's options set by the app
// (whether the loading screen shows the game's background picture; on by default).
package app.sdk;

public class SdkHolder {
    public static final Config config = new Config();

    public static class Config {
        public boolean showLoadingGameBg = true;

        public boolean getShowLoadingGameBg() {
            return showLoadingGameBg;
        }
    }

    public static boolean isShowLoadingGameBg() {
        return config.getShowLoadingGameBg();
    }
}
