package com.ixvirio.app.common.presenter;

/**
 * @param <T> view当前P层所对应的view，用于强类型绑定
 *
 */
public interface BasePresenter<T extends BaseView> {
    /**
     * Attaches the view this presenter drives. The type bound pairs presenter and view types at
     * compile time.
     */
    void setView(T view);
}
