/*
 * Result of a stranger-chat check: two flags (is_lock, is_vip), a vip_desc text and a list of
 * gifts, each with coin, free_cnt, gift_id, icon, name and a select flag. Every field is read
 * through getters only, except select.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class StrangerChatCheckEntity {
    private List<StrangerChatCheckEntity.Gifts> gifts;
    private boolean is_lock;
    private boolean is_vip;
    private String vip_desc;

    public List<StrangerChatCheckEntity.Gifts> getGifts() {
        return gifts;
    }

    public boolean isIs_lock() {
        return is_lock;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getVip_desc() {
        return vip_desc;
    }

    public static class Gifts {
        private int coin;
        private int free_cnt;
        private int gift_id;
        private String icon;
        private String name;
        private boolean select;

        public int getCoin() {
            return coin;
        }

        public int getFree_cnt() {
            return free_cnt;
        }

        public int getGift_id() {
            return gift_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only field with a setter, so it is the one value of a gift that can change
         * after the object is built; it starts false.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
