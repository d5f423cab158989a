/*
 * Keeps one cache instance per directory and limit combination in a static map and stores each key
 * as a file in that directory. Strings can carry an expiry: put writes a start marker, the
 * deadline in epoch milliseconds and an end marker before the text. getBytes strips that header,
 * or deletes the file once the deadline has passed. Each successful write or copy is followed by
 * trim, which deletes the least recently modified files until both total size and file count are
 * within the limits. put(byte[]), getBytes, cacheToDisc, remove and clear are synchronized on the
 * instance.
 */
package com.dorrotro.lib.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个 key 一个文件（名为 key 的 MD5，保留 key 的扩展名），
 * 字符串可带保存时长（秒），过期后读不到；超出总大小或个数时删除最旧的文件
 */
public final class CacheDiskUtils {

    /**
     * Keyed by path, size limit and count limit, so one directory used with different limits gets
     * separate instances.
     */
    private static final Map<String, CacheDiskUtils> INSTANCES = new HashMap<>();
    private static final String DEADLINE_START = "_$";
    private static final String DEADLINE_END = "$_";

    private final File cacheDir;
    private final long maxSize;
    private final int maxCount;

    private CacheDiskUtils(File cacheDir, long maxSize, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public static CacheDiskUtils getInstance() {
        // The default cache has no practical limits: Long.MAX_VALUE bytes and Integer.MAX_VALUE
        // files.
        return getInstance(new File(Utils.getApp().getCacheDir(), "cacheUtils"), Long.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Synchronized so that concurrent callers never create two instances for one key.
     */
    public static synchronized CacheDiskUtils getInstance(File cacheDir, long maxSize, int maxCount) {
        // For example, directory dir with no limits gives the key
        // "dir_9223372036854775807_2147483647".
        String key = cacheDir.getAbsolutePath() + "_" + maxSize + "_" + maxCount;
        CacheDiskUtils instance = INSTANCES.get(key);
        if (instance == null) {
            instance = new CacheDiskUtils(cacheDir, maxSize, maxCount);
            INSTANCES.put(key, instance);
        }
        return instance;
    }

    public String getCacheDirPath() {
        return cacheDir.getAbsolutePath();
    }

    private File fileOf(String key) {
        String name = Md5Utils.encrypt(key);
        int dot = key.lastIndexOf('.');
        // Keeps a short alphanumeric extension of at most five characters after the last dot.
        // "photo.jpg" maps to Md5Utils.encrypt("photo.jpg") + ".jpg", while "a.b/c" and
        // "x.longext" get no extension.
        if (dot >= 0 && key.length() - dot <= 6 && key.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            name += key.substring(dot);
        }
        return new File(cacheDir, name);
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /** saveTime：保存的秒数，小于等于 0 为不过期 */
    public void put(String key, String value, int saveTime) {
        // A null value deletes the entry instead of writing an empty file.
        if (value == null) {
            remove(key);
            return;
        }
        // The deadline is now plus saveTime seconds, in milliseconds; 1000L keeps the product in
        // long so a large saveTime cannot overflow int. For example, saveTime 60 at time T stores
        // "_$" + (T + 60000) + "$_" before the value.
        String text = saveTime > 0
                ? DEADLINE_START + (System.currentTimeMillis() + saveTime * 1000L) + DEADLINE_END + value
                : value;
        put(key, text.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Bitmap bitmap) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bitmaps are stored as PNG, which is lossless, so the quality argument of 100 does not
        // change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        put(key, out.toByteArray());
    }

    public synchronized void put(String key, byte[] value) {
        File file = fileOf(key);
        // The directory is created on demand; if that fails, nothing is written.
        if (!FileUtils.createOrExistsDir(cacheDir)) {
            return;
        }
        // Overwrites any earlier file for the key.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value);
        } catch (IOException e) {
            // A failed write removes the partial file so a truncated value is never read back.
            file.delete();
            return;
        }
        // trim runs only after a successful write.
        trim();
    }

    /** 读出内容，过期的删除并返回 null */
    public synchronized byte[] getBytes(String key) {
        File file = fileOf(key);
        byte[] data = FileIOUtils.readFile2BytesByStream(file);
        if (data == null) {
            return null;
        }
        // Only the first 24 bytes are decoded to look for the header; a 13-digit millisecond
        // deadline plus both 2-character markers needs 17.
        String head = new String(data, 0, Math.min(data.length, 24), StandardCharsets.UTF_8);
        if (head.startsWith(DEADLINE_START)) {
            // The search starts after the start marker, so its own characters cannot be taken as
            // the end marker.
            int end = head.indexOf(DEADLINE_END, DEADLINE_START.length());
            if (end > 0) {
                try {
                    long deadline = Long.parseLong(head.substring(DEADLINE_START.length(), end));
                    // Expired entries are deleted on read, so a later getPath for the key also
                    // returns null.
                    if (System.currentTimeMillis() > deadline) {
                        file.delete();
                        return null;
                    }
                    // The header length is measured in UTF-8 bytes so the slice starts exactly at
                    // the value. For example, "_$123$_hi" skips 7 bytes and returns "hi".
                    int skip = (head.substring(0, end) + DEADLINE_END).getBytes(StandardCharsets.UTF_8).length;
                    return Arrays.copyOfRange(data, skip, data.length);
                } catch (NumberFormatException ignored) {
                    // 不是期限头，按原内容返回
                }
            }
        }
        // Values stored without saveTime, bitmaps and copied files come back unchanged.
        return data;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        byte[] data = getBytes(key);
        // Decodes as UTF-8, matching how put stores strings.
        return data == null ? defaultValue : new String(data, StandardCharsets.UTF_8);
    }

    /** key 对应的缓存文件路径，不存在时为 null */
    public String getPath(String key) {
        File file = fileOf(key);
        // Checks existence only, so an expired string entry still has a path until a read removes
        // it.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** 把文件复制进缓存，返回缓存文件路径，失败为 null */
    public String cacheToDisc(String key, String filePath) {
        return cacheToDisc(key, FileUtils.getFileByPath(filePath));
    }

    public synchronized String cacheToDisc(String key, File file) {
        File dest = fileOf(key);
        // Returns null without copying when the source is missing, and also when the copy fails.
        if (!FileUtils.isFileExists(file) || !FileUtils.copyFile(file, dest)) {
            return null;
        }
        trim();
        // trim can delete the new copy too, so existence is checked again before returning the
        // path.
        return dest.exists() ? dest.getAbsolutePath() : null;
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Returns true when the file was already absent.
        return !file.exists() || file.delete();
    }

    public synchronized boolean clear() {
        return FileUtils.deleteAllInDir(cacheDir);
    }

    private void trim() {
        // listFiles gives null when the directory is missing or unreadable, and then there is
        // nothing to trim.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Skips sorting when both limits are already met.
        if (size <= maxSize && files.length <= maxCount) {
            return;
        }
        // Sorts oldest modification time first, so the least recently written files are removed
        // first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int count = files.length;
        for (File f : files) {
            // Stops as soon as both limits are met; for example, with maxCount 3 and size within
            // its limit, 5 files lose the 2 oldest.
            if (size <= maxSize && count <= maxCount) {
                break;
            }
            size -= f.length();
            count--;
            f.delete();
        }
    }
}
