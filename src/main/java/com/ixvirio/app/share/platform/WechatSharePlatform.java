/*
 * Shares to a WeChat contact through ShareSDK. It fills ShareParams from the ShareInfo and lets
 * the base-class callbacks relay the SDK's result.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

/**
 * 微信好友
 *
 */
public class WechatSharePlatform extends SharePlatform implements PlatformActionListener {
    public WechatSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);//执行share
        Platform.ShareParams sp = new Platform.ShareParams();
        // For every type except 2, the ShareInfo title becomes the card title, and the short
        // content (or the full content when that is empty) becomes its text. Type 2 sends only the
        // image, with no title, text or link.
        if (2 != mShareInfo.getShareType()) {
            sp.setTitle(mShareInfo.getTitle());
            if (!StringUtils.isEmpty(mShareInfo.getShortContent()))
                sp.setText(mShareInfo.getShortContent());
            else sp.setText(mShareInfo.getContent());
            sp.setUrl(mShareInfo.getShareUrl());
        }
        sp.setShareType(mShareInfo.getShareType());
        // Same image rule as the QQ, QZone and Moments classes: the default image URL replaces a
        // given imageUrl when allowed. Otherwise values starting with "http" are URLs and other
        // values are local paths.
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
        }else if (mShareInfo.isUseDefaultImg() ) {
            sp.setImageUrl(mShareInfo.getDefaultImageUrl());
        }
        // Logged before the SDK call, so the entry appears even when getting the platform or
        // sharing throws.
        LogUtil.d("title = {} {} {} {} {} {}", mShareInfo.getTitle()
                , mShareInfo.getShortContent()
                , mShareInfo.getContent()
                , mShareInfo.getShareType()
                , mShareInfo.getShareUrl()
                , mShareInfo.getImageUrl());
        // The listener is set before share() so that an early result still arrives. On an
        // exception, onShareError is sent directly, so the listener must be non-null.
        try {
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            weChat.setPlatformActionListener(this);
            weChat.share(sp);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onShareError(mShareInfo.getPlatform());
            LogUtil.e(true, "WeChat share error:{}", e.getMessage());
        }
    }
}
