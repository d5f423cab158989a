/*
 * Loads a page of a group's messages. Callers build Params with a group id and a limit, and
 * buildUseCaseObservable passes both to getMessageList on the injected repository and returns its
 * observable as is.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 获取消息列表
 */
public class GetMessageListUseCase extends WCNewUserCase<List<WCMessageObject>, GetMessageListUseCase.Params> {

    /**
     * Typed to WCMessageDataRepository, unlike the sibling use cases that take
     * WCMessageRepository, so injection must supply that type.
     */
    private WCMessageDataRepository messageRepository;

    @Inject
    public GetMessageListUseCase(WCMessageDataRepository messageRepository) {
        this.messageRepository = messageRepository;
    }


    @Override
    protected Observable<List<WCMessageObject>> buildUseCaseObservable(Params params) {
        // groupId and limit go through unchanged; the repository decides the ordering and how the
        // limit applies.
        return messageRepository.getMessageList(params.groupId, params.limit);
    }

    public static final class Params {
        private final String groupId;
        private final int limit;

        private Params(String groupId, int limit) {
            this.groupId = groupId;
            this.limit = limit;
        }

        public static Params forMsgList(String groupId,int limit) {
            return new Params(groupId, limit);
        }
    }
}
