/*
 * Holds an is_lover flag, a target_avatar, a Basic record and a list of ProductInfo items. Basic
 * keeps coin, gift_name, icon and intimate as strings and left_ts as a long; each ProductInfo has
 * an int coin, icon, name and a long product.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class LoverInfoEntity {
    private LoverInfoEntity.Basic basic;
    private boolean is_lover;
    private List<LoverInfoEntity.ProductInfo> product_info;
    private String target_avatar;

    public LoverInfoEntity.Basic getBasic() {
        return basic;
    }

    public boolean isIs_lover() {
        return is_lover;
    }

    public List<LoverInfoEntity.ProductInfo> getProduct_info() {
        return product_info;
    }

    public String getTarget_avatar() {
        return target_avatar;
    }

    public static class Basic {
        private String coin;
        private String gift_name;
        private String icon;
        private String intimate;
        /**
         * Reads 0 when unset, the same as a zero value sent in data.
         */
        private long left_ts;

        public String getCoin() {
            return coin;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntimate() {
            return intimate;
        }

        public long getLeft_ts() {
            return left_ts;
        }
    }

    /**
     * Its coin is an int while Basic.coin is a String, so the two cannot be compared without
     * parsing.
     */
    public static class ProductInfo {
        private int coin;
        private String icon;
        private String name;
        private long product;

        public int getCoin() {
            return coin;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public long getProduct() {
            return product;
        }
    }
}
