/*
 * Holds two task lists, daily_list and new_list, each row with tid, status, title, desc, icon,
 * reward and jump_url. The two row types have the same fields but share no supertype, so code that
 * handles both must be written for each.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class TaskListEntity {
    private List<TaskListEntity.DailyListBean> daily_list;
    private List<TaskListEntity.NewListBean> new_list;

    public List<TaskListEntity.DailyListBean> getDaily_list() {
        return daily_list;
    }

    public List<TaskListEntity.NewListBean> getNew_list() {
        return new_list;
    }

    /**
     * Same fields and getters as NewListBean but a separate class; editing one does not change the
     * other.
     */
    public static class DailyListBean {
        private String desc;
        private String icon;
        private String jump_url;
        /**
         * reward is a string, so numeric totals need parsing; status and tid are ints that read 0
         * when unset.
         */
        private String reward;
        private int status;
        private int tid;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class NewListBean {
        private String desc;
        private String icon;
        private String jump_url;
        private String reward;
        private int status;
        private int tid;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }
}
