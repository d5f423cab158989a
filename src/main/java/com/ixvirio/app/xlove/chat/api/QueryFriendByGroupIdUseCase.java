/*
 * Builds the stream that looks up one contact by group id, passing the id held in Params straight
 * to WCFriendRepository.getFriend. Callers can create Params only through forFriend, because its
 * constructor is private.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCContactModel;

import javax.inject.Inject;

import rx.Observable;

public class QueryFriendByGroupIdUseCase extends WCNewUserCase<WCContactModel, QueryFriendByGroupIdUseCase.Params> {
    private final WCFriendRepository mFriendRepository;

    @Inject
    public QueryFriendByGroupIdUseCase(WCFriendRepository postThreadExecutor) {
        this.mFriendRepository = postThreadExecutor;
    }

    /**
     * 根据群组ID查找朋友用户的Observable
     *
     * @param params 根据群组ID查找朋友的参数
     * @return 返回联系人的observable
     */
    @Override
    protected Observable<WCContactModel> buildUseCaseObservable(Params params) {
        // The group id is not checked here, so a null or empty id reaches the repository
        // unchanged.
        return mFriendRepository.getFriend(params.groupId);
    }

    public static final class Params {
        private String groupId;

        private Params(String groupId) {
            this.groupId = groupId;
        }

        public static Params forFriend(String groupId) {
            return new Params(groupId);
        }
    }
}
