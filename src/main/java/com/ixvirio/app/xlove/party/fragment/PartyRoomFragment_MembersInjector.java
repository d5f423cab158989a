/*
 * Sets the mFriendRepository field of a PartyRoomFragment from a Provider of WCFriendRepository,
 * as a Dagger MembersInjector. The constructor and create only store the provider.
 */
package com.ixvirio.app.xlove.party.fragment;

import com.ixvirio.app.xlove.chat.api.WCFriendRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartyRoomFragment_MembersInjector implements MembersInjector<PartyRoomFragment> {
    private final Provider<WCFriendRepository> mFriendRepositoryProvider;

    public PartyRoomFragment_MembersInjector(Provider<WCFriendRepository> mFriendRepositoryProvider) {
        this.mFriendRepositoryProvider = mFriendRepositoryProvider;
    }

    public static MembersInjector<PartyRoomFragment> create(Provider<WCFriendRepository> mFriendRepositoryProvider) {
        return new PartyRoomFragment_MembersInjector(mFriendRepositoryProvider);
    }

    @Override
    public void injectMembers(PartyRoomFragment instance) {
        // Calls get() on each injection; whether that returns the same repository each time
        // depends on how the provider is bound.
        injectMFriendRepository(instance, mFriendRepositoryProvider.get());
    }

    public static void injectMFriendRepository(PartyRoomFragment instance, WCFriendRepository mFriendRepository) {
        instance.mFriendRepository = mFriendRepository;
    }
}
