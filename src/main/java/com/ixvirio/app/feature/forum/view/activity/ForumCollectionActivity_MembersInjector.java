/*
 * Assigns ForumCollectionActivity's dependencies from Dagger providers, one field at a time. The
 * constructor and create store four providers. injectMembers takes a value from each provider and
 * writes it through the static inject methods, which set the activity's fields directly, so those
 * fields cannot be private. A single ForumSettingRepository provider serves both repository
 * fields.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.presenter.ForumCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumCollectionActivity_MembersInjector implements MembersInjector<ForumCollectionActivity> {
    private final Provider<ForumCollectionPresenter> mPresenterProvider;

    private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

    private final Provider<ClassicFaceFactory> mFaceFactoryProvider;

    /**
     * Serves both mForumSettingRepository and mConfigRepository. injectMembers calls get once per
     * field, so the two fields share an instance only if this provider returns the same object
     * each time.
     */
    private final Provider<ForumSettingRepository>
            mConfigRepositoryAndMForumSettingRepositoryProvider;

    public ForumCollectionActivity_MembersInjector(
            Provider<ForumCollectionPresenter> mPresenterProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
            Provider<ClassicFaceFactory> mFaceFactoryProvider,
            Provider<ForumSettingRepository>
                    mConfigRepositoryAndMForumSettingRepositoryProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
        this.mFaceFactoryProvider = mFaceFactoryProvider;
        this.mConfigRepositoryAndMForumSettingRepositoryProvider =
                mConfigRepositoryAndMForumSettingRepositoryProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<ForumCollectionActivity> create(
            Provider<ForumCollectionPresenter> mPresenterProvider,
            Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
            Provider<ClassicFaceFactory> mFaceFactoryProvider,
            Provider<ForumSettingRepository>
                    mConfigRepositoryAndMForumSettingRepositoryProvider) {
        return new ForumCollectionActivity_MembersInjector(
                mPresenterProvider,
                mAppSettingsRepositoryProvider,
            mFaceFactoryProvider, mConfigRepositoryAndMForumSettingRepositoryProvider);
    }

    @Override
    public void injectMembers(ForumCollectionActivity instance) {
        // Each field receives the value returned by its provider's get at injection time. The
        // presenter is set first and mConfigRepository last.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
        injectMFaceFactory(instance, mFaceFactoryProvider.get());
        injectMForumSettingRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
        injectMConfigRepository(instance, mConfigRepositoryAndMForumSettingRepositoryProvider.get());
    }

    /**
     * Writes straight into the field. mPresenter is package-private and is reachable because both
     * classes share a package.
     */
    public static void injectMPresenter(
            ForumCollectionActivity instance, ForumCollectionPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMAppSettingsRepository(
            ForumCollectionActivity instance,
            AppSettingsRepository mAppSettingsRepository) {
        instance.mAppSettingsRepository = mAppSettingsRepository;
    }

    public static void injectMFaceFactory(
            ForumCollectionActivity instance, ClassicFaceFactory mFaceFactory) {
        instance.mFaceFactory = mFaceFactory;
    }

    public static void injectMForumSettingRepository(
            ForumCollectionActivity instance,
            ForumSettingRepository mForumSettingRepository) {
        instance.mForumSettingRepository= mForumSettingRepository;
    }

    public static void injectMConfigRepository(
            ForumCollectionActivity instance,
            ForumSettingRepository mConfigRepository) {
        instance.mConfigRepository= mConfigRepository;
    }
}
