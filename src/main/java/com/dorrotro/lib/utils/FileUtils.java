/*
 * Performs File operations on either string paths or File objects. Every string overload maps its
 * path through getFileByPath and calls the File overload, so a path that StringUtils.isTrimEmpty
 * rejects behaves like a null File. Creation builds missing parents through createOrExistsDir, and
 * deletion recurses through deleteFile and deleteAllInDir. Results are booleans, or -1 for length,
 * rather than exceptions.
 */
package com.dorrotro.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：参数为路径或 File，空路径视为不存在
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        // Blank paths map to null, which every File overload here rejects with false, -1 or null.
        return StringUtils.isTrimEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static long getFileLength(String filePath) {
        File file = getFileByPath(filePath);
        // -1 marks a missing path or a directory, so 0 means an existing empty file.
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static boolean createOrExistsDir(File file) {
        // An existing plain file at the path gives false; mkdirs creates every missing ancestor,
        // so "a/b/c" works when only "a" exists.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory with this name gives false, because callers need a regular
            // file.
            return file.isFile();
        }
        // A file at the top of the tree has a null parent, which createOrExistsDir rejects, so
        // creation returns false.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 删除旧文件（如有）并新建空文件 */
    public static boolean createFileByDeleteOldFile(String filePath) {
        return createFileByDeleteOldFile(getFileByPath(filePath));
    }

    public static boolean createFileByDeleteOldFile(File file) {
        // The old file is deleted first so the new one starts empty; a failed delete stops here
        // instead of returning the old content.
        if (file == null || (file.exists() && !file.delete())) {
            return false;
        }
        return createOrExistsFile(file);
    }

    /** 删除文件或目录（连同其内容） */
    public static boolean deleteFile(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            // A missing target counts as already deleted and returns true.
            return true;
        }
        if (file.isDirectory()) {
            // Children must go first because File.delete fails on a non-empty directory; the
            // result here is ignored and the final delete reports any leftover.
            deleteAllInDir(file);
        }
        return file.delete();
    }

    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(getFileByPath(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // Null gives false, a missing path gives true, and an existing plain file gives false.
            return dir != null && !dir.exists();
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        // listFiles returns null on an I/O error, which leaves ok true with nothing deleted.
        if (files != null) {
            for (File file : files) {
                // &= keeps deleting after a failure so as much as possible is removed, yet any
                // single failure makes the result false.
                ok &= deleteFile(file);
            }
        }
        return ok;
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return copyFile(getFileByPath(srcPath), getFileByPath(destPath));
    }

    /** 复制文件，目标已存在时覆盖 */
    public static boolean copyFile(File src, File dest) {
        // Equal paths are refused because opening dest would truncate src before it is read.
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (!createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        // FileOutputStream truncates an existing dest, so the copy replaces it completely.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
