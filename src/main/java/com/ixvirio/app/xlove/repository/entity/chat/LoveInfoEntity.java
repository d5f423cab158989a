/*
 * Groups one _Basic block of intimacy details with a list of ListBean entries, each a text and an
 * unlock flag. The types only store values: nothing here parses the strings, works out the
 * difference or decides unlocking, so callers must do that.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class LoveInfoEntity {

    private _Basic basic;
    /**
     * Stays null until setList is called, so readers should check it before iterating.
     */
    private List<ListBean> list;

    public _Basic getBasic() {
        return basic;
    }

    public void setBasic(_Basic basic) {
        this.basic = basic;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class _Basic {

        private String intimate; //亲密度
        private String color;//颜色值
        /**
         * next_degree and differ are kept as raw strings, so any numeric use needs parsing by the
         * caller.
         */
        private String next_degree;
        private String differ;
        /**
         * Defaults to false when never set, and its getter is named isIs_upgrade because it keeps
         * the field name as it stands.
         */
        private boolean is_upgrade;

        public String getIntimate() {
            return intimate;
        }

        public void setIntimate(String intimate) {
            this.intimate = intimate;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getNext_degree() {
            return next_degree;
        }

        public void setNext_degree(String next_degree) {
            this.next_degree = next_degree;
        }

        public String getDiffer() {
            return differ;
        }

        public void setDiffer(String differ) {
            this.differ = differ;
        }

        public boolean isIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(boolean is_upgrade) {
            this.is_upgrade = is_upgrade;
        }
    }

    public static class ListBean {
        private String desc; //文本
        /**
         * Defaults to false, so an entry that is never filled in reads as not unlocked.
         */
        private boolean is_unlock; //是否已解锁


        public boolean isIs_unlock() {
            return is_unlock;
        }

        public void setIs_unlock(boolean is_unlock) {
            this.is_unlock = is_unlock;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
