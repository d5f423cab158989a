package com.ixvirio.app.classes.chat.newinput.model;

/**
 * 表情：名称、图片地址与所属分类（分类名即本地表情包文件名）。
 */
public class Sticker {
    private String name;
    private String url;
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
