/*
 * Carries the launch parameters for a web game screen: the page URL, click and deep-link targets,
 * share icon, title and text, a title and id, alert text, four flags and a back-button resource
 * number. Values arrive through chained setters, a Bundle or a URI parsed by UriParamsParser, and
 * they leave through saveDataToBundle. All of these paths use one set of key constants. A Parcel
 * is turned back into a station by CREATOR, which builds a default instance and passes the Parcel
 * to the inherited setDataFromParcel.
 */
package com.dorrotro.common.router.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * web游戏站点
 */
public class WebGameStation extends BaseStation {

    /**
     * CREATOR needs this no-arg constructor to get an instance whose fields hold their initializer
     * values before parcel data is applied.
     */
    public WebGameStation() {
    }

    /**
     * Keys mix snake_case and camelCase; each string must match exactly what incoming links and
     * Bundles use, and renaming one changes the URI parameter and the saved-state key together.
     */
    public static final String PARAM_STRING_URL = "url";
    public static final String PARAM_STRING_CLICK_URL = "click_url";
    public static final String PARAM_STRING_DEEP_LINK = "deep_link";
    public static final String PARAM_STRING_SHARE_ICON_URL = "share_icon_url";
    public static final String PARAM_STRING_SHARE_TITLE = "share_title";
    public static final String PARAM_STRING_SHARE_CONTENT = "share_content";
    public static final String PARAM_STRING_TITLE = "title";
    public static final String PARAM_STRING_ID = "id";
    public static final String PARAM_STRING_ALERT_TITLE = "alert_title";
    public static final String PARAM_STRING_ALERT_CONTENT = "alert_content";
    public static final String PARAM_BOOLEAN_XEA_DOWNLOAD = "xea_download";
    public static final String PARAM_BOOLEAN_NEED_CONFIRM = "needConfirm";
    public static final String PARAM_BOOLEAN_HAS_SHARE_BUTTON = "hasShareButton";
    public static final String PARAM_BOOLEAN_IS_NIGHT = "isNight";
    public static final String PARAM_INT_BACK_BUTTON_RES_ID = "backButtonResId";

    /**
     * Only url starts as an empty string; the other string fields start as null, so callers
     * reading them must handle null when no source set them.
     */
    private String url = "";
    private String click_url;
    private String deep_link;
    private String share_icon_url;
    private String share_title;
    private String share_content;
    private String title;
    private String id;
    private String alert_title;
    private String alert_content;
    private boolean xea_download = false;
    private boolean needConfirm = false;
    /**
     * hasShareButton is the only flag that defaults to true, so a source must pass false
     * explicitly to turn it off.
     */
    private boolean hasShareButton = true;
    private boolean isNight = false;
    /**
     * -1 is the value left when no back-button resource number was supplied; readers can compare
     * against it to tell "not set" apart from a real value.
     */
    private int backButtonResId = -1;

    /**
     * Each setter returns this so the station can be configured in one chained expression.
     */
    public WebGameStation setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 获取Url
     */
    public String getUrl() {
        return url;
    }

    public WebGameStation setClickUrl(String click_url) {
        this.click_url = click_url;
        return this;
    }

    /**
     * 获取ClickUrl
     */
    public String getClickUrl() {
        return click_url;
    }

    public WebGameStation setDeepLink(String deep_link) {
        this.deep_link = deep_link;
        return this;
    }

    /**
     * 获取DeepLink
     */
    public String getDeepLink() {
        return deep_link;
    }

    public WebGameStation setShareIconUrl(String share_icon_url) {
        this.share_icon_url = share_icon_url;
        return this;
    }

    /**
     * 获取ShareIconUrl
     */
    public String getShareIconUrl() {
        return share_icon_url;
    }

    public WebGameStation setShareTitle(String share_title) {
        this.share_title = share_title;
        return this;
    }

    /**
     * 获取ShareTitle
     */
    public String getShareTitle() {
        return share_title;
    }

    public WebGameStation setShareContent(String share_content) {
        this.share_content = share_content;
        return this;
    }

    public String getShareContent() {
        return share_content;
    }

    /**
     * Overrides the base title accessors so the value lives in this class's title field, and that
     * field is what the Bundle and URI paths below read and write under the "title" key.
     */
    @Override
    public WebGameStation setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public WebGameStation setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public WebGameStation setAlertTitle(String alert_title) {
        this.alert_title = alert_title;
        return this;
    }

    /**
     * 获取AlertTitle
     */
    public String getAlertTitle() {
        return alert_title;
    }

    public WebGameStation setAlertContent(String alert_content) {
        this.alert_content = alert_content;
        return this;
    }

    public String getAlertContent() {
        return alert_content;
    }

    /**
     * The boolean flags have no is-prefixed getters; each getter simply returns the stored value.
     */
    public WebGameStation setXeaDownload(boolean xea_download) {
        this.xea_download = xea_download;
        return this;
    }

    public boolean getXeaDownload() {
        return xea_download;
    }

