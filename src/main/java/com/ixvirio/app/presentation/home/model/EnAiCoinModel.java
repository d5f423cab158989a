/*
 * Plain data holders with no logic. The outer class wraps a list of ListBean items, and each
 * item's fields are filled through setters and read through getters.
 */
package com.ixvirio.app.presentation.home.model;

import java.util.List;

/**
 * 可购买的恩爱币商品列表。
 */
public class EnAiCoinModel {
    /**
     * Null until it is set, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个商品：支付模块、商品标识、价格与数量。
     */
    public static class ListBean {
        private String module;
        private String product;
        /**
         * The price stays a string exactly as supplied; it is never parsed as a number here.
         */
        private String price;
        /**
         * 0 when it has never been set.
         */
        private int count;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
