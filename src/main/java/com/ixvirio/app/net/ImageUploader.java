/*
 * Uploads local images in two steps from background AsyncTasks. The feedback path first posts to a
 * token API on the base server, then sends the file with the returned upload_token to the address
 * configured as qiniuURL; the H5 path takes the upload URL and token from its caller and skips the
 * token request. Before upload the image is resized into a cache copy named by the MD5 of its
 * path, or, with the origin flag, rotated into that copy or sent as is. Each task calls
 * httpResponse.onStart on the main thread and does the network work in doInBackground. Its
 * onPostExecute turns a 200 reply into a JSON with url, key, width and height for onSuccess, and
 * sends any other reply to handleServerError or onError(0).
 */
package com.ixvirio.app.net;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.net.http.utils.NetUtils;
import com.ixvirio.app.net.lib.http.BaseHttpHelper;
import com.ixvirio.app.net.lib.http.HttpRequest;
import com.ixvirio.app.utils.IxvirioUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 */
public class ImageUploader extends BaseHttpHelper {
    //普通图片的token
    private static final String API_IMAGE_TOKEN = "v3/upload/img_token";
    //反馈图片的token
    private static final String API_FEEDBACK_IMAGE_TOKEN = "v2/upload/feedback_img_token";

    /**
     * Set by uploadImgH5 and read by UploadImgToH5Task when its doInBackground runs, not when the
     * task is created; the task keeps no copy of its own.
     */
    private boolean isOrigin;

    public ImageUploader(Context context) {
        super(context);
    }

    public ImageUploader(HttpResponse httpResponse) {
        super(httpResponse);
    }

    /**
     * Called on the worker thread with the upload reply's httpRetJson after a 200 upload; the
     * empty body means nothing extra runs in the background.
     */
    @Override
    public void netExecuteInBackground(JSONObject jsonObject) throws JSONException {

    }

    /**
     * Called on the main thread after onSuccess with the raw upload reply; empty here.
     */
    @Override
    public void netFinishedInForeground(JSONObject jsonObject) throws JSONException {

    }

