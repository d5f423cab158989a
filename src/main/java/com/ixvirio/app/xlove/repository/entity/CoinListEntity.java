/*
 * Holds a list of rows, each with an int count and strings for desc, module, price and product.
 * Price is kept as text, so any arithmetic on it needs parsing first; an unset count reads 0.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class CoinListEntity {
    private List<CoinListEntity.ListBean> list;

    public List<CoinListEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int count;
        private String desc;
        private String module;
        private String price;
        private String product;

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getModule() {
            return module;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct() {
            return product;
        }
    }
}
