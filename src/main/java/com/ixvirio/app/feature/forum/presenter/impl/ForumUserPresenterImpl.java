/*
 * Drives a forum user-profile screen: it loads a user's info, pages through topics the user posted
 * or joined, and toggles following that user, passing each result back to a ForumUserView. Every
 * load method runs one injected use case with an anonymous rx Subscriber that keeps the mapped
 * result in a local field and hands it to the view on completion or error, with a success flag.
 * The view is stored by init, which must run before any load method because every callback calls
 * it. destroy disposes all four use cases.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonJoinTopicUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumPersonTopicUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.model.forum.ForumPersonInfo;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumUserModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumUserPresenter;
import com.ixvirio.app.feature.forum.view.ForumUserView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

@PerActivity
public class ForumUserPresenterImpl implements ForumUserPresenter {


    /**
     * Set only by init. Until then it is null, and any load callback would fail on it.
     */
    private ForumUserView forumUserView;

    private ForumDataMapper forumDataMapper;

    private ForumPersonInfoUseCase personInfoUseCase;

    private ForumFollowUserUseCase followUserUseCase;

    private ForumPersonTopicUseCase topicUseCase;

    private ForumPersonJoinTopicUseCase joinTopicUseCase;

    @Inject
    public ForumUserPresenterImpl(ForumDataMapper forumDataMapper, ForumPersonInfoUseCase personInfoUseCase, ForumFollowUserUseCase followUserUseCase, ForumPersonTopicUseCase topicUseCase, ForumPersonJoinTopicUseCase joinTopicUseCase) {
        this.forumDataMapper = forumDataMapper;
        this.personInfoUseCase = personInfoUseCase;
        this.followUserUseCase = followUserUseCase;
        this.topicUseCase = topicUseCase;
        this.joinTopicUseCase = joinTopicUseCase;
    }


    @Override
    public void init(ForumUserView forumUserView) {
        this.forumUserView = forumUserView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    /**
     * Each use case is disposed if present, so the presenter must not be reused for loads after
     * this call.
     */
    @Override
    public void destroy() {
        if (personInfoUseCase != null) {
            personInfoUseCase.dispose();
        }
        if (followUserUseCase != null) {
            followUserUseCase.dispose();
        }
        if (topicUseCase != null) {
            topicUseCase.dispose();
        }
        if (joinTopicUseCase != null) {
            joinTopicUseCase.dispose();
        }
    }

    @Override
    public void loadUserInfo(int userId) {
        // The info is mapped in onNext but shown only at a terminal event. Success reports true
        // and error reports false, each with whatever content was mapped so far.
        personInfoUseCase.execute(new Subscriber<ForumPersonInfo>() {
            // Stays null if no item arrives or the item is null, so the view can receive null with
            // either flag.
            private ForumUserModel content;

            @Override
            public void onCompleted() {
                forumUserView.setUserInfo(content, true);
            }

            @Override
            public void onError(Throwable e) {
                forumUserView.setUserInfo(content, false);
            }

            @Override
            public void onNext(ForumPersonInfo info) {
                if (info != null) {
                    content = forumDataMapper.transform(info);
                }
            }
        }, ForumPersonInfoUseCase.Params.forPersonInfo(userId));
    }

    @Override
    public void loadData(int uid, int lastId, int type) {
        // type 1: topics posted by the user, type 2: topics the user joined
        if (1 == type) {
            // Pages hold 20 topics, and lastId is the cursor passed to the use case. Any type
            // other than 1 or 2 starts no request and never calls the view.
            topicUseCase.execute(new Subscriber<List<ForumDataBase>>() {
                // Null until onNext runs. An error before any item therefore renders a null list
                // with false.
                private List<ForumDataBaseModel> contents;

                @Override
                public void onCompleted() {
                    forumUserView.renderTopicList(contents, type, true);
                }

                @Override
                public void onError(Throwable e) {
                    forumUserView.renderTopicList(contents, type, false);
                }

                @Override
                public void onNext(List<ForumDataBase> forumDataBases) {
                    contents = forumDataMapper.transformList(forumDataBases);
                }
            }, ForumPersonTopicUseCase.Params.forPersonTopic(uid, 20, lastId));
        } else if (2 == type) {
            // This branch mirrors the type 1 branch but uses the joined-topics use case, with the
            // same page size of 20 and the same lastId cursor.
            joinTopicUseCase.execute(new Subscriber<List<ForumDataBase>>() {
                private List<ForumDataBaseModel> contents;

                @Override
                public void onCompleted() {
                    forumUserView.renderTopicList(contents, type, true);
                }

                @Override
                public void onError(Throwable e) {
                    forumUserView.renderTopicList(contents, type, false);
                }

                @Override
                public void onNext(List<ForumDataBase> forumDataBases) {
                    contents = forumDataMapper.transformList(forumDataBases);
                }
            }, ForumPersonJoinTopicUseCase.Params.forPersonJoinTopic(uid, 20, lastId));
        }

    }

    @Override
    public void followUser(ForumUserModel userInfo) {
        // The request asks for the opposite of the current follow state. The view gets the same
        // model object on completion and on error, so it only sees changes made in onNext.
        followUserUseCase.execute(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                forumUserView.onFollowFinish(userInfo);
            }

            @Override
            public void onError(Throwable e) {
                forumUserView.onFollowFinish(userInfo);
            }

            @Override
            public void onNext(Boolean b) {
                if (b) {
                    // This must run before setFollowed because it reads the old state. For
                    // example, with 10 fans and not followed, a true result gives 11.
                    userInfo.setFansCount(userInfo.isFollowed() ? userInfo.getFansCount() - 1 : userInfo.getFansCount() + 1);
                }
                // With b true the followed flag flips (false to true, or true to false). With b
                // false it keeps its value, so a false result leaves both the count and the flag
                // unchanged.
                userInfo.setFollowed(!(b == userInfo.isFollowed()));
            }
        }, ForumFollowUserUseCase.Params.forFollow(userInfo.getId(), !userInfo.isFollowed()));
    }
}
