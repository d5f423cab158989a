/*
 * Holds entries for five fixed slots named clock, fight, game, match and party, each an Info
 * record, plus two lists, redHitList and topList. Info and TopList both use the shared IconUrl
 * wrapper for their image and both carry a jump address. Slots and lists are separate fields, so
 * one slot can read null while others are present.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class MainEntranceEntity {
    /**
     * The five slot fields share the Info type, so one rendering path can serve all of them;
     * callers pick a slot by its getter.
     */
    private MainEntranceEntity.Info clock;
    private MainEntranceEntity.Info fight;
    private MainEntranceEntity.Info game;
    private MainEntranceEntity.Info match;
    private MainEntranceEntity.Info party;
    private List<MainEntranceEntity.RedHitList> redHitList;
    private List<MainEntranceEntity.TopList> topList;

    public MainEntranceEntity.Info getClock() {
        return clock;
    }

    public MainEntranceEntity.Info getFight() {
        return fight;
    }

    public MainEntranceEntity.Info getGame() {
        return game;
    }

    public MainEntranceEntity.Info getMatch() {
        return match;
    }

    public MainEntranceEntity.Info getParty() {
        return party;
    }

    public List<MainEntranceEntity.RedHitList> getRedHitList() {
        return redHitList;
    }

    public List<MainEntranceEntity.TopList> getTopList() {
        return topList;
    }

    /**
     * status is an int and statusText a separate string; neither is computed from the other.
     */
    public static class Info {
        private MainEntranceEntity.IconUrl iconUrl;
        private String jumpUrl;
        private int status;
        private String statusText;
        private String subTitle;
        private String title;

        public MainEntranceEntity.IconUrl getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * moduleId is a String here as in TopList, so values from the two lists compare with equals,
     * not ==.
     */
    public static class RedHitList {
        private long id;
        private String moduleId;
        private int style;
        private String value;

        public long getId() {
            return id;
        }

        public String getModuleId() {
            return moduleId;
        }

        public int getStyle() {
            return style;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TopList {
        private MainEntranceEntity.IconUrl iconUrl;
        private String jumpUrl;
        private String module;
        private String moduleId;
        private String title;

        public MainEntranceEntity.IconUrl getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getModule() {
            return module;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Shared by Info and TopList; changing it affects both.
     */
    public static class IconUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
