/*
 * Reads the chat panel's tools from the "list" array into ListBean entries; each entry's id, name,
 * icon, module and power come back as sent.
 */
package com.ixvirio.app.xlove.party.entity.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the chat panel's tools.
 */
public class PartyChatPlusToolsEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String icon;
        /**
         * module and power are plain strings; any meaning of their values is decided by the code
         * that reads them, not here.
         */
        private String module;
        private String power;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getModule() {
            return module;
        }

        public String getPower() {
            return power;
        }
    }
}
