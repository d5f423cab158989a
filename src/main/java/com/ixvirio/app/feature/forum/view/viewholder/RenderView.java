package com.ixvirio.app.feature.forum.view.viewholder;

/**
 * Rendering contract; T is the item model type the implementer displays.
 */
public interface RenderView<T> {

    /**
     * 渲染视图
     *
     * @param item         需要渲染的数据
     * @param renderBefore 上次渲染完成后，是否只用来更新某个字段
     */
    void render(T item, boolean renderBefore);
}
