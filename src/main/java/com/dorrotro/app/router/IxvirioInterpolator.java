/*
 * Prepares or takes over two kinds of station when a station is started. A native game station is
 * filled with channel, clock offset, the current account's token, secret and uid, app version,
 * game server address and application id. A mini program station is sent to WeChat through its
 * open SDK and the attempt is reported to Umeng analytics. start returns true only when the mini
 * program path says so; the filled-in game station and every other station get false.
 */
package com.dorrotro.app.router;

import android.content.Intent;

import com.dorrotro.app.R;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.game.NativeGameStation;
import com.dorrotro.common.router.third.MiniProgramStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.StationInterpolator;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.MetaDataUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class IxvirioInterpolator implements StationInterpolator<BaseStation> {

    @Override
    public boolean start(Object context, BaseStation station, int requestCode) {
        // Each setter returns the station, so the calls chain. The account is fetched again for
        // each credential, and all three values come from the account held at the time of this
        // call.
        if (station instanceof NativeGameStation) {
            ((NativeGameStation) station)
                    .setChannel(AppTools.getFlavor())
                    .setAdjustTs(TimeTools.getAdjustSeconds())
                    .setToken(AccountManager.getAccount().getAccessToken())
                    .setSecret(AccountManager.getAccount().getSigSecret())
                    .setVersion(AppUtils.getAppVersionName())
                    .setUid(AccountManager.getAccount().getUid())
                    .setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("gameURL"))
                    .setFrom(AppTools.getApplicationId())
                    .setIntentAction(Intent.CATEGORY_LAUNCHER);
        } else if (station instanceof MiniProgramStation) {
            return startMiniProgram(station);
        }
        return false;
    }

    private boolean startMiniProgram(BaseStation station) {
        MiniProgramStation miniProgramStation = (MiniProgramStation) station;
        // The app id is read through MetaDataUtils under the key WECHAT_APPID, and a new API
        // object is created on every launch.
        String appId = MetaDataUtils.getMetaDataInApp("WECHAT_APPID");
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramStation.getUserName();
        req.path = miniProgramStation.getPath();
        req.miniprogramType = miniProgramStation.getType();
        // result reflects only what sendReq reports about handing the request over, and it drives
        // both the analytics entry and the return value.
        boolean result = api.sendReq(req);
        LogUtil.d("startMiniProgram result :{}", result);

        // Every attempt is logged, successful or not. The type is turned into text because the map
        // holds only strings.
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("user_name", miniProgramStation.getUserName());
        logMap.put("path", miniProgramStation.getPath());
        logMap.put("type", String.valueOf(miniProgramStation.getType()));
        logMap.put("result", String.valueOf(result));
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.wechat.miniprogram", logMap);

        // If sending fails and the station has no fallback url, a toast is shown and true is
        // returned, so the jump counts as handled. For example, result false with an empty url
        // gives a toast and true, while result false with a url present gives false.
        if (!result) {
            if (StringUtils.isEmpty(miniProgramStation.getUrl())) {
                ToastUtils.showShort(R.string.open_no_weixin);
                return true;
            }
        }
        return result;
    }
}
