/*
 * Holds the one OkHttp call a CoreManager has in flight and its request counter, and copies the
 * two core files out of an unpacked zip.
 */
package lorrador.core.download;

import java.io.File;

import app.util.FileUtils2;
import app.game.sdk.engine.core.runtime.request.RequestCounter;
import okhttp3.Call;

public class DownloadState {
    public final RequestCounter requestCounter = new RequestCounter();
    public Call call;

    /**
     * 从解压目录复制 libegret.so 与 egret-dex.jar 到核心目录
     */
    public static boolean copyCoreFiles(String abi, String srcDir, String dstDir) {
        // The so is expected under an ABI-named subfolder and the jar at the top; abi arm64-v8a
        // with srcDir X reads X/arm64-v8a/libegret.so and X/egret-dex.jar.
        String src = srcDir + "/";
        String dst = dstDir + "/";
        String targetSoFile = src + abi + "/libegret.so";
        String filePath = dst + "libegret.so";
        File soFile = new File(filePath);
        // Old copies are deleted first. If the so copy fails, the jar is left alone and false is
        // returned.
        if (soFile.exists()) {
            soFile.delete();
        }
        boolean copyResult = FileUtils2.copyFile(targetSoFile, filePath);
        if (!copyResult) {
            return false;
        }
        String targetDexJarFile = src + "egret-dex.jar";
        String dexJarFilePath = dst + "egret-dex.jar";
        File dexJarFile = new File(dexJarFilePath);
        if (dexJarFile.exists()) {
            dexJarFile.delete();
        }
        return FileUtils2.copyFile(targetDexJarFile, dexJarFilePath);
    }
}
