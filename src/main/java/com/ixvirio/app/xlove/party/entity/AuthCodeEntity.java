/*
 * Holds a code string and its expiry value inside a nested Code object; the outer class only
 * carries that object and prints it through the nested toString.
 */
package com.ixvirio.app.xlove.party.entity;

public class AuthCodeEntity {

    private Code code;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "AuthCodeEntity{" +
                "code=" + code +
                '}';
    }

    public static class Code {

        private String code;
        /**
         * Expiry is stored as a long, and nothing here compares it with a clock, so callers decide
         * when a code is stale.
         */
        private long expire_ts;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getExpire_ts() {
            return expire_ts;
        }

        public void setExpire_ts(long expire_ts) {
            this.expire_ts = expire_ts;
        }

        @Override
        public String toString() {
            return "Code{" +
                    "code='" + code + '\'' +
                    ", expire_ts=" + expire_ts +
                    '}';
        }
    }
}
