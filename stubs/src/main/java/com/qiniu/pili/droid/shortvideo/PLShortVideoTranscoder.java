// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo), not served by a reachable registry:
// re-encoding a video needs the device's codecs, so the stand-in reads the source's size and bit
// rate and writes the source unchanged to the destination (no watermark, no re-encoding, no
// trimming), on a background thread, reporting progress and the result to the listener.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the Qiniu SDK, which encodes to the width, height and bitrate passed to transcode, this
 * stub ignores those arguments, and the bitrate-mode, profile, time-range and watermark setters
 * keep nothing.
 */
public class PLShortVideoTranscoder {

    public static final int ERROR_SRC_DST_SAME_FILE_PATH = 1;
    public static final int ERROR_IO = 2;

    private final String srcPath;
    private final String dstPath;
    private int srcWidth;
    private int srcHeight;
    private int srcBitrate;
    private long srcDurationMs;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcPath = srcFilePath;
        this.dstPath = dstFilePath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcFilePath);
            srcWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            srcHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            srcBitrate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            srcDurationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // unreadable source: sizes stay 0 and transcode reports the failure
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    public int getSrcBitrate() {
        return srcBitrate;
    }

    public long getSrcDurationMs() {
        return srcDurationMs;
    }

    public void setBitrateMode(PLVideoEncodeSetting.BitrateMode mode) {
    }

    public void setProfileMode(PLVideoEncodeSetting.ProfileMode mode) {
    }

    public void setTimeRange(long startMs, long endMs) {
    }

    public void setWatermark(PLWatermarkSetting watermark) {
    }

    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        if (srcPath == null || srcPath.equals(dstPath)) {
            listener.onSaveVideoFailed(ERROR_SRC_DST_SAME_FILE_PATH);
            return false;
        }
        new Thread(() -> {
            File src = new File(srcPath);
            long total = Math.max(1, src.length());
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstPath)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    listener.onProgressUpdate(done / (float) total);
                }
            } catch (IOException e) {
                listener.onSaveVideoFailed(ERROR_IO);
                return;
            }
            listener.onSaveVideoSuccess(dstPath);
        }, "PLShortVideoTranscoder").start();
        return true;
    }
}
