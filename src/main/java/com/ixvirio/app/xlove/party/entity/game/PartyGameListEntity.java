/*
 * Reads the games a room can start from "list" plus the id of the current game; each ListBean
 * keeps its id, name, icon, tag and rule text as strings.
 */
package com.ixvirio.app.xlove.party.entity.game;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the games a room can start.
 */
public class PartyGameListEntity implements Serializable {
    private List<ListBean> list;
    /**
     * A String of the same type as each entry's mg_id, so the current game can be found by
     * comparing the two with equals.
     */
    private String curr_mg_id;

    public List<ListBean> getList() {
        return list;
    }

    public String getCurr_mg_id() {
        return curr_mg_id;
    }

    public static class ListBean implements Serializable {
        private String mg_id;
        private String name;
        private String icon;
        private String tag;
        private String rule_desc;

        public String getMg_id() {
            return mg_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public String getRule_desc() {
            return rule_desc;
        }
    }
}
