/*
 * Maps the device's lowercase brand or manufacturer to a ROM family name through a fixed table,
 * and pairs it with Build.DISPLAY as the version. The result is computed once and cached in a
 * static field.
 */
package com.dorrotro.lib.utils;

import android.os.Build;

/**
 * 系统 ROM 判断：按厂商名得到 ROM 名（如 miui、emui、oppo、vivo）
 */
public final class RomUtils {

    /**
     * Each row pairs a lowercase brand or manufacturer with its ROM name; rows are scanned in
     * order and the first match wins.
     */
    private static final String[][] ROMS = {
            {"huawei", "huawei"}, {"honor", "huawei"}, {"xiaomi", "miui"}, {"redmi", "miui"},
            {"oppo", "oppo"}, {"realme", "oppo"}, {"oneplus", "oppo"}, {"vivo", "vivo"},
            {"meizu", "flyme"}, {"samsung", "samsung"}, {"smartisan", "smartisan"}, {"lenovo", "lenovo"},
            {"zte", "zte"}, {"nubia", "nubia"}, {"coolpad", "coolpad"}, {"leeco", "leeco"},
            {"letv", "leeco"}, {"360", "360"}, {"sony", "sony"}, {"lg", "lg"}, {"google", "google"}
    };

    /**
     * Cached result; Build values do not change while the process runs.
     */
    private static RomInfo sRomInfo;

    private RomUtils() {
    }

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getRomName() {
            return name;
        }

        public String getRomVersion() {
            return version;
        }
    }

    public static RomInfo getRom() {
        if (sRomInfo == null) {
            String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
            String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            // Unlisted makers keep their lowercased manufacturer, e.g. "Nokia" gives "nokia"; an
            // empty manufacturer gives "unknown".
            String name = manufacturer.isEmpty() ? "unknown" : manufacturer;
            for (String[] rom : ROMS) {
                // Brand is checked as well as manufacturer, so brand "redmi" on manufacturer
                // "xiaomi" gives "miui" either way.
                if (brand.equals(rom[0]) || manufacturer.equals(rom[0])) {
                    name = rom[1];
                    break;
                }
            }
            sRomInfo = new RomInfo(name, Build.DISPLAY);
        }
        return sRomInfo;
    }
}
