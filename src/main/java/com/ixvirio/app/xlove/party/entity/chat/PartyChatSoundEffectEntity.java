/*
 * Holds the room's sound effects as ListBean entries from the "list" array, each with an id, name,
 * icon and url.
 */
package com.ixvirio.app.xlove.party.entity.chat;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the room's sound effects.
 */
public class PartyChatSoundEffectEntity implements Serializable {
    private List<ListBean> list;
    /**
     * A single value for the whole response, not one per effect; null when the key is absent.
     */
    private String play_svga;

    public List<ListBean> getList() {
        return list;
    }

    public String getPlay_svga() {
        return play_svga;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String icon;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