    public WebGameStation setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
        return this;
    }

    public boolean getNeedConfirm() {
        return needConfirm;
    }

    public WebGameStation setHasShareButton(boolean hasShareButton) {
        this.hasShareButton = hasShareButton;
        return this;
    }

    public boolean getHasShareButton() {
        return hasShareButton;
    }

    public WebGameStation setIsNight(boolean isNight) {
        this.isNight = isNight;
        return this;
    }

    public boolean getIsNight() {
        return isNight;
    }

    public WebGameStation setBackButtonResId(int backButtonResId) {
        this.backButtonResId = backButtonResId;
        return this;
    }

    public int getBackButtonResId() {
        return backButtonResId;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        // The base class reads its own keys first, then the subclass fields are layered on top.
        super.setDataFromBundle(bundle);
        // Each read passes the current field as the fallback. Because Bundle.getString also
        // returns the fallback for a key stored as null, a null saved value never overwrites a
        // field that already holds text.
        url = bundle.getString(PARAM_STRING_URL, url);
        click_url = bundle.getString(PARAM_STRING_CLICK_URL, click_url);
        deep_link = bundle.getString(PARAM_STRING_DEEP_LINK, deep_link);
        share_icon_url = bundle.getString(PARAM_STRING_SHARE_ICON_URL, share_icon_url);
        share_title = bundle.getString(PARAM_STRING_SHARE_TITLE, share_title);
        share_content = bundle.getString(PARAM_STRING_SHARE_CONTENT, share_content);
        title = bundle.getString(PARAM_STRING_TITLE, title);
        id = bundle.getString(PARAM_STRING_ID, id);
        alert_title = bundle.getString(PARAM_STRING_ALERT_TITLE, alert_title);
        alert_content = bundle.getString(PARAM_STRING_ALERT_CONTENT, alert_content);
        xea_download = bundle.getBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, xea_download);
        needConfirm = bundle.getBoolean(PARAM_BOOLEAN_NEED_CONFIRM, needConfirm);
        // Example: a Bundle with no hasShareButton key leaves the field at its default true, while
        // one holding false sets it to false.
        hasShareButton = bundle.getBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, hasShareButton);
        isNight = bundle.getBoolean(PARAM_BOOLEAN_IS_NIGHT, isNight);
        // backButtonResId keeps -1 unless the Bundle holds an int under this key.
        backButtonResId = bundle.getInt(PARAM_INT_BACK_BUTTON_RES_ID, backButtonResId);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // Mirrors the Bundle read, but takes each value from the parsed URI parameters, with the
        // current field as the fallback for a missing key.
        super.setDataFromUri(uri, parser);
        url = parser.optString(PARAM_STRING_URL, url);
        click_url = parser.optString(PARAM_STRING_CLICK_URL, click_url);
        deep_link = parser.optString(PARAM_STRING_DEEP_LINK, deep_link);
        share_icon_url = parser.optString(PARAM_STRING_SHARE_ICON_URL, share_icon_url);
        share_title = parser.optString(PARAM_STRING_SHARE_TITLE, share_title);
        share_content = parser.optString(PARAM_STRING_SHARE_CONTENT, share_content);
        title = parser.optString(PARAM_STRING_TITLE, title);
        id = parser.optString(PARAM_STRING_ID, id);
        alert_title = parser.optString(PARAM_STRING_ALERT_TITLE, alert_title);
        alert_content = parser.optString(PARAM_STRING_ALERT_CONTENT, alert_content);
        xea_download = parser.optBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, xea_download);
        needConfirm = parser.optBoolean(PARAM_BOOLEAN_NEED_CONFIRM, needConfirm);
        hasShareButton = parser.optBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, hasShareButton);
        isNight = parser.optBoolean(PARAM_BOOLEAN_IS_NIGHT, isNight);
        // The URI path reads backButtonResId as an int, as the Bundle path does.
        backButtonResId = parser.optInt(PARAM_INT_BACK_BUTTON_RES_ID, backButtonResId);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        // Writes all fifteen fields, including strings that are still null, under the same keys
        // setDataFromBundle reads, so a save and load round trip restores every value.
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_URL, url);
        bundle.putString(PARAM_STRING_CLICK_URL, click_url);
        bundle.putString(PARAM_STRING_DEEP_LINK, deep_link);
        bundle.putString(PARAM_STRING_SHARE_ICON_URL, share_icon_url);
        bundle.putString(PARAM_STRING_SHARE_TITLE, share_title);
        bundle.putString(PARAM_STRING_SHARE_CONTENT, share_content);
        bundle.putString(PARAM_STRING_TITLE, title);
        bundle.putString(PARAM_STRING_ID, id);
        bundle.putString(PARAM_STRING_ALERT_TITLE, alert_title);
        bundle.putString(PARAM_STRING_ALERT_CONTENT, alert_content);
        bundle.putBoolean(PARAM_BOOLEAN_XEA_DOWNLOAD, xea_download);
        bundle.putBoolean(PARAM_BOOLEAN_NEED_CONFIRM, needConfirm);
        bundle.putBoolean(PARAM_BOOLEAN_HAS_SHARE_BUTTON, hasShareButton);
        bundle.putBoolean(PARAM_BOOLEAN_IS_NIGHT, isNight);
        bundle.putInt(PARAM_INT_BACK_BUTTON_RES_ID, backButtonResId);
    }

    /**
     * Android uses this to rebuild the station from a Parcel; the subclass only picks the concrete
     * type and relies on the inherited setDataFromParcel for the contents.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WebGameStation>() {
        @Override
        public WebGameStation createFromParcel(Parcel source) {
            WebGameStation station = new WebGameStation();
            // The fill must come after construction so that parcel data, not the field
            // initializers, decides the final values.
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WebGameStation[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return new WebGameStation[size];
        }
    };
}
