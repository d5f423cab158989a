// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the SDK's global settings.
package app.sdk.internal.global;

import app.sdk.internal.config.SettingsHolder;

public class SdkConfig {
    public static SettingsHolder settingsHolder;
}
