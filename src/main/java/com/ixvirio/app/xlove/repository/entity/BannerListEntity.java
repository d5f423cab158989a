/*
 * Holds banners, each an image address under icon_url plus a jump_url. Fields have getters only,
 * so they are filled by reflection or deserialization and stay null until then.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class BannerListEntity {
    private List<BannerListEntity.BannersBean> banners;

    public List<BannerListEntity.BannersBean> getBanners() {
        return banners;
    }

    public static class BannersBean {
        /**
         * Read the image as getIcon_url().getUrl(); the wrapper itself may be null, so check it
         * before reading url.
         */
        private BannerListEntity.BannersBean.IconUrl icon_url;
        private String jump_url;

        public BannerListEntity.BannersBean.IconUrl getIcon_url() {
            return icon_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public static class IconUrl {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
