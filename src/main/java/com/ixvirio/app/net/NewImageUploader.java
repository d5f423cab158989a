/*
 * Uploads a local image with a cached upload token. Each task prepares a copy of the image and
 * looks up the token for its token API in the app cache. Only when the cache has none does it
 * fetch one with a GET to the server API; it then sends the file with that token to the qiniuURL
 * address. getToken caches each fetched token under the token API path until the reply's
 * next_updated_at, so later uploads skip the token request. Reply fields are read with opt
 * getters, so a missing field gives a default value instead of throwing.
 */
package com.ixvirio.app.net;

import android.content.Context;
import android.os.AsyncTask;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.net.http.utils.NetUtils;
import com.ixvirio.app.net.lib.http.HttpRequest;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.ixvirio.app.utils.IxvirioUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 */
public class NewImageUploader extends NewBaseHttpHelper {
    //普通图片的token
    private static final String API_IMAGE_TOKEN = "util/v3/upload/img_token";
    //一次性图片的token
    private static final String API_DISPOSABLE_IMAGE_TOKEN = "util/v3/upload/disposable_token";

    public NewImageUploader(Context context) {
        super(context);
    }

    public NewImageUploader(HttpResponse httpResponse) {
        super(httpResponse);
    }

    @Override
    public void netExecuteInBackground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void netFinishedInForeground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public String urlConstructor(String api) {
        // Token URLs join the address configured as serverApiURL with paths such as
        // util/v3/upload/img_token.
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("serverApiURL") + api;
    }

    /**
     * 根据路径上传图片
     *
     * @param imgPath 本地的图片路径
     * @param isOrigin isOrigin true原图false压缩图
     */
    public void uploadPhoto(String imgPath, boolean isOrigin) {
        // The origin flag is stored in the task itself, so concurrent uploads with different flags
        // do not affect each other.
        UploadPhotoTask task = new UploadPhotoTask(isOrigin);
        task.execute(imgPath);
    }

