/*
 * Maps the device ROM to one of five push channel constants. getPushType compares the ROM name
 * from RomUtils against four exact strings and falls back to TYPE_MOB. It then turns TYPE_EMUI
 * into TYPE_MOB below API 17.
 */
package com.dorrotro.common.tools;

import android.os.Build;

import com.dorrotro.lib.utils.RomUtils;

/**
 * 推送工具类
 */
public class PushTools {
  /**
   * 默认推送方式
   */
  public static final int TYPE_MOB = 0;
  /**
   * 小米推送
   */
  public static final int TYPE_MIUI = 1;
  /**
   * 华为推送
   */
  public static final int TYPE_EMUI = 2;
  /**
   * oppo推送
   */
  public static final int TYPE_COLOROS = 3;
  /**
   * vivo推送
   */
  public static final int TYPE_FUNTOUCH = 4;


  public static int getPushType() {
    int type = TYPE_MOB;
    String romName = RomUtils.getRom().getRomName();
    // The match is exact and case-sensitive, so a name such as "MIUI" or "ColorOS" lands in
    // default and stays TYPE_MOB.
    switch (romName) {
      case "miui":
        type = TYPE_MIUI;
        break;
      case "emui":
        type = TYPE_EMUI;
        break;
      case "colorOs":
        type = TYPE_COLOROS;
        break;
      case "Funtouch":
        type = TYPE_FUNTOUCH;
        break;
      default:
        break;
    }
    // Only TYPE_EMUI has a version check here; the other three ROM types are returned on any API
    // level.
    switch (type) {
      // 华为推送需要 API 17 及以上，否则使用默认推送
      case PushTools.TYPE_EMUI:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          type = PushTools.TYPE_EMUI;
        } else {
          type = PushTools.TYPE_MOB;
        }
        break;
      default:
        break;
    }
    return type;
  }
}
