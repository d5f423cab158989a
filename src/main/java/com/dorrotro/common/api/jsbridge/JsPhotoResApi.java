/*
 * Serves the "utils/getRes" bridge call by letting the user choose between taking a photo and
 * picking images, shown in a bottom action sheet. Each chosen image is decoded at reduced size,
 * re-encoded as JPEG at quality 40, and returned as a "data:image/jpeg;base64," string in a JSON
 * array. The camera and file-picker helpers are created lazily and kept in fields, so later calls
 * on the same instance reuse them. Answers reach the callback asynchronously, after the user acts
 * in the sheet and the helper reports back.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 压缩文件接口
 * </pre>
 */
public class JsPhotoResApi extends BaseJsBridgeApi {

    /**
     * Created before the sheet is shown, so the pick action can always use it.
     */
    private FileExplorerHelper fileExplorerHelper;
    /**
     * Created only when the user first chooses to take a photo.
     */
    private CameraHelper cameraHelper;

    @Override
    public String apiName() {
        return "utils/getRes";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> data) {
        super.action(context, url, callback, data);
        if (!(context instanceof BaseCompatActivity)) return false;
        if (((BaseCompatActivity) context).isFinishing()) return false;
        if (StringUtils.isEmpty(params)) {
            String error = "params = null";
            callback.onResult(createCallbackData(createErrorJson(error)));
            return true;
        }
        try {
            LogUtil.d("params:  {}", params);
            JSONObject object = new JSONObject(params);
            // "type" 必须存在，否则抛出异常
            object.getString("type");
            // Required: a missing or non-integer "max" throws before the sheet appears. It limits
            // how many files the picker may return.
            int max = object.getInt("max");

            if (fileExplorerHelper == null) {
                fileExplorerHelper = new FileExplorerHelper();
            }
            new BottomSheet.BottomActionSheetBuilder(context)
                    .addAction(R.string.common_image_take_photo, (dialog, cell) -> {
                        dialog.dismiss();
                        if (cameraHelper == null) {
                            cameraHelper = new CameraHelper();
                        }
                        // The callback is called only for a non-empty path; an empty path sends no
                        // answer to the page.
                        cameraHelper.start((BaseCompatActivity) context, (path) -> {
                            if (!StringUtils.isEmpty(path)) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(imageToBase64New(path));
                                callback.onResult(createCallbackData(createSuccessJsonResult(jsonArray)));
                            }
                        });
                    })
                    .addAction(R.string.common_image_pick_photo, (dialog, cell) -> {
                        dialog.dismiss();
                        // A null or empty selection is answered with an error whose message is the
                        // text "null".
                        fileExplorerHelper.start((BaseCompatActivity) context, max, (files) -> {
                            if (files != null && !files.isEmpty()) {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < files.size(); i++) {
                                    jsonArray.put(imageToBase64New(files.get(i).getPath()));
                                }
                                callback.onResult(createCallbackData(createSuccessJsonResult(jsonArray)));
                            } else {
                                callback.onResult(createCallbackData(createErrorJson("null")));
                            }

                        });
                    })
                    .build().show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }

    /**
     * Returns null for an empty path or on any read error, otherwise the file's raw bytes as a
     * data URI with a fixed image/png prefix. The array is sized from available() and filled by a
     * single read call.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //以 NO_CLOSE 标志进行编码
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        if (result == null) {
            return null;
        }
        return "data:image/png;base64," + result;
    }

    /**
     * Used by both sheet actions; it delegates to the downsampling JPEG encoder.
     */
    private String imageToBase64New(String path) {
        return bitmapToString(path);
    }

    /**
     * The factor is the rounded ratio of the source to the requested size on the side that needs
     * the least shrinking. For a 3000 wide by 4000 high photo with 480 by 800 requested:
     * heightRatio = round(5.0) = 5 and widthRatio = round(6.25) = 6, so 5 is used. If neither side
     * exceeds the request, the factor stays 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        //第一步先得到原始图的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //再计算缩放的比例。
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smaller ratio as inSampleSize value.
            //取到合适值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }
    /***
     * 1. 获取图片
     * 第一步。先调用BitmapFactory中的Options的静态字段 inJustDecodeBounds 设置为 true
     * 第二部。然后根据我们的需要，为BitmapFactory.Options 的 inSampleSize赋值，也就是我们希望得到的压缩比例
     * 第三部。最后，将inJustDecodeBounds 设置为false,再次进行decode就ok了
     *
     * path为图片路径
     */

    public static Bitmap getSmallBitmap(String path) {
        // The first decode only fills outWidth and outHeight, without allocating pixels; the
        // second decode, with inSampleSize set, produces the reduced bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        //再设置其为false来真正地根据inSampleSize来从文件中分析读出一个Bitmap。
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /***
     * 2. 获取字符串
     * @param path 图片的路径
     * @return
     */
    public static String bitmapToString(String path) {
        // 将图片压缩
        Bitmap bm = getSmallBitmap(path);
        // Null means the file could not be decoded, and callers put that null into the result
        // array.
        if (bm == null) {
            return null;
        }
        ///创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为40%，并放入字节数组输出流中
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        //将字节数组输出流转化为字节数组byte[]
        byte[] byteArray = baos.toByteArray();

        //也就是对byte[]进行Base64的编码。
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
