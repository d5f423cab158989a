/*
 * Launches the system camera to save a photo into a new file under AppTools.getDCIMPath(), then
 * hands that path back to a listener. start checks camera permission, then storage permission. It
 * builds a target file name and records the caller, held weakly, together with the name and
 * listener in a static map. It then starts the capture with request code 275. The host activity or
 * fragment must forward onActivityResult to onActivityResultDispatcher. The dispatcher finds the
 * entry for that same caller, reports the path on RESULT_OK or null otherwise, and drops the
 * entry.
 */
package com.dorrotro.common.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.lib.log.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

/**
 * <pre>
 *     desc   : 摄像机代理
 * </pre>
 */
public final class CameraHelper {

    private static final int REQUEST_CODE = 275;

    /**
     * Shared by all CameraHelper instances. Each key weakly wraps the launching activity or
     * fragment, so the map does not keep it alive. WeakReference compares by identity, so two
     * starts from the same caller add two entries, and a later dispatch answers and removes both.
     */
    @SuppressLint("StaticFieldLeak")
    private static Map<WeakReference<Object>, Node> listenerMap = new ArrayMap<>();

    /**
     * 启动相机
     *
     * @param activity {@link BaseCompatActivity}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatActivity activity, OnResultListener listener) {
        if (activity == null || listener == null) return;
        // When a permission is missing it is requested and nothing is launched, so the caller has
        // to call start again after the grant.
        if (!checkPermission(activity)) return;
        Node node = new Node(createFileName(), listener);
        // The entry is registered before launching, so it already exists when the result arrives.
        listenerMap.put(new WeakReference<Object>(activity), node);
        activity.startActivityForResult(createIntent(node.filename, activity), REQUEST_CODE);
    }

    /**
     * 启动相机
     *
     * @param fragment {@link BaseCompatFragment}
     * @param listener 选中图片结果回调
     */
    public void start(final BaseCompatFragment fragment, OnResultListener listener) {
        if (fragment == null || listener == null) return;
        if (!checkPermission(fragment)) return;
        Node node = new Node(createFileName(), listener);
        listenerMap.put(new WeakReference<Object>(fragment), node);
        fragment.startActivityForResult(createIntent(node.filename, fragment.getContext()), REQUEST_CODE);
    }

    private String createFileName() {
        final String dir = AppTools.getDCIMPath();
        final String name = TimeTools.getNowImageName();
        // No file is created here; the path reaches the camera only through EXTRA_OUTPUT in
        // createIntent.
        return dir + File.separator + name;
    }

    private Intent createIntent(String filename, Context context) {
        final File file = new File(filename);
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("orientation", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final String name = AppTools.getApplicationId() + ".fileprovider";
            final Uri imageUri = FileProvider.getUriForFile(context, name, file);
            LogUtil.d("imageUri:{}", imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        return intent;
    }

    /**
     * Checks camera first, then storage. It returns true only when both are granted; otherwise it
     * requests the first missing one and returns false.
     */
    private boolean checkPermission(BaseCompatFragment fragment) {
        if (fragment.checkPermissionCamera()) {
            boolean storage = fragment.checkPermissionStorage();
            if (storage) {
                return true;
            } else {
                fragment.requestPermissionStorage();
            }
        } else {
            fragment.requestPermissionCamera();
        }
        return false;
    }

    private boolean checkPermission(BaseCompatActivity activity) {
        if (activity.checkPermissionCamera()) {
            boolean storage = activity.checkPermissionStorage();
            if (storage) {
                return true;
            } else {
                activity.requestPermissionStorage();
            }
        } else {
            activity.requestPermissionCamera();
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
        // Other request codes are ignored, so a host can pass every result through each helper's
        // dispatcher.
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

    /*  it's real onResult*/
    private static void onRealResultDispatcher(Object object,
                                               int requestCode, int resultCode, Intent data) {
        // ArrayMap accepts a null key, so any such entry is dropped before the loop.
        listenerMap.remove(null);
        // The explicit iterator lets entries be removed while looping. Entries of other live
        // callers stay for their own dispatch, and cleared references are purged.
        for (Iterator<WeakReference<Object>> it = listenerMap.keySet().iterator(); it.hasNext(); ) {
            final WeakReference<Object> key = it.next();
            final Object tree = key.get();
            if (tree != null) {
                // Matched by identity, so only the exact activity or fragment that called start
                // receives the result.
                if (object == tree) {
                    Node node = listenerMap.get(key);
                    if (node != null) {
                        if (Activity.RESULT_OK == resultCode) {
                            // On RESULT_OK the listener gets the path chosen at start; any other
                            // code, such as a cancel, gives null.
                            node.listener.onResult(node.filename);
                        } else {
                            node.listener.onResult(null);
                        }
                    }
                    it.remove();
                }
            } else {
                it.remove();
            }
        }
    }

    public interface OnResultListener {

        /**
         * when camera take pictures,return local filename
         *
         * @param filename if cancel = null
         */
        void onResult(String filename);
    }

    /**
     * result listener node
     */
    private class Node {
        /**
         * Pairs the listener with the file path assigned when the capture was started.
         */
        public final OnResultListener listener;
        public final String filename;

        Node(String filename, OnResultListener listener) {
            this.listener = listener;
            this.filename = filename;
        }
    }
}
