package com.dorrotro.common.entity.ad;

import java.util.List;

/**
 * The feed-ad setup of one site: which ad platform fills which slot.
 */
public class FeedSdkAdEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "FeedSdkAdEntity{list=" + list + '}';
    }

    /**
     * One slot: platform code (201 to 204), ad unit, how many ads to show, where in the feed, and
     * how long a loaded ad may be cached.
     */
    public static class ListBean {
        private int platform;
        private String unitid;
        private String adid;
        private int show;
        private int position;
        private int cache_ts;

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCache_ts() {
            return cache_ts;
        }

        public void setCache_ts(int cache_ts) {
            this.cache_ts = cache_ts;
        }

        @Override
        public String toString() {
            return "ListBean{platform=" + platform + ", unitid='" + unitid + "', show=" + show + ", position=" + position + '}';
        }
    }
}
