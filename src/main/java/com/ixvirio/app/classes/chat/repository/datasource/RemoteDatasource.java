/*
 * Forwards chat photo uploads to ChatApi, and hands the same api instance to the base data source.
 */
package com.ixvirio.app.classes.chat.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.classes.chat.repository.api.ChatApi;

import rx.Observable;

public class RemoteDatasource extends BaseRemoteDatasource {

    private final ChatApi chatApi;

    public RemoteDatasource(ChatApi api) {
        super(api);
        chatApi = api;
    }

    public Observable<String> addPhotoFromChat(String image) {
        return chatApi.addPhotoFromChat(image);
    }
}
