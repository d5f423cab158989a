/*
 * Serializable list of games, each with an id, an mg_id number, a name, an icon and a rule text.
 * Both the outer class and GameList implement Serializable so the whole structure can be written
 * by Java serialization, and the List held must itself be a serializable implementation for that
 * to succeed.
 */
package com.ixvirio.app.xlove.supei.entity;

import java.io.Serializable;
import java.util.List;

public class GameListEntity implements Serializable {

    private List<GameList> list;

    public List<GameList> getList() {
        return list;
    }

    public void setList(List<GameList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GameListEntity{" +
                "list=" + list +
                '}';
    }

    public static class GameList implements Serializable {
        private String id;
        /**
         * Kept as a long while id is a string, so the two identifiers are not interchangeable.
         */
        private long mg_id;
        private String name;
        private String icon;
        private String rule_desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getMg_id() {
            return mg_id;
        }

        public void setMg_id(long mg_id) {
            this.mg_id = mg_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRule_desc() {
            return rule_desc;
        }

        public void setRule_desc(String rule_desc) {
            this.rule_desc = rule_desc;
        }

        @Override
        public String toString() {
            // Wraps every value in quotes, including the numeric mg_id, so an mg_id of 5 prints as
            // mg_id='5'.
            return "GameList{" +
                    "id='" + id + '\'' +
                    ", mg_id='" + mg_id + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", rule_desc='" + rule_desc + '\'' +
                    '}';
        }
    }
}
