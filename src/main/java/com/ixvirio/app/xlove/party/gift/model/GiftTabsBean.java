/*
 * Reads the gift tabs from "list", one entry per tab with its numeric tab_id and name.
 */
package com.ixvirio.app.xlove.party.gift.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the gift tabs.
 */
public class GiftTabsBean implements Serializable {
    private List<listBean> list;

    public List<listBean> getList() {
        return list;
    }

    /**
     * The lower-case class name has no effect on parsing; Gson resolves the element type from the
     * field's generic signature.
     */
    public static class listBean implements Serializable {
        private int tab_id;
        private String name;

        public int getTab_id() {
            return tab_id;
        }

        public String getName() {
            return name;
        }
    }
}
