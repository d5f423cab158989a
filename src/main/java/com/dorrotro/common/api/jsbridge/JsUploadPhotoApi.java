/*
 * Serves the utils/uploadPhoto bridge call. It reads options from the JSON params, gets images
 * from either the camera (type 0) or a file picker (any other type), and uploads them with
 * UploadManager. uploadFile builds one multi-file request. Its per-file pre-processor either only
 * corrects rotation or resizes and re-encodes each image before sending. Both sources use the same
 * listener logic: show a blocking loader on start, then answer the page once with either the image
 * URLs or an error message, in each callback only while the activity is not finishing.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.dorrotro.lib.uploader.process.MultiFilePreProcessor;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.ImageUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拍照、选图后上传接口
 */
public class JsUploadPhotoApi extends BaseJsBridgeApi {

    /**
     * Created once per instance and reused by every action call on it.
     */
    private final CameraHelper cameraHelper = new CameraHelper();
    private final FileExplorerHelper fileExplorerHelper = new FileExplorerHelper();

    @Override
    public String apiName() {
        return "utils/uploadPhoto";
    }

    @Override
    public boolean action(Context context, String methodName, JsBridgeCallback callback, SparseArray<Object> objSparseArray) {
        // The base call runs first; params, read below, is a field of the base type.
        super.action(context, methodName, callback, objSparseArray);
        // Returns false, meaning not handled, when the context is not a BaseCompatActivity or is
        // already finishing, because both pickers and the loader need that activity.
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            if (StringUtils.isEmpty(params)) {
                callback.onResult(createCallbackData(createErrorJson("params = null")));
                return true;
            }
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Missing keys default to 0; num only limits the picker, and a width, height or
                // quality of 0 switches pre-processing to rotation-only.
                int limit = jsonObject.optInt("num", 0);
                int type = jsonObject.optInt("type", 0);
                int width = jsonObject.optInt("width", 0);
                int height = jsonObject.optInt("height", 0);
                int quality = jsonObject.optInt("quality", 0);
                // optInt without a default also yields 0 when the key is absent, which later
                // selects JPEG.
                int imgFormat = jsonObject.optInt("format");
                // Only 0 means camera; for example, type 1 or -1 opens the file picker.
                if (type == 0) {
                    // 照相
                    cameraHelper.start((BaseCompatActivity) context, s -> {
                        // An empty path from the camera is treated as the user cancelling.
                        if (!StringUtils.isEmpty(s)) {
                            List<String> list = new ArrayList<>();
                            list.add(s);
                            uploadFile(list, width, height, quality, imgFormat, new SimpleMultiUploadListener() {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Each callback repeats the cast of context, which was checked
                                    // above to be a BaseCompatActivity.
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        ((BaseCompatActivity) context).showBlockLoading();
                                    }
                                }

                                @Override
                                public void onCompleted(List<String> files, List<UploadResponse> results) {
                                    super.onCompleted(files, results);
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        JSONArray images = new JSONArray();
                                        // One URL is appended per response, in the order of
                                        // results.
                                        for (UploadResponse response : results) {
                                            images.put(response.parseImageResult().getUrl());
                                        }
                                        // The result is sent before the loader is hidden; if the
                                        // activity is finishing by then, neither happens and the
                                        // page gets no reply.
                                        callback.onResult(createCallbackData(createSuccessJson(images)));
                                        ((BaseCompatActivity) context).hideBlockLoading();
                                    }

                                }

                                @Override
                                public void onError(String filePath, UploadException e, int index) {
                                    super.onError(filePath, e, index);
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                                        ((BaseCompatActivity) context).hideBlockLoading();
                                    }
                                }
                            });
                        } else {
                            // A cancel is reported to the page as an error result rather than left
                            // unanswered.
                            callback.onResult(createCallbackData(createErrorJson("user cancel, path = null")));
                        }
                    });
                }
                else {
                    // 选图目录
                    fileExplorerHelper.start((BaseCompatActivity) context, limit, files -> {
                        // A null or empty selection is reported as a cancel, just as in the camera
                        // branch.
                        if (files != null && !files.isEmpty()) {
                            ArrayList<String> list = new ArrayList<>();
                            // The picker hands back an untyped list; each entry is cast to
                            // ExploreFile and its path is converted with FileTools.toPath before
                            // upload.
                            for (FileExplorerHelper.ExploreFile f : (List<FileExplorerHelper.ExploreFile>) files) {
                                list.add(FileTools.toPath(f.getPath()));
                            }
                            uploadFile(list, width, height, quality, imgFormat, new SimpleMultiUploadListener() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        ((BaseCompatActivity) context).showBlockLoading();
                                    }
                                }

                                @Override
                                public void onCompleted(List<String> files, List<UploadResponse> results) {
                                    super.onCompleted(files, results);
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        JSONArray images = new JSONArray();
                                        for (UploadResponse response : results) {
                                            images.put(response.parseImageResult().getUrl());
                                        }
                                        callback.onResult(createCallbackData(createSuccessJson(images)));
                                        ((BaseCompatActivity) context).hideBlockLoading();
                                    }
                                }

                                @Override
                                public void onError(String filePath, UploadException e, int index) {
                                    super.onError(filePath, e, index);
                                    // Here the loader is hidden before the error is sent, the
                                    // reverse of the camera branch; the payload is the same either
                                    // way.
                                    if (!((BaseCompatActivity) context).isFinishing()) {
                                        ((BaseCompatActivity) context).hideBlockLoading();
                                        callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                                    }
                                }
                            });
                        }
                        else {
                            callback.onResult(createCallbackData(createErrorJson("user cancel, path = null")));
                        }
                    });
                }
            }
            catch (Exception e) {
                LogUtil.e(e.getMessage());
                callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
            }
            // Returns true as soon as the flow has started, not when the upload finishes.
            return true;
        }
        return false;
    }

    /**
     * Builds and starts one upload for every path in list and returns whatever uploadAsync
     * returns, which action ignores. list must be non-empty, because a token failure reports
     * list.get(0).
     */
    private String uploadFile(final List<String> list,
                              final int width, final int height, final int quality,
                              final int imgFormat, final SimpleMultiUploadListener listener) {
        LogUtil.d("width:{} height:{} quality:{}", width, height, quality);
        QNMultiRequest request = new QNMultiRequest();
        request.setThreshold(Integer.MAX_VALUE);
        request.setFiles(list);
        // Runs for each file before upload and returns the file that is actually sent.
        request.setFilePreProcessor(new MultiFilePreProcessor() {
            @Override
            public File process(File file, int index) {
                // 原始文件路径
                String inPath = file.getAbsolutePath();
                // 临时输出路径
                String outPath = AppTools.getFileCachePath() + File.separator + TimeTools.getNowImageName();
                // Any zero among width, height or quality skips resizing. For example, width 800,
                // height 0 and quality 80 take this branch and only correct rotation.
                if (width == 0 || height == 0 || quality == 0) {
                    // 这里检查一下是否需要旋转
                    int degree = ImageUtils.getRotateDegree(inPath);
                    if (degree > 0) {
                        // Only when this reports success are both paths handed to the app cache;
                        // otherwise the original path is kept.
                        if (ImageTools.rotateOriginImage(inPath, outPath)) {
                            // 旋转成功的话, 把旋转后的图片放入缓存
                            AppTools.getAppCache().cacheToDisc(inPath, outPath);
                        }
                        else {
                            // 旋转失败的话, 把 outPath = file.getPath(), 即原始文件路径
                            outPath = file.getPath();
                        }
                    }
                    else {
                        // 如果不需要旋转, outPath = file.getAbsolutePath()
                        outPath = file.getAbsolutePath();
                    }
                }
                else {
                    // 根据 format 选择压缩格式: 1 为 png, 2 为 webp, 其余为 jpeg
                    Bitmap.CompressFormat format;
                    if (1 == imgFormat) {
                        format = Bitmap.CompressFormat.PNG;
                    } else if (2 == imgFormat) {
                        format = Bitmap.CompressFormat.WEBP;
                    } else {
                        format = Bitmap.CompressFormat.JPEG;
                    }
                    // The resize result is not checked; if nothing is written to outPath, the
                    // existence test below sends the original file instead.
                    ImageTools.resizeImageEx(file.getAbsolutePath(), outPath, width, height, quality, format);
                }
                LogUtil.d("outputPath:{}", outPath);
                // In the no-rotation case outPath is the original file's own path, so the original
                // file is what gets uploaded.
                return FileUtils.isFileExists(outPath) ? new File(outPath) : file;
            }

            @Override
            public List<String> process(List<String> list) {
                // The list-level hook returns the list as it is, so all processing happens in the
                // per-file method above.
                return list;
            }
        });
        // The upload endpoint is the HTTP executor's server address for the qiniuURL key.
        request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
        // The token is fetched synchronously, with the fixed string couple_photo, whenever the
        // request asks for it.
        request.setToken(() -> {
            UploadTokenApi api = new UploadTokenApi();
            try {
                return api.syncGetUploadUserToken("couple_photo");
            } catch (Exception e) {
                // On failure the listener gets an error for the first file at index 0, so the page
                // is answered. The exception is then rethrown so the request itself also fails.
                listener.onError(list.get(0), new UploadException(e.getMessage()), 0);
                throw e;
            }
        });
        // Starts the upload asynchronously with the given listener and null as the third argument.
        return UploadManager.getInstance().uploadAsync(request, listener, null);
    }

}
