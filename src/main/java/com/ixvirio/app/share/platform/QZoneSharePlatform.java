/*
 * Shares to QZone through ShareSDK after checking that the QQ or QZone app is installed. It fills
 * ShareParams with title, text, site and image from the ShareInfo and lets the base-class
 * callbacks relay the SDK's result.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.sdk.sharesdk.R;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.utils.extras.AndroidUtils;

/**
 * Like the QQ share, this calls super.share() first and registers itself as the action listener,
 * so the share outcome reaches the caller.
 */
public class QZoneSharePlatform extends SharePlatform {
    /**
     * Package names checked on the device; having either one installed is enough to attempt the
     * share.
     */
    private static String PAGENAME_QQ = "com.tencent.mobileqq";
    private static String PAGENAME_QZONE = "com.qzone";
    public QZoneSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);
        // When neither app is present, a toast is shown and onShareError is sent with a null
        // platform instead of mShareInfo's code. onShareStart has already been sent by then, and
        // the SDK is not called.
        if (!AndroidUtils.isPackageAvailable(context, PAGENAME_QQ)
                && !AndroidUtils.isPackageAvailable(context, PAGENAME_QZONE)) {
            AndroidUtils.showToast(context, R.string.share_error_no_qzone);
            listener.onShareError(null);
            return;
        }

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike the QQ and WeChat classes, title, link and text are set for every share type,
        // including 2. The site label comes from a string resource, with the share URL as its
        // link.
        sp.setTitle(mShareInfo.getTitle());
        sp.setTitleUrl(mShareInfo.getShareUrl()); // 标题的超链接
        if (!StringUtils.isEmpty(mShareInfo.getShortContent()))
            sp.setText(mShareInfo.getShortContent());
        else sp.setText(mShareInfo.getContent());
        sp.setSite(context.getString(R.string.share_default_site));
        sp.setSiteUrl(mShareInfo.getShareUrl());
        sp.setShareType(mShareInfo.getShareType());
        // The default image wins when allowed. Otherwise, values starting with "http" go as URLs
        // and other values go as local paths.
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
        qzone.setPlatformActionListener(this);
        qzone.share(sp);

        LogUtil.d("title = {} {} {} {} {} {}", mShareInfo.getTitle()
                , mShareInfo.getShortContent()
                , mShareInfo.getContent()
                , mShareInfo.getShareType()
                , mShareInfo.getShareUrl()
                , mShareInfo.getImageUrl());
    }
}
