package com.ixvirio.app.xlove.visit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ways to open the visitor list: each with its term (text), its price in coins and the
 * open_type sent when it is bought.
 */
public class VisitOpenPriceEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int open_type;
        private String time;
        private int price;

        public int getOpen_type() {
            return open_type;
        }

        public String getTime() {
            return time;
        }

        public int getPrice() {
            return price;
        }
    }
}
