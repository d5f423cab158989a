/*
 * Holds int sex and status, a Chase record with an int multiple and a times string, and a list of
 * ProductInfoBean items with coin, icon, name and product. Each item also keeps a settable select
 * flag.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class ChaseListEntity {
    private ChaseListEntity.Chase chase;
    private List<ChaseListEntity.ProductInfoBean> product_info;
    private int sex;
    private int status;

    public ChaseListEntity.Chase getChase() {
        return chase;
    }

    public List<ChaseListEntity.ProductInfoBean> getProduct_info() {
        return product_info;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public static class ProductInfoBean {
        private int coin;
        private String icon;
        private String name;
        private long product;
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this item; nothing here clears the flag on other items, so keeping a single
         * selection is up to the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class Chase {
        private int multiple;
        private String times;

        public int getMultiple() {
            return multiple;
        }

        public String getTimes() {
            return times;
        }
    }
}
