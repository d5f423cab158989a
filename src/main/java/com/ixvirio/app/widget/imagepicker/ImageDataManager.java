/*
 * Keeps the image picker's state: every gallery image found, the user's current selection, the
 * folder list and an original-image flag. getImageFilePaths queries MediaStore on a background
 * pool, skips hidden files and folders, fills the image list, groups images by parent folder and
 * reports through OnPickerImageListener. getDirEntries is meant to be read only after onSuccess,
 * since the folder list is rebuilt inside that background task. Selection is tracked by entry id,
 * and the two image lists travel through a Parcel.
 */
package com.ixvirio.app.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ImageDataManager implements Parcelable {

    /**
     * Static, so every instance shares these two worker threads; listener callbacks therefore run
     * off the calling thread.
     */
    private static final Executor imagePickExecutor = new ScheduledThreadPoolExecutor(2);//图片（列表）获取线程池
    public static final Creator<ImageDataManager> CREATOR = new Creator<ImageDataManager>() {
        @Override
        public ImageDataManager createFromParcel(Parcel source) {
            return new ImageDataManager(source);
        }

        @Override
        public ImageDataManager[] newArray(int size) {
            return new ImageDataManager[size];
        }
    };
    private ArrayList<ImageEntry> imageEntries = new ArrayList<>();//所有图片
    private ArrayList<ImageEntry> selectedList = new ArrayList<>(ImagePickerAdapter.getMaxSelectedSize());//已选中图片
    private ArrayList<ImageDirEntry> dirEntryArrayList = new ArrayList<>();//图片文件夹列表
    private boolean isOriginal = false;

    public ImageDataManager() {
    }

    /**
     * Reads in the same order writeToParcel writes: all entries first, then the selection.
     * isOriginal and the folder list are not carried and start at their defaults.
     */
    public ImageDataManager(Parcel parcel) {
        parcel.readTypedList(this.imageEntries, ImageEntry.CREATOR);
        parcel.readTypedList(this.selectedList, ImageEntry.CREATOR);
    }

    public ArrayList<ImageEntry> getAllEntry() {
        return imageEntries;
    }

    public void setImageEntries(ArrayList<ImageEntry> entries) {
        this.imageEntries = entries;
    }

    /**
     * Newest-first paths, capped by limit. read counts every row visited, hidden ones included, so
     * with limit 3 and one hidden file among the first three rows only 2 paths come back. Any
     * query error is printed and whatever was collected so far is returned.
     */
    public List<String> getImagePaths(Context context, int limit) {
        List<String> result = new ArrayList<String>(limit);
        Cursor cursor = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED
        };
        try {
            if (imageUri != null) {
                cursor = MediaStore.Images.Media.query(
                        context.getContentResolver(),
                        imageUri,
                        projection,
                        null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                int read = 0;
                while (read++ < limit && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    File imageDir = new File(path);
                    if (isDirHidden(imageDir))
                        continue;
                    result.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Two passes: the first counts non-null entries to size the array exactly, the second copies
     * their urls in selection order, so null slots are dropped without gaps.
     */
    public String[] getSelectItemList() {
        int num = 0;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i) != null) {
                num += 1;
            }
        }
        String[] paths = new String[num];
        int j = 0;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i) != null) {
                paths[j] = selectedList.get(i).getUrl();
                j++;
            }
        }
        return paths;
    }

    /**
     * Adds only when no selected entry has the same id, so selecting an image twice keeps a single
     * copy.
     */
    public void addSelectItem(ImageEntry entry) {
        ImageEntry imageEntry = null;
        for (ImageEntry tmp : selectedList) {
            if (tmp.getId() == entry.getId()) {
                imageEntry = tmp;
                break;
            }
        }
        if (imageEntry == null) {
            selectedList.add(entry);
        }
    }

    /**
     * Removes the first entry whose id matches. The break is required: continuing the for-each
     * loop after remove would throw ConcurrentModificationException.
     */
    public void removeSelectItem(ImageEntry entry) {
        for (ImageEntry tmp : selectedList) {
            if (entry.getId() == tmp.getId()) {
                selectedList.remove(tmp);
                break;
            }
        }
    }

    public int getSelectSize() {
        return selectedList.size();
    }

    public ArrayList<ImageEntry> getImageEntriesByDir(String path) {
        ArrayList<ImageEntry> imageEntries = new ArrayList<>();
        for (ImageEntry entry : this.imageEntries) {
            String url = entry.getUrl().substring(7);//切断file://
            if (url.startsWith(path) && url.lastIndexOf("/") == path.length()) {//去掉url规则：如果url所在文件夹与选中path相同，留下，反之去掉。
                imageEntries.add(entry);
            }
        }
        return imageEntries;
    }

    public ArrayList<ImageEntry> getSelectList() {
        return selectedList;
    }

    /**
     * 获取所有图片
     */
    public void getImageFilePaths(final OnPickerImageListener onImagePickListener, final Activity activity) {
        // Cleared on the caller's thread before the task starts; the task then adds into
        // imageEntries directly, so reading it before onSuccess can see a partial list.
        dirEntryArrayList.clear();
        imageEntries.clear();
        imagePickExecutor.execute(new Runnable() {
            @Override
            public void run() {
                onImagePickListener.onStart();
                Cursor cursor = null;
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_MODIFIED
                };
                SortedSet<String> directories = new TreeSet<>();
                List<String> imagePaths = new ArrayList<>();
                Map<String, ImageDirEntry> dirEntryMap = new HashMap<>();

                try {
                    if (imageUri != null) {
                        cursor = MediaStore.Images.Media.query(
                                activity.getContentResolver(),
                                imageUri,
                                projection,
                                null,
                                MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    }
                    // Rows with a null path or a hidden file or folder continue to the moveToNext
                    // check without incrementing i, so the ids given to kept entries run 0, 1, 2…
                    // with no gaps.
                    if (cursor != null && cursor.moveToFirst()) {
                        String path;
                        int i = 0;
                        do {
                            path = cursor.getString(0);
                            if (path == null)
                                continue;
                            File imageFile = new File(path);
                            if (isDirHidden(imageFile)) {
                                continue;
                            }
                            imageEntries.add(new ImageEntry(i, path, path));
                            //文件夹
                            String dir = path.substring(0, path.lastIndexOf("/"));
                            try {
                                directories.add(dir);
                                // The first image met in a folder becomes its cover path; because
                                // rows arrive newest first, that is the folder's most recent
                                // image. Later images only raise the count.
                                if (dirEntryMap.containsKey(dir)) {
                                    ImageDirEntry dirEntry = dirEntryMap.get(dir);
                                    dirEntry.setImageSize(dirEntry.getImageSize() + 1);
                                } else {
                                    ImageDirEntry dirEntry = new ImageDirEntry();
                                    dirEntry.setImageSize(1);
                                    dirEntry.setFirstImagePath(path);
                                    dirEntry.setPath(dir);
                                    dirEntryMap.put(dir, dirEntry);
                                }
                            } catch (Exception e) {
                                // A failure here reports onFial but the loop keeps going, so
                                // onSuccess can still follow.
                                onImagePickListener.onFial();
                            }
                            i++;
                        } while (cursor.moveToNext());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onImagePickListener.onFial();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                dirEntryArrayList.clear();
                // The TreeSet gives folder names in alphabetical order, while dirEntryArrayList
                // below follows HashMap key order, which has no defined order.
                imagePaths.addAll(directories);
                //文件夹列表
                for (String dirName : dirEntryMap.keySet()) {
                    dirEntryArrayList.add(dirEntryMap.get(dirName));
                }
                // Called even after an outer failure has reported onFial, with whatever entries
                // were gathered before the error.
                onImagePickListener.onSuccess(imagePaths, imageEntries);
            }
        });
    }

    /*执行完上面的方法之后调用此方法获取文件夹列表*/
    public List<ImageDirEntry> getDirEntries() {
        return dirEntryArrayList;
    }

    /**
     * 判断文件或其任一上级文件夹是否隐藏
     */
    private boolean isDirHidden(File file) {
        // Walks from the file up through each parent until the path reaches the root "/",
        // returning true at the first hidden level.
        String path = file.getAbsolutePath();
        if (file.isHidden())
            return true;
        while (!path.equals("/")) {
            File parent = file.getParentFile();
            if (parent.isHidden())
                return true;
            else
                file = file.getParentFile();
            path = file.getAbsolutePath();
        }
        return false;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    //回调接口
    public interface OnPickerImageListener {
        public void onStart();

        public void onSuccess(List<String> paths, List<ImageEntry> imageEntries);

        public void onFial();
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    /**
     * 文件排序
     */
    public void fileOrder(List<ImageEntry> files) {
        // Sorts newest first by file modification time: a larger lastModified gives -1 and so
        // comes earlier, and equal times compare as 0.
        Collections.sort(files, new Comparator<ImageEntry>() {
            @Override
            public int compare(ImageEntry o1, ImageEntry o2) {
                File file1 = new File(o1.getFileUrl());
                File file2 = new File(o2.getFileUrl());
                if ((file1.lastModified() - file2.lastModified()) > 0) {
                    return (-1);
                } else if (file1.lastModified() == file2.lastModified()) {
                    return 0;
                } else if (file1.lastModified() < file2.lastModified()) {
                    return (1);
                }
                return 0;
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the full entry list and the selection are written; the order must match the Parcel
        // constructor.
        dest.writeTypedList(this.imageEntries);
        dest.writeTypedList(this.selectedList);
    }
}
