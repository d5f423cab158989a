/*
 * Uploads a list of images one at a time through an injected UseCase, collecting each finished
 * ImageModel and then handing the whole list to a listener. setParams must run before
 * uploadImages, which starts only the next pending path; the inner subscriber drives the rest,
 * starting the following upload from onNext once the current one reaches 100 percent with a model.
 * Cancellation is a flag checked on the next progress event. The class implements
 * OnImageUploadListener itself to forward success, error and cancel to the listener given in
 * setParams.
 */
package com.ixvirio.app.common.assist;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.assist.listener.OnImageUploadListener;
import com.ixvirio.app.domain.ImageModel;
import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 图片批量上传工具类
 *
 */
public class ImageBatchUpload implements OnImageUploadListener {

    private UseCase mImageUploadUseCase;
    private OnImageUploadListener mListener;

    /**
     * Each map is read for its first entry only: the key is the file path and the value says
     * whether to compress that image.
     */
    private List<Map<String, Boolean>> mPaths;
    private Iterator<Map<String, Boolean>> mPathsIterator;
    /**
     * Models gathered in upload order; created once in the constructor.
     */
    private List<ImageModel> mResult;

    private boolean mCancel = false;

    public ImageBatchUpload(UseCase imageUploadUseCase) {
        mImageUploadUseCase = imageUploadUseCase;
        mResult = new ArrayList<>();
    }

    public void setParams(List<Map<String, Boolean>> paths, OnImageUploadListener listener) {
        mListener = listener;
        mPaths = paths;
        // The iterator is the cursor shared with the inner subscriber; with an empty list
        // uploadImages starts nothing and no callback fires.
        mPathsIterator = paths.iterator();
    }

    /**
     * 遍历图片列表，批量上传到服务器
     */
    public void uploadImages() {
        if (mPathsIterator.hasNext()) {
            String path;
            Map<String, Boolean> mPathMap = mPathsIterator.next();
            path = mPathMap.keySet().iterator().next();
            boolean needCompress = mPathMap.values().iterator().next();
            LogUtil.d("uploadImages path:{} compress = {}", path, needCompress);
            ImageUploadSubscriber uploadSubscriber = new ImageUploadSubscriber();
            UseCaseParams params = new UseCaseParams();
            params.setString("path", path);
            params.setBoolean("need_compress", needCompress);
            // Results arrive in ImageUploadSubscriber, which calls back into uploadImages for the
            // next path.
            mImageUploadUseCase.execute(uploadSubscriber, params);
        }
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // Only sets the flag; the upload in flight is not stopped, and the cancel callback comes
        // from the next onNext it delivers.
        mCancel = true;
    }

    @Override
    public void onSuccess(List<ImageModel> result) {
        if (null != mListener) {
            mListener.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (null != mListener) {
            mListener.onError(throwable);
        }
    }

    @Override
    public void onCancel() {
        if (null != mListener) {
            mListener.onCancel();
        }
    }

    private class ImageUploadSubscriber extends DefaultSubscriber<ImageResult> {

        public ImageUploadSubscriber() {
            LogUtil.d("ImageUploadSubscriber init");
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            LogUtil.d("ImageUploadSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("ImageUploadSubscriber onError {}", e.getMessage());
            // A failed image ends the batch: the error is forwarded and no further path is
            // started.
            ImageBatchUpload.this.onError(e);
        }

        @Override
        public void onNext(ImageResult result) {
            super.onNext(result);
            LogUtil.d("ImageUploadSubscriber onNext");
            //取消回调
            if (mCancel) {
                ImageBatchUpload.this.onCancel();
                return;
            }

            //进度
            if (null != result && result.getProgress() >= 100 && result.getImageModel() != null) {
                LogUtil.d("ImageUploadSubscriber hasNext: {}", mPathsIterator.hasNext());
                LogUtil.d("ImageUploadSubscriber mResult.count: {}", mResult.size());
                if (!mPathsIterator.hasNext()) {
                    mPathsIterator = null;
                    mPaths = null;
                    mResult.add(result.getImageModel());
                    //回调
                    ImageBatchUpload.this.onSuccess(mResult);
                } else {
                    mResult.add(result.getImageModel());
                    // The previous subscription is released before the same UseCase is executed
                    // again for the next path.
                    mImageUploadUseCase.unsubscribe();
                    uploadImages();
                }
            }

        }
    }

}
