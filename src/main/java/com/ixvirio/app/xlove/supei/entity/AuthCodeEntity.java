/*
 * Wraps one nested Code that holds a code string and its expire_ts value. The outer toString nests
 * the inner one, giving for example AuthCodeEntity{code=Code{code='x', expire_ts=0}}.
 */
package com.ixvirio.app.xlove.supei.entity;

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
         * A long primitive, so it reads 0 when never set, and nothing here compares it with the
         * clock.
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
