/*
 * Holds the square's settings: a refresh interval, a report url and the visibility choices for a
 * post, each a VisibleList with a type, title and description.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class SquareConfigEntity {
    /**
     * The interval is a long with no unit fixed here.
     */
    private long list_refresh_interval;
    private String trends_report_url;
    private List<SquareConfigEntity.VisibleList> visible_list;

    public long getList_refresh_interval() {
        return list_refresh_interval;
    }

    public String getTrends_report_url() {
        return trends_report_url;
    }

    public List<SquareConfigEntity.VisibleList> getVisible_list() {
        return visible_list;
    }

    public static class VisibleList {
        private String desc;
        private String title;
        private int type;

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public VisibleList() {
        }

        /**
         * Lets code create visibility choices directly, while the no-arg constructor remains for
         * creation by reflection.
         */
        public VisibleList(int type, String title, String desc) {
            this.type = type;
            this.title = title;
            this.desc = desc;
        }
    }
}
