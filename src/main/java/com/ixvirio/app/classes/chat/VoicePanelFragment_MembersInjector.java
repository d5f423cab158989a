/*
 * Dagger members injector for VoicePanelFragment: each injectMembers call takes a fresh
 * UserConfigRepository from the provider and writes it straight into the fragment's protected
 * field, which works because both classes share a package.
 */
package com.ixvirio.app.classes.chat;

import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoicePanelFragment_MembersInjector implements MembersInjector<VoicePanelFragment> {
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public VoicePanelFragment_MembersInjector(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    public static MembersInjector<VoicePanelFragment> create(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new VoicePanelFragment_MembersInjector(userConfigRepositoryProvider);
    }

    @Override
    public void injectMembers(VoicePanelFragment instance) {
        injectUserConfigRepository(instance, userConfigRepositoryProvider.get());
    }

    /**
     * Plain field assignment, so it must run before showTip reads userConfigRepository.
     */
    public static void injectUserConfigRepository(VoicePanelFragment instance, UserConfigRepository userConfigRepository) {
        instance.userConfigRepository = userConfigRepository;
    }
}
