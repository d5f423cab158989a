/*
 * View contract that receives one list of shop list items to display.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.presentation.home.repository.entity.ShopListEntity;

import java.util.List;

public interface HomeShopView {

    void loadData(List<ShopListEntity.ListBean> list);

}
