/*
 * Presenter for the post-a-topic screen: postTopic shows the view's loading state, optionally
 * uploads local images through an ImageBatchUpload, and turns the uploaded images into a JSON
 * ext_info string. It then runs the add-topic use case with title, content, group and lover id.
 * The result comes back through AddTopicSubscriber, which hides loading and either maps the
 * returned topic for the view or shows an API error message. setView must be called before
 * postTopic, and mForumHelper must be injected before a post with notification, since both are
 * dereferenced without null checks.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.assist.ImageBatchUpload;
import com.ixvirio.app.common.assist.listener.OnImageUploadListener;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.ImageModel;
import com.ixvirio.app.domain.exception.DefaultErrorBundle;
import com.ixvirio.app.domain.exception.ErrorBundle;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.model.forum.ForumDataTopic;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumPostPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumPostView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表帖子
 */
@PerActivity
public class ForumPostPresenterImpl implements ForumPostPresenter {

    /**
     * Set by field injection after the constructor has run, so it cannot be used inside the
     * constructor; it is read only to fill lover_id when a post asks to notify.
     */
    @Inject
    protected ForumHelper mForumHelper;

    // 图片批量上传
    private final ImageBatchUpload mImageBatchUpload;
    // 帖子发表
    private final UseCase mForumPostUseCase;
    // 图片上传
    private final UseCase mForumUploadUseCase;

    private final ForumDataMapper mForumDataMapper;

    private ForumPostView mPostView;

    @Inject
    public ForumPostPresenterImpl(@Named("addTopic") UseCase forumPostUseCase,
                                  @Named("forumUpload") UseCase mForumUploadUseCase,
                                  ForumDataMapper mForumDataMapper) {
        this.mForumPostUseCase = forumPostUseCase;
        this.mForumUploadUseCase = mForumUploadUseCase;
        // The batch uploader gets the same upload use case that destroy unsubscribes.
        this.mImageBatchUpload = new ImageBatchUpload(this.mForumUploadUseCase);
        this.mForumDataMapper = mForumDataMapper;
    }

    @Override
    public void setView(ForumPostView view) {
        mPostView = view;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        this.mForumPostUseCase.unsubscribe();
        this.mForumUploadUseCase.unsubscribe();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * 显示加载
     */
    private void showViewLoading() {
        mPostView.showLoading();
    }

    /**
     * 隐藏加载
     */
    private void hideViewLoading() {
        mPostView.hideLoading();
    }

    /**
     * 显示错误信息
     */
    private void showError(ErrorBundle errorBundle) {
        // Only a BaseApiException carries an HttpError here; other exceptions produce no message,
        // and an empty server message is not shown either.
        if (errorBundle.getException() instanceof BaseApiException) {
            HttpError httpError = ((BaseApiException) errorBundle.getException()).getHttpError();
            int code = httpError.getCode();
            String message = httpError.getMessage();
            LogUtil.d("code = {} \n message = ", code, message);
            if (!StringUtils.isEmpty(message)) {
                mPostView.showError(message);
            }
        }
    }

    /**
     * 显示添加结果
     */
    private void showResultInView(ForumDataBase forumDataBase) {
        // Both casts assume the add-topic use case emits a ForumDataTopic and the mapper returns a
        // ForumDataTopicModel; any other type throws ClassCastException inside onNext.
        final ForumDataTopicModel data = (ForumDataTopicModel) mForumDataMapper.transform((ForumDataTopic) forumDataBase);
        mPostView.showResult(data);
    }

    @Override
    public void postTopic(final String title, final String content, List<String> imgPathList, final boolean isNotify, final int groupId) {
        LogUtil.d("postTopic groupId = {}", groupId);

        showViewLoading();
        // A null or empty list skips the upload and posts straight away with a null ext_info.
        if (imgPathList != null && imgPathList.size() > 0) {
            List<Map<String, Boolean>> list = new ArrayList<>();

            // Walks the paths backwards, one single-entry map per path with the value true, so
            // paths [a, b, c] give [{c=true}, {b=true}, {a=true}].
            for (int i = imgPathList.size() - 1; i >= 0; i--) {
                Map<String, Boolean> map = new HashMap<>();
                map.put(imgPathList.get(i), true);
                list.add(map);
            }

            // The topic is posted only from onSuccess; on error or cancel the listener just hides
            // loading and no post request is sent.
            mImageBatchUpload.setParams(list, new OnImageUploadListener() {
                @Override
                public void onSuccess(List<ImageModel> imageModels) {
                    addTopic(title, content, getExtInfo(imageModels), isNotify, groupId);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideViewLoading();
                }

                @Override
                public void onCancel() {
                    hideViewLoading();
                }
            });
            mImageBatchUpload.uploadImages();
        } else {
            addTopic(title, content, null, isNotify, groupId);
        }
    }

    /**
     * 发表帖子
     */
    private void addTopic(String title, String content, String extInfo, boolean isNotify, int groupId) {
        final UseCaseParams params = new UseCaseParams();
        params.setString("title", title);
        params.setString("content", content);
        params.setString("ext_info", extInfo);
        // -1 is sent when the post should not notify; otherwise the lover id comes from
        // ForumHelper.
        params.setInt("lover_id", isNotify ? this.mForumHelper.getForumLoverId() : -1);
        params.setInt("group_id", groupId);
        this.mForumPostUseCase.execute(new AddTopicSubscriber(), params);
    }

    /**
     * 获取附加文件info
     */
    private String getExtInfo(List<ImageModel> imageModels) {
        JSONObject extInfo = new JSONObject();
        // With no images the result is the empty JSON object "{}", not null, so a successful
        // upload of zero images still sends an ext_info, unlike the no-image path in postTopic.
        if (imageModels != null && imageModels.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            // Also walks backwards: models [m0, m1] give image_urls [m1, m0], each entry holding
            // url (base_url followed by key), height and width.
            for (int i = imageModels.size() - 1; i >= 0; --i) {
                JSONObject json = new JSONObject();
                try {
                    LogUtil.d("========================== data obj: {}", imageModels.get(i));
                    json.put("url", imageModels.get(i).getBase_url() + imageModels.get(i).getKey());
                    json.put("height", imageModels.get(i).getHeight());
                    json.put("width", imageModels.get(i).getWidth());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(json);
            }
            try {
                // type 1 and the image array are written only when at least one model exists.
                extInfo.put("type", 1);
                extInfo.put("image_urls", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return extInfo.toString();
    }

    /**
     * Receives the add-topic result; on success hideLoading runs twice, once in onNext and again
     * in onCompleted, so the view must tolerate repeated calls.
     */
    private class AddTopicSubscriber extends DefaultSubscriber<ForumDataBase> {


        @Override
        public void onCompleted() {
            super.onCompleted();
            hideViewLoading();
        }

        @Override
        public void onNext(ForumDataBase forumDataBase) {
            super.onNext(forumDataBase);
            hideViewLoading();
            showResultInView(forumDataBase);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideViewLoading();
            // Errors that are not a BaseApiException only hide loading and show no message.
            if (e instanceof BaseApiException) {
                showError(new DefaultErrorBundle((BaseApiException) e));
            }
        }
    }

}
