/*
 * Caches the match filter settings as Gson JSON in user preferences under sp_cache_match_selection
 * and reads them back.
 */
package com.ixvirio.app.xlove.utils;

import android.text.TextUtils;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;

public class XlCommon {
    /**
     * 保存筛选配置
     *
     * @param entity
     */
    public static void saveSelectionConfig(MatchSettingEntity entity) {
        String s = AppTools.getGson().toJson(entity);
        SPTools.getUserSP().put("sp_cache_match_selection", s);
    }

    /**
     * 获取筛选配置
     *
     * @return
     */
    public static MatchSettingEntity getMatchSettingCache() {
        String configStr = SPTools.getUserSP().getString("sp_cache_match_selection");
        // A missing or empty string returns null before Gson runs, so callers must handle null
        // when no filter has been saved.
        if (TextUtils.isEmpty(configStr)) return null;
        return AppTools.getGson().fromJson(configStr, MatchSettingEntity.class);
    }
}
