/*
 * Signs a JSON object of request parameters together with a secret: the keys are sorted, the pairs
 * are joined into one string, the secret is appended, and the result is hashed to MD5 hex. The
 * output depends only on the keys, their values' string forms and the secret, never on the order
 * of insertion.
 */
package com.ixvirio.app.utils.extras;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Signs request parameters: the MD5 (lower-case hex) of "key=value" pairs sorted by key and joined
 * by "&", followed by the secret.
 */
public class EncrUtil {

    private EncrUtil() {
    }

    /**
     * Example: {"b":2,"a":"x"} with secret "s" builds "a=x&b=2s". Empty params give just the
     * secret, and a null secret appends nothing.
     */
    public static String paramsSignature(JSONObject params, String secret) throws JSONException {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // A separator goes before every pair but the first, so the string never starts with
            // "&".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(params.get(key));
        }
        sb.append(secret == null ? "" : secret);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask and "%02x" give exactly two digits per byte, zero-padded (10 becomes
                // "0a"), so the 16-byte digest is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
