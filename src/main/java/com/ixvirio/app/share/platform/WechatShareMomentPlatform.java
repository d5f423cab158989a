/*
 * Shares to WeChat Moments through ShareSDK. It fills ShareParams from the ShareInfo and relays
 * the result through the base-class callbacks registered on the SDK platform.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

/**
 * 微信朋友圈
 *
 */
public class WechatShareMomentPlatform extends SharePlatform implements PlatformActionListener {
    public WechatShareMomentPlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);//执行share
        Platform.ShareParams sp = new Platform.ShareParams();
        // Moments gets one string for both title and text: the short content, or the full content
        // when the short content is empty. The ShareInfo title is not used, and share type 2 sends
        // no text or link, only the image.
        if (2 != mShareInfo.getShareType()) {
            String content;
            if (!StringUtils.isEmpty(mShareInfo.getShortContent())) {
                content = mShareInfo.getShortContent();
            } else {
                content = mShareInfo.getContent();
            }
            sp.setTitle(content);
            sp.setText(content);
            sp.setUrl(mShareInfo.getShareUrl());
        }
        sp.setShareType(mShareInfo.getShareType());
        // When allowed, the default image replaces any given imageUrl. Otherwise a value starting
        // with "http" is sent as a URL and anything else as a local path. With no imageUrl and no
        // default allowed, no image is set.
        if (!StringUtils.isEmpty(mShareInfo.getImageUrl())) {
            if (mShareInfo.isUseDefaultImg()) {
                sp.setImageUrl(mShareInfo.getDefaultImageUrl());
            } else {
                if (mShareInfo.getImageUrl().startsWith("http")) {
                    sp.setImageUrl(mShareInfo.getImageUrl());
                } else {
                    sp.setImagePath(mShareInfo.getImageUrl());
                }
            }
        } else if (mShareInfo.isUseDefaultImg()) {
            sp.setImageUrl(mShareInfo.getDefaultImageUrl());
        }
        // This object is attached as action listener before share(), so that an early result still
        // arrives.
        try {
            Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
            weChat.setPlatformActionListener(this);
            weChat.share(sp);
            LogUtil.d("title = {} {} {} {} {} {}", mShareInfo.getTitle()
                    , mShareInfo.getShortContent()
                    , mShareInfo.getContent()
                    , mShareInfo.getShareType()
                    , mShareInfo.getShareUrl()
                    , mShareInfo.getImageUrl());
        } catch (Exception e) {
            // Exceptions thrown while getting the platform or starting the share go straight to
            // the listener argument. Failures the SDK reports later arrive through onError
            // instead.
            e.printStackTrace();
            listener.onShareError(mShareInfo.getPlatform());
            LogUtil.e(true, "WeChatMoment share error:{}", e.getMessage());
        }
    }
}
