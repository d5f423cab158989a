package com.ixvirio.app.xlove.presenter;

import com.dorrotro.lib.log.LogUtil;

/**
 * Defines the view-binding contract for presenters. AbsWCPresenter keeps the view in a public
 * field, so subclasses call isAvailableView before touching mView in their async callbacks.
 */
public interface IWCPresenter<V> {
    void setView(V view);

    boolean isAvailableView();

    abstract class AbsWCPresenter<V> implements IWCPresenter<V> {
        public V mView;

        @Override
        public void setView(V view) {
            LogUtil.d("setView()");
            if (view == null) {
                mView = null;
            } else {
                mView = view;
            }
        }

        @Override
        public boolean isAvailableView() {
            LogUtil.d("isAvailableView() {},{}", mView, mView == null ? "null" : mView);
            return mView != null;
        }
    }
}
