package com.ixvirio.app.utils.crypto;

import org.dorrotro.crypto.CryptoJNI;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypts what goes to the server or to local storage and decrypts what comes back, through the
 * native crypto library.
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    public static String encryptToServer(String text) {
        return CryptoJNI.encryptToServer(text);
    }

    public static String encryptToLocal(String text) {
        return CryptoJNI.encryptToLocal(text);
    }

    public static String decryptFromJson(String text) {
        return CryptoJNI.decryptFromJson(text);
    }

    /**
     * Decrypts a response body; null when it can't be decrypted into JSON.
     */
    public static JSONObject decryptToJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            String json = decryptFromJson(jsonObject.toString());
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
