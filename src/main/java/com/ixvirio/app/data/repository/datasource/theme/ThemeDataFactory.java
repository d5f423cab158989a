/*
 * Creates theme data sources. The remote source receives mThemeApi, which is field-injected only
 * after construction, so it stays null until injection has run.
 */
package com.ixvirio.app.data.repository.datasource.theme;

import com.ixvirio.app.data.net.theme.ThemeApi;

import javax.inject.Inject;

public class ThemeDataFactory {

    @Inject
    protected ThemeApi mThemeApi;

    @Inject
    public ThemeDataFactory() {

    }

    public ThemeRemoteDataSource createThemeRemoteDataSource() {
        return new ThemeRemoteDataSource(mThemeApi);
    }

    public ThemeLocalDataSource createThemeLocalDataSource() {
        return new ThemeLocalDataSource();
    }
}
