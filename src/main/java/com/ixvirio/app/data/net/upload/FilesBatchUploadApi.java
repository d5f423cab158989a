/*
 * Runs a batch upload of compressed photos and reports each file's progress and result to a weakly
 * held RxJava subscriber, an optional save callback and an optional extra listener. Callers first
 * pass photos and callbacks to setParams and then call upload. upload either rejoins the task
 * whose tag is saved in user preferences or starts a new multi-file request, with a token supplier
 * and a pre-processor that recompresses missing cache files. mIndex is the shared state: it holds
 * the index last reported and goes back to -1 when a batch completes or fails, and setParams reads
 * it to tell whether a batch is running.
 */
package com.ixvirio.app.data.net.upload;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.listener.MultiProgressListener;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.dorrotro.lib.uploader.process.MultiFilePreProcessor;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.album.CompressPhoto;
import com.ixvirio.app.domain.ImageModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscriber;

@Singleton
public class FilesBatchUploadApi extends UploadTokenApi {


    /**
     * Held weakly so the upload does not keep a subscriber alive; each callback reads it with get
     * and skips it once it is cleared.
     */
    private WeakReference<Subscriber<com.ixvirio.app.domain.ImageResult>> mSubscriber;

    /**
     * Holds only the CompressPhoto entries given to setParams, in their order; upload sends their
     * paths in this same order, so callback and pre-processor indices point into this list.
     */
    private List<CompressPhoto> mList;

    private String type;

    /**
     * -1 means no batch is in progress; any other value is the index of the file last reported by
     * progress or success.
     */
    private int mIndex = -1;

    public interface OnSaveUploadStatus {
        void onSave(com.ixvirio.app.domain.ImageResult imageResult);
    }

    private OnSaveUploadStatus mOnSaveUploadStatus;

    private SimpleMultiUploadListener multiUploadListener;

