package com.ixvirio.app.presentation.home.repository.entity;

/**
 * 商城列表。
 */
public class ShopListEntity {

    /**
     * 商城列表中的一件商品。
     */
    public static class ListBean {
    }
}
