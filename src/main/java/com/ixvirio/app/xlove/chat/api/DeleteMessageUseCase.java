/*
 * Deletes one chat message by id through the injected message repository. Callers build Params
 * with forDelMsg, and buildUseCaseObservable passes the stored id to delMessage, emitting whatever
 * message object the repository returns.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class DeleteMessageUseCase extends WCNewUserCase<Object, DeleteMessageUseCase.Params> {
    private final WCMessageRepository messageRepository;

    @Inject
    public DeleteMessageUseCase(WCMessageRepository messageDataRepository) {
        this.messageRepository = messageDataRepository;
    }

    @Override
    protected Observable<Object> buildUseCaseObservable(Params params) {
        // The map passes each emitted WCMessageObject through unchanged; it only widens the
        // element type to Object to match the declared result type.
        return messageRepository.delMessage(params.mId).map(new Func1<WCMessageObject, Object>() {
            @Override
            public Object call(WCMessageObject object) {
                return object;
            }
        });
    }

    public static final class Params {
        private long mId;
        /**
         * The constructor is private, so forDelMsg is the only way to create Params.
         */
        private Params(long params) {
            this.mId = params;
        }
        public static Params forDelMsg(long params) {
            return new Params(params);
        }
    }
}
