/*
 * Scans MediaStore for videos on an AsyncTask and collects their file paths into videoList,
 * logging each video's details and its thumbnail path as it goes. executeLocalVideo starts the
 * task, which clears videoList, queries every video row oldest first by DATE_ADDED, and reports
 * success or failure to the listener on the main thread. getAllLocalVideo returns the same list
 * the task fills, so it is complete only after onVideoLoadSuccess.
 */
package com.ixvirio.localalbum.tool;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.utils.extras.TimeUtils;

import java.util.LinkedList;

/**
 * @desc 用于获取本地相册视频文件列表
 */
public class LocalVideoHelper {
    private Context context;
    private LocalVideoListener listener;
    private LinkedList<String> videoList = new LinkedList<>();

    public static String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA,};

    public interface LocalVideoListener {
        public void onVideoLoadSuccess();

        public void onVideoLoadFailed();
    }

    public LocalVideoHelper(Activity parent, LocalVideoListener listener) {
        this.listener = listener;
        this.context = parent;
    }

    /**
     * Scans on an AsyncTask. videoList is cleared at the start of each scan.
     */
    public void executeLocalVideo(Activity parent) {
        new LocalVideoTask().execute(parent);
    }

    public LinkedList<String> getAllLocalVideo() {
        return videoList;
    }


    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        // Requests the micro thumbnail first and ignores the Bitmap it returns. It then looks up
        // the thumbnails row whose VIDEO_ID matches and returns that row's DATA path, or null when
        // no row matches.
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
                fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=" + fileId, null, null);
            if (cursor.moveToFirst()) {
                // Images.Media.DATA and Thumbnails.DATA both name the same "_data" column.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String string = cursor.getString(index);
                LogUtil.d("LocalVideoHelper thumbPath:{}", string);
                return string;
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    private class LocalVideoTask extends AsyncTask<Activity, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Activity... params) {
            String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
            Cursor cursor = null;
            try {
                videoList.clear();
                // A null projection returns every column, which the later getColumnIndexOrThrow
                // calls depend on; with no "desc", rows come back oldest first.
                cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_ADDED);
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing, and the catch turns that into a failed scan.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    // Runs a separate thumbnail query for every video only to log its path.
                    LogUtil.d("LocalVideoHelper thumbnailPath:{}", getThumbnailPathForLocalFile(context, videoId));
                    // The path is added before the later column reads, so if one of them throws,
                    // this video stays in the list while the scan reports failure.
                    videoList.add(path);
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));//修改时间
                    // duration / 1000 turns milliseconds into whole seconds, so 90500 gives 90.
                    LogUtil.d("LocalVideoHelper name:{} duration:{} date:{} path:{}",  title,duration / 1000, TimeUtils.getFormatTime(date), path);
                }
            } catch (Exception e) {
                // An error stops the scan and reports it through onVideoLoadFailed.
                e.printStackTrace();
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            // Runs on the main thread once doInBackground returns.
            if (data)
                listener.onVideoLoadSuccess();
            else
                listener.onVideoLoadFailed();
        }
    }

}
