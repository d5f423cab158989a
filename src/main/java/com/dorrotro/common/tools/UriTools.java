package com.dorrotro.common.tools;

import android.net.Uri;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Uri 处理工具类
 */
public final class UriTools {
  private UriTools() {
    /* cannot be instantiated */
  }

  /**
   * 获取 URL 中的参数，比如 {@code http://host/?param1=value1&param2=value2#1234} ，它的参数为
   * {@code param1=value1&param2=value2}
   *
   * @param url URL，带参数的网络链接
   * @return 返回不带 ？的参数
   */
  public static String getQuery(String url) {
    String result = "";
    try {
      if (!StringUtils.isEmpty(url)) {
        result = new URL(url).getQuery();
      }
    } catch (MalformedURLException e) {
      LogUtil.e(e.getMessage());
    }
    return result;
  }


  public static String getScheme(String url) {
    String result = "";
    try {
      if (!StringUtils.isEmpty(url)) {
        result = Uri.parse(url).getScheme();
      }
    } catch (Exception e) {
      LogUtil.e(e.getMessage());
    }
    return result;
  }
}
