/*
 * Dagger module that binds the AnniversaryRepository interface to AnniversaryDataRepository under
 * PerActivity, so one activity component reuses a single instance.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.data.repository.AnniversaryDataRepository;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AnniversaryAddActivityModule {

    @Binds
    @PerActivity
    public abstract AnniversaryRepository provideAnniversaryRepository(AnniversaryDataRepository dataRepository);
}
