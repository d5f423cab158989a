/*
 * Forwards each chat call to PartyChatApi with the same arguments, adding no caching, mapping or
 * threading. PartyChatRepository subscribes to the Observables it returns.
 */
package com.ixvirio.app.xlove.party.repository.chat;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;

import rx.Observable;

public class PartyChatRemoteDataSource extends BaseRemoteDatasource {

    /**
     * The same instance is also handed to the base class, and this typed reference is the one the
     * chat methods call.
     */
    private PartyChatApi mApi;

    public PartyChatRemoteDataSource(PartyChatApi api) {
        super(api);
        mApi = api;
    }

    public Observable<PartyChatPlusToolsEntity> getChatPlusTools() {
        return mApi.getChatPlusTools();
    }

    public Observable<PartyChatSoundEffectEntity> getChatEffectSounds() {
        return mApi.getChatEffectSounds();
    }

    public Observable<PartyChatExpressionEntity> getChatMicroExpression() {
        return mApi.getChatMicroExpression();
    }

    public Observable<String> chatSendPublic(int roomId, String content) {
        return mApi.chatSendPublic(roomId, content);
    }

    /**
     * The arguments keep their order (room, seat, user, image path) all the way into the request
     * map in PartyChatApi.
     */
    public Observable<Void> chatSendSeatExpression(int roomId, int seat, long userId, String pngPath) {
        return mApi.chatSendSeatExpression(roomId, seat, userId, pngPath);
    }
}
