/*
 * Route target for a WebView page, holding URLs, a deep link, share and alert texts, a page title
 * and id, several display flags and a back-button resource id. Each value has one key constant
 * that names it both in a Bundle and as a URI query parameter, so renaming a constant changes both
 * formats at once. setDataFromBundle and setDataFromUri load base data first, then read every key
 * with the current field as fallback. saveDataToBundle writes every field back under the same
 * keys, so a bundle saved by one instance restores these fields on another. Chained setters allow
 * builder-style setup before the station is handed on.
 */
package com.dorrotro.common.router.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * WebView页面
 */
public class WebViewStation extends BaseStation {

    /**
     * 跳转URL
     */
    public static final String PARAM_STRING_URL = "url";

    /**
     * 点击url
     */
    public static final String PARAM_STRING_CLICK_URL = "click_url";

    /**
     * 深链
     */
    public static final String PARAM_STRING_DEEP_LINK = "deep_link";

    /**
     * 分享图标url
     */
    public static final String PARAM_STRING_SHARE_ICON_URL = "share_icon_url";

    /**
     * 分享title
     */
    public static final String PARAM_STRING_SHARE_TITLE = "share_title";

    /**
     * 分享获得副标题
     */
    public static final String PARAM_STRING_SHARE_CONTENT = "share_content";

    /**
     * 页面title
     */
    public static final String PARAM_STRING_TITLE = "title";

    /**
     * ID
     */
    public static final String PARAM_STRING_ID = "id";

    /**
     * 弹窗标题
     */
    public static final String PARAM_STRING_ALERT_TITLE = "alert_title";

    /**
     * 弹窗正文
     */
    public static final String PARAM_STRING_ALERT_CONTENT = "alert_content";

    /**
     * 是否xea下载
     */
    public static final String PARAM_BOOLEAN_XEA_DOWNLOAD = "xea_download";

    /**
     * 是否隐藏标题
     */
    public static final String PARAM_BOOLEAN_HIDE_NAVIGATION_BAR = "hideNavigationBar";

    /**
     * 是否隐藏状态栏
     */
    public static final String PARAM_BOOLEAN_HIDE_STATUS_BAR = "hideStatusBar";

    /**
     * 打开外链收否需要提示
     */
    public static final String PARAM_BOOLEAN_NEED_CONFIRM = "needConfirm";

    /**
     * 是否有分享按钮
     */
    public static final String PARAM_BOOLEAN_HAS_SHARE_BUTTON = "hasShareButton";

    /**
     * 是否为晚间模式
     */
    public static final String PARAM_BOOLEAN_IS_NIGHT = "isNight";

    /**
     * 自定义返回键资源id
     */
    public static final String PARAM_INT_BACK_BUTTON_RES_ID = "backButtonResId";

    /**
     * 是否沉浸式
     */
    public static final String PARAM_BOOLEAN_IMMERSIVE = "immersive";

    /**
     * Parcel creator that builds an empty station and delegates the loading to the inherited
     * setDataFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WebViewStation>() {
        @Override
        public WebViewStation createFromParcel(Parcel in) {
            WebViewStation result = new WebViewStation();
            result.setDataFromParcel(in);
            return result;
        }
        @Override
        public WebViewStation[] newArray(int size) {
            return new WebViewStation[size];
        }
    };

    /**
     * String fields start null and stay null until set or loaded; saveDataToBundle still writes
     * them, null included.
     */
    private String url;
    private String click_url;
    private String deep_link;
    private String share_icon_url;
    private String share_title;
    private String share_content;
    private String title;
    private String id;
    private String alert_title;
    private String alert_content;
    /**
     * Flags and the int carry explicit starting values that both load paths keep whenever the
     * matching key is missing.
     */
    private boolean xea_download = false;
    private boolean hideNavigationBar = false;
    private boolean hideStatusBar = false;
    private boolean needConfirm = false;
    /**
     * The only flag that starts true, so hiding the share button takes an explicit false from a
     * setter, a Bundle or a URI.
     */
    private boolean hasShareButton = true;
    private boolean isNight = false;
    /**
     * Holds -1 until a resource id is supplied, and reading from a source without backButtonResId
     * leaves it at -1.
     */
    private int backButtonResId = -1;
    private boolean immersive = false;

    /**
     * Each setter stores one field and returns this, for example new
     * WebViewStation().setUrl(u).setTitle(t).setHasShareButton(false) in one expression.
     */
    public WebViewStation setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public WebViewStation setClickUrl(String click_url) {
        this.click_url = click_url;
        return this;
    }

    public String getClickUrl() {
        return this.click_url;
    }

