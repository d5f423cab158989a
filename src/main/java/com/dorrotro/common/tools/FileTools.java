package com.dorrotro.common.tools;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;

/**
 * <pre>
 *     desc   : 全局文件地址管理
 * </pre>
 */
public final class FileTools {

    private FileTools() {
    }

    private static String commonPath;

    /**
     * Context.getDir returns a private folder named app_user-common under the app's data
     * directory; createOrExistsDir then ensures it is present.
     */
    public static File getCommonFile() {
        if (StringUtils.isEmpty(commonPath)) {
            final File dir = Utils.getApp().getApplicationContext().getDir("user-common",
                    Context.MODE_PRIVATE);
            FileUtils.createOrExistsDir(dir);
            return dir;
        }
        return new File(commonPath);
    }

    public static String getCommonPath() {
        if (StringUtils.isEmpty(commonPath)) {
            return getCommonFile().getAbsolutePath();
        } else {
            return commonPath;
        }
    }

    public static File getCommonFile(final String filename) {
        return new File(getCommonFile(), filename);
    }

    /**
     * Joins with the separator, so getCommonPath("a.jpg") gives the common directory's absolute
     * path followed by /a.jpg.
     */
    public static String getCommonPath(final String filename) {
        return getCommonPath() + File.separator + filename;
    }

    public static File getUserDir() {
        // Named user- plus the current account uid, so each account gets its own folder;
        // createOrExistsDir runs only while logged in.
        final File dir = Utils.getApp().getApplicationContext().getDir("user-" + AccountManager.getAccount().getUid(),
                Context.MODE_PRIVATE);
        if (AccountManager.isLogin()) {
            FileUtils.createOrExistsDir(dir);
        }
        return dir;
    }

    public static String getUserPath() {
        return getUserDir().getAbsolutePath();
    }

    public static File getUserDir(final String filename) {
        return new File(getUserDir(), filename);
    }

    public static String getUserPath(final String filename) {
        return getUserPath() + File.separator + filename;
    }

    /**
     * 将 file:// 格式化为正常的 filename
     *
     * @param uri
     * @return
     */
    public static String toPath(@Nullable String uri) {
        if (StringUtils.isEmpty(uri)) return null;
        if (uri.startsWith("file://")) {
            return uri.substring("file://".length());
        }
        return uri;
    }


    /**
     * 默认规范文件以 file:// 标识，对不符合的文件添加 file://
     *
     * @param uri
     * @return
     */
    public static String toUri(@NonNull String uri) {
        if (uri.startsWith("file://")) {
            return uri;
        }
        return "file://" + uri;
    }

    /**
     * 是否是本地文件路径
     *
     * @param uri (file://.../xxxxx.jpg)
     *            ("/.../xxxxx.jpg")
     * @return
     */
    public static boolean isFilePath(@Nullable String uri) {
        if (StringUtils.isEmpty(uri)) return false;
        return uri.startsWith("file://") || uri.startsWith(File.separator);
    }


}
