/*
 * Maps a banner response with two _Normal slots, normal and empty, each holding a site, an id, a
 * module, a jump string and an _Icon_url with url, width and height. The toString methods chain:
 * the outer one prints both slots through _Normal.toString, which prints its icon through
 * _Icon_url.toString. Both nested classes are static, so they need no outer instance.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Entity_V1_Conf_RecBannerResp {
    public _Normal normal;
    public _Normal empty;

    @Override
    public String toString() {
        return "Entity_V1_Conf_RecBannerResp{" +
                "normal=" + normal +
                ", empty=" + empty +
                '}';
    }

    public static class _Normal implements MultiItemEntity {
        public int site;
        public int id;
        public String module;
        public _Icon_url icon_url;
        public String jump;

        @Override
        public String toString() {
            return "_Normal{" +
                    "site=" + site +
                    ", id=" + id +
                    ", module='" + module + '\'' +
                    ", icon_url=" + icon_url +
                    ", jump='" + jump + '\'' +
                    '}';
        }

        /**
         * Returns 1, where the list rows in the other responses return 0, so a multi-type adapter
         * can give this item its own layout.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

    public static class _Icon_url {
        public String url;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "_Icon_url{" +
                    "url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
