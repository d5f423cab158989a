/*
 * Static helpers for pixel conversion, main-thread dispatch, file size, copying, recursive
 * directory creation and deletion, MD5 hex hashing and ZIP extraction. The file helpers report
 * failure through a boolean or a zero result, logging or swallowing the exception instead of
 * throwing. closeQuietly is shared by the stream-handling methods. unzip passes every entry path
 * through resolveEntry, so an entry resolving outside the target directory aborts extraction.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FileUtils2 {
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The stream's available() count is used as the size; a missing file or any
                    // exception yields 0.
                    size = fis.available();
                } finally {
                    closeQuietly(fis);
                }
            }
        } catch (Exception e) {
        }
        return size;
    }
    public static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }

    }

    public static void runOnMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        // Off the main thread the runnable is only posted, so this method returns before the
        // runnable runs. On the main thread it runs inline before returning.
        if (Looper.myLooper() != mainLooper) {
            (new Handler(mainLooper)).post(runnable);
        } else {
            runnable.run();
        }

    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            return true;
        } else if (dir.isFile()) {
            return false;
        } else {
            String parent = dir.getParent();
            // Ancestors are created first, top-down; a null parent marks a top-level path, so only
            // this directory is made. If any ancestor is a regular file, the whole call returns
            // false.
            return parent != null && !createDirs(parent) ? false : dir.mkdir();
        }
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        // An existing destination counts as success and is left untouched, even if its content
        // differs from the source.
        if ((new File(dstPath)).exists()) {
            return true;
        } else {
            File dstFile = new File(dstPath);
            File parent = dstFile.getParentFile();
            String message;
            if (!parent.exists() && !parent.mkdirs()) {
                message = "Make dir failed: " + parent.getAbsolutePath();
                Log.e("RuntimeCopy", message);
                return false;
            } else {
                File srcFile = new File(srcPath);
                if (!srcFile.exists()) {
                    message = "File not exist: " + srcPath;
                    Log.e("RuntimeCopy", message);
                    return false;
                } else {
                    FileInputStream inStream = null;
                    FileChannel inChannel = null;
                    FileOutputStream outStream = null;
                    FileChannel outChannel = null;

                    try {
                        inStream = new FileInputStream(srcFile);
                        outStream = new FileOutputStream(dstFile);
                        inChannel = inStream.getChannel();
                        outChannel = outStream.getChannel();
                        // Copies the source from offset 0 through the channels. Any IOException is
                        // logged and reported as false, and all four handles are closed either
                        // way.
                        inChannel.transferTo(0L, inChannel.size(), outChannel);
                        return true;
                    } catch (IOException e) {
                        Log.e("RuntimeCopy", "File copy failed: " + srcPath + " -> " + dstPath);
                        e.printStackTrace();
                        return false;
                    } finally {
                        closeQuietly(inStream);
                        closeQuietly(inChannel);
                        closeQuietly(outStream);
                        closeQuietly(outChannel);
                    }
                }
            }
        }
    }

    public static String md5(String string) {
        byte[] hash;

        try {
            // Hashes the string's bytes in the platform default charset. If MD5 is unavailable,
            // the input string is returned unhashed.
            hash = MessageDigest.getInstance("md5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return string;
        }

        // Signum 1 keeps the number non-negative, but toString(16) drops leading zero digits. For
        // example, a digest whose first byte is 0x0a yields 31 digits and needs one padding zero.
        StringBuilder hex = new StringBuilder((new BigInteger(1, hash)).toString(16));

        // Left-pad with zeros to 32 hex digits
        while (hex.length() < 32) {
            hex.insert(0, "0");
        }

        return hex.toString();
    }

    public static boolean deleteRecursively(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        } else {
            if (file.isDirectory()) {
                String[] files = file.list();
                if (files != null) {
                    for (String f : files) {
                        // Stops and returns false at the first child that cannot be deleted.
                        // Entries already deleted stay gone and the rest stay in place.
                        if (!deleteRecursively(new File(file, f).getPath())) {
                            return false;
                        }
                    }
                }
            }

            return file.delete();
        }
    }

    private static File resolveEntry(File target, String name) throws IOException {
        File file = new File(target, name);
        String base = target.getCanonicalPath();
        // The separator is appended so a sibling such as /data/out2 does not pass as inside
        // /data/out. Canonical paths resolve .. and symlinks, so an entry ../x under /data/out
        // becomes /data/x and is rejected.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String path = file.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Entry outside target directory: " + name);
        }
        return file;
    }

    public static boolean unzip(String archivePath, String outPath) {
        File zipFile = new File(archivePath);
        File target = new File(outPath);

        try {
            // Opening a missing or malformed archive fails here, and the outer catch turns that
            // into false.
            ZipFile zf = new ZipFile(zipFile);
            boolean result;
            ZipInputStream zis = null;
            try {
                if (!target.exists()) {
                    target.mkdirs();
                }

                // A ZipInputStream enumerates the entries, but each file's bytes are read from the
                // ZipFile for that same entry.
                zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                byte[] buff = new byte[1024];

                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    String oriPath = ze.getName();
                    if (oriPath.contains("__MACOSX")) {
                        zis.closeEntry();
                    } else if (ze.isDirectory()) {
                        File corrFile = resolveEntry(target, oriPath);
                        corrFile.mkdirs();
                    } else {
                        InputStream in = zf.getInputStream(ze);
                        FileOutputStream out = new FileOutputStream(resolveEntry(target, oriPath));

                        try {
                            int read;
                            while ((read = in.read(buff)) >= 0) {
                                out.write(buff, 0, read);
                            }

                            out.flush();
                            in.close();
                        } catch (Throwable e) {
                            try {
                                out.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }

                            throw e;
                        }

                        out.close();
                        zis.closeEntry();
                    }
                }

                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                closeQuietly(zis);
                zf.close();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
