package com.ixvirio.app.share.platform;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

/**
 * 复制内容
 *
 */
public class CopyContentPlatform extends SharePlatform {


    public CopyContentPlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);//执行share
        String url = mShareInfo.getShareUrl();
        // The copied text starts as the share URL and is swapped for the copy content only when
        // that content is non-empty.
        if (!StringUtils.isEmpty(mShareInfo.getCopyContent())) {//复制内容不为空时改为复制内容
            url = mShareInfo.getCopyContent();
        }
        // android.content.ClipboardManager and ClipData exist only from API 11. Older devices use
        // the text-only android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a plain-text clip
            android.content.ClipData clip = ClipData.newPlainText(null, url);
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        }
        // Copying gives no asynchronous result, so completion is reported at once. The listener
        // must be non-null here.
        listener.onShareComplete(mShareInfo.getPlatform());
    }
}
