/*
 * Holds an int status plus a Sender and a Receiver record. Both records carry gift_name and icon;
 * Sender adds coin and intimate, Receiver adds desc, multi and progress. All of these are strings,
 * so numeric use needs parsing. An unset status reads 0.
 */
package com.ixvirio.app.xlove.repository.entity;

public class LoverGiftStatusEntity {
    private LoverGiftStatusEntity.Receiver receiver;
    private LoverGiftStatusEntity.Sender sender;
    private int status;

    public LoverGiftStatusEntity.Receiver getReceiver() {
        return receiver;
    }

    public LoverGiftStatusEntity.Sender getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sender and Receiver share no supertype, so the common gift_name and icon must be read from
     * each separately.
     */
    public static class Sender {
        private String coin;
        private String gift_name;
        private String icon;
        private String intimate;

        public String getCoin() {
            return coin;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntimate() {
            return intimate;
        }
    }

    public static class Receiver {
        private String desc;
        private String gift_name;
        private String icon;
        private String multi;
        private String progress;

        public String getDesc() {
            return desc;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getMulti() {
            return multi;
        }

        public String getProgress() {
            return progress;
        }
    }
}
