/*
 * Keeps per-user files in an app-private directory named from the uid, and saves or loads data
 * there: Java-serialized objects, plain UTF-8 JSON, and JSON encrypted with DesUtils under KEY.
 * Both JSON writers write to a sibling .tmp file, delete the old target, then rename the temporary
 * file over it, so a failed write leaves the previous file untouched. Readers return null when
 * reading or parsing fails. A missing file also gives null, except in decryptJsonFromFile, which
 * returns an empty object.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;

import com.ixvirio.app.chatcommon.face.EncodingUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DiskUtil {
    /**
     * Passed to every DesUtils.encode and decode call here, so files read back only with the same
     * constant they were written with.
     */
    public static final String KEY = "YOUR_DES_KEY";

    public static File getUserDir(Context context, int uid) {
        // getDir creates the directory if it is absent; mode 0 is MODE_PRIVATE.
        return context.getApplicationContext().getDir("user-" + uid, 0);
    }

    /**
     * 获取用户目录绝对路径
     *
     * @param context 上下文
     * @param uid     Uid
     * @return 用户目录绝对路径
     */
    public static String getUserDirPath(Context context, int uid) {
        File file = getUserDir(context, uid);
        return file != null ? file.getAbsolutePath() : null;
    }

    public static File getUserFile(Context context, int uid, String fileName) {
        String userDir = getUserDirPath(context, uid);
        if (userDir != null) {
            return new File(userDir, fileName);
        }
        return null;
    }

    /**
     * obj must be Serializable or writeObject throws. fos is closed in finally even when writing
     * fails, and closing it again after oos.close() has no further effect.
     */
    public static void save(File file, Object obj) throws Exception {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.close();
        } finally {
            fos.close();
        }
    }

    /**
     * Json保存到文件
     *
     * @param json JSONObject
     * @param file 文件路径
     */
    public static void saveJsonToFile(JSONObject json, File file) {
        if (json == null) {
            return;
        }
        String filename = file.getAbsolutePath();
        // For a.json the data first goes to a.json.tmp, and any leftover temp file from an earlier
        // run is removed first.
        String fileTemp = filename + ".tmp";
        File targetFile = new File(filename);
        File tempFile = new File(fileTemp);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(json.toString().getBytes("UTF-8"));
            fos.flush();
            // Closing inside the try means a failure while flushing or closing lands in the catch
            // and leaves written false. closeQuietly in finally covers the paths where an
            // exception came earlier.
            fos.close();
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        if (!written) {
            tempFile.delete();
            return;
        }
        targetFile = new File(filename);
        tempFile = new File(fileTemp);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        // The renameTo result is ignored here, unlike encryptJsonToFile, which returns it.
        tempFile.renameTo(targetFile);
    }

    /**
     * 从文件读取Json
     *
     * @param file 文件
     * @return JSONObject
     */
    public static JSONObject getJsonFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        JSONObject jo = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available(), the byte count the stream reports it can read
            // now, and filled with one read call.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            String json = EncodingUtils.getString(buffer, "UTF-8");
            jo = new JSONObject(json);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }

        return jo;
    }

    /**
     * 将Json数据加密保存至文件
     *
     * @param json JSONObject Json
     * @param file 保存目录+文件名
     */
    public static boolean encryptJsonToFile(JSONObject json, File file) {
        if (json == null) {
            return false;
        }
        // A null object returns false before any file is touched.
        return encryptJsonToFile(json.toString(), file);
    }

    /**
     * 将Json数据加密保存至文件
     *
     * @param jsonStr Json字符串
     * @param file    保存目录+文件名
     */
    public static boolean encryptJsonToFile(String jsonStr, File file) {
        if (jsonStr == null) {
            return false;
        }
        String filename = file.getAbsolutePath();
        String fileTemp = filename + ".tmp";
        File targetFile = new File(filename);
        File tempFile = new File(fileTemp);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(DesUtils.encode(KEY, jsonStr).getBytes("UTF-8"));
            fos.flush();
            fos.close();
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        if (!written) {
            tempFile.delete();
            return false;
        }
        targetFile = new File(filename);
        tempFile = new File(fileTemp);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        // True only when the temp file was moved into place.
        return tempFile.renameTo(targetFile);
    }

    /**
     * 从文件读取并解密Json
     *
     * @param file 保存的文件名+路径
     * @return 解析出来的Json
     */
    public static JSONObject decryptJsonFromFile(File file) {
        if (!file.exists()) {
            // A missing file yields an empty object, whereas a read or parse failure yields null;
            // an unchecked exception from DesUtils.decode is not caught.
            return new JSONObject();
        }
        FileInputStream fis = null;
        JSONObject jo = null;
        try {
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            String json = EncodingUtils.getString(buffer, "UTF-8");
            jo = new JSONObject(DesUtils.decode(KEY, json));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return jo;
    }

    /**
     * 从文件查询json数据
     */
    public static String decryptJsonStringFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            String json = EncodingUtils.getString(buffer, "UTF-8");
            // Returns the decrypted text without checking that it is JSON; a missing file or read
            // error gives null.
            return DesUtils.decode(KEY, json);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return null;
    }

    /**
     * Logs instead of throwing, so a close failure in a finally block cannot replace the method's
     * own result or exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
