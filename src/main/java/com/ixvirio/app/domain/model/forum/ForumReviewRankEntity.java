/*
 * Holds a rank index and a nested CheckerDataBean of checked and need-check counts and rates.
 * Fields and accessors keep snake_case, such as getChecker_data, so anything that maps them by
 * name must use those exact spellings.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumReviewRankEntity {

    /**
     * Null until setChecker_data is called; the getter returns the stored instance as is.
     */
    private CheckerDataBean checker_data;
    private int rank_index;

    public CheckerDataBean getChecker_data() {
        return checker_data;
    }

    public void setChecker_data(CheckerDataBean checker_data) {
        this.checker_data = checker_data;
    }

    public int getRank_index() {
        return rank_index;
    }

    public void setRank_index(int rank_index) {
        this.rank_index = rank_index;
    }

    /**
     * A static nested class, so it can be created without an outer instance. The counts are ints,
     * while checked_rate and checked_count_rate are Strings. Any arithmetic on the rates therefore
     * needs parsing first, and nothing here checks that the strings agree with the counts.
     */
    public static class CheckerDataBean {
        private int checked;
        private int need_check;
        private String checked_rate;
        private int checked_count;
        private String checked_count_rate;

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public int getNeed_check() {
            return need_check;
        }

        public void setNeed_check(int need_check) {
            this.need_check = need_check;
        }

        public String getChecked_rate() {
            return checked_rate;
        }

        public void setChecked_rate(String checked_rate) {
            this.checked_rate = checked_rate;
        }

        public int getChecked_count() {
            return checked_count;
        }

        public void setChecked_count(int checked_count) {
            this.checked_count = checked_count;
        }

        public String getChecked_count_rate() {
            return checked_count_rate;
        }

        public void setChecked_count_rate(String checked_count_rate) {
            this.checked_count_rate = checked_count_rate;
        }

    }
}
