/*
 * Carries a KOL article row: id, author, origin, category, title, url, visit count, creation and
 * import times, plus a banner string and a separate ImageModel image. It reports
 * FORUM_MODEL_TYPE_KOL_ARTICLE as its data type whatever the field values.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * KOL article row of a forum list.
 */
public class ForumDataKolArticleModel extends ForumDataBaseModel {
    private int id;
    /**
     * Held by reference and null until set.
     */
    private ForumDataAuthorModel authorModel;
    /**
     * Plain String here, whereas ForumDataEventModel keeps its banner as an ImageModel; the image
     * field below is this row's ImageModel.
     */
    private String banner;
    /**
     * createdTs and importTs are separate longs, and the class neither compares nor orders them.
     */
    private long createdTs;
    private ForumDataFromModel from;
    private long importTs;
    private int categoryId;
    private String title;
    private String url;
    /**
     * 0 until set; as an int it cannot hold counts above Integer.MAX_VALUE.
     */
    private int visitCount;
    private ImageModel image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ForumDataAuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(ForumDataAuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public ForumDataFromModel getFrom() {
        return from;
    }

    public void setFrom(ForumDataFromModel from) {
        this.from = from;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public ImageModel getImage() {
        return image;
    }

    public void setImage(ImageModel image) {
        this.image = image;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_KOL_ARTICLE;
    }
}
