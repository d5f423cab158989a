/*
 * Copies the share URL to the system clipboard and reports completion at once, with no third-party
 * SDK involved.
 */
package com.ixvirio.app.share.platform;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

/**
 * 复制地址
 *
 */
public class CopyUrlPlatform extends SharePlatform {


    public CopyUrlPlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);//执行share
        // API 11 and later use the ClipData-based manager. Older releases only have
        // android.text.ClipboardManager, which takes the text directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a plain-text clip
            android.content.ClipData clip = ClipData.newPlainText(null, mShareInfo.getShareUrl());
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        }else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(mShareInfo.getShareUrl());
        }
        // Completion goes straight to the listener argument after the copy. There is no cancel or
        // error path here.
        listener.onShareComplete(mShareInfo.getPlatform());
    }
}