    public WebViewStation setDeepLink(String deep_link) {
        this.deep_link = deep_link;
        return this;
    }

    public String getDeepLink() {
        return this.deep_link;
    }

    public WebViewStation setShareIconUrl(String share_icon_url) {
        this.share_icon_url = share_icon_url;
        return this;
    }

    public String getShareIconUrl() {
        return this.share_icon_url;
    }

    public WebViewStation setShareTitle(String share_title) {
        this.share_title = share_title;
        return this;
    }

    public String getShareTitle() {
        return this.share_title;
    }

    public WebViewStation setShareContent(String share_content) {
        this.share_content = share_content;
        return this;
    }

    public String getShareContent() {
        return this.share_content;
    }

    /**
     * Overrides the base-class accessor, so the title lives in this class's field and calls made
     * through a BaseStation reference read and write it here; the bundle and URI loaders fill the
     * same field under the key title.
     */
    @Override
    public WebViewStation setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public WebViewStation setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return this.id;
    }

    public WebViewStation setAlertTitle(String alert_title) {
        this.alert_title = alert_title;
        return this;
    }

    public String getAlertTitle() {
        return this.alert_title;
    }

    public WebViewStation setAlertContent(String alert_content) {
        this.alert_content = alert_content;
        return this;
    }

    public String getAlertContent() {
        return this.alert_content;
    }

    public WebViewStation setXeaDownload(boolean xea_download) {
        this.xea_download = xea_download;
        return this;
    }

    public boolean getXeaDownload() {
        return this.xea_download;
    }

    public WebViewStation setHideNavigationBar(boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
        return this;
    }

    public boolean getHideNavigationBar() {
        return this.hideNavigationBar;
    }

    public WebViewStation setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        return this;
    }

    public boolean getHideStatusBar() {
        return this.hideStatusBar;
    }

    public WebViewStation setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
        return this;
    }

    public boolean getNeedConfirm() {
        return this.needConfirm;
    }

    public WebViewStation setHasShareButton(boolean hasShareButton) {
        this.hasShareButton = hasShareButton;
        return this;
    }

    public boolean getHasShareButton() {
        return this.hasShareButton;
    }

    public WebViewStation setIsNight(boolean isNight) {
        this.isNight = isNight;
        return this;
    }

    public boolean getIsNight() {
        return this.isNight;
    }

    public WebViewStation setBackButtonResId(int backButtonResId) {
        this.backButtonResId = backButtonResId;
        return this;
    }

    public int getBackButtonResId() {
        return this.backButtonResId;
    }

    /**
     * The parameter name differs from the field, but this sets immersive, which is read and saved
     * under the key immersive.
     */
    public WebViewStation setImmersive(boolean immersive_mode) {
        this.immersive = immersive_mode;
        return this;
    }

    public boolean getImmersive() {
        return this.immersive;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        // Base data is loaded first; each following line reads one key and passes the current
        // field as the fallback value.
        super.setDataFromBundle(bundle);
        // For strings a missing key, or one saved with a null value, keeps the current url, so a
        // URL set before the call is not cleared.
        this.url = bundle.getString(PARAM_STRING_URL, this.url);
        this.click_url = bundle.getString(PARAM_STRING_CLICK_URL, this.click_url);
        this.deep_link = bundle.getString(PARAM_STRING_DEEP_LINK, this.deep_link);
        this.share_icon_url = bundle.getString(PARAM_STRING_SHARE_ICON_URL, this.share_icon_url);
        this.share_title = bundle.getString(PARAM_STRING_SHARE_TITLE, this.share_title);
        this.share_content = bundle.getString(PARAM_STRING_SHARE_CONTENT, this.share_content);
        this.title = bundle.getString(PARAM_STRING_TITLE, this.title);
        this.id = bundle.getString(PARAM_STRING_ID, this.id);
        this.alert_title = bundle.getString(PARAM_STRING_ALERT_TITLE, this.alert_title);
        this.alert_content = bundle.getString(PARAM_STRING_ALERT_CONTENT, this.alert_content);
        this.xea_download = bundle.getBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, this.xea_download);
        this.hideNavigationBar = bundle.getBoolean(PARAM_BOOLEAN_HIDE_NAVIGATION_BAR, this.hideNavigationBar);
        this.hideStatusBar = bundle.getBoolean(PARAM_BOOLEAN_HIDE_STATUS_BAR, this.hideStatusBar);
        this.needConfirm = bundle.getBoolean(PARAM_BOOLEAN_NEED_CONFIRM, this.needConfirm);
        // Worked case: a new instance has hasShareButton true; a bundle without this key leaves it
        // true, while one holding false switches it off.
        this.hasShareButton = bundle.getBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, this.hasShareButton);
        this.isNight = bundle.getBoolean(PARAM_BOOLEAN_IS_NIGHT, this.isNight);
        // getInt falls back to the current id, which is -1 on a fresh instance.
        this.backButtonResId = bundle.getInt(PARAM_INT_BACK_BUTTON_RES_ID, this.backButtonResId);
        this.immersive = bundle.getBoolean(PARAM_BOOLEAN_IMMERSIVE,this.immersive);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // Mirrors the bundle loader key for key; how a query value becomes a boolean or int is
        // left to UriParamsParser's optBoolean and optInt.
        super.setDataFromUri(uri, parser);
        // Because the bundle constants are reused, a query such as url=X&hideNavigationBar=true
        // fills the same fields a Bundle with those entries would.
        this.url = parser.optString(PARAM_STRING_URL, this.url);
        this.click_url = parser.optString(PARAM_STRING_CLICK_URL, this.click_url);
        this.deep_link = parser.optString(PARAM_STRING_DEEP_LINK, this.deep_link);
        this.share_icon_url = parser.optString(PARAM_STRING_SHARE_ICON_URL, this.share_icon_url);
        this.share_title = parser.optString(PARAM_STRING_SHARE_TITLE, this.share_title);
        this.share_content = parser.optString(PARAM_STRING_SHARE_CONTENT, this.share_content);
        this.title = parser.optString(PARAM_STRING_TITLE, this.title);
        this.id = parser.optString(PARAM_STRING_ID, this.id);
        this.alert_title = parser.optString(PARAM_STRING_ALERT_TITLE, this.alert_title);
        this.alert_content = parser.optString(PARAM_STRING_ALERT_CONTENT, this.alert_content);
        this.xea_download = parser.optBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, this.xea_download);
        this.hideNavigationBar = parser.optBoolean(PARAM_BOOLEAN_HIDE_NAVIGATION_BAR, this.hideNavigationBar);
        this.hideStatusBar = parser.optBoolean(PARAM_BOOLEAN_HIDE_STATUS_BAR, this.hideStatusBar);
        this.needConfirm = parser.optBoolean(PARAM_BOOLEAN_NEED_CONFIRM, this.needConfirm);
        this.hasShareButton = parser.optBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, this.hasShareButton);
        this.isNight = parser.optBoolean(PARAM_BOOLEAN_IS_NIGHT, this.isNight);
        // backButtonResId stays at its current value, -1 on a fresh instance, when the query has
        // no such parameter.
        this.backButtonResId = parser.optInt(PARAM_INT_BACK_BUTTON_RES_ID, this.backButtonResId);
        this.immersive = parser.optBoolean(PARAM_BOOLEAN_IMMERSIVE,this.immersive);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        // Base data goes in first; every field follows, including null strings and flags still at
        // their starting values, so a reader gets exactly these values and not its own defaults.
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_URL, this.url);
        bundle.putString(PARAM_STRING_CLICK_URL, this.click_url);
        bundle.putString(PARAM_STRING_DEEP_LINK, this.deep_link);
        bundle.putString(PARAM_STRING_SHARE_ICON_URL, share_icon_url);
        bundle.putString(PARAM_STRING_SHARE_TITLE, this.share_title);
        bundle.putString(PARAM_STRING_SHARE_CONTENT, this.share_content);
        bundle.putString(PARAM_STRING_TITLE, this.title);
        bundle.putString(PARAM_STRING_ID, this.id);
        bundle.putString(PARAM_STRING_ALERT_TITLE, this.alert_title);
        bundle.putString(PARAM_STRING_ALERT_CONTENT, this.alert_content);
        // Flags and the int are always written, so setDataFromBundle on a fresh instance takes the
        // saved values, such as hasShareButton false, instead of its starting ones.
        bundle.putBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, this.xea_download);
        bundle.putBoolean(PARAM_BOOLEAN_HIDE_NAVIGATION_BAR, this.hideNavigationBar);
        bundle.putBoolean(PARAM_BOOLEAN_HIDE_STATUS_BAR, this.hideStatusBar);
        bundle.putBoolean(PARAM_BOOLEAN_NEED_CONFIRM, this.needConfirm);
        bundle.putBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, this.hasShareButton);
        bundle.putBoolean(PARAM_BOOLEAN_IS_NIGHT, this.isNight);
        bundle.putInt(PARAM_INT_BACK_BUTTON_RES_ID, this.backButtonResId);
        bundle.putBoolean(PARAM_BOOLEAN_IMMERSIVE,this.immersive);
    }
}
