/*
 * Manages sticker packs stored under the current account's per-user faces folder: it unzips a
 * downloaded pack into a subfolder named after the pack, then reads that pack's config.json to
 * build Sticker objects. Zip entry names and sticker filenames are both checked against their
 * target folder with canonical paths before anything is written. When a pack's folder holds
 * exactly one child, both the config reader and the path resolver take that child as the real pack
 * root, so they resolve the same folder. Parse and IO failures are printed and turned into null,
 * false, or an empty or shorter list; unzip is the exception and throws IOException.
 */
package com.ixvirio.app.chatcommon.face;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.utils.extras.DiskUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大表情的一些工具类
 */
public class BigFaceUtils {

    /**
     * Size of the copy buffer used for extraction: 4096 bytes per read.
     */
    private static final int BUFFER_SIZE = 1024 * 4;

    /**
     * 获取大表情文件夹
     *
     * @param pid
     * @return
     */
    public static File getFile(String pid) {
        // The folder depends on the logged-in account's uid, so a different account resolves a
        // different faces folder; it is created on first use so child paths have a parent.
        File photoDir = DiskUtil.getUserFile(Utils.getApp(), AccountManager.getAccount().getUid(), "faces");
        if (photoDir != null && !photoDir.exists()) {
            photoDir.mkdirs();
        }
        // Returns a File for pid inside that folder without creating it; callers such as unZip and
        // getConfigJson decide whether it must exist.
        return new File(DiskUtil.getUserFile(Utils.getApp(), AccountManager.getAccount().getUid(), "faces"), pid);
    }


