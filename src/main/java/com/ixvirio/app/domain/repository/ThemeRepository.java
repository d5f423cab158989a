/*
 * Declares paged theme listing, a check of a given list against local theme packages, and a
 * download that emits the Theme.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.theme.Theme;

import java.util.List;

import rx.Observable;

public interface ThemeRepository {

    Observable<List<Theme>> getThemeList(int page, int pageSize);

    /**
     * 检测本地主题包
     *
     * @param themeList
     */
    Observable<List<Theme>> checkLocalTheme(List<Theme> themeList);

    Observable<Theme> downloadTheme(Theme theme);
}
