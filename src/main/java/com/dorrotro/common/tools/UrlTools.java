package com.dorrotro.common.tools;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Url 处理工具类
 */
public final class UrlTools {
  private static String CHARSET = "UTF-8";

  private static Map<String, String> ENCODING_RULES;

  private UrlTools() {
    /* cannot be instantiated */
  }

  /**
   * 格式化 URL
   *
   * @param input 输入字符串
   * @return 返回一个 url 转义后的字符串
   */
  public static String encode(String input) {
    if (StringUtils.isEmpty(input)) {
      return "";
    }

    String result = "";

    try {
      result = URLEncoder.encode(input, CHARSET);
    } catch (UnsupportedEncodingException e) {
      LogUtil.d("Charset not found while encoding string: {} {}", CHARSET, e.getMessage());
    }

    // 修正 URLEncoder 的结果：* 转为 %2A，+ 转为 %20，%7E 还原为 ~
    if (null == ENCODING_RULES) {
      synchronized (UrlTools.class) {
        if (null == ENCODING_RULES) {
          Map<String, String> map = new HashMap<>();
          map.put("*", "%2A");
          map.put("+", "%20");
          map.put("%7E", "~");
          ENCODING_RULES = Collections.unmodifiableMap(map);
        }
      }
    }

    for (Map.Entry<String, String> rule : ENCODING_RULES.entrySet()) {
      result = result.replaceAll(Pattern.quote(rule.getKey()), rule.getValue());
    }

    return result;
  }

  /**
   * 获取 URL 的最后一级 path , 例如: {@code http://host/confirm.html}
   * 的 result 为 {@code confirm.html}
   */
  public static String getLastPath(String url) {
    String result = "";
    if (url != null) {
      result = url.substring(url.lastIndexOf("/") + 1);
    }
    return result;
  }

  /**
   * 获取 Host , {@code http://host/path?param1=value1} 的值为: {@code host}
   *
   * @param url 带参数的 url
   * @return 返回不带 ？的 host
   */
  public static String getHost(String url) {
    String result = "";
    try {
      if (!StringUtils.isEmpty(url)) {
        result = new URL(url).getHost();
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return result;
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
      e.printStackTrace();
    }
    return result;
  }
}
