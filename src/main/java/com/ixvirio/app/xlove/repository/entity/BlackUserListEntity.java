/*
 * Holds a list of user rows, each with avatar, nickname, a long uid and a long block_ts. Fields
 * have getters only; unset numbers read 0 and strings null.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class BlackUserListEntity {
    private List<BlackUserListEntity.ListBean> list;

    public List<BlackUserListEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private long block_ts;
        private String nickname;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public long getBlock_ts() {
            return block_ts;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUid() {
            return uid;
        }
    }
}
