/*
 * Maps each chat abstraction to a concrete class that Dagger can build: the presenter interface to
 * WCChatPresenterImpl, and the message and friend repositories to their data-backed
 * implementations. Each method returns the argument Dagger injects and adds no logic of its own.
 */
package com.ixvirio.app.xlove.chat.internal.di.modules;

import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageDataRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.chat.presenter.impl.WCChatPresenterImpl;

import dagger.Provides;

/**
 * Dagger module that provides chat-related collaborators.
 */
@dagger.Module
public class WCChatActivityModule {

    @PerActivity
    @Provides
    WuCaiChatPresenter providerWcChatPresenter(WCChatPresenterImpl wcChatPresenter){
        return wcChatPresenter;
    }

    @PerActivity
    @Provides WCMessageRepository provideWCMessageRepository(WCMessageDataRepository wcMessageDataRepository) {
        return wcMessageDataRepository;
    }

    @PerActivity
    @Provides WCFriendRepository provideWCFriendRepository(WCFriendDataRepository wcFriendDataRepository) {
        return wcFriendDataRepository;
    }

}
