/*
 * Gson model of a guard ranking: the ranked list, the user's own rank number and the user's own
 * entry, which reuses the RankList type. A few setters let callers replace the list, or edit an
 * entry's avatar and guard value, after parsing.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a room's guard ranking and the user's own place in it.
 */
public class PartyRoomGuardRankListEntity implements Serializable {
    private List<RankList> rank_list;
    /**
     * 0 when the key is absent, since int fields default to 0.
     */
    private int my_rank;
    /**
     * Same shape as the entries in rank_list; null when absent.
     */
    private RankList user_info;

    public List<RankList> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankList> rank_list) {
        this.rank_list = rank_list;
    }

    public int getMy_rank() {
        return my_rank;
    }

    public RankList getUser_info() {
        return user_info;
    }

    public static class RankList implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;
        private int guard_val;
        private boolean is_vip;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGuard_val() {
            return guard_val;
        }

        public void setGuard_val(int guard_val) {
            this.guard_val = guard_val;
        }

        public boolean isIs_vip() {
            return is_vip;
        }
    }
}
