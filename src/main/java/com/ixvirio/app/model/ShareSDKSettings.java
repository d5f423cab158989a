package com.ixvirio.app.model;

import android.app.Application;

import com.dorrotro.common.share.ShareManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sets up the share SDK for a logged-in user, and on logout drops the third-party accounts it
 * authorised, so the next user of the device starts without them.
 */
public class ShareSDKSettings {

    public static void loadShareSDK(Application application) {
        ShareManager.init(application);
    }

    public static void saveShareSDK(Application application) {
        for (String name : new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            Platform platform = ShareSDK.getPlatform(name);
            if (platform != null) {
                platform.removeAccount(true);
            }
        }
    }
}
