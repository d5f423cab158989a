/*
 * A use case that pages backwards through a group's messages. Callers pack the group id, a
 * sequence number and a page size into Params, and buildUseCaseObservable hands all three to the
 * repository's getBeforeMessageList and returns its observable unchanged.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 获取某消息之前的消息列表
 */
public class GetBeforeMessageListUseCase extends WCNewUserCase<List<WCMessageObject>, GetBeforeMessageListUseCase.Params> {

    private final WCMessageRepository messageRepository;

    @Inject
    public GetBeforeMessageListUseCase(WCMessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    @Override
    protected Observable<List<WCMessageObject>> buildUseCaseObservable(Params params) {
        // The values go through unchanged; the repository decides how seq bounds the page and how
        // limit caps its size.
        return messageRepository.getBeforeMessageList(params.groupId, params.seq, params.limit);
    }

    public static final class Params {
        private final String groupId;
        private final long seq;
        private final int limit;

        /**
         * Private, so forBeforeMsgList is the only way to create Params; its fields are final, so
         * a Params cannot change after creation.
         */
        private Params(String groupId, long seq, int limit) {
            this.groupId = groupId;
            this.seq = seq;
            this.limit = limit;
        }

        public static Params forBeforeMsgList(String groupId, long seq, int limit) {
            return new Params(groupId, seq, limit);
        }
    }
}
