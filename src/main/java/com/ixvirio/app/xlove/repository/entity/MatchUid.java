/*
 * Holds a settable list of User items, each only a long uid; new User(42) stores 42 and the
 * no-argument constructor leaves it 0.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class MatchUid {
    private List<MatchUid.User> list;

    public List<MatchUid.User> getList() {
        return list;
    }

    public void setList(List<MatchUid.User> list) {
        this.list = list;
    }

    public static class User {
        private long uid;

        public long getUid() {
            return uid;
        }

        public User() {
        }

        public User(long uid) {
            this.uid = uid;
        }
    }
}
