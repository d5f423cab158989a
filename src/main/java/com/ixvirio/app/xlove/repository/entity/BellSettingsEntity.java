/*
 * Holds two switches, open and sound, and a list of Props items, each with a long id, title,
 * description and icon address. Unset booleans read false and the list reads null.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class BellSettingsEntity {
    private boolean open;
    /**
     * getProps returns this same list object, so changes made through it stay in the entity.
     */
    private List<BellSettingsEntity.Props> props;
    private boolean sound;

    public boolean isOpen() {
        return open;
    }

    public List<BellSettingsEntity.Props> getProps() {
        return props;
    }

    public boolean isSound() {
        return sound;
    }

    public static class Props {
        private String desc;
        private String iconUrl;
        private long id;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
