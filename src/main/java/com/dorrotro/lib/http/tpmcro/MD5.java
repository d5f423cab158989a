/*
 * Passes signing hashes straight to Md5Utils.encrypt; visible only within this package.
 */
package com.dorrotro.lib.http.tpmcro;

import com.dorrotro.lib.utils.Md5Utils;

/**
 * 签名用的 MD5（32 位小写十六进制）
 */
final class MD5 {

    private MD5() {
    }

    static String encryptStringWithMD5(String text) {
        return Md5Utils.encrypt(text);
    }
}
