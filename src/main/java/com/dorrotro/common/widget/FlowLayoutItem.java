/*
 * Plain data holder for one tag entry in a flow layout, combining display text, a selection flag,
 * an optional colour and an optional Boolean callback; fields are public and are set either
 * directly or through the overloaded constructors.
 */
package com.dorrotro.common.widget;

import android.webkit.ValueCallback;

public class FlowLayoutItem {
    /**
     * 标题
     */
    public String title;
    public String tips;
    /**
     * 标签内容
     */
    public String content;
    /**
     * 是否更多
     */
    public boolean isMore = true;
    /**
     * 回调
     */
    public ValueCallback<Boolean> callback;
    /**
     * 颜色
     */
    public int color;
    /**
     * 标签id
     */
    public String labelId;
    public boolean isLast;
    /**
     * 是否选中
     */
    public boolean checked;

    /**
     * Overloads that omit isMore leave it at its default of true; color stays 0 and callback stays
     * null unless the five- or six-argument forms supply them.
     */
    public FlowLayoutItem(String title, String tips, String content) {
        this.title = title;
        this.tips = tips;
        this.content = content;
    }

    public FlowLayoutItem(String title, String tips, String content, boolean isMore) {
        this.title = title;
        this.tips = tips;
        this.content = content;
        this.isMore = isMore;
    }

    public FlowLayoutItem(String title, String tips, String content, boolean isMore, ValueCallback<Boolean> callback) {
        this.title = title;
        this.tips = tips;
        this.content = content;
        this.isMore = isMore;
        this.callback = callback;
    }

    public FlowLayoutItem(String title, String tips, String content, boolean isMore, ValueCallback<Boolean> callback, int color) {
        this.title = title;
        this.tips = tips;
        this.content = content;
        this.isMore = isMore;
        this.callback = callback;
        this.color = color;
    }

    /**
     * Label form for selectable tags: it sets no title or tips, isMore still defaults to true, and
     * checked starts false.
     */
    public FlowLayoutItem(String labelId, String content, boolean isLast) {
        this.labelId = labelId;
        this.content = content;
        this.isLast = isLast;
    }
}