    /**
     * 解压资源
     *
     * @param zipFile 压缩文件名
     * @param fileName 保存的文件名
     */
    public static boolean unZip(String zipFile, String fileName) {
        // The pack is extracted into faces/<fileName> for the current account.
        File targetFile = BigFaceUtils.getFile(fileName);
        boolean result = false;
        try {
            // Any failure lands in the catch and yields false, including the IOException thrown
            // for an entry that escapes the target folder.
            BigFaceUtils.unzip(zipFile, targetFile.getAbsolutePath());
            result = true;
        } catch (Exception e) {
            // Entries extracted before the failure are already on disk, so the target folder is
            // passed to deleteAllInDir before false is returned.
            FileUtils.deleteAllInDir(targetFile);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解压到指定目录
     *
     * @param zipPath
     * @param descDir
     */
    public static void unzip(String zipPath, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // Entries are read one at a time in stream order, and each entry's data can be read only
        // until the next getNextEntry call.
        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry zipEntry = zipStream.getNextEntry();
            while (zipEntry != null) {
                // Entry names are joined onto descDir exactly as stored, so a name containing ..
                // could point elsewhere; the check below resolves the path first.
                String entryName = descDir + File.separator + zipEntry.getName();
                // Example: descDir /data/faces/p with entry ../q/a.png resolves to
                // /data/faces/q/a.png, which is outside, so extraction stops with an IOException
                // and no later entry is read.
                if (!isInsideDir(pathFile, new File(entryName))) {
                    zipStream.close();
                    throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
                }
                // Parent folders are made before writing because a file entry can appear before
                // its directory entry, or with no directory entry at all.
                if (!zipEntry.isDirectory()) {
                    new File(entryName).getParentFile().mkdirs();
                    extractFile(zipStream, entryName);
                } else {
                    File dir = new File(entryName);
                    // mkdirs, so a directory entry whose parent has not appeared yet is still created.
                    dir.mkdirs();
                }
                // Closes the current entry so the next getNextEntry starts at the following entry
                // header.
                zipStream.closeEntry();
                zipEntry = zipStream.getNextEntry();
            }
        } finally {
            // Closes the archive on success and on every exception path.
            zipStream.close();
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. Appending the
     * separator keeps out a sibling that shares a prefix, so /f/ab is not inside /f/a. The folder
     * itself counts as inside, which covers entries such as ./.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
    }

    /**
     * Writes the current entry's bytes to filePath, replacing any existing file; read returns -1
     * at the end of this entry, not at the end of the whole archive.
     */
    private static void extractFile(ZipInputStream zipIn, String filePath) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
        try {
            byte[] bytesIn = new byte[BUFFER_SIZE];
            int read = 0;
            while ((read = zipIn.read(bytesIn)) != -1) {
                bos.write(bytesIn, 0, read);
            }
        } finally {
            bos.close();
        }
    }


    /**
     * 获取config的类
     *
     * @param categoryName
     * @return
     */
    public static JSONObject getConfigJson(String categoryName) {
        File categoryFile = BigFaceUtils.getFile(categoryName);
        // If the pack folder holds exactly one child, that child is taken as the pack root, e.g.
        // faces/cats/cats_v2/config.json for a zip with one top-level folder; with zero or several
        // children the folder itself is used.
        if (null != categoryFile && null != categoryFile.listFiles() && 1 == categoryFile.listFiles().length) {
            categoryFile = categoryFile.listFiles()[0];
        }

        // A pack that was never unzipped has no folder, so the result is null.
        if (!categoryFile.exists()) {
            return null;
        }

        // config.json must sit directly in the resolved root; a missing or unparsable file gives
        // null through getJsonFromFile.
        File config = new File(categoryFile, "config.json");
        return getJsonFromFile(config);

    }

    /**
     * 得到大表情的真实路劲
     *
     * @param categoryName
     * @return
     */

    public static String getFaceRealDirPath(String categoryName) {
        String path = null;
        File categoryFile = BigFaceUtils.getFile(categoryName);
        // Applies the same single-child rule as getConfigJson, so image files and config.json are
        // resolved from one folder.
        if (null != categoryFile && null != categoryFile.listFiles() && 1 == categoryFile.listFiles().length) {
            categoryFile = categoryFile.listFiles()[0];
        }

        if (categoryFile != null) {
            // The path is returned even when the folder does not exist.
            path = categoryFile.getAbsolutePath();
        }

        return path;
    }


    /**
     * 通过类型获取表情包列表
     *
     * @param categoryName
     * @return
     */

    public static List<Sticker> getStickerList(String categoryName) {
        // A missing config gives an empty list, never null.
        JSONObject jsonObject = getConfigJson(categoryName);
        List<Sticker> list = new ArrayList<>();
        if (null == jsonObject) {
            return list;
        }

        try {
            // A missing emotions array or a non-object element throws JSONException, which ends
            // the loop and returns the stickers built before it.
            JSONArray json = jsonObject.getJSONArray("emotions");
            for (int i = 0; i < json.length(); i++) {
                JSONObject sticker = json.getJSONObject(i);
                // The category name is carried on each sticker so createStickerDiskCache can find
                // the pack folder.
                Sticker s = new Sticker(sticker.optString("describe"), sticker.optString("url"), sticker.optString("filename"), categoryName);
                // Each sticker's cache write runs here, on the calling thread, before the sticker
                // is added.
                createStickerDiskCache(s);
                list.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Caches the sticker's url to disk under its category's folder plus its filename; a filename
     * that leads out of that folder is skipped, as zip entries are.
     */
    public static void createStickerDiskCache(Sticker s) {
        // Resolves the same pack root as getConfigJson, so the cached file lands beside
        // config.json.
        File dir = new File(getFaceRealDirPath(s.getCategory()));
        File file = new File(dir, s.getFileName());
        try {
            // An IOException from canonical path resolution is printed and that sticker is not
            // cached; getStickerList still adds it and continues.
            if (isInsideDir(dir, file)) {
                GlideAppTools.cacheToDisc(s.getUrl(), file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从文件中获取json
     *
     * @param jsonFile
     * @return
     */
    public static JSONObject getJsonFromFile(File jsonFile) {
        JSONObject json = null;
        // A missing file returns null rather than throwing.
        if (!jsonFile.exists()) {
            return null;
        }
        try {
            FileInputStream fin = new FileInputStream(jsonFile);
            byte[] buffer;
            try {
                //获取文件长度
                int lenght = fin.available();
                buffer = new byte[lenght];
                // A single read call fills the buffer, and the stream is closed in finally even if
                // read throws.
                fin.read(buffer);
            } finally {
                fin.close();
            }

            //将byte数组转换成指定格式的字符串
            String jsonStr = EncodingUtils.getString(buffer, "UTF-8");
            // Any IO or JSON error here is printed and the method returns null, the same result as
            // a missing file.
            json = new JSONObject(jsonStr);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
