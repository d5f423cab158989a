/*
 * Declares a two-method shop presenter contract taking a type id and page arguments.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.Presenter;

public interface HomeShopPresenter extends Presenter {

    void getShopType();

    /**
     * All three arguments are int, so their order must match the declaration.
     */
    void obtainShopList(int typeId, int pageNum, int pageSize);
}
