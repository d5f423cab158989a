/*
 * Shares to QQ through ShareSDK. It sets the QQ developer info, fills ShareParams from the
 * ShareInfo, then hands them to the SDK with this object as the action listener, whose base-class
 * callbacks relay the result.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

import java.util.HashMap;

/**
 * This share() calls super.share() first, so onShareStart is sent and mListener is set. This
 * object is also registered as the action listener, so its callbacks fire.
 */
public class QQSharePlatform extends SharePlatform {
    public QQSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);
        // 根据分享类型设置 QQ 平台信息，类型为 1 时 BypassApproval 为 true
        if (mShareInfo.getShareType() == 1) {
            HashMap<String, Object> QQMap = new HashMap<>();
            QQMap.put("Id", "1");
            QQMap.put("SortId", "1");
            QQMap.put("AppKey", "YOUR_QQ_APP_KEY");
            QQMap.put("RedirectUrl", AppTools.getOfficialUrl());
            QQMap.put("ShareByAppClient", "true");//true是优先 客户端来分享，false则是网页分享
            QQMap.put("BypassApproval", "true");
            QQMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, QQMap);
        } else {
            HashMap<String, Object> QQMap = new HashMap<>();
            QQMap.put("Id", "1");
            QQMap.put("SortId", "1");
            QQMap.put("AppKey", "YOUR_QQ_APP_KEY");
            QQMap.put("RedirectUrl", AppTools.getOfficialUrl());
            QQMap.put("ShareByAppClient", "true");//true是优先 客户端来分享，false则是网页分享
            QQMap.put("BypassApproval", "false");
            QQMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, QQMap);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(mShareInfo.getShareType());
        // Share type 2 skips the title, text and title link, so the image is the only content. For
        // other types the short content is preferred, and the full content is used only when the
        // short content is empty.
        if (2 != mShareInfo.getShareType()) {
            sp.setTitle(mShareInfo.getTitle());
            if (!StringUtils.isEmpty(mShareInfo.getShortContent()))
                sp.setText(mShareInfo.getShortContent());
            else sp.setText(mShareInfo.getContent());
            sp.setTitleUrl(mShareInfo.getShareUrl()); // 标题的超链接
        }
        // Image choice: when isUseDefaultImg() is set, the default image URL replaces a non-empty
        // imageUrl. Otherwise a value starting with "http" (https too) goes as a URL, and anything
        // else, such as a file path, goes as an image path. With no imageUrl, the default is used
        // only if allowed; otherwise no image is set.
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
        } else if (mShareInfo.isUseDefaultImg() ) {
            sp.setImageUrl(mShareInfo.getDefaultImageUrl());
        }
        qq.setPlatformActionListener(this);
        qq.share(sp);
        LogUtil.d("title = {} {} {} {} {} {}", mShareInfo.getTitle()
                , mShareInfo.getShortContent()
                , mShareInfo.getContent()
                , mShareInfo.getShareType()
                , mShareInfo.getShareUrl()
                , mShareInfo.getImageUrl());
    }
}
