package com.ixvirio.app.utils;

import androidx.annotation.DrawableRes;

/**
 * 天气工具类
 */

public class WeatherUtils {

    /**
     * 通过天气类型，获取天气icon
     */
    public static @DrawableRes int getWeatherIconByType(String type){
        // Returns 0 for every type, and 0 is never a valid resource id, so no icon results.
        return 0;
    }
}
