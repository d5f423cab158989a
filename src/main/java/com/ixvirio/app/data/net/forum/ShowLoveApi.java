/*
 * Wraps the love-show server endpoints as Rx Observables and uploads several photos at once
 * through the uploader library. Each request method builds a parameter map, usually holding the
 * logged-in account's uid. It prefixes its path with the executor's server address through
 * createUrl and hands both to httpExecutor. uploadPhoto builds a multi-file request whose token
 * comes from tokenInterceptor. The interceptor reads an encrypted token from the app disk cache
 * and otherwise falls back to syncGetUploadUserToken, which fetches a fresh token and caches it
 * through saveCache until the server's deadline. When every file has finished, uploadListener
 * posts the uploaded URLs through the event bus.
 */
package com.ixvirio.app.data.net.forum;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.listener.MultiProgressListener;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.dorrotro.lib.uploader.process.MultiFilePreProcessor;
import com.dorrotro.lib.utils.CacheDiskUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.data.entity.showlove.DoBlessRspEntity;
import com.ixvirio.app.data.entity.showlove.GetLoverListRspEntity;
import com.ixvirio.app.data.entity.showlove.ShowLoveTips;
import com.ixvirio.app.data.entity.showlove.UserProfileEntity;
import com.ixvirio.app.data.event.PhotoUploadSucceedEvent;
import com.ixvirio.app.domain.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

public class ShowLoveApi extends BaseApi {

    /**
     * Relative endpoint paths; createUrl joins each one straight onto the server address, so they
     * keep their leading slash.
     */
    private final String GETPROFILEURL = "/loveshow/v1/love/get_profile";
    private final String GETTIPURL = "/loveshow/v1/love/get_tip";
    private final String DOBLESSURL = "/loveshow/v1/bless/do_bless";
    private final String GETLOVERLIST = "/loveshow/v1/love/get_lover_list";
    private final String GETLOVERTIPSLIST="/loveshow/v1/love/get_roll_tip";

    /**
     * Token endpoint, called by syncGetUploadUserToken with an upload_type parameter.
     */
    private final String API_GET_USER_UPLOAD_TOKEN = "/third/v3/upload/get_qiniu_token";


