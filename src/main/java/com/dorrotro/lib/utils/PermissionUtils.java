/*
 * Thin wrapper that forwards the settings request to AppUtils without logic of its own.
 */
package com.dorrotro.lib.utils;

/**
 * 权限工具
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** 打开本 App 的系统设置页，以便用户手动授权 */
    public static void launchAppDetailsSettings() {
        AppUtils.launchAppDetailsSettings();
    }
}
