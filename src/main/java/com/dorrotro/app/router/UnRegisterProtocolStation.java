/*
 * Station for uris without a registered route, which picks its target from its path and a url
 * parameter. Browser paths, and any other path with a non-empty url, open that url with a view
 * intent in a new task. Otherwise it uses the home station's intent when logged in, or the account
 * station's intent when not. The Parcelable creator rebuilds it from a parcel through
 * setDataFromParcel.
 */
package com.dorrotro.app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.uriparam.UriParamsParser;
import com.dorrotro.lib.utils.StringUtils;

class UnRegisterProtocolStation extends BaseStation {

    /**
     * Either of these two path values marks a request to open the url in an outside browser.
     */
    public static final String OUTER_BROWSER = "ixvirio.event.browser";
    public static final String PATH_BROWSER = "/router/browser";

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        String path = this.getPath();
        UriParamsParser parser = getUriParamsParser();
        if (OUTER_BROWSER.equals(path) || PATH_BROWSER.equals(path)) {
            String url = "";
            // If reading or parsing the url throws, the error is printed and the intent carries no
            // data. The view action and new-task flag below are still set.
            try {
                url = parser.optString("url", "");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String url = parser.optString("url", "");
            if (!StringUtils.isEmpty(url)) {
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                //未注册的 返回首页
                if (AccountManager.isLogin()) {
                    intent = Router.Home.createHomeStation().createIntent(context);
                } else {
                    intent = Router.Account.createAccountStation().createIntent(context);
                }
            }
        }
        return intent;
    }

    @Override
    protected boolean startJump(Object context, int requestCode, Bundle bundle) {
        LogUtil.d("startJump context = {} requestCode = {}", context, requestCode);
        return super.startJump(context, requestCode, bundle);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<UnRegisterProtocolStation>() {
        @Override
        public UnRegisterProtocolStation createFromParcel(Parcel source) {
            UnRegisterProtocolStation station = new UnRegisterProtocolStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public UnRegisterProtocolStation[] newArray(int size) {
            return new UnRegisterProtocolStation[size];
        }
    };
}
