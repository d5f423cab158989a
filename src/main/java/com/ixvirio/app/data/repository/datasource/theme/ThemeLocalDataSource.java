/*
 * Local ThemeDataSource that answers only checkLocalTheme; getThemeList and downloadTheme return
 * null instead of an Observable. checkLocalTheme marks a theme available if its save path exists.
 * Otherwise it also marks the theme available if any file in the same folder has a name starting
 * with the theme id followed by an underscore, and logs that file as an outdated version.
 */
package com.ixvirio.app.data.repository.datasource.theme;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.model.theme.Theme;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Description：本地主题获取。
 */

public class ThemeLocalDataSource implements ThemeDataSource {
    @Override
    public Observable<List<Theme>> getThemeList(int page, int pageSize) {
        return null;
    }

    @Override
    public Observable<Theme> downloadTheme(Theme theme) {
        return null;
    }

    @Override
    public Observable<List<Theme>> checkLocalTheme(List<Theme> list) {
        // The check runs on subscription. It changes the given Theme objects in place and then
        // emits the same list once.
        return Observable.create(emitter -> {
            // 判读文件是否存在
            for (Theme theme : list) {
                File file = new File(theme.getSavePath());
                if (file.exists()) {
                    LogUtil.d("theme {} exists at {}. ", theme.getId(), theme.getSavePath());
                    theme.setAvailable(true);
                    continue;
                }
                // 文件不存在， 那么去找找有没有其他版本的主题
                File dir = file.getParentFile();
                boolean hasMatch = false;
                // The listing is taken before mkdir, so a folder that had to be created yields
                // null here and the match loop is skipped.
                File[] listFiles = dir.listFiles();
                if (!dir.exists()) {
                    dir.mkdir();
                }
                if (listFiles != null) {
                    for (File subFile : listFiles) {
                        // A name is split on underscores, and names with no underscore are
                        // skipped. For example, file 12_v2 splits into 12 and v2, which matches a
                        // theme with id 12. A first part that is not a number makes
                        // Integer.valueOf throw NumberFormatException.
                        String[] splited = subFile.getName().split("_");
                        if (splited.length > 1) {
                            if (Integer.valueOf(splited[0]) == theme.getId()) {
                                theme.setAvailable(true);
                                LogUtil.d("theme {} exists at {}, but outdated. ", theme.getId(), dir.getPath());
                                hasMatch = true;
                            }
                        }
                    }
                }

                if (!hasMatch) {
                    LogUtil.d("Theme {} not exists at {}", theme.getId(), theme.getSavePath());
                }
            }
            emitter.onNext(list);
            emitter.onCompleted();
        });
    }
}
