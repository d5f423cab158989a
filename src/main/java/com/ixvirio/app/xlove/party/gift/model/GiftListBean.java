/*
 * Models one tab's gifts as Gson reads them: an introduce text and a list of ListBean gifts, each
 * with an optional ExtraInfo holding count choices and animation resources. Only default_cnt has a
 * setter, so it is the one value code can change after parsing; everything else reflects the
 * response.
 */
package com.ixvirio.app.xlove.party.gift.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a gift tab's gifts (or the user's package).
 */
public class GiftListBean implements Serializable {
    private String introduce;
    private List<ListBean> list;

    public String getIntroduce() {
        return introduce;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int gift_id;
        private String name;
        private String icon;
        private int price;
        private int total;
        private int charm_val;
        /**
         * Declared long, unlike the int price and counts, so values beyond int range still parse.
         */
        private long end_ts;
        private String desc;
        private String tag;
        /**
         * Null when a gift's JSON has no extra_info object, so every call chain through it needs a
         * null check.
         */
        private ExtraInfo extra_info;

        public int getGift_id() {
            return gift_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getPrice() {
            return price;
        }

        public int getTotal() {
            return total;
        }

        public int getCharm_val() {
            return charm_val;
        }

        public long getEnd_ts() {
            return end_ts;
        }

        public String getDesc() {
            return desc;
        }

        public String getTag() {
            return tag;
        }

        public ExtraInfo getExtra_info() {
            return extra_info;
        }

        public static class ExtraInfo implements Serializable {
            /**
             * Integer objects rather than int, so unboxing an entry throws if the JSON array held
             * null.
             */
            private List<Integer> counts;
            private int default_cnt;
            private String svga;
            private String lottie;
            private String banner;
            private String ban_jump;

            public List<Integer> getCounts() {
                return counts;
            }

            public int getDefault_cnt() {
                return default_cnt;
            }

            /**
             * Changes only this parsed object; the list it sits in holds the same reference, so
             * every holder of that ListBean sees the new count.
             */
            public void setDefault_cnt(int default_cnt) {
                this.default_cnt = default_cnt;
            }

            public String getSvga() {
                return svga;
            }

            public String getLottie() {
                return lottie;
            }

            public String getBanner() {
                return banner;
            }

            public String getBan_jump() {
                return ban_jump;
            }
        }
    }
}
