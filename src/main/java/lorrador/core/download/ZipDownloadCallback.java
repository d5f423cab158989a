/*
 * Handles the OkHttp response for a core zip. It streams the body into dir/fileName while
 * reporting progress, unzips it into dir, and copies the core files from the dynamic_load folder
 * into coreDir. Results reach the listener as onSuccess with the copied file sizes, or as onError
 * with a message. After the copy step the dir tree is deleted, and the finally block closes the
 * body stream and the file stream.
 */
package lorrador.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.util.FileUtils2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import lorrador.core.install.CoreInstaller;

public class ZipDownloadCallback implements Callback {

    public final CoreInstaller.DownloadListener2 listener;
    /**
     * Working directory: the zip is written and unpacked here, and the whole tree is removed
     * afterwards.
     */
    public final String dir;
    public final String fileName;
    public final String abi;
    public final String coreDir;
    public final DownloadState state;

    public ZipDownloadCallback(DownloadState state, CoreInstaller.DownloadListener2 listener, String dir, String fileName, String abi, String coreDir) {
        this.state = state;
        this.listener = listener;
        this.dir = dir;
        this.fileName = fileName;
        this.abi = abi;
        this.coreDir = coreDir;
    }

    /**
     * Network failures and cancelled calls arrive here; only the exception's text is passed on.
     */
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
    	listener.onError(new Throwable(e.toString()));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        // Statuses outside 200–299 are reported with the HTTP message, and the body is closed
        // without being read.
        if (!response.isSuccessful()) {
        	response.close();
        	listener.onError(new Throwable(response.message()));
            return;
        }
        File file = new File(dir, fileName);
        DownloadState state = this.state;
        String abi = this.abi;
        String coreDir = this.coreDir;
        String dir = this.dir;
        InputStream inputStream = Objects.requireNonNull(response.body()).byteStream();
        FileOutputStream fileOutputStream = null;
        try {
            // OkHttp gives -1 when the length is unknown, and that value is passed on unchanged as
            // the progress total.
            long totalSize = Objects.requireNonNull(response.body()).contentLength();
            listener.onTotalSize(totalSize);
            long currentSize = 0;
            fileOutputStream = new FileOutputStream(file);

            // Each read that returns bytes triggers one onProgress call. If reads fill the
            // 819200-byte buffer, a 2,000,000-byte body reports 819200, 1638400 and 2000000.
            byte[] buf = new byte[1024 * 800];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                currentSize += len;
                listener.onProgress(currentSize, totalSize);
            }

            // The archive is unpacked into dir itself, so its dynamic_load folder ends up at
            // dir/dynamic_load.
            if (!FileUtils2.unzip(file.getAbsolutePath(), dir)) {
               listener.onError(new Throwable("unzip file failure"));
            } else {
                boolean copyResult = state.copyCoreFiles(abi, dir + "/dynamic_load", coreDir);
                if (copyResult) {
                    File dexFile = new File(coreDir + "/egret-dex.jar");
                    // Sizes are measured from the copies in coreDir, which is what
                    // queryInstalledCore later compares against.
                    long dexJarSize = FileUtils2.getFileSize(dexFile);
                    File soFile = new File(coreDir + "/libegret.so");
                    long libSoSize = FileUtils2.getFileSize(soFile);
                    listener.onSuccess(coreDir, dexJarSize, libSoSize);
                } else {
                	listener.onError(new Throwable("download zip file not have LorraDor dex or so"));
                }
            }
            // Runs after both the unzip and the copy outcomes. It is skipped when an IOException
            // jumps to the catch block.
            FileUtils2.deleteRecursively(dir);
        } catch (IOException e) {
            e.printStackTrace();
			listener.onError(new Throwable(e.toString()));
        } finally {
            try {
                inputStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
