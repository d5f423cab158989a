/*
 * Lists the expressions a seat can show, one ListBean each, read by Gson from the "list" array.
 * Each entry carries an id, name and icon, two animation resources (svga and pngs) and two int
 * values, all returned unchanged.
 */
package com.ixvirio.app.xlove.party.entity.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the seat expressions.
 */
public class PartyChatExpressionEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String icon;
        private String svga;
        private String pngs;
        /**
         * An int, so a JSON number beyond int range makes Gson throw during parsing rather than
         * wrap around.
         */
        private int result_ts;
        private int play;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSvga() {
            return svga;
        }

        public String getPngs() {
            return pngs;
        }

        public int getResult_ts() {
            return result_ts;
        }

        public int getPlay() {
            return play;
        }
    }
}
