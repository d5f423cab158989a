/*
 * Reads images from MediaStore in two ways: off the main thread into a flat path list plus
 * per-folder groups, or synchronously for the newest paths up to a limit. executeLocalImg starts a
 * LocalImgTask, which fills images and folders from one query ordered by modification date, newest
 * first. Its onPostExecute then reports success or failure to the listener. getAllLocalImg and
 * getAllImgFolders return those same list objects, so they hold the full scan only once the
 * listener has fired. setFilterGif must be called before executeLocalImg for it to limit that scan
 * to the three MIME types in whereArgs.
 */
package com.ixvirio.localalbum.tool;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixvirio.localalbum.model.ImgFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @desc 用于获取本地相册图片列表
 */
public class LocalImgHelper {
    private Context context;
    private LocalImgListener listener;
    /**
     * Rebuilt at the end of each scan that gets through every row; its order follows HashMap
     * iteration, not date.
     */
    private LinkedList<ImgFolderModel> folders = new LinkedList<>();
    /**
     * Cleared at the start of each scan, so a caller holding this list sees it empty or partly
     * filled while the scan runs.
     */
    private LinkedList<String> images = new LinkedList<>();

    String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
    String where = MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";
    /**
     * Joined into an IN list when filterGif is set, so only these three types are kept.
     */
    String[] whereArgs = {"image/jpeg", "image/png", "image/jpg"};
    /**
     * Defaults to false, which keeps every MIME type starting with "image/", gifs included.
     */
    private boolean filterGif;

    public interface LocalImgListener {
        public void onImgLoadSuccess();

        public void onImgLoadFailed();
    }

    public void setFilterGif(boolean filterGif) {
        this.filterGif = filterGif;
    }

    public LocalImgHelper(Activity parent, LocalImgListener listener) {
        this.listener = listener;
        // The activity serves as the Context for the content queries.
        this.context = parent;
    }

    /**
     * Scans on an AsyncTask and calls the listener from onPostExecute. images is cleared at the
     * start of each scan, and folders is rebuilt.
     */
    public void executeLocalImg(Activity parent) {
        new LocalImgTask().execute(parent);
    }

    public LinkedList<String> getAllLocalImg() {
        return images;
    }

    public LinkedList<ImgFolderModel> getAllImgFolders() {
        return folders;
    }

    /**
     * Walks from the file up toward "/" and returns true if the file or any ancestor is hidden.
     * For example, /sdcard/.thumbs/a.jpg returns true because its parent .thumbs is hidden, since
     * on Unix File.isHidden is true for names that start with a dot.
     */
    private static boolean isDirHidden(File file) {
        String dirPath = file.getAbsolutePath();
        if (!file.isHidden()) {
            while (!dirPath.equals("/")) {
                if (file.getParentFile().isHidden()) {
                    return true;
                }
                file = file.getParentFile();
                dirPath = file.getAbsolutePath();
            }
            return false;
        } else return true;
    }


    /**
     * 获得所有图片路径,降序 limit最大返回条数
     */
    public static List<String> getImagePaths(Context context, int limit) {
        // limit caps the rows read from the cursor. Hidden-directory entries are dropped
        // after the limit applies, so the result can be shorter. For example, a limit of 50 with 3
        // hidden rows gives 47. A negative limit throws from the ArrayList constructor before the
        // query runs.
        List<String> result = new ArrayList<>(limit);
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] filePathColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        Cursor c = null;
        try {
            if (mImageUri != null) {
                // Sorted newest first by DATE_MODIFIED; only column 0, DATA, is read.
                c = MediaStore.Images.Media.query(context.getContentResolver(), mImageUri, filePathColumns, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                int read = 0;
                // With a limit of 0 the short-circuit skips moveToNext entirely and returns an
                // empty list.
                while (read++ < limit && c.moveToNext()) {
                    String path = c.getString(0);
                    boolean dirHidden = isDirHidden(new File(path));
                    if (!dirHidden) {
                        result.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // A failure returns whatever was collected so far instead of throwing.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * doInBackground runs on a worker thread, and onPostExecute runs on the main thread with its
     * result.
     */
    private class LocalImgTask extends AsyncTask<Activity, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Activity... params) {
            Map<String, ImgFolderModel> folderMap = new HashMap<>();
            Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor;
            if (filterGif) {
                // Builds MIME_TYPE in('image/jpeg','image/png','image/jpg') from whereArgs, which
                // leaves out gifs and every other type.
                cursor = context.getContentResolver().query(imgUri, projection, MediaStore.Images.Media.MIME_TYPE + " in('" + TextUtils.join("','", whereArgs) + "')", null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            } else {
                // Accepts any MIME type that starts with "image/".
                cursor = context.getContentResolver().query(imgUri, projection, MediaStore.Images.Media.MIME_TYPE + " like 'image/%'", null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            }
            try {
                // Cleared before the null check, so a null cursor leaves both lists empty and the
                // scan still reports success.
                images.clear();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = cursor.getString(pathColumn);
                        images.add(path);
                        // The folder is everything before the last '/', so
                        // /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera. A path with no '/'
                        // makes substring(0, -1) throw, and the outer catch turns that into a
                        // failed scan.
                        String folderPath = path.substring(0, path.lastIndexOf("/"));
                        try {
                            // 更新对象的图片集合
                            if (folderMap.containsKey(folderPath)) {
                                folderMap.get(folderPath).addImg(path);
                            }
                            // 创建新对象并添加集合
                            else {
                                ImgFolderModel imgFolderModel = new ImgFolderModel();
                                // The title is the last segment, Camera in the example above; a
                                // folder path with no separator is used whole.
                                int folderStart = folderPath.lastIndexOf(File.separator);
                                imgFolderModel.setTitle(folderStart < 0 ? folderPath : folderPath.substring(folderStart + 1, folderPath.length()));
                                imgFolderModel.setPath(folderPath);
                                imgFolderModel.addImg(path);
                                folderMap.put(folderPath, imgFolderModel);
                            }
                        } catch (Exception e) {
                            // An error while grouping one image ends the whole scan: folders keeps
                            // its previous contents while images holds a partial list.
                            return false;
                        }
                    }
                }
                // folders is replaced as a whole.
                folders.clear();
                for (String key : folderMap.keySet()) {
                    folders.add(folderMap.get(key));
                }
            } catch (Exception e) {
                // Errors caught here are logged, and the task returns false.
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
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, so the listener can update views directly.
            if (success)
                listener.onImgLoadSuccess();
            else
                listener.onImgLoadFailed();
        }
    }

}
