/*
 * Answers the "utils/getImageBase64" bridge call by turning a local image into a Base64 string.
 * The JSON params give a uri plus optional width, height, quality and format. The blocking loader
 * is shown before a background task is queued. That task either keeps the original image (rotating
 * a copy first when the file reports a rotation) or resizes and re-encodes it into a cache file.
 * It then reads the chosen file, Base64-encodes it and posts the answer to the main thread, which
 * hides the loader and calls the callback if the activity is still alive.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Base64Utils;
import com.dorrotro.lib.utils.FileIOUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.ImageUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 将本地照片压缩，输出base64字符串
 * </pre>
 */
public class JsPhotoBase64Api extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/getImageBase64";
    }

    @Override
    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> data) {
        // super.action must run first: params, the inherited field parsed below, is only checked
        // after it.
        super.action(context, url, callback, data);
        // False is returned only for a wrong context type or a finishing activity; every other
        // path returns true, having answered or queued an answer.
        if (!(context instanceof BaseCompatActivity)) return false;
        BaseCompatActivity activity = (BaseCompatActivity) context;
        if (activity.isFinishing()) return false;

        // An empty params string is answered at once, before any loader is shown.
        if (StringUtils.isEmpty(params)) {
            String error = "params = null";
            callback.onResult(createCallbackData(createErrorJson(error)));
            return true;
        }

        try {
            JSONObject object = new JSONObject(params);
            // optInt yields 0 when width, height or quality is missing, which selects the
            // original-image branch below; a missing format becomes -1, meaning the format is
            // sniffed from the file.
            String uri = object.optString("uri", "");
            int width = object.optInt("width");
            int height = object.optInt("height");
            int quality = object.optInt("quality");
            int format = object.optInt("format", -1);

            // An empty uri skips all background work and answers "uri = null".
            if (!StringUtils.isEmpty(uri)) {
                String inputPath = FileTools.toPath(uri);
                // The loader is shown before the hand-off; each background branch hides it again
                // on the main thread.
                if (!((BaseCompatActivity) context).isFinishing()) {
                    ((BaseCompatActivity) context).showBlockLoading();
                }
                // Rotation, resizing and the file read all happen here, off the main thread; the
                // activity is re-checked later, in each main-thread task.
                AppTools.getAppExecutors().backThread().execute(() -> {
                    //图片存在
                    if (FileUtils.isFileExists(inputPath)) {
                        // Holds the path of the file that is finally read and encoded: the input,
                        // a rotated copy, or a resized copy.
                        String outputResult;
                        //有一个为零走原图
                        if (width == 0 || height == 0 || quality == 0) {
                            //查看图片是否需要旋转
                            if (ImageUtils.getRotateDegree(inputPath) > 0) {
                                //先旋转原生图
                                String diskPath = AppTools.getFileCachePath() + File.separator + TimeTools.getNowImageName();
                                // The rotated copy goes to a time-named file in the cache
                                // directory and is registered in the app cache under the MD5 of
                                // its path; if rotation fails the unrotated input is used.
                                if (ImageTools.rotateOriginImage(inputPath, diskPath)) {
                                    //旋转成功则缓存并使用旋转后的图
                                    AppTools.getAppCache().cacheToDisc(Md5Utils.encrypt(diskPath), diskPath);
                                    outputResult = diskPath;
                                } else {
                                    outputResult = inputPath;
                                }
                            } else {
                                //走原图
                                outputResult = inputPath;
                            }
                        } else {
                            //都不为零按传值压缩
                            String outPutFile = AppTools.getFileCachePath() + File.separator + TimeTools.getNowImageName();
                            Bitmap.CompressFormat encode;
                            // With no format given, the detected type picks the encoder and
                            // anything unrecognised falls back to JPEG. With a format given, 1
                            // means PNG, 2 means WEBP and every other value means JPEG; for
                            // example, format 0 with width 800, height 600 and quality 70
                            // re-encodes as JPEG.
                            if (format < 0) {
                                String imageType = ImageUtils.getImageType(inputPath);
                                if (imageType.contains("JPEG")) {
                                    encode = Bitmap.CompressFormat.JPEG;
                                } else if (imageType.contains("PNG")) {
                                    encode = Bitmap.CompressFormat.PNG;
                                } else if (imageType.contains("WEBP")) {
                                    encode = Bitmap.CompressFormat.WEBP;
                                } else {
                                    encode = Bitmap.CompressFormat.JPEG;
                                }
                            } else {
                                if (1 == format) {
                                    encode = Bitmap.CompressFormat.PNG;
                                } else if (2 == format) {
                                    encode = Bitmap.CompressFormat.WEBP;
                                } else {
                                    encode = Bitmap.CompressFormat.JPEG;
                                }
                            }
                            // The resize outcome is judged only by whether the output file exists,
                            // in the check below.
                            ImageTools.resizeImageEx(FileTools.toPath(uri), outPutFile, width, height, quality, encode);
                            outputResult = outPutFile;
                        }
                        //再次判断文件是否存在
                        if (FileUtils.isFileExists(outputResult)) {
                            // The whole file is read into memory, so memory use grows with the
                            // image size before the length limit below is applied.
                            byte[] resultBytes = FileIOUtils.readFile2BytesByStream(outputResult);
                            String result = new String(Base64Utils.encode(resultBytes));
                            AppTools.getAppExecutors().mainThread().execute(() -> {
                                // If the activity is finishing by now, nothing is sent and the
                                // loader is left as is.
                                if (!((BaseCompatActivity) context).isFinishing()) {
                                    ((BaseCompatActivity) context).hideBlockLoading();
                                    if (result.length() > 0) {
                                        // The limit is 1024 * 2048 = 2,097,152 characters. Base64
                                        // output is about four thirds of its input, so a 1.8 MB
                                        // file (about 1,887,000 bytes) gives roughly 2,516,000
                                        // characters and is rejected.
                                        if (result.length() < (1024 * 2048)) {
                                            callback.onResult(createCallbackData(createSuccessJson(result)));
                                        } else {
                                            String error = "base64 string size = " + result.length() + " too long";
                                            callback.onResult(createCallbackData(createErrorJson(error)));
                                        }
                                    } else {
                                        String error = "base64 string = 0";
                                        callback.onResult(createCallbackData(createErrorJson(error)));
                                    }
                                }

                            });
                        } else {
                            AppTools.getAppExecutors().mainThread().execute(() -> {
                                if (!((BaseCompatActivity) context).isFinishing()) {
                                    String error = "output no exists";
                                    callback.onResult(createCallbackData(createErrorJson(error)));
                                    ((BaseCompatActivity) context).hideBlockLoading();
                                }
                            });
                        }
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
            // Only parse errors and failures raised before the hand-off land here; exceptions
            // inside the background lambda are not caught by this block.
            LogUtil.e(e.getMessage());
            if (!activity.isFinishing()) {
                callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                activity.hideBlockLoading();
            }
        }
        // True is also returned when the answer will arrive later from the background task.
        return true;
    }
}
