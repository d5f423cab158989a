/*
 * Uploads a local audio or short-video file in two stages. An AsyncTask first gets an upload
 * token. It reads the token from the app cache under the API path, or else fetches it from the
 * "serverApiURL" server and caches it until the server's renewal time. Back on the main thread,
 * the file is then posted with that token to the "qiniuURL" server. The caller's httpResponse
 * hears onStart before the token step, onProgress during the post, onSuccess with the file's url
 * and key, and onError(0) on the failures handled here.
 */
package com.ixvirio.app.net;

import android.content.Context;
import android.os.AsyncTask;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.BaseConfigure;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.FileInput;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;
import com.ixvirio.app.net.lib.http.BaseHttpHelper;
import com.ixvirio.app.net.lib.http.HttpRequest;
import com.ixvirio.app.utils.IxvirioUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUploader extends BaseHttpHelper {

    /**
     * Written by doInBackground and read by onPostExecute; this one field serves every task this
     * uploader starts.
     */
    private String path;

    /**
     * Token API paths; each is also the app cache key under which getToken stores its token and
     * doInBackground looks it up.
     */
    private static final String API_VOICE_TOKEN = "util/v3/upload/voice_token";

    private static final String API_SHORT_VIDEO_TOKEN = "util/v3/upload/short_video_token";

    public AudioUploader(Context mContext){
        super(mContext);
    }

    public AudioUploader(HttpResponse mHttpResponse) {
        super(mHttpResponse);
    }

    /**
     * Fetches the token off the main thread, and results reach httpResponse later, not on return;
     * AsyncTask.execute must be called from the main thread.
     */
    public void uploadAudio(String path) {
        UploadAudioTask uploadAudioTask = new UploadAudioTask();
        uploadAudioTask.setApi(API_VOICE_TOKEN);
        uploadAudioTask.execute(path);
    }

    public void uploadShortVideo(String path) {
        UploadAudioTask uploadAudioTask = new UploadAudioTask();
        uploadAudioTask.setApi(API_SHORT_VIDEO_TOKEN);
        uploadAudioTask.execute(path);
    }


    /**
     * Takes the file path as its single argument and yields the upload token, or null when the
     * background step throws.
     */
    private class UploadAudioTask extends AsyncTask<String, Void, String> {

        private String mApi = API_VOICE_TOKEN;

        @Override
        protected void onPreExecute() {
            httpResponse.onStart();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                path = params[0];
                // Reuse a cached upload token until it expires
                String token = AppTools.getAppCache().getString(mApi);
                LogUtil.d("AudioUploader Api = {}", mApi);
                LogUtil.d("AudioUploader cache uploadToken found = {}", !StringUtils.isEmpty(token));
                // A GET to the token API is made only on a cache miss; its parameters are an empty
                // object passed through constructParams.
                if (StringUtils.isEmpty(token)) {
                    JSONObject postData = new JSONObject();
                    postData = constructParams(postData);
                    HttpRequest httpRequest = new HttpRequest(context);
                    httpRequest.get(urlConstructor(mApi), postData);
                    JSONObject result = httpRequest.start();
                    LogUtil.d("audio uploadToken status = {}", result.optInt("httpStatusCode"));

                    // A non-200 httpStatusCode, or a body whose success flag is false, goes to
                    // handleServerError instead of getToken, so no token is fetched or cached.
                    if (result.getInt("httpStatusCode") != HttpURLConnection.HTTP_OK) {
                        handleServerError(result);
                    } else {
                        JSONObject resultData = result.getJSONObject("httpRetJson");
                        if (resultData != null) {
                            if (!resultData.optBoolean("success")) {
                                handleServerError(resultData);
                            } else {
                                token = getToken(mApi, resultData);
                            }
                        }
                    }
                }
                return token;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void setApi(String api) {
            this.mApi = api;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                File file = new File(path);

                // A missing file reports onError(0) to httpResponse, after a storage toast
                // where one applies.
                if (file.exists()) {
                    upload(result, file);
                } else {
                    if (!IxvirioUtils.getExternalStorageState()) {
                        IxvirioUtils.showSDCardUnMountedToast(context);
                    } else if (file.isFile() && file.length() > IxvirioUtils.getExternalStorageAvailableSize()) {
                        IxvirioUtils.showSDCardNoEnoughToast(context);
                    }
                    httpResponse.onError(0);
                }
            } else
                httpResponse.onError(0);
            super.onPostExecute(result);
        }
    }

    /**
     * Prefixes the API path with the "serverApiURL" address, so the voice token request goes to
     * that address followed by "util/v3/upload/voice_token".
     */
    @Override
    public String urlConstructor(String api) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("serverApiURL") + api;
    }

    /**
     * Posts the file as multipart form field "file" under its own name, with the token as
     * parameter "token"; the callbacks below pass the outcome to the outer httpResponse.
     */
    private void upload(String token, File file) {
        final JsonObjectResponse imageResponse = new JsonObjectResponse(context) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (jsonObject != null) {
                    try {
                        JSONObject json = new JSONObject();
                        // The url is base_url and key joined with no separator, e.g. base_url "B/"
                        // and key "k.amr" give "B/k.amr".
                        json.put("url", jsonObject.optString("base_url") + jsonObject.optString("key"));
                        json.put("key", jsonObject.optString("key"));

                        AudioUploader.this.httpResponse.onSuccess(json);
                    } catch (JSONException e) {
                        AudioUploader.this.httpResponse.onError(0);
                        LogUtil.e(e.getMessage());
                    }
                } else
                    AudioUploader.this.httpResponse.onError(0);
            }

            @Override
            public void onError(HttpErrorInfo errorInfo) {
                // The base handling runs first, then the outer httpResponse gets onError(0).
                super.onError(errorInfo);
                AudioUploader.this.httpResponse.onError(0);
            }

            @Override
            public void uploadInProgress(float progress) {
                super.uploadInProgress(progress);
                if (AudioUploader.this.httpResponse != null) {
                    // The progress value is multiplied by 100 and truncated by the cast, so 0.456
                    // becomes 45.
                    AudioUploader.this.httpResponse.onProgress((int) (progress * 100));
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        FileInput kv = new FileInput("file", file.getName(), file);
        // Queued with a default BaseConfigure; the call returns before the upload completes.
        new Request.Builder()
                .mediaType("application/json; charset=utf-8")
                .addHeader("Connection", "close")
                .url(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"))
                .postFile()
                .response(imageResponse)
                .file(kv)
                .params(params)
                .build()
                .startInQueue(new BaseConfigure.Builder().build());
    }


    /**
     * Returns the data object's upload_token and caches it under api; when success is false or
     * data is absent, it returns "" and caches nothing.
     */
    private String getToken(String api, JSONObject result) {
        String resultUrl = "";
        if (result.optBoolean("success")) {
            if (result.has("data")) {
                JSONObject json = result.optJSONObject("data");
                resultUrl = json.optString("upload_token");
                long next_updated_at = json.optLong("next_updated_at");
                // Cache the token for the seconds left until the server renews it
                int expire = (int) (next_updated_at - TimeTools.getAdjustCurrentSeconds());
                // A renewal time already past is clamped to zero, e.g. next_updated_at 1000 with
                // current time 1060 gives -60, stored as 0.
                expire = expire <= 0 ? 0 : expire;
                AppTools.getAppCache().put(api, resultUrl, expire);
            }
        }
        return resultUrl;
    }

    @Override
    public void netExecuteInBackground(JSONObject response) throws JSONException {

    }

    @Override
    public void netFinishedInForeground(JSONObject response) throws JSONException {

    }

}
