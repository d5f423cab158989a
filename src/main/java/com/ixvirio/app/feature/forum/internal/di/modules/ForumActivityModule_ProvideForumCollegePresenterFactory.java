/*
 * Supplies ForumCollegePresenter from ForumActivityModule.provideForumCollegePresenter, given a
 * ForumCollegeModelMapper fetched from a Provider. Only the mapper is injected; the module method
 * is responsible for turning it into the presenter. The call runs from get() to provideInstance to
 * proxyProvideForumCollegePresenter, which adds a null check.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumCollegePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumCollegePresenterFactory implements Factory<ForumCollegePresenter> {
  private final ForumActivityModule module;

  /**
   * Provider of the mapper passed to the module; read on each get(), never stored as a value.
   */
  private final Provider<ForumCollegeModelMapper> mModelMapperProvider;

  public ForumActivityModule_ProvideForumCollegePresenterFactory(
      ForumActivityModule module, Provider<ForumCollegeModelMapper> mModelMapperProvider) {
    this.module = module;
    this.mModelMapperProvider = mModelMapperProvider;
  }

  @Override
  public ForumCollegePresenter get() {
    return provideInstance(module, mModelMapperProvider);
  }

  public static ForumCollegePresenter provideInstance(
      ForumActivityModule module, Provider<ForumCollegeModelMapper> mModelMapperProvider) {
    // The mapper is obtained before the module method is invoked, so a provider failure prevents
    // presenter creation.
    return proxyProvideForumCollegePresenter(module, mModelMapperProvider.get());
  }

  public static ForumActivityModule_ProvideForumCollegePresenterFactory create(
      ForumActivityModule module, Provider<ForumCollegeModelMapper> mModelMapperProvider) {
    return new ForumActivityModule_ProvideForumCollegePresenterFactory(module, mModelMapperProvider);
  }

  public static ForumCollegePresenter proxyProvideForumCollegePresenter(
      ForumActivityModule instance, ForumCollegeModelMapper forumCollegeModelMapper) {
    return Preconditions.checkNotNull(
        instance.provideForumCollegePresenter(forumCollegeModelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
