/*
 * Turns a ShareInfo's platform code into the object that performs the share and into the
 * statistics key recorded for it. Both methods switch on the same string codes, so a new platform
 * needs a case in each.
 */
package com.ixvirio.app.share;

import com.ixvirio.app.share.platform.ChatSharePlatform;
import com.ixvirio.app.share.platform.CopyContentPlatform;
import com.ixvirio.app.share.platform.CopyUrlPlatform;
import com.ixvirio.app.share.platform.DefaultSharePlatform;
import com.ixvirio.app.share.platform.QQSharePlatform;
import com.ixvirio.app.share.platform.QZoneSharePlatform;
import com.ixvirio.app.share.platform.SharePlatform;
import com.ixvirio.app.share.platform.SinaWeiboSharePlatform;
import com.ixvirio.app.share.platform.WechatShareMomentPlatform;
import com.ixvirio.app.share.platform.WechatSharePlatform;

final class SharePlatformFactory {
    /**
     *
     * @param shareInfo 分享信息
     * @return  分享平台
     */
    static SharePlatform createSharePlatform(ShareInfo shareInfo) {
        SharePlatform sharePlatform;
        // Codes are matched exactly and case-sensitively, so a code such as "WXS" or "copyurl"
        // falls to the default branch. Switching on a String throws NullPointerException when
        // getPlatform() returns null.
        switch (shareInfo.getPlatform()) {
            case "sinawb":
                sharePlatform = new SinaWeiboSharePlatform(shareInfo);
                break;
            case "wxs":
                sharePlatform = new WechatSharePlatform(shareInfo);
                break;
            case "wxt":
                sharePlatform = new WechatShareMomentPlatform(shareInfo);
                break;
            case "qq":
                sharePlatform = new QQSharePlatform(shareInfo);
                break;
            case "qzone":
                sharePlatform = new QZoneSharePlatform(shareInfo);
                break;
            case "copyURL":
                sharePlatform = new CopyUrlPlatform(shareInfo);
                break;
            case "copyContent":
                sharePlatform = new CopyContentPlatform(shareInfo);
                break;
            case "chat":
                sharePlatform = new ChatSharePlatform(shareInfo);
                break;
            // Every branch assigns a new object, so this method never returns null and callers can
            // call share() on the result; unknown codes get an object whose share() only reports
            // an error.
            default:
                sharePlatform = new DefaultSharePlatform(shareInfo);
                break;
        }
        return sharePlatform;
    }

    /**
     * 统计code
     */
    static String createSharePlatformStat(ShareInfo shareInfo) {
        // Starts as null and stays null for "copyContent" and any unknown code, so no statistics
        // key exists for those shares.
        String stat = null;
        // The cases are the same as in createSharePlatform, except that "copyContent" has no key
        // here.
        switch (shareInfo.getPlatform()) {
            case "sinawb":
                stat = "stat_sinaweibo_share";
                break;
            case "wxs":
                stat = "stat_wechat_share";
                break;
            case "wxt":
                stat = "stat_wechat_moment_share";
                break;
            case "qq":
                stat = "stat_qq_share";
                break;
            case "qzone":
                stat = "stat_qzone_share";
                break;
            case "chat":
                stat = "stat_chat_share";
                break;
            case "copyURL":
                stat = "stat_copyUrl_share";
                break;
            default:
                break;
        }
        return stat;
    }
}
