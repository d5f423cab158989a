/*
 * Opens the album module's crop screen for one image and reports the cropped file's local path to
 * a listener. start checks storage permission and stores the caller weakly with its listener in a
 * static map. It then launches a CropStation with request code 277, optionally fixing the output
 * at 640 by 640. The host must forward onActivityResult to onActivityResultDispatcher. For the
 * matching caller, the result's data string is turned into a path and passed on only if that file
 * exists, otherwise null is passed. The entry is removed afterwards.
 */
package com.dorrotro.common.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.localalbum.CropStation;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public final class CropHelper {

    private static final int REQUEST_CODE = 277;

    /**
     * Static, so a pending crop does not depend on the helper instance. Keys compare by identity,
     * so each start adds its own entry.
     */
    @SuppressLint("StaticFieldLeak")
    private static Map<WeakReference<Object>, OnResultListener> listenerMap = new ArrayMap<>();

    /**
     * 启动图片裁剪
     *
     * @param activity  {@link BaseCompatActivity}
     * @param imagePath 准备裁剪的图片
     * @param listener  回调
     */
    public void start(final BaseCompatActivity activity, String imagePath, OnResultListener listener) {
        start(activity, imagePath, false, listener);
    }

    /**
     * 启动图片裁剪
     *
     * @param activity  {@link BaseCompatActivity}
     * @param imagePath 准备裁剪的图片
     * @param fixedSize 是否固定裁剪尺寸 （640 * 640）
     * @param listener  回调
     */
    public void start(final BaseCompatActivity activity, String imagePath, boolean fixedSize,
                      OnResultListener listener) {
        if (activity == null || listener == null) return;
        // Missing storage permission triggers a request, and the crop is not started.
        if (!checkPermission(activity)) return;
        listenerMap.put(new WeakReference<Object>(activity), listener);
        CropStation cropStation = Router
                .LocalAlbum
                .createCropStation()
                .setImagePath(imagePath);
        // Without fixedSize the station is launched with only the image path set.
        if (fixedSize) {
            cropStation.setOutHeight(640);
            cropStation.setOutWidth(640);
        }
        cropStation.startForResult(activity, REQUEST_CODE);
    }

    /**
     * 启动图片裁剪
     *
     * @param fragment  {@link BaseCompatFragment}
     * @param imagePath 准备裁剪的图片
     * @param listener  回调
     */
    public void start(final BaseCompatFragment fragment, String imagePath, OnResultListener listener) {
        start(fragment, imagePath, false, listener);
    }

    /**
     * 启动图片裁剪
     *
     * @param fragment  {@link BaseCompatFragment}
     * @param imagePath 准备裁剪的图片
     * @param listener  回调
     */
    public void start(final BaseCompatFragment fragment, String imagePath, boolean fixedSize,
                      OnResultListener listener) {
        if (fragment == null || listener == null) return;
        if (!checkPermission(fragment)) return;
        listenerMap.put(new WeakReference<Object>(fragment), listener);
        CropStation cropStation = Router
                .LocalAlbum
                .createCropStation()
                .setImagePath(imagePath);
        if (fixedSize) {
            cropStation.setOutHeight(640);
            cropStation.setOutWidth(640);
        }
        cropStation.startForResult(fragment, REQUEST_CODE);
    }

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
        // Loops over a copy of the keys, so entries can be removed from the map inside the loop.
        for (WeakReference<Object> key : new ArrayList<>(listenerMap.keySet())) {
            if (key != null) {
                final Object tree = key.get();
                if (tree != null) {
                    // Only the exact caller instance receives the result; live entries of other
                    // callers are left for their own dispatch.
                    if (object == tree) {
                        OnResultListener listener = listenerMap.get(key);
                        if (listener != null) {
                            if (Activity.RESULT_OK == resultCode && data != null) {
                                final String fileUri = data.getDataString();
                                LogUtil.d("onRealResultDispatcher {} ", fileUri);
                                if (FileUtils.isFileExists(FileTools.toPath(fileUri))) {
                                    listener.onResult(FileTools.toPath(fileUri));
                                } else {
                                    LogUtil.d("onRealResultDispatcher null {} ", fileUri);
                                    listener.onResult(null);
                                }
                            } else {
                                // Covers cancel as well as an OK result that carries no data.
                                LogUtil.d("onRealResultDispatcher null");
                                listener.onResult(null);
                            }
                        }
                        // The entry is dropped whether or not a listener was found, so each entry
                        // is answered at most once.
                        listenerMap.remove(key);
                    }
                } else {
                    // Purges entries whose caller has been garbage collected.
                    listenerMap.remove(key);
                }
            } else {
                listenerMap.remove(key);
            }
        }
    }

    public interface OnResultListener {

        /**
         * 返回截图文件的路径
         *
         * @param filename 本地文件路径，失败时为 null
         */
        void onResult(String filename);
    }
}