    /**
     * 用于临时用的接口
     *
     * @param imgPath 本地的图片路径
     */
    public void uploadDisposablePhoto(String imgPath) {
        // Resizes the image and uses the disposable token API, whose token is cached under its own
        // key, apart from the ordinary image token.
        UploadPhotoTask task = new UploadPhotoTask();
        task.setTokenApi(API_DISPOSABLE_IMAGE_TOKEN);
        task.execute(imgPath);
    }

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
            httpResponse.onStart();
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject result = null;
            try {
                File file = new File(params[0]);
                File toFile = getToFile(file, isOrigin);
                if (toFile.exists()) {
                    // The cache key is the token API path, so each API keeps its own token; an
                    // empty entry triggers a fresh token request.
                    String uploadToken = AppTools.getAppCache().getString(tokenApi);
                    LogUtil.d("image tokenApi = {}", tokenApi);
                    LogUtil.d("image cache uploadToken = {}", uploadToken);
                    if (StringUtils.isEmpty(uploadToken)) {
                        JSONObject jsonGet = constructParams(new JSONObject());
                        HttpRequest httpRequestToken = new HttpRequest(context);
                        httpRequestToken.get(urlConstructor(tokenApi), jsonGet);
                        JSONObject tokenResult = httpRequestToken.start();
                        LogUtil.d("image uploadToken = {}", tokenResult.toString());
                        // optInt gives 0 when httpStatusCode is missing, so such a reply also
                        // counts as failed and becomes the task result. A 5xx code also fires an
                        // analytics event.
                        if (tokenResult.optInt("httpStatusCode") != HttpURLConnection.HTTP_OK) {
                            if (NetUtils.server5XXError(tokenResult.optInt("httpStatusCode"))) {
                                MobclickAgent.onEvent(context, "GetQiniuUploadTokenFailure");
                            }
                            return tokenResult;
                        }

                        JSONObject jsonObject = tokenResult.optJSONObject("httpRetJson");
                        if (jsonObject != null) {
                            // On success false the error goes to handleServerError on the worker
                            // thread, uploadToken stays empty and onPostExecute reports the null
                            // result through onError(0).
                            if (jsonObject.optBoolean("success")) {
                                // getToken both returns the token and caches it until the reply's
                                // next_updated_at.
                                uploadToken = getToken(tokenApi, jsonObject);
                            } else {
                                handleServerError(jsonObject);
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(uploadToken)) {
                        //upload image to qiniu
                        result = getUploadRes(uploadToken, toFile).start();

                        // A missing status reads as 0 and is treated as a failed upload, counted
                        // only if server5XXError accepts it.
                        if (result.optInt("httpStatusCode") == HttpURLConnection.HTTP_OK) {

                            // The copy is removed after a successful upload unless its absolute
                            // path equals the parameter string, which keeps a source that
                            // getToFile fell back to.
                            if (!toFile.getAbsolutePath().equals(params[0])) {
                                toFile.delete();
                            }

                            netExecuteInBackground(result.optJSONObject("httpRetJson"));

                        } else {
                            //上传失败，统计
                            if (NetUtils.server5XXError(result.optInt("httpStatusCode"))) {
                                MobclickAgent.onEvent(context, "QiniuUploadFailure");
                            }
                        }
                    } else {
                        // result stays null, so onPostExecute calls onError(0) on the main thread.
                        LogUtil.e(true, "upload token is empty");
                    }
                } else {
                    // No file is ready to send. A toast covers unmounted storage or a source
                    // larger than the free space, and the null result gives onError(0).
                    if (!IxvirioUtils.getExternalStorageState()) {
                        IxvirioUtils.showSDCardUnMountedToast(context);
                    } else if (file.isFile() && file.length() > IxvirioUtils.getExternalStorageAvailableSize()) {
                        IxvirioUtils.showSDCardNoEnoughToast(context);
                    }

                    LogUtil.e(true, "disk error");
                }
            } catch (Exception e) {
                // Any exception is logged and printed; result keeps its last value, null unless
                // the upload request already returned.
                LogUtil.e(true, "doInBackground {}", e.getMessage());
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {

                LogUtil.d("result:{}", result);

                try {
                    int statusCode = result.optInt("httpStatusCode");
                    JSONObject resultJson = result.optJSONObject("httpRetJson");
                    // A result with no httpRetJson object, such as a token reply without a body,
                    // goes straight to onError(0).
                    if (resultJson != null) {
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            JSONObject retJson = new JSONObject();
                            retJson.put("url", resultJson.optString("base_url") + resultJson.optString("key"));
                            retJson.put("key", resultJson.optString("key"));
                            // Missing width or height become 0 through optInt.
                            retJson.put("width", resultJson.optInt("width"));
                            retJson.put("height", resultJson.optInt("height"));
                            if (httpResponse != null) {
                                httpResponse.onSuccess(retJson);
                            }

                            netFinishedInForeground(resultJson);
                        } else {
                            handleServerError(resultJson);
                        }
                    } else {
                        httpResponse.onError(0);
                    }
                } catch (Exception e) {
                    LogUtil.e(true, "onPostExecute {}", e.getMessage());
                    CrashReport.postCatchedException(e);
                    httpResponse.onError(0);
                    LogUtil.e(e.getMessage());
                }
            } else {
                if (httpResponse != null) {
                    httpResponse.onError(0);
                }

                LogUtil.e(true, "result = null");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Writes the prepared image into the file cache under the MD5 of the source's absolute path,
     * creating the file first. In origin mode, a false from rotateOriginImage drops the copy and
     * returns the source instead.
     */
    private File getToFile(File file, boolean isOrigin) throws IOException {

        File toFile = new File(AppTools.getFileCachePath(), Md5Utils.encrypt(file.getAbsolutePath()));
        if (!toFile.exists()) {
            toFile.createNewFile();
        }
        if (isOrigin) {
            if (!ImageTools.rotateOriginImage(file.getAbsolutePath(), toFile.getAbsolutePath())) {
                toFile.delete();
                toFile = file;
            }
        } else {
            //压缩图片
            ImageTools.resizeImageExByConfig(file.getAbsolutePath(), toFile.getAbsolutePath());
            // Failure is judged by the copy's length, not by the resize return value. A zero-byte
            // file, such as the one createNewFile just made, is deleted, so the caller's exists
            // check fails.
            if (toFile.length() == 0) {
                toFile.delete();
            }
        }
        return toFile;
    }

    /**
     * Builds the upload request with the given token in a token field, aimed at the qiniuURL
     * address; the caller starts it.
     */
    private HttpRequest getUploadRes(String uploadToken, File toFile) throws Exception {
        JSONObject json = new JSONObject();
        json.put("token", uploadToken);
        HttpRequest uploadRequest = new HttpRequest(context);
        uploadRequest.uploadFile(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"), json, toFile.getAbsolutePath());
        return uploadRequest;
    }

    /**
     * Returns upload_token from a success reply that has a data object, or an empty string
     * otherwise, and caches it under tokenApi. The lifetime is next_updated_at minus the adjusted
     * current seconds, floored at 0: next_updated_at 1000 at time 400 gives 600 seconds, while 300
     * at time 400 gives 0.
     */
    private String getToken(String tokenApi, JSONObject jsonObject) {
        String uploadToken = "";
        if (jsonObject.optBoolean("success") && jsonObject.has("data")) {
            LogUtil.d(true, "result : {}", jsonObject);

            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                uploadToken = data.optString("upload_token");
                long nextUpdateAt = data.optLong("next_updated_at");
                long currentTime = TimeTools.getAdjustCurrentSeconds();
                int second = (int) (nextUpdateAt - currentTime);

                AppTools.getAppCache().put(tokenApi, uploadToken, (second <= 0 ? 0 : second));
            }
        }

        return uploadToken;
    }

}
