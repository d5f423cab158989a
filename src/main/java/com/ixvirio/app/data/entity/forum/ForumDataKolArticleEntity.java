/*
 * A KOL article entry in forum lists: Gson fills title, banner string and banner image, id, visit
 * count, URL, source, author and three timestamps, typed FORUM_ENTITY_TYPE_KOL_ARTICLE.
 * getCreatedTs merges created_ts and publish_ts into one time.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataKolArticleEntity extends ForumDataBaseEntity {

    @SerializedName("title")
    private String title;

    @SerializedName("banner")
    private String banner;

    @SerializedName("id")
    private int id;

    @SerializedName("visit_count")
    private int visitCount;

    @SerializedName("url")
    private String url;

    @SerializedName("from")
    private ForumDataFromEntity from;

    @SerializedName("import_ts")
    private long importTs;

    @SerializedName("created_ts")
    private long createdTs;

    @SerializedName("publish_ts")
    private long publishTs;

    @SerializedName("author")
    private AuthorEntity authorEntity;

    @SerializedName("banner_image")
    private ImageEntity image;

    /**
     * Has no SerializedName, so Gson fills it only from a key literally named categoryId;
     * otherwise it keeps 3, because the implicit constructor runs this initializer.
     */
    private int categoryId = 3;

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    // falls back to the publish time when no creation time is set
    public long getCreatedTs() {
        // Any value of 0 or less counts as unset: createdTs 0 with publishTs 1500 returns 1500,
        // while createdTs 1200 returns 1200 whatever publishTs is.
        return createdTs <= 0 ? publishTs : createdTs;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public int getId() {
        return id;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getUrl() {
        return url;
    }

    public ForumDataFromEntity getFrom() {
        return from;
    }

    public long getImportTs() {
        return importTs;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ImageEntity getImage() {
        return image;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_KOL_ARTICLE;
    }

}
