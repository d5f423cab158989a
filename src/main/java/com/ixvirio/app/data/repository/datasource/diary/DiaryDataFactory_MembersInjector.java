/*
 * Fills the two injected API fields of DiaryDataFactory. It takes them either from stored
 * providers through injectMembers or from already resolved values through the static inject
 * methods, which DiaryDataFactory_Factory also calls after construction. Assigning the protected
 * fields directly works because this class shares their package.
 */
package com.ixvirio.app.data.repository.datasource.diary;

import com.ixvirio.app.data.net.diary.DiaryApi;
import com.ixvirio.app.data.net.diary.DiaryNewApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiaryDataFactory_MembersInjector
    implements MembersInjector<DiaryDataFactory> {
  private final Provider<DiaryApi> mDiaryApiProvider;

  private final Provider<DiaryNewApi> mDiaryNewApiProvider;

  public DiaryDataFactory_MembersInjector(
      Provider<DiaryApi> mDiaryApiProvider, Provider<DiaryNewApi> mDiaryNewApiProvider) {
    this.mDiaryApiProvider = mDiaryApiProvider;
    this.mDiaryNewApiProvider = mDiaryNewApiProvider;
  }

  public static MembersInjector<DiaryDataFactory> create(
      Provider<DiaryApi> mDiaryApiProvider, Provider<DiaryNewApi> mDiaryNewApiProvider) {
    return new DiaryDataFactory_MembersInjector(mDiaryApiProvider, mDiaryNewApiProvider);
  }

  @Override
  public void injectMembers(DiaryDataFactory instance) {
    // Resolves each provider on every call and overwrites any API already set on the instance.
    injectMDiaryApi(instance, mDiaryApiProvider.get());
    injectMDiaryNewApi(instance, mDiaryNewApiProvider.get());
  }

  public static void injectMDiaryApi(DiaryDataFactory instance, DiaryApi mDiaryApi) {
    instance.mDiaryApi = mDiaryApi;
  }

  public static void injectMDiaryNewApi(DiaryDataFactory instance, DiaryNewApi mDiaryNewApi) {
    instance.mDiaryNewApi = mDiaryNewApi;
  }
}
