/*
 * Holds the picker's in-memory state: every image found in device storage, the selected subset,
 * and per-folder summaries. getImageFilePaths clears the lists, then queries MediaStore on a
 * shared two-thread pool. It fills imageEntries newest-first, skips hidden files and files inside
 * hidden folders, groups counts by parent folder and reports through OnPickerImageListener from
 * that worker thread. Selection holds ImageModel objects. It is matched by id on add and remove,
 * and rebuilt from imageEntries by URL when restored from strings. Every getter returns the live
 * list itself, so callers see later changes.
 */
package com.ixvirio.app.feature.photopicker.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixvirio.app.feature.photopicker.model.ImageDirEntry;
import com.ixvirio.app.feature.photopicker.model.ImageDirModel;
import com.ixvirio.app.feature.photopicker.model.ImageEntry;
import com.ixvirio.app.feature.photopicker.model.ImageModel;
import com.ixvirio.app.feature.photopicker.view.PhotoPickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ImageDataManager implements PhotoPickerPresenter {
    /**
     * Static, so every instance shares the same two-thread pool.
     */
    private final static Executor imagePickExecutor = new ScheduledThreadPoolExecutor(2);
    private ArrayList<ImageModel> imageEntries = new ArrayList<>();
    /**
     * Sets the initial capacity only; the list can still grow past it, since addSelectItem checks
     * no limit.
     */
    private ArrayList<ImageModel> selectedList = new ArrayList<>(PhotoPickerAdapter.getMaxSelectedSize());
    private ArrayList<ImageDirModel> dirEntryArrayList = new ArrayList<>();

    @Override
    public ArrayList<ImageModel> getAllEntry() {
        return this.imageEntries;
    }

    @Override
    public void setImageEntries(ArrayList<ImageModel> imageEntries) {
        // Replaces the reference only; selectedList is not reconciled until setSelectItemList is
        // called.
        this.imageEntries = imageEntries;
    }

    @Override
    public ArrayList<String> getSelectItemList() {

        ArrayList<String> list = new ArrayList<>();

        // Null entries are skipped; order follows the order of selection.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i) != null) {
                list.add(selectedList.get(i).getUrl());
            }
        }

        return list;
    }

    @Override
    public void setSelectItemList(ArrayList<String> list) {

        // Cleared first so stale selections are dropped. Example: entries a, b, c with list [b]
        // leaves only b flagged and selectedList = [b]. URLs absent from imageEntries are ignored,
        // and a null list deselects everything.
        selectedList.clear();

        for (int i = 0; i < imageEntries.size(); i++) {


            if (imageEntries.get(i) != null) {
                if (list != null && list.contains(imageEntries.get(i).getUrl())) {
                    imageEntries.get(i).setSelected(true);

                    // contains uses equals, so an entry already present is not added a second
                    // time.
                    if (!selectedList.contains(imageEntries.get(i))) {
                        selectedList.add(imageEntries.get(i));
                    }
                } else {
                    imageEntries.get(i).setSelected(false);
                }
            }
        }
    }

    @Override
    public void addSelectItem(ImageModel imageEntry) {

        // Matches on id, not reference, so a different object with the same id counts as already
        // selected. The entry's own selected flag is not changed here.
        ImageModel model = null;

        for (ImageModel imageModel : selectedList) {
            if (imageModel.getId() == imageEntry.getId()) {
                model = imageModel;
                break;
            }
        }

        if (model == null) {
            selectedList.add(imageEntry);
        }
    }

    @Override
    public void removeSelectItem(ImageModel imageEntry) {

        for (ImageModel imageModel : selectedList) {
            if (imageEntry.getId() == imageModel.getId()) {
                // The break is required: removing inside a for-each and then continuing would
                // throw ConcurrentModificationException. Only the first match is removed.
                selectedList.remove(imageModel);
                break;
            }
        }
    }

    @Override
    public void clearSelectedItem() {
        if (selectedList != null) {
            selectedList.clear();
        }
    }

    @Override
    public int getSelectSize() {
        return selectedList.size();
    }

    @Override
    public ArrayList<ImageModel> getImageEntriesByDir(String dirPath) {
        ArrayList<ImageModel> entries = new ArrayList<>();

        for (ImageModel entry : imageEntries) {
            String url = entry.getUrl().substring(7);
            // Keeps only direct children. With dirPath "/sdcard/DCIM", "/sdcard/DCIM/a.jpg" has
            // its last slash at 12, equal to the length, so it matches. "/sdcard/DCIM/sub/b.jpg"
            // (slash at 16) and "/sdcard/DCIMX/c.jpg" (slash at 13) do not.
            if (url.startsWith(dirPath) && url.lastIndexOf("/") == dirPath.length()) {
                entries.add(entry);
            }
        }

        return entries;
    }

    @Override
    public ArrayList<ImageModel> getSelectList() {
        return selectedList;
    }

    @Override
    public void getImageFilePaths(final OnPickerImageListener onImagePickListener, final Activity activity) {

        // Cleared on the caller's thread before the scan starts, so the getters return empty lists
        // until the worker refills them.
        dirEntryArrayList.clear();
        imageEntries.clear();

        imagePickExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, not the caller's.
                onImagePickListener.onStart();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Despite the variable name, this is the DATA column, the file path; it is
                // projected first, which is why getString(0) reads it.
                String key_MIME_TYPE = MediaStore.Images.Media.DATA;
                String key_DATE_MODIFIED = MediaStore.Images.Media.DATE_MODIFIED;
                Cursor mCursor = null;
                SortedSet<String> dirSet = new TreeSet<String>();
                List<String> dirPaths = new ArrayList<String>();
                HashMap<String, ImageDirModel> imageDirMaps = new HashMap<String, ImageDirModel>();

                try {
                    if (mImageUri != null) {
                        // Sorted by modification date descending, so entries and each folder's
                        // first image are the most recently modified.
                        mCursor = MediaStore.Images.Media.query(activity.getContentResolver(), mImageUri, new String[]{
                                key_MIME_TYPE, key_DATE_MODIFIED}, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    }
                    // Counts only kept images, so ids run 0..n-1 in list order and a skipped image
                    // uses no id.
                    int id = 0;
                    if (mCursor != null && (mCursor.moveToFirst())) {
                        do {

                            String mImagePath = mCursor.getString(0);

                            // In a do-while, continue jumps to the moveToNext condition, so the
                            // cursor still advances.
                            if (mImagePath == null) continue;

                            File file = new File(mImagePath);
                            if (!isDirHidden(file)) {
                                imageEntries.add(new ImageEntry(id, mImagePath, mImagePath));
                                // Everything before the last slash, e.g. "/sdcard/DCIM/a.jpg"
                                // gives "/sdcard/DCIM". A path with no slash makes substring
                                // throw, which the outer catch handles and which ends the scan.
                                String parentName = mImagePath.substring(0, mImagePath.lastIndexOf("/"));
                                try {
                                    dirSet.add(parentName);

                                    // The first image seen per folder becomes its firstImagePath;
                                    // later ones only raise the count.
                                    if (imageDirMaps.containsKey(parentName)) {
                                        ImageDirModel dirEntry = imageDirMaps.get(parentName);
                                        dirEntry.setImageSize(dirEntry.getImageSize() + 1);
                                    } else {
                                        ImageDirModel dirEntry = new ImageDirEntry();
                                        dirEntry.setImageSize(1);
                                        dirEntry.setFirstImagePath(mImagePath);
                                        dirEntry.setPath(parentName);
                                        imageDirMaps.put(parentName, dirEntry);
                                    }
                                } catch (Exception e) {
                                    // Reports failure but keeps scanning; id is still incremented
                                    // below.
                                    onImagePickListener.onFial();
                                }
                                id++;
                            }
                        }
                        while (mCursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After this, execution still falls through to onSuccess with whatever was
                    // gathered.
                    onImagePickListener.onFial();
                } finally {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
                // dirEntryArrayList follows HashMap order, which is unspecified, while dirPaths
                // comes from a TreeSet and is sorted. The two lists are not in matching order.
                dirEntryArrayList.clear();
                dirPaths.addAll(dirSet);
                for (String pathName : imageDirMaps.keySet()) {
                    dirEntryArrayList.add(imageDirMaps.get(pathName));
                }
                // Passes the live imageEntries list, still on the worker thread.
                onImagePickListener.onSuccess(dirPaths, imageEntries);
            }
        });
    }

    @Override
    public ArrayList<ImageDirModel> getDirEntries() {
        // Empty until a scan has finished on the worker thread.
        return dirEntryArrayList;
    }

    // True if the file itself or any of its parent directories is hidden
    private boolean isDirHidden(File file) {
        String path = file.getAbsolutePath();

        if (file.isHidden()) {
            return true;
        } else {
            // Checks each parent, then moves up one level, stopping once the path is root.
            // Example: "/a/.b/c.jpg" returns true at "/a/.b", since a dot-prefixed name is hidden
            // on Unix.
            while (!path.equals("/")) {
                if (file.getParentFile().isHidden()) {
                    return true;
                }
                file = file.getParentFile();
                path = file.getAbsolutePath();
            }
            return false;
        }
    }

    /**
     * Every callback runs on the executor thread, so implementers must post any view updates to
     * the main thread.
     */
    public interface OnPickerImageListener {
        void onSuccess(List<String> dirNames, List<ImageModel> imageEntities);

        void onFial();

        void onStart();
    }


}
