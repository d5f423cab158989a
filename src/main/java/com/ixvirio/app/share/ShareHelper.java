/*
 * Connects a ShareInfo to the share panel and to the platform objects that do the sharing.
 * showShare opens OneKeyCustomShare over the info's platform keys with this helper as its
 * listener. Each listener callback writes the chosen key into the same ShareInfo, asks
 * SharePlatformFactory for a platform and calls share with the caller's
 * PlatformShareActionListener. Because the ShareInfo is shared and changed in place, after any
 * callback its platform field holds the last chosen key. share() instead uses the platform built
 * once in the constructor.
 */
package com.ixvirio.app.share;

import android.app.Activity;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.sdk.sharesdk.R;
import com.ixvirio.app.share.platform.SharePlatform;

/**
 * <p>分享辅助类，使用方法说明</p>
 * <br/>
 * 1.构造当前对象，传入{@link ShareInfo} 对象和{@link PlatformShareActionListener} 接口
 * <pre>
 * {@code
 * ShareHelper helper = new ShareHelper(this, shareInfo, this);
 * }
 * </pre>
 * 2.根据需要选择方法调用，引入分享界面。
 * <li>-{@link #showShare()}，默认不更换标题。
 * <li>-{@link #showShare(String)}，根据参数设置界面标题。
 * <li>-{@link #showShare(int)}，根据参数设置界面标题。
 * <pre>
 * {@code
 * helper.showShare();
 * helper.showShare("分享标题");
 * helper.showShare(R.string.app_name);
 * }
 * </pre>
 * 3.如果指定实现，则通过调用{@link #share()} 方法，直接通过{@link ShareInfo} 中的属性来配置相关参数
 * <pre>
 * {@code
 * helper.share();
 * }
 * </pre>
 */
public final class ShareHelper implements OneKeyCustomShare.ShareItemListener {
    private final ShareInfo              mShareInfo;
    private final SharePlatform          mSharePlatform;
    private final Activity               mActivity;
    private final PlatformShareActionListener mListener;

    public ShareHelper(Activity activity, ShareInfo shareInfo, PlatformShareActionListener listener) {
        mShareInfo = shareInfo;
        // The default title is filled in before the factory call, so the constructed platform
        // already sees it. A null ShareInfo skips this step.
        if (mShareInfo != null && StringUtils.isEmpty(mShareInfo.getTitle())) {
            mShareInfo.setTitle(activity.getResources().getString(R.string.share_default_title));
        }
        // Built from the info as it stands now, so share() uses the platform key set before
        // construction, not one chosen later in the panel.
        mSharePlatform = SharePlatformFactory.createSharePlatform(shareInfo);
        mActivity = activity;
        mListener = listener;
    }

    public void showShare() {
        // The cast selects the String overload. A null title leaves the dialog's own title
        // unchanged.
        showShare((String) null);
    }

    public void showShare(int resid) {
        showShare(mActivity.getResources().getString(resid));
    }

    public void showShare(String title) {
        showShare(title, null);
    }

    public void showShare(String title, String code) {
        // A null list shows nothing. ShareDialogActivity checks the same condition and finishes
        // itself.
        if (mShareInfo.getPlatforms() == null) {
            return;
        }
        // Each call creates a new panel and dialog. Nothing is reused between calls.
        OneKeyCustomShare mm = new OneKeyCustomShare(mActivity, mShareInfo.getPlatforms());
        if (!StringUtils.isEmpty(title)) {
            mm.setTitle(title);
        }
        if (!StringUtils.isEmpty(code)) {
            mm.setInvitationCode(code);
        }

        mm.setListener(this);
        // Exactly one key skips the dialog. For example, {"qq"} leads to share("qq"), then
        // qqFriendShare(), which sets the platform to "qq" and shares at once. An empty array has
        // length 0, not 1, so it shows an empty panel.
        if (mShareInfo.getPlatforms().length == 1) {
            mm.share(mShareInfo.getPlatforms()[0]);
        } else {
            mm.show();
        }

    }

    public void share() {
        mSharePlatform.share(mActivity, mListener);
    }

    @Override
    public void weChatShare() {
        // The key is set before the factory call because the factory reads it from mShareInfo. The
        // same pattern repeats in every callback below.
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_WECHAT);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void weChatMomentShare() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_WECHAT_MOMENT);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void sinaWeiboShare() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_SINA_WEIBO);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void qqFriendShare() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_QQ);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void qqZoneShare() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_QZONE);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void chatShare() {
        // Only reachable by calling it directly, since the panel table has no chat entry.
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_CHAT);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void copyUrl() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_COPY_URL);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }

    @Override
    public void copyContent() {
        mShareInfo.setPlatform(ShareConstant.SHARE_PLATFORM_COPY_CONTENT);
        SharePlatform sharePlatform = SharePlatformFactory.createSharePlatform(mShareInfo);
        sharePlatform.share(mActivity, mListener);
    }
}
