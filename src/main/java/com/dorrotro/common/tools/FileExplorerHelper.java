/*
 * Opens the album module's photo picker and returns the chosen files, each with an isOriginal
 * flag, to a listener. Each start overload may first check storage permission. It then stores the
 * caller weakly with its listener in a static map and starts a PickPhotoStation with request code
 * 276, configured from pickCount and the other options. The host must forward onActivityResult to
 * onActivityResultDispatcher, which answers the matching caller and removes its entry. Paths are
 * read under KEY_SELECTED_IMG, either as a string array or as a single string. Per-image flags are
 * read under KEY_ORIGINAL_IMAGES.
 */
package com.dorrotro.common.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FileExplorerHelper {
    /**
     * Intent extra key for the picked paths. The result may hold either a String[] or a single
     * String under it.
     */
    public static final String KEY_SELECTED_IMG = "selected_img";
    /**
     * Intent extra key for an int array that runs parallel to the picked paths; an entry of 0
     * marks that image as original.
     */
    public static final String KEY_ORIGINAL_IMAGES = "original_images";

    /**
     * Values for the limitType argument, passed straight to setLimitToastType.
     */
    public static final int SELECT_LIMIT_TOAST_TYPE_ERROR = 0;
    public static final int SELECT_LIMIT_TOAST_TYPE_NORMAL = 1;

    private static final int REQUEST_CODE = 276;

    /**
     * Shared by all instances. Each start adds an entry keyed by a new WeakReference, so two
     * starts from the same caller give two entries.
     */
    @SuppressLint("StaticFieldLeak")
    private static Map<WeakReference<Object>, OnResultListener> listenerMap = new ArrayMap<>();

    /**
     * 启动图片浏览
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatActivity activity, int pickCount, OnResultListener listener) {
        // Delegates to the isNeedOriginalImage overload with original images off; gif filtering is
        // left unset.
        start(activity, pickCount, false, listener);
    }

    /**
     * 启动图片浏览
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatActivity activity, int pickCount, boolean isNeedOriginalImage, boolean isFilterGif, OnResultListener listener) {
        if (activity == null || listener == null) return;
        if (!checkPermission(activity)) return;
        listenerMap.put(new WeakReference<Object>(activity), listener);
        // A pickCount of 1 also switches on single mode; the count itself is always passed as the
        // selection limit.
        Router
                .LocalAlbum
                .createPickPhotoStation()
                .setNeedPreview(true)
                .setSingleMode(pickCount == 1)
                .setImageCount(pickCount)
                .setNeedOriginalImage(isNeedOriginalImage)
                .setFilterGif(isFilterGif)
                .startForResult(activity, REQUEST_CODE);
    }

    /**
     * 启动图片浏览
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatActivity activity, int pickCount, boolean isNeedOriginalImage, OnResultListener listener) {
        if (activity == null || listener == null) return;
        if (!checkPermission(activity)) return;
        listenerMap.put(new WeakReference<Object>(activity), listener);
        Router
                .LocalAlbum
                .createPickPhotoStation()
                .setNeedPreview(true)
                .setSingleMode(pickCount == 1)
                .setImageCount(pickCount)
                .setNeedOriginalImage(isNeedOriginalImage)
                .startForResult(activity, REQUEST_CODE);
    }

    /**
     * 启动图片选取
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener {@link OnResultListener}
     */
    public void start(final BaseCompatActivity activity, int pickCount, boolean isNeedOriginalImage, String limitToastText, int limitType, OnResultListener listener) {
        if (activity == null || listener == null) return;
        if (!checkPermission(activity)) return;
        listenerMap.put(new WeakReference<Object>(activity), listener);
        Router
                .LocalAlbum
                .createPickPhotoStation()
                .setNeedPreview(true)
                .setSingleMode(pickCount == 1)
                .setImageCount(pickCount)
                .setNeedOriginalImage(isNeedOriginalImage)
                .setLimitToastText(limitToastText)
                .setLimitToastType(limitType)
                .startForResult(activity, REQUEST_CODE);
    }

    /**
     * 启动图片选取
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener {@link OnResultListener}
     */
    public void start(final Activity activity, int pickCount, OnResultListener listener) {
        // Unlike the other overloads, this one skips the permission check, does not set single
        // mode and turns original images off.
        if (activity == null || listener == null) return;
        listenerMap.put(new WeakReference<Object>(activity), listener);
        Router
                .LocalAlbum
                .createPickPhotoStation()
                .setNeedPreview(true)
                .setImageCount(pickCount)
                .setNeedOriginalImage(false)
                .startForResult(activity, REQUEST_CODE);
    }

    /**
     * 启动图片浏览
     *
     * @param fragment {@link BaseCompatFragment}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatFragment fragment, int pickCount, OnResultListener listener) {
        // The fragment overload sets neither the original-image option nor the gif option.
        if (fragment == null || listener == null) return;
        if (!checkPermission(fragment)) return;
        listenerMap.put(new WeakReference<>(fragment), listener);
        Router
                .LocalAlbum
                .createPickPhotoStation()
                .setNeedPreview(true)
                .setSingleMode(pickCount == 1)
                .setImageCount(pickCount)
                .startForResult(fragment, REQUEST_CODE);
    }

    /**
     * Returns true when storage permission is held. Otherwise it requests the permission and
     * returns false, so start launches nothing.
     */
    private boolean checkPermission(BaseCompatFragment fragment) {
        boolean storage = fragment.checkPermissionStorage();
        if (storage) {
            return true;
        } else {
            fragment.requestPermissionStorage();
        }
        return false;
    }

    private boolean checkPermission(BaseCompatActivity activity) {
        boolean storage = activity.checkPermissionStorage();
        if (storage) {
            return true;
        } else {
            activity.requestPermissionStorage();
        }
        return false;
    }

    /**
     * onActivityResultDispatcher
     *
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResultDispatcher(final BaseCompatFragment fragment,
                                                  int requestCode, int resultCode, Intent data) {
        // Results carrying other request codes are ignored.
        if (REQUEST_CODE == requestCode) {
            if (listenerMap.isEmpty()) return;
            onRealResultDispatcher(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * onActivityResultDispatcher
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResultDispatcher(final BaseCompatActivity activity,
                                                  int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            if (listenerMap.isEmpty()) return;
            onRealResultDispatcher(activity, requestCode, resultCode, data);
        }
    }

    /**
     * it's real result dispatcher
     */
    private static void onRealResultDispatcher(Object object,
                                               int requestCode, int resultCode, Intent data) {
        // Loops over a copy of the keys, so removing entries inside the loop is allowed.
        for (WeakReference<Object> key : new ArrayList<>(listenerMap.keySet())) {
            if (key != null) {
                final Object tree = key.get();
                if (tree != null) {
                    if (object == tree) {
                        OnResultListener listener = listenerMap.get(key);
                        if (listener != null) {
                            if (Activity.RESULT_OK == resultCode && data != null) {
                                // Both extras are read, and the array form wins whenever it is
                                // non-empty.
                                String[] images = data.getStringArrayExtra(KEY_SELECTED_IMG);
                                int[] originalArray = data.getIntArrayExtra(KEY_ORIGINAL_IMAGES);
                                // Single-path form. For example, a String extra /sdcard/a.jpg
                                // gives one ExploreFile with isOriginal false; if that extra is
                                // absent too, the list holds one entry with a null path.
                                if (images == null || images.length == 0) {
                                    final String fileUri = data.getStringExtra(KEY_SELECTED_IMG);
                                    LogUtil.d("onRealResultDispatcher {} ", fileUri);
                                    List<ExploreFile> result = new ArrayList<>();
                                    result.add(new ExploreFile(fileUri, false));
                                    listener.onResult(result);
                                } else {
                                    LogUtil.d("onRealResultDispatcher {} {}", images, images.length);
                                    List<ExploreFile> result = new ArrayList<>();
                                    // originalArray is indexed in step with images. For example,
                                    // images {a, b} with flags {0, 1} marks a as original and b as
                                    // not.
                                    for (int i = 0; i < images.length; i++) {
                                        result.add(new ExploreFile(images[i], originalArray[i] == 0));
                                    }
                                    listener.onResult(result);
                                }

                            } else {
                                // A cancel or missing data gives null rather than an empty list.
                                LogUtil.d("onRealResultDispatcher null");
                                listener.onResult(null);
                            }
                        }
                        // Removed after answering, so the same entry is never answered twice.
                        listenerMap.remove(key);
                    }
                } else {
                    // Drops entries whose caller has been garbage collected.
                    listenerMap.remove(key);
                }
            } else {
                listenerMap.remove(key);
            }
        }
    }

    /**
     * Receives the picked files, or null when the picker returned nothing.
     */
    public interface OnResultListener {


        void onResult(List<ExploreFile> files);
    }


    /**
     * Pairs a picked path with the original-image flag read from the picker result.
     */
    public static class ExploreFile {
        private String path;
        private boolean isOriginal;

        public ExploreFile(String path, boolean isOriginal) {
            this.path = path;
            this.isOriginal = isOriginal;
        }

        public String getPath() {
            return path;
        }

        public boolean isOriginal() {
            return isOriginal;
        }
    }
}