    /**
     * The API constants have no leading slash and are appended directly, so any separator must
     * come from the address configured under baseURL.
     */
    @Override
    public String urlConstructor(String api) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL") + api;
    }

    /**
     * 根据路径上传反馈图片
     *
     * @param imgPath 本地的图片路径
     */
    public void uploadFeedbackPhoto(String imgPath) {
        LogUtil.d("反馈图片地址={}", imgPath);
        UploadPhotoTask task = new UploadPhotoTask();
        // The task defaults to the image token API; it is swapped for the feedback API before
        // execute. The no-arg constructor leaves the origin flag false, so the image is resized
        // rather than sent as is.
        task.setTokenApi(API_FEEDBACK_IMAGE_TOKEN);
        task.execute(imgPath);
    }

    /**
     * Runs one upload for the path given as the first execute parameter; the token API and origin
     * flag are set before execute and read on the worker thread.
     */
    private class UploadPhotoTask extends AsyncTask<String, Void, JSONObject> {
        private String tokenApi = API_IMAGE_TOKEN;
        private boolean isOrigin = false;

        private UploadPhotoTask() {
        }

        private UploadPhotoTask(boolean isOrigin) {
            this.isOrigin = isOrigin;
        }

        public void setTokenApi(String tokenApi) {
            this.tokenApi = tokenApi;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so listeners always see onStart
            // before any success or error callback.
            httpResponse.onStart();
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject result = null;
            try {
                LogUtil.d("图片路径={}", params[0]);
                File file = new File(FileTools.toPath(params[0]));
                // Either the resized cache copy, or with the origin flag the rotated copy or the
                // source itself. After a failed resize the copy has been deleted, which sends
                // control to the storage checks below.
                File toFile = getToFile(file, isOrigin);
                if (toFile.exists()) {
                    //get upload token
                    JSONObject jsonGet = constructParams(new JSONObject());
                    HttpRequest httpRequestToken = new HttpRequest(context);
                    httpRequestToken.post(urlConstructor(tokenApi), jsonGet);
                    JSONObject tokenResult = httpRequestToken.start();
                    // A non-200 token reply becomes the task result, so onPostExecute passes its
                    // httpRetJson to handleServerError, or calls onError(0) if that object is
                    // missing. A 5xx code such as 503 is also counted as an analytics event.
                    if (tokenResult.getInt("httpStatusCode") != HttpURLConnection.HTTP_OK) {
                        if (NetUtils.server5XXError(tokenResult.getInt("httpStatusCode"))) {
                            MobclickAgent.onEvent(context, "GetQiniuUploadTokenFailure");
                        }
                        return tokenResult;
                    }
                    // The reply body must hold upload_token, which getUploadRes reads with
                    // getString; a missing field throws, and the catch below leaves result null,
                    // giving onError(0).
                    JSONObject jsonObject = tokenResult.getJSONObject("httpRetJson");
                    //upload image to qiniu
                    result = getUploadRes(jsonObject, toFile).start();

                    if (result.getInt("httpStatusCode") == HttpURLConnection.HTTP_OK) {

                        // The copy is deleted only when its absolute path differs from the raw
                        // parameter string, so a source file that getToFile fell back to is kept.
                        if (!toFile.getAbsolutePath().equals(params[0])) {
                            toFile.delete();
                        }

                        netExecuteInBackground(result.getJSONObject("httpRetJson"));

                    } else {
                        //上传失败，统计
                        if (NetUtils.server5XXError(result.getInt("httpStatusCode"))) {
                            MobclickAgent.onEvent(context, "QiniuUploadFailure");
                        }
                    }
                } else {
                    // No file is ready to send. A toast is shown for unmounted storage, or for a
                    // source larger than the free space, and result stays null so onPostExecute
                    // reports onError(0).
                    if (!IxvirioUtils.getExternalStorageState()) {
                        IxvirioUtils.showSDCardUnMountedToast(context);
                    } else if (file.isFile() && file.length() > IxvirioUtils.getExternalStorageAvailableSize()) {
                        IxvirioUtils.showSDCardNoEnoughToast(context);
                    }
                }
            } catch (Exception e) {
                // Any exception, including JSON errors in either reply, is only printed. It leaves
                // result as it was: null before the upload, or the upload reply if a later step
                // threw.
                e.printStackTrace();
            }
            return result;
        }

        private File uri2File(Uri uri) {
            File file = null;
            String[] proj = {"_data"};
            Cursor actualImageCursor = ((Activity) context).managedQuery(uri, proj, null,
                    null, null);
            if (actualImageCursor == null) {
                file = new File(uri.getPath());
            } else {
                int actual_image_column_index = actualImageCursor
                        .getColumnIndexOrThrow("_data");
                actualImageCursor.moveToFirst();
                String img_path = actualImageCursor
                        .getString(actual_image_column_index);
                file = new File(img_path);
            }
            return file;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A non-null result must hold an httpRetJson object, otherwise getJSONObject throws
            // and the catch calls onError(0).
            if (result != null) {
                try {
                    int statusCode = result.getInt("httpStatusCode");
                    JSONObject resultJson = result.getJSONObject("httpRetJson");

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JSONObject retJson = new JSONObject();
                        // The public URL is base_url joined directly to key, e.g. base_url p/ and
                        // key abc give p/abc. Missing width or height become 0 through optInt.
                        retJson.put("url", resultJson.getString("base_url") + resultJson.getString("key"));
                        retJson.put("key", resultJson.getString("key"));
                        retJson.put("width", resultJson.optInt("width"));
                        retJson.put("height", resultJson.optInt("height"));
                        if (httpResponse != null) {
                            httpResponse.onSuccess(retJson);
                        }

                        netFinishedInForeground(resultJson);
                    } else {
                        handleServerError(resultJson);
                    }
                } catch (JSONException e) {
                    httpResponse.onError(0);
                    LogUtil.e(e.getMessage());
                }
            } else {
                if (httpResponse != null) {
                    httpResponse.onError(0);
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Uploads straight to a caller-given URL with a caller-given token, skipping the token
     * request. The execute parameters are the path, the upload URL and the token, in that order,
     * as uploadImgH5 passes them.
     */
    private class UploadImgToH5Task extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            httpResponse.onStart();
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject result = null;
            try {
                File file = new File(strings[0]);
                File toFile;
                if (!isOrigin) {
                    LogUtil.d("path: {}", file.getName());
                    // The copy lives in the file cache under the MD5 of the file path and is resized
                    // again on every upload; a failed resize drops it, so no stale copy is sent.
                    toFile = new File(AppTools.getFileCachePath(), Md5Utils.encrypt(file.getAbsolutePath()));
                    if (!toFile.exists()) {
                        toFile.createNewFile();
                    }
                    //压缩图片
                    if (ImageTools.resizeImageExByConfig(strings[0], toFile.getAbsolutePath()) == null) {
                        toFile.delete();
                    }
                } else {
                    LogUtil.d("path: {}", strings[0]);
                    // With the origin flag the source is sent unchanged, with no rotation step and
                    // no cache copy.
                    toFile = file;
                }
                if (toFile.exists()) {
                    JSONObject json = new JSONObject();
                    // strings[2] is the token and strings[1] the upload URL; the file goes from
                    // the absolute path of whichever file was chosen above.
                    json.put("token", strings[2]);
                    HttpRequest httpRequest = new HttpRequest(context);
                    httpRequest.uploadFile(strings[1], json, toFile.getAbsolutePath());
                    result = httpRequest.start();

                    if (result.getInt("httpStatusCode") == HttpURLConnection.HTTP_OK) {

                        // The copy is compared with the source's absolute path here, so in origin
                        // mode the source file itself is never deleted.
                        if (!toFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                            toFile.delete();
                        }
                        netExecuteInBackground(result.getJSONObject("httpRetJson"));

                    } else {
                        //上传失败，统计
                        if (NetUtils.server5XXError(result.getInt("httpStatusCode"))) {
                            MobclickAgent.onEvent(context, "QiniuUploadFailure");
                        }
                    }
                } else {
                    if (!IxvirioUtils.getExternalStorageState()) {
                        IxvirioUtils.showSDCardUnMountedToast(context);
                    } else if (file.isFile() && file.length() > IxvirioUtils.getExternalStorageAvailableSize()) {
                        IxvirioUtils.showSDCardNoEnoughToast(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Uses the same result mapping as the feedback task: 200 gives url, key, width and
            // height to onSuccess, other codes go to handleServerError, and a null result gives
            // onError(0).
            if (result != null) {
                try {
                    int statusCode = result.getInt("httpStatusCode");
                    JSONObject resultJson = result.getJSONObject("httpRetJson");

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JSONObject retJson = new JSONObject();
                        retJson.put("url", resultJson.getString("base_url") + resultJson.getString("key"));
                        retJson.put("key", resultJson.getString("key"));
                        retJson.put("width", resultJson.optInt("width"));
                        retJson.put("height", resultJson.optInt("height"));
                        if (httpResponse != null) {
                            httpResponse.onSuccess(retJson);
                        }

                        netFinishedInForeground(resultJson);
                    } else {
                        handleServerError(resultJson);
                    }
                } catch (JSONException e) {
                    httpResponse.onError(0);
                    LogUtil.e(e.getMessage());
                }
            } else {
                if (httpResponse != null) {
                    httpResponse.onError(0);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sets the shared origin flag before starting the task; path, url and token become the task's
     * three execute parameters.
     */
    public void uploadImgH5(String path, String url, String token, boolean isOrigin) {
        UploadImgToH5Task uploadImgToH5Task = new UploadImgToH5Task();
        this.isOrigin = isOrigin;
        uploadImgToH5Task.execute(path, url, token);
    }

    /**
     * Writes into the image cache under the MD5 of the file path, creating the file first. With
     * isOrigin, a false from rotateOriginImage drops the copy and returns the source; otherwise
     * the image is resized into the copy, and a failed resize drops it.
     */
    private File getToFile(File file, boolean isOrigin) throws IOException {
        // One source path always maps to the same cache name, so two uploads of the same photo
        // write to one cache file.
        File toFile = new File(AppTools.getImageCachePath(), Md5Utils.encrypt(file.getAbsolutePath()));
        if (!toFile.exists()) {
            toFile.createNewFile();
        }
        if (isOrigin) {
            if (ImageTools.rotateOriginImage(file.getAbsolutePath(), toFile.getAbsolutePath()) == false) {
                toFile.delete();
                toFile = file;
            }
        } else if (ImageTools.resizeImageExByConfig(file.getAbsolutePath(), toFile.getAbsolutePath()) == null) {
            toFile.delete();
        }
        return toFile;
    }

    /**
     * Builds the upload request but does not start it. The token reply's upload_token goes in a
     * token field and the file is sent to the qiniuURL address; the caller calls start.
     */
    private HttpRequest getUploadRes(JSONObject jsonObject, File toFile) throws Exception {
        JSONObject json = new JSONObject();
        json.put("token", jsonObject.getString("upload_token"));
        HttpRequest uploadRequest = new HttpRequest(context);
        uploadRequest.uploadFile(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"), json, toFile.getAbsolutePath());
        return uploadRequest;
    }

}
