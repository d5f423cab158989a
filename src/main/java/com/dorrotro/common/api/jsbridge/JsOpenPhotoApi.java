/*
 * Lets page script pick images, either by taking a photo or by choosing files, and answers with
 * their URIs as a JSON array. action reads type and num from params. A type of 0 or a missing type
 * starts CameraHelper, and any other value starts FileExplorerHelper with num. Each helper's
 * callback converts paths with FileTools.toUri and replies, or replies with a cancel error when
 * nothing came back. Both helpers are fields, so an instance reuses them across calls.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js 获取多图
 * js调用方式: utils/openPhoto
 * 参数:
 * {
 * "num":"获取图片数, 文件方式下使用",
 * "type":"0:相机, 其他:文件" // 0:表示打开相机
 * }
 * 回调js数据格式:
 * 成功:{
 * "success":true,
 * "data":["uri1"]
 * }
 * 失败:{
 * "error":{"code":0,"message":"..."},
 * "success":false
 * }
 *
 */
public class JsOpenPhotoApi extends BaseJsBridgeApi {

    /**
     * Created once per handler instance and reused by every camera call.
     */
    private final CameraHelper cameraHelper = new CameraHelper();
    private final FileExplorerHelper fileExplorerHelper = new FileExplorerHelper();

    @Override
    public String apiName() {
        return "utils/openPhoto";
    }

    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity eventActivity = (BaseCompatActivity) context;
            if (eventActivity.isFinishing()) return false;
        } else {
            return false;
        }

        if (StringUtils.isEmpty(params)) {
            result.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }
        try {
            JSONObject paramsJson = new JSONObject(params);
            // num defaults to 0 when absent or not a number. It is only passed to the file picker.
            int num = paramsJson.optInt("num", 0);
            // A missing or non-numeric type opens the camera. For example, {"num":3,"type":1}
            // opens the file picker for 3 files, while {"num":3} opens the camera and ignores num.
            if (paramsJson.optInt("type", 0) == 0) { // 相机
                cameraHelper.start((BaseCompatActivity) context, path -> {
                    if (!StringUtils.isEmpty(path)) {
                        JSONArray array = new JSONArray();
                        // One photo yields a one-element array; an empty or null path counts as a
                        // cancel.
                        array.put(FileTools.toUri(path));
                        result.onResult(createCallbackData(createSuccessJson(array)));
                    } else {
                        result.onResult(createCallbackData(createErrorJson("user cancel, path = null")));
                    }
                });
            } else { // 文件
                fileExplorerHelper.start((BaseCompatActivity) context, num, files -> {
                    // A null or empty list is answered with the same cancel error as the camera
                    // path.
                    if (files != null && !files.isEmpty()) {
                        JSONArray array = new JSONArray();
                        for (FileExplorerHelper.ExploreFile file : files) {
                            array.put(FileTools.toUri(file.getPath()));
                        }
                        result.onResult(createCallbackData(createSuccessJson(array)));
                    } else {
                        result.onResult(createCallbackData(createErrorJson("user cancel, path = null")));
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            result.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        // Returns as soon as a helper is started; the reply comes later from that helper's
        // callback.
        return true;
    }
}
