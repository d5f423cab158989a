/*
 * Forwards the share as a chat message by loading a message class by name at run time, building it
 * from the ShareInfo and calling its send method.
 */
package com.ixvirio.app.share.platform;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 聊天内容转发
 *
 */
public class ChatSharePlatform extends SharePlatform {
    public ChatSharePlatform(ShareInfo shareInfo) {
        super(shareInfo);
    }

    @Override
    public void share(Context context, PlatformShareActionListener listener) {
        super.share(context, listener);
        try {
            LogUtil.d("ChatSharePlatform shareInfo:{}", mShareInfo.getXeaUri());
            // The class must exist with a public constructor taking ShareInfo and a public
            // no-argument send(). If any lookup, construction or the send call throws, the catch
            // reports onShareError. Otherwise completion is reported as soon as send() returns,
            // with no SDK callback.
            Class<?> chatClz = Class.forName("com.ixvirio.app.classes.chat.messagelist.message.model.LinkMessage");
            Constructor<?> con = chatClz.getConstructor(ShareInfo.class);
            Object linkMsg = con.newInstance(mShareInfo);
            Method method = chatClz.getMethod("send");
            method.invoke(linkMsg);
            LogUtil.d("ChatSharePlatform shareInfo: success");
            listener.onShareComplete(mShareInfo.getPlatform());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onShareError(mShareInfo.getPlatform());
        }
    }
}
