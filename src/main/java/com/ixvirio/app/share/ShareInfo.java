/*
 * Carries what a share needs: texts, image and link URLs, the chosen platform key and the list of
 * keys to offer. It moves between components as a Parcelable. Most string setters turn empty input
 * into "" and pass image URLs through ImageTools.getImageUrl, so fields set that way are not null.
 * xeaUri, copyContent and platforms are stored exactly as given. writeToParcel and the Parcel
 * constructor must keep the fields in the same order.
 */
package com.ixvirio.app.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;

/**
 * <p>该类用于描述分享数据信息</p>
 * <pre>
 * {@code
 *      ShareInfo shareInfo = new ShareInfo();
 *      shareInfo.setTitle();
 *      shareInfo.setContent();
 * }
 * </pre>
 */
public final class ShareInfo implements Parcelable {

    /**
     * Instance field that is not parcelled. Both constructors set it through its initializer, so
     * it is present after unparcelling too.
     */
    private final String DEFAULT_IMAGE_URL = "https://statics.app.example/icon/new_icon.png";

    /**
     * 分享标题 (可选)
     */
    private String title    = "";
    /**
     * 分享内容 (可选)
     */
    private String content  = "";
    /**
     * 图片 URL (可选)
     */
    private String imageUrl = "";

    /**
     * 手机短信专用（可选）
     */
    private String shortContent = "";

    /**
     * 本地缩略图 URL (可选)
     */
    private String thumbUrl = "";

    /**
     * 分享的 URL (可选)
     */
    private String shareUrl = "";

    /**
     * 分享跳转的 URL, 用户获取到分享.
     */
    private String redirectUrl = "";

    /**
     * 分享的 XEA URI 如分享到 chat 的情况 （可选）
     */
    private String xeaUri = "";

    /**
     * 分享类型 （必填）
     */
    private int shareType = 4;

    /**
     * 分享渠道 （必填）
     */
    private String platform = "";

    /**
     * 分享渠道数组 （可选）
     */
    private String[] platforms = ShareConstant.DEFAULT_PLATFORMS;

    /**
     * 是否使用默认的图标(如果分享的时候没有图片，是否使用默认的).
     */
    private boolean useDefaultImg = false;

    /**
     * 复制内容
     */
    private String copyContent;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = StringUtils.isEmpty(redirectUrl) ? "" : redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.isEmpty(title) ? "" : title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = StringUtils.isEmpty(content) ? "" : content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Non-empty URLs are rewritten by ImageTools.getImageUrl before storing. Empty input
        // becomes "" without that call.
        this.imageUrl = StringUtils.isEmpty(imageUrl) ? "" : ImageTools.getImageUrl(imageUrl);
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = StringUtils.isEmpty(shortContent) ? "" : shortContent;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        // Same rule as setImageUrl: only non-empty values go through ImageTools.
        this.thumbUrl = StringUtils.isEmpty(thumbUrl) ? "" : ImageTools.getImageUrl(thumbUrl);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = StringUtils.isEmpty(shareUrl) ? "" : shareUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        // ShareHelper writes the chosen key here before each SharePlatformFactory call.
        this.platform = StringUtils.isEmpty(platform) ? "" : platform;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Returns the field itself. By default this is the ShareConstant.DEFAULT_PLATFORMS array, so
     * writing into it changes that constant's contents.
     */
    public String[] getPlatforms() {
        return platforms;
    }

    /**
     * Not normalized. null makes ShareHelper.showShare return without showing anything, and a
     * one-element array makes it share directly.
     */
    public void setPlatforms(String[] platforms) {
        this.platforms = platforms;
    }

    public String getXeaUri() {
        return xeaUri;
    }

    public void setXeaUri(String xeaUri) {
        // Unlike most string setters, this keeps null and empty values as given.
        this.xeaUri = xeaUri;
    }

    public boolean isUseDefaultImg() {
        return useDefaultImg;
    }

    public void setUseDefaultImg(boolean useDefaultImg) {
        this.useDefaultImg = useDefaultImg;
    }

    public String getCopyContent() {
        return copyContent;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values go out in this order: eight strings, shareType, platform, the platforms
        // array, copyContent, then the flag. The constructor below must read them in exactly this
        // order.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.shortContent);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.xeaUri);
        dest.writeInt(this.shareType);
        dest.writeString(this.platform);
        // writeStringArray records a null array as null, so createStringArray gives back null, not
        // DEFAULT_PLATFORMS.
        dest.writeStringArray(this.platforms);
        dest.writeString(this.copyContent);
        // The boolean is written as one byte, 1 or 0, and read back as "not zero".
        dest.writeByte(this.useDefaultImg ? (byte) 1 : (byte) 0);
    }

    public ShareInfo() {
    }

    /**
     * Reads the fields straight into place and bypasses the setters. Null strings stay null, and
     * image URLs are not run through ImageTools again.
     */
    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.shortContent = in.readString();
        this.thumbUrl = in.readString();
        this.shareUrl = in.readString();
        this.redirectUrl = in.readString();
        this.xeaUri = in.readString();
        this.shareType = in.readInt();
        this.platform = in.readString();
        this.platforms = in.createStringArray();
        this.copyContent = in.readString();
        this.useDefaultImg = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR field so Android can rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    public String getDefaultImageUrl() {
        return DEFAULT_IMAGE_URL;
    }
}
