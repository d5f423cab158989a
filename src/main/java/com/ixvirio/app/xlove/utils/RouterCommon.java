/*
 * Dispatches a link string. Party-entry links open a room by their rid parameter, user-info or
 * user-home links open a home page by their uid parameter, and any other link is passed to the
 * router and started from the current activity.
 */
package com.ixvirio.app.xlove.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.util.IxvirioUriParamsParserFactory;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.PartyCommon;

public class RouterCommon {
    /**
     * @param url 跳转链接
     */
    public static void jump(String url) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Matching uses substrings checked in order, so a link containing both "wucai.party.enter"
        // and "user.home" goes to the party branch.
        if (url.contains("wucai.party.enter")) {
            enterPartyRoom(url);
        } else if (url.contains("userInfoAlert") || url.contains("user.home")) {
            jumpHomePage(url);
        } else {
            //处理跳转动作
            try {
                // Router failures are printed and swallowed, so a bad link leaves the screen
                // unchanged.
                Router.createStationWithUri(url).start(AppUtils.currentActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void enterPartyRoom(String url) {
        int rid = 0;
        try {
            rid = new IxvirioUriParamsParserFactory().createUriParamsParser(Uri.parse(url)).optInt("rid", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable rid stays 0, and zero or negative ids open no room.
        if (rid > 0) {
            PartyCommon.followToRoom(rid);
        }
    }

    private static void jumpHomePage(String url) {
        String uid = "";
        try {
            // A parse failure leaves uid empty, which skips navigation below.
            uid = new IxvirioUriParamsParserFactory().createUriParamsParser(Uri.parse(url)).optString("uid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(uid)) {
            // The uid text is converted with Long.parseLong to become the target id.
            Router.Wucai.createMyHomePageStation().setTargetId(Long.parseLong(uid)).start(AppUtils.currentActivity());
        }
    }
}
