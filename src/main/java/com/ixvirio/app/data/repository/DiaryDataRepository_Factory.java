/*
 * Provides DiaryDataRepository for Dagger's Factory interface from a DiaryDataFactory provider.
 * get() and provideInstance() resolve the provider and build a new repository on every call, while
 * create() only wraps the provider and newDiaryDataRepository() takes a factory that is already
 * built.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.diary.DiaryDataFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryDataRepository_Factory implements Factory<DiaryDataRepository> {
  private final Provider<DiaryDataFactory> factoryProvider;

  public DiaryDataRepository_Factory(Provider<DiaryDataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DiaryDataRepository get() {
    return provideInstance(factoryProvider);
  }

  public static DiaryDataRepository provideInstance(Provider<DiaryDataFactory> factoryProvider) {
    return new DiaryDataRepository(factoryProvider.get());
  }

  public static DiaryDataRepository_Factory create(Provider<DiaryDataFactory> factoryProvider) {
    return new DiaryDataRepository_Factory(factoryProvider);
  }

  public static DiaryDataRepository newDiaryDataRepository(DiaryDataFactory diaryDataFactory) {
    return new DiaryDataRepository(diaryDataFactory);
  }
}
