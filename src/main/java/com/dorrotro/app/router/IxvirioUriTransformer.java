/*
 * Normalizes a router uri string so that it carries a scheme followed by three slashes. It then
 * drops the slash after the scheme when the router path looks like a domain name, that is, when it
 * contains a dot.
 */
package com.dorrotro.app.router;

import android.net.Uri;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.UriTransformer;
import com.dorrotro.lib.router.Utils;
import com.dorrotro.lib.utils.StringUtils;

public class IxvirioUriTransformer implements UriTransformer {

    @Override
    public String transform(String uriString) {
        LogUtil.d("transform start uri:{}", uriString);
        if (uriString == null) return "";

        int firstQuestionPos = uriString.indexOf("?");
        String baseUri = uriString.substring(0, firstQuestionPos < 0 ? uriString.length() : firstQuestionPos);
        if (!baseUri.contains("://")) { // 没有协议头时补全 scheme
            uriString = AppTools.getAppScheme() + "://" + (uriString.startsWith("/") ? uriString : "/" + uriString);
        } else if (!baseUri.contains(":///")) { // 修复 xea://host/app/router/path 少写一个/的问题.
            uriString = uriString.replace("://", ":///");
        }
        String path = Utils.getRouterPath(Uri.parse(uriString));
        if (!StringUtils.isEmpty(path) && path.contains(".") && path.startsWith("/")) { // 域名路由，去掉首字符 "/"
            path = uriString.replaceFirst("/", "");
        } else {
            path = uriString;
        }
        return path;
    }
}
