package com.ixvirio.app.domain.model.forum;

public class ForumReviewRankEntity {

    private Object checker_data;
    private int rank_index;

    public Object getChecker_data() {
        return checker_data;
    }

    public void setChecker_data(Object checker_data) {
        this.checker_data = checker_data;
    }

    public int getRank_index() {
        return rank_index;
    }

    public void setRank_index(int rank_index) {
        this.rank_index = rank_index;
    }
}
