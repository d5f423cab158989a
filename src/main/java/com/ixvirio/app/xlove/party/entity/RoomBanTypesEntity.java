package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the ban types a room manager can apply.
 */
public class RoomBanTypesEntity implements Serializable {
    private List<BanTypes> ban_types;

    public List<BanTypes> getBan_types() {
        return ban_types;
    }

    public static class BanTypes implements Serializable {
        private String name;
        private int types;

        public String getName() {
            return name;
        }

        public int getTypes() {
            return types;
        }
    }
}
