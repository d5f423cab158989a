/*
 * A list of banners, each with a jump string and an icon object that holds a url. Reading an icon
 * url chains getList().get(i).getIcon_url().getUrl(), and any link in that chain may be null.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class MsgBannerEntity {
    private List<MsgBannerEntity.ListBean> list;

    public List<MsgBannerEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private MsgBannerEntity.ListBean.IconUrl icon_url;
        private String jump;

        public MsgBannerEntity.ListBean.IconUrl getIcon_url() {
            return icon_url;
        }

        public String getJump() {
            return jump;
        }

        public static class IconUrl {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
