/*
 * Checks an album image path before use and shows an error dialog when the check fails.
 * checkImageSize tests, in this order, for an empty path, a missing or zero-length file, and a
 * file over 20 MB, and it stops at the first failure. Paths that start with "file" are parsed as
 * URIs, and other paths go to the Old variants as plain filesystem paths. isImage looks only at
 * the extension.
 */
package com.ixvirio.localalbum.tool;

import android.content.Context;

import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.localalbum.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public final class AlbumTools {

    public static boolean checkImageSize(Context context, String path) {
        LogUtil.d("相册图片路径={}", path);
        if (StringUtils.isEmpty(path)) {
            TipDialogTools.showError(context, R.string.image_damaged);
            return false;
        }
        // Broken is checked before size, so a missing file reports damage rather than oversize.
        if (isBroken(path)) {
            TipDialogTools.showError(context, R.string.image_damaged);
            return false;
        }
        if (isBigger(path)) {
            TipDialogTools.showError(context, R.string.image_exceeds_maximum);
            return false;
        }
        return true;
    }

    /**
     * 是否加载错误
     * @param path 路径
     * @return true 是 false 否
     */
    public static boolean isBroken(String path) {
        if (path.startsWith("file")) {
            File imgFile;
            try {
                imgFile = new File(new URI(path));
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return true;
            }
            return !(imgFile.exists() && imgFile.length() > 0);
        }
        return isBrokenOld(path);
    }

    public static boolean isBigger(String path) {
        if (path.startsWith("file")) {
            File imgFile;
            try {
                imgFile = new File(new URI(path));
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // An unparsable URI also counts as too big here, but checkImageSize only gets this
                // far after isBroken has already returned false for the same path.
                return true;
            }
            // A file that does not exist is not bigger, so this returns false for it.
            return imgFile.exists() && imgFile.length() > MAX_FILE_SIZE;
        }
        return isBiggerOld(path);
    }

    public static boolean isBrokenOld(String path) {
        File imgFile = new File(path);
        return (!imgFile.exists() || imgFile.length() <= 0);
    }

    public static boolean isBiggerOld(String path) {
        File imgFile = new File(path);
        return imgFile.exists() && imgFile.length() > MAX_FILE_SIZE;
    }

    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, and only files strictly larger than that fail.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 20;//20M

    /**
     * 判断文件是否是图片
     *
     * @param filePath 文件路径
     * @return 是否是图片
     */
    public static boolean isImage(String filePath) {
        // Case-insensitive suffix match, so "IMG.JPG" passes while ".gif" and other formats do
        // not; the file content is never inspected.
        return (filePath.toLowerCase().endsWith(".jpg")
                || (filePath.toLowerCase().endsWith(".jpeg"))
                || filePath.toLowerCase().endsWith(".png")
                || filePath.toLowerCase().endsWith(".webp"));
    }
}
