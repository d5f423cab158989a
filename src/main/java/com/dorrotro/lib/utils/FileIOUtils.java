/*
 * Reads and writes whole files as UTF-8 text or raw bytes. Path overloads turn strings into File
 * objects with FileUtils.getFileByPath and delegate, so blank paths give false or null. Writing
 * first creates missing parent directories and the file, then replaces all content. Reading loads
 * the whole file into memory.
 */
package com.dorrotro.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写（UTF-8）
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    public static boolean writeFileFromString(String filePath, String content) {
        return writeFileFromString(FileUtils.getFileByPath(filePath), content);
    }

    public static boolean writeFileFromString(File file, String content) {
        // Null content gives false rather than an empty file; an existing directory at the path
        // also fails, because createOrExistsFile accepts only a regular file.
        if (file == null || content == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        // Append is false, so writing "ab" over a file holding "abcdef" leaves exactly "ab".
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFile2String(String filePath) {
        return readFile2String(FileUtils.getFileByPath(filePath));
    }

    public static String readFile2String(File file) {
        byte[] bytes = readFile2BytesByStream(file);
        // Null from the byte reader, meaning missing or unreadable, stays null; an empty file
        // gives "".
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] readFile2BytesByStream(String filePath) {
        return readFile2BytesByStream(FileUtils.getFileByPath(filePath));
    }

    public static byte[] readFile2BytesByStream(File file) {
        // A missing file returns null, unlike an empty file, which returns a zero-length array.
        if (!FileUtils.isFileExists(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Only len bytes are copied because the last chunk usually fills only part of the
                // buffer.
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
