// Stand-in for the ciphers of the native library "valiant" (XCryptoJNI, CryptoJNI, GetDbPasswordJNI):
// one plain reversible encoding, Base64 of the UTF-8 text, that the HTTP server stand-in reverses.
// It protects nothing and decodes nothing but its own output.
package standin.natives;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class PlainCodec {
    /** Key of the JSON object that encrypt2server hands back (the GET path reads it as a parameter map). */
    public static final String SECURE_KEY = "secure";

    private PlainCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Reverses {@link #encode}; also takes the JSON form of {@link #encodeForServer}. Text it did not make gives "". */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String payload = text.trim();
        if (payload.startsWith("{")) {
            try {
                JsonElement wrapped = JsonParser.parseString(payload).getAsJsonObject().get(SECURE_KEY);
                payload = wrapped == null ? "" : wrapped.getAsString();
            } catch (Exception e) {
                return "";
            }
        }
        try {
            return new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The request form: a JSON object with one key, so that it parses as a parameter map too. */
    public static String encodeForServer(String text) {
        if (text == null) {
            return null;
        }
        return "{\"" + SECURE_KEY + "\":\"" + encode(text) + "\"}";
    }
}
