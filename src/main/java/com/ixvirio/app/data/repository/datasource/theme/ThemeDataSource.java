package com.ixvirio.app.data.repository.datasource.theme;

import com.ixvirio.app.domain.model.theme.Theme;

import java.util.List;

import rx.Observable;

/**
 * Shared contract for the theme sources that ThemeDataFactory creates.
 */
public interface ThemeDataSource {
    /**
     * 获取商店列表
     *
     * @param page     页码
     * @param pageSize 一页多少条数据
     */
    Observable<List<Theme>> getThemeList(int page, int pageSize);

    /**
     * 下载一个主题
     *
     * @param theme 主题
     */
    Observable<Theme> downloadTheme(Theme theme);

    /**
     * 检查是否已存在本地
     *
     * @param list 数据列表
     */
    Observable<List<Theme>> checkLocalTheme(List<Theme> list);
}
