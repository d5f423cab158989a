/*
 * Lists a group's photo messages. Callers create Params with forPhotoMsgList, and
 * buildUseCaseObservable passes the group id to the repository's getPhotoListMessage and returns
 * its observable without changes.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 获取图片消息列表
 */
public class GetPhotoMsgListUseCase extends WCNewUserCase<List<WCMessageObject>, GetPhotoMsgListUseCase.Params> {

    private final WCMessageRepository messageRepository;

    @Inject
    public GetPhotoMsgListUseCase(WCMessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    @Override
    protected Observable<List<WCMessageObject>> buildUseCaseObservable(Params params) {
        // No limit is passed, so the size of the list is up to the repository.
        return messageRepository.getPhotoListMessage(params.groupId);
    }

    public static final class Params {
        private final String groupId;
        /**
         * Private, so forPhotoMsgList is the only way to create Params.
         */
        private Params(String groupId) {
            this.groupId = groupId;
        }

        public static Params forPhotoMsgList(String groupId) {
            return new Params(groupId);
        }
    }

}
