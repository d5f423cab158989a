/*
 * Declares four loading and result callbacks shared by several view interfaces, and a nested
 * adapter that gives each one an empty body.
 */
package com.ixvirio.app.xlove.view;

public interface IWCView {
    void showLoading();

    void hideLoading();

    void success();

    void fail();

    /**
     * Other adapters extend this class to inherit these no-op defaults.
     */
    abstract class AbsWCView implements IWCView {

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void success() {
        }

        @Override
        public void fail() {
        }
    }
}
