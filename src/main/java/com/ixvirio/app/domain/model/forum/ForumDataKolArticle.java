/*
 * Mutable article record in the ForumDataBase family, tagged FORUM_DATA_TYPE_KOL_ARTICLE. It nests
 * a ForumDataAuthor, a ForumDataFrom and one Image alongside flat text, counts and two long
 * timestamps. Every setter stores exactly the reference it is given, so nested objects are shared
 * with the caller.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataKolArticle extends ForumDataBase {

    private int id;
    /**
     * Null until set. getAuthorEntity hands back the same instance, so edits made through it
     * change this article.
     */
    private ForumDataAuthor authorEntity;
    private String banner;
    /**
     * createdTs and importTs are separate values: nothing here relates or orders them, and both
     * read as 0 until set.
     */
    private long createdTs;
    private ForumDataFrom from;
    private long importTs;
    private int categoryId;
    private String title;
    private String url;
    /**
     * Plain int with no bounds check, so a negative or wrapped value is stored as given.
     */
    private int visitCount;
    private Image image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ForumDataAuthor getAuthorEntity() {
        return authorEntity;
    }

    public void setAuthorEntity(ForumDataAuthor authorEntity) {
        this.authorEntity = authorEntity;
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

    public ForumDataFrom getFrom() {
        return from;
    }

    public void setFrom(ForumDataFrom from) {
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_KOL_ARTICLE;
    }
}
