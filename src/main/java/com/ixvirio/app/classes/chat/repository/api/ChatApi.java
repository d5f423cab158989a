/*
 * Posts a chat image to the add_from_chat endpoint and returns the executor's String Observable.
 */
package com.ixvirio.app.classes.chat.repository.api;

import com.dorrotro.common.framwork.BaseApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ChatApi extends BaseApi {

    private static final String API_ALBUM_ADD_FROM_CHAT = "photo_vault/v1/add_from_chat";

    @Override
    protected String createUrl(String url) {
        // Uses the server address stored under appsURL and appends the path with no separator
        // added.
        return httpExecutor.getServerAddress("appsURL") + url;
    }

    public Observable<String> addPhotoFromChat(String image) {
        Map<String, String> params = new HashMap<>();
        params.put("image", image);
        return httpExecutor.requestWithObservable("POST", createUrl(API_ALBUM_ADD_FROM_CHAT), params);
    }
}
