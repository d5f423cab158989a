/*
 * Builds the stream that looks up one contact by numeric user id, passing the id held in Params
 * straight to WCFriendRepository.getFriendByUserId. Params can only be made through forFriend,
 * because its constructor is private.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCContactModel;

import javax.inject.Inject;

import rx.Observable;

public class QueryFriendByUserIdUseCase extends WCNewUserCase<WCContactModel, QueryFriendByUserIdUseCase.Params> {
    private final WCFriendRepository mFriendRepository;

    @Inject
    public QueryFriendByUserIdUseCase(WCFriendRepository postThreadExecutor) {
        this.mFriendRepository = postThreadExecutor;
    }

    /**
     * 根据用户ID查找朋友用户的Observable
     *
     * @param params 根据用户的ID查找朋友的参数
     * @return 返回联系人的observable
     */
    @Override
    protected Observable<WCContactModel> buildUseCaseObservable(Params params) {
        return mFriendRepository.getFriendByUserId(params.userId);
    }

    public static final class Params {
        /**
         * Held as a primitive long, so it can never be null, and it is passed on without any range
         * check.
         */
        private long userId;

        private Params(long userId) {
            this.userId = userId;
        }

        public static Params forFriend(long userId) {
            return new Params(userId);
        }
    }
}
