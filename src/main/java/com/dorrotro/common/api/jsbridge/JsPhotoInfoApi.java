/*
 * Answers "utils/getImageInfo" with an image's width, height, size and type, taken from the file
 * at the given uri. After the same context and params checks as the other photo APIs, it shows the
 * blocking loader and measures the file on a background thread. It then posts to the main thread,
 * which hides the loader and answers, but only while the activity is not finishing.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 读取图片信息
 * </pre>
 */
public class JsPhotoInfoApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/getImageInfo";
    }

    @Override
    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> data) {
        super.action(context, url, callback, data);
        if (!(context instanceof BaseCompatActivity)) return false;
        BaseCompatActivity activity = (BaseCompatActivity) context;
        if (activity.isFinishing()) return false;

        if (StringUtils.isEmpty(params)) {
            String error = "params = null";
            callback.onResult(createCallbackData(createErrorJson(error)));
            return true;
        }

        try {
            // Only the uri key is read; a missing key gives an empty string and the "uri = null"
            // error.
            String uri = new JSONObject(params).optString("uri", "");

            if (!StringUtils.isEmpty(uri)) {
                String inputPath = FileTools.toPath(uri);
                if (!((BaseCompatActivity) context).isFinishing()) {
                    ((BaseCompatActivity) context).showBlockLoading();
                }
                // Reading the image header runs off the main thread; the loader shown above is
                // hidden in either main-thread branch.
                AppTools.getAppExecutors().backThread().execute(() -> {
                    //图片存在
                    if (FileUtils.isFileExists(inputPath)) {
                        // The measurement is taken on the background thread and captured by the
                        // main-thread lambda as it stands.
                        ImageTools.ImageSize imageSize = ImageTools.getImageSize(inputPath);
                        AppTools.getAppExecutors().mainThread().execute(() -> {
                            if (!((BaseCompatActivity) context).isFinishing()) {
                                ((BaseCompatActivity) context).hideBlockLoading();
                                // A size of 0 or less counts as unreadable and is reported as an
                                // error instead of sending zero dimensions.
                                if (imageSize.getSize() > 0) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("width", imageSize.getWidth());
                                        result.put("height", imageSize.getHeight());
                                        result.put("size", imageSize.getSize());
                                        result.put("type", imageSize.getType());
                                    } catch (JSONException e) {
                                        LogUtil.e(e.getMessage());
                                    }
                                    callback.onResult(createCallbackData(createSuccessJson(result)));
                                } else {
                                    String error = "base64 size = 0";
                                    callback.onResult(createCallbackData(createErrorJson(error)));
                                }
                            }

                        });
                    } else {
                        AppTools.getAppExecutors().mainThread().execute(() -> {
                            if (!((BaseCompatActivity) context).isFinishing()) {
                                String error = "uri no exists";
                                callback.onResult(createCallbackData(createErrorJson(error)));
                                ((BaseCompatActivity) context).hideBlockLoading();
                            }
                        });
                    }
                });

            } else {
                String error = "uri = null";
                callback.onResult(createCallbackData(createErrorJson(error)));
            }
        } catch (Exception e) {
            // This catches a malformed params string; the background work is not covered by this
            // block.
            LogUtil.e(e.getMessage());
            if (!activity.isFinishing()) {
                callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                activity.hideBlockLoading();
            }
        }
        return true;
    }
}
