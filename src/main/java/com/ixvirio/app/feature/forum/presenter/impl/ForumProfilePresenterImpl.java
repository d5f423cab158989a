/*
 * Presenter for the forum profile screen that sends a nickname and gender either to a register use
 * case or to an update-profile use case. Both requests report to ProfileSubscriber, which maps the
 * returned ForumUserInfo for the view and hides loading when the request ends. setView must come
 * before either call, and destroy unsubscribes both use cases.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.feature.forum.model.mapper.ForumUserInfoModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.view.ForumProfileView;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class ForumProfilePresenterImpl implements ForumProfilePresenter {

    private final UseCase mForumRegisterUseCase;
    private final UseCase mForumUpdateProfileUseCase;
    private final ForumUserInfoModelMapper mForumUserInfoModelMapper;
    private ForumProfileView mForumProfileView;

    @Inject
    public ForumProfilePresenterImpl(@Named("forum_register") UseCase mForumRegisterUseCase,
                                     @Named("update_profile") UseCase mForumUpdateProfileUseCase,
                                     ForumUserInfoModelMapper mForumUserInfoModelMapper) {
        this.mForumRegisterUseCase = mForumRegisterUseCase;
        this.mForumUpdateProfileUseCase = mForumUpdateProfileUseCase;
        this.mForumUserInfoModelMapper = mForumUserInfoModelMapper;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mForumRegisterUseCase.unsubscribe();
        mForumUpdateProfileUseCase.unsubscribe();
    }

    @Override
    public void setView(ForumProfileView mForumProfileView) {
        this.mForumProfileView = mForumProfileView;
    }


    /**
     * 显示加载
     */
    private void showViewLoading() {
        mForumProfileView.showLoading();
    }

    /**
     * 关闭加载
     */
    private void hideViewLoading() {
        mForumProfileView.hideLoading();
    }

    /**
     * 注册
     */
    @Override
    public void register(String nickname, int gender) {
        showViewLoading();
        UseCaseParams params = new UseCaseParams();
        params.setString("nickname", nickname);
        params.setInt("gender", gender);
        // A new subscriber is made per call, so each request gets its own callback object.
        mForumRegisterUseCase.execute(new ProfileSubscriber(), params);
    }

    /**
     * 资料更新
     */
    @Override
    public void update(String nickname, int gender) {
        // Unlike register, this path does not show loading, although the shared subscriber still
        // calls hideLoading when the request finishes or fails.
        UseCaseParams params = new UseCaseParams();
        params.setString("nickname", nickname);
        params.setInt("gender", gender);
        mForumUpdateProfileUseCase.execute(new ProfileSubscriber(), params);
    }

    /**
     * One class serves both requests, so the view cannot tell from the callback whether it
     * followed a register or an update.
     */
    private class ProfileSubscriber extends DefaultSubscriber<ForumUserInfo> {

        @Override
        public void onCompleted() {
            super.onCompleted();
            hideViewLoading();
        }

        @Override
        public void onNext(ForumUserInfo forumUserInfo) {
            // The view is rendered before loading is hidden, and hideLoading runs again in
            // onCompleted after a successful result.
            mForumProfileView.renderProfile(mForumUserInfoModelMapper.transform(forumUserInfo));
            hideViewLoading();
        }

        @Override
        public void onError(Throwable e) {
            // On failure only loading is hidden; nothing is rendered and no message is passed to
            // the view.
            super.onError(e);
            hideViewLoading();
        }
    }
}
