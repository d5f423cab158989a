/*
 * Interface through which picker screens read and change the image list, the selection and the
 * folder summaries. Selection is exposed both as model objects and as URL strings.
 * getImageFilePaths loads data asynchronously and reports through its listener.
 */
package com.ixvirio.app.feature.photopicker.presenter;

import android.app.Activity;

import com.ixvirio.app.feature.photopicker.model.ImageDirModel;
import com.ixvirio.app.feature.photopicker.model.ImageModel;

import java.util.ArrayList;

public interface PhotoPickerPresenter {
    ArrayList<ImageModel> getAllEntry();

    void setImageEntries(ArrayList<ImageModel> imageEntries);

    ArrayList<String> getSelectItemList();

    /**
     * In ImageDataManager this matches against the current entries, so it only takes effect after
     * they are loaded.
     */
    void setSelectItemList(ArrayList<String> list);

    void addSelectItem(ImageModel imageEntriy);

    void removeSelectItem(ImageModel imageEntry);

    void clearSelectedItem();

    int getSelectSize();

    ArrayList<ImageModel> getSelectList();

    ArrayList<ImageModel> getImageEntriesByDir(String dirPath);

    void getImageFilePaths(ImageDataManager.OnPickerImageListener listener, Activity activity);

    ArrayList<ImageDirModel> getDirEntries();
}
