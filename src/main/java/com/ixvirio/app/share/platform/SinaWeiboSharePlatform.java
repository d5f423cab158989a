/*
 * Shares to Sina Weibo through ShareSDK. The post text is built from the content, the share URL
 * and a fixed source note, trimmed to a length budget. A picture is required, either the given one
 * or the default.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

/**
 * 新浪微博
 *
 */
public class SinaWeiboSharePlatform extends SharePlatform {
    public SinaWeiboSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }


    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);//执行share
        LogUtil.d("title = {} {} {} {} {} {}", mShareInfo.getTitle()
                , mShareInfo.getShortContent()
                , mShareInfo.getContent()
                , mShareInfo.getShareType()
                , mShareInfo.getShareUrl()
                , mShareInfo.getImageUrl());
        // Shares only when there is an image or the default image is allowed. Otherwise nothing is
        // sent and onShareError follows onShareStart.
        if (!StringUtils.isEmpty(mShareInfo.getImageUrl())) {
            shareWeibo();//分享
        } else if (mShareInfo.isUseDefaultImg()) {
            // Writes the default image URL into the shared ShareInfo, so shareWeibo() and any
            // other holder of that object see it as the image URL.
            mShareInfo.setImageUrl(mShareInfo.getDefaultImageUrl());
            shareWeibo();//分享
        } else if (null != mListener) {
            mListener.onShareError(mShareInfo.getPlatform());
        }
    }

    /**
     * Weibo posts carry only text and an image; no title or title link is set. The image goes as a
     * URL when it starts with "http" and as a local path otherwise.
     */
    private void shareWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(subSinaShareString(mShareInfo.getContent(), mShareInfo.getShareUrl(), mShareInfo.getTitle()));//前边文字 加 ..  + URL  + 来源说明
        if (mShareInfo.getImageUrl().startsWith("http")) {
            sp.setImageUrl(mShareInfo.getImageUrl());
        } else {
            sp.setImagePath(mShareInfo.getImageUrl());
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(this);
        weibo.share(sp);
    }

    /**
     * Builds the post text as a prefix of the content followed by the source suffix. The title is
     * never written; only its length is taken off the 135-character budget.
     */
    private String subSinaShareString(String content, String url, String title) {
        LogUtil.d("content = {} title = {} url = {}", content, title, url);
        StringBuilder builder = new StringBuilder();
        String newContent;
        if (!StringUtils.isEmpty(content)) {
            newContent = "";
            // When the content already contains the URL, no suffix is added, and the whole budget
            // minus the title length goes to the content.
            if (!content.contains(url)) {
                newContent = "...  " + url + "（来自 @示例应用 情侣应用）";
            }

            // 按 135 字的上限截取内容
            int subInt;
            // Example: a 40-character suffix, a 10-character title and 200 characters of content.
            // 135 - (40 + 10) = 85 is not greater than 200, so subInt = 135 - 40 - 10 = 85. With
            // only 50 characters of content, 85 > 50 and the whole content is kept.
            if (135 - (newContent.length() + title.length()) > content.length()) {
                subInt = content.length();
            } else {
                subInt = 135 - newContent.length() - title.length();
            }
            // A long title can make subInt negative. For example, a 60-character suffix and a
            // 100-character title give 135 - 160 = -25, so the whole content is kept uncut.
            if (subInt < 0) {
                subInt = content.length();
            }
            if (!StringUtils.isEmpty(content) && subInt <= content.length()) {
                builder.append(content.substring(0, subInt));
            }
        } else {
            // With empty content, the text is only the suffix carrying the URL.
            newContent = "...  " + url + "（来自 @示例应用 情侣应用）";
        }
        builder.append(newContent);
        LogUtil.d("subSinaShareString {}", builder.toString());
        return builder.toString();
    }
}
