/*
 * Holds the data for one share action (title, body text, image and thumbnail URLs, target URL,
 * redirect address, channel list and several integer mode values) and carries it between Android
 * components as a Parcelable. It can be built empty and filled through setters, or seeded from a
 * JSONObject that supplies only the five text fields. writeToParcel and the CREATOR's
 * createFromParcel must move the same fields in the same order: seven strings, the channel-array
 * length followed by the array, then five ints. A field added on one side must be added on the
 * other at the same position.
 */
package com.ixvirio.app.feature.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ForumShareInfoModel implements Parcelable {
    /**
     * Channel codes for share_type, which starts at TYPE_SINA_WEIBO.
     */
    public final static int TYPE_SINA_WEIBO = 0;
    public final static int TYPE_WEIXIN_FRIEND = 1;
    public final static int TYPE_WEIXIN_ZONE = 2;
    public final static int TYPE_QZONE = 3;

    /**
     * Values for listen_type; a new model starts at LISTENER_DEFAULT.
     */
    public final static int LISTENER_DEFAULT = 1;
    public final static int LISTENER_SHARE = 2;
    public final static int LISTENER_RECOMMEND = 3;


    /**
     * 来自帖子内
     */
    public final static int SHARE_FROM_FORUM = 1;

    /**
     * 来自除帖子以外的内容
     */
    public final static int SHARE_FROM_NOMAL = 2;

    /**
     * 分享标题
     */
    private String title = "";

    /**
     * 分享内容
     */
    private String content = "";

    /**
     * 分享图地址
     */
    private String imageUrl = "";

    /**
     * 分享简短内容
     */
    private String shortContent = "";

    /**
     * 分享缩略图
     */
    private String thumbUrl = "";

    /**
     * 分享网址
     */
    private String share_url = "";

    /**
     * 分享模式前往地址
     */
    private String redirect_url = "";

    /**
     * 默认展示的分享渠道
     */
    public final static String[] DEFAULT_SHOW_LIST = new String[]{"wxs", "wxt", "qq", "qzone", "sinawb"};

    /**
     * 展示的分享渠道
     */
    private String[] showList = DEFAULT_SHOW_LIST;

    /**
     * 监听模式
     */
    private int listen_type = LISTENER_DEFAULT;

    private int share_type = TYPE_SINA_WEIBO;
    /**
     * Stays -1 until setTask_id is called, and the parcel carries whatever value is held.
     */
    private int task_id = -1;
    private int type = 0;

    /**
     * 判断分享是不是从帖子分享起来
     */
    private int share_from = SHARE_FROM_NOMAL;

    /**
     * Leaves every field at its declared default: empty strings, DEFAULT_SHOW_LIST,
     * LISTENER_DEFAULT, TYPE_SINA_WEIBO, task_id -1, type 0 and SHARE_FROM_NOMAL. The CREATOR
     * starts from this state before overwriting each field.
     */
    public ForumShareInfoModel(){

    }

    /**
     * Copies only five text fields, and every other field keeps its default; a null json leaves
     * the object as the no-arg constructor would. The JSON key short_content fills shortContent
     * and thumb_image_url fills thumbUrl. optString gives an empty string for an absent key, so an
     * absent key leaves the field empty rather than null.
     */
    public ForumShareInfoModel(JSONObject json){
        if (json != null){
            if (json.optString("title") != null)
                this.title = json.optString("title");
            if (json.optString("content") != null)
                this.content = json.optString("content");
            if (json.optString("short_content") != null)
                this.shortContent = json.optString("short_content");
            if (json.optString("image_url") != null)
                this.imageUrl = json.optString("image_url");
            if (json.optString("thumb_image_url") != null)
                this.thumbUrl = json.optString("thumb_image_url");
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * Returns the stored array itself, which by default is the shared DEFAULT_SHOW_LIST, so
     * writing into it changes the channel list for every model still on the default.
     */
    public String[] getShowList() {
        return showList;
    }

    /**
     * showList must be non-null before the model is parcelled, since writeToParcel reads its
     * length.
     */
    public void setShowList(String[] showList) {
        this.showList = showList;
    }

    public int getListen_type() {
        return listen_type;
    }

    public void setListen_type(int listen_type) {
        this.listen_type = listen_type;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShare_from() {
        return share_from;
    }

    public void setShare_from(int share_from) {
        this.share_from = share_from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(content);
        out.writeString(imageUrl);
        out.writeString(shortContent);
        out.writeString(thumbUrl);
        out.writeString(share_url);
        out.writeString(redirect_url);
        // The length goes ahead of the array so the reader can size an array before
        // readStringArray fills it; the default five channels write 5 and then the five strings.
        out.writeInt(showList.length);
        out.writeStringArray(showList);
        // The five ints follow in a fixed order that createFromParcel reads back one for one.
        out.writeInt(listen_type);
        out.writeInt(share_type);
        out.writeInt(task_id);
        out.writeInt(type);
        out.writeInt(share_from);
    }

    /**
     * Rebuilds a model by reading values in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ForumShareInfoModel> CREATOR
            = new Parcelable.Creator<ForumShareInfoModel>() {
        public ForumShareInfoModel createFromParcel(Parcel in) {
            ForumShareInfoModel model = new ForumShareInfoModel();
            model.setTitle(in.readString());
            model.setContent(in.readString());
            model.setImageUrl(in.readString());
            model.setShortContent(in.readString());
            model.setThumbUrl(in.readString());
            model.setShare_url(in.readString());
            model.setRedirect_url(in.readString());
            // count is the length written just before the array; a non-negative count sizes the array
            // that readStringArray then fills.
            int count = in.readInt();
            String[] showList = null;
            if (count >= 0) {
                showList = new String[count];
            }
            in.readStringArray(showList);
            model.setShowList(showList);
            // Ints come back as listen_type, share_type, task_id, type, then share_from, matching
            // the write order.
            model.setListen_type(in.readInt());
            model.setShare_type(in.readInt());
            model.setTask_id(in.readInt());
            model.setType(in.readInt());
            model.setShare_from(in.readInt());
            return model;
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        public ForumShareInfoModel[] newArray(int size) {
            return new ForumShareInfoModel[size];
        }
    };
}
