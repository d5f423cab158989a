/*
 * Holds process-wide settings as public static fields and reads language data out of the cached
 * settings holder. getSupportedLanguages and getFallbackLanguages walk the settingsHolder,
 * settingsSlot and recognitionConfig chain. If any link or the list is null, they build a fresh
 * one-element array holding "zh-CN". getLanguageSettings and getSettingsCatalog return null in
 * that case instead.
 */
package app.config;

import android.os.Looper;

import app.language.DefaultLanguageLists;
import app.language.LanguageLists;
import app.speech.SpeechConfigHolder;

import org.json.JSONArray;

public class SudConfig {

    private static final String TAG = "LorraDor " + SudConfig.class.getSimpleName();

    public static final LanguageLists settings = new DefaultLanguageLists();

    public static boolean debugMode = false;

    /** Current language code for SDK (e.g. "zh-CN"). */
    public static String language = "zh-CN";

    /** Cached settings catalog. */
    public static SpeechConfigHolder settingsHolder = new SpeechConfigHolder();

    public static int version = 1;

    /** The platform environment set at initSDK; 2 is the test environment. */
    public static int environment = 0;

    public static String userId = "";

    public static String extraInfo = "";

    public static String pendingRoute = "";

    /** Check if current language is RTL (Arabic or Persian). */
    public static boolean isRtlLanguage() {
        // Null and codes shorter than two characters count as left-to-right. Otherwise only the
        // first two characters are compared, case-sensitively, so "ar-EG" returns true and "AR"
        // returns false.
        if (language == null || language.length() < 2) return false;
        String prefix = language.substring(0, 2);
        return prefix.equals("ar") || prefix.equals("fa");
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static JSONArray getSupportedLanguages() {
        if (settingsHolder != null && settingsHolder.settingsSlot != null
                && settingsHolder.settingsSlot.recognitionConfig != null
                && settingsHolder.settingsSlot.recognitionConfig.supportedLanguages != null) {

            // Returns the cached array itself, so a caller that changes it changes the catalog.
            return settingsHolder.settingsSlot.recognitionConfig.supportedLanguages;
        }

        // The literal always parses, so the empty-array branch only satisfies the checked
        // exception from the JSONArray constructor.
        try {
            String enStr = "[\"zh-CN\"]";
            return new JSONArray(enStr);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }

    }  

    public static JSONArray getFallbackLanguages() {
        if (settingsHolder != null && settingsHolder.settingsSlot != null
                && settingsHolder.settingsSlot.recognitionConfig != null
                && settingsHolder.settingsSlot.recognitionConfig.fallbackLanguages != null) {

            return settingsHolder.settingsSlot.recognitionConfig.fallbackLanguages;
        }

        try {
            String enStr = "[\"zh-CN\"]";
            return new JSONArray(enStr);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }

    }

    public static SpeechConfigHolder.LanguageSettings getLanguageSettings() {
        if (settingsHolder != null && settingsHolder.settingsSlot != null) {
            return settingsHolder.settingsSlot.languageSettings;
        }
        return null;
    }

    public static SpeechConfigHolder.RecognitionConfig getSettingsCatalog() {
        if (settingsHolder != null && settingsHolder.settingsSlot != null) {
            return settingsHolder.settingsSlot.recognitionConfig;
        }
        return null;
    }
}
