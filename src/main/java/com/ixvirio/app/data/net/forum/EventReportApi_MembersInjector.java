/*
 * Fills the Gson and app-settings fields of an existing EventReportApi by handing values from two
 * providers to the base class injector.
 */
package com.ixvirio.app.data.net.forum;

import com.google.gson.Gson;
import com.ixvirio.app.data.net.BaseApi_MembersInjector;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventReportApi_MembersInjector implements MembersInjector<EventReportApi> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  public EventReportApi_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {  
    this.mGsonProvider = mGsonProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
  }

  public static MembersInjector<EventReportApi> create(
      Provider<Gson> mGsonProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider) {  
    return new EventReportApi_MembersInjector(mGsonProvider, mAppSettingsRepositoryProvider);
  }

  /**
   * Runs the same two setters as EventReportApi_Factory.provideInstance, so both paths leave an
   * instance with matching fields.
   */
  @Override
  public void injectMembers(EventReportApi instance) {  
    BaseApi_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseApi_MembersInjector.injectMAppSettingsRepository(instance, mAppSettingsRepositoryProvider.get());
  }
}
