// Stand-in for ShareSDK (cn.sharesdk.framework): gives each known platform by name and keeps the
// developer info set for it.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Only five names give a Platform; developer info is stored but never read, so unlike ShareSDK it
 * configures no platform.
 */
public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> devInfo = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        devInfo.put(name, info);
    }
}
