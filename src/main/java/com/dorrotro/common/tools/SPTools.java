/*
 * Hands out cached SPUtils stores. One is named after the app scheme. The other two are per
 * account, "user_<uid>" and "user_js_<uid>", and each is reopened when AccountManager reports a
 * uid other than the one it was opened for.
 */
package com.dorrotro.common.tools;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.utils.SPUtils;

/**
 * SharedPreferences 相关工具类<br>
 * <p>
 * 非用户相关: 以 App scheme 命名
 * <p>
 * 用户相关: 以 uid 命名
 */
public final class SPTools {
  private static SPUtils appSP;
  private static SPUtils userSP;
  private static SPUtils jsSP;
  /**
   * The uid each user store was opened for; each call compares it with the current account to
   * detect a switch.
   */
  private static int uid = -1;
  private static int jsUid = -1;

  private SPTools() {
    /* cannot be instantiated **/

  }

  public static SPUtils getAppSP() {
    // Double-checked so the store is built once, under the class lock, even if several threads
    // arrive first together.
    if (appSP == null) {
      synchronized (SPTools.class) {
        if (appSP == null) {
          appSP = SPUtils.getInstance(AppTools.getAppScheme());
        }
      }
    }
    return appSP;
  }

  /**
   * 获取用户相关 SP, 登录后的sp文件
   */
  public static SPUtils getUserSP() {
    if (userSP == null) {
      synchronized (SPTools.class) {
        if (userSP == null) {
          uid = AccountManager.getAccount().getUid();
          userSP = SPUtils.getInstance("user_" + uid);
        }
      }
    } else if (uid != AccountManager.getAccount().getUid()) {
      synchronized (SPTools.class) {
        if (uid != AccountManager.getAccount().getUid()) {
          uid = AccountManager.getAccount().getUid();
          userSP = SPUtils.getInstance("user_" + uid);
        }
      }
    }
    return userSP;
  }

  /**
   * 获取用户相关的 JS SP 文件
   */
  public static SPUtils getJsSP() {
    if (jsSP == null) {
      synchronized (SPTools.class) {
        if (jsSP == null) {
          // The JS store tracks its own uid, so it is switched independently of userSP.
          jsUid = AccountManager.getAccount().getUid();
          jsSP = SPUtils.getInstance("user_js_" + jsUid);
        }
      }
    } else if (jsUid != AccountManager.getAccount().getUid()) {
      synchronized (SPTools.class) {
        if (jsUid != AccountManager.getAccount().getUid()) {
          jsUid = AccountManager.getAccount().getUid();
          jsSP = SPUtils.getInstance("user_js_" + jsUid);
        }
      }
    }
    return jsSP;
  }
}
