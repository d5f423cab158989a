/*
 * Helpers for acting on an ad entity: they open its landing page in the app's own web view station
 * or in whatever external app handles ACTION_VIEW. The class also builds the map of device details
 * sent with ad requests, read from AppTools' app info. All methods are static and keep no state,
 * and the class cannot be instantiated.
 */
package com.dorrotro.common.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.WebViewStation;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>广告SDK扩展工具</p>
 *
 */
public final class AdTools {
    private AdTools(){

    }

    /**
     * 启动Ad内部WebView
     */
    public static void startWebViewPage(Context context, AdEntity entity) {
        LogUtil.d("show Ad in inner webview  data = {}", entity);
        // Does nothing unless the entity, its material and its effect are all present; the
        // material title serves as both the page title and the share title.
        if(entity != null && entity.getMaterial() != null && entity.getEffect() != null){
            WebViewStation station = Router.Common.createWebViewStation()
                    .setUrl(entity.getEffect().getLandingUrl())
                    .setTitle(entity.getMaterial().getTitle())
                    .setShareTitle(entity.getMaterial().getTitle());
            // NEW_TASK lets a non-Activity context start the page.
            station.addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!StringUtils.isEmpty(entity.getEffect().getDeeplink())){
                station.setDeepLink(entity.getEffect().getDeeplink());
            }
            station.start(context);
        }
    }

    public static void startRouter(Context context, AdEntity entity) {
    }

    /**
     * 使用3rd浏览器加载Ad落地页
     */
    public static void startBrowser(Context context, AdEntity entity) {
        LogUtil.d("startBrowser:{} {}", context, entity);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // A null entity or effect, a null URL, or no activity able to handle the intent throws
        // inside the try and is only logged.
        try {
            intent.setData(Uri.parse(entity.getEffect().getLandingUrl()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }


    /**
     * 启动第三方应用商店下载链接
     */
    public static void startDownload(Context context, AdEntity entity) {
        // Works the same way as startBrowser: the landing URL goes to whatever app handles
        // ACTION_VIEW, and failures are only logged.
        LogUtil.d("startDownload:{} {}", context, entity);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(entity.getEffect().getLandingUrl()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Builds a new HashMap on each call. Screen size, device id, device, OS version, ppi and mac
     * are put unconditionally, while mnc, brand and Android id are added only when non-empty.
     */
    public static Map<String, String> buildRequestParams(){
        Map<String, String> map = new HashMap<String, String>();

        map.put("screen_width", String.valueOf(ScreenUtils.getScreenWidth()));
        map.put("screen_height", String.valueOf(ScreenUtils.getScreenHeight()));
        map.put("xea_imei", AppTools.getAppInfo().getDeviceId());
        map.put("xea_device", AppTools.getAppInfo().getDevice());
        map.put("xea_os_ver", AppTools.getAppInfo().getDeviceVersion());

        String mnc = AppTools.getAppInfo().getMnc();
        if(!StringUtils.isEmpty(mnc)){
            map.put("mnc", mnc);
        }
        map.put("ppi", String.valueOf(AppTools.getAppInfo().getDensityDpi()));

        String brand = AppTools.getAppInfo().getBrand();
        if(!StringUtils.isEmpty(brand)){
            map.put("brand", brand);
        }

        String androidId = AppTools.getAppInfo().getAndroidId();
        if(!StringUtils.isEmpty(androidId)){
            map.put("xea_android_id", androidId);
        }

        map.put("mac", AppTools.getAppInfo().getMac());

        return  map;
    }
}
