/*
 * Posts a chat image through the remote data source and registers the subscription with the base
 * repository.
 */
package com.ixvirio.app.classes.chat.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.classes.chat.repository.datasource.RemoteDatasource;

import rx.Subscriber;

public class ChatRepository extends BaseRepository {

    private final RemoteDatasource remoteDatasource;

    public ChatRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    public void addPhotoFromChat(String image, Subscriber<String> subscriber) {
        // The Subscription goes to addSubscription rather than back to the caller, so the caller
        // holds no handle of its own to cancel the request.
        addSubscription(remoteDatasource.addPhotoFromChat(image).subscribe(subscriber));
    }
}
