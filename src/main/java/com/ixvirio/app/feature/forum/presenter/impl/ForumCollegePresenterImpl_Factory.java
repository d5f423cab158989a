/*
 * Dagger factory for ForumCollegePresenterImpl. get and provideInstance take a mapper from the
 * provider and build a new presenter on every call, so nothing is cached at this level.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class ForumCollegePresenterImpl_Factory implements Factory<ForumCollegePresenterImpl> {
  private final Provider<ForumCollegeModelMapper> mModelMapperProvider;

  public ForumCollegePresenterImpl_Factory(Provider<ForumCollegeModelMapper> mModelMapperProvider) {  
    this.mModelMapperProvider = mModelMapperProvider;
  }

  @Override
  public ForumCollegePresenterImpl get() {  
    return provideInstance(mModelMapperProvider);
  }

  public static ForumCollegePresenterImpl provideInstance(Provider<ForumCollegeModelMapper> mModelMapperProvider) {  
    // The provider is queried on each call, so each presenter may get its own mapper instance,
    // depending on how the provider is bound.
    return new ForumCollegePresenterImpl(mModelMapperProvider.get());
  }

  public static ForumCollegePresenterImpl_Factory create(Provider<ForumCollegeModelMapper> mModelMapperProvider) {  
    return new ForumCollegePresenterImpl_Factory(mModelMapperProvider);
  }

  /**
   * Builds a presenter from a mapper given directly, without going through a provider.
   */
  public static ForumCollegePresenterImpl newForumCollegePresenterImpl(ForumCollegeModelMapper mModelMapper) {  
    return new ForumCollegePresenterImpl(mModelMapper);
  }
}