    /**
     * The cache key read here, "user_upload_tokenimg", is the same key syncGetUploadUserToken
     * builds for uploadField "img" ("user_upload_token" + "img"), so both share one cached entry.
     * The cache is only read while an account is logged in.
     */
    QNMultiRequest.TokenInterceptor tokenInterceptor = () -> {
        String callID = null;
        if (AccountManager.isLogin()) {
            callID = AppTools.getAppCache().getString("user_upload_tokenimg", "");
        }
        String uploadToken = "";
        if (!StringUtils.isEmpty(callID)) {
            LogUtil.d("ShowLoveApi data :{}", callID);
            uploadToken = XCrypto.decrypt(callID);
            LogUtil.d("ShowLoveApi token decrypted");
        }

        // Reached with an empty token when logged out, when nothing is cached or when decryption
        // gives an empty string. Any exception from the fetch is logged and swallowed, so the
        // interceptor then returns "".
        if (StringUtils.isEmpty(uploadToken)) {
            try {
                uploadToken = syncGetUploadUserToken("img");
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return uploadToken;
    };


    /**
     * Receives callbacks for the multi-file request started in uploadPhoto.
     */
    SimpleMultiUploadListener uploadListener = new SimpleMultiUploadListener() {

        @Override
        public void onStart() {
            super.onStart();
            LogUtil.w("ShowLoveApi uploadListener  onStart");
        }

        @Override
        public void onSuccess(String filePath, UploadResponse response, int index) {
            super.onSuccess(filePath, response, index);
            LogUtil.w("ShowLoveApi uploadListener onSuccess");
            ImageResult imageResult = response.parseImageResult();
            ImageModel imageModel = new ImageModel();
            imageModel.setHeight(imageResult.getHeight());
            imageModel.setWidth(imageResult.getWidth());
            imageModel.setKey(imageResult.getKey());
            imageModel.setBase_url(imageResult.getUrl().replace(imageResult.getKey(), ""));


            com.ixvirio.app.domain.ImageResult imageResultJg = new com.ixvirio.app.domain.ImageResult();
            imageResultJg.setImageModel(imageModel);
            imageResultJg.setProgress(100);
            imageResultJg.setImagePath(filePath);
        }

        @Override
        public void onCompleted(List<String> filePathList, List<UploadResponse> responseList) {
            super.onCompleted(filePathList, responseList);
            LogUtil.w("ShowLoveApi uploadListener onCompleted");
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < responseList.size(); i++) {
                urlList.add(responseList.get(i).parseImageResult().getUrl());
            }
            // Subscribers of PhotoUploadSucceedEvent receive the collected URL list.
            EventBus.postMain(PhotoUploadSucceedEvent.class).onPhotoUploadSucceedEvent(urlList);
        }

        @Override
        public void onError(String filePath, UploadException exception, int index) {
            super.onError(filePath, exception, index);
            LogUtil.w("ShowLoveApi uploadListener onError");
        }
    };

    /**
     * Only logs per-file and overall progress; it drives no other state.
     */
    MultiProgressListener progressListener = new MultiProgressListener() {
        @Override
        public void onFileProgress(String filePath, long totalSize, long uploadedSize, int progress, int index) {
            LogUtil.d("ShowLoveApi progressListener onFileProgress progress:{} index:{} path:{} ", progress, index, filePath);
        }

        @Override
        public void onProgress(int totalProgress) {
            LogUtil.d("ShowLoveApi progressListener onProgress progress:{}", totalProgress);
        }
    };

    @Override
    protected String createUrl(String path) {
        return httpExecutor.getServerAddress() + path;
    }

    /**
     * 获取用户秀恩爱信息
     */
    public Observable<UserProfileEntity> getUserProfile() {
        // The uid of the current account is sent with the request, so these calls expect a
        // logged-in account.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AccountManager.getAccount().getUid());
        return httpExecutor.postWithObservable(createUrl(GETPROFILEURL), maps, UserProfileEntity.class, false, true);
    }


    /**
     * 获取秀恩爱提示文字
     */

    public Observable<String> getTip() {
        HashMap<String, Object> maps = new HashMap<>();
        // Sent with an empty parameter map.
        return httpExecutor.postWithObservable(createUrl(GETTIPURL), maps, String.class, false, true);
    }

    /**
     * 获取秀恩爱滚动提示文字
     */

    public Observable<ShowLoveTips> getTopTip() {
        // A GET request with no parameters.
        return httpExecutor.getWithObservable(createUrl(GETLOVERTIPSLIST), null, ShowLoveTips.class, false, true);
    }


    /**
     * 发送祝福
     */
    public Observable<DoBlessRspEntity> doBless(int sid) {
        // Sends the current uid together with the caller's sid.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AccountManager.getAccount().getUid());
        maps.put("sid", sid);
        return httpExecutor.postWithObservable(createUrl(DOBLESSURL), maps, DoBlessRspEntity.class, false, true);
    }

    /**
     * 获取情侣列表
     */

    public Observable<GetLoverListRspEntity> getLoverList(int sid) {
        // Takes the same uid and sid pair as doBless, posted to the lover-list endpoint.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AccountManager.getAccount().getUid());
        maps.put("sid", sid);
        return httpExecutor.postWithObservable(createUrl(GETLOVERLIST), maps, GetLoverListRspEntity.class, false, true);
    }

    /**
     * 上传多张照片
     */
    public void uploadPhoto(final List<CompressPhoto> photos) {
        // Starts an asynchronous upload and returns at once; results arrive through uploadListener
        // and progressListener.
        QNMultiRequest request = new QNMultiRequest();
        request.setThreshold(Integer.MAX_VALUE);
        List<String> paths = new ArrayList<>();
        // Paths are added in the same order as photos, so the index given to process(File, int)
        // points at the matching CompressPhoto.
        for (CompressPhoto e : photos) {
            paths.add(e.getPath());
        }
        request.setFiles(paths);
        request.setToken(tokenInterceptor);
        request.setFilePreProcessor(new MultiFilePreProcessor() {
            @Override
            public File process(File file, int index) {
                // If the compressed file has vanished, it is rebuilt at the same path from the
                // original image. This happens only for items that are not already the original
                // and whose original still exists. Otherwise the file is returned as is, even if
                // it is missing.
                if (!FileUtils.isFileExists(file)) {
                    if (photos != null && index < photos.size()) {
                        LogUtil.w("ShowLoveApi 缓存不存在 {} {}", index, file.getAbsoluteFile());
                        CompressPhoto item = photos.get(index);
                        if (!item.isOrigin()) {
                            if (FileUtils.isFileExists(item.getOriginPath())) {
                                LogUtil.w("ShowLoveApi 缓存不存在 {} 重新压缩 {}", index, item.getOriginPath());
                                ImageTools.resizeImageExByConfig(item.getOriginPath(), file.getAbsolutePath());
                            }
                        }
                    }
                }
                return file;
            }

            @Override
            public List<String> process(List<String> paths) {
                return paths;
            }
        });
        // The upload goes to the address registered under the "qiniuURL" key rather than the
        // default server address.
        request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
        String tag = UploadManager.getInstance().uploadAsync(request, uploadListener, progressListener);
        // The tag returned by uploadAsync is kept in the user preferences under
        // "photo_album_upload_tag".
        SPTools.getUserSP().put("photo_album_upload_tag", tag, true);
    }

    /**
     * Blocking call that throws on network or JSON failure. A decryptable cached token is used
     * first. Otherwise a GET to the token endpoint runs on the calling thread and saveCache parses
     * and stores the reply.
     */
    public String syncGetUploadUserToken(String uploadField) throws Exception {
        CacheDiskUtils cache = AppTools.getAppCache();
        String uploadToken = "";
        String key = "user_upload_token" + uploadField;
        String callID = cache.getString(key, "");
        if (!StringUtils.isEmpty(callID)) {
            uploadToken = XCrypto.decrypt(callID);
            LogUtil.d("ShowLoveApi 使用 syncGetUploadUserToken");
        }
        if (StringUtils.isEmpty(uploadToken)) {
            Map map = new HashMap(1);
            map.put("upload_type", uploadField);
            callID = httpExecutor.execute("GET", createUrl(API_GET_USER_UPLOAD_TOKEN), map);
            uploadToken = saveCache(uploadField, callID);
        }
        return uploadToken;
    }

    private String saveCache(String type, String data) throws Exception {
        // getString throws JSONException when "upload_token" is absent, while a missing
        // "next_updated_at" defaults to 0.
        JSONObject jsonObject = new JSONObject(data);
        String token = jsonObject.getString("upload_token");
        long deadline = jsonObject.optLong("next_updated_at", 0);
        // Cache lifetime is the server deadline minus the adjusted current time, e.g. a deadline
        // of 1000 and a current time of 400 keep the token for 600 seconds.
        int newSeconds = (int) (deadline - TimeTools.getAdjustCurrentSeconds());
        // A missing or past deadline gives zero or fewer seconds, so the old entry is removed; the
        // fetched token is still returned for this one use.
        if (newSeconds > 0) {
            AppTools.getAppCache().put("user_upload_token" + type, XCrypto.encrypt2local(token), newSeconds);
        } else {
            AppTools.getAppCache().remove("user_upload_token" + type);
        }
        return token;
    }


}
