// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the settings the platform hands the
// SDK at initSDK, here the game engine core's download (etCfg: version, key, one URL per CPU ABI).
package app.sdk.internal.config;

public class SettingsHolder {
    public Settings settings;

    public static class Settings {
        public EtCfg etCfg;
    }

    public static class EtCfg {
        public String version;
        public String key;
        public String urlArm64V8a;
        public String urlArmeabiV7a;
        public String urlX86;
        public String urlX8664;
    }
}
