/*
 * Fills in missing download options and passes the job to the options' client. It also turns text
 * or bytes into a lowercase hex MD5 string. When download gets null options, it builds defaults
 * with the shared client. When no save path is set, it names the file after the URL's digest under
 * AppTools.getDownloadPath(). This way the same URL always maps to the same file path, which the
 * default client then skips if the file already exists.
 */
package com.ixvirio.lib.downloader;

import android.text.TextUtils;

import com.dorrotro.common.tools.AppTools;

import java.io.File;
import java.security.MessageDigest;

/**
 * 下载器
 * 此类的下载方法最终还是调用{@link DownloadClient#enqueue} 的方法
 * 未指定客户端时使用 {@link DefaultDownloadClient} 一次性下载
 */
public final class FileDownloader {
    private static final char[] hexDigits = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
    };

    /**
     * 使用默认的Client，执行下载任务
     */
    public static void download(String url, FileDownloadOptions options, FileDownloadListener listener) {
        if (options == null) {
            options = new FileDownloadOptions.Builder().build();
        }

        if (TextUtils.isEmpty(options.getSavePath())) {
            options.setSavePath(AppTools.getDownloadPath() + File.separator + hexdigest(url));
        }

        options.getClient().enqueue(url, options, listener);
    }


    public static String hexdigest(String content) {
        String result = null;
        try {
            // Uses the platform default charset. Any exception is printed and null is returned
            // instead.
            result = hexdigest(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String hexdigest(byte[] content) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(content);
            byte[] bytes = messageDigest.digest();
            char[] chars = new char[bytes.length * 2];
            int charIndex = 0;
            for (byte b : bytes) {
                // Each digest byte becomes two characters, high nibble first, so a 16-byte MD5
                // gives 32 chars. The mask matters because the byte is sign-extended: for
                // (byte)0xF3 the int is 0xFFFFFFF3, >>> 4 gives 0x0FFFFFFF, and & 0x0F gives 0xF,
                // so the output is 'f' then '3'.
                chars[(charIndex++)] = hexDigits[(b >>> 4 & 0x0F)];
                chars[(charIndex++)] = hexDigits[(b & 0xF)];
            }
            result = new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
