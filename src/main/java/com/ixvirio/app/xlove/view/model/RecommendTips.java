/*
 * A list of recommendation entries, each a text with a jump_url. Only getters exist, and getList
 * returns null while no list is set.
 */
package com.ixvirio.app.xlove.view.model;

import java.util.List;

public class RecommendTips {
    private List<RecommendTips.ListBean> list;

    public List<RecommendTips.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String jump_url;
        private String text;

        public String getJump_url() {
            return jump_url;
        }

        public String getText() {
            return text;
        }
    }
}
