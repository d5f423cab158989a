/*
 * Computes an HMAC-SHA1 signature of a text with a string key, turning both into bytes with the
 * platform default charset.
 */
package com.dorrotro.common.tools;

import com.dorrotro.lib.log.LogUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthTools {

    private AuthTools() {
    }

    /**
     * Returns the raw 20-byte MAC. If the algorithm is unavailable, it logs and returns an empty
     * array; a rejected key reaches the caller as InvalidKeyException.
     */
    public static byte[] sign(String plainText, String key) throws InvalidKeyException {
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
            byte[] secretKey = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(secretKey, "HmacSHA1");
            mac.init(keySpec);
            return mac.doFinal(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d("no algorithm called HmacSHA1!");
            e.printStackTrace();
        }
        return new byte[0];
    }
}
