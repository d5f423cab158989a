/*
 * Network ThemeDataSource. The theme list is fetched from ThemeApi and mapped to domain Theme
 * objects with ThemeEntityDataMapper, and downloads go straight to the API. checkLocalTheme
 * returns null; local checks are done by ThemeLocalDataSource.
 */
package com.ixvirio.app.data.repository.datasource.theme;

import com.ixvirio.app.data.entity.mapper.theme.ThemeEntityDataMapper;
import com.ixvirio.app.data.net.theme.ThemeApi;
import com.ixvirio.app.domain.model.theme.Theme;

import java.util.List;

import rx.Observable;

/**
 * Description：Use Network Api to get data.
 */

public class ThemeRemoteDataSource implements ThemeDataSource {
    private ThemeApi mThemeApi;
    public ThemeRemoteDataSource(ThemeApi themeApi) {
        this.mThemeApi = themeApi;
    }

    @Override
    public Observable<List<Theme>> getThemeList(int page, int pageSize) {
        // The mapping runs on each emission and turns every API result into a list of Theme
        // objects.
        return mThemeApi.getThemeList(page, pageSize).map(ThemeEntityDataMapper::transform);
    }

    @Override
    public Observable<Theme> downloadTheme(Theme theme) {
        return mThemeApi.downloadTheme(theme);
    }

    @Override
    public Observable<List<Theme>> checkLocalTheme(List<Theme> list) {
        return null;
    }
}
