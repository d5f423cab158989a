/*
 * Lists red-dot badges; each entry carries a tab_id, a style number and a string value, all
 * read-only.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class TabRedPointEntity {
    private List<TabRedPointEntity.RedPointList> list;

    public List<TabRedPointEntity.RedPointList> getList() {
        return list;
    }

    public static class RedPointList {
        /**
         * style and tab_id are raw ints with no constants defined here.
         */
        private int style;
        private int tab_id;
        private String value;

        public int getStyle() {
            return style;
        }

        public int getTab_id() {
            return tab_id;
        }

        public String getValue() {
            return value;
        }
    }
}
