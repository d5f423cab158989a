// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the settings the platform hands the
// SDK for the loading screen's texts by language and for speech recognition. Empty until set.
package app.speech;

import org.json.JSONArray;

import app.config.TextMap;

public class SpeechConfigHolder {
    public Slot settingsSlot;

    public static class Slot {
        public RecognitionConfig recognitionConfig;
        public LanguageSettings languageSettings;
    }

    public static class RecognitionConfig {
        public String organization;
        public String accessKey;
        public String wsUrl;
        public String httpUrl;
        public JSONArray supportedLanguages;
        public JSONArray fallbackLanguages;
    }

    public static class LanguageSettings {
        public TextMap loadingTexts;
        public TextMap reloadTexts;
        public TextMap failTexts;
        public TextMap upgradeTexts;
    }
}
