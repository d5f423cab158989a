package com.ixvirio.app.common.presenter;

/**
 * @param <T> present当前V层所对应的presenter，用于强类型绑定
 *
 */
public interface BaseView<T extends BasePresenter> {
    /**
     * Counterpart of BasePresenter.setView; it wires the view to its presenter.
     */
    void setPresenter(T t);
}