    /**
     * For a logged-in user the cached encrypted token is decrypted; if that gives nothing, an img
     * token is fetched synchronously. A failure there is only logged and an empty string is
     * returned. onError clears the cache, so the next batch fetches a new token.
     */
    private QNMultiRequest.TokenInterceptor tokenInterceptor = () -> {
        String data = null;
        if (AccountManager.isLogin()) {
            data = AppTools.getAppCache().getString("user_upload_tokenimg", "");
        }

        String token = "";
        if (!StringUtils.isEmpty(data)) {
            token = XCrypto.decrypt(data);
        }
        if (StringUtils.isEmpty(token)) {
            try {
                token = syncGetUploadUserToken("img");
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return token;
    };

    @Inject
    public FilesBatchUploadApi() {
    }

    /**
     * 设置参数
     */
    public void setParams(String type, List<Object> list, WeakReference<Subscriber<com.ixvirio.app.domain.ImageResult>> subscriber,
                          OnSaveUploadStatus onSaveUploadStatus) {
        // While a batch runs, type, list and save callback stay unchanged, so a caller arriving
        // mid-upload can only swap in its subscriber, which is assigned below in both cases; a
        // null list also keeps the previous mList.
        if (mIndex == -1) {
            this.type = type;
            if (list != null) {
                mList = new ArrayList<>();
                for (Object mObject : list) {
                    if (mObject instanceof CompressPhoto) {
                        mList.add(((CompressPhoto) mObject));
                    }
                }
            }
            mOnSaveUploadStatus = onSaveUploadStatus;
        }
        mSubscriber = subscriber;
    }

    public List<CompressPhoto> getList() {
        // Returns a new empty list when no list was ever set, so callers need no null check.
        return mList == null ? new ArrayList<CompressPhoto>() : mList;
    }

    /**
     * 设置监听
     */
    public void setUploadListener(SimpleMultiUploadListener listener) {
        multiUploadListener = listener;
    }

    private final SimpleMultiUploadListener uploadListener = new SimpleMultiUploadListener() {
        @Override
        public void onStart() {
            super.onStart();
            Subscriber<com.ixvirio.app.domain.ImageResult> subscriber = mSubscriber.get();
            if (subscriber != null) {
                subscriber.onStart();
            }
            if (multiUploadListener != null) {
                multiUploadListener.onStart();
            }
        }

        @Override
        public void onSuccess(String uploadPath, UploadResponse response, int index) {
            super.onSuccess(uploadPath, response, index);
            LogUtil.d("mIndex:{}", mIndex);
            mIndex = index;
            // base_url is the uploaded URL with the key removed, so URL H/K with key K gives H/;
            // String.replace removes every occurrence of the key.
            ImageResult result = response.parseImageResult();
            ImageModel imageModel = new ImageModel();
            imageModel.setHeight(result.getHeight());
            imageModel.setWidth(result.getWidth());
            imageModel.setKey(result.getKey());
            imageModel.setBase_url(result.getUrl().replace(result.getKey(), ""));

            com.ixvirio.app.domain.ImageResult imageResult = new com.ixvirio.app.domain.ImageResult();
            imageResult.setImageModel(imageModel);
            // A finished file is reported at 100 percent, and the save callback sees it before the
            // subscriber does.
            imageResult.setProgress(100);
            imageResult.setImagePath(uploadPath);
            if (mOnSaveUploadStatus != null) {
                mOnSaveUploadStatus.onSave(imageResult);
            }
            Subscriber<com.ixvirio.app.domain.ImageResult> subscriber = mSubscriber.get();
            if (subscriber != null) {
                subscriber.onNext(imageResult);
            }
            if (multiUploadListener != null) {
                multiUploadListener.onSuccess(uploadPath, response, index);
            }
        }

        @Override
        public void onCompleted(List<String> uploadPath, List<UploadResponse> results) {
            super.onCompleted(uploadPath, results);
            // Going back to -1 lets the next setParams replace the list; the saved tag stays in
            // preferences, and upload reuses it only while UploadManager still has that task.
            mIndex = -1;
            Subscriber<com.ixvirio.app.domain.ImageResult> subscriber = mSubscriber.get();
            if (subscriber != null) {
                subscriber.onCompleted();
            }

            if (multiUploadListener != null) {
                multiUploadListener.onCompleted(uploadPath, results);
            }
        }

        @Override
        public void onError(String uploadPath, UploadException the, int index) {
            super.onError(uploadPath, the, index);
            LogUtil.w("upload photo error remove token cache");
            // Dropping both the token cache and the saved tag makes the next upload fetch a new
            // token and start a fresh request instead of rejoining.
            AppTools.getAppCache().remove("user_upload_tokenimg");
            LogUtil.d("remove SP_USER_KEY_UPLOADING_TAG");
            SPTools.getUserSP().remove("photo_album_upload_tag");
            mIndex = -1;
            Subscriber<com.ixvirio.app.domain.ImageResult> subscriber = mSubscriber.get();
            if (subscriber != null) {
                subscriber.onError(the);
            }
            if (multiUploadListener != null) {
                multiUploadListener.onError(uploadPath, the, index);
            }
        }
    };

    private final MultiProgressListener progressListener = new MultiProgressListener() {
        @Override
        public void onFileProgress(String uploadPath, long writeBytes, long totalBytes, int percent, int index) {
            LogUtil.d("onFileProgress progress:{} index:{} path:{} ", percent, index, uploadPath);
            // Reports per-file percent for this index; unlike results from onSuccess, these carry
            // no ImageModel.
            mIndex = index;

            com.ixvirio.app.domain.ImageResult imageResult = new com.ixvirio.app.domain.ImageResult();
            imageResult.setProgress(percent);
            imageResult.setImagePath(uploadPath);
            if (mOnSaveUploadStatus != null) {
                mOnSaveUploadStatus.onSave(imageResult);
            }
            Subscriber<com.ixvirio.app.domain.ImageResult> subscriber = mSubscriber.get();
            if (subscriber != null) {
                subscriber.onNext(imageResult);
            }
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.d("onFileProgress progress:{}", progress);
        }
    };

    public int getIndex() {
        return mIndex;
    }

    public void upload() {

        final String uploadTag = SPTools.getUserSP().getString("photo_album_upload_tag", "");
        /* 如果上一次的上传还没有真正的被移除就直接使用上一次的标记*/
        if (!StringUtils.isEmpty(uploadTag)) {
            if (UploadManager.getInstance().hasTask(uploadTag)) {
                UploadManager.getInstance().registeListener(uploadTag, uploadListener, progressListener);
                return;
            }
        }

        /* 开启上传 */
        QNMultiRequest request = new QNMultiRequest();
        //不走分片上传
        request.setThreshold(Integer.MAX_VALUE);
        List<String> files = new ArrayList<>();
        for (CompressPhoto item : mList) {
            files.add(item.getPath());
        }
        request.setFiles(files);
        request.setToken(tokenInterceptor);
        // When a compressed file is gone, it is rebuilt from the original if the item is not
        // itself the original and the original still exists; the same File is returned either way,
        // even if the rebuild does not happen.
        request.setFilePreProcessor(new MultiFilePreProcessor() {
            @Override
            public File process(File file, int index) {
                if (!FileUtils.isFileExists(file)) {
                    if (mList != null && index < mList.size()) {
                        LogUtil.w("缓存不存在 {} {}", index, file.getAbsoluteFile());
                        //尝试再压一遍
                        CompressPhoto item = mList.get(index);
                        if (!item.isOrigin() && FileUtils.isFileExists(item.getOriginPath())) {
                            //缓存失效，尝试重新压缩一遍
                            LogUtil.w("缓存不存在 {} 重新压缩 {}", index, item.getOriginPath());
                            ImageTools.resizeImageExByConfig(item.getOriginPath(), file.getAbsolutePath());
                        }
                    }
                }
                return file;
            }

            @Override
            public List<String> process(List<String> files) {
                return files;
            }
        });
        request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
        // The tag of the new task is stored so a later upload call can find the task and rejoin
        // it.
        String saveTag = UploadManager.getInstance().uploadAsync(request, uploadListener, progressListener);
        //保存本次上传的tag
        SPTools.getUserSP().put("photo_album_upload_tag", saveTag, true);
    }

}
