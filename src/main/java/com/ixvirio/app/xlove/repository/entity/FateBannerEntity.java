/*
 * Holds a packet_button flag and a list of rows, each with jump_url, module and an icon wrapper
 * whose url field holds the image address. An unset flag reads false.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class FateBannerEntity {
    private List<FateBannerEntity.ListBean> list;
    private boolean packet_button;

    public List<FateBannerEntity.ListBean> getList() {
        return list;
    }

    public boolean isPacket_button() {
        return packet_button;
    }

    public static class ListBean {
        private String jump_url;
        private String module;
        private IconUrlBean icon_url;

        public IconUrlBean getIcon_url() {
            return icon_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getModule() {
            return module;
        }
    }

    /**
     * Nested directly in FateBannerEntity, not in ListBean, so its name is
     * FateBannerEntity.IconUrlBean.
     */
    public static class IconUrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
