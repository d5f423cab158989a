/*
 * Implements ThemeRepository by forwarding each call to a data source obtained from the injected
 * ThemeDataFactory. Listing and downloading themes go to the remote source, while checking a theme
 * list goes to the local one. The repository holds no state besides the factory and adds no
 * caching or transformation to the returned streams.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.theme.ThemeDataFactory;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.theme.Theme;
import com.ixvirio.app.domain.repository.ThemeRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class ThemeDataRepository implements ThemeRepository {

    private ThemeDataFactory mThemeDataFactory;

    @Inject
    public ThemeDataRepository(ThemeDataFactory themeDataFactory) {
        this.mThemeDataFactory = themeDataFactory;
    }

    @Override
    public Observable<List<Theme>> getThemeList(int pageIndex, int pageSize) {
        return mThemeDataFactory.createThemeRemoteDataSource().getThemeList(pageIndex, pageSize);
    }

    @Override
    public Observable<Theme> downloadTheme(Theme theme) {
        return mThemeDataFactory.createThemeRemoteDataSource().downloadTheme(theme);
    }

    @Override
    public Observable<List<Theme>> checkLocalTheme(List<Theme> themeList) {
        return mThemeDataFactory.createThemeLocalDataSource().checkLocalTheme(themeList);
    }
}
