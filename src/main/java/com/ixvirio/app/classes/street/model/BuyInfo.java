/*
 * Immutable value: id and count are set only in the constructor and have no setters.
 */
package com.ixvirio.app.classes.street.model;

/**
 * 订单中的一件商品：商品 id 与数量。
 */
public class BuyInfo {
    private long id;
    private int count;

    public BuyInfo(long id, int count) {
        this.id = id;
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
