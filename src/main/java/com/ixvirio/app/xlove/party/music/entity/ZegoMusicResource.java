/*
 * Wraps a song resource response whose payload sits under "data": a song id, a krc token, two int
 * flags and a list of resources, each with its own resource id and share token.
 */
package com.ixvirio.app.xlove.party.music.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a song resource of the copyrighted-music service.
 */
public class ZegoMusicResource implements Serializable {
    /**
     * Null when the response has no data object, so reading any song field needs a null check
     * first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String song_id;
        private String krc_token;
        /**
         * is_accompany and has_original are ints, not booleans, so a JSON true or false here would
         * make Gson fail to parse.
         */
        private int is_accompany;
        private int has_original;
        /**
         * May hold several resources; nothing here picks one, so the caller chooses which
         * resource_id and share_token to use.
         */
        private List<Resources> resources;

        public String getSong_id() {
            return song_id;
        }

        public String getKrc_token() {
            return krc_token;
        }

        public int getIs_accompany() {
            return is_accompany;
        }

        public int getHas_original() {
            return has_original;
        }

        public List<Resources> getResources() {
            return resources;
        }

        public static class Resources implements Serializable {
            private String resource_id;
            private String share_token;

            public String getResource_id() {
                return resource_id;
            }

            public String getShare_token() {
                return share_token;
            }
        }
    }
}
